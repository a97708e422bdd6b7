/*
 * Edits one international shipment's goods record. The record comes from the fragment arguments,
 * or is a fresh default with weight 0.5. The form offers two goods-type tiles, a 0.5-step weight
 * stepper, an optional photo and a remark box with quick-tag chips loaded from the server;
 * dimension inputs and special tags appear only for type 2. The chosen tile is kept in
 * selectedTypeView, with its GoodsType stored as the view tag, and the weight limit, limit message
 * and confirm checks all read it. On confirm the inputs are checked, written into the same bean,
 * posted on EventBus, and the fragment closes.
 */
package com.Dornemex.Express.module.globalsents.dialog;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.Dornemex.Express.ExpressApplication;
import com.Dornemex.Express.R;
import com.Dornemex.Express.api.service.ExpressApiService;
import com.Dornemex.Express.base.TitleBaseFragment;
import com.Dornemex.Express.interfaces.SingleClickListener;
import com.Dornemex.Express.interfaces.ResultCallback2;
import com.Dornemex.Express.module.address.AddressBitmapUtils;
import com.Dornemex.Express.module.dialog.ConfirmDialog;
import com.Dornemex.Express.module.dialog.DialogUtils;
import com.Dornemex.Express.module.dialog.PhotoGencDialog;
import com.Dornemex.Express.module.dispatch.PicPreViewActivity;
import com.Dornemex.Express.module.globalsents.model.GlobalGoodBean;
import com.Dornemex.Express.module.globalsents.model.GoodsType;
import com.Dornemex.Express.module.market.bean.CourierMessage;
import com.Dornemex.Express.module.message.ReqParamsHelper;
import com.Dornemex.Express.module.web.WebPageActivity;
import com.eltara.util.AppContext;
import com.eltara.util.keyboard.KeyboardUtils;
import com.eltara.utils.span.SpanUtils;
import com.eltara.widgets.flowlayout.SupportMaxLineFlowLayout;
import com.eltara.widgets.scrollview.FlexibleScrollView;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.observers.DataObserver;
import com.jalravex.httplib.utils.Transformer;

import java.io.File;
import java.math.BigDecimal;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import com.eltara.image.BitmapUtils;
import com.eltara.util.screen.DensityUtils;
import com.eltara.util.number.NumberUtils;

import org.greenrobot.eventbus.EventBus;

import com.eltara.util.phone.CallUtils;
import com.eltara.text.StringUtils;

/**
 * Description:国际件传递货物信息的编辑界面
 */
public class GlobalGoodsInfoDialog extends TitleBaseFragment {

    private RelativeLayout volumeLayout;
    private FlexibleScrollView contentScroll;
    private TextView volumeTips;
    /**
     * Appended after a tag's text when the tag is added to the remark. syncCommentTagSelection
     * counts a tag as selected only when its text followed by this space appears in the remark.
     */
    private static final String SEPARATOR = " ";
    /**
     * Holds the latest tag list from loadCommentTags. It is cleared and refilled on each
     * successful response.
     */
    private List<CourierMessage> messageTypes;
    private EditText remarkEdit;
    private ImageView clearRemarkIcon;
    private TextView remarkCountText;
    private SupportMaxLineFlowLayout commentLayout;
    private EditText lengthEdit;
    private EditText widthEdit;
    private EditText heightEdit;
    private SupportMaxLineFlowLayout goodsTagLayout;
    private SupportMaxLineFlowLayout specialTagLayout;
    private TextView packageSpecialText;
    private TextView specialTipsText;
    private EditText weightEdit;
    private ImageView weightIncreaseIcon;
    private ImageView weightDecreaseIcon;
    private ImageView goodsPhoto;
    private ImageView deletePhotoIcon;
    /**
     * The goods-type tile currently selected, whose tag holds its GoodsType. It stays null until a
     * tile is clicked, either by the user or by bindGoodsTypes preselecting one.
     */
    private TextView selectedTypeView;
    /**
     * The bean edited in place. Confirm writes the inputs into this same instance and posts it.
     */
    private GlobalGoodBean goods;
    private ResultCallback2<GlobalGoodBean> listener;
    private RelativeLayout weightTipLayout;
    /**
     * Starting remark text. setupViews fills it unless the bean asks to skip the default comment,
     * and loadCommentTags writes it into remarkEdit.
     */
    private String remark = "";

    @Override
    protected void setupViews(View rootView) {
        // newInstance stores the bean under the "data" key, so it is read back with the same key.
        if (getArguments() != null) {
            goods = getArguments().getParcelable("data");
        }
        // With no bean, the form starts at weight 0.5, the lowest value confirm accepts. The goods
        // name starts empty; bindGoodsTypes compares it with each type name to decide which tile
        // to preselect.
        if (goods == null) {
            goods = new GlobalGoodBean();
            goods.setWeight(0.5);
            goods.setGoodsName("");
        }
        //读取备注的信息
        if (!goods.isSkipDefaultComment()) {
            remark = StringUtils.isNotEmpty(goods.getRemark()) ? goods.getRemark() : "";
        }
        TextView operationSure = rootView.findViewById(R.id.tv_operation_sure);
        goodsTagLayout = rootView.findViewById(R.id.fl_goods_item);
        specialTagLayout = rootView.findViewById(R.id.fl_special_goods_item);
        packageSpecialText = rootView.findViewById(R.id.tv_package_special);
        specialTipsText = rootView.findViewById(R.id.tv_special_tips);
        weightEdit = rootView.findViewById(R.id.et_input_weight);
        weightIncreaseIcon = rootView.findViewById(R.id.view_weight_adjust_increase);
        weightDecreaseIcon = rootView.findViewById(R.id.view_weight_adjust_decrease);
        goodsPhoto = rootView.findViewById(R.id.iv_goods_photo);
        TextView takePhotoPrompt = rootView.findViewById(R.id.tv_goods_take_photo);
        String part1 = "";
        String part2 = "";
        takePhotoPrompt.setText(SpanUtils.createColoredText(part1, part2,
                AppContext.getColor(R.color.color_bebebe)));
        takePhotoPrompt.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                DialogUtils.showConfirmDialog(activity,
                        "",
                        "照片帮助快递小哥判断物品的大小形状以及选择合适的运输工具，不会进行其他用途",
                        "",
                        null, null);
            }
        });
        deletePhotoIcon = rootView.findViewById(R.id.iv_del_photo);
        View notExpressView = rootView.findViewById(R.id.tv_something_not_express);
        weightTipLayout = rootView.findViewById(R.id.rl_predict_weight);
        volumeLayout = rootView.findViewById(R.id.rl_volume_container);
        contentScroll = rootView.findViewById(R.id.fsv_content);
        volumeTips = rootView.findViewById(R.id.tv_volume_tips);

        // The dimension block starts hidden; showSpecialArea reveals it only after a type-2 tile
        // is selected.
        volumeLayout.setVisibility(View.GONE);
        lengthEdit = volumeLayout.findViewById(R.id.et_length);
        widthEdit = volumeLayout.findViewById(R.id.et_width);
        heightEdit = volumeLayout.findViewById(R.id.et_heighth);
        heightEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        lengthEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        widthEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        // Focus on any of the three dimension fields scrolls the content so the volume tips sit at
        // the top of the scroll view. This keeps the hints visible above the keyboard.
        widthEdit.setOnFocusChangeListener((view1, hasFocus) -> onWidthFocusChanged(view1, hasFocus));
        lengthEdit.setOnFocusChangeListener((view1, hasFocus) -> onLengthFocusChanged(view1, hasFocus));
        heightEdit.setOnFocusChangeListener((view1, hasFocus) -> onHeightFocusChanged(view1, hasFocus));
        operationSure.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Checks run in this order: a type is selected, weight is at least 0.5, weight is
                // within getMaxWeight, then (for non-type-1 goods) each dimension. The first
                // failure shows a toast and returns before any field of goods is changed.
                GoodsType type = getSelectedType();
                if (type == null) {
                    ToastUtil.show("");
                    return;
                }
                double weight = getWeight();

                if (weight < 0.5) {
                    ToastUtil.show("");
                    return;
                }
                // For example, type 1 with 3.0 entered is rejected because its limit is 2.5. Type
                // 2 allows up to 300.
                if (weight > getMaxWeight()) {
                    ToastUtil.show(getWeightLimitTip());
                    return;
                }
                // Type 1 goods store zero dimensions. Any other type needs length, width and
                // height each greater than zero.
                if (type.getType() == 1) {
                    goods.setWidth(0);
                    goods.setHeight(0);
                    goods.setLength(0);
                    goods.setVolumeWeight(0.0);
                } else {
                    int length = parseLength(lengthEdit.getText());
                    if (length <= 0) {
                        ToastUtil.show("请输入包裹的长度");
                        return;
                    }

                    int width = parseLength(widthEdit.getText());
                    if (width <= 0) {
                        ToastUtil.show("请输入包裹的宽度");
                        return;
                    }

                    int height = parseLength(heightEdit.getText());
                    if (height <= 0) {
                        ToastUtil.show("请输入包裹的高度");
                        return;
                    }
                    // Dimensions are written only after all three pass, so a failed check leaves
                    // the bean's old dimensions in place.
                    goods.setWidth(width);
                    goods.setHeight(height);
                    goods.setLength(length);
                    goods.setVolumeWeight(0.0);
                }
                // The volume weight is set to 0.0 on both paths, so the charged weight equals the
                // entered weight. For example, 1.5 gives max(1.5, 0.0) = 1.5.
                goods.setChargeWeight(Math.max(weight, goods.getVolumeWeight()));
                goods.setGoodsName(type.getName());
                goods.setSpecialTags(collectSpecialTags());
                goods.setWeight(weight);
                String msg = null;
                // Line breaks are removed from the remark before it is stored.
                if (remarkEdit.getText() != null) {
                    msg = remarkEdit.getText().toString();
                    msg = msg.replaceAll("\n", "");
                }
                goods.setRemark(msg);

                // The edited bean itself is the event payload; subscribers receive this instance,
                // and then the fragment closes.
                EventBus.getDefault().post(goods);
                goBack();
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

            // Empty text is ignored, so clearing the field does not trigger clamping or toasts.
            // Every non-empty change, including setText calls made by this class, goes through
            // onWeightInputChanged.
            @Override
            public void afterTextChanged(Editable editable) {
                if (editable != null) {
                    if (StringUtils.isNotEmpty(editable.toString())) {
                        onWeightInputChanged(editable.toString());
                    }
                }
            }
        });
        weightIncreaseIcon.setOnClickListener(v -> onWeightIncrease(v));
        weightDecreaseIcon.setOnClickListener(v -> onWeightDecrease(v));
        deletePhotoIcon.setOnClickListener(v -> onDeletePhotoClick(v));
        goodsPhoto.setOnClickListener(v -> onGoodsPhotoClick(v));
        notExpressView.setOnClickListener(v -> onProhibitedClick(v));
        // Tiles must be bound before the weight is restored. Preselecting a tile runs
        // onGoodsTypeClick, which resets the weight to 0.5, and the next line then puts the saved
        // weight back. Doing this after selection also makes onWeightInputChanged clamp against
        // the right type's limit.
        initGoodsTypes();
        // Any exception while restoring weight, dimensions or photo is printed, and the rest of
        // this block is skipped.
        try {
            weightEdit.setText(goods.getWeight());
            // Dimensions are restored only when all three are positive, which matches what confirm
            // stores for type-2 goods.
            if (goods.getWidth() > 0 &&
                    goods.getHeight() > 0 &&
                    goods.getLength() > 0) {
                lengthEdit.setText(String.valueOf(goods.getLength()));
                widthEdit.setText(String.valueOf(goods.getWidth()));
                heightEdit.setText(String.valueOf(goods.getHeight()));
            }
            // A saved photo is shown only if the file still exists at that path.
            if (StringUtils.isNotEmpty(goods.getPicPath())) {
                File file = new File(goods.getPicPath());
                if (file.exists()) {
                    showGoodsPhoto(goods.getPicPath());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The confirm button is hidden at once when the keyboard opens and shown again 500 ms
        // after it closes.
        KeyboardUtils.observe(activity, new KeyboardUtils.KeyboardListener() {
            @Override
            public void onKeyboardHidden(int keyboardHeight) {
                operationSure.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        operationSure.setVisibility(View.VISIBLE);
                    }
                }, 500);
            }

            @Override
            public void onKeyboardShown(int keyboardHeight) {
                //隐藏的过程不采用延迟方式
                operationSure.setVisibility(View.GONE);
            }
        });
        // Remark setup runs last; it assigns remarkEdit, which the confirm handler reads.
        initRemarkInput(rootView);
    }

    private void initRemarkInput(View view) {
        remarkEdit = view.findViewById(R.id.et_extra_things);
        clearRemarkIcon = view.findViewById(R.id.iv_clear_text);
        remarkCountText = view.findViewById(R.id.tv_number_text);
        messageTypes = new ArrayList<>();
        commentLayout = view.findViewById(R.id.fl_comment_item);
        remarkEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (s != null) {
                    // The counter shows the current length out of 30, for example "12/30". The 30
                    // matches the limit bindCommentTags enforces when inserting tags.
                    remarkCountText.setText(MessageFormat.format("{0}/30", s.length()));
                    //无内容时候，不展示,有内容的时候展示小叉
                    if (StringUtils.isNotEmpty(s.toString())) {
                        clearRemarkIcon.setVisibility(View.VISIBLE);
                    } else {
                        clearRemarkIcon.setVisibility(View.INVISIBLE);
                    }
                } else {
                    clearRemarkIcon.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //有新插入的文本时，需完善标签的选中
                if ((before == 0 && count > 0) || (before > 0 && count == 0)) {
                    String curMsg = remarkEdit.getText().toString();
                    syncCommentTagSelection(curMsg);
                }
            }
        });
        // The delete key also triggers a resync. Returning false lets the EditText still handle
        // the key.
        remarkEdit.setOnKeyListener((v, keyCode, event) -> onRemarkKeyDown(v, keyCode, event));
        clearRemarkIcon.setOnClickListener(v -> onClearRemarkClick(v));
        loadCommentTags();
    }

    /**
     * A null path is ignored. Otherwise the path is stored and the picture gets a name built from
     * the current time in milliseconds plus ".jpg". If the thumbnail fails, only the preview is
     * lost; the path stays stored.
     */
    private void onPhotoPicked(String path) {
        if (path != null) {
            File localImg = new File(path);
            goods.setPicPath(localImg.getPath());
            goods.setPicName(System.currentTimeMillis() + ".jpg");
            try {
                showGoodsPhoto(path);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private boolean onRemarkKeyDown(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            syncCommentTagSelection(remarkEdit.getText().toString());
        }
        return false;
    }

    /**
     * Tags are deselected before the text is cleared. setText(null) then fires the watcher, which
     * resets the counter to 0/30 and hides the clear icon.
     */
    private void onClearRemarkClick(View v) {
        //需要同步一下已经选中的标签
        clearCommentSelection();
        remarkEdit.setText(null);
    }
    private void  onWidthFocusChanged(View view1, boolean hasFocus){
        //当点击到宽度输入框的时候，自动将ScrollView滚动到体积提示处
        if (hasFocus){
            contentScroll.scrollTo(0,volumeTips.getTop());
        }
    }
    private void  onLengthFocusChanged(View view1, boolean hasFocus){
        //当点击到长度输入框的时候，自动将ScrollView滚动到体积提示处
        if (hasFocus){
            contentScroll.scrollTo(0,volumeTips.getTop());
        }
    }
    private void  onHeightFocusChanged(View view1, boolean hasFocus){
        //当点击到高度输入框的时候，自动将ScrollView滚动到体积提示处
        if (hasFocus){
            contentScroll.scrollTo(0,volumeTips.getTop());
        }
    }
    /**
     * At 300 or more, a confirm dialog is shown and the field is reset to 300. Otherwise the
     * weight moves to the next multiple of 0.5 strictly above it: 1.2 gives floor(2.4 + 1) * 0.5 =
     * 1.5, and 1.5 gives floor(4) * 0.5 = 2.0.
     */
    private void onWeightIncrease(View v) {

        double weight = getWeight();
        if (weight >= 300) {
            DialogUtils.showConfirmDialog(activity,
                    "",
                    "",
                    "",
                    "", new ConfirmDialog.DialogButtonListener() {
                        @Override
                        public void onPositiveClick() {
                            CallUtils.dial(activity, "");
                        }

                        @Override
                        public void onNegativeClick() {
                        }
                    });
            weightEdit.setText(String.valueOf(300));
            return;
        }
        // The type-1 limit is not checked here. Stepping from 2.5 writes 3.0, and the text watcher
        // then clamps it back to 2.5 with the limit toast.
        double newValue = Math.floor(weight / 0.5 + 1) * 0.5;
        weightEdit.setText(String.valueOf(newValue));
    }

    /**
     * Moves to the previous multiple of 0.5 strictly below: 1.2 gives ceil(2.4 - 1) * 0.5 = 1.0.
     * At 0.5, ceil(0) * 0.5 = 0, which the clamp raises back to 0.5.
     */
    private void onWeightDecrease(View v) {
        double newValue = Math.ceil(getWeight() / 0.5 - 1) * 0.5;
        if (newValue < 0.5) {
            newValue = 0.5;
        }
        weightEdit.setText(String.valueOf(newValue));
    }

    /**
     * Restores the placeholder image and clears path and name. The delete icon is hidden, which
     * onGoodsPhotoClick reads as "no photo".
     */
    private void onDeletePhotoClick(View v) {
        goodsPhoto.setImageResource(R.drawable.wupin_icon_paizhao);
        goods.setPicPath(null);
        goods.setPicName(null);
        deletePhotoIcon.setVisibility(View.GONE);
    }

    /**
     * The delete icon's visibility decides whether a photo exists. If so, tapping opens a preview
     * of the stored path; otherwise it opens the picker.
     */
    private void onGoodsPhotoClick(View v) {
        if (deletePhotoIcon.getVisibility() == View.VISIBLE) {
            Intent intent = new Intent(activity, PicPreViewActivity.class);
            intent.putExtra("data", goods.getPicPath());
            startActivity(intent);
        } else {
            openPhotoPicker();
        }
    }

    /**
     * Opens the prohibited-items page in the in-app web activity.
     */
    private void onProhibitedClick(View view){
        String url = "https://m.express.example/app/frame/gloContrabandProtocol.jsp?platform=app";
        WebPageActivity.open(activity,url);
    }
    /**
     * Clicking the tile that is already selected does nothing, so the weight is not reset again.
     * The previous tile is deselected and its plain label rebuilt from its own tag.
     */
    private void onGoodsTypeClick(TextView label, GoodsType type, View view) {
        if (view.isSelected()) return;
        if (selectedTypeView != null && selectedTypeView != label) {
            selectedTypeView.setSelected(false);
            selectedTypeView.setText(buildTypeLabel((GoodsType) selectedTypeView.getTag()));
        }
        label.setSelected(true);
        label.setText(buildSelectedTypeLabel((GoodsType) view.getTag()));
        selectedTypeView = label;
        // Only type 2 shows dimensions and special tags. Any other type hides them.
        if (type.getType() == 2) {
            showSpecialArea();
        } else {
            hideSpecialArea();
        }
        // Every change of type resets the weight to 0.5. The text watcher then rechecks it against
        // the new type's limit and updates the stepper icons.
        weightEdit.setText(String.valueOf(0.5));
    }

    /**
     * 快件信息编辑页
     */
    public static GlobalGoodsInfoDialog newInstance(GlobalGoodBean data) {
        // The bean goes in under "data", the key setupViews reads back.
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", data);
        GlobalGoodsInfoDialog fragment = new GlobalGoodsInfoDialog();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_fragment_globalsents_goods_info;
    }

    @NonNull
    @Override
    public String getTitleText() {
        return "";
    }

    private int parseLength(Editable text) {
        return NumberUtils.parseInt(text);
    }

    public void setGoodsListener(ResultCallback2<GlobalGoodBean> listener) {
        this.listener = listener;
    }

    /**
     * Deselects every remark-tag chip. It returns early if the layout is missing or empty.
     */
    private void clearCommentSelection() {
        ViewGroup commentLayout = this.commentLayout;
        if (commentLayout == null) return;
        int childCount = commentLayout.getChildCount();
        if (childCount <= 0) return;
        for (int index = 0; index < childCount; ++index) {
            View child = commentLayout.getChildAt(index);
            child.setSelected(false);
        }
    }

    /**
     * Fits two tiles per row. The width is (screen - 2 * 20dp - 4 * 8dp) / 2, so a 360 px screen
     * at density 1 gives (360 - 40 - 32) / 2 = 144 px, plus 7dp margins on each side.
     */
    private void bindGoodsTypes(List<GoodsType> types) {
        int parentPadding = DensityUtils.dp2px(20);
        int padding = DensityUtils.dp2px(8);
        int windowWidth = DensityUtils.getScreenWidth(activity);
        int childWidth = (windowWidth - (parentPadding * 2) - (padding * 4)) / 2;
        for (GoodsType type : types) {
            TextView label = createCommentTagView();
            label.setText(buildTypeLabel(type));
            label.setTag(type);
            label.setOnClickListener(v -> onGoodsTypeClick(label, type, v));
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(childWidth, DensityUtils.dp2px(53));
            params.leftMargin = DensityUtils.dp2px(7);
            params.rightMargin = DensityUtils.dp2px(7);
            label.setLayoutParams(params);
            goodsTagLayout.addView(label);
            // A tile whose name equals the bean's goods name is clicked in code, which selects it
            // through onGoodsTypeClick.
            if (type.getName().equals(goods.getGoodsName())) {
                label.performClick();
            }
            goodsTagLayout.relayoutToAlign();
        }
    }

    /**
     * Tiles are built only once. Later calls (each time type 2 is selected) just realign, so
     * earlier selections survive switching types.
     */
    private void bindSpecialTags(List<String> tags) {
        if (specialTagLayout.getChildCount() > 0) {
            specialTagLayout.relayoutToAlign();
            return;
        }
        String preSelectedTags = goods.getSpecialTags();
        int parentPadding = DensityUtils.dp2px(20);
        int padding = DensityUtils.dp2px(7);
        int windowWidth = DensityUtils.getScreenWidth(activity);
        // Fits four tags per row. A 360 px screen at density 1 gives (360 - 40 - 56) / 4 = 66 px
        // per tag.
        int childWidth = (windowWidth - (parentPadding * 2) - (padding * 8)) / 4;
        for (String text : tags) {
            TextView label = createSpecialTagView();
            label.setText(text);
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(childWidth, DensityUtils.dp2px(30));
            params.leftMargin = DensityUtils.dp2px(7);
            params.rightMargin = DensityUtils.dp2px(7);
            label.setLayoutParams(params);
            specialTagLayout.addView(label);
            // Each tap flips that tag's selected state on its own; tags do not affect each other.
            label.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.setSelected(!v.isSelected());
                }
            });
            // Preselection is a substring check against the stored tags string, which
            // collectSpecialTags joins with "/".
            label.setSelected(preSelectedTags != null && preSelectedTags.contains(label.getText()));
        }
        specialTagLayout.relayoutToAlign();
    }

    /**
     * Switches the weight box to a top-rounded background so it joins the dimension block shown
     * below it. It also builds the special tags if needed.
     */
    private void showSpecialArea() {
        weightTipLayout.setBackgroundResource(R.drawable.top_radius_4dp);
        volumeLayout.setVisibility(View.VISIBLE);
        initSpecialTags();
        specialTagLayout.setVisibility(View.VISIBLE);
        packageSpecialText.setVisibility(View.VISIBLE);
        specialTipsText.setVisibility(View.VISIBLE);
    }

    private void hideSpecialArea() {
        if (volumeLayout != null){
            volumeLayout.setVisibility(View.GONE);
        }
        // With the extra area hidden, the weight box gets a fully rounded background.
        weightTipLayout.setBackgroundResource(R.drawable.single_radius_4dp);
        specialTagLayout.setVisibility(View.GONE);
        packageSpecialText.setVisibility(View.GONE);
        specialTipsText.setVisibility(View.GONE);
    }

    /**
     * Showing a photo also shows the delete icon, which other handlers use as the sign that a
     * photo exists.
     */
    private void showGoodsPhoto(String path) {
        Bitmap thumbnail = createThumbnail(path);
        goodsPhoto.setImageBitmap(thumbnail);
        deletePhotoIcon.setVisibility(View.VISIBLE);
    }

    /**
     * Each chip starts with the server's selected flag. loadCommentTags then resyncs every chip
     * from the remark text.
     */
    private void bindCommentTags(List<CourierMessage> types) {
        for (final CourierMessage type : types) {
            final TextView tagView = createCommentTagView();
            tagView.setText(type.getContent());
            tagView.setTag(type);
            tagView.setSelected(type.isSelected());
            int px = DensityUtils.dp2px(7);
            tagView.setPadding(px, 0, px, 0);
            tagView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String text = ((TextView) v).getText().toString();
                    // Deselecting removes the tag followed by its separator first, then any bare
                    // occurrence of the tag text. The caret moves to the end.
                    if (tagView.isSelected()) {
                        tagView.setSelected(false);
                        String curMsg = remarkEdit.getText().toString();
                        curMsg = curMsg.replace(text + SEPARATOR, "");
                        curMsg = curMsg.replace(text, "");
                        remarkEdit.setText(curMsg);
                        remarkEdit.setSelection(remarkEdit.getText().length());

                    } else {
                        String curMsg = remarkEdit.getText().toString();
                        // Selecting is refused with a shake of the counter if the remark is
                        // already over 30 characters, or would go over 30 with the tag added. In
                        // that case neither the text nor the chip changes.
                        if (curMsg.length() > 30) {
                            Animation shake = AnimationUtils.loadAnimation(ExpressApplication.getAppContext(), R.anim.shake);
                            remarkCountText.startAnimation(shake);
                            return;
                        }
                        curMsg += text;
                        if (curMsg.length() > 30) {
                            Animation shake = AnimationUtils.loadAnimation(ExpressApplication.getAppContext(), R.anim.shake);
                            remarkCountText.startAnimation(shake);
                            return;
                        }
                        // The separator is added only if it still fits. For example, 26 characters
                        // plus a 4-character tag makes 30, so no space is added. That tag is then
                        // not counted as selected the next time syncCommentTagSelection runs.
                        String tempMsg = curMsg + SEPARATOR;
                        if (tempMsg.length() <= 30) curMsg = tempMsg;
                        tagView.setSelected(true);
                        remarkEdit.setText(curMsg);
                        remarkEdit.setSelection(remarkEdit.getText().length());
                    }
                }
            });
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, DensityUtils.dp2px(26));
            params.leftMargin = DensityUtils.dp2px(10);
            params.rightMargin = DensityUtils.dp2px(10);
            tagView.setLayoutParams(params);
            commentLayout.addView(tagView);
        }
    }

    /**
     * A chip is selected exactly when the remark contains its text followed by SEPARATOR. For
     * example, the remark "abc def " selects both "abc" and "def", while "abc def" selects only
     * "abc".
     */
    private void syncCommentTagSelection(String msg) {
        if (msg == null) return;
        ViewGroup commentLayout = this.commentLayout;
        if (commentLayout == null) return;
        int childCount = commentLayout.getChildCount();
        if (childCount <= 0) return;
        for (int index = 0; index < childCount; ++index) {
            View child = commentLayout.getChildAt(index);
            if ((child instanceof TextView) && msg.contains(((TextView) child).getText().toString() + SEPARATOR)) {
                child.setSelected(true);
            } else {
                child.setSelected(false);
            }
        }
    }

    /**
     * 根据输入框内容更新各种状态
     */
    private void onWeightInputChanged(String msg) {
        float curWeight = 0;
        try {
            BigDecimal bigDecimal = new BigDecimal(msg);
            curWeight = bigDecimal.floatValue();
        } catch (Exception e) {
            e.printStackTrace();
        }

        double maxWeight = getMaxWeight();
        if (curWeight > maxWeight) {
            String weightMsg = String.valueOf(maxWeight);
            weightEdit.setText(weightMsg);
            weightEdit.setSelection(weightMsg.length());
            weightDecreaseIcon.setEnabled(true);
            ToastUtil.show(getWeightLimitTip());
        } else {
            // The exact float comparison works because 0.5 is exactly representable. Decrease is
            // disabled only at or below 0.5.
            if (curWeight == 0.5F) {
                weightDecreaseIcon.setEnabled(false);
            } else if (curWeight < 0.5F) {
                ToastUtil.show("");
                weightDecreaseIcon.setEnabled(false);
            } else {
                weightDecreaseIcon.setEnabled(true);
            }
        }
        // The increase icon switches to its other image once the weight reaches the limit for the
        // current type.
        if (curWeight >= maxWeight) {
            weightIncreaseIcon.setImageResource(R.drawable.list_tianjia_c);
        } else {
            weightIncreaseIcon.setImageResource(R.drawable.list_tianjia_p);
        }
    }

    /**
     * The remark text is set before the request, so when the tags arrive, the sync marks those
     * already in the remark. A null response and errors leave the chip area unchanged.
     */
    private void loadCommentTags() {
        remarkEdit.setText(remark);
        RxMartinHttp.createApi(ExpressApiService.class)
                .getCourierMessageList(ReqParamsHelper.getRequestParams("courierLeaMsgList", null))
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new DataObserver<List<CourierMessage>>() {
                    @Override
                    protected void onSuccess(List<CourierMessage> data) {
                        if (data == null) {
                            return;
                        }
                        messageTypes.clear();
                        messageTypes.addAll(data);
                        bindCommentTags(messageTypes);
                        syncCommentTagSelection(remarkEdit.getText().toString());
                    }

                    @Override
                    protected void onError(String msg) {
                    }

                    @Override
                    protected String setTag() {
                        return simpleName;
                    }
                });
    }

    /**
     * Parses the field and rounds to one decimal place. If the field is empty or not a number, it
     * returns 0, which confirm rejects as below 0.5.
     */
    public double getWeight() {
        double weight = 0;
        try {
            String msg = weightEdit.getText().toString();
            weight = new BigDecimal(msg).doubleValue();
            weight = NumberUtils.round(weight, 1).doubleValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return weight;
    }

    /**
     * Moves non-positive values and values that are not multiples of 0.5 to the next multiple
     * above: 1.2 gives floor(3.4) * 0.5 = 1.5, and 0 gives 0.5. Exact multiples such as 1.5 are
     * returned unchanged.
     */
    private double roundUpToHalf(double weight) {
        if (weight <= 0 || weight % 0.5 != 0) {
            return Math.floor(weight / 0.5 + 1) * 0.5;
        }
        return weight;
    }

    /**
     * Defines two goods types. Type 1 has a 2.5 limit and needs no dimensions; type 2 needs
     * dimensions and offers special tags.
     */
    private void initGoodsTypes() {
        List<GoodsType> types = new ArrayList<>(2);
        GoodsType type = new GoodsType();
        type.setName("");
        type.setDesc("");
        type.setType(1);
        types.add(type);
        type = new GoodsType();
        type.setName("");
        type.setDesc("其他有体积的物品");
        type.setType(2);
        types.add(type);
        bindGoodsTypes(types);
    }

    /**
     * The limit is 2.5 for type 1 and 300 for type 2 or when no type is selected.
     */
    private double getMaxWeight() {
        GoodsType type = getSelectedType();
        if (type == null) return 300;
        if (type.getType() == 1) {
            return 2.5;
        } else {
            return 300;
        }
    }

    /**
     * Four tags, matching the four-per-row width computed in bindSpecialTags.
     */
    private void initSpecialTags() {
        List<String> tags = new ArrayList<>(4);
        tags.add("");
        tags.add("");
        tags.add("");
        tags.add("");
        bindSpecialTags(tags);
    }

    /**
     * Decodes the picture downsampled to the display size, then rotates it by the orientation
     * degree read from the file so it displays upright.
     */
    private Bitmap createThumbnail(String path) {
        int screenWidth = DensityUtils.getDisplaySize(activity);
        Bitmap sample = AddressBitmapUtils.decodeSampledFile(path, screenWidth);
        int degree = BitmapUtils.readPictureDegree(path);
        Bitmap goinBitmap = BitmapUtils.rotateBitmap(degree, sample);
        return goinBitmap;
    }


    /**
     * The picker is shown on the child fragment manager, and the chosen path comes back through
     * onPhotoPicked.
     */
    private void openPhotoPicker() {
        PhotoGencDialog dialog = new PhotoGencDialog();
        dialog.setCallback(path -> onPhotoPicked(path));
        dialog.show(getChildFragmentManager(), PhotoGencDialog.class.getSimpleName());
    }


    /**
     * Returns null when nothing is selected or the tile's tag is not a GoodsType. Callers treat
     * null as "no type".
     */
    private GoodsType getSelectedType() {
        if (selectedTypeView == null) return null;
        return selectedTypeView.getTag() instanceof GoodsType ? (GoodsType) selectedTypeView.getTag() : null;
    }

    /**
     * The selected label colors all text white and sets the name line to 14dp. The description
     * line keeps the default size.
     */
    private SpannableStringBuilder buildSelectedTypeLabel(GoodsType data) {
        String text = data.getName() + "\n" + data.getDesc();
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        int pos = text.indexOf(data.getName());
        int length = data.getName().length() + pos;
        builder.setSpan(new ForegroundColorSpan(AppContext.getColor(R.color.white)), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new AbsoluteSizeSpan(14, true), pos, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /**
     * Joins the texts of selected tags with "/" and removes the trailing slash. For example, two
     * selected tags A and B give "A/B". No selection gives an empty string.
     */
    private String collectSpecialTags() {
        int childCount = specialTagLayout.getChildCount();
        StringBuilder tag = new StringBuilder();
        for (int i = 0; i < childCount; i++) {
            View child = specialTagLayout.getChildAt(i);
            if (child instanceof TextView && child.isSelected()) {
                tag.append(((TextView) child).getText()).append("/");
            }
        }
        if (tag.length() > 1) {
            tag.deleteCharAt(tag.length() - 1);
        }
        return tag.toString();
    }

    /**
     * Special tags are single-line with an ellipsis. The color state list makes the text color
     * follow the selected state.
     */
    private TextView createSpecialTagView() {
        TextView label = new TextView(activity);
        label.setTextSize(12);
        label.setSingleLine(true);
        label.setGravity(Gravity.CENTER);
        label.setEllipsize(TextUtils.TruncateAt.END);
        label.setBackgroundResource(R.drawable.bg_global_goodes_info_item);
        label.setTextColor(ContextCompat.getColorStateList(AppContext.getContext(), R.color.item_global_goods_item_color));
        return label;
    }

    /**
     * Type tiles and remark chips allow up to two lines, since type tiles show the name and
     * description on separate lines.
     */
    private TextView createCommentTagView() {
        TextView label = new TextView(activity);
        label.setTextSize(12);
        label.setMaxLines(2);
        label.setLineSpacing(0f, 1.1f);
        label.setGravity(Gravity.CENTER);
        label.setEllipsize(TextUtils.TruncateAt.END);
        label.setBackgroundResource(R.drawable.bg_global_goodes_info_item);
        label.setTextColor(ContextCompat.getColorStateList(AppContext.getContext(), R.color.item_global_goods_item_color));
        return label;
    }

    /**
     * Chooses the over-limit toast text for the selected type; the same type test decides
     * getMaxWeight.
     */
    private String getWeightLimitTip() {
        GoodsType type = getSelectedType();
        if (type == null) return "";
        if (type.getType() == 1) {
            return "";
        } else {
            return "";
        }
    }

    /**
     * The unselected label colors and sizes only the name line. The description keeps the default
     * style.
     */
    private SpannableStringBuilder buildTypeLabel(GoodsType data) {
        String text = data.getName() + "\n" + data.getDesc();
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        int pos = text.indexOf(data.getName());
        int length = data.getName().length() + pos;
        builder.setSpan(new ForegroundColorSpan(AppContext.getColor(R.color.black_333)), pos, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new AbsoluteSizeSpan(14, true), pos, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }
}
