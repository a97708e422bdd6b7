/*
 * Pulls express records from the server and merges them into the local MyExpress table,
 * asynchronously with RxJava. syncExpresses reads a value from ExpressDao.countFailed on an io
 * thread, clamps it at zero and hands it to fetchExpresses, which sends it as "ut" in a signed
 * "getuserquery" request. Each returned item is matched to the latest local row by user, number
 * and company. Unknown items are saved as new rows, matched rows whose isDel passes isAtLeastStage
 * are deleted, and the rest are refilled by fillExpress and overwritten. A full page restarts the
 * cycle from syncExpresses, and an invalid token posts ToggleBean(true) instead.
 */
package com.Dornemex.Express.f.sync;

import com.Dornemex.Express.api.service.MobileApiService;
import com.Dornemex.Express.model.ToggleBean;
import com.Dornemex.Express.module.home.ExpressUtils;
import com.Dornemex.Express.module.message.MessageParams;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.resp.express.ExpressResp;
import com.eltara.common.database.express.ExpressDao;
import com.eltara.common.database.helper.ExpressSortHelper;
import com.eltara.common.database.table.MyExpress;
import com.eltara.text.StringUtils;
import com.eltara.util.log.LogHelper;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.utils.RxHttpManager;
import com.jalravex.httplib.utils.Transformer;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 快递同步管理器
 */
@Deprecated
public class ExpressFetcher {

    /**
     * Starts one sync round: a single value read from the store on an io thread feeds
     * fetchExpresses. fetchExpresses calls back here when the server reports a full page, so one
     * call can run several rounds in turn.
     */
    public static void syncExpresses(){
        Observable<Long> observable =Observable.create(new ObservableOnSubscribe<Long>() {
            @Override
            public void subscribe(ObservableEmitter<Long> emitter) throws Exception {
                // The value from countFailed for the signed-in user becomes the request's "ut"
                // field; anything at or below zero is sent as 0, e.g. -5 becomes 0.
                long ts = ExpressDao.getInstance().countFailed(Account.getUserId());
                if (ts <= 0) {
                    ts = 0;
                }
                emitter.onNext(ts);
            }
        });

        // Subscribing and observing on io keeps the store query and the start of fetchExpresses
        // off the calling thread.
        Disposable disposable = observable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object ut) throws Exception {
                        // The raw Consumer receives Object, so the emitted Long is cast back here
                        // before the fetch starts.
                        onLoaded((Long)ut);
                    }

                    public void onLoaded(Long timestamp) throws Exception {
                        fetchExpresses(timestamp);
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object t) throws Exception {
                        onLoadError((Throwable)t);
                    }

                    // An error from the store query ends the round here, and no request is sent.
                    public void onLoadError(Throwable e) throws Exception {
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                    }
                });

        // The subscription is kept under the key "getuserquery", the same string the request
        // observer returns from setTag.
        RxHttpManager.getInstance().add("getuserquery", disposable);
    }

    /**
     * Sends one page request with the given value as "ut" and merges the reply into the local
     * MyExpress table on the observer's callback.
     */
    private static void fetchExpresses(Long timestamp){
        JSONObject params = new JSONObject();
        try {
            params.put("ut", timestamp);
        } catch (JSONException e) {
            // If the put fails, the request still goes out, only without "ut".
            e.printStackTrace();
        }

        // The parameters are signed for the "getuserquery" method before the request is built, and
        // the result passes through the scheduler switch from
        // Transformer.switchObservableSchedulers.
        RxMartinHttp.createApi(MobileApiService.class).getExpressList(MessageParams.buildSignedParams("getuserquery",params))
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver<ExpressResp>() {
                    @Override
                    protected void onSuccess(ExpressResp data) {
                        handleResponse(data);
                    }

                    protected void handleResponse(ExpressResp data) {
                        // The invalid-token check comes before the success check: a
                        // ToggleBean(true) event is posted and no row is touched.
                        if (data.isTokenInvalide()) {
                            EventBus.getDefault().post(new ToggleBean(true));
                            return;
                        }
                        if (data.isSuccess()) {
                            int maxinlist=data.getMaxinlist();
                            List<ExpressResp.ExpressDataBean> expressDataBeans =data.getList();
                            // skipCount is the number of rows on this page; it is compared with
                            // maxinlist below to decide whether another round is needed.
                            int skipCount = expressDataBeans.size();
                            if (expressDataBeans.isEmpty()) {
                                LogHelper.logError("exit get express");
                            } else {
                                for (ExpressResp.ExpressDataBean expressDataBean : expressDataBeans) {
                                    // Both keys are turned from null to empty, so findLatest and
                                    // new rows never get a null company or number.
                                    String courierName = StringUtils.nullToEmpty(expressDataBean.getKuaidiCom());
                                    String expressNo = StringUtils.nullToEmpty(expressDataBean.getKuaidiNum());
                                    // The latest local row for this user, number and company
                                    // decides between insert, delete and overwrite.
                                    MyExpress myExpress = ExpressDao.getInstance().findLatest(Account.getUserId(),expressNo,courierName);
                                    if (myExpress == null) {
                                        // 本地没有该运单，直接下载
                                        myExpress = new MyExpress();
                                        myExpress.setCompanyNumber(courierName);
                                        myExpress.setNumber(expressNo);
                                        // A new row is marked as coming from sync (sync_from 1),
                                        // sorted by the current time, and has push switched on.
                                        myExpress.setSync_from(1);
                                        myExpress.setSort_index(System.currentTimeMillis());
                                        myExpress.setPushopen(1);
                                        myExpress.setIsOrdered(false);//下载的快递是否已下单，默认false
                                        fillExpress(myExpress, expressDataBean);
                                        ExpressDao.getInstance().saveExpress(myExpress);
                                    } else {
                                        //本地有同单号运单
                                        if (ExpressSortHelper.isAtLeastStage(myExpress.getIsDel())) {
                                            //服务器已删除，直接删除掉
                                            ExpressDao.getInstance().deleteExpress(myExpress);
                                        } else {
                                            // The local row's isDel did not pass isAtLeastStage,
                                            // so the server fields are copied onto it and it is
                                            // written back.
                                            fillExpress(myExpress, expressDataBean);
                                            ExpressDao.getInstance().overwriteExpress(myExpress);
                                        }
                                    }
                                }

                                // A full page means more may be waiting. With maxinlist 50 and 50
                                // rows, syncExpresses runs again and re-reads "ut" from the store;
                                // with 30 rows, or maxinlist 0, syncing stops. Later rounds get
                                // new data only as far as the rows just saved change the
                                // countFailed value.
                                if (maxinlist > 0 && skipCount >= maxinlist) {
                                    LogHelper.logError("next get express");
                                    syncExpresses();
                                } else {
                                    LogHelper.logError("exit get express");
                                }
                            }
                        }
                    }

                    // Request errors are dropped here, and no retry is scheduled.
                    @Override
                    protected void onError(String msg) {
                    }

                    @Override
                    protected String setTag() {
                        return "getuserquery";
                    }
                });
    }


    /**
     * Copies the server fields from one list item onto a row, new or existing, and marks it read
     * and unmodified so it counts as matching the server.
     */
    private static void fillExpress(MyExpress myExpress, ExpressResp.ExpressDataBean bean){
        int isDelete = bean.getStatus();
        long addTime = bean.getCreateTime();
        long updateTime = bean.getUpdateTime();
        String remark = bean.getComment();
        String status = bean.getTransStatus();
        // The owner comes from the item's userId, not from the signed-in account.
        myExpress.setUserId(String.valueOf(bean.getUserId()));
        myExpress.setIsDel(isDelete);
        // addTime only moves forward: a local 200 against a server 100 stays 200, while a new row
        // holding 0 takes the server value.
        if (myExpress.getAddTime() < addTime) {
            myExpress.setAddTime(addTime);
        }
        myExpress.setUpdateTime(updateTime);
        myExpress.setRemark(StringUtils.nullToEmpty(remark));
        // Signed holds the code that ExpressUtils.getStateCode derives from the transport status
        // text; the text itself is stored as well.
        myExpress.setSigned(ExpressUtils.getStateCode(status));
        myExpress.setTranstatus(status);
        // Ordered state is bit 0x10 of smsType: 0x12 gives true, 0x02 gives false. For new rows
        // this overrides the false set before the call.
        myExpress.setIsOrdered((bean.getSmsType() & 0x10) > 0);
        String receiveAddress = bean.getRecaddr();
        // An empty address from the server leaves any stored address in place.
        if (StringUtils.isNotEmpty(receiveAddress)) {
            myExpress.setRecaddr(bean.getRecaddr());
        }
        myExpress.setIsRead(true);
        myExpress.setIsModified(false);
        myExpress.setSource(bean.getSource());
        myExpress.setGoodsName(bean.getCargo());
        myExpress.setSendMobile(bean.getSendMobile());
        myExpress.setRecMobile(bean.getRecMobile());
    }
}
