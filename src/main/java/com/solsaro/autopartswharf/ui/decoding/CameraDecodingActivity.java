/*
 * Lets the user photograph a part and returns the saved photo's path to the caller under the
 * "bitmap" extra. The button starts the camera through ImageUtil and keeps the path it returns.
 * onActivityResult then hands that path back and closes the screen.
 */
package com.solsaro.autopartswharf.ui.decoding;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.solsaro.autopartswharf.ui.BaseActivity;
import com.tenlanes.autopartswharf.R;

import util.ImageUtil;

/**
 * Takes a photo of a part and returns its path as "bitmap".
 */
public class CameraDecodingActivity extends BaseActivity {
    /**
     * Path from the last takePhoto call, read back when the camera result arrives; it is null
     * until the button is pressed.
     */
    private String photoPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_form);
        ((TextView) findViewById(R.id.tv_form_title)).setText("拍照查配件");
        Button btnConfirm = (Button) findViewById(R.id.btn_form_confirm);
        btnConfirm.setText("拍照");
        btnConfirm.setVisibility(View.VISIBLE);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photoPath = ImageUtil.takePhoto(CameraDecodingActivity.this);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful camera result closes the screen; a cancel keeps it open for another
        // try.
        if (requestCode == ImageUtil.REQUEST_CAMERA && resultCode == RESULT_OK) {
            Intent result = new Intent();
            result.putExtra("bitmap", photoPath);
            setResult(RESULT_OK, result);
            finish();
        }
    }
}
