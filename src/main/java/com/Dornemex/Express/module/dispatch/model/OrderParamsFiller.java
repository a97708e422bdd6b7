/*
 * Static helpers that copy goods, sender and recipient fields from several app models into an
 * org.json request body under the server's parameter keys. A caller can pass one JSONObject
 * through several helpers, each adding its own keys. Because put replaces an existing key, a later
 * helper wins where keys overlap, such as cargo and weight. Most helpers throw
 * NullPointerException for a null json and return silently for a null source bean, leaving the
 * body unchanged.
 */
package com.Dornemex.Express.module.dispatch.model;

import com.Dornemex.Express.module.address.globaladdress.model.GlobalAddressBook;
import com.Dornemex.Express.module.bigsent.model.BigSentGoodBean;
import com.Dornemex.Express.module.citysend.model.CitySendGoodBean;
import com.Dornemex.Express.module.globalsents.model.GlobalGoodBean;
import com.Dornemex.Express.pojo.resp.citysend.CitySendAddress;
import com.eltara.common.database.table.AddressBook;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.StringUtils;

public class OrderParamsFiller {


    /**
     * 设置大件物品参数
     *
     * @param json     will be fill with parameters
     * @param goodBean may from user input
     * @throws JSONException
     */
    public static void putBigSentGoodParams(JSONObject json, BigSentGoodBean goodBean) throws JSONException {
        if (json == null) {
            throw new NullPointerException("you should init json first");
        } else {
            if (goodBean == null) return;

            // Writes six keys: cargo from the name, weight from the description, then length,
            // width, height and volumeWeight exactly as the bean returns them.
            json.put("cargo", goodBean.getGoodsName()); //物品名称
            json.put("weight", goodBean.getGoodsDesc());
            json.put("length", goodBean.getLength());
            json.put("width", goodBean.getWidth());
            json.put("height", goodBean.getHeight());
            json.put("volumeWeight", goodBean.getVolumeWeight());
        }

    }

    /**
     * 设置同城配送物品参数
     *
     * @param json      will be fill with parameters
     * @param goodsBean may from user input
     * @throws JSONException
     */
    public static void putCitySendGoodParams(JSONObject json, CitySendGoodBean goodsBean) throws JSONException {
        if (json == null) {
            throw new NullPointerException("you should init json first");
        } else {
            if (goodsBean == null) return;
            // Writes just two keys, each copied straight from the bean's cargo and weight getters.
            json.put("cargo", goodsBean.getCargo());
            json.put("weight", goodsBean.getWeight());
        }

    }

    /**
     * 设置派单物品参数
     *
     * @param json     will be fill with parameters
     * @param goodBean may from user input
     * @throws JSONException
     */
    public static void putDispatchGoodParams(JSONObject json, DispatchGoodBean goodBean) throws JSONException {
        if (json == null) {
            throw new NullPointerException("you should init json first");
        } else {
            if (goodBean == null) return;
            json.put("cargo", goodBean.getGoodsName()); //物品名称
            json.put("cargodesc", goodBean.getGoodsDesc()); //物品描述
            // The goods category goes under weight and the goods count under valinspay. Unlike the
            // optional-insurance variant, both are written unconditionally.
            json.put("weight", goodBean.getGoodsCategory());
            json.put("valinspay", goodBean.getGoodsCount());//保价
            // picurl is added only when StringUtils.notBlank accepts the pickup code. Its value is
            // the fixed path prefix followed by the goods note, so a note of x.jpg becomes the
            // prefix plus x.jpg.
            if (StringUtils.notBlank(goodBean.getPickupCode())) {
                json.put("picurl", "kuaidi100/android/" + goodBean.getGoodsNote());//这里加一个固定后台路径
            }
        }

    }

    /**
     * 设置派单物品参数，可选是否带保价
     *
     * @param json     will be fill with parameters
     * @param goodBean may from user input
     * @throws JSONException
     */
    public static void putDispatchGoodParamsOptionalInsurance(JSONObject json, DispatchGoodBean goodBean, boolean isInsurance) throws JSONException {
        if (json == null) {
            throw new NullPointerException("you should init json first");
        } else {
            if (goodBean == null) return;
            json.put("cargo", goodBean.getGoodsName()); //物品名称
            json.put("cargodesc", goodBean.getGoodsDesc()); //物品描述
            json.put("weight", goodBean.getGoodsCategory());
            //保价
            if (isInsurance && goodBean.getGoodsCount() > 0) {
                json.put("valinspay", goodBean.getGoodsCount());
            }
            //  备注文本
            json.put("comment", goodBean.getCallText());

        }

    }

    /**
     * Fills goods keys for the global shipment flow. It adds cargodesc only for one cargo label
     * and picurl only when a picture path is present.
     */
    public static void putGlobalGoodParams(JSONObject json, GlobalGoodBean goodBean)
            throws JSONException {
        if (json == null) {
            throw new NullPointerException("you should init json first");
        } else {
            if (goodBean == null) {
                return;
            } else {
                json.put("cargo", goodBean.getCargo());
                // cargodesc is sent only when cargo equals 包裹, ignoring case. Any other cargo name
                // sends no description.
                if ("包裹".equalsIgnoreCase(goodBean.getCargo()))
                    json.put("cargodesc", goodBean.getCargoDesc());
                json.put("weight", goodBean.getGrossWeight());
                // The presence test uses getPicPath, while the value appended to the fixed prefix
                // comes from getFileName.
                if (StringUtils.notBlank(goodBean.getPicPath()))
                    json.put("picurl", "kuaidi100/android/" + goodBean.getFileName());
                json.put("length", goodBean.getLength());
                json.put("width", goodBean.getWidth());
                json.put("height", goodBean.getHeight());
                json.put("volumeWeight", goodBean.getVolumeWeight());
            }

        }
    }


    /**
     * Writes recipient keys for a global address, with the country under countryEn and the cloud
     * id under raddrid.
     */
    public static void putGlobalRecipientParams(JSONObject json, GlobalAddressBook address)
            throws JSONException {
        if (json == null) {
            throw new NullPointerException("you should init json first");
        } else {
            if (address == null) return;
            else {
                json.put("recName", address.getName());
                json.put("recMobile", address.getPhone());
                json.put("countryEn", address.getCountry());
                json.put("raddrid", address.getCouldId());
                json.put("recAddr", address.getAddress());
                json.put("recCity", StringUtils.nullToEmpty(address.getCity()));
                if (StringUtils.notBlank(address.getPostcode())) {
                    json.put("intpostcode", address.getPostcode());
                }
            }
        }
    }


    /**
     * 设置同城配送收件人参数
     *
     * @param json    will be fill with parameters
     * @param address may from{@link CitySendAddress}
     * @throws JSONException
     */
    public static void putCitySendRecipientParams(JSONObject json, CitySendAddress address) throws JSONException {
        if (json == null) {
            throw new NullPointerException("you should init json first");
        } else {
            if (address == null) return;
            else {
                json.put("recName", address.getName());
                json.put("recMobile", address.getPhone());
                json.put("recTel", address.getFixedPhone());
                json.put("raddrid", address.getCouldId());
                json.put("recxzq", address.getXzqName());
                // recAddr joins building and house with + and no separator, so strings A1 and 302
                // give A1302.
                json.put("recAddr", address.getBuilding()+address.getHouse());
                // A coordinate of 0 or below is left out. For example, latitude 0.0 omits
                // recLatitude while a longitude of 116.4 still sends recLongitude.
                if (address.getLatitude() > 0) {
                    // upload the latitude of delivery address
                    json.put("recLatitude", address.getLatitude());
                }
                if (address.getLongitude() > 0) {
                    // upload the longitude of delivery address
                    json.put("recLongitude", address.getLongitude());
                }
            }
        }
    }


    /**
     * 设置同城配送收件人参数
     *
     * @param json    will be fill with parameters
     * @param address may from{@link AddressBook}
     * @throws JSONException
     */
    public static void putAddressBookRecipientParams(JSONObject json, AddressBook address) throws JSONException {
        if (json == null) {
            json = new JSONObject();
        }
        if (address == null) return;
        else {
            // 没有云端 id 时用 guid 作为地址 id
            String raddrid = address.getCouldId() <= 0 ? address.getGuid() : String.valueOf(address.getCouldId());
            json.put("recName", address.getName());
            json.put("recMobile", address.getPhone());
            json.put("recTel", address.getFixedPhone());
            // raddrid carries the guid when the cloud id is 0 or negative, and otherwise the id as
            // a string, so 42 becomes "42".
            json.put("raddrid", raddrid);
            json.put("recxzq", address.getXzqName());
            json.put("recAddr", address.getAddress());
            // Latitude and longitude are boxed here, so each is null-checked before the > 0 test
            // to avoid an unboxing NullPointerException. Null, 0 and negative values all omit the
            // key.
            if (address.getLatitude() != null && address.getLatitude() > 0) {
                // upload the latitude of delivery address
                json.put("recLatitude", address.getLatitude());
            }
            if (address.getLongitude() != null && address.getLongitude() > 0) {
                // upload the longitude of delivery address
                json.put("recLongitude", address.getLongitude());
            }
        }
    }


    /**
     * 设置同城配送寄件人参数
     *
     * @param json    will be fill with parameters
     * @param address may from user input
     * @throws JSONException
     */
    public static void putCitySendSenderParams(JSONObject json, CitySendAddress address) throws JSONException {
        if (json == null) {
            throw new NullPointerException("you should init json first");
        } else {
            if (address == null) return;
            else {
                json.put("sendName", address.getName());
                json.put("sendTel", address.getFixedPhone()); //座机
                json.put("sendMobile", address.getPhone()); //手机
                json.put("sendxzq", address.getXzqName());
                // sendAddr is built the same way as recAddr in the recipient helper: building,
                // then house, with no separator.
                json.put("sendAddr", address.getBuilding()+address.getHouse());
                json.put("saddrid", address.getCouldId());
                // Sender coordinates use the keys latitude and longitude, which differ from the
                // recipient's recLatitude and recLongitude. Sender and recipient helpers can
                // therefore fill one body without overwriting each other's coordinates.
                if (address.getLatitude() > 0) {
                    // upload the latitude of sender address
                    json.put("latitude", address.getLatitude());
                }
                if (address.getLongitude() > 0) {
                    // upload the longitude of sender address
                    json.put("longitude", address.getLongitude());
                }
            }
        }
    }


    /**
     * 设置寄件人参数
     *
     * @param json    will be fill with parameters
     * @param address may from user input
     * @throws JSONException
     */
    public static void putAddressBookSenderParams(JSONObject json, AddressBook address) throws JSONException {
        if (json == null) {
            throw new NullPointerException("you should init json first");
        } else {
            if (address == null) return;
            else {
                json.put("sendName", address.getName());
                json.put("sendTel", address.getFixedPhone()); //座机
                json.put("sendMobile", address.getPhone()); //手机
                json.put("sendxzq", address.getXzqName());
                json.put("sendAddr", address.getAddress());
                // Unlike the recipient variant, saddrid is the raw cloud id with no guid fallback,
                // so a zero id is sent as is.
                json.put("saddrid", address.getCouldId());
                // Uses the same null-then-positive guard as the recipient variant, but writes to
                // the unprefixed latitude and longitude keys.
                if (address.getLatitude() != null && address.getLatitude() > 0) {
                    // upload the latitude of sender address
                    json.put("latitude", address.getLatitude());
                }
                if (address.getLongitude() != null && address.getLongitude() > 0) {
                    // upload the longitude of sender address
                    json.put("longitude", address.getLongitude());
                }
            }
        }
    }
}
