/*
 * Holds the working state of a send-order flow: a landmark, send and receive addresses, a doing
 * list with its timestamp, and an int scene state. The getters return fields as stored, except
 * getLandMark, which replaces a missing or zero-coordinate landmark with one built from the
 * current location. isStateAllowed combines the scene state with a per-scene tips flag in
 * DataCache. The two fetch methods build signed request bodies and return Observables without
 * storing the results; callers hand the results back through the setters.
 */
package app.sendorder;

import com.Dornemex.Express.ExpressApplication;
import com.Dornemex.Express.api.service.ExpressApiService;
import com.Dornemex.Express.module.datacache.DataCache;
import com.Dornemex.Express.module.message.MessageRequestParams;
import com.Dornemex.Express.module.senddelivery.around.LandMarkHolder;
import com.Dornemex.Express.pojo.LandMark;
import com.Dornemex.Express.pojo.QueryMktBean;
import com.Dornemex.Express.pojo.resp.order.market.DoingListBean;
import com.eltara.common.database.table.AddressBook;
import com.jalravex.httplib.RxMartinHttp;

import io.reactivex.Observable;

import java.util.List;

import com.eltara.utils.log.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class SendOrderState {
    private LandMark landMark;
    private AddressBook sendAddress;
    private AddressBook receiveAddress;
    private List<DoingListBean.DataBean> doingList;
    private long timestamp;
    /**
     * Starts at 0; only 1 and 2 can make isStateAllowed true.
     */
    private int state = 0;

    public List<DoingListBean.DataBean> getDoingList() {
        return doingList;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public LandMark getLandMark() {
        // A zero longitude or latitude counts as unset. The rebuilt landmark is kept in the field,
        // so later calls reuse it.
        if (landMark == null || landMark.getGpsLng() == 0 || landMark.getGpsLat() == 0) {
            landMark = LandMarkHolder.buildFromCurrentLocation();
        }
        return landMark;
    }

    public AddressBook getReceiveAddress() {
        return receiveAddress;
    }

    public AddressBook getSendAddress() {
        return sendAddress;
    }

    public boolean isStateAllowed() {
        // The state value also serves as the scene key, so each of scenes 1 and 2 is allowed only
        // until its tips view has been shown.
        if ((state == 1 || state == 2) && !DataCache.getInstance().isTipsViewShownForScene(state)) {
            return true;
        }
        return false;
    }

    public Observable<QueryMktBean> fetchIndexInfo() {
        JSONObject jsonObject = new JSONObject();
        try {
            // City and province come from static application fields. On a JSONException the error
            // is logged and the body is sent with whatever was put.
            jsonObject.put("city", ExpressApplication.mCity);
            jsonObject.put("province", ExpressApplication.mProvince);
        } catch (JSONException e) {
            LogUtils.logTagged("LogUtils", e.getMessage());
        }
        return RxMartinHttp.createApi(ExpressApiService.class)
                .fetchMarketQueryResult(
                        MessageRequestParams.buildSignedBody("indexInfoWithoutLocation", jsonObject)
                );
    }

    public Observable<DoingListBean> fetchDoingList() {
        JSONObject jsonObject = new JSONObject();
        // The doing-list request sends an empty JSON object as its signed payload.
        return RxMartinHttp.createApi(ExpressApiService.class)
                .fetchDoingList(MessageRequestParams.buildSignedBody("doingList", jsonObject));
    }

    public void setDoingList(List<DoingListBean.DataBean> doingList) {
        this.doingList = doingList;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setReceiveAddress(AddressBook receiveAddress) {
        this.receiveAddress = receiveAddress;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setSendAddress(AddressBook sendAddress) {
        this.sendAddress = sendAddress;
    }

    public void setLandMark(LandMark landMark) {
        this.landMark = landMark;
    }
}
