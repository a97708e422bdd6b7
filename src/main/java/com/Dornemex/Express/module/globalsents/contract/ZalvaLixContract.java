package com.Dornemex.Express.module.globalsents.contract;

import com.Dornemex.Express.pojo.Account;
import com.eltara.text.StringUtils;
import com.eltara.widgets.toast.ToastUtil;

import android.content.Intent;

import com.eltara.common.database.table.AddressBook;
import android.app.AlertDialog;
import com.Dornemex.Express.pojo.resp.BillingDetailBean;
import com.Dornemex.Express.pojo.market.ComBean;
import com.Dornemex.Express.pojo.resp.pay.FeedDetailBean;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.Dornemex.Express.module.address.globaladdress.model.GlobalAddressBook;
import com.Dornemex.Express.pojo.resp.zalvalix.GlobalCompanyBean;
import java.util.List;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;

/**
 * View and presenter of the international place-order screen (ZalvaLixFragment, GlobalSentsPresenter).
 */
public interface ZalvaLixContract {

    interface ZalvaLixView {

        void showSpecialTip(SpannableString text);

        void removeSpecialTipHeader();

        void addGuideHeader();

        void addSendRecHeader();

        void addFooter();

        void setSendAddress(AddressBook book);

        void clearSendAddress();

        void setRecAddress(GlobalAddressBook book);

        void clearRecAddress();

        void setWeight(String weight);

        void setDeclaration(String declaration);

        void showDeclarationItem();

        void setDeclarationLeftText(SpannableString leftHintText);

        void hideDeclarationItem();

        void setDeclarationHint(String hint);

        void setCompanyList(List<GlobalCompanyBean> companyList);

        void setComBeanList(List<ComBean> comBeanList);

        void showCompanyList();

        void hideCompanyList();

        void showCompanyLoading();

        void selectCompany(int position);

        void setSelectedCompany(GlobalCompanyBean company);

        void showNotice(String notice);

        void applyCoupon(BillingDetailBean couponBean, int size);

        void setRemark(String remark);

        void setAuth(String text);

        void hideAuth();

        void setPriceTexts(SpannableStringBuilder expect, SpannableStringBuilder plan);

        void showDetailButton();

        void hideDetailButton();

        void showFeedDetail(List<FeedDetailBean.FeedDetailDataBean> detail);

        void hideFeedDetail();

        void setAgreeChecked(boolean checked);

        void setAgreeText(SpannableString text);

        FragmentActivity getHostActivity();

        void restoreAgreeChecked(boolean checked);

        void gotoLogin();

        boolean isAgreeChecked();

        android.app.AlertDialog getLoadingDialog();

        void showDispatchDialog(String createTime, long dispatchId);

        void setTotalPrice(String totalPrice);

        default void showWarning(String message) {
            ToastUtil.show(message);
        }

        /**
         * Auth row by the account's real-name state: hidden once an id card is recorded.
         */
        default void refreshIdCardState() {
            if (StringUtils.isNotEmpty(Account.getIdCard())) {
                hideAuth();
            } else {
                setAuth("未认证");
            }
        }

        void setPresenter(ZalvaLixPresenter presenter);

        Fragment getFragment();

        int getRecPeopleItemLayoutId();

    }

    interface ZalvaLixPresenter {

        void onStart();

        void openProtocol(String action);

        void loadCoupons();

        void submit();

        void onActivityResult(int requestCode, int resultCode, Intent data);

        void editSender();

        void editRecipient();

        void pickSender();

        void pickRecipient();

        void editGoods();

        void showDeclarationPage();

        void uploadGoodsImage();

        void editRemark();

        void verifyIdCard();

        void loadFeedDetails();

        void showLoadingState();

        void selectCoupon();

        void reselectCoupon();

        void showIdCardRequirement();

        void openOrderDetail();

        void updateGoodsSummary(boolean hasGoodsType);

        void fetchCardPopup();

        void clearCachedOrder();

        void fetchMarketInfo();

        void loadCompanies();

        void selectCompany(GlobalCompanyBean company, int position);

        void loadNotice();

        void fetchFeedDetails();

        void onResume();

        void onPause();

        void onDestroy();

    }
}
