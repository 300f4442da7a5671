/*
 * Shows stores on a Google map inside a child SupportMapFragment and reports map gestures back to
 * the owning StoreLocatorFragment. The map arrives asynchronously in onMapReady, and the methods
 * that use it check mGoogleMap and do nothing before then. mLatitude and mLongitude hold a
 * reference center as strings. setCamera sets that center, and the camera idle listener compares
 * the new camera target with it, asking the store fragment for nearby stores once the map has
 * moved more than 5 km. Marker taps are passed to the store fragment and recenter the map at a
 * closer zoom.
 */
package com.dormevex.mychatrapp.storeLocator;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dormevex.mychatrapp.R;
import com.dormevex.mychatrapp.base.BaseFragment;
import com.dormevex.mychatrapp.storeLocator.Store.StoreFeatures;
import com.dormevex.mychatrapp.storeLocator.Store.StoreResponse;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class MapViewFragment extends BaseFragment implements OnMapReadyCallback {

    private static final String TAG = MapViewFragment.class.getName();
    private SupportMapFragment mMapFragment;
    private GoogleMap mGoogleMap;
    /**
     * Reference center as decimal strings; null until given to newInstance or set by setCamera. It
     * is parsed with Double.parseDouble, so non-numeric text throws NumberFormatException.
     */
    private String mLatitude;
    private String mLongitude;
    /**
     * Owner told about marker taps and large camera moves; it may be null, and each callback
     * checks it before use.
     */
    private StoreLocatorFragment storeFragment;

    public MapViewFragment() {
    }

    /**
     * Leaves the center unset, so onMapReady neither turns on the location layer nor moves the
     * camera; a later setCamera call does that.
     */
    public static MapViewFragment newInstance(StoreLocatorFragment fragment) {
        MapViewFragment myFragment = new MapViewFragment();
        myFragment.storeFragment = fragment;
        return myFragment;
    }

    /**
     * Supplies a starting center that onMapReady zooms to once the map is available.
     */
    public static MapViewFragment newInstance(StoreLocatorFragment fragment,String latitude, String longitude) {
        MapViewFragment myFragment = new MapViewFragment();
        myFragment.storeFragment = fragment;
        myFragment.mLatitude = latitude;
        myFragment.mLongitude = longitude;
        return myFragment;
    }


    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        // Initializes the Maps SDK before the map is created; a failure is only printed and the
        // fragment carries on. getActivity() must be non-null here.
        try {
            MapsInitializer.initialize(getActivity().getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_map_view, container, false);
        // The SupportMapFragment is declared in fragment_map_view, so it is found through the
        // child fragment manager; getMapAsync later calls onMapReady on this fragment.
        mMapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map_view);
        mMapFragment.getMapAsync(this);
        return view;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        //Once the map is ready, instantiate mGoogleMap as an instance of the GoogleMap.
        mGoogleMap = googleMap;
        if (mGoogleMap != null) {
            mGoogleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
            mGoogleMap.setTrafficEnabled(false);
            mGoogleMap.setBuildingsEnabled(false);
            mGoogleMap.setIndoorEnabled(false);
            mGoogleMap.getUiSettings().setMapToolbarEnabled(false);
            // The location layer and first camera move happen only when a starting center was
            // supplied. setMyLocationEnabled needs a granted location permission, or the Maps API
            // throws SecurityException.
            if(mLatitude!=null && mLongitude !=null) {
                enableMyLocation();
                setCamera(mLatitude, mLongitude, true);
            }
        }
    }

    public void enableMyLocation() {
        if(mGoogleMap !=null) {
            mGoogleMap.setMyLocationEnabled(true);
        }
    }

    /**
     * Stores the new center before moving, so the idle listener measures later pans from it. With
     * initial set, it jumps with moveCamera at zoom 11, a wider view; otherwise it animates to
     * zoom 15, as after a marker tap.
     */
    public void setCamera(String lat, String lng, boolean initial) {
        if (mGoogleMap == null) {
            return;
        }
        mLatitude = lat;
        mLongitude = lng;
        LatLng latlng = new LatLng(
                Double.parseDouble(mLatitude),
                Double.parseDouble(mLongitude)
        );
        if (initial) {
            mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latlng, 11));
        } else {
            CameraUpdate center =
                    CameraUpdateFactory.newLatLngZoom(new LatLng(Double.parseDouble(mLatitude),
                            Double.parseDouble(mLongitude)), 15);
            mGoogleMap.animateCamera(center);
        }
    }

    public void setStores(StoreResponse storeResponse, boolean initial) {
        if (mGoogleMap != null) {
            setMarkers(storeResponse, initial);
        }
    }

    public void setMarkers(StoreResponse storeResponse, boolean initial) {
        if (mGoogleMap == null) {
            return;
        }
        if (storeResponse != null) {
            // clear() removes every marker and any other drawing, so each call replaces the whole
            // set.
            clearMap();
            List<MarkerOptions> markers = new ArrayList<>();
            // getString and getResources need an attached fragment; when the fragment is detached,
            // the map stays cleared and no markers are added.
            if (isFragmentAttached()) {
                String icon = getString(R.string.chatr_icon);
                // The marker icon is a drawable found by the name held in R.string.chatr_icon,
                // decoded once and shared by all markers.
                Bitmap b = BitmapFactory.decodeResource(getResources(), getResources().getIdentifier(icon, "drawable", getActivity().getPackageName()));
                for(StoreFeatures feature : storeResponse.getStoreList()){
                    // Coordinates come in longitude, latitude order, so index 1 is the latitude
                    // and index 0 the longitude: a list [-79.38, 43.65] gives LatLng(43.65,
                    // -79.38).
                    LatLng stores = new LatLng(feature.getLocation().getCoordinates().get(1), feature.getLocation().getCoordinates().get(0));
                    markers.add(new MarkerOptions()
                            .position(stores)
                            .snippet(feature.getStore().getAddress())
                            .title(feature.getStore().getStore_Name())
                            .icon(BitmapDescriptorFactory.fromBitmap(b)));
                }
                addMarkerList(markers);
            }
        }
        // The listeners are set even when storeResponse is null, so taps and camera moves are
        // still handled after an empty update.
        mGoogleMap.setOnMarkerClickListener(onMarkerClickListener);
        mGoogleMap.setOnCameraIdleListener(onCameraIdleListener);
    }

    private void clearMap() {
        if (mGoogleMap != null) {
            mGoogleMap.clear();
        }
    }

    public void addMarker(MarkerOptions markerOptions) {
        if(mGoogleMap ==null){
            return;
        }
        mGoogleMap.addMarker(markerOptions);
    }

    public void addMarkerList(List<MarkerOptions> markerList) {
        // A null or empty list adds nothing; each entry goes through addMarker, which skips it if
        // the map is not ready.
        if(markerList!=null){
            int size = markerList.size();
            if(size == 0){
                return;
            }
            for(int i=0; i<size; i++){
                addMarker(markerList.get(i));
            }
        }
    }

    //OnMarkerClickListener put in a variable for reuse
    GoogleMap.OnMarkerClickListener onMarkerClickListener = new GoogleMap.OnMarkerClickListener() {
        @Override
        public boolean onMarkerClick(Marker marker) {
            if (storeFragment != null) {
                // The store fragment gets the tapped position before the camera starts moving.
                storeFragment.onMarkerClicked(marker.getPosition().latitude, marker.getPosition().longitude);
            }
            //to animate back to the pointed marker location as center of the map
            setCamera(String.valueOf(marker.getPosition().latitude), String.valueOf(marker.getPosition().longitude), false);
            //to show info window when there's marker clicked.
            marker.showInfoWindow();
            //Return true to mark the event as consumed, skipping the default marker behavior.
            return true;
        }
    };

    //OnCameraIdleListener put in a variable for reuse
    GoogleMap.OnCameraIdleListener onCameraIdleListener = () -> {
        // Runs when a pan, zoom or camera animation ends. distanceTo gives metres, and dividing by
        // 1000 gives km: a move of 7200 m gives 7.2 and reloads stores, while 4800 m gives 4.8 and
        // does not.
        CameraPosition cameraPosition = mGoogleMap.getCameraPosition();
        Location startPoint=new Location("");
        startPoint.setLatitude(Double.parseDouble(mLatitude));
        startPoint.setLongitude(Double.parseDouble(mLongitude));

        Location endPoint=new Location("");
        endPoint.setLatitude(cameraPosition.target.latitude);
        endPoint.setLongitude(cameraPosition.target.longitude);
        float distance = startPoint.distanceTo(endPoint)/1000;
        if(distance>5){
            // The new target becomes the reference only on a reload. Smaller moves leave it
            // unchanged, so several short pans add up until they pass 5 km from the last reload
            // point or from the last setCamera center.
            mLatitude = String.valueOf(cameraPosition.target.latitude);
            mLongitude = String.valueOf(cameraPosition.target.longitude);
            if (storeFragment != null) {
                storeFragment.getStores(mLatitude, mLongitude);
            }
        }
    };

    @Override
    public String getAnalyticsTag() {
        return null;
    }
}
