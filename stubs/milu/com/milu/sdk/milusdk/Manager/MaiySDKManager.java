// Stand-in for the Milu channel SDK, a sign-in and billing service that can't be had here: the account
// comes from the system properties milu.user, milu.auth and milu.age; payment answers unpaid.
package com.milu.sdk.milusdk.Manager;

import android.app.Activity;
import android.content.Context;

import com.milu.sdk.milusdk.bean.ObjectBean;
import com.milu.sdk.milusdk.interfaces.*;

import java.util.ArrayList;
import java.util.List;

public class MaiySDKManager {
    /** Set by tests alone: payments then succeed. */
    public static boolean paid;
    private static MaiySDKManager instance;
    /** What the game asked for, for tests to read. */
    public boolean floatShown, recycled;
    public String payMoney;
    private String user;

    public static void init(Context context) {
        instance = new MaiySDKManager();
    }

    public static MaiySDKManager getInstance(Context context) {
        if (instance == null) init(context);
        return instance;
    }

    public void showLogin(Activity activity, OnLoginListener listener) {
        user = System.getProperty("milu.user", "");
        if (user.isEmpty()) {
            user = null;
            listener.loginError(new LoginErrorMsg(1, "no Milu account"));
            return;
        }
        LogincallBack callBack = new LogincallBack();
        callBack.altUsername = user;
        callBack.logintime = System.currentTimeMillis() / 1000;
        callBack.sign = Integer.toHexString((user + callBack.logintime).hashCode());
        listener.loginSuccess(callBack);
    }

    public void getUserinfo(Activity activity, OnUserInfoListener listener) {
        if (user == null) {
            listener.getUserInfoError(new UserInfoErrorMsg(2, "not logged in"));
            return;
        }
        List<ObjectBean> list = new ArrayList<>();
        if (System.getProperty("milu.age") != null) list.add(new ObjectBean("age", System.getProperty("milu.age")));
        list.add(new ObjectBean("isAuth", Boolean.getBoolean("milu.auth")));
        listener.getUserinfoSuccess(list);
    }

    public void showFloatView(Activity activity) {
        floatShown = true;
    }

    public void recycle() {
        recycled = true;
    }

    public void setRoleDates(String roleId, String roleName, String roleLevel, String zoneId, String zoneName, OnReportedDataListener listener) {
        if (roleId == null || roleId.isEmpty()) {
            listener.reporteError(new ReporteErrorMsg("roleId is empty"));
        } else {
            listener.reporteSuccess(new ReportedDataCallback());
        }
    }

    public void showPay(Activity activity, String roleId, String money, String zoneId, String productName, String productId, String orderId, OnPaymentListener listener) {
        payMoney = money;
        if (paid) {
            listener.paymentSuccess(new PaymentCallbackInfo());
        } else {
            listener.paymentClose();
        }
    }
}
