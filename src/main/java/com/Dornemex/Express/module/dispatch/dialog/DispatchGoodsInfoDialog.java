/*
 * Dialog fragment that collects the goods details for a delivery order: a goods type loaded from a
 * list, optional sub-item checkboxes, a whole-kilogram weight with a stepper, an optional photo,
 * and optional insurance with a declared value and a computed fee. Values arrive as arguments, are
 * copied into fields by parseArguments, and initContent wires every view, prefills them from the
 * goods bean and starts the asynchronous type load. Listeners edit the shared goods bean in place,
 * and selectedGoodsView and firstLoad track the type selection and one-time restore. The done
 * button validates everything, writes the results back into goods, hands goods to the callback and
 * dismisses.
 */
package com.Dornemex.Express.module.dispatch.dialog;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.ContainerDialogFragment;
import com.Dornemex.Express.callback.Callback;
import com.Dornemex.Express.callback.DebouncedClickListener;
import com.Dornemex.Express.module.dialog.DialogUtils;
import com.Dornemex.Express.module.dialog.PhotoPickDialog;
import com.Dornemex.Express.module.dispatch.PicPreViewActivity;
import com.Dornemex.Express.module.dispatch.model.DispatchGoodBean;
import com.Dornemex.Express.module.dispatch.model.GoodsListLoader;
import com.Dornemex.Express.module.web.ValisProtocolWeb;
import com.Dornemex.Express.module.web.WebPageActivity;
import com.Dornemex.Express.pojo.GoodsBean;
import com.eltara.image.BitmapUtils;
import com.eltara.text.StringUtils;
import com.eltara.d.span.HighlightUtils;
import com.eltara.util.AppContext;
import com.eltara.util.screen.DensityUtils;
import com.eltara.widgets.DJEditText;
import com.eltara.widgets.toast.ToastUtil;
import com.eltara.widgets.flowlayout.FlowLayout;
import com.eltara.widgets.flowlayout.SupportMaxLineFlowLayout;
import com.eltara.widgets.search.SearchInputDebouncer;

import java.io.File;
import java.io.FileNotFoundException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

// 下单的物品数据设置
public class DispatchGoodsInfoDialog extends ContainerDialogFragment {
    // 限定值

    private static final int TAG_WIDTH = DensityUtils.dp2px(70);//物品条目的宽度
    /**
     * The comparison in calcInsureFee is <=, so a declared value of exactly 1000 is still free,
     * while 1100 pays the normal fee. It only applies when openInsureSwitch is set.
     */
    protected static final int FREE_INSURE_LIMIT = 1000;//开启保价开关时，价值不超过该值的物品免保费
    /**
     * Edited in place and handed to the callback. Several fields carry values other than their
     * names suggest: pictureUrl holds the weight as text, brand holds the photo path, sizeDesc
     * holds a generated file name, count holds the declared insured value (0 when uninsured), and
     * quantity holds the computed fee.
     */
    protected DispatchGoodBean goods;
    private TextView valinsPayView;
    private DJEditText valinsEdit;
    private View valinsSepView;
    protected RadioGroup payModeGroup;
    private CheckBox valinsAgreeCheck;
    private TextView selectedGoodsView;// 选中的物品类型
    private TextView takePhotoView;
    /**
     * Bounds in kilograms, enforced both by the weight text watcher and again when done is
     * pressed.
     */
    private int maxWeight = 20, minWeight = 1;
    private EditText weightEdit;
    private TextView doneView;
    /**
     * Invoked only after every check in the done handler passes. It is held only in this field,
     * not in the arguments bundle.
     */
    private Callback<DispatchGoodBean> callback;
    /**
     * Stays true only when goods came from the arguments. It lets the first showSubItems call
     * restore checkbox states from goodType, after which it is cleared.
     */
    private boolean firstLoad = true;
    private TextView inputCountView;
    private DJEditText goodsNameEdit;
    private RelativeLayout goodsInputLayout, valinsLayout;
    private SupportMaxLineFlowLayout goodsItemLayout; // 物品大条目
    private FlowLayout goodsSubLayout; // 物品小条目
    /**
     * Delays validation and fee preview of the declared value until input settles, driven by the
     * valinsEdit watcher.
     */
    private SearchInputDebouncer searchHelper; // 价格计算辅助
    private ImageView photoView, deletePhotoView, weightIncreaseView, weightDecreaseView;
    private TextView notExpressView; //什么东西不能寄
    /**
     * A value of -1 hides the insure/not-insure radio group in initContent. It is otherwise unused
     * here.
     */
    private double valinsFee;//保价费
    /**
     * Multiplied by the declared value in calcInsureFee, and the product is rounded up to a whole
     * amount.
     */
    private double valinsRate;//保价费率
    /**
     * Floor applied to any computed fee that is not waived by the free tier.
     */
    private int valinsMin;//最低保价
    /**
     * Upper limit on the declared value. Larger input is reset to this value, both in the
     * debounced check and on done.
     */
    private int valinsMax;//最高保价
    /**
     * Only controls whether the insurance block is visible at all.
     */
    private boolean supportValins;
    /**
     * When set, calcInsureFee waives the fee for values up to FREE_INSURE_LIMIT.
     */
    private boolean openInsureSwitch;
    private RadioButton insureBtn, notInsureBtn;//是否保价

    /**
     * Packs every value into the arguments bundle. parseArguments reads them back by the same
     * keys, so a key must change in both places together.
     */
    public static DispatchGoodsInfoDialog newInstance(DispatchGoodBean goods,
                                                      double valinsFee,
                                                      double valinsRate,
                                                      int valinsMin,
                                                      int valinsMax,
                                                      boolean supportValins,
                                                      boolean openInsureSwitch) {
        DispatchGoodsInfoDialog dialog = new DispatchGoodsInfoDialog();
        Bundle args = new Bundle();
        args.putParcelable("data", goods);
        args.putDouble("valinsFee", valinsFee);
        args.putDouble("valinsRate", valinsRate);
        args.putInt("valinsMin", valinsMin);
        args.putInt("valinsMax", valinsMax);
        args.putBoolean("isSupportValins", supportValins);
        args.putBoolean("isOpenInsureSwitch", openInsureSwitch);
        dialog.setArguments(args);
        return dialog;
    }

    public void setCallback(Callback<DispatchGoodBean> callback) {
        this.callback = callback;
    }

    @Override
    protected void parseArguments(Bundle args) {
        // May be null when the caller passed none. initContent then builds a default bean.
        goods = args.getParcelable("data");
        valinsFee = args.getDouble("valinsFee");
        valinsRate = args.getDouble("valinsRate");
        valinsMin = args.getInt("valinsMin");
        valinsMax = args.getInt("valinsMax");
        supportValins = args.getBoolean("isSupportValins");
        openInsureSwitch = args.getBoolean("isOpenInsureSwitch");
    }

    @Override
    protected View createContentView(ViewGroup container) {
        return LayoutInflater.from(activity).inflate(
                R.layout.dialog_fragment_dispatch_goods_info, container, true);
    }

    @Override
    protected ConstraintLayout.LayoutParams getContainerParams() {
        ConstraintLayout.LayoutParams params = super.getContainerParams();
        // Fixes the content height at 445dp, keeping the rest of the base class layout params.
        params.height = DensityUtils.dp2px(445);
        return params;
    }

    @Override
    protected void initContent(View contentView) {
        // New-order defaults: weight "1" stored in pictureUrl is later placed in weightEdit, and
        // count 0 makes the not-insured radio the initial choice. Clearing firstLoad means no
        // sub-item states are restored.
        if (goods == null) {
            firstLoad = false;
            goods = new DispatchGoodBean();
            goods.setPictureUrl("1");
            goods.setCount(0);
        }

        searchHelper = new SearchInputDebouncer();
        // Runs after typing settles. A value above valinsMax is replaced by the max; for example,
        // valinsMax 5000 and input 6000 become "5000". Values under 100 or not a multiple of 100
        // only toast. Otherwise the fee is previewed, so 2000 at rate 0.005 shows 10.
        searchHelper.setListener(new SearchInputDebouncer.InputListener() {
            @Override
            public void onInputChanged(String keyword) {
                // 获取保价
                int inputAmount = getInsureAmount();
                if (inputAmount > valinsMax) {
                    ToastUtil.show(MessageFormat.format("仅支持{0}元以下的物品保价",
                            valinsMax));
                    // Setting the text fires the valinsEdit watcher again, so another debounced
                    // check runs on the max value.
                    valinsEdit.setText(String.valueOf(valinsMax));
                } else if (inputAmount < 100) {
                    ToastUtil.show("");
                } else if (inputAmount % 100 != 0) {
                    ToastUtil.show("请输入100的整数倍");
                } else {
                    int valinsAmount = calcInsureFee(inputAmount);
                    valinsPayView.setText(MessageFormat.format("", valinsAmount));
                    valinsPayView.setVisibility(View.VISIBLE);
                }
            }

        });

        doneView = contentView.findViewById(R.id.tv_done);
        goodsItemLayout = contentView.findViewById(R.id.fl_goods_item);
        goodsSubLayout = contentView.findViewById(R.id.fl_goods_sub_item);
        goodsInputLayout = contentView.findViewById(R.id.rl_input_goods);
        goodsNameEdit = contentView.findViewById(R.id.et_goods_name);
        inputCountView = contentView.findViewById(R.id.tv_input_no);

        weightEdit = contentView.findViewById(R.id.et_input_weight);
        weightIncreaseView = contentView.findViewById(R.id.view_weight_adjust_increase);
        weightDecreaseView = contentView.findViewById(R.id.view_weight_adjust_decrease);
        valinsAgreeCheck = contentView.findViewById(R.id.cb_valins_agree_protocol);
        valinsPayView = contentView.findViewById(R.id.tv_valins_pay);
        valinsEdit = contentView.findViewById(R.id.et_valins);
        valinsSepView = contentView.findViewById(R.id.view_valins_sep);

        photoView = contentView.findViewById(R.id.iv_goods_photo);

        takePhotoView = contentView.findViewById(R.id.tv_goods_take_photo);

        CharSequence goodsPictureWithDesc = HighlightUtils.highlightText("","", AppContext.getColor(R.color.color_bebebe));
        takePhotoView.setText(goodsPictureWithDesc);
        takePhotoView.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                DialogUtils.showTipDialog(activity, "",
                        "当您的物品形状明显不规则时，拍照可以 帮助快递小哥判断使用何种运输工具",
                        "", null, null);
            }
        });

        deletePhotoView = contentView.findViewById(R.id.iv_del_photo);
        notExpressView = contentView.findViewById(R.id.tv_something_not_express);
        valinsLayout = contentView.findViewById(R.id.rl_valins);
        valinsLayout.setVisibility(supportValins ? View.VISIBLE : View.GONE);

        notInsureBtn = contentView.findViewById(R.id.rbtn_bubaojia);
        insureBtn = contentView.findViewById(R.id.rbtn_baojia);
        payModeGroup = contentView.findViewById(R.id.radio_group_pay_mode);
        // -1 marks that no insurance settings were supplied, so the choice is not offered.
        if (valinsFee == -1d) {//后台没有保价设置
            payModeGroup.setVisibility(View.GONE);
        }
        // The selected state mirrors the checked radio for styling and is kept in sync by the
        // listener below.
        insureBtn.setSelected(false);
        notInsureBtn.setSelected(true);
        // Choosing insurance reveals the value, agreement and fee views. Choosing no insurance
        // hides them and clears the typed value, so insuring again starts from empty.
        payModeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rbtn_baojia) {
                    valinsEdit.setVisibility(View.VISIBLE);
                    valinsAgreeCheck.setVisibility(View.VISIBLE);
                    valinsPayView.setVisibility(View.VISIBLE);
                    valinsSepView.setVisibility(View.VISIBLE);

                    insureBtn.setSelected(true);
                    notInsureBtn.setSelected(false);
                } else {
                    valinsEdit.setVisibility(View.GONE);
                    valinsSepView.setVisibility(View.GONE);
                    valinsAgreeCheck.setVisibility(View.GONE);
                    valinsPayView.setVisibility(View.GONE);
                    valinsEdit.setText(null);

                    insureBtn.setSelected(false);
                    notInsureBtn.setSelected(true);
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
                // Empty input hides the fee preview at once and schedules nothing, so no toast
                // appears for a cleared field.
                if (s == null || s.length() <= 0) {
                    valinsPayView.setVisibility(View.INVISIBLE);
                    return;
                }
                // 输入改变后出发计算
                if (searchHelper != null) {
                    // Every edit hands the latest text to the debouncer with a 500 ms delay, and
                    // the debouncer later calls onInputChanged above.
                    searchHelper.scheduleInput(s.toString(), 500);
                }
            }
        });

        // The checks run in this order: type, weight, then insurance. Name, sub-items and weight
        // are written into goods before the insurance checks, so a failed insurance check leaves
        // them updated while the dialog stays open.
        doneView.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                String goodsName = getSelectedGoodsName();
                if (StringUtils.isNullOrEmpty(goodsName)) {
                    ToastUtil.show("");
                    return;
                }
                // getWeight returns 0 for empty or unparsable text, so such input fails this
                // minimum check.
                if (getWeight() < minWeight) {
                    ToastUtil.show(MessageFormat.format("重量最低{0}公斤", minWeight));
                    return;
                }
                if (getWeight() > maxWeight) {
                    ToastUtil.show(MessageFormat.format("重量不超过{0}公斤", maxWeight));
                    return;
                }

                // 获取商品描述
                String checkedSubItems = getSelectedSubItems();
                goods.setGoodName(goodsName);
                goods.setGoodType(checkedSubItems);
                // The weight goes in as text and is read back into weightEdit the next time the
                // dialog opens with this bean.
                goods.setPictureUrl(String.valueOf(getWeight()));

                if (insureBtn.isChecked()) {// 需要保价
                    if (!valinsAgreeCheck.isChecked()) {
                        ToastUtil.show("");
                        return;
                    }
                    // 获取保价
                    int inputAmount = getInsureAmount();
                    if (inputAmount > valinsMax) {
                        ToastUtil.show(MessageFormat.format("仅支持{0}元以下的物品保价",
                                valinsMax));
                        valinsEdit.setText(String.valueOf(valinsMax));
                        return;
                    }
                    // Below 100, the field is reset to 100 and the user must press done again to
                    // confirm.
                    if (inputAmount < 100) {
                        ToastUtil.show("");
                        valinsEdit.setText(String.valueOf(100));
                        return;
                    }
                    if (inputAmount % 100 != 0) {
                        ToastUtil.show("请输入100的整数倍");
                        return;
                    }

                    // The same calculation as the preview, so the stored fee matches what was
                    // shown.
                    int valinsAmount = calcInsureFee(inputAmount);
                    // The fee goes into quantity and the declared value into count. A count above
                    // 0 makes a reopened dialog preselect insurance.
                    goods.setQuantity(valinsAmount);
                    goods.setCount(inputAmount);

                } else {// 不需要保价
                    goods.setCount(0);
                    goods.setQuantity(0);
                }
                if (callback != null) {
                    callback.callBack(goods);
                }
                dismissAllowingStateLoss();
            }
        });

        // Keeps the weight field from holding focus when the dialog opens.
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
                // Empty text is ignored, so no clamping or toast happens. The done handler still
                // rejects it through the minimum check.
                if (null == s || !StringUtils.isNotEmpty(s.toString())) {
                    return;
                }
                int inputWeight = 0;
                try {
                    // intValue truncates, so "2.9" becomes 2. Text that fails to parse leaves 0
                    // and is treated as below the minimum.
                    inputWeight = new BigDecimal(s.toString()).intValue();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (inputWeight > maxWeight) {
                    String maxStr = String.valueOf(maxWeight);
                    // Rewriting the text clamps the value to the maximum and fires this watcher
                    // again with the new value. The cursor is moved to the end.
                    weightEdit.setText(maxStr);
                    weightEdit.setSelection(maxStr.length());
                    weightIncreaseView.setEnabled(false);
                    weightDecreaseView.setEnabled(true);
                    ToastUtil.show(MessageFormat.format("重量不超过{0}公斤", maxWeight));
                } else if (inputWeight == minWeight) {
                    weightIncreaseView.setEnabled(true);
                    weightDecreaseView.setEnabled(false);
                } else if (inputWeight < minWeight) {
                    ToastUtil.show(MessageFormat.format("重量最低{0}公斤", minWeight));
                    weightIncreaseView.setEnabled(true);
                    weightDecreaseView.setEnabled(false);
                } else {
                    weightIncreaseView.setEnabled(true);
                    weightDecreaseView.setEnabled(true);
                }

            }
        });
        // There is no upper check here: going past maxWeight is caught by the watcher, which
        // clamps and toasts.
        weightIncreaseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
                // Floors at minWeight, so 1 stays 1 and 5 becomes 4. Invalid text counts as 0 and
                // also floors to 1.
                weight = weight - 1 < minWeight ? minWeight : weight - 1;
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
                int len = 0;
                if (s != null) {
                    len = s.length();
                }
                inputCountView.setText(String.format(Locale.CHINA, "", len));
            }
        });

        deletePhotoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restores the camera placeholder and clears both photo fields. The delete icon's
                // visibility doubles as the "photo present" flag used by photoView's click.
                photoView.setImageResource(R.drawable.wupin_icon_paizhao);
                goods.setBrand(null);
                goods.setSizeDesc(null);
                deletePhotoView.setVisibility(View.GONE);
            }
        });
        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When a photo is present, a tap opens the preview with the stored path. Otherwise
                // it opens the picker.
                if (deletePhotoView.getVisibility() == View.VISIBLE) {
                    Intent intent = new Intent(activity, PicPreViewActivity.class);
                    intent.putExtra("data", goods.getBrand());
                    startActivity(intent);
                    return;
                }
                choosePhoto();
            }
        });

        // which objects can not be sent (what kinds of objects)
        notExpressView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebPageActivity.startWebPage(activity, "https://m.express.example/help/contraband.html");
            }
        });

        // The type list loads asynchronously, so restoring the selected type happens later in
        // showGoodsTypes.
        loadGoodsTypes();
        // Checking the insured radio first makes the value field visible. Setting the text then
        // triggers the debounced fee preview.
        if (goods.getCount() > 0) {
            payModeGroup.check(R.id.rbtn_baojia);
            valinsEdit.setText(String.valueOf(goods.getCount()));
        } else {
            payModeGroup.check(R.id.rbtn_bubaojia);
        }
        // Triggers the weight watcher, which sets the stepper buttons' enabled states for the
        // restored weight.
        weightEdit.setText(goods.getPictureUrl());
        try {
            // A previous photo is shown only if its file still exists. Decode errors are logged
            // and the placeholder stays.
            if (StringUtils.isNotEmpty(goods.getBrand()) &&
                    new File(goods.getBrand()).exists()) {
                showPhoto(goods.getBrand());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        CharSequence protocolString = HighlightUtils.clickableHighlight(
                "",
                "",
                AppContext.getColor(R.color.blue_kuaidi100), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        valinsAgreeCheck.setChecked(valinsAgreeCheck.isChecked());
                        Intent intent = new Intent(activity, ValisProtocolWeb.class);
                        intent.putExtra("url", "https://m.express.example/app/frame/valinsProtocol.jsp");
                        // Request code 27 is matched in onActivityResult to tick the agreement
                        // box.
                        startActivityForResult(intent, 27);
                    }
                });

        valinsAgreeCheck.setText(protocolString);
        valinsAgreeCheck.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Multiplies in BigDecimal and rounds up to a whole unit, then applies the minimum and, if
     * enabled, the free tier. Example: rate 0.003 and value 1500 give 4.5, which rounds to 5; with
     * valinsMin 8 the result is 8. With openInsureSwitch set, a value of 800 gives 0.
     */
    private int calcInsureFee(int inputAmount) {
        double valinsAmount;
        double fee = BigDecimal.valueOf(valinsRate).multiply(BigDecimal.valueOf(inputAmount))
                .setScale(0, RoundingMode.CEILING).doubleValue();
        if (openInsureSwitch) {
            valinsAmount = inputAmount <= FREE_INSURE_LIMIT ? 0 : (fee < valinsMin ? valinsMin : fee);
        } else {
            valinsAmount = fee < valinsMin ? valinsMin : fee;
        }
        try {
            // Truncation is exact here, because the fee is already a whole number after rounding
            // up, or is the int minimum.
            return Double.valueOf(valinsAmount).intValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * The picker is shown as a child dialog. A null path leaves the current photo unchanged.
     */
    private void choosePhoto() {
        PhotoPickDialog dialog = new PhotoPickDialog();
        dialog.setCallback(new Callback<String>() {
            @Override
            public void callBack(String data) {
                onPhotoPicked(data);
            }

            public void onPhotoPicked(String path) {
                if (path != null) {
                    File imageFile = new File(path);
                    // Stores the image path in brand and a file name made from the current
                    // millisecond time plus ".jpg" in sizeDesc; the delete handler clears both.
                    goods.setBrand(imageFile.getPath());
                    goods.setSizeDesc(System.currentTimeMillis() + ".jpg");
                    try {
                        showPhoto(path);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        dialog.show(getChildFragmentManager(), PhotoPickDialog.class.getSimpleName());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The box is ticked on return from the protocol page whatever the result code.
        if (requestCode == 27) {//返回自动选中保价协议
            valinsAgreeCheck.setChecked(true);
        }
    }

    /**
     * Revealing the delete icon marks that a photo is now attached.
     */
    private void showPhoto(String path) throws FileNotFoundException {
        // 解码
        Bitmap bitmap = decodeBitmap(path);
        photoView.setImageBitmap(bitmap);
        deletePhotoView.setVisibility(View.VISIBLE);
    }

    private Bitmap decodeBitmap(String path) throws FileNotFoundException {
        // Reads the image bounds first, then passes them with a 60dp by 60dp target to the sampled
        // decoder used for the thumbnail.
        BitmapFactory.Options opt = BitmapUtils.decodeBounds(path);
        return BitmapUtils.decodeSampledFile(AppContext.getContext(),
                path, opt, DensityUtils.dp2px(60), DensityUtils.dp2px(60));
    }

    /**
     * Returns the weight truncated to whole kilograms, or 0 when the text is empty or not a
     * number.
     */
    public int getWeight() {
        int weight = 0;
        try {
            String weightStr = weightEdit.getText().toString();
            weight = new BigDecimal(weightStr).intValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return weight;
    }

    /**
     * Returns the declared value truncated to an int, or 0 when empty or invalid. 0 falls into the
     * under-100 case wherever it is checked.
     */
    public int getInsureAmount() {
        int amount = 0;
        try {
            String amountStr = valinsEdit.getText().toString();
            amount = new BigDecimal(amountStr).intValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return amount;
    }

    /**
     * 加载物品类型
     */
    private void loadGoodsTypes() {
        // A null list is ignored and no type views are added, so done keeps failing the type
        // check.
        Callback<List<GoodsBean>> callback = new Callback<List<GoodsBean>>() {
            @Override
            public void callBack(List<GoodsBean> data) {
                onGoodsLoaded(data);
            }

            public void onGoodsLoaded(List<GoodsBean> data) {
                if (data != null) {
                    showGoodsTypes(data);
                }
            }
        };
        // requestTag comes from the base class and is passed through with the request.
        GoodsListLoader.loadGoodsList(requestTag, callback);
    }

    private List<GoodsBean> buildSampleGoods() {
        List<GoodsBean> sampleTypes = new ArrayList<>();
        GoodsBean file = new GoodsBean();
        file.setName("");
        file.setType("file");
        String[] subItem = new String[]{"aaa", "bbbb"};
        file.setData(Arrays.asList(subItem));
        sampleTypes.add(file);

        GoodsBean food = new GoodsBean();
        food.setName("");
        food.setType("food");
        food.setData(Arrays.asList(subItem));
        sampleTypes.add(food);

        GoodsBean clothes = new GoodsBean();
        clothes.setName("");
        clothes.setType("");
        clothes.setData(Arrays.asList(subItem));
        sampleTypes.add(clothes);

        GoodsBean book = new GoodsBean();
        book.setName("");
        book.setType("");
        book.setData(Arrays.asList(subItem));
        sampleTypes.add(book);

        GoodsBean digital = new GoodsBean();
        digital.setName("");
        digital.setType("");
        digital.setData(Arrays.asList(subItem));
        sampleTypes.add(digital);

        GoodsBean medical = new GoodsBean();
        medical.setName("");
        medical.setType("dfadf");
        medical.setData(Arrays.asList(subItem));
        sampleTypes.add(medical);

        GoodsBean other = new GoodsBean();
        other.setName("");
        other.setType("other");
        other.setData(Arrays.asList(new String[]{"", ""}));
        sampleTypes.add(other);

        return sampleTypes;
    }

    /**
     * The text colour comes from a state list, so setSelected on the view can change its look.
     */
    private TextView createGoodsTypeView() {
        TextView typeView = new TextView(activity);
        typeView.setTextSize(12);
        typeView.setSingleLine();
        typeView.setGravity(Gravity.CENTER);
        typeView.setEllipsize(TextUtils.TruncateAt.END);
        typeView.setBackgroundResource(R.drawable.bg_dispatch_goodes_info_item);
        typeView.setTextColor(ContextCompat.getColorStateList(AppContext.getContext(),
                R.color.item_remark_courier_color));
        return typeView;
    }

    private void showGoodsTypes(List<GoodsBean> goodson) {
        boolean hasSelected = false;
        // Each type view keeps its bean as its tag, which getSelectedGoodsName reads back later.
        for (GoodsBean goodsBean : goodson) {
            TextView typeView = createGoodsTypeView();
            typeView.setText(goodsBean.getName());
            typeView.setTag(goodsBean);
            typeView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    clearInputFocus();
                    // This runs before the already-selected check, so tapping the selected type
                    // still sets the free-text layout's visibility.
                    if ("other".equals(goodsBean.getType())) {
                        goodsInputLayout.setVisibility(View.VISIBLE);
                    } else {
                        goodsInputLayout.setVisibility(View.GONE);
                    }
                    //如果点击的是已经选中的物品，则不进行任何操作
                    if (v.isSelected()) return;
                    // Only one type view stays selected, and selectedGoodsView always points at
                    // it.
                    if (selectedGoodsView != null && selectedGoodsView != typeView) {
                        selectedGoodsView.setSelected(false);
                    }
                    typeView.setSelected(true);
                    selectedGoodsView = typeView;
                    // Rebuilds the checkboxes for this type, which drops any earlier sub-item
                    // choices.
                    showSubItems(goodsBean.getData());
                }
            });
            ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(TAG_WIDTH, DensityUtils.dp2px(26));
            lp.leftMargin = DensityUtils.dp2px(7);
            lp.rightMargin = DensityUtils.dp2px(7);
            typeView.setLayoutParams(lp);
            goodsItemLayout.addView(typeView);

            // A saved name equal to a type's name reselects that type by simulating a click, which
            // also rebuilds its sub-items.
            if (goodsBean.getName().equals(goods.getGoodName())) {
                typeView.performClick();
                hasSelected = true;
            } else if ("".equals(goodsBean.getName())) {
                // 未匹配到已有类型时，回填自定义的物品名称
                if (StringUtils.isNotEmpty(goods.getGoodName()) && !hasSelected) {
                    typeView.performClick();
                    goodsNameEdit.setText(goods.getGoodName());
                }
            }
            // Recomputes the flow layout's lines after each added view.
            goodsItemLayout.refreshLines();
        }
    }

    private void showSubItems(List<String> subItems) {
        // Old checkboxes are removed first. A null or empty list returns early without clearing
        // firstLoad.
        goodsSubLayout.removeAllViews();
        if (subItems == null || subItems.isEmpty()) {
            return;
        }
        for (String item : subItems) {
            View rootView = LayoutInflater.from(activity)
                    .inflate(R.layout.cutomcheckbox, goodsSubLayout, false);
            CheckBox cbox = rootView.findViewById(R.id.cb_box);
            cbox.setText(item);
            cbox.setTextSize(14);
            cbox.setTextColor(AppContext.getColor(R.color.grey_878787));
            // The check uses substring matching against the comma-joined saved text, so a label
            // that appears inside a longer saved label is also checked.
            if (firstLoad && goods.getGoodType() != null) {
                cbox.setChecked(goods.getGoodType().contains(item));
            }
            goodsSubLayout.addView(cbox);
        }
        // Cleared after the first build, so switching types later shows every checkbox unchecked.
        firstLoad = false;
    }

    /**
     * Returns null when no type is selected. For the "other" type it returns the trimmed typed
     * name, which may be empty and is rejected by done.
     */
    private String getSelectedGoodsName() {
        String goodsName = null;
        if (selectedGoodsView != null) {
            GoodsBean goodsBean = (GoodsBean) selectedGoodsView.getTag();
            if ("other".equals(goodsBean.getType())) {
                goodsName = goodsNameEdit.getText().toString().trim();
            } else {
                goodsName = goodsBean.getName();
            }
        }
        return goodsName;
    }

    /**
     * Joins the checked labels with commas and drops the trailing comma, so checking "aaa" and
     * "bbbb" gives "aaa,bbbb". Nothing checked gives an empty string.
     */
    private String getSelectedSubItems() {
        int childCnt = goodsSubLayout.getChildCount();
        StringBuilder subItemNames = new StringBuilder();
        CheckBox cb;
        for (int i = 0; i < childCnt; ++i) {
            // The cast relies on every child being the CheckBox added by showSubItems.
            cb = (CheckBox) goodsSubLayout.getChildAt(i);
            if (cb.isChecked()) {
                subItemNames.append(cb.getText()).append(",");
            }
        }
        int len = subItemNames.length();
        if (len > 1) {
            subItemNames.deleteCharAt(len - 1);
        }
        return subItemNames.toString();
    }

    /**
     * Called when a type is tapped, so the text fields give up focus.
     */
    private void clearInputFocus() {
        weightEdit.clearFocus();
        valinsEdit.clearFocus();
    }
}
