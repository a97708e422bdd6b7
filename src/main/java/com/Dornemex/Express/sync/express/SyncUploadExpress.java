/*
 * Asynchronous upload of locally changed parcels, run on RxJava io threads and registered with
 * RxHttpManager under the caller's tag. uploadExpressList reads up to 50 changed rows and
 * upload2Server posts them as saveuserquery. On success uploadBillsSuccess clears or deletes each
 * row and then calls uploadExpressList again, so batches repeat until the read finds none. A
 * token-invalid reply posts ToggleBean(true) on the EventBus, and any other reply ends the chain.
 * getUploadJson builds the request body and is also used by SyncBill's synchronous upload.
 */
package com.Dornemex.Express.sync.express;

import com.Dornemex.Express.api.service.MobileApiService;
import com.Dornemex.Express.model.ToggleBean;
import com.Dornemex.Express.module.message.ReqParamsHelper;
import com.Dornemex.Express.pojo.Account;
import com.eltara.common.database.interfaces.impl.MyExpressServiceImpl;
import com.eltara.common.database.table.MyExpress;
import com.eltara.common.database.upgrade.MyExprsessUtil;
import com.eltara.utils.log.LogUtils;
import com.eltara.utils.string.StringUtils;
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

/**
 * des:上传待同步的快递到服务器
 */
public class SyncUploadExpress {

    /**
     * 上传待同步的快递列表
     */
    public static void uploadExpressList(String httpTag){
        // Nothing is read or sent while logged out; because each batch re-enters here, this check
        // also stops the chain if the user logs out between batches.
        if (Account.isLoggedOut()){
            return;
        }
        Disposable disposable = Observable.create(new ObservableOnSubscribe<List<MyExpress>>() {
            @Override
            public void subscribe(ObservableEmitter<List<MyExpress>> emitter) throws Exception {
                // The read runs on an io thread; a null or empty result completes without
                // emitting, which is how the batch chain stops.
                List<MyExpress> modifiedBills = MyExpressServiceImpl.getInstance()
                        .getModifiedBills(Account.getUserId(), 50);
                if (null != modifiedBills && !modifiedBills.isEmpty()) {
                    emitter.onNext(modifiedBills);
                }else {
                    emitter.onComplete();
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Consumer<List<MyExpress>>() {
                    @Override
                    public void accept(List<MyExpress> list) throws Exception {
                        //上传
                        upload2Server(httpTag,list);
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
        // The disposable is stored under httpTag with RxHttpManager, the same tag the HTTP
        // observer below returns from setTag.
        RxHttpManager.getInstance().add(httpTag,disposable);
    }

    /**
     * 上传数据到服务器
     * @param httpTag 请求TAG
     */
    private static void upload2Server(final String httpTag,final List<MyExpress>  upload2ServerList){
        // This guards direct calls; uploadExpressList only passes a list it has checked as
        // non-empty.
        if (null == upload2ServerList || upload2ServerList.size() <= 0){
            return;
        }
        JSONObject json = getUploadJson(upload2ServerList);
        RxMartinHttp.createApi(MobileApiService.class)
                .saveExpressList(ReqParamsHelper.getRequestParams("saveuserquery",json))
                .compose(Transformer.<BaseDataResult>switchObservableSchedulers())
                .subscribe(new CommonObserver<BaseDataResult>() {
                    @Override
                    protected void onSuccess(BaseDataResult result) {
                        // Only a successful reply updates the database and starts the next batch;
                        // other replies leave the rows as they were.
                        if(result.isSuccess()){
                            //更新本地数据库
                            uploadBillsSuccess(httpTag,upload2ServerList);
                        }else if (result.isTokenInvalide()){
                            //token过期需要退出登录
                            EventBus.getDefault().post(new ToggleBean(true));
                        }
                    }
                    @Override
                    protected void onError(String errorMsg) {

                    }

                    @Override
                    protected String setTag() {
                        return httpTag;
                    }
                });
    }

    /**
     * 上传快递
     */
    public static JSONObject getUploadJson(List<MyExpress> upload2ServerList) {
        // Each row becomes one entry of list; text fields pass through StringUtils.getString, the
        // remark also through StringUtils.replaceSql, and source is left out when null.
        JSONObject json = new JSONObject();
        JSONArray array = new JSONArray();
        try {
            for (MyExpress expressObj : upload2ServerList) {
                JSONObject obj = new JSONObject();
                obj.put("companyNumber", StringUtils.getString(expressObj.getCompanyNumber()));
                obj.put("number", StringUtils.getString(expressObj.getNumber()));
                obj.put("remark", StringUtils.replaceSql(StringUtils.getString(expressObj.getRemark())));
                obj.put("signed", expressObj.getSigned());
                obj.put("isDel", expressObj.getIsDel());
                obj.put("cargoImgUrl", StringUtils.isEmpty(expressObj.getGoodsPicUrl()) ? "" : expressObj.getGoodsPicUrl());
                obj.put("modifiedTime", expressObj.getModifiedTime());
                if(expressObj.getSource() != null){
                    obj.put("source", expressObj.getSource());
                }
                obj.put("addTime", expressObj.getAddTime());
                array.put(obj);
            }
            json.put("list", array);
            json.put("recordType","android");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     *
     * 上传成功后把快递改为已经同步的状态
     */
    private static void uploadBillsSuccess(String httpTag,final List<MyExpress> upload2ServerList) {
        // Rows lose their modified mark first; those with a completed delete flag are then removed
        // and the rest updated, one row at a time on an io thread.
        Disposable disposable = Observable.fromIterable(upload2ServerList)
                .map(new Function<MyExpress, MyExpress>() {
                    @Override
                    public MyExpress apply(MyExpress myExpress) throws Exception {
                        myExpress.setIsModified(false);
                        return myExpress;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Consumer<MyExpress>() {
                    @Override
                    public void accept(MyExpress expressObj) throws Exception {
                        if (MyExprsessUtil.isDelCompletely(expressObj.getIsDel())) {
                            LogUtils.e("uploadBillsSuccess delete");
                            MyExpressServiceImpl.getInstance().delete(expressObj);
                        } else {
                            LogUtils.e("uploadBillsSuccess update");
                            MyExpressServiceImpl.getInstance().update(expressObj);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtils.e("uploadBillsSuccess error:" + (throwable != null ? throwable.getMessage() : ""));
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        // The next batch starts only after every row of this one has been written,
                        // so its read sees the updated rows.
                        LogUtils.e("uploadBillsSuccess done");
                        //当前数据更新完成后继续上传
                        uploadExpressList(httpTag);
                    }
                });
        RxHttpManager.getInstance().add(httpTag,disposable);
    }


}
