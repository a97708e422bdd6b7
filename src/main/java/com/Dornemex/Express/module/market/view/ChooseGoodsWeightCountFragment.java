/*
 * Runs a three-step picker inside a dialog. The user picks a goods name, then a weight, then a
 * count, and each choice is written into the NewMarketGoodsBean held in data. Choosing a name
 * opens the weight row, and choosing a weight opens the count row. Choosing a count stores it and
 * dismisses the dialog. On every row the entry labelled 其他 opens one shared free-text box, and
 * sureButton's tag ("GOODSNAME", "WEIGHT" or "COUNT") tells the confirm handler which step the
 * typed text completes. Tapping the summary name or weight text reopens that step's row.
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
import com.Dornemex.Express.base.BaseCommentDialog;
import com.Dornemex.Express.module.web.WebPageActivity;
import com.Dornemex.Express.pojo.market.NewMarketGoodsBean;
import com.eltara.util.keyboard.KeyboardUtils;
import com.eltara.util.number.NumberUtils;
import com.eltara.text.StringUtils;
import com.eltara.widgets.DJEditText;
import com.eltara.widgets.toast.ToastUtil;

public class ChooseGoodsWeightCountFragment extends BaseCommentDialog<NewMarketGoodsBean> {

    private RelativeLayout goodsChooseLayout;

    private View goodsSepView;
    private TextView goodsNameText;
    private TextView notExpressText;
    private ImageView nextGoodsIcon;

    private TextView goodsWeightText;
    private View weightSepView;
    private ImageView nextWeightIcon;

    private RelativeLayout weightLabelLayout;
    private RelativeLayout weightChooseLayout;
    private RelativeLayout goodsCountLabelLayout;
    private LinearLayout countChooseLayout;

    private RelativeLayout inputLayout;
    private DJEditText extraInputEdit;
    private TextView sureButton;

    /**
     * These ID arrays are walked index by index to fill the view arrays below, so each ID array
     * must be no longer than its view array (6, 6 and 5).
     */
    private int[] goodsNameIds = {
            R.id.tv_goods_name1, R.id.tv_goods_name2, R.id.tv_goods_name3, R.id.tv_goods_name4,
            R.id.tv_goods_name5, R.id.tv_goods_name6
    };
    private int[] weightItemIds = {
            R.id.tv_weight_item1, R.id.tv_weight_item2, R.id.tv_weight_item3, R.id.tv_weight_item4,
            R.id.tv_weight_item5, R.id.tv_weight_item6
    };
    private int[] countItemIds = {
            R.id.tv_count_item1, R.id.tv_count_item2, R.id.tv_count_item3,
            R.id.tv_count_item4, R.id.tv_count_item5
    };

    private TextView[] goodsNameViews = new TextView[6];
    private TextView[] weightViews = new TextView[6];
    private TextView[] countViews = new TextView[5];

    /**
     * A null bean is replaced by an empty one so the later setGoodsName, setGoodsWeight and
     * setGoodsCount calls always have a target.
     */
    public ChooseGoodsWeightCountFragment(FragmentActivity activity, NewMarketGoodsBean data) {
        super(activity, data);
        if (this.data == null)
            this.data = new NewMarketGoodsBean();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_choose_goods_weight_count;
    }

    @Override
    protected void initView(View rootView) {
        goodsChooseLayout = (RelativeLayout) rootView.findViewById(R.id.rl_choose_goods);

        goodsSepView = rootView.findViewById(R.id.view_goods_sep);
        goodsNameText = (TextView) rootView.findViewById(R.id.tv_goods_name);
        notExpressText = (TextView) rootView.findViewById(R.id.tv_something_not_express);
        nextGoodsIcon = (ImageView) rootView.findViewById(R.id.iv_next_googds);

        goodsWeightText = (TextView) rootView.findViewById(R.id.tv_goods_weight);
        weightSepView = rootView.findViewById(R.id.view_weight_sep);
        nextWeightIcon = (ImageView) rootView.findViewById(R.id.iv_next_weight);

        weightLabelLayout = (RelativeLayout) rootView.findViewById(R.id.rl_choose_weight_label);
        weightChooseLayout = (RelativeLayout) rootView.findViewById(R.id.rl_choose_weight);
        goodsCountLabelLayout = (RelativeLayout) rootView.findViewById(R.id.rl_goods_count_label);
        countChooseLayout = (LinearLayout) rootView.findViewById(R.id.ll_choose_count);

        inputLayout = (RelativeLayout) rootView.findViewById(R.id.ll_layout_input_view);
        extraInputEdit = (DJEditText) rootView.findViewById(R.id.et_extra_things);
        sureButton = (TextView) rootView.findViewById(R.id.tv_sure_button);


        // Each goods-name option either finishes the name step with its own label or, for 其他,
        // switches the dialog into free-text name entry.
        for (int i = 0; i < goodsNameIds.length; i++) {
            goodsNameViews[i] = rootView.findViewById(goodsNameIds[i]);
            goodsNameViews[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This guards the cast below; the IDs are expected to resolve to TextViews.
                    if (!(v instanceof TextView))
                        return;
                    String clickText = ((TextView) v).getText().toString();
                    if ("其他".equalsIgnoreCase(clickText)) {
                        extraInputEdit.setInputType(InputType.TYPE_CLASS_TEXT);
                        extraInputEdit.setHint("请输入物品名称");
                        inputLayout.setVisibility(View.VISIBLE);
                        // While a name is being typed, the weight row and weight summary are
                        // hidden so that only the input box follows the goods row.
                        weightChooseLayout.setVisibility(View.GONE);
                        weightLabelLayout.setVisibility(View.GONE);
                        goodsWeightText.setVisibility(View.GONE);
                        nextWeightIcon.setVisibility(View.GONE);
                        // The tag is read back by sureButton's listener to route the typed text to
                        // selectGoodsName.
                        sureButton.setTag("GOODSNAME");
                        extraInputEdit.requestFocus();
                        KeyboardUtils.showSoftInput(extraInputEdit);
                        adjustPeekHeight();
                        return;
                    }
                    selectGoodsName(clickText);
                }
            });
        }
        for (int i = 0; i < weightItemIds.length; i++) {
            weightViews[i] = rootView.findViewById(weightItemIds[i]);
            // Tags run 0.5, 1.0 … 3.0 as Double values. String.valueOf turns them into "0.5",
            // "1.0" and so on, so picking the second item stores "1.0" and shows "1.0kg".
            weightViews[i].setTag(0.5 * (i + 1));
            weightViews[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!(v instanceof TextView))
                        return;
                    String clickText = ((TextView) v).getText().toString();
                    if ("其他".equalsIgnoreCase(clickText)) {
                        sureButton.setTag("WEIGHT");
                        // The decimal flag lets weights such as 2.5 be typed, and the confirm
                        // handler checks their range.
                        extraInputEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                        extraInputEdit.setHint("请输入物品重量");
                        inputLayout.setVisibility(View.VISIBLE);
                        extraInputEdit.requestFocus();
                        KeyboardUtils.showSoftInput(extraInputEdit);
                        adjustPeekHeight();
                        return;
                    }
                    String clickTag = String.valueOf(v.getTag());
                    selectWeight(clickTag);
                }
            });
        }
        for (int i = 0; i < countItemIds.length; i++) {
            countViews[i] = rootView.findViewById(countItemIds[i]);
            // Tags are Integer 1 to 5, so the third item passes "3" to selectCount.
            countViews[i].setTag(i + 1);
            countViews[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!(v instanceof TextView))
                        return;
                    String clickText = ((TextView) v).getText().toString();
                    if ("其他".equalsIgnoreCase(clickText)) {
                        sureButton.setTag("COUNT");
                        extraInputEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
                        extraInputEdit.setHint("请输入物品数量");
                        inputLayout.setVisibility(View.VISIBLE);
                        extraInputEdit.requestFocus();
                        KeyboardUtils.showSoftInput(extraInputEdit);
                        adjustPeekHeight();
                        return;
                    }
                    String clickTag = String.valueOf(v.getTag());
                    selectCount(clickTag);
                }
            });
        }

        // Reopens the goods row and hides every later step, including the count row and input box.
        // Earlier values stay in data until a new choice overwrites them.
        goodsNameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goodsChooseLayout.setVisibility(View.VISIBLE);
                weightChooseLayout.setVisibility(View.GONE);
                goodsCountLabelLayout.setVisibility(View.GONE);
                countChooseLayout.setVisibility(View.GONE);
                inputLayout.setVisibility(View.GONE);
                goodsSepView.setVisibility(View.GONE);
                goodsNameText.setVisibility(View.GONE);
                nextGoodsIcon.setVisibility(View.GONE);
            }
        });
        notExpressText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The help page opens only while the activity reference still holds an activity.
                if (activityRef.get() != null) {
                    WebPageActivity.start(activityRef.get(), "https://m.parcel.example/help/contraband.html");
                }
            }
        });
        // Reopens the weight grid and hides the count row and input box, so the user can go back
        // one step without leaving the dialog.
        goodsWeightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                weightLabelLayout.setVisibility(View.VISIBLE);
                weightChooseLayout.setVisibility(View.VISIBLE);
                goodsCountLabelLayout.setVisibility(View.GONE);
                countChooseLayout.setVisibility(View.GONE);
                inputLayout.setVisibility(View.GONE);
                weightSepView.setVisibility(View.GONE);
                nextWeightIcon.setVisibility(View.GONE);
                goodsWeightText.setVisibility(View.GONE);
            }
        });
        // Confirms the free-text box for whichever step last set the tag.
        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If no 其他 item was tapped, the tag is null and String.valueOf gives "null".
                // hintOf then returns "" and no branch below matches.
                String tag = String.valueOf(v.getTag());
                String input = extraInputEdit.getText().toString();
                // Empty input shows that step's prompt as a toast and leaves the box open.
                if (StringUtils.isEmpty(input)) {
                    ToastUtil.show(hintOf(tag));
                    return;
                }
                if ("GOODSNAME".equalsIgnoreCase(tag)) {
                    selectGoodsName(input);
                } else if ("WEIGHT".equalsIgnoreCase(tag)) {
                    // Weights from 0.5 to 30 inclusive are accepted. For example, 30 passes, 30.1
                    // is refused and 0.4 is refused, and each refusal selects the text for
                    // retyping.
                    double weight = NumberUtils.toDouble(input);
                    if (weight > 30) {
                        ToastUtil.show("重量不超过30公斤，请重新输入");
                        extraInputEdit.selectAll();
                        return;
                    }
                    if (weight < 0.5) {
                        extraInputEdit.selectAll();
                        ToastUtil.show("重量最低0.5公斤，请重新输入");
                        return;
                    }
                    // The typed text is stored as is, so "2.50" becomes "2.50kg" in the summary.
                    selectWeight(input);
                } else if ("COUNT".equalsIgnoreCase(tag)) {
                    try {
                        // A count above 999, or digits too long for an int that make parseInt
                        // throw, is replaced in the box by 999 and must be confirmed again.
                        int count = Integer.parseInt(input);
                        if (count > 999) {
                            extraInputEdit.setText(String.valueOf(999));
                            extraInputEdit.selectAll();
                            ToastUtil.show("最大可输入999");
                            return;
                        }
                    } catch (NumberFormatException ignore) {
                        ignore.printStackTrace();
                        extraInputEdit.setText(String.valueOf(999));
                        extraInputEdit.selectAll();
                        ToastUtil.show("最大可输入999");
                        return;
                    }
                    selectCount(input);
                }
                // This runs only after a step succeeded; every refusal above returns first. The
                // box is cleared so the next 其他 tap starts empty.
                extraInputEdit.setText(null);
                inputLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * This is the last step. It hides the keyboard before dismissing, stores the count as the
     * given string and closes the whole dialog.
     */
    public void selectCount(String count) {
        KeyboardUtils.hideSoftInput(extraInputEdit, activityRef.get());
        data.setGoodsCount(count);
        dialog.dismiss();
    }

    /**
     * @param weight 重量
     */
    public void selectWeight(String weight) {
        // Shows the chosen weight in the summary row and moves the dialog on to the count row.
        goodsWeightText.setText(String.format("%skg", weight));
        weightChooseLayout.setVisibility(View.GONE);
        goodsCountLabelLayout.setVisibility(View.VISIBLE);
        goodsChooseLayout.setVisibility(View.GONE);
        inputLayout.setVisibility(View.GONE);
        countChooseLayout.setVisibility(View.VISIBLE);
        weightSepView.setVisibility(View.VISIBLE);
        nextWeightIcon.setVisibility(View.VISIBLE);
        goodsWeightText.setVisibility(View.VISIBLE);

        data.setGoodsWeight(weight);
        KeyboardUtils.hideSoftInput(extraInputEdit, activityRef.get());
    }

    /**
     * Puts the chosen name in the summary row and moves the dialog on to the weight row. The
     * weight summary is not shown again here, so it stays hidden if 其他 hid it.
     */
    public void selectGoodsName(String goodsName) {
        inputLayout.setVisibility(View.GONE);
        goodsChooseLayout.setVisibility(View.GONE);
        weightLabelLayout.setVisibility(View.VISIBLE);
        weightChooseLayout.setVisibility(View.VISIBLE);
        goodsNameText.setText(goodsName);
        goodsSepView.setVisibility(View.VISIBLE);
        goodsNameText.setVisibility(View.VISIBLE);
        nextGoodsIcon.setVisibility(View.VISIBLE);

        data.setGoodsName(goodsName);
        KeyboardUtils.hideSoftInput(extraInputEdit, activityRef.get());
    }

    /**
     * Maps a sureButton tag to the prompt used for an empty confirm. Unknown tags get an empty
     * string.
     */
    private String hintOf(String tag) {
        if ("GOODSNAME".equalsIgnoreCase(tag)) {
            return "请输入物品名称";
        } else if ("WEIGHT".equalsIgnoreCase(tag)) {
            return "请输入物品重量";
        } else if ("COUNT".equalsIgnoreCase(tag)) {
            return "请输入物品数量";
        }
        return "";
    }
}
