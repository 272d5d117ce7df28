package com.solsaro.autopartswharf.ui.html;

import android.os.Bundle;

/**
 * The H5 quote page, with the params its caller handed in.
 */
public class HtmlQuoteDetailActivity extends HtmlCurrencyActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("url", "quote/detail");
        getIntent().putExtra("nextTitle", "报价详情");
        super.onCreate(savedInstanceState);
    }
}
