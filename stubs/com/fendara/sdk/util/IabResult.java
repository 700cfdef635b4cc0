/*
 * Stand-in for the Google Play billing helper: setup succeeds and the inventory holds nothing; a
 * purchase asks the store with startActivityForResult and goes on only when handleActivityResult
 * gets that request's result with the store's data. Nothing answers here, so a purchase stays
 * unpaid unless a test hands the store's result to the activity.
 */
package com.fendara.sdk.util;

public class IabResult {
    private final int response;
    private final String message;

    public IabResult(int response, String message) {
        this.response = response;
        this.message = message;
    }

    public boolean isSuccess() {
        return response == IabHelper.BILLING_RESPONSE_RESULT_OK;
    }

    public boolean isFailure() {
        return !isSuccess();
    }

    @Override
    public String toString() {
        return "IabResult: " + message + " (response " + response + ")";
    }
}
