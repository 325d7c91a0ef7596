package app.handlers;

import com.example.slowmotion.CreationActivity;

import java.util.ArrayList;

public final class CreationSkuDetailsResponseListener implements s1.i_2 {
    public final CreationActivity activity;

    public CreationSkuDetailsResponseListener(CreationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(s1.d_2 billingResult, ArrayList skuDetailsList) {
        // Result 0 with a non-null list is required. An empty list still passes and fails only on
        // click.
        if (billingResult.a == 0 && skuDetailsList != null) {
            activity.purchaseButton.setOnClickListener(new CreationPurchaseClickListener(this, skuDetailsList));
        }
    }
}
