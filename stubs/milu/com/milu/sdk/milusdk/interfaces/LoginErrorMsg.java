// Stand-in for the Milu channel SDK (see README).
package com.milu.sdk.milusdk.interfaces;

public class LoginErrorMsg {
    public final int code;
    public final String msg;

    public LoginErrorMsg(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }
}
