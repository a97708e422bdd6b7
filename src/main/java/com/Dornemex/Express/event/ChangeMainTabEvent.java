package com.Dornemex.Express.event;

/**
 * EventBus event asking the main screen to switch to tab tabIndex; tabId is handed to the tab.
 */
public class ChangeMainTabEvent {
    public int tabIndex;
    private int tabId;

    public int getTabId() {
        return tabId;
    }

    public void setTabId(int tabId) {
        this.tabId = tabId;
    }
}
