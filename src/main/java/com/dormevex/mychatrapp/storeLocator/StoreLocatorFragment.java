/*
 * Finds stores near the device and shows them as a list beside a child map, switching between a
 * chatr set and a dealer set with two buttons. On resume, initSettings clears cached state, checks
 * GPS and fine-location permission, then starts live fused updates plus a one-shot last-location
 * read. A usable fix goes through handleLocation, which asks the presenter for stores and creates
 * or recentres the map. The presenter answers in onStoreReceived with both sets, which are cached
 * and shown according to isChatrList. A provider-change receiver re-runs initSettings while
 * resumed, and onPause unregisters it and stops updates.
 */
package com.dormevex.mychatrapp.storeLocator;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dormevex.mychatrapp.R;
import com.dormevex.mychatrapp.base.BaseFragment;
import com.dormevex.mychatrapp.storeLocator.Store.StoreFeatures;
import com.dormevex.mychatrapp.storeLocator.Store.StoreResponse;
import com.dormevex.mychatrapp.storeLocator.StoreLocatorPresenter.Presenter;
import com.dormevex.mychatrapp.storeLocator.StoreLocatorPresenter.View;
import com.dormevex.mychatrapp.utils.Utils;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.SettingsClient;
import com.localytics.androidx.Localytics;

import javax.inject.Inject;

public class StoreLocatorFragment extends BaseFragment<Presenter> implements View, StoreListAdapter.ClickListener {
    /**
     * Built from the fully qualified class name, so it differs for each fragment class.
     */
    public static final String STORE_LOCATOR_FRAGMENT_TAG = StoreLocatorFragment.class.getName();

    /**
     * Set by graph().inject in onCreateView, which runs before setView uses it.
     */
    @Inject
    Presenter mPresenter;

    @BindView(R.id.chatr_stores_button)
    Button chatrButton;

    @BindView(R.id.rv_stores)
    RecyclerView storeList;

    @BindView(R.id.dealer_stores_button)
    Button dealersButton;

    @BindView(R.id.no_stores_text)
    TextView noStoresText;

    /**
     * Which set is selected; starts true, so the first response fills the list and map with the
     * chatr set. onStoreReceived and onMarkerClicked read it to choose between chatrStores and
     * dealerStores.
     */
    private boolean isChatrList = true;

    /**
     * Assigned in requestPermissions just before the request is made, and matched in
     * onRequestPermissionsResult.
     */
    private int LOCATION_SERVICES_ACCESS_CODE;

    private FusedLocationProviderClient mFusedLocationProviderClient;
    private LocationRequest mLocationRequest;
    /**
     * The one callback for live updates: asking again with it replaces the earlier request, and
     * onPause removes it.
     */
    private final LocationCallback mLocationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult) {
            onLocationChanged(locationResult.getLastLocation());
        }
    };
    /**
     * 5 * 1000 = 5000 ms, the interval asked for between live fixes.
     */
    private long UPDATE_INTERVAL = 5 * 1000;
    /**
     * In milliseconds: fixes may arrive as often as every 2 s when other sources supply them.
     */
    private long FASTEST_INTERVAL = 2000;

    /**
     * Created once in onCreate; registered in onResume and unregistered in onPause.
     */
    private GpsLocationReceiver gpsLocationReceiver;

    /**
     * Both responses are replaced together in onStoreReceived and cleared in initSettings; while
     * null, the button handlers only restyle the buttons.
     */
    private StoreResponse chatrStores;
    private StoreResponse dealerStores;

    /**
     * Position the stores were last fetched for; null makes the next fix count as the first and
     * trigger a fetch.
     */
    private Location mLocation;

    /**
     * Null until the first setMapView; while null, handleLocation creates the map instead of
     * recentring it.
     */
    private MapViewFragment mapViewFragment;

    /**
     * True while the last-location read is pending; handleLocation ignores fixes during that time.
     */
    private boolean isGettingLocation;

    private StoreListAdapter adapter;

    /**
     * Lets a burst of provider-change broadcasts schedule only one delayed initSettings; cleared
     * at the end of initSettings.
     */
    private boolean isChangesLoading;
    /**
     * Set while a permission dialog is up so initSettings does not request permission again on top
     * of it; only the retry button clears it.
     */
    private boolean isDialogShowing;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gpsLocationReceiver = new GpsLocationReceiver();
    }

    @Nullable
    @Override
    public android.view.View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final android.view.View view = inflater.inflate(R.layout.fragment_store_locator, container, false);
        ButterKnife.bind(this, view);
        // Injection has to come before setView, since mPresenter is filled here.
        graph().inject(this);
        mPresenter.setView(this);
        RecyclerView.LayoutManager layoutManager
                = new GridLayoutManager(getContext(), 1);
        storeList.setLayoutManager(layoutManager);
        storeList.setRecycledViewPool(new RecyclerView.RecycledViewPool());
        storeList.setItemAnimator(new DefaultItemAnimator());
        // The fragment is the adapter's click listener, so row taps arrive in onClick.
        adapter = new StoreListAdapter(getContext(), this);
        storeList.setAdapter(adapter);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The client is rebuilt on every resume. Location updates started earlier were removed in
        // onPause.
        mFusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(getActivity());

        // Because initSettings clears the cached stores and mLocation, every return to the screen
        // fetches stores again for the first fix.
        initSettings();

        // The permission argument limits delivery to broadcasters holding ACCESS_FINE_LOCATION.
        if (gpsLocationReceiver != null)
            getActivity()
                    .registerReceiver(gpsLocationReceiver,
                            new IntentFilter("android.location.PROVIDERS_CHANGED"),
                            "android.permission.ACCESS_FINE_LOCATION",
                            null);
    }

    private void initSettings() {
        chatrStores = null;
        dealerStores = null;

        // Null here makes onLocationChanged treat the next fix as the first, whatever the distance
        // moved.
        mLocation = null;

        if (noStoresText.getVisibility() == android.view.View.VISIBLE)
            noStoresText.setVisibility(android.view.View.GONE);

        // Three outcomes: GPS on with permission starts updates behind a progress view; GPS on
        // without permission asks for it unless a dialog is already up; GPS off shows a dialog.
        if (Utils.isGpsAvailable(getContext())) {
            if (checkPermissions()) {
                showProgress();

                startLocationUpdates();
            } else if (!isDialogShowing)
                requestPermissions();
        } else {
            if (getActivity() != null)
                new AlertDialog.Builder(getActivity())
                        .setMessage(getString(R.string.location_rationale_message))
                        .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                            // OK shows a map with no position and the enable-location message in
                            // place of the list; Not now leaves the screen through the back
                            // action.
                            setMapView();

                            storeList.setVisibility(android.view.View.GONE);
                            noStoresText.setVisibility(android.view.View.VISIBLE);
                            noStoresText.setText(R.string.enable_location);
                        })
                        .setNegativeButton(R.string.not_now,(dialog, which) -> getActivity().onBackPressed())
                        .setCancelable(false)
                        .show();
        }

        // Cleared after every run, so a later provider-change broadcast can schedule another run.
        isChangesLoading = false;
    }

    private boolean checkPermissions() {
        // Only the fine-location grant counts; a coarse-only grant returns false.
        return ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED;
    }

    private void requestPermissions() {
        LOCATION_SERVICES_ACCESS_CODE = 161;
        // The fragment's own requestPermissions, so the answer comes back to this fragment's
        // onRequestPermissionsResult.
        requestPermissions(new String[] {Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION_SERVICES_ACCESS_CODE);
    }

    private void startLocationUpdates() {
        // High accuracy with the 5000 ms and 2000 ms intervals set above.
        mLocationRequest = new LocationRequest();
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        mLocationRequest.setInterval(UPDATE_INTERVAL);
        mLocationRequest.setFastestInterval(FASTEST_INTERVAL);

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(mLocationRequest);
        LocationSettingsRequest locationSettingsRequest = builder.build();

        SettingsClient settingsClient = LocationServices.getSettingsClient(getActivity());
        settingsClient.checkLocationSettings(locationSettingsRequest);

        // Callbacks run on the calling thread's looper; every path into here runs on the main
        // thread.
        mFusedLocationProviderClient.requestLocationUpdates(
                mLocationRequest,
                mLocationCallback,
                Looper.myLooper());

        // Runs next to the live updates; it sets isGettingLocation, so live fixes are held off
        // until this read finishes.
        getLastLocation();
    }

    /**
     * Distance is in km. After the first fix, stores are fetched again only if the device moved
     * more than 25 km, e.g. 30000 m / 1000 = 30 > 25. mLocation moves to each refetch's position,
     * so distance is measured from the last fetch.
     */
    public void onLocationChanged(Location location) {
        if (mLocation != null) {
            // distanceTo gives metres, so dividing by 1000 gives km.
            float distance = mLocation.distanceTo(location) / 1000;

            if (distance > 25) {
                this.mLocation = location;
                handleLocation(String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()));
            }
        } else {
            // The first fix is always stored, though handleLocation still skips it while the
            // last-location read is pending.
            this.mLocation = location;

            handleLocation(String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()));
        }
    }

    /**
     * Hides the list and the message while loading; the presenter answers through onStoreReceived
     * or the view's showError.
     */
    public void getStores(String latitude, String longitude) {
        showProgress();
        storeList.setVisibility(android.view.View.GONE);
        noStoresText.setVisibility(android.view.View.GONE);

        mPresenter.getStores(getActivity(), latitude, longitude);
    }

    /**
     * Map with no position, used when location is unavailable or refused.
     */
    private void setMapView() {
        mapViewFragment = MapViewFragment.newInstance(this);
        // commitAllowingStateLoss lets this run from dialog callbacks after state may have been
        // saved, without throwing.
        getChildFragmentManager().beginTransaction().replace(R.id.map_container,
                mapViewFragment)
                .commitAllowingStateLoss();
    }

    /**
     * Map created already centred on the first fix.
     */
    private void setMapView(String latitude, String longitude) {
        mapViewFragment = MapViewFragment.newInstance(this, latitude, longitude);
        getChildFragmentManager().beginTransaction().replace(R.id.map_container,
                mapViewFragment)
                .commitAllowingStateLoss();
    }

    @Override
    public void onStoreReceived(StoreResponse chatrStores, StoreResponse dealerStores) {
        this.chatrStores = chatrStores;
        this.dealerStores = dealerStores;

        hideProgress();
        showStores(isChatrList);

        if (mapViewFragment != null) {
            if (isChatrList)
                mapViewFragment.setStores(chatrStores, true);
            else
                mapViewFragment.setStores(dealerStores, false);
        }
    }

    /**
     * A non-null, empty list shows the no-stores text; any other list, null included, is handed to
     * the adapter.
     */
    private void showStores(boolean isChatr) {
        hideProgress();
        if (isChatr) {
            if (chatrStores.getStoreList() != null && chatrStores.getStoreList().size() == 0) {
                noStoresText.setVisibility(android.view.View.VISIBLE);
                noStoresText.setText(R.string.no_stores_text);
                storeList.setVisibility(android.view.View.GONE);
            } else {
                noStoresText.setVisibility(android.view.View.GONE);
                storeList.setVisibility(android.view.View.VISIBLE);
                adapter.updateAdapter(chatrStores);
            }

        } else {
            if (dealerStores.getStoreList() != null && dealerStores.getStoreList().size() == 0) {
                noStoresText.setVisibility(android.view.View.VISIBLE);
                noStoresText.setText(R.string.no_stores_text);
                storeList.setVisibility(android.view.View.GONE);
            } else {
                noStoresText.setVisibility(android.view.View.GONE);
                storeList.setVisibility(android.view.View.VISIBLE);
                adapter.updateAdapter(dealerStores);
            }
        }
    }

    /**
     * Scrolls to the top, selects dealers and restyles both buttons. With no dealer data yet, the
     * next onStoreReceived shows dealers because isChatrList is now false.
     */
    @OnClick(R.id.dealer_stores_button)
    void onDealersClicked() {
        Localytics.tagEvent(getString(R.string.analytics_store_locator_partner_stores_button));

        storeList.smoothScrollToPosition(0);

        isChatrList = false;

        dealersButton.setBackground(getResources().getDrawable(R.drawable.store_selector_button_checked));
        chatrButton.setBackground(getResources().getDrawable(R.drawable.store_selector_button_unchecked));

        if (dealerStores != null) {
            showStores(false);

            if (mapViewFragment != null) {
                mapViewFragment.setStores(dealerStores, false);
            }
        }
    }

    /**
     * Mirror of onDealersClicked for the chatr set.
     */
    @OnClick(R.id.chatr_stores_button)
    void onChatrClicked() {
        Localytics.tagEvent(getString(R.string.analytics_store_locator_chatr_stores_button));

        storeList.smoothScrollToPosition(0);

        isChatrList = true;

        dealersButton.setBackground(getResources().getDrawable(R.drawable.store_selector_button_unchecked));
        chatrButton.setBackground(getResources().getDrawable(R.drawable.store_selector_button_checked));

        if (chatrStores != null) {
            showStores(true);

            if (mapViewFragment != null) {
                mapViewFragment.setStores(chatrStores, true);
            }
        }
    }

    /**
     * Only answers to this fragment's location request are handled. A grant re-runs initSettings;
     * a refusal shows an empty map and one of two dialogs, depending on whether the system says a
     * rationale should be shown.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == LOCATION_SERVICES_ACCESS_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                initSettings();
            } else {
                setMapView();

                // Only one permission is requested, so the first entry is the one answered.
                String permission = permissions[0];
                if (!shouldShowRequestPermissionRationale(permission)) {
                    // Stays true after OK, since the screen is then left.
                    isDialogShowing = true;
                    new AlertDialog.Builder(getContext())
                            .setMessage(getString(R.string.permission_rationale_message))
                            .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                                showProgress();
                                // Leaves the screen 2000 ms later, and only if the fragment is
                                // still attached so getActivity is not null.
                                new Handler().postDelayed(() -> {
                                    if (isFragmentAttached())
                                        getActivity().onBackPressed();
                                }, 2000);
                            })
                            .setCancelable(false)
                            .show();

                } else if (Manifest.permission.ACCESS_FINE_LOCATION.equals(permission)) {
                    isDialogShowing = true;
                    new AlertDialog.Builder(getContext())
                            .setMessage(getString(R.string.permission_rationale_request_message))
                            .setPositiveButton(getString(R.string.i_am_sure_button), (dialog, which) -> {
                                showProgress();
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (isFragmentAttached())
                                            getActivity().onBackPressed();
                                    }
                                }, 2000);
                            })
                            .setNegativeButton(getString(R.string.re_try_button), (dialog, which) -> {
                                // Clears the flag so initSettings may ask again, and asks at once
                                // unless permission was granted meanwhile.
                                isDialogShowing = false;

                                if (!checkPermissions())
                                    requestPermissions();
                            })
                            .setCancelable(false)
                            .show();
                }
            }
        }
    }

    /**
     * One-shot read of the last known position; a fix found here starts the store fetch.
     */
    private void getLastLocation() {
        isGettingLocation = true;
        mFusedLocationProviderClient.getLastLocation()
                .addOnSuccessListener(mLocation -> {
                    isGettingLocation = false;
                    if (mLocation != null) {
                        this.mLocation = mLocation;

                        handleLocation(String.valueOf(mLocation.getLatitude()), String.valueOf(mLocation.getLongitude()));
                    }
                })
                .addOnFailureListener(e -> {
                    // A failed read clears the flag too, so later live fixes can reach
                    // handleLocation.
                    isGettingLocation = false;
                    e.printStackTrace();
                });
    }

    /**
     * Fetches stores for the position. An existing map is recentred with animation and shows the
     * device position; otherwise the map is created centred there.
     */
    private void handleLocation(String latitude, String longitude) {
        if (!isGettingLocation) {
            getStores(latitude, longitude);

            if (mapViewFragment != null) {
                mapViewFragment.setCamera(latitude, longitude, true);
                mapViewFragment.enableMyLocation();

            } else
                setMapView(latitude, longitude);
        }
    }

    /**
     * Coordinates are stored longitude first: index 1 is latitude and index 0 longitude. The
     * camera moves without animation, then the tapped store is moved to the top of the list.
     */
    @Override
    public void onClick(StoreFeatures storeFeatures) {
        mapViewFragment.setCamera(
                String.valueOf(storeFeatures.getLocation().getCoordinates().get(1)),
                String.valueOf(storeFeatures.getLocation().getCoordinates().get(0)),
                false);

        onMarkerClicked(storeFeatures.getLocation().getCoordinates().get(1), storeFeatures.getLocation().getCoordinates().get(0));
    }

    /**
     * Only onReceive does anything. It waits 2000 ms after a provider change before re-running
     * initSettings, so the new provider state is in place, unless the screen is no longer shown.
     */
    public class GpsLocationReceiver extends BroadcastReceiver implements LocationListener {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The isChangesLoading check means a second broadcast within the 2000 ms wait
            // schedules nothing new.
            if (intent.getAction().matches("android.location.PROVIDERS_CHANGED") && !isChangesLoading) {
                isChangesLoading = true;

                Handler handler = new Handler();
                handler.postDelayed(() -> {
                    // isResumed keeps initSettings from running after onPause.
                    if (isResumed())
                        initSettings();
                }, 2000);
            }
        }

        @Override
        public void onLocationChanged(Location location) {

        }

        @Override
        public void onStatusChanged(String s, int i, Bundle bundle) {

        }

        @Override
        public void onProviderEnabled(String s) {

        }

        @Override
        public void onProviderDisabled(String s) {

        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Pairs with the registration in onResume.
        if (gpsLocationReceiver != null)
            getActivity().unregisterReceiver(gpsLocationReceiver);

        // The same callback instance that was registered is passed, so these updates stop.
        mFusedLocationProviderClient.removeLocationUpdates(mLocationCallback);
    }

    /**
     * Moves the tapped store to the top of the current list and scrolls there. The store is found
     * by exact double comparison with the marker's coordinates. The shared response list is
     * reordered in place; before the selected response is loaded a tap only scrolls.
     */
    public void onMarkerClicked(double lat, double lng) {
        StoreResponse storeResponse;

        showProgress();

        if (isChatrList) storeResponse = chatrStores;
        else storeResponse = dealerStores;

        for (int i = 0; storeResponse != null && i < storeResponse.getStoreList().size(); i++) {
            StoreFeatures storeFeatures = storeResponse.getStoreList().get(i);

            // Latitude is compared with index 1 and longitude with index 0, the same order onClick
            // passes them in; the first match ends the loop.
            if (storeFeatures.getLocation().getCoordinates().get(1) == lat && storeFeatures.getLocation().getCoordinates().get(0) == lng) {
                StoreFeatures currentStoreFeatures = storeFeatures;
                // Remove then insert at 0 shifts earlier stores down by one: a store at index 3
                // goes to 0, and stores at 0 to 2 go to 1 to 3.
                storeResponse.getStoreList().remove(i);
                storeResponse.getStoreList().add(0, currentStoreFeatures);

                adapter.updateAdapter(storeResponse);
                break;
            }


        }

        // Runs even with no match, so the list still returns to the top.
        storeList.smoothScrollToPosition(0);

        hideProgress();
    }

    @Override
    public String getAnalyticsTag() {
        return getString(R.string.analytics_screen_tag_store_locator_fragment);
    }
}
