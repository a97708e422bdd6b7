/*
 * Shows the recognised card type, name and number, and lets the user submit them for real-name
 * authentication or go back for another recognition. newInstance turns the card JSON into a string
 * argument; initViews parses it into fields and then calls onEmptyRetry, which binds the views,
 * stores the whole JSON on nameItem's tag and sets the two button listeners. submitData validates
 * what the items display, builds a RealNameAuthReq from the tag's JSON with name and number
 * overwritten, and sends it. Success posts a ResultInfoBean on the default EventBus and finishes
 * the hosting activity with RESULT_OK.
 */
package com.Dornemex.Express.module.idcard;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.service.AccountApi;
import com.Dornemex.Express.base.BaseTitleFragment;
import com.Dornemex.Express.callback.DebouncedClickListener;
import com.Dornemex.Express.model.ResultInfoBean;
import com.eltara.text.StringUtils;

import com.eltara.widgets.toast.ToastUtil;
import com.eltara.widgets.custom.BasicSettingItem;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.utils.Transformer;
import com.Dornemex.Express.pojo.login.req.RealNameAuthReq;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 证件识别结果页
 */
public class IdCardResultFragment extends BaseTitleFragment {

    private BasicSettingItem nameItem;
    private BasicSettingItem numberItem;

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_card_recoginze_result;
    }

    @Override
    public String getTitleText() {
        return "识别结果";
    }
    private JSONObject data = null;
    private String name = null;
    private String cardNo = null;
    private String cardTypeName = null;

    public static IdCardResultFragment newInstance(JSONObject cardInfo) {
        Bundle bundle = new Bundle();
        // Bundle has no JSONObject slot, so the object travels as its string form and is parsed
        // again in initViews.
        bundle.putString("data", cardInfo.toString());
        IdCardResultFragment fragment = new IdCardResultFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected void initViews(View view) {
        if(getArguments()!=null){
            String data=getArguments().getString("data");
            // If parsing throws, data stays null and onEmptyRetry leaves the items' texts unset;
            // optString yields "" for any missing key.
            try {
                this.data = new JSONObject(data);
                cardTypeName=this.data.optString("cardTypeName");
                name=this.data.optString("name");
                cardNo=this.data.optString("cardno");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Despite its name, onEmptyRetry is where the views are bound and filled.
        onEmptyRetry(view);

    }


    public void onEmptyRetry(View root) {

        TextView recognizeAgainView = root.findViewById(R.id.tv_recognition_again);
        BasicSettingItem cardTypeItem = root.findViewById(R.id.bsi_idcard_type);
        nameItem = root.findViewById(R.id.bsi_idcard_name);
        numberItem = root.findViewById(R.id.bsi_idcard_no);
        TextView submitDataView = root.findViewById(R.id.tv_submit_data);

        if (data != null) {
            cardTypeItem.setRightText(cardTypeName);
            nameItem.setRightText(name);
            numberItem.setRightText(cardNo);
            // The tag keeps the fields that are not displayed, such as birthday, nation and
            // gender, for submitData.
            nameItem.setTag(data);
        }

        // 提交数据
        submitDataView.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                submitData();
            }
        });

        // 重新识别
        recognizeAgainView.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                closePage();
            }
        });
    }

    private void submitData() {
        // name and cardNo are read again from the items, so the request and the success event
        // carry what is shown at submit time rather than the parsed values.
        name = nameItem.getRightText();
        cardNo = numberItem.getRightText();
        if (StringUtils.isNullOrEmpty(name)) {
            showWarning("证件姓名不能为空,请返回重新识别");
            return;
        }
        if (StringUtils.isNullOrEmpty(cardNo)) {
            showWarning("证件号码不能为空,请返回重新识别");
            return;
        }
        // Only TYPE_ID_CARD numbers get a format check; permit numbers pass once they are
        // non-empty.
        switch (cardTypeName) {
            case "二代身份证":
                if(!StringUtils.isIdCardNumber(cardNo)) {
                    showWarning("身份证号码格式不对");
                    return;
                }
                break;
            default:
                break;
        }

        Object tag = nameItem.getTag();
        JSONObject cardInfo = new JSONObject();
        int cardTypeCode = 1;
        if (tag instanceof JSONObject) {
            cardInfo = ((JSONObject) tag);
        }
        RealNameAuthReq realNameAuthReq = new RealNameAuthReq();
        try {
            // optInt returns 0 when "cardType" is missing; with the value 2 set by
            // GetIdCardInfoFragment for a Hong Kong and Macao permit, cardTypeCode becomes 2.
            cardTypeCode = cardInfo.optInt("cardType");
            cardInfo.remove("headImg");
            // cardInfo is the same object as the tag, so these puts also change the tag, and the
            // getString reads below copy the submitted name and number instead of the recognised
            // ones.
            cardInfo.put("name", name);
            cardInfo.put("cardno", cardNo);

            // Fields that some card types lack are read with optString and stay unset when
            // missing, so the setters after them still run.
            realNameAuthReq.setCardno(cardInfo.getString("cardno"));
            realNameAuthReq.setBirthday(cardInfo.optString("birthday", null));
            realNameAuthReq.setNation(cardInfo.optString("nation", null));
            realNameAuthReq.setId_address(cardInfo.optString("idaddress", null));
            realNameAuthReq.setGender(cardInfo.optString("gender", null));
            realNameAuthReq.setName(cardInfo.getString("name"));
            // getString turns the numeric cardType into text, so 2 is sent as "2".
            realNameAuthReq.setCard_type(cardInfo.getString("cardType"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Final copy so the anonymous observer can capture the code.
        final int authCardType = cardTypeCode;
                RxMartinHttp.createApi(AccountApi.class).realNameAuth(realNameAuthReq)
                        .compose(Transformer.switchObservableSchedulers())
                        .subscribe(new CommonObserver(){
                            @Override
                            protected void onSuccess(Object o) {
                                handleResult((BaseDataResult) o);
                            }

                            // A null result or a failure reply only shows a toast; the page stays
                            // open so the user can submit again.
                            protected void handleResult(BaseDataResult<Object> result) {
                                if(result==null){
                                    ToastUtil.show("实名认证失败，请稍后重试");
                                    return;
                                }
                                if(!result.isSuccess()){
                                    ToastUtil.show("实名认证失败，"+result.getMessage());
                                    return;
                                }
                                // The event carries the name in message, the card number in title
                                // and the numeric card type in type.
                                ResultInfoBean resultInfoBean = new ResultInfoBean();
                                resultInfoBean.success = true;
                                resultInfoBean.message = name;
                                resultInfoBean.title = cardNo;
                                resultInfoBean.type = authCardType;
                                EventBus.getDefault().post(resultInfoBean);
                                ToastUtil.show("实名认证成功");

                                // Finishing the hosting activity closes this page together with
                                // any fragment stacked under it in that activity.
                                activity.setResult(Activity.RESULT_OK);
                                activity.finish();
                            }

                            @Override
                            protected void onError(String errorMsg) {

                            }
                        });
    }
}
