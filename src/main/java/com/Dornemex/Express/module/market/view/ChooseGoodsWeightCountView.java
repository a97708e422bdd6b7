/*
 * Runs a bottom sheet in three steps: pick a goods name, then a weight, then a count, and writes
 * each choice into the shared NewMarketGoodsBean held in data. Tapping a preset in any grid calls
 * onGoodsNameChosen, onWeightChosen or onCountChosen directly. Tapping the item labelled 其他
 * instead opens a shared text input and stores a step tag on sureButton; the confirm handler reads
 * that tag, checks the typed value and calls the same method. onGoodsNameChosen closes the name
 * grid and opens the weight grid, onWeightChosen opens the count grid, and onCountChosen dismisses
 * the dialog, while tapping a summary row reopens its grid for editing.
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
import com.Dornemex.Express.base.BottomSheetCommentDialog;
import com.Dornemex.Express.module.web.WebPageActivity;
import com.Dornemex.Express.pojo.market.NewMarketGoodsBean;
import com.eltara.util.keyboard.KeyboardUtils;
import com.eltara.widgets.DJEditText;
import com.eltara.widgets.toast.ToastUtil;
import app.util.StringUtils;
import com.eltara.util.number.NumberUtils;

/**
 * @description 快递市场常品品类，选择重量，数量的底部view
 */
public class ChooseGoodsWeightCountView  extends BottomSheetCommentDialog<NewMarketGoodsBean> {

    //选择物品的RelativeLayout
    private RelativeLayout chooseGoodsLayout;
    //选择物品种类的分隔符
    private View goodsSepView;
    //选择物品名称textview
    private TextView goodsNameView;
    //选择物品是否违禁
    private TextView contrabandView;
    //进入选择物品名称的箭头tab
    private ImageView nextGoodsIcon;

    //选择物品重量的textView
    private TextView goodsWeightView;
    //选择重量的分隔符
    private View weightSepView;
    //进入选择重量的箭头tab
    private ImageView nextWeightIcon;

    //选择重量label
    private RelativeLayout chooseWeightLabelLayout;
    //选择重量RelativeLayout
    private RelativeLayout chooseWeightLayout;

    //物品数量label
    private RelativeLayout goodsCountLabelLayout;
    //选择物品数量LinearLayout
    private LinearLayout chooseCountLayout;

    /**
     * Shared free-text input row, its field and its confirm button, reused by all three steps; the
     * confirm button's tag records which step opened the input.
     */
    private RelativeLayout inputLayout;
    private DJEditText extraThingsEdit;
    private TextView sureButton;

    /**
     * Ids of the preset buttons in each grid; a button's position here is its index, which the
     * weight and count loops turn into the value stored in its tag.
     */
    private int[] goodsNameIds = new int[]{
            R.id.tv_goods_name1,
            R.id.tv_goods_name2,
            R.id.tv_goods_name3,
            R.id.tv_goods_name4,
            R.id.tv_goods_name5,
            R.id.tv_goods_name6};

    private int[] weightItemIds = new int[]{
            R.id.tv_weight_item1,
            R.id.tv_weight_item2,
            R.id.tv_weight_item3,
            R.id.tv_weight_item4,
            R.id.tv_weight_item5,
            R.id.tv_weight_item6};

    private int[] countItemIds = new int[]{
            R.id.tv_count_item1,
            R.id.tv_count_item2,
            R.id.tv_count_item3,
            R.id.tv_count_item4,
            R.id.tv_count_item5};

    /**
     * Each view array must be at least as long as its id array, because bindViews fills both by
     * the same index.
     */
    private TextView[] goodsNameViews = new TextView[6];
    private TextView[] weightViews = new TextView[6];
    private TextView[] countViews = new TextView[5];


    /**
     * @param context 依赖的Activity对象，必须是FragmentActivity
     * @param data    初始化数据模型对象
     */
    public ChooseGoodsWeightCountView(FragmentActivity context, NewMarketGoodsBean data) {
        // The click handlers call setters on data, so a null model is replaced with an empty one
        // here.
        super(context, data);
        if (this.data == null) {
            this.data = new NewMarketGoodsBean();
        }
    }

    @Override
    protected void bindViews(View root) {
        chooseGoodsLayout = root.findViewById(R.id.rl_choose_goods);
        goodsSepView = root.findViewById(R.id.view_goods_sep);
        goodsNameView = root.findViewById(R.id.tv_goods_name);
        contrabandView = root.findViewById(R.id.tv_something_not_express);
        nextGoodsIcon = root.findViewById(R.id.iv_next_googds);

        goodsWeightView = root.findViewById(R.id.tv_goods_weight);
        weightSepView = root.findViewById(R.id.view_weight_sep);
        nextWeightIcon = root.findViewById(R.id.iv_next_weight);

        chooseWeightLabelLayout = root.findViewById(R.id.rl_choose_weight_label);
        chooseWeightLayout = root.findViewById(R.id.rl_choose_weight);

        goodsCountLabelLayout = root.findViewById(R.id.rl_goods_count_label);
        chooseCountLayout = root.findViewById(R.id.ll_choose_count);

        inputLayout = root.findViewById(R.id.ll_layout_input_view);
        extraThingsEdit = root.findViewById(R.id.et_extra_things);
        sureButton = root.findViewById(R.id.tv_sure_button);

        // Goods buttons pass their visible text as the chosen name; only the 其他 button opens the
        // input instead.
        for (int i = 0; i < goodsNameIds.length; i++) {
            goodsNameViews[i] = root.findViewById(goodsNameIds[i]);
            goodsNameViews[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!(view instanceof TextView)) {
                        return;
                    }
                    String goodsName = ((TextView) view).getText().toString();
                    if ("其他".equalsIgnoreCase(goodsName)) {
                        // For a custom name, the weight grid, its label and the weight summary row
                        // are hidden so only the input shows; onGoodsNameChosen shows the weight
                        // grid again after confirm.
                        extraThingsEdit.setInputType(InputType.TYPE_CLASS_TEXT);
                        extraThingsEdit.setHint("请输入物品名称");
                        inputLayout.setVisibility(View.VISIBLE);
                        chooseWeightLayout.setVisibility(View.GONE);
                        chooseWeightLabelLayout.setVisibility(View.GONE);
                        goodsWeightView.setVisibility(View.GONE);
                        nextWeightIcon.setVisibility(View.GONE);
                        sureButton.setTag("GOODSNAME");
                        extraThingsEdit.requestFocus();
                        KeyboardUtils.showKeyboard(extraThingsEdit);
                        setPeekHeightToContent();
                    } else {
                        onGoodsNameChosen(goodsName);
                    }
                }
            });
        }

        for (int i = 0; i < weightItemIds.length; i++) {
            weightViews[i] = root.findViewById(weightItemIds[i]);
            // Weight buttons carry 0.5 kg steps in their tags: index 0 gets 0.5, index 2 gets 1.5,
            // index 5 gets 3.0, so a preset weight comes from the tag and not from the button
            // text.
            weightViews[i].setTag(0.5 * (i + 1));
            weightViews[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!(view instanceof TextView)) {
                        return;
                    }
                    String weight = ((TextView) view).getText().toString();
                    if ("其他".equalsIgnoreCase(weight)) {
                        // Unlike the custom-name case, the weight grid stays visible while the
                        // input is open.
                        sureButton.setTag("WEIGHT");
                        extraThingsEdit.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
                        extraThingsEdit.setHint("请输入物品重量");
                        inputLayout.setVisibility(View.VISIBLE);
                        extraThingsEdit.requestFocus();
                        KeyboardUtils.showKeyboard(extraThingsEdit);
                        setPeekHeightToContent();
                    } else {
                        // String.valueOf on the Double tag gives text such as "1.5" or "3.0",
                        // which onWeightChosen shows as "1.5kg".
                        String myWeight = String.valueOf(view.getTag());
                        onWeightChosen(myWeight);
                    }
                }
            });
        }

        for (int i = 0; i < countItemIds.length; i++) {
            countViews[i] = root.findViewById(countItemIds[i]);
            // Count buttons carry 1 to 5 in their tags by index, and the tag, not the label, is
            // passed to onCountChosen.
            countViews[i].setTag(i + 1);
            countViews[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!(view instanceof TextView)) {
                        return;
                    }
                    String count = ((TextView) view).getText().toString();
                    if ("其他".equalsIgnoreCase(count)) {
                        sureButton.setTag("COUNT");
                        extraThingsEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
                        extraThingsEdit.setHint("请输入物品数量");
                        inputLayout.setVisibility(View.VISIBLE);
                        extraThingsEdit.requestFocus();
                        KeyboardUtils.showKeyboard(extraThingsEdit);
                        setPeekHeightToContent();
                    } else {
                        String myCount = String.valueOf(view.getTag());
                        onCountChosen(myCount);
                    }
                }
            });
        }

        // Tapping the chosen name reopens the name grid and hides the later steps, the input and
        // the name summary row; data keeps its old values until a new choice replaces them.
        goodsNameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                chooseGoodsLayout.setVisibility(View.VISIBLE);
                chooseWeightLayout.setVisibility(View.GONE);
                goodsCountLabelLayout.setVisibility(View.GONE);
                chooseCountLayout.setVisibility(View.GONE);
                inputLayout.setVisibility(View.GONE);

                goodsSepView.setVisibility(View.GONE);
                goodsNameView.setVisibility(View.GONE);
                nextGoodsIcon.setVisibility(View.GONE);
            }
        });

        contrabandView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The help page opens only if activityRef still yields an activity.
                if (activityRef.get() != null) {
                    WebPageActivity.start(activityRef.get(), "https://m.courier-help.example/help/contraband.html");
                }
            }
        });

        // Tapping the weight summary reopens the weight grid with its label and hides the count
        // step, the input and the weight summary row.
        goodsWeightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                chooseWeightLabelLayout.setVisibility(View.VISIBLE);
                chooseWeightLayout.setVisibility(View.VISIBLE);
                goodsCountLabelLayout.setVisibility(View.GONE);
                chooseCountLayout.setVisibility(View.GONE);
                inputLayout.setVisibility(View.GONE);

                weightSepView.setVisibility(View.GONE);
                nextWeightIcon.setVisibility(View.GONE);
                goodsWeightView.setVisibility(View.GONE);
            }
        });

        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tag set by whichever 其他 button opened the input decides how the text is
                // checked; with no tag set, String.valueOf gives "null", which matches no branch.
                String type = String.valueOf(view.getTag());
                String content = extraThingsEdit.getText().toString();
                // A blank entry only shows the prompt for the current step and leaves the input
                // open.
                if (StringUtils.isBlank(content)) {
                    ToastUtil.show(hintForInput(type));
                    return;
                } else {
                    if ("GOODSNAME".equalsIgnoreCase(type)) {
                        onGoodsNameChosen(content);
                    } else if ("WEIGHT".equalsIgnoreCase(type)) {
                        double weightetDouble = NumberUtils.toDouble(content);
                        // Accepted weights lie between 0.5 and 30 kg: "45" or "0.3" shows a toast,
                        // selects the text for retyping and returns with the input still open,
                        // while "12.5" passes and is stored exactly as typed.
                        if (weightetDouble > 30) {
                            ToastUtil.show("重量不超过30公斤，请重新输入");
                            extraThingsEdit.selectAll();
                            return;
                        } else if (weightetDouble < 0.5) {
                            extraThingsEdit.selectAll();
                            ToastUtil.show("重量最低0.5公斤，请重新输入");
                            return;
                        }
                        onWeightChosen(content);
                    } else if ("COUNT".equalsIgnoreCase(type)) {
                        try {
                            // Counts above 999 are replaced with 999 and must be confirmed again;
                            // for example "1200" becomes "999", and a second tap accepts it.
                            int weinghedInt = Integer.parseInt(content);
                            if (weinghedInt > 999) {
                                extraThingsEdit.setText(String.valueOf(999));
                                extraThingsEdit.selectAll();
                                ToastUtil.show("最大可输入999");
                                return;
                            }
                        } catch (NumberFormatException e) {
                            // Text that does not parse as an int, such as a number past the int
                            // range, is handled like an over-large count and replaced with 999.
                            e.printStackTrace();
                            extraThingsEdit.setText(String.valueOf(999));
                            extraThingsEdit.selectAll();
                            ToastUtil.show("最大可输入999");
                            return;
                        }

                        onCountChosen(content);
                    }
                }
                // Reached after a branch accepted the value, or when the tag matched no branch; it
                // clears and hides the input so the next step starts empty.
                extraThingsEdit.setText(null);
                inputLayout.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Shows the name in the summary row, closes the name grid and the input, opens the weight step
     * and stores the name in data.
     */
    public void onGoodsNameChosen(String goodsName) {
        inputLayout.setVisibility(View.GONE);
        chooseGoodsLayout.setVisibility(View.GONE);
        chooseWeightLabelLayout.setVisibility(View.VISIBLE);
        chooseWeightLayout.setVisibility(View.VISIBLE);

        goodsNameView.setText(goodsName);

        goodsSepView.setVisibility(View.VISIBLE);
        goodsNameView.setVisibility(View.VISIBLE);
        nextGoodsIcon.setVisibility(View.VISIBLE);

        data.setGoodsName(goodsName);
        KeyboardUtils.hideKeyboard(extraThingsEdit, activityRef.get());
    }

    /**
     * Shows the weight with a "kg" suffix in the summary row, for example "1.5kg", moves on to the
     * count grid and stores the unsuffixed weight string in data.
     */
    public void onWeightChosen(String weight) {
        goodsWeightView.setText(String.format("%skg", weight));
        chooseWeightLayout.setVisibility(View.GONE);
        goodsCountLabelLayout.setVisibility(View.VISIBLE);
        chooseGoodsLayout.setVisibility(View.GONE);
        inputLayout.setVisibility(View.GONE);
        chooseCountLayout.setVisibility(View.VISIBLE);

        weightSepView.setVisibility(View.VISIBLE);
        nextWeightIcon.setVisibility(View.VISIBLE);
        goodsWeightView.setVisibility(View.VISIBLE);

        data.setGoodsWeight(weight);
        KeyboardUtils.hideKeyboard(extraThingsEdit, activityRef.get());
    }

    /**
     * Final step: stores the count and dismisses the dialog, so no further selection happens in
     * this sheet.
     */
    public void onCountChosen(String count) {
        KeyboardUtils.hideKeyboard(extraThingsEdit, activityRef.get());
        data.setGoodsCount(count);
        dialog.dismiss();
    }

    /**
     * Maps a step tag to its input prompt; an unknown tag gives an empty string.
     */
    private String hintForInput(String type) {
        if ("GOODSNAME".equalsIgnoreCase(type)) {
            return "请输入物品名称";
        } else if ("WEIGHT".equalsIgnoreCase(type)) {
            return "请输入物品重量";
        } else if ("COUNT".equalsIgnoreCase(type)) {
            return "请输入物品数量";
        }
        return "";
    }


    /**
     * The layout must contain every id looked up in bindViews, or those lookups return null.
     */
    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_choose_goods_weight_count;
    }
}
