/*
 * Static helpers write order request fields into an org.json JSONObject, with one overload per
 * source type. Sender and recipient come from AddressBook, CitySendAddress or GlobalAddressBook,
 * and goods from DispatchGoodBean, GlobalGoodBean, CitySendGoodBean or BigSentGoodBean. Each
 * helper only adds keys, so several can fill one object into a whole request, and a later key of
 * the same name overwrites an earlier one. Most overloads throw NullPointerException on a null
 * JSON object and return without writing on a null source. put() may throw JSONException, for
 * example on a NaN or infinite double, and it is passed up.
 */
package com.Dornemex.Express.module.dispatch.model;

import com.Dornemex.Express.module.address.globaladdress.model.GlobalAddressBook;
import com.Dornemex.Express.module.bigsent.model.BigSentGoodBean;
import com.Dornemex.Express.module.citysend.model.CitySendGoodBean;
import com.Dornemex.Express.module.globalsents.model.GlobalGoodBean;
import com.Dornemex.Express.pojo.resp.citysend.CitySendAddress;
import com.eltara.common.database.table.AddressBook;
import com.eltara.utils.string.StringUtils;
import com.eltara.widgets.toast.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 下单请求参数
 */
public class DispatchReqParams {

    /**
     * 往已经初始化好的 json 对象中添加寄件人信息
     * @param jsonParams
     * @param sendPeople
     * @throws JSONException
     */
    public static void getSendPeopleParams(JSONObject jsonParams, AddressBook sendPeople) throws JSONException {
        // A null JSON object is rejected with a message; a null sender is a silent no-op, so the
        // caller gets no sender keys and no error.
        if(jsonParams == null){
            throw new NullPointerException("you should init json first");
        }

        if(sendPeople == null){
            return;
        }
        jsonParams.put("sendName", sendPeople.getName());
        jsonParams.put("sendTel", sendPeople.getFixedPhone());
        jsonParams.put("sendMobile", sendPeople.getPhone());
        jsonParams.put("sendxzq", sendPeople.getXzqName());
        jsonParams.put("sendAddr", sendPeople.getAddress());
        jsonParams.put("saddrid", sendPeople.getCouldId());
        // getLatitude() is boxed, so the null check must come first or unboxing would throw. Only
        // values above 0 are written, so 0, negative or null leaves the key out.
        if(sendPeople.getLatitude() != null && sendPeople.getLatitude() > 0){
            jsonParams.put("latitude", sendPeople.getLatitude());
        }
        if(sendPeople.getLongitude() != null && sendPeople.getLongitude() > 0){
            jsonParams.put("longitude", sendPeople.getLongitude());
        }
    }

    /**
     * 往 json 对象中添加收件人数据
     * @param json
     * @param sendPeople
     * @throws JSONException
     */
    public static void getRecPeopeleParams(JSONObject json,AddressBook sendPeople) throws JSONException {
        if(json == null){
            json = new JSONObject();
        }
        if(sendPeople == null){
            return;
        }
        String recId;
        // Picks the recipient id. A could id of 0 or below sends the guid; otherwise the server id
        // is sent as text. Example: couldId 0 and guid "g1" give raddrid "g1"; couldId 7 and
        // serverId 42 give "42".
        if (sendPeople.getCouldId() <= 0) {
            recId = sendPeople.getGuid();
        } else {
            recId = String.valueOf(sendPeople.getServerId());
        }
        json.put("recName", sendPeople.getName());
        json.put("recMobile", sendPeople.getPhone());
        json.put("recTel", sendPeople.getFixedPhone());

        json.put("raddrid", recId);
        json.put("recxzq", sendPeople.getXzqName());
        json.put("recAddr", sendPeople.getAddress());
        // Recipient coordinates use getLat()/getLon() and the keys recLatitude/recLongitude, so
        // they do not collide with the sender's latitude/longitude in the same object; the same
        // null and above-zero rule applies.
        if(sendPeople.getLat() != null && sendPeople.getLat() > 0){
            json.put("recLatitude", sendPeople.getLat());
        }
        if(sendPeople.getLon() != null && sendPeople.getLon() > 0){
            json.put("recLongitude", sendPeople.getLon());
        }
    }

    public static void getSendPeopleParams(JSONObject jsonParams, CitySendAddress sendPeople) throws JSONException {
        if(jsonParams == null){
            throw new NullPointerException("you should init json first");
        }

        if(sendPeople == null){
            return;
        }
        jsonParams.put("sendName", sendPeople.getName());
        jsonParams.put("sendTel", sendPeople.getFixedPhone());
        jsonParams.put("sendMobile", sendPeople.getPhone());
        jsonParams.put("sendxzq", sendPeople.getXzqName());
        // Building and house are joined with no separator, e.g. "Block 3" + "Room 5" gives "Block
        // 3Room 5"; a null part becomes the text "null" under Java string concatenation.
        jsonParams.put("sendAddr", sendPeople.getBuilding()+sendPeople.getHouse());
        jsonParams.put("saddrid", sendPeople.getCouldId());
        if(sendPeople.getLatitude() > 0){
            jsonParams.put("latitude", sendPeople.getLatitude());
        }
        if(sendPeople.getLongitude() > 0){
            jsonParams.put("longitude", sendPeople.getLongitude());
        }
    }


    public static void getRecPeopeleParams(JSONObject json, CitySendAddress sendPeople) throws JSONException {
        if(json == null){
            throw new NullPointerException("you should init json first");
        }

        if(sendPeople == null){
            return;
        }

        json.put("recName", sendPeople.getName());
        json.put("recMobile", sendPeople.getPhone());
        json.put("recTel", sendPeople.getFixedPhone());

        // Unlike the AddressBook overload, raddrid here is the could id itself, with no guid
        // fallback.
        json.put("raddrid", sendPeople.getCouldId());
        json.put("recxzq", sendPeople.getXzqName());
        json.put("recAddr", sendPeople.getBuilding() + sendPeople.getHouse());
        if(sendPeople.getLatitude() > 0){
            json.put("recLatitude", sendPeople.getLatitude());
        }
        if(sendPeople.getLongitude() > 0){
            json.put("recLongitude", sendPeople.getLongitude());
        }
    }

    public static void getRecPeopeleParams(JSONObject json,GlobalAddressBook sendPeople) throws JSONException {
        if(json == null){
            throw new NullPointerException("you should init json first");
        }

        if(sendPeople == null){
            return;
        }
        json.put("recName", sendPeople.getName());
        json.put("recMobile", sendPeople.getPhone());

        json.put("countryEn", sendPeople.getCountry());

        json.put("raddrid", sendPeople.getCouldId());
        json.put("recAddr", sendPeople.getAddress());
        json.put("recCity", StringUtils.getString(sendPeople.getCity()));
        // intpostcode is added only for a non-empty postcode, so an empty one leaves any earlier
        // value under that key in place.
        if(StringUtils.isNotEmpty(sendPeople.getPostcode())){
            json.put("intpostcode",sendPeople.getPostcode());
        }
    }





    /**
     * 往已经初始化好的 json 对象中添加物品信息
     * @param jsonParams
     * @param goods
     * @throws JSONException
     */
    public static void getGoodsParams(JSONObject jsonParams, DispatchGoodBean goods)throws JSONException {
        if(jsonParams == null){
            throw new NullPointerException("you should init json first");
        }

        if(goods == null){
            return;
        }

        jsonParams.put("cargo", goods.getGoodsName());
        jsonParams.put("cargodesc", goods.getGoodsSubItem());
        jsonParams.put("weight", goods.getWeight());
        // This overload always sends valinspay, even 0; the three-argument overload sends it only
        // when asked and positive.
        jsonParams.put("valinspay", goods.getValins());
        // The check is on the picture path, but the value is the fixed prefix plus getFileName(),
        // not the path.
        if(StringUtils.isNotEmpty(goods.getPicPath())){
            jsonParams.put("picurl", "kuaidi100/android/" + goods.getFileName());
        }
    }

    /**
     * 往已经初始化好的 json 对象中添加物品信息
     * @param jsonParams
     * @param goods
     * @param isNeedPutValins 是否需要传保价参数
     * @throws JSONException
     */
    public static void getGoodsParams(JSONObject jsonParams, DispatchGoodBean goods,boolean isNeedPutValins)throws JSONException {
        if(jsonParams == null){
            throw new NullPointerException("you should init json first");
        }

        if(goods == null){
            return;
        }

        jsonParams.put("cargo", goods.getGoodsName());
        jsonParams.put("cargodesc", goods.getGoodsSubItem());
        jsonParams.put("weight", goods.getWeight());
        // The declared value is sent only when the flag is set and the value is positive: flag
        // true with valins 0 omits the key, and so does flag false with valins 500.
        if(isNeedPutValins && goods.getValins()>0 ){
            jsonParams.put("valinspay", goods.getValins());
        }
        jsonParams.put("comment",goods.getRemark2Courier());
        // comment and picurl are always put; org.json removes a key whose value is null, so a
        // missing remark or picture URL clears any earlier value instead of sending null.
        jsonParams.put("picurl",goods.getPicUrl());
    }

    /**
     * 往已经初始化好的 json 对象中添加物品信息
     * @param jsonParams
     * @param goods
     * @throws JSONException
     */
    public static void getGoodsParams(JSONObject jsonParams, GlobalGoodBean goods)throws JSONException {
        if(jsonParams == null){
            throw new NullPointerException("you should init json first");
        }

        if(goods == null){
            return;
        }
        jsonParams.put("cargo", goods.getGoodsName());
        // cargodesc is sent only when the goods name equals this literal, ignoring case; any other
        // name sends cargo without it.
        if("包裹".equalsIgnoreCase(goods.getGoodsName())){
            jsonParams.put("cargodesc", goods.getGoodsSubItem());
        }

        jsonParams.put("weight", goods.getWeight());
        if(StringUtils.isNotEmpty(goods.getPicPath())){
            jsonParams.put("picurl", "kuaidi100/android/" + goods.getFileName());
        }
        jsonParams.put("length", goods.getLength());
        jsonParams.put("width", goods.getWidth());
        jsonParams.put("height", goods.getHeight());
        jsonParams.put("volumeWeight", goods.getVolumeWeight());
    }


    public static void getGoodsParams(JSONObject jsonParams, CitySendGoodBean goods) throws JSONException {
        if(jsonParams == null){
            throw new NullPointerException("you should init json first");
        }

        if(goods == null){
            return;
        }

        jsonParams.put("cargo", goods.getCargo());
        jsonParams.put("weight", goods.getWeight());
    }

    public static void getGoodsParams(JSONObject jsonParams, BigSentGoodBean goods) throws JSONException {
        if(jsonParams == null){
            throw new NullPointerException("you should init json first");
        }

        if(goods == null){
            // Unlike the other goods overloads, a null BigSentGoodBean shows a toast before
            // returning; the JSON gets no goods keys and the caller is not told through the
            // return.
            ToastUtil.toast("请选择物品信息");
            return;
        }

        jsonParams.put("cargo", goods.getGoodsName());
        jsonParams.put("weight", goods.getWeight());
        jsonParams.put("length", goods.getLength());
        jsonParams.put("width", goods.getWidth());
        jsonParams.put("height", goods.getHeight());
        jsonParams.put("volumeWeight", goods.getVolumeWeight());
    }





}
