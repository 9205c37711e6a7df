package com.google.android.gms.auth.api.signin;

import android.accounts.Account;

/**
 * Stand-in for Google Sign-In's account, a sign-in service that can't be had here: the person who
 * signed in, known by id.
 */
public class GoogleSignInAccount {
    private final String id;

    GoogleSignInAccount(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    /**
     * Named by id here, while the real account is named by email.
     */
    public Account getAccount() {
        return new Account(id, "com.google");
    }
}
