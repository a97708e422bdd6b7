/*
 * Shows a goods-info form where the user picks one of two goods types, sets a weight in 0.5 kg
 * steps, optionally enters package dimensions and special tags, and attaches a photo. On confirm,
 * the validated values are written into a GlobalGoodBean and passed to the result callback. The
 * bean comes in through newInstance's "data" argument, and initViews restores the earlier choice
 * from it. The chosen type lives as the tag of selectedGoodsView, and getSelectedGoods,
 * getMaxWeight, getOverweightMessage and the confirm handler all read it from there. Text watchers
 * on the weight and dimension inputs clamp the weight and refresh the volume estimate while the
 * user types. Type 2 shows the volume and tag sections; type 1 hides them and caps the weight at
 * 2.5 kg instead of 300 kg.
 */
package com.Dornemex.Express.module.globalsents.dialog;

import android.content.Context;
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
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.BaseTitleFragment;
import com.Dornemex.Express.callback.Callback;
import com.Dornemex.Express.callback.DebouncedClickListener;
import com.Dornemex.Express.module.address.AddressBitmapUtils;
import com.Dornemex.Express.module.dialog.ConfirmDialog;
import com.Dornemex.Express.module.dialog.DialogUtils;
import com.Dornemex.Express.module.dialog.PhotoPickDialog;
import com.Dornemex.Express.module.dispatch.PicPreViewActivity;
import com.Dornemex.Express.module.globalsents.model.GlobalGoodBean;
import com.Dornemex.Express.module.globalsents.model.GoodsType;
import com.Dornemex.Express.module.web.WebPageActivity;
import com.eltara.util.AppContext;
import com.eltara.util.phone.CallUtils;
import com.eltara.image.BitmapUtils;
import com.eltara.util.keyboard.KeyboardHeightWatcher;
import com.eltara.util.number.NumberUtils;
import com.eltara.util.screen.DensityUtils;
import com.eltara.d.span.HighlightUtils;
import com.eltara.text.StringUtils;
import com.eltara.widgets.toast.ToastUtil;
import com.eltara.widgets.flowlayout.SupportMaxLineFlowLayout;
import com.eltara.widgets.scrollview.FlexibleScrollView;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class GoodsInfoFragment extends BaseTitleFragment {

    /**
     * Stores the bean under the "data" key, which initViews reads back. A null bean is allowed;
     * initViews replaces it with a default bean.
     */
    public static GoodsInfoFragment newInstance(GlobalGoodBean globalGoodBean){
        Bundle args = new Bundle();
        args.putParcelable("data", globalGoodBean);
        GoodsInfoFragment fragment = new GoodsInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 记录用户选择的物品信息，确认的时候通过callback回调
     */
    private GlobalGoodBean goodsBean;

    /**
     * 物品类型 和 特殊物品标签集合
     */
    private SupportMaxLineFlowLayout goodsItemsLayout, specialGoodsLayout;
    /**
     * 特殊物品标签的提示和标题
     */
    private TextView specialTipsView, packageSpecialView;


    /**
     * 所有物品重量的输入布局
     */
    private EditText weightInput;
    /**
     * The decrease button is disabled at or below 0.5 kg. The increase button keeps working at the
     * maximum and only swaps its icon, because updateWeightInput changes the image and not the
     * enabled state.
     */
    private ImageView weightIncreaseView, weightDecreaseView;
    /**
     * Whether the delete button is visible doubles as the "a photo is shown" flag. onErrorRetry
     * checks it to choose between previewing the photo and picking a new one.
     */
    private ImageView goodsPhotoView, deletePhotoView;

    /**
     * 包裹类物品中，物品重量和体积布局父容器
     */
    private RelativeLayout predictWeightLayout;

    /**
     * 包裹类物品中体积相关的UI
     */
    private RelativeLayout volumeContainer;
    /**
     * The three dimensions are read as integers through parseEditableInt. Only their product
     * matters, divided by 5000 in calculateVolume.
     */
    private EditText lengthInput, widthInput, heightInput;
    private TextView estimateVolumeView, volumeTipsView;
    /**
     * Shown only while the computed volume is above zero; updateVolume switches it on and off.
     */
    private TextView clearVolumeView;
    /**
     * 标记对应的布局滚动的时候tips跟随滚动的scrollview
     */
    private FlexibleScrollView contentScrollView;

    /**
     * 用户选中的物品信息 这里为了统一处理未选中态和选中态
     * 这里统一用TextView来处理
     */
    private TextView selectedGoodsView;

    @Override
    public int getContentLayoutId() {
        return R.layout.dialog_fragment_globalsents_goods_info;
    }

    @Override
    public String getTitleText() {
        return "";
    }

    /**
     * Must be set before the user confirms. If it is null, the confirm handler still fills the
     * bean and closes the page, but no one receives the result.
     */
    private Callback<GlobalGoodBean> resultCallback;

    public void setResultCallback(Callback<GlobalGoodBean> resultCallback) {
        this.resultCallback = resultCallback;
    }

    /**
     * Listeners are attached before initGoodsTypes, so the automatic performClick on the saved
     * type runs onGoodsItemClick, which resets the weight to 0.5. The restore block after it then
     * writes the saved weight back.
     */
    @Override
    protected void initViews(View content) {
        if(getArguments() != null){
            goodsBean = getArguments().getParcelable("data");
        }

        //防止没有传数据
        if(goodsBean == null){
            // A new bean starts at 0.5 kg, the lowest weight the confirm check accepts.
            goodsBean = new GlobalGoodBean();
            goodsBean.setWeight(0.5);
            goodsBean.setGoodsName("");
        }

        TextView confirmView = content.findViewById(R.id.tv_operation_sure);
        goodsItemsLayout = content.findViewById(R.id.fl_goods_item);
        specialGoodsLayout = content.findViewById(R.id.fl_special_goods_item);
        packageSpecialView = content.findViewById(R.id.tv_package_special);
        specialTipsView = content.findViewById(R.id.tv_special_tips);

        weightInput = content.findViewById(R.id.et_input_weight);
        weightIncreaseView = content.findViewById(R.id.view_weight_adjust_increase);
        weightDecreaseView = content.findViewById(R.id.view_weight_adjust_decrease);

        goodsPhotoView = content.findViewById(R.id.iv_goods_photo);
        TextView takePhotoView = content.findViewById(R.id.tv_goods_take_photo);
        takePhotoView.setText(HighlightUtils.highlightText("",
                "",
                AppContext.getColor(R.color.color_bebebe)));

        takePhotoView.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                DialogUtils.showDialog(activity, "",  "照片帮助快递小哥判断物品的大小形状以及选择合适的运输工具，不会进行其他用途", "",(String)null, null);
            }
        });
        deletePhotoView = content.findViewById(R.id.iv_del_photo);
        TextView notExpressView = content.findViewById(R.id.tv_something_not_express);
        predictWeightLayout = content.findViewById(R.id.rl_predict_weight);
        volumeContainer = content.findViewById(R.id.rl_volume_container);
        estimateVolumeView = content.findViewById(R.id.tv_estimate_volume);
        contentScrollView = content.findViewById(R.id.fsv_content);
        volumeTipsView = content.findViewById(R.id.tv_volume_tips);
        clearVolumeView = content.findViewById(R.id.tv_clear_volume);

        //体积输入布局相关
        volumeContainer.setVisibility(View.GONE);
        lengthInput = volumeContainer.findViewById(R.id.et_length);
        widthInput = volumeContainer.findViewById(R.id.et_width);
        heightInput = volumeContainer.findViewById(R.id.et_heighth);
        // Each of the three dimension watchers recomputes the estimate on every edit, so the
        // display follows partial input as it is typed.
        heightInput.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable editable) {
                if(editable == null){
                    return;
                }
                updateVolume();
            }
        });
        lengthInput.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable editable) {
                if(editable == null){
                    return;
                }
                updateVolume();
            }
        });
        widthInput.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable editable) {
                if(editable == null){
                    return;
                }
                updateVolume();
            }
        });

        //获得焦点时把体积提示滚动到顶部
        widthInput.setOnFocusChangeListener((v, hasFocus) -> {
            onWidthFocusChanged(v, hasFocus);
        });
        lengthInput.setOnFocusChangeListener((v, hasFocus) -> {
            onLengthFocusChanged(v, hasFocus);
        });
        heightInput.setOnFocusChangeListener((v, hasFocus) -> {
            onHeightFocusChanged(v, hasFocus);
        });
        // Setting each field to null fires the dimension watchers, which drop the estimate to 0
        // and hide this button. The explicit "0" afterwards sets the display directly.
        clearVolumeView.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                lengthInput.setText(null);
                heightInput.setText(null);
                widthInput.setText(null);
                estimateVolumeView.setText(createSizedText("0"));
            }
        });

        // Checks run in a fixed order: type, then weight, then dimensions. The first failing check
        // shows a message and returns before anything is written to goodsBean.
        confirmView.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {

                //检测点击确定时数据是否合法
                //1、选择了物品类型
                GoodsType selectedGoods = getSelectedGoods();
                if(selectedGoods == null){
                    ToastUtil.show("");
                    return;
                }

                //2、检测物品重量  不小于0.5公斤、最大重量不能大于300公斤
                double currentWeight = currentWeight();
                if(currentWeight < 0.5){
                    ToastUtil.show("重量最低0.5公斤");
                    return;
                } else if(currentWeight > getMaxWeight()){
                    ToastUtil.show(getOverweightMessage());
                    return;
                }

                //3、当前选择的是包裹类物品
                // 3.1包裹类物品体积是否合法
                if(selectedGoods.getType() == 1){
                    //文件 默认最大值是2.5公斤
                    goodsBean.setWidth(0);
                    goodsBean.setHeight(0);
                    goodsBean.setLength(0);
                    goodsBean.setVolumeWeight(0.0);
                }else {
                    // Each side must be positive. Only the first missing side is reported, in the
                    // order length, width, height.
                    int length = parseEditableInt(lengthInput.getText());
                    if(length <= 0){
                        ToastUtil.show("请输入包裹的长度");
                        return;
                    }
                    int width = parseEditableInt(widthInput.getText());
                    if(width <= 0){
                        ToastUtil.show("请输入包裹的宽度");
                        return;
                    }
                    int heighth = parseEditableInt(heightInput.getText());
                    if(heighth <= 0){
                        ToastUtil.show("请输入包裹的高度");
                        return;
                    }
                    //3.2、校验通过，在保存包裹每条边长度的基础上，记录计算到的体积
                    double volume = roundWeight(calculateVolume());
                    // Over 300, the dialog offers a phone call and the confirm is abandoned with
                    // the bean unchanged.
                    if(volume > 300.0){
                        DialogUtils.showDialog(activity, "", "暂时只支持300公斤以下的物品价格预测，如需寄300公斤以上，请按300公斤下单，并在顾问联系时沟通", "","", new ConfirmDialog.ConfirmListener() {
                            @Override
                            public void onConfirm() {
                                CallUtils.call(activity, "");
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
                        return;
                    }
                    goodsBean.setWidth(width);
                    goodsBean.setHeight(heighth);
                    goodsBean.setLength(length);
                    // The inputs have not changed since the check above, so this recomputation
                    // gives the same value as volume.
                    goodsBean.setVolumeWeight(roundWeight(calculateVolume()));
                }


                //记录用户选择的体积和重量
                goodsBean.setChargeWeight(Math.max(currentWeight, goodsBean.getVolumeWeight()));
                goodsBean.setGoodsName(selectedGoods.getName());
                goodsBean.setSpecialTags(getSelectedTagsText());
                goodsBean.setWeight(currentWeight);

                //回调数据出去
                if(resultCallback != null){
                    // The callback runs before closePage, so the receiver gets the result while
                    // this page is still attached.
                    resultCallback.callBack(goodsBean);
                }
                //关闭页面
                closePage();
            }
        });


        weightInput.clearFocus();
        // Empty text is skipped so the user can clear the field while typing. updateWeightInput
        // may call setText, which runs this watcher once more.
        weightInput.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable editable) {
                if(editable == null){
                    return;
                }
                String weightText = editable.toString();
                //校验重量是否在限定范围之内
                boolean hasText = StringUtils.isNotEmpty(weightText);
                if(hasText){
                    updateWeightInput(editable.toString());
                }
            }
        });

        weightIncreaseView.setOnClickListener(v -> {
            increaseWeight(v);
        });
        weightDecreaseView.setOnClickListener(v -> {
            decreaseWeight(v);
        });
        deletePhotoView.setOnClickListener(v -> {
            deletePhoto(v);
        });
        goodsPhotoView.setOnClickListener(v -> {
            onErrorRetry(v);
        });
        notExpressView.setOnClickListener(v -> {
            onEmptyRetry(v);
        });


        // Builds the type chips. A chip whose name matches the saved goods name is selected during
        // this call.
        initGoodsTypes();

        /*
         * 初始化已选物品类型、包裹类体积预测
         * */
        try {

            // Runs after initGoodsTypes, so it overrides the 0.5 kg reset done by the automatic
            // type selection.
            weightInput.setText(goodsBean.getWeight());

            // Dimensions are restored only when all three are positive; otherwise the estimate
            // shows "0".
            if(goodsBean.getWidth() > 0
                    && goodsBean.getHeight() > 0
                    && goodsBean.getLength() > 0 ){
                lengthInput.setText(String.valueOf(goodsBean.getLength()));
                widthInput.setText(String.valueOf(goodsBean.getWidth()));
                heightInput.setText(String.valueOf(goodsBean.getHeight()));
                updateVolume();
            }else {
                estimateVolumeView.setText(createSizedText("0"));
            }

            if(StringUtils.isNotEmpty(goodsBean.getPicPath())){
                File file = new File(goodsBean.getPicPath());
                // The photo is shown only if its file still exists. The stored path in the bean is
                // left as it is either way.
                if(file.exists()) {
                    showPhoto(goodsBean.getPicPath());
                }
            }

        }catch (Exception e){
            e.printStackTrace();
        }


        //键盘弹出和收起的时候改变确定按钮的显示和隐藏
        KeyboardHeightWatcher.attach(activity, new KeyboardHeightWatcher.KeyboardListener() {
            @Override
            public void onKeyboardShown(int keyboardHeight) {
                confirmView.setVisibility(View.GONE);
            }

            @Override
            public void onKeyboardHidden(int keyboardHeight) {
                // The 500 ms delay keeps the button hidden until the keyboard has finished
                // closing.
                confirmView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        confirmView.setVisibility(View.VISIBLE);
                    }
                }, 500);
            }
        });

    }

    private void onHeightFocusChanged(View v, boolean hasFocus) {
        if(hasFocus) {
            // scrollTo takes an absolute offset, and getTop is measured relative to the tips
            // view's parent.
            contentScrollView.scrollTo(0, volumeTipsView.getTop());
        }
    }

    private void onLengthFocusChanged(View v, boolean hasFocus) {
        if(hasFocus) {
            contentScrollView.scrollTo(0, volumeTipsView.getTop());
        }
    }

    private void onWidthFocusChanged(View v, boolean hasFocus) {
        if(hasFocus) {
            contentScrollView.scrollTo(0, volumeTipsView.getTop());
        }
    }

    /**
     * 增加重量
     */
    private void increaseWeight(View v) {

        //一般正常情况增加一个单位的重量，达到300公斤时提示
        double weight = currentWeight();

        // At 300 kg or more, the dialog is shown and the field is pinned to 300 whatever the type.
        // For type 1 the weight watcher then clamps it down to 2.5.
        if(weight >= 300){
            DialogUtils.showDialog(activity, "", "暂时只支持300公斤以下的物品价格预测，如需寄300公斤以上，请按300公斤下单，并在顾问联系时沟通", "","", new ConfirmDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    CallUtils.call(activity, "");
                }

                @Override
                public void onCancel() {
                }
            });
            weightInput.setText(String.valueOf(300));
            return;
        }

        // Steps up to the next multiple of 0.5 strictly above the current value: 1.2 → floor(3.4)
        // × 0.5 = 1.5, and 1.5 → floor(4) × 0.5 = 2.0. For type 1, going from 2.5 to 3.0 is pulled
        // back to 2.5 by updateWeightInput, which also shows the overweight toast.
        double result = Math.floor(weight / 0.5 + 1) * 0.5;
        weightInput.setText(String.valueOf(result));
    }

    /**
     * 减少重量
     */
    private void decreaseWeight(View v) {
        //减去一个单位，得到  整数*0.5
        double dValue = Math.ceil(currentWeight() / 0.5 -1)  * 0.5;

        //检测最小重量0.5
        dValue =  dValue < 0.5 ? 0.5 : dValue;
        // The previous step is the next multiple of 0.5 strictly below, clamped to 0.5: 1.2 →
        // ceil(1.4) × 0.5 = 1.0, 1.5 → ceil(2) × 0.5 = 1.0, 0.7 → 0.5.
        weightInput.setText(String.valueOf(dValue));
    }

    /**
     * 删除照片
     */
    private void deletePhoto(View v) {
        goodsPhotoView.setImageResource(R.drawable.wupin_icon_paizhao);
        goodsBean.setPicPath(null);
        goodsBean.setPicName(null);
        // Hiding the delete button makes the next tap on the photo open the picker instead of the
        // preview.
        deletePhotoView.setVisibility(View.GONE);
    }

    /**
     * 查看或选择照片
     */
    private void onErrorRetry(View v) {

        // The visible delete button stands for "a photo is present"; see showPhoto and
        // deletePhoto.
        if(deletePhotoView.getVisibility() == View.VISIBLE){
            //查看照片
            Intent intent = new Intent(activity, PicPreViewActivity.class);
            // The preview activity receives the file path under "data".
            intent.putExtra("data", goodsBean.getPicPath());
            startActivity(intent);
        }else {
            //选择照片
            showPhotoPicker();
        }
    }

    /**
     * 打开禁寄物品协议页面
     */
    private void onEmptyRetry(View v) {
        // Opens a fixed page; no state from this fragment is passed along.
        WebPageActivity.start(activity, "https://m.express-app.example/app/frame/gloContrabandProtocol.jsp");

    }

    /**
     * 以20sp显示传入的数字
     * @param editable
     */
    private SpannableStringBuilder createSizedText(String editable) {
        // Both spans cover the whole string, and the true flag makes 20 a dip size. For "1.5",
        // both spans cover characters 0 to 3.
        SpannableStringBuilder sb = new SpannableStringBuilder(editable+"");
        AbsoluteSizeSpan span = new AbsoluteSizeSpan(20, true);
        sb.setSpan(span, 0, editable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.setSpan(new ForegroundColorSpan(AppContext.getColor(R.color.black_333)), 0, editable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sb;
    }

    /**
     * With no type selected, the limit falls back to 300.
     */
    private double getMaxWeight(){
        GoodsType selectedGoodsData = getSelectedGoods();
        if(selectedGoodsData == null){
            return 300.0;
        }

        //使用选中的物品类型判断
        if(selectedGoodsData.getType() == 1){
            //文件 默认最大值是2.5公斤
            return 2.5;
        }else {
            return 300.0;
        }
    }

    /**
     * Follows the same branches as getMaxWeight, so the toast text matches the limit that was
     * applied.
     */
    private String getOverweightMessage(){
        GoodsType selectedGoodsData = getSelectedGoods();
        if(selectedGoodsData == null){
            return "包裹重量不超过300公斤";
        }

        if(selectedGoodsData.getType() == 1){
            //文件 默认最大值是2.5公斤
            return "文件重量不超过2.5公斤";
        }else {
            return "";
        }
    }

    /**
     * 校验输入的重量：超过最大值时输入框改为最大值，并更新加减按钮的状态
     *
     * @param weightText
     */
    private void updateWeightInput(String weightText) {

        // Stays 0 when parsing fails (for example, "."), which leads into the below-minimum
        // branch.
        float weight = 0.0f;
        try {
            weight = new BigDecimal(weightText).floatValue();
        }catch (Exception e){
            e.printStackTrace();;
        }

        double maxWeight = getMaxWeight();
        // setText runs the watcher again with the maximum. On that pass the weight equals the
        // maximum and is no longer greater, so this branch does not repeat. The cursor is then
        // moved to the end of the text.
        if (weight > maxWeight) {
            String maxWeightText = String.valueOf(maxWeight);
            weightInput.setText(maxWeightText);
            weightInput.setSelection(maxWeightText.length());
            weightDecreaseView.setEnabled(true);
            ToastUtil.show(getOverweightMessage());
        } else {
            //正常值的话先判断 是不是正好最小值0.5
            if (weight == 0.5f) {
                weightDecreaseView.setEnabled(false);
            } else {
                if (weight < 0.5f) {
                    ToastUtil.show("重量最低0.5公斤");
                    weightDecreaseView.setEnabled(false);
                    //这里不改输入框的值
                } else {
                    weightDecreaseView.setEnabled(true);
                }
            }
        }

        // Only the icon changes at the maximum; increaseWeight still handles a click there.
        if(weight >= maxWeight){
            weightIncreaseView.setImageResource(R.drawable.list_tianjia_c);
        }else {
            weightIncreaseView.setImageResource(R.drawable.list_tianjia_p);
        }

    }


    /**
     * The tag is the GoodsType set in showGoodsItems; a missing view or a tag of another kind
     * returns null.
     */
    private GoodsType getSelectedGoods(){
        if(selectedGoodsView == null){
            return null;
        }
        if(selectedGoodsView.getTag()  instanceof GoodsType){
            return (GoodsType) selectedGoodsView.getTag();
        }
        return null;
    }

    private void showPhotoPicker() {
        PhotoPickDialog dialog =  new PhotoPickDialog();
        dialog.setCallback(path -> {
            onPhotoPicked(path);
        });
        // The child fragment manager ties the picker's lifetime to this fragment.
        dialog.show(getChildFragmentManager(), PhotoPickDialog.class.getSimpleName());
    }

    private void onPhotoPicked(String path) {

        // A null path means nothing was picked, and the bean is left unchanged.
        if(path != null){
            File sourceFile = new File(path);
            goodsBean.setPicPath(sourceFile.getPath());
            // The picture name is made from the current time in milliseconds plus ".jpg".
            goodsBean.setPicName(System.currentTimeMillis()+".jpg");
            // The path is stored before decoding. If showing the photo fails, the bean keeps the
            // path, but the delete button stays hidden, so the next tap opens the picker again.
            try {
                showPhoto(path);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    private void showPhoto(String path) {
        Bitmap destBitmap = loadBitmap(path);
        goodsPhotoView.setImageBitmap(destBitmap);
        deletePhotoView.setVisibility(View.VISIBLE);
    }

    //加载的时候要注意图像文件方向矫正
    private Bitmap loadBitmap(String filePath) {
        // The screen height is the size limit for the sampled decode. The decoded bitmap is then
        // rotated by the degree read from the same file.
        int maxSize = DensityUtils.getScreenHeight(activity);
        Bitmap srcBitmap = AddressBitmapUtils.decodeSampledFile(filePath, maxSize);
        return BitmapUtils.rotateBitmap(BitmapUtils.readPictureDegree(filePath), srcBitmap);
    }

    /**
     * 获取输入框中的重量，保留一位小数
     */
    public double currentWeight() {

        // The value is scaled to one decimal through NumberUtils. Any parse failure, including
        // empty text, gives 0.0.
        double dValue = 0.0;
        try {
            String weightText = weightInput.getText().toString();
            dValue = NumberUtils.scaleDecimal(new BigDecimal(weightText).doubleValue(), 1).doubleValue();
        }catch (Exception e){
            e.printStackTrace();
        }
        return dValue;
    }

    ////===========================初始化物品类型布局========// //////////////////////
    private void initGoodsTypes() {
        // Builds two fixed types. Type 2 is the one that turns on the volume and tag sections in
        // onGoodsItemClick.
        List<GoodsType> list = new ArrayList<>(2);
        GoodsType bean = new GoodsType();
        bean.setName("");
        bean.setDesc("");
        bean.setType(1);
        list.add(bean);

        bean = new GoodsType();
        bean.setName("");
        bean.setDesc("其他有体积的物品");
        bean.setType(2);
        list.add(bean);

        showGoodsItems(list);
    }

    private TextView createGoodsTextView() {
        TextView tv = new TextView(activity);
        tv.setTextSize(12);
        tv.setMaxLines(2);
        tv.setLineSpacing(0, 1.1f);
        tv.setGravity(Gravity.CENTER);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        tv.setBackgroundResource(R.drawable.bg_global_goodes_info_item);
        // The color state list and background follow setSelected, which is how the selected chip
        // is styled.
        tv.setTextColor(ContextCompat.getColorStateList(AppContext.getContext(), R.color.item_global_goods_item_color));
        return tv;
    }

    private void showGoodsItems(List<GoodsType> datas) {
        // Two columns, each with 7 dp margins on both sides, inside 20 dp padding. Example: a 1080
        // px screen at density 3 gives (1080 − 120 − 84) / 2 = 438 px.
        int perWidth = (DensityUtils.getScreenWidth((Context) activity) - DensityUtils.dp2px(20) * 2 - DensityUtils.dp2px(7) * 4) / 2;
        for (GoodsType bean : datas) {
            final TextView tv = createGoodsTextView();
            tv.setText(buildGoodsTitle(bean));
            tv.setTag(bean);
            tv.setOnClickListener(v -> {
                onGoodsItemClick(tv, bean, v);
            });
            ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(perWidth, DensityUtils.dp2px(53));
            lp.leftMargin = DensityUtils.dp2px(7);
            lp.rightMargin = DensityUtils.dp2px(7);
            tv.setLayoutParams(lp);
            goodsItemsLayout.addView(tv);

            //根据已选的物品。自动匹配选中的物品
            if(bean.getName().equals(goodsBean.getGoodsName())){
                tv.performClick();
            }

            goodsItemsLayout.refresh();
        }
    }

    private void onGoodsItemClick(TextView tv, GoodsType bean, View v) {

        // Clicking the already selected chip does nothing, so a selection can't be cleared and the
        // weight isn't reset.
        if (v.isSelected()) {
            return;
        }

        if (selectedGoodsView != null && selectedGoodsView != tv) {
            selectedGoodsView.setSelected(false);
            // Restores the normal title styling on the previously selected chip.
            selectedGoodsView.setText(buildGoodsTitle((GoodsType) selectedGoodsView.getTag()));
        }
        tv.setSelected(true);
        tv.setText(buildSelectedGoodsTitle((GoodsType) v.getTag()));
        selectedGoodsView = tv;

        if(bean.getType() == 2){
            showVolumeSection();
        }else {
            hideVolumeSection();
        }

        // Changing the type resets the weight to 0.5. The weight watcher then re-checks it against
        // the new type's limit.
        weightInput.setText(String.valueOf(0.5));

    }

    /**
     * Only the name gets the dark color and 14 sp; the description keeps the chip's default style.
     */
    private SpannableStringBuilder buildGoodsTitle(GoodsType bean) {
        String selectedText = bean.getName() + "\n" + bean.getDesc();
        SpannableStringBuilder sb = new SpannableStringBuilder(selectedText);
        int start = selectedText.indexOf(bean.getName());
        int end = start + bean.getName().length();
        sb.setSpan(new ForegroundColorSpan(AppContext.getColor(R.color.black_333)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.setSpan(new AbsoluteSizeSpan(14, true), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sb;
    }

    private SpannableStringBuilder buildSelectedGoodsTitle(GoodsType bean) {
        String selectedText = bean.getName() + "\n" + bean.getDesc();
        SpannableStringBuilder sb = new SpannableStringBuilder(selectedText);
        int start = selectedText.indexOf(bean.getName());
        int end = start + bean.getName().length();
        // The whole text turns white, while only the name is enlarged.
        sb.setSpan(new ForegroundColorSpan(AppContext.getColor(R.color.white)), 0, selectedText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.setSpan(new AbsoluteSizeSpan(14, true), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sb;
    }



    private void hideVolumeSection() {
        if (volumeContainer != null) {
            volumeContainer.setVisibility(View.GONE);
        }

        predictWeightLayout.setBackgroundResource(R.drawable.single_radius_4dp);
        specialGoodsLayout.setVisibility(View.GONE);
        packageSpecialView.setVisibility(View.GONE);
        specialTipsView.setVisibility(View.GONE);
    }

    private void showVolumeSection() {

        // The weight block's background switches between a fully rounded shape and one rounded
        // only on top, depending on whether the volume block sits below it.
        predictWeightLayout.setBackgroundResource(R.drawable.top_radius_4dp);
        volumeContainer.setVisibility(View.VISIBLE);

        // The special tags are built only on the first call; later calls keep the chips and their
        // selections.
        initSpecialTags();
        specialGoodsLayout.setVisibility(View.VISIBLE);
        packageSpecialView.setVisibility(View.VISIBLE);
        specialTipsView.setVisibility(View.VISIBLE);

    }

    /**
     * A zero or negative volume shows "0" and hides the clear button; any other value is rounded
     * up to the next 0.5 step before display.
     */
    private void updateVolume(){
        double dVolume = calculateVolume();
        if(dVolume <= 0){
            estimateVolumeView.setText(createSizedText("0"));
            clearVolumeView.setVisibility(View.GONE);
            return;
        }

        clearVolumeView.setVisibility(View.VISIBLE);
        dVolume = roundWeight(dVolume);
        estimateVolumeView.setText(createSizedText(String.valueOf(dVolume)));
    }

    private double calculateVolume(){
        int length = parseEditableInt(lengthInput.getText());
        int width = parseEditableInt(widthInput.getText());
        int heighth = parseEditableInt(heightInput.getText());
        // The integer product is divided as a float: 30 × 20 × 10 = 6000, and 6000 / 5000 = 1.2.
        float volume = (float) (length * width * heighth) / 5000;
        return volume;
    }

    /**
     * 正好是0.5kg整数倍的正数原样返回，否则向上取到下一个0.5kg的整数倍
     */
    private double roundWeight(double dValue) {
        // Positive exact multiples stay as they are: 1.0 → 1.0. Any other value goes to the next
        // multiple above: 1.2 → 1.5. Zero becomes 0.5.
        if(dValue > 0 && dValue % 0.5 == 0){
            return dValue;
        }

        double value = Math.floor(dValue / 0.5 + 1) * 0.5;
        return value;
    }

    private int parseEditableInt(Editable editable) {
        return NumberUtils.parseInt(editable);
    }

    //================================物品标签===================================///
    private void initSpecialTags() {
        // Four fixed tag entries, which showSpecialTags lays out in four columns.
        List<String> tags = new ArrayList<>(4);
        tags.add("");
        tags.add("");
        tags.add("");
        tags.add("");
        showSpecialTags(tags);
    }

    private void showSpecialTags(List<String> datas) {
        // Chips are built once. Later calls only refresh, so the current selections survive hiding
        // and showing the section.
        if (specialGoodsLayout.getChildCount() > 0) {
            specialGoodsLayout.refresh();
            return;
        }
        String oldSelectedText =goodsBean.getSpecialTags();
        // Four columns with 7 dp margins on both sides: on a 1080 px screen at density 3, (1080 −
        // 120 − 168) / 4 = 198 px.
        int perWidth = (DensityUtils.getScreenWidth((Context) activity) - DensityUtils.dp2px(20) * 2 - DensityUtils.dp2px(7) * 8) / 4;
        for (String data : datas) {
            final TextView tv = createTagTextView();
            tv.setText(data);
            ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(perWidth, DensityUtils.dp2px(30));
            lp.leftMargin = DensityUtils.dp2px(7);
            lp.rightMargin = DensityUtils.dp2px(7);
            tv.setLayoutParams(lp);
            specialGoodsLayout.addView(tv);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each chip toggles on its own, so any number of tags can be selected.
                    tv.setSelected(!tv.isSelected());
                }
            });
            // Pre-selection uses a substring match against the saved "/"-joined tag string.
            tv.setSelected(oldSelectedText != null && oldSelectedText.contains(tv.getText()));
        }
        specialGoodsLayout.refresh();
    }

    private TextView createTagTextView() {
        TextView tv = new TextView(activity);
        tv.setTextSize(12);
        tv.setSingleLine(true);
        tv.setGravity(Gravity.CENTER);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        tv.setBackgroundResource(R.drawable.bg_global_goodes_info_item);
        tv.setTextColor(ContextCompat.getColorStateList(AppContext.getContext(), R.color.item_global_goods_item_color));
        return tv;
    }

    /**
     * Collects the text of each selected chip, in layout order, joined with "/".
     */
    private String getSelectedTagsText() {
        int count = specialGoodsLayout.getChildCount();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++) {
            View v = specialGoodsLayout.getChildAt(i);
            if (v instanceof TextView && v.isSelected()) {
                sb.append(((TextView) v).getText()).append("/");
            }
        }
        // Removes the trailing slash: "A/B/" becomes "A/B". With nothing selected, the result is
        // empty.
        if(sb.length() > 1){
            sb.deleteCharAt(sb.length()-1);
        }
        return sb.toString();
    }

}
