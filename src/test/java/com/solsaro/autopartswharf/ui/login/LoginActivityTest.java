/*
 * Exercises the password login screen under Robolectric against the stub server that setUp starts,
 * with a company code and shop name stored first so the screen opens in its shop-bound form. Each
 * test opens the screen with the intent LoginUtil.checkIsLogin builds, then fills phone and
 * password and clicks through the click helper so posted work runs before the next assertion. The
 * tests cover a successful login, the empty and wrong password paths, and the clear, privacy and
 * close buttons.
 */
package com.solsaro.autopartswharf.ui.login;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.solsaro.autopartswharf.TestSupport;
import com.solsaro.autopartswharf.ui.HtmlActivity;
import com.solsaro.autopartswharf.ui.main.MainNewActivity;
import com.solsaro.autopartswharf.util.LoginUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import utils.SharedPreferencesUtil;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // The stub server must be running before any screen is built, or login requests made by
        // the tests would get no answer.
        TestSupport.server();
        // These stored company values are what the first test reads back as the shop name shown on
        // the screen.
        SharedPreferencesUtil.put(app, "CompanyCode", "C001");
        SharedPreferencesUtil.put(app, "CompanyName", "汽配码头示例店");
    }

    private LoginActivity open() {
        // Opens with whatever intent checkIsLogin returns while no user is stored, so the tests
        // follow the app's own routing to this screen.
        Intent intent = LoginUtil.checkIsLogin(app, MainNewActivity.class);
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    private void login(LoginActivity a, String password) {
        a.etPhone.setText("13800000000");
        a.etPassword.setText(password);
        click(a.btnLogin);
    }

    // Runs the debounce's re-enable too, which would be lost when the looper resets.
    private static void click(View v) {
        v.performClick();
        TestSupport.idleFor(0);
    }

    @Test
    public void shopBoundRunLogsInThroughCheckIsLogin() {
        LoginActivity a = open();
        assertEquals("汽配码头示例店", a.tvShopName.getText().toString());
        login(a, "123456");
        // The login answer is handled asynchronously, so the test waits until the screen is
        // finishing instead of asserting at once.
        TestSupport.await(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // User id 1 is the id the stub server answers for this phone and password.
        assertEquals(1L, LoginUtil.getUserId(app));
        // Once a user is stored, checkIsLogin routes straight to the target class, and a freshly
        // opened login screen prefills the last phone number.
        assertEquals(MainNewActivity.class.getName(),
                LoginUtil.checkIsLogin(app, MainNewActivity.class).getComponent().getClassName());
        assertEquals("13800000000", open().etPhone.getText().toString());
    }

    @Test
    public void emptyFieldSendsNothingAndWrongPasswordIsRefused() {
        LoginActivity a = open();
        // An empty password is stopped on the screen itself: the toast asks for a password and no
        // progress dialog is created, so no request goes out.
        login(a, "");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        login(a, "000000");
        // The refusal comes back asynchronously, so the test waits for its toast; afterwards the
        // screen stays open, its dialog is closed and user id 0 shows that nothing was stored.
        TestSupport.await(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0L, LoginUtil.getUserId(app));
    }

    @Test
    public void clearPrivacyAndCloseButtons() {
        LoginActivity a = open();
        a.etPhone.setText("138");
        click(a.ivClose);
        assertEquals("", a.etPhone.getText().toString());
        click(a.tvConceal);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(HtmlActivity.class.getName(), next.getComponent().getClassName());
        // Only the https scheme is checked, so the privacy page address can change without
        // breaking this test.
        assertTrue(next.getStringExtra("url").startsWith("https://"));
        click(a.ibClose);
        assertTrue(a.isFinishing());
    }
}
