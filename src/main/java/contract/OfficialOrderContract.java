package contract;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.Dornemex.Express.module.officeorder.view.AIAssistantView;
import com.Dornemex.Express.module.order.offical.model.OfficialOrderModel;
import com.Dornemex.Express.pojo.InterceptPkgParamsData;
import com.Dornemex.Express.pojo.resp.order.dispatch.OrderInfoBean;
import com.Dornemex.Express.pojo.resp.pay.OfficeOrderBillBean;

import java.util.List;

/**
 * View and presenter contracts of the screens that name OfficialOrderContract; the members are the ones those
 * screens implement and call.
 */
public interface OfficialOrderContract {
    interface OfficialOrderPresenterContract {
        void callCourier();
        void cancelOrder();
        void cashOut();
        void changeCompany();
        void dispatchAgain(boolean carryData);
        InterceptPkgParamsData getInterceptParams();
        OfficialOrderModel getOrderModel();
        boolean isWxPaying();
        void loadInterceptInfo();
        void loadOrderInfo();
        void onDetached();
        void onResume();
        void openExpressDetail();
        void payWithWechatScore();
        void requestShareRedPacket();
        void setWxPaying(boolean value);
        void shareOrder();
        void showBillInfo();
        void showElectronicStub();
        void showMoreMenu(boolean showCancel, boolean showShare, boolean showOldOrder);
        void urgeCourier();
        void setWxPayTimeoutShown(boolean value);
        void showBillDialog();
        void showComplaintAppeal(boolean showTitle);
        boolean isAutoRefreshNeeded();
        void setAutoRefresh(boolean autoRefresh);
    }

    /**
     * The pay guide of a screen that has one; update(show) shows or hides it.
     */
    interface PayGuideState {
        void update(boolean show);
    }

    interface OfficialOrderView {
        FragmentActivity getHostActivity();
        Fragment getHostFragment();
        void setPresenter(OfficialOrderPresenterContract presenter);
        AIAssistantView ensureAiAssistantView();
        void removeAiAssistantView();
        void showPayButton(boolean show);
        void bindOrderInfo(OrderInfoBean orderInfo, String arriveTime);
        PayGuideState getPayGuideState();
        void hideFeeDetail();
        void refreshOperations();
        void setAppealText(String text);
        void setFeeInfo(String title, String totalPrice, String costPrice, String discountsAmount);
        void setKuaidiNum(String kuaidiNum);
        void setLogisticsInfo(String logistics, boolean showDetail);
        void setMenuState(boolean showCancel, boolean showShare);
        void setPayButtonText(String text);
        void setStatusTip(String tip);
        void setTipsContent(String content);
        void setTipsTitle(String title);
        void setUrgeButtonStyle(Context context, int bgResId, int textColor);
        void showActionBar(boolean show);
        void showAfterSaleEntry(boolean show);
        void showBillDetail(OfficeOrderBillBean bill, String volume, String volumeWeight, String lightParam, boolean claimEnabled);
        void showCashOutEntry(boolean show);
        void showChangedOrderTag(boolean show);
        void showClaimEntry(boolean show);
        void showCommentDialog();
        void showCompanyInfo(String logo, String companyName);
        void showContactCourier(boolean show);
        void showContent(boolean success);
        void showCouponAmount(String amount);
        void showCourierCard(boolean show);
        void showDispatchAgain(boolean show);
        void showDispatching(boolean show);
        void showEmptyView(int imageRes, String text, String subText);
        void showFaqs(List<String> questions);
        void showFeeDetail(String title, String price, double costPrice, boolean showDetail);
        void showFeeLayout(boolean show);
        void showInterceptEntry(boolean visible, InterceptPkgParamsData interceptParams, String name, String mobile, String xzq, String address);
        void showInvoiceEntry(boolean show);
        void showKuaidiNum(boolean show);
        void showKuaidiNumLayout(boolean show);
        void showLogisticsCard(boolean show);
        void showModifyTimeButton(boolean show);
        void showNoticeBar(boolean show);
        void showOrderInfoLayout(boolean show);
        void showPayType(String orderStatus, boolean isPrepay, boolean payStatus);
        void showPickupCode(String pickupCode);
        void showSecondaryAction(boolean show);
        void showShareRedAmount(String amount);
        void showTipsLayout(boolean show);
        void showUrgeEntry(boolean show);
        void showWeightCheckTip(boolean show);
        void showWxScoreOverdue(boolean show);
    }
}
