/*
 * Tests WeChat login. The screen sends an auth request, and wechatAnswers plays WeChat's reply by
 * building WXEntryActivity and passing it a SendAuth.Resp with the given code and error code. With
 * code "bound" the login goes straight to main; with "new1" and "new2" it first starts the phone
 * bind screen for result, and the bind's OK result then leads to main with isNeedBindShop true.
 * The tests also cover the WeChat buttons on LoginAutoActivity and LoginEmpyActivity, the
 * phone-login link with and without a SIM, the agreement links and a denied auth.
 */
package com.solsaro.autopartswharf.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;

import com.solsaro.autopartswharf.TestSupport;
import com.solsaro.autopartswharf.ui.main.MainNewActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tenlanes.autopartswharf.R;
import com.tenlanes.autopartswharf.wxapi.WXEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import utils.SharedPreferencesUtil;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginWechatActivityTest {
    private LoginWechatActivity a;

    @Before
    public void setUp() {
        TestSupport.server();
        a = Robolectric.buildActivity(LoginWechatActivity.class).setup().get();
    }

    /** WeChat's answer, delivered as WeChat does: to WXEntryActivity. */
    static void wechatAnswers(String code, int errCode) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        resp.errCode = errCode;
        WXEntryActivity wx = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        wx.onResp(resp);
        // The entry activity finishes once it has passed the answer on.
        assertTrue(wx.isFinishing());
    }

    private Intent next() {
        // The next screen starts after an asynchronous answer, so this waits until one is started
        // before taking it.
        TestSupport.await(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void boundUserLogsInToMain() {
        a.llLoginWechat.performClick();
        // Here the agreement box is left unticked and a dialog is confirmed before the answer; the
        // next test ticks the box first and confirms no dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
        wechatAnswers("bound", BaseResp.ErrCode.ERR_OK);
        Intent main = next();
        assertEquals(MainNewActivity.class.getName(), main.getComponent().getClassName());
        assertFalse(main.getBooleanExtra("isNeedBindShop", true));
        assertEquals("13700000000", SharedPreferencesUtil.get(a, "userMobile", ""));
        // The WeChat screen remembers WeChat as the last login way; SplashGuideActivityTest sets
        // the same flag to make the guide lead to this screen.
        assertEquals(true, SharedPreferencesUtil.get(a, "isLastWechatLogin", false));
    }

    @Test
    public void unboundUserBindsPhoneThenMain() {
        a.cbAgreement.setChecked(true);
        a.llLoginWechat.performClick();
        wechatAnswers("new1", BaseResp.ErrCode.ERR_OK);
        next();
        ShadowActivity.IntentForResult bind = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(100, bind.requestCode);
        // The stub derives the ids from the code, so code new1 yields unionId unionid_new1.
        assertEquals("unionid_new1", bind.intent.getStringExtra("unionId"));
        LoginBindPhoneActivity b = Robolectric.buildActivity(LoginBindPhoneActivity.class, bind.intent).setup().get();
        LoginBindPhoneActivityTest.bind(b, "13711112222");
        TestSupport.await(b::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(b).getResultCode());
        // Hands the bind screen's OK result back to the WeChat screen, which then starts main.
        shadowOf(a).receiveResult(bind.intent, Activity.RESULT_OK, null);
        assertTrue(next().getBooleanExtra("isNeedBindShop", false));
    }

    @Test
    public void siblingScreensWechatButtons() {
        LoginAutoActivity auto = Robolectric.buildActivity(LoginAutoActivity.class).setup().get();
        auto.cbAgreementCode.setChecked(true);
        auto.ivLoginWeixin.performClick();
        wechatAnswers("bound", BaseResp.ErrCode.ERR_OK);
        TestSupport.await(() -> shadowOf(auto).peekNextStartedActivity() != null);
        assertFalse(shadowOf(auto).getNextStartedActivity().getBooleanExtra("isNeedBindShop", true));

        LoginEmpyActivity empy = Robolectric.buildActivity(LoginEmpyActivity.class).setup().get();
        // On the one-key page the WeChat button sits in the page dialog, so it is looked up there
        // rather than on the activity.
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_login_weixin).performClick();
        wechatAnswers("new2", BaseResp.ErrCode.ERR_OK);
        TestSupport.await(() -> shadowOf(empy).peekNextStartedActivity() != null);
        ShadowActivity.IntentForResult bind = shadowOf(empy).getNextStartedActivityForResult();
        assertEquals("openid_new2", bind.intent.getStringExtra("openId"));
        shadowOf(empy).receiveResult(bind.intent, Activity.RESULT_OK, null);
        assertTrue(shadowOf(empy).getNextStartedActivity().getBooleanExtra("isNeedBindShop", false));
    }

    @Test
    public void phoneLinkAndAgreementLinks() {
        a.tvLoginPhone.performClick(); // no SIM: pre-login fails
        assertEquals(LoginAutoActivity.class.getName(), next().getComponent().getClassName());
        assertFalse(a.isFinishing());
        // The screen finishes about one second after starting LoginAutoActivity, not at once.
        TestSupport.idleFor(1000);
        assertTrue(a.isFinishing());
        Spanned text = (Spanned) a.tvLoginAgreementCode.getText();
        text.getSpans(0, text.length(), ClickableSpan.class)[1].onClick(a.tvLoginAgreementCode);
        // The second agreement link opens a page titled 隐私权限.
        assertEquals("隐私权限", next().getStringExtra("title"));

        // With a ready SIM and a number, a new screen sends the phone link to the one-key page and
        // finishes at once.
        TelephonyManager tm = a.getSystemService(TelephonyManager.class);
        shadowOf(tm).setSimState(TelephonyManager.SIM_STATE_READY);
        shadowOf(tm).setLine1Number("13700000000");
        a = Robolectric.buildActivity(LoginWechatActivity.class).setup().get();
        a.tvLoginPhone.performClick();
        assertEquals(LoginEmpyActivity.class.getName(), next().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void refusedAuthDoesNothing() throws InterruptedException {
        a.cbAgreement.setChecked(true);
        a.llLoginWechat.performClick();
        wechatAnswers("bound", BaseResp.ErrCode.ERR_AUTH_DENIED);
        // A real sleep lets any background answer arrive before the looper is idled; a denied auth
        // must still start nothing.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(a).peekNextStartedActivity());
    }
}
