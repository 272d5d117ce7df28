package com.solsaro.autopartswharf.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.ViewGroup;

/**
 * A dialog on the caller's content view, shown at the bottom of the screen at full width.
 */
public class BottomDialog extends Dialog {

    public BottomDialog(Activity context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // After setContentView: a floating theme resets the window layout when the decor is made.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
