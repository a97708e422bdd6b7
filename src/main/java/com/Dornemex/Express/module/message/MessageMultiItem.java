/*
 * Wraps a message tag bean so that a multi-type list adapter can pick a row layout from its
 * business type.
 */
package com.Dornemex.Express.module.message;

import com.Dornemex.Express.pojo.resp.MessageTagListBean;
import com.Dornemex.Express.pojo.resp.MessageTagType;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MessageMultiItem implements MultiItemEntity{
    /**
     * View type codes returned by getItemType, under which adapters register their layouts.
     */
    public static final int ITEM_WEB = 1;//url
    public static final int ITEM_APPLINK = 2;
    public static final int ITEM_NORMAL = 3;
    public static final int ITEM_NOT_SUPPROT=4;

    public static final int ITEM_EXPRESS_ROUTE = 5;//快递路由

    public static final int ITEM_PLACE_ORDER = 6;//下单


    private MessageTagListBean messageTagListBean;
    public  MessageMultiItem(MessageTagListBean messageTagListBean){
         this.messageTagListBean=messageTagListBean;
    }

    public MessageTagListBean getMessageTagListBean() {
        return messageTagListBean;
    }

    /**
     * busType is compared against the MessageTagType codes in turn and the first match wins. A
     * busType that matches none of them, including null, yields ITEM_NOT_SUPPROT.
     */
    @Override
    public int getItemType() {
        String busType  = messageTagListBean.getBusType();
        if(MessageTagType.CONTENT.getType().equals(busType)){
            return ITEM_NORMAL;
        }
        if(MessageTagType.URL.getType().equals(busType)){
            return ITEM_WEB;
        }
        if(MessageTagType.ORDERSTATE.getType().equals(busType)){
            return ITEM_EXPRESS_ROUTE;
        }
        if(MessageTagType.SUBMITORDER.getType().equals(busType)){
            return ITEM_PLACE_ORDER;
        }
        if(MessageTagType.APPLINK.getType().equals(busType)){
            return ITEM_APPLINK;
        }
        return ITEM_NOT_SUPPROT;
    }
}
