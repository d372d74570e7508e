/*
 * Holds the listener that pay reports to: the order id on success, and text on failure or cancel.
 */
package com.dralato.release.service;

public class OrderGenerateService {
    public interface OrderGenerateListener {
        void onSuccess(String orderId);

        void onFail(String msg);
    }
}
