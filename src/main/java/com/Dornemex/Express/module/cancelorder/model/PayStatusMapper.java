/*
 * Maps pay status "0" to NOPAY and "1" to NORECEIVE. Any other non-null code gives RECEIVE_ORDER.
 */
package com.Dornemex.Express.module.cancelorder.model;

public class PayStatusMapper implements OrderStatusConstants {

    public static String toPayStatus(String payStatus) {
        switch (payStatus) {
            case "0":
                return noPay;
            case "1":
                return noReceive;
            default:
                return receiveOrder;
        }
    }
}
