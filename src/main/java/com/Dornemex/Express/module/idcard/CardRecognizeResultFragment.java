/*
 * Shows the card fields recognised from a photo and submits them for real-name authentication.
 * newInstance stores the result JSON as a string argument. setupViews parses it back and fills the
 * rows, and keeps the whole JSON as the name row's tag. On submit, the name and number currently
 * shown are read back and checked. They are merged into that JSON, which is turned into a
 * RealNameAuthReq and sent. On success an AuthedEvent is posted on EventBus and the host activity
 * finishes with RESULT_OK.
 */
package com.Dornemex.Express.module.idcard;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.service.AccountApiService;
import com.Dornemex.Express.base.TitleBaseFragment;
import com.Dornemex.Express.event.AuthedEvent;
import com.Dornemex.Express.interfaces.SingleClickListener;
import com.Dornemex.Express.pojo.login.req.RealNameAuthReq;
import com.eltara.utils.regex.PhoneRegex;
import com.eltara.widgets.custom.BasicSettingItem;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.utils.Transformer;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import com.eltara.text.StringUtils;

public class CardRecognizeResultFragment extends TitleBaseFragment {

    /**
     * Stays null when there are no arguments or the string fails to parse; the rows are then left
     * unfilled and no tag is set.
     */
    private JSONObject cardJson = null;
    private String cardName = null;
    private String cardNumber = null;
    private String cardTypeName = null;

    private BasicSettingItem nameItem;
    private BasicSettingItem numberItem;

    /**
     * A Bundle cannot hold a JSONObject, so it travels as its string form under "data" and
     * setupViews parses it again.
     */
    public static CardRecognizeResultFragment newInstance(JSONObject json) {
        Bundle args = new Bundle();
        args.putString("data", json.toString());
        CardRecognizeResultFragment fragment = new CardRecognizeResultFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void setupViews(View view) {
        if (getArguments() != null) {
            final String text = getArguments().getString("data");
            try {
                cardJson = new JSONObject(text);
                // optString gives "" for an absent key, so after a good parse none of these fields
                // is null.
                cardTypeName = cardJson.optString("cardTypeName");
                cardName = cardJson.optString("name");
                cardNumber = cardJson.optString("cardno");
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }


        initViews(view);
    }

    public void initViews(View contentView) {
        // consume clicks so they don't reach the fragment below
        contentView.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
            }
        });
        TextView tv_recognition_again = (TextView) contentView.findViewById(R.id.tv_recognition_again);
        BasicSettingItem bsi_idcard_type = (BasicSettingItem) contentView.findViewById(R.id.bsi_idcard_type);
        nameItem = (BasicSettingItem) contentView.findViewById(R.id.bsi_idcard_name);
        numberItem = (BasicSettingItem) contentView.findViewById(R.id.bsi_idcard_no);

        TextView tv_submit_data = (TextView) contentView.findViewById(R.id.tv_submit_data);
        if (cardJson != null) {
            bsi_idcard_type.setRightText(cardTypeName);
            nameItem.setRightText(cardName);
            numberItem.setRightText(cardNumber);
            // Keeps the full JSON, including fields with no row such as birthday, nation and
            // gender, so submitRealNameAuth can build the request from it.
            nameItem.setTag(cardJson);
        }


        tv_submit_data.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                submitRealNameAuth();
            }
        });
        tv_recognition_again.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                goBack();
            }
        });
    }

    private void submitRealNameAuth() {
        // The values are taken from the rows rather than the parsed fields, so whatever the rows
        // show is what gets validated and sent.
        cardName = nameItem.getRightText();
        cardNumber = numberItem.getRightText();
        if (StringUtils.isEmpty(cardName)) {
            showToast("证件姓名不能为空,请返回重新识别");
            return;
        }
        if (StringUtils.isEmpty(cardNumber)) {
            showToast("证件号码不能为空,请返回重新识别");
            return;
        }

        // Only the first card type's number gets a format check; other types pass once the name
        // and number are non-empty.
        switch (cardTypeName) {
            case "二代身份证":
                if (!PhoneRegex.isIdCardNo(cardNumber)) {
                    showToast("身份证号码格式不对");
                    return;
                }
                break;
            default:
                break;
        }

        Object tag = nameItem.getTag();
        JSONObject cardJsonJsonObject = new JSONObject();
        // Without a JSONObject tag the request is built from an empty object; the two puts below
        // still supply cardno and name for the getString calls.
        if (tag instanceof JSONObject) {
            cardJsonJsonObject = (JSONObject) tag;
        }
        int cardType = 1;
        RealNameAuthReq req = new RealNameAuthReq();
        try {
            // optInt returns 0 when the key is absent, and that value is what the AuthedEvent
            // reports.
            cardType = cardJsonJsonObject.optInt("cardType");
            // These changes go into the tagged object itself, which is the same instance as
            // cardJson, so a second submit starts from the already-merged values.
            cardJsonJsonObject.remove("headImg");
            cardJsonJsonObject.put("name", cardName);
            cardJsonJsonObject.put("cardno", cardNumber);
            // Fields the card type may lack are read with optString, so an absent key leaves only
            // that field unset and the setters after it still run.
            req.setCardno(cardJsonJsonObject.getString("cardno"));
            req.setBirthday(cardJsonJsonObject.optString("birthday", null));
            req.setNation(cardJsonJsonObject.optString("nation", null));
            req.setId_address(cardJsonJsonObject.optString("idaddress", null));
            req.setGender(cardJsonJsonObject.optString("gender", null));
            req.setName(cardJsonJsonObject.getString("name"));
            // optString turns the stored number into text, e.g. cardType 1 becomes "1".
            req.setCard_type(cardJsonJsonObject.optString("cardType", null));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The anonymous observer can only capture an effectively final local, so cardType is
        // copied here.
        final int finalCardType = cardType;
        RxMartinHttp.createApi(AccountApiService.class)
                .realNameAuth(req)
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver<BaseDataResult<Object>>() {
                    @Override
                    protected String setTag() {
                        return className;
                    }

                    @Override
                    protected void onSuccess(BaseDataResult<Object> baseBean) {
                        // A null body is treated as a failure, the same as a result whose
                        // isSuccess is false.
                        if (baseBean == null) {
                            ToastUtil.show("实名认证失败，请稍后重试");
                        } else if (baseBean.isSuccess()) {
                            AuthedEvent event = new AuthedEvent();
                            event.authed = true;
                            // These fields were overwritten at the top of submitRealNameAuth, so
                            // the event carries the validated row values.
                            event.realname = CardRecognizeResultFragment.this.cardName;
                            event.cardno = CardRecognizeResultFragment.this.cardNumber;
                            event.cardType = finalCardType;

                            EventBus.getDefault().post(event);

                            ToastUtil.show("已完成认证，请稍等...");
                            // The result is set before finish so the caller receives RESULT_OK.
                            activity.setResult(Activity.RESULT_OK);
                            activity.finish();
                        } else {
                            ToastUtil.show("实名认证失败，" + baseBean.getMessage());
                        }
                    }

                    @Override
                    protected void onError(String errorMsg) {
                    }
                });
    }

    @NonNull
    @Override
    public String getTitleText() {
        return "识别结果";
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_card_recoginze_result;
    }
}
