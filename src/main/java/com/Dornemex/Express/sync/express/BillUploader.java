/*
 * Uploads locally changed express bills to the server in batches and updates the local table once
 * a batch is accepted. syncPendingBills reads up to 50 bills on an io thread and hands them to
 * uploadBills. uploadBills serialises them with buildSaveJson and posts the signed "saveuserquery"
 * body. An accepted reply goes to onUploadSuccess, which deletes or updates each uploaded row and,
 * when done, calls syncPendingBills again. Batches therefore chain until the query returns none or
 * a step fails, and each subscription is added to RxHttpManager under the userId.
 */
package com.Dornemex.Express.sync.express;

import com.Dornemex.Express.api.service.MobileApi;
import com.Dornemex.Express.event.ToggleEvent;
import com.Dornemex.Express.module.message.MessageRequestParams;
import com.Dornemex.Express.pojo.Account;
import com.eltara.common.database.interfaces.impl.MyExpressDbImpl;
import com.eltara.common.database.table.MyExpress;
import com.eltara.common.database.upgrade.ExpressQueryHelper;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.utils.RxHttpManager;
import com.jalravex.httplib.utils.Transformer;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import com.eltara.utils.log.LogUtils;
import app.util.StringUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上传并同步快递单到服务器
 */
public class BillUploader {

    /**
     * 快递单 list 转 json 对象
     *
     * @param list
     * @return
     */
    public static JSONObject buildSaveJson(List<MyExpress> list) {

        // Builds {"list": [...], "recordType": "android"}. If a put throws JSONException, the
        // trace is printed and whatever was filled so far is returned, so callers get a non-null
        // object. A null list is not handled and makes the for loop throw.
        JSONObject uploadJSONObj = new JSONObject();
        JSONObject geChild = null;
        JSONArray jsonArray = new JSONArray();

        try {

            for (MyExpress express : list) {
                geChild = new JSONObject();
                geChild.put("companyNumber", StringUtils.nullToEmpty(express.getCompanyNumber()));
                geChild.put("number", StringUtils.nullToEmpty(express.getNumber()));
                geChild.put("remark", StringUtils.angleToParens(StringUtils.nullToEmpty(express.getRemark())));
                geChild.put("signed", express.getSigned());
                geChild.put("isDel", express.getIsDel());
                geChild.put("modifiedTime", express.getModifiedTime());

                // The source key is left out entirely when the bill has no source, rather than
                // sent as null.
                if (null != express.getSource()) {
                    geChild.put("source", express.getSource());
                }
                geChild.put("addTime", express.getAddTime());

                jsonArray.put(geChild);
            }
            uploadJSONObj.put("list", jsonArray);
            uploadJSONObj.put("recordType", "android");

        } catch (JSONException e) {
            e.printStackTrace();
        }


        return uploadJSONObj;
    }

    private static void uploadBills(final String userId, final List<MyExpress> list) {

        // A null or empty list sends no request, so no onUploadSuccess callback can follow.
        if (list != null && list.size() > 0) {
            JSONObject jsonObject = buildSaveJson(list);

            MobileApi api = RxMartinHttp.createApi(MobileApi.class);
            // The body is signed for the "saveuserquery" method by
            // MessageRequestParams.buildSignedBody, and the compose step applies the library's
            // scheduler switch to the call and its callbacks.
            api.postMobileUpdate(MessageRequestParams.buildSignedBody("saveuserquery", jsonObject))
                    .compose(Transformer.<BaseDataResult>switchObservableSchedulers
                            ())
                    .subscribe(new CommonObserver<BaseDataResult>() {
                        @Override
                        protected void onError(String errorMsg) {

                        }

                        @Override
                        protected void onSuccess(BaseDataResult mRxBeans) {
                            // Only an accepted reply marks the batch as synced. An invalid token
                            // posts ToggleEvent(true), and any other result leaves the bills
                            // untouched; in both cases the batch chain ends here.
                            if (mRxBeans.isSuccess()) {
                                onUploadSuccess(userId, list);
                            } else if (mRxBeans.isTokenInvalide()) {
                                //禁止操作
                                EventBus.getDefault().post(new ToggleEvent(true));
                            }
                        }

                        @Override
                        protected String setTag() {
                            // The tag is the same userId under which this class adds its
                            // disposables to RxHttpManager.
                            return userId;
                        }
                    });


        }
    }


    /**
     * 快递单上传同步完成后回调
     */
    private static void onUploadSuccess(final String userId, List<MyExpress> list) {
        // Clears isModified on each uploaded bill, then deletes or updates it on the
        // Schedulers.io() scheduler. The completion action starts the next batch.
        Disposable mDisposable = Observable.fromIterable(list)
                .map(new Function<MyExpress, MyExpress>() {
                    @Override
                    public MyExpress apply(@NonNull MyExpress myExpress) throws Exception {
                        // The flag is cleared before the database write, so the stored row carries
                        // isModified false.
                        myExpress.setIsModified(false);
                        return myExpress;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Consumer<MyExpress>() {
                    @Override
                    public void accept(MyExpress myExpress) throws Exception {

                        // Rows whose isDel passes isAdvancedLevel are removed from the table once
                        // uploaded; all others are rewritten with the cleared flag.
                        if (ExpressQueryHelper.isAdvancedLevel(myExpress.getIsDel())) {
                            LogUtils.logWarningMessage("uploadBillsSuccess delete");
                            MyExpressDbImpl.getInstance().delete(myExpress);
                        } else {
                            LogUtils.logWarningMessage("uploadBillsSuccess update");
                            MyExpressDbImpl.getInstance().update(myExpress);
                        }


                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // If the per-bill consumer throws, the stream ends through this handler.
                        // The completion action then does not run, and the next batch is not
                        // started.
                        LogUtils.logWarningMessage("uploadBillsSuccess error:" + (throwable != null ? throwable.getMessage() : ""));
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        LogUtils.logWarningMessage("uploadBillsSuccess done");
                        //还有待同步的快递单，为这些快递单再次执行快递单同步任务
                        syncPendingBills(userId);
                    }
                });
        // The subscription is grouped with this class's other subscriptions under the same userId
        // key.
        RxHttpManager.getInstance().add(userId, mDisposable);
    }


    /**
     * 批量全量同步，每次最多50条
     *
     * @param userId 用户id
     */
    public static void syncPendingBills(final String userId) {
        // While the account is logged out nothing is queried or uploaded, which also ends any
        // chain started by onUploadSuccess.
        if (Account.isLoggedOut()) {
            return;
        }

        Disposable mDisposable = Observable.create(new ObservableOnSubscribe<List<MyExpress>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<List<MyExpress>> e) throws Exception {
                int size = 50;
                List<MyExpress> list = MyExpressDbImpl.getInstance().queryLimit(Account
                        .getUserId(), size);
                // A null or empty result completes without emitting, so uploadBills is not called
                // and the chain ends. A non-empty result is emitted without completing, because
                // only one list is needed per round.
                if (list == null || list.isEmpty()) {
                    e.onComplete();
                } else {
                    e.onNext(list);
                }

            }
        }).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Consumer<List<MyExpress>>() {
                    @Override
                    public void accept(List<MyExpress> list) throws Exception {
                        // Runs on an io thread. uploadBills posts the batch and, on success,
                        // onUploadSuccess calls back into this method.
                        uploadBills(userId, list);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                });
        RxHttpManager.getInstance().add(userId, mDisposable);
    }
}
