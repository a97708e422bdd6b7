/*
 * Shows one invoice history record and lets the user resend its invoice email. newInstance stores
 * the record in the arguments under "bean", and setupViews reads it back before filling the
 * read-only rows. So the fragment has to be built through newInstance, or with that same argument,
 * for the record to be present when the rows are bound. The state row opens a viewer for the
 * invoice snapshot. The resend row calls resendInvoiceEmail, which posts a signed "resendmail"
 * request and reports the outcome in a toast.
 */
package com.Dornemex.Express.module.invoice;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.service.ExpressApiService;
import com.Dornemex.Express.base.TitleBaseFragment;
import com.Dornemex.Express.module.dialog.LoadingDialogHelper;
import com.Dornemex.Express.module.message.MessageRequestParams;
import com.Dornemex.Express.pojo.resp.invoice.InvoiceHistoryBean;
import com.eltara.widgets.custom.FragmentSettingItem;
import com.eltara.widgets.custom.MakeInvoiceItem;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseData;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.utils.Transformer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 电子发票详情
 */
public class FragmentElectricInvoiceDetail extends TitleBaseFragment {

    /**
     * Set once in setupViews from the "bean" argument, then read again later by the snapshot
     * viewer click and by resendInvoiceEmail.
     */
    private InvoiceHistoryBean invoiceHistory;

    FragmentSettingItem stateItem;
    MakeInvoiceItem typeItem;
    MakeInvoiceItem invoiceHeadItem;
    MakeInvoiceItem contentItem;
    MakeInvoiceItem moneyItem;
    MakeInvoiceItem resendEmailItem;
    MakeInvoiceItem remarkItem;

    /**
     * The key "bean" must match the one setupViews reads, or the record is never found. The bean
     * goes in as a Serializable.
     */
    public static FragmentElectricInvoiceDetail newInstance(InvoiceHistoryBean bean){
        FragmentElectricInvoiceDetail fragmentElectricInvoiceDetail = new FragmentElectricInvoiceDetail();
        Bundle args = new Bundle();
        args.putSerializable("bean",bean);
        fragmentElectricInvoiceDetail.setArguments(args);
        return fragmentElectricInvoiceDetail;
    }
    /**
     * Builds a JSON body from the record's email and id, wraps it with buildSignedBody under the
     * "resendmail" action, and sends it through ExpressApiService.resendMail.
     */
    private void resendInvoiceEmail() {

        JSONObject dataObj = new JSONObject();
        try {
            dataObj.put("email", invoiceHistory.getEmail());
            dataObj.put("", invoiceHistory.getId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The loading dialog can be cancelled. Cancelling calls RxMartinHttp.cancel with
        // className, the same tag the observer returns from setTag, so that this request is the
        // one dropped.
        RxMartinHttp.createApi(ExpressApiService.class)
                .resendMail(MessageRequestParams.buildSignedBody("resendmail", dataObj))
                .compose(Transformer.switchObservableSchedulers(LoadingDialogHelper.createLoadingDialog(activity, true, new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        RxMartinHttp.cancel(className);
                    }

                }))).subscribe(new CommonObserver<BaseData>() {
            @Override
            protected void onSuccess(BaseData result) {
                // On success the user gets a confirmation toast. Otherwise the toast appends the
                // server's message to a failure prefix.
                if (result.isSuccess()){
                    ToastUtil.show("发票已重新发送到您的邮箱");
                }else{
                    ToastUtil.show("重新发送失败，"+result.getMessage());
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

    @Override
    protected void setupViews(View contentView) {

        // Arguments are present whenever the fragment came from newInstance.
        if (getArguments()!=null) {
            invoiceHistory = (InvoiceHistoryBean) getArguments().getSerializable("bean");
        }

        stateItem = contentView.findViewById(R.id.module_invoice_fsi_state);
        typeItem = contentView.findViewById(R.id.module_invoice_mii_type);
        invoiceHeadItem = contentView.findViewById(R.id.module_invoice_mii_invoice_head);
        contentItem = contentView.findViewById(R.id.module_invoice_mii_invoice_content);
        moneyItem = contentView.findViewById(R.id.module_invoice_mii_invoice_money);
        resendEmailItem = contentView.findViewById(R.id.module_invoice_mii_invoice_resend_email);
        remarkItem = contentView.findViewById(R.id.module_invoice_mii_invoice_remark);

        // Type codes match what FragmentMakeElectricInvoice sends: 1 when the enterprise option
        // was checked, 2 for personal. Only code 2 gets the personal/non-enterprise label.
        if(invoiceHistory.getType() ==1){
            typeItem.setRightText("");
        }else if(invoiceHistory.getType() ==2){
            typeItem.setRightText("个人/非企业单位");
        }else{
            typeItem.setRightText("");
        }
        stateItem.setLeftText("");
        stateItem.setRightText("查看电子发票");
        // Tapping the state row opens FragmentShowElectronicInvoice, passing the record's snapshot
        // URL and invoice number.
        stateItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addFragment(R.id.content_frame,FragmentElectricInvoiceDetail.this,
                        FragmentShowElectronicInvoice.newInstance(invoiceHistory.getSnapshoturl(),invoiceHistory.getInvoiceno()));
            }
        });
        invoiceHeadItem.setRightText(invoiceHistory.getTitle());
        contentItem.setRightText(invoiceHistory.getContent());
        // Concatenating with an empty string turns the numeric price into its text form.
        moneyItem.setRightText(invoiceHistory.getPrice()+"");

        resendEmailItem.setRightText(invoiceHistory.getEmail());
        // The resend action sends to the same email address shown in this row, read again from the
        // record when the request is built.
        resendEmailItem.setOnResendListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resendInvoiceEmail();
            }
        });

        remarkItem.setRightText(invoiceHistory.getRemark());

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_electronic_invoice_detail;
    }

    @NonNull
    @Override
    public String getTitleText() {
        return "电子发票详情";
    }
}
