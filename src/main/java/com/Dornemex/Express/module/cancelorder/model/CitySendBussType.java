/*
 * Maps an order status string to a cancellation business type: "0" to NOPAY, "1" to NORECEIVE, and
 * any other value to RECEIVE_ORDER.
 */
package com.Dornemex.Express.module.cancelorder.model;

public class CitySendBussType implements BussType {


    public static String getCancelBussType(String status) {

        switch (status) {
            case "0":
                return NOPAY;
            case "1":
                return NORECEIVE;
            default:
                return RECEIVE_ORDER;
        }
    }
}
