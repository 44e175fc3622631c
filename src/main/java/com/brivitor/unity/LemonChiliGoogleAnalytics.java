/*
 * Sends screen views, exceptions, events and purchases to Google Analytics through the Tracker
 * that LemonChiliApplication.current supplies, fetched again on every call. Values set on the
 * tracker (screen name, custom dimensions, currency, sample rate) stay on it and go with every
 * later hit, while builder values apply to one hit only.
 */
package com.brivitor.unity;

import android.util.Log;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.analytics.ecommerce.Product;
import com.google.android.gms.analytics.ecommerce.ProductAction;

public class LemonChiliGoogleAnalytics {
    private static final String TAG = "LCU:GoogleAnalytics";

    private static void log(String message) {
        Log.i(TAG, message);
    }

    public void SendScreen(String screen)
    {
        log("Sending screenView " + screen);
        Tracker mTracker = LemonChiliApplication.current.getGoogleTracker();
        // The screen name is set on the tracker rather than the builder, so later event hits also
        // carry this screen.
        mTracker.setScreenName(screen);

        HitBuilders.ScreenViewBuilder screenView = new HitBuilders.ScreenViewBuilder();

        mTracker.send(screenView.build());
    }

    public void SendException(String description,boolean fatal)
    {
        log("Sending exception ("+fatal+") " + description);
        Tracker mTracker = LemonChiliApplication.current.getGoogleTracker();
        // Send exception.
        mTracker.send(new HitBuilders.ExceptionBuilder().setDescription(description).setFatal(fatal).build());
    }

    public void SetCustomDimension(int index, String value)
    {
        Tracker mTracker = LemonChiliApplication.current.getGoogleTracker();
        // "&cd" plus the index names the custom dimension parameter, so index 3 sets "&cd3". The
        // value persists on the tracker for later hits.
        mTracker.set("&cd" + index, value);
    }

    public void SendEvent(String category, String action, String label, long value)
    {
        log("Sending event " + category + " " + action + " " + label + " " + value);
        Tracker mTracker = LemonChiliApplication.current.getGoogleTracker();

        HitBuilders.EventBuilder event = new HitBuilders.EventBuilder().setCategory(category)
                                               .setAction(action)
                                               .setLabel(label)
                                               .setValue(value);

        mTracker.send(event.build());
    }

    public void SendPurchase(String sku, double price, String currency, String category, String orderId, String storeName, String spenderProfile)
    {
        log("Sending purchase " + sku + " " + price + " " + currency + " " + orderId + " " + storeName + " " + spenderProfile + " " + category);
        Tracker mTracker = LemonChiliApplication.current.getGoogleTracker();

        // Currency is set on the tracker, so it also stays on hits sent after this purchase.
        mTracker.set("&cu", currency);

        // An empty order id becomes TEST-PURCHASE, so the transaction still has an id.
        if (orderId.equals(""))
            orderId = "TEST-PURCHASE";

        Product product = new Product()
                .setId(sku)
                .setName(sku)
                .setCategory(category)
                .setPrice(price)
                .setQuantity(1);

        // Revenue equals the price of the single product because quantity is fixed at 1, e.g.
        // price 0.99 reports revenue 0.99.
        ProductAction productAction = new ProductAction("purchase")
                .setTransactionId(orderId)
                .setTransactionAffiliation(storeName)
                .setTransactionRevenue(price);

        // The spender profile goes in custom dimension 1 on this hit only, unlike
        // SetCustomDimension, which sets it on the tracker.
        HitBuilders.EventBuilder event = new HitBuilders.EventBuilder().addProduct(product)
                                               .setProductAction(productAction)
                                               .setCategory("Store")
                                               .setAction("Purchase")
                                               .setLabel(sku)
                                               .setCustomDimension(1,spenderProfile);

        mTracker.send(event.build());

        log("Purchase sent OK");
    }

    public void SetSampleRate(int sampleRatePercent)
    {
        Tracker mTracker = LemonChiliApplication.current.getGoogleTracker();

        // The rate is a percentage of hits kept from this tracker, e.g. 50 keeps about half.
        mTracker.setSampleRate(sampleRatePercent);
    }
}
