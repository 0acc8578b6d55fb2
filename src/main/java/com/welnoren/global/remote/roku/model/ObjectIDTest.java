/*
 * Holds an order id and a parameter, readable only through getters.
 */
package com.welnoren.global.remote.roku.model;

public class ObjectIDTest {
    public String getOrderId() {
        return orderId;
    }

    private String orderId;

    public String getParam() {
        return param;
    }

    private String param;
}
