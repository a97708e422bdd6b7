/*
 * Holds the four texts of a two-button dialog, namely title, message and the right and left button
 * labels, filled through the four-argument constructor or the setters.
 */
package com.Dornemex.Express.module.market.bean;

public class DialogInfoBean {

    private String  title   ;
    private String  message ;
    private String  rightBtn;
    private String  leftBtn ;

    public DialogInfoBean() {
    }

    /**
     * The right-button label comes before the left one, so swapped arguments swap the labels
     * without any error.
     */
    public DialogInfoBean(String title, String message, String rightBtn, String leftBtn) {
        this.title = title;
        this.message = message;
        this.rightBtn = rightBtn;
        this.leftBtn = leftBtn;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getRightBtn() {
        return rightBtn;
    }

    public void setRightBtn(String rightBtn) {
        this.rightBtn = rightBtn;
    }

    public String getLeftBtn() {
        return leftBtn;
    }

    public void setLeftBtn(String leftBtn) {
        this.leftBtn = leftBtn;
    }
}
