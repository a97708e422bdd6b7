/*
 * Loads the member purchase records from the server and routes each outcome to the view.
 * getMemberHistory builds signed request parameters, delays the result by 500 ms and switches
 * schedulers. The observer then ends the refresh and either shows rows or the empty placeholder,
 * adding a toast or a login prompt where the reply calls for it. The constructor binds the view
 * and registers this presenter on it.
 */
package com.Dornemex.Express.module.member.history.presenter;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.service.MainApiService;
import com.Dornemex.Express.module.login.quicklogin.LoginEntry;
import com.Dornemex.Express.module.member.history.contact.MemberHistoryContract;
import com.Dornemex.Express.module.message.ReqParamsHelper;
import com.Dornemex.Express.pojo.MemberHistoryBean;
import com.eltara.utils.string.StringUtils;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.utils.Transformer;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class MemberHistoryPresenter implements MemberHistoryContract.Presenter {

    /**
     * Tag handed back to the observer through setTag, as supplied by whoever creates the
     * presenter.
     */
    private String mTag;
    private MemberHistoryContract.View mView;

    private String vipId = "";
    private String sentPrice = "";

    public MemberHistoryPresenter(MemberHistoryContract.View view, String tag) {
        mView = view;
        mTag = tag;
        view.setPresenter(this);
    }


    @Override
    public void getMemberHistory() {

        // The request carries no body fields beyond those ReqParamsHelper adds, so only the method
        // name is specific to this call.
        Map<String, Object> params = ReqParamsHelper.getRequestParams("vipbuyrecords", null);
        // The 500 ms delay postpones the delivered result before the view is touched.
        RxMartinHttp.createApi(MainApiService.class)
                .getMemberHistory(params)
                .delay(500, TimeUnit.MILLISECONDS)
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver<BaseDataResult<List<MemberHistoryBean>>>() {
                    @Override
                    protected String setTag() {
                        return mTag;
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        // Failures reported to onError end the refresh as failed and show the
                        // empty placeholder. The message is toasted only when it is non-empty and
                        // under 100 characters, so a 150-character error text is dropped silently.
                        mView.endRefresh(false);
                        mView.setErrView(R.drawable.bg_no_data, "暂无购买记录", "");
                        if (StringUtils.isNotEmpty(errorMsg) && errorMsg.length() < 100) {
                            ToastUtil.show(errorMsg);
                        }
                    }

                    @Override
                    protected void onSuccess(BaseDataResult<List<MemberHistoryBean>> result) {
                        // The refresh is marked successful for any delivered reply, even one that
                        // then falls through to the placeholder below.
                        mView.endRefresh(true);
                        if (result == null) {
                            mView.setErrView(R.drawable.bg_no_data, "暂无购买记录", "");
                            return;
                        }
                        if (result.isServerError()) {
                            mView.setErrView(R.drawable.bg_no_data, "暂无购买记录", "");
                            ToastUtil.toast( "服务器错误 " + result.getMessage());
                            return;
                        }
                        //token过期
                        if (result.isTokenInvalide()) {
                            mView.setErrView(R.drawable.bg_no_data, "暂无购买记录", "");
                            // An expired token sends the user to login from the view's activity,
                            // and the list is not reloaded here.
                            LoginEntry.login(mView.getAct());
                            return;
                        }
                        // A successful reply with null or empty data is shown as having no
                        // records, and the rows shown before are cleared.
                        if (result.isSuccess() && result.getData() != null && !result.getData().isEmpty()) {
                            mView.showMemberHistory(result.getData());
                        } else {
                            if (result.isSuccess()) {
                                mView.showMemberHistory(result.getData());
                            }
                            mView.setErrView(R.drawable.bg_no_data, "暂无购买记录", "");
                        }
                    }
                });
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {

    }
}
