/*
 * Splash screen built on QuickSdkSplashActivity with a white background; when the splash stops it
 * opens MainActivity and finishes itself.
 */
package com.telrorix.test;

import android.content.Intent;

import com.quicksdk.QuickSdkSplashActivity;

public class SplashActivity extends QuickSdkSplashActivity {

    @Override
    public void onSplashStop() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public int getBackgroundColor() {
        return android.graphics.Color.WHITE;
    }

}
