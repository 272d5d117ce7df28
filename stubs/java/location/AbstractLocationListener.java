// Stand-in for Baidu's com.baidu.location.BDAbstractLocationListener (the location SDK is not served).
package location;

public abstract class AbstractLocationListener {
    public abstract void onReceiveLocation(LocationResult location);

    public void onConnectHotSpotMessage(String connectWifiMac, int hotSpotState) {
    }

    public void onLocDiagnosticMessage(int locType, int diagnosticType, String diagnosticMessage) {
    }
}
