package com.Dornemex.Express.module.globalsents.contract;

import android.app.AlertDialog;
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

/**
 * Pairs one screen (View) with its logic (Presenter); each side is typed to the other through
 * BaseView and BasePresenter.
 */
public interface GlobalSentsContract {

    /**
     * BaseView is typed with this contract's Presenter, so a View implementation can only bind to
     * this Presenter type.
     */
    interface View extends BaseView<Presenter> {

        void showNotice(String noticeStr);

        void showVolumeAndActualWeight(String volume,float weight,float newWeight);

        void showTotalPrice(String totalPrice);

        void showSendInfo(AddressBook addressBook);

        void showRecInfo(GlobalAddressBook globalAddressBook);

        void showCheckProtocol(SpannableString specialStr);

        FragmentActivity getAct();

        void addGuide();

        void addSendAndRecHeader();

        void addTipsHeader(SpannableString specialStr);

        void removeTipsHeader();

        void showGoodsInfo(String s);

        void showRemark2Courier(String s);

        void showBrandDetailView();

        void hideBrandDetailView();

        void addOtherFooter();

        void showDeclarationLeftLabel(SpannableString specialStr);

        void showDeclarationView();

        void showDeclarationInfo(String info);

        void updateDeclarationInfoRightHing(String xxx);

        void hideDeclarationView();

        void agreeProtocol(boolean check);

        void showIdCardAuthView(String authTips);

        void hideIdCardAuthView();

        void showFeed(SpannableStringBuilder feedTitles,SpannableStringBuilder discountView);

        void showFinalWeight(float weight);

        void hideFeedDetail();

        void showFeedDetail(List<FeedDetailBean.FeedDetailDataBean> feedDetailDatas);

        void showFeedDetailBtn();

        void hideFeedDetailBtn();

        void showExpressBrand(List<GlobalCompanyBean> list);

        void updatePosition(int position);

        /**
         * Overloads the int version: that one selects by list index, this one by the brand object.
         */
        void updatePosition(GlobalCompanyBean currentBrand);

        void showSupportExpressBrandLogo(List<ComBean> logos);

        void hideSupportExpressBrandLogo();

        void showCardPurchaseDialog(String id,long port);

        boolean isChecked();

        void setChecked(boolean checked);

        void showLogin();

        AlertDialog getLoadingDialog();

        void clearSendInfo();

        void clearRecInfo();

        /**
         * Takes both the chosen coupon and a count, so the coupon row can show the selection
         * together with how many exist.
         */
        void updateFeedDetailCoupon(BillingDetailBean couponBean,int couponCount);

        Fragment getCurrentFragment();

        void showToast(String string);
    }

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
         * Same three arguments as Android's activity-result callback, so results can be passed
         * through unchanged.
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

        /**
         * Also declared on View; this is the presenter-side entry point for the same action.
         */
        void hideFeedDetail();

        /**
         * Unlike View.showFeedDetail, this takes no list, so the detail rows must come from the
         * presenter's own state.
         */
        void showFeedDetail();

        void getSendPeopleFromBookList();

        void getRecPeopleFromBookList();

        void getNotice();

        void idCardAuth();

        void getPfPrice();
    }
}
