/*
 * Binds each GoodsItem in the list to one declaration row of name, count and unit-price fields,
 * and writes every edit straight back into that same GoodsItem. Count and price edits also post a
 * GoodsChangedEvent on the default EventBus. Rows are recycled, so the watchers from the previous
 * binding are kept in view tags and detached before new text is set. When the name field gains
 * focus, a strip of chips from AddressCacheManager's input history appears, and tapping a chip
 * fills the whole row. The clear-history button empties that history and rebinds the row.
 */
package com.Dornemex.Express.module.globalsentsorder.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.Dornemex.Express.R;
import com.Dornemex.Express.model.GoodsChangedEvent;
import com.Dornemex.Express.module.datacache.AddressCacheManager;
import com.Dornemex.Express.module.globalsentsorder.model.GoodsItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltara.util.AppContext;
import com.eltara.util.number.NumberUtils;
import com.eltara.util.screen.DensityUtils;
import com.eltara.text.StringUtils;
import com.eltara.widgets.DJEditText;

import java.text.MessageFormat;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;

/**
 * <p>
 * 包裹申报
 * </p>
 */
public class DeclarationAdapter extends BaseQuickAdapter<GoodsItem, BaseViewHolder> {


    /**
     * The list passed here is the list the rows edit in place; every row inflates
     * item_declaration.
     */
    public DeclarationAdapter(List<GoodsItem> data) {
        super(R.layout.item_declaration, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsItem item) {
        bindDeclaration(helper, item);
    }

    /**
     * The order matters: old watchers are removed first, then the fields are filled, then new
     * watchers are attached. If an old watcher stayed attached, the setText calls below would
     * write this item's values into the GoodsItem that was bound to the recycled view before.
     * Because the new watchers are attached only after the fields are filled, filling the fields
     * posts no events.
     */
    protected void bindDeclaration(final BaseViewHolder holder, final GoodsItem goodsItem) {
        final DJEditText goodsName = holder.getView(R.id.dj_goods_name);
        // The name watcher is stored under the keyed tag tag_first, while the count and price
        // watchers use each view's plain tag, so each lookup must use the matching kind of tag.
        if (goodsName.getTag(R.id.tag_first) instanceof TextWatcher) {
            TextWatcher old_name_watcher = (TextWatcher) goodsName.getTag(R.id.tag_first);
            goodsName.removeTextChangedListener(old_name_watcher);
        }
        if (holder.getView(R.id.dj_goods_count).getTag() instanceof TextWatcher) {
            TextWatcher old_count_watcher = (TextWatcher) holder.getView(R.id.dj_goods_count).getTag();
            holder.<DJEditText>getView(R.id.dj_goods_count).removeTextChangedListener(old_count_watcher);
        }
        if (holder.getView(R.id.dj_price_unit).getTag() instanceof TextWatcher) {
            TextWatcher old_price_watcher = (TextWatcher) holder.getView(R.id.dj_price_unit).getTag();
            holder.<EditText>getView(R.id.dj_price_unit).removeTextChangedListener(old_price_watcher);
        }
        // Numbers the title from 1, so the row at adapter position 0 shows item 1.
        holder.setText(R.id.tv_position_title, MessageFormat.format("申报物品{0}", holder.getAdapterPosition() + 1));
        holder.setText(R.id.dj_goods_name, goodsItem.getName());
        // An item that reports itself empty shows a blank count instead of a number.
        holder.setText(R.id.dj_goods_count, goodsItem.isEmpty() ? "" : String.valueOf(goodsItem.getCountValue()));
        // There are three cases for price. A null price shows blank. A zero price shows "0", or
        // blank when the item is empty. Any other price is formatted with scale 2. If formatting
        // throws, the exception is printed and the field keeps its previous text.
        try {
            if (goodsItem.getPrice() == null) {
                holder.setText(R.id.dj_price_unit, "");
            } else if (goodsItem.getPriceValue() == 0) {
                holder.setText(R.id.dj_price_unit, goodsItem.isEmpty() ? "" : "0");
            } else {
                holder.setText(R.id.dj_price_unit, goodsItem.isEmpty() ? "" : NumberUtils.formatWithScale(goodsItem.getPriceValue(), 2));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Taps on the delete icon are reported through the adapter's item-child click listener,
        // not handled here.
        holder.addOnClickListener(R.id.iv_delete_declaration);
        TextWatcher nameWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A null Editable is stored as an empty name. Unlike count and price, name edits
                // post no GoodsChangedEvent.
                String goodName = s == null ? "" : s.toString();
                goodsItem.setName(goodName);
            }
        };
        goodsName.addTextChangedListener(nameWatcher);
        // Kept on the view so that the next bind of this recycled row can detach this watcher.
        holder.setTag(R.id.dj_goods_name, R.id.tag_first, nameWatcher);

        // There are two outcomes. If the field gained focus and the history is non-empty, the chip
        // strip is shown at 48dp and the row at 178dp. In every other case, whether the history is
        // empty or focus was lost, the strip is hidden at 20dp and the row set to 150dp.
        View.OnFocusChangeListener onFocusChangeListener = new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Reads the view's current focus state and ignores the hasFocus argument.
                if (v.hasFocus()) {
                    List<GoodsItem> list = AddressCacheManager.getInstance().getInputHistory();
                    //不为空的历史记录
                    if (list != null && !list.isEmpty()) {
                        holder.setGone(R.id.tv_clear_history, true);
                        holder.setVisible(R.id.ll_history, true);
                        holder.setVisible(R.id.hsv, true);
                        holder.setGone(R.id.view_sep_more, true);
                        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) holder.getView(R.id.hsv).getLayoutParams();
                        params.height = DensityUtils.dpToPx(48);
                        holder.getView(R.id.hsv).setLayoutParams(params);
                        showHistory((LinearLayout) holder.getView(R.id.ll_history), AddressCacheManager.getInstance().getInputHistory(), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (v.getTag() instanceof GoodsItem) {
                                    holder.setText(R.id.dj_goods_name, ((GoodsItem) v.getTag()).getName());
                                    holder.setText(R.id.dj_goods_count, ((GoodsItem) v.getTag()).getCountValue() + "");
                                    try {
                                        holder.setText(R.id.dj_price_unit, NumberUtils.formatWithScale(((GoodsItem) v.getTag()).getPriceValue(), 2));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    goodsItem.setName(((GoodsItem) v.getTag()).getName());
                                    goodsItem.setCount(((GoodsItem) v.getTag()).getCount());
                                    goodsItem.setPrice(((GoodsItem) v.getTag()).getPrice());
                                }
                            }
                        });
                        holder.getView(R.id.cl_root_layout).getLayoutParams().height = DensityUtils.dpToPx(178);
                    } else {
                        holder.setGone(R.id.tv_clear_history, false);
                        holder.setVisible(R.id.ll_history, false);
                        holder.setGone(R.id.hsv, false);
                        holder.setGone(R.id.view_sep_more, false);
                        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) holder.getView(R.id.hsv).getLayoutParams();
                        params.height = DensityUtils.dpToPx(20);
                        holder.getView(R.id.hsv).setLayoutParams(params);
                        holder.getView(R.id.cl_root_layout).getLayoutParams().height = DensityUtils.dpToPx(150);
                    }
                } else {
                    holder.setGone(R.id.tv_clear_history, false);
                    holder.setVisible(R.id.ll_history, false);
                    holder.setGone(R.id.hsv, false);
                    holder.setGone(R.id.view_sep_more, false);
                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) holder.getView(R.id.hsv).getLayoutParams();
                    params.height = DensityUtils.dpToPx(20);
                    holder.getView(R.id.hsv).setLayoutParams(params);
                    holder.getView(R.id.cl_root_layout).getLayoutParams().height = DensityUtils.dpToPx(150);
                }
            }
        };
        goodsName.setOnFocusChangeListener(onFocusChangeListener);
        holder.setTag(R.id.dj_goods_name, R.id.tag_second, onFocusChangeListener);

        TextWatcher countWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A null Editable is parsed as "0". Every change, including clearing the field,
                // stores a count and posts a GoodsChangedEvent.
                long goodCount = NumberUtils.parseLongSafe(s == null ? "0" : s.toString());
                goodsItem.setCount(goodCount);
                EventBus.getDefault().post(new GoodsChangedEvent());
            }
        };
        holder.<DJEditText>getView(R.id.dj_goods_count).addTextChangedListener(countWatcher);
        holder.setTag(R.id.dj_goods_count, countWatcher);
        TextWatcher priceWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the price stores null; every edit, empty or not, posts a
                // GoodsChangedEvent.
                if (s == null || StringUtils.isNullOrEmpty(s.toString())) {
                    goodsItem.setPrice(null);
                    EventBus.getDefault().post(new GoodsChangedEvent());
                } else {
                    double price = NumberUtils.parseDoubleSafe(s.toString());
                    goodsItem.setPrice(price);
                    EventBus.getDefault().post(new GoodsChangedEvent());
                }
            }
        };
        holder.<EditText>getView(R.id.dj_price_unit).addTextChangedListener(priceWatcher);
        holder.setTag(R.id.dj_price_unit, priceWatcher);
        // Gives the clear-history handler the name field, so it can drop focus from that field.
        holder.setTag(R.id.tv_clear_history, goodsName);
        holder.getView(R.id.tv_clear_history).setOnClickListener(v -> onClearHistoryClick(holder, v));
    }

    /**
     * Saves an empty JSONArray as the input history. It then clears the name field's focus, which
     * runs the focus listener's collapsed branch and shrinks the row back to 150dp. Finally
     * notifyItemChanged rebinds the row at its current adapter position.
     */
    private void onClearHistoryClick(BaseViewHolder holder, View v) {
        AddressCacheManager.getInstance().saveInputHistory(new JSONArray());
        if (holder.getView(R.id.tv_clear_history).getTag() instanceof DJEditText) {
            ((DJEditText) holder.getView(R.id.tv_clear_history).getTag()).clearFocus();
        }
        notifyItemChanged(holder.getAdapterPosition());
    }

    /**
     * 展开历史记录
     */
    private void showHistory(LinearLayout linearLayout, List<GoodsItem> data, View.OnClickListener listener) {
        // On null or empty input, returns early and leaves any chips already in the layout.
        if (linearLayout == null || data == null || data.isEmpty()) {
            return;
        }
        // Old chips are removed first, so gaining focus again rebuilds the strip and does not
        // append duplicates.
        linearLayout.removeAllViews();
        linearLayout.setGravity(Gravity.CENTER_VERTICAL);
        for (GoodsItem history : data) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            //右边设置边距
            layoutParams.rightMargin = DensityUtils.dpToPx(16);
            TextView textView = createHistoryView();
            textView.setLayoutParams(layoutParams);
            textView.setGravity(Gravity.CENTER);
            textView.setText(history.getName());
            textView.setOnClickListener(listener);
            // The tag carries the whole history GoodsItem, which the chip click listener reads to
            // fill name, count and price.
            textView.setTag(history);
            textView.setMinWidth(DensityUtils.dpToPx(40));
            //动态添加标签
            linearLayout.addView(textView);

        }
    }

    private TextView createHistoryView() {
        // mContext is the context field inherited from BaseQuickAdapter.
        TextView textView = new TextView(mContext);
        textView.setBackgroundResource(R.drawable.bg_coupon_content_4radius_solid_appback);
        textView.setTextSize(12);
        textView.setTextColor(AppContext.getColor(R.color.grey_888888));
        textView.setPadding(DensityUtils.dpToPx(6), DensityUtils.dpToPx(2), DensityUtils.dpToPx(6), DensityUtils.dpToPx(2));
        return textView;
    }
}
