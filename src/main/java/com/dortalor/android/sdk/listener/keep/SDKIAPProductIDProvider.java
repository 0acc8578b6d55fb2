/*
 * The app supplies its subscriptions, one-time purchases, ad-removing products and repeatable
 * purchases as product id lists, plus whether in-app purchase is on.
 */
package com.dortalor.android.sdk.listener.keep;

import java.util.ArrayList;

/**
 * The app's store products: what it sells, and which of them remove the ads.
 */
public interface SDKIAPProductIDProvider {
    boolean getEnableIAPFunction();

    ArrayList<String> listProductIDsSubscription();

    ArrayList<String> listProductIDsPurchase();

    ArrayList<String> listProductIDsRemoveAd();

    ArrayList<String> listProductIDsCanPurchaseMultiTime();
}
