/*
 * A dialog that edits one DispatchGoodBean for batch dispatch: goods category and sub-items,
 * weight, an optional declared insurance value and a free-text comment that can be built from
 * courier message tags. newInstance packs the arguments, initArguments unpacks them, and
 * initContent binds the views, installs the listeners and sets the first state from dispatchGood.
 * initContent then loads the goods tags and builds the comment area. The goods tags come from the
 * passed list or from a request; the comment tags come from a request. The done button checks the
 * inputs, writes them back into the same dispatchGood instance and hands it to dispatchCallback.
 * selectedGoodsView, applySavedSubItems and the selected state of the comment tags are shared by
 * the click handlers, the text watchers and the network callbacks.
 */
package com.Dornemex.Express.module.dispatchbatch.dialog;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.Dornemex.Express.ExpressApplication;
import com.Dornemex.Express.R;
import com.Dornemex.Express.api.service.ExpressApiService;
import com.Dornemex.Express.base.BaseNewDialog;
import com.Dornemex.Express.interfaces.ResultCallback2;
import com.Dornemex.Express.interfaces.SingleClickListener;
import com.Dornemex.Express.module.datacache.MarketSpUtils;
import com.Dornemex.Express.module.dispatch.model.DispatchGoodBean;
import com.Dornemex.Express.module.market.bean.CourierMessage;
import com.Dornemex.Express.module.message.MessageParams;
import com.Dornemex.Express.module.web.ValisProtocolWeb;
import com.Dornemex.Express.module.web.WebPageActivity;
import com.Dornemex.Express.pojo.GoodsBean;
import com.Dornemex.Express.util.CustomVerticalCenterSpan;
import com.Dornemex.Express.util.SpannableUtil;
import com.eltara.util.AppContext;
import com.eltara.utils.span.SpanUtils;
import com.eltara.widgets.DJEditText;
import com.eltara.widgets.flowlayout.FlowLayout;
import com.eltara.widgets.flowlayout.SupportMaxLineFlowLayout;
import com.eltara.widgets.search.SearchHelper;
import com.eltara.widgets.toast.ToastUtil;
import com.kyleduo.switchbutton.SwitchButton;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.observers.DataObserver;
import com.jalravex.httplib.utils.Transformer;

import com.eltara.util.screen.DensityUtils;
import com.eltara.text.StringUtils;

import java.math.BigDecimal;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Only one goods tag is selected at a time. The comment tags are kept selected or not to match the
 * comment text. Insurance is checked twice: while typing, where it only shows the premium, and on
 * done, where it blocks the result.
 */
public class DispatchBatchGoodsInfoDialog extends BaseNewDialog {
    /** 免费保价限额（元） */
    protected static final int FREE_INSURE_LIMIT = 1000;
    /**
     * Joins comment tags in the comment field. syncCommentSelection only counts a tag as present
     * when this separator follows it.
     */
    private static final String SEPARATOR = " ";
    /**
     * Fixed width of each goods tag, so the goods tags line up in equal columns in the flow
     * layout.
     */
    private static final int ITEM_WIDTH = DensityUtils.dp2px(70);
    /**
     * Set from the "data" argument, or created with defaults in initContent when that is null. The
     * done handler writes into this same object before calling back.
     */
    protected DispatchGoodBean dispatchGood;
    protected RadioGroup payModeGroup;
    private TextView titleText;
    private TextView doneButton;
    private ResultCallback2<DispatchGoodBean> dispatchCallback;
    private SupportMaxLineFlowLayout goodsFlowLayout;
    private FlowLayout goodsSubFlowLayout;
    private RelativeLayout inputGoodsLayout;
    private DJEditText goodsNameEdit;
    private TextView inputNoText;
    private EditText weightEdit;
    private ImageView weightIncreaseView;
    private ImageView weightDecreaseView;
    private DJEditText valinsEdit;
    private TextView valinsPayText;
    private View valinsSepView;
    private TextView notExpressText;
    private RelativeLayout valinsLayout;
    private CheckBox protocolCheckBox;
    private RadioButton insureRadio;
    private RadioButton noInsureRadio;
    private RelativeLayout batchSetLayout;
    /**
     * The value -1 hides the insured or uninsured radio group. No other use of the value appears
     * in this class.
     */
    private double valinsFee;
    private double valinsRate;
    /**
     * Lowest premium charged. calcInsuranceFee raises any smaller computed premium to this value.
     */
    private int valinsMin;
    /**
     * Highest declared value accepted. Larger input is replaced by this value, both while typing
     * and on done.
     */
    private int valinsMax;
    private boolean supportValins;
    /**
     * When true, a declared value up to FREE_INSURE_LIMIT costs no premium.
     */
    private boolean openInsureSwitch;
    private SearchHelper searchHelper;
    /**
     * Inclusive weight range in whole kilograms, enforced by the weight watcher and by the done
     * handler.
     */
    private int minWeight = 1;
    private int maxWeight = 20;
    // comment stuff
    private EditText extraThingsEdit;
    private ImageView clearTextIcon;
    private TextView numberText;
    private SupportMaxLineFlowLayout commentFlowLayout;
    private List<CourierMessage> courierMessages;
    /**
     * The goods tag currently selected, or null until a tag is clicked. getSelectedGoodsName reads
     * its GoodsBean tag.
     */
    private TextView selectedGoodsView;
    private ArrayList<GoodsBean> goodsList;
    private ResultCallback2<List<GoodsBean>> goodsListCallback;
    /**
     * Lets the saved sub-items of dispatchGood pre-check the checkboxes, but only the first time
     * sub-items are shown. It is false from the start when no dispatchGood argument was given.
     */
    private boolean applySavedSubItems = true;
    /**
     * Text put into the comment field when the area is built. syncCommentSelection also checks it
     * once the courier tags arrive.
     */
    private String defaultComment = "";
    // 保价提示
    private TextView valinsTipsText;

    /**
     * Key listener for the comment field. On the delete key it syncs the tag selection with the
     * current text. The key action is not checked, so this runs for both press and release.
     */
    private boolean onExtraKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            String comment = extraThingsEdit.getText().toString();
            syncCommentSelection(comment);
        }
        // Returning false leaves the key for the EditText to handle, so the deletion itself still
        // happens.
        return false;
    }

    /**
     * Handler for the clear icon. Tags are deselected first. Clearing the text then fires the
     * comment watcher as a pure deletion, which syncs against an empty string as well.
     */
    private void onClearExtra(View v) {
        clearCommentSelection();
        extraThingsEdit.setText(null);
    }

    /**
     * Each value goes into the arguments bundle under the key that initArguments reads. A renamed
     * key on either side would silently fall back to null, zero or false.
     */
    public static DispatchBatchGoodsInfoDialog newInstance(DispatchGoodBean data, double valinsFee,
                                                           double valinsRate, int valinsMin, int valinsMax,
                                                           boolean isSupportValins, boolean isOpenInsureSwitch,
                                                           ArrayList<GoodsBean> list) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", data);
        bundle.putDouble("valinsFee", valinsFee);
        bundle.putDouble("valinsRate", valinsRate);
        bundle.putInt("valinsMin", valinsMin);
        bundle.putInt("valinsMax", valinsMax);
        bundle.putBoolean("isSupportValins", isSupportValins);
        bundle.putBoolean("isOpenInsureSwitch", isOpenInsureSwitch);
        // The list goes in as Serializable. An empty or null list makes loadGoodsList fetch goods
        // from the server instead.
        bundle.putSerializable("GoodsList", list);
        DispatchBatchGoodsInfoDialog dialog = new DispatchBatchGoodsInfoDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Adds one tag per courier message to commentFlowLayout, keeping the CourierMessage as the
     * view tag. Clicking a tag toggles it: a selected tag removes its text from the comment, an
     * unselected one appends its text within the 30-character limit.
     */
    private void addCommentItems(List<CourierMessage> messageList) {
        for (CourierMessage courMog : messageList) {
            TextView tagView = createTagView();
            tagView.setText(courMog.getContent());
            tagView.setTag(courMog);
            // The starting selected state comes from the message itself. syncCommentSelection may
            // override it afterwards, going by the comment text.
            tagView.setSelected(courMog.isSelected());

            int hp = DensityUtils.dp2px(7);
            tagView.setPadding(hp, 0, hp, 0);
            tagView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String tag = ((TextView) v).getText().toString();
                    // The tag's own selected state decides removal or addition. It is not read
                    // from the comment text.
                    if (tagView.isSelected()) {
                        tagView.setSelected(false);
                        String content = extraThingsEdit.getText().toString();
                        // Tag text is matched literally. The tag followed
                        // by SEPARATOR is removed first, then any bare occurrence, which covers a
                        // tag added at the end without a trailing space because of the
                        // 30-character limit.
                        String replace1 = content.replace(tag + SEPARATOR, "");
                        String replace2 = replace1.replace(tag, "");
                        extraThingsEdit.setText(replace2);
                        extraThingsEdit.setSelection(extraThingsEdit.getText().length());
                    } else {
                        // The length is checked twice: before appending, and again after appending
                        // the tag text. If either is over 30, the text is left unchanged, the tag
                        // stays unselected and the counter shakes.
                        String prev = extraThingsEdit.getText().toString();
                        if (prev.length() > 30) {
                            // 超出文字限制
                            Animation shake = AnimationUtils.loadAnimation(ExpressApplication.getAppContext(), R.anim.shake);
                            numberText.startAnimation(shake);
                            return;
                        }
                        // For example, with 27 characters already typed and a 5-character tag, the
                        // total is 32, which is rejected. With 25 characters the total is 30,
                        // which passes.
                        prev += tag;
                        if (prev.length() > 30) {
                            Animation shake = AnimationUtils.loadAnimation(ExpressApplication.getAppContext(), R.anim.shake);
                            numberText.startAnimation(shake);
                            return;
                        }
                        // +space
                        String prev1 = prev + SEPARATOR;
                        // Continuing the 25-character case, adding the separator gives 31, so the
                        // text is kept at 30 without a trailing space.
                        if (prev1.length() > 30) {
                            prev1 = prev;
                        }
                        // Setting the text replaces the whole content, so the comment watcher
                        // skips its sync here. The tag's selected state is set directly instead.
                        tagView.setSelected(true);
                        extraThingsEdit.setText(prev1);
                        extraThingsEdit.setSelection(extraThingsEdit.getText().length());
                    }
                }
            });
            ViewGroup.MarginLayoutParams mlp = new ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(26));
            mlp.leftMargin = DensityUtils.dp2px(10);
            mlp.rightMargin = DensityUtils.dp2px(10);
            tagView.setLayoutParams(mlp);
            commentFlowLayout.addView(tagView);
        }
    }

    /**
     * Adds one fixed-width tag per goods type to goodsFlowLayout. Each click selects that tag
     * alone and shows its sub-items. While adding, a tag is clicked in code so that the saved
     * goods name comes back as the selection.
     */
    private void addGoodsItems(final List<GoodsBean> goodsList) {
        // Records whether an earlier tag matched the saved name. Once set, the fallback to the
        // other-goods tag is skipped.
        boolean hit = false;
        for (final GoodsBean goods : goodsList) {
            final TextView tagView = createTagView();
            tagView.setText(goods.getName());
            tagView.setTag(goods);
            tagView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clearInputFocus();
                    // Only the "other" type shows the free-text name input. This runs before the
                    // already-selected check, so clicking the selected tag again still fixes the
                    // input's visibility.
                    if ("other".equals(goods.getType())) {
                        inputGoodsLayout.setVisibility(View.VISIBLE);
                    } else {
                        inputGoodsLayout.setVisibility(View.GONE);
                    }
                    if (v.isSelected())
                        return;
                    // Deselects the previous tag so that only one goods tag stays selected.
                    if (selectedGoodsView != null && selectedGoodsView != tagView) {
                        selectedGoodsView.setSelected(false);
                    }

                    tagView.setSelected(true);
                    selectedGoodsView = tagView;
                    // Rebuilds the sub-item checkboxes for this type. Any checks on the previous
                    // type's sub-items are lost.
                    showGoodsSubItems(goods.getData());
                }
            });
            ViewGroup.MarginLayoutParams mlp = new ViewGroup.MarginLayoutParams(
                    ITEM_WIDTH, DensityUtils.dp2px(26));
            mlp.leftMargin = DensityUtils.dp2px(7);
            mlp.rightMargin = DensityUtils.dp2px(7);
            tagView.setLayoutParams(mlp);
            goodsFlowLayout.addView(tagView);
            // An exact name match preselects this tag. The performClick runs the same handler as a
            // user click, including the sub-item rebuild.
            if (goods.getName().equals(dispatchGood.getGoodsName())) {
                tagView.performClick();
                hit = true;
            }
            // 历史输入自定义rule
            else if ("其他".equals(goods.getName()) && StringUtils.isNotEmpty(dispatchGood.getGoodsName()) && !hit) {
                // A saved name that matched no earlier tag is treated as custom input. The tag is
                // clicked and the name is restored into the text field.
                tagView.performClick();
                goodsNameEdit.setText(dispatchGood.getGoodsName());
            }
            // update layout
            goodsFlowLayout.relayoutToAlign();
        }
        // Done is enabled once any goods list arrives, even an empty one. getSelectedGoodsName
        // still blocks completion while nothing is selected.
        doneButton.setEnabled(true);
    }

    /**
     * Joins the text of the checked sub-item boxes with commas. For example, if A and C are
     * checked, the buffer becomes "A,C," and the trailing comma is dropped to give "A,C". If
     * nothing is checked, the result is an empty string.
     */
    private String getSubItemsText() {
        int count = goodsSubFlowLayout.getChildCount();
        StringBuilder buffer = new StringBuilder();
        for (int i = 0; i < count; i++) {
            CheckBox checkbox = (CheckBox) goodsSubFlowLayout.getChildAt(i);
            if (checkbox.isChecked()) {
                buffer.append(checkbox.getText());
                buffer.append(",");
            }
        }
        // A non-empty buffer always ends with a comma, so the last character is the one removed.
        if (buffer.length() > 1) {
            buffer.deleteCharAt(buffer.length() - 1);
        }
        return buffer.toString();
    }

    /**
     * Returns null when no tag is selected. For the "other" type it returns the trimmed custom
     * input, which may be empty. Otherwise it returns the tag's goods name.
     */
    private String getSelectedGoodsName() {
        String goodsName = null;
        if (selectedGoodsView != null) {
            GoodsBean goods = (GoodsBean) selectedGoodsView.getTag();
            if ("other".equals(goods.getType())) {
                goodsName = goodsNameEdit.getText().toString().trim();
            } else {
                goodsName = goods.getName();
            }
        }
        return goodsName;
    }

    /**
     * Common look for goods and comment tags: single line, centred and ellipsized at the end.
     */
    private TextView createTagView() {
        TextView tagView = new TextView(context);
        tagView.setTextSize(12f);
        tagView.setSingleLine();
        tagView.setGravity(Gravity.CENTER);
        tagView.setEllipsize(TextUtils.TruncateAt.END);
        tagView.setBackgroundResource(R.drawable.bg_dispatch_goodes_info_item);
        // A ColorStateList resolves its colour per view state, so the setSelected calls elsewhere
        // can change the tag's text colour.
        ColorStateList csl = ContextCompat.getColorStateList(AppContext.getContext(),
                R.color.item_remark_courier_color);
        tagView.setTextColor(csl);
        return tagView;
    }

    /**
     * Returns the premium in whole yuan for a declared amount. With openInsureSwitch on, any
     * amount up to 1000 costs 0. Otherwise the premium is amount times valinsRate, rounded up and
     * raised to valinsMin. For example, with a rate of 0.005 and a minimum of 3, 2000 gives 10 and
     * 300 gives ceil(1.5)=2, which is raised to 3.
     */
    private int calcInsuranceFee(int amount) {
        // 开启保价开关时，限额内不收保费
        if(openInsureSwitch && amount <= FREE_INSURE_LIMIT){
            return 0;
        }
        // 按费率向上取整，且不低于最低保费
        double valinsPremium = Math.ceil(amount * valinsRate);
        // The floor applies after rounding, so the minimum is compared with a whole number.
        valinsPremium = valinsPremium < valinsMin ? valinsMin : valinsPremium;
        try {
            // The double-to-int conversion cuts off any fraction. The catch returns 0 as the
            // fallback.
            return Double.valueOf(valinsPremium).intValue();
        } catch (Exception e0) {
            e0.printStackTrace();
            return 0;
        }
    }

    /**
     * Clears the selected state of every comment tag. This is a no-op if the comment area is not
     * built yet or has no tags.
     */
    private void clearCommentSelection() {
        if (commentFlowLayout == null)
            return;
        int count = commentFlowLayout.getChildCount();
        if (count <= 0)
            return;
        for (int i = 0; i < count; i++) {
            View child = commentFlowLayout.getChildAt(i);
            child.setSelected(false);
        }
    }

    /**
     * Marks a comment tag selected only if the text contains the tag text followed by SEPARATOR. A
     * tag at the very end with no trailing space is therefore shown as unselected.
     */
    private void syncCommentSelection(String text) {
        if (text == null || commentFlowLayout == null)
            return;
        int count = commentFlowLayout.getChildCount();
        if (count <= 0)
            return;
        for (int i = 0; i < count; i++) {
            View child = commentFlowLayout.getChildAt(i);
            // This is a plain substring test, so one tag that is part of a longer tag's text can
            // be marked along with it.
            if (child instanceof TextView
                    && text.contains(((TextView) child).getText().toString() + SEPARATOR)) {
                child.setSelected(true);
            } else {
                child.setSelected(false);
            }
        }
    }

    /**
     * Binds the comment views and wires the watcher, the key listener and the clear icon before
     * putting in defaultComment. That order lets the counter and the clear icon reflect the
     * starting text. The courier tags are requested last.
     */
    private void initCommentArea(View view) {
        extraThingsEdit = (EditText) view.findViewById(R.id.et_extra_things);
        clearTextIcon = (ImageView) view.findViewById(R.id.iv_clear_text);
        numberText = (TextView) view.findViewById(R.id.tv_number_text);
        // courier messages
        courierMessages = new ArrayList<>();
        commentFlowLayout = (SupportMaxLineFlowLayout) view.findViewById(R.id.fl_comment_item);
        extraThingsEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 删除为0（before=0）,新内容不为0(count>0)
                if ((before == 0 && count > 0) || (before > 0 && count == 0)) {
                    String content = extraThingsEdit.getText().toString();
                    syncCommentSelection(content);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null) {
                    // The counter shows the current length out of 30, the same limit the tag
                    // handler enforces.
                    numberText.setText(MessageFormat.format("{0}/30", s.length()));
                    if (StringUtils.isNotEmpty(s.toString()))
                        clearTextIcon.setVisibility(View.VISIBLE);
                    else
                        clearTextIcon.setVisibility(View.INVISIBLE);
                } else {
                    clearTextIcon.setVisibility(View.INVISIBLE);
                }
            }
        });
        extraThingsEdit.setOnKeyListener((v, keyCode, event) -> onExtraKey(v, keyCode, event));
        clearTextIcon.setOnClickListener(v -> onClearExtra(v));

        // defaultComment must already be set by initContent, which calls this method last.
        extraThingsEdit.setText(defaultComment);
        // The tags arrive asynchronously. The text set just above is synced against them once they
        // are added.
        loadCourierMessages();
    }

    @Override
    protected ConstraintLayout.LayoutParams getContainerParams() {
        ConstraintLayout.LayoutParams params = super.getContainerParams();
        params.height = DensityUtils.dp2px(600);
        return params;
    }

    @Override
    protected View createContent(final ViewGroup parent) {
        // With attachToRoot set to true, LayoutInflater returns parent itself, not the root of the
        // inflated layout.
        return LayoutInflater.from(context).inflate(
                R.layout.dialog_fragment_batch_dispatch_goods_info,
                parent, true);
    }

    @Override
    protected void initArguments(@NonNull Bundle args) {
        dispatchGood = args.getParcelable("data");
        valinsFee = args.getDouble("valinsFee");
        valinsRate = args.getDouble("valinsRate");
        valinsMin = args.getInt("valinsMin");
        valinsMax = args.getInt("valinsMax");
        supportValins = args.getBoolean("isSupportValins");
        openInsureSwitch = args.getBoolean("isOpenInsureSwitch");
        // The list is only assigned when present, so goodsList stays null otherwise and
        // loadGoodsList takes the request path.
        if (args.getSerializable("GoodsList") != null) {
            goodsList = (ArrayList<GoodsBean>) args.getSerializable("GoodsList");
        }
    }

    @Override
    protected void initContent(View view) {
        // With no argument, a fresh bean starts at weight "1" and no insurance. Saved sub-items
        // are disabled, since there are none.
        if (dispatchGood == null) {
            applySavedSubItems = false;
            dispatchGood = new DispatchGoodBean();
            dispatchGood.setWeight("1");
            dispatchGood.setValinsAmount(0);
        }
        if (!dispatchGood.isSkipDefaultComment()) {
            // A bean may ask to skip the default comment. Otherwise its own comment is used, or a
            // fixed phrase ending in a space so that it matches the tag separator.
            defaultComment = StringUtils.isNotEmpty(dispatchGood.getComment()) ? dispatchGood.getComment() : "到了打电话 ";
        }

        searchHelper = new SearchHelper();
        // Receives the declared-value text passed on by the valinsEdit watcher and shows the
        // premium only for an amount that passes every check.
        searchHelper.setOnSearchListener(new SearchHelper.OnSearchListener() {
            @Override
            public void onSearch(String text) {
                // Non-numeric or empty text parses as 0 and so hits the 100 minimum.
                int amount = getValinsAmount();
                if (amount > valinsMax) {
                    ToastUtil.show(MessageFormat.format("仅支持{0}元以下的物品保价", valinsMax));
                    // Writing the capped value fires the valinsEdit watcher again, which runs this
                    // check with valinsMax.
                    valinsEdit.setText(String.valueOf(valinsMax));
                    return;
                }
                // For example, 250 passes this check but fails the multiple-of-100 check below,
                // while 300 passes both.
                if (amount < 100) {
                    ToastUtil.show("保价金额最低100元");
                    return;
                }
                if (amount % 100 != 0) {
                    ToastUtil.show("请输入100的整数倍");
                    return;
                }
                int valinsPremium = calcInsuranceFee(amount);
                valinsPayText.setText(MessageFormat.format("保费：{0}元", valinsPremium));
                valinsPayText.setVisibility(View.VISIBLE);
            }
        });

        titleText = view.findViewById(R.id.tv_title);
        titleText.setTextColor(Color.RED);

        // Builds a two-part title: the coloured heading, then a smaller note.
        SpannableStringBuilder titleBuilder = new SpannableStringBuilder();
        titleBuilder.append(SpannableUtil.color(Color.parseColor("#333333"), "物品信息"))
                .append(SpannableUtil.relativeSize(0.7647f,
                        " 请自行包装或提前与快递员沟通（可能收费）"));
        // The vertical centring span starts at index 4, after the heading text, so only the
        // smaller note is shifted.
        titleBuilder.setSpan(new CustomVerticalCenterSpan(),4,titleBuilder.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        titleText.setText(titleBuilder);

        doneButton = view.findViewById(R.id.tv_done);
        // Done stays disabled until addGoodsItems has added the goods tags.
        doneButton.setEnabled(false);
        goodsFlowLayout = (SupportMaxLineFlowLayout) view.findViewById(R.id.fl_goods_item);
        goodsSubFlowLayout = (FlowLayout) view.findViewById(R.id.fl_goods_sub_item);
        inputGoodsLayout = (RelativeLayout) view.findViewById(R.id.rl_input_goods);
        goodsNameEdit = (DJEditText) view.findViewById(R.id.et_goods_name);
        inputNoText = (TextView) view.findViewById(R.id.tv_input_no);
        weightEdit = (EditText) view.findViewById(R.id.et_input_weight);
        weightIncreaseView = (ImageView) view.findViewById(R.id.view_weight_adjust_increase);
        weightDecreaseView = (ImageView) view.findViewById(R.id.view_weight_adjust_decrease);
        protocolCheckBox = view.findViewById(R.id.cb_valins_agree_protocol);
        valinsPayText = view.findViewById(R.id.tv_valins_pay);
        valinsEdit = view.findViewById(R.id.et_valins);
        valinsSepView = view.findViewById(R.id.view_valins_sep);
        notExpressText = view.findViewById(R.id.tv_something_not_express);
        valinsLayout = view.findViewById(R.id.rl_valins);
        // The whole insurance block is hidden when the caller says insurance is not supported.
        valinsLayout.setVisibility(supportValins ? View.VISIBLE : View.GONE);
        noInsureRadio = view.findViewById(R.id.rbtn_bubaojia);
        insureRadio = view.findViewById(R.id.rbtn_baojia);
        payModeGroup = view.findViewById(R.id.radio_group_pay_mode);
        // The value -1 hides the insured or uninsured choice.
        if( valinsFee == -1){
            payModeGroup.setVisibility(View.GONE);
        }

        insureRadio.setSelected(false);
        noInsureRadio.setSelected(true);
        // The selected flags are kept in step with the checked radio so that drawables based on
        // the selected state can follow it. Switching to uninsured hides the insurance views and
        // clears the amount.
        payModeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rbtn_baojia) {
                    valinsEdit.setVisibility(View.VISIBLE);
                    protocolCheckBox.setVisibility(View.VISIBLE);
                    valinsPayText.setVisibility(View.VISIBLE);
                    valinsSepView.setVisibility(View.VISIBLE);

                    insureRadio.setSelected(true);
                    noInsureRadio.setSelected(false);
                } else {
                    valinsEdit.setVisibility(View.GONE);
                    valinsSepView.setVisibility(View.GONE);
                    protocolCheckBox.setVisibility(View.GONE);
                    valinsPayText.setVisibility(View.GONE);
                    // Clearing the amount fires the valinsEdit watcher with empty text.
                    valinsEdit.setText(null);

                    insureRadio.setSelected(false);
                    noInsureRadio.setSelected(true);
                }

            }
        });
        valinsEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Non-empty text goes to searchHelper with 500, and the onSearch listener above
                // runs the checks. Empty text hides the premium.
                if (s != null && s.length() > 0) {
                    if (searchHelper != null)
                        searchHelper.search(s.toString(), 500);
                } else {
                    valinsPayText.setVisibility(View.INVISIBLE);
                }
            }
        });

        // 完成
        doneButton.setOnClickListener(new SingleClickListener() {

            @Override
            protected void onSingleClick(View v) {
                // Goods name comes first, then the whole-kilogram weight range. Either failure
                // shows a message and keeps the dialog open.
                String goodsName = getSelectedGoodsName();
                if (StringUtils.isEmpty(goodsName)) {
                    ToastUtil.show("请输入物品信息");
                    return;
                }
                int weight = getWeight();
                if (weight < minWeight) {
                    ToastUtil.show(MessageFormat.format("重量最低{0}kg", minWeight));
                    return;
                }
                if (weight > maxWeight) {
                    ToastUtil.show(MessageFormat.format("重量不超过{0}kg", maxWeight));
                    return;
                }
                // These three fields are written before the insurance checks. If a later check
                // returns, they stay on dispatchGood, but no callback is made.
                String subItemsText = getSubItemsText();
                dispatchGood.setGoodsName(goodsName);
                dispatchGood.setGoodsSubItems(subItemsText);
                dispatchGood.setWeight(String.valueOf(weight));

                String comment = null;
                if (extraThingsEdit.getText() != null) {
                    comment = extraThingsEdit.getText().toString();
                    // Line breaks are removed so the comment is stored on one line.
                    comment = comment.replaceAll("\n", "");
                }
                dispatchGood.setComment(comment);

                // The insured path requires the protocol checkbox. It repeats the typing-time
                // amount checks, because the user may press done before those checks have run.
                if (insureRadio.isChecked()) {
                    if (!protocolCheckBox.isChecked()) {
                        ToastUtil.show("请阅读并同意《速运达平台保价增值服务协议》");
                        return;
                    }
                    int amount = getValinsAmount();
                    if (amount > valinsMax) {
                        ToastUtil.show(MessageFormat.format("仅支持{0}元以下的物品保价", valinsMax));
                        // The amount is capped in the field but the dispatch is not sent. The user
                        // has to press done again.
                        valinsEdit.setText(String.valueOf(valinsMax));
                        return;
                    }
                    if (amount < 100) {
                        ToastUtil.show("保价金额最低100元");
                        // Here, unlike the typing check, a too-small amount is replaced by 100.
                        valinsEdit.setText(String.valueOf(100));
                        return;
                    }
                    if (amount % 100 != 0) {
                        ToastUtil.show("请输入100的整数倍");
                        return;
                    }
                    // For example, with the switch on, 800 stores a fee of 0 and an amount of 800.
                    int valinsPremium = calcInsuranceFee(amount);
                    dispatchGood.setValinsFee(valinsPremium);
                    dispatchGood.setValinsAmount(amount);
                } else {
                    // Uninsured always stores zero amount and zero fee, overwriting any values the
                    // bean came in with.
                    dispatchGood.setValinsAmount(0);
                    dispatchGood.setValinsFee(0);
                }

                if (dispatchCallback != null)
                    dispatchCallback.callBack(dispatchGood);
                // dispatchCallback gets dispatchGood before the dialog closes. It is the same
                // object that was passed in, modified in place.
                dismissAllowingStateLoss();
            }
        });

        weightEdit.clearFocus();
        weightEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Decimal input is cut down to a whole number, so "2.7" counts as 2. Unparseable
                // text counts as 0. The increase and decrease buttons are enabled according to
                // where the value falls in the range.
                if (s != null && StringUtils.isNotEmpty(s.toString())) {
                    int weight;
                    try {
                        BigDecimal amt = new BigDecimal(s.toString());
                        weight = amt.intValue();
                    } catch (Exception e0) {
                        e0.printStackTrace();
                        weight = 0;
                    }
                    if (weight > maxWeight) {
                        String maxWeightText = String.valueOf(maxWeight);
                        // Writing the capped text fires this watcher again, now with the value
                        // equal to maxWeight.
                        weightEdit.setText(maxWeightText);
                        weightEdit.setSelection(maxWeightText.length());
                        weightIncreaseView.setEnabled(false);
                        weightDecreaseView.setEnabled(true);
                        ToastUtil.show(MessageFormat.format("重量不超过{0}kg", maxWeight));
                    } else if (weight == minWeight) {
                        weightIncreaseView.setEnabled(true);
                        weightDecreaseView.setEnabled(false);
                    } else if (weight < minWeight) {
                        ToastUtil.show(MessageFormat.format("重量最低{0}kg", minWeight));
                        weightIncreaseView.setEnabled(true);
                        weightDecreaseView.setEnabled(false);
                    } else {
                        weightIncreaseView.setEnabled(true);
                        weightDecreaseView.setEnabled(true);
                    }
                }
            }
        });

        weightIncreaseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is no upper check here: going past maxWeight is handled by the weight
                // watcher when the new text arrives.
                int weight = getWeight();
                weight += 1;
                weightEdit.setText(String.valueOf(weight));
                weightEdit.setSelection(String.valueOf(weight).length());
            }
        });
        weightDecreaseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int weight = getWeight();
                weight -= 1;
                // The floor is the literal 1, which equals minWeight as initialized.
                if (weight < 1) weight = 1;
                weightEdit.setText(String.valueOf(weight));
                weightEdit.setSelection(String.valueOf(weight).length());
            }
        });

        goodsNameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int length = s != null ? s.length() : 0;
                // The counter shows the custom goods name length out of 8.
                inputNoText.setText(String.format(Locale.CHINA, "%d/8", length));
            }
        });
        //不可寄物品超链接
        notExpressText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebPageActivity.start(
                        context,
                        "https://m.express-app.example/help/contraband_new.html?from=android&token="
                );
            }
        });
        // Goods tags may be added at once from the cached list. addGoodsItems needs doneButton,
        // goodsNameEdit and inputGoodsLayout, which are bound above.
        loadGoodsList();
        // 保价初始状态
        if (dispatchGood.getValinsAmount() > 0) {
            // check fires the radio listener registered above, so the insurance views appear
            // before the saved amount is written. Writing that amount runs the premium check.
            payModeGroup.check(R.id.rbtn_baojia);
            valinsEdit.setText(String.valueOf(dispatchGood.getValinsAmount()));
        } else {
            payModeGroup.check(R.id.rbtn_bubaojia);
        }
        // Set after the weight watcher is attached, so the starting weight also sets the increase
        // and decrease buttons.
        weightEdit.setText(dispatchGood.getWeight());


        //注意调用协议
        CharSequence ss = SpanUtils.createLinkText(
                "我已阅读并同意《速运达平台保价增值服务协议》",
                "《速运达平台保价增值服务协议》",
                AppContext.getColor(R.color.blue_kuaidi100),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        protocolCheckBox.setChecked(protocolCheckBox.isChecked());
                        Intent intent = new Intent(context, ValisProtocolWeb.class);
                        intent.putExtra("url", "https://m.express-app.example/app/frame/valinsProtocol.jsp");
                        // Request code 27 is matched in onActivityResult, which checks the
                        // agreement box on return.
                        startActivityForResult(intent, 27);
                    }
                });

        protocolCheckBox.setText(ss);
        // LinkMovementMethod is needed for the link span inside the checkbox text to receive
        // clicks.
        protocolCheckBox.setMovementMethod(LinkMovementMethod.getInstance());

        // 保价提醒
        valinsTipsText = view.findViewById(R.id.tv_valins_label_tips);
        valinsTipsText.setText("贵重物品建议保价，没有优选标签的快递公司暂不支持保价，如需服务取件时请与快递员联系并索取保价费用");

        // 设置物品信息
        batchSetLayout = view.findViewById(R.id.rl_batch_set);
        batchSetLayout.setVisibility(View.VISIBLE); // 恒显示
        // Shows or hides the radio group again by the same -1 test used earlier.
        payModeGroup.setVisibility(valinsFee == -1 ? View.GONE : View.VISIBLE);
        SwitchButton batchSetSwitch = view.findViewById(R.id.switch_view_batch_set);
        // The batch-apply switch starts from the saved preference and writes each change straight
        // back to it.
        batchSetSwitch.setChecked(MarketSpUtils.getInstance().isGoodsInfoBatchSet());
        batchSetSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                MarketSpUtils.getInstance().setGoodsInfoBatchSet(isChecked);
            }
        });

        // Built last, after defaultComment was chosen near the start of this method.
        initCommentArea(view);
    }

    /**
     * Replaces all sub-item checkboxes with one per string. An empty or null list leaves the area
     * empty.
     */
    private void showGoodsSubItems(List<String> subItems) {
        goodsSubFlowLayout.removeAllViews();
        if (subItems == null || subItems.isEmpty())
            return;
        for (String text : subItems) {
            View view = LayoutInflater.from(context).inflate(
                    R.layout.cutomcheckbox, goodsSubFlowLayout, false);
            CheckBox checkbox = view.findViewById(R.id.cb_box);
            checkbox.setText(text);
            checkbox.setTextSize(14);
            checkbox.setTextColor(AppContext.getColor(R.color.grey_878787));
            // 默认选中
            if (applySavedSubItems && dispatchGood.getGoodsSubItems() != null) {
                String items = dispatchGood.getGoodsSubItems();
                checkbox.setChecked(Arrays.asList(items.split(",")).contains(text));
            }
            goodsSubFlowLayout.addView(checkbox);
        }
        // Cleared after the first display, so later category switches start with every sub-item
        // unchecked.
        applySavedSubItems = false;
    }

    /**
     * Parses the weight field with BigDecimal and cuts it to an int. Empty or invalid text returns
     * 0, which the range checks then reject.
     */
    public int getWeight() {
        int weight;
        try {
            String weightText = weightEdit.getText().toString();
            BigDecimal amt = new BigDecimal(weightText);
            weight = amt.intValue();
        } catch (Exception e0) {
            e0.printStackTrace();
            weight = 0;
        }
        return weight;
    }

    /**
     * Parses the declared value in the same way as getWeight. Empty or invalid text gives 0, which
     * fails the 100 minimum.
     */
    public int getValinsAmount() {
        int amount;
        try {
            String amountText = valinsEdit.getText().toString();
            BigDecimal amt = new BigDecimal(amountText);
            amount = amt.intValue();
        } catch (Exception e0) {
            e0.printStackTrace();
            amount = 0;
        }
        return amount;
    }

    /**
     * Receives the updated bean when done passes validation.
     */
    public void setDispatchCallback(ResultCallback2<DispatchGoodBean> callback) {
        this.dispatchCallback = callback;
    }

    /**
     * Only called when the goods list was fetched, not when it was passed in.
     */
    public void setGoodsListCallback(ResultCallback2<List<GoodsBean>> callback) {
        this.goodsListCallback = callback;
    }

    /**
     * Called on every goods tag click, so the weight and amount fields lose focus when a category
     * is chosen.
     */
    private void clearInputFocus() {
        weightEdit.clearFocus();
        valinsEdit.clearFocus();
    }

    /**
     * Fetches the courier messages and turns them into comment tags. Errors are ignored, which
     * leaves the tag area empty.
     */
    private void loadCourierMessages() {
        RxMartinHttp.createApi(ExpressApiService.class)
                .getCourierLeaveMessages(MessageParams.buildSignedParams("courierLeaMsgList", null))
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new DataObserver<List<CourierMessage>>() {
                    @Override
                    protected void onSuccess(List<CourierMessage> data) {
                        // On error or null data, no tags are added.
                        if (data == null)
                            return;
                        // The list is replaced, not appended to. Tags already in the layout are
                        // not removed, however.
                        courierMessages.clear();
                        courierMessages.addAll(data);

                        // The default comment is already in the field. The explicit sync after
                        // addCommentItems is what marks the tags in the default comment.
                        addCommentItems(courierMessages);
                        syncCommentSelection(defaultComment);
                    }

                    @Override
                    protected String setTag() {
                        return DispatchBatchGoodsInfoDialog.this.httpTag;
                    }

                    @Override
                    protected void onError(String errorMsg) {
                    }
                });
    }

    /**
     * A non-empty list from the arguments is used directly. Otherwise the goods are fetched. The
     * fetched list also goes to goodsListCallback, and a caller can pass it back through
     * newInstance to avoid the request.
     */
    private void loadGoodsList() {
        if(goodsList != null && goodsList.size() > 0){
            addGoodsItems(goodsList);
        }else {
            RxMartinHttp.createApi(ExpressApiService.class)
                    .getGoods(MessageParams.buildSignedParams("goodsList", null))
                    .compose(Transformer.switchObservableSchedulers())
                    .subscribe(new DataObserver<List<GoodsBean>>() {
                        @Override
                        protected void onSuccess(List<GoodsBean> data) {
                            // A null result leaves the goods area empty and done disabled; an
                            // error also tells the user why.
                            if (data != null) {
                                // The tags are built before goodsListCallback is called.
                                addGoodsItems(data);
                                if (goodsListCallback != null)
                                    goodsListCallback.callBack(data);
                            }
                        }

                        @Override
                        protected String setTag() {
                            return DispatchBatchGoodsInfoDialog.this.requestTag;
                        }

                        @Override
                        protected void onError(String errorMsg) {
                            ToastUtil.show(errorMsg);
                        }
                    });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The box is checked on return from the protocol page whatever the result code, including
        // when the user backs out.
        if (requestCode == 27)
            protocolCheckBox.setChecked(true);

    }

}
