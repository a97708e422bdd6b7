/*
 * Lets the user pick one goods item, enter a whole-number weight and build a remark of up to 30
 * characters for a large-item shipment, then returns the result through a callback. newInstance
 * stores the earlier BigSentGoodBean and a coefficient; initArguments reads them back, then
 * initContent wires the weight controls, requests the goods list and calls initViews, which
 * requests the remark chips. Only one goods chip can be selected at a time, tracked by
 * selectedGoodsView. Remark chips are kept in step with the remark text by matching "chip text
 * plus space". Confirm checks the name and the weight range, writes both into goodsBean and
 * dismisses; dismissing cancels any request tagged REQUEST_TAG.
 */
package com.Dornemex.Express.module.bigsent.view;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.Dornemex.Express.ExpressApplication;
import com.Dornemex.Express.R;
import com.Dornemex.Express.api.service.ExpressApiService;
import com.Dornemex.Express.base.BaseNewDialog;
import com.Dornemex.Express.interfaces.ResultCallback2;
import com.Dornemex.Express.module.bigsent.model.BigSentGoodBean;
import com.Dornemex.Express.module.market.bean.CourierMessage;
import com.Dornemex.Express.module.message.MessageParams;
import com.Dornemex.Express.module.web.WebPageActivity;
import com.Dornemex.Express.pojo.resp.bigsend.BigSendGoodList;
import com.eltara.util.AppContext;
import com.eltara.util.keyboard.KeyboardUtils;
import com.eltara.widgets.flowlayout.SupportMaxLineFlowLayout;
import com.eltara.widgets.search.SearchHelper;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.observers.DataObserver;
import com.jalravex.httplib.utils.RxHttpManager;
import com.jalravex.httplib.utils.Transformer;

import com.eltara.util.screen.DensityUtils;
import com.eltara.text.StringUtils;

import java.math.BigDecimal;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 大件寄件物品与重量选择
 */
public class BigSendGoodsAndWeightDialog extends BaseNewDialog implements View.OnClickListener {
    /**
     * Both network observers return this tag, so one cancel call in onDismiss drops whichever
     * requests are still pending.
     */
    private static final String REQUEST_TAG = "CitySendGoodsAndWeightD";

    // 物品标签宽度
    private static final int ITEM_WIDTH = DensityUtils.px2dp(70);

    private static final int GAP_DP = DensityUtils.px2dp(16);

    private LinearLayout weightLayout;
    private TextView sureView;
    private SupportMaxLineFlowLayout goodsLayout;
    private SupportMaxLineFlowLayout commentLayout;
    private EditText weightEdit;
    private ImageView clearTextView;
    private TextView numberText;
    private EditText extraThingsEdit;
    /**
     * Null until a goods chip is clicked; its tag holds the DataBean whose name confirm uses.
     */
    private TextView selectedGoodsView;
    /**
     * Created in initViews and refilled from each successful leave-message response.
     */
    private List<CourierMessage> leaveMessages;
    /**
     * Receives the weight text as it changes and calls updateWeightButtons from its listener.
     */
    private SearchHelper searchHelper;
    // 物品无法识别提示
    private TextView goodsUnsupportView;
    // 预警提示
    private TextView warnTipsView;

    // 结果回调
    private ResultCallback2<BigSentGoodBean> goodsCallback;
    // 重量加减号
    private ImageView increaseView, decreaseView;

    // 选中的货物
    private BigSentGoodBean goodsBean;

    // 默认备注
    private String defaultRemark = "";

    /**
     * Appended after each chip text in the remark; a chip counts as selected only when its text
     * followed by this space appears in the remark.
     */
    private static final String SPACE = " ";

    /**
     * Called when a goods chip is tapped so that the weight field loses focus.
     */
    private void clearEditFocus() {
        weightEdit.clearFocus();
    }

    /**
     * The default remark is written before the request is sent. Chips do not exist yet, so the
     * TextWatcher's refresh returns early, and onSuccess refreshes again once they do.
     */
    private void loadLeaveMessages() {
        extraThingsEdit.setText(defaultRemark);
        RxMartinHttp.createApi(ExpressApiService.class)
                .getCourierLeaveMessages(MessageParams.buildSignedParams("courierLeaMsgList", null))
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new DataObserver<List<CourierMessage>>() {
                    @Override
                    protected String setTag() {
                        return REQUEST_TAG;
                    }

                    // Errors are ignored, so the chip area simply stays empty.
                    @Override
                    protected void onError(String errMsg) {
                    }

                    @Override
                    protected void onSuccess(List<CourierMessage> courierMessages) {
                        // A null list leaves the chips and the remark untouched.
                        if (courierMessages == null) {
                            return;
                        }
                        leaveMessages.clear();
                        leaveMessages.addAll(courierMessages);
                        addLeaveMessageViews(leaveMessages);
                        // Highlights the chips already present in the remark, for example the
                        // default text, which ends with a space.
                        updateCommentSelection(extraThingsEdit.getText().toString());
                    }


                });

    }

    /**
     * 请求大件常用物品列表
     */
    private void loadGoodsList() {
        // The request body has a single bussType field; if put throws, the exception is only
        // logged and the body is sent empty.
        JSONObject object = new JSONObject();
        try {
            object.put("bussType", "BIG_ITEMS");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RxMartinHttp.createApi(ExpressApiService.class)
                .getGoodsList(MessageParams.buildSignedParams("goodsList", object))
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver<BigSendGoodList>() {

                    @Override
                    protected void onSuccess(BigSendGoodList bigSendGoodList) {
                        // Chips are added only for a successful response with a non-null list;
                        // otherwise goodsLayout stays empty and confirm keeps asking for goods.
                        if (bigSendGoodList.isSuccess()) {
                            List<BigSendGoodList.DataBean> data = bigSendGoodList.getData();
                            if (data != null) {
                                addGoodsViews(data);
                            }
                        }
                    }

                    @Override
                    protected void onError(String s) {
                    }

                    @Override
                    protected String setTag() {
                        return REQUEST_TAG;
                    }
                });
    }


    /**
     * Returning null makes the confirm branch show the "enter goods" prompt.
     */
    private String getSelectedGoodsName() {
        if (selectedGoodsView != null && selectedGoodsView.getTag() instanceof BigSendGoodList.DataBean) {
            return ((BigSendGoodList.DataBean) selectedGoodsView.getTag()).getName();
        }
        return null;
    }

    /**
     * 创建Goods TextView
     */
    private TextView createGoodsTextView() {
        // Used for both goods chips and remark chips; the selected state drives both the
        // background and the color state list.
        TextView tvItem = new TextView(mContext);
        tvItem.setTextSize(12);
        tvItem.setSingleLine();
        tvItem.setEllipsize(TextUtils.TruncateAt.END);
        tvItem.setGravity(Gravity.CENTER);
        tvItem.setBackgroundResource(R.drawable.bg_dispatch_goodes_info_item);
        tvItem.setTextColor(ContextCompat.getColorStateList(AppContext.getContext(), R.color.item_remark_courier_color));

        return tvItem;
    }

    private void initViews(final View view) {
        extraThingsEdit = view.findViewById(R.id.et_extra_things);
        clearTextView = view.findViewById(R.id.iv_clear_text);
        numberText = view.findViewById(R.id.tv_number_text);
        leaveMessages = new ArrayList<>();
        commentLayout = view.findViewById(R.id.fl_comment_item);


        extraThingsEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Pure insertions and pure deletions refresh chip highlighting here.
                if ((before == 0 && count > 0) || (before > 0 && count == 0)) {
                    String content = extraThingsEdit.getText().toString();
                    updateCommentSelection(content);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null) {
                    // The counter shows the current length against 30, for example "12/30", which
                    // is the same limit the chip handler checks.
                    numberText.setText(MessageFormat.format("{0}/30", s.length()));
                    if (StringUtils.isNotEmpty(s.toString())) {
                        clearTextView.setVisibility(View.VISIBLE);
                    } else {
                        clearTextView.setVisibility(View.INVISIBLE);
                    }
                } else {
                    clearTextView.setVisibility(View.INVISIBLE);
                }
            }
        });

        // Runs before the view handles the key, because returning false passes the key on, so this
        // refresh sees the text before the deletion; the TextWatcher refreshes again afterwards.
        extraThingsEdit.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_DEL) {
                String content = extraThingsEdit.getText().toString();
                updateCommentSelection(content);
            }

            return false;
        });
        // Chip highlights are cleared first; emptying the text is then a pure deletion, which also
        // triggers a refresh.
        clearTextView.setOnClickListener(v -> {
            clearCommentSelection();
            extraThingsEdit.setText(null);
        });

        // Called last because it needs extraThingsEdit, commentLayout and leaveMessages to be set
        // already.
        loadLeaveMessages();
    }

    /**
     * @param coefficient 体积系数
     */
    public static BigSendGoodsAndWeightDialog newInstance(BigSentGoodBean goodBean, int coefficient) {
        // A null goodBean is accepted here; initArguments replaces it with an empty bean.
        Bundle bundle = new Bundle();
        bundle.putParcelable("goodsBean", goodBean);
        bundle.putInt("coefficient", coefficient);

        BigSendGoodsAndWeightDialog goodsAndWeightDialog = new BigSendGoodsAndWeightDialog();
        goodsAndWeightDialog.setArguments(bundle);
        return goodsAndWeightDialog;
    }

    /**
     * Deselects every remark chip; it returns at once when the layout is missing or has no
     * children.
     */
    private void clearCommentSelection() {
        if (commentLayout == null) {
            return;
        }
        int count = commentLayout.getChildCount();
        if (count <= 0) {
            return;
        }
        for (int i = 0; i < count; i++) {
            View child = commentLayout.getChildAt(i);
            child.setSelected(false);
        }
    }

    /**
     * Each chip is ITEM_WIDTH wide. A chip whose name equals the earlier goodsName is selected
     * through performClick, so it goes through the same single-select path. goodsBean is never
     * null here because initArguments ensures it. relayoutToAlign runs once, after all chips have
     * been added.
     */
    private void addGoodsViews(List<BigSendGoodList.DataBean> data) {

        for (BigSendGoodList.DataBean dataBean : data) {
            TextView tvItem = createGoodsTextView();
            tvItem.setText(dataBean.getName());
            tvItem.setTag(dataBean);
            tvItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clearEditFocus();
                    if (v.isSelected()) {
                        //已经是选中状态了，就不再响应点击
                        return;
                    }
                    // Deselects the previous chip, so at most one goods chip is selected at any
                    // time.
                    if (selectedGoodsView != null && selectedGoodsView != tvItem) {
                        selectedGoodsView.setSelected(false);
                    }
                    tvItem.setSelected(true);
                    selectedGoodsView = tvItem;
                }
            });
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                    ITEM_WIDTH, DensityUtils.px2dp(25));
            params.leftMargin = DensityUtils.px2dp(7);
            params.rightMargin = DensityUtils.px2dp(7);
            tvItem.setLayoutParams(params);
            goodsLayout.addView(tvItem);
            if (dataBean.getName() != null && dataBean.getName().equals(goodsBean.getGoodsName())) {
                // performClick runs after addView, so the chip is already in the layout when it
                // becomes selected.
                tvItem.performClick();
            }
        }
        goodsLayout.relayoutToAlign();
    }

    private void addLeaveMessageViews(List<CourierMessage> messageList) {
        for (CourierMessage data : messageList) {
            TextView messageView = createGoodsTextView();
            messageView.setText(data.getContent());
            messageView.setTag(data);
            // The selected state starts from the server flag; updateCommentSelection later
            // overrides it from the remark text.
            messageView.setSelected(data.isSelected());
            int padding = DensityUtils.px2dp(7);
            messageView.setPadding(padding, 0, padding, 0);
            messageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TextView textView = (TextView) view;
                    String content = textView.getText().toString();
                    if (messageView.isSelected()) {
                        messageView.setSelected(false);

                        String oldContent = extraThingsEdit.getText().toString();
                        // Removes one "content " occurrence, preferring one at a word start, else a
                        // trailing bare "content". This also removes a chip appended at the limit
                        // without its trailing space.
                        extraThingsEdit.setText(removeChipText(oldContent, content));

                        // Moves the caret to the end after the text is rewritten.
                        extraThingsEdit.setSelection(extraThingsEdit.getText().length());
                    } else {
                        String oldContent = extraThingsEdit.getText().toString();
                        // The append is refused and the counter shakes when the text is already
                        // over 30, or would be over 30 with the chip added; for example, 27
                        // characters plus a 4-character chip gives 31 and is refused.
                        if (oldContent.length() > 30) {
                            Animation shake = AnimationUtils.loadAnimation(ExpressApplication.getAppContext(), R.anim.shake);
                            numberText.startAnimation(shake);
                            return;
                        }
                        oldContent += content;

                        if (oldContent.length() > 30) {
                            Animation shake = AnimationUtils.loadAnimation(ExpressApplication.getAppContext(), R.anim.shake);
                            numberText.startAnimation(shake);
                            return;
                        }

                        // The separator is added only if it still fits. For example, 26 + 4 = 30
                        // leaves the chip without its trailing space, so the remove path also
                        // strips a bare chip at the end.
                        if ((oldContent + SPACE).length() <= 30) {
                            oldContent += SPACE;
                        }
                        // The chip is marked selected before setText, because a replacement does
                        // not refresh highlights in the TextWatcher.
                        messageView.setSelected(true);
                        extraThingsEdit.setText(oldContent);

                        extraThingsEdit.setSelection(extraThingsEdit.getText().length());
                    }
                }
            });
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.px2dp(26));
            params.leftMargin = DensityUtils.px2dp(10);
            params.rightMargin = DensityUtils.px2dp(10);
            messageView.setLayoutParams(params);
            commentLayout.addView(messageView);
        }
    }

    /**
     * Looks for "chip " starting at a word boundary. For example, with text "cab ab " and chip
     * "ab", the first match at index 1 follows 'c', so the search moves to index 4, which follows
     * a space, and the result is "cab ". If no match starts a word, the first match is removed; if
     * there is no match at all, only a trailing bare chip is removed.
     */
    private static String removeChipText(String text, String chip) {
        String token = chip + SPACE;
        int index = text.indexOf(token);
        int from = index;
        while (from > 0 && text.charAt(from - 1) != ' ') {
            from = text.indexOf(token, from + 1);
        }
        if (from >= 0) {
            index = from;
        }
        if (index >= 0) {
            return text.substring(0, index) + text.substring(index + token.length());
        }
        if (text.endsWith(chip)) {
            return text.substring(0, text.length() - chip.length());
        }
        return text;
    }

    /**
     * A chip is highlighted when its text plus a space appears anywhere in content, so "ab "
     * inside "cab " also counts. Children that are not TextViews are deselected.
     */
    private void updateCommentSelection(String content) {
        if (content == null || commentLayout == null) {
            return;
        }
        int count = commentLayout.getChildCount();
        if (count <= 0) {
            return;
        }
        for (int i = 0; i < count; i++) {
            View child = commentLayout.getChildAt(i);
            if (child instanceof TextView) {
                String tag = ((TextView) child).getText().toString();

                if (content.contains(tag + SPACE)) {
                    child.setSelected(true);
                } else {
                    child.setSelected(false);
                }
                continue;
            }
            child.setSelected(false);
        }
    }

    /**
     * Weight limits in kg, used by the button states, the keyboard-hide warnings and the confirm
     * check.
     */
    private int maxWeight = 300;
    private int minWeight = 5;
    /**
     * Volume coefficient from the arguments; it falls back to 6000 when absent.
     */
    int coefficient = 6000;

    /**
     * Empty text enables only increase. Otherwise the text is parsed as a BigDecimal and
     * truncated, so "5.9" becomes 5, which equals minWeight and disables decrease. Unparseable
     * text becomes 0, which is below the minimum, so only increase stays enabled.
     */
    public void updateWeightButtons(String weightText) {
        if (weightText == null || !StringUtils.isNotEmpty(weightText)) {
            increaseView.setEnabled(true);
            decreaseView.setEnabled(false);
            return;
        }
        int weight;
        try {
            BigDecimal bigDecimal = new BigDecimal(weightText);
            weight = bigDecimal.intValue();
        } catch (Exception e) {
            e.printStackTrace();
            weight = 0;
        }
        if (weight > maxWeight) {
            increaseView.setEnabled(false);
            decreaseView.setEnabled(true);
        } else if (weight == maxWeight) {
            increaseView.setEnabled(false);
            decreaseView.setEnabled(true);
        } else {
            if (weight == minWeight) {
                increaseView.setEnabled(true);
                decreaseView.setEnabled(false);
            } else if (weight < minWeight) {
                increaseView.setEnabled(true);
                decreaseView.setEnabled(false);
            } else {
                increaseView.setEnabled(true);
                decreaseView.setEnabled(true);
            }
        }
    }


    /**
     * Truncates toward zero, so "12.7" gives 12. Empty or invalid text gives 0, which then fails
     * the minimum check on confirm.
     */
    public int getWeight() {
        int weight;
        try {
            String weightString = weightEdit.getText().toString();
            BigDecimal bigDecimal = new BigDecimal(weightString);
            weight = bigDecimal.intValue();
        } catch (Exception e) {
            e.printStackTrace();
            weight = 0;
        }
        return weight;
    }

    /**
     * If no callback is set, confirm still saves into goodsBean and dismisses, but nobody receives
     * the result.
     */
    public void setCallback(ResultCallback2<BigSentGoodBean> callback) {
        this.goodsCallback = callback;
    }

    @Override
    protected ConstraintLayout.LayoutParams getContainerParams() {
        ConstraintLayout.LayoutParams params = super.getContainerParams();
        // Gives the dialog a fixed height with a top margin, instead of the base layout's height.
        params.height = DensityUtils.px2dp(600);
        params.setMargins(0, DensityUtils.px2dp(16), 0, 0);
        return params;
    }

    @Override
    protected View createContent(ViewGroup container) {
        // With attachToRoot set to true, inflate returns the container itself, not the inflated
        // child.
        return LayoutInflater.from(mContext).inflate(R.layout.dialog_fragment_big_send_good, container, true);
    }


    @Override
    protected void initArguments(@NonNull Bundle bundle) {
        goodsBean = getArguments().getParcelable("goodsBean");
        // The coefficient falls back to 6000 when it was not put in the arguments.
        coefficient = getArguments().getInt("coefficient", 6000);
        // 如果没有上次填写的物品和重量
        if (goodsBean == null) {
            // An empty bean means the fields are simply not prefilled; later code can call getters
            // on it without null checks.
            goodsBean = new BigSentGoodBean();
        }
    }

    @Override
    protected void initContent(View view) {

        // Must run before initViews, because loadLeaveMessages writes defaultRemark into the
        // remark field. The built-in default ends with a space so that a matching chip can be
        // highlighted.
        if (!goodsBean.isRemarkEdited()) {
            //如果当前没有输入过备注信息，給一个默认值
            defaultRemark = StringUtils.isNotEmpty(goodsBean.getRemark()) ? goodsBean.getRemark() : "到了打电话 ";
        }
        searchHelper = new SearchHelper().setOnSearchListener(new SearchHelper.OnSearchListener() {
            @Override
            public void onSearch(String key) {
                updateWeightButtons(key);
            }
        });
        weightLayout = view.findViewById(R.id.ll_input_weight);
        sureView = view.findViewById(R.id.tv_operation_sure);
        goodsLayout = view.findViewById(R.id.fl_goods_item);
        warnTipsView = view.findViewById(R.id.tv_warn_tips);
        warnTipsView.setVisibility(View.VISIBLE);
        weightEdit = view.findViewById(R.id.et_input_weight);
        increaseView = view.findViewById(R.id.view_weight_adjust_increase);
        decreaseView = view.findViewById(R.id.view_weight_adjust_decrease);
        goodsUnsupportView = view.findViewById(R.id.tv_goods_un_support);
        goodsUnsupportView.setOnClickListener(this);
        sureView.setOnClickListener(this);
        increaseView.setOnClickListener(this);
        decreaseView.setOnClickListener(this);
        weightLayout.setOnClickListener(this);
        // The field is prefilled only when a weight exists, but the buttons are refreshed either
        // way; a missing weight enables only increase.
        if (!StringUtils.isEmpty(goodsBean.getWeight())) {
            weightEdit.setText(goodsBean.getWeight());
        }
        updateWeightButtons(goodsBean.getWeight());
        // Requested only after goodsLayout has been looked up, because the response adds chips to
        // it.
        loadGoodsList();

        weightEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit, including those from the plus and minus buttons, passes the text to
                // searchHelper with 500.
                searchHelper.search(s.toString(), 500);
            }
        });
        initViews(view);

        KeyboardUtils.addKeyboardListener(mContext, new KeyboardUtils.KeyboardListener() {
            @Override
            public void onKeyboardHide(int i) {
                // These warnings do not block anything; only confirm enforces the range.
                double weight = getWeight();
                if (weight < minWeight) {
                    //低于最小重量 预警
                    ToastUtil.show(MessageFormat.format("请填写{0}kg 以上重量", minWeight));
                } else if (weight > maxWeight) {
                    //超过最大重量 预警
                    ToastUtil.show(MessageFormat.format("暂时支持{0}kg以下的大件快递", maxWeight));
                }
            }

            @Override
            public void onKeyboardShow(int i) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_operation_sure:
                String goodsName = getSelectedGoodsName();
                if (StringUtils.isEmpty(goodsName)) {
                    ToastUtil.show("请输入物品信息");
                    return;
                }
                if (StringUtils.isEmptyText(weightEdit.getText())) {
                    ToastUtil.showText("请输入物品重量");
                    return;
                }
                double weight = getWeight();

                if (weight < minWeight) {
                    //低于最小重量 预警
                    ToastUtil.show(MessageFormat.format("请填写{0}kg 以上重量", minWeight));
                    return;
                } else if (weight > maxWeight) {
                    //超过最大重量 预警
                    ToastUtil.show(MessageFormat.format("暂时支持{0}kg以下的大件快递", maxWeight));
                    return;
                }

                // weight is a double here, so weightStr becomes "12.0", while setWeight stores the
                // whole-number string "12".
                String weightStr = String.valueOf(weight);
                goodsBean.setGoodsName(goodsName);
                goodsBean.setWeightText(weightStr);
                goodsBean.setWeight(String.valueOf(getWeight()));
                String remark = null;
                if (extraThingsEdit.getText() != null) {
                    // Line breaks are removed from the remark; a null text leaves the remark null.
                    remark = extraThingsEdit.getText().toString().replaceAll("\n", "");
                }
                goodsBean.setRemark(remark);
                if (goodsCallback != null) {
                    goodsCallback.callBack(goodsBean);
                }
                dismissAllowingStateLoss();

                break;
            case R.id.tv_goods_un_support:
                //物品无法识别

                WebPageActivity.open(mContext, "https://m.eltara.com/app/frame/package.jsp");

                break;
            // There is no upper clamp here; the button is disabled at maxWeight instead. Empty
            // text counts as 0, so one tap gives "1".
            case R.id.view_weight_adjust_increase:

                int newIncreaseValue = getWeight() + 1;
                String newWeightStr = String.valueOf(newIncreaseValue);
                weightEdit.setText(newWeightStr);
                weightEdit.setSelection(newWeightStr.length());

                break;
            case R.id.view_weight_adjust_decrease:
                int newDecrease = getWeight() - 1;
                // Clamps at 1, not at minWeight; for example, 1 minus 1 gives 0, which is raised
                // back to 1.
                if (newDecrease < 1) {
                    newDecrease = 1;
                }
                String newDecreaseStr = String.valueOf(newDecrease);

                weightEdit.setText(newDecreaseStr);
                weightEdit.setSelection(newDecreaseStr.length());
                break;
            // Moves the caret to the end, gives the field focus and toggles the soft keyboard.
            case R.id.ll_input_weight:
                weightEdit.setSelection(weightEdit.getText().toString().length());
                weightEdit.requestFocus();
                InputMethodManager inputMethodManager = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                break;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Cancels any request still in flight for this dialog, so no callback reaches views that
        // are gone.
        RxHttpManager.getInstance().cancel(REQUEST_TAG);
    }
}
