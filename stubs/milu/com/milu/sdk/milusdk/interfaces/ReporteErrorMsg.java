// Stand-in for the Milu channel SDK (see README).
package com.milu.sdk.milusdk.interfaces;

public class ReporteErrorMsg {
    public final String message;

    public ReporteErrorMsg(String message) {
        this.message = message;
    }
}
