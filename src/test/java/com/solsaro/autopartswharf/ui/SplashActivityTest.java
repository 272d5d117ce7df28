/*
 * Tests SplashActivity in Robolectric: the consent dialog, the splash image countdown, routing by
 * stored login state, and permission results. Each test seeds preferences through
 * SharedPreferencesUtil before launching. Timed steps are reached by idling the main looper a set
 * number of milliseconds, and network results are awaited by polling. Teardown restores the stub
 * server property and resets RetrofitClient, because some tests point it at a closed port.
 */
package com.solsaro.autopartswharf.ui;

import android.app.*;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.telephony.TelephonyManager;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.solsaro.autopartswharf.TestSupport;
import com.solsaro.autopartswharf.ui.login.*;
import com.solsaro.autopartswharf.ui.main.MainNewActivity;
import com.tenlanes.autopartswharf.R;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import config.ServerConfig;
import network.RetrofitClient;
import util.PermissionUtil;
import static utils.SharedPreferencesUtil.*;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * This runs TestSupport.server() for each test instance, which starts or reuses the stub
     * server and sets its properties before any launch.
     */
    private final String img = TestSupport.server().getBaseUrl() + "/splash.png";

    @After
    public void tearDown() {
        TestSupport.server();
        RetrofitClient.getInstance().reset();
    }

    private Object pref(String key, Object def) {
        return get(app, key, def);
    }

    /**
     * The arguments alternate key and value; values keep their runtime types, so 7L is stored as a
     * long.
     */
    private SplashActivity launch(Object... kv) {
        for (int i = 0; i < kv.length; i += 2) {
            put(app, (String) kv[i], kv[i + 1]);
        }
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    /**
     * Both flags are stored as false, which are the values the first test observes after consent
     * and after the guide, so these launches skip both.
     */
    private SplashActivity done(Object... kv) {
        put(app, "epcPrivacy", false);
        put(app, "1.0.0", false);
        return launch(kv);
    }

    /**
     * This takes the next started activity and checks its class; a null class asserts that nothing
     * was started.
     */
    private Intent next(Activity a, Class<?> c) {
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(c == null ? null : c.getName(), i == null ? null : i.getComponent().getClassName());
        return i;
    }

    @Test
    public void consentLinksAgreeThenGuide() {
        SplashActivity a = launch();
        Dialog d = ShadowDialog.getLatestDialog();
        // The consent dialog cannot be cancelled, and the back key is consumed while it is open,
        // as checked below.
        assertFalse(shadowOf(d).isCancelable());
        assertEquals("服务协议和隐私政策", ((TextView) d.findViewById(R.id.dialog_title)).getText().toString());
        TextView content = d.findViewById(R.id.dialog_content);
        assertTrue(content.getMovementMethod() instanceof LinkMovementMethod);
        // The spans are checked in text order: the first opens the registration agreement and the
        // second the privacy page.
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        String[] titles = {"注册协议", "隐私权限"};
        for (int i = 0; i < 2; i++) {
            links[i].onClick(content);
            Intent web = next(a, HtmlActivity.class);
            assertEquals(titles[i], web.getStringExtra("title"));
            assertTrue(web.getStringExtra("url").startsWith("https:/app.example"));
        }
        assertTrue(a.onKeyDown(KeyEvent.KEYCODE_BACK, null));
        TextView ok = d.findViewById(R.id.dialog_ok);
        assertEquals("同意", ok.getText().toString());
        ok.performClick();
        // Agreeing stores epcPrivacy as false, which is what keeps the consent dialog from showing
        // on a later launch.
        assertEquals(false, pref("epcPrivacy", true));
        // Nothing has started at 1999 ms; the single extra millisecond below makes 2000 ms, and
        // the guide opens.
        TestSupport.idleFor(1999);
        next(a, null);
        // Awaited because the init config reply comes on a network thread; the stub server answers
        // with this image and a duration of 3.
        TestSupport.await(() -> img.equals(pref("splashImage", "")));
        assertEquals(3, pref("splashImageDuration", 0));
        TestSupport.idleFor(1);
        next(a, SplashGuideActivity.class);
        assertEquals(false, pref("1.0.0", true));
    }

    @Test
    public void declineFinishesAndConsentIsAskedOnce() {
        SplashActivity a = launch();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_cancel).performClick();
        assertTrue(a.isFinishing());
        // Declining leaves the flag reading as true, so the consent would be asked again on the
        // next launch.
        assertEquals(true, pref("epcPrivacy", true));
        launch("epcPrivacy", false);
        // The relaunch with consent stored shows no dialog, so only the first one is counted.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    /** Init config server down: the stored duration is read. */
    private SplashActivity imageLaunch(int duration) {
        // Port 1 on localhost refuses connections, so the config request fails and the stored
        // duration is used. The reset below rebuilds the client with this URL.
        System.setProperty(ServerConfig.SERVER_PROPERTY, "http://127.0.0.1:1");
        RetrofitClient.getInstance().reset();
        SplashActivity a = done("splashImage", img, "splashImageDuration", duration);
        // Awaited because the image itself is fetched from the stub server before the countdown
        // shows.
        TestSupport.await(() -> a.findViewById(R.id.ll_count_down_layout).getVisibility() == View.VISIBLE);
        return a;
    }

    @Test
    public void splashImageCountdownTapStartsOnce() {
        SplashActivity a = imageLaunch(5);
        assertTrue(a.getWindow().getDecorView().getBackground() instanceof BitmapDrawable);
        for (int id : new int[]{R.id.layout_all, R.id.layout_bg, R.id.layout_logo}) {
            assertEquals(View.GONE, a.findViewById(id).getVisibility());
        }
        TextView tv = a.findViewById(R.id.tv_count_down);
        int shown = Integer.parseInt(tv.getText().toString());
        TestSupport.idleFor(1000);
        // The shown number drops by one for each 1000 ms idled, for example 5 becomes 4.
        assertEquals("" + (shown - 1), tv.getText().toString());
        TestSupport.idleFor(2000);
        // After 3000 ms with a 5-second duration, nothing has started yet.
        next(a, null);
        a.findViewById(R.id.ll_count_down_layout).performClick();
        // A tap starts login at once; the next 5000 ms, which pass the timer's end, start nothing
        // more, so the timer does not start a second activity.
        next(a, LoginAutoActivity.class);
        TestSupport.idleFor(5000);
        next(a, null);
    }

    @Test
    public void durationZeroMeansThree() {
        SplashActivity a = imageLaunch(0);
        // A stored 0 runs a 3-second countdown, so nothing has started at 2900 ms and login starts
        // at 3000 ms.
        TestSupport.idleFor(2900);
        next(a, null);
        TestSupport.idleFor(100);
        next(a, LoginAutoActivity.class);
    }

    private Intent route(Class<?> c, Object... kv) {
        // Clearing first keeps keys from the previous route call out of this one.
        clear(app);
        SplashActivity a = done(kv);
        TestSupport.idleFor(2000);
        assertTrue(a.isFinishing());
        return next(a, c);
    }

    @Test
    public void startAppRoutes() {
        // The extra's default is true, so reading false proves the extra was sent as false.
        assertFalse(route(MainNewActivity.class, "UserId", 7L, "isLastWechatLogin", true)
                .getBooleanExtra("isNeedBindShop", true));
        route(LoginWechatActivity.class, "isLastWechatLogin", true);
        route(LoginAutoActivity.class);
        Dialog loading = ShadowDialog.getLatestDialog();
        // Going to the auto login leaves a ProgressDialog that has already been dismissed.
        assertTrue(loading instanceof ProgressDialog && !loading.isShowing());
        ShadowTelephonyManager tm = shadowOf(app.getSystemService(TelephonyManager.class));
        // With a ready SIM that has a line number, routing goes to LoginEmpyActivity instead, and
        // a new loading dialog is also dismissed.
        tm.setSimState(TelephonyManager.SIM_STATE_READY);
        tm.setLine1Number("13800138000");
        route(LoginEmpyActivity.class);
        Dialog l2 = ShadowDialog.getLatestDialog();
        assertTrue(l2 != loading && !l2.isShowing());
    }

    @Test
    public void permissionAnswersBothGoOn() {
        SplashActivity a = done();
        String[] perms = {WRITE_EXTERNAL_STORAGE};
        // Grant result 0 is PERMISSION_GRANTED and -1 is PERMISSION_DENIED; both answers move on
        // to login.
        a.onRequestPermissionsResult(1, perms, new int[]{0});
        next(a, LoginAutoActivity.class);
        a.onRequestPermissionsResult(1, perms, new int[]{-1});
        next(a, LoginAutoActivity.class);
        // A denial is remembered through PermissionUtil and reported with a toast.
        assertTrue(PermissionUtil.isForbidden(a, WRITE_EXTERNAL_STORAGE));
        assertEquals("获取权限失败", ShadowToast.getTextOfLatestToast());
    }
}
