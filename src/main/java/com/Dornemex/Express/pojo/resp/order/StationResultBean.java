/*
 * Pairs a list of cabinet points with a list of station companies, both passed to the constructor
 * and stored as the given references, and offers two checks over them. bothHasData() and
 * isAllEmpty() each treat a null list the same as an empty one.
 */
package com.Dornemex.Express.pojo.resp.order;

import com.Dornemex.Express.pojo.resp.order.dispatch.PostStationCompanyBean;
import com.Dornemex.Express.pojo.resp.order.fengcao.CabinetNearBean;

import java.io.Serializable;
import java.util.List;

public class StationResultBean implements Serializable {
    private List<CabinetNearBean> cabinetList;//柜点
    private List<PostStationCompanyBean> postStationCompanyList;//网点


    public StationResultBean(List<CabinetNearBean> cabinetList, List<PostStationCompanyBean> postStationCompanyList) {
        this.cabinetList = cabinetList;
        this.postStationCompanyList = postStationCompanyList;
    }

    //判断柜点和网点是否同时存在
    public boolean bothHasData() {
        // Example: two cabinets with an empty or null station list give false here and also false
        // from isAllEmpty, the mixed case neither check reports.
        if (cabinetList != null && !cabinetList.isEmpty() && postStationCompanyList != null && !postStationCompanyList.isEmpty()) {
            return true;
        } else {
            return false;
        }
    }

    //判断柜点和网点是否同时为空
    public boolean isAllEmpty() {
        if ((cabinetList == null || cabinetList.isEmpty()) && (postStationCompanyList == null || postStationCompanyList.isEmpty())) {
            return true;
        }
        return false;
    }

    public List<CabinetNearBean> getCabinetList() {
        return cabinetList;
    }

    public void setCabinetList(List<CabinetNearBean> cabinetList) {
        this.cabinetList = cabinetList;
    }

    public List<PostStationCompanyBean> getPostStationCompanyList() {
        return postStationCompanyList;
    }

    public void setPostStationCompanyList(List<PostStationCompanyBean> postStationCompanyList) {
        this.postStationCompanyList = postStationCompanyList;
    }
}
