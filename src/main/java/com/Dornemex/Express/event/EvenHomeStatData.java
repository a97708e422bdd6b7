/*
 * Mutable holder that pairs a list of strings with a long count. The list stays null and the count
 * stays zero until their setters are called.
 */
package com.Dornemex.Express.event;

import java.util.List;

public class EvenHomeStatData {
    private List<String> homeStatListData;
    private long inSureCount;

    public List<String> getHomeStatListData() {
        return homeStatListData;
    }

    public void setHomeStatListData(List<String> homeStatListData) {
        this.homeStatListData = homeStatListData;
    }

    public long getInSureCount() {
        return inSureCount;
    }

    public void setInSureCount(long inSureCount) {
        this.inSureCount = inSureCount;
    }
}
