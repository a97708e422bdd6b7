/*
 * Decides which stored coupons qualify for a payment. getMatchedCouponBean picks the qualifying
 * coupon with the largest top limit and leaves the list untouched. getCheckedCouponList marks each
 * coupon usable or not, sorts the list in place and stores the usable count for getUseAbleSize.
 * The list is the one given to setCouponList, so the caller's list shows these changes.
 */
package com.Dornemex.Express.module.globalsents.coupon;

import com.Dornemex.Express.pojo.resp.BillingDetailBean;
import com.eltara.utils.math.MathManager;

import java.util.Collections;
import java.util.List;

public class ZalvaLixCouponData{

    List<BillingDetailBean> couponList;

    public void setCouponList(List<BillingDetailBean> couponList){
        this.couponList=couponList;
    }

    public BillingDetailBean getMatchedCouponBean(double payment){
        BillingDetailBean billingDetailBean=null;
        if(couponList!=null&&!couponList.isEmpty()){
            for(BillingDetailBean couponBean:couponList){
                // Example: payment 12.5 scales to 1250, so a full-cut coupon with least cost 1000
                // qualifies and one with 1500 does not. The full-cut type match is case sensitive
                // and the direct one is not.
                if(("CARD_TYPE_FULL_CUT".equals(couponBean.getCardType()) &&(payment*100)>=couponBean.getLeast_cost())
                        ||"CARD_TYPE_DIRECT".equalsIgnoreCase(couponBean.getCardType())){
                    // Strict greater-than keeps the earlier coupon when top limits are equal; if
                    // no coupon qualifies, null is returned.
                    if(billingDetailBean==null|| couponBean.getTop_limit()>billingDetailBean.getTop_limit()){
                        billingDetailBean=couponBean;
                    }
                }
            }
            return billingDetailBean;
        }
        return null;
    }

    private int useAbleCouponSize;
    /**
     * Only getCheckedCouponList stores this count in useAbleCouponSize; calling this method
     * directly leaves getUseAbleSize unchanged.
     */
    public int checkCouponListAndGetUseAbleCouponSize(double payment){
        int countNum=0;
        if(couponList!=null&&!couponList.isEmpty()){
            for(BillingDetailBean couponBean:couponList){
                if(("CARD_TYPE_FULL_CUT".equals(couponBean.getCardType()) &&(payment*100)>=couponBean.getLeast_cost())
                        ||"CARD_TYPE_DIRECT".equalsIgnoreCase(couponBean.getCardType())){
                    couponBean.setUnable(false);
                    couponBean.setUnableMsg("");
                    countNum++;
                }else{
                    couponBean.setUnable(true);
                    couponBean.setUnableMsg("该券不符合条件");
                }
            }
            //排序
            Collections.sort(couponList,(bean,t1)->{
                if(!bean.isUnable()&&!t1.isUnable()){
                    //优惠幅度 由大到小排
                    double bean1Decrease=0-bean.getTop_limit();
                    double bean2Decrease=0-t1.getTop_limit();
                    return Double.compare(bean1Decrease,bean2Decrease);
                }else if(!bean.isUnable()&&t1.isUnable()){
                    //可用的排前面
                    return -1;
                }else if(bean.isUnable()&&!t1.isUnable()){
                    //可用的排前面
                    return 1;
                }else if(bean.isUnable()&&t1.isUnable()){
                    //优惠幅度 由 大到 小排
                    double bean1Decrease=0-bean.getTop_limit();
                    double bean2Decrease=0-t1.getTop_limit();
                    // Top limits 500 and 300 give 200 here, so compare(0, 200) returns -1 and the
                    // 500 coupon sorts first.
                    return Double.compare(0,(int)(bean2Decrease-bean1Decrease));
                }
                return 0;
            });
        }
        return countNum;
    }

    public List<BillingDetailBean> getCheckedCouponList(double payment){
        useAbleCouponSize=checkCouponListAndGetUseAbleCouponSize(payment);
        return couponList;
    }

    public int getCouponSize(){
        return couponList!=null?couponList.size():0;
    }

    public int getUseAbleSize(){
        return useAbleCouponSize;
    }
}
