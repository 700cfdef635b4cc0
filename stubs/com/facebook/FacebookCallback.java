/*
 * Stand-in for the Facebook SDK: no account is signed in and no Graph data exists here unless a
 * test signs one in with LoginManager.signIn.
 */
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
