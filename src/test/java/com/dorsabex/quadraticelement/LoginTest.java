/*
 * Checks the login types bridged through Util.sdkAccountLogin by the scripts they send: type 0 and
 * unparsable text give the fixed guest id, type 2 succeeds or fails according to the answered
 * result, and type 1 keeps its Facebook token so a second login answers at once.
 */
package com.dorsabex.quadraticelement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.facebook.AccessToken;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class LoginTest extends BridgeTestBase {
    private static final String GUEST = "Platform.loginSuccess({\"playerId\":\"123456\"})";

    @Test
    public void guestLoginThroughUtil() throws Exception {
        assertEquals(Arrays.asList(GUEST), scripts("Util.sdkAccountLogin {\"loginType\":0}"));
        assertEquals(Arrays.asList(GUEST), scripts("Util.sdkAccountLogin not-json"));
    }

    @Test
    public void googleSignInSucceedsWithTheIdAndFailsWhenCancelled() throws Exception {
        assertEquals(Arrays.asList("Platform.loginSuccess({\"playerId\":\"g-42\"})"),
                scripts("Util.sdkAccountLogin {\"loginType\":2}", "result OK g-42"));
        assertEquals(Arrays.asList("Platform.loginFail({\"loginType\":2})"),
                scripts("Util.sdkAccountLogin {\"loginType\":2}", "result CANCELED"));
    }

    @Test
    public void facebookLoginKeepsTheTokenUntilTypeThreeLogsOut() throws Exception {
        // Clears any token left by an earlier test in the process, so the first type-1 login must
        // open a screen.
        AccessToken.setCurrentAccessToken(null);
        assertEquals(Arrays.asList("Platform.loginFail({\"loginType\":1})"),
                scripts("Util.sdkAccountLogin {\"loginType\":1}", "result CANCELED"));
        assertEquals(Arrays.asList("Platform.loginSuccess({\"playerId\":\"f-7\"})"),
                scripts("Util.sdkAccountLogin {\"loginType\":1}", "result OK f-7"));

        // Already signed in: no screen, the same id at once.
        assertEquals(Arrays.asList("Platform.loginSuccess({\"playerId\":\"f-7\"})"),
                scripts("Util.sdkAccountLogin {\"loginType\":1}"));
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        // Type 3 sends no script and clears the token, but it leaves a screen waiting; answering
        // that screen next gives the new id f-8.
        assertEquals(Collections.emptyList(), scripts("Util.sdkAccountLogin {\"loginType\":3}"));
        assertNull(AccessToken.getCurrentAccessToken());
        assertEquals(Arrays.asList("Platform.loginSuccess({\"playerId\":\"f-8\"})"), scripts("result OK f-8"));
    }
}
