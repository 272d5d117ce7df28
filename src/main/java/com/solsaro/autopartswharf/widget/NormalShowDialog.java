package com.solsaro.autopartswharf.widget;

import android.app.Activity;
import android.app.Dialog;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.tenlanes.autopartswharf.R;

/**
 * Title, a content text whose ClickableSpans can be tapped, and ok / cancel buttons. Each button
 * dismisses the dialog, then calls its listener with (0, the button's view id). With onlyOk the
 * cancel button is hidden.
 */
public class NormalShowDialog extends Dialog {

    public NormalShowDialog(Activity context, SpannableStringBuilder content, String title, String okText,
                            String cancelText, boolean onlyOk, DialogClickListener onOk, DialogClickListener onCancel) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_normal_show);
        ((TextView) findViewById(R.id.dialog_title)).setText(title);
        TextView tvContent = findViewById(R.id.dialog_content);
        tvContent.setText(content);
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        Button btnOk = findViewById(R.id.dialog_ok);
        btnOk.setText(okText);
        btnOk.setOnClickListener(v -> {
            dismiss();
            onOk.onitemclick(0, v.getId());
        });
        Button btnCancel = findViewById(R.id.dialog_cancel);
        btnCancel.setText(cancelText);
        btnCancel.setVisibility(onlyOk ? View.GONE : View.VISIBLE);
        btnCancel.setOnClickListener(v -> {
            dismiss();
            onCancel.onitemclick(0, v.getId());
        });
    }
}
