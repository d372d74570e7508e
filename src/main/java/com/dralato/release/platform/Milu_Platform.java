/*
 * Adapts the platform interface to MaiySDKManager. init starts the SDK. login chains four steps:
 * the SDK login, a server check of its signed login data, an SDK user-info lookup, and a token
 * request. pay, createRole, setGameInfo and levelUpdate forward game data to the SDK. Each call
 * reports back through the listener passed to it, and recycle runs when the game exits through
 * exit or the back-key exit path. init, login, pay and the three role calls store their activity
 * in the inherited mActivity.
 */
package com.dralato.release.platform;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.milu.sdk.milusdk.Manager.MaiySDKManager;
import com.milu.sdk.milusdk.bean.ObjectBean;
import com.milu.sdk.milusdk.interfaces.LoginErrorMsg;
import com.milu.sdk.milusdk.interfaces.LogincallBack;
import com.milu.sdk.milusdk.interfaces.OnLoginListener;
import com.milu.sdk.milusdk.interfaces.OnPaymentListener;
import com.milu.sdk.milusdk.interfaces.OnReportedDataListener;
import com.milu.sdk.milusdk.interfaces.OnUserInfoListener;
import com.milu.sdk.milusdk.interfaces.PaymentCallbackInfo;
import com.milu.sdk.milusdk.interfaces.PaymentErrorMsg;
import com.milu.sdk.milusdk.interfaces.ReporteErrorMsg;
import com.milu.sdk.milusdk.interfaces.ReportedDataCallback;
import com.milu.sdk.milusdk.interfaces.UserInfoErrorMsg;
import com.dralato.release.ICallback;
import com.dralato.release.api.GetTokenApi;
import com.dralato.release.inter.OnKeyPress;
import com.dralato.release.model.GameInfo;
import com.dralato.release.model.GamePayInfo;
import com.dralato.release.model.UserInfoModel;
import com.dralato.release.net.JsonCallback;
import com.dralato.release.service.CreateRoleService;
import com.dralato.release.service.ExitService;
import com.dralato.release.service.InitService;
import com.dralato.release.service.LevelUpdateService;
import com.dralato.release.service.LogOutService;
import com.dralato.release.service.LoginService;
import com.dralato.release.service.OrderGenerateService;
import com.dralato.release.service.SetGameInfoService;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class Milu_Platform extends BasePlatform {

    private static final String TAG = Milu_Platform.class.getSimpleName();
    @Override
    public void onAppCreate(Application application) {
        super.onAppCreate(application);
        Log.e(TAG, "application oncreate: " );
    }

    /**
     * The base init runs first. The SDK is then started and initListener is told success right
     * away, without waiting on any SDK callback.
     */
    @Override
    public void init(Activity activity, InitService.GameInitListener initListener, ICallback callback) {
        super.init(activity, initListener, callback);
        this.mActivity = activity;
        Log.e(TAG, "init: ");
        // With an empty platform id a toast is shown and the method returns before the SDK is
        // started, so initListener is never called.
        if (TextUtils.isEmpty(getPlatformId())) {
            Toast.makeText(this.mActivity, "pid is null", Toast.LENGTH_LONG).show();
            return;
        }
        MaiySDKManager.init(activity);
        initListener.initSuccess(false, null);//第三方初始化成功
    }

    /**
     * Each step starts only from the success callback of the one before it. A failure at any step
     * ends the login through loginListener.LoginFail, and later steps do not run.
     */
    @Override
    public void login(final Activity activity, LoginService.GameLoginListener loginListener) {
        Log.e(TAG, "login: " );
        this.mActivity = activity;
        MaiySDKManager.getInstance(activity).showLogin(activity, new OnLoginListener() {
            @Override
            public void loginSuccess(LogincallBack logincallBack) {
                String altUsername = logincallBack.altUsername;

                // The SDK's altUsername becomes both id and userName of the model that is later
                // paired with loginListener for the token step.
                final UserInfoModel userInfoModel = new UserInfoModel();
                userInfoModel.id = altUsername;
                userInfoModel.userName = userInfoModel.id;

                // These three login values are the caller fields for Milu_CheckToken, which adds
                // ygAppId and platformId before posting.
                HashMap<String,String> map = new HashMap<>();
                map.put("username",altUsername);
                map.put("logintime", String.valueOf(logincallBack.logintime));
                map.put("sign",logincallBack.sign);

                //提交服务器校验token
                Milu_CheckToken.check(Milu_Platform.this, map, new JsonCallback() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        //校验token成功
                        //从咪噜SDK获取用户信息
                        MaiySDKManager.getInstance(activity).getUserinfo(activity, new OnUserInfoListener() {
                            @Override
                            public void getUserinfoSuccess(List<ObjectBean> list) {
                                // The token request is made once the whole list is read, so the
                                // order of "isAuth" and "age" doesn't matter; without "age", age stays empty.
                                boolean isAuthenticated = false;
                                String age = "";
                                for (int i = 0; i < list.size(); i++) {
                                    ObjectBean objectBean = list.get(i);
                                    switch (objectBean.getKey()) {
                                        case "isAuth": {
                                            try {
                                                // The cast needs the value to be a Boolean. Any
                                                // other value, such as the string "true", throws and
                                                // is caught, leaving isAuthenticated false, so the
                                                // user is handled as not authenticated.
                                                isAuthenticated = (boolean) objectBean.getValue();
                                                Log.e(TAG, "是否实名认证 isAuth==" + objectBean.getValue());
                                            } catch (Exception e) {
                                                Log.e(TAG, "实名转换出错" + objectBean.getValue());
                                            }
                                            break;
                                        }
                                        case "age": {
                                            Log.e(TAG, "年龄 age==" + objectBean.getValue());
                                            // The age string is kept as given here and trimmed to
                                            // its whole part only later, on the authenticated
                                            // branch.
                                            age = (String) objectBean.getValue();
                                            break;
                                        }
                                        default:
                                            Log.e(TAG, "咪噜登陆key = " + objectBean.getKey());
                                            break;
                                    }
                                }
                                TokenListener tokenListener = new TokenListener(userInfoModel,loginListener);

                                //联网获取token
                                GetTokenApi getTokenApi = new GetTokenApi();
                                // The token request uses the same altUsername that was sent to the
                                // server check.
                                getTokenApi.setUid(altUsername);
                                if (isAuthenticated){
                                    //已实名认证，年龄只取整数部分
                                    if (age.contains(".")){
                                        Log.e(TAG,"整数年龄 == "+ age.split("\\.")[0]);
                                        getTokenApi.setIsAuthenticated(true);
                                        getTokenApi.setAge(age.split("\\.")[0]);
                                    }else{
                                        getTokenApi.setIsAuthenticated(true);
                                        getTokenApi.setAge(age);
                                    }
                                }else{
                                    //未实名认证
                                    getTokenApi.setIsAuthenticated(false);
                                    getTokenApi.setBirthday("");
                                }
                                // getToken is inherited from BasePlatform, and its result goes to
                                // tokenListener, not to this method.
                                getToken(getTokenApi, tokenListener);

                                // The floating view is shown here, once the user info has been
                                // read. showFloat itself only logs.
                                MaiySDKManager.getInstance(activity).showFloatView(activity);
                            }
                            @Override
                            public void getUserInfoError(UserInfoErrorMsg userInfoErrorMsg) {
                                //用户信息获取失败，游戏逻辑处理
                                loginListener.LoginFail(userInfoErrorMsg.code+" = "+userInfoErrorMsg.msg);
                            }
                        });
                    }

                    @Override
                    public void onFail(String s) {
                        //校验token失败
                        loginListener.LoginFail(s);
                    }
                });
            }

            @Override
            public void loginError(LoginErrorMsg loginErrorMsg) {
                //登录错误信息
                loginListener.LoginFail(loginErrorMsg.code+" "+loginErrorMsg.msg);
            }
        });

    }

    /**
     * Only logs; the SDK floating view is shown at the end of a successful login instead.
     */
    @Override
    public void showFloat(Activity activity) {
        Log.e(TAG, "showFloat: " );
    }

    /**
     * Reports logout success at once without any SDK call.
     */
    @Override
    public void logOut(Activity activity, LogOutService.GameLogoutListener logoutListener, GameInfo gameInfo) {
        Log.e(TAG, "logOut: " );
        logoutListener.logoutSuccess(); //三方注销成功
    }

    @Override
    public void exit(Activity activity, ExitService.GameExitListener gameExitListener, GameInfo gameInfo) {
        Log.e(TAG, "exit: " );
        // The game listener is notified before the SDK is recycled, so the game's exit handling
        // runs while the SDK is still live.
        gameExitListener.onSuccess();
        MaiySDKManager.getInstance(activity).recycle();
    }

    @Override
    public void pay(final Activity activity, GamePayInfo info, final String orderId, GameInfo gameInfo, String s, final OrderGenerateService.OrderGenerateListener listener) {
        // The money string is parsed as a float and divided by 100. For example, "600" gives 6.0,
        // which reaches the SDK as "6.0". A non-numeric value makes Float.parseFloat throw before
        // the SDK is called.
        float amount = Float.parseFloat(info.getMoney())/100f;
        Log.e(TAG, "pay: " );
        this.mActivity = activity;
        // Arguments go in the order role id, amount text, zone id, product name, product id, order
        // id.
        MaiySDKManager.getInstance(activity).showPay(activity,  gameInfo.getRoleId(),
                String.valueOf(amount),gameInfo.getZoneId(),
                info.getProductName(),
                info.getProductId(),
                orderId, new OnPaymentListener() {
            @Override
            public void paymentSuccess(PaymentCallbackInfo paymentCallbackInfo) {
                // Success returns the game's own orderId, not any value from paymentCallbackInfo.
                listener.onSuccess(orderId);
                Log.e("yxf", "订单号：" + orderId);
            }

            @Override
            public void paymentError(PaymentErrorMsg paymentErrorMsg) {
                listener.onFail(paymentErrorMsg.code + " " + paymentErrorMsg.msg);
            }

            @Override
            public void paymentClose() {
                listener.onFail("支付取消");
            }
        });

    }

    /**
     * Unlike setGameInfo and levelUpdate, the listener here waits for the SDK report result:
     * success on reporteSuccess, and the SDK's message on reporteError.
     */
    @Override
    public void createRole(Activity activity, GameInfo gameInfo, final CreateRoleService.CreateRoleListener listener) {
        Log.e(TAG, "createRole: " );
        this.mActivity = activity;
        MaiySDKManager.getInstance(activity).setRoleDates(gameInfo.getRoleId(), gameInfo.getRoleName(), gameInfo.getRoleLevel(),
                gameInfo.getZoneId(), gameInfo.getZoneName(), new OnReportedDataListener() {
                    @Override
                    public void reporteSuccess(ReportedDataCallback reportedDataCallback) {
                        listener.onSuccess();
                    }

                    @Override
                    public void reporteError(ReporteErrorMsg reporteErrorMsg) {
                        listener.onFail(reporteErrorMsg.message);
                    }
                });
    }

    /**
     * The listener is told success before the role data is sent. The report result only shows up
     * as a log line on success, and an error does not reach the listener.
     */
    @Override
    public void setGameInfo(Activity activity, final GameInfo gameInfo, SetGameInfoService.SetGameInfoListener listener) {
        Log.e(TAG, "setGameInfo: " );
        listener.onSuccess();
        this.mActivity = activity;
        MaiySDKManager.getInstance(activity).setRoleDates(gameInfo.getRoleId(), gameInfo.getRoleName(), gameInfo.getRoleLevel(),
                gameInfo.getZoneId(), gameInfo.getZoneName(), new OnReportedDataListener() {
                    @Override
                    public void reporteSuccess(ReportedDataCallback reportedDataCallback) {
                        Log.e("yxf", "设置角色信息成功");
                    }

                    @Override
                    public void reporteError(ReporteErrorMsg reporteErrorMsg) {

                    }
                });
    }

    /**
     * Same order as setGameInfo: LevelUpdateSuccess fires first, then the role data, including the
     * new level, is reported, and its outcome does not reach the listener.
     */
    @Override
    public void levelUpdate(Activity activity, GameInfo gameInfo, LevelUpdateService.LevelUpdateListener listener) {
        Log.e(TAG, "levelUpdate: " );
        listener.LevelUpdateSuccess();
        this.mActivity = activity;
        MaiySDKManager.getInstance(activity).setRoleDates(gameInfo.getRoleId(), gameInfo.getRoleName(), gameInfo.getRoleLevel(),
                gameInfo.getZoneId(), gameInfo.getZoneName(), new OnReportedDataListener() {
                    @Override
                    public void reporteSuccess(ReportedDataCallback reportedDataCallback) {
                        Log.e("yxf", "角色上报成功");
                    }

                    @Override
                    public void reporteError(ReporteErrorMsg reporteErrorMsg) {

                    }
                });
    }

    /**
     * Each lifecycle hook calls the base method first and then only logs; onDestory only calls the
     * base method.
     */
    @Override
    public void onCreate(Activity activity) {
        super.onCreate(activity);
        Log.e(TAG, "onCreate: " );
    }

    @Override
    public void onStart(Activity activity) {
        super.onStart(activity);
        Log.e(TAG, "onStart: " );
    }

    @Override
    public void onResume(Activity activity) {
        super.onResume(activity);
        Log.e(TAG, "onResume: " );

    }

    @Override
    public void onPause(Activity activity) {
        super.onPause(activity);
        Log.e(TAG, "onPause: " );
    }

    @Override
    public void onStop(Activity activity) {
        super.onStop(activity);
        Log.e(TAG, "onStop: " );
    }

    @Override
    public void onDestory(Activity activity) {
        super.onDestory(activity);
    }


    /**
     * The game's OnKeyPress is wrapped so that exitGame, whenever the base class calls it, first
     * runs the game's handler and then recycles the SDK.
     */
    @Override
    public void onBackKey(final Activity activity, final OnKeyPress onKeyPress) {
        Log.e(TAG, "onBackKey: " );
        super.onBackKey(activity, new OnKeyPress() {
                    @Override
                    public void exitGame() {
                        onKeyPress.exitGame();
                        MaiySDKManager.getInstance(activity).recycle();
                    }
                });
    }

    /**
     * Returns a fixed id. init refuses to start the SDK when this is empty, and Milu_CheckToken
     * sends it as platformId.
     */
    @Override
    public String getPlatformId() {
        return "129";
    }
}
