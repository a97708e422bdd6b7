/*
 * Recycler adapter that binds message items to one of four layouts chosen by item type. App-link
 * and URL messages share the web layout, order-state and submit-order messages share the route
 * layout, plain content uses the normal layout and the default type uses the unsupported layout.
 * convert always fills the creation time first, then fills title and content, or content and logo,
 * depending on the type.
 */
package com.Dornemex.Express.module.message;

import com.Dornemex.Express.R;
import com.Dornemex.Express.imageloader.ImageLoader;
import com.Dornemex.Express.imageloader.config.DefaultOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltara.dateformat.DateTimeUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Date;
import java.util.List;

public class MessageTagListMultiAdapter extends BaseMultiItemQuickAdapter<MessageTagItem, BaseViewHolder> {

    public MessageTagListMultiAdapter(List data) {
        super(data);
        addItemType(MessageTagItem.TYPE_APP_LINK, R.layout.item_message_web);
        addItemType(MessageTagItem.TYPE_URL, R.layout.item_message_web);
        addItemType(MessageTagItem.TYPE_DEFAULT, R.layout.item_message_not_support );
        addItemType(MessageTagItem.TYPE_CONTENT, R.layout.item_message_normal);
        addItemType(MessageTagItem.TYPE_ORDER_STATE, R.layout.item_message_express_route);
        addItemType(MessageTagItem.TYPE_SUBMIT_ORDER, R.layout.item_message_express_route);
    }


    @Override
    protected void convert(BaseViewHolder helper, MessageTagItem item) {
        long createTime =item.getTagBean().getCreateDate();

        // A zero or negative timestamp clears the time text so a recycled row does not keep a
        // previous item's time.
        if(createTime<=0L){
            helper.setText(R.id.tv_message_create_time,"");
        }else{
            try {
                Date createDate = new Date(createTime);
                // Dates in the current year leave out the year (MM/dd HH:mm), while older ones
                // include it (yyyy/MM/dd HH:mm).
                String time = DateTimeUtils.formatDate(createDate,
                        DateTimeUtils.isSameYear(new Date(),createDate)?"MM/dd HH:mm" : "yyyy/MM/dd HH:mm");
                helper.setText(R.id.tv_message_create_time, time);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Order-state, submit-order, URL and app-link items are all bound the same way, with title
        // and content text only.
        switch (item.getItemType()) {
            case MessageTagItem.TYPE_ORDER_STATE:
            case MessageTagItem.TYPE_SUBMIT_ORDER:
            case MessageTagItem.TYPE_URL:
            case MessageTagItem.TYPE_APP_LINK:     //目前与type 1相同
                helper.setText(R.id.tv_message_web_title, item.getTagBean().getTitle());
                helper.setText(R.id.tv_message_web_content, item.getTagBean().getContent());
                break;
            // Default items get nothing bound beyond the time.
            case MessageTagItem.TYPE_DEFAULT://暂时没用
                break;
            case MessageTagItem.TYPE_CONTENT:
                helper.setText(R.id.tv_normal_message_content, item.getTagBean().getContent());
                // Only plain content items show a logo, loaded into the round image view from the
                // item's logo URL with the default failure options.
                CircleImageView imgView = helper.getView(R.id.civ_normal_message_logo);
                ImageLoader.load(DefaultOptions.failOptions()
                        .setContext(mContext)
                        .setImageView(imgView)
                        .setUrl(item.getTagBean().getLogo())
                        .build());

                break;
        }
    }
}
