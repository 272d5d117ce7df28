package com.solsaro.autopartswharf.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.tenlanes.autopartswharf.R;

import java.util.Locale;
import java.util.Random;

/**
 * Human check: shows a random 4-digit code to be typed in. A right answer dismisses the dialog
 * and calls back true; a wrong one clears the field and shows a new code.
 */
public class LoginCheckVerificationCodeDialog extends Dialog {
    private final Random random = new Random();
    private final TextView tvCode;
    private final EditText etCode;

    public LoginCheckVerificationCodeDialog(Activity context, DialogCallBack callBack) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_login_check_code);
        tvCode = findViewById(R.id.dialog_code);
        etCode = findViewById(R.id.dialog_code_input);
        newCode();
        findViewById(R.id.dialog_ok).setOnClickListener(v -> {
            if (tvCode.getText().toString().equals(etCode.getText().toString().trim())) {
                dismiss();
                callBack.onitemclick(true);
            } else {
                etCode.setText("");
                newCode();
            }
        });
    }

    private void newCode() {
        tvCode.setText(String.format(Locale.ROOT, "%04d", random.nextInt(10000)));
    }

    public interface DialogCallBack {
        void onitemclick(boolean flag);
    }
}
