/*
 * Fills a JSONObject that the caller has already created with the sender, receiver and goods
 * fields of an order request. There is one static method for each source type: plain address book,
 * city-send address, global address, and several goods beans. A typical order calls one sender
 * method, one receiver method and one goods method on the same object. Each put replaces any
 * existing value under that key, so if two goods methods are called, the later one wins on shared
 * keys such as cargo and weight. Every method throws NullPointerException when the JSON object is
 * null, and JSONException from put propagates to the caller.
 */
package com.Dornemex.Express.module.dispatch.model;

import com.Dornemex.Express.module.address.globaladdress.model.GlobalAddressBook;
import com.Dornemex.Express.module.bigsent.model.BigSentGoodBean;
import com.Dornemex.Express.module.citysend.model.CitySendGoodBean;
import com.Dornemex.Express.module.globalsents.model.GlobalGoodBean;
import com.Dornemex.Express.pojo.resp.citysend.CitySendAddress;
import com.eltara.common.database.table.AddressBook;
import com.eltara.text.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 构建下单json数据助手
 */
public class DispatchJsonHelper {
    /**
     * 构建完善寄件人信息
     *
     * @param jsonObject      需要完善的json数据
     * @param addressBookInfo  有效的地址簿信息
     */
    public static void putSenderInfo(JSONObject jsonObject, AddressBook addressBookInfo) throws JSONException {
        // The check only guards the target JSON object. A null addressBookInfo still fails at its
        // first getter call.
        if (jsonObject == null) {
            throw new NullPointerException("you should init json first");
        }
        // Sender values go under send/s-prefixed keys. putReceiverInfo writes the same getters
        // under rec/r keys, so both parties can live in one request object.
        jsonObject.put("sendName", addressBookInfo.getName());
        jsonObject.put("sendTel", addressBookInfo.getFixedPhone());
        jsonObject.put("sendMobile", addressBookInfo.getPhone());
        jsonObject.put("sendxzq", addressBookInfo.getXzqName());
        jsonObject.put("sendAddr", addressBookInfo.getAddress());
        jsonObject.put("saddrid", addressBookInfo.getCouldId());
        //经纬度有效时才写入
        if(addressBookInfo.getLatitude()!=null && addressBookInfo.getLatitude()>0){
            jsonObject.put("latitude",addressBookInfo.getLatitude());
        }
        if(addressBookInfo.getLongitude()!=null && addressBookInfo.getLongitude()>0){
            jsonObject.put("longitude",addressBookInfo.getLongitude());
        }
    }

    /**
     * 构建完善收件人信息
     *
     * @param jsonObject      需要完善的json数据
     * @param addressBookInfo  有效的地址簿信息
     */
    public static void putReceiverInfo(JSONObject jsonObject, AddressBook addressBookInfo) throws JSONException {
        if (jsonObject == null) {
            throw new NullPointerException("you should init json first");
        }
        jsonObject.put("recName", addressBookInfo.getName());
        jsonObject.put("recMobile", addressBookInfo.getPhone());
        jsonObject.put("recTel", addressBookInfo.getFixedPhone());
        jsonObject.put("raddrid", addressBookInfo.getCouldId());
        jsonObject.put("recxzq", addressBookInfo.getXzqName());
        jsonObject.put("recAddr", addressBookInfo.getAddress());
        //经纬度有效时才写入
        if(addressBookInfo.getLatitude()!=null && addressBookInfo.getLatitude()>0){
            jsonObject.put("recLatitude",addressBookInfo.getLatitude());
        }
        if(addressBookInfo.getLongitude()!=null && addressBookInfo.getLongitude()>0){
            jsonObject.put("recLongitude",addressBookInfo.getLongitude());
        }
    }

    /**
     * 构建完善城配下单寄件人信息
     *
     * @param jsonObject      需要完善的json数据
     * @param addressBookInfo  有效的地址簿信息
     */
    public static void putCitySendSenderInfo(JSONObject jsonObject, CitySendAddress addressBookInfo) throws JSONException {
        if (jsonObject == null) {
            throw new NullPointerException("you should init json first");
        }
        jsonObject.put("sendName", addressBookInfo.getName());
        jsonObject.put("sendTel", addressBookInfo.getFixedPhone());
        jsonObject.put("sendMobile", addressBookInfo.getPhone());
        jsonObject.put("sendxzq", addressBookInfo.getXzqName());
        // This address type has no single address field, so the text is built by joining building
        // and house with no separator. For example, building "Tower A" and house "101" become
        // "Tower A101".
        jsonObject.put("sendAddr", addressBookInfo.getBuilding()+addressBookInfo.getHouse());
        jsonObject.put("saddrid", addressBookInfo.getCouldId());
        // Unlike the address-book variant, there is no null test here. A coordinate is written
        // only when its value is greater than zero, and it uses the same keys as putSenderInfo.
        if(addressBookInfo.getLatitude()>0){
            jsonObject.put("latitude",addressBookInfo.getLatitude());
        }
        if(addressBookInfo.getLongitude()>0){
            jsonObject.put("longitude",addressBookInfo.getLongitude());
        }
    }

    /**
     * 构建完善城配下单收件人信息
     *
     * @param jsonObject      需要完善的json数据
     * @param addressBookInfo  有效的地址簿信息
     */
    public static void putCitySendReceiverInfo(JSONObject jsonObject, CitySendAddress addressBookInfo) throws JSONException {
        if (jsonObject == null) {
            throw new NullPointerException("you should init json first");
        }
        jsonObject.put("recName", addressBookInfo.getName());
        jsonObject.put("recMobile", addressBookInfo.getPhone());
        jsonObject.put("recTel", addressBookInfo.getFixedPhone());
        jsonObject.put("raddrid", addressBookInfo.getCouldId());
        jsonObject.put("recxzq", addressBookInfo.getXzqName());
        // Same building-plus-house join as the city-send sender, stored under recAddr.
        jsonObject.put("recAddr", addressBookInfo.getBuilding()+addressBookInfo.getHouse());
        if(addressBookInfo.getLatitude()>0){
            jsonObject.put("recLatitude",addressBookInfo.getLatitude());
        }
        if(addressBookInfo.getLongitude()>0){
            jsonObject.put("recLongitude",addressBookInfo.getLongitude());
        }
    }

    /**
     * 构建完善国际收件人信息
     *
     * @param jsonObject               需要完善的json数据
     * @param globalAddressBookInfo 国际地址簿信息
     */
    public static void putGlobalAddressInfo(JSONObject jsonObject, GlobalAddressBook globalAddressBookInfo) throws JSONException {
        if (jsonObject == null) {
            throw new NullPointerException("you should init json first");
        }
        // A global recipient sends a country under countryEn in place of the district field. No
        // fixed phone or coordinates are written.
        jsonObject.put("recName", globalAddressBookInfo.getName());
        jsonObject.put("recMobile", globalAddressBookInfo.getPhone());
        jsonObject.put("countryEn", globalAddressBookInfo.getCountry());
        jsonObject.put("raddrid", globalAddressBookInfo.getCouldId());
        jsonObject.put("recAddr", globalAddressBookInfo.getAddress());

        // Only the city passes through StringUtils.nullToEmpty; the other fields are put exactly
        // as their getters return them.
        jsonObject.put("recCity", StringUtils.nullToEmpty(globalAddressBookInfo.getCity()));
    }

    /**
     * 构建完善物品信息
     *
     * @param jsonObject         需要完善的json数据
     * @param dispatchGoodBean 有效物品信息
     */
    public static void putGoodInfo(JSONObject jsonObject, DispatchGoodBean dispatchGoodBean) throws JSONException {
        if (jsonObject == null) {
            throw new NullPointerException("you should init json first");
        }
        jsonObject.put("cargo", dispatchGoodBean.getGoodName());
        jsonObject.put("cargodesc", dispatchGoodBean.getGoodType());
        jsonObject.put("weight", dispatchGoodBean.getPictureUrl());
        // The insurance amount is written whatever its value. putGoodInfoWithInsurance is the
        // variant that can leave it out.
        jsonObject.put("valinspay", dispatchGoodBean.getCount());
        // picurl is added only when the brand text is non-empty. Its value is a fixed path prefix
        // followed by the size description.
        if (StringUtils.isNotEmpty(dispatchGoodBean.getBrand())) {
            jsonObject.put("picurl", "kuaidi100/android/" + dispatchGoodBean.getSizeDesc());
        }
    }

    /**
     * 构建完善物品信息，需要保价且保价金额大于0时才写入保价金额
     */
    public static void putGoodInfoWithInsurance(JSONObject jsonObject, DispatchGoodBean dispatchGoodBean,boolean isValinsPay) throws JSONException {
        if (jsonObject == null) {
            throw new NullPointerException("you should init json first");
        }
        jsonObject.put("cargo", dispatchGoodBean.getGoodName());
        jsonObject.put("cargodesc", dispatchGoodBean.getGoodType());
        jsonObject.put("weight", dispatchGoodBean.getPictureUrl());
        // valinspay is written only when both conditions hold. For example, isValinsPay true with
        // a count of 0, or isValinsPay false with a count of 500, both leave the key absent.
        if(isValinsPay){
            if(dispatchGoodBean.getCount()>0){
                jsonObject.put("valinspay", dispatchGoodBean.getCount());
            }
        }
        if (StringUtils.isNotEmpty(dispatchGoodBean.getBrand())) {
            jsonObject.put("picurl", "kuaidi100/android/" + dispatchGoodBean.getSizeDesc());
        }
    }

    /**
     * 构建国际件物品信息
     *
     * @param jsonObject             需要完善的json数据
     * @param globalGoodBean 国际件物品信息
     */
    public static void putGlobalGoodInfo(JSONObject jsonObject, GlobalGoodBean globalGoodBean) throws JSONException {
        if (jsonObject == null) {
            throw new NullPointerException("you should init json first");
        }
        jsonObject.put("cargo", globalGoodBean.getCargo());
        // The description is sent only when the cargo name equals the fixed parcel label, ignoring
        // case. For any other cargo name, including null, cargodesc is not written.
        if ("包裹".equalsIgnoreCase(globalGoodBean.getCargo())) {
            jsonObject.put("cargodesc", globalGoodBean.getCargoDesc());
        }
        jsonObject.put("weight", globalGoodBean.getGrossWeight());

        if (StringUtils.isNotEmpty(globalGoodBean.getBrand())) {
            jsonObject.put("picurl", "kuaidi100/android/" + globalGoodBean.getSizeDesc());
        }
        // Length, width, height and volume weight are always written, whatever the cargo or brand.
        jsonObject.put("length", globalGoodBean.getLength());
        jsonObject.put("width", globalGoodBean.getWidth());
        jsonObject.put("height", globalGoodBean.getHeight());
        jsonObject.put("volumeWeight", globalGoodBean.getVolumeWeight());
    }


    /**
     * 构建同城寄件物品信息
     *
     * @param jsonObject             需要完善的json数据
     * @param data 同城寄件物品信息
     */
    public static void putCitySendGoodInfo(JSONObject jsonObject, CitySendGoodBean data) throws JSONException {
        if (jsonObject == null) {
            throw new NullPointerException("you should init json first");
        }
        // City-send goods carry only the cargo name and weight; no size or insurance keys are
        // added.
        jsonObject.put("cargo", data.getCargo());
        jsonObject.put("weight", data.getWeight());
    }



    /**
     * 构建大件寄件物品信息
     *
     * @param jsonObject             需要完善的json数据
     * @param data 大件寄件物品信息
     */
    public static void putBigSentGoodInfo(JSONObject jsonObject, BigSentGoodBean data) throws JSONException {
        if (jsonObject == null) {
            throw new NullPointerException("you should init json first");
        }
        // Big-item goods fill the same key set as global goods (cargo, weight, length, width,
        // height, volumeWeight), each taken from a field of the big-sent bean.
        jsonObject.put("cargo", data.getCargo());
        jsonObject.put("weight", data.getWeight());
        jsonObject.put("length", data.getQuantity());
        jsonObject.put("width", data.getPieceCount());
        jsonObject.put("height", data.getBoxCount());
        jsonObject.put("volumeWeight", data.getVolume());
    }

}
