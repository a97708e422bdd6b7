package com.Dornemex.Express.module.time;

/**
 * Description:折叠模式下配送路线的footer
 */

public class TimePathFooter {
    /**
     * timePathText stays null unless the route has more than two stops; see
     * TimeDetailModel.getDataList.
     */
    public boolean isExpanded = false;
    public String timePathText;
    public String subType;
}
