/*
 * Stand-in for the Facebook SDK: no account is signed in and no Graph data exists here unless a
 * test signs one in with LoginManager.signIn.
 */
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
