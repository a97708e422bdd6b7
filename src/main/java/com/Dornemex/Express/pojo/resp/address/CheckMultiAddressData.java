package com.Dornemex.Express.pojo.resp.address;

import java.io.Serializable;
import java.util.List;

/**
 * A region checked for an address: province, city, district and its region code. When the
 * address fits several regions, the others come in xzqDocs, and realSubArea names the part that
 * was really found.
 */
public class CheckMultiAddressData implements Serializable {
    private String province;
    private String city;
    private String district;
    private String code;
    private String realSubArea;
    private List<CheckMultiAddressData> xzqDocs;

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getRealSubArea() {
        return realSubArea;
    }

    public void setRealSubArea(String realSubArea) {
        this.realSubArea = realSubArea;
    }

    public List<CheckMultiAddressData> getXzqDocs() {
        return xzqDocs;
    }

    public void setXzqDocs(List<CheckMultiAddressData> xzqDocs) {
        this.xzqDocs = xzqDocs;
    }

    /**
     * True when the address fits more than one region.
     */
    public boolean hasMultiAddress() {
        return xzqDocs != null && !xzqDocs.isEmpty();
    }

    /**
     * The region names joined by sep, leaving out the empty ones.
     */
    public String getXzq(String sep) {
        StringBuilder sb = new StringBuilder();
        for (String part : new String[]{province, city, district}) {
            if (part == null || part.trim().length() == 0) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append(sep);
            }
            sb.append(part);
        }
        return sb.toString();
    }
}
