/*
 * Shows an image resource in a translucent full-screen dialog; since the dialog stays cancelable,
 * the back key closes it without calling back.
 */
package com.solsaro.autopartswharf.widget;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ImageView;

import com.tenlanes.autopartswharf.R;

/**
 * A guide image over the whole screen; a tap calls back true and dismisses.
 */
public class MainShowGuideDialog extends Dialog {

    public MainShowGuideDialog(Activity context, int mipmapRes, DialogCallBack callBack) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        setContentView(R.layout.dialog_main_show_guide);
        ImageView ivGuide = findViewById(R.id.dialog_image);
        ivGuide.setImageResource(mipmapRes);
        ivGuide.setOnClickListener(v -> {
            // The callback always gets true and runs before dismiss, the reverse of
            // NormalShowDialog's order.
            callBack.onitemclick(true);
            dismiss();
        });
    }

    public interface DialogCallBack {
        void onitemclick(boolean isClear);
    }
}
