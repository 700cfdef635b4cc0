/*
 * Stand-in for the Facebook SDK: no account is signed in and no Graph data exists here unless a
 * test signs one in with LoginManager.signIn.
 */
package com.facebook.applinks;

import android.content.Context;
import android.net.Uri;

/** No install came through an app link here, so the deferred link is none. */
public class AppLinkData {
    public interface CompletionHandler {
        void onDeferredAppLinkDataFetched(AppLinkData appLinkData);
    }

    private Uri targetUri;
    private String ref;

    public static void fetchDeferredAppLinkData(Context context, CompletionHandler completionHandler) {
        // Answered inline, unlike Facebook's background-thread answer.
        completionHandler.onDeferredAppLinkDataFetched(null);
    }

    public Uri getTargetUri() {
        return targetUri;
    }

    public String getRef() {
        return ref;
    }
}
