/*
 * Robolectric tests that drive MainActivity against the stubbed QuickSDK and Egret runtime. play
 * calls a Java interface the activity registered, as the game page would, and sent and count read
 * back what the activity posted to the page. The SDK stubs are static singletons, so signedOut
 * clears the signed-in user, the exit-dialog flag and the paid flag before each test. Tests reach
 * the notifiers and runtime the activity installed through QuickSDK.getInstance() and
 * EgretNativeAndroid.last, so start() has to run before play or any notifier call.
 */
package com.telrorix.test;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;

import Dmx.Listx;

import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The activity under test; info() and back() read it, so it must be set by start() or by the
     * test first.
     */
    private MainActivity main;

    @Before
    public void signedOut() {
        // Without this reset, one test's guest login or paid flag would carry into the next test
        // through the shared singletons.
        User.getInstance().userInfo = null;
        QuickSDK.getInstance().showExitDialog = false;
        Payment.getInstance().paid = false;
    }

    private MainActivity start() {
        // setup() runs create, start and resume, so the activity's interfaces and notifiers exist
        // before a test plays anything.
        return main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * The stub records its newest instance, which is the runtime made by the latest activity.
     */
    private EgretNativeAndroid game() { return EgretNativeAndroid.last; }

    /** 网页调用 java 接口 */
    private void play(String name, String message) { game().interfaces.get(name).callback(message); }

    /** 网页最后收到的消息 */
    private String sent(String name) {
        String rtn = null;
        // Scanning runs to the end so the last match wins, and null comes back when none matched;
        // the colon in the prefix keeps one name from matching a longer one.
        for (String s : game().sent) if (s.startsWith(name + ":")) rtn = s.substring(name.length() + 1);
        return rtn;
    }

    /**
     * Counts every message sent under that name, not just the last.
     */
    private long count(String name) { return game().sent.stream().filter(s -> s.startsWith(name + ":")).count(); }

    private String info() { return ((TextView) main.findViewById(R.id.tv_userInfo)).getText().toString(); }

    /** 按下并松开返回键 */
    private void back() {
        // A down and an up event are both sent so the activity sees a full press whichever one it
        // handles.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void launch() {
        Context app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launcher entry is the splash screen, not MainActivity.
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        // Two seconds of main-looper time lets the splash's one-second delayed stop callback run
        // and start the next activity.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // The main activity is built from the exact intent the splash started.
        main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Prints the status text and game URL for inspection; nothing here is asserted.
        System.out.println("screen: " + info() + "\ngame url: " + game().url);
    }

    @Test
    public void mainScreen() {
        // The controller is kept so the test can drive pause and resume afterwards.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        main = c.get();
        assertEquals("初始化成功", info());
        View root = game().getRootFrameLayout();
        // The game's root layout must sit directly in the activity's content frame.
        assertSame(main.findViewById(android.R.id.content), root.getParent());
        // The game view starts hidden; ShowMe from the page reveals it.
        assertEquals(View.INVISIBLE, root.getVisibility());
        assertEquals("https://game.example/client/BtServerZSF/index.html", game().url);
        c.pause();
        // Pausing the activity must pause the runtime, and resuming must resume it.
        assertTrue(game().paused);
        c.resume();
        assertFalse(game().paused);
    }

    @Test
    public void loginFromGame() {
        start();
        // With nobody signed in, StartLogin makes the stub sign in a guest, after which the
        // activity sends ServerLogin with that user's uid, name, token and channel id "1".
        play("StartLogin", "");
        UserInfo user = User.getInstance().getUserInfo();
        Listx<String> sent = Listx.GetArr(sent("ServerLogin"));
        assertEquals(user.getUID(), sent.g("uid"));
        assertEquals(user.getUserName(), sent.g("username"));
        assertEquals(user.getToken(), sent.g("token"));
        assertEquals("1", sent.g("channelId"));
        // A second StartLogin while signed in keeps the same user object, yet ServerLogin is still
        // sent again with the same token.
        play("StartLogin", "");
        assertSame(user, User.getInstance().getUserInfo());
        assertEquals(2, count("ServerLogin"));
        assertEquals(user.getToken(), Listx.GetArr(sent("ServerLogin")).g("token"));
    }

    @Test
    public void loginCancelledOrFailed() {
        start();
        // Notifiers are called directly to produce outcomes the stub's login never reports.
        QuickSDK.getInstance().loginNotifier.onCancel();
        assertEquals("取消登陆", info());
        QuickSDK.getInstance().loginNotifier.onFailed("7", "no");
        // The failure text carries the error code only, not the message.
        assertEquals("登陆失败:7", info());
        assertEquals(0, count("ServerLogin"));
    }

    @Test
    public void roleReport() {
        start();
        // userRoleLevel is a JSON number here, yet it must arrive as the string "12".
        String role = "{\"serverId\":\"s1\",\"serverName\":\"一区\",\"userRoleName\":\"hero\",\"userRoleId\":\"r9\","
                + "\"userRoleLevel\":12,\"vipLevel\":\"3\",\"userRoleBalance\":\"100\",\"partyName\":\"p\",\"isCreateRole\":\"1\"}";
        play("setUserInfo", role);
        GameRoleInfo r = User.getInstance().gameRoleInfo;
        assertEquals("s1", r.ServerID);
        assertEquals("一区", r.ServerName);
        assertEquals("hero", r.GameRoleName);
        assertEquals("r9", r.GameRoleID);
        assertEquals("12", r.GameUserLevel);
        assertEquals("3", r.VipLevel);
        assertEquals("100", r.GameBalance);
        assertEquals("p", r.PartyName);
        // RoleCreateTime, GameRolePower and Friendlist are expected to repeat the server name,
        // level and role name.
        assertEquals("一区", r.RoleCreateTime);
        assertEquals("12", r.GameRolePower);
        assertEquals("hero", r.Friendlist);
        // isCreateRole "1" gives true; "0" below gives false.
        assertTrue(User.getInstance().isCreateRole);
        play("setUserInfo", role.replace("\"isCreateRole\":\"1\"", "\"isCreateRole\":\"0\""));
        assertFalse(User.getInstance().isCreateRole);
    }

    /**
     * Order message for both pay tests; count and amount are JSON numbers, and the level sits
     * under userLevel as a string, unlike the role message.
     */
    private static final String ORDER = "{\"serverId\":\"s1\",\"serverName\":\"一区\",\"userRoleName\":\"hero\",\"userRoleId\":\"r9\",\"userLevel\":\"12\","
            + "\"vipLevel\":\"3\",\"userRoleBalance\":\"100\",\"partyName\":\"p\",\"goodsId\":\"g6\",\"subject\":\"60钻石\","
            + "\"count\":2,\"amount\":6,\"extrasParams\":\"x1\"}";

    @Test
    public void payUnpaid() {
        start();
        play("pay", ORDER);
        OrderInfo o = Payment.getInstance().orderInfo;
        // The activity makes its own order id, which must be 32 lowercase hex characters.
        assertTrue(o.CpOrderID.matches("[0-9a-f]{32}"));
        assertEquals("g6", o.GoodsID);
        assertEquals("60钻石", o.GoodsName);
        assertEquals(2, o.Count);
        assertEquals(6, o.Amount, 0);
        assertEquals("x1", o.ExtrasParams);
        GameRoleInfo r = Payment.getInstance().gameRoleInfo;
        assertEquals("一区", r.ServerName);
        assertEquals("hero", r.GameRoleName);
        assertEquals("12", r.GameUserLevel);
        // The stub fails unpaid orders; the activity then shows a failure line holding the order
        // id and sends nothing to the page.
        assertTrue(info().startsWith("支付失败") && info().contains(o.CpOrderID));
        assertNull(sent("paySuccess"));
        play("pay", ORDER);
        // Each pay call must get a fresh order id.
        assertNotEquals(o.CpOrderID, Payment.getInstance().orderInfo.CpOrderID);
        QuickSDK.getInstance().payNotifier.onCancel("c1");
        // The cancel text carries the id handed to the notifier, not the current order's id.
        assertEquals("支付取消，cpOrderID:c1", info());
    }

    @Test
    public void payPaid() {
        start();
        // Setting this after start() works because the stub reads it at pay time.
        Payment.getInstance().paid = true;
        play("pay", ORDER);
        Listx<String> sent = Listx.GetArr(sent("paySuccess"));
        // On success the page gets the order id, the SDK's order id and the extras back as JSON.
        assertEquals(Payment.getInstance().orderInfo.CpOrderID, sent.g("cpOrderID"));
        assertEquals("x1", sent.g("extrasParams"));
        assertTrue(info().startsWith("支付成功，sdkOrderID:" + sent.g("sdkOrderID")));
    }

    @Test
    public void showAndExitFromGame() {
        start();
        play("ShowMe", "");
        assertEquals(View.VISIBLE, game().getRootFrameLayout().getVisibility());
        assertFalse(main.isFinishing());
        play("GameExit", "");
        assertTrue(main.isFinishing());
    }

    @Test
    public void backKeySignedOut() {
        start();
        // Signed out, the back key sends GameExit to the page once and shows the activity's own
        // confirmation dialog.
        back();
        assertEquals(1, count("GameExit"));
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("是否退出游戏?", shadowOf(d).getMessage());
        // The negative button must close the dialog and keep the activity; on the next press the
        // positive button finishes it.
        d.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Idling the looper lets work the click posted run before the checks.
        ShadowLooper.idleMainLooper();
        assertFalse(d.isShowing());
        assertFalse(main.isFinishing());
        back();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(main.isFinishing());
    }

    @Test
    public void backKeyWithSdkDialogOrSignedIn() {
        start();
        // With a user signed in, back still sends GameExit but neither shows a dialog nor
        // finishes.
        User.getInstance().login(main);
        back();
        assertEquals(1, count("GameExit"));
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(main.isFinishing());
        User.getInstance().userInfo = null;
        // Signed out, but with the channel's own exit dialog, back finishes the activity and shows
        // no dialog of the activity's own.
        QuickSDK.getInstance().showExitDialog = true;
        back();
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(main.isFinishing());
    }

    @Test
    public void accountMenu() {
        start();
        // Logout success updates the text and notifies the page once.
        QuickSDK.getInstance().logoutNotifier.onSuccess();
        assertEquals("注销成功", info());
        assertEquals(1, count("LogoutNotifier"));
        // A successful account switch also sends LogoutNotifier, raising the count to 2.
        QuickSDK.getInstance().switchAccountNotifier.onSuccess(new UserInfo("2", "b", "t"));
        assertEquals(2, count("LogoutNotifier"));
        QuickSDK.getInstance().logoutNotifier.onFailed("3", "no");
        assertEquals("注销失败:3", info());
        // Both failure texts show only the code.
        QuickSDK.getInstance().switchAccountNotifier.onFailed("4", "no");
        assertEquals("切换账号失败:4", info());
    }

    @Test
    public void nativeEcho() {
        start();
        // sendToNative must answer on sendToJS with the message behind a fixed prefix.
        play("sendToNative", "hi");
        assertEquals("Native get message: hi", sent("sendToJS"));
    }
}
