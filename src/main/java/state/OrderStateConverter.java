package state;

import androidx.annotation.NonNull;

import order.OrderState;

/**
 * Maps the server's order state code to an OrderState.
 */
public interface OrderStateConverter {

    @NonNull
    OrderState fromCode(String code);
}
