/*
 * Bean that pairs a detail-address string with a LandMark. Both stay null until their setters run,
 * and the getters return exactly what was stored.
 */
package com.Dornemex.Express.event;

import com.Dornemex.Express.pojo.LandMark;

/**
 * 编辑地址联想搜索结果
 *
 */
public class EventEditAddressAssociateSuccess {
    private String detailAddress;
    private LandMark landMark;

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public LandMark getLandMark() {
        return landMark;
    }

    public void setLandMark(LandMark landMark) {
        this.landMark = landMark;
    }
}
