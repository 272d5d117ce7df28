/*
 * Shows a searched part number and asks for the part's name and 4S price, returning all three on
 * confirm. The number comes in as "key" and goes back unchanged as "partNumber".
 */
package com.solsaro.autopartswharf.ui.part;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.solsaro.autopartswharf.ui.BaseActivity;
import com.tenlanes.autopartswharf.R;

/**
 * The part number searched ("key"); the user names the part and its 4S price and confirms.
 */
public class PartSearchResultListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_form);
        // A missing key shows as "配件编号: null" and returns a null partNumber.
        final String key = getIntent().getStringExtra("key");
        ((TextView) findViewById(R.id.tv_form_title)).setText("配件选择");
        ((TextView) findViewById(R.id.tv_form_content)).setText("配件编号: " + key);
        // The simple form's two inputs are reused, relabelled by hint and made visible here.
        final EditText etName = (EditText) findViewById(R.id.et_form_first);
        final EditText etPrice = (EditText) findViewById(R.id.et_form_second);
        etName.setHint("配件名称");
        etPrice.setHint("4S价格");
        etName.setVisibility(View.VISIBLE);
        etPrice.setVisibility(View.VISIBLE);
        Button btnConfirm = (Button) findViewById(R.id.btn_form_confirm);
        btnConfirm.setVisibility(View.VISIBLE);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String partName = etName.getText().toString().trim();
                // Only the name is required; an empty price is returned as an empty string and is
                // never checked as a number.
                if (TextUtils.isEmpty(partName)) {
                    showToast("请输入配件名称");
                    return;
                }
                Intent result = new Intent();
                result.putExtra("partName", partName);
                result.putExtra("partNumber", key);
                // The price stays text, so for example " 120 " comes back as "120", and the caller
                // must parse it.
                result.putExtra("ssssPrice", etPrice.getText().toString().trim());
                setResult(RESULT_OK, result);
                finish();
            }
        });
    }
}
