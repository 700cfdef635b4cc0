/*
 * Stand-in for the Google Play billing helper: setup succeeds and the inventory holds nothing; a
 * purchase asks the store with startActivityForResult and goes on only when handleActivityResult
 * gets that request's result with the store's data. Nothing answers here, so a purchase stays
 * unpaid unless a test hands the store's result to the activity.
 */
package com.fendara.sdk.util;

import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {
    private final String originalJson;
    private final String signature;
    private final String sku;
    private final String developerPayload;

    public Purchase(String originalJson, String signature) throws JSONException {
        JSONObject json = new JSONObject(originalJson);
        this.originalJson = originalJson;
        this.signature = signature;
        sku = json.optString("productId");
        developerPayload = json.optString("developerPayload");
    }

    public String getSku() {
        return sku;
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public String getSignature() {
        return signature;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }
}
