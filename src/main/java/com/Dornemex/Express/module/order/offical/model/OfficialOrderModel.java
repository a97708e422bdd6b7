package com.Dornemex.Express.module.order.offical.model;

import com.Dornemex.Express.module.dispatch.model.DispatchGoodBean;
import com.Dornemex.Express.module.dispatchorder.model.CashInfo;
import com.Dornemex.Express.module.dispatchorder.model.DispatchOrderInfo;
import com.Dornemex.Express.module.market.MarketOrderAddress;
import com.Dornemex.Express.pojo.market.MarketCompanyEntity;
import com.Dornemex.Express.pojo.market.MarketOrderPayInfo;
import com.Dornemex.Express.pojo.resp.order.dispatch.OrderInfoBean;
import com.Dornemex.Express.pojo.resp.shareorder.ShareOrderBean;
import com.eltara.common.database.table.AddressBook;
import com.eltara.utils.regex.PhoneRegex;
import com.eltara.utils.string.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigDecimal;

/**
 * 官方订单详情的数据：订单标识（expid、sign）、最近一次getOrderInfo的应答，以及由应答派生的地址、公司、
 * 支付、物品和分享数据。派生方法都要求先setDispatchOrder。
 */
public class OfficialOrderModel {

    private long expid;
    private String sign;
    private DispatchOrderInfo dispatchOrder;
    private ShareOrderBean shareOrder;
    private String shareExpid;
    private String shareId;

    public long getExpid() {
        return expid;
    }

    public void setExpid(long expid) {
        this.expid = expid;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public DispatchOrderInfo getDispatchOrder() {
        return dispatchOrder;
    }

    public void setDispatchOrder(DispatchOrderInfo dispatchOrder) {
        this.dispatchOrder = dispatchOrder;
    }

    /**
     * Null until an answer with order info was set.
     */
    public OrderInfoBean getOrderInfo() {
        return dispatchOrder != null ? dispatchOrder.getOrderInfo() : null;
    }

    /**
     * The order's tab id ("0" waiting, "1"/"2" to pick up, "5" on the way, "6" signed, "10" picked
     * up, "4"/"7"/"8"/"12" cancelled); "" without order info.
     */
    public String getOrderStatus() {
        OrderInfoBean order = getOrderInfo();
        return order != null && order.getTabId() != null ? order.getTabId() : "";
    }

    public CashInfo getCashBack() {
        return dispatchOrder != null ? dispatchOrder.getCashinfo() : null;
    }

    public String getKuaidiNum() {
        OrderInfoBean order = getOrderInfo();
        return order != null ? order.getKuaidiNum() : null;
    }

    public String getKuaidiCom() {
        OrderInfoBean order = getOrderInfo();
        return order != null ? order.getKuaidiCom() : null;
    }

    public String getKuaidiComLogo() {
        OrderInfoBean order = getOrderInfo();
        return order != null ? order.getKuaidiComLogo() : null;
    }

    /**
     * The courier's mobile takes priority over the market phone. Null when neither is present.
     */
    public String getCourierPhone() {
        if (dispatchOrder == null) {
            return null;
        }
        if (dispatchOrder.getCourierInfo() != null && StringUtils.isNotEmpty(dispatchOrder.getCourierInfo().getMobile())) {
            return dispatchOrder.getCourierInfo().getMobile();
        }
        if (dispatchOrder.getMarketInfo() != null) {
            return dispatchOrder.getMarketInfo().getPhone();
        }
        return null;
    }

    /**
     * Claims (and finishing the order) are open once the carrier reports the parcel delivered.
     */
    public boolean isClaimEnabled() {
        OrderInfoBean order = getOrderInfo();
        return order != null && order.isSentfinish();
    }

    /**
     * Without a loaded order there is nothing to ask the bill for.
     */
    public boolean isBillInfoDisabled() {
        return getOrderInfo() == null;
    }

    //获取地址信息
    public MarketOrderAddress getSendAddress() {
        OrderInfoBean order = getOrderInfo();
        MarketOrderAddress address = new MarketOrderAddress();
        address.setAddresser(order.getSendName());
        address.setReciver(order.getRecName());
        address.setSentAddress(order.getSendaddr());
        address.setRecAddress(order.getRecaddr());
        address.setSentPhone(order.getSendmobile());
        address.setRecPhone(order.getRecmobile());
        address.setGotaddr(order.getGotaddr());
        address.setSentXzqName(order.getSendxzq());
        address.setRecXzqName(order.getRecxzq());
        address.setCargo(order.getCargo());
        return address;
    }

    //电子面单上的物流公司与单号
    public MarketCompanyEntity getStubCompany() {
        OrderInfoBean order = getOrderInfo();
        MarketCompanyEntity entity = new MarketCompanyEntity();
        entity.setLogo(order.getKuaidiComLogo());
        entity.setCom(order.getKuaidiCom());
        entity.setName(order.getKuaidiComName());
        entity.setNum(order.getKuaidiNum());
        entity.setPayway(order.getPayway());
        entity.setServicetype(order.getServicetype());
        return entity;
    }

    //电子面单上的支付信息
    public MarketOrderPayInfo getStubNumber() {
        OrderInfoBean order = getOrderInfo();
        MarketOrderPayInfo info = new MarketOrderPayInfo();
        info.setSentunit(order.getSentunit());
        info.setPayment(order.getPayment());
        try {
            info.setValins(BigDecimal.valueOf(order.getValinspay()).intValue());
        } catch (Exception e) {
            e.printStackTrace();
        }
        info.setWeight(String.valueOf(order.getWeight()));
        info.setPrice(String.valueOf(order.getPrice()));
        info.setCreatedTime(order.getCreated());
        info.setPayaccount(order.getPayaccount());
        info.setSendDepartment(order.getDepartment());
        info.setSendCompany(order.getSendcompany());
        info.setCount(order.getCount() + "");
        return info;
    }

    /**
     * '#' in the region is turned into ','. The number is stored as a cell phone or a fixed phone,
     * or dropped if it matches neither.
     */
    public AddressBook convertSendData(MarketOrderAddress address) {
        AddressBook book = new AddressBook();
        book.setName(address.getAddresser());
        book.setXzqName(StringUtils.getString(address.getSentXzqName()).replaceAll("#", ","));
        book.setAddress(address.getSentAddress());
        if (PhoneRegex.isCellPhone(address.getSentPhone())) {
            book.setPhone(address.getSentPhone());
        } else if (PhoneRegex.isFixedPhone(address.getSentPhone())) {
            book.setFixedPhone(address.getSentPhone());
        }
        return book;
    }

    public AddressBook getSendBean() {
        return convertSendData(getSendAddress());
    }

    /**
     * Same rules as convertSendData, applied to the receiver fields.
     */
    public AddressBook getRecBean() {
        OrderInfoBean order = getOrderInfo();
        AddressBook book = new AddressBook();
        book.setName(order.getRecName());
        book.setXzqName(StringUtils.getString(order.getRecxzq()).replaceAll("#", ","));
        book.setAddress(order.getRecaddr());
        if (PhoneRegex.isCellPhone(order.getRecmobile())) {
            book.setPhone(order.getRecmobile());
        } else if (PhoneRegex.isFixedPhone(order.getRecmobile())) {
            book.setFixedPhone(order.getRecmobile());
        }
        return book;
    }

    /**
     * valins goes through an int cast, and weight is turned into a string by concatenation.
     */
    public DispatchGoodBean getGoodsInfo() {
        OrderInfoBean order = getOrderInfo();
        DispatchGoodBean goods = new DispatchGoodBean();
        goods.setValins((int) order.getValins());
        goods.setWeight("" + order.getWeight());
        goods.setGoodsName(order.getCargo());
        goods.setGoodsSubItem(order.getCargoDesc());
        return goods;
    }

    /**
     * Parameters of the door-time picker: the order's sign and id and the sender's region and
     * address the pickup slots depend on.
     */
    public JSONObject getDoorTimeParams() throws JSONException {
        OrderInfoBean order = getOrderInfo();
        JSONObject object = new JSONObject();
        object.put("sign", sign);
        object.put("expid", expid);
        object.put("com", order.getKuaidiCom());
        object.put("sendxzq", StringUtils.getString(order.getSendxzq()).replaceAll("#", ","));
        object.put("sendAddr", order.getSendaddr());
        return object;
    }

    public ShareOrderBean getShareOrder() {
        return shareOrder;
    }

    public void setShareOrder(ShareOrderBean shareOrder) {
        this.shareOrder = shareOrder;
    }

    public String getShareExpid() {
        return shareExpid;
    }

    public void setShareExpid(String shareExpid) {
        this.shareExpid = shareExpid;
    }

    public String getShareId() {
        return shareId;
    }

    public void setShareId(String shareId) {
        this.shareId = shareId;
    }
}
