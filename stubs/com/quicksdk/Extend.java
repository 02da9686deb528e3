package com.quicksdk;

/** Stand-in for the QuickSDK channel SDK (sign-in and billing service), not the real SDK. */
public class Extend {

    private static final Extend instance = new Extend();

    public static Extend getInstance() { return instance; }

    public int getChannelType() { return 1; }
}
