/*
 * Shows a countdown on a verification-code TextView. Each tick disables the view and shows the
 * whole seconds left. On finish it restores the original text, applies the given color and enables
 * the view again.
 */
package utils;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.TextView;

/**
 * Shows the seconds left on the "get code" view and keeps it disabled until the time is up.
 */
public class CodeCountDownTimer extends CountDownTimer {
    private final TextView textView;
    private final String text;
    private final int color;

    public CodeCountDownTimer(TextView textView, long millisInFuture, long countDownInterval, int color) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
        this.color = color;
        String current = textView.getText().toString();
        // The text to restore is captured here, before any tick, so an empty view falls back to a
        // fixed label.
        this.text = TextUtils.isEmpty(current) ? "获取验证码" : current;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        textView.setEnabled(false);
        // Integer division truncates, so 59500 ms left shows as 59s.
        textView.setText(millisUntilFinished / 1000 + "s");
    }

    @Override
    public void onFinish() {
        textView.setText(text);
        // The color is applied only on finish; ticks keep the view's current color.
        textView.setTextColor(color);
        textView.setEnabled(true);
    }
}
