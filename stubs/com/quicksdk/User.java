package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

import java.util.UUID;

/** Stand-in for the QuickSDK channel SDK (sign-in and billing service), not the real SDK. */
public class User {

    private static final User instance = new User();

    public UserInfo userInfo;
    public GameRoleInfo gameRoleInfo;
    public boolean isCreateRole;

    public static User getInstance() { return instance; }

    public boolean isLogin(Activity activity) { return userInfo != null; }

    public UserInfo getUserInfo() { return userInfo; }

    /** Signs a guest in at once. */
    public void login(Activity activity) {
        String uid = UUID.randomUUID().toString().substring(0, 8);
        userInfo = new UserInfo(uid, "guest" + uid, UUID.randomUUID().toString());
        QuickSDK.getInstance().loginNotifier.onSuccess(userInfo);
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo info, boolean isCreateRole) {
        gameRoleInfo = info;
        this.isCreateRole = isCreateRole;
    }
}
