/*
 * Stand-in for the Facebook SDK: no account is signed in and no Graph data exists here unless a
 * test signs one in with LoginManager.signIn.
 */
package com.facebook.login;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.Profile;

public class LoginManager {
    private static final LoginManager instance = new LoginManager();
    private static AccessToken account;
    private static Profile profile;
    private FacebookCallback<LoginResult> callback;

    public static LoginManager getInstance() {
        return instance;
    }

    /** A test's own call: the next login signs this account in; null signs no one in. */
    public static void signIn(AccessToken accessToken, Profile accountProfile) {
        account = accessToken;
        profile = accountProfile;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> loginCallback) {
        callback = loginCallback;
    }

    /** With no account signed in the login is cancelled, as when the person closes the dialog. */
    public void logIn() {
        if (account == null) {
            callback.onCancel();
            return;
        }
        // Succeeds at once, with no dialog or activity result, unlike Facebook.
        AccessToken.setCurrentAccessToken(account);
        Profile.setCurrentProfile(profile);
        callback.onSuccess(new LoginResult(account));
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
        Profile.setCurrentProfile(null);
    }
}
