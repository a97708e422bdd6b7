/*
 * Syncs the logged-in user's express bill records to the server. uploadBills reads records from
 * ExpressDao on an IO thread and passes them to uploadExpressList, which posts them as signed
 * JSON. If the server reports success, onUploadSuccess clears each record's modified flag. It then
 * deletes the records whose isDel passes ExpressSortHelper.isAtLeastStage, overwrites the rest,
 * and calls uploadBills again for another round. The chain stops when the user is logged out, the
 * query returns nothing, the server reports failure, or the request or a local write errors. Each
 * subscription is stored in RxHttpManager under the caller's tag.
 */
package com.Dornemex.Express.f.sync;

import com.Dornemex.Express.api.service.MobileApiService;
import com.Dornemex.Express.model.ToggleBean;
import com.Dornemex.Express.module.message.MessageParams;
import com.Dornemex.Express.pojo.Account;
import com.eltara.common.database.express.ExpressDao;
import com.eltara.common.database.helper.ExpressSortHelper;
import com.eltara.common.database.table.MyExpress;
import com.eltara.text.StringUtils;
import com.eltara.util.log.LogHelper;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.utils.RxHttpManager;
import com.jalravex.httplib.utils.Transformer;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExpressUploader {
    public static void uploadBills(final String tag) {
        // 开启线程获取数据库的快递单数据，作集合返回，然后进行上传
        // 通过线程获取数据库的订单快递数据
        if (Account.isLoggedOut()) return;

        Disposable disposable = Observable.create(new ObservableOnSubscribe<List<MyExpress>>() {
            @Override
            public void subscribe(ObservableEmitter<List<MyExpress>> emitter) throws Exception {
                List<MyExpress> expressList = ExpressDao.getInstance().listRecentByStatus(Account.getUserId(), 50);
                // A null or empty result completes without onNext, so the empty completion Action
                // runs and nothing is uploaded.
                if (expressList == null || expressList.isEmpty()) {
                    emitter.onComplete();
                } else {
                    emitter.onNext(expressList);
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new Consumer<List<MyExpress>>() {
                    @Override
                    public void accept(List<MyExpress> list) throws Exception {
                        handleList(list);
                    }

                    public void handleList(List<MyExpress> list) throws Exception {
                        uploadExpressList(tag, list);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        handleError(throwable);
                    }

                    public void handleError(Throwable throwable) throws Exception {

                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                    }
                });
        // The read subscription is stored under tag, the same tag the later onUploadSuccess
        // subscription is stored under.
        RxHttpManager.getInstance().add(tag, disposable);
    }

    /**
     * 上传快递单数据
     */
    private static void uploadExpressList(final String tag, final List<MyExpress> list) {
        if (list != null && list.size() > 0) {
            JSONObject jsonExpresses = toJson(list);
            Observable<BaseDataResult> ob = RxMartinHttp.createApi(MobileApiService.class)
                    .saveExpressList(MessageParams.buildSignedParams("saveuserquery", jsonExpresses));
            ob.compose(Transformer.switchObservableSchedulers()).subscribe(new CommonObserver() {
                @Override
                protected void onSuccess(Object result) {
                    handleResult((BaseDataResult) result);
                }

                @Override
                protected String setTag() {
                    return tag;
                }

                protected void handleResult(BaseDataResult result) {
                    if (result.isSuccess()) {
                        onUploadSuccess(tag, list);
                    } else {
                        // On an invalid token, ToggleBean(true) is posted on the default EventBus.
                        // onUploadSuccess is not called, so the records keep their modified flag
                        // and local state.
                        if (result.isTokenInvalide()) {
                            EventBus.getDefault().post(new ToggleBean(true));
                        }
                    }
                }

                @Override
                protected void onError(String ex) {

                }
            });
        }
    }

    /**
     * 订单上传同步成功之后，针对已标记删除的数据执行删除，其余数据修改为非修改过的数据。
     */
    private static void onUploadSuccess(final String tag, final List<MyExpress> list) {
        // Works on the same record objects that were just uploaded; each one is marked unmodified
        // before it is deleted or written back.
        Disposable disposable = Observable.fromIterable(list).map(new Function<MyExpress, MyExpress>() {
            @Override
            public MyExpress apply(MyExpress myExpress) throws Exception {
                return clearModified(myExpress);
            }

            public MyExpress clearModified(MyExpress myExpress) throws Exception {
                myExpress.setIsModified(false);
                return myExpress;
            }
        }).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new Consumer<MyExpress>() {
            @Override
            public void accept(MyExpress myExpress) throws Exception {
                handleExpress(myExpress);
            }

            public void handleExpress(MyExpress myExpress) throws Exception {
                // The record's isDel value picks the branch: records that pass isAtLeastStage are
                // deleted locally, and the rest are saved with the modified flag cleared.
                if (ExpressSortHelper.isAtLeastStage(myExpress.getIsDel())) {
                    // 在后台完成删除功能
                    LogHelper.log("uploadBillsSuccess delete");
                    ExpressDao.getInstance().deleteExpress(myExpress);
                } else {
                    LogHelper.log("uploadBillsSuccess update");
                    ExpressDao.getInstance().overwriteExpress(myExpress);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                handleError(throwable);
            }

            public void handleError(Throwable throwable) throws Exception {
                LogHelper.log("uploadBillsSuccess error:" + (throwable != null ? throwable.getMessage() : ""));
            }
        }, new Action() {
            @Override
            public void run() throws Exception {
                LogHelper.log("uploadBillsSuccess done");
                // Runs only if every record was handled without error. In RxJava, an error ends
                // the stream without calling this Action, so a failed local write stops the loop.
                uploadBills(tag);//上传成功后再重新获取最新的数据上传一次
            }
        });
        RxHttpManager.getInstance().add(tag, disposable);

    }

    /**
     * 把输入的快递单转为json对象，用于上传
     */
    public static JSONObject toJson(List<MyExpress> list) {
        // Builds {"list":[...],"recordType":"android"}, where each record becomes one object with
        // companyNumber, number, remark, signed, isDel, modifiedTime and addTime, plus source when
        // it is set.
        JSONObject jsonObj = new JSONObject();
        JSONObject jsonTemp = null;

        JSONArray jsonExpresses = new JSONArray();
        try {
            for (MyExpress ex : list) {
                jsonTemp = new JSONObject();
                // nullToEmpty sends a missing value as "", because putting null into a JSONObject
                // would drop the key.
                jsonTemp.put("companyNumber", StringUtils.nullToEmpty(ex.getCompanyNumber()));
                jsonTemp.put("number", StringUtils.nullToEmpty(ex.getNumber()));
                //需要过滤remark内容中的尖括号
                jsonTemp.put("remark", StringUtils.replaceAngleBrackets(StringUtils.nullToEmpty(ex.getRemark())));//去除remark中的尖括号
                jsonTemp.put("signed", ex.getSigned());
                jsonTemp.put("isDel", ex.getIsDel());
                jsonTemp.put("modifiedTime", ex.getModifiedTime());
                // source is sent only when it is non-null; every other field is always present.
                if (ex.getSource() != null) {
                    jsonTemp.put("source", ex.getSource());
                }
                jsonTemp.put("addTime", ex.getAddTime());
                jsonExpresses.put(jsonTemp);
            }
            jsonObj.put("list", jsonExpresses);//快递单数据
            jsonObj.put("recordType", "android");//同步类别 android或ios
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        return jsonObj;
    }
}
