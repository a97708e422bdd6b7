/*
 * Wraps one MessageTagListBean as a multi-type list item, mapping its busType string to one of six
 * view-type constants that MessageTagListMultiAdapter and the click handling in
 * MessageTagListFragment switch on.
 */
package com.Dornemex.Express.module.message;

import com.Dornemex.Express.pojo.resp.MessageTagListBean;
import com.Dornemex.Express.pojo.resp.MessageTagType;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 根据消息标签分类的消息列表item
 */

public class MessageTagItem implements MultiItemEntity {
    private MessageTagListBean tagBean;

    public static final int TYPE_URL = 1;
    public static final int TYPE_APP_LINK = 2;
    public static final int TYPE_CONTENT = 3;
    public static final int TYPE_DEFAULT = 4;
    public static final int TYPE_ORDER_STATE = 5;//新查单结果
    public static final int TYPE_SUBMIT_ORDER = 6;//提交云端消息


    public MessageTagItem(MessageTagListBean tagBean) {
        this.tagBean = tagBean;
    }

    public MessageTagListBean getTagBean() {
        return tagBean;
    }

    @Override
    public int getItemType() {
        // busType is compared against each MessageTagType in turn; a null or unknown value falls
        // through to TYPE_DEFAULT, which has no case in the fragment's click switch.
        String msgType = tagBean.getBusType();
        if (MessageTagType.CONTENT.getType().equals(msgType)) {
            return TYPE_CONTENT;
        }
        if (MessageTagType.URL.getType().equals(msgType)) {
            return TYPE_URL;
        }
        if (MessageTagType.ORDERSTATE.getType().equals(msgType)) {
            return TYPE_ORDER_STATE;
        }
        if (MessageTagType.SUBMITORDER.getType().equals(msgType)) {
            return TYPE_SUBMIT_ORDER;
        }

        if (MessageTagType.APPLINK.getType().equals(msgType)) {
            return TYPE_APP_LINK;
        }
        return TYPE_DEFAULT;
    }
}
