/*
 * Checks where the guide pages lead. tap sets the flags that make the splash open
 * SplashGuideActivity after its two-second wait, checks the guide has three pages, moves to the
 * given page and clicks its view; the guide then finishes with no dialog showing and starts the
 * expected login screen. The three taps run in order because what is set between them changes the
 * target: first LoginAutoActivity, then with a ready SIM and number LoginEmpyActivity, then with
 * isLastWechatLogin set LoginWechatActivity.
 */
package com.solsaro.autopartswharf.ui.login;

import android.app.*;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;

import com.solsaro.autopartswharf.TestSupport;
import com.solsaro.autopartswharf.ui.SplashActivity;
import com.tenlanes.autopartswharf.R;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import static utils.SharedPreferencesUtil.*;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashGuideActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private void tap(int page, Class<?> next) {
        TestSupport.server();
        put(app, "epcPrivacy", false);
        put(app, "1.0.0", true);
        Activity s = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TestSupport.idleFor(2000);
        Activity g = Robolectric.buildActivity(SplashGuideActivity.class, shadowOf(s).getNextStartedActivity()).setup().get();
        ViewPager p = g.findViewById(R.id.view_pager_guide);
        assertEquals(3, p.getAdapter().getCount());
        // The page is switched without animation, and the looper is idled so the pager lays out
        // the new page before it is clicked.
        p.setCurrentItem(page, false);
        TestSupport.idleFor(0);
        p.getChildAt(page == 0 ? 0 : p.getChildCount() - 1).performClick();
        assertTrue(g.isFinishing() && !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(next.getName(), shadowOf(g).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void guideTapGoesToLogin() {
        tap(2, LoginAutoActivity.class);
        ShadowTelephonyManager tm = shadowOf(app.getSystemService(TelephonyManager.class));
        tm.setSimState(TelephonyManager.SIM_STATE_READY);
        tm.setLine1Number("13800138000");
        tap(0, LoginEmpyActivity.class);
        put(app, "isLastWechatLogin", true);
        tap(2, LoginWechatActivity.class);
    }
}
