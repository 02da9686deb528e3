package org.egret.egretnativeandroid;

import android.content.Context;
import android.widget.FrameLayout;

import org.egret.runtime.launcherInterface.INativePlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Stand-in for the Egret native runtime (renderer and game engine), not the real runtime. */
public class EgretNativeAndroid {

    /** The instance made last, for a test to play the game page. */
    public static EgretNativeAndroid last;

    public final Config config = new Config();
    public final Map<String, INativePlayer.INativeInterface> interfaces = new HashMap<>();
    /** What the game page is sent, in order, as "name:message". */
    public final List<String> sent = new ArrayList<>();
    public String url;
    public boolean paused;
    private final FrameLayout root;

    public EgretNativeAndroid(Context context) {
        root = new FrameLayout(context);
        last = this;
    }

    public boolean checkGlEsVersion() { return true; }

    public boolean initialize(String url) {
        this.url = url;
        return true;
    }

    public FrameLayout getRootFrameLayout() { return root; }

    public void setExternalInterface(String name, INativePlayer.INativeInterface callback) { interfaces.put(name, callback); }

    public void callExternalInterface(String name, String message) { sent.add(name + ":" + message); }

    public void pause() { paused = true; }

    public void resume() { paused = false; }

    public void exitGame() {}

    public static class Config {
        public boolean showFPS, disableNativeRender, clearCache;
        public int fpsLogTime;
        public long loadingTimeout;
    }
}
