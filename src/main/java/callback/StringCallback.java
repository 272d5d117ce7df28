/*
 * Single-method callback that receives one string value from its caller.
 */
package callback;

public interface StringCallback {
    void onCall(String value);
}
