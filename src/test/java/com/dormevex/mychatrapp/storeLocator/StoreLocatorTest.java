/*
 * Robolectric tests that drive the store locator, which is opened from the support screen. Most
 * tests grant fine location, set a fake phone position through ShadowFusedLocationProviderClient
 * and click storeLocatorButton. They then check the screen in two places: the rows of the
 * RecyclerView, and the RecordingMap, which logs markers, camera moves and info windows.
 * Permission refusals are not granted up front; the test answers the pending request through
 * Activity's dispatchActivityResult instead. StartApp.idle and afterDelay are called after each
 * action, so queued or delayed work runs before the assertions.
 */
package com.dormevex.mychatrapp.storeLocator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dormevex.mychatrapp.AppTest;
import com.dormevex.mychatrapp.R;
import com.dormevex.mychatrapp.account.AccountFragment;
import com.dormevex.mychatrapp.support.SupportFragment;
import com.google.android.gms.maps.SupportMapFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import stubs.StartApp;
import stubs.gms.RecordingMap;
import stubs.gms.ShadowFusedLocationProviderClient;
import stubs.gms.ShadowSupportMapFragment;

public class StoreLocatorTest extends AppTest {

    /**
     * Every test begins logged in on the support screen, where storeLocatorButton lives.
     */
    @Before
    public void logInAndOpenSupport() throws Exception {
        StartApp.logIn(activity, "4165550101", "Summer2024");
        click(R.id.action_support);
    }

    private void openStoreLocatorAt(double latitude, double longitude) throws InterruptedException {
        // Permission and position are set before the click, so both are already in place when the
        // screen opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ShadowFusedLocationProviderClient.setPosition(latitude, longitude);
        click(R.id.storeLocatorButton);
    }

    /** The rows the list shows: name, then address, city and province. */
    private List<String> rows() {
        RecyclerView list = activity.findViewById(R.id.rv_stores);
        // Only laid-out children are read, so rows that are not attached to the list are left out.
        StartApp.laidOut(list);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Each entry is the name text and the data text joined by " | ", as in "Queen Street
            // Store | 250 Queen St W, Toronto, ON".
            rows.add(((TextView) row.findViewById(R.id.item_store_name)).getText() + " | "
                    + ((TextView) row.findViewById(R.id.item_store_data)).getText());
        }
        return rows;
    }

    private RecordingMap map() {
        // The map is two fragment levels down: the shown fragment's map_container child holds the
        // SupportMapFragment under map_view. Its shadow returns the RecordingMap.
        Fragment mapView = ((Fragment) shown()).getChildFragmentManager().findFragmentById(R.id.map_container);
        SupportMapFragment map = (SupportMapFragment) mapView.getChildFragmentManager().findFragmentById(R.id.map_view);
        return ((ShadowSupportMapFragment) Shadow.extract(map)).map();
    }

    private List<String> markerTitles() {
        List<String> titles = new ArrayList<>();
        map().markers.forEach(marker -> titles.add(marker.getTitle()));
        return titles;
    }

    @Test
    public void storesNearThePhoneAreListedAndPlacedOnTheMap() throws Exception {
        openStoreLocatorAt(43.6510, -79.3840);
        assertTrue(shown() instanceof StoreLocatorFragment);
        // Permission was granted in advance, so no dialog should be open.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(List.of("Queen Street Store | 250 Queen St W, Toronto, ON",
                "Yonge and Bloor Store | 55 Bloor St W, Toronto, ON",
                "Mississauga Centre Store | 100 City Centre Dr, Mississauga, ON"), rows());
        assertEquals(List.of("Queen Street Store", "Yonge and Bloor Store", "Mississauga Centre Store"), markerTitles());
        // The first camera move targets the phone's own position at zoom 11, before any store is
        // chosen.
        assertEquals(43.6510, map().cameraMoves.get(0).target.latitude, 1e-9);
        assertEquals(11f, map().cameraMoves.get(0).zoom, 0);

        // Tapping a store's details centres the map on it and brings it to the top of the list.
        RecyclerView list = activity.findViewById(R.id.rv_stores);
        // The third row is tapped. Afterwards the camera is expected on that store at zoom 15, and
        // that store moves to index 0.
        list.getChildAt(2).findViewById(R.id.item_store_info_layout).performClick();
        StartApp.idle();
        assertEquals(43.5931, map().camera().target.latitude, 1e-9);
        assertEquals(15f, map().camera().zoom, 0);
        assertEquals("Mississauga Centre Store | 100 City Centre Dr, Mississauga, ON", rows().get(0));

        // The dealers tab swaps list and markers; a marker tap brings its dealer to the top.
        click(R.id.dealer_stores_button);
        assertEquals(List.of("Front Street Mobile", "Danforth Wireless"), markerTitles());
        // Index 1 is the second marker, Danforth Wireless according to the title list above. The
        // tap is also expected to open its info window.
        map().tapMarker(1);
        StartApp.idle();
        assertEquals("Danforth Wireless | 600 Danforth Ave, Toronto, ON", rows().get(0));
        assertEquals(List.of("Danforth Wireless"), map().infoWindows);

        // Directions hand the store's place to the maps app; call opens the dialer on its number.
        list.getChildAt(0).findViewById(R.id.item_directions_layout).performClick();
        Intent directions = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The URI carries the coordinates to six decimal places, then the street address as the q
        // query.
        assertEquals("geo:43.678000,-79.348000?q=600 Danforth Ave", directions.getDataString());
        StartApp.idle();
        list.getChildAt(0).findViewById(R.id.item_call_layout).performClick();
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:4165550195", call.getDataString());
    }

    @Test
    public void farFromEveryStoreTheScreenSaysSoAndDraggingTheMapSearchesAgain() throws Exception {
        // At this position no store is in range, so the empty-state text shows and no marker is
        // placed.
        openStoreLocatorAt(49.2827, -123.1207);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_stores_text).getVisibility());
        assertEquals(activity.getString(R.string.no_stores_text),
                ((TextView) activity.findViewById(R.id.no_stores_text)).getText().toString());
        assertTrue(markerTitles().isEmpty());

        // Dragging the map moves the search centre, and the list becomes visible again with the
        // one store found there.
        map().dragTo(45.5017, -73.5673);
        StartApp.idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rv_stores).getVisibility());
        assertEquals(List.of("Sainte-Catherine Store | 1500 Rue Sainte-Catherine O, Montreal, QC"), rows());
        assertEquals(List.of("Sainte-Catherine Store"), markerTitles());
    }

    @Test
    public void aPhoneThatMovedFarFetchesOnceThenMeasuresFromThere() throws Exception {
        openStoreLocatorAt(43.6510, -79.3840);
        ShadowFusedLocationProviderClient.setPosition(43.4675, -79.6877);
        StartApp.idle();
        // The camera move count is saved after the far jump, so the smaller step below can be
        // compared against it.
        int moves = map().cameraMoves.size();
        assertEquals(43.4675, map().camera().target.latitude, 1e-9);
        assertEquals("Mississauga Centre Store | 100 City Centre Dr, Mississauga, ON", rows().get(0));

        // Longitude changes by less than a hundredth of a degree here. The test expects no extra
        // camera move for this step.
        ShadowFusedLocationProviderClient.setPosition(43.4675, -79.6800);
        StartApp.idle();
        assertEquals(moves, map().cameraMoves.size());
    }

    @Test
    public void aMarkerTappedWhileTheStoresCannotReloadKeepsTheScreen() throws Exception {
        openStoreLocatorAt(43.6510, -79.3840);
        online(false);
        // Pausing and resuming while offline makes the screen try to reload, which shows the
        // no_internet snackbar.
        controller.pause().resume();
        StartApp.idle();
        assertEquals(activity.getString(R.string.no_internet), snackbar());
        // Even with loading failed, a marker tap must leave the locator on screen.
        map().tapMarker(1);
        StartApp.idle();
        assertTrue(shown() instanceof StoreLocatorFragment);
    }

    @Test
    public void aScreenLeftForAnotherTabStopsFollowingThePhone() throws Exception {
        openStoreLocatorAt(43.6510, -79.3840);
        // The map is captured before leaving, so moves recorded on that same map can still be
        // counted afterwards.
        RecordingMap map = map();
        // The broadcast is sent with fine location as the receiver permission, so only receivers
        // holding it get it.
        activity.sendBroadcast(new Intent("android.location.PROVIDERS_CHANGED"), Manifest.permission.ACCESS_FINE_LOCATION);
        StartApp.idle();
        click(R.id.action_account);
        StartApp.afterDelay(2);
        // Once the screen has been left, a new phone position must add no camera move to the
        // captured map.
        int moves = map.cameraMoves.size();
        ShadowFusedLocationProviderClient.setPosition(45.5017, -73.5673);
        StartApp.idle();
        assertEquals(moves, map.cameraMoves.size());
        assertTrue(String.valueOf(shown()), shown() instanceof AccountFragment);
    }

    /**
     * The user refuses: Android hands the answer to the activity as the result of its permission
     * request, and the activity passes it to the fragment that asked.
     */
    private AlertDialog refuseLocation(boolean askAgainAllowed) throws InterruptedException {
        // This flag chooses the dialog shown after the refusal. True leads to the
        // permission_rationale_request_message dialog; false leads to
        // permission_rationale_message.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(
                Manifest.permission.ACCESS_FINE_LOCATION, askAgainAllowed);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The screen must have asked for fine location and nothing else.
        assertEquals(List.of(Manifest.permission.ACCESS_FINE_LOCATION), List.of(request.requestedPermissions));
        Intent answer = new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{PackageManager.PERMISSION_DENIED});
        // The "@android:requestPermissions:" key sends the result down Activity's
        // permission-result path. The extras carry the names and a single PERMISSION_DENIED.
        ReflectionHelpers.callInstanceMethod(Activity.class, activity, "dispatchActivityResult",
                ClassParameter.from(String.class, "@android:requestPermissions:"),
                ClassParameter.from(int.class, request.requestCode), ClassParameter.from(int.class, Activity.RESULT_OK),
                ClassParameter.from(Intent.class, answer), ClassParameter.from(String.class, "user"));
        StartApp.idle();
        // The latest dialog is returned so the caller can check its text and press its buttons.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void aRefusedLocationIsAskedOnceMoreThenTheScreenCloses() throws Exception {
        // Nothing is granted here, so opening the screen leaves a permission request pending.
        click(R.id.storeLocatorButton);
        AlertDialog dialog = refuseLocation(true);
        assertEquals(activity.getString(R.string.permission_rationale_request_message), message(dialog));
        // Dismissing the first dialog leads to the second request, which refuseLocation then reads
        // and answers.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        StartApp.idle();

        dialog = refuseLocation(false);
        assertEquals(activity.getString(R.string.permission_rationale_message), message(dialog));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        StartApp.idle();
        // The screen closes after a delay, and once it does, support is shown again.
        StartApp.afterDelay(2);
        assertTrue(String.valueOf(shown()), shown() instanceof SupportFragment);
    }

    @Test
    public void leavingBeforeARefusedLocationClosesTheScreenStaysWhereTheUserWent() throws Exception {
        click(R.id.storeLocatorButton);
        refuseLocation(false).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        StartApp.idle();
        // Back is pressed before the delayed close runs. The close must not then pop past the
        // support screen the user returned to.
        activity.onBackPressed();
        StartApp.afterDelay(2);
        assertTrue(String.valueOf(shown()), shown() instanceof SupportFragment);
    }
}
