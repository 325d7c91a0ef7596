package app.handlers;

import com.example.slowmotion.ConvertActivity1;

import java.util.ArrayList;

public final class PurchaseCallbackListener implements s1.b_2 {
    public final ConvertActivity1 activity;

    @Override
    public final void a(s1.d_2 billingResult) {
        // Only result code 0 continues. Any other code leaves things unchanged.
        if (billingResult.a == 0) {
            ArrayList<String> skuList = new ArrayList<>();
            // The product list holds a single id, which is copied into the builder.
            skuList.add("stop.ads");
            s1.h_2.a_2 paramsBuilder = new s1.h_2.a_2();
            paramsBuilder.b = new ArrayList<>(skuList);
            paramsBuilder.a = "inapp";
            activity.billingClient.j(paramsBuilder.a(), new SkuDetailsResponseListener(activity));
        }
    }

    public PurchaseCallbackListener(ConvertActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public final void b() {
    }
}
