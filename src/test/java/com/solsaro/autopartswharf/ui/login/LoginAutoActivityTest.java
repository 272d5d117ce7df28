/*
 * Tests the SMS-code login screen. setUp builds it and clicks the other-way button to switch to
 * the phone-and-code panel; the tests then request a code through the picture check dialog, type
 * the code the stub server issued for that phone and log in. sendCodeRequest types the phone, taps
 * get-code and answers the check dialog, and askCode adds a wait for the toast that ends the
 * request. Other tests cover the phone format rule, the login button enable rule, wrong check and
 * SMS codes, error-status answers, share data read from the clipboard on resume, and the agreement
 * links and one-key panel.
 */
package com.solsaro.autopartswharf.ui.login;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.solsaro.autopartswharf.TestSupport;
import com.solsaro.autopartswharf.ui.HtmlActivity;
import com.solsaro.autopartswharf.ui.main.MainNewActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tenlanes.autopartswharf.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import stubserver.StubServer;
import utils.SharedPreferencesUtil;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginAutoActivityTest {
    /**
     * Kept so tests can read the SMS code the stub server issued for a phone.
     */
    private StubServer server;
    /**
     * The controller is kept so shareCodeFromClipboard can drive pause and resume on the same
     * screen.
     */
    private ActivityController<LoginAutoActivity> ctl;
    private LoginAutoActivity a;

    @Before
    public void setUp() {
        server = TestSupport.server();
        ctl = Robolectric.buildActivity(LoginAutoActivity.class).setup();
        a = ctl.get();
        // Switches from the one-key panel to the phone-code panel, which every test here works on.
        a.btnLoginByOther.performClick();
    }

    private void askCode(String phone) {
        sendCodeRequest(phone);
        // A request ends with a toast whether it succeeds or fails, so the toast is the signal to
        // continue.
        TestSupport.await(() -> ShadowToast.getLatestToast() != null);
    }

    private void sendCodeRequest(String phone) {
        a.etPhone.setText(phone);
        a.tvGetCode.performClick();
        // Tapping get-code with a well-formed phone opens the check dialog, which answerCheckCode
        // fills in and confirms.
        TestSupport.answerCheckCode();
    }

    @Test
    public void smsCodeLoginStartsMainAndStoresUser() {
        assertTrue(a.llPhoneCode.isShown());
        askCode("13800000000");
        // After a successful request the get-code button is disabled and shows a countdown
        // starting at 120 seconds.
        assertFalse(a.tvGetCode.isEnabled());
        assertEquals("120s", a.tvGetCode.getText().toString());
        a.etPhoneCode.setText(server.smsCodeFor("13800000000"));
        a.cbAgreementCode.performClick();
        a.btnLoginCode.performClick();
        TestSupport.await(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent main = shadowOf(a).getNextStartedActivity();
        assertEquals(MainNewActivity.class.getName(), main.getComponent().getClassName());
        assertFalse(main.getBooleanExtra("isNeedBindShop", true));
        // User id 10001 and the mobile are stored from the stub server's login answer.
        assertEquals(10001L, SharedPreferencesUtil.get(a, "UserId", 0L));
        assertEquals("13800000000", SharedPreferencesUtil.get(a, "userMobile", ""));
    }

    @Test
    public void phoneRule() {
        // One number starts with 2 and the other has only ten digits; both fail the format check
        // on the screen, so no check dialog opens.
        for (String phone : new String[]{"23800000000", "1380000000"}) {
            a.etPhone.setText(phone);
            a.tvGetCode.performClick();
            assertEquals("手机号码格式不正确", ShadowToast.getTextOfLatestToast());
            assertNull(ShadowDialog.getLatestDialog());
        }
    }

    @Test
    public void enableRuleAndClearButtons() {
        a.etPhone.setText("13800000001");
        // A five-digit code keeps the login button disabled; six digits with a valid phone enable
        // it, and an invalid phone disables it again.
        a.etPhoneCode.setText("12345");
        assertFalse(a.btnLoginCode.isEnabled());
        a.etPhoneCode.setText("123456");
        assertTrue(a.btnLoginCode.isEnabled());
        a.etPhone.setText("23800000001");
        assertFalse(a.btnLoginCode.isEnabled());
        // The clear icon shows while the phone field has text and hides once the field is cleared.
        assertTrue(a.ivClose.isShown());
        a.ivClose.performClick();
        assertEquals("", a.etPhone.getText().toString());
        assertFalse(a.ivClose.isShown());
    }

    @Test
    public void wrongCheckCodeAndWrongSmsCode() {
        a.etPhone.setText("13755500005");
        a.tvGetCode.performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        TextView in = d.findViewById(R.id.dialog_code_input);
        // A wrong check code leaves the dialog open after 500 ms with its input emptied, and the
        // server issued no SMS code for this phone.
        in.setText("abcd");
        d.findViewById(R.id.dialog_ok).performClick();
        TestSupport.idleFor(500);
        assertTrue(d.isShowing());
        assertEquals("", in.getText().toString());
        assertNull(server.smsCodeFor("13755500005"));
        a.etPhoneCode.setText("000000");
        // The code login click opens a dialog, whose ok button is pressed; the unissued code
        // 000000 is then refused with a toast and no screen starts.
        a.btnLoginCode.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
        TestSupport.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void countdownOnlyOn10001() {
        // The server refuses this phone with an error toast, and the get-code button stays enabled
        // with its original label, so no countdown runs.
        askCode("1380000000a");
        assertEquals("手机号或签名错误", ShadowToast.getTextOfLatestToast());
        assertTrue(a.tvGetCode.isEnabled());
        assertEquals("获取验证码", a.tvGetCode.getText().toString());
    }

    @Test
    public void errorStatusAnswersKeepTheScreen() throws Exception {
        // Code request, code login and WeChat login each run inside withErrorStatus; afterwards no
        // screen was started, no toast shown and the screen is not finishing.
        TestSupport.withErrorStatus(() -> sendCodeRequest("13800000000"));
        assertTrue(a.tvGetCode.isEnabled());
        TestSupport.withErrorStatus(() -> {
            a.etPhoneCode.setText("123456");
            a.cbAgreementCode.setChecked(true);
            a.btnLoginCode.performClick();
        });
        TestSupport.withErrorStatus(() -> {
            a.ivLoginWeixin.performClick();
            // The WeChat answer is played through the WeChat test's helper, which delivers it to
            // the WeChat entry activity.
            LoginWechatActivityTest.wechatAnswers("bound", BaseResp.ErrCode.ERR_OK);
        });
        assertNull(shadowOf(a).getNextStartedActivity());
        assertNull(ShadowToast.getLatestToast());
        assertFalse(a.isFinishing());
    }

    @Test
    public void shareCodeFromClipboard() {
        ClipboardManager cm = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip is Base64 of a JSON object carrying a share code, open id and nick name;
        // pausing and resuming makes the screen read the clipboard again.
        cm.setPrimaryClip(ClipData.newPlainText("", utils.Base64Util.encode("{\"shareCode\":\"S1\",\"openId\":\"O1\",\"nickName\":\"N1\"}")));
        ctl.pause().resume();
        TestSupport.idleFor(100);
        assertEquals("S1", ReflectionHelpers.getField(a, "shareCode"));
        assertEquals("O1", ReflectionHelpers.getField(a, "openId"));
        assertEquals("N1", ReflectionHelpers.getField(a, "nickName"));
        // Text that is not Base64, and an empty clip, leave the values read earlier in place.
        for (String bad : new String[]{"not base64!", ""}) {
            cm.setPrimaryClip(ClipData.newPlainText("", bad));
            ctl.pause().resume();
            TestSupport.idleFor(100);
            assertEquals("S1", ReflectionHelpers.getField(a, "shareCode"));
        }
    }

    @Test
    public void oneKeyPanelAndLinks() {
        // Without the isShowOneKey extra, the link back to one-key login stays hidden.
        assertFalse(a.tvGotoOnekeyLogin.isShown());
        Spanned auto = (Spanned) a.tvLoginAgreement.getText();
        assertTrue(auto.toString().startsWith("我已阅读并同意《中国移动认证服务条款》"));
        // The one-key agreement text carries three clickable links.
        assertEquals(3, auto.getSpans(0, auto.length(), ClickableSpan.class).length);
        Spanned s = (Spanned) a.tvLoginAgreementCode.getText();
        // The second link of the code-login agreement opens HtmlActivity.
        s.getSpans(0, s.length(), ClickableSpan.class)[1].onClick(a.tvLoginAgreementCode);
        assertEquals(HtmlActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // The one-key login button opens a dialog; confirming it starts MainNewActivity in this
        // test.
        a.btnLogin.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
        assertEquals(MainNewActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        LoginAutoActivity b = Robolectric.buildActivity(LoginAutoActivity.class,
                new Intent().putExtra("isShowOneKey", true)).setup().get();
        b.tvGotoOnekeyLogin.performClick();
        assertEquals(LoginEmpyActivity.class.getName(), shadowOf(b).getNextStartedActivity().getComponent().getClassName());
        assertFalse(b.isFinishing());
        TestSupport.idleFor(1000);
        assertTrue(b.isFinishing());
    }
}
