/*
 * Turns a JSON response body into a StoreResponse with Gson; a null body gives null, and malformed
 * JSON throws JsonSyntaxException.
 */
package com.dormevex.mychatrapp.storeLocator;

import com.dormevex.mychatrapp.storeLocator.Store.StoreResponse;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class StoreLocatorParser {
    public StoreResponse parse(String body) {
        Gson gson = new Gson();
        Type type = new TypeToken<StoreResponse>(){}.getType();

        return gson.fromJson(body, type);
    }
}
