/*
 * Lists every extra the screen was started with on the simple form. On confirm it returns them all
 * as one JSON string under "params".
 */
package com.solsaro.autopartswharf.ui.decoding;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.solsaro.autopartswharf.ui.BaseActivity;
import com.google.gson.Gson;
import com.tenlanes.autopartswharf.R;

import java.util.Map;

/**
 * Shows the vehicle it is handed (vin, enquiryId, car info); confirming returns them as "params".
 */
public class QueryByImageActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // showExtras collects the extras in a TreeMap sorted by key, so the JSON keys come out in
        // alphabetical order.
        final Map<String, Object> shown = showExtras("以图查配件");
        Button btnConfirm = (Button) findViewById(R.id.btn_form_confirm);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent result = new Intent();
                result.putExtra("params", new Gson().toJson(shown));
                setResult(RESULT_OK, result);
                finish();
            }
        });
    }
}
