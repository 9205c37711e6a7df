package com.google.android.gms.auth.api.signin;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

/**
 * Stand-in for Google Sign-In, a sign-in service that can't be had here. The sign-in screen's
 * result carries the id of the person who signed in as AccountManager.KEY_ACCOUNT_NAME; a result
 * without one (cancelled or empty) fails with ApiException.
 */
public final class GoogleSignIn {
    /** Status code of a sign-in that the person cancelled. */
    public static final int SIGN_IN_CANCELLED = 12501;

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(options);
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String id = data == null ? null : data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
        if (id == null || id.isEmpty()) {
            return new Task<>(null, new ApiException(SIGN_IN_CANCELLED));
        }
        return new Task<>(new GoogleSignInAccount(id), null);
    }
}
