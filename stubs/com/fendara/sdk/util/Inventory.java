/*
 * Stand-in for the Google Play billing helper: setup succeeds and the inventory holds nothing; a
 * purchase asks the store with startActivityForResult and goes on only when handleActivityResult
 * gets that request's result with the store's data. Nothing answers here, so a purchase stays
 * unpaid unless a test hands the store's result to the activity.
 */
package com.fendara.sdk.util;

import java.util.HashMap;
import java.util.Map;

public class Inventory {
    private final Map<String, Purchase> purchases = new HashMap<>();

    public Purchase getPurchase(String sku) {
        return purchases.get(sku);
    }
}
