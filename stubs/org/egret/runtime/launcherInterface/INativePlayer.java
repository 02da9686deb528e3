package org.egret.runtime.launcherInterface;

/** Stand-in for the Egret native runtime (renderer and game engine), not the real runtime. */
public interface INativePlayer {

    interface INativeInterface {
        void callback(String message);
    }
}
