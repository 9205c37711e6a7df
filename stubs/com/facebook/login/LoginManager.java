package com.facebook.login;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for Facebook login, a sign-in service that can't be had here. The sign-in screen is an
 * Intent started for a result; an OK result carries the id of the person who signed in as
 * AccountManager.KEY_ACCOUNT_NAME and makes a token, current until logOut, that lasts 60 days. A
 * cancelled or empty result cancels; any other result code is an error.
 */
public class LoginManager {
    public static final String ACTION_LOGIN = "com.facebook.LOGIN";
    public static final int REQUEST_CODE_LOGIN = 0xfb01;
    private static final LoginManager INSTANCE = new LoginManager();

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    /**
     * This only clears the current token, while the real logOut also clears the current Profile
     * and authentication token.
     */
    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        Intent intent = new Intent(ACTION_LOGIN).putStringArrayListExtra("permissions",
                new ArrayList<>(permissions));
        activity.startActivityForResult(intent, REQUEST_CODE_LOGIN);
    }

    public void registerCallback(CallbackManager callbackManager,
                                 final FacebookCallback<LoginResult> callback) {
        callbackManager.registerHandler(REQUEST_CODE_LOGIN, (resultCode, data) -> {
            String id = data == null ? null : data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
            if (resultCode == Activity.RESULT_CANCELED
                    || (resultCode == Activity.RESULT_OK && (id == null || id.isEmpty()))) {
                callback.onCancel();
            } else if (resultCode == Activity.RESULT_OK) {
                AccessToken token = new AccessToken(id, "login_screen",
                        new Date(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(60)));
                AccessToken.setCurrentAccessToken(token);
                callback.onSuccess(new LoginResult(token));
            } else {
                callback.onError(new FacebookException("login result code " + resultCode));
            }
        });
    }
}
