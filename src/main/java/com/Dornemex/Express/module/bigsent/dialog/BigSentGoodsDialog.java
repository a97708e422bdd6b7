/*
 * Lets the user pick one goods category, type an actual weight and optionally a length, width and
 * height, then hands the chargeable weight back to the caller through a Callback. newInstance
 * stores the incoming bean in the arguments, and parseArguments reads it back or builds a default
 * whose remark is the minimum weight; initContent then reads goodsBean without a null check, fills
 * the inputs from it and requests the category list over the network. The three dimension fields
 * share this fragment as their TextWatcher, so every edit recomputes the volumetric weight label.
 * A separate watcher on the weight field clamps the value and switches the plus and minus buttons
 * on or off. Confirming takes the larger of the typed weight and the rounded volumetric weight,
 * checks it against minWeight and maxWeight, writes the result into goodsBean, passes it to the
 * callback and dismisses.
 */
package com.Dornemex.Express.module.bigsent.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.service.MainApiService;
import com.Dornemex.Express.base.ContainerDialogFragment;
import com.Dornemex.Express.callback.Callback;
import com.Dornemex.Express.module.bigsent.model.BigSentGoodBean;
import com.Dornemex.Express.module.message.MessageParams;
import com.Dornemex.Express.module.web.WebPageActivity;
import com.Dornemex.Express.pojo.resp.bigsend.BigSendGoodList;
import com.eltara.util.AppContext;
import com.eltara.util.screen.DensityUtils;
import com.eltara.util.number.NumberUtils;
import com.eltara.d.span.HighlightUtils;
import com.eltara.text.StringUtils;
import com.eltara.widgets.flowlayout.SupportMaxLineFlowLayout;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.utils.RxHttpManager;
import com.jalravex.httplib.utils.Transformer;

import java.math.BigDecimal;
import java.text.MessageFormat;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @features: 大件快递：物品重量和标签弹窗
 */
public class BigSentGoodsDialog extends ContainerDialogFragment implements TextWatcher, View.OnClickListener {

    /**
     * The same string is returned from the request observer's setTag and passed to RxHttpManager
     * cancel in onDismiss, which ties the goods-list request to this dialog's lifetime.
     */
    private static final String TAG = "CitySendGoodsAndWeightD";

    /**
     * 选择标签TextView的宽度
     */
    private static final int TAG_WIDTH = DensityUtils.dp2px(70f);

    /**
     * Top margin given to the dialog container in getContainerParams.
     */
    private static final int MARGIN_TOP = DensityUtils.dp2px(16f);

    private TextView warnTipsText;
    private SupportMaxLineFlowLayout goodsFlowLayout;
    private EditText weightInput;
    private ImageView increaseButton;
    private ImageView decreaseButton;
    private EditText lengthInput;
    private EditText widthInput;
    private EditText heightInput;
    private TextView volumeText;
    private TextView clearVolumeText;
    private TextView unsupportText;
    private TextView volumeTipsText;
    private TextView sureText;
    /**
     * Bounds in kilograms, enforced both by the weight field's watcher and by the confirm check;
     * the default bean and the minus button's initial state compare against minWeight as text.
     */
    private int maxWeight = 300;
    private int minWeight = 20;

    /**
     * 选中的物品类型标签
     */
    private TextView selectedTag;

    /**
     * Holds the prefill values read in initContent and is also the object filled in on confirm and
     * passed to callback.
     */
    private BigSentGoodBean goodsBean;

    /**
     * 提交点击，返回结果用
     */
    private Callback<BigSentGoodBean> callback;

    /**
     * The bean goes under the key "goodsBean", which parseArguments reads back; a null bean makes
     * parseArguments build a default one.
     */
    public static BigSentGoodsDialog newInstance(BigSentGoodBean goodBean) {
        Bundle args = new Bundle();
        args.putParcelable("goodsBean", goodBean);
        BigSentGoodsDialog pop = new BigSentGoodsDialog();
        pop.setArguments(args);
        return pop;
    }

    public BigSentGoodsDialog() {

    }

    public void setCallback(Callback<BigSentGoodBean> callback) {
        this.callback = callback;
    }

    /**
     * Recomputes the volumetric weight whenever a dimension changes. A volume of zero or less
     * shows "0", pins the label to the parent's right edge and hides the clear link. Otherwise the
     * clear link is shown, the label sits 3dp to its left, and the volume is rounded up to the
     * next half kilogram and shown with one decimal: 50×40×31 = 62000 / 5000 = 12.4, which is
     * shown as 12.5.
     */
    private void updateVolumeText() {
        double volume = calculateVolume();
        if (volume <= 0) {
            volumeText.setText(formatWeightText("0"));
            // A fresh LayoutParams replaces the old one, so the LEFT_OF rule set in the non-empty
            // branch does not stay on the label.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.setMarginEnd(DensityUtils.dp2px(0f));
            volumeText.setLayoutParams(params);
            clearVolumeText.setVisibility(View.GONE);
            return;
        }
        clearVolumeText.setVisibility(View.VISIBLE);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.LEFT_OF, clearVolumeText.getId());
        params.setMarginEnd(DensityUtils.dp2px(3f));
        volumeText.setLayoutParams(params);

        String volumeWeight = "0";
        // If rounding or formatting throws, the label falls back to "0".
        try {
            double weight = roundUpHalfKg(volume);
            volumeWeight = NumberUtils.formatOneDecimal(weight);
        } catch (Exception e) {
            e.printStackTrace();
        }
        volumeText.setText(formatWeightText(volumeWeight));
    }

    /**
     * Exact multiples of 0.5 are kept, and everything else goes up to the next 0.5. For example,
     * 12.3 gives floor(24.6 + 1) × 0.5 = 12.5, and 12.5 stays 12.5. A value of 0 or less
     * returns 0.
     */
    private double roundUpHalfKg(double weight) {
        if (weight <= 0) {
            return 0;
        }
        if (weight % 0.5 == 0) {
            return weight;
        }
        return Math.floor(weight / 0.5 + 1) * 0.5;
    }

    /**
     * Multiplies the three integer dimensions and divides by 5000; the result is treated as
     * kilograms everywhere else. For example, 100×60×50 = 300000 / 5000 = 60.0.
     */
    private double calculateVolume() {
        return (NumberUtils.parseEditableInt(lengthInput.getText()) *
                NumberUtils.parseEditableInt(widthInput.getText()) *
                NumberUtils.parseEditableInt(heightInput.getText())) / 5000f;
    }

    /**
     * Appends two spaces and the unit. The 14dp size span (the true flag means dip) and the colour
     * span cover only the number, so the unit keeps the TextView's own style. For "12.5" both
     * spans cover characters 0 to 4.
     */
    private SpannableStringBuilder formatWeightText(String volumeWeight) {
        SpannableStringBuilder builder = new SpannableStringBuilder(volumeWeight + "  公斤");
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(14, true);
        builder.setSpan(sizeSpan, 0, volumeWeight.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(AppContext.getColor(R.color.black_333));
        builder.setSpan(colorSpan, 0, volumeWeight.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /**
     * Fixes the content height at 473dp and adds MARGIN_TOP above it.
     */
    @Override
    protected ConstraintLayout.LayoutParams getContainerParams() {
        ConstraintLayout.LayoutParams params = super.getContainerParams();
        params.height = DensityUtils.dp2px(473f);
        params.setMargins(0, MARGIN_TOP, 0, 0);
        return params;
    }

    /**
     * Reads from getArguments() rather than the argument parameter. The default bean's remark is
     * the minimum weight, so the weight field starts at 20 with the minus button disabled.
     */
    @Override
    protected void parseArguments(Bundle argument) {
        goodsBean = getArguments().getParcelable("goodsBean");
        if (goodsBean == null) {
            goodsBean = new BigSentGoodBean();
            goodsBean.setRemark(String.valueOf(minWeight));
        }
    }

    /**
     * With attachToRoot set to true, inflate adds the layout to container and returns container
     * itself.
     */
    @Override
    protected View createContentView(ViewGroup container) {
        return LayoutInflater.from(activity).inflate(R.layout.dialog_fragment_big_send_good, container, true);
    }

    /**
     * Binds views and listeners before prefilling. The dimension watcher is added before the
     * dimension fields are prefilled, so each setText below already runs updateVolumeText.
     */
    @Override
    protected void initContent(View content) {
        sureText = content.findViewById(R.id.tv_operation_sure);
        goodsFlowLayout = content.findViewById(R.id.fl_goods_item);
        warnTipsText = content.findViewById(R.id.tv_warn_tips);
        warnTipsText.setVisibility(View.VISIBLE);

        weightInput = content.findViewById(R.id.et_input_weight);
        increaseButton = content.findViewById(R.id.view_weight_adjust_increase);
        decreaseButton = content.findViewById(R.id.view_weight_adjust_decrease);

        lengthInput = content.findViewById(R.id.et_length);
        widthInput = content.findViewById(R.id.et_width);
        heightInput = content.findViewById(R.id.et_heighth);

        volumeText = content.findViewById(R.id.tv_estimate_volume);
        clearVolumeText = content.findViewById(R.id.tv_clear_volume);

        unsupportText = content.findViewById(R.id.tv_goods_un_support);

        volumeTipsText = content.findViewById(R.id.tv_volume_tips);

        weightInput.clearFocus();

        unsupportText.setOnClickListener(this);
        clearVolumeText.setOnClickListener(this);
        sureText.setOnClickListener(this);
        increaseButton.setOnClickListener(this);
        decreaseButton.setOnClickListener(this);

        heightInput.addTextChangedListener(this);
        lengthInput.addTextChangedListener(this);
        widthInput.addTextChangedListener(this);

        // Only the trailing link text is clickable and coloured; tapping it opens the fee-rule
        // page in WebPageActivity.
        SpannableString spannableString = HighlightUtils.clickableHighlight(
                "注意：最终快递费计算会对比体积重量与实际重量，取较大的数字计算寄件费用。了解计费规则 >",
                "了解计费规则 >",
                ContextCompat.getColor(AppContext.getContext(), R.color.blue_kuaidi100),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WebPageActivity.open(activity, "https://m.courier.example/app/templates/priceRule.jsp");
                    }
                });
        volumeTipsText.setText(spannableString);
        // Without LinkMovementMethod the clickable span in volumeTipsText would not receive taps.
        volumeTipsText.setMovementMethod(LinkMovementMethod.getInstance());


        // remark holds the previously typed weight as an integer string (see the confirm branch).
        // Empty means start at the minimum, where the minus button is disabled.
        if (StringUtils.isNullOrEmpty(goodsBean.getRemark())) {
            weightInput.setText(String.valueOf(minWeight));
            //此时不能再减小了
            decreaseButton.setEnabled(false);
        } else {
            weightInput.setText(goodsBean.getRemark());
        }
        if (String.valueOf(minWeight).equals(goodsBean.getRemark())) {
            decreaseButton.setEnabled(false);
        }

        // pieceCount fills the width field, boxCount the height field and quantity the length
        // field; the confirm branch writes them back with the same mapping, so both places must
        // change together.
        if (goodsBean.getPieceCount() > 0) {
            widthInput.setText(String.valueOf(goodsBean.getPieceCount()));
        }

        if (goodsBean.getBoxCount() > 0) {
            heightInput.setText(String.valueOf(goodsBean.getBoxCount()));
        }

        if (goodsBean.getQuantity() > 0) {
            lengthInput.setText(String.valueOf(goodsBean.getQuantity()));
        }

        // With any dimension missing, the label is set to "0" directly.
        if (goodsBean.getPieceCount() > 0 && goodsBean.getBoxCount() > 0 && goodsBean.getQuantity() > 0) {
            updateVolumeText();
        } else {
            volumeText.setText(formatWeightText("0"));
        }
        // The category tags arrive asynchronously; the earlier choice is reselected when they are
        // added.
        requestGoodsList();

        // This watcher is added after the weight field was prefilled, so the initial value
        // produces no toast and no clamping.
        weightInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is parsed as a BigDecimal and truncated to int ("12.7" becomes 12);
                // unparsable text leaves 0, which falls into the below-minimum branch and shows a
                // toast. The checks run in order: above max, equal to max, equal to min, below
                // min, otherwise both buttons enabled. Empty text leaves the button states
                // unchanged.
                if (s != null && StringUtils.isNotEmpty(s.toString())) {
                    int inputWeight = 0;
                    try {
                        inputWeight = new BigDecimal(s.toString()).intValue();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (inputWeight > maxWeight) {
                        String weightText = String.valueOf(maxWeight);
                        // This setText re-enters the watcher; the second pass hits the
                        // equal-to-max branch and returns, so there is no loop.
                        weightInput.setText(weightText);
                        //设置光标到最后
                        weightInput.setSelection(weightText.length());
                        increaseButton.setEnabled(false);
                        decreaseButton.setEnabled(true);
                        ToastUtil.show(MessageFormat.format("暂时支持{0}公斤以下的大件快递", maxWeight));
                        return;
                    }
                    if (inputWeight == maxWeight) {
                        increaseButton.setEnabled(false);
                        decreaseButton.setEnabled(true);
                        return;
                    }
                    if (inputWeight == minWeight) {
                        increaseButton.setEnabled(true);
                        decreaseButton.setEnabled(false);
                        return;
                    }
                    if (inputWeight < minWeight) {
                        ToastUtil.show(MessageFormat.format("重量最低{0}公斤", minWeight));
                        increaseButton.setEnabled(true);
                        decreaseButton.setEnabled(false);
                        return;
                    }
                    increaseButton.setEnabled(true);
                    decreaseButton.setEnabled(true);
                }

            }
        });

    }

    /**
     * Cancels the goods-list request by TAG so its result is not delivered after the dialog is
     * gone.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        RxHttpManager.getInstance().cancel(TAG);
    }

    /**
     * Truncates toward zero ("350.9" gives 350). Empty or non-numeric text makes BigDecimal throw,
     * and the method returns 0.
     */
    public int getInputWeight() {
        int weight = 0;
        try {
            String weightText = weightInput.getText().toString();
            BigDecimal bigDecimal = new BigDecimal(weightText);
            weight = bigDecimal.intValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return weight;
    }

    /**
     * Builds a JSON body with bussType BIG_ITEMS, signs it under "goodsList" and subscribes with
     * the scheduler switch from Transformer. Errors are ignored, so the flow layout stays empty,
     * and confirming then only shows the "enter goods info" toast because no tag can be selected.
     */
    private void requestGoodsList() {
        JSONObject data = new JSONObject();
        try {
            data.put("bussType", "BIG_ITEMS");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RxMartinHttp.createApi(MainApiService.class)
                .getBigSentGoodsList(MessageParams.buildSignedParams("goodsList", data))
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver<BigSendGoodList>() {
                    @Override
                    protected void onError(String error) {

                    }

                    @Override
                    protected void onSuccess(BigSendGoodList response) {
                        onGoodsList(response);
                    }

                    // Tags are added only for a successful response with non-null data.
                    protected void onGoodsList(BigSendGoodList response) {
                        if (response.isSuccess()) {
                            List<BigSendGoodList.DataBean> data = response.getData();
                            if (data != null) {
                                addGoodsTags(data);
                            }
                        }
                    }

                    @Override
                    protected String setTag() {
                        return BigSentGoodsDialog.TAG;
                    }
                });

    }

    /**
     * The text colour is a colour state list, so calling setSelected on a tag changes its colour.
     */
    private TextView createGoodsTag() {
        TextView tag = new TextView(activity);
        tag.setTextSize(12);
        tag.setSingleLine();
        tag.setEllipsize(TextUtils.TruncateAt.END);
        tag.setGravity(Gravity.CENTER);
        tag.setBackgroundResource(R.drawable.bg_dispatch_goodes_info_item);
        tag.setTextColor(ContextCompat.getColorStateList(AppContext.getContext(), R.color.item_remark_courier_color));
        return tag;
    }

    /**
     * Each tag keeps its DataBean in setTag, and getSelectedGoodsName reads it back. Clicks keep a
     * single selection: tapping the selected tag does nothing, so a choice can be changed but not
     * cleared. A tag whose name equals goodsBean's cargo is selected through performClick, which
     * restores the earlier choice and also runs clearInputFocus.
     */
    private void addGoodsTags(List<BigSendGoodList.DataBean> content) {
        for (BigSendGoodList.DataBean bean : content) {
            TextView tagView = createGoodsTag();
            tagView.setText(bean.getName());
            tagView.setTag(bean);
            tagView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //清除输入框焦点
                    clearInputFocus();
                    if (v.isSelected()) {
                        return;
                    }
                    if (selectedTag != null && selectedTag != tagView) {
                        selectedTag.setSelected(false);
                    }
                    tagView.setSelected(true);
                    selectedTag = tagView;
                }
            });
            // Every tag is 70dp wide and 25dp high with 7dp side margins; longer names are cut
            // with an ellipsis.
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(TAG_WIDTH, DensityUtils.dp2px(25f));
            params.leftMargin = DensityUtils.dp2px(7f);
            params.rightMargin = DensityUtils.dp2px(7f);
            tagView.setLayoutParams(params);
            goodsFlowLayout.addView(tagView);
            if (bean.getName() != null && bean.getName().equals(goodsBean.getCargo())) {
                tagView.performClick();
            }
        }
        // Called once after all tags are added, not after each addView.
        goodsFlowLayout.refreshLayout();
    }

    /**
     * Returns null when no tag is selected, and confirm treats that as missing goods info.
     */
    private String getSelectedGoodsName() {
        if (selectedTag != null && selectedTag.getTag() instanceof BigSendGoodList.DataBean) {
            BigSendGoodList.DataBean data = (BigSendGoodList.DataBean) selectedTag.getTag();
            return data.getName();
        }
        return null;
    }

    private void clearInputFocus() {
        weightInput.clearFocus();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //点击清空的时候，将输入的长宽高清空
            case R.id.tv_clear_volume:
                // Each setText fires the dimension watcher, and the last of them leaves volume 0,
                // which also hides the clear link; the label is then set to "0" explicitly.
                lengthInput.setText(null);
                heightInput.setText(null);
                widthInput.setText(null);
                volumeText.setText(formatWeightText("0"));
                break;
            //点击违禁物品，跳转到h5说明界面
            case R.id.tv_goods_un_support:
                WebPageActivity.open(activity, "https://m.courier.example/help/contraband.html");
                break;
            // Example: typed 18 with 60×50×40 gives 120000 / 5000 = 24.0, so 24 is used and
            // passes; typed 18 with no dimensions gives 18, which is below 20, so a toast is shown
            // and nothing is returned.
            case R.id.tv_operation_sure: {
                String goodsName = getSelectedGoodsName();
                if (StringUtils.isNullOrEmpty(goodsName)) {
                    ToastUtil.show("请输入物品信息");
                    return;
                }
                double weight;
                //输入重量
                double inputWeight = getInputWeight();
                double volume = roundUpHalfKg(calculateVolume());
                weight = Math.max(inputWeight, volume);
                if (weight < minWeight) {
                    ToastUtil.show(MessageFormat.format("重量最低{0}公斤", minWeight));
                    return;
                }
                if (weight > maxWeight) {
                    ToastUtil.show(MessageFormat.format("暂时支持{0}公斤以下的大件快递", maxWeight));
                    return;
                }
                String weightText = "0";
                try {
                    weightText = NumberUtils.formatOneDecimal(weight);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // weight stores the formatted chargeable weight and volume stores the rounded
                // volumetric weight. remark stores the typed integer, so reopening prefills the
                // weight field with what was typed, not with the chargeable weight.
                goodsBean.setCargo(goodsName);
                goodsBean.setWeight(weightText);
                goodsBean.setBoxCount(NumberUtils.parseEditableInt(heightInput.getText()));
                goodsBean.setQuantity(NumberUtils.parseEditableInt(lengthInput.getText()));
                goodsBean.setPieceCount(NumberUtils.parseEditableInt(widthInput.getText()));
                goodsBean.setVolume(volume);
                goodsBean.setRemark(String.valueOf(getInputWeight()));
                if (callback != null) {
                    callback.callBack(goodsBean);
                }
                // Dismisses only after the callback has received the filled bean.
                dismissAllowingStateLoss();
                break;
            }
            // Steps down by one with a floor of 1; the weight watcher then disables the minus
            // button at 20 and shows a toast below it.
            case R.id.view_weight_adjust_decrease:
                int currentWeight = getInputWeight();
                //减
                int decreaseWeight = currentWeight - 1;
                if (decreaseWeight < 1) {
                    decreaseWeight = 1;
                }
                weightInput.setText(String.valueOf(decreaseWeight));
                break;
            // No upper check here; the weight watcher clamps anything above maxWeight back to
            // maxWeight and shows a toast.
            case R.id.view_weight_adjust_increase:
                int weight = getInputWeight();
                int increaseWeight = weight + 1;
                weightInput.setText(String.valueOf(increaseWeight));
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Shared by the length, width and height fields, so an edit in any of them refreshes the
     * volume label.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (s == null) {
            return;
        }
        updateVolumeText();
    }
}
