package com.Dornemex.Express.pojo.resp.order.dispatch;

import java.io.Serializable;

/**
 * One post station (network point) a parcel can be handed in at. distance is in metres; selected and nearest are set by the list, not by the server.
 */
public class PostStationCompanyBean implements Serializable {
    private String sign;
    private String kuaidiCom;
    private String netCode;
    private String netName;
    private String netAddress;
    private String serviceTime;
    private String phone;
    private String logo;
    private String latitude;
    private String longitude;
    private String distance;
    private boolean selected;
    private boolean nearest;

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getKuaidiCom() {
        return kuaidiCom;
    }

    public void setKuaidiCom(String kuaidiCom) {
        this.kuaidiCom = kuaidiCom;
    }

    public String getNetCode() {
        return netCode;
    }

    public void setNetCode(String netCode) {
        this.netCode = netCode;
    }

    public String getNetName() {
        return netName;
    }

    public void setNetName(String netName) {
        this.netName = netName;
    }

    public String getNetAddress() {
        return netAddress;
    }

    public void setNetAddress(String netAddress) {
        this.netAddress = netAddress;
    }

    public String getServiceTime() {
        return serviceTime;
    }

    public void setServiceTime(String serviceTime) {
        this.serviceTime = serviceTime;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isNearest() {
        return nearest;
    }

    public void setNearest(boolean nearest) {
        this.nearest = nearest;
    }

    /**
     * The distance for display: metres below 1 km, else km with one decimal; empty when unknown.
     */
    public String getParseDistance() {
        if (distance == null || distance.trim().length() == 0) {
            return "";
        }
        try {
            double metres = Double.parseDouble(distance.trim());
            if (metres < 1000) {
                return (int) metres + "m";
            }
            return String.format(java.util.Locale.getDefault(), "%.1fkm", metres / 1000);
        } catch (NumberFormatException e) {
            return distance;
        }
    }
}
