package com.solsaro.autopartswharf.ui.decoding;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.solsaro.autopartswharf.ui.BaseActivity;
import com.google.gson.Gson;
import com.tenlanes.autopartswharf.R;

import java.util.Map;
import java.util.TreeMap;

/**
 * Shows the vehicle it is handed (vin, enquiryId, car info); confirming returns them as "params".
 */
public class QueryByImageActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_form);
        ((TextView) findViewById(R.id.tv_form_title)).setText("以图查配件");
        final Map<String, Object> shown = new TreeMap<>();
        StringBuilder text = new StringBuilder();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                shown.put(key, extras.get(key));
            }
        }
        for (Map.Entry<String, Object> entry : shown.entrySet()) {
            text.append(entry.getKey()).append(": ").append(entry.getValue()).append('\n');
        }
        ((TextView) findViewById(R.id.tv_form_content)).setText(text);
        Button btnConfirm = (Button) findViewById(R.id.btn_form_confirm);
        btnConfirm.setVisibility(View.VISIBLE);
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
