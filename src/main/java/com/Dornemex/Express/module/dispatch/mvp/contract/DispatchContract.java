package com.Dornemex.Express.module.dispatch.mvp.contract;

import android.content.Intent;
import org.json.JSONArray;

/**
 * Presenter of the place-order screen (DispatchPresenter) as DispatchFragment calls it.
 */
public interface DispatchContract {

    boolean isKdBestUser();

    void cancelRequests();

    void initData();

    void fetchFee(boolean needTopAnim);

    void loadCouponCount(boolean isPricing);

    void checkKdBestUser();

    void onSubmit();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void openSenderAddress();

    void openReceiverAddress();

    void pickSenderAddress();

    void pickReceiverAddress();

    void showGoodsPicker();

    void uploadGoodsImage();

    void openCompanySelect();

    void showDeliveryTimeDialog();

    void showRemarkDialog();

    void openIdCardAuth();

    void updatePriceDetail();

    void refreshPriceView();

    void showCouponDialog();

    void showCouponList();

    void showRealNameWarning();

    void loadSpecialCourier();

    void openBatchDispatch();

    void openDispatchOrder();

    void openCourierPage();

    void loadFetchCardPop();

    void showCompanyDetail();

    void showGoodsDimension();

    void showBigSentDialog();

    void refreshPayMode();

    void loadWechatStatus();

    void refreshWechatPayAndSubmit();

    void checkUnfinishedPay();

    void loginThirdPlatform();

    void openMyOrder();

    void openNearby();

    void placeOrderAfterRealName();

    void setPayer(String payer);

    void placeOrderPayAtDelivery();

    void retrySubmit();

    void agreeProtocol();

    void checkIdCardAuth();

    void openDiscountPage();

    void checkInsureSwitch();

    void setCompanyJson(JSONArray array);

    void loadInsureTotal();

    void loadBrandCompanies();

    void loadNotice();

    boolean hasLocation();

    void onRefresh();

    }
