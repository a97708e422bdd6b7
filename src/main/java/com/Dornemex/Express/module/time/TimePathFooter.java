package com.Dornemex.Express.module.time;

/**
 * Description:折叠模式下配送路线的footer
 */

public class TimePathFooter {
    /**
     * title stays null unless the route has more than two stops; see
     * TimeDetailModel.buildItems.
     */
    public boolean expanded = false;
    public String title;
    public String orderType;
}
