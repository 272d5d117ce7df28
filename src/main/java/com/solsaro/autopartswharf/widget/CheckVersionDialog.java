/*
 * Builds an update dialog on the dialog_normal_show layout that NormalShowDialog also uses. The
 * title comes from a resource string formatted with the new version, and the content holds the
 * update notes.
 */
package com.solsaro.autopartswharf.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.tenlanes.autopartswharf.R;

/**
 * New version, its notes, an update button and, unless the update is forced, a close button.
 * Update hands the download url to the callback and opens it; a forced update stays on screen.
 */
public class CheckVersionDialog extends Dialog {

    public CheckVersionDialog(Activity context, String newVersion, String updateInfo, String downloadUrl,
                              boolean isForceUpdate, DialogCallBack callBack) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_normal_show);
        // A forced update is not cancelable, so the back key and outside taps cannot close it.
        setCancelable(!isForceUpdate);
        ((TextView) findViewById(R.id.dialog_title)).setText(context.getString(R.string.widget_version_title, newVersion));
        ((TextView) findViewById(R.id.dialog_content)).setText(updateInfo);
        TextView btnUpdate = findViewById(R.id.dialog_ok);
        btnUpdate.setText(R.string.widget_update);
        btnUpdate.setOnClickListener(v -> {
            // The callback runs first and gets the url as given, even when it is null or empty.
            callBack.onitemclick(downloadUrl);
            // A null or empty url skips the view intent, after the callback has already been told.
            if (!TextUtils.isEmpty(downloadUrl)) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl)));
            }
            if (!isForceUpdate) {
                dismiss();
            }
        });
        TextView btnClose = findViewById(R.id.dialog_cancel);
        btnClose.setText(R.string.widget_later);
        // GONE rather than INVISIBLE, so the hidden button takes no space in the layout.
        btnClose.setVisibility(isForceUpdate ? View.GONE : View.VISIBLE);
        btnClose.setOnClickListener(v -> dismiss());
    }

    public interface DialogCallBack {
        void onitemclick(String downloadUrl);
    }
}
