package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

import java.util.UUID;

/** Stand-in for the QuickSDK channel SDK (sign-in and billing service), not the real SDK. */
public class Payment {

    private static final Payment instance = new Payment();

    public OrderInfo orderInfo;
    public GameRoleInfo gameRoleInfo;
    /** Orders stay unpaid; only a test sets this. */
    public boolean paid;

    public static Payment getInstance() { return instance; }

    public void pay(Activity activity, OrderInfo order, GameRoleInfo role) {
        orderInfo = order;
        gameRoleInfo = role;
        if (paid) {
            QuickSDK.getInstance().payNotifier.onSuccess(UUID.randomUUID().toString(), order.CpOrderID, order.ExtrasParams);
        } else {
            QuickSDK.getInstance().payNotifier.onFailed(order.CpOrderID, "unpaid", order.ExtrasParams);
        }
    }
}
