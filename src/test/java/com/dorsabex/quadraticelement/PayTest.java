/*
 * Checks Util.pay against the billing stub after a guest login. The script that comes back echoes
 * the bill, with unset fields empty, adds a resultCode and is followed by a currency symbol. With
 * purchases completing, the purchase is consumed and its token goes into extraData; a purchase
 * left unconsumed is consumed at the next login.
 */
package com.dorsabex.quadraticelement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.dorsabex.syqy.OverseasInstance;
import com.dorsabex.util.XLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;

public class PayTest extends BridgeTestBase {
    private static final String LOGIN = "Util.sdkAccountLogin {\"loginType\":0}";
    private static final String GUEST = "Platform.loginSuccess({\"playerId\":\"123456\"})";

    private static String pay(String extraData) {
        return "Util.pay {\"orderId\":\"o-1\",\"userId\":\"u-9\",\"price\":600,\"itemId\":\"gem_60\","
                + "\"prepayId\":\"gem_60\",\"extraData\":" + extraData + "}";
    }

    /**
     * Fields follow a fixed order, fields the bill lacked are empty strings, and resultCode comes
     * last (1 unpaid, 0 paid in these tests).
     */
    private static String callback(String extraData, int resultCode) {
        return "Platform.payCallback({\"orderId\":\"o-1\",\"userId\":\"u-9\",\"price\":600,\"itemId\":\"gem_60\","
                + "\"productDesc\":\"\",\"productName\":\"\",\"paySign\":\"\",\"prepayId\":\"gem_60\","
                + "\"nonceStr\":\"\",\"timeStamp\":\"\",\"extraData\":" + extraData + ",\"resultCode\":" + resultCode + "})";
    }

    @After
    public void unpaid() {
        // Purchase completion is a static flag in the stub, so it is reset to keep later tests
        // unpaid.
        BillingClient.setPurchasesCompleteForTests(false);
    }

    @Test
    public void unpaidPayThroughUtil() throws Exception {
        assertEquals(Arrays.asList(GUEST, callback("\"{\\\"server\\\":3}\"", 1), "Platform.updateCurrencySymbol('USD')"),
                scripts(LOGIN, pay("\"{\\\"server\\\":3}\"")));
    }

    @Test
    public void completedPurchaseIsConsumedAndItsTokenPutInExtraData() throws Exception {
        BillingClient.setPurchasesCompleteForTests(true);
        List<String> json = scripts(LOGIN, pay("\"{\\\"server\\\":3}\""));
        assertEquals(3, json.size());
        // The token is a random UUID, so the expected text is quoted as a literal and only the
        // token is opened up to 36 hex digits and dashes.
        assertTrue(json.get(1), json.get(1).matches(java.util.regex.Pattern.quote(
                callback("\"{\\\"server\\\":3,\\\"token\\\":\\\"TOKEN\\\"}\"", 0)).replace("TOKEN", "\\E[-0-9a-f]{36}\\Q")));

        // extraData that is not a JSON object is replaced by an object holding only the token,
        // written with an unquoted key.
        List<String> plain = scripts(pay("\"plain\""));
        assertTrue(plain.get(0), plain.get(0).matches(java.util.regex.Pattern.quote(
                callback("\"{token:TOKEN}\"", 0)).replace("TOKEN", "\\E[-0-9a-f]{36}\\Q")));
        assertEquals("Platform.updateCurrencySymbol('USD')", plain.get(1));
    }

    @Test
    public void purchaseLeftUnconsumedIsConsumedAtTheNextLogin() throws Exception {
        // A purchase the game made before it stopped, without consuming it.
        BillingClient.setPurchasesCompleteForTests(true);
        List<Purchase> made = new ArrayList<>();
        // A separate client stands for the earlier game: launching the gem_60 flow leaves a
        // purchase in the stub's process-wide store, and its listener keeps that purchase for its
        // token.
        BillingClient earlier = BillingClient.newBuilder(activity).setListener((result, list) -> made.addAll(list)).build();
        earlier.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder().setProductList(Collections.singletonList(
                QueryProductDetailsParams.Product.newBuilder().setProductId("gem_60").build())).build(),
                (result, details) -> earlier.launchBillingFlow(activity, BillingFlowParams.newBuilder()
                        .setProductDetailsParamsList(Collections.singletonList(BillingFlowParams.ProductDetailsParams
                                .newBuilder().setProductDetails(details.get(0)).build())).build()));
        // A new process: the channel has no billing connection yet.
        Field billingClient = OverseasInstance.class.getDeclaredField("billingClient");
        // Clearing the static billingClient makes the next login connect afresh, as after a
        // restart.
        billingClient.setAccessible(true);
        billingClient.set(null, null);

        assertEquals(Arrays.asList(GUEST), scripts(LOGIN));
        // The consume of the leftover token is logged with result 0.
        assertTrue(logs(XLog.TAG).contains("确认商品消耗：0； " + made.get(0).getPurchaseToken()));
    }

    @Test
    public void malformedBillSendsNothing() throws Exception {
        // Truncated bill JSON: pay sends no script, so only the guest login's script remains.
        assertEquals(Arrays.asList(GUEST), scripts(LOGIN, "Util.pay {\"orderId\":"));
    }
}
