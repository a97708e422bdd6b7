/*
 * Shows a bottom sheet where the user picks one goods category and enters a whole-kilogram weight,
 * then returns both in a CitySendGoodBean through the callback. setupViews reads the bean,
 * province and city from the arguments, wires the buttons and the weight watcher, and seeds the
 * weight text before it requests the category list. The server reply sets maxWeight and builds the
 * tag views, and a tag matching the bean's cargo is selected automatically. selectedTagView and
 * the weight field are the only selection state that the confirm button reads. The request is
 * tagged with TAG so that onDismiss can cancel it.
 */
package com.Dornemex.Express.module.citysend.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.service.MainApiService;
import com.Dornemex.Express.base.CommonDialogFragment;
import com.Dornemex.Express.callback.Callback;
import com.Dornemex.Express.callback.DebouncedClickListener;
import com.Dornemex.Express.module.citysend.model.CitySendGoodBean;
import com.Dornemex.Express.module.message.MessageParams;
import com.Dornemex.Express.pojo.GoodsBean;
import com.Dornemex.Express.pojo.resp.citysend.CitySendGoodList;
import com.eltara.util.AppContext;
import com.eltara.util.screen.DensityUtils;
import com.eltara.text.StringUtils;
import com.eltara.widgets.flowlayout.SupportMaxLineFlowLayout;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.utils.RxHttpManager;
import com.jalravex.httplib.utils.Transformer;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 同城寄件物品和重量选择dialog
 */
public class CitySendGoodsWeightDialog extends CommonDialogFragment {

    /**
     * Used both as the request tag in requestGoodsList and as the key cancelled in onDismiss, so
     * the two must stay equal.
     */
    private static final String TAG = "CitySendGoodsAndWeightD";

    // 定义常量
    private static final int ITEM_WIDTH = DensityUtils.dp2px(70);
    /**
     * The width of each tag cell in the flow layout, converted once from 70dp when the class
     * loads.
     */
    private static final int DEFAULT_PADDING = DensityUtils.dp2px(16);//默认的padding
    /**
     * 最大重量限制
     */
    private int maxWeight = 100;
    /**
     * Defaults to 100 and is replaced by the server value in handleGoodsList, so it applies only
     * after the list request succeeds.
     */
    private TextView cancelView;//取消按钮
    private TextView sureView;//确定按钮
    private SupportMaxLineFlowLayout goodsFlowLayout;//物品布局
    private EditText weightEdit;//重量输入框
    private ImageView increaseView;
    private ImageView decreaseView;
    /**
     * The bean edited in place and handed back on confirm; its cargo and weight are overwritten
     * only when both checks pass.
     */
    private CitySendGoodBean goodsBean;
    private String city;//城市名字
    private String province;//省名字

    /**
     * Receives the filled bean on confirm; if it is null the dialog just dismisses.
     */
    private Callback<CitySendGoodBean> callback;//重量选择回调
    /**
     * The single selected tag, kept so that picking another tag can deselect it; null until a tag
     * is clicked or preselected.
     */
    private TextView selectedTagView;//已选择的物品标签

    /**
     * Puts the bean, province and city into the arguments so that setupViews can read them back
     * after the fragment is recreated.
     */
    public static CitySendGoodsWeightDialog newInstance(CitySendGoodBean goodsBean,String province,String city) {
        Bundle args = new Bundle();
        args.putParcelable("goodsBean",goodsBean);
        args.putString("province",province);
        args.putString("city",city);
        CitySendGoodsWeightDialog fragment = new CitySendGoodsWeightDialog();
        fragment.setArguments(args);
        return fragment;
    }

    public void setCallback(Callback<CitySendGoodBean> callback) {
        this.callback = callback;
    }

    @Override
    protected int getWindowHeight() {
        return DensityUtils.dp2px(346);
    }

    @Override
    public void setupWindow() {
        super.setupWindow();
        // The dialog or its window can be null here, so the bottom enter and exit animation is set
        // only when both exist.
        if (getDialog()!=null&&getDialog().getWindow()!=null){
            getDialog().getWindow().setWindowAnimations(R.style.ainmation_popu_bottom_enter_and_exit);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Cancels the goods-list request tagged with TAG so that its callbacks do not touch views
        // after the dialog is gone.
        RxHttpManager.getInstance().cancel(TAG);
    }

    @Override
    public void setupViews(View anchor, Bundle savedInstanceState) {
        if (getArguments()!=null){
            goodsBean = getArguments().getParcelable("goodsBean");
            province = getArguments().getString("province");
            city = getArguments().getString("city");
        }
        // With no bean passed in, a new one starting at weight "1" is used, so the field never
        // begins empty.
        if (goodsBean==null){
            goodsBean = new CitySendGoodBean();
            goodsBean.setWeight("1");
        }
        cancelView = (TextView) anchor.findViewById(R.id.tv_operation_cancel);
        sureView = (TextView) anchor.findViewById(R.id.tv_operation_sure);
        goodsFlowLayout = (SupportMaxLineFlowLayout) anchor.findViewById(R.id.fl_goods_item);
        weightEdit = (EditText) anchor.findViewById(R.id.et_input_weight);
        increaseView = (ImageView) anchor.findViewById(R.id.view_weight_adjust_increase);
        decreaseView = (ImageView) anchor.findViewById(R.id.view_weight_adjust_decrease);

        cancelView.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        sureView.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                // Confirm needs a selected tag and a weight of at least 1, and each failure shows
                // a toast and keeps the dialog open.
                String goods = getSelectedTag();
                if (StringUtils.isNullOrEmpty(goods)){
                    ToastUtil.show("请输入物品信息");
                    return;
                }
                // An empty or unparsable field gives 0 from getWeight, which fails this check.
                int weight = getWeight();
                if (weight<1){
                   ToastUtil.show("重量最低1公斤");
                   return;
                }
                goodsBean.setCargo(goods);
                goodsBean.setWeight(String.valueOf(weight));
                if (callback!=null){
                    callback.callBack(goodsBean);
                }
                dismissAllowingStateLoss();
            }
        });

        weightEdit.clearFocus();
        // Clamps typed values and keeps the +/- buttons in step: for example, typing 150 with
        // maxWeight 100 rewrites the text to 100, moves the cursor to the end, disables increase
        // and shows the limit toast, while 1 or less disables decrease.
        weightEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An empty field is skipped entirely, so clearing the text leaves the button
                // states as they were.
                if (editable!=null&& StringUtils.isNotEmpty(editable.toString())){
                    int weight = 0;
                    try {
                        // Truncates toward zero, so "2.7" becomes 2; text that cannot be parsed
                        // leaves weight at 0 and falls into the below-minimum branch.
                        weight = new BigDecimal(editable.toString()).intValue();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (weight>maxWeight){
                        String newText = String.valueOf(maxWeight);
                        weightEdit.setText(newText);
                        weightEdit.setSelection(newText.length());
                        increaseView.setEnabled(false);
                        decreaseView.setEnabled(true);
                        ToastUtil.show("重量不超过"+maxWeight+"公斤");
                    } else if (weight==1){
                        increaseView.setEnabled(true);
                        decreaseView.setEnabled(false);
                    }else if (weight<1){
                        ToastUtil.show("重量最低1公斤");
                        increaseView.setEnabled(true);
                        decreaseView.setEnabled(false);
                    }else {
                        increaseView.setEnabled(true);
                        decreaseView.setEnabled(true);
                    }
                }
            }
        });
        // Adds 1 to the current weight and relies on the watcher for the upper limit: at 100 with
        // maxWeight 100, the 101 written here is rewritten to 100.
        increaseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int weight = getWeight()+1;
                weightEdit.setText(String.valueOf(weight));
            }
        });
        // Subtracts 1 but never goes below 1; an empty field gives 0 - 1 = -1, which becomes 1.
        decreaseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int weight = getWeight()-1;
                weight = weight<1?1:weight;
                weightEdit.setText(String.valueOf(weight));
            }
        });
        // 初始化view
        weightEdit.setText(goodsBean.getWeight());
        // Requested last because the reply adds tags to goodsFlowLayout and compares them with
        // goodsBean's cargo, and both must be ready first.
        requestGoodsList(province,city);
    }

    /**
     * Parses the field with BigDecimal and truncates to an int, returning 0 for empty or invalid
     * text instead of throwing.
     */
    public int getWeight(){
        int weight = 0;
        try {
            String value = weightEdit.getText().toString();
            weight = new BigDecimal(value).intValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return weight;
    }

    /**
     * Sends the province and city as a signed "intraCityItemList" request, runs it on the
     * schedulers set by Transformer, and tags it with TAG for cancellation.
     */
    private void requestGoodsList(String province, String cityName) {
        JSONObject params = new JSONObject();
        try {
            params.put("province", province);
            params.put("city", cityName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RxMartinHttp.createApi(MainApiService.class)
                .getCitySendGoodsList(MessageParams.buildSignedParams("intraCityItemList", params))
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver<CitySendGoodList>() {
                    @Override
                    protected void onSuccess(CitySendGoodList body) {
                        handleGoodsList(body);
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        ToastUtil.show(errorMsg);

                    }

                    @Override
                    protected String setTag() {
                        return TAG;
                    }
                });
    }

    /**
     * A reply without success changes nothing, so maxWeight keeps its earlier value and no tags
     * are shown.
     */
    protected void handleGoodsList(CitySendGoodList body) {
        if (body.isSuccess()) {
            maxWeight = body.getMaxWeight();//动态配置最大重量限制
            List<String> data = body.getData();
            if (data!=null){
                addTagViews(data);
            }
        }
    }

    // 构建物品的标签数据
    private List<GoodsBean> buildGoodsTypes() {
        List<GoodsBean> types = new ArrayList<>();
        GoodsBean goodsType = new GoodsBean();
        goodsType.setName("文件");
        types.add(goodsType);
        goodsType = new GoodsBean();
        goodsType.setName("食品");
        types.add(goodsType);
        goodsType = new GoodsBean();
        goodsType.setName("数码");
        types.add(goodsType);
        goodsType = new GoodsBean();
        goodsType.setName("服饰鞋帽");
        types.add(goodsType);
        goodsType = new GoodsBean();
        goodsType.setName("汽车配件");
        types.add(goodsType);
        goodsType = new GoodsBean();
        goodsType.setName("其他");
        goodsType.setType("other");
        types.add(goodsType);
        return types;
    }

    /**
     * Creates one single-line, centred tag whose text is ellipsized at the end, with a colour
     * state list so that its look follows setSelected.
     */
    private TextView createTagView() {
        TextView view = new TextView(activity);
        view.setTextSize(12);
        view.setSingleLine();
        view.setEllipsize(TextUtils.TruncateAt.END);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundResource(R.drawable.bg_dispatch_goodes_info_item);
        view.setTextColor(ContextCompat.getColorStateList(AppContext.getContext(), R.color.item_remark_courier_color));
        return view;
    }

    /**
     * Builds one tag per string in the order received, stores the string as the view tag for
     * getSelectedTag, and refreshes the flow layout once at the end.
     */
    private void addTagViews(List<String> types) {
        for (String tag : types) {
            TextView tagView = createTagView();
            tagView.setText(tag);
            tagView.setTag(tag);
            tagView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clears focus from the weight field, and a click on the already-selected tag
                    // does nothing.
                    clearWeightFocus();
                    if (view.isSelected()) {
                        return;
                    }
                    // Keeps exactly one tag selected by deselecting the previous one before
                    // marking this one.
                    if (selectedTagView != null && selectedTagView != tagView) {
                        selectedTagView.setSelected(false);
                    }
                    tagView.setSelected(true);
                    selectedTagView = tagView;
                }
            });
            //设置对外间距
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ITEM_WIDTH, DensityUtils.dp2px(26));
            params.leftMargin = DensityUtils.dp2px(7);
            params.rightMargin = DensityUtils.dp2px(7);
            tagView.setLayoutParams(params);
            goodsFlowLayout.addView(tagView);
            // Preselects the tag equal to the bean's earlier cargo through its own click handler,
            // so selectedTagView is set just as it would be by a tap.
            if (tag!=null&&tag.equals(goodsBean.getCargo())){
                tagView.performClick();
            }
        }
        goodsFlowLayout.refreshLayout();
    }

    /**
     * Returns the selected tag's stored string, or null when nothing is selected, which makes
     * confirm show the goods toast.
     */
    private String getSelectedTag() {
        if (selectedTagView != null) {
            return String.valueOf(selectedTagView.getTag());
        }
        return null;
    }

    private void clearWeightFocus() {
        weightEdit.clearFocus();
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected float getWidthRatio() {
        return 1.0f;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_fragment_city_send_good;
    }
}
