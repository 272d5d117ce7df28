/*
 * Tests the screen that binds a phone number to a WeChat account named by the openId and unionId
 * extras. The bind helper requests a code through the check dialog, waits for the 60-second
 * countdown, types the code the stub server issued and submits; the WeChat test reuses it for its
 * unbound-user path. Tests cover a successful bind that stores user 10002 and opens main, an
 * error-status code request, and the phone and code rules.
 */
package com.solsaro.autopartswharf.ui.login;

import android.content.Intent;

import com.solsaro.autopartswharf.TestSupport;
import com.solsaro.autopartswharf.ui.main.MainNewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import utils.SharedPreferencesUtil;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginBindPhoneActivityTest {
    private LoginBindPhoneActivity b;

    @Before
    public void setUp() {
        TestSupport.server();
        Intent in = new Intent().putExtra("openId", "openid_bound").putExtra("unionId", "unionid_bound");
        b = Robolectric.buildActivity(LoginBindPhoneActivity.class, in).setup().get();
    }

    /** Asks the SMS code for phone through the check dialog, types it in and binds. */
    static void bind(LoginBindPhoneActivity b, String phone) {
        askCode(b, phone);
        // The 60s label appears only after a successful code request, so it also signals that the
        // server has issued a code for this phone.
        TestSupport.await(() -> "60s".equals(b.tvGetCode.getText().toString()));
        b.etPhoneCode.setText(TestSupport.server().smsCodeFor(phone));
        b.btnLoginCode.performClick();
    }

    private static void askCode(LoginBindPhoneActivity b, String phone) {
        b.etPhone.setText(phone);
        b.tvGetCode.performClick();
        TestSupport.answerCheckCode();
    }

    @Test
    public void bindWithShopStoresUserAndStartsMain() {
        assertEquals("手机号绑定", b.titleNameText.getText().toString());
        bind(b, "13700000000");
        TestSupport.await(() -> shadowOf(b).peekNextStartedActivity() != null);
        Intent main = shadowOf(b).getNextStartedActivity();
        assertEquals(MainNewActivity.class.getName(), main.getComponent().getClassName());
        assertFalse(main.getBooleanExtra("isNeedBindShop", true));
        assertEquals(10002L, SharedPreferencesUtil.get(b, "UserId", 0L));
        assertTrue(b.isFinishing());
    }

    @Test
    public void codeRequestErrorStatusKeepsTheScreen() throws Exception {
        // Under withErrorStatus the code request leaves the get-code button enabled and the screen
        // open.
        TestSupport.withErrorStatus(() -> askCode(b, "13700000000"));
        assertTrue(b.tvGetCode.isEnabled());
        assertFalse(b.isFinishing());
    }

    @Test
    public void rules() {
        // A ten-digit number starting with 2 fails the format check on the screen, so no check
        // dialog is created.
        b.etPhone.setText("2371111222");
        b.tvGetCode.performClick();
        assertEquals("手机号码格式不正确", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        // The login button needs a valid phone and a six-digit code: 000000 alone leaves it
        // disabled, a valid phone enables it, and seven digits disable it again.
        b.etPhoneCode.setText("000000");
        assertFalse(b.btnLoginCode.isEnabled());
        b.etPhone.setText("13722223333");
        assertTrue(b.btnLoginCode.isEnabled());
        b.etPhoneCode.setText("0000000");
        assertFalse(b.btnLoginCode.isEnabled());
        b.etPhoneCode.setText("000000");
        b.btnLoginCode.performClick();
        // The unissued code is refused with a toast while the screen stays open; only the back
        // button finishes it.
        TestSupport.await(() -> ShadowToast.getLatestToast() != null && "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(b.isFinishing());
        b.backBtn.performClick();
        assertTrue(b.isFinishing());
    }
}
