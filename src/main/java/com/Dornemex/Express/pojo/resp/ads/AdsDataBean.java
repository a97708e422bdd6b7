/*
 * Groups the ads for every app position: per-slot lists of NativeAds, a single red-packet
 * NativeAds, a SplashNativeAds activity popup, and flow-layer configs. It also holds the timing
 * values for showing splash ads again and the rotation interval. Almost every member is a plain
 * getter/setter pair over a stored reference. getAppRotationInterval is the one with logic,
 * replacing non-positive values with 4000, and its setter returns this for chaining.
 */
package com.Dornemex.Express.pojo.resp.ads;

import com.Dornemex.Express.pojo.NativeAds;
import com.Dornemex.Express.pojo.SplashNativeAds;
import com.Dornemex.Express.pojo.resp.FlowLayerBean;

import java.util.List;

/**
 * 网络广告数据
 */
public class AdsDataBean {

    /**
     * 寄件流程优化开屏广告
     */
    private List<NativeAds> adsoptimizationsend;

    /**
     * List getters here return the stored reference, not a copy, so edits by a caller change this
     * object; each is null until its setter runs.
     */
    public List<NativeAds> getAdsoptimizationsend() {
        return adsoptimizationsend;
    }

    public void setAdsoptimizationsend(List<NativeAds> adsoptimizationsend) {
        this.adsoptimizationsend = adsoptimizationsend;
    }

    /**
     * 活动弹窗开屏广告
     */
    private SplashNativeAds activity;

    public SplashNativeAds getActivity() {
        return activity;
    }

    public void setActivity(SplashNativeAds activity) {
        this.activity = activity;
    }

    /**
     * 跳过开屏广告时间
     */
    private long adShowAgainTime;

    public long getAdShowAgainTime() {
        return adShowAgainTime;
    }

    public void setAdShowAgainTime(long adShowAgainTime) {
        this.adShowAgainTime = adShowAgainTime;
    }

    /**
     * 全局开屏页url链接
     */
    private String jumpProtocol;

    public String getJumpProtocol() {
        return jumpProtocol;
    }

    public void setJumpProtocol(String jumpProtocol) {
        this.jumpProtocol = jumpProtocol;
    }

    /**
     * 跳过消息开屏广告时间
     */
    private long pushSetShowAgainTime;

    public long getPushSetShowAgainTime() {
        return pushSetShowAgainTime;
    }

    public void setPushSetShowAgainTime(long pushSetShowAgainTime) {
        this.pushSetShowAgainTime = pushSetShowAgainTime;
    }

    /**    * 红包广告 */
    private NativeAds adshongbao;

    public NativeAds getAdshongbao() {
        return adshongbao;
    }

    public void setAdshongbao(NativeAds adshongbao) {
        this.adshongbao = adshongbao;
    }


    /**    * 积分商城广告	array	*/
    private List<NativeAds> adsadsintegralmall;

    public List<NativeAds> getAdsadsintegralmall() {
        return adsadsintegralmall;
    }

    public void setAdsadsintegralmall(List<NativeAds> adsadsintegralmall) {
        this.adsadsintegralmall = adsadsintegralmall;
    }

    /**    * 业务入口功能列表		业务功能入口	array	*/
    private List<NativeAds> adsoptionsarray;

    public List<NativeAds> getAdsoptionsarray() {
        return adsoptionsarray;
    }

    public void setAdsoptionsarray(List<NativeAds> adsoptionsarray) {
        this.adsoptionsarray = adsoptionsarray;
    }

    /**    * 首页轮播图		首页菜单轮播图	array	*/
    private List<NativeAds> adsapp_home_banner;

    public List<NativeAds> getAdsapp_home_banner() {
        return adsapp_home_banner;
    }

    public void setAdsapp_home_banner(List<NativeAds> adsapp_home_banner) {
        this.adsapp_home_banner = adsapp_home_banner;
    }

    /**    * 物流详情		查询结果页top广告位	array	*/
    private List<NativeAds> adsqueryresult;

    public List<NativeAds> getAdsqueryresult() {
        return adsqueryresult;
    }

    public void setAdsqueryresult(List<NativeAds> adsqueryresult) {
        this.adsqueryresult = adsqueryresult;
    }

    /**    * 全局消息通知		全局通知消息	array	*/
    private List<NativeAds> adsglobalinform;

    public List<NativeAds> getAdsglobalinform() {
        return adsglobalinform;
    }

    public void setAdsglobalinform(List<NativeAds> adsglobalinform) {
        this.adsglobalinform = adsglobalinform;
    }


    /**    * 重要通知		重要消息推送	array	*/
    private List<NativeAds> adsimportant;

    public List<NativeAds> getAdsimportant() {
        return adsimportant;
    }

    public void setAdsimportant(List<NativeAds> adsimportant) {
        this.adsimportant = adsimportant;
    }


    /**    * 我的-寄快递-服务列表弹窗		我的&寄快递服务列表广告位	array	*/
    private List<NativeAds> adscourierlistpop;

    public List<NativeAds> getAdscourierlistpop() {
        return adscourierlistpop;
    }

    public void setAdscourierlistpop(List<NativeAds> adscourierlistpop) {
        this.adscourierlistpop = adscourierlistpop;
    }

    /**    * 运单列表-详情弹窗广告位		运单页-物流详情页弹窗广告位	array	*/
    private List<NativeAds> adsorderdetailpop;

    public List<NativeAds> getAdsorderdetailpop() {
        return adsorderdetailpop;
    }

    public void setAdsorderdetailpop(List<NativeAds> adsorderdetailpop) {
        this.adsorderdetailpop = adsorderdetailpop;
    }


    /**    * 支付结果页-返回首页弹窗广告		支付结果页-返回首页弹窗广告	array	*/
    private List<NativeAds> adspayresult;

    public List<NativeAds> getAdspayresult() {
        return adspayresult;
    }

    public void setAdspayresult(List<NativeAds> adspayresult) {
        this.adspayresult = adspayresult;
    }


    /**    * 我的页广告位		我的页top广告位	array	*/
    private List<NativeAds> adsminebanner;

    public List<NativeAds> getAdsminebanner() {
        return adsminebanner;
    }

    public void setAdsminebanner(List<NativeAds> adsminebanner) {
        this.adsminebanner = adsminebanner;
    }


    /**    * 运单列表页广告位		运单列表top广告位	array	*/
    private List<NativeAds> adsminelistbanner;

    public List<NativeAds> getAdsminelistbanner() {
        return adsminelistbanner;
    }

    public void setAdsminelistbanner(List<NativeAds> adsminelistbanner) {
        this.adsminelistbanner = adsminelistbanner;
    }

    /**    * 公司列表页广告位
     */
    private List<NativeAds> adsmycouriersbanner;

    public List<NativeAds> getAdsmycouriersbanner() {
        return adsmycouriersbanner;
    }

    public void setAdsmycouriersbanner(List<NativeAds> adsmycouriersbanner) {
        this.adsmycouriersbanner = adsmycouriersbanner;
    }

    /**    * 运单详情页广告位
     */
    private List<NativeAds> adsorderdetailbanner;

    public List<NativeAds> getAdsorderdetailbanner() {
        return adsorderdetailbanner;
    }

    public void setAdsorderdetailbanner(List<NativeAds> adsorderdetailbanner) {
        this.adsorderdetailbanner = adsorderdetailbanner;
    }

    /**    * 运单详情页气泡广告位
     */
    private List<NativeAds> adsorderdetailbubble;

    public List<NativeAds> getAdsorderdetailbubble() {
        return adsorderdetailbubble;
    }

    public void setAdsorderdetailbubble(List<NativeAds> adsorderdetailbubble) {
        this.adsorderdetailbubble = adsorderdetailbubble;
    }

    /**
     * 广告轮播时间，非正数时使用默认值4000
     */
    private int appRotationInterval = 4000;
    private List<NativeAds> adsapp_homepage_ticket_pop;
    private List<NativeAds> adsindex_pop;
    private List<FlowLayerBean> flowLayerConfigList;


    /**
     * Any positive stored value is returned unchanged, and any other falls back to 4000: 3000
     * gives 3000, while 0 or -500 give 4000. The fallback repeats the field's initial value, so
     * change both together to keep one default.
     */
    public int getAppRotationInterval() {
        if(appRotationInterval>0){
            return appRotationInterval;
        }else{
            return 4000;
        }
    }

    /**
     * Returns this, so for example new
     * AdsDataBean().setAppRotationInterval(0).getAppRotationInterval() chains and yields 4000.
     */
    public AdsDataBean setAppRotationInterval(int appRotationInterval){
        this.appRotationInterval=appRotationInterval;
        return this;
    }

    public List<NativeAds> getAdsapp_homepage_ticket_pop() {
        return adsapp_homepage_ticket_pop;
    }

    public void setAdsapp_homepage_ticket_pop(List<NativeAds> adsapp_homepage_ticket_pop) {
        this.adsapp_homepage_ticket_pop = adsapp_homepage_ticket_pop;
    }

    public List<NativeAds> getAdsindex_pop() {
        return adsindex_pop;
    }

    public void setAdsindex_pop(List<NativeAds> adsindex_pop) {
        this.adsindex_pop = adsindex_pop;
    }

    /**
     * This list holds FlowLayerBean entries, not NativeAds like the slot fields above.
     */
    public List<FlowLayerBean> getFlowLayerConfigList() {
        return flowLayerConfigList;
    }

    public void setFlowLayerConfigList(List<FlowLayerBean> flowLayerConfigList) {
        this.flowLayerConfigList = flowLayerConfigList;
    }
}
