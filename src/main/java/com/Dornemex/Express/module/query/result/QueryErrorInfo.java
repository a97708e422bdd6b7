package com.Dornemex.Express.module.query.result;

/**
 * The no-result row. With a company contact (official url or phone) the company's data is at
 * fault; without one the number is probably not in the system yet. The message is the contact
 * text with its clickable spans.
 */
public class QueryErrorInfo {

    private boolean hasContact;
    private CharSequence message;

    public void setHasContact(boolean hasContact) {
        this.hasContact = hasContact;
    }

    public void setMessage(CharSequence message) {
        this.message = message;
    }

    public CharSequence getContact() {
        return message;
    }

    public boolean isCompanyError() {
        return hasContact;
    }
}
