package com.facebook.login;

import com.facebook.AccessToken;

/**
 * Stand-in for Facebook login's result, a sign-in service that can't be had here.
 */
public class LoginResult {
    private final AccessToken accessToken;

    public LoginResult(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }
}
