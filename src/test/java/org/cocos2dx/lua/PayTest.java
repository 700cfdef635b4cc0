/*
 * Robolectric tests that follow a purchase from Lua's pay call to the store's answer. pay
 * registers Lua callback 3 and requests an item, and buy waits for the server's order and the
 * store screen, then answers that screen with purchase data that carries a payload. Tests clear
 * server.orders before paying because buy reads the first order it finds.
 */
package org.cocos2dx.lua;

import static org.cocos2dx.lua.Host.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.aries.icefire.GameSdk;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PayTest {

    /**
     * The price is in hundredths: a price of 650 appears as a goodsAmount of 6.5 on the order.
     */
    private static void pay(int price, String itemId) {
        GameSdk.registerCallBack("pay", 3);
        GameSdk.pay(1, price, itemId, "Gems", "1", "100 gems", "42", "Hero", "10", "s1", "g1", "ext");
    }

    /** Waits for the order and the store's purchase screen, then answers it as the store would, for this payload. */
    private static JSONObject buy(Activity activity, String payload) throws Exception {
        // The store can only be answered once both the order and the started-for-result screen
        // exist.
        waitFor(() -> !server.orders.isEmpty() && shadowOf(activity).peekNextStartedActivityForResult() != null);
        JSONObject order = server.orders.values().iterator().next();
        // Until the store answers, the order stays unpaid and Lua has received nothing on id 3.
        assertFalse(order.getBoolean("paid"));
        assertFalse(Cocos2dxLuaJavaBridge.received.containsKey(3));
        ShadowActivity.IntentForResult store = shadowOf(activity).getNextStartedActivityForResult();
        // With no payload given, the purchase carries the order's cpOrderId and so matches the
        // order; any other text points to a different order.
        JSONObject purchase = new JSONObject().put("productId", "gems100")
                .put("developerPayload", payload != null ? payload : order.getString("cpOrderId"));
        shadowOf(activity).receiveResult(store.intent, Activity.RESULT_OK, new Intent().putExtra("RESPONSE_CODE", 0)
                .putExtra("INAPP_PURCHASE_DATA", purchase.toString()).putExtra("INAPP_DATA_SIGNATURE", "signature"));
        return order;
    }

    @Test
    public void aPurchaseTheStoreAnswersIsPaid() throws Exception {
        AppActivity activity = launch().get();
        login();
        server.orders.clear();
        pay(650, "gems100");
        JSONObject order = buy(activity, null);
        assertEquals("{\"ret\":\"pay_success\"}", lua(3));
        assertTrue(order.getBoolean("paid"));
        assertEquals(6.5, order.getDouble("goodsAmount"), 0);
    }

    @Test
    public void aPurchaseForAnotherPayloadIsRefused() throws Exception {
        AppActivity activity = launch().get();
        login();
        server.orders.clear();
        pay(650, "gems100");
        JSONObject order = buy(activity, "another order");
        // The test waits for the "pay failed" toast, then checks that the order is still unpaid.
        waitFor(() -> "pay failed".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(order.getBoolean("paid"));
    }

    @Test
    public void doPayRefusesWithAToast() throws Exception {
        launch();
        pay(650, "gems100");
        assertEquals("Please login first.", ShadowToast.getTextOfLatestToast());
        login();
        // After login, a zero price toasts "Amount Error." and an empty item id toasts
        // "GameGoodsId Error.".
        pay(0, "gems100");
        assertEquals("Amount Error.", ShadowToast.getTextOfLatestToast());
        pay(650, "");
        assertEquals("GameGoodsId Error.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void afterOnDestroyAPayWaitsForTheNextLogin() throws Exception {
        ActivityController<AppActivity> app = launch();
        login();
        // Destroying the activity ends the session, so after relaunch a pay is refused until login
        // runs again, and only then does an order reach the server.
        app.pause().stop().destroy();
        relaunch();
        server.orders.clear();
        pay(650, "gems100");
        assertEquals("Please login first.", ShadowToast.getTextOfLatestToast());
        login();
        pay(650, "gems100");
        waitFor(() -> !server.orders.isEmpty());
    }
}
