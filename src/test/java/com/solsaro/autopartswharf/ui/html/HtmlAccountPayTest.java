/*
 * Drives the account, binding, payment and sharing bridge methods of an HtmlCurrencyActivity page
 * under Robolectric. Each test checks what a call leaves behind: saved preferences, started
 * intents, dialogs, toasts and the script sent back to the page. setUp starts the test server and
 * opens MainNewActivity. open replaces both the activity field and its Page wrapper, so later
 * calls through call or page act on the newest activity. Results are read from Robolectric
 * shadows: the next started intent, the latest dialog or toast, and the last script the Page
 * recorded.
 */
package com.solsaro.autopartswharf.ui.html;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.solsaro.autopartswharf.Page;
import com.solsaro.autopartswharf.TestSupport;
import com.solsaro.autopartswharf.ui.chatim.MyChatActivity;
import com.solsaro.autopartswharf.ui.chatim.MyChatGroupActivity;
import com.solsaro.autopartswharf.ui.decoding.SharePayImageActivity;
import com.solsaro.autopartswharf.ui.login.BindShopActivity;
import com.solsaro.autopartswharf.ui.main.MainNewActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tenlanes.autopartswharf.R;
import com.tenlanes.autopartswharf.wxapi.WXEntryActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import common.LogoutRecord;
import utils.SharedPreferencesUtil;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HtmlAccountPayTest {
    /**
     * The activity under test, reassigned by open together with page so the two always refer to
     * the same screen.
     */
    private HtmlCurrencyActivity a;
    private Page page;

    @Before
    public void setUp() {
        TestSupport.server();
        open(MainNewActivity.class, new Intent());
    }

    private void open(Class<? extends HtmlCurrencyActivity> c, Intent in) {
        a = Robolectric.buildActivity(c, in).setup().get();
        page = new Page(a);
    }

    private Object pref(String key, Object def) {
        return SharedPreferencesUtil.get(a, key, def);
    }

    /**
     * Invokes a bridge method with a JSON argument, then pops the next started intent. The result
     * is null when the call started nothing, which the Alipay case without an installed handler
     * relies on.
     */
    private Intent call(String method, String json) throws Exception {
        page.call(method, new JSONObject(json));
        return shadowOf(a).getNextStartedActivity();
    }

    /**
     * Checks that the intent targets class c, starts that activity from it and reads one TextView,
     * so a test can see what the opened screen shows from its extras.
     */
    private String show(Class<? extends Activity> c, Intent in, int id) {
        assertEquals(c.getName(), in.getComponent().getClassName());
        return ((TextView) Robolectric.buildActivity(c, in).setup().get().findViewById(id)).getText().toString();
    }

    private String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    @Test
    public void startLoginLogsOut() {
        // Seeds a logged-in state so the test can see onStartLogin reset Token to an empty string
        // and UserId to 0.
        SharedPreferencesUtil.put(a, "Token", "t");
        SharedPreferencesUtil.put(a, "UserId", 7L);
        // Static state shared by every test in the JVM, so it is reset here before the logout is
        // triggered.
        LogoutRecord.lastLogoutTime = 0;
        // The string argument is also the message of the alert dialog checked at the end.
        page.call("onStartLogin", "登录已过期");
        assertTrue(page.lastScript().contains("\"method\":\"resetPageData\""));
        assertEquals("", pref("Token", "x"));
        assertEquals(0L, pref("UserId", 1L));
        Intent main = shadowOf(a).getNextStartedActivity();
        assertEquals(MainNewActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("logoutaccount", main.getStringExtra("action"));
        assertEquals("登录已过期", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    @Test
    public void bindShopNeedsBothTokensThenUserInfo() throws Exception {
        // The first open makes MainNewActivity start BindShopActivity because of isNeedBindShop;
        // that started intent is then used to open the bind screen itself.
        open(MainNewActivity.class, new Intent().putExtra("isNeedBindShop", true));
        open(BindShopActivity.class, shadowOf(a).getNextStartedActivity());
        // Left without its closing brace so each call below can finish it, first without and then
        // with lsToken.
        String user = "{epcToken:'e',epcUserLogin:{userId:9}";
        // With only epcToken the screen must stay open and store no Token.
        call("onBindShopSuccess", user + "}");
        assertFalse(a.isFinishing());
        assertEquals("", pref("Token", ""));
        // With both tokens the screen sets RESULT_OK, finishes, and stores user id 9 and the
        // lsToken.
        call("onBindShopSuccess", user + ",lsToken:'l'}");
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());
        assertEquals(9L, pref("UserId", 0L));
        assertEquals("l", pref("LsToken", ""));

        // nickName is empty; the asserts cover epcName, wxImage and wxId, which land in
        // CompanyName, WxImage and OpenId, and the isLastWechatLogin flag.
        call("updateUserInfo", "{epcName:'S',nickName:'',wxImage:'i',wxId:'w'}");
        assertEquals("S", pref("CompanyName", ""));
        assertEquals("i", pref("WxImage", ""));
        assertEquals("w", pref("OpenId", ""));
        assertEquals(true, pref("isLastWechatLogin", false));
    }

    /**
     * Starts the bind with callback cb and feeds a hand-built WeChat auth response to
     * WXEntryActivity. It then idles with TestSupport.idleFor(0) before the page is read.
     */
    private void wechatAnswers(String code, int errCode) {
        page.call("onClickBindWX", null, "cb");
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        resp.errCode = errCode;
        Robolectric.buildActivity(WXEntryActivity.class).setup().get().onResp(resp);
        TestSupport.idleFor(0);
    }

    @Test
    public void bindWechatAnswersCodeOrToasts() {
        // errCode 0 sends the code back as a JSON string inside window.cb; errCode -2 gets the
        // failure toast and the code does not reach the page.
        wechatAnswers("c1", 0);
        assertEquals("window.cb(\"{\\\"code\\\":\\\"c1\\\"}\")", page.lastScript());
        wechatAnswers("c2", -2);
        assertEquals("微信绑定失败", ShadowToast.getTextOfLatestToast());
        assertFalse(page.lastScript().contains("c2"));
    }

    @Test
    public void facCheckRules() throws Exception {
        // Three cases: empty systemType answers true, epc with an empty facList answers false, and
        // epc with a non-empty list answers true.
        String[] facList = {"", "", "[{}]"};
        for (int i = 0; i < 3; i++) {
            SharedPreferencesUtil.put(a, "systemType", i == 0 ? "" : "epc");
            SharedPreferencesUtil.put(a, "facList", facList[i]);
            page.call("checkBuyCarFac", null, "cb");
            // (i != 1) prints as true or false, giving window.cb("true") for cases 0 and 2 and
            // window.cb("false") for case 1.
            assertEquals("window.cb(\"" + (i != 1) + "\")", page.lastScript());
        }
        // the licence server's check is asked and refuses: no notice
        SharedPreferencesUtil.put(a, "Token", "t");
        // Counts dialogs before the call so the final check only concerns dialogs added by it.
        int shown = ShadowDialog.getShownDialogs().size();
        page.call("onServiceBuySuccess", null);
        // Waits up to 500 × 10 ms, about 5 s, for the reply to queue work on the main looper; if
        // nothing arrives the next assert fails with "no answer".
        for (int i = 0; i < 500 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            Thread.sleep(10);
        }
        assertFalse("no answer", shadowOf(Looper.getMainLooper()).isIdle());
        // Runs the queued work; the refusing answer must add no dialog.
        TestSupport.idleFor(0);
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void payToastsAndAlipayIntent() throws Exception {
        // With no WeChat or Alipay handler registered in the package manager, both payTypes only
        // toast and start nothing.
        call("onClickBeanPay", "{payType:0,payNo:'n1',actualPrice:'9.9'}");
        assertEquals("请安装微信", ShadowToast.getTextOfLatestToast());
        assertNull(call("onClickBeanPay", "{payType:1,payNo:'n1',actualPrice:'9.9'}"));
        assertEquals("请安装支付宝", ShadowToast.getTextOfLatestToast());

        // Registers an activity for ACTION_VIEW on the alipays scheme so the Alipay branch finds a
        // handler and starts its intent.
        IntentFilter f = new IntentFilter(Intent.ACTION_VIEW);
        f.addCategory(Intent.CATEGORY_DEFAULT);
        f.addDataScheme("alipays");
        ComponentName ali = new ComponentName("com.eg.android.AlipayGphone", "Ali");
        shadowOf(a.getPackageManager()).addActivityIfNotPresent(ali);
        shadowOf(a.getPackageManager()).addIntentFilterForActivity(ali, f);
        // businessType 1 builds the key from JSON holding order_no and goods_name; the URI is
        // decoded before the prefix is compared.
        String uri = Uri.decode(call("onClickBeanPay", "{payType:1,businessType:1,payNo:'n1',actualPrice:'9.9'}").getDataString());
        assertTrue(uri, uri.startsWith("alipays://platformapi/startapp?appId=ALIPAY_APP_ID&page=pages/pay/index?form=wharf&canBack=1&key={"));
        assertTrue(uri.contains("\"order_no\":\"n1\"") && uri.contains("\"goods_name\":\"buyPackage\""));
        // businessType 2 passes params through unchanged as the key, with form=wharfOrder.
        uri = Uri.decode(call("onClickBeanPay", "{payType:1,businessType:2,params:'p'}").getDataString());
        assertTrue(uri.endsWith("form=wharfOrder&canBack=1&key=p"));
    }

    @Test
    public void chatByTypeAndOtherPages() throws Exception {
        // type 0 opens MyChatActivity and type 1 opens MyChatGroupActivity, each with the id in
        // its title.
        assertEquals("会话 u1", show(MyChatActivity.class, call("onChat", "{id:'u1',type:0}"), R.id.tv_form_title));
        assertEquals("群聊 g1", show(MyChatGroupActivity.class, call("onChat", "{id:'g1',type:1}"), R.id.tv_form_title));
        assertEquals("pp", show(SharePayImageActivity.class, call("onPaymentOnBehalf", "{params:'pp'}"), R.id.tv_form_content));
        page.call("onCallPhone", "10086");
        Intent dial = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:10086", dial.getDataString());

        // The share call has no assert of its own; it only has to run without throwing before the
        // follow calls.
        call("onClickSharePage", "{shareType:'friend',shareUrl:'u',shareTitle:'t'}");
        page.call("onClickWeChatFollow", "gzh");
        assertEquals("已复制公众号", ShadowToast.getTextOfLatestToast());
        assertEquals("gzh", ((ClipboardManager) a.getSystemService(Activity.CLIPBOARD_SERVICE)).getText().toString());
        // checkActivities(true) makes starting an unresolvable activity fail, which turns the
        // second follow call into the not-installed toast instead of the copy.
        shadowOf(a.getApplication()).checkActivities(true); // WeChat's launcher is not there
        page.call("onClickWeChatFollow", "gzh");
        assertEquals("微信未安装", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void updateDialogAndImageCode() throws Exception {
        // The dialog shows updateInfo as its content and newVersion in its title; OK opens
        // downloadUrl and closes the dialog.
        call("onClickUpdateApp", "{newVersion:'2.0',updateInfo:'notes',downloadUrl:'https://dl.example/a.apk'}");
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("notes", text(d, R.id.dialog_content));
        assertTrue(text(d, R.id.dialog_title).contains("2.0"));
        d.findViewById(R.id.dialog_ok).performClick();
        assertEquals("https://dl.example/a.apk", shadowOf(a).getNextStartedActivity().getDataString());
        assertFalse(d.isShowing());

        // Clicking OK with input "x" must send nothing yet, so lastScript stays the same. Only
        // after TestSupport.answerCheckCode does cb get true and the dialog close.
        page.call("showImgVerificationCode", null, "cb");
        d = ShadowDialog.getLatestDialog();
        String script = page.lastScript();
        ((TextView) d.findViewById(R.id.dialog_code_input)).setText("x");
        d.findViewById(R.id.dialog_ok).performClick();
        assertEquals(script, page.lastScript());
        TestSupport.answerCheckCode();
        assertEquals("window.cb(\"true\")", page.lastScript());
        assertFalse(d.isShowing());
    }
}
