// Stand-in for the Milu channel SDK (see README).
package com.milu.sdk.milusdk.interfaces;

public class LogincallBack {
    public String altUsername;
    public long logintime;
    public String sign;
}
