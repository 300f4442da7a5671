/*
 * Stand-in for the device's location as Google Play services' fused location provider gives it,
 * which Robolectric lacks (the real client never delivers there): a Robolectric shadow of
 * com.google.android.gms.location.FusedLocationProviderClient. It hands the app the position that a
 * test or a try sets with setPosition, as the last known location and to every callback asked for
 * live updates; with no position set there is no last known location and no update. Each test (application) starts
 * with neither. Registered in
 * src/test/resources/robolectric.properties.
 */
package stubs.gms;

import android.app.Application;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(FusedLocationProviderClient.class)
public class ShadowFusedLocationProviderClient {

    /** The application (test) the state below belongs to; a new one starts with none. */
    private static Application application;
    private static Location position;
    private static final Map<LocationCallback, Looper> callbacks = new LinkedHashMap<>();

    /** The device is now at this place: the last known location, handed to every update callback. */
    public static void setPosition(double latitude, double longitude) {
        forThisApplication();
        Location location = new Location("fused");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        position = location;
        for (Map.Entry<LocationCallback, Looper> callback : callbacks.entrySet()) {
            deliver(callback.getKey(), callback.getValue());
        }
    }

    private static void forThisApplication() {
        if (application != RuntimeEnvironment.getApplication()) {
            application = RuntimeEnvironment.getApplication();
            position = null;
            callbacks.clear();
        }
    }

    @Implementation
    protected Task<Location> getLastLocation() {
        forThisApplication();
        return Tasks.forResult(position == null ? null : new Location(position));
    }

    @Implementation
    protected Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        forThisApplication();
        Looper target = looper != null ? looper : Looper.getMainLooper();
        // The request is ignored: updates come only when setPosition is called, not at the
        // request's interval as on a device.
        callbacks.put(callback, target);
        if (position != null) {
            deliver(callback, target);
        }
        return Tasks.forResult(null);
    }

    @Implementation
    protected Task<Void> removeLocationUpdates(LocationCallback callback) {
        forThisApplication();
        callbacks.remove(callback);
        return Tasks.forResult(null);
    }

    private static void deliver(LocationCallback callback, Looper looper) {
        final Location location = new Location(position);
        new Handler(looper).post(() -> {
            if (callbacks.containsKey(callback)) {
                callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
            }
        });
    }
}
