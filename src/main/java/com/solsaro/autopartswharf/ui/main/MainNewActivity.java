/*
 * Opens the H5 home page full screen with back disabled, and passes the tab index and action as
 * JSON params. All extras are written onto the intent before super.onCreate runs.
 */
package com.solsaro.autopartswharf.ui.main;

import android.content.Intent;
import android.os.Bundle;

import com.solsaro.autopartswharf.ui.html.HtmlCurrencyActivity;
import com.solsaro.autopartswharf.ui.login.BindShopActivity;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * The H5 home page. The tab index and the action are passed on to the page as its params.
 */
public class MainNewActivity extends HtmlCurrencyActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Map<String, Object> params = new HashMap<>();
        // Missing extras give index 0 and a null action, which Gson's default drops, giving
        // {"index":0}.
        params.put("index", getIntent().getIntExtra("index", 0));
        params.put("action", getIntent().getStringExtra("action"));
        getIntent().putExtra("url", "main/home");
        getIntent().putExtra("params", new Gson().toJson(params));
        getIntent().putExtra("isFullScreen", true);
        getIntent().putExtra("isNotCanback", true);
        super.onCreate(savedInstanceState);
        // A shop-binding screen is launched on top when requested.
        if (getIntent().getBooleanExtra("isNeedBindShop", false)) {
            startActivity(new Intent(this, BindShopActivity.class));
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls see the newest extras; onCreate does not run
        // again.
        setIntent(intent);
    }
}
