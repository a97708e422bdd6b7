/*
 * Keeps the send-express screen's state between requests: the landmark, the sender and receiver
 * addresses, the screen type, and the last in-progress order list with its total. It also builds
 * the two network calls. Each call signs a JSON parameter object under its endpoint name and
 * returns an Observable for the presenter to subscribe to.
 */
package com.Dornemex.Express.module.senddelivery.newexpress.model;

import com.Dornemex.Express.api.service.MainApiService;
import com.Dornemex.Express.module.datacache.AppDataCache;
import com.Dornemex.Express.module.message.MessageParams;
import com.Dornemex.Express.module.senddelivery.around.LandMarkHelper;
import com.Dornemex.Express.pojo.LandMark;
import com.Dornemex.Express.pojo.QueryMktBean;
import com.Dornemex.Express.pojo.resp.order.market.DoingListBean;
import com.eltara.common.database.table.AddressBook;
import com.jalravex.httplib.RxMartinHttp;

import io.reactivex.Observable;

import java.util.List;

import org.json.JSONObject;

public class SendExpressModel {


    //进行中订单的数量
    private long total;

    //正在进行中的订单
    private List<DoingListBean.DataBean> doingList;

    //地标
    private LandMark landMark;

    //寄件地址
    private AddressBook sendAddress;

    //收件地址
    private AddressBook receiveAddress;

    /**
     * Only 1 and 2 make shouldShowDoingTip consult the shown-tips cache. The default 0 and every
     * other value suppress the tip.
     */
    private int type = 0;

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public LandMark getLandMark() {
        // Falls back to the helper's current landmark when none is set or either coordinate is
        // exactly 0. The result is kept in the field for later calls.
        if (landMark == null || landMark.getGpsLng() == 0 || landMark.getGpsLat() == 0) {
            landMark = LandMarkHelper.getCurrentLandMark();
        }
        return landMark;
    }

    public void setLandMark(LandMark landMark) {
        this.landMark = landMark;
    }

    //寄快递首页数据
    public Observable<QueryMktBean> fetchIndexInfo(){

        // Reads the field directly, so getLandMark must have filled it first. The presenter does
        // this in queryIndexInfo before calling here. addressinfo is getXzqName joined directly to
        // getName, with no separator.
        JSONObject params = new JSONObject();

        try {
            params.put("latitude", landMark.getGpsLat());
            params.put("longitude", landMark.getGpsLng());
            params.put("addressinfo", landMark.getXzqName() + landMark.getName());
        } catch (Exception e) {
            // A JSONException from put is printed and swallowed, so the request still goes out
            // with whatever keys were already set.
            e.printStackTrace();
        }

        return RxMartinHttp.createApi(MainApiService.class)
                .indexInfo(MessageParams.buildSignedParams("indexInfo", params));
    }

    //进行中的订单
    public Observable<DoingListBean> fetchDoingList(){

        JSONObject params = new JSONObject();

        return RxMartinHttp.createApi(MainApiService.class)
                .doingList(MessageParams.buildSignedParams("doingList", params));
    }



    public void setDoingList(List<DoingListBean.DataBean> orders) {
        this.doingList = orders;
    }

    public List<DoingListBean.DataBean> getDoingList() {
        return this.doingList;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean shouldShowDoingTip() {
        if (this.type  == 1 || this.type == 2) {
            return !AppDataCache.getInstance().isTipsViewShown(this.type);
        }else{
            return false;
        }
    }

    public void setReceiveAddress(AddressBook selectedReceiveAddressBook) {
        this.receiveAddress = selectedReceiveAddressBook;
    }

    public void setSendAddress(AddressBook sendAddressBook){
        this.sendAddress = sendAddressBook;
    }

    public AddressBook getSendAddress() {
        return sendAddress;
    }

    public AddressBook getReceiveAddress() {
        return receiveAddress;
    }
}
