/*
 * Runs WeChat login in two halves. sendAuth stores a callback in a static field and sends the auth
 * request. WeChat then launches this activity, which registers its own API object, hands it the
 * intent and receives onResp. The stored callback is taken out once, and the activity finishes
 * after any answer.
 */
package com.tenlanes.autopartswharf.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import callback.StringCallback;
import config.AppConfig;

/**
 * WeChat answers here. An auth answer's code goes to the callback that sendAuth stored.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * Static because sendAuth and the activity receiving the answer are different objects; with
     * one slot, a second sendAuth before an answer replaces the first callback.
     */
    private static StringCallback authCallback;
    private IWXAPI api;

    public static IWXAPI registerWxApi(Context context, String appId) {
        // The true argument asks the SDK to check the app signature.
        IWXAPI wxapi = WXAPIFactory.createWXAPI(context, appId, true);
        wxapi.registerApp(appId);
        return wxapi;
    }

    public static void sendAuth(Activity activity, IWXAPI api, StringCallback callback) {
        authCallback = callback;
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "autopartswharf";
        api.sendReq(req);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This activity is started separately by WeChat, so it cannot reuse the caller's API
        // object and registers its own.
        api = registerWxApi(this, AppConfig.WX_APP_ID);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest intent delivered to this reused
        // activity.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    /**
     * The code, or "" when the user refused or cancelled.
     */
    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp && authCallback != null) {
            // Cleared before the call, so a repeated answer cannot reach the callback twice, and a
            // callback that starts a new sendAuth keeps its new one.
            StringCallback callback = authCallback;
            authCallback = null;
            callback.onCall(resp.errCode == BaseResp.ErrCode.ERR_OK ? ((SendAuth.Resp) resp).code : "");
        }
        // Finishes for every answer, auth or not, and whether or not a callback was waiting.
        finish();
    }
}
