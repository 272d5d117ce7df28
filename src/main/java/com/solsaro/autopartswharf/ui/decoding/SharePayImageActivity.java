/*
 * Shows the "params" string extra as the body of the simple form, under a fixed payment-on-behalf
 * title.
 */
package com.solsaro.autopartswharf.ui.decoding;

import android.os.Bundle;
import android.widget.TextView;

import com.solsaro.autopartswharf.ui.BaseActivity;
import com.tenlanes.autopartswharf.R;

/**
 * The payment-on-behalf page: shows the order params it is handed.
 */
public class SharePayImageActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the generic simple form; a missing "params" extra leaves its content empty.
        setContentView(R.layout.activity_simple_form);
        ((TextView) findViewById(R.id.tv_form_title)).setText("找人代付");
        ((TextView) findViewById(R.id.tv_form_content)).setText(getIntent().getStringExtra("params"));
    }
}
