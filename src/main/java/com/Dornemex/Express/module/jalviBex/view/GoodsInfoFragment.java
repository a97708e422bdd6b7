/*
 * Lets the user fill in goods details for a fresh-food shipment and hands the result back to the
 * host activity. initViews reads a FreshSendGoodInfoModel from the arguments, binds every view and
 * listener, and requests the cargo configuration. When that arrives, bindGoodsInfo builds cargo
 * chips and a temperature grid and restores earlier choices from the model. User actions write
 * into goodsInfoModel as they happen: cargo name, temperature code, photo path and uploaded URL.
 * submitGoodsInfo validates the name, temperature, weight and optional insured value, computes the
 * fee from the configured price ranges, and returns the model as the RESULT_OK extra "data" before
 * closing the page.
 */
package com.Dornemex.Express.module.jalviBex.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.service.FileApi;
import com.Dornemex.Express.api.service.MainApiService;
import com.Dornemex.Express.base.BaseTitleFragment;
import com.Dornemex.Express.callback.Callback;
import com.Dornemex.Express.callback.DebouncedClickListener;
import com.Dornemex.Express.module.datacache.AppSpUtils;
import com.Dornemex.Express.module.dialog.DialogUtils;
import com.Dornemex.Express.module.dialog.LoadingDialogHelper;
import com.Dornemex.Express.module.dialog.PhotoPickDialog;
import com.Dornemex.Express.module.dispatch.PicPreViewActivity;
import com.Dornemex.Express.module.jalviBex.adapter.GridSpaceItemDecoration;
import com.Dornemex.Express.module.jalviBex.adapter.TempAdapter;
import com.Dornemex.Express.module.jalviBex.model.FreshSendGoodInfoModel;
import com.Dornemex.Express.module.message.MessageParams;
import com.Dornemex.Express.module.web.ValisProtocolWeb;
import com.Dornemex.Express.module.web.WebPageActivity;
import com.Dornemex.Express.pojo.FileRsp;
import com.Dornemex.Express.pojo.resp.freshorder.CargosRsp;
import com.Dornemex.Express.pojo.resp.freshorder.FreshGoodsInfoResp;
import com.Dornemex.Express.pojo.resp.freshorder.TempRangesRsp;
import com.Dornemex.Express.pojo.resp.freshorder.ValinsPayConfigsRsp;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eltara.util.AppContext;
import com.eltara.image.BitmapUtils;
import com.eltara.util.screen.DensityUtils;
import com.eltara.util.keyboard.KeyboardHeightWatcher;
import com.eltara.util.number.NumberUtils;
import com.eltara.d.span.HighlightUtils;
import com.eltara.text.StringUtils;
import com.eltara.widgets.DJEditText;
import com.eltara.widgets.flowlayout.SupportMaxLineFlowLayout;
import com.eltara.widgets.search.SearchInputDebouncer;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.bean.FileDataResult;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.utils.RxHttpManager;
import com.jalravex.httplib.utils.Transformer;

import java.io.File;
import java.io.FileNotFoundException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 生鲜寄件物品信息资料
 */
public class GoodsInfoFragment extends BaseTitleFragment {


    /**
     * Fixed width of each cargo chip, 80dp converted to pixels once when the class loads.
     */
    private static final int ITEM_WIDTH = DensityUtils.dp2px(80);
    private SupportMaxLineFlowLayout goodsItemLayout;
    private ImageView goodsPhotoView;
    private TextView takePhotoText;
    private ImageView deletePhotoView;
    private TextView notExpressText;
    private RelativeLayout inputGoodsLayout;
    private DJEditText goodsNameEdit;
    private TextView inputCountText;
    private RadioButton noInsuranceRadio;
    private RadioButton insuranceRadio;
    private TextView doneText;
    protected RadioGroup payModeGroup;
    private TextView valinsPayText;
    private ConstraintLayout rootLayout;
    private TextView tipsText;
    private RelativeLayout valinsLayout;
    private DJEditText valinsEditText;
    private View valinsSeparator;
    private CheckBox agreeProtocolCheckBox;
    private EditText weightEdit;
    private ImageView weightIncreaseView;

    RecyclerView tempRecyclerView;
    private ImageView weightDecreaseView;
    private SearchInputDebouncer valinsSearch;
    /**
     * 品名、温层及保价配置
     */
    FreshGoodsInfoResp goodsInfoResp;
    /**
     * Adapter over the temperature ranges. It stays null until the cargo configuration has loaded,
     * and onCargoSelected checks that before touching temperatures.
     */
    TempAdapter tempAdapter;
    /**
     * 上次选中的商品品名视图
     */
    private TextView selectedCargoView;

    /**
     * Tag of the cargo configuration request, so onDestroy can cancel it if the page closes first.
     */
    private final String requestTag2 = "freshExpressBrand";


    /**
     * Shared state of the page: every listener writes the user's choices here and submitGoodsInfo
     * returns it. goodsWeight holds the insurance fee, goodsCount the insured value, goodsImage
     * the local photo path and goodsRemark its uploaded URL.
     */
    protected FreshSendGoodInfoModel goodsInfoModel = new FreshSendGoodInfoModel();
    /**
     * 传入参数，非空时放宽重量上限
     */
    private String tempType;

    /**
     * Limits used by the watchers and by submitGoodsInfo: an insured value above 10000 is reset to
     * 10000, and weight is kept between minWeight and maxWeight kilograms.
     */
    private int maxInsuredValue = 10000;
    private int maxWeight = 20;
    private int minWeight = 1;
    boolean tempLoaded = false;
    /**
     * Set when addCargoItems re-selected a chip from the saved model, so bindGoodsInfo skips
     * clicking the first chip.
     */
    boolean cargoDefaultApplied = false;


    @Override
    protected void initViews(@NonNull View view) {

        // With no arguments the field initializer's empty model is kept and loadFreshCargoConfig
        // returns without a request, so the chips and temperature grid stay empty.
        Bundle argument = getArguments();
        if (argument != null) {
            goodsInfoModel = argument.getParcelable("data");
            tempType = getArguments().getString("", "");

            // Any tempType other than the default passed to getString raises the weight limit from
            // 20 to 1000, and also keeps setTipsVisible from ever showing the cold tip.
            if (!tempType.equals("")) {
                maxWeight = 1000;
            }

            // getParcelable can return null; replacing it with an empty model lets later code
            // dereference goodsInfoModel without checks.
            if (goodsInfoModel == null) {
                goodsInfoModel = new FreshSendGoodInfoModel();
            }
        }


        // Views must be bound before the request starts, because its callback fills
        // goodsItemLayout and tempRecyclerView.
        onEmptyRetry(view);
        loadFreshCargoConfig();

        // Hides the done button while the soft keyboard is up and shows it again once the keyboard
        // closes.
        KeyboardHeightWatcher.attach(activity, new KeyboardHeightWatcher.KeyboardListener() {
            @Override
            public void onKeyboardShown(int keyboardHeight) {
                doneText.setVisibility(View.GONE);
            }

            @Override
            public void onKeyboardHidden(int keyboardHeight) {
                doneText.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * 填充数据
     */
    private void bindGoodsInfo(@Nullable FreshGoodsInfoResp goodsInfo) {
        // A null result leaves the page unchanged, so valinsLayout keeps whatever visibility the
        // layout gives it.
        if (goodsInfo == null) return;

        List<ValinsPayConfigsRsp> valinsPayConfigs = goodsInfo.getValinsPayConfigs();
        if (valinsPayConfigs != null && !valinsPayConfigs.isEmpty()) {
            //有定义保价规则的才显示保价选择项
            valinsLayout.setVisibility(View.VISIBLE);
        }

        // Kept so calcValinsFee can read the price ranges. Until this runs, the fee calculation
        // throws internally and yields 0.
        goodsInfoResp = goodsInfo;
        // Chips are added before the temperature grid exists. A chip re-clicked during restore
        // therefore only saves the cargo name, because onCargoSelected returns while tempAdapter
        // is null. It does not overwrite the saved temperature, which setupTempRanges restores
        // next.
        addCargoItems(goodsInfo.getCargos());
        setupTempRanges(goodsInfo.getTempRanges());

        //没选中过才默认选择第一个
        if (!cargoDefaultApplied && goodsItemLayout.getChildCount() > 0) {
            // This click runs after the grid is built, so the first cargo also picks its default
            // temperature through onCargoSelected.
            goodsItemLayout.getChildAt(0).performClick();
        }
    }

    /**
     * 设置温层提示文案位置
     *
     * @param left     左边距
     * @param top      上边距
     * @param selected 冷温层是否选中
     */
    private void layoutTempTips(int left, int top, boolean selected) {
        // Writes the margins computed in onGlobalLayout into the tip's FrameLayout parameters,
        // then applies the visibility rule of setTipsVisible.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) tipsText.getLayoutParams();
        //设置左边距以对齐控件
        layoutParams.topMargin = top;
        layoutParams.leftMargin = left;
        setTipsVisible(selected);
    }

    private void setTipsVisible(boolean selected) {
        // The tip shows only when the cold range is selected and tempType equals the literal
        // compared here. INVISIBLE rather than GONE keeps its space in the layout.
        boolean visible = "".equalsIgnoreCase(tempType) && selected;
        tipsText.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * 填充温层数据
     *
     * @param tempRanges 温层列表
     */
    private void setupTempRanges(List<TempRangesRsp> tempRanges) {
        // A detached fragment has no context, so the grid is left unset.
        if (getContext() == null) return;
        tempLoaded = false;
        tempAdapter = new TempAdapter();
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        tempRecyclerView.setLayoutManager(layoutManager);
        tempRecyclerView.setAdapter(tempAdapter);

        // Side padding for three 80dp columns is the screen width minus 34dp minus the three
        // columns, halved. On a 1080px screen at density 3: 1080 − 102 − 720 = 258, so 129px goes
        // to GridSpaceItemDecoration along with a 14dp gap.
        int padding = DensityUtils.getScreenWidth(getContext()) - DensityUtils.dp2px(34) - DensityUtils.dp2px(80) * 3;
        padding /= 2;

        tempRecyclerView.addItemDecoration(new GridSpaceItemDecoration(3, DensityUtils.dp2px(14), padding));


        // The handler edits the captured tempRanges list and passes it to setNewData again to
        // redraw. Only one range is selected after a click.
        tempAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //先清除选中状态
                for (TempRangesRsp range : tempRanges) {
                    range.setSelected(false);
                }
                //重新设置选中项
                tempRanges.get(position).setSelected(true);
                tempAdapter.setNewData(tempRanges);
                // Stores the chosen range's code as goodsDescription; submitGoodsInfo rejects the
                // form while this is null or empty.
                goodsInfoModel.setGoodsDescription(tempRanges.get(position).getCode());
                //设置温层tips可见
                setTipsVisible("cold".equalsIgnoreCase(tempRanges.get(position).getCode()));
            }
        });

        // Restores the saved temperature by code, ignoring case. If no code matches, no range is
        // selected.
        if (goodsInfoModel != null) {
            for (TempRangesRsp range : tempRanges) {
                range.setSelected(false);
                if (range.getCode().equalsIgnoreCase(goodsInfoModel.getGoodsDescription())) {
                    range.setSelected(true);
                }
            }
        }
        tempAdapter.setNewData(tempRanges);
        //布局完成后定位冷温层提示文案
        tempRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                tempRecyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                for (int i = 0; i < tempRanges.size(); i++) {
                    TempRangesRsp temp = tempRanges.get(i);
                    if (!"cold".equalsIgnoreCase(temp.getCode()))
                        continue;

                    // Only laid-out items have views. A cold item without a view is skipped, and
                    // the tip keeps its layout position.
                    View view = layoutManager.findViewByPosition(i);
                    if (view == null) continue;
                    //将提示文案放置在冷温层视图下方
                    int left = view.getLeft() + tempRecyclerView.getLeft();
                    // Places the tip one item height below the cold item, raised by 10dp. For an
                    // item bottom at 100px, grid top at 400px, item height of 100px and 10dp =
                    // 30px, top is 570px.
                    int top = view.getBottom() + tempRecyclerView.getTop() + view.getMeasuredHeight() - DensityUtils.dp2px(10);


                    layoutTempTips(left, top, tempRanges.get(i).isSelected());

                    // Only the first cold range positions the tip.
                    break;
                }
            }
        });

    }

    /**
     * 添加商品类目
     */
    private void addCargoItems(List<CargosRsp> list) {
        // Reset before the loop, then set again if any chip matches the saved goods name.
        cargoDefaultApplied = false;
        for (CargosRsp cargo : list) {
            TextView chip = createCargoItemView();
            chip.setText(cargo.getName());
            chip.setTag(cargo);

            chip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Runs before the selected check, so even re-clicking the current chip drops
                    // focus from the weight and insured-value boxes.
                    clearInputFocus();

                    //根据类目显示或隐藏手动输入商品名称控件
                    if ("".equals(cargo.getName())) {
                        inputGoodsLayout.setVisibility(View.VISIBLE);
                    } else {
                        inputGoodsLayout.setVisibility(View.GONE);
                    }


                    // Re-clicking the current chip stops here, so its temperature default is not
                    // re-applied over the user's own choice.
                    if (v.isSelected()) return;

                    // Only one chip is selected at a time; selectedCargoView remembers it so the
                    // previous one can be cleared.
                    if (selectedCargoView != null && selectedCargoView != chip) {
                        selectedCargoView.setSelected(false);
                    }
                    chip.setSelected(true);
                    selectedCargoView = chip;

                    onCargoSelected((CargosRsp) chip.getTag());
                }
            });

            // Each chip is ITEM_WIDTH wide and 25dp high, with a 7dp margin on both sides.
            ViewGroup.MarginLayoutParams flp = new ViewGroup.MarginLayoutParams(ITEM_WIDTH, DensityUtils.dp2px(25f));
            flp.leftMargin = DensityUtils.dp2px(7f);
            flp.rightMargin = DensityUtils.dp2px(7f);
            chip.setLayoutParams(flp);
            goodsItemLayout.addView(chip);

            //恢复上次手动输入的商品名称
            if ("".equals(cargo.getName()) && "".equalsIgnoreCase(goodsInfoModel.getGoodsName())) {
                cargoDefaultApplied = true;
                chip.performClick();
                goodsNameEdit.setText(goodsInfoModel.getGoodsCategory());
                continue;
            }

            //寻找上次选中的商品，如果不匹配将选择第一个
            if (cargo.getName().equals(goodsInfoModel.getGoodsName())) {
                chip.performClick();
                cargoDefaultApplied = true;

            }
        }

        goodsItemLayout.refreshLines();
    }

    /**
     * 商品类目选中处理，设置默认温层。（即该品名需要用的快递运输温层环境，非用户所选的）
     */
    private void onCargoSelected(CargosRsp cargo) {
        //保存商品品名
        goodsInfoModel.setGoodsName(cargo.getName());

        // Without a temperature grid only the name is saved. This is the path taken during restore
        // in addCargoItems.
        if (tempAdapter == null) return;

        List<TempRangesRsp> temp = tempAdapter.getData();

        if (temp.isEmpty()) return;

        // Cleared first, so a cargo whose tempRange matches no code leaves no temperature chosen,
        // and submitGoodsInfo then asks for one.
        goodsInfoModel.setGoodsDescription(null);
        for (int i = 0; i < temp.size(); i++) {
            TempRangesRsp data = temp.get(i);
            data.setSelected(false);
            // The cargo's default temperature is matched against each range code, ignoring case.
            if (data.getCode().equalsIgnoreCase(cargo.getTempRange())) {
                goodsInfoModel.setGoodsDescription(data.getCode());
                data.setSelected(true);
            }
        }

        tempAdapter.setNewData(temp);

        // Uses the cargo's own tempRange, so the tip follows the default even if no grid item
        // matched it.
        setTipsVisible("cold".equalsIgnoreCase(cargo.getTempRange()));
    }

    /**
     * 清除部分输入框focus，避免数字键盘遮住
     */
    private void clearInputFocus() {
        weightEdit.clearFocus();
        valinsEditText.clearFocus();
    }

    /**
     * Builds one single-line chip with end ellipsis, centred 12sp text and the item background.
     * Size and margins are set by addCargoItems.
     */
    private TextView createCargoItemView() {
        TextView textView = new TextView(activity);
        textView.setTextSize(12f);
        textView.setSingleLine();
        textView.setGravity(Gravity.CENTER);
        textView.setEllipsize(TextUtils.TruncateAt.END);

        textView.setBackgroundResource(R.drawable.bg_dispatch_goodes_info_item);
        textView.setTextColor(ContextCompat.getColorStateList(AppContext.getContext(), R.color.item_remark_courier_color));
        return textView;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.layout_fresh_select_goods_info;
    }

    @Override
    protected int getBackgroundColor() {
        return R.color.white_bg;
    }

    @Override
    public String getTitleText() {
        return "";
    }


    private void onEmptyRetry(View rootView) {

        // Both help links open in-app web pages, while the fee rule link adds FeeRuleFragment into
        // content_frame.
        rootView.findViewById(R.id.tv_temp_tips).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebPageActivity.startWebPage(activity, "https://m.parcel.example/app/frame/temperature.jsp");
            }
        });


        rootView.findViewById(R.id.tv_rule).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addFragment(R.id.content_frame, new FeeRuleFragment());
            }
        });

        tipsText = rootView.findViewById(R.id.tv_tips);
        rootLayout = rootView.findViewById(R.id.root);

        tempRecyclerView = rootView.findViewById(R.id.rl_temp);
        doneText = rootView.findViewById(R.id.tv_done);
        goodsItemLayout = rootView.findViewById(R.id.fl_goods_item);
        inputGoodsLayout = rootView.findViewById(R.id.rl_input_goods);
        goodsNameEdit = rootView.findViewById(R.id.et_goods_name);
        inputCountText = rootView.findViewById(R.id.tv_input_no);
        weightEdit = rootView.findViewById(R.id.et_input_weight);
        weightIncreaseView = rootView.findViewById(R.id.view_weight_adjust_increase);
        weightDecreaseView = rootView.findViewById(R.id.view_weight_adjust_decrease);

        agreeProtocolCheckBox = rootView.findViewById(R.id.cb_valins_agree_protocol);
        // The listener is registered before the restore below, so setChecked writes the stored
        // value back unchanged. Every later toggle is saved for the next visit.
        agreeProtocolCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppSpUtils.getInstance().setFreshSendInsuredProtocolChecked(isChecked);
            }
        });
        agreeProtocolCheckBox.setChecked(AppSpUtils.getInstance().isFreshSendInsuredProtocolChecked());
        valinsPayText = rootView.findViewById(R.id.tv_valins_pay);
        valinsEditText = rootView.findViewById(R.id.et_valins);
        valinsSeparator = rootView.findViewById(R.id.view_valins_sep);
        goodsPhotoView = rootView.findViewById(R.id.iv_goods_photo);
        takePhotoText = rootView.findViewById(R.id.tv_goods_take_photo);
        takePhotoText.setText(HighlightUtils.highlightText("", "", AppContext.getColor(R.color.color_bebebe)));
        takePhotoText.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View view) {

                DialogUtils.showTipDialog(activity, "", "当您的物品形状明显不规则时，拍照可以 帮助快递小哥判断使用何种运输工具", "", null, null);
            }
        });
        deletePhotoView = rootView.findViewById(R.id.iv_del_photo);
        notExpressText = rootView.findViewById(R.id.tv_something_not_express);
        valinsLayout = rootView.findViewById(R.id.rl_valins);
        noInsuranceRadio = rootView.findViewById(R.id.rbtn_bubaojia);
        insuranceRadio = rootView.findViewById(R.id.rbtn_baojia);
        payModeGroup = rootView.findViewById(R.id.radio_group_pay_mode);
        // Choosing insurance shows the insured-value box, the agreement checkbox, the fee text and
        // the separator. Choosing no insurance hides them and clears the box, whose watcher then
        // hides the fee text. The selected flags mirror the checked radio.
        payModeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rbtn_baojia) {
                    valinsEditText.setVisibility(View.VISIBLE);
                    agreeProtocolCheckBox.setVisibility(View.VISIBLE);
                    valinsPayText.setVisibility(View.VISIBLE);
                    valinsSeparator.setVisibility(View.VISIBLE);
                    insuranceRadio.setSelected(true);
                    noInsuranceRadio.setSelected(false);
                } else {
                    valinsEditText.setVisibility(View.GONE);
                    valinsSeparator.setVisibility(View.GONE);
                    agreeProtocolCheckBox.setVisibility(View.GONE);
                    valinsPayText.setVisibility(View.GONE);
                    valinsEditText.setText(null);
                    insuranceRadio.setSelected(false);
                    noInsuranceRadio.setSelected(true);
                }
            }
        });

        // Runs after the pay-mode listener is set, so restoring a saved insured value there also
        // shows the insurance fields.
        setupValinsPay();

        doneText.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View view) {
                submitGoodsInfo();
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
                // Empty text returns early, leaving the stepper buttons as they were.
                if (s == null || !StringUtils.isNotEmpty(s.toString())) {
                    return;
                }
                int weight;
                try {
                    // Decimals are truncated, so "2.7" gives 2. Unparsable text counts as 0, which
                    // falls into the below-minimum branch.
                    weight = new BigDecimal(s.toString()).intValue();
                } catch (Exception e) {
                    e.printStackTrace();
                    weight = 0;
                }

                if (weight > maxWeight) {
                    String max = String.valueOf(maxWeight);
                    // setText re-enters this watcher with the capped value, which enables both
                    // buttons. The lines after it run later and leave increase disabled, so this
                    // order matters. With maxWeight 20, typing 25 ends with 20 shown, increase off
                    // and decrease on.
                    weightEdit.setText(max);
                    weightEdit.setSelection(max.length());
                    weightIncreaseView.setEnabled(false);
                    weightDecreaseView.setEnabled(true);
                    ToastUtil.show(MessageFormat.format("重量不超过{0}公斤", maxWeight));
                    return;
                }

                // At the minimum only increase is enabled. Below it a toast also appears, but the
                // text is left as typed and submitGoodsInfo refuses it.
                if (weight == minWeight) {
                    weightIncreaseView.setEnabled(true);
                    weightDecreaseView.setEnabled(false);
                } else if (weight < minWeight) {
                    ToastUtil.show(MessageFormat.format("重量最低{0}公斤", minWeight));
                    weightIncreaseView.setEnabled(true);
                    weightDecreaseView.setEnabled(false);
                } else {
                    weightIncreaseView.setEnabled(true);
                    weightDecreaseView.setEnabled(true);
                }
            }


        });


        weightIncreaseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adds 1 to the parsed weight, and the watcher caps the result at maxWeight.
                // Unparsable text counts as 0, so a click yields 1.
                int weight = getWeight() + 1;
                weightEdit.setText(String.valueOf(weight));
                weightEdit.setSelection(String.valueOf(weight).length());
            }
        });

        weightDecreaseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int weight = getWeight() - 1;
                // Clamped to 1 rather than minWeight, so the button never takes the box below 1.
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
                // Null text counts as length 0 for the counter.
                int length = s != null ? s.length() : 0;
                inputCountText.setText(String.format(Locale.CHINA, "", length));
            }
        });


        deletePhotoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removing the photo clears both the local path and the uploaded URL, so neither
                // is returned.
                goodsPhotoView.setImageResource(R.drawable.wupin_icon_paizhao);
                goodsInfoModel.setGoodsImage(null);
                goodsInfoModel.setGoodsRemark(null);
                deletePhotoView.setVisibility(View.GONE);
            }
        });
        goodsPhotoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete icon is visible only while a photo is shown. It decides between
                // previewing the local file and picking a new one.
                if (deletePhotoView.getVisibility() == View.VISIBLE) {
                    Intent intent = new Intent(activity, PicPreViewActivity.class);
                    intent.putExtra("data", goodsInfoModel.getGoodsImage());
                    startActivity(intent);
                } else {
                    showPhotoPicker();
                }
            }
        });
        notExpressText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebPageActivity.startWebPage(activity, "https://m.parcel.example/help/contraband.html");
            }
        });

        // Restoring the saved weight runs the weight watcher, so the stepper buttons match the
        // restored value.
        weightEdit.setText(goodsInfoModel.getGoodsQuantity());
        try {
            // The saved photo is shown again only if its local file still exists. Failures while
            // decoding are printed and ignored.
            if (StringUtils.isNotEmpty(goodsInfoModel.getGoodsImage()) && new File(goodsInfoModel.getGoodsImage()).exists()) {
                showPhoto(goodsInfoModel.getGoodsImage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The clickable span needs the LinkMovementMethod set below to receive clicks. The handler
        // re-sets the current checked state, then opens the protocol page with request code 27.
        agreeProtocolCheckBox.setText(HighlightUtils.clickableHighlight("", "", AppContext.getColor(R.color.blue_kuaidi100), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                agreeProtocolCheckBox.setChecked(agreeProtocolCheckBox.isChecked());

                Intent intent = new Intent(activity, ValisProtocolWeb.class);
                intent.putExtra("url", "https://m.parcel.example/app/frame/valinsProtocol.jsp");
                startActivityForResult(intent, 27);
            }
        }));

        agreeProtocolCheckBox.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result for request 27, whatever resultCode, checks the agreement box.
        if (requestCode == 27) {
            agreeProtocolCheckBox.setChecked(true);
        }
    }

    /**
     * 初始化声明价格相关配置
     */
    private void setupValinsPay() {
        // Starts with no insurance marked selected; the radio group listener keeps these flags in
        // step afterwards.
        insuranceRadio.setSelected(false);
        noInsuranceRadio.setSelected(true);
        valinsSearch = new SearchInputDebouncer();
        // Runs after the debounce. It caps the value at maxInsuredValue, and that setText
        // re-triggers the watcher and a fresh debounce with the capped number. Otherwise it shows
        // the fee from calcValinsFee.
        valinsSearch.setListener(new SearchInputDebouncer.InputListener() {
            @Override
            public void onInputChanged(String input) {
                int insuredVal = getValinsAmount();
                if (insuredVal > maxInsuredValue) {
                    ToastUtil.show(MessageFormat.format("仅支持{0}元以下的物品保价", maxInsuredValue));
                    valinsEditText.setText(String.valueOf(maxInsuredValue));
                    valinsEditText.setSelection(valinsEditText.getText().length());
                    return;
                }

                int fee = calcValinsFee(insuredVal);

                valinsPayText.setText(MessageFormat.format("", fee));
                valinsPayText.setVisibility(View.VISIBLE);
            }
        });
        valinsEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null && s.length() > 0) {

                    if (valinsSearch != null) {
                        // Each edit reschedules the debouncer with 500 as the delay, so the fee is
                        // computed once typing pauses. Empty text hides the fee at once.
                        valinsSearch.scheduleInput(s.toString(), 500);
                    }

                } else {
                    valinsPayText.setVisibility(View.INVISIBLE);
                }
            }

        });

        // A saved insured value of 0 means no insurance. A non-zero one re-checks the insurance
        // radio and refills the box.
        if (goodsInfoModel.getGoodsCount() != 0) {
            insuranceRadio.setChecked(true);
            valinsEditText.setText(String.valueOf(goodsInfoModel.getGoodsCount()));
        }
    }

    /**
     * 验证商品信息是否符合规范
     */
    private void submitGoodsInfo() {
        // Checks run in a fixed order and stop at the first failure with a toast: cargo, typed
        // name, temperature, weight, then the insurance fields.
        if (StringUtils.isNullOrEmpty(goodsInfoModel.getGoodsName())) {
            ToastUtil.show("");
            return;
        }
        // When the saved goods name equals the compared literal, the typed name must not be empty.
        if ("".equalsIgnoreCase(goodsInfoModel.getGoodsName()) && StringUtils.isNullOrEmpty(goodsNameEdit.getText().toString())) {
            ToastUtil.show("");
            return;
        }
        // goodsCategory takes the typed text for every cargo, including text left over from an
        // earlier choice.
        goodsInfoModel.setGoodsCategory(goodsNameEdit.getText().toString());

        if (StringUtils.isNullOrEmpty(goodsInfoModel.getGoodsDescription())) {
            ToastUtil.show("请选择生鲜温层");
            return;
        }

        if (StringUtils.isNullOrEmpty(weightEdit.getText().toString())) {
            ToastUtil.show("");
            return;
        }

        // Weight is truncated to an integer before the range checks, and goodsQuantity stores that
        // integer, so "3.5" is returned as "3".
        int weight = getWeight();
        if (weight < minWeight) {
            ToastUtil.show(MessageFormat.format("重量最低{0}公斤", minWeight));
            return;
        }
        if (weight > maxWeight) {
            ToastUtil.show(MessageFormat.format("重量不超过{0}公斤", maxWeight));
            return;
        }
        goodsInfoModel.setGoodsQuantity(String.valueOf(weight));

        if (insuranceRadio.isChecked()) {

            if (StringUtils.isNullOrEmpty(valinsEditText.getText().toString())) {
                ToastUtil.show("");
                return;
            }

            if (!agreeProtocolCheckBox.isChecked()) {
                ToastUtil.show("");
                return;
            }

            int insuredVal = getValinsAmount();

            // An amount over the limit is reset in the box and the submit stops, so the user must
            // tap done again.
            if (insuredVal > maxInsuredValue) {
                ToastUtil.show(MessageFormat.format("仅支持{0}元以下的物品保价", maxInsuredValue));
                valinsEditText.setText(String.valueOf(maxInsuredValue));
                return;
            }

            // Only whole hundreds are accepted: 300 passes and 250 is refused.
            if (insuredVal % 100 != 0) {
                ToastUtil.show("请输入100的整倍数");
                return;
            }
            // The fee goes into goodsWeight and the insured value into goodsCount. Without
            // insurance both are 0, which setupValinsPay reads as no insurance on the next visit.
            int fee = calcValinsFee(insuredVal);
            goodsInfoModel.setGoodsWeight(fee);
            goodsInfoModel.setGoodsCount(insuredVal);
        } else {
            goodsInfoModel.setGoodsCount(0);
            goodsInfoModel.setGoodsWeight(0);
        }

        Intent result = new Intent();
        result.putExtra("data", goodsInfoModel);
        // Hands the model to the host activity under "data", the same key initViews reads it from.
        getActivity().setResult(Activity.RESULT_OK, result);
        closePage();
    }

    /**
     * 根据商品金额计算保费，命中多个区间时以最后一个为准
     *
     * @param val 商品金额
     * @return 保费
     */
    private int calcValinsFee(int val) {
        // Each config has a range of "min-max" or just "min", plus a type and a value. An amount
        // matches when it is above min and at most max, or just above min for open ranges. Type
        // "2" multiplies the amount by the value and rounds up; any other type uses the value as a
        // fixed fee. Every matching config overwrites the fee, so the last one wins. Example:
        // "0-500", type "2", value "0.003" and amount 300 give 0.9, rounded up to 1.
        int fee = 0;
        try {
            List<ValinsPayConfigsRsp> configs = goodsInfoResp.getValinsPayConfigs();
            BigDecimal bigValInsured = new BigDecimal(val);
            // 重新计算保价费
            for (ValinsPayConfigsRsp valinsPayConfig : configs) {
                // A range written as "500-" splits into one part, because String.split drops
                // trailing empty strings, so it is handled as open-ended.
                List<String> range = Arrays.asList(valinsPayConfig.getRange().split("-"));
                //单区间
                if (range.size() == 2) {
                    BigDecimal min = new BigDecimal(range.get(0));
                    BigDecimal max = new BigDecimal(range.get(1));

                    if (bigValInsured.compareTo(min) > 0 && bigValInsured.compareTo(max) <= 0) {
                        //计费方式2表示按比例计算
                        if ("2".equals(valinsPayConfig.getType())) {
                            fee = bigValInsured.multiply(new BigDecimal(valinsPayConfig.getValue())).setScale(0, RoundingMode.UP).intValue();
                        } else {
                            fee = NumberUtils.parseIntSafe(valinsPayConfig.getValue());
                        }
                    }
                } else {
                    //仅有起始值的区间
                    BigDecimal min = new BigDecimal(range.get(0));

                    if (bigValInsured.compareTo(min) > 0) {
                        if ("2".equals(valinsPayConfig.getType())) {
                            fee = bigValInsured.multiply(new BigDecimal(valinsPayConfig.getValue())).setScale(0, RoundingMode.UP).intValue();
                        } else {
                            fee = NumberUtils.parseIntSafe(valinsPayConfig.getValue());
                        }
                    }

                }
            }
        } catch (Exception e) {
            // Any exception, including a null goodsInfoResp before the config loads or an
            // unparsable number, ends the loop and returns the fee reached so far, or 0 if none.
            e.printStackTrace();
        }
        return fee;
    }


    /**
     * 请求生鲜寄件品名，温层信息
     */
    private void loadFreshCargoConfig() {
        // Without arguments there is nothing to sign, so no request is sent.
        if (getArguments() == null) {
            return;
        }
        JSONObject parameters = new JSONObject();
        try {
            parameters.put("sign", getArguments().getString("sign"));
            parameters.put("serviceType", getArguments().getString("serviceType"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The sign and serviceType arguments are wrapped into signed request parameters under the
        // freshCargoConfig method name.
        Map<String, Object> map = MessageParams.buildSignedParams("freshCargoConfig", parameters);
        RxMartinHttp.createApi(MainApiService.class)
                .freshCargoConfig(map)
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver<BaseDataResult<FreshGoodsInfoResp>>() {
                    @Override
                    protected void onSuccess(BaseDataResult<FreshGoodsInfoResp> data) {
                        handleResult(data);
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        ToastUtil.show(errorMsg);
                    }

                    @Override
                    protected String setTag() {
                        return requestTag2;
                    }

                    protected void handleResult(BaseDataResult<FreshGoodsInfoResp> result) {
                        // A non-success result only shows its message, and the page then has no
                        // chips or temperatures.
                        if (result.isSuccess()) {
                            bindGoodsInfo(result.getData());
                            return;
                        }
                        ToastUtil.show(result.getMessage());
                    }

                });
    }

    /**
     * Parses weightEdit, truncating through BigDecimal.intValue, so "12.9" gives 12. Empty or
     * non-numeric text returns 0.
     */
    public int getWeight() {
        int weight;
        try {
            String weightVal = weightEdit.getText().toString();
            weight = new BigDecimal(weightVal).intValue();
        } catch (Exception e) {
            e.printStackTrace();
            weight = 0;
        }
        return weight;
    }

    /**
     * Same parsing for the insured value: "1500.5" gives 1500, and empty text gives 0.
     */
    public int getValinsAmount() {
        int insuredVal;
        try {
            String val = valinsEditText.getText().toString();
            insuredVal = new BigDecimal(val).intValue();
        } catch (Exception e) {
            e.printStackTrace();
            insuredVal = 0;
        }
        return insuredVal;
    }

    private void showPhotoPicker() {
        PhotoPickDialog dialog = new PhotoPickDialog();
        dialog.setCallback(new Callback<String>() {
            @Override
            public void callBack(String data) {
                // A null path from the picker means nothing was chosen, and no upload starts.
                if (data != null) {
                    File path = new File(data);
                    uploadPhoto(path);
                }
            }
        });
        dialog.show(getChildFragmentManager(), PhotoPickDialog.class.getSimpleName());
    }

    private void uploadPhoto(final File file) {
        // The file is sent as a multipart part named "file". Cancelling the loading dialog cancels
        // the request by the tag "uploadOneFile" that setTag returns below.
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
        MultipartBody.Part multipartBody = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        RxMartinHttp.createApi(FileApi.class).uploadOneFile(multipartBody)
                .compose(Transformer.switchObservableSchedulers(LoadingDialogHelper.createLoadingDialog(getContext(), "", true, new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        RxHttpManager.getInstance().cancel("uploadOneFile");
                    }
                })))
                .subscribe(new CommonObserver<FileDataResult<FileRsp>>() {

                    @Override
                    protected void onError(String errorMsg) {

                    }

                    @Override
                    protected void onSuccess(FileDataResult<FileRsp> data) {
                        handleUploadResult(data);
                    }

                    @Override
                    protected String setTag() {
                        return "uploadOneFile";
                    }

                    protected void handleUploadResult(FileDataResult<FileRsp> result) {
                        if (result.isSuccess()) {
                            if (result.getData() != null && result.getData().getUrl() != null) {
                                // Only an upload that returns a URL updates the model. It stores
                                // the local path for preview and the URL for the server, then
                                // shows the thumbnail.
                                goodsInfoModel.setGoodsImage(file.getPath());
                                goodsInfoModel.setGoodsRemark(result.getData().getUrl());
                                try {
                                    showPhoto(file.getPath());
                                } catch (FileNotFoundException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                ToastUtil.show("文件上传失败");
                            }
                        } else {
                            ToastUtil.show(result.getMessage());
                        }
                    }
                });
    }

    /**
     * Showing the delete icon also switches goodsPhotoView's click from picking to previewing.
     */
    private void showPhoto(String path) throws FileNotFoundException {
        Bitmap bitmap = decodeThumbnail(path);
        goodsPhotoView.setImageBitmap(bitmap);
        deletePhotoView.setVisibility(View.VISIBLE);
    }

    private Bitmap decodeThumbnail(String fileName) throws FileNotFoundException {
        // Reads the image bounds first and passes them with a 60dp by 60dp target to
        // decodeSampledFile.
        BitmapFactory.Options options = BitmapUtils.decodeBounds(fileName);
        return BitmapUtils.decodeSampledFile(AppContext.getContext(), fileName, options, DensityUtils.dp2px(60), DensityUtils.dp2px(60));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels only the cargo configuration request; the upload uses its own tag.
        RxHttpManager.getInstance().cancel(requestTag2);
    }

}
