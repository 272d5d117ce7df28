package com.solsaro.autopartswharf.ui;

import android.app.Dialog;

import com.solsaro.autopartswharf.TestSupport;
import com.solsaro.autopartswharf.widget.NormalShowDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void setUp() {
        TestSupport.server();
    }

    @Test
    public void launchShowsConsentDialog() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof NormalShowDialog);
        assertTrue(dialog.isShowing());
    }
}
