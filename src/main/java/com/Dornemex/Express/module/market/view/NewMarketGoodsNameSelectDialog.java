/*
 * Runs a bottom-sheet dialog that fills a goods bean in three steps: goods name, then weight, then
 * count. Tapping a preset item records the value, collapses that step into a summary row and opens
 * the next step. Tapping an "其他" item opens a shared text field instead, and the confirm button
 * reads its tag to decide which step the typed value belongs to. Tapping a summary row reopens its
 * step. Picking a count, from a preset or the field, writes the count and dismisses the dialog.
 */
package com.Dornemex.Express.module.market.view;

import android.text.InputType;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.BaseBottomDialog;
import com.Dornemex.Express.module.web.WebPageActivity;
import com.Dornemex.Express.pojo.market.NewMarketGoodsBean;
import com.eltara.util.keyboard.KeyboardUtils;
import com.eltara.utils.math.MathManager;
import com.eltara.utils.string.StringUtils;
import com.eltara.widgets.DJEditText;
import com.eltara.widgets.toast.ToastUtil;

public class NewMarketGoodsNameSelectDialog extends BaseBottomDialog<NewMarketGoodsBean> {

    private RelativeLayout rl_choose_goods;
    private View view_goods_sep;
    private TextView tv_goods_name;
    private TextView tv_goods_weight;
    private View view_weight_sep;
    private ImageView iv_next_googds;
    private ImageView iv_next_weight;
    /**
     * Resource ids of the six goods-name items; index i fills tvGoodsNames[i], so both arrays must
     * keep the same length.
     */
    private int[] tv_goods_name_id = {R.id.tv_goods_name1, R.id.tv_goods_name2, R.id.tv_goods_name3,
            R.id.tv_goods_name4, R.id.tv_goods_name5, R.id.tv_goods_name6};
    /**
     * Resource ids of the six weight items; an item's position fixes the preset weight stored in
     * its tag.
     */
    private int[] tv_weight_id = {R.id.tv_weight_item1, R.id.tv_weight_item2, R.id.tv_weight_item3,
            R.id.tv_weight_item4, R.id.tv_weight_item5, R.id.tv_weight_item6};
    private RelativeLayout rl_choose_weight_label;
    private RelativeLayout rl_choose_weight;
    private TextView tv_sure_button;
    /**
     * Resource ids of the five count items; tvCounts has five slots to match.
     */
    private int[] tv_count_id = {R.id.tv_count_item1, R.id.tv_count_item2, R.id.tv_count_item3, R.id.tv_count_item4, R.id.tv_count_item5};
    private TextView tv_something_not_express;
    private RelativeLayout ll_layout_input_view;
    private LinearLayout ll_choose_count;
    private RelativeLayout rl_goods_count_label;
    private DJEditText et_extra_things;
    /**
     * 存储物品名称的view
     */
    private TextView[] tvGoodsNames = new TextView[6];
    /**
     * 存储物品重量的view
     */
    private TextView[] tvWeights = new TextView[6];
    /**
     * 存储物品数量的view
     */
    private TextView[] tvCounts = new TextView[5];

    /**
     * Replaces a null bean with a fresh one so the setters below can write to it without null
     * checks.
     */
    public NewMarketGoodsNameSelectDialog(FragmentActivity activity, NewMarketGoodsBean bean) {
        super(activity, bean);
        if (this.bean == null) {
            this.bean = new NewMarketGoodsBean();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_choose_goods_weight_count;
    }

    @Override
    protected void initView(View view) {
        rl_choose_goods = view.findViewById(R.id.rl_choose_goods);
        view_goods_sep = view.findViewById(R.id.view_goods_sep);
        tv_goods_name = view.findViewById(R.id.tv_goods_name);
        tv_something_not_express = view.findViewById(R.id.tv_something_not_express);
        iv_next_googds = view.findViewById(R.id.iv_next_googds);
        tv_goods_weight = view.findViewById(R.id.tv_goods_weight);
        view_weight_sep = view.findViewById(R.id.view_weight_sep);
        iv_next_weight = view.findViewById(R.id.iv_next_weight);
        rl_choose_weight_label = view.findViewById(R.id.rl_choose_weight_label);
        rl_choose_weight = view.findViewById(R.id.rl_choose_weight);
        rl_goods_count_label = view.findViewById(R.id.rl_goods_count_label);
        ll_choose_count = view.findViewById(R.id.ll_choose_count);
        ll_layout_input_view = view.findViewById(R.id.ll_layout_input_view);
        et_extra_things = view.findViewById(R.id.et_extra_things);
        tv_sure_button = view.findViewById(R.id.tv_sure_button);
        // Binds each name item; a click either commits its text as the name or, for "其他", switches
        // to free-text entry.
        for (int i = 0; i < tv_goods_name_id.length; i++) {
            tvGoodsNames[i] = view.findViewById(tv_goods_name_id[i]);
            tvGoodsNames[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!(v instanceof TextView)) return;
                    String name = ((TextView) v).getText().toString();
                    // The check matches on the item's visible text, so the label text, not its
                    // position, decides which item opens the input field.
                    if ("其他".equalsIgnoreCase(name)) {
                        et_extra_things.setInputType(InputType.TYPE_CLASS_TEXT);
                        et_extra_things.setHint("请输入物品名称");
                        ll_layout_input_view.setVisibility(View.VISIBLE);
                        // Hides the weight step and its summary while a custom name is typed, so
                        // only the input field and confirm button act until setGoodsName shows
                        // them again.
                        rl_choose_weight.setVisibility(View.GONE);
                        rl_choose_weight_label.setVisibility(View.GONE);
                        tv_goods_weight.setVisibility(View.GONE);
                        iv_next_weight.setVisibility(View.GONE);
                        // Tags the confirm button so its handler routes the typed text to
                        // setGoodsName.
                        tv_sure_button.setTag("GOODSNAME");
                        et_extra_things.requestFocus();
                        KeyboardUtils.showKeyBoardDelay(et_extra_things);
                        setViewPeekHeight();
                    } else {
                        setGoodsName(name);
                    }
                }
            });
        }
        // Binds each weight item; preset items pass their tag, not their text, to setGoodsWeight.
        for (int i = 0; i < tv_weight_id.length; i++) {
            tvWeights[i] = view.findViewById(tv_weight_id[i]);
            // Tags are 0.5, 1.0, 1.5, 2.0, 2.5, 3.0 for positions 0 to 5.
            tvWeights[i].setTag((i + 1) * 0.5);
            tvWeights[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!(v instanceof TextView)) return;
                    String weight = ((TextView) v).getText().toString();
                    if ("其他".equalsIgnoreCase(weight)) {
                        tv_sure_button.setTag("WEIGHT");
                        // Allows decimal digits so weights such as 1.5 can be typed; the confirm
                        // handler checks the range.
                        et_extra_things.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                        et_extra_things.setHint("请输入物品重量");
                        ll_layout_input_view.setVisibility(View.VISIBLE);
                        et_extra_things.requestFocus();
                        KeyboardUtils.showKeyBoardDelay(et_extra_things);
                        setViewPeekHeight();
                    } else {
                        // A Double tag turns into text such as "0.5" or "1.0", which becomes the
                        // stored weight and the "1.0kg" summary.
                        String weightPrice = String.valueOf(v.getTag());
                        setGoodsWeight(weightPrice);
                    }
                }
            });

        }
        for (int i = 0; i < tv_count_id.length; i++) {
            tvCounts[i] = view.findViewById(tv_count_id[i]);
            // Count tags run from 1 to 5; String.valueOf turns them into the count text passed to
            // setGoodsCount.
            tvCounts[i].setTag(i + 1);
            tvCounts[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!(v instanceof TextView)) return;
                    String countText = ((TextView) v).getText().toString();
                    if ("其他".equalsIgnoreCase(countText)) {
                        tv_sure_button.setTag("COUNT");
                        // Plain number input with no decimal or sign flag, matching the
                        // Integer.parseInt check at confirm time.
                        et_extra_things.setInputType(InputType.TYPE_CLASS_NUMBER);
                        et_extra_things.setHint("请输入物品数量");
                        ll_layout_input_view.setVisibility(View.VISIBLE);
                        et_extra_things.requestFocus();
                        KeyboardUtils.showKeyBoardDelay(et_extra_things);
                        setViewPeekHeight();
                    } else {
                        String countPrice = String.valueOf(v.getTag());
                        setGoodsCount(countPrice);
                    }
                }
            });
        }
        // Tapping the name summary reopens the name grid and hides the count step, any open input
        // and the summary row. The chosen weight in the bean stays as it is.
        tv_goods_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rl_choose_goods.setVisibility(View.VISIBLE);
                rl_choose_weight.setVisibility(View.GONE);
                rl_goods_count_label.setVisibility(View.GONE);
                ll_choose_count.setVisibility(View.GONE);
                ll_layout_input_view.setVisibility(View.GONE);
                view_goods_sep.setVisibility(View.GONE);
                tv_goods_name.setVisibility(View.GONE);
                iv_next_googds.setVisibility(View.GONE);
            }
        });
        tv_something_not_express.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The host activity is held by a reference that may already be cleared, so the
                // help page opens only while the activity still exists.
                if (mReferenceActivity.get() != null) {
                    WebPageActivity.start(mReferenceActivity.get(), "https://m.express-help.example/help/contraband.html");
                }
            }
        });
        // Tapping the weight summary reopens the weight grid and hides the count step and the
        // input field.
        tv_goods_weight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rl_choose_weight_label.setVisibility(View.VISIBLE);
                rl_choose_weight.setVisibility(View.VISIBLE);
                rl_goods_count_label.setVisibility(View.GONE);
                ll_choose_count.setVisibility(View.GONE);
                ll_layout_input_view.setVisibility(View.GONE);
                view_weight_sep.setVisibility(View.GONE);
                iv_next_weight.setVisibility(View.GONE);
                tv_goods_weight.setVisibility(View.GONE);
            }
        });
        // Confirms typed input for whichever step last opened the field, based on the button's
        // tag.
        tv_sure_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If no "其他" item was tapped the tag is null, so type becomes "null". That matches
                // no branch, and getToastByTag returns an empty message.
                String type = String.valueOf(v.getTag());
                String value = et_extra_things.getText().toString();
                // An empty field shows the prompt that fits the current step and leaves the field
                // open.
                if (StringUtils.isEmpty(value)){
                    ToastUtil.toast(getToastByTag(type));
                    return;
                }
                if ("GOODSNAME".equalsIgnoreCase(type)){
                    setGoodsName(value);
                }else if ("WEIGHT".equalsIgnoreCase(type)){
                     // Weight must lie in the inclusive range 0.5 to 30. For example, 0.4 and 30.5
                     // are rejected with the text selected for retyping, while 0.5 and 30 pass.
                     double weight= MathManager.parseDouble(value);
                     if (weight>30.0){
                        ToastUtil.toast("重量不超过30公斤，请重新输入");
                        et_extra_things.selectAll();
                        return;
                     }
                     if (weight<0.5){
                         et_extra_things.selectAll();
                         ToastUtil.toast("重量最低0.5公斤，请重新输入");
                        return;
                     }
                    // The typed text itself is stored, so "2" becomes the "2kg" summary and the
                    // weight "2" rather than "2.0".
                    setGoodsWeight(value);
                }else if ("COUNT".equalsIgnoreCase(type)){
                    // Only the upper bound is checked here. 1000 resets the field to 999 and asks
                    // the user to confirm again, while 12 passes through unchanged.
                    try {
                        int clickNum = Integer.parseInt(value);
                        if (clickNum>999){
                            et_extra_things.setText(String.valueOf(999));
                            et_extra_things.selectAll();
                            ToastUtil.toast("最大可输入999");
                            return ;
                        }
                    }catch (NumberFormatException exception){
                        exception.printStackTrace();
                        et_extra_things.setText(String.valueOf(999));
                        et_extra_things.selectAll();
                        ToastUtil.toast("最大可输入999");
                        return ;
                    }
                    setGoodsCount(value);
                }
                // Clears and hides the field after a successful commit so the next "其他" tap starts
                // empty.
                et_extra_things.setText(null);
                ll_layout_input_view.setVisibility(View.GONE);
            }

        });

    }

    /**
     * Last step: stores the count, hides the keyboard and dismisses the sheet, so both a preset
     * tap and a confirmed entry end the dialog here.
     */
    public void setGoodsCount(String s) {
        KeyboardUtils.hideKeyboard(et_extra_things, mReferenceActivity.get());
        bean.setGoodsCount(s);
        bottomSheetDialog.dismiss();
    }

    /**
     * Records the weight and moves to the count step. It shows the weight summary as "<value>kg",
     * hides the weight grid, name grid and input field, and shows the count label and items.
     */
    public void setGoodsWeight(String s) {
        tv_goods_weight.setText(String.format("%skg", s));
        rl_choose_weight.setVisibility(View.GONE);
        rl_goods_count_label.setVisibility(View.VISIBLE);
        rl_choose_goods.setVisibility(View.GONE);
        ll_layout_input_view.setVisibility(View.GONE);
        ll_choose_count.setVisibility(View.VISIBLE);
        view_weight_sep.setVisibility(View.VISIBLE);
        iv_next_weight.setVisibility(View.VISIBLE);
        tv_goods_weight.setVisibility(View.VISIBLE);
        bean.setGoodsWeight(s);
        KeyboardUtils.hideKeyboard(et_extra_things, mReferenceActivity.get());
    }

    /**
     * Records the name and moves to the weight step. It shows the name summary row and the weight
     * grid, and hides the name grid and the input field.
     */
    public void setGoodsName(String s) {
        ll_layout_input_view.setVisibility(View.GONE);
        rl_choose_goods.setVisibility(View.GONE);
        rl_choose_weight_label.setVisibility(View.VISIBLE);
        rl_choose_weight.setVisibility(View.VISIBLE);
        tv_goods_name.setText(s);
        view_goods_sep.setVisibility(View.VISIBLE);
        tv_goods_name.setVisibility(View.VISIBLE);
        iv_next_googds.setVisibility(View.VISIBLE);
        bean.setGoodsName(s);
        KeyboardUtils.hideKeyboard(et_extra_things, mReferenceActivity.get());
    }

    /**
     * Maps the confirm button's tag to the prompt shown when the field is empty; any other tag,
     * including "null", gives an empty string.
     */
    private String getToastByTag(String type) {
        if ("GOODSNAME".equalsIgnoreCase(type)) {
            return "请输入物品名称";
        } else if ("WEIGHT".equalsIgnoreCase(type)) {
            return "请输入物品重量";
        } else if ("COUNT".equalsIgnoreCase(type)) {
            return "请输入物品数量";
        }
        return "";
    }
}
