/*
 * Feeds a RecyclerView with one row per store from a StoreResponse, showing the store name and a
 * formatted address. Each row has three tap targets. Info hands the store's StoreFeatures to the
 * ClickListener given at construction, call opens the dialer with the store's phone number, and
 * directions opens a maps URI built from the store's coordinates. Call and directions also send a
 * Localytics event tagged with the store's record id.
 */
package com.dormevex.mychatrapp.storeLocator;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dormevex.mychatrapp.R;
import com.dormevex.mychatrapp.storeLocator.Store.Store;
import com.dormevex.mychatrapp.storeLocator.Store.StoreFeatures;
import com.dormevex.mychatrapp.storeLocator.Store.StoreResponse;
import com.localytics.androidx.Localytics;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class StoreListAdapter extends RecyclerView.Adapter<StoreListAdapter.ViewHolder> {

    private ClickListener clickListener;
    /**
     * Null until updateAdapter is first called; getItemCount then reports zero, so no row is
     * bound.
     */
    private StoreResponse stores;
    private Context context;

    public StoreListAdapter(Context context, ClickListener clickListener) {
        this.context = context;
        this.clickListener = clickListener;
    }

    /**
     * Replaces the whole list and redraws every row, with no per-item change animation.
     */
    public void updateAdapter(StoreResponse storeResponse) {
        this.stores = storeResponse;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_store, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Store store = stores.getStoreList().get(position).getStore();
        holder.storeName.setText(store.getStore_Name());
        // item_store_data is a format string filled with address, city and province, in that
        // order.
        holder.storeData.setText(context.getString(R.string.item_store_data, store.getAddress(), store.getCity(), store.getProvince()));
    }

    @Override
    public int getItemCount() {
        return stores != null ? stores.getStoreList().size() : 0;
    }

    public interface ClickListener {
        void onClick(StoreFeatures StoreFeatures);
    }

    /**
     * Not static, so a holder reads the adapter's current stores, context and clickListener at
     * click time rather than values captured at bind time.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_store_name)
        TextView storeName;
        @BindView(R.id.item_store_data)
        TextView storeData;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills storeName and storeData and wires the three @OnClick methods through the
            // matching view binding.
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.item_store_info_layout)
        void onInfoClicked() {
            // getAdapterPosition can be NO_POSITION (-1) during a layout change, so the click is
            // ignored then.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            clickListener.onClick(stores.getStoreList().get(getAdapterPosition()));
        }

        @OnClick(R.id.item_call_layout)
        void onCallClicked() {
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            Map<String, String> analyticsParams = new HashMap<>();
            analyticsParams.put(context.getString(R.string.analytics_store_locator_store_id),
                    stores.getStoreList().get(getAdapterPosition()).getStore().getRecord_ID());
            Localytics.tagEvent(context.getString(R.string.analytics_store_locator_call_stores_button),
                    analyticsParams);
            String phone = stores.getStoreList().get(getAdapterPosition()).getStore().getBusiness_Phone();
            // ACTION_DIAL only fills the number into the dialer, so no call starts and no call
            // permission is needed.
            Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phone, null));
            context.startActivity(callIntent);
        }

        @OnClick(R.id.item_directions_layout)
        void onDirectionsClicked() {
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            Map<String, String> analyticsParams = new HashMap<>();
            analyticsParams.put(context.getString(R.string.analytics_store_locator_store_id),
                    stores.getStoreList().get(getAdapterPosition()).getStore().getRecord_ID());
            Localytics.tagEvent(context.getString(R.string.analytics_store_locator_directions_stores_button),
                    analyticsParams);

            // As on the map, index 1 of the coordinates is the latitude and index 0 the longitude.
            double latitude = stores.getStoreList().get(getAdapterPosition()).getLocation().getCoordinates().get(1);
            double longitude = stores.getStoreList().get(getAdapterPosition()).getLocation().getCoordinates().get(0);
            String address = stores.getStoreList().get(getAdapterPosition()).getStore().getAddress();

            // Locale.ENGLISH keeps the decimal separator a dot, so a latitude of 43.65 is not
            // written as 43,65 in locales that use a comma, which would change the URI.
            String mUri = String.format(Locale.ENGLISH, context.getString(R.string.store_locator_maps_uri),
                    latitude, longitude, address);
            Intent mapsIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(mUri));
            // Pins the intent to the maps app component named in resources. If that component is
            // absent, startActivity throws ActivityNotFoundException and the same URI is retried
            // without a target.
            mapsIntent.setClassName(context.getString(R.string.maps_package_name), context.getString(R.string.maps_class_name));
            try {
                context.startActivity(mapsIntent);
            } catch (ActivityNotFoundException ex) {
                try {
                    // Any app that handles the URI may open it here; if none does, the tap has no
                    // effect.
                    Intent mapsWebIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(mUri));
                    context.startActivity(mapsWebIntent);
                } catch (ActivityNotFoundException innerEx) {
                    // No app can handle the maps URI.
                }
            }
        }
    }

}
