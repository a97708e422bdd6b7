package contract.goodorder;

/**
 * Presenter of a points-mall order's details.
 */
public interface IGoodOrderInfoPresenter {

    void loadOrderInfo(String orderNo);

    void onResume();

    void onPause();
}
