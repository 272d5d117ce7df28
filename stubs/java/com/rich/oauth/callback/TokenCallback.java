// Stand-in for the carrier one-click sign-in SDK's com.rich.oauth.callback.TokenCallback (the SDK is
// not served): events of the sign-in page.
package com.rich.oauth.callback;

import android.content.Context;

import org.json.JSONObject;

public interface TokenCallback {
    void onBackPressedListener();

    void onOtherLoginWayResult();

    void onTokenSuccessResult(String token, String accessCode);

    void onCheckboxChecked(Context context, JSONObject jsonObject);

    void onLoginClickComplete(Context context, JSONObject jsonObject);

    void onLoginClickStart(Context context, JSONObject jsonObject);

    void onTokenFailureResult(String errorMsg);
}
