// Stand-in for the Facebook SDK's com.facebook.login.LoginManager (sign-in service, not run here).
// Logging in hands the registered callback a result at once, carrying standInToken, which the
// backend stand-in knows as a seeded Facebook account.
package com.facebook.login;

import android.app.Activity;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Collection;

public class LoginManager {

    private static final LoginManager INSTANCE = new LoginManager();

    public String standInToken = "facebook-stand-in-token";

    private FacebookCallback<LoginResult> callback;

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        // No login screen, unlike the SDK; both arguments ignored.
        callback.onSuccess(new LoginResult(new AccessToken(standInToken)));
    }

    public void logOut() {
    }
}
