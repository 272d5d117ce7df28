// Stand-in for DSBridge-Android's wendu.dsbridge.OnReturnValue (no DSBridge artifact is served):
// receives the page's answer to DWebView.callHandler.
package wendu.dsbridge;

public interface OnReturnValue<T> {
    void onValue(T retValue);
}
