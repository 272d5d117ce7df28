/*
 * Tests the one-key login page that LoginEmpyActivity shows in a dialog, with the SIM faked
 * through the TelephonyManager shadow. setUp starts the stub server and sets two flags false; with
 * the second one false the splash leads to a login screen, unlike SplashGuideActivityTest, which
 * sets it true to reach the guide. find searches the view tree depth-first for the first view of a
 * type, page returns the latest dialog's decor view, and tapLogin ticks the page checkbox and
 * clicks the one-key login button. Tests cover login to main, a refused number, an error-status
 * login, operator labels and the close, back and other-way controls.
 */
package com.solsaro.autopartswharf.ui.login;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.solsaro.autopartswharf.TestSupport;
import com.solsaro.autopartswharf.ui.SplashActivity;
import com.solsaro.autopartswharf.ui.main.MainNewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;

import utils.SharedPreferencesUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginEmpyCarrierTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestSupport.server();
        SharedPreferencesUtil.put(app, "epcPrivacy", false);
        SharedPreferencesUtil.put(app, "1.0.0", false);
    }

    private void sim(String number, String operator) {
        // A ready SIM with a number and operator code; the page reads the operator to choose its
        // label and logs in with the number.
        TelephonyManager tm = (TelephonyManager) app.getSystemService(TelephonyManager.class);
        shadowOf(tm).setSimState(TelephonyManager.SIM_STATE_READY);
        shadowOf(tm).setLine1Number(number);
        shadowOf(tm).setSimOperator(operator);
    }

    /** Splash -> next screen started after the 2 s wait. */
    private Intent fromSplash() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash starts its next screen only after a two-second wait, so the clock is moved on
        // that far first.
        TestSupport.idleFor(2000);
        return shadowOf(splash).getNextStartedActivity();
    }

    private Activity empy() {
        return Robolectric.buildActivity(LoginEmpyActivity.class).setup().get();
    }

    private static <T extends View> T find(View v, Class<T> type) {
        // The view itself is tested before its children, so a matching root is returned at once;
        // null means no view of that type exists in the tree.
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        // For a view that is not a ViewGroup the loop condition fails at once and the search ends
        // there.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T t = find(((ViewGroup) v).getChildAt(i), type);
            if (t != null) {
                return t;
            }
        }
        return null;
    }

    private static View page() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    private static void tapLogin() {
        // Ticks the first checkbox found on the page, then clicks the first view whose text
        // contains the one-key login label, as findViewsWithText matches by containment, ignoring
        // case.
        find(page(), CheckBox.class).setChecked(true);
        ArrayList<View> login = new ArrayList<>();
        page().findViewsWithText(login, "本机号码一键登录", View.FIND_VIEWS_WITH_TEXT);
        login.get(0).performClick();
    }

    @Test
    public void simNumberLogsInToMain() {
        // Operator 46000 gives the label asserted below for this case.
        sim("13812345678", "46000");
        Intent next = fromSplash();
        assertEquals(LoginEmpyActivity.class.getName(), next.getComponent().getClassName());
        Activity a = Robolectric.buildActivity(LoginEmpyActivity.class, next).setup().get();
        TextView label = page().findViewById(com.rich.oauth.R.id.cmcc_ouath_state_text);
        assertEquals("中国移动提供认证服务", label.getText().toString());
        tapLogin();
        TestSupport.await(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent main = shadowOf(a).getNextStartedActivity();
        assertEquals(MainNewActivity.class.getName(), main.getComponent().getClassName());
        // One-key login opens main with isNeedBindShop true and stores the SIM number as the
        // user's mobile.
        assertTrue(main.getBooleanExtra("isNeedBindShop", false));
        assertTrue(a.isFinishing());
        assertEquals("13812345678", SharedPreferencesUtil.get(app, "userMobile", ""));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void refusedNumberClosesPage() {
        // With number 10086 the login is refused: the page dialog closes, the activity stays and
        // no mobile is stored.
        sim("10086", "46000");
        Activity a = empy();
        Dialog d = ShadowDialog.getLatestDialog();
        tapLogin();
        TestSupport.await(() -> !d.isShowing());
        assertFalse(a.isFinishing());
        assertEquals("", SharedPreferencesUtil.get(app, "userMobile", ""));
    }

    @Test
    public void loginErrorStatusKeepsPage() throws Exception {
        sim("13812345678", "46000");
        Activity a = empy();
        // codeLogin is private, so it is called by reflection with the phone; under the error
        // status no screen starts and the activity stays.
        TestSupport.withErrorStatus(() -> ReflectionHelpers.callInstanceMethod(a, "codeLogin",
                ReflectionHelpers.ClassParameter.from(String.class, "13812345678")));
        assertNull(shadowOf(a).getNextStartedActivity());
        assertFalse(a.isFinishing());
    }

    @Test
    public void operatorLabels() {
        // Each pair is an operator code and the label it should produce; 31026 gets an empty
        // label.
        String[][] cases = {{"46001", "中国联通提供认证服务"}, {"46011", "中国电信提供认证服务"}, {"31026", ""}};
        for (String[] c : cases) {
            sim("13812345678", c[0]);
            empy();
            TextView label = page().findViewById(com.rich.oauth.R.id.cmcc_ouath_state_text);
            assertEquals(c[1], label.getText().toString());
        }
    }

    @Test
    public void pageCloseBackAndOtherWay() {
        sim("13812345678", "46000");
        Activity a = empy();
        // The return arrow only closes the dialog; back on the dialog finishes the activity once
        // the looper runs; the other-way link starts LoginAutoActivity with isShowOneKey true and
        // finishes.
        page().findViewById(com.rich.oauth.R.id.cmcc_ouath_navi_return).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(a.isFinishing());
        a = empy();
        ShadowDialog.getLatestDialog().onBackPressed();
        // Back on the dialog leads to work posted to the looper, so it is run before checking that
        // the activity finishes.
        TestSupport.idleFor(1);
        assertTrue(a.isFinishing());
        a = empy();
        page().findViewById(com.rich.oauth.R.id.cmcc_ouath_other_way).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(LoginAutoActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isShowOneKey", false));
        assertTrue(a.isFinishing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
