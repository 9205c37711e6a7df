package com.facebook;

import java.util.Date;

/**
 * Stand-in for Facebook login's access token, a sign-in service that can't be had here. The
 * signed-in token stays the current one until LoginManager.logOut.
 */
public class AccessToken {
    private static AccessToken current;

    private final String userId;
    private final String source;
    private final Date expires;

    public AccessToken(String userId, String source, Date expires) {
        this.userId = userId;
        this.source = source;
        this.expires = expires;
    }

    public static AccessToken getCurrentAccessToken() {
        return current;
    }

    /**
     * This only sets a static field here, while the real SDK also caches the token and notifies
     * its trackers.
     */
    public static void setCurrentAccessToken(AccessToken token) {
        current = token;
    }

    public boolean isExpired() {
        return !new Date().before(expires);
    }

    public String getUserId() {
        return userId;
    }

    public String getSource() {
        return source;
    }
}
