/*
 * Defines what a channel platform must implement and gives defaults for the rest: onAppCreate,
 * init and the lifecycle hooks do nothing, and onBackKey hands straight to the game. Login can
 * finish through getToken, which sends a GetTokenApi on a fresh NetTask. A TokenListener then
 * turns the JSON answer into LoginSuccess or LoginFail on the main thread.
 */
package com.dralato.release.platform;

import android.app.Activity;
import android.app.Application;

import com.dralato.release.ICallback;
import com.dralato.release.api.GetTokenApi;
import com.dralato.release.inter.OnKeyPress;
import com.dralato.release.model.GameInfo;
import com.dralato.release.model.GamePayInfo;
import com.dralato.release.net.NetTask;
import com.dralato.release.service.*;

/**
 * 渠道平台的基类，游戏通过它调用渠道SDK
 */
public abstract class BasePlatform {
    /**
     * This class never assigns it, so getActivity gives null unless a subclass sets it.
     */
    protected Activity mActivity;

    public Activity getActivity() {
        return mActivity;
    }

    public abstract String getPlatformId();

    public void onAppCreate(Application application) {
    }

    public void init(Activity activity, InitService.GameInitListener initListener, ICallback callback) {
    }

    public abstract void login(Activity activity, LoginService.GameLoginListener loginListener);

    public abstract void showFloat(Activity activity);

    public abstract void logOut(Activity activity, LogOutService.GameLogoutListener logoutListener, GameInfo gameInfo);

    public abstract void exit(Activity activity, ExitService.GameExitListener gameExitListener, GameInfo gameInfo);

    public abstract void pay(Activity activity, GamePayInfo info, String orderId, GameInfo gameInfo, String s, OrderGenerateService.OrderGenerateListener listener);

    public abstract void createRole(Activity activity, GameInfo gameInfo, CreateRoleService.CreateRoleListener listener);

    public abstract void setGameInfo(Activity activity, GameInfo gameInfo, SetGameInfoService.SetGameInfoListener listener);

    public abstract void levelUpdate(Activity activity, GameInfo gameInfo, LevelUpdateService.LevelUpdateListener listener);

    public void onCreate(Activity activity) {
    }

    public void onStart(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onDestory(Activity activity) {
    }

    public void onBackKey(Activity activity, OnKeyPress onKeyPress) {
        // exitGame runs at once on the caller's thread; a null onKeyPress throws
        // NullPointerException here.
        onKeyPress.exitGame();
    }

    /**
     * 联网获取游戏token，结果交给tokenListener
     */
    protected void getToken(GetTokenApi getTokenApi, TokenListener tokenListener) {
        // Attached before execute, because onPostExecute reads it as soon as the request ends.
        getTokenApi.setResponse(tokenListener);
        // Returns at once; the answer comes later on the main thread.
        new NetTask().execute(getTokenApi);
    }
}
