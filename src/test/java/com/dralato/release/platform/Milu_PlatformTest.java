/*
 * Checks each Milu_Platform call under Robolectric against MaiySDKManager and a local SdkServer,
 * recording every callback as one line of text in results. setUp starts a fresh server, points
 * Url.BASE_URL at it and gives the activity a YG_APPID. It also sets the milu.user, milu.auth and
 * milu.age system properties that MaiySDKManager reads, then runs init. tearDown stops the server.
 * The test object is every listener at once. run and login clear results first, and login also
 * pumps the main looper, because token answers arrive through NetTask.
 */
package com.dralato.release.platform;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;

import com.dralato.release.api.Url;
import com.dralato.release.model.GameInfo;
import com.dralato.release.model.GamePayInfo;
import com.dralato.release.model.UserInfoModel;
import com.dralato.release.server.SdkServer;
import com.dralato.release.service.*;
import com.milu.sdk.milusdk.Manager.MaiySDKManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class Milu_PlatformTest implements LoginService.GameLoginListener, CreateRoleService.CreateRoleListener,
        OrderGenerateService.OrderGenerateListener, SetGameInfoService.SetGameInfoListener, ExitService.GameExitListener {
    private final Milu_Platform platform = new Milu_Platform();
    /**
     * Filled by every listener method in call order. Tests compare it whole, so a duplicated or
     * missing callback fails.
     */
    private final List<String> results = new ArrayList<>();
    private final GameInfo role = new GameInfo("r1", "Hero", "1", "z1", "Zone 1");
    private SdkServer server;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        server = new SdkServer();
        Url.BASE_URL = server.baseUrl();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle metaData = new Bundle();
        metaData.putString("YG_APPID", "10001");
        activity.getApplicationInfo().metaData = metaData;
        // System properties outlive a test, so setUp resets them; showLogin and getUserinfo read
        // them on every call, so a test may change them between logins.
        System.setProperty("milu.user", "alice");
        System.setProperty("milu.auth", "true");
        System.setProperty("milu.age", "18.5");
        // The flag is static and would carry over, so it is reset here; otherwise a test that sets
        // it true would make later pays succeed.
        MaiySDKManager.paid = false;
        // This init callback is the only entry in results until run or login clears it, which
        // initSucceeds relies on.
        platform.init(activity, (autoLogin, user) -> results.add("init " + autoLogin + " " + user), null);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Override
    public void LoginSuccess(UserInfoModel user) {
        results.add("login " + user.id + " " + user.userName + " " + user.token);
    }

    @Override
    public void LoginFail(String msg) {
        results.add("fail " + msg);
    }

    @Override
    public void onSuccess() {
        results.add("success");
    }

    @Override
    public void onSuccess(String orderId) {
        results.add("paid " + orderId);
    }

    @Override
    public void onFail(String msg) {
        results.add("fail " + msg);
    }

    /**
     * Exactly one callback must arrive within about 5 s of looper pumping, and its line is
     * returned.
     */
    private String login() throws InterruptedException {
        results.clear();
        platform.login(activity, this);
        for (int i = 0; i < 100 && results.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(results.toString(), 1, results.size());
        return results.get(0);
    }

    /**
     * For calls expected to answer synchronously: results are read right after job.run returns.
     * The live list is returned, not a copy, and the next run or login clears it.
     */
    private List<String> run(Runnable job) {
        results.clear();
        job.run();
        return results;
    }

    @Test
    public void initSucceeds() {
        // The lambda writes the auto-login flag and then the user, so this expects false and a
        // null user.
        assertEquals(List.of("init false null"), results);
    }

    @Test
    public void loginChecksSessionThenGetsToken() throws Exception {
        // 36 hex digits and dashes match a UUID string, which SdkServer puts in a token. The id
        // and the user name are both expected to be the milu.user value.
        assertTrue(login().matches("login alice alice [0-9a-f-]{36}"));
        Map<String, String> session = server.received.get("platform/milu/session");
        // The session request is expected to carry the meta-data app id, platform id 129 and the
        // Milu user name.
        assertEquals(List.of("10001", "129", "alice"), List.of(session.get("ygAppId"), session.get("platformId"), session.get("username")));
        Map<String, String> token = server.received.get("user/token");
        // With milu.age "18.5", age is expected to be sent as "18", so only the whole part goes
        // out.
        assertEquals(List.of("alice", "true", "18"), List.of(token.get("uid"), token.get("isAuthenticated"), token.get("age")));
        assertTrue(MaiySDKManager.getInstance(activity).floatShown);
        // MaiySDKManager then leaves age out of its user-info list, yet the token request is
        // expected to send age as an empty value rather than omit it.
        System.clearProperty("milu.age");
        assertTrue(login().startsWith("login alice"));
        assertEquals("", server.received.get("user/token").get("age"));
    }

    @Test
    public void loginFails() throws Exception {
        // The empty user makes showLogin report error code 1. The expected text joins the code and
        // the message with a space, and no request may reach the server.
        System.setProperty("milu.user", "");
        assertEquals("fail 1 no Milu account", login());
        assertTrue(server.received.isEmpty());

        System.setProperty("milu.user", "alice");
        // Without meta-data there is no app id. SdkServer answers the session call with "missing
        // ygAppId", and no token request may follow.
        activity.getApplicationInfo().metaData = null;
        assertEquals("fail missing ygAppId", login());
        assertNull(server.received.get("user/token"));

        // With the server stopped the connection fails, so the text comes from the IOException
        // through NetTask and is matched only by its prefix.
        server.stop();
        assertTrue(login().startsWith("fail "));
    }

    @Test
    public void unauthenticatedUserIsSentWithoutAge() throws Exception {
        // An unauthenticated user must still send isAuthenticated=false and an empty birthday but
        // no age key. HttpEngine omits only null params, so a missing key means a null or unset
        // value.
        System.setProperty("milu.auth", "false");
        assertTrue(login().startsWith("login alice"));
        Map<String, String> token = server.received.get("user/token");
        assertEquals("false", token.get("isAuthenticated"));
        assertEquals("", token.get("birthday"));
        assertFalse(token.containsKey("age"));
    }

    @Test
    public void payIsCancelledUnlessPaid() {
        GamePayInfo info = new GamePayInfo("600", "60 gems", "gems60");
        // paid is false from setUp, so showPay calls paymentClose, and the listener is expected to
        // get onFail with the fixed cancel text.
        assertEquals(List.of("fail 支付取消"), run(() -> platform.pay(activity, info, "order-1", role, null, this)));
        MaiySDKManager.paid = true;
        assertEquals(List.of("paid order-1"), run(() -> platform.pay(activity, info, "order-1", role, null, this)));
        // 600 fen is expected to reach showPay as "6.0", that is, divided by 100 and written as a
        // decimal.
        assertEquals("6.0", MaiySDKManager.getInstance(activity).payMoney);
    }

    @Test
    public void createRoleGivesOneResult() {
        assertEquals(List.of("success"), run(() -> platform.createRole(activity, role, this)));
        GameInfo noId = new GameInfo("", "Hero", "1", "z1", "Zone 1");
        // An empty roleId makes setRoleDates report an error, whose message is expected to pass
        // through unchanged.
        assertEquals(List.of("fail roleId is empty"), run(() -> platform.createRole(activity, noId, this)));
    }

    @Test
    public void setGameInfoSucceeds() {
        assertEquals(List.of("success"), run(() -> platform.setGameInfo(activity, role, this)));
    }

    @Test
    public void levelUpdateSucceeds() {
        assertEquals(List.of("level"), run(() -> platform.levelUpdate(activity, role, () -> results.add("level"))));
    }

    @Test
    public void backKeyExitsGameThenRecycles() {
        MaiySDKManager milu = MaiySDKManager.getInstance(activity);
        // The lambda records recycled at the moment exitGame runs. False there and true afterwards
        // means exitGame comes first and recycle follows.
        assertEquals(List.of("exitGame false"), run(() -> platform.onBackKey(activity, () -> results.add("exitGame " + milu.recycled))));
        assertTrue(milu.recycled);
    }

    @Test
    public void logOutSucceeds() {
        assertEquals(List.of("logout"), run(() -> platform.logOut(activity, () -> results.add("logout"), role)));
    }

    @Test
    public void exitSucceedsAndRecycles() {
        // exit is expected to call onSuccess once and also recycle MaiySDKManager.
        assertEquals(List.of("success"), run(() -> platform.exit(activity, this, role)));
        assertTrue(MaiySDKManager.getInstance(activity).recycled);
    }

    @Test
    public void jsonCallbackFailsOnErrorCodeOrBadBody() {
        // Feeds bodies straight to onResponse, with no network. Code 2 gives onFail with the
        // server's msg, and "<html>" gives onFail with the parser's message.
        TokenListener tokenListener = new TokenListener(new UserInfoModel(), this);
        run(() -> tokenListener.onResponse("{\"code\":2,\"msg\":\"bad sign\"}"));
        // Called outside run so that results keeps the first entry.
        tokenListener.onResponse("<html>");
        assertEquals(2, results.size());
        assertEquals("fail bad sign", results.get(0));
        assertTrue(results.get(1).startsWith("fail "));
    }
}
