/*
 * Shows a dialog where the user picks a goods category and its sub-options, sets a whole-number
 * weight between minWeight and maxWeight, can attach a photo, and writes a remark of up to 30
 * characters from typed text and server-supplied message tags. newInstance or newInstanceWithGoods
 * put a DispatchGoodBean, and optionally a goods list, into the arguments; initArguments reads
 * them, and initContent binds the views, fills defaults, loads the goods tags, then calls
 * bindViews for the remark section. The remark text and the tag selection are kept in step: a tag
 * counts as selected when the text contains its label followed by a space. The done button
 * validates the input, writes it back into goodsData, hands goodsData to dispatchCallback and
 * dismisses the dialog.
 */
package com.Dornemex.Express.module.dispatch.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.Dornemex.Express.ExpressApplication;
import com.Dornemex.Express.R;
import com.Dornemex.Express.api.service.ExpressApiService;
import com.Dornemex.Express.base.BaseNewDialog;
import com.Dornemex.Express.imageloader.ImageLoader2;
import com.Dornemex.Express.interfaces.ResultCallback2;
import com.Dornemex.Express.interfaces.SingleClickListener;
import com.Dornemex.Express.module.dialog.DialogUtils;
import com.Dornemex.Express.module.dialog.PhotoGencDialog;
import com.Dornemex.Express.module.dispatch.PicPreViewActivity;
import com.Dornemex.Express.module.dispatch.UploadPicHelper;
import com.Dornemex.Express.module.dispatch.model.DispatchGoodBean;
import com.Dornemex.Express.module.market.bean.CourierMessage;
import com.Dornemex.Express.module.message.ReqParamsHelper;
import com.Dornemex.Express.module.web.WebPageActivity;
import com.Dornemex.Express.pojo.Account;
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
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.observers.DataObserver;
import com.jalravex.httplib.utils.Transformer;

import java.io.File;
import java.io.FileNotFoundException;
import java.math.BigDecimal;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import com.eltara.image.BitmapUtils;
import com.eltara.util.screen.DensityUtils;
import com.Dornemex.Express.imageloader.listener.ImageLoadListener;
import kotlin.Unit;
import com.eltara.text.StringUtils;

/**
 * 物品信息弹窗
 */
public class DispatchGoodsAndMarkInfoDialog extends BaseNewDialog {

    /**
     * The bean being edited. It comes from the arguments, or is created with defaults in
     * initContent. It is changed in place: photo selection and deletion write to it at once, and
     * the done button writes the rest before passing it to dispatchCallback.
     */
    protected DispatchGoodBean goodsData;

    /**
     * Created in onAttach and bound to the host activity; showPhotoDialog uses it to compress and
     * upload the chosen picture.
     */
    private UploadPicHelper uploadPicHelper;

    /**
     * No goods list is stored under "GoodsList" here, so loadGoodsList will fetch the categories
     * from the server.
     */
    public static DispatchGoodsAndMarkInfoDialog newInstance(DispatchGoodBean bean) {
        Bundle args = new Bundle();
        //序列化
        args.putParcelable("data", bean);
        DispatchGoodsAndMarkInfoDialog fragment = new DispatchGoodsAndMarkInfoDialog();
        fragment.setArguments(args);
        return fragment;
    }

    private TextView tvTitle;
    //重量信息部分
    private TextView tvDone;
    /**
     * flGoodsItem holds one tag per category, each with its GoodsBean as the view tag;
     * flGoodsSubItem holds the CheckBoxes for the selected category's sub-options.
     */
    private SupportMaxLineFlowLayout flGoodsItem;
    private FlowLayout flGoodsSubItem;
    private RelativeLayout rlInputGoods;
    private DJEditText etGoodsName;
    private TextView tvInputNo;
    private EditText etInputWeight;
    private ImageView ivWeightIncrease;
    private ImageView ivWeightDecrease;
    private ImageView ivGoodsPhoto;
    private TextView tvTakePhoto;
    private ImageView ivDelPhoto;
    private TextView tvNotExpress;

    //用来存储是否需要回显选择
    private boolean needRestoreCheck = true;
    /**
     * A non-empty preloaded list makes loadGoodsList skip the network request; in that case
     * goodsListCallback is not invoked.
     */
    private ArrayList<GoodsBean> goodsList;
    /**
     * Integer kilogram bounds used both by the weight text watcher and by the done-button
     * validation.
     */
    private int maxWeight = 20;
    private int minWeight = 1;
    //物品数据
    private ResultCallback2<DispatchGoodBean> dispatchCallback;
    /**
     * Receives the category list only when it was fetched from the server, not when it was
     * preloaded.
     */
    private ResultCallback2<List<GoodsBean>> goodsListCallback;
    //补充说明部分
    private EditText etExtraThings;
    private ImageView ivClearText;
    private TextView tvNumberText;
    /**
     * Remark text placed into etExtraThings when the remark section loads; initContent computes it
     * from goodsData before bindViews runs.
     */
    private String initialMark = "";

    private SearchHelper searchView;
    /**
     * Appended after each tag inserted into the remark; refreshMarkSelection only treats a tag as
     * present when its label is followed by this space.
     */
    private static final String SPACE = " ";
    /**
     * Fixed width of the category tags; remark tags use wrap_content instead.
     */
    private static final int ITEM_WIDTH = DensityUtils.dp2px(70f);

    /**
     * Created in bindViews and refilled from the server response in loadCourierMsgList.
     */
    private List<CourierMessage> courierMsgList;

    /**
     * Optional text appended after the fixed heading in initContent; it has no effect unless set
     * before the content is built.
     */
    private CharSequence title = null;

    /**
     * When true, bindViews hides the remark section and getContainerParams shortens the dialog
     * from 600dp to 414dp.
     */
    private boolean simpleMode = false;

    /**
     * The currently selected category tag. It is null until a tag is clicked, and
     * getSelectedGoodsName returns null while it is.
     */
    private TextView selectedGoodsView;

    /**
     * Rebuilds the sub-option area for the newly chosen category, with one CheckBox per name; an
     * empty or null list leaves the area empty.
     */
    private void showSubOptions(List<String> selectedData) {
        flGoodsSubItem.removeAllViews();
        if (selectedData == null || selectedData.isEmpty()) {
            return;
        }
        final int size = selectedData.size();
        for (int i = 0; i < size; ++i) {
            String name = selectedData.get(i);
            // The layout is inflated without attaching it, and only the CheckBox inside it is
            // added to the flow layout.
            View mView = LayoutInflater.from(activity).inflate(R.layout.cutomcheckbox, flGoodsSubItem, false);
            CheckBox textView = mView.findViewById(R.id.cb_box);
            textView.setText(name);
            textView.setTextSize(14f);
            textView.setTextColor(AppContext.getColor(R.color.grey_878787));
            // Saved sub-goods are restored only on the first call, because needRestoreCheck is
            // cleared below. Choosing another category later shows every option unchecked.
            // getSubGoods holds the comma-joined string built by getSelectedSubOptions, and names
            // are matched against its comma-separated entries.
            if (needRestoreCheck && goodsData.getSubGoods() != null) {
                textView.setChecked(Arrays.asList(goodsData.getSubGoods().split(",")).contains(name));
            }
            flGoodsSubItem.addView(textView);
        }
        needRestoreCheck = false;
    }

    /**
     * Called whenever a category tag is tapped, so the weight field stops holding focus.
     */
    private void clearEditFocus() {
        etInputWeight.clearFocus();
    }

    //加载补充信息
    private void loadCourierMsgList() {
        etExtraThings.setText(initialMark);
        // On success the server list replaces courierMsgList and becomes tags. Errors are ignored,
        // which leaves the remark section with no tags but still editable.
        RxMartinHttp.createApi(ExpressApiService.class)
                .getCourierMsgList(ReqParamsHelper.getRequestParams("courierLeaMsgList", null))
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new DataObserver<List<CourierMessage>>() {
                    @Override
                    protected void onSuccess(List<CourierMessage> data) {
                        // A null response keeps whatever tags are already shown.
                        if (data == null) {
                            return;
                        }
                        courierMsgList.clear();
                        courierMsgList.addAll(data);

                        // The text was set before any tags existed, so refreshMarkSelection runs
                        // again after the tags are filled.
                        fillCourierMsgTags(courierMsgList);

                        refreshMarkSelection(etExtraThings.getText().toString());
                    }

                    @Override
                    protected String setTag() {
                        return simpleName;
                    }

                    @Override
                    protected void onError(String errorMsg) {
                    }
                });

    }

    /**
     * Both branches end in fillGoodsItems, which is the only place that enables the done button.
     * If the fetch fails or returns null, done stays disabled.
     */
    private void loadGoodsList() {

        if (goodsList != null && goodsList.size() > 0) {
            //直接加载数据
            fillGoodsItems(goodsList);
        } else {
            //从网络获取数据
            RxMartinHttp.createApi(ExpressApiService.class)
                    .getGoods(ReqParamsHelper.getRequestParams("goodsList", null))
                    .compose(Transformer.switchObservableSchedulers())
                    .subscribe(new DataObserver<List<GoodsBean>>() {
                        @Override
                        protected void onSuccess(List<GoodsBean> dataList) {
                            if (dataList != null) {
                                fillGoodsItems(dataList);
                                if (goodsListCallback != null) {
                                    goodsListCallback.callBack(dataList);
                                }
                            }
                        }

                        @Override
                        protected String setTag() {
                            return className;
                        }

                        @Override
                        protected void onError(String errorMsg) {

                        }
                    });
        }
    }


    //根据路径加载缩略图
    private Bitmap loadPhotoBitmap(String imgPath) throws FileNotFoundException {
        // The thumbnail target is a 60dp square. The image bounds are read first, then passed with
        // that size to BitmapUtils to decode a smaller bitmap.
        int upmSide = DensityUtils.dp2px(60f);
        BitmapFactory.Options options = BitmapUtils.decodeBounds(imgPath);
        return BitmapUtils.decodeSampledBitmap(AppContext.getContext(), imgPath, options, upmSide, upmSide);
    }

    /**
     * Opens the photo picker. When it returns a path, the upload starts and, independently, the
     * local path, a generated file name and the thumbnail are applied at once. picUrl is filled in
     * later, when the upload callback fires.
     */
    private void showPhotoDialog() {
        PhotoGencDialog dialog = new PhotoGencDialog();
        dialog.setCallback(new ResultCallback2<String>() {
            // Returns null to satisfy the Kotlin Unit return type expected by the upload callback.
            private Unit savePhotoPath(String picUrl) {
                goodsData.setPicUrl(picUrl);
                return null;
            }

            @Override
            public void callBack(String imagePath) {
                if (imagePath != null) {
                    File file = new File(imagePath);
                    //压缩物品图片
                    uploadPicHelper.compressAndUploadToUrl(
                            imagePath,
                            300,
                            picUrl -> {
                                savePhotoPath(picUrl);
                                return null;
                            });

                    goodsData.setPicPath(file.getPath());
                    // The file name is the current time in milliseconds followed by ".jpg".
                    goodsData.setPicName(System.currentTimeMillis() + ".jpg");
                    //显示图片
                    try {
                        showPhoto(imagePath);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        dialog.show(getChildFragmentManager(), PhotoGencDialog.class.getSimpleName());
    }

    //获取物品姓名
    private String getSelectedGoodsName() {
        String goodsName = null;
        if (selectedGoodsView != null) {
            GoodsBean goodsBean = (GoodsBean) selectedGoodsView.getTag();
            //是其他
            if ("other".equals(goodsBean.getType())) {
                goodsName = etGoodsName.getText().toString().trim();
            } else {
                goodsName = goodsBean.getName();
            }
        }
        return goodsName;
    }

    /**
     * Joins the labels of the checked boxes with commas, for example checked "A" and "C" gives
     * "A,C," and then "A,C" after trimming. With nothing checked the result is an empty string.
     * showSubOptions later splits this same format.
     */
    private String getSelectedSubOptions() {
        //从 flGoodsSubItem 中获取信息
        int childCount = flGoodsSubItem.getChildCount();
        StringBuilder selectedSubOptions = new StringBuilder();
        for (int i = 0; i < childCount; ++i) {
            CheckBox word = (CheckBox) flGoodsSubItem.getChildAt(i);
            if (word.isChecked()) {
                selectedSubOptions.append(word.getText());
                selectedSubOptions.append(",");
            }
        }
        //删除最后的 ","
        if (selectedSubOptions.length() > 1) {
            selectedSubOptions.deleteCharAt(selectedSubOptions.length() - 1);
        }
        return selectedSubOptions.toString();
    }


    /**
     * Shared by category tags and remark tags. Their look follows setSelected, through the colour
     * state list and the background resource.
     */
    private TextView createTagView() {
        TextView tvTag = new TextView(activity);
        tvTag.setTextSize(12f);
        tvTag.setSingleLine();
        tvTag.setGravity(Gravity.CENTER);
        tvTag.setEllipsize(TextUtils.TruncateAt.END);

        tvTag.setBackgroundResource(R.drawable.bg_dispatch_goodes_info_item);

        tvTag.setTextColor(ContextCompat.getColorStateList(AppContext.getContext(), R.color.item_remark_courier_color));
        return tvTag;
    }

    //补充说明部分
    private SupportMaxLineFlowLayout flCommentItem;
    private TextView tvCommentTitle;
    private RelativeLayout rlRemarkContent;
    /**
     * Spacer whose height is cut to 30dp in simple mode, to make up for the hidden remark views.
     */
    private View viewFill;


    //补充说明部分
    private void bindViews(View mInflate) {
        //------------------------绑定补充说明部分-------------------
        etExtraThings = mInflate.findViewById(R.id.et_extra_things);
        ivClearText = mInflate.findViewById(R.id.iv_clear_text);
        tvNumberText = mInflate.findViewById(R.id.tv_number_text);

        // Must exist before loadCourierMsgList runs, because its success handler clears and
        // refills this list.
        courierMsgList = new ArrayList<>();

        //补充信息提示
        flCommentItem = mInflate.findViewById(R.id.fl_comment_item);
        tvCommentTitle = mInflate.findViewById(R.id.tv_comment_title);
        rlRemarkContent = mInflate.findViewById(R.id.rl_remark_content);

        viewFill = mInflate.findViewById(R.id.view_fill);

        //简洁模式下隐藏补充说明部分
        if (simpleMode) {
            // The remark views are only hidden; the listeners and the tag request below still run.
            flCommentItem.setVisibility(View.GONE);
            tvCommentTitle.setVisibility(View.GONE);
            rlRemarkContent.setVisibility(View.GONE);
            viewFill.getLayoutParams().height = DensityUtils.dp2px(30f);
        }

        etExtraThings.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Only a pure insertion or a pure deletion refreshes the tags. A replacement, where
            // before and count are both positive (for example setText over existing text), skips
            // this, so the tag click handler sets the selection itself.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //增加输入文本的时候判读文字是否有相等，相等则选中设置状态
                if ((before == 0 && count > 0) || (before > 0 && count == 0)) {
                    String remarkMsg = etExtraThings.getText().toString();
                    refreshMarkSelection(remarkMsg);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the "n/30" counter and the clear icon in step with the text; the icon is
                // shown only for non-empty text.
                if (s != null) {
                    //设置输入的字段的长度
                    tvNumberText.setText(MessageFormat.format("{0}/30", s.length()));
                    //判断输入内容不为空则显示清空图标
                    if (StringUtils.isNotEmpty(s.toString())) {
                        ivClearText.setVisibility(View.VISIBLE);
                    } else {
                        ivClearText.setVisibility(View.INVISIBLE);
                    }
                } else {
                    ivClearText.setVisibility(View.INVISIBLE);
                }
            }
        });

        // Re-runs the tag matching on the delete key and returns false, so the key event still
        // reaches the field and deletes text.
        etExtraThings.setOnKeyListener((view, i, keyEvent) -> {
            if (i == KeyEvent.KEYCODE_DEL) {
                refreshMarkSelection(etExtraThings.getText().toString());
            }
            return false;
        });

        ivClearText.setOnClickListener((view) -> {
            // Tags are cleared explicitly before the text is emptied.
            clearSelectedMarks();
            // Setting null text fires the watcher, which resets the counter to 0/30 and hides the
            // clear icon.
            etExtraThings.setText(null);
        });

        loadCourierMsgList();

    }

    /**
     * The container is 414dp tall in simple mode and 600dp otherwise, using the simpleMode flag as
     * it stands at that moment.
     */
    @Override
    protected ConstraintLayout.LayoutParams getContainerParams() {
        ConstraintLayout.LayoutParams layoutParams = super.getContainerParams();
        layoutParams.height = DensityUtils.dp2px(simpleMode ? 414f : 600f);
        return layoutParams;
    }

    /**
     * With attachToRoot set to true, inflate returns mContainer itself, so later findViewById
     * calls in initContent search from the container.
     */
    @Override
    protected View createContent(ViewGroup mContainer) {
        return LayoutInflater.from(activity)
                .inflate(R.layout.dialog_fragment_dispatch_goods_and_mark_info, mContainer, true);
    }

    /**
     * "data" may hold null when newInstance was given null; initContent then builds a default
     * bean. "GoodsList" is present only when the dialog was created through newInstanceWithGoods.
     */
    @Override
    protected void initArguments(@NonNull Bundle arguments) {
        goodsData = arguments.getParcelable("data");
        if (arguments.getSerializable("GoodsList") != null) {
            goodsList = ((ArrayList<GoodsBean>) arguments.getSerializable("GoodsList"));
        }
    }

    /**
     * Parses the field with BigDecimal and drops the fraction, so "2.7" gives 2. Empty or
     * unparseable text gives 0 after logging, which the done button then rejects as below
     * minWeight.
     */
    public int getWeight() {
        int weight = 0;
        try {
            String weightStr = etInputWeight.getText().toString();
            weight = new BigDecimal(weightStr).intValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return weight;
    }

    /**
     * Only read when the layout is built, by getContainerParams and bindViews.
     */
    public void setSimpleMode() {
        simpleMode = true;
    }

    @Override
    protected void initContent(View mInflate) {
        // Without an incoming bean there is nothing to restore, so the default bean starts at
        // weight "1" and status 0, and sub-option restoring is turned off.
        if (goodsData == null) {
            needRestoreCheck = false;
            goodsData = new DispatchGoodBean();
            goodsData.setWeight("1");
            goodsData.setStatus(0);
        }

        //补充说明部分初始化
        if (!goodsData.isRemarkCustomized()) {
            //如果这个地址原来有备注信息，就显示原来备注信息,如果没有再填入默认的
            initialMark = StringUtils.isNotEmpty(goodsData.getRemark()) ? goodsData.getRemark() : "到了打电话 ";
        } else if (goodsData.getRemark() != null) {
            // A customized remark is used as stored, even when empty; only a null remark leaves
            // initialMark as the empty string.
            initialMark = goodsData.getRemark();
        }

        tvTitle = mInflate.findViewById(R.id.tv_title);
        // The TextView is red, but the fixed prefix is coloured #333333 explicitly, so only the
        // appended title shows red, at a reduced relative size.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setTextColor(Color.RED);
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder()
                    .append(SpannableUtil.color(Color.parseColor("#333333"), "物品信息"))
                    .append(SpannableUtil.relativeSize(0.7647f, title));
            // The centring span starts at index 4 because the fixed prefix "物品信息" is four characters
            // long, so only the appended title gets the span. If that prefix text changes, this
            // offset must change with it.
            spannableStringBuilder.setSpan(new CustomVerticalCenterSpan(), 4, spannableStringBuilder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvTitle.setText(spannableStringBuilder);
        }

        //重量信息部分初始化
        tvDone = mInflate.findViewById(R.id.tv_done);
        // Stays disabled until fillGoodsItems has built the category tags.
        tvDone.setEnabled(false);
        flGoodsItem = mInflate.findViewById(R.id.fl_goods_item);
        flGoodsSubItem = mInflate.findViewById(R.id.fl_goods_sub_item);
        rlInputGoods = mInflate.findViewById(R.id.rl_input_goods);
        etGoodsName = mInflate.findViewById(R.id.et_goods_name);
        tvInputNo = mInflate.findViewById(R.id.tv_input_no);
        etInputWeight = mInflate.findViewById(R.id.et_input_weight);
        ivWeightIncrease = mInflate.findViewById(R.id.view_weight_adjust_increase);
        ivWeightDecrease = mInflate.findViewById(R.id.view_weight_adjust_decrease);
        ivGoodsPhoto = mInflate.findViewById(R.id.iv_goods_photo);
        tvTakePhoto = mInflate.findViewById(R.id.tv_goods_take_photo);

        tvTakePhoto.setText(SpanUtils.createColoredText("物品拍照（选填）", "（选填）", AppContext.getColor(R.color.color_bebebe)));

        // Tapping this text only shows an explanation dialog; the photo itself is taken by tapping
        // ivGoodsPhoto.
        tvTakePhoto.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                DialogUtils.showTipsDialog(activity, "物品拍照",
                        "当您的物品形状明显不规则时，拍照可以 帮助快递小哥判断使用何种运输工具",
                        "我知道了",
                        null, null);
            }
        });

        ivDelPhoto = mInflate.findViewById(R.id.iv_del_photo);
        tvNotExpress = mInflate.findViewById(R.id.tv_something_not_express);

        // Checks run in this order: a goods name is required, then the weight must be at least
        // minWeight and at most maxWeight. Only after all of them pass is goodsData updated.
        tvDone.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                String goodName = getSelectedGoodsName();
                if (StringUtils.isEmpty(goodName)) {
                    ToastUtil.show("请选择物品信息");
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

                //获取备注信息
                String remarkInfo = null;
                if (etExtraThings.getText() != null) {
                    // Line breaks are stripped from the remark before it is stored.
                    remarkInfo = etExtraThings.getText().toString().replaceAll("\n", "");
                }

                String selectedSubOptions = getSelectedSubOptions();

                //完成
                goodsData.setGoodsName(goodName);
                // Stored in the comma-joined form that showSubOptions splits when the dialog is
                // opened again with this bean.
                goodsData.setSubGoods(selectedSubOptions);
                goodsData.setWeight(String.valueOf(weight));
                goodsData.setRemark(remarkInfo);
                if (dispatchCallback != null) {
                    dispatchCallback.callBack(goodsData);
                }
                // Runs after the callback, so the callback sees goodsData before the dialog is
                // dismissed.
                dismissAllowingStateLoss();
            }
        });

        etInputWeight.clearFocus();

        // Typing 25 with maxWeight 20 sets the text to "20". That fires this watcher again, and
        // the nested call enables both buttons; back in the outer call, increase is then disabled.
        // A value below minWeight only shows a toast and leaves the text unchanged. Empty text
        // changes nothing.
        etInputWeight.addTextChangedListener(
                new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        if (s != null && StringUtils.isNotEmpty(s.toString())) {
                            int weightValue = 0;
                            try {
                                BigDecimal bigDecimal = new BigDecimal(s.toString());
                                weightValue = bigDecimal.intValue();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            //如果输入大于rule限制.禁止输入
                            if (weightValue > maxWeight) {
                                String weightValueStr = String.valueOf(maxWeight);
                                etInputWeight.setText(weightValueStr);
                                etInputWeight.setSelection(weightValueStr.length());
                                ivWeightIncrease.setEnabled(false);
                                ivWeightDecrease.setEnabled(true);
                                ToastUtil.show(MessageFormat.format("重量不超过{0}kg", maxWeight));
                            } else if (weightValue == minWeight) {//限制重量为1不能再减
                                ivWeightIncrease.setEnabled(true);
                                ivWeightDecrease.setEnabled(false);

                            } else if (weightValue < minWeight) {
                                ToastUtil.show(MessageFormat.format("重量最低{0}kg", minWeight));
                                ivWeightIncrease.setEnabled(true);
                                ivWeightDecrease.setEnabled(false);

                            } else {
                                ivWeightIncrease.setEnabled(true);
                                ivWeightDecrease.setEnabled(true);
                            }
                        }
                    }
                }
        );

        // No upper check here: from 20 the text becomes 21, and the watcher clamps it back to
        // maxWeight and shows the toast.
        ivWeightIncrease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int weight = getWeight();
                weight = weight + 1;
                String weightStr = String.valueOf(weight);
                etInputWeight.setText(weightStr);
                etInputWeight.setSelection(weightStr.length());
            }
        });
        // Never goes below 1, so from 1 the text is set to "1" again and the watcher keeps
        // decrease disabled.
        ivWeightDecrease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int weight = getWeight();
                weight = weight - 1;
                weight = weight < 1 ? 1 : weight;

                String weightStr = String.valueOf(weight);
                etInputWeight.setText(weightStr);
                etInputWeight.setSelection(weightStr.length());

            }
        });

        // Shows the typed name length against 8, for example "3/8".
        etGoodsName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int len = s != null ? s.length() : 0;
                tvInputNo.setText(String.format(Locale.CHINA, "%d/8", len));
            }
        });

        // Restores the placeholder and clears the local path, the uploaded URL and the file name
        // together, so no stale picture is sent with the bean.
        ivDelPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivGoodsPhoto.setImageResource(R.drawable.wupin_icon_paizhao);
                goodsData.setPicPath(null);
                goodsData.setPicUrl(null);
                goodsData.setPicName(null);
                ivDelPhoto.setVisibility(View.GONE);
            }
        });

        // The delete icon being visible is used as the sign that a photo exists: if it is, the
        // photo is previewed; otherwise the picker opens.
        ivGoodsPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ivDelPhoto.getVisibility() == View.VISIBLE) {
                    Intent intent = new Intent(activity, PicPreViewActivity.class);
                    intent.putExtra("data", goodsData.getPicPath());
                    startActivity(intent);
                } else {
                    showPhotoDialog();
                }
            }
        });

        // The help page URL carries the account token as a query parameter.
        tvNotExpress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String url = "https://m.parcelhelp.example/help/contraband_new.html?from=android&token=" + Account.getToken();
                WebPageActivity.startWebPage(activity, url);
            }
        });

        // When a preloaded list is present, this fills the tags and may select one before the
        // weight and photo are restored below.
        loadGoodsList();

        // Setting the text fires the weight watcher, which sets the button states; the default "1"
        // disables decrease.
        etInputWeight.setText(goodsData.getWeight());

        // A remote URL takes precedence over a local path. With a URL, the delete icon appears
        // only once the image loads; a local path is shown only if the file still exists.
        try {
            if (StringUtils.isNotEmpty(goodsData.getPicUrl())) {
                ImageLoader2.loadImage(getContext(), goodsData.getPicUrl(), ivGoodsPhoto, new ImageLoadListener() {
                    @Override
                    public void onLoadFailed(Exception exception) {

                    }

                    @Override
                    public void onLoadSuccess(Bitmap bitmap, Object data) {
                        ivGoodsPhoto.setImageBitmap(bitmap);
                        ivDelPhoto.setVisibility(View.VISIBLE);
                    }
                });
            } else if (StringUtils.isNotEmpty(goodsData.getPicPath())) {
                File file = new File(goodsData.getPicPath());
                if (file.exists()) {
                    showPhoto(goodsData.getPicPath());
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs last, so the remark listeners and the tag request start after the goods part is
        // ready.
        bindViews(mInflate);
    }

    private void showPhoto(String filePath) throws FileNotFoundException {
        Bitmap bitmap = loadPhotoBitmap(filePath);
        ivGoodsPhoto.setImageBitmap(bitmap);
        ivDelPhoto.setVisibility(View.VISIBLE);
    }


    /**
     * Builds one tag per category and restores the saved selection through performClick, which
     * also shows sub-options. The first such click uses up needRestoreCheck.
     */
    private void fillGoodsItems(List<GoodsBean> goodsList) {
        boolean isSpecfiedByInitData = false;
        for (final GoodsBean goodsBean : goodsList) {
            final TextView tvTag = createTagView();
            tvTag.setText(goodsBean.getName());
            tvTag.setTag(goodsBean);
            tvTag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The "other" name input is shown or hidden before the repeat-click check, so
                    // tapping the selected tag again still updates its visibility.
                    clearEditFocus();
                    //其他需要输入物品名称
                    if ("other".equals(goodsBean.getType())) {
                        rlInputGoods.setVisibility(View.VISIBLE);
                    } else {
                        rlInputGoods.setVisibility(View.GONE);
                    }
                    //重复点击
                    if (v.isSelected()) {
                        return;
                    } else if (selectedGoodsView != null && selectedGoodsView != tvTag) {
                        selectedGoodsView.setSelected(false);
                    }

                    tvTag.setSelected(true);
                    selectedGoodsView = tvTag;
                    //显示二级物品信息
                    showSubOptions(goodsBean.getData());
                }
            });
            ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ITEM_WIDTH, DensityUtils.dp2px(26f));
            layoutParams.leftMargin = DensityUtils.dp2px(7f);
            layoutParams.rightMargin = DensityUtils.dp2px(7f);
            tvTag.setLayoutParams(layoutParams);
            flGoodsItem.addView(tvTag);

            // A saved name that matches no earlier tag selects the 其他 tag and copies the name into
            // the input. For example, a saved name "Books" not in the list ends with 其他 selected
            // and "Books" typed. A later exact match clicks again and takes over the selection.
            if (TextUtils.equals(goodsBean.getName(), goodsData.getGoodsName())) {
                tvTag.performClick();
                isSpecfiedByInitData = true;
            } else if ("其他".equals(goodsBean.getName()) && StringUtils.isNotEmpty(goodsData.getGoodsName()) && !isSpecfiedByInitData) {
                tvTag.performClick();
                //编辑输入框填充上
                etGoodsName.setText(goodsData.getGoodsName());
            }

            flGoodsItem.relayoutToAlign();
        }
        // Enabled only after all tags exist, so done cannot run before the categories are
        // available.
        tvDone.setEnabled(true);
    }

    //填充补充说明标签
    private void fillCourierMsgTags(List<CourierMessage> data) {
        for (final CourierMessage msg : data) {

            final TextView tvTag = createTagView();

            tvTag.setText(msg.getMessage());
            tvTag.setTag(msg);
            tvTag.setSelected(msg.isSelected());

            int pad = DensityUtils.dp2px(7f);
            tvTag.setPadding(pad, 0, pad, 0);

            tvTag.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    String text = ((TextView) v).getText().toString();

                    // Deselecting first removes each "label " and then any bare label left over,
                    // so every occurrence of the label leaves the remark.
                    if (tvTag.isSelected()) {
                        tvTag.setSelected(false);
                        String oldText = etExtraThings.getText().toString();
                        etExtraThings.setText(oldText.replace(text + SPACE, "").replace(text, ""));
                        //文字变化后焦点可能在中间位置，手动将游标放在最后
                        etExtraThings.setSelection(etExtraThings.getText().length());
                    } else {
                        String oldText = etExtraThings.getText().toString();
                        //加一个提示用户的
                        if (oldText.length() > 30) {
                            Animation animation = AnimationUtils.loadAnimation(ExpressApplication.getAppContext(), R.anim.shake);
                            tvNumberText.startAnimation(animation);
                            return;
                        }
                        String newText = oldText + text;

                        if (newText.length() > 30) {
                            Animation animation = AnimationUtils.loadAnimation(ExpressApplication.getAppContext(), R.anim.shake);
                            tvNumberText.startAnimation(animation);
                            return;

                        }

                        // The trailing space is added only if it still fits: 25 existing
                        // characters plus a 5-character label makes 30, so with the space it would
                        // be 31, and the label is appended without it.
                        String textWithSpace = newText + SPACE;
                        newText = textWithSpace.length() > 30 ? newText : textWithSpace;

                        tvTag.setSelected(true);
                        etExtraThings.setText(newText);
                        etExtraThings.setSelection(etExtraThings.getText().length());
                    }
                }
            });

            // Remark tags size to their text, unlike category tags, which use ITEM_WIDTH.
            ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(26f));
            layoutParams.leftMargin = DensityUtils.dp2px(10f);
            layoutParams.rightMargin = DensityUtils.dp2px(10f);

            tvTag.setLayoutParams(layoutParams);

            flCommentItem.addView(tvTag);
        }
    }


    /**
     * 根据备注内容刷新标签的选中状态
     */
    private void refreshMarkSelection(String remarkMsg) {
        //如果remarkMsg为null就直接退出
        if (remarkMsg == null || flCommentItem == null) {
            return;
        }

        // Returns early before bindViews has run or before any tags exist. Otherwise each tag is
        // selected only if the remark contains its label followed by a space, for example "到了打电话 "
        // selects the tag "到了打电话", while that label at the very end without a space does not.
        int childCount = flCommentItem.getChildCount();
        if (childCount <= 0) {
            return;
        }

        for (int i = 0; i < childCount; ++i) {
            View itemView = flCommentItem.getChildAt(i);
            if (itemView instanceof TextView) {
                String itemTxt = ((TextView) itemView).getText().toString();
                if (remarkMsg.contains(itemTxt + SPACE)) {
                    itemView.setSelected(true);
                } else {
                    itemView.setSelected(false);
                }
            } else {
                itemView.setSelected(false);
            }
        }
    }

    /**
     * Unselects every remark tag without touching the text; the clear icon calls this before
     * emptying the field.
     */
    private void clearSelectedMarks() {
        if (flCommentItem == null) {
            return;
        }

        int childCount = flCommentItem.getChildCount();
        if (childCount <= 0) {
            return;
        }
        for (int i = 0; i < childCount; ++i) {
            View child = flCommentItem.getChildAt(i);
            child.setSelected(false);
        }
    }

    /**
     * Passing a non-empty list lets loadGoodsList build the tags without a request; the list goes
     * into the arguments as a Serializable.
     */
    public static DispatchGoodsAndMarkInfoDialog newInstanceWithGoods(DispatchGoodBean bean, ArrayList<GoodsBean> goodsList) {
        Bundle args = new Bundle();
        //序列化
        args.putParcelable("data", bean);
        args.putSerializable("GoodsList", goodsList);
        DispatchGoodsAndMarkInfoDialog fragment = new DispatchGoodsAndMarkInfoDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A new helper is created on each attach and bound to the host activity, which showPhotoDialog
     * needs for uploads.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        uploadPicHelper = new UploadPicHelper();
        uploadPicHelper.bindActivity(requireActivity());
    }

    /**
     * Invoked only from the done button, after validation, with the updated goodsData.
     */
    public void setDispatchCallback(ResultCallback2<DispatchGoodBean> dispatchCallback) {
        this.dispatchCallback = dispatchCallback;
    }

    public void setGoodsListCallback(ResultCallback2<List<GoodsBean>> goodsListCallback) {
        this.goodsListCallback = goodsListCallback;
    }

    /**
     * Read in initContent; it is shown only when non-empty.
     */
    public void setTitle(CharSequence title) {
        this.title = title;
    }
}
