/*
 * Stand-in for Google Play services' location settings check, which Robolectric lacks (the real
 * client finds no Play services there and shows its error dialog): a Robolectric shadow of
 * com.google.android.gms.location.SettingsClient. checkLocationSettings answers as a device with
 * location on does: a completed task whose response has the success status and GPS and network
 * location present and usable. Registered in src/test/resources/robolectric.properties.
 */
package stubs.gms;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStates;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(SettingsClient.class)
public class ShadowSettingsClient {

    /**
     * Ignores the request and always succeeds; the real client fails when needed settings are off.
     */
    @Implementation
    protected Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
        // GPS usable, network usable, no BLE; then GPS present, network present, no BLE.
        LocationSettingsStates states = new LocationSettingsStates(true, true, false, true, true, false);
        LocationSettingsResponse response = new LocationSettingsResponse();
        response.setResult(new LocationSettingsResult(Status.RESULT_SUCCESS, states));
        return Tasks.forResult(response);
    }
}
