/*
 * Declares an MVP contract whose method signatures cover sender and receiver addresses, express
 * company choice, goods declaration, weights, price and fee details, coupons, ID checks and
 * protocol agreement. Most View methods are defaults that only forward to a differently named
 * abstract View method. An implementation therefore writes the abstract methods, and callers may
 * use either name. A few defaults do nothing, and showToast goes straight to ToastUtil. Presenter
 * declares actions and data requests, and every one of them returns void.
 */
package com.Dornemex.Express.module.globalsents.contract;

import android.app.AlertDialog;
import com.eltara.widgets.toast.ToastUtil;
import android.content.Intent;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.base.mvp.BasePresenter;
import com.Dornemex.Express.base.mvp.BaseView;
import com.Dornemex.Express.module.address.globaladdress.model.GlobalAddressBook;
import com.Dornemex.Express.module.globalsents.model.GlobalGoodBean;
import com.Dornemex.Express.pojo.market.ComBean;
import com.Dornemex.Express.pojo.resp.BillingDetailBean;
import com.Dornemex.Express.pojo.resp.zalvalix.GlobalCompanyBean;
import com.Dornemex.Express.pojo.resp.pay.FeedDetailBean;
import com.eltara.common.database.table.AddressBook;

import java.util.List;

public interface GlobalSentsContract {

    /**
     * Binds the view to this contract's Presenter through BaseView's type parameter.
     */
    interface View extends BaseView<Presenter> {

        void showNotice(String noticeStr);

        /**
         * Arguments pass through by position: volume becomes volumeWeightTip, weight becomes
         * volumeWeightValue and newWeight becomes weightValue, so swapping the two floats here
         * would swap the values shown.
         */
        default void showVolumeAndActualWeight(String volume,float weight,float newWeight) { setVolumeWeight(volume, weight, newWeight); }

        default void showTotalPrice(String totalPrice) { setTotalPrice(totalPrice); }

        default void showSendInfo(AddressBook addressBook) { setSendInfo(addressBook); }

        default void showRecInfo(GlobalAddressBook globalAddressBook) { setReceiveInfo(globalAddressBook); }

        default void showCheckProtocol(SpannableString specialStr) { setProtocolText(specialStr); }

        /**
         * Gives the same result as getHostActivity, which is the only one of the two that needs
         * implementing.
         */
        default FragmentActivity getAct() { return getHostActivity(); }

        default void addGuide() { addGuideHeader(); }

        default void addSendAndRecHeader() { addSendInfoHeader(); }

        default void addTipsHeader(SpannableString specialStr) { showSpecialTips(specialStr); }

        default void removeTipsHeader() { hideSpecialTips(); }

        default void showGoodsInfo(String s) { setDeclarationRightText(s); }

        /**
         * Empty default: the call has no effect unless an implementation overrides it.
         */
        default void showRemark2Courier(String s) {}

        default void showBrandDetailView() { updateCompanyInfo(); }

        default void hideBrandDetailView() { resetCompanyInfo(); }

        default void addOtherFooter() { addFooterView(); }

        default void showDeclarationLeftLabel(SpannableString specialStr) { setDeclarationLeftText(specialStr); }

        default void showDeclarationView() { showDeclarationItem(); }

        default void showDeclarationInfo(String info) { setDeclarationInfo(info); }

        default void updateDeclarationInfoRightHing(String xxx) { setDeclarationHint(xxx); }

        default void hideDeclarationView() { resetDeclarationItem(); }

        default void agreeProtocol(boolean check) { setAgreeChecked(check); }

        default void showIdCardAuthView(String authTips) { showAuthItem(authTips); }

        default void hideIdCardAuthView() { hideAuthItem(); }

        /**
         * feedTitles is passed on as priceDesc and discountView as couponDesc.
         */
        default void showFeed(SpannableStringBuilder feedTitles,SpannableStringBuilder discountView) { setPriceInfo(feedTitles, discountView); }

        default void showFinalWeight(float weight) { setFinalWeight(weight); }

        /**
         * Abstract with no default. Presenter's no-argument hideFeedDetail and showFeedDetail
         * share these names but are separate methods.
         */
        void hideFeedDetail();

        void showFeedDetail(List<FeedDetailBean.FeedDetailDataBean> feedDetailDatas);

        default void showFeedDetailBtn() { showFeedDetailEntry(); }

        default void hideFeedDetailBtn() { hideFeedDetailEntry(); }

        default void showExpressBrand(List<GlobalCompanyBean> list) { setCompanyList(list); }

        /**
         * Overloaded with the next method: an int selects by index through selectCompanyAt, and a
         * GlobalCompanyBean selects by object through setSelectedCompany.
         */
        default void updatePosition(int position) { selectCompanyAt(position); }

        default void updatePosition(GlobalCompanyBean currentBrand) { setSelectedCompany(currentBrand); }

        default void showSupportExpressBrandLogo(List<ComBean> logos) { setComList(logos); }

        /**
         * Empty default, so hiding the logos does nothing unless an implementation overrides it.
         */
        default void hideSupportExpressBrandLogo() {}

        /**
         * By position, id is passed on as imgUrl and port as deadline.
         */
        default void showCardPurchaseDialog(String id,long port) { showCardSendDialog(id, port); }

        boolean isChecked();

        void setChecked(boolean checked);

        default void showLogin() { quickLogin(); }

        AlertDialog getLoadingDialog();

        void clearSendInfo();

        default void clearRecInfo() { clearReceiveInfo(); }

        /**
         * couponCount arrives in updateCouponInfo as colineNums.
         */
        default void updateFeedDetailCoupon(BillingDetailBean couponBean,int couponCount) { updateCouponInfo(couponBean, couponCount); }

        /**
         * Returns the same as getFragment, which is the method to implement.
         */
        default Fragment getCurrentFragment() { return getFragment(); }

        /**
         * Shows the toast through ToastUtil directly, so no implementation method is involved.
         */
        default void showToast(String string) { ToastUtil.show(string); }

        Fragment getFragment();

        void setCouponVisible(boolean isChecked);

        void showDeclarationItem();

        void resetCompanyInfo();

        FragmentActivity getHostActivity();

        void setSelectedCompany(GlobalCompanyBean currentCompanyBean);

        void clearReceiveInfo();

        void selectCompanyAt(int position);

        void updateCouponInfo(BillingDetailBean data, int colineNums);

        void hideSpecialTips();

        void addSendInfoHeader();

        void quickLogin();

        /**
         * No default in View forwards here, so this runs only when called by this exact name; the
         * same holds for setCouponText.
         */
        void reloadCompanyData();

        void showCardSendDialog(String imgUrl, long deadline);

        void setReceiveInfo(GlobalAddressBook book);

        void addFooterView();

        void setProtocolText(SpannableString ss);

        void setDeclarationRightText(String text);

        void setDeclarationLeftText(SpannableString text);

        void showSpecialTips(SpannableString spannableString);

        void setCompanyList(List<GlobalCompanyBean> companyBeans);

        void hideFeedDetailEntry();

        void setSendInfo(AddressBook book);

        void hideAuthItem();

        void showAuthItem(String text);

        void setComList(List<ComBean> comList);

        void setTotalPrice(String price);

        void showFeedDetailEntry();

        void setAgreeChecked(boolean checked);

        void setDeclarationHint(String text);

        void setDeclarationInfo(String text);

        void updateCompanyInfo();

        void setVolumeWeight(String volumeWeightTip, float volumeWeightValue, float weightValue);

        void setCouponText(SpannableStringBuilder text);

        void setFinalWeight(float weight);

        void setPriceInfo(SpannableStringBuilder priceDesc, SpannableStringBuilder couponDesc);

        void addGuideHeader();

        void resetDeclarationItem();

    }

    /**
     * Since nothing here returns a value, outcomes can only reach the screen through View methods.
     */
    interface Presenter extends BasePresenter {

        void modifySendPeople();

        void modifyRecPeople();

        void caculateDistance();

        void clearCache();

        void expressBrand();

        void clickBrand(GlobalCompanyBean currentBrand, int position);

        void updateDeclarationInfo();

        void setDeclarationInfo();

        void submitZalvaLixOrder();

        void startMarketDialogProtocol(String url);

        void uploadFile2Qiniu();

        /**
         * Takes the same three arguments as Android's activity result callback, with the request
         * code first.
         */
        void onActivityResult(int requestCode, int resultCode, Intent data);

        void remark2Courier();

        void setGoodsInfo();

        void updateGoodsInfo(GlobalGoodBean goodsBean);

        void go2OrderDetail();

        void fetchCardPackageList();

        void getMktInfo();

        void showCouponDetail();

        void initData();

        void showAuthDialog();

        void showCouponChoosed();

        void getCouponData();

        void hideFeedDetail();

        void showFeedDetail();

        void getSendPeopleFromBookList();

        void getRecPeopleFromBookList();

        void getNotice();

        void idCardAuth();

        void getPfPrice();
    }
}
