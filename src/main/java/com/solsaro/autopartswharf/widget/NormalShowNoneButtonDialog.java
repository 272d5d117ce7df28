package com.solsaro.autopartswharf.widget;

import android.app.Activity;
import android.app.Dialog;
import android.text.SpannableStringBuilder;
import android.view.Window;
import android.widget.TextView;

import com.tenlanes.autopartswharf.R;

/**
 * A text only (a permission rationale); the caller dismisses it, or a tap outside does.
 */
public class NormalShowNoneButtonDialog extends Dialog {

    public NormalShowNoneButtonDialog(Activity context, SpannableStringBuilder content) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_normal_show_none_button);
        ((TextView) findViewById(R.id.dialog_content)).setText(content);
    }
}
