// Stand-in for the carrier one-click sign-in SDK's com.rich.oauth.core.RichAuth (the SDK and its
// sign-in service are not served). Plain stand-in over TelephonyManager: the line number of the SIM is
// the phone, the token is Base64("rich|" + phone) and the operator comes from the SIM operator code.
// The sign-in page is a full-screen Dialog holding the app's content view, the masked number, the
// login button and the privacy check box.
package com.rich.oauth.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.rich.oauth.callback.PreLoginCallback;
import com.rich.oauth.callback.TokenCallback;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

public class RichAuth {
    private static final RichAuth INSTANCE = new RichAuth();

    private Dialog authPage;

    public static RichAuth getInstance() {
        return INSTANCE;
    }

    public void preLogin(Activity activity, PreLoginCallback callback) {
        if (phoneNumber(activity).isEmpty()) {
            callback.onPreLoginFailure("no SIM line number");
        } else {
            callback.onPreLoginSuccess();
        }
    }

    public String getOperatorType(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = manager == null ? null : manager.getSimOperator();
        if (operator == null) {
            return "0";
        }
        switch (operator) {
            case "46000":
            case "46002":
            case "46004":
            case "46007":
            case "46008":
                return "1";
            case "46001":
            case "46006":
            case "46009":
                return "2";
            case "46003":
            case "46005":
            case "46011":
                return "3";
            default:
                return "0";
        }
    }

    public void login(final Activity activity, final TokenCallback callback, final UIConfigBuild config) {
        closeOauthPage();
        final String phone = phoneNumber(activity);
        float density = activity.getResources().getDisplayMetrics().density;
        FrameLayout page = new FrameLayout(activity);

        View content = config.authContentView;
        if (content != null) {
            if (content.getParent() instanceof ViewGroup) {
                ((ViewGroup) content.getParent()).removeView(content);
            }
            page.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }

        TextView number = new TextView(activity);
        number.setText(phone.length() > 7 ? phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4) : phone);
        number.setTextColor(config.numberColor);
        number.setTextSize(config.numberSize);
        page.addView(number, params(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                config.numFieldOffsetY, 0, 0, density));

        final CheckBox privacy = new CheckBox(activity);
        privacy.setText(config.privacyContentText.replace("$$", ""));
        privacy.setChecked(config.protocolSelected);
        page.addView(privacy, params(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                config.privacyOffsetY, config.privacyMarginLeft, config.privacyMarginRight, density));

        Button login = new Button(activity);
        login.setText(config.loginBtnText);
        login.setTextColor(config.loginBtnTextColor);
        if (config.loginBtnBg != 0) {
            login.setBackgroundResource(config.loginBtnBg);
        }
        page.addView(login, params(ViewGroup.LayoutParams.MATCH_PARENT, (int) (config.loginBtnHight * density),
                config.logBtnOffsetY, config.logBtnMarginLeft, config.logBtnMarginRight, density));
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!privacy.isChecked()) {
                    Toast.makeText(activity, config.checkTipText, Toast.LENGTH_SHORT).show();
                    return;
                }
                callback.onLoginClickStart(activity, new JSONObject());
                if (phone.isEmpty()) {
                    callback.onTokenFailureResult("no SIM line number");
                } else {
                    String token = Base64.encodeToString(("rich|" + phone).getBytes(StandardCharsets.UTF_8),
                            Base64.NO_WRAP);
                    callback.onTokenSuccessResult(token, getOperatorType(activity));
                }
                callback.onLoginClickComplete(activity, new JSONObject());
            }
        });

        authPage = new Dialog(activity, android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen);
        authPage.setContentView(page);
        authPage.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                authPage = null;
                callback.onBackPressedListener();
            }
        });
        authPage.show();
    }

    public void closeOauthPage() {
        if (authPage != null) {
            authPage.dismiss();
            authPage = null;
        }
    }

    private static FrameLayout.LayoutParams params(int width, int height, int topDp, int leftDp, int rightDp,
                                                   float density) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        params.setMargins((int) (leftDp * density), (int) (topDp * density), (int) (rightDp * density), 0);
        return params;
    }

    private static String phoneNumber(Context context) {
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (manager == null || manager.getSimState() != TelephonyManager.SIM_STATE_READY) {
                return "";
            }
            String number = manager.getLine1Number();
            return number == null ? "" : number;
        } catch (SecurityException e) {
            return "";
        }
    }
}
