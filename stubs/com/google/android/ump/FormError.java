// Stand-in for Google's User Messaging Platform (consent), which no reachable registry serves.
// It gives the plain answer of a device where no consent form is needed: once the consent info
// is updated the status is NOT_REQUIRED and canRequestAds() is true; no form is ever shown.
package com.google.android.ump;

public class FormError {
    private final int errorCode;
    private final String message;

    public FormError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}
