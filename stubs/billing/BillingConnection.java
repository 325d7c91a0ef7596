/*
 * Stand-in for Play Billing's BillingClient. It answers on the main looper, as the real client does,
 * and sells nothing: every purchase flow ends unpaid (code 1, user canceled). Only a test's own call
 * of answerNextFlowForTest makes the next flow end otherwise.
 */
package billing;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public class BillingConnection {
    private static final int USER_CANCELED = 1;
    private static int nextFlowCode = USER_CANCELED;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final PurchaseUpdateListener purchaseListener;
    private final Set<String> purchaseTokens = new HashSet<>();

    public BillingConnection(boolean enablePendingPurchases, Context context, PurchaseUpdateListener listener) {
        purchaseListener = listener;
    }

    public void startConnection(PurchaseCallback callback) {
        handler.post(() -> callback.onBillingSetupFinished(new BillingResult(0, "Connected")));
    }

    public void querySkuDetailsAsync(SkuQueryParams params, SkuDetailsResponseListener listener) {
        ArrayList<SkuDetails> found = new ArrayList<>();
        for (String sku : params.skuList) {
            found.add(new SkuDetails(sku));
        }
        handler.post(() -> listener.onSkuDetailsResponse(new BillingResult(0, "Found " + found.size()), found));
    }

    public BillingResult launchBillingFlow(Activity activity, PurchaseParams params) {
        int code = nextFlowCode;
        nextFlowCode = USER_CANCELED;
        List<Purchase> purchases = null;
        if (code == 0) {
            String token = UUID.randomUUID().toString();
            purchaseTokens.add(token);
            purchases = Collections.singletonList(new Purchase(Purchase.PurchaseState.PURCHASED, token));
        }
        BillingResult result = new BillingResult(code, "Purchase flow for " + params.skuDetails.sku + " ended with " + code);
        List<Purchase> delivered = purchases;
        handler.post(() -> purchaseListener.onPurchasesUpdated(result, delivered));
        return new BillingResult(0, "Flow launched");
    }

    public void consumeAsync(ConsumeRequest request, BillingResultListener listener) {
        BillingResult result = purchaseTokens.remove(request.purchaseToken)
                ? new BillingResult(0, "Consumed")
                : new BillingResult(8, "Item not owned");
        handler.post(() -> listener.onResult(result));
    }

    /** Test hook: the next purchase flow ends with this code; code 0 delivers a PURCHASED purchase. */
    public static void answerNextFlowForTest(int responseCode) {
        nextFlowCode = responseCode;
    }
}
