package com.Dornemex.Express.pojo.req.msg;

/**
 * Request body removing one message.
 */
public class RemoveMessage extends BaseMessageParams {
    private long messageId;

    public long getMessageId() {
        return messageId;
    }

    public void setMessageId(long messageId) {
        this.messageId = messageId;
    }
}
