package com.quicksdk.entity;

/** Stand-in for the QuickSDK channel SDK (sign-in and billing service), not the real SDK. */
public class OrderInfo {

    public String CpOrderID, GoodsID, GoodsName, ExtrasParams;
    public int Count;
    public double Amount;

    public void setCpOrderID(String v) { CpOrderID = v; }
    public void setGoodsID(String v) { GoodsID = v; }
    public void setGoodsName(String v) { GoodsName = v; }
    public void setCount(int v) { Count = v; }
    public void setAmount(double v) { Amount = v; }
    public void setExtrasParams(String v) { ExtrasParams = v; }
}
