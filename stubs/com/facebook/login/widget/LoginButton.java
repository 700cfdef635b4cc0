/*
 * Stand-in for the Facebook SDK: no account is signed in and no Graph data exists here unless a
 * test signs one in with LoginManager.signIn.
 */
package com.facebook.login.widget;

import android.content.Context;

import com.facebook.login.LoginManager;

import java.util.List;

public class LoginButton {
    public LoginButton(Context context) {
    }

    public void setReadPermissions(List<String> permissions) {
    }

    public boolean performClick() {
        LoginManager.getInstance().logIn();
        return true;
    }
}
