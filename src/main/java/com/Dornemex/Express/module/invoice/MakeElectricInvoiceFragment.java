/*
 * Collects the fields of an electronic invoice for orders already chosen in the order list and
 * submits it. The arguments carry the total price, shown read-only in the amount row, and the
 * comma-joined order ids that are sent as expid. The radio group shows the tax number row for an
 * enterprise title and hides it for a personal one, and the invoice content is picked from a
 * single-choice dialog. Submitting checks title, tax number (enterprise only), content, email
 * presence and then email format, stops at the first failure with a toast, and on success opens
 * InvoiceSuccessFragment with the invoice the server returns.
 */
package com.Dornemex.Express.module.invoice;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.service.MainApiService;
import com.Dornemex.Express.base.BaseTitleFragment;
import com.Dornemex.Express.callback.DebouncedClickListener;
import com.Dornemex.Express.module.dialog.LoadingDialogHelper;
import com.Dornemex.Express.module.message.MessageParams;
import com.Dornemex.Express.pojo.resp.invoice.InvoiceHistoryBean;
import com.eltara.text.StringUtils;
import com.eltara.widgets.custom.MakeInvoiceItem;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.observers.CommonObserver;
import com.eltara.util.AppContext;
import com.jalravex.httplib.utils.Transformer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：电子发票
 */
public class MakeElectricInvoiceFragment extends BaseTitleFragment {
    /**
     * Kept across openings of the content dialog; it starts at 0, so the first entry is
     * pre-checked the first time.
     */
    private int selectedContentIndex = 0;
    /**
     * Form rows whose right-hand text is read as the field value on validation and submit.
     */
    MakeInvoiceItem invoiceHeadItem,invoiceContentItem,taxNumberItem,invoiceMoneyItem,emailItem,remarkItem;
    private RadioButton enterpriseRadio;
    /**
     * Both come from the arguments and are passed through unchanged: price is only displayed,
     * while ids becomes expid in the request.
     */
    private String price,ids;
    public static MakeElectricInvoiceFragment newInstance(String price,String ids) {
        MakeElectricInvoiceFragment f = new MakeElectricInvoiceFragment();
        Bundle args = new Bundle();
        args.putString("price",price);
        args.putString("ids",ids);
        f.setArguments(args);
        return f;
    }
    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_make_electric_invoice;
    }

    @Override
    public String getTitleText() {
        return "开具电子发票";
    }
    @Override
    protected void initViews( final View rootView) {
        if (getArguments() != null) {
            price = getArguments().getString("price");
            ids = getArguments().getString("ids");
        }

        RadioGroup itemTypeRadioGroup = rootView.findViewById(R.id.rg_invoice_item_type);
        enterpriseRadio = rootView.findViewById(R.id.rb_enterprise);
        invoiceHeadItem = rootView.findViewById(R.id.module_invoice_mii_invoice_head);

        taxNumberItem = rootView.findViewById(R.id.module_invoice_mii_invoice_tax_number);

        invoiceContentItem = rootView.findViewById(R.id.module_invoice_mii_invoice_content);
        invoiceMoneyItem = rootView.findViewById(R.id.module_invoice_mii_invoice_money);
        emailItem = rootView.findViewById(R.id.module_invoice_mii_invoice_resend_email);
        remarkItem = rootView.findViewById(R.id.module_invoice_mii_invoice_remark);

        // With no price argument, price is null and string concatenation shows the text null.
        invoiceMoneyItem.setRightText(price+"");

        TextView submitView = rootView.findViewById(R.id.module_invoice_submit);


        itemTypeRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                // Enterprise reveals the tax number row with a scale animation; personal hides it
                // with a fade, and any text already typed there stays but is not sent.
                switch (id){
                    case R.id.rb_enterprise :
                        taxNumberItem.setAnimation(AnimationUtils.
                                loadAnimation(AppContext.getContext(), R.anim.scale_big));
                        taxNumberItem.setVisibility(View.VISIBLE);

                        break;

                    case R.id.rb_personal :
                        taxNumberItem.setAnimation(AnimationUtils.
                                loadAnimation(AppContext.getContext(), R.anim.fade_out));
                        taxNumberItem.setVisibility(View.GONE);
                        break;
                }
            }
        });

        invoiceContentItem.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View view) {
                // A fixed two-entry array; its indices are what selectedContentIndex refers to.
                String[] items = {"","",};
                new AlertDialog.Builder(activity)
                        .setSingleChoiceItems(items, selectedContentIndex,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // A tap only records the index, and cancel does not roll
                                        // it back, so the next opening pre-checks the last tapped
                                        // entry even if it was never confirmed.
                                        selectedContentIndex = which;
                                    }
                                })
                        .setTitle("请选择发票内容")
                        .setPositiveButton(R.string.btn_confirm,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(
                                            DialogInterface dialog, int which) {
                                        // Only confirm copies the chosen entry into the row, and
                                        // the validation and the request both read that row.
                                        invoiceContentItem.setRightText(items[selectedContentIndex]);
                                    }
                                })
                        .setNegativeButton(R.string.btn_cancel, null)
                        .show();
            }
        });

        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing is sent unless every check passes; each failing check shows its own
                // toast and stops.
                if(validateForm()){
                    submitInvoice();
                }
            }

            private boolean validateForm() {
                if(StringUtils.isNullOrEmpty(invoiceHeadItem.getRightText())){
                    ToastUtil.show(AppContext.getContext().getString(R.string.module_invoice_head_hit));
                    return false;
                }
                // The tax number is required only while the enterprise option is checked.
                if(enterpriseRadio.isChecked() && StringUtils.isNullOrEmpty(taxNumberItem.getRightText())){
                    ToastUtil.show(AppContext.getContext().getString(R.string.module_invoice_input_tax_number));
                    return false;
                }
                if(StringUtils.isNullOrEmpty(invoiceContentItem.getRightText())){
                    ToastUtil.show(""+AppContext.getContext().getString(R.string.module_invoice_input_content));
                    return false;
                }
                if(StringUtils.isNullOrEmpty(emailItem.getRightText())){
                    ToastUtil.show("请填写邮箱，用于接收发票");
                    return false;
                }
                // Runs after the presence check, so an empty email always gets the fill-in message
                // first.
                if(!StringUtils.isValid(emailItem.getRightText())){
                    ToastUtil.show("请填写正确的邮箱");
                    return false;
                }
                return true;
            }
        });

    }
    /**
     * Reads every value straight from the form rows at submit time; the enterprise option decides
     * the type code and whether the tax number is added.
     */
    private void submitInvoice(){

        JSONObject obj = new JSONObject();

        try {
            obj.put("email",emailItem.getRightText());
            obj.put("expid",ids);
            obj.put("title",invoiceHeadItem.getRightText());
            obj.put("remark",remarkItem.getRightText());
            if(enterpriseRadio.isChecked()){
                // Type 1 marks an enterprise title and carries the tax number; type 2 marks a
                // personal title.
                obj.put("type",1);
                obj.put("",taxNumberItem.getRightText());
            }else{
                obj.put("type",2);
            }
            obj.put("content",invoiceContentItem.getRightText());


        } catch (JSONException e) {
            // A failed put is only logged and the request is still sent with the fields set so
            // far.
            e.printStackTrace();
        }

        // The request is signed under the method name createInvoice and a cancelable loading
        // dialog is shown while it runs.
        RxMartinHttp.createApi(MainApiService.class)
                .createInvoice(MessageParams.buildSignedParams("createInvoice", obj))
                .compose(Transformer.switchObservableSchedulers(LoadingDialogHelper.createLoadingDialog(activity,true, new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // Cancelling the dialog cancels requests under requestTag, the same tag
                        // the observer returns below, so it reaches this call.
                        RxMartinHttp.cancel(requestTag);
                    }
                })))
                .subscribe(new CommonObserver<BaseDataResult<InvoiceHistoryBean>>() {
                    @Override
                    protected void onSuccess(BaseDataResult<InvoiceHistoryBean> result) {
                        this.handleResult(result);
                    }

                    @Override
                    protected String setTag() {
                        return requestTag;
                    }

                    protected void handleResult(BaseDataResult<InvoiceHistoryBean> res) {
                        // Only a successful result that carries data moves on; server-error and
                        // invalid-token results show the server's message, and any other result
                        // shows a fixed toast.
                        if (res.isSuccess() && res.getData() != null) {
                            // The success screen receives the invoice record the server created.
                            switchFragment(R.id.content_frame, MakeElectricInvoiceFragment.this, InvoiceSuccessFragment.newInstance(res.getData()));
                        }else if (res.isServerError()) {
                            ToastUtil.show(res.getMessage());
                        } else if (res.isTokenInvalide()) {
                            ToastUtil.show(res.getMessage());
                        } else {
                            ToastUtil.show("");
                        }
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        // Failures that never produced a result show the message CommonObserver
                        // supplies.
                        ToastUtil.show(errorMsg);
                    }
                });
    }

}
