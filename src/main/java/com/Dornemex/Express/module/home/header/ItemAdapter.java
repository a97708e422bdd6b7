/*
 * Binds header items into square cells of a fixed width in a BaseQuickAdapter using the
 * item_header layout. A null item is hidden, and any other sets the title, a tips label and an
 * icon loaded through the image loader. The item's show event is recorded once its image is ready.
 */
package com.Dornemex.Express.module.home.header;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.imageloader.ImageLoader;
import com.Dornemex.Express.imageloader.callback.ImageLoadCallback;
import com.Dornemex.Express.imageloader.callback.LoadCallback;
import com.Dornemex.Express.imageloader.config.DefaultOptions;
import com.Dornemex.Express.module.track.EventTracker;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltara.text.StringUtils;

import java.util.List;

public class ItemAdapter extends BaseQuickAdapter {

    /**
     * Used as both width and height of every cell; it must be set before the list binds, otherwise
     * cells are 0 by 0.
     */
    private int itemWidth=0;

    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper, (HeaderItem) item);
    }

    public ItemAdapter(List data) {
        super(R.layout.item_header, data);
    }


    protected void bindItem(final BaseViewHolder holder, final HeaderItem item) {

        // Changing the shared layout params here makes each cell a square of itemWidth, whatever
        // the layout file says.
        holder.itemView.getLayoutParams().width=itemWidth;
        holder.itemView.getLayoutParams().height=itemWidth;

        if (item == null) {
            // 占位的
            holder.itemView.setVisibility(View.GONE);
            return;
        } else {
            // Needed because a recycled holder may have been hidden by an earlier null item.
            holder.itemView.setVisibility(View.VISIBLE);
        }

        holder.setText(R.id.tv_header_title, item.getTitle());
        holder.setText(R.id.tv_header_label, item.getTips());
        ImageLoader.load(DefaultOptions.emptyOptions().setContext(mContext).setUrl(item.getUrl())
                .setImageView((ImageView) holder.getView(R.id.iv_header_img))
                .setPlaceholderId(R.drawable.ico_blank_pic)
                .setErrorId(R.drawable.ico_blank_pic)
                .setCallback(new LoadCallback() {
                    @Override
                    public void onResourceReady(Bitmap resource, Object model) {
                        // Tracking runs each time the loader reports the image ready, so a cell
                        // bound again can record the show event again.
                        if (StringUtils.isNotEmpty(item.getShow())) {
                            EventTracker.track(item.getShow());
                        }
                    }

                    @Override
                    public void onLoadFailed(Exception e) {

                    }
                })
                .build());

        // 下标
        holder.setGone(R.id.tv_header_label, StringUtils.isNotEmpty(item.getTips()));
        // Both the label text and its badge image use the same tips check, so they are shown or
        // hidden together.
        holder.setGone(R.id.iv_header_label, StringUtils.isNotEmpty(item.getTips()));
    }

}
