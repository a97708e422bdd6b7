/*
 * Collects the address, the chosen cabinet company and optional payment info for a cabinet order,
 * then flattens them into one org.json object in toJson. The setters fill the three fields first.
 * toJson reads address and cabinet directly, so both must be set before it is called. A missing
 * payInfo is replaced by fixed defaults.
 */
package com.Dornemex.Express.module.senddelivery.cabinet.request;

import com.Dornemex.Express.module.market.MarketOrderAddress;
import com.Dornemex.Express.pojo.market.MarketOrderPayInfo;
import com.Dornemex.Express.pojo.resp.order.fengcao.CabinetAvailibleCom;

import org.json.JSONException;
import org.json.JSONObject;

public class CabinetOrderRequest {
  private MarketOrderAddress address;
  private CabinetAvailibleCom cabinet;
  private MarketOrderPayInfo payInfo;

  public MarketOrderAddress getAddress() {
    return address;
  }

  public void setAddress(MarketOrderAddress address) {
    this.address = address;
  }

  public CabinetAvailibleCom getCabinet() {
    return cabinet;
  }

  public void setCabinet(CabinetAvailibleCom cabinet) {
    this.cabinet = cabinet;
  }

  public MarketOrderPayInfo getPayInfo() {
    return payInfo;
  }

  public void setPayInfo(MarketOrderPayInfo payInfo) {
    this.payInfo = payInfo;

  }
  /**
   * Areas are stored with '#' separators and sent with commas. For area "A#B#C" and address "X",
   * recAddr becomes "A,B,CX", with no separator before the street part. The area getters must not
   * return null, because replaceAll is called on their results.
   */
  public org.json.JSONObject toJson() throws JSONException {
    JSONObject params = new JSONObject();
    params.put("platform", "UNLOGINAPP");
    params.put("rguid", address.getRecGuid());
    params.put("sguid", address.getSendGuid());
    params.put("saddrid", address.getSendAddrId());
    params.put("raddrid", address.getRecAddrId());
    params.put("", address.getSendArea().replaceAll("#", ","));
    params.put("", address.getRecArea().replaceAll("#", ","));
    params.put("recAddr", address.getRecArea().replaceAll("#", ",") + address.getRecAddress());
    params.put("sendAddr", address.getSendArea().replaceAll("#", ",") + address.getSendAddress());
    params.put("recName", address.getRecName());
    params.put("sendName", address.getSendName());
    params.put("sendMobile", address.getSendMobile());
    params.put("recMobile", address.getRecMobile());
    params.put("", address.getFirstExtraField());
    params.put("", address.getSecondExtraField());
    params.put("reccountry", address.getRecCountry());
    params.put("cargo", address.getCargo());
    params.put("gotaddr", address.getGotAddr());
    params.put("", cabinet.getCom());
    // When payInfo is null, sentunit and payment fall back to PERSONAL and SHIPPER, and valins
    // falls back to 0. Putting null for department, sendCompany and payaccount removes those keys
    // from the org.json object, so they are absent rather than null.
    params.put("sentunit", payInfo==null?"PERSONAL":payInfo.getSentunit());
    params.put("payment", payInfo==null?"SHIPPER":payInfo.getPayment());
    params.put("recCompany", address.getRecCompany());
    params.put("department", payInfo==null?null:payInfo.getSendDepartment());
    params.put("sendCompany", payInfo==null?null:payInfo.getSendCompany());
    params.put("payaccount", payInfo==null?null:payInfo.getPayaccount());
    params.put("valins", payInfo==null?0:payInfo.getValins());
    params.put("servicetype", cabinet.getServicetype());
    params.put("expressProduct", cabinet.getExpressProductCode());
    params.put("expressCompanyId", cabinet.getCode());

    return params;
  }
}
