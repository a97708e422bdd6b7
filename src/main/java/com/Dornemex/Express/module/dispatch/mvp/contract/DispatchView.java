package com.Dornemex.Express.module.dispatch.mvp.contract;

import com.eltara.common.database.table.AddressBook;
import android.app.AlertDialog;
import java.util.ArrayList;
import com.Dornemex.Express.module.dispatch.mvp.contract.DispatchContract;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.Dornemex.Express.pojo.LandMark;
import java.util.List;
import com.Dornemex.Express.module.dispatch.model.PriceDetailBean2;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import com.Dornemex.Express.model.TagsBean;

/**
 * View of the place-order screen (DispatchFragment) as DispatchPresenter drives it.
 */
public interface DispatchView {

    void showWarning3(String warningText);

    void hideWarningDelayed();

    void showSpecialTips(SpannableString hintSpanned);

    void removeSpecialTips();

    void showSendRecInfo();

    void showFooter();

    void setSendAddress(AddressBook book);

    void setReceiveAddress(AddressBook book);

    void clearReceiveAddress();

    void setGoodsInfo(String goods);

    void setCompany(String companyName);

    void setExpectTime(String expectTime);

    void showValins();

    void hideValins();

    void showPayWay();

    void hidePayWay();

    void showRemarkItem();

    void setExpectTimeText(SpannableStringBuilder spanned);

    void setRemark(String text);

    void setAuthItem(String rightHintText);

    void hideAuthItem();

    void setFeedInfo(SpannableStringBuilder feedingLeft, SpannableStringBuilder feedingRight);

    void setFeedCoupon(String right);

    void setFeedDetail(String text);

    void hideFeedDetail();

    void showPriceDetail(PriceDetailBean2 detailBean);

    void showPayWayConsignee();

    void hidePayWayConsignee();

    void clearPayWaySelection();

    void selectShipper();

    void selectConsignee();

    void hideFeedDetailTitle();

    void setFirstWeightLabel(String text);

    void setCouponUse(boolean canUse, String couponText);

    void hidePriceDetail();

    void setProtocolChecked(boolean checked);

    void setPrivacyMessage(SpannableString spanString);

    FragmentActivity getHostActivity();

    void setAgreeProtocol(boolean agree);

    void goLogin();

    boolean isProtocolChecked();

    AlertDialog getLoadingDialog();

    void setNightFee(double price);

    void hideNightFee();

    void setValinsMoney(int valins);

    void hideValinsMoney();

    void showConfirmDialog(String parcelPic, long orderId);

    void setValinsInfo(int insurePrice, int insureFee);

    void setValinsNumber(String price);

    void clearValins();

    void setWechatPrepayChecked(boolean checked);

    boolean isWechatPrepayChecked();

    void setSubmitOrder(SpannableStringBuilder countTime);

    void hideWechatPayment();

    void showWechatPayment();

    void showWechatPaymentAlert();

    void setFirstWeightPrice(double price);

    void showWechatScoreDialog(boolean enable, String tips);

    void showAlertDialog(String alterMessage);

    void showProtocolDialog(String buttonText);

    ArrayList<String> newStringList();

    void showCompensate();

    void hideCompensate();

    void showPriceInquire(String text);

    void removePriceInquire();

    void setInsureHelp(TagsBean bean);

    void setSupportCompanies(List<String> logos);

    void showNotice(String notice);

    void exitPage();

    void showSelectCompanyGuide();

    void showSubmitCouponHint(String hint);

    void hideSubmitCouponHint();

    void showFooterCouponHint(String hint);

    void enableItemDispatchSubmit();

    void disableItemDispatchSubmit();

    void hideFooterCouponHint();

    void hidePriceWithWeight();

    void showPriceWithWeight(String weight);

    void clearExpectTime();

    void showToast(String msg);

    void hideSelectCompanyGuide();

    void showNewUserHint();

    void hideNewUserLocation();

    void showNewUserLocation(LandMark mark);

    void setPresenter(DispatchContract presenter);

    void updateWechatPaymentLayout();

    Fragment getFragment();

    boolean isShowRightText();


    /**
     * Steps of the presenter this screen has no separate view for: the goods row and the price
     * detail are redrawn by setGoodsInfo and showPriceDetail, and the screen has no volume row or
     * special-courier panel.
     */
    default void refreshGoodsView() {}

    default void refreshPriceDetail() {}

    default void showGoodsVolume(int start, int end) {}

    default void hideGoodsVolume() {}

    default void showSpecialCourierView() {}
}
