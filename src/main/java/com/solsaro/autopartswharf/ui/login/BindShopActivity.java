package com.solsaro.autopartswharf.ui.login;

import android.os.Bundle;

import com.solsaro.autopartswharf.ui.html.HtmlCurrencyActivity;

/**
 * The H5 page that binds a shop; the page reports success through onBindShopSuccess.
 */
public class BindShopActivity extends HtmlCurrencyActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("url", "user/bindshop");
        getIntent().putExtra("nextTitle", "绑定门店");
        super.onCreate(savedInstanceState);
    }
}
