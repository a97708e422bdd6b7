package com.Dornemex.Express.module.dispatchorder.mvp.contract;

/**
 * Actions of the international order detail presenter (globalsentsorder OrderDetailPresenter) the
 * screen calls.
 */
public interface OrderActionView {

    void loadData();

    void refreshOrder();

    void showPriceTip();

    void shareToMiniProgram(String wxlite);

    void addTip();

    void contactCustomerService();

    void showCourierDetail();

    void onPaySuccess();

    void callCourier();

    void showFeeDetail();

    void payOrder();

    void shareOrder();

    void sendAgain(boolean useDefault);

    void toggleMoreInfo(String tag);

    void urgeOrder();

    void complain();

    void appealFee();

    void showMoreMenu();

    void cancelOrder();

    void openHelpCenter();

    void commentCourier();

    void queryFirstTrack();

    void querySecondTrack();

    void queryTrack();

    void release();

    void openCoupon();

    void handleFromSubmitOrder();

    void onEvent(String eventName);

    void showDeclarationInfo();

    void showDeclaration();

    }
