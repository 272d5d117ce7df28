/*
 * Shows a camera recognition screen titled for nameplate or VIN mode, chosen by the "nameplate"
 * boolean extra; VIN mode is used when the extra is absent.
 */
package com.solsaro.autopartswharf.ui.vin;

import android.os.Bundle;
import android.widget.TextView;

import com.solsaro.autopartswharf.ui.BaseActivity;
import com.tenlanes.autopartswharf.R;

/**
 * VIN or nameplate recognition by camera.
 */
public class CameraVinActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_form);
        ((TextView) findViewById(R.id.tv_form_title)).setText(getIntent().getBooleanExtra("nameplate", false) ? "铭牌识别" : "VIN识别");
    }
}
