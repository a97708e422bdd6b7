/*
 * Binds MyExpress records to swipe-menu rows in the home list, filling in the logo, company and
 * number, latest tracking text, remark or goods name, pin state, time and a source icon. Row taps,
 * the four menu buttons and the more button are wired on every bind. They report through one
 * OnMenuClickListener with the holder's adapter position read at tap time. EasySwipeMenuLayout's
 * static swipe state is checked first, so a tap while a menu is open only closes that menu.
 */
package com.Dornemex.Express.module.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.Dornemex.Express.R;
import com.Dornemex.Express.callback.DebouncedClickListener;
import com.Dornemex.Express.imageloader.ImageLoader;
import com.Dornemex.Express.imageloader.config.DefaultOptions;
import com.Dornemex.Express.module.home.ExpressUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltara.common.database.table.Company;
import com.eltara.common.database.table.MyExpress;
import com.eltara.util.screen.DensityUtils;
import com.eltara.text.StringUtils;
import com.eltara.widgets.EasySwipeMenuLayout;
import com.eltara.widgets.SwipeState;

import java.text.MessageFormat;
import java.util.List;

/**
 * 我的物流单列表适配器
 */
public class HomeAdapter extends BaseQuickAdapter {

    /**
     * This is the single receiver for row and menu taps. When it is null, menu button taps still
     * close the swipe menu but report nothing.
     */
    private OnMenuClickListener menuClickListener;

    public HomeAdapter(List data) {
        super(R.layout.item_home, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindExpress(helper, (MyExpress) item);
    }

    /**
     * 绑定每个item的数据
     */
    protected void bindExpress(final BaseViewHolder holder, MyExpress item) {
        try {
            // A failure while building or loading the logo request is printed, and the rest of the
            // row still binds. A missing company yields a null URL.
            ImageLoader.load(DefaultOptions.sizeOptions(30,30).setContext(mContext).setUrl(getCompanyLogo(item.getCom())).setImageView((ImageView) holder.getView(R.id.kd_logo)).build());
        } catch (Exception e) {
            e.printStackTrace();
        }
        TextView tvComNum = holder.getView(R.id.tv_com_num);
        // For example, short name ZT and number 123 give "ZT  123". Without a short name, only the
        // number is shown.
        tvComNum.setText(joinWithSeparator(getCompanyShortName(item.getCom()), item.getNumber()));
        // The update mark shows when the record is unread or when ExpressUtils reports it as
        // privacy hidden.
        holder.setVisible(R.id.iv_new_update, !item.getIsRead() || ExpressUtils.isPrivacyHidden(item));
        holder.setText(R.id.tv_track_content, item.getTransContent());
        final TextView tvContent = (TextView) holder.getView(R.id.tv_track_content);

        //备注有值优先展示备注，否则展示商品名
        String remarkNameOrGoodsName = getRemarkOrGoodsName(item);

        // Recycled rows keep the previous item's constraints, so both branches rewrite the
        // tracking text's anchor. Here it is placed below view_special_line with a 25dp top
        // margin, and the remark line is hidden.
        if (StringUtils.isNullOrEmpty(remarkNameOrGoodsName)) {
            holder.setGone(R.id.tv_show_remark, false);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tvContent.getLayoutParams();
            layoutParams.topToTop = ConstraintLayout.LayoutParams.UNSET;
            layoutParams.topToBottom = R.id.view_special_line;
            layoutParams.topMargin = DensityUtils.dpToPx(25.0F);
            layoutParams.bottomMargin = 0;
            tvContent.setLayoutParams(layoutParams);
        } else {
            //如果有备注，展示备注，并把物流内容下移一行
            holder.setGone(R.id.tv_show_remark, true);
            holder.setText(R.id.tv_show_remark, StringUtils.nullToEmpty(remarkNameOrGoodsName));
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tvContent.getLayoutParams();
            layoutParams.topToTop = ConstraintLayout.LayoutParams.UNSET;
            layoutParams.topToBottom = R.id.tv_show_remark;
            // Unsetting bottomToBottom removes any bottom anchor, so the text hangs only from the
            // remark line.
            layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;
            layoutParams.topMargin = DensityUtils.dpToPx(8.0F);
            layoutParams.bottomMargin = 0;
            tvContent.setLayoutParams(layoutParams);
        }

        // Listeners are set again on each bind so they capture this holder. Each of these buttons
        // reports the tap and then closes the row's swipe menu.
        setChildClick(holder, R.id.tv_zhiding);
        setChildClick(holder, R.id.tv_share);
        setChildClick(holder, R.id.tv_delete);
        setChildClick(holder, R.id.tv_remark);
        holder.getView(R.id.content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap while a cached menu is open to the right only closes that menu. The item
                // tap is reported only when no menu is open.
                if (EasySwipeMenuLayout.getStateCache() == SwipeState.RIGHTOPEN && EasySwipeMenuLayout.getViewCache() != null) {
                    EasySwipeMenuLayout.getViewCache().closeMenu();
                } else {
                    if (menuClickListener != null) {
                        // The position is read when the tap happens, so it reflects moves since
                        // binding. It can be RecyclerView.NO_POSITION during layout changes.
                        menuClickListener.onMenuClick(v, HomeAdapter.this,
                                holder.getAdapterPosition());
                    }
                }
            }
        });
        // A top value above zero marks a pinned record, and the pin button then offers to unpin
        // it. The same test below picks the head-line background.
        holder.setText(R.id.tv_zhiding, item.getTop() > 0 ? R.string.operation_cancel_zhiding : R.string.operation_zhiding);

        //拓展菜单点击事件，直接将左滑的状态交给菜单操作，在菜单中去打开左滑
        holder.getView(R.id.iv_menu_more).setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View view) {

                if (EasySwipeMenuLayout.getStateCache() == SwipeState.RIGHTOPEN && EasySwipeMenuLayout.getViewCache() != null) {
                    EasySwipeMenuLayout.getViewCache().closeMenu();
                } else {
                    // No menu is open, so this row's own swipe menu is toggled. The more button
                    // does not report to the listener.
                    EasySwipeMenuLayout swipeMenuLayout = holder.getView(R.id.esml_root);
                    swipeMenuLayout.switchMenu(false, true);
                }
            }
        });

        if (item.getTop() > 0) {
            holder.setBackgroundRes(R.id.view_head_line, R.drawable.bg_coupon_content_set_top);
        } else {
            holder.setBackgroundRes(R.id.view_head_line, R.drawable.bg_home_top_noram);
        }

        holder.setText(R.id.time_text, item.getTimeText());

        ImageView ivExpSource = (ImageView) holder.getView(R.id.iv_exp_source);
        setSourceIcon(item.getSource(), ivExpSource);
    }
    //优先返回备注名，备注名为空时返回商品名
    private String getRemarkOrGoodsName(MyExpress item){
        String remarkName = item.getRemark();
        if (StringUtils.isNotEmpty(remarkName)) {
            return remarkName;
        }
        String goodsName = item.getGoodsName();
        if (StringUtils.isNotEmpty(goodsName)) {
            return goodsName;
        }
        return null;
    }



    /**
     * Send and receive sources get their own drawables, and both phone-query sources share one
     * label; all comparisons ignore case. A null source fails every comparison and reaches the
     * last branch. Any other non-empty source is loaded as a remote image named after the source,
     * with no placeholder or error image. Otherwise the icon is cleared with resource 0, so a
     * recycled row shows nothing.
     */
    protected void setSourceIcon(String source, ImageView imageView) {
        if (ExpSource.SEND.equalsIgnoreCase(source)) {
            imageView.setImageResource(R.drawable.home_list_send);
        } else if (ExpSource.REC.equalsIgnoreCase(source)) {
            imageView.setImageResource(R.drawable.home_list_receive);
        } else if (ExpSource.REC_PHONE.equalsIgnoreCase(source) || ExpSource.SEND_PHONE.equalsIgnoreCase(source)) {
            imageView.setImageResource(R.drawable.icon_home_phone_query_label);
        } else {
            if (StringUtils.isNotEmpty(source)) {
                try {
                    ImageLoader.load(DefaultOptions.sizeOptions(15,15).setPlaceholderId(0).setErrorId(0).setContext(mContext).setUrl(MessageFormat.format("https://cdn.app.example/images/smart/app/source/{0}.png", source)).setImageView(imageView).build());
                }catch (Exception e){
                    e.printStackTrace();
                }
            } else {
                imageView.setImageResource(0);
            }
        }
    }


    public void setMenuClickListener(OnMenuClickListener menuClickListener) {
        this.menuClickListener = menuClickListener;
    }

    public interface OnMenuClickListener {
        /**
         * The view argument identifies which button or the row content was tapped.
         */
        void onMenuClick(View view, BaseQuickAdapter adapter, int position);
    }

    /**
     * 设置子点击事件
     */
    private void setChildClick(final BaseViewHolder helper, int id) {
        helper.getView(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onChildClick(helper, v);
            }
        });
    }

    /**
     * 菜单点击事件
     */
    private void onChildClick(BaseViewHolder helper, View v) {
        // The listener is told first, and the swipe menu is then closed whether or not a listener
        // is set.
        if (menuClickListener != null) {
            menuClickListener.onMenuClick(v, this, helper.getAdapterPosition());
        }
        EasySwipeMenuLayout swipeMenuLayout = helper.getView(R.id.esml_root);
        swipeMenuLayout.switchMenu(false, false);
    }


    /**
     * Both company helpers return null for a missing company, so results can go straight to the
     * image loader and to joinWithSeparator.
     */
    private String getCompanyLogo(Company company) {
        return company != null ? company.getLogo() : null;
    }

    private String getCompanyShortName(Company company) {
        return company != null ? company.getShortName() : null;
    }

    private String joinWithSeparator(String shortName, String postId) {
        // The separator is two spaces, matching DefaultBillItemRenderer. Without a short name,
        // postId is returned alone.
        if (StringUtils.isNullOrEmpty(shortName)) {
            return postId;
        } else {
            return new StringBuilder(shortName)
                    .append("  ")
                    .append(postId)
                    .toString();
        }
    }

}
