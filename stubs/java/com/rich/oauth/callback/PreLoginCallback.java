// Stand-in for the carrier one-click sign-in SDK's com.rich.oauth.callback.PreLoginCallback (the SDK is
// not served).
package com.rich.oauth.callback;

public interface PreLoginCallback {
    void onPreLoginSuccess();

    void onPreLoginFailure(String errorMsg);
}
