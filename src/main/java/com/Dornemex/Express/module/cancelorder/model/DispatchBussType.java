/*
 * Maps an order status to a cancellation business type: "0" gives PREPAY, "3" depends on
 * isDispatch, and any other status gives NOCOURIER.
 */
package com.Dornemex.Express.module.cancelorder.model;

public class DispatchBussType implements BussType {

    public static String getCancelBussType(String status, boolean isDispatch) {

        switch (status) {
            case "0":
                return PREPAY;
            case "3":
                // For status "3", true gives COURIER_TIMEOUT and false gives RECEIVE_ORDER.
                if (isDispatch) {
                    return COURIER_TIMEOUT;
                } else {
                    return RECEIVE_ORDER;
                }
            default:
                return NOCOURIER;
        }
    }

}
