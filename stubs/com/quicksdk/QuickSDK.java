package com.quicksdk;

import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

/** Stand-in for the QuickSDK channel SDK (sign-in and billing service), not the real SDK. */
public class QuickSDK {

    private static final QuickSDK instance = new QuickSDK();

    public InitNotifier initNotifier;
    public LoginNotifier loginNotifier;
    public LogoutNotifier logoutNotifier;
    public SwitchAccountNotifier switchAccountNotifier;
    public PayNotifier payNotifier;
    public ExitNotifier exitNotifier;
    public boolean landScape;
    /** The channel's own exit dialog; only a test sets it. */
    public boolean showExitDialog;

    public static QuickSDK getInstance() { return instance; }

    public void setIsLandScape(boolean landScape) { this.landScape = landScape; }

    public boolean isShowExitDialog() { return showExitDialog; }

    public QuickSDK setInitNotifier(InitNotifier n) { initNotifier = n; return this; }

    public QuickSDK setLoginNotifier(LoginNotifier n) { loginNotifier = n; return this; }

    public QuickSDK setLogoutNotifier(LogoutNotifier n) { logoutNotifier = n; return this; }

    public QuickSDK setSwitchAccountNotifier(SwitchAccountNotifier n) { switchAccountNotifier = n; return this; }

    public QuickSDK setPayNotifier(PayNotifier n) { payNotifier = n; return this; }

    public QuickSDK setExitNotifier(ExitNotifier n) { exitNotifier = n; return this; }
}
