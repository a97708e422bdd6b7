package contract.exchange;

/**
 * Presenter of a points-mall good's detail page, where the good is exchanged for points.
 */
public interface IExchangePresenter {

    void onResume();

    void onPause();

    void loadGoodDetail(String id);

    void exchangeGood(String goodsId);
}
