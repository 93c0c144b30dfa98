package com.elsavia.ztapp.unified.manager;

/**
 * Keys and ids of the analytics events that the account screens hand to
 * {@link LoginManager.LoginCallBackListener#onDataEvent}.
 */
public interface UnifiedConstant {
    /** Map key: the business type. */
    String TYPE = "type";
    /** Map key: the business group. */
    String BIZ_GROUP = "bizGroup";
    /** The account module's event group. */
    String MID_ZTAPP01 = "MID_ZTAPP01";
    /** One-key page: other login. */
    String ZT_APP00001 = "ZT_APP00001";
    /** Switch to SMS code login. */
    String ZT_APP00002 = "ZT_APP00002";
    /** Switch to password login. */
    String ZT_APP00003 = "ZT_APP00003";
    /** One-key login chosen on the normal page. */
    String ZT_APP00004 = "ZT_APP00004";
    /** Forgot password. */
    String ZT_APP00007 = "ZT_APP00007";
    /** Send an SMS code. */
    String ZT_APP00008 = "ZT_APP00008";
    /** Password login answered. */
    String ZT_APP00009 = "ZT_APP00009";
    /** SMS code login answered. */
    String ZT_APP00010 = "ZT_APP00010";
    /** One-key login succeeded. */
    String ZT_APP00012 = "ZT_APP00012";
    /** Register chosen. */
    String ZT_APP00016 = "ZT_APP00016";
    /** Register: send an SMS code. */
    String ZT_APP00017 = "ZT_APP00017";
    /** Register answered. */
    String ZT_APP00018 = "ZT_APP00018";
}
