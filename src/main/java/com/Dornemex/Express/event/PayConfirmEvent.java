package com.Dornemex.Express.event;

/**
 * EventBus event with the result of confirming a payment: success, the server message, and autoPay, whether automatic deduction (Alipay contract / WeChat pay score) works; autoPay stays null when the server did not say.
 */
public class PayConfirmEvent {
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

    /**
     * False only when the server said automatic deduction does not work.
     */
    public boolean isAvailable() {
        return autoPay == null || autoPay;
    }

    /**
     * The WeChat pay score allows automatic deduction; same answer as isAvailable.
     */
    public boolean isPayScoreNormal() {
        return isAvailable();
    }
}
