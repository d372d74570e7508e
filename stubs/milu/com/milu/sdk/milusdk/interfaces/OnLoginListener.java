// Stand-in for the Milu channel SDK (see README).
package com.milu.sdk.milusdk.interfaces;

public interface OnLoginListener {
    void loginSuccess(LogincallBack logincallBack);

    void loginError(LoginErrorMsg loginErrorMsg);
}
