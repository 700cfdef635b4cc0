/*
 * Stand-in for the Facebook SDK: no account is signed in and no Graph data exists here unless a
 * test signs one in with LoginManager.signIn.
 */
package com.facebook;

import android.content.Intent;

public class CallbackManager {
    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }

    /** No Facebook activity is started here, so no result is Facebook's. */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
