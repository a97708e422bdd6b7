package com.Dornemex.Express.base.callback;

/**
 * Dialog result: onConfirm with what the user chose, onCancel when the dialog was dismissed.
 */
public interface DialogCallback {
    void onConfirm(Object result);

    void onCancel();
}
