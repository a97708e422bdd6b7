/*
 * Binds each courier comment in the list to one market comment detail row, showing the commenter's
 * name, the score as text, the comment body, a star rating and a round avatar loaded from the
 * comment's avatar URL.
 */
package com.Dornemex.Express.module.market;

import com.Dornemex.Express.R;
import com.Dornemex.Express.imageloader.ImageLoader;
import com.Dornemex.Express.imageloader.config.DefaultOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltara.util.screen.DensityUtils;
import com.eltara.widgets.ratingbar.RatingBar;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class MarketCommentDetailAdapter extends BaseQuickAdapter<CourierComment, BaseViewHolder> {
    public MarketCommentDetailAdapter(List<CourierComment> data) {
        super(R.layout.market_comment_detail_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourierComment item) {
        bindItem(helper, item);
    }

    /**
     * This is protected and kept apart from convert, so a subclass can change the binding. The
     * single level value drives both the score text and the star count, so the two always show the
     * same number.
     */
    protected void bindItem(BaseViewHolder holder, CourierComment item) {
        holder.setText(R.id.tv_comment_people, item.userName);
        holder.setText(R.id.tv_comment_score, item.level + "分");
        holder.setText(R.id.tv_comment_content, item.content);
        ((RatingBar) holder.getView(R.id.ratingbar)).setStar(item.level);

        CircleImageView ivHead = holder.getView(R.id.civ_user_logo);
        // The avatar is requested as a 42dp square converted to pixels for the device density,
        // with a small default head drawable as the placeholder.
        ImageLoader.load(DefaultOptions.emptyOptions().context(mContext).width(DensityUtils.dp2px(42.0F)).height(DensityUtils.dp2px(42.0F))
                .placeholder(R.drawable.ico_touxiang_small).imageView(ivHead).url(item.avatarUrl).build());
    }
}
