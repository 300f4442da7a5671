/*
 * Stand-in for the Google Maps renderer, which Google Play services loads and Robolectric lacks
 * (the real SupportMapFragment never hands over a map there): a Robolectric shadow of
 * com.google.android.gms.maps.SupportMapFragment whose getMapAsync hands the app, on the main
 * looper, a real GoogleMap over a RecordingMap, which records the markers and camera moves and lets
 * a test tap a marker or move the map. Registered in src/test/resources/robolectric.properties.
 */
package stubs.gms;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(SupportMapFragment.class)
public class ShadowSupportMapFragment {

    private RecordingMap map;

    /** An empty frame where the renderer would draw. */
    @Implementation
    protected View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    @Implementation
    protected void getMapAsync(OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map().googleMap()));
    }

    /** The map this fragment hands over. */
    public RecordingMap map() {
        if (map == null) {
            map = new RecordingMap();
        }
        return map;
    }
}
