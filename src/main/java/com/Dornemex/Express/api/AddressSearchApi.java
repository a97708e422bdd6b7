package com.Dornemex.Express.api;

/**
 * Reports of the search boxes and of the order-protocol check boxes, under the names the pages
 * use; both are sent by DataReportApi.
 */
public class AddressSearchApi {

    /**
     * Reports a search: event type (e.g. "search_data"), page, event name and the keyword.
     */
    public static void search(String tag, String eventType, String pageName, String eventName, String keyword) {
        DataReportApi.uploadEventData(tag, eventType, pageName, eventName, keyword);
    }

    public static void reportSearch(String tag, String eventType, String pageName, String eventName, String keyword) {
        search(tag, eventType, pageName, eventName, keyword);
    }

    public static void recordSearch(String tag, String eventType, String pageName, String eventName, String keyword) {
        search(tag, eventType, pageName, eventName, keyword);
    }

    /**
     * Reports whether the order protocol was agreed ("agree" / "disagree") on the given page.
     */
    public static void report(String tag, String agreement, String page) {
        DataReportApi.uploadOrderProtocol(tag, agreement, page);
    }

    public static void reportProtocol(String tag, String agreement, String page) {
        report(tag, agreement, page);
    }

    public static void reportProtocolAgree(String tag, String agreement, String page) {
        report(tag, agreement, page);
    }

    public static void reportProtocolStatus(String tag, String agreement, String page) {
        report(tag, agreement, page);
    }

    public static void trackEvent(String tag, String agreement, String page) {
        report(tag, agreement, page);
    }
}
