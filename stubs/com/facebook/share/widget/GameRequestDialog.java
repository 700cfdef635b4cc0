/*
 * Stand-in for the Facebook SDK: no account is signed in and no Graph data exists here unless a
 * test signs one in with LoginManager.signIn.
 */
package com.facebook.share.widget;

import android.app.Activity;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.model.GameRequestContent;

import java.util.concurrent.atomic.AtomicLong;

public class GameRequestDialog {
    public static class Result {
        private final String requestId;

        Result(String requestId) {
            this.requestId = requestId;
        }

        public String getRequestId() {
            return requestId;
        }
    }

    private static final AtomicLong requests = new AtomicLong(System.currentTimeMillis());
    private FacebookCallback<Result> callback;

    public GameRequestDialog(Activity activity) {
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Result> requestCallback) {
        callback = requestCallback;
    }

    /** A signed-in account sends the request at once and gets a new request id. */
    public void show(GameRequestContent content) {
        if (AccessToken.getCurrentAccessToken() == null) {
            callback.onError(new FacebookException("No account is signed in"));
        } else {
            callback.onSuccess(new Result(String.valueOf(requests.incrementAndGet())));
        }
    }
}
