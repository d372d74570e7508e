/*
 * Drives one Milu_Platform through each of its calls in turn and prints every callback it gets. A
 * local SdkServer is started and Url.BASE_URL pointed at it before anything sends a request, and
 * the activity gets YG_APPID meta-data before init. This object is the listener for login,
 * createRole, setGameInfo and pay, and the job field tells the shared onSuccess and onFail which
 * call they answer. Login is awaited by pumping the main looper until either login callback sets
 * loggedIn.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;

import com.dralato.release.api.Url;
import com.dralato.release.model.GameInfo;
import com.dralato.release.model.GamePayInfo;
import com.dralato.release.model.UserInfoModel;
import com.dralato.release.platform.Milu_Platform;
import com.dralato.release.server.SdkServer;
import com.dralato.release.service.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The game's part: runs every job of Milu_Platform once, against the stand-ins, and prints each result.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleGame implements LoginService.GameLoginListener, CreateRoleService.CreateRoleListener,
        OrderGenerateService.OrderGenerateListener, SetGameInfoService.SetGameInfoListener {
    /**
     * Set just before each call that reports to this object; a callback that arrives after the
     * next assignment prints the later label.
     */
    private String job;
    /**
     * Set by both LoginSuccess and LoginFail, so the wait loop ends either way.
     */
    private boolean loggedIn;

    @Test
    public void play() throws Exception {
        SdkServer server = new SdkServer();
        // GetTokenApi reads Url.BASE_URL each time it builds its URL, so this must come before any
        // request for it to reach this server's port.
        Url.BASE_URL = server.baseUrl();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle metaData = new Bundle();
        metaData.putString("YG_APPID", "10001");
        activity.getApplicationInfo().metaData = metaData;

        Milu_Platform platform = new Milu_Platform();
        platform.onAppCreate(activity.getApplication());
        platform.init(activity, (autoLogin, user) -> System.out.println("init success"), null);
        platform.login(activity, this);
        // NetTask posts its result to the main looper, which Robolectric runs only when idled
        // here. Up to 100 rounds of 50 ms give login about 5 s, and the run goes on even if no
        // answer came.
        for (int i = 0; i < 100 && !loggedIn; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        GameInfo role = new GameInfo("r1", "Hero", "1", "z1", "Zone 1");
        job = "createRole";
        platform.createRole(activity, role, this);
        job = "setGameInfo";
        platform.setGameInfo(activity, role, this);
        platform.levelUpdate(activity, role, () -> System.out.println("levelUpdate success"));
        job = "pay";
        platform.pay(activity, new GamePayInfo("600", "60 gems", "gems60"), "order-1", role, null, this);
        platform.onCreate(activity);
        platform.onStart(activity);
        platform.onResume(activity);
        platform.onPause(activity);
        platform.onStop(activity);
        platform.onDestory(activity);
        platform.onBackKey(activity, () -> System.out.println("exitGame from the back key"));
        platform.logOut(activity, () -> System.out.println("logout success"), role);
        platform.exit(activity, () -> System.out.println("exit success"), role);
        server.stop();
    }

    @Override
    public void LoginSuccess(UserInfoModel user) {
        System.out.println("login success: user id " + user.id + ", token " + user.token);
        loggedIn = true;
    }

    @Override
    public void LoginFail(String msg) {
        System.out.println("login failed: " + msg);
        loggedIn = true;
    }

    @Override
    public void onSuccess() {
        System.out.println(job + " success");
    }

    @Override
    public void onSuccess(String orderId) {
        System.out.println(job + " success: " + orderId);
    }

    @Override
    public void onFail(String msg) {
        System.out.println(job + " failed: " + msg);
    }
}
