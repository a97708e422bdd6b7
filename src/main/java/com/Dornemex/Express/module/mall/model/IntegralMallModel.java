/*
 * Holds the points-mall page state: the account points response plus the luck-draw and notice
 * URLs.
 */
package com.Dornemex.Express.module.mall.model;

import com.Dornemex.Express.pojo.resp.mall.IntegralAccountBean;

public class IntegralMallModel {

    private IntegralAccountBean integralAccountBean;
    private String luckDrawUrl;
    private String noticeUrl;

    public IntegralMallModel(){

    }

    public IntegralAccountBean getIntegralAccountBean() {
        return integralAccountBean;
    }

    public void setIntegralAccountBean(IntegralAccountBean integralAccountBean) {
        this.integralAccountBean = integralAccountBean;
    }

    /**
     * Returns 0 until an account bean is set; once one is set, its getData() must be non-null for
     * the sign-in count to be read.
     */
    public int getSignDay(){
        if (integralAccountBean!=null){
            return integralAccountBean.getData().getSignin();
        }
        return 0;
    }

    public void setLuckDrawUrl(String luckDrawUrl) {
        this.luckDrawUrl = luckDrawUrl;
    }

    public String getLuckDrawUrl() {
        return luckDrawUrl;
    }

    public void setNoticeUrl(String noticeUrl) {
        this.noticeUrl = noticeUrl;
    }

    public String getNoticeUrl() {
        return noticeUrl;
    }
}
