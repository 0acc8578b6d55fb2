// Stand-in for Google's User Messaging Platform (consent), which no reachable registry serves.
// It gives the plain answer of a device where no consent form is needed: once the consent info
// is updated the status is NOT_REQUIRED and canRequestAds() is true; no form is ever shown.
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }
}
