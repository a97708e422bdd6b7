/*
 * Bottom-sheet dialog for editing the goods of a dispatch order. It takes a DispatchGoodBean from
 * its arguments, fetches the goods categories from the server, and lets the user pick one category
 * chip, tick its sub-options, set an integer weight, attach a photo and agree to the insured-value
 * protocol. The chips and checkboxes are built from the fetched list, and a saved bean pre-selects
 * its matching category and pre-ticks its boxes on first load. Confirm validates the input, writes
 * name, ticked sub-options and weight back into the same bean, passes it to the callback and
 * dismisses. The photo handlers also write into that shared bean: the file path goes into brand
 * and a timestamp file name into sizeDesc.
 */
package com.Dornemex.Express.module.dispatch.dialog;

import android.content.Intent;
import android.graphics.Bitmap;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.service.MainApiService;
import com.Dornemex.Express.base.CommonDialogFragment;
import com.Dornemex.Express.callback.Callback;
import com.Dornemex.Express.callback.DebouncedClickListener;
import com.Dornemex.Express.module.dispatch.PicPreViewActivity;
import com.Dornemex.Express.module.dispatch.model.DispatchGoodBean;
import com.Dornemex.Express.module.message.MessageParams;
import com.Dornemex.Express.module.dialog.PhotoPickDialog;
import com.Dornemex.Express.module.web.ValisProtocolWeb;
import com.Dornemex.Express.module.web.WebPageActivity;
import com.Dornemex.Express.pojo.GoodsBean;
import com.eltara.util.AppContext;
import com.eltara.util.screen.DensityUtils;
import com.eltara.image.BitmapUtils;
import com.eltara.text.StringUtils;
import com.eltara.d.span.HighlightUtils;
import com.eltara.widgets.DJEditText;
import com.eltara.widgets.flowlayout.FlowLayout;
import com.eltara.widgets.flowlayout.SupportMaxLineFlowLayout;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.utils.Transformer;

import java.io.File;
import java.io.FileNotFoundException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * <pre>
 * desc   : 信息的弹窗
 * </pre>
 */

public class GoodsInfoDialog extends CommonDialogFragment {

    /**
     * Fixed width of every category chip, 70dp converted to pixels once during static
     * initialisation; showGoodsTypes pairs it with a 26dp height and 7dp side margins.
     */
    private static final int ITEM_WIDTH = DensityUtils.dp2px(70F);

    //用户编辑的商品bean
    private DispatchGoodBean goods;
    /**
     * Receives the edited bean when confirm passes validation; if it stays null, confirm only
     * dismisses.
     */
    private Callback<DispatchGoodBean> callback;

    //商品类型的列表
    private SupportMaxLineFlowLayout goodsFlowLayout;

    //商品子类
    private FlowLayout subItemFlowLayout;

    //自定义商品规格输入布局
    private RelativeLayout goodsInputLayout;
    //自定义商品规格输入框
    private DJEditText goodsNameEdit;

    //输入数量提示信息
    private TextView inputNoText;
    //输入重量信息
    private EditText weightEdit;
    /**
     * Plus and minus buttons beside the weight field; the weight watcher enables and disables them
     * to keep the weight between 1 and 30.
     */
    private ImageView weightIncreaseView;
    private ImageView weightDecreaseView;
    //输入的保价信息
    private DJEditText valinsEdit;
    //是否同意保价协议的
    private CheckBox agreeCheckBox;
    //物品图片相关控件
    private ImageView photoView, deletePhotoView;
    /**
     * Prompt text of the photo slot, given a highlighted span in setupViews.
     */
    private TextView takePhotoText;


    //底部取消和确定按钮
    private TextView cancelText;
    /**
     * Confirm button; its handler is where name, sub-option types and weight are written back into
     * goods.
     */
    private TextView sureText;

    /**
     * Opens a help web page in WebPageActivity when tapped.
     */
    private TextView notExpressText;

    //当前选中的物品类型控件
    private TextView selectedTypeText;

    /**
     * 标识刚进入时，处于第一次执行，执行第一次时要勾选子列表项
     */
    private boolean firstLoad = true;

    /**
     * Stores the bean under the "data" key, which setupViews reads back; passing null makes
     * setupViews build a fresh bean instead.
     */
    public static GoodsInfoDialog newInstance(DispatchGoodBean bean) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", bean);
        GoodsInfoDialog dialog = new GoodsInfoDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    public void setCallback(Callback<DispatchGoodBean> callback) {
        this.callback = callback;
    }


    /**
     * Together with the next two overrides, sizes the window as a 360dp-tall sheet with width
     * ratio 1, anchored at the bottom gravity.
     */
    @Override
    protected int getWindowHeight() {
        return DensityUtils.dp2px(360F);
    }

    @Override
    protected float getWidthRatio() {
        return 1f;
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    /**
     * Adds the bottom enter and exit animation after the base setup, guarded because the dialog or
     * its window may be null.
     */
    @Override
    public void setupWindow() {
        super.setupWindow();
        if (getDialog() != null && getDialog().getWindow() != null)
            getDialog().getWindow().setWindowAnimations(R.style.ainmation_popu_bottom_enter_and_exit);
    }

    /**
     * Runs with the inflated layout. It reads or creates the bean, binds the views, installs every
     * listener, starts the category request and then fills the fields from the bean.
     */
    @Override
    public void setupViews(View view, Bundle savedInstanceState) {

        if (getArguments() != null) {
            goods = getArguments().getParcelable("data");
        }
        // A missing bean counts as a new entry. Besides the defaults, firstLoad is cleared here so
        // that no sub-option box gets pre-ticked.
        if (goods == null) {
            firstLoad = false;
            goods = new DispatchGoodBean();
            goods.setPictureUrl("1");//重量默认 1 公斤
            goods.setCount(0);
        }

        cancelText = view.findViewById(R.id.tv_operation_cancel);
        sureText = view.findViewById(R.id.tv_operation_sure);

        goodsFlowLayout = view.findViewById(R.id.fl_goods_item);
        subItemFlowLayout = view.findViewById(R.id.fl_goods_sub_item);
        goodsInputLayout = view.findViewById(R.id.rl_input_goods);
        goodsNameEdit = view.findViewById(R.id.et_goods_name);
        inputNoText = view.findViewById(R.id.tv_input_no);
        weightEdit = view.findViewById(R.id.et_input_weight);
        weightIncreaseView = view.findViewById(R.id.view_weight_adjust_increase);
        weightDecreaseView = view.findViewById(R.id.view_weight_adjust_decrease);

        agreeCheckBox = view.findViewById(R.id.cb_valins_agree_protocol);
        valinsEdit = view.findViewById(R.id.et_valins);
        photoView = view.findViewById(R.id.iv_goods_photo);
        takePhotoText = view.findViewById(R.id.tv_goods_take_photo);

        String hint = "";
        String info = "";
        takePhotoText.setText(HighlightUtils.highlightText(hint, info, AppContext.getColor(R.color.color_bebebe)));

        deletePhotoView = view.findViewById(R.id.iv_del_photo);

        notExpressText = view.findViewById(R.id.tv_something_not_express);

        cancelText.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                dismissAllowingStateLoss();
            }
        });

        // Checks run in this order: a non-empty category name (for the other category, the trimmed
        // custom text), then a weight of at least 1. Either failure shows a toast and keeps the
        // dialog open. Sub-options are optional and may yield an empty string.
        sureText.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                String goodsName = getSelectedGoodsName();
                if (StringUtils.isNullOrEmpty(goodsName)) {
                    ToastUtil.show("");
                    return;
                }
                int weight = getWeight();
                if (weight < 1) {
                    ToastUtil.show("重量最低1公斤");
                    return;
                }

                String goodsType = getSelectedSubItems();

                goods.setGoodName(goodsName);
                goods.setGoodType(goodsType);
                // Weight is stored as its decimal string in pictureUrl, the same field setupViews
                // later puts into the weight field.
                goods.setPictureUrl(String.valueOf(weight));

                if (callback != null) {
                    callback.callBack(goods);
                }
                dismissAllowingStateLoss();

            }
        });
        weightEdit.clearFocus();
        // Typed weight is parsed with BigDecimal and truncated to int, so "2.7" counts as 2 and
        // unparseable text counts as 0. Empty text is ignored, leaving the buttons as they were.
        weightEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null && StringUtils.isNotEmpty(s.toString())) {
                    int curWeight = 0;
                    try {
                        curWeight = new BigDecimal(s.toString()).intValue();
                    } catch (Exception x) {
                        x.printStackTrace();
                    }

                    // Above 30 the text is replaced with "30". That setText re-enters this
                    // watcher, which takes the else branch and enables both buttons; only after it
                    // returns does this branch disable plus. So typing 45 ends with "30", plus
                    // disabled and minus enabled.
                    if (curWeight > 30) {
                        String maxWeightText = String.valueOf(30);
                        weightEdit.setText(maxWeightText);
                        weightEdit.setSelection(maxWeightText.length());
                        weightIncreaseView.setEnabled(false);
                        weightDecreaseView.setEnabled(true);
                        ToastUtil.show("重量不超过30公斤");
                    } else {
                        // At exactly 1, minus is disabled. Below 1 (for example "0") the user is
                        // warned but the text is kept, and confirm rejects it later.
                        if (curWeight == 1) {
                            weightIncreaseView.setEnabled(true);
                            weightDecreaseView.setEnabled(false);
                        } else if (curWeight < 1) {//重量 小于 1 公斤
                            ToastUtil.show("重量最低1公斤");
                            weightIncreaseView.setEnabled(true);
                            weightDecreaseView.setEnabled(false);
                        } else {
                            weightIncreaseView.setEnabled(true);
                            weightDecreaseView.setEnabled(true);
                        }
                    }
                }
            }
        });

        // Adds one to the parsed weight and writes it back, leaving the upper limit to the
        // watcher: from 30 it writes 31, which the watcher turns back into 30. With an empty field
        // getWeight gives 0, so the result is 1.
        weightIncreaseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int curWeight = getWeight();
                curWeight++;
                String weight = String.valueOf(curWeight);
                weightEdit.setText(weight);
            }
        });

        // Subtracts one but never goes below 1. So 1 stays 1, and an empty field (parsed as 0)
        // becomes 1.
        weightDecreaseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int curWeight = getWeight();
                curWeight--;
                if (curWeight < 1) {// 最小 1 公斤
                    curWeight = 1;
                }
                String weight = String.valueOf(curWeight);
                weightEdit.setText(weight);
            }
        });

        // Refreshes the counter label after each edit of the custom name; a null Editable counts
        // as length 0.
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
                inputNoText.setText(String.format(Locale.CHINA, "", len));
            }
        });

        // Restores the camera placeholder and clears both photo fields of the bean, so a later
        // confirm carries no path. Hiding the delete icon also switches photoView taps back to
        // picking.
        deletePhotoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photoView.setImageResource(R.drawable.wupin_icon_paizhao);
                goods.setBrand(null);
                goods.setSizeDesc(null);
                deletePhotoView.setVisibility(View.GONE);
            }
        });

        // The delete icon's visibility serves as the has-photo flag. Visible means preview the
        // stored path in PicPreViewActivity; hidden means open the picker.
        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deletePhotoView.getVisibility() == View.VISIBLE) {
                    Intent intent = new Intent(activity, PicPreViewActivity.class);
                    intent.putExtra("data", goods.getBrand());//选中的图片路径
                    startActivity(intent);
                } else {
                    pickPhoto();
                }
            }
        });

        notExpressText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebPageActivity.startWebPage(activity, "https://m.courier.example/help/contraband.html");
            }
        });

        // The request is asynchronous, so the category chips appear later. The weight text and the
        // photo are restored from the bean right away, after the listeners above exist, so the
        // watcher runs on the initial weight and, for "1", disables minus.
        requestGoodsList();

        //赋值界面显示
        weightEdit.setText(goods.getPictureUrl());
        // Restores a previously picked photo only if its path is non-empty and the file still
        // exists. Any error is logged and the placeholder stays.
        try {
            if (StringUtils.isNotEmpty(goods.getBrand())) {
                File file = new File(goods.getBrand());
                if (file.exists()) {//文件路径存在
                    showPhoto(goods.getBrand());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        String temp = "";
        String keyword = "";
        // Tapping the highlighted keyword opens the protocol page with request code 27, which
        // onActivityResult uses to tick the box. The LinkMovementMethod set below lets the
        // clickable span receive taps.
        agreeCheckBox.setText(HighlightUtils.clickableHighlight(temp, keyword, AppContext.getColor(R.color.blue_kuaidi100), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                agreeCheckBox.setChecked(agreeCheckBox.isChecked());
                Intent intent = new Intent(activity, ValisProtocolWeb.class);
                intent.putExtra("url", "https://m.courier.example/app/frame/valinsProtocol.jsp");
                startActivityForResult(intent, 27);
            }
        }));
        agreeCheckBox.setMovementMethod(LinkMovementMethod.getInstance());


    }

    /**
     * 选完照片后，文件路径存入 brand，sizeDesc 存照片的时间
     */
    private void pickPhoto() {
        PhotoPickDialog photoPickDialog = new PhotoPickDialog();
        photoPickDialog.setCallback(new Callback<String>() {
            @Override
            public void callBack(String result) {
                // A null result leaves the bean and the image unchanged. Otherwise the path and a
                // current-millis ".jpg" name are stored before decoding, so they stay set even if
                // showPhoto throws.
                if (result != null) {
                    File file = new File(result);
                    goods.setBrand(file.getPath());
                    goods.setSizeDesc(System.currentTimeMillis() + ".jpg");
                    try {
                        showPhoto(result);
                    } catch (FileNotFoundException fx) {
                        fx.printStackTrace();
                    }


                }
            }
        });
        // Shown through the child fragment manager, so the picker is nested under this dialog.
        photoPickDialog.show(getChildFragmentManager(), PhotoPickDialog.class.getSimpleName());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from the page started under request code 27 ticks the agreement box;
        // resultCode is not examined.
        if (requestCode == 27) {
            agreeCheckBox.setChecked(true);
        }
    }

    /**
     * Shows the decoded thumbnail, then marks the slot as holding a photo by showing the delete
     * icon, which the photoView tap handler relies on.
     */
    private void showPhoto(String filePath) throws FileNotFoundException {
        Bitmap bitmap = loadThumbnail(filePath);
        photoView.setImageBitmap(bitmap);
        deletePhotoView.setVisibility(View.VISIBLE);
    }


    /**
     * Reads the image bounds first and passes them, with a 60dp by 60dp target, to
     * decodeSampledFile.
     */
    private Bitmap loadThumbnail(String path) throws FileNotFoundException {
        return BitmapUtils.decodeSampledFile(path, BitmapUtils.decodeBounds(path), DensityUtils.dp2px(60F), DensityUtils.dp2px(60F));
    }


    /**
     * Parses the weight field as BigDecimal and truncates to int. Empty or non-numeric text is
     * logged and yields 0, which confirm rejects as below 1.
     */
    public int getWeight() {
        int weight = 0;
        try {
            String weightStr = weightEdit.getText().toString();
            weight = new BigDecimal(weightStr).intValue();
        } catch (Exception x) {
            x.printStackTrace();
        }
        return weight;
    }

    /**
     * Same parsing for the insured-value field: "150.9" gives 150, and anything unparseable gives
     * 0.
     */
    public int getValinsNumber() {
        int number = 0;
        try {
            String weightStr = valinsEdit.getText().toString();
            number = new BigDecimal(weightStr).intValue();
        } catch (Exception x) {
            x.printStackTrace();
        }
        return number;
    }

    /**
     * Fetches the category list with signed "goodsList" parameters and switches the observable's
     * schedulers before the observer handles the result. A successful result with null data adds
     * no chips; a failed result or an error shows its message as a toast.
     */
    private void requestGoodsList() {
        RxMartinHttp.createApi(MainApiService.class)
                .goodsList(MessageParams.buildSignedParams("goodsList", null))
                .compose(Transformer.<BaseDataResult<List<GoodsBean>>>switchObservableSchedulers())
                .subscribe(new CommonObserver<BaseDataResult<List<GoodsBean>>>() {
                    @Override
                    protected void onSuccess(BaseDataResult<List<GoodsBean>> result) {
                        if (result.isSuccess()) {
                            List<GoodsBean> goodsData = result.getData();
                            if (goodsData != null) {//显示物品类型
                                showGoodsTypes(goodsData);
                            }
                        } else {
                            ToastUtil.show(result.getMessage());
                        }
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        ToastUtil.show(errorMsg);
                    }
                });
    }

    private List<GoodsBean> buildDefaultGoods() {
        List<GoodsBean> list = new ArrayList<>();
        GoodsBean goodsBean1 = new GoodsBean();
        goodsBean1.setName("");
        goodsBean1.setType("file");
        String[] array1 = {"aaa", "bbbb"};
        List<String> data1 = Arrays.asList(array1);
        goodsBean1.setData(data1);
        list.add(goodsBean1);

        GoodsBean goodsBean2 = new GoodsBean();
        goodsBean2.setName("");
        goodsBean2.setType("food");
        String[] array2 = {"aaa", "bbbb"};
        List<String> data2 = Arrays.asList(array2);
        goodsBean2.setData(data2);
        list.add(goodsBean2);

        GoodsBean goodsBean3 = new GoodsBean();
        goodsBean3.setName("");
        goodsBean3.setType("");
        String[] array3 = {"aaa", "bbbb"};
        List<String> data3 = Arrays.asList(array3);
        goodsBean3.setData(data3);
        list.add(goodsBean3);

        GoodsBean goodsBean4 = new GoodsBean();
        goodsBean4.setName("");
        goodsBean4.setType("");
        String[] array4 = {"aaa", "bbbb"};
        List<String> data4 = Arrays.asList(array4);
        goodsBean4.setData(data4);
        list.add(goodsBean4);

        GoodsBean goodsBean5 = new GoodsBean();
        goodsBean5.setName("");
        goodsBean5.setType("");
        String[] array5 = {"aaa", "bbbb"};
        List<String> data5 = Arrays.asList(array5);
        goodsBean5.setData(data5);
        list.add(goodsBean5);

        GoodsBean goodsBean6 = new GoodsBean();
        goodsBean6.setName("");
        goodsBean6.setType("dfadf");
        String[] array6 = {"aaa", "bbbb"};
        List<String> data6 = Arrays.asList(array6);
        goodsBean6.setData(data6);
        list.add(goodsBean6);


        GoodsBean goodsBean7 = new GoodsBean();
        goodsBean7.setName("");
        goodsBean7.setType("other");
        String[] array7 = {"", ""};
        List<String> data7 = Arrays.asList(array7);
        goodsBean7.setData(data7);
        list.add(goodsBean7);

        return list;
    }

    /**
     * Builds one single-line, centred, end-ellipsized chip. Its text colour is a colour state
     * list, so its look follows the selected state set in the tap handler.
     */
    private TextView createGoodsTypeView() {
        TextView item = new TextView(activity);
        item.setTextSize(12f);
        item.setSingleLine();
        item.setGravity(Gravity.CENTER);
        item.setEllipsize(TextUtils.TruncateAt.END);
        item.setBackgroundResource(R.drawable.bg_dispatch_goodes_info_item);
        item.setTextColor(ContextCompat.getColorStateList(AppContext.getContext(), R.color.item_remark_courier_color));
        return item;
    }

    /**
     * Adds one chip per category and tags it with its GoodsBean, so getSelectedGoodsName can read
     * the type back. Pre-selection works through performClick. A chip whose name equals the saved
     * goodName is clicked. A chip with an empty name is clicked and given the saved name as custom
     * text when the saved name is non-empty and no earlier chip matched. Because matched is set
     * only by the first case, it guards only chips that come after a match.
     */
    private void showGoodsTypes(List<GoodsBean> array) {
        boolean matched = false;
        for (GoodsBean goodsBean : array) {
            TextView item = createGoodsTypeView();
            item.setText(goodsBean.getName());
            item.setTag(goodsBean);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //清除输入框的焦点
                    clearInputFocus();
                    // Input layout visibility is set before the selected check, so re-tapping the
                    // selected chip still shows or hides it.
                    String type = goodsBean.getType();
                    if ("other".equals(type)) {
                        goodsInputLayout.setVisibility(View.VISIBLE);
                    } else {
                        goodsInputLayout.setVisibility(View.GONE);
                    }
                    // Re-tapping the selected chip does not deselect it. At most one chip is
                    // selected, tracked in selectedTypeText, and selecting a new one rebuilds the
                    // sub-options, discarding the old ticks.
                    if (v.isSelected()) {//已经选中的直接退出
                        return;
                    }
                    if (selectedTypeText != null && selectedTypeText != item) {
                        selectedTypeText.setSelected(false);
                    }
                    item.setSelected(true);
                    selectedTypeText = item;

                    //显示子类型
                    List<String> subData = goodsBean.getData();
                    showSubItems(subData);
                }
            });
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ITEM_WIDTH, DensityUtils.dp2px(26F));
            params.leftMargin = DensityUtils.dp2px(7F);
            params.rightMargin = DensityUtils.dp2px(7F);
            item.setLayoutParams(params);
            goodsFlowLayout.addView(item);
            //如果找到相同名称的
            if (goodsBean.getName().equals(goods.getGoodName())) {
                item.performClick();//模拟点击并加载 子类型
                matched = true;
            } else if ("".equals(goodsBean.getName()) && StringUtils.isNotEmpty(goods.getGoodName()) && !matched) {//其它物品 并且名称和上次输入不一样
                item.performClick();
                goodsNameEdit.setText(goods.getGoodName());
            }
            goodsFlowLayout.refresh();

        }

    }

    /**
     * Replaces the sub-option checkboxes with one per string. Null or empty data only clears them
     * and returns without resetting firstLoad, so pre-ticking waits for the first category that
     * has sub-options.
     */
    private void showSubItems(List<String> subData) {
        subItemFlowLayout.removeAllViews();
        if (subData == null || subData.isEmpty()) {
            return;
        }
        for (String item : subData) {
            View sub = LayoutInflater.from(activity).inflate(R.layout.cutomcheckbox, subItemFlowLayout, false);
            CheckBox checkBox = sub.findViewById(R.id.cb_box);
            checkBox.setText(item);
            checkBox.setTextSize(14f);
            checkBox.setTextColor(AppContext.getColor(R.color.grey_878787));
            //检查选中
            if (firstLoad) {
                // On first load a box is ticked when its text occurs anywhere in the saved
                // comma-joined goodType, by substring test. Saved "aaa,bbbb" ticks both "aaa" and
                // "bbbb", and would also tick "aa".
                if (goods.getGoodType() != null) {
                    checkBox.setChecked(goods.getGoodType().contains(item));
                }
            }
            subItemFlowLayout.addView(checkBox);
        }
        // Cleared after the first rebuild, so later category changes start with every box
        // unticked.
        firstLoad = false;

    }

    /**
     * 获取当前选中的物品名称
     */
    private String getSelectedGoodsName() {
        // Returns null when no chip is selected. For the "other" type it returns the trimmed
        // custom text, which may be empty; otherwise it returns the chip's name. Confirm treats
        // null and empty alike.
        String goodsName = null;
        if (selectedTypeText != null) {
            GoodsBean goodsBean = (GoodsBean) selectedTypeText.getTag();
            if ("other".equals(goodsBean.getType())) {//自定义的名称
                goodsName = goodsNameEdit.getText().toString().trim();
            } else {
                goodsName = goodsBean.getName();
            }

        }
        return goodsName;
    }

    /**
     * 获取所有选中的子项内容
     */
    private String getSelectedSubItems() {
        // Joins the texts of ticked boxes with commas, so ticked "aaa" and "bbbb" give "aaa,bbbb",
        // and nothing ticked gives "". The trailing comma is removed when the builder holds more
        // than one character. Each child is cast to CheckBox, matching what showSubItems adds.
        int count = subItemFlowLayout.getChildCount();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++) {
            CheckBox checkBox = (CheckBox) subItemFlowLayout.getChildAt(i);
            if (checkBox.isChecked()) {
                sb.append(checkBox.getText()).append(",");
            }
        }
        if (sb.length() > 1) {
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }

    /**
     * 清除输入框焦点
     */
    private void clearInputFocus() {
        // Called on every chip tap, so the weight and insured-value fields drop their focus.
        weightEdit.clearFocus();
        valinsEdit.clearFocus();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_fragment_dispatch_goods_info;
    }
}
