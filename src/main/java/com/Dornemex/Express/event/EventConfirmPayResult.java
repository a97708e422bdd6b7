package com.Dornemex.Express.event;

/**
 * EventBus event with the result of a pay confirmation: success, message and the autopay answer.
 */
public class EventConfirmPayResult {
    private boolean success;
    private String message;
    private Boolean autoPay;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Boolean getAutoPay() {
        return autoPay;
    }

    public void setAutoPay(Boolean autoPay) {
        this.autoPay = autoPay;
    }
}
