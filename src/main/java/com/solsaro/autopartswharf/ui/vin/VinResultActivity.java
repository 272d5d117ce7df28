/*
 * Lists the decoded vehicle extras on the simple form. On confirm it returns the "enquiryId" long
 * extra to the caller.
 */
package com.solsaro.autopartswharf.ui.vin;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.solsaro.autopartswharf.ui.BaseActivity;
import com.tenlanes.autopartswharf.R;

/**
 * Shows the decoded vehicle it is handed; confirming returns its enquiryId.
 */
public class VinResultActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showExtras("VIN解析结果");
        Button btnConfirm = (Button) findViewById(R.id.btn_form_confirm);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent result = new Intent();
                // The id must have been put as a long; a missing one, or one of another type,
                // comes back as 0.
                result.putExtra("enquiryId", getIntent().getLongExtra("enquiryId", 0));
                setResult(RESULT_OK, result);
                finish();
            }
        });
    }
}
