/*
 * Collects the chosen cabinet company, the sender and receiver address, and optional payment
 * details, then turns them into an order JSON object. Callers must set the cabinet and the address
 * before calling toOrderJson, which reads them without null checks. The payment info may stay
 * null.
 */
package market.order;

import com.Dornemex.Express.module.market.MarketOrderAddress;
import com.Dornemex.Express.pojo.market.MarketOrderPayInfo;
import com.Dornemex.Express.pojo.resp.order.fengcao.CabinetAvailibleCom;

import org.json.JSONException;
import org.json.JSONObject;

public class MarketOrderRequest {
    private CabinetAvailibleCom cabinet;
    private MarketOrderAddress address;
    private MarketOrderPayInfo  payInfo;

    public CabinetAvailibleCom getCabinet() {
        return cabinet;
    }

    public MarketOrderAddress getAddress() {
        return address;
    }

    public MarketOrderPayInfo getPayInfo() {
        return payInfo;
    }

    public void setCabinet(CabinetAvailibleCom cabinet) {
        this.cabinet = cabinet;
    }

    public void setAddress(MarketOrderAddress address) {
        this.address = address;
    }

    public void setPayInfo(MarketOrderPayInfo payInfo) {
        this.payInfo = payInfo;
    }

    public JSONObject toOrderJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("platform", "UNLOGINAPP");
        json.put("rguid", address.getRecGuid());
        json.put("sguid", address.getSendGuid());
        json.put("saddrid", address.getSendAddrId());
        json.put("raddrid", address.getRecAddrId());
        // District values use '#' separators; "A#B#C" becomes "A,B,C", and the full address is
        // that district followed by the detail text with no separator.
        json.put("sendxzq", address.getSendDistrict().replaceAll("#", ","));
        json.put("recxzq", address.getRecDistrict().replaceAll("#", ","));
        json.put("recAddr", address.getRecDistrict().replaceAll("#", ",") + address.getRecAddress());
        json.put("sendAddr", address.getSendDistrict().replaceAll("#", ",") + address.getSendAddress());
        json.put("recName", address.getRecName());
        json.put("sendName", address.getSendName());
        json.put("sendMobile", address.getSendMobile());
        json.put("recMobile", address.getRecMobile());
        json.put("sendTel", address.getSendTel());
        json.put("recTel", address.getRecTel());
        json.put("reccountry", address.getRecCountry());
        json.put("cargo", address.getCargo());
        json.put("gotaddr", address.getGotAddr());

        json.put("com", cabinet.getCom());
        // Without pay info, the request falls back to "PERSONAL", "SHIPPER" and 0 insured value.
        // The null entries are dropped, because org.json's put removes a key when the value is
        // null.
        json.put("sentunit", payInfo==null?"PERSONAL":payInfo.getSentunit());
        json.put("payment", payInfo==null?"SHIPPER":payInfo.getPayment());
        json.put("recCompany", address.getRecCompany());
        json.put("department", payInfo==null?null:payInfo.getSendDepartment());
        json.put("sendCompany", payInfo==null?null:payInfo.getSendCompany());
        json.put("payaccount", payInfo==null?null:payInfo.getPayaccount());
        json.put("valins", payInfo==null?0:payInfo.getValins());
        json.put("servicetype", cabinet.getServicetype());

        json.put("expressProduct", cabinet.getExpressProductCode());//业务类型
        json.put("expressCompanyId", cabinet.getCode());

        return json;
    }
}
