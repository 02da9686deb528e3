package com.quicksdk.entity;

/** Stand-in for the QuickSDK channel SDK (sign-in and billing service), not the real SDK. */
public class GameRoleInfo {

    public String ServerID;
    public void setServerID(String v) { ServerID = v; }

    public String ServerName;
    public void setServerName(String v) { ServerName = v; }

    public String GameRoleName;
    public void setGameRoleName(String v) { GameRoleName = v; }

    public String GameRoleID;
    public void setGameRoleID(String v) { GameRoleID = v; }

    public String GameUserLevel;
    public void setGameUserLevel(String v) { GameUserLevel = v; }

    public String VipLevel;
    public void setVipLevel(String v) { VipLevel = v; }

    public String GameBalance;
    public void setGameBalance(String v) { GameBalance = v; }

    public String PartyName;
    public void setPartyName(String v) { PartyName = v; }

    public String RoleCreateTime;
    public void setRoleCreateTime(String v) { RoleCreateTime = v; }

    public String PartyId;
    public void setPartyId(String v) { PartyId = v; }

    public String GameRoleGender;
    public void setGameRoleGender(String v) { GameRoleGender = v; }

    public String GameRolePower;
    public void setGameRolePower(String v) { GameRolePower = v; }

    public String PartyRoleId;
    public void setPartyRoleId(String v) { PartyRoleId = v; }

    public String PartyRoleName;
    public void setPartyRoleName(String v) { PartyRoleName = v; }

    public String ProfessionId;
    public void setProfessionId(String v) { ProfessionId = v; }

    public String Profession;
    public void setProfession(String v) { Profession = v; }

    public String Friendlist;
    public void setFriendlist(String v) { Friendlist = v; }
}
