/*
 * Builds on NormalShowDialog, whose buttons already dismiss, with both button texts taken from
 * string resources.
 */
package com.solsaro.autopartswharf.widget;

import android.app.Activity;
import android.text.SpannableStringBuilder;

import com.tenlanes.autopartswharf.R;

/**
 * The agreement text with its links; "同意" dismisses and calls back, "取消" only dismisses.
 */
public class LoginOnekeyShowAgreementDialog extends NormalShowDialog {

    public LoginOnekeyShowAgreementDialog(Activity context, SpannableStringBuilder content, DialogCallBack callBack,
                                          String title, boolean cancelable) {
        // onlyOk is false, so both buttons show; cancel's listener is empty because the parent has
        // already dismissed.
        super(context, content, title, context.getString(R.string.widget_agree), context.getString(R.string.widget_cancel),
                false, (position, id) -> callBack.onitemclick(), (position, id) -> {
                });
        // Runs after the parent constructor, so this setting decides whether back and outside taps
        // close the dialog.
        setCancelable(cancelable);
    }

    public interface DialogCallBack {
        void onitemclick();
    }
}
