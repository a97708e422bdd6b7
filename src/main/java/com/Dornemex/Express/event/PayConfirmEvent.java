package com.Dornemex.Express.event;

/**
 * EventBus event with the result of confirming a payment: success, whether the pay way is available, and the server message.
 */
public class PayConfirmEvent {
    private boolean success;
    private boolean available;
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public boolean isAvailable() {
        return available;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
