package com.quicksdk.notifier;

/** Stand-in for the QuickSDK channel SDK (sign-in and billing service), not the real SDK. */
public interface ExitNotifier {

    void onSuccess();

    void onFailed(String code, String msg);
}
