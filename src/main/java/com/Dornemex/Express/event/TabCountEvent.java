package com.Dornemex.Express.event;

/**
 * EventBus event with the tab titles (with counts) of my parcels.
 */
public class TabCountEvent {
    private String allText;
    private String unsignedText;
    private String signedText;
    private long totalCount;

    public String getAllText() {
        return allText;
    }

    public void setAllText(String allText) {
        this.allText = allText;
    }

    public String getUnsignedText() {
        return unsignedText;
    }

    public void setUnsignedText(String unsignedText) {
        this.unsignedText = unsignedText;
    }

    public String getSignedText() {
        return signedText;
    }

    public void setSignedText(String signedText) {
        this.signedText = signedText;
    }

    public long getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(long totalCount) {
        this.totalCount = totalCount;
    }
}
