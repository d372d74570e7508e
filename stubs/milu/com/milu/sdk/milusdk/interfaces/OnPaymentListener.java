// Stand-in for the Milu channel SDK (see README).
package com.milu.sdk.milusdk.interfaces;

public interface OnPaymentListener {
    void paymentSuccess(PaymentCallbackInfo paymentCallbackInfo);

    void paymentError(PaymentErrorMsg paymentErrorMsg);

    void paymentClose();
}
