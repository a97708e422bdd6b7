/*
 * Holds two int values for the declared-value step, each defaulting to 0, with plain getters and
 * setters and no logic.
 */
package com.Dornemex.Express.module.dispatch.model;

public class FillValinsBean {

    private int valinsNumber;//判断是否填写保价
    private int valinsFee;//上传保价的前提值
    public int getValinsNumber() {
        return valinsNumber;
    }
    public void setValinsNumber(int valinsNumber) {
        this.valinsNumber = valinsNumber;
    }
    public int getValinsFee() {
        return valinsFee;
    }
    public void setValinsFee(int valinsFee) {
        this.valinsFee = valinsFee;
    }

}
