/*
 * Stand-in for the Facebook SDK: no account is signed in and no Graph data exists here unless a
 * test signs one in with LoginManager.signIn.
 */
package com.facebook;

import org.json.JSONObject;

public class AccessToken {
    private static AccessToken current;
    private final String token;
    private final String userId;
    final JSONObject graph;

    /** graph holds what the Graph API answers for this account, by path ("me", "me/friends"). */
    public AccessToken(String token, String userId, JSONObject graph) {
        this.token = token;
        this.userId = userId;
        this.graph = graph;
    }

    public static AccessToken getCurrentAccessToken() {
        return current;
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        AccessToken old = current;
        current = accessToken;
        for (AccessTokenTracker tracker : AccessTokenTracker.trackers) {
            tracker.onCurrentAccessTokenChanged(old, accessToken);
        }
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Never expires here, unlike Facebook's, which checks its expiry time.
     */
    public boolean isExpired() {
        return false;
    }
}
