// Stand-in for the Milu channel SDK (see README).
package com.milu.sdk.milusdk.interfaces;

import com.milu.sdk.milusdk.bean.ObjectBean;

import java.util.List;

public interface OnUserInfoListener {
    void getUserinfoSuccess(List<ObjectBean> list);

    void getUserInfoError(UserInfoErrorMsg userInfoErrorMsg);
}
