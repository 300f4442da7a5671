package com.dormevex.mychatrapp.storeLocator.Store;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One store of the store-locator answer: its record and its point, longitude first.
 */
public class StoreFeatures {

    /**
     * Gson fills this from the feature's "properties" object, so renaming the field does not
     * change what is read.
     */
    @SerializedName("properties")
    private Store store;

    /**
     * Only the coordinates list of "geometry" is kept; Gson skips any other keys in it.
     */
    @SerializedName("geometry")
    private Location location;

    public Store getStore() {
        return store;
    }

    public Location getLocation() {
        return location;
    }

    public static class Location {

        private List<Double> coordinates;

        public List<Double> getCoordinates() {
            return coordinates;
        }
    }
}
