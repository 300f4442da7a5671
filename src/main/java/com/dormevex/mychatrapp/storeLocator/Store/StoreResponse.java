/*
 * Gson fills storeList from the JSON array named features in a response; when that key is absent,
 * the list stays null.
 */
package com.dormevex.mychatrapp.storeLocator.Store;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StoreResponse {

    @SerializedName("features")
    private List<StoreFeatures> storeList;

    public List<StoreFeatures> getStoreList() {
        return storeList;
    }

    public void setStoreList(List<StoreFeatures> storeList) {
        this.storeList = storeList;
    }
}
