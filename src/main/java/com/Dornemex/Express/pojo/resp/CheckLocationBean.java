/*
 * Result of a location check holding the samearea and offposition codes, the receiving and sending
 * addresses, a comma-separated lnglat string, the address2geo flag and a SpecialCourierBean for
 * each side. getSentLng and getSentLat split lnglat on its comma into numbers and return 0 when
 * the string is empty or has no comma. Every setter except setLnglat and setAddress2geo returns
 * this, so those calls can be chained.
 */
package com.Dornemex.Express.pojo.resp;

import com.Dornemex.Express.pojo.resp.order.market.SpecialCourierBean;
import com.eltara.util.number.NumberUtils;
import com.eltara.text.StringUtils;

public class CheckLocationBean {
    private int samearea;
    private int offposition;
    // 收件面单地址
    private String gotaddr;
    // 寄件人地址
    private String sendAddr;
    private String lnglat;
    private String address2geo;
    private SpecialCourierBean gotdispatchinfo;
    private SpecialCourierBean senddispatchinfo;

    public String getLnglat() {
        return lnglat;
    }

    public void setLnglat(String lnglat) {
        this.lnglat = lnglat;
    }

    /**
     * Takes the text before the first comma and parses it with NumberUtils.parseDoubleSafe, so
     * "120.15,30.28" gives 120.15.
     */
    public double getSentLng() {
        if (StringUtils.isNotEmpty(lnglat) ) {
            if(lnglat.contains(",")){
                return NumberUtils.parseDoubleSafe(lnglat.split(",")[0]);
            }
            // An empty string and a string with no comma both give 0, so a caller cannot tell a
            // missing coordinate from a real zero.
            return 0;
        }
        return 0;
    }

    public double getSentLat() {
        if (StringUtils.isNotEmpty(lnglat) ) {
            if(lnglat.contains(",")){
                // The -1 limit keeps trailing empty strings, so "120.15," still has an element at
                // index 1 (an empty string); "120.15,30.28" gives 30.28.
                return NumberUtils.parseDoubleSafe(lnglat.split(",", -1)[1]);
            }
            return 0;
        }
        return 0;
    }

    /**
     * True only for an exact, case-sensitive "Y"; null, "y" or any other value gives false.
     */
    public boolean isGetAddressOk(){
        return "Y".equals(address2geo);
    }

    public String getAddress2geo() {
        return address2geo;
    }

    public void setAddress2geo(String address2geo) {
        this.address2geo = address2geo;
    }

    public int getOffposition() {
        return offposition;
    }

    public CheckLocationBean setOffposition(int offposition) {
        this.offposition = offposition;
        return this;
    }

    public String getGotaddr() {
        return gotaddr;
    }

    public CheckLocationBean setGotaddr(String gotaddr) {
        this.gotaddr = gotaddr;
        return this;
    }

    public String getSendAddr() {
        return sendAddr;
    }

    public CheckLocationBean setSendAddr(String sendAddr) {
        this.sendAddr = sendAddr;
        return this;
    }

    public int getSamearea() {
        return samearea;
    }

    public CheckLocationBean setSamearea(int samearea) {
        this.samearea = samearea;
        return this;
    }

    public SpecialCourierBean getGotdispatchinfo() {
        return gotdispatchinfo;
    }

    public CheckLocationBean setGotdispatchinfo(SpecialCourierBean gotdispatchinfo) {
        this.gotdispatchinfo = gotdispatchinfo;
        return this;
    }

    public SpecialCourierBean getSenddispatchinfo() {
        return senddispatchinfo;
    }

    public CheckLocationBean setSenddispatchinfo(SpecialCourierBean senddispatchinfo) {
        this.senddispatchinfo = senddispatchinfo;
        return this;
    }
}
