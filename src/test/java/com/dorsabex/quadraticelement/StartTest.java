/*
 * Checks what the activity's start leaves behind: Util.context is the activity, the package name
 * is reported, and ChannelAction can log events right away.
 */
package com.dorsabex.quadraticelement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Arrays;

import org.junit.Test;

public class StartTest extends BridgeTestBase {

    @Test
    public void startSetsContextAndInitialisesTheChannel() throws Exception {
        assertSame(activity, Util.context);
        assertEquals(Arrays.asList("com.dorsabex.syqy"), bridge("Util.getPKGName"));
        ChannelAction.reportEvent(1, "tutorial");
        assertEquals(Arrays.asList("novice_start value=tutorial"), logs(FirebaseAnalytics.TAG));
    }
}
