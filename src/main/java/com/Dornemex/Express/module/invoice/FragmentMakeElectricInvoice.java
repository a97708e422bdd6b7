/*
 * Lets the user request an electronic invoice for orders chosen earlier. The price and order ids
 * arrive as arguments. The user picks enterprise or personal and fills in title, tax number,
 * content, email and remark. The enterprise radio's checked state decides three things: whether
 * the tax number row is shown, whether it is validated, and which type code and fields go into the
 * request. Submit validates the form and then posts a signed "createInvoice" request. If the reply
 * succeeds with data, the success screen is opened; otherwise a toast is shown.
 */
package com.Dornemex.Express.module.invoice;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.service.ExpressApiService;
import com.Dornemex.Express.base.TitleBaseFragment;
import com.Dornemex.Express.interfaces.SingleClickListener;
import com.Dornemex.Express.module.dialog.LoadingDialogHelper;
import com.Dornemex.Express.module.message.MessageRequestParams;
import com.Dornemex.Express.pojo.resp.invoice.InvoiceHistoryBean;
import com.eltara.widgets.custom.MakeInvoiceItem;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.observers.CommonObserver;
import com.eltara.util.AppContext;
import com.jalravex.httplib.utils.Transformer;
import com.eltara.text.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class FragmentMakeElectricInvoice extends TitleBaseFragment {

    /**
     * The amount text passed in by the caller, shown unchanged in the money row.
     */
    private String price;
    /**
     * The order ids text, sent unchanged as "expid".
     */
    private String orderIds;
    /**
     * The content option that the dialog preselects. It is written on each tap in the list.
     */
    private int selectedContentIndex = 0;
    /**
     * Its checked state is read both in validateInput and in submitInvoice.
     */
    private RadioButton enterpriseRadio;

    MakeInvoiceItem invoiceHeadItem;
    MakeInvoiceItem contentItem;
    MakeInvoiceItem taxNumberItem;
    MakeInvoiceItem moneyItem;
    MakeInvoiceItem emailItem;
    MakeInvoiceItem remarkItem;

    @Override
    protected void setupViews(View contentView) {


        // The keys "price" and "ids" match those written by newInstance.
        if (getArguments()!=null){
            price = getArguments().getString("price");
            orderIds = getArguments().getString("ids");
        }

        RadioGroup rgInvoiceType = contentView.findViewById(R.id.rg_invoice_item_type);
        enterpriseRadio = contentView.findViewById(R.id.rb_enterprise);

        invoiceHeadItem = contentView.findViewById(R.id.module_invoice_mii_invoice_head);
        taxNumberItem = contentView.findViewById(R.id.module_invoice_mii_invoice_tax_number);
        contentItem = contentView.findViewById(R.id.module_invoice_mii_invoice_content);
        moneyItem = contentView.findViewById(R.id.module_invoice_mii_invoice_money);
        emailItem = contentView.findViewById(R.id.module_invoice_mii_invoice_resend_email);
        remarkItem = contentView.findViewById(R.id.module_invoice_mii_invoice_remark);

        moneyItem.setRightText(price+"");

        TextView makeInvoice = contentView.findViewById(R.id.module_invoice_submit);


        // Choosing enterprise shows the tax number row with a scale animation. Choosing personal
        // hides it with a fade, and the row is then skipped by validation and left out of the
        // request.
        rgInvoiceType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_enterprise:
                        // 企业
                        taxNumberItem.setAnimation(AnimationUtils.loadAnimation(AppContext.getContext(), R.anim.scale_big));
                        taxNumberItem.setVisibility(View.VISIBLE);
                        break;
                    case R.id.rb_personal:
                        // 个人
                        taxNumberItem.setAnimation(AnimationUtils.loadAnimation(AppContext.getContext(), R.anim.fade_out));
                        taxNumberItem.setVisibility(View.GONE);
                        break;
                }
            }
        });

        // Opens a single-choice dialog. Confirm copies the option at selectedContentIndex into the
        // content row. Cancel leaves the row text as it was.
        contentItem.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                String[] items = {"", ""};
                new AlertDialog.Builder(activity)
                        .setSingleChoiceItems(items, selectedContentIndex, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                selectedContentIndex = which;
                            }
                        }).setTitle("请选择发票内容")
                        .setPositiveButton(R.string.btn_confirm, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                contentItem.setRightText(items[selectedContentIndex]);
                            }
                        }).setNegativeButton(R.string.btn_cancel, null)
                        .show();
            }
        });

        makeInvoice.setOnClickListener(new View.OnClickListener() {

            // Checks the fields in order and stops at the first failure, showing one toast: title,
            // tax number (only for enterprise), content, email present, email format. For example,
            // an empty title combined with a bad email only reports the title.
            private boolean validateInput() {

                if (StringUtils.isEmpty(invoiceHeadItem.getRightText())) {
                    ToastUtil.show(AppContext.getContext().getString(R.string.module_invoice_head_hit));
                    return false;
                }
                if (enterpriseRadio.isChecked() && StringUtils.isEmpty(taxNumberItem.getRightText())) {
                    ToastUtil.show(AppContext.getContext().getString(R.string.module_invoice_input_tax_number));
                    return false;
                }
                if (StringUtils.isEmpty(contentItem.getRightText())) {
                    ToastUtil.show("" + AppContext.getContext().getString(R.string.module_invoice_input_content));
                    return false;
                }
                if (StringUtils.isEmpty(emailItem.getRightText())) {
                    ToastUtil.show("请填写邮箱，用于接收发票");
                    return false;
                }
                if (!StringUtils.isEmail(emailItem.getRightText())) {
                    ToastUtil.show("请填写正确的邮箱");
                    return false;
                }

                return true;
            }

            @Override
            public void onClick(View v) {
                // 先检查输入
                if (validateInput()) {
                    // Nothing is sent unless every check passes.
                    submitInvoice();
                }
            }
        });

    }

    /**
     * The keys "price" and "ids" here must match the ones setupViews reads back.
     */
    public static FragmentMakeElectricInvoice newInstance(String price, String ids){
        FragmentMakeElectricInvoice makeElectricInvoice = new FragmentMakeElectricInvoice();
        Bundle arguments = new Bundle();
        arguments.putString("price",price);
        arguments.putString("ids",ids);
        makeElectricInvoice.setArguments(arguments);
        return makeElectricInvoice;
    }

    /**
     * Builds the request from the current row texts. Enterprise adds type 1 and the tax number;
     * personal adds type 2 and no tax number. A JSONException is only logged, and the request is
     * still sent.
     */
    private void submitInvoice() {

        JSONObject dataObj = new JSONObject();
        try {
            dataObj.put("email", emailItem.getRightText());
            dataObj.put("expid", orderIds);
            dataObj.put("title", invoiceHeadItem.getRightText());
            dataObj.put("remark", remarkItem.getRightText());

            if (enterpriseRadio.isChecked()) {
                dataObj.put("type", 1);
                dataObj.put("", taxNumberItem.getRightText());
            } else {
                dataObj.put("type", 2);
            }

            dataObj.put("content", contentItem.getRightText());


        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Cancelling the loading dialog cancels requests tagged className, the tag setTag returns.
        RxMartinHttp.createApi(ExpressApiService.class)
                .createInvoice(MessageRequestParams.buildSignedBody("createInvoice", dataObj))
                .compose(Transformer.switchObservableSchedulers(LoadingDialogHelper.createLoadingDialog(activity, true, new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        RxMartinHttp.cancel(className);
                    }

                }))).subscribe(new CommonObserver<BaseDataResult<InvoiceHistoryBean>>() {
            @Override
            protected void onSuccess(BaseDataResult<InvoiceHistoryBean> result) {
                // Navigation needs both a success flag and non-null data. A successful reply
                // without data falls through to the toast branch.
                if (result.isSuccess()&&result.getData()!=null){

                    addFragment(R.id.content_frame,FragmentMakeElectricInvoice.this,
                            FragmentMakeInvoiceSuccess.newInstance(result.getData()));

                }else{
                    // Server errors and invalid-token replies both show the server's message. Any
                    // other failure goes to the last branch.
                    if (result.isServerError()) {
                        ToastUtil.show(result.getMessage());
                    } else if (result.isTokenInvalide()) {
                        ToastUtil.show(result.getMessage());
                    }else {
                        ToastUtil.show("");
                    }
                }
            }

            @Override
            protected String setTag() {
                return className;
            }

            @Override
            protected void onError(String errorMsg) {
                // Errors reported by the observer itself are shown as their message text.
                ToastUtil.show(errorMsg);
            }
        });
    }
    @Override
    public int getLayoutId() {
        return R.layout.fragment_make_electric_invoice;
    }

    @NonNull
    @Override
    public String getTitleText() {
        return "开具电子发票";
    }
}
