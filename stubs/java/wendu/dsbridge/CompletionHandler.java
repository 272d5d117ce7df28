// Stand-in for DSBridge-Android's wendu.dsbridge.CompletionHandler (no DSBridge artifact is served):
// the answer of an asynchronous JavaScript-to-Java call. a(v) is complete(v) under its obfuscated name.
package wendu.dsbridge;

public interface CompletionHandler {
    void a(Object retValue);

    void complete(Object retValue);

    void complete();
}
