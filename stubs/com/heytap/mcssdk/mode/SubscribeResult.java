/*
 * Stand-in for the OPPO/Heytap push SDK (com.heytap.mcssdk, older API), a vendor aar that no registry serves; the OPPO push service exists only on ColorOS phones.
 * SubscribeResult: one alias/tag/account of a subscription answer.
 */
package com.heytap.mcssdk.mode;

public class SubscribeResult {
    private final String subscribeId;
    private final String content;

    public SubscribeResult(String subscribeId, String content) {
        this.subscribeId = subscribeId;
        this.content = content;
    }

    public String getSubscribeId() { return subscribeId; }
    public String getContent() { return content; }

    @Override
    public String toString() {
        return "SubscribeResult{subscribeId=" + subscribeId + ", content=" + content + "}";
    }
}
