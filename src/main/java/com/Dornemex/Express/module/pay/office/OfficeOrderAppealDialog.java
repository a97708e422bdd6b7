/*
 * Lets the user file an appeal against an express order, choosing one of three kinds through tabs:
 * type 1 needs an uploaded payment picture, type 2 a claimed weight below the billed one, and type
 * 4 only the common fields. The fields appealType, picUrl, localPicPath and maxWeight are shared
 * by the tab handler in onClick, the submit validation in bindListeners and the request built in
 * submitAppeal. A picture goes through choosePic, which gets a path from PhotoGencDialog, decodes
 * and re-saves it, then uploadPic, which sets picUrl only on success. Create the dialog through
 * newInstance, because initView reads expId and maxWeight from the arguments. After a successful
 * submit the caller's callback gets 1, a confirmation dialog opens and this dialog closes.
 */
package com.Dornemex.Express.module.pay.office;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.service.FileUploadApi;
import com.Dornemex.Express.api.service.ExpressApiService;
import com.Dornemex.Express.base.BaseDialogFragment;
import com.Dornemex.Express.interfaces.SingleClickListener;
import com.Dornemex.Express.interfaces.ResultCallback2;
import com.Dornemex.Express.module.dialog.PhotoGencDialog;
import com.Dornemex.Express.module.dialog.LoadingDialogHelper;
import com.Dornemex.Express.module.dispatch.PicPreViewActivity;
import com.Dornemex.Express.module.message.MessageRequestParams;
import com.Dornemex.Express.module.web.WebPageActivity;
import com.Dornemex.Express.module.login.quicklogin.QuickLoginHelper;
import com.Dornemex.Express.pojo.OfficeOrderAppealPicBean;
import com.eltara.util.AppContext;
import com.eltara.utils.files.FileUtils;
import com.eltara.utils.regex.PhoneRegex;
import com.eltara.utils.span.SpanUtils;
import com.eltara.widgets.DJEditText;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseData;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.utils.RxHttpManager;
import com.jalravex.httplib.utils.Transformer;

import com.eltara.image.BitmapUtils;
import com.eltara.util.number.NumberUtils;
import com.eltara.util.screen.DensityUtils;
import com.eltara.text.StringUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the close button, outer area and tab clicks in onClick; the submit button, picture and
 * weight field get their own listeners in bindListeners.
 */
public class OfficeOrderAppealDialog extends BaseDialogFragment implements View.OnClickListener {

    private TextView uploadAgainView ,payRepeatView ,noSendView,weightView, submitView,payPicHint,weightLabel;
    private TextView weightTipsView;
    private LinearLayout weightTipsLayout;
    private RelativeLayout billLayout,appealLayout;
    private ImageView closeView,payPicView;
    private DJEditText weightInput , phoneInput, contentInput;

    /**
     * Set by both setCallback and setResultCallback, which write this same field; it receives 1
     * only after a successful submit.
     */
    private ResultCallback2<Integer> resultCallback;

    public void setCallback(ResultCallback2<Integer> resultCallback) {
        this.resultCallback = resultCallback;
    }

    /**
     * Order id read from the arguments in initView and sent as "id"; it stays 0 when no arguments
     * exist.
     */
    private long expId;
    /**
     * 0 means no tab chosen, which submit rejects; initView sets 1 and the tabs set 1, 2 or 4. The
     * value is sent as "type" and decides whether imgUrl or telWeight is added.
     */
    private int appealType = 0;
    /**
     * Upper bound for the weight field: the watcher caps typed values to it and submit requires
     * the entry to be strictly below it.
     */
    private double maxWeight;

    //本地图片路径、上传图片返回的url
    private String localPicPath = "",picUrl = "";


    /**
     * Resets all three tabs to the grey outline with dark text before highlighting the given one,
     * so only the latest choice looks selected.
     */
    private void setSelectedTab(TextView selectedView) {
        payRepeatView.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_grey_stroke_3dp));
        payRepeatView.setTextColor(AppContext.getColor(R.color.black_333));
        noSendView.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_grey_stroke_3dp));
        noSendView.setTextColor(AppContext.getColor(R.color.black_333));
        weightView.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_grey_stroke_3dp));
        weightView.setTextColor(AppContext.getColor(R.color.black_333));
        selectedView.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_office_appeal_btn));
        selectedView.setTextColor(AppContext.getColor(R.color.white));
    }

    /**
     * Turns a null Editable into an empty string, so the JSON fields are never null.
     */
    private String editableToString(Editable editable) {
        if (editable == null) {
            return "";
        }
        return editable.toString();
    }

    /**
     * Reads the image bounds first, then decodes a sampled bitmap sized for about 450 by 600 dp,
     * so large camera photos are not loaded at full size. A missing file gives null.
     */
    private Bitmap decodeBitmap(String imgPath) {

        Bitmap result = null;
        BitmapFactory.Options options = BitmapUtils.getBitmapOptions(imgPath);
        try {
            result = BitmapUtils.decodeSampledBitmap(AppContext.getContext(), imgPath, options, DensityUtils.dp2px(450.0f),
                    DensityUtils.dp2px(600.0f));
        } catch (FileNotFoundException e1) {

            result = null;
        }

        return result;
    }

    /**
     * Puts the order id and billed weight into the arguments, where initView reads them back after
     * the fragment is recreated.
     */
    public static OfficeOrderAppealDialog newInstance(long expId,double weight) {
        Bundle bundle = new Bundle();
        bundle.putLong("expId", expId);
        bundle.putDouble("maxWeight", weight);
        final OfficeOrderAppealDialog dialog = new OfficeOrderAppealDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Sends the file as a multipart part named "file", keeping its file name. Requests are tagged
     * "uploadOneFile" through setTag, and the same tag is used to cancel them, both from the
     * loading dialog and in onDestroyView.
     */
    public void uploadPic(final String imgPath, final Bitmap bitmap) {

        File file = new File(imgPath);
        RequestBody body = RequestBody.create(MediaType.parse("image/*"), file);


        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(),
                body);

        RxMartinHttp.createApi(FileUploadApi.class)
                .uploadOfficeAppealPic(part)
                .compose(Transformer.<OfficeOrderAppealPicBean>switchObservableSchedulers(
                        LoadingDialogHelper.createLoadingDialog(getContext(), "图片上传中", false, new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                // Cancelling the loading dialog stops the request by the tag that
                                // setTag returns below; both strings must stay the same.
                                RxHttpManager.getInstance().cancel("uploadOneFile");
                            }
                        })))
                .subscribe(new CommonObserver<OfficeOrderAppealPicBean>() {
                    @Override
                    protected String setTag() {
                        return "uploadOneFile";
                    }

                    @Override
                    protected void onSuccess(OfficeOrderAppealPicBean result) {
                        // A null body counts as a failed upload; picUrl keeps any earlier value.
                        if (result == null) {
                            ToastUtil.show("上传失败");
                            return;
                        }

                        // 上传成功，显示所选图片
                        if ("200".equals(result.getStatus())) {

                            // Only a status of "200" with a non-empty url counts as success: the
                            // url is kept for submit, the bitmap is shown and the local path is
                            // stored for the preview. The early return keeps the file on disk.
                            if (StringUtils.isNotEmpty(result.getUrl())) {
                                picUrl = result.getUrl();
                                payPicView.setImageBitmap(bitmap);
                                localPicPath = imgPath;
                                uploadAgainView.setText("重新上传");
                                return;
                            } else {
                                ToastUtil.show("上传失败");
                            }

                        } else {
                            // A non-200 status shows the server's own message.
                            ToastUtil.show(result.getMessage());
                        }
                        // The uploaded file is the copy written by choosePic; it is kept only
                        // when it is shown, so the preview can open it.
                        if (file.exists()) {
                            file.delete();
                        }
                    }

                    @Override
                    protected void onError(String msg) {
                        // On a network error the copy is removed; picUrl and the shown picture
                        // stay as they were, so an earlier upload still counts.
                        if (file.exists()) {
                            file.delete();
                        }
                    }
                });

    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {

        // Missing keys fall back to 0 for the id and 20.0 for the weight.
        if (getArguments() != null) {
            this.expId = getArguments().getLong("expId",0);
            this.maxWeight = getArguments().getDouble("maxWeight",20.0);
        }

        // A billed weight of 0 would make every entry fail the "less than billed weight" check, so
        // it is replaced, e.g. newInstance(id, 0) gives a limit of 20.0.
        if (maxWeight == 0) {
            maxWeight = 20.0;
        }

        billLayout = view.findViewById(R.id.rl_appeal_bill);
        closeView = view.findViewById(R.id.iv_close_dialog);
        uploadAgainView = view.findViewById(R.id.tv_upload_pay_pic_again);
        payPicHint = view.findViewById(R.id.tv_pay_pic);
        payPicView = view.findViewById(R.id.iv_pay_pic);
        payRepeatView = view.findViewById(R.id.tv_appeal_pay_repeat);
        noSendView = view.findViewById(R.id.tv_no_send);
        weightView = view.findViewById(R.id.tv_appeal_weight);
        phoneInput = view.findViewById(R.id.et_phone);
        contentInput = view.findViewById(R.id.et_appeal_content);
        submitView = view.findViewById(R.id.tv_submit_appeal);
        weightTipsView = view.findViewById(R.id.tv_weight_tips);
        weightTipsLayout = view.findViewById(R.id.ll_weight_tips);
        appealLayout = view.findViewById(R.id.rl_office_appeal);
        weightLabel = view.findViewById(R.id.tv_weight);
        weightInput = view.findViewById(R.id.et_weight);

        //默认选中第一条
        appealType = 1;
        // Shows the same picture views as the type 1 branch of onClick, so the dialog opens on the
        // first tab. The weight widgets keep the visibility set in the layout.
        uploadAgainView.setVisibility(View.VISIBLE);
        payPicHint.setVisibility(View.VISIBLE);
        payPicView.setVisibility(View.VISIBLE);
        payRepeatView.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_office_appeal_btn));
        payRepeatView.setTextColor(AppContext.getColor(R.color.white));
        // Accessibility services skip the tips text.
        weightTipsView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);

        // Only the last phrase of the text becomes a link in the given color; tapping it opens
        // WebPageActivity on the price rules page.
        SpannableString weightTips = SpanUtils.createLinkText("包裹实际重量还可能是受包装加重、体积重影响，点击查看详情", "点击查看详情", AppContext.getColor(R.color.blue_kuaidi100),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WebPageActivity.start(activity, "https://m.express.example/app/templates/priceRule.jsp");
                    }
                });
        weightTipsView.setText(weightTips);
        // Without LinkMovementMethod the clickable span in the text would not receive taps.
        weightTipsView.setMovementMethod(LinkMovementMethod.getInstance());

        billLayout.setOnClickListener(this);
        appealLayout.setOnClickListener(this);
        closeView.setOnClickListener(this);
        payRepeatView.setOnClickListener(this);
        noSendView.setOnClickListener(this);
        weightView.setOnClickListener(this);
        // bindListeners later sets a SingleClickListener on submitView, which replaces this one;
        // onClick has no case for the submit button.
        submitView.setOnClickListener(this);


        bindListeners();
    }

    /**
     * Beyond giving the height, this makes outside touches cancel the dialog and sets the window
     * height to wrap its content.
     */
    @Override
    protected int getDialogHeight() {
        Window window = getDialog().getWindow();
        getDialog().setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected float getWidthRatio() {
        // Stretches the dialog to the full screen width.
        return 1.0f;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close_dialog:
            // Taps on the outer layout close the dialog. billLayout is registered but has no case
            // here, so its clicks end without action.
            case R.id.rl_office_appeal:
                dismissAllowingStateLoss();
                break;
            case R.id.tv_appeal_pay_repeat:
                // Type 1 shows the picture upload and hides the weight input and its tips.
                appealType = 1;
                uploadAgainView.setVisibility(View.VISIBLE);
                payPicHint.setVisibility(View.VISIBLE);
                payPicView.setVisibility(View.VISIBLE);
                weightLabel.setVisibility(View.GONE);
                weightInput.setVisibility(View.GONE);
                setSelectedTab(payRepeatView);
                weightTipsView.setVisibility(View.GONE);
                weightTipsLayout.setVisibility(View.GONE);
                break;
            case R.id.tv_appeal_weight:
                // The link text is set again on this tab because the type 4 branch replaces the
                // text of weightTipsView with a plain message.
                appealType = 2;
                uploadAgainView.setVisibility(View.GONE);
                payPicHint.setVisibility(View.GONE);
                payPicView.setVisibility(View.GONE);
                weightLabel.setVisibility(View.VISIBLE);
                weightInput.setVisibility(View.VISIBLE);
                setSelectedTab(weightView);
                weightTipsView.setVisibility(View.VISIBLE);
                weightTipsLayout.setVisibility(View.VISIBLE);

                SpannableString weightTips = SpanUtils.createLinkText("包裹实际重量还可能是受包装加重、体积重影响，点击查看详情",
                        "点击查看详情", AppContext.getColor(R.color.blue_kuaidi100),new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WebPageActivity.start(activity, "https://m.express.example/app/templates/priceRule.jsp");
                    }
                });
                weightTipsView.setText(weightTips);
                weightTipsView.setMovementMethod(LinkMovementMethod.getInstance());
                break;
            case R.id.tv_no_send:
                // Type 4 hides both the picture and the weight input, and uses weightTipsView to
                // show an orange example message without a link, while the layout around it stays
                // hidden.
                appealType = 4;
                uploadAgainView.setVisibility(View.GONE);
                uploadAgainView.setVisibility(View.GONE);
                payPicHint.setVisibility(View.GONE);
                payPicView.setVisibility(View.GONE);
                weightLabel.setVisibility(View.GONE);
                weightInput.setVisibility(View.GONE);
                weightTipsView.setVisibility(View.VISIBLE);
                weightTipsLayout.setVisibility(View.GONE);
                weightTipsView.setText("例如：您的物品未寄出，支付分已扣款。请进行虚假揽收申诉。");
                weightTipsView.setTextColor(AppContext.getColor(R.color.btn_orange_normal));
                setSelectedTab(noSendView);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops a running upload so its callbacks do not update the views of a destroyed dialog.
        RxHttpManager.getInstance().cancel("uploadOneFile");
    }

    /**
     * Must run after initView has found the views, since each listener uses them.
     */
    public void bindListeners() {

        submitView.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {

                // Accepts digits, optionally followed by one more character and further digits,
                // e.g. "2.5" and "12" match, while ".5" and "2." do not.
                Pattern sub = Pattern.compile("[\\d]+(.[\\d]+)?");

                // Checks run in this order, and the first failing one shows its message and stops
                // the submit.
                if (appealType == 0) {
                    ToastUtil.show("请选择问题类型");
                    return;
                }

                // A missing or empty phone number is rejected before the format check.
                if (phoneInput.getText() == null || StringUtils.isEmpty(phoneInput.getText().toString())) {
                    ToastUtil.show("请输入正确的11位数手机号");
                    return;
                }

                // The format check is done by PhoneRegex.isMobileNumber.
                if (!PhoneRegex.isMobileNumber(phoneInput.getText().toString())) {
                    ToastUtil.show("请输入正确的手机号");
                    return;
                }

                // The description must have at least 5 characters.
                if (contentInput.getText() == null || StringUtils.isEmpty(contentInput.getText().toString()) || contentInput.getText().toString().length() < 5) {
                    ToastUtil.show("请输入最少5个字的描述");
                    return;
                }

                // Type 1 needs a finished upload, since picUrl is set only in the success branch
                // of uploadPic.
                if (appealType == 1 && StringUtils.isEmpty(picUrl)) {
                    ToastUtil.show("请上传图片");
                    return;
                }

                // Type 2 needs a weight before the range and format checks below.
                if (appealType == 2 && (weightInput.getText() == null || StringUtils.isEmpty(weightInput.getText().toString()))) {
                    ToastUtil.show("请填写实际重量后提交");
                    return;
                }

                // 计费重量 > 录入重量
                if (appealType == 2 && weightInput.getText() != null && NumberUtils.parseDouble(weightInput.getText().toString())>=maxWeight){
                    ToastUtil.show("请核实申诉重量，申诉重量需小于计费重量才能申诉！");
                    return;
                }

                // These run after the range check. With maxWeight 20, typing "25" is capped by the
                // watcher to "20.0", which the range check still rejects because 20.0 is not below
                // 20.
                if (appealType == 2) {

                    if (!sub.matcher(weightInput.getText().toString()).matches()) {
                        ToastUtil.show("仅支持数字填写");
                        return;
                    }
                    // "0" and "0.00" both pass the pattern and the range check, so zero is
                    // rejected here.
                    if (NumberUtils.parseDouble(weightInput.getText().toString()) == 0) {
                        ToastUtil.show("重量不能为0");
                        return;
                    }
                }

                submitAppeal();

            }
        });

        // After a successful upload, tapping the picture opens a preview of the local file; before
        // that it starts picking a picture.
        payPicView.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if (StringUtils.isNotEmpty(localPicPath)) {
                    Intent intent = new Intent(activity, PicPreViewActivity.class);
                    intent.putExtra("data", localPicPath);
                    startActivity(intent);
                } else {
                    choosePic();
                }
            }
        });

        // Always picks a new picture; a successful upload replaces picUrl and the preview.
        uploadAgainView.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                choosePic();
            }
        });

        weightInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Caps the entry at maxWeight and rounds entries with three or more decimals.
                // Setting the text below runs this watcher again.
                String cur = s.toString();
                String min = cur;

                if (NumberUtils.parseDouble(cur) > maxWeight) {
                    min = String.valueOf(maxWeight);
                }

                // The rewritten text passes this check, which ends the repeated call. With
                // maxWeight 20, "25" becomes "20.0"; the second run finds 20.0 not above 20 and
                // only one decimal, and returns.
                if (min.equals(s.toString()) && !min.matches("\\d+\\.\\d{3,}")) {
                    // 输入未超过最大值，且小数位少于3位，则直接不管
                    return;
                }


                // 需要处理的场景：
                // 1，输入的数字大于最大值
                // 2，输入数字的小数位数达到3位及以上
                if (min.matches("\\d+\\.\\d{3,}")) {
                    // Entries like "3.456" are reformatted by NumberUtils.formatDouble before
                    // being written back.
                    min = NumberUtils.formatDouble(NumberUtils.parseDouble(min));
                }

                weightInput.setText(min);
                // Moves the caret to the end, since setText would otherwise leave it at the start.
                weightInput.setSelection(min.length());



            }
        });
    }

    /**
     * Builds a JSON body with the id, type, phone and description, adds imgUrl only for type 1 and
     * telWeight only for type 2, and sends it signed under "orderComplaint" through
     * MessageRequestParams.buildSignedBody.
     */
    public void submitAppeal() {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id",expId);
            jsonObject.put("type",appealType);
            jsonObject.put("userPhone",editableToString(phoneInput.getText()));
            jsonObject.put("description",editableToString(contentInput.getText()));

            if (appealType == 1) {
                jsonObject.put("imgUrl",picUrl);
            }

            if (appealType == 2) {
                jsonObject.put("telWeight",editableToString(weightInput.getText()));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }


        RxMartinHttp.createApi(ExpressApiService.class)
                .submitComplaint(MessageRequestParams.buildSignedBody("orderComplaint", jsonObject))
                .compose(Transformer.switchObservableSchedulers(LoadingDialogHelper.createLoadingDialog(activity, "申诉中", false, null)))
                .subscribe(new CommonObserver<BaseDataResult<String>>() {
                    @Override
                    protected void onSuccess(BaseDataResult<String> response) {
                        // Hides the keyboard for whichever input has focus, notifies the caller
                        // with 1, shows the confirmation and closes this dialog.
                        if (response.isSuccess()) {

                            InputMethodManager inputMethodManager = (InputMethodManager)activity.getSystemService(activity.getApplicationContext().INPUT_METHOD_SERVICE);
                            if(inputMethodManager!=null){
                                if (contentInput.hasFocus()) {
                                    //如果软键盘已经开启，则隐藏软键盘
                                    inputMethodManager.hideSoftInputFromWindow(contentInput.getWindowToken(), 0);
                                }

                                if (phoneInput.hasFocus()) {
                                    //如果软键盘已经开启，则隐藏软键盘
                                    inputMethodManager.hideSoftInputFromWindow(phoneInput.getWindowToken(), 0);
                                }
                            }

                            if (resultCallback != null) {
                                resultCallback.callBack(1);
                            }

                            // The confirmation is shown through the activity's fragment manager,
                            // so it is not a child of this dialog, which is dismissed next.
                            OfficeOrderAppealConfirmDialog confirmDialog = new OfficeOrderAppealConfirmDialog();
                            confirmDialog.show(activity.getSupportFragmentManager(),OfficeOrderAppealConfirmDialog.class.getSimpleName());
                            dismissAllowingStateLoss();
                        } else {
                            // A server error shows its message and an invalid token opens the
                            // quick login; other failed responses show nothing.
                            if (response.isServerError()) {
                                ToastUtil.show(response.getMessage());
                            } else if (response.isTokenInvalide()) {
                                QuickLoginHelper.startLogin(activity);
                            }
                        }
                    }

                    @Override
                    protected void onError(String msg) {
                        ToastUtil.show(msg);

                    }

                    @Override
                    protected String setTag() {
                        // Tags the request with className from the base class.
                        return className;
                    }
                });
    }

    /**
     * Opens PhotoGencDialog as a child fragment; its callback starts the upload.
     */
    public void choosePic() {

        final PhotoGencDialog dialog = new PhotoGencDialog();
        dialog.setCallback(new ResultCallback2<String>() {
            @Override
            public void callBack(String imgPath) {
                // A null path means nothing was picked and nothing happens.
                if (imgPath != null) {
                    final Bitmap bitmap = decodeBitmap(imgPath);
                    // The decoded bitmap is saved again as a new jpg named by the current time in
                    // milliseconds; that copy is what gets uploaded and what uploadPic deletes
                    // when the upload fails.
                    imgPath = FileUtils.saveBitmap(activity, System.currentTimeMillis() + "" + ".jpg", bitmap);
                    uploadPic(imgPath,bitmap);

                }
            }
        });
        dialog.show(getChildFragmentManager(), PhotoGencDialog.class.getSimpleName());

    }

    /**
     * Writes the same field as setCallback.
     */
    public void setResultCallback(ResultCallback2<Integer> resultCallback) {
        this.resultCallback = resultCallback;
    }

    @Override
    public int getLayoutId() {
        return R.layout.office_order_appeal_dialog;
    }

    @Override
    protected boolean isCanceledOnTouchOutside() {
        // Lets a touch outside the dialog close it, as getDialogHeight also sets on the window.
        return true;
    }
}
