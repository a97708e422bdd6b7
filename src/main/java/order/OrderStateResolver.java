/*
 * Converts the status codes of one sub-order type into OrderState, and returns a non-null state
 * for any non-null code.
 */
package order;

import androidx.annotation.NonNull;

import state.OrderStateConverter;

public class OrderStateResolver implements OrderStateConverter {
    @NonNull
    @Override
    public OrderState fromCode(String code) {
        // Codes "1" and "2" both map to Collecting, and every unlisted code maps to
        // Order_State_Other; a null code throws NullPointerException, because a switch on a String
        // dereferences it.
        switch (code) {
            case "0":
                return OrderState.Pending_Order;

            case "1":
            case "2":
                return OrderState.Collecting;

            case "10":
                return OrderState.Picked_Up;

            case "5":
                return OrderState.On_The_Way;

            case "6":
                return OrderState.Have_Been_Received;

            case "7":
                return OrderState.User_Cancel;

            case "4":
                return OrderState.System_Cancel;

            default:
                return OrderState.Order_State_Other;
        }

    }
}
