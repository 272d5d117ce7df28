// Stand-in for DSBridge-Android's wendu.dsbridge.CompletionHandler (no DSBridge artifact is served):
// the answer of an asynchronous JavaScript-to-Java call.
package wendu.dsbridge;

public interface CompletionHandler {
    void complete(Object retValue);

    void complete();
}
