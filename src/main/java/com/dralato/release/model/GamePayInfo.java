/*
 * Immutable pay request whose money stays text in fen, for example "600"; it is handed to
 * BasePlatform.pay together with an order id.
 */
package com.dralato.release.model;

/**
 * 支付信息，金额单位为分
 */
public class GamePayInfo {
    private final String money, productName, productId;

    public GamePayInfo(String money, String productName, String productId) {
        this.money = money;
        this.productName = productName;
        this.productId = productId;
    }

    public String getMoney() {
        return money;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductId() {
        return productId;
    }
}
