package app.handlers;

import android.view.View;

import com.android.billingclient.api.SkuDetails;
import com.example.slowmotion.CreationActivity;

import java.util.ArrayList;
import java.util.List;

public final class CreationPurchaseClickListener implements View.OnClickListener {
    public final CreationSkuDetailsResponseListener owner;
    public final List skuDetails;

    public CreationPurchaseClickListener(CreationSkuDetailsResponseListener creationSkuDetailsResponseListener, ArrayList arrayList) {
        this.owner = creationSkuDetailsResponseListener;
        this.skuDetails = arrayList;
    }

    @Override
    public final void onClick(View view) {
        try {
            s1.c_2.a_2 builder = new s1.c_2.a_2();
            // Only the first entry is used. An empty list or a non-SkuDetails element throws.
            builder.b((SkuDetails) skuDetails.get(0));
            s1.c_2 flowParams = builder.a();
            CreationActivity activity = owner.activity;
            activity.billingClient.i(activity, flowParams);
        } catch (Exception e) {
            // Failures to start the purchase flow are ignored.
        }
    }
}
