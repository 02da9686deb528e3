package com.quicksdk.notifier;

/** Stand-in for the QuickSDK channel SDK (sign-in and billing service), not the real SDK. */
public interface SwitchAccountNotifier {

    void onSuccess(com.quicksdk.entity.UserInfo userInfo);

    void onCancel();

    void onFailed(String code, String msg);
}
