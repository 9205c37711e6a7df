/*
 * Checks how ChannelAction.reportEvent turns a numeric type and a text into Firebase and Facebook
 * events, through what those libraries log under their tags.
 */
package com.dorsabex.quadraticelement;

import static org.junit.Assert.assertEquals;

import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Arrays;

import org.junit.Test;

public class EventTest extends BridgeTestBase {

    @Test
    public void reportEventThroughChannelAction() throws Exception {
        // For type 5 the text splits on underscores: sword_gold_100 gives item_name sword,
        // virtual_currency_name gold and value 100; type 3 appends the text to level, so 12
        // becomes level12.
        bridge("ChannelAction.reportEvent 5 sword_gold_100", "ChannelAction.reportEvent 3 12");
        assertEquals(Arrays.asList("consume_coin item_name=sword value=100 virtual_currency_name=gold", "level12 level=12"),
                logs(FirebaseAnalytics.TAG));
        assertEquals(Arrays.asList("consume_coin", "level12"), logs(AppEventsLogger.TAG));
    }

    @Test
    public void levelTextShortConsumeAndUnknownTypes() {
        // Only the level event is logged: a two-part consume text and the unknown type 9 produce
        // nothing.
        ChannelAction.reportEvent(3, "boss");
        ChannelAction.reportEvent(5, "sword_gold");
        ChannelAction.reportEvent(9, "x");
        assertEquals(Arrays.asList("levelboss"), logs(FirebaseAnalytics.TAG));
        assertEquals(Arrays.asList("levelboss"), logs(AppEventsLogger.TAG));
    }
}
