/*
 * Bridges a token response to the game's login listener and fills in the given UserInfoModel on
 * success.
 */
package com.dralato.release.platform;

import com.dralato.release.model.UserInfoModel;
import com.dralato.release.net.JsonCallback;
import com.dralato.release.service.LoginService;

import org.json.JSONObject;

/**
 * 获取token的结果：成功时把token存入用户信息并登录成功
 */
public class TokenListener extends JsonCallback {
    private final UserInfoModel userInfoModel;
    private final LoginService.GameLoginListener loginListener;

    public TokenListener(UserInfoModel userInfoModel, LoginService.GameLoginListener loginListener) {
        this.userInfoModel = userInfoModel;
        this.loginListener = loginListener;
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        // A code-0 answer without a token still counts as success, with token set to the empty
        // string. The same model object, not a copy, goes to LoginSuccess.
        userInfoModel.token = jsonObject.optString("token");
        loginListener.LoginSuccess(userInfoModel);
    }

    @Override
    public void onFail(String msg) {
        loginListener.LoginFail(msg);
    }
}
