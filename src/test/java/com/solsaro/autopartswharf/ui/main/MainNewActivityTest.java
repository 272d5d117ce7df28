/*
 * Robolectric tests of two ways into MainNewActivity. In the first, a user already stored in
 * preferences goes from SplashActivity to the main screen, whose web view opens the stub server's
 * home route. In the second, a start with isNeedBindShop set goes to BindShopActivity first, and
 * the index and action extras are kept as JSON in a params extra.
 */
package com.solsaro.autopartswharf.ui.main;

import android.content.Context;
import android.content.Intent;

import com.solsaro.autopartswharf.Page;
import com.solsaro.autopartswharf.TestSupport;
import com.solsaro.autopartswharf.ui.SplashActivity;
import com.solsaro.autopartswharf.ui.login.BindShopActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import utils.SharedPreferencesUtil;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainNewActivityTest {

    @Before
    public void setUp() {
        // Runs before each test, ahead of any activity being built; the home-page test later
        // compares the loaded URL against this server's base URL.
        TestSupport.server();
    }

    @Test
    public void storedUserStartsOnHomePage() {
        Context c = RuntimeEnvironment.getApplication();
        // These three preference values are the state under which the test expects SplashActivity
        // to hand over to MainNewActivity.
        SharedPreferencesUtil.put(c, "epcPrivacy", false);
        SharedPreferencesUtil.put(c, "1.0.0", false);
        SharedPreferencesUtil.put(c, "UserId", 5L);
        SplashActivity s = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Moves the main looper 2000 ms ahead so that whatever the splash screen posts within that
        // time runs before its started intent is read.
        TestSupport.idleFor(2000);
        Intent in = shadowOf(s).getNextStartedActivity();
        assertEquals(MainNewActivity.class.getName(), in.getComponent().getClassName());
        // Built with the splash screen's own intent, so MainNewActivity sees the extras that the
        // real hand-off carries.
        MainNewActivity m = Robolectric.buildActivity(MainNewActivity.class, in).setup().get();
        Page page = new Page(m);
        assertEquals(TestSupport.server().getBaseUrl() + "/#/main/home", page.shadow().getLastLoadedUrl());
        // After the page reports loaded, the last script run in the web view must mention
        // refreshNavHeight.
        page.load();
        assertTrue(page.lastScript().contains("refreshNavHeight"));
    }

    @Test
    public void bindShopFirstWhenNeeded() {
        MainNewActivity m = Robolectric.buildActivity(MainNewActivity.class, new Intent()
                .putExtra("isNeedBindShop", true).putExtra("index", 2).putExtra("action", "x")).setup().get();
        // The activity folds the index and action extras into one JSON string in its own intent's
        // params extra, and then leaves for BindShopActivity.
        String params = m.getIntent().getStringExtra("params");
        assertTrue(params.contains("\"index\":2") && params.contains("\"action\":\"x\""));
        assertEquals(BindShopActivity.class.getName(), shadowOf(m).getNextStartedActivity().getComponent().getClassName());
    }
}
