/*
 * Collects the goods details for a fresh-goods shipment and hands them back as an activity result:
 * cargo category, temperature range, weight, an optional uploaded photo, optional declared-value
 * insurance and a comment. setupViews reads the incoming model and company code, and bindViews
 * wires the controls and restores prefilled values. Two requests then fill the rest: the cargo
 * config feeds applyConfig, which builds the category tags, the temperature grid and the insurance
 * section, and a second request loads reusable comment tags. Category, temperature and photo
 * choices are written into the shared goodsModel as they happen, while weight, insurance and
 * comment are copied in only by submitGoodsInfo. submitGoodsInfo checks every field in a fixed
 * order before returning the model with RESULT_OK.
 */
package com.Dornemex.Express.module.jalviBex.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.ExpressApplication;
import com.Dornemex.Express.R;
import com.Dornemex.Express.api.service.ExpressApiService;
import com.Dornemex.Express.api.service.FileUploadApi;
import com.Dornemex.Express.base.TitleBaseFragment;
import com.Dornemex.Express.interfaces.SingleClickListener;
import com.Dornemex.Express.interfaces.ResultCallback2;
import com.Dornemex.Express.module.datacache.DataCacheManager;
import com.Dornemex.Express.module.dialog.DialogUtils;
import com.Dornemex.Express.module.dialog.LoadingDialogHelper;
import com.Dornemex.Express.module.dialog.PhotoGencDialog;
import com.Dornemex.Express.module.dispatch.PicPreViewActivity;
import com.Dornemex.Express.module.jalviBex.adapter.GridSpaceItemDecoration;
import com.Dornemex.Express.module.jalviBex.adapter.TempAdapter;
import com.Dornemex.Express.module.jalviBex.model.FreshSendGoodInfoModel;
import com.Dornemex.Express.module.market.bean.CourierMessage;
import com.Dornemex.Express.module.message.ReqParamsHelper;
import com.Dornemex.Express.module.web.ValisProtocolWeb;
import com.Dornemex.Express.module.web.WebPageActivity;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.FileRsp;
import com.Dornemex.Express.pojo.resp.freshorder.CargosRsp;
import com.Dornemex.Express.pojo.resp.freshorder.FreshGoodsInfoResp;
import com.Dornemex.Express.pojo.resp.freshorder.TempRangesRsp;
import com.Dornemex.Express.pojo.resp.freshorder.ValinsPayConfigsRsp;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eltara.util.AppContext;
import com.eltara.util.keyboard.KeyboardUtils;
import com.eltara.utils.span.SpanUtils;
import com.eltara.widgets.DJEditText;
import com.eltara.widgets.flowlayout.SupportMaxLineFlowLayout;
import com.eltara.widgets.search.SearchHelper;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.bean.FileDataResult;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.observers.DataObserver;
import com.jalravex.httplib.utils.RxHttpManager;
import com.jalravex.httplib.utils.Transformer;

import com.eltara.image.BitmapUtils;
import com.eltara.util.screen.DensityUtils;
import com.eltara.util.number.NumberUtils;
import com.eltara.text.StringUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.math.BigDecimal;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 生鲜寄件 - 填写物品信息
 */
public class FreshSendSelectGoodsInfoFragment extends TitleBaseFragment {
    /**
     * Fixed pixel width of every cargo tag and every temperature grid cell; setupTempRanges also
     * subtracts three of these from the screen width to size the gaps between columns.
     */
    private static final int ITEM_WIDTH = DensityUtils.dp2px(80); //列表中标签宽度
    /**
     * Replaced by the "data" argument in setupViews when one is present; the tag, temperature and
     * photo handlers mutate this same instance, and submitGoodsInfo returns it.
     */
    protected FreshSendGoodInfoModel goodsModel = new FreshSendGoodInfoModel();//物品信息数据
    private TextView tipsText;
    /**
     * Separator appended after each comment tag's text; syncCommentTagState marks a tag selected
     * only when its text is followed by this separator.
     */
    private static final String SPACE = " ";
    private ConstraintLayout rootLayout;
    private TextView doneButton;//完成
    private int minWeight;//最小重量
    /**
     * Starts at 20 from the constructor and is raised to 1000 in setupViews when the company code
     * is anything other than "jd"; both the weight watcher and submitGoodsInfo enforce it.
     */
    private int maxWeight;//最大允许的重量
    private EditText weightInput;//填写重量
    private EditText commentInput;//备注信息
    private ImageView deletePhotoButton;//是否添加过图片，要不要显示删除
    private RelativeLayout valinsLayout;//是否显示保价相关信息
    private RadioButton noInsuranceRadio;//不保价
    private RadioButton insuranceRadio;//保价
    private TextView valinsFeeText;//保价后计算的费用
    private DJEditText valinsInput;//保价金
    /**
     * Upper bound of 10000 checked by the debounced fee preview and by submitGoodsInfo; both reset
     * the input to this value when it is exceeded.
     */
    private int maxInsuredAmount;//最大保额
    private CheckBox protocolCheckBox;//保价协议勾选框
    private View valinsSeparator;//保价分隔线
    private ImageView goodsPhoto;//物品照片
    private TextView takePhotoText;//拍照文字
    /**
     * Stays null when the fragment has no arguments, otherwise defaults to "jd"; it decides the
     * weight limit and whether the cold-storage tip may appear.
     */
    private String companyCode;//品牌，不同的要设置不同的参数
    /**
     * Shared by the cargo config request and onDestroy, so leaving the screen cancels that request
     * while it is in flight.
     */
    private final String requestTag = "freshExpressBrand";
    private ImageView clearCommentButton;//清除备注信息
    private TextView commentCountText;//输入字数
    /**
     * Delays fee computation until 500 ms after the last edit of the insured amount, so the fee is
     * not recalculated on every keystroke.
     */
    private SearchHelper searchDebouncer;
    /**
     * Set by applyConfig; until the config arrives it is null, and calcInsuranceFee then falls
     * into its catch and returns 0.
     */
    FreshGoodsInfoResp goodsInfoResp;
    /**
     * Created anew by each setupTempRanges call; it is null until the first config arrives, which
     * onCargoSelected checks before touching temperature state.
     */
    TempAdapter tempAdapter;
    RecyclerView tempRecycler;
    private SupportMaxLineFlowLayout goodsTagLayout;//品类标签
    private SupportMaxLineFlowLayout commentTagLayout;//备注标签
    /**
     * Holds the single selected cargo tag, so a new click can deselect the previous one without
     * scanning the layout.
     */
    private TextView selectedCargoView;//当前选中的品类标签
    private RelativeLayout goodsNameLayout;//其他选项才会显示这个输入框
    private DJEditText goodsNameInput;//写名称
    private TextView goodsNameCountText;//记录写入的文字
    private TextView notExpressText;//禁寄物品说明
    private ImageView weightIncreaseButton;//增加
    private ImageView weightDecreaseButton;//减少
    protected RadioGroup payModeGroup;//保价/不保价选择
    /**
     * Backing list for the comment tags; it is cleared and refilled on each successful load.
     */
    private List<CourierMessage> courierMessages;//接口返回的备注标签
    /**
     * Text placed in the comment input once the tag request finishes. It stays empty unless the
     * incoming model is not marked edited, in which case it takes the model's comment or the
     * default phrase.
     */
    private String commentText;//预填备注

    /**
     * Defaults that apply when no arguments override them: insurance up to 10000, weight from 1 to
     * 20.
     */
    public FreshSendSelectGoodsInfoFragment() {
        maxInsuredAmount = 10000;
        maxWeight = 20;
        minWeight = 1;
        commentText = "";
    }

    @Override
    protected int getBackgroundColorRes() {
        return R.color.white_bg;
    }

    @NonNull
    @Override
    public String getTitleText() {
        return "物品信息";
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_fresh_select_goods_info;
    }

    @Override
    protected void setupViews(View view) {

        if (getArguments() != null) {
            goodsModel = getArguments().getParcelable("data");
            // The "jd" default applies only when the argument bundle exists but has no "com" key.
            companyCode = getArguments().getString("com", "jd");
            if (!companyCode.equals("jd")) {
                maxWeight = 1000;//非京东生鲜，最大重量为1吨。
            }

            // getParcelable returns null when "data" is absent, so a fresh model is created to
            // keep every later goodsModel access non-null.
            if (goodsModel == null) {
                goodsModel = new FreshSendGoodInfoModel();
            }
        }

        // A model marked edited keeps commentText empty, so the comment input is set to empty text
        // when the tags load.
        if (!goodsModel.isEdited()) {
            commentText = StringUtils.isNotEmpty(goodsModel.getComment()) ? goodsModel.getComment() : "到了打电话 ";
        }

        // Views must be bound before the request starts, because its callbacks write into those
        // views.
        bindViews(view);
        requestCargoConfig();
        /**
         * 软键盘弹出时显示完成按钮，收起时隐藏
         * */
        KeyboardUtils.registerKeyboardListener(activity, new KeyboardUtils.KeyboardListener() {
            @Override
            public void onKeyboardShow(int i) {
                // Submission goes only through doneButton, so these two callbacks also decide when
                // the user can submit.
                doneButton.setVisibility(View.VISIBLE);
            }

            @Override
            public void onKeyboardHide(int i) {
                doneButton.setVisibility(View.GONE);
            }
        });
    }

    private void requestCargoConfig() {

        // Without arguments there is no sign or serviceType, so no config is requested and the
        // cargo tags, temperature grid and insurance section stay empty.
        if (getArguments() == null) return;
        JSONObject object = new JSONObject();
        try {
            // A missing key yields a null value, and org.json's put with a null value removes the
            // key instead of storing null.
            object.put("sign", getArguments().getString("sign"));
            object.put("serviceType", getArguments().getString("serviceType"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RxMartinHttp.createApi(ExpressApiService.class)
                .getFreshCargoConfig(ReqParamsHelper.getRequestParams("freshCargoConfig", object))
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver<BaseDataResult<FreshGoodsInfoResp>>() {
                    @Override
                    protected void onSuccess(BaseDataResult<FreshGoodsInfoResp> result) {
                        // Only a successful result reaches applyConfig; a server-side failure only
                        // shows its message, leaving the screen without categories.
                        if (result.isSuccess()) {
                            applyConfig(result.getData());
                        } else {
                            ToastUtil.show(result.getMessage());
                        }
                    }

                    @Override
                    protected void onError(String errMsg) {
                        ToastUtil.show(errMsg);
                    }

                    @Override
                    protected String setTag() {
                        return requestTag;
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 27 is the protocol page opened from the checkbox link. Any return from it checks
        // the box, whatever the resultCode.
        if (requestCode == 27) {
            protocolCheckBox.setChecked(true);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels only the config request; the upload uses its own tag.
        RxHttpManager.getInstance().cancel(requestTag);
    }

    /**
     * 获取输入的保价金额，如果解析失败则返回0
     */
    public int getInsuredAmount() {
        // BigDecimal accepts forms such as "12.9" and "1e3", and intValue truncates them, giving
        // 12 and 1000. Empty or non-numeric text, or a call before bindViews, throws and falls
        // back to 0.
        int amount = 0;
        try {
            String text = valinsInput.getText().toString();
            BigDecimal bigDecimal = new BigDecimal(text);
            amount = bigDecimal.intValue();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return amount;
    }

    /**
     * 获取输入的重量，如果解析失败则返回0
     */
    public int getWeightValue() {
        // Parsed the same way as the insured amount, so "2.7" reads as 2, and empty or unparsable
        // text reads as 0, below the minimum weight.
        int weight = 0;
        try {
            String text = weightInput.getText().toString();
            BigDecimal bigDecimal = new BigDecimal(text);
            weight = bigDecimal.intValue();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return weight;
    }

    /**
     * 根据照片路径生成一个 60x60 左右的缩略 Bitmap。
     */
    private Bitmap loadThumbnail(String path) throws FileNotFoundException {
        // The same 60dp pixel size is passed as both target width and height; a missing file
        // surfaces as FileNotFoundException, which both callers catch.
        BitmapFactory.Options bitmapFactoryOptions = BitmapUtils.getBitmapOptions(path);
        return BitmapUtils.decodeSampledBitmap(
                AppContext.getContext(),
                path,
                bitmapFactoryOptions,
                DensityUtils.dp2px(60),
                DensityUtils.dp2px(60)
        );
    }

    /**
     * 弹出拍照/相册选择对话框；选中照片或拍摄成功后调用 uploadPhoto() 上传。
     */
    private void showPhotoPicker() {
        PhotoGencDialog photoGenDialog = new PhotoGencDialog();
        photoGenDialog.setCallback(new ResultCallback2<String>() {
            @Override
            public void callBack(String path) {
                // A null path means the dialog closed without a photo, so nothing is uploaded and
                // the current photo state stays as it is.
                if (path != null) {
                    File file = new File(path);
                    FreshSendSelectGoodsInfoFragment.this.uploadPhoto(file);
                }
            }
        });
        photoGenDialog.show(getChildFragmentManager(), PhotoGencDialog.class.getSimpleName());
    }

    /**
     * 创建标签按钮
     * 创建一个「品类标签」或「常用备注标签」的 TextView，统一样式（字号、背景、文字颜色）
     * */
    private TextView createTagView() {
        // Cargo and comment tags show their state only through setSelected, so their appearance
        // depends on the state-aware background and text color set here.
        TextView tagView = new TextView(activity);
        tagView.setTextSize(12);
        tagView.setSingleLine();
        tagView.setGravity(Gravity.CENTER);
        tagView.setEllipsize(TextUtils.TruncateAt.END);
        tagView.setBackgroundResource(R.drawable.bg_dispatch_goodes_info_item);
        tagView.setTextColor(ContextCompat.getColorStateList(AppContext.getContext(), R.color.item_remark_courier_color));
        return tagView;
    }

    /**
     * 根据配置计算保价金额
     * */
    private int calcInsuranceFee(int amount) {
        // Walks every configured range and recomputes the fee for each range the amount falls
        // into, so when ranges overlap the last matching config wins. No match gives 0. Any
        // exception, such as a null config, a null range or non-numeric text, stops the loop and
        // returns the fee reached so far.
        int fee = 0;
        try {
            List<ValinsPayConfigsRsp> configs = goodsInfoResp.getValinsPayConfigs();
            BigDecimal value = new BigDecimal(amount);

            for (ValinsPayConfigsRsp config : configs) {
                // A "low-high" range splits into two parts; a range with no upper end, such as
                // "1000-", splits into just ["1000"] because split drops trailing empty strings.
                String[] split = config.getRange().split("-");
                List<String> packFee = Arrays.asList(split);

                if (packFee.size() == 2) {
                    BigDecimal low = new BigDecimal(packFee.get(0));
                    BigDecimal high = new BigDecimal(packFee.get(1));

                    // The lower bound is exclusive and the upper inclusive: an amount of 500
                    // matches "0-500" but not "500-1000".
                    if (value.compareTo(low) > 0 && value.compareTo(high) <= 0) {
                        if ("2".equals(config.getType())) {
                            // Type "2" multiplies the amount by the config value and always rounds
                            // up to a whole unit; for example, 300 × 0.005 = 1.5 becomes 2.
                            fee = value.multiply(new BigDecimal(config.getValue())).setScale(0, BigDecimal.ROUND_UP).intValue();
                        } else {
                            // Any other type takes the config value itself as a fixed fee,
                            // whatever the amount inside the range.
                            fee = NumberUtils.parseInt(config.getValue());
                        }
                    }

                } else {
                    // A range with one bound, or with more than two parts, uses only its first
                    // part as an exclusive lower bound: with "1000-", an amount of 1000 does not
                    // match but 1100 does.
                    if (value.compareTo(new BigDecimal(packFee.get(0))) > 0) {
                        if ("2".equals(config.getType())) {
                            fee = value.multiply(new BigDecimal(config.getValue())).setScale(0, BigDecimal.ROUND_UP).intValue();
                        } else {
                            fee = NumberUtils.parseInt(config.getValue());
                        }
                    }
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return fee;

    }

    private void applyConfig(FreshGoodsInfoResp resp) {
        // A null config leaves the screen unchanged, and goodsInfoResp keeps its earlier value.
        if (resp == null) return;
        //是否展示保价
        if (resp.getValinsPayConfigs() != null && !resp.getValinsPayConfigs().isEmpty()) {
            // The insurance section is only ever shown here, never hidden, so it stays hidden when
            // the config has no insurance ranges.
            valinsLayout.setVisibility(View.VISIBLE);
        }
        goodsInfoResp = resp;
        // Order matters: cargo tags are filled before the temperature grid exists, so the
        // preselection clicks inside fillCargoTags find tempAdapter null on the first load and do
        // not overwrite the saved temperature range that setupTempRanges restores next.
        fillCargoTags(resp.getCargos());
        setupTempRanges(resp.getTempRanges());

        // This fallback click runs after the adapter exists, so the first category's temperature
        // range is applied to the grid and the model.
        if (defaultCargoSelected == false && goodsTagLayout.getChildCount() > 0) {
            // 没有预选品类时默认选中第一个
            goodsTagLayout.getChildAt(0).performClick();

        }
    }

    // 品类标签被选中
    private void onCargoSelected(CargosRsp cargos) {
        // The name is stored even when there is no temperature grid yet, which keeps a restored
        // category valid for submission.
        goodsModel.setCargoName(cargos.getName());

        if (tempAdapter == null) return;
        List<TempRangesRsp> goods = tempAdapter.getData();
        if (goods.isEmpty()) return;
        // The range is cleared before the match, so a category whose temperature code matches no
        // grid item leaves the model without a range, and submitGoodsInfo then asks for one.
        goodsModel.setTempRange(null);
        for (int i = 0; i < goods.size(); i++) {
            TempRangesRsp temperatureLevelItem = goods.get(i);
            temperatureLevelItem.setSelected(false);
            // The match ignores case, so a category range "COLD" selects a grid item coded "cold".
            if (temperatureLevelItem.getCode().equalsIgnoreCase(cargos.getTempRange())) {
                goodsModel.setTempRange(temperatureLevelItem.getCode());
                temperatureLevelItem.setSelected(true);
            }
        }
        // Resubmitting the same list makes the adapter redraw the changed selection flags.
        tempAdapter.setNewData(goods);
        // The tip follows the category's temperature code rather than the grid item, so it shows
        // for a "cold" category even when no grid item matched.
        updateColdTipVisibility("cold".equalsIgnoreCase(cargos.getTempRange()));
    }

    private void clearInputFocus() {
        // Only the weight and insurance inputs lose focus; the comment and goods name inputs keep
        // theirs.
        weightInput.clearFocus();
        valinsInput.clearFocus();
    }

    boolean tempRangeChecked = false;

    //温层选项，有冷藏等
    private void setupTempRanges(List<TempRangesRsp> ranges) {

        // Bails out before replacing the adapter when there is no context, so tempAdapter keeps
        // its previous value.
        if (getContext() == null) return;

        tempRangeChecked = false;
        tempAdapter = new TempAdapter();
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        tempRecycler.setLayoutManager(layoutManager);
        tempRecycler.setAdapter(tempAdapter);
        //计算网格项之间的横向间距
        int spacing = (DensityUtils.getScreenWidth(getContext()) - DensityUtils.dp2px(17 + 17) - ITEM_WIDTH * 3) / 2;
        tempRecycler.addItemDecoration(new GridSpaceItemDecoration(3, DensityUtils.dp2px(14), spacing));
        tempAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The handler works on the list captured at setup, clearing every flag so that
                // exactly one range is selected before the model is updated.
                for (TempRangesRsp range : ranges) {
                    range.setSelected(false);
                }
                ranges.get(position).setSelected(true);
                tempAdapter.setNewData(ranges);
                goodsModel.setTempRange(ranges.get(position).getCode());
                updateColdTipVisibility("cold".equalsIgnoreCase(ranges.get(position).getCode()));
            }
        });
        //按已保存的温层恢复选中状态
        if (goodsModel != null) {
            // Restores the saved range by case-insensitive code; if the model has no range, every
            // item ends up unselected.
            for (TempRangesRsp range : ranges) {
                range.setSelected(false);
                if (range.getCode().equalsIgnoreCase(goodsModel.getTempRange())) {
                    range.setSelected(true);
                }
            }
        }
        tempAdapter.setNewData(ranges);
        //布局完成后按冷藏项的位置摆放提示
        tempRecycler.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                tempRecycler.getViewTreeObserver().removeOnGlobalLayoutListener(this);//移除监听
                for (int i = 0; i < ranges.size(); i++) {
                    if ("cold".equalsIgnoreCase(ranges.get(i).getCode())) {
                        // findViewByPosition returns null for an item that is not laid out, and
                        // the tip then keeps its old position.
                        View childAt = layoutManager.findViewByPosition(i);
                        if (childAt != null) {
                            // The offsets add the grid's position to the item's, so they are
                            // relative to the grid's parent, where the tip's margins apply.
                            moveColdTip(
                                    tempRecycler.getLeft() + childAt.getLeft(),
                                    tempRecycler.getTop() + childAt.getBottom() + childAt.getMeasuredHeight() - DensityUtils.dp2px(10),
                                    ranges.get(i).isSelected());
                            break;
                        }
                    }
                }
            }
        });
    }

    private void moveColdTip(int left, int top, boolean selected) {
        // The cast requires tipsText to sit directly inside a FrameLayout; another parent type
        // would throw ClassCastException.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) tipsText.getLayoutParams();
        layoutParams.topMargin = top;
        layoutParams.leftMargin = left;
        updateColdTipVisibility(selected);
    }

    private void updateColdTipVisibility(boolean selected) {
        //仅京东且选中冷藏时显示提示
        tipsText.setVisibility("jd".equalsIgnoreCase(companyCode) && selected ? View.VISIBLE : View.INVISIBLE);
    }

    //填充品类标签
    private void fillCargoTags(List<CargosRsp> cargos) {
        // Tags are appended to whatever the layout already holds, and this flag is reset so that
        // only a preselection made in this pass counts.
        defaultCargoSelected = false;
        for (CargosRsp cargo : cargos) {
            TextView tagView = createTagView();
            tagView.setText(cargo.getName());
            tagView.setTag(cargo);
            tagView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clearInputFocus();
                    // The goods name input is shown or hidden before the reselect check, so
                    // clicking the already selected "其他" tag still shows it.
                    if ("其他".equals(cargo.getName())) {
                        goodsNameLayout.setVisibility(View.VISIBLE);
                    } else {
                        goodsNameLayout.setVisibility(View.GONE);
                    }
                    // Ignoring a repeat click keeps onCargoSelected from resetting the temperature
                    // range the user chose after picking the category.
                    if (v.isSelected()) {
                        // 已经选中过，还再次点击时直接忽略
                        // 只有 tag 列表不是当前选中项时才更新
                        return;
                    }

                    // Deselecting the previous tag keeps a single selected category.
                    if (selectedCargoView != null && selectedCargoView != tagView) {
                        selectedCargoView.setSelected(false);
                    }

                    tagView.setSelected(true);
                    selectedCargoView = tagView;
                    onCargoSelected((CargosRsp) tagView.getTag());
                }
            });

            ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ITEM_WIDTH, DensityUtils.dp2px(25));
            layoutParams.leftMargin = DensityUtils.dp2px(7);
            layoutParams.rightMargin = DensityUtils.dp2px(7);
            tagView.setLayoutParams(layoutParams);
            goodsTagLayout.addView(tagView);
            // 预选“其他”时回填物品名称
            if ("其他".equals(cargo.getName()) && "其他".equalsIgnoreCase(goodsModel.getCargoName())) {
                defaultCargoSelected = true;
                tagView.performClick();
                goodsNameInput.setText(goodsModel.getGoodsName());
            } else {
                // Other categories must match the saved name exactly, while "其他" is compared
                // ignoring case.
                if (cargo.getName().equals(goodsModel.getCargoName())) {
                    tagView.performClick();
                    defaultCargoSelected = true;
                }
            }
        }

        goodsTagLayout.relayoutToAlign();
    }

    private void initCommentInput(View rootView) {
        // The listeners are attached before loadCommentTags, so the text set after the tags load
        // already updates the counter and the clear button.
        commentInput = rootView.findViewById(R.id.et_extra_things);
        clearCommentButton = rootView.findViewById(R.id.iv_clear_text);
        commentCountText = rootView.findViewById(R.id.tv_number_text);//输入字数
        courierMessages = new ArrayList<>();//保存网络获取的备注标签
        commentTagLayout = rootView.findViewById(R.id.fl_comment_item);
        commentInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Pure insertions and pure deletions resync here; the on-screen keyboard sends no
                // DEL key events to the listener below.
                if ((before == 0 && count > 0) || (before > 0 && count == 0)) {
                    //有新增文字时同步备注标签的选中状态
                    String text = commentInput.getText().toString();
                    syncCommentTagState(text);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null) {
                    // Shows the current length against 30, the same limit that the tag-append
                    // logic enforces.
                    commentCountText.setText(MessageFormat.format("{0}/30", s.length()));
                    if (StringUtils.isNotEmpty(s.toString())) {
                        clearCommentButton.setVisibility(View.VISIBLE);
                    } else {
                        clearCommentButton.setVisibility(View.INVISIBLE);
                    }
                } else {
                    clearCommentButton.setVisibility(View.INVISIBLE);
                }
            }
        });
        commentInput.setOnKeyListener((v, keyCode, event) -> {
            // The key action is not checked, so the sync runs for both the press and the release
            // of DEL; returning false lets the EditText still handle the key.
            if (keyCode == KeyEvent.KEYCODE_DEL) {
                syncCommentTagState(commentInput.getText().toString());
            }

            return false;
        });
        clearCommentButton.setOnClickListener(v -> {
            // setText(null) counts as a pure deletion in the watcher, which also resyncs against
            // the now empty text.
            clearCommentTags();
            commentInput.setText(null);
        });
        loadCommentTags();//获取网络数据
    }

    private void fillCommentTags(List<CourierMessage> commentList) {
        for (CourierMessage comment : commentList) {
            TextView tagView = createTagView();
            tagView.setText(comment.getMessage());
            tagView.setTag(comment);
            // The initial flag from the server is later overridden by syncCommentTagState, which
            // loadCommentTags runs right after filling.
            tagView.setSelected(comment.isSelected());
            int padding = DensityUtils.dp2px(7);
            tagView.setPadding(padding, 0, padding, 0);
            tagView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String message = ((TextView) v).getText().toString();
                    if (tagView.isSelected()) {
                        tagView.setSelected(false);
                        String text = commentInput.getText().toString();
                        // Removes every occurrence of the tag text, first with its trailing
                        // separator and then without, so "A B " with tag "A" becomes "B ".
                        commentInput.setText(text.replace(message + SPACE, "").replace(message, ""));
                        commentInput.setSelection(commentInput.getText().length());

                    } else {
                        String text = commentInput.getText().toString();
                        String toAdd = text;
                        // A text already longer than 30 characters accepts no tag at all; the
                        // counter shakes instead.
                        if (text.length() > 30) {
                            Animation shake = AnimationUtils.loadAnimation(ExpressApplication.getAppContext(), R.anim.shake);
                            commentCountText.startAnimation(shake);
                            return;
                        }

                        toAdd += message;

                        // The tag is added only if it fits within 30 characters: with 25
                        // characters typed, a 5-character tag fits, but a 6-character one is
                        // rejected with the shake.
                        if (toAdd.length() > 30) {
                            Animation shake = AnimationUtils.loadAnimation(ExpressApplication.getAppContext(), R.anim.shake);
                            commentCountText.startAnimation(shake);
                            return;
                        }

                        //尝试完整添加空格
                        String spaceToAdd = toAdd + SPACE;

                        // The separator is appended only when it still fits, so in the 25 + 5 case
                        // the result has 30 characters and no trailing space, and a later sync
                        // will show that tag as unselected.
                        if (spaceToAdd.length() <= 30) {
                            toAdd = spaceToAdd;
                        }
                        tagView.setSelected(true);
                        commentInput.setText(toAdd);
                        commentInput.setSelection(commentInput.getText().length());
                    }
                }
            });

            ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(26));
            layoutParams.leftMargin = DensityUtils.dp2px(10);
            layoutParams.rightMargin = DensityUtils.dp2px(10);
            tagView.setLayoutParams(layoutParams);
            commentTagLayout.addView(tagView);
        }
    }

    private void syncCommentTagState(String text) {
        // The tag layout is still null when this is called before initCommentInput has bound it.
        if (text == null || commentTagLayout == null) return;
        int count = commentTagLayout.getChildCount();
        if (count <= 0) return;

        for (int i = 0; i < count; i++) {
            View view = commentTagLayout.getChildAt(i);
            // A tag counts as present only when followed by the separator: "到了打电话 " selects the
            // tag "到了打电话", but the same text without the trailing space does not.
            if (view instanceof TextView && text.contains(((TextView) view).getText().toString() + SPACE)) {
                view.setSelected(true);
            } else {
                view.setSelected(false);
            }
        }
    }

    private void clearCommentTags() {
        // Only selection flags change here; the text is left to the caller.
        if (commentTagLayout == null) return;
        int count = commentTagLayout.getChildCount();
        if (count <= 0) return;

        for (int i = 0; i < count; i++) {
            View view = commentTagLayout.getChildAt(i);
            view.setSelected(false);
        }
    }

    private void uploadPhoto(File file) {

        RequestBody requestFile =
                RequestBody.create(
                        MediaType.parse("image/*"),
                        file);
        // The server receives the image under the multipart field name "file", with the original
        // file name.
        MultipartBody.Part body =
                MultipartBody.Part.createFormData("file", file.getName(), requestFile);

        RxMartinHttp.createApi(FileUploadApi.class)
                .uploadFile(body)
                .compose(
                        Transformer.switchObservableSchedulers(
                                LoadingDialogHelper.createLoadingDialog(
                                        getContext(), "文件上传中", true, new DialogInterface.OnCancelListener() {
                                            @Override
                                            public void onCancel(DialogInterface dialog) {
                                                // This tag matches setTag below, so cancelling the
                                                // loading dialog cancels this upload.
                                                RxHttpManager.getInstance().cancel("uploadOneFile");
                                            }
                                        }))
                )
                .subscribe(new CommonObserver<FileDataResult<FileRsp>>() {
                    @Override
                    protected void onSuccess(FileDataResult<FileRsp> fileRspBaseDataResult) {
                        if (fileRspBaseDataResult.isSuccess()) {

                            // A successful response with no URL counts as a failure, and the model
                            // is left untouched.
                            if (fileRspBaseDataResult.getData() == null || fileRspBaseDataResult.getData().getUrl() == null) {
                                ToastUtil.show("文件上传失败");
                            } else {
                                // The local path is kept for the thumbnail and the preview screen,
                                // and the returned URL is kept for the shipment data.
                                goodsModel.setPhotoPath(file.getPath());
                                goodsModel.setPhotoUrl(fileRspBaseDataResult.getData().getUrl());
                                try {
                                    // If decoding fails here, the model already holds the photo
                                    // but the delete button stays hidden, so a later tap on the
                                    // photo opens the picker instead of the preview.
                                    showPhotoThumbnail(file.getPath());
                                } catch (FileNotFoundException e) {
                                    e.printStackTrace();
                                }
                            }

                        } else {
                            ToastUtil.show(fileRspBaseDataResult.getMessage());
                        }
                    }

                    @Override
                    protected void onError(String errMsg) {
                        ToastUtil.show(errMsg);
                    }

                    @Override
                    protected String setTag() {
                        return "uploadOneFile";
                    }
                });
    }

    private void bindViews(View rootView) {
        //温度层级说明
        rootView.findViewById(R.id.tv_temp_tips).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WebPageActivity.openWebPage(FreshSendSelectGoodsInfoFragment.this.activity, "https://m.parcel-service.example/app/frame/temperature.jsp");
            }
        });
        rootView.findViewById(R.id.tv_rule).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //费用说明
                addFragmentSlideRight(R.id.content_frame, new FeeRuleFragment());
            }
        });

        tipsText = rootView.findViewById(R.id.tv_tips);//冷藏提示
        rootLayout = rootView.findViewById(R.id.root);//根布局
        tempRecycler = rootView.findViewById(R.id.rl_temp);//温层
        doneButton = rootView.findViewById(R.id.tv_done);//完成
        goodsTagLayout = rootView.findViewById(R.id.fl_goods_item);//品类标签
        goodsNameLayout = rootView.findViewById(R.id.rl_input_goods);//其他选项才会显示这个输入框
        goodsNameInput = rootView.findViewById(R.id.et_goods_name);//写名称
        goodsNameCountText = rootView.findViewById(R.id.tv_input_no);//记录写入的文字
        weightInput = rootView.findViewById(R.id.et_input_weight);//填写重量
        weightIncreaseButton = rootView.findViewById(R.id.view_weight_adjust_increase);//增加
        weightDecreaseButton = rootView.findViewById(R.id.view_weight_adjust_decrease);//减少
        protocolCheckBox = rootView.findViewById(R.id.cb_valins_agree_protocol);//保价协议勾选框
        // Every toggle is persisted, including those made by the link span and by the return from
        // request 27.
        protocolCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                DataCacheManager.getInstance().setValinsProtocolChecked(isChecked);
            }
        });
        // The listener is attached before the restore, so the stored flag is written back
        // unchanged. Every later toggle is persisted in DataCacheManager.
        protocolCheckBox.setChecked(DataCacheManager.getInstance().isValinsProtocolChecked());
        valinsFeeText = rootView.findViewById(R.id.tv_valins_pay);//保价后计算的费用
        valinsInput = rootView.findViewById(R.id.et_valins);//保价金
        valinsSeparator = rootView.findViewById(R.id.view_valins_sep);//保价分隔线
        goodsPhoto = rootView.findViewById(R.id.iv_goods_photo);//物品照片
        takePhotoText = rootView.findViewById(R.id.tv_goods_take_photo);//物品拍照选填
        // Only the "（选填）" suffix is tinted gray.
        takePhotoText.setText(SpanUtils.createColoredText("物品拍照（选填）", "（选填）", AppContext.getColor(R.color.color_bebebe)));
        takePhotoText.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                DialogUtils.showTipDialog(FreshSendSelectGoodsInfoFragment.this.activity, "物品拍照",
                        "当您的物品形状明显不规则时，拍照可以 帮助快递小哥判断使用何种运输工具", "我知道了", null, null);
            }
        });
        deletePhotoButton = rootView.findViewById(R.id.iv_del_photo);//是否添加过图片，要不要显示删除
        notExpressText = rootView.findViewById(R.id.tv_something_not_express);//禁寄物品说明
        valinsLayout = rootView.findViewById(R.id.rl_valins);//是否显示保价相关信息

        noInsuranceRadio = rootView.findViewById(R.id.rbtn_bubaojia);//不保价
        insuranceRadio = rootView.findViewById(R.id.rbtn_baojia);//保价
        payModeGroup = rootView.findViewById(R.id.radio_group_pay_mode);//保价/不保价选择
        // Registered before setupInsuranceInput, so restoring a saved amount through setChecked
        // also reveals the insurance fields.
        payModeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rbtn_baojia) {
                    valinsInput.setVisibility(View.VISIBLE);//保价金
                    protocolCheckBox.setVisibility(View.VISIBLE);//保价协议
                    valinsFeeText.setVisibility(View.VISIBLE);//保价后计算的费用
                    valinsSeparator.setVisibility(View.VISIBLE);
                    insuranceRadio.setSelected(true);
                    noInsuranceRadio.setSelected(false);
                } else {
                    valinsInput.setVisibility(View.GONE);
                    valinsSeparator.setVisibility(View.GONE);
                    protocolCheckBox.setVisibility(View.GONE);
                    valinsFeeText.setVisibility(View.GONE);
                    // Clearing the amount also fires the insurance watcher, which hides the fee
                    // text.
                    valinsInput.setText(null);
                    insuranceRadio.setSelected(false);
                    noInsuranceRadio.setSelected(true);
                }
            }
        });
        // Must follow the binding of valinsInput, valinsFeeText and both radios, which it uses and
        // restores.
        setupInsuranceInput();
        doneButton.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                submitGoodsInfo();
            }
        });

        weightInput.clearFocus();
        weightInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s == null) return;
                if (StringUtils.isNotEmpty(s.toString())) {
                    int weight = 0;

                    try {
                        BigDecimal weightDecimal = new BigDecimal(s.toString());
                        weight = weightDecimal.intValue();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // With maxWeight 20, typing "25" rewrites the field to "20", disables the
                    // increase button and shows the limit toast.
                    if (weight > maxWeight) {
                        String text = String.valueOf(maxWeight);
                        weightInput.setText(text);
                        weightInput.setSelection(text.length());
                        weightIncreaseButton.setEnabled(false);
                        weightDecreaseButton.setEnabled(true);
                        ToastUtil.show(MessageFormat.format("重量不超过{0}kg", maxWeight));

                    } else {
                        // The minimum disables only the decrease button; for example, "1.5"
                        // truncates to 1 and lands here.
                        if (weight == minWeight) {
                            //不可再减
                            weightIncreaseButton.setEnabled(true);
                            weightDecreaseButton.setEnabled(false);
                        } else if (weight < minWeight) {
                            ToastUtil.show(MessageFormat.format("重量最低{0}kg", minWeight));
                            weightIncreaseButton.setEnabled(true);
                            weightDecreaseButton.setEnabled(false);
                        } else {
                            weightIncreaseButton.setEnabled(true);
                            weightDecreaseButton.setEnabled(true);
                        }
                    }
                }
            }
        });
        weightIncreaseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty field reads as 0, so the first press sets 1; at maxWeight the watcher
                // clamps the result back down.
                int weightValue = getWeightValue() + 1;
                weightInput.setText(String.valueOf(weightValue));
                weightInput.setSelection(String.valueOf(weightValue).length());
            }
        });
        weightDecreaseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int weightValue = getWeightValue() - 1;
                // The floor is the literal 1, the same value as the default minWeight.
                if (weightValue < 1) {
                    weightValue = 1;
                }
                weightInput.setText(String.valueOf(weightValue));
                weightInput.setSelection(String.valueOf(weightValue).length());
            }
        });
        goodsNameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int length = s != null ? s.length() : 0;
                // Shows the goods name length against 8, using Locale.CHINA for the digit format.
                goodsNameCountText.setText(String.format(Locale.CHINA, "%d/8", length));
            }
        });
        deletePhotoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete button's visibility doubles as the "photo present" flag that the
                // photo click reads, so it must be hidden together with clearing the model.
                goodsPhoto.setImageResource(R.drawable.wupin_icon_paizhao);
                goodsModel.setPhotoPath(null);
                goodsModel.setPhotoUrl(null);
                deletePhotoButton.setVisibility(View.GONE);
            }
        });
        goodsPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When a photo is present, the preview receives the local path rather than the
                // uploaded URL.
                if (deletePhotoButton.getVisibility() == View.VISIBLE) {//显示预览
                    Intent intent = new Intent(activity, PicPreViewActivity.class);
                    intent.putExtra("data", goodsModel.getPhotoPath());
                    startActivity(intent);
                } else {//添加图片
                    showPhotoPicker();
                }
            }
        });

        notExpressText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Appends the current account token to the help page request.
                WebPageActivity.openWebPage(FreshSendSelectGoodsInfoFragment.this.activity, "https://m.parcel-service.example/help/contraband_new.html?from=android" + "&token=" + Account.getToken());
            }
        });
        //预填数据显示
        weightInput.setText(goodsModel.getWeight());
        try {
            // The thumbnail is restored only if the local file still exists; otherwise the model
            // keeps its URL but no delete button or preview is offered.
            if (StringUtils.isNotEmpty(goodsModel.getPhotoPath())&&new File(goodsModel.getPhotoPath()).exists()) {
                showPhotoThumbnail(goodsModel.getPhotoPath());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        protocolCheckBox.setText(
                SpanUtils.createLinkText("我已阅读并同意《优送平台保价增值服务协议》",
                        "《优送平台保价增值服务协议》",
                        AppContext.getColor(R.color.blue_kuaidi100), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The span click undoes the toggle that the same tap makes. Agreement
                                // is recorded only when returning from request 27.
                                protocolCheckBox.setChecked(!protocolCheckBox.isChecked());
                                Intent intent = new Intent(activity, ValisProtocolWeb.class);
                                intent.putExtra("url", "https://m.parcel-service.example/app/frame/valinsProtocol.jsp");//保价金额协议
                                startActivityForResult(intent, 27);
                            }
                        }));
        // Without LinkMovementMethod the protocol span would not receive clicks.
        protocolCheckBox.setMovementMethod(LinkMovementMethod.getInstance());
        //备注信息
        initCommentInput(rootView);
    }

    private void showPhotoThumbnail(String path) throws FileNotFoundException {
        // The bitmap is decoded before anything changes, so a decode failure leaves the delete
        // button hidden.
        Bitmap photoBitmap = loadThumbnail(path);
        goodsPhoto.setImageBitmap(photoBitmap);
        deletePhotoButton.setVisibility(View.VISIBLE);
    }

    private void submitGoodsInfo() {

        // The checks run in a fixed order and stop at the first failure with a toast; fields
        // copied into the model before that failure stay set.
        if (StringUtils.isEmpty(goodsModel.getCargoName())) {
            ToastUtil.show("请选择物品信息");
            return;
        }

        if ("其他".equalsIgnoreCase(goodsModel.getCargoName()) && StringUtils.isEmpty(goodsNameInput.getText().toString())) {
            ToastUtil.show("请输入物品信息");
            return;
        } else {
            // The goods name is copied for every category, not just "其他".
            goodsModel.setGoodsName(goodsNameInput.getText().toString());
        }

        if (StringUtils.isEmpty(goodsModel.getTempRange())) {
            ToastUtil.show("请选择生鲜温层");
            return;
        }

        if (StringUtils.isEmpty(weightInput.getText().toString())) {
            ToastUtil.show("请填写预估重量");
            return;
        }

        // The weight is parsed again here rather than trusted from the watcher, and is stored as a
        // whole number, so "2.7" is saved as "2".
        int weight = getWeightValue();
        if (weight < minWeight) {
            ToastUtil.show(MessageFormat.format("重量最低{0}kg", minWeight));
            return;
        }

        if (weight > maxWeight) {
            ToastUtil.show(MessageFormat.format("重量不超过{0}kg", maxWeight));
            return;
        }

        goodsModel.setWeight(String.valueOf(weight));

        if (insuranceRadio.isChecked()) {

            if (StringUtils.isEmpty(valinsInput.getText().toString())) {
                ToastUtil.show("请输入保价金额");
                return;
            }

            if (!protocolCheckBox.isChecked()) {
                ToastUtil.show("请阅读并同意《优送平台保价增值服务协议》");
                return;
            }

            int amount = getInsuredAmount();
            // An amount above the limit resets the input to 10000 and stops the submit; exactly
            // 10000 passes.
            if (amount > maxInsuredAmount) {
                ToastUtil.show(MessageFormat.format("仅支持{0}元以下的物品保价", maxInsuredAmount));
                valinsInput.setText(String.valueOf(maxInsuredAmount));
                return;
            }

            // Only multiples of 100 pass: 250 is rejected, while "0" passes this check with a fee
            // of 0.
            if (amount % 100 != 0) {
                ToastUtil.show("请输入100的整倍数");
                return;
            }

            // The fee is recomputed from the final amount, independent of the debounced preview.
            int insuranceFee = calcInsuranceFee(amount);
            goodsModel.setValinsFee(insuranceFee);
            goodsModel.setValinsAmount(amount);//保价金额

        } else {
            goodsModel.setValinsAmount(0);//保价金额
            goodsModel.setValinsFee(0);//计算的保险金额
        }
        String comment = commentInput.getText() != null ? commentInput.getText().toString() : null;
        if (comment != null) {
            // Line breaks are stripped so the comment is stored as a single line.
            comment = comment.replaceAll("\n", "");
        }
        goodsModel.setComment(comment);
        Intent intent = new Intent();
        intent.putExtra("data", goodsModel);
        // The result is set on the host activity before goBack runs.
        getActivity().setResult(Activity.RESULT_OK, intent);
        goBack();

    }


    //加载常用备注信息
    private void loadCommentTags() {
        RxMartinHttp.createApi(ExpressApiService.class)
                .getCourierLeaMsgList(ReqParamsHelper.getRequestParams("courierLeaMsgList", null))
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new DataObserver<List<CourierMessage>>() {
                    @Override
                    protected void onSuccess(List<CourierMessage> data) {
                        // Without data, only the comment text is set; no tags are built.
                        if (data == null) {
                            commentInput.setText(commentText);
                            return;
                        }
                        courierMessages.clear();
                        courierMessages.addAll(data);
                        // The text is set before the tags exist, so the watcher's sync finds no
                        // tags, and the explicit sync after filling selects the ones already
                        // present in the text.
                        commentInput.setText(commentText);
                        fillCommentTags(courierMessages);
                        syncCommentTagState(commentText);
                    }

                    @Override
                    protected String setTag() {
                        // Uses the simpleName value provided by the base class as the request tag.
                        return simpleName;
                    }

                    @Override
                    protected void onError(String errMsg) {
                        // A failed request still fills the comment input, just without tags.
                        commentInput.setText(commentText);
                    }
                });
    }

    /**
     * Set by fillCargoTags when a saved category was reselected; applyConfig reads it to decide
     * whether to click the first tag.
     */
    boolean defaultCargoSelected;


    private void setupInsuranceInput() {
        // These selection flags mirror the checked radio, so the initial state shows no insurance.
        insuranceRadio.setSelected(false);
        noInsuranceRadio.setSelected(true);
        searchDebouncer = new SearchHelper();//设置防抖
        searchDebouncer.setOnSearchListener(new SearchHelper.OnSearchListener() {
            @Override
            public void onSearch(String text) {
                // Reads the input field rather than the text passed in, so the fee always matches
                // what is currently shown.
                int amount = getInsuredAmount();
                if (amount > maxInsuredAmount) {
                    ToastUtil.show(MessageFormat.format("仅支持{0}元以下的物品保价", maxInsuredAmount));
                    // Rewriting the input fires the watcher again, which posts a new delayed
                    // search for the capped amount and then shows its fee.
                    valinsInput.setText(String.valueOf(maxInsuredAmount));
                    valinsInput.setSelection(valinsInput.getText().length());
                } else {
                    int insuranceFee = calcInsuranceFee(amount);
                    valinsFeeText.setText(MessageFormat.format("保费：{0}元", insuranceFee));
                    valinsFeeText.setVisibility(View.VISIBLE);
                }
            }
        });
        valinsInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field hides the fee text at once, without waiting for the delay.
                if (s != null && s.length() > 0) {
                    if (searchDebouncer != null) {
                        searchDebouncer.postSearch(s.toString(), 500L);//延时调用
                    }
                } else {
                    valinsFeeText.setVisibility(View.INVISIBLE);//保价后计算的费用
                }
            }

        });

        // A saved nonzero amount selects insurance, which reveals the fields through the group
        // listener; setting the text then triggers the fee preview.
        if (goodsModel.getValinsAmount() != 0) {
            insuranceRadio.setChecked(true);
            valinsInput.setText(String.valueOf(goodsModel.getValinsAmount()));
        }

    }
}
