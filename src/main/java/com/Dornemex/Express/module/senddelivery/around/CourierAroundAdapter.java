/*
 * Shows a list of CourierAround records in a RecyclerView, with caller-supplied header views above
 * them and footer views below. Positions run headers first, then one row per record, then footers.
 * getItemViewType maps each position to one of four view types, onCreateViewHolder builds the
 * matching holder, and onBindViewHolder sends each row to bindPlaceholder, bindCourierItem or
 * bindAdItem. A record whose getType() is 1 becomes an ad row, and every other record becomes a
 * courier row. The price style, the highlight keyword and the price/time flag are read only at
 * bind time, so a change shows only after rows are rebound.
 */
package com.Dornemex.Express.module.senddelivery.around;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.callback.ItemClickListener;
import com.Dornemex.Express.imageloader.ImageLoader;
import com.Dornemex.Express.imageloader.callback.LoadCallback;
import com.Dornemex.Express.imageloader.config.DefaultOptions;
import com.Dornemex.Express.pojo.CourierAround;
import com.eltara.image.BitmapUtils;
import com.eltara.util.screen.DensityUtils;
import com.eltara.text.StringUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Header and footer views are kept as raw View objects. Each one is placed into a FrameLayout
 * holder when it is bound, so none of them needs its own view type.
 */
public class CourierAroundAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * 视图类型 顶部占位View VH
     */
    private static final int VIEW_TYPE_HEADER = 111;

    /**
     * 视图类型 快递员条目 VH
     */
    private static final int VIEW_TYPE_COURIER = 112;


    /**
     * View type for records that report getType() == 1. The four view-type values only need to
     * differ from each other.
     */
    private static final int VIEW_TYPE_AD = 113;

    /**
     * 视图类型 尾部占位View VH
     */
    private static final int VIEW_TYPE_FOOTER = 114;


    /**
     * Default price style: price and time both use the plain color and the normal icons.
     * setPriceStyle accepts any int, and a value other than 1, 2 or 3 matches no case in the bind
     * switch, so a recycled row keeps the colors and icons from its previous binding.
     */
    private static final int STYLE_NORMAL = 1;

    /**
     * 价格高亮
     */
    private static final int STYLE_PRICE_HIGHLIGHT = 2;

    /**
     * 时效高亮
     */
    private static final int STYLE_TIME_HIGHLIGHT = 3;


    /**
     * Used for color lookups and image loading. bindAdItem casts it to Activity, so an ad row
     * needs an Activity context.
     */
    private Context context;
    /**
     * The constructor and setCouriers replace this reference with the caller's list, so the
     * adapter reads that list directly. The caller must notify after changing it.
     */
    private List<CourierAround> couriers = new ArrayList<>();
    /**
     * Header views in display order. Each one takes one adapter position before the first record.
     */
    List<View> headerViews = new ArrayList<>();
    /**
     * Footer views in display order. Each one takes one adapter position after the last record.
     */
    List<View> footerViews = new ArrayList<>();

    /**
     * Passed to each courier and ad holder when it is created. Holders that already exist keep the
     * listener they were given.
     */
    private ItemClickListener listener;

    /**
     * 是否有搜索的关键字高亮显示
     */
    private String highlightKeyword = null;

    /**
     * 价格+时效的展示样式
     */
    private int priceStyle = STYLE_NORMAL;

    /**
     * 是否显示价格+时效
     */
    private boolean showPriceAndTime = true;


    /**
     * Keeps the given list reference, and the empty list from the field initializer is dropped.
     */
    public CourierAroundAdapter(Context context, List<CourierAround> couriers) {
        this.context = context;
        this.couriers = couriers;
    }


    /**
     * Swaps the backing list without notifying RecyclerView, so the caller must call a notify
     * method afterwards.
     */
    public void setCouriers(List<CourierAround> couriers) {
        this.couriers = couriers;
    }

    /**
     * Expects STYLE_NORMAL, STYLE_PRICE_HIGHLIGHT or STYLE_TIME_HIGHLIGHT (1, 2, 3). It takes
     * effect on the next bind.
     */
    public void setPriceStyle(int style){
        this.priceStyle = style;
    }

    /**
     * A non-null keyword turns a row's work-area text orange when the area contains it. Null
     * switches highlighting off.
     */
    public void setHighlightKeyword(String keyword){
        this.highlightKeyword = keyword;
    }

    /**
     * Callers use this to turn an adapter position into a record index: index = position -
     * getHeaderCount().
     */
    public int getHeaderCount() {
        return headerViews.size();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        switch (getItemViewType(position)) {
            case VIEW_TYPE_HEADER: // 顶部ViewType
                // Header positions start at 0, so the adapter position is already the index into
                // headerViews.
                View header = headerViews.get(position);
                bindPlaceholder((PlaceholderViewHolder) holder, header);
                break;
            case VIEW_TYPE_FOOTER: // 底部ViewType
                // Subtracts all rows before the footers. For example, with 1 header and 3 records,
                // position 4 maps to footer 0.
                View footer = footerViews.get(position - couriers.size() - headerViews.size());
                bindPlaceholder((PlaceholderViewHolder) holder, footer);
                break;
            case VIEW_TYPE_AD:
                bindAdItem(holder, position);
                break;
            case VIEW_TYPE_COURIER:
                bindCourierItem(holder, position);
                break;
        }
    }


    /**
     * Example with 2 headers, 5 records and 1 footer: positions 0–1 are headers, 2–6 are records
     * (record index = position - 2), and 7 is the footer.
     */
    @Override
    public int getItemViewType(int position) {


        if (position < headerViews.size()) { // 当前位置为 顶部位置
            return VIEW_TYPE_HEADER;
        } else if (position >= headerViews.size() + couriers.size()) {// 当前位置为 尾部位置
            return VIEW_TYPE_FOOTER;
        } else {

            // 类型 0 为快递员条目，类型 1 为广告条目
            if (couriers.get(position - headerViews.size()).getType() == 0) {
                return VIEW_TYPE_COURIER;
            } else if (couriers.get(position - headerViews.size()).getType() == 1) {
                return VIEW_TYPE_AD;
            }

            // Any record type other than 0 or 1 falls back to the courier layout.
            return VIEW_TYPE_COURIER;
        }
    }


    @Override
    public int getItemCount() {
        // 列表数据总长度 = 顶部占位布局 + 中部列表长度 + 底部占位布局
        return headerViews.size() + couriers.size() + footerViews.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        RecyclerView.ViewHolder viewHolder;
        if (viewType == VIEW_TYPE_COURIER) { // 列表 ViewType
            View itemView = inflater.inflate(R.layout.layout_courier_around, parent, false);
            // The holder captures whatever listener is set at this moment.
            viewHolder = new CourierViewHolder(itemView, listener);
        } else if (viewType == VIEW_TYPE_AD) {
            View itemView = inflater.inflate(R.layout.layout_adwise_item, parent, false);
            viewHolder = new AdViewHolder(itemView, listener);
        } else {
            // 占位ViewType 这里直接 new FrameLayout
            FrameLayout container = new FrameLayout(parent.getContext());
            // Headers and footers share one placeholder type. An empty full-width FrameLayout is
            // created here, and the real view is inserted into it at bind time.
            container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            viewHolder = new PlaceholderViewHolder(container);
        }
        return viewHolder;
    }

    /**
     * Fills a courier row. Holders are recycled, so each branch sets both states of every view it
     * touches; otherwise a row would keep the visibility, color or icon of the record it showed
     * before.
     */
    private void bindCourierItem(RecyclerView.ViewHolder holder, int position) {
        // Turns the adapter position into an index into couriers. From here on, position == 0
        // means the first record, not the first row of the list.
        position = position - headerViews.size();
        CourierAround courierAround = couriers.get(position);
        CourierViewHolder courierHolder = (CourierViewHolder) holder;
        courierHolder.rootView.setBackgroundResource(R.drawable.bill_list_item_white_selector);
        if (courierAround != null) {
            // The first record shows the top and bottom lines and hides the divider, and the other
            // records do the opposite. The logo set in each branch is only a placeholder until the
            // ImageLoader call at the end of this method.
            if (position == 0) {
                courierHolder.topLine.setVisibility(View.VISIBLE);
                courierHolder.bottomLine.setVisibility(View.VISIBLE);
                courierHolder.dividerView.setVisibility(View.INVISIBLE);
                courierHolder.logoView.setImageResource(R.drawable.ic_launcher);
            } else {
                courierHolder.topLine.setVisibility(View.GONE);
                courierHolder.bottomLine.setVisibility(View.GONE);
                courierHolder.dividerView.setVisibility(View.VISIBLE);
                courierHolder.logoView.setImageResource(R.drawable.courier_default_logo);
            }

            //判断该快递员的服务状况
            if (StringUtils.isNullOrEmpty(courierAround.getDoorService())) {
                // Without door-service text the tips view is hidden and the phone icon is shown.
                // The price/time block below may override the phone icon.
                courierHolder.specialTipsView.setVisibility(View.GONE);
                courierHolder.showPhoneView.setVisibility(View.VISIBLE);
            } else {
                courierHolder.specialTipsView.setVisibility(View.VISIBLE);
                courierHolder.specialTipsView.setText(courierAround.getDoorService());
                courierHolder.showPhoneView.setVisibility(View.GONE);
            }

            //姓名
            courierHolder.nameView.setText(courierAround.getCourierName());

            //工作时间
            if (!StringUtils.isNullOrEmpty(courierAround.getDefaultWorkTime())) {
                // Shows the default work time when it is present, and otherwise falls back to the
                // company name.
                courierHolder.workLocationView.setText(courierAround.getDefaultWorkTime());
            } else {
                courierHolder.workLocationView.setText(courierAround.getCompanyName());
            }
            //工作范围
            if (!StringUtils.isNullOrEmpty(courierAround.getBenefitInfo())) {
                // When benefit info exists, it takes the place of the work area in groundView. It
                // gets a left icon with 5dp padding, and the label is hidden.
                courierHolder.groundView.setText(courierAround.getBenefitInfo());
                courierHolder.groundView.setTextColor(ContextCompat.getColor(context, R.color.grey_878787));
                courierHolder.groundView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.courier_benefit, 0, 0, 0);
                courierHolder.groundView.setCompoundDrawablePadding(DensityUtils.dp2px(5.0F));
                courierHolder.labelView.setVisibility(View.GONE);
            } else {
                // Clears any icon left by a recycled benefit row before showing the work area.
                courierHolder.groundView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                String workArea = courierAround.getWorkArea();

                courierHolder.groundView.setText(workArea);
                // Ellipsis characters and three-dot runs are removed only for the keyword test.
                // The text shown was set before this, so it keeps them. For example, "Hai…dian" is
                // tested as "Haidian".
                workArea = workArea.replaceAll("…", "");
                workArea = workArea.replace("...", "");
                if (highlightKeyword != null && workArea != null && workArea.contains(highlightKeyword)){
                    //高亮
                    courierHolder.groundView.setTextColor(ContextCompat.getColor(context, R.color.orange));
                }else{
                    //正常
                    courierHolder.groundView.setTextColor(ContextCompat.getColor(context, R.color.grey_878787));
                }
                // The label is shown only on the work-area branch.
                courierHolder.labelView.setVisibility(View.VISIBLE);


            }
            //是否显示价格+时效
            if (showPriceAndTime && courierAround.getPrice() > 0 && courierAround.getTime() > 0) {
                //显示时间+价格 控件
                courierHolder.priceView.setVisibility(View.VISIBLE);
                courierHolder.timeView.setVisibility(View.VISIBLE);
                // Price gets a trailing "+" and time gets the day suffix. For example, price 12
                // and time 2 show as "12+" and "2天". Both values must be positive, and
                // showPriceAndTime must be true, for either one to appear.
                courierHolder.priceView.setText(courierAround.getPrice() + "+");
                courierHolder.timeView.setText(courierAround.getTime() + "天");
                // While price and time are visible, the phone icon is hidden, even if the
                // door-service check had shown it.
                courierHolder.showPhoneView.setVisibility(View.GONE);
            } else {
                //隐藏时间+价格 控件
                courierHolder.priceView.setVisibility(View.GONE);
                courierHolder.timeView.setVisibility(View.GONE);
                // Otherwise the phone icon follows the door-service check: hidden when the tips
                // text is visible, shown when it is not.
                if (courierHolder.specialTipsView.getVisibility() == View.VISIBLE) {
                    courierHolder.showPhoneView.setVisibility(View.GONE);
                } else {
                    courierHolder.showPhoneView.setVisibility(View.VISIBLE);
                }

            }

            // Only the highlighted field gets the accent color and the highlighted icon. The other
            // field always gets the plain color and icon, so switching styles fully resets both.
            switch (priceStyle) {
                case STYLE_NORMAL:
                    courierHolder.priceView.setTextColor(ContextCompat.getColor(context, R.color.black_7000));
                    courierHolder.timeView.setTextColor(ContextCompat.getColor(context, R.color.black_7000));
                    courierHolder.timeView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.image_time_normal, 0, 0, 0);
                    courierHolder.priceView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.image_price_normal, 0, 0, 0);
                    break;
                case STYLE_PRICE_HIGHLIGHT:
                    courierHolder.priceView.setTextColor(ContextCompat.getColor(context, R.color.blue_kuaidi100));
                    courierHolder.timeView.setTextColor(ContextCompat.getColor(context, R.color.black_7000));
                    courierHolder.timeView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.image_time_normal, 0, 0, 0);
                    courierHolder.priceView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.image_price, 0, 0, 0);
                    break;

                case STYLE_TIME_HIGHLIGHT:
                    courierHolder.priceView.setTextColor(ContextCompat.getColor(context, R.color.black_7000));
                    courierHolder.timeView.setTextColor(ContextCompat.getColor(context, R.color.blue_kuaidi100));
                    courierHolder.timeView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.image_time, 0, 0, 0);
                    courierHolder.priceView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.image_price_normal, 0, 0, 0);
                    break;
            }

            // The hat and the red name go only to the first record whose area time is positive and
            // less than seven days old. getAreaTime is compared with currentTimeMillis, so it is
            // read as epoch milliseconds. 7*24*60*60*1000 is 604,800,000, which fits in an int.
            if (position == 0 && courierAround.getAreaTime() > 0 && System.currentTimeMillis() - courierAround.getAreaTime() < 7 * 24 * 60 * 60 * 1000) {
                //七天内的首位快递员显示帽子
                courierHolder.nameView.setTextColor(ContextCompat.getColor(context, R.color.red_ff0000));
                courierHolder.hatView.setImageResource(R.drawable.courier_hat);
                courierHolder.hatView.setVisibility(View.VISIBLE);
            } else {
                courierHolder.nameView.setTextColor(ContextCompat.getColor(context, R.color.black_333));
                // Resets the name color and hides the hat, so a recycled first row does not carry
                // them to other records.
                courierHolder.hatView.setVisibility(View.GONE);
            }

            //设置在线状态
            if (courierAround.isLogin()) {
                // Only couriers that are logged in get the work badge. For all others the tip view
                // is hidden.
                courierHolder.tipView.setVisibility(View.VISIBLE);
                courierHolder.tipView.setImageResource(R.drawable.courier_work);
            } else {
                courierHolder.tipView.setVisibility(View.GONE);
            }



            // Starts the remote logo load last. The placeholder logo set at the top of this method
            // shows until the load finishes.
            ImageLoader.load(DefaultOptions.failOptions().context(context).url(courierAround.getLogoUrl()).into(courierHolder.logoView).build());


        }
    }


    /**
     * Fills an ad row with title, description and background image. The background is fitted to
     * the screen size only after the bitmap arrives.
     */
    private void bindAdItem(RecyclerView.ViewHolder holder, int position) {
        AdViewHolder adViewHolder = (AdViewHolder) holder;
        // Same conversion as for courier rows: subtract the header count to get the record index.
        CourierAround courierAround = couriers.get(position - headerViews.size());

        if (courierAround != null) {
            adViewHolder.descView.setText(courierAround.getDesc());
            adViewHolder.titleView.setText(courierAround.getTitle());
            String bgUrl = courierAround.getBgImageUrl();
            ImageLoader.load(DefaultOptions.emptyOptions().context(context).url(bgUrl).into(adViewHolder.bgImageView)
                    .listener(new LoadCallback() {
                        @Override
                        public void onResourceReady(Bitmap bitmap, Object o) {
                            if (bitmap != null) {
                                //按屏幕宽高适配背景图
                                DisplayMetrics outMetrics = new DisplayMetrics();
                                // Casts the adapter's context to Activity to read the display
                                // metrics.
                                WindowManager wm = ((Activity) context).getWindowManager();
                                wm.getDefaultDisplay().getMetrics(outMetrics);
                                int screenHeight = outMetrics.heightPixels;
                                int screenWidth = outMetrics.widthPixels;

                                // Passes the screen width and height in pixels along with the
                                // loaded bitmap, so the image view is sized against the whole
                                // screen, not the row.
                                BitmapUtils.fitImageView(screenWidth, screenHeight, adViewHolder.bgImageView, bitmap);

                            }
                        }

                        // A failed load does nothing more; the title and description bound above
                        // stay as they are.
                        @Override
                        public void onLoadFailed(Exception e) {

                        }
                    }).build());

        }

    }

    /**
     * Only holders created after this call receive the listener, because each holder copies it in
     * its constructor.
     */
    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }


    public boolean isShowPriceAndTime() {
        return showPriceAndTime;
    }

    /**
     * When false, every courier row hides price and time whatever their values, and the phone icon
     * follows the door-service check.
     */
    public void setShowPriceAndTime(boolean showPriceAndTime) {
        this.showPriceAndTime = showPriceAndTime;
    }

    /**
     * Looks up every child view once, when the holder is created. The whole row is the click
     * target.
     */
    public class CourierViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public View rootView;
        public CircleImageView logoView;
        public TextView nameView, workLocationView, groundView, labelView, priceView, timeView;
        public ImageView tipView;
        public ImageView hatView;
        LinearLayout priceTimeLayout;
        RelativeLayout specialTipsLayout;
        ImageView showPhoneView;
        TextView specialTipsView;
        View bottomLine, topLine, dividerView;


        private ItemClickListener listener;

        public CourierViewHolder(View v, ItemClickListener listener) {
            super(v);
            this.listener = listener;
            v.setOnClickListener(this);
            rootView = v;
            logoView = (CircleImageView) v.findViewById(R.id.iv_courier_logo);
            nameView = (TextView) v.findViewById(R.id.courier_name);
            workLocationView = (TextView) v.findViewById(R.id.courier_worklocation);
            groundView = (TextView) v.findViewById(R.id.courier_ground);
            labelView = (TextView) v.findViewById(R.id.tv_label);
            tipView = (ImageView) v.findViewById(R.id.img_tip);
            priceView = (TextView) v.findViewById(R.id.tv_price);
            timeView = (TextView) v.findViewById(R.id.tv_time);
            hatView = (ImageView) v.findViewById(R.id.image_hat);
            priceTimeLayout = (LinearLayout) v.findViewById(R.id.layout_price_and_time);
            specialTipsLayout = (RelativeLayout) v.findViewById(R.id.relayout_special_tips);
            showPhoneView = (ImageView) v.findViewById(R.id.iv_show_phone_img);
            specialTipsView = (TextView) v.findViewById(R.id.tv_special_tips);
            bottomLine = v.findViewById(R.id.view_courier_around_bottom);
            topLine = v.findViewById(R.id.view_courier_around_top);
            dividerView = v.findViewById(R.id.bottom_divider);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // The position reported includes header rows. A listener indexing couriers must
                // subtract getHeaderCount().
                listener.onItemClick(v, this.getPosition());
            }
        }
    }

    /**
     * Holder for ad rows. The whole item view is the click target, with the same listener rules as
     * courier rows.
     */
    public class AdViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ItemClickListener listener;

        public AdViewHolder(View itemView, ItemClickListener listener) {
            super(itemView);
            this.listener = listener;
            itemView.setOnClickListener(this);
            bgImageView = (ImageView) itemView.findViewById(R.id.image_bg);
            iconView = (ImageView) itemView.findViewById(R.id.image_icon);
            closeView = (ImageView) itemView.findViewById(R.id.iv_close);
            descView = (TextView) itemView.findViewById(R.id.tv_desc);
            titleView = (TextView) itemView.findViewById(R.id.tv_adwise_title);

        }

        public ImageView bgImageView;
        public ImageView iconView;
        public ImageView closeView;
        public TextView descView;
        public TextView titleView;


        @Override
        public void onClick(View v) {
            if (listener != null) {
                // The position reported includes header rows, as it does for courier rows.
                listener.onItemClick(v, this.getPosition());
            }
        }
    }


    /**
     * 显示基本的视图
     */

    private void bindPlaceholder(PlaceholderViewHolder holder, View view) {
        // Empties the recycled container first, so it holds only the view being bound now.
        holder.container.removeAllViews();
        //ItemView已有parentView  这时候需要把view从原有的parent去移除
        if (view != null) {
            // ViewGroup.addView throws if the child already has a parent, which happens when a
            // header moves to another recycled container. Clearing the old placeholder container
            // detaches it, because that container holds only this view.
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeAllViews();
            }
        }
        holder.container.addView(view);
    }

    /**
     * 向RecyclerView添加顶部View
     */
    public void addHeaderView(View view) {
        // A view that is already present is ignored. The new header takes the last header
        // position, which still comes before every record.
        if (!headerViews.contains(view)) {
            headerViews.add(view);
            // The new header's position is its list index. For example, the third header is
            // inserted at position 2.
            notifyItemInserted(headerViews.size() - 1);
        }
    }

    /**
     * 移除顶部View
     */
    public void removeHeaderView(View view) {
        if (headerViews.contains(view)) {
            // Notifies using the view's index before removing it from the list, because indexOf
            // would return -1 afterwards.
            notifyItemRemoved(headerViews.indexOf(view));
            headerViews.remove(view);
            // Detaches the view from its placeholder container so it can be added somewhere else
            // later.
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
        }
    }

    /**
     * 向RecyclerView添加底部View
     */
    public void addFooterView(View view) {
        if (!footerViews.contains(view)) {
            footerViews.add(view);
            // The new footer is the last row, so its position is the total count minus one. For
            // example, 1 header, 4 records and now 2 footers give position 6.
            notifyItemInserted(headerViews.size() + couriers.size() + footerViews.size() - 1);
        }
    }

    /**
     * 移除尾部View
     */
    public void removeFooterView(View view) {
        if (footerViews.contains(view)) {
            // Position is headers + records + footer index. For example, with 1 header and 4
            // records, the second footer is at position 6.
            notifyItemRemoved(headerViews.size() + couriers.size() + footerViews.indexOf(view));
            footerViews.remove(view);
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
        }
    }

    /**
     * Wraps the FrameLayout built in onCreateViewHolder. The cast requires the item view to be
     * that FrameLayout.
     */
    public static class PlaceholderViewHolder extends RecyclerView.ViewHolder {
        FrameLayout container;

        public PlaceholderViewHolder(View itemView) {
            super(itemView);
            container = (FrameLayout) itemView;
        }
    }

}
