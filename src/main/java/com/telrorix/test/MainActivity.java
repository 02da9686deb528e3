/*
 * Hosts a web game in an Egret native player and bridges it to QuickSDK. The JS functions
 * registered in InitWeb (setUserInfo, pay, StartLogin, ShowMe, GameExit, sendToNative) turn into
 * SDK role-report, payment, login and exit calls. The notifiers from initQkNotifiers send SDK
 * results back to JS through callExternalInterface and show the outcome in infoTv. onCreate builds
 * the player before registering notifiers and initialising the SDK, because those callbacks call
 * nativeAndroid. Every lifecycle callback is forwarded to Sdk, and pause and resume also reach the
 * player.
 */
package com.telrorix.test;

import Dmx.Listx;
import Dmx.NGui.NForm;
import Dmx.NGui.NWin;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

import java.util.UUID;

import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.egret.runtime.launcherInterface.INativePlayer;

public class MainActivity extends NWin implements View.OnClickListener{

    /**
     * The page the Egret player loads in InitWeb through initialize.
     */
    private static String gameUrl="https://game.example/client/BtServerZSF/index.html";
    private Context mContext;
    /**
     * Status label where the outcomes of SDK init, login, logout, account switch, payment and exit
     * are written as text.
     */
    private TextView infoTv;
    private Button btnLogin,btnLogout,btnPay,btnFinish,btnUploadUserInfo;
    private EgretNativeAndroid nativeAndroid;
    /**
     * Passed to QuickSDK before init; false asks for portrait.
     */
    boolean isLandscape = false;

    public UserInfo userInfo1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be set before getResId, which resolves resources through mContext.
        mContext = getApplicationContext();

        setContentView(getResId("activity_main", "layout"));
        infoTv = findViewById(getResId("tv_userInfo","id"));

        // The player is created first so that the notifiers registered next find nativeAndroid in
        // place when they call into JS.
        InitWeb();//初始化组建

        // 是否是横屏
        QuickSDK.getInstance().setIsLandScape(isLandscape);
        //设置初始化监听者
        initQkNotifiers();

        //初始化SDK
        Sdk.getInstance().init(this, "YOUR_PRODUCT_CODE", "YOUR_PRODUCT_KEY");
        Sdk.getInstance().onCreate(this);
    }


    //****************************** web网页载入 ****************************//
    private void InitWeb(){
        // Created before the GL check, so nativeAndroid is non-null even when InitWeb returns
        // early; onPause and onResume call it either way.
        nativeAndroid =new EgretNativeAndroid(this);
        //检查手机GlEs版本
        if (!nativeAndroid.checkGlEsVersion()) {
            Toast.makeText(this, "This device does not support OpenGL ES 2.0.", Toast.LENGTH_LONG).show();
            return;
        }
        //配置游戏
        nativeAndroid.config.showFPS = false;
        nativeAndroid.config.fpsLogTime = 30;
        nativeAndroid.config.disableNativeRender = false;
        nativeAndroid.config.clearCache = false;
        nativeAndroid.config.loadingTimeout=0;

        //初始化native
        if (!nativeAndroid.initialize(gameUrl)) {
            Toast.makeText(this, "Initialize native failed.", Toast.LENGTH_LONG).show();
            return;
        }

        //设置游戏屏幕
        FrameLayout webView= nativeAndroid.getRootFrameLayout();
        // The game view starts hidden and becomes visible only when JS calls ShowMe.
        webView.setVisibility(View.INVISIBLE);
        FrameLayout.LayoutParams layoutParams= new FrameLayout.LayoutParams( NForm.Width(that), NForm.Height(that));
        that.AddContent(webView,layoutParams);

        //设置接口  js调用java
        nativeAndroid.setExternalInterface("setUserInfo", new INativePlayer.INativeInterface() {
            public void callback(String message) {
                MainActivity.this.setUserInfo(message);
            }
        });
        nativeAndroid.setExternalInterface("pay", new INativePlayer.INativeInterface() {
            public void callback(String message) {
                MainActivity.this.pay(message);
            }
        });
        nativeAndroid.setExternalInterface("StartLogin", new INativePlayer.INativeInterface() {
            public void callback(String message) {
                // Both branches end in ServerLogin. An existing session sends the SDK's current
                // user info at once; otherwise the SDK login runs and LoginNotifier.onSuccess
                // calls ServerLogin with the new user.
                if(User.getInstance().isLogin(MainActivity.this)){

                    ServerLogin(null);
                }
                else{
                    User.getInstance().login(MainActivity.this);
                }
            }
        });
        nativeAndroid.setExternalInterface("ShowMe", new INativePlayer.INativeInterface() {
            public void callback(String message) {
                nativeAndroid.getRootFrameLayout().setVisibility(View.VISIBLE);
            }
        });
        nativeAndroid.setExternalInterface("GameExit", new INativePlayer.INativeInterface() {
            // Exit calls the superclass onBackPressed directly, so this path skips the back-key
            // handling in dispatchKeyEvent.
            public void callback(String message) { Exit(); }
        });
        setExternalInterfaces();
    }
    /**
     * Sends the logged-in user to the JS function ServerLogin. With a null argument, the SDK's
     * current UserInfo is fetched instead. The channel type int becomes a String by appending an
     * empty string, and Listx.GetText of the collected entries is the message.
     */
    private void ServerLogin(UserInfo userInfo){
        if(userInfo==null)userInfo=User.getInstance().getUserInfo();
        Listx LX =new Listx();
        LX.s("uid" ,userInfo.getUID());
        LX.s("username" ,userInfo.getUserName());
        LX.s("token" , userInfo.getToken());
        LX.s("channelId" ,Extend.getInstance().getChannelType()+"");
        nativeAndroid.callExternalInterface("ServerLogin", Listx.GetText(LX));
    }

    //********************************  原函数  *****************************//
    @Override
    protected void onStart() {
        super.onStart();
        Sdk.getInstance().onStart(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Sdk.getInstance().onRestart(this);
    }

    @Override
    protected void onPause() {
        // Pauses the game player together with the SDK; onResume restarts both.
        super.onPause();
        nativeAndroid.pause();
        Sdk.getInstance().onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        nativeAndroid.resume();
        Sdk.getInstance().onResume(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        Sdk.getInstance().onStop(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Sdk.getInstance().onDestroy(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Sdk.getInstance().onNewIntent(intent);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Sdk.getInstance().onActivityResult(this, requestCode, resultCode, data);
    }

    //监听回退键
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            nativeAndroid.exitGame();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    private void initView() {

    }

    /**
     * Builds role and order objects from the Listx parsed from message and hands them to Payment.
     * count and amount must be integer text, otherwise parseInt throws before any payment starts.
     * The role level is read under userLevel here, while setUserInfo reads userRoleLevel.
     */
    private void pay(String message){
        Listx<String> data=Listx.GetArr(message);
        GameRoleInfo gameRoleInfo = new GameRoleInfo();
        gameRoleInfo.setServerID(data.g("serverId"));
        gameRoleInfo.setServerName(data.g("serverName"));
        gameRoleInfo.setGameRoleName(data.g("userRoleName"));
        gameRoleInfo.setGameRoleID(data.g("userRoleId"));
        gameRoleInfo.setGameUserLevel(data.g("userLevel"));
        gameRoleInfo.setVipLevel( data.g("vipLevel"));
        gameRoleInfo.setGameBalance(data.g("userRoleBalance"));
        gameRoleInfo.setPartyName(data.g("partyName"));

        OrderInfo orderInfo = new OrderInfo();
        // A fresh UUID with its dashes removed, 32 hex characters, so each call gets its own id;
        // PayNotifier reports it back as cpOrderID.
        orderInfo.setCpOrderID(UUID.randomUUID().toString().replace("-", ""));//订单号唯一
        orderInfo.setGoodsID(data.g("goodsId"));
        orderInfo.setGoodsName(data.g("subject"));
        orderInfo.setCount(Integer.parseInt(data.g("count")));
        orderInfo.setAmount(Integer.parseInt(data.g("amount")));
        orderInfo.setExtrasParams(data.g("extrasParams"));
        Payment.getInstance().pay(MainActivity.this, orderInfo, gameRoleInfo);
    }

    private void Exit(){
        super.onBackPressed();
    }

    //监听返回键
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true consumes the back key, so Activity's default dispatch, and with it
            // onKeyDown, never receives it.
            if (event.getAction() != KeyEvent.ACTION_DOWN) { return true; }//按下时处理一次，松开不再处理
        	// JS is told about every back press; the native exit flow starts here only when no
        	// user is logged in.
        	nativeAndroid.callExternalInterface("GameExit", "");
            if(!User.getInstance().isLogin(this)){ //未登录时直接走退出流程
                exit();// 调用退出
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
    private void exit() {
        // If the SDK shows its own exit dialog, exit is requested at once; otherwise the user
        // confirms first. The activity finishes when ExitNotifier.onSuccess fires.
        if (QuickSDK.getInstance().isShowExitDialog()) {
            Sdk.getInstance().exit(MainActivity.this);
        } else {
            new AlertDialog.Builder(MainActivity.this)
                    .setTitle("退出")
                    .setMessage("是否退出游戏?")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Sdk.getInstance().exit(MainActivity.this);
                        }
                    })
                    .setNegativeButton("取消", null).show();
        }
    }

    //******************************************* 原监听事件 **************************//
    public void setUserInfo(String userRoleInfo){
            // Reports the role data from JS to the SDK. JS only has to supply eight keys plus
            // isCreateRole, because the later fields reuse serverName, userRoleId, userRoleName
            // and userRoleLevel. "1".equals tolerates a missing isCreateRole: anything other than
            // the text 1 passes false.
            Listx<String> data=Listx.GetArr(userRoleInfo);
            GameRoleInfo gameRoleInfo = new GameRoleInfo();
            //服务器ID
            gameRoleInfo.setServerID(data.g("serverId"));
            //服务器名称
            gameRoleInfo.setServerName(data.g("serverName"));
            //游戏角色名称
            gameRoleInfo.setGameRoleName(data.g("userRoleName"));
            //游戏角色ID
            gameRoleInfo.setGameRoleID(data.g("userRoleId"));
            //游戏角色等级
            gameRoleInfo.setGameUserLevel(data.g("userRoleLevel"));
            //游戏角色所属VIP等级
            gameRoleInfo.setVipLevel( data.g("vipLevel"));
            //角色所属游戏平台币余额
            gameRoleInfo.setGameBalance(data.g("userRoleBalance"));
            //角色所属帮派名称
            gameRoleInfo.setPartyName(data.g("partyName"));
            //游戏角色创建时间
            gameRoleInfo.setRoleCreateTime(data.g("serverName"));
            //帮派id
            gameRoleInfo.setPartyId(data.g("serverName"));
            //角色性别
            gameRoleInfo.setGameRoleGender(data.g("serverName"));
            //角色战力提供基础值
            gameRoleInfo.setGameRolePower(data.g("userRoleLevel"));
            //帮派职位id
            gameRoleInfo.setPartyRoleId(data.g("userRoleId"));
            //帮派职位名称
            gameRoleInfo.setPartyRoleName(data.g("userRoleName"));
            //角色职业id
            gameRoleInfo.setProfessionId(data.g("userRoleId"));
            //角色职业名称
            gameRoleInfo.setProfession(data.g("userRoleName"));
            //好友列表
            gameRoleInfo.setFriendlist(data.g("userRoleName"));

            // 设置userInfo信息
            User.getInstance().setGameRoleInfo(MainActivity.this, gameRoleInfo, "1".equals(data.g("isCreateRole")));
    }

    /**
     * Looks up resources by name rather than through an R class; Android returns 0 for an unknown
     * name.
     */
    public int getResId(String variableName, String resourceName) {
        return mContext.getResources().getIdentifier(variableName, resourceName,
                mContext.getPackageName());
    }

    //***********************************  动态调用js  *******************************//
    private void setExternalInterfaces() {
        // Echo channel: whatever JS sends to sendToNative is logged and returned to the JS
        // function sendToJS with a prefix.
        nativeAndroid.setExternalInterface("sendToNative", new INativePlayer.INativeInterface() {
            public void callback(String message) {
                String msg = "Native get message: " + message;
                Log.d("MainActivity", msg);
                nativeAndroid.callExternalInterface("sendToJS", msg);
            }
        });
    }

    //******************************** 渠道接口监听并触发Web网页回调 *************************//
    private void initQkNotifiers() {
        // 设置初始化监听者
        QuickSDK.getInstance().setInitNotifier(new InitNotifier() {
            // First of six notifiers registered in one chained statement. initQkNotifiers runs
            // before Sdk.init in onCreate, so the init result already has a listener.
            @Override
            public void onSuccess() {
                infoTv.setText("初始化成功");
            }

            @Override
            public void onFailed(String code, String msg) {
                infoTv.setText("初始化失败:"+code);
            }
        })
                // 设置登录监听者
                .setLoginNotifier(new LoginNotifier() {

                    @Override
                    public void onSuccess(UserInfo userInfo) {
                        // A null user is ignored; otherwise JS receives the new login through
                        // ServerLogin.
                        if (userInfo != null) {
                            ServerLogin(userInfo);
                        }
                    }

                    @Override
                    public void onCancel() {
                        infoTv.setText("取消登陆");
                    }

                    @Override
                    public void onFailed(String code, String msg) {
                        infoTv.setText("登陆失败:" + code);
                    }
                })
                // 设置登出监听者
                .setLogoutNotifier(new LogoutNotifier() {

                    @Override
                    public void onSuccess() {
                        // Tells JS to drop its session. A successful account switch sends this
                        // same LogoutNotifier call.
                        nativeAndroid.callExternalInterface("LogoutNotifier", "");
                        infoTv.setText("注销成功");
                    }

                    @Override
                    public void onFailed(String code, String msg) {
                        infoTv.setText("注销失败:" + code);
                    }
                })
                // 设置切换账号的监听者
                .setSwitchAccountNotifier(new SwitchAccountNotifier() {

                                              @Override
                                              public void onSuccess(UserInfo userInfo) {
                                                  if (userInfo != null) {
                                                       // Same JS call as a logout and no user data is sent;
                                                       // infoTv is left unchanged on this path.
                                                       nativeAndroid.callExternalInterface("LogoutNotifier", "");
                                                  }
                                              }

                                              @Override
                                              public void onFailed(String code, String msg) {
                                                  infoTv.setText("切换账号失败:" + code);
                                              }

                                              @Override
                                              public void onCancel() {
                                                  infoTv.setText("取消切换账号");
                                              }
                                          }
                )
                // 设置支付监听者
                .setPayNotifier(new PayNotifier() {
                    @Override
                    public void onSuccess(String sdkOrderID, String cpOrderID,
                                          String extrasParams) {
                        infoTv.setText("支付成功，sdkOrderID:" + sdkOrderID + ",cpOrderID:" + cpOrderID);
                        // Only a successful payment reaches JS, as paySuccess with both order ids
                        // and the extras given to pay; cancel and failure update only infoTv.
                        Listx<String> LS=new Listx<String>();
                        LS.s("sdkOrderID",sdkOrderID);
                        LS.s("cpOrderID",cpOrderID);
                        LS.s("extrasParams",extrasParams);
                         nativeAndroid.callExternalInterface("paySuccess", Listx.GetText(LS));
                    }

                    @Override
                    public void onCancel(String cpOrderID) {
                        infoTv.setText("支付取消，cpOrderID:" + cpOrderID);
                    }

                    @Override
                    public void onFailed(String cpOrderID, String msg, String extrasParams) {
                        infoTv.setText("支付失败:pay failed,cpOrderID:" + cpOrderID
                                + ",message:" + msg);
                    }
                })
                //设置退出监听
                .setExitNotifier(new ExitNotifier() {

                    @Override
                    public void onSuccess() {
                        // The SDK has confirmed the exit, so the activity closes.
                        finish();
                    }

                    @Override
                    public void onFailed(String code, String msg) {
                        infoTv.setText("退出失败：" + code);
                    }
                });
    }
}
