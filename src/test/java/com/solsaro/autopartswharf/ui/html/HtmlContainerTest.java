/*
 * Checks the container behaviour of HtmlCurrencyActivity: how intent extras shape the loaded URL,
 * title bar, right buttons and back handling, and which scripts tell the page about events. open
 * starts the test server, builds the activity from an intent and keeps a new Page, replacing both
 * fields. sent parses the last script's JSON argument into its method name and first data item,
 * which most asserts compare. Child pages are played by building a second activity from the
 * started intent and handing its result back with receiveResult.
 */
package com.solsaro.autopartswharf.ui.html;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebResourceRequest;

import com.solsaro.autopartswharf.Page;
import com.solsaro.autopartswharf.TestSupport;
import com.solsaro.autopartswharf.ui.main.MainNewActivity;
import com.solsaro.autopartswharf.widget.MainShowGuideDialog;
import com.tenlanes.autopartswharf.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;

import utils.Base64Util;
import utils.SharedPreferencesUtil;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HtmlContainerTest {
    private HtmlCurrencyActivity a;
    private Page page;

    private Page open(Intent in) {
        TestSupport.server();
        a = Robolectric.buildActivity(HtmlCurrencyActivity.class, in).setup().get();
        return page = new Page(a);
    }

    /**
     * Takes the text between the first '(' and the last ')' as JSON. For
     * f({"method":"m","data":["d"]}) it returns {"m","d"}; optString gives an empty string when
     * data is empty.
     */
    private String[] sent() throws Exception {
        String s = page.lastScript();
        JSONObject o = new JSONObject(s.substring(s.indexOf('(') + 1, s.lastIndexOf(')')));
        return new String[]{o.getString("method"), o.getJSONArray("data").optString(0)};
    }

    /**
     * Sends the back key straight to onKeyDown; the returned flag says whether the activity
     * consumed it.
     */
    private boolean back() {
        return a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void pageGetsUserDataAndChildResult() throws Exception {
        // Stored before the activity is built so the userInfo it sends can carry it.
        SharedPreferencesUtil.put(RuntimeEnvironment.getApplication(), "UserId", 7L);
        open(new Intent().putExtra("url", "shop/list").putExtra("params", "p1"));
        // The url extra is appended after /#/ to the server base URL.
        assertEquals(TestSupport.server().getBaseUrl() + "/#/shop/list", page.shadow().getLastLoadedUrl());
        // After page.load() the first script is refreshUserData. It carries the params extra and a
        // Base64 userInfo JSON whose userId is the 7 stored above.
        page.load();
        assertEquals("refreshUserData", sent()[0]);
        JSONObject d = new JSONObject(sent()[1]);
        assertEquals("p1", d.getString("params"));
        assertEquals(7, new JSONObject(Base64Util.decode(d.getString("userInfo"))).getInt("userId"));
        // The latest dialog must no longer be showing once the page has loaded.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Child pages start for result with request code 10000 and take nextPageTitle as their
        // title.
        page.call("onStartNewPage", new JSONObject("{url:'next',params:'{}',nextPageTitle:'N'}"));
        IntentForResult next = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(10000, next.requestCode);
        HtmlCurrencyActivity child = Robolectric.buildActivity(HtmlCurrencyActivity.class, next.intent).setup().get();
        assertEquals("N", child.titleNameText.getText().toString());
        // The child finishes with this JSON as its result; receiveResult then makes the parent
        // forward it as refreshFromLastPageData.
        new Page(child).call("onFinishCallBack", "{\"id\":\"9\"}");
        assertTrue(child.isFinishing());
        shadowOf(a).receiveResult(next.intent, Activity.RESULT_OK, shadowOf(child).getResultIntent());
        assertArrayEquals(new String[]{"refreshFromLastPageData", "{\"id\":\"9\"}"}, sent());
    }

    @Test
    public void rightButtonsAndBadges() throws Exception {
        // Three items: text A at normal level, text B at warn level, and an image item that ends
        // up as a left compound drawable on the third button.
        open(new Intent().putExtra("nextPageRightItems", "[{content:'A',level:'normal'},{content:'B',level:'warn'},"
                + "{type:'image',content:'AAAA'}]"));
        assertEquals("A", a.btnText.getText().toString());
        assertEquals(a.getColor(R.color.color_262626), a.btnText.getCurrentTextColor());
        // Level normal maps to color_262626 and warn to colorff4546.
        assertEquals(a.getColor(R.color.colorff4546), a.btnText1.getCurrentTextColor());
        assertNotNull(a.btnText2.getCompoundDrawables()[0]);
        a.btnText2.performClick();
        // Clicking the third button reports its 1-based index, 3.
        assertArrayEquals(new String[]{"onClickNavRightButton", "3"}, sent());

        // Index 1 drives tvBtnCount and index 3 drives tvBtnCount2. Counts above 99 show as 99+,
        // so 120 becomes "99+", and a count of 0 hides the badge.
        page.call("showBtnTipCount", new JSONObject("{index:1,count:120}"));
        page.call("showBtnTipCount", new JSONObject("{index:3,count:7}"));
        assertEquals("99+", a.tvBtnCount.getText().toString());
        assertEquals("7", a.tvBtnCount2.getText().toString());
        page.call("showBtnTipCount", new JSONObject("{index:1,count:0}"));
        assertEquals(View.GONE, a.tvBtnCount.getVisibility());
    }

    @Test
    public void backInEachMode() throws Exception {
        // Default mode: back sends resetPageData and finishes.
        open(new Intent());
        assertTrue(back());
        assertEquals("resetPageData", sent()[0]);
        assertTrue(a.isFinishing());

        // isNotCanback hides the back button and consumes back without finishing.
        open(new Intent().putExtra("isNotCanback", true));
        assertEquals(View.GONE, a.backBtn.getVisibility());
        assertTrue(back());
        assertFalse(a.isFinishing());

        // Full screen hides the title bar and reports the nav height (72 here) on load. It passes
        // back to the page as onClickLeftBackButton instead of finishing.
        open(new Intent().putExtra("isFullScreen", true));
        assertEquals(View.GONE, a.titleLayout.getVisibility());
        page.load();
        assertArrayEquals(new String[]{"refreshNavHeight", "{\"params\":72}"}, sent());
        back();
        assertEquals("onClickLeftBackButton", sent()[0]);
        assertFalse(a.isFinishing());

        // In modal mode, params with delta 2 come back in the result with delta 1 (2 minus 1) and
        // params unchanged, and the activity finishes.
        open(new Intent().putExtra("modal", true).putExtra("params", "{\"delta\":2}"));
        a.backBtn.performClick();
        Intent r = shadowOf(a).getResultIntent();
        assertEquals(1, r.getIntExtra("delta", 0));
        assertEquals("{\"delta\":2}", r.getStringExtra("params"));
        assertTrue(a.isFinishing());
        // Null params and a string that is not JSON both finish with no result intent.
        for (String params : new String[]{null, "iVBORw0KGgo"}) {
            open(new Intent().putExtra("modal", true).putExtra("params", params));
            a.backBtn.performClick();
            assertNull(shadowOf(a).getResultIntent());
            assertTrue(a.isFinishing());
        }
    }

    @Test
    public void pagesOpenedFromThePage() throws Exception {
        open(new Intent());
        // The quote page's result with delta 2 is passed up as delta 1 with its params, and this
        // activity finishes, as in modal back.
        page.call("onStartQuoteInfo", new JSONObject("{params:'q'}"));
        IntentForResult quote = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(HtmlQuoteDetailActivity.class.getName(), quote.intent.getComponent().getClassName());
        assertEquals("q", quote.intent.getStringExtra("params"));
        shadowOf(a).receiveResult(quote.intent, Activity.RESULT_OK, new Intent().putExtra("delta", 2).putExtra("params", "r"));
        assertEquals(1, shadowOf(a).getResultIntent().getIntExtra("delta", 0));
        assertEquals("r", shadowOf(a).getResultIntent().getStringExtra("params"));
        assertTrue(a.isFinishing());
        shadowOf(a).clearNextStartedActivities();

        // A paused activity must not start the new page at once. After resume it first sends
        // refreshPageData and then starts the stored url.
        ActivityController<HtmlCurrencyActivity> c = Robolectric.buildActivity(HtmlCurrencyActivity.class).setup().pause();
        a = c.get();
        new Page(a).call("onStartNewPage", new JSONObject("{url:'n'}"));
        assertNull(shadowOf(a).getNextStartedActivity());
        c.resume();
        page = new Page(a);
        assertEquals("refreshPageData", sent()[0]);
        assertEquals("n", shadowOf(a).getNextStartedActivityForResult().intent.getStringExtra("url"));
        // onBackHome with 2 opens MainNewActivity at index 3 and finishes this activity.
        page.call("onBackHome", 2);
        Intent home = shadowOf(a).getNextStartedActivity();
        assertEquals(MainNewActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(3, home.getIntExtra("index", 0));
        assertTrue(a.isFinishing());
    }

    @Test
    public void guidesDialogsAndToasts() throws Exception {
        // Each loop opens a fresh radar activity, and each shows its own guide, so two guide
        // dialogs are counted.
        for (int i = 0; i < 2; i++) {
            open(new Intent().putExtra("viewType", "radar"));
            page.call("showGuideView", null);
        }
        assertEquals(2, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof MainShowGuideDialog).count());
        page.call("onShowDialog", null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        page.call("onCloseDialog", null);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        page.call("onShowToast", "hi");
        assertEquals("hi", ShadowToast.getTextOfLatestToast());
        // testSyn answers synchronously with code 0 and its argument as data; testAsyn answers
        // through the callback with no argument.
        assertEquals("{\"code\":0,\"data\":\"s\"}", page.call("testSyn", "s"));
        page.call("testAsyn", null, "cb");
        assertEquals("window.cb()", page.lastScript());
        page.call("onFinish", null);
        assertTrue(a.isFinishing());
    }

    @Test
    public void errorViewReloads() throws Exception {
        open(new Intent().putExtra("url", "x"));
        // Builds a WebResourceRequest through a dynamic proxy whose boolean methods return false
        // and whose other methods return null.
        WebResourceRequest req = (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{WebResourceRequest.class}, (p, m, args) -> m.getReturnType() == boolean.class ? false : null);
        // A load error makes the finished load show ivEmpty instead of the web view.
        page.shadow().getWebViewClient().onReceivedError(a.mainWebview, req, null);
        page.load();
        assertEquals(View.VISIBLE, a.ivEmpty.getVisibility());
        assertEquals(View.GONE, a.mainWebview.getVisibility());
        // Loads another URL first so the next assert can only pass if clicking ivEmpty really
        // reloaded /#/x.
        a.mainWebview.loadUrl("about:blank");
        a.ivEmpty.performClick();
        assertTrue(page.shadow().getLastLoadedUrl().endsWith("/#/x"));
        page.load();
        assertEquals(View.GONE, a.ivEmpty.getVisibility());
        assertEquals(View.VISIBLE, a.mainWebview.getVisibility());
    }
}
