/*
 * Holds the two texts of a list title row, a main title and a right-hand title, as set by whoever
 * builds the row.
 */
package com.Dornemex.Express.module.mall.model;

public class TitleBean {
    private String mainTitle;
    private String rightTitle;

    public String getMainTitle() {
        return mainTitle;
    }

    public void setMainTitle(String mainTitle) {
        this.mainTitle = mainTitle;
    }

    public String getRightTitle() {
        return rightTitle;
    }

    public void setRightTitle(String rightTitle) {
        this.rightTitle = rightTitle;
    }
}
