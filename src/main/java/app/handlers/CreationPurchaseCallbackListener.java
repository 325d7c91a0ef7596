package app.handlers;

import com.example.slowmotion.CreationActivity;

import java.util.ArrayList;

public final class CreationPurchaseCallbackListener implements s1.b_2 {
    public final CreationActivity activity;

    public CreationPurchaseCallbackListener(CreationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void b() {
    }

    @Override
    public final void a(s1.d_2 billingResult) {
        // Only result code 0 continues. Any other code does nothing.
        if (billingResult.a == 0) {
            ArrayList<String> skuList = new ArrayList<>();
            // There is one product id, "stop.ads", of type "inapp", which mirrors
            // PurchaseCallbackListener.
            skuList.add("stop.ads");
            s1.h_2.a_2 paramsBuilder = new s1.h_2.a_2();
            paramsBuilder.b = new ArrayList<>(skuList);
            paramsBuilder.a = "inapp";
            activity.billingClient.j(paramsBuilder.a(), new CreationSkuDetailsResponseListener(activity));
        }
    }
}
