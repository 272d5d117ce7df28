// Stand-in for Baidu's com.baidu.location.LocationClient (the location SDK is not served; the position
// comes from the device). start() takes one fix: the newest last known location of the enabled
// providers, turned into an address by Geocoder (parts it does not know are "") and handed to the
// listener. No fix, no call.
package location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class LocationClient {
    private final Context context;
    private AbstractLocationListener listener;

    public LocationClient(Context context) {
        this.context = context;
    }

    public void registerLocationListener(AbstractLocationListener listener) {
        this.listener = listener;
    }

    public void setLocOption(LocationClientOption option) {
        // The options have no effect here.
    }

    public void start() {
        LocationResult result = locate();
        if (result != null && listener != null) {
            listener.onReceiveLocation(result);
        }
    }

    public void stop() {
        // One fix per start(): nothing keeps running.
    }

    private LocationResult locate() {
        try {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            Location best = null;
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
            if (best == null) {
                return null;
            }
            List<Address> addresses = new Geocoder(context, Locale.CHINA)
                    .getFromLocation(best.getLatitude(), best.getLongitude(), 1);
            if (addresses == null || addresses.isEmpty()) {
                return new LocationResult("", "", "", "", "");
            }
            Address a = addresses.get(0);
            String city = a.getLocality() != null ? a.getLocality() : a.getSubAdminArea();
            return new LocationResult(text(a.getAdminArea()), text(city), text(a.getSubLocality()),
                    text(a.getThoroughfare()), text(a.getSubThoroughfare()));
        } catch (SecurityException | IOException e) {
            return null;
        }
    }

    private static String text(String value) {
        return value == null ? "" : value;
    }
}
