package com.solsaro.autopartswharf;

import android.app.Activity;
import android.webkit.WebView;

import com.tenlanes.autopartswharf.R;

import org.json.JSONObject;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;

import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

/** Plays the H5 page of an HtmlCurrencyActivity through the JS bridge stand-in. */
public final class Page {
    private final WebView webView;

    public Page(Activity activity) {
        webView = activity.findViewById(R.id.main_webview);
    }

    public ShadowWebView shadow() {
        return shadowOf(webView);
    }

    /** Fires the WebViewClient's page start and finish, as a loaded page does. */
    public void load() {
        String url = shadow().getLastLoadedUrl();
        shadow().getWebViewClient().onPageStarted(webView, url, null);
        shadow().getWebViewClient().onPageFinished(webView, url);
        TestSupport.idleFor(0);
    }

    /** Calls a JsEchoApi method with JSON data (null for none); async when cb is not null. */
    public String call(String method, Object data, String cb) {
        try {
            JSONObject args = new JSONObject();
            args.put("data", data == null ? JSONObject.NULL : data);
            if (cb != null) {
                args.put("cb", cb);
            }
            Object entry = shadow().getJavascriptInterface("_dsbridge");
            Method call = entry.getClass().getMethod("call", String.class, String.class);
            String ret = (String) call.invoke(entry, method, args.toString());
            assertNotEquals("bridge call " + method + " failed", "{\"code\":-1}", ret);
            TestSupport.idleFor(0);
            return ret;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    public String call(String method, Object data) {
        return call(method, data, null);
    }

    /** The last script the app ran in the page (a callHandler or an async answer). */
    public String lastScript() {
        return shadow().getLastEvaluatedJavascript();
    }

    /** Answers the page's side of the last callHandler call with a value. */
    public void answer(Object value) {
        try {
            String script = lastScript();
            JSONObject sent = new JSONObject(script.substring(script.indexOf('(') + 1, script.lastIndexOf(')')));
            JSONObject data = new JSONObject().put("id", sent.getInt("id")).put("data", value);
            call("_dsb.returnValue", data);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
