package contract.exchange;

import androidx.fragment.app.FragmentActivity;

/**
 * View of a points-mall good's detail page.
 */
public interface IExchangeView {

    FragmentActivity getHostActivity();

    void setPresenter(IExchangePresenter presenter);

    void showEmptyView();

    void showErrorView(int imageRes, String title, String subtitle);

    void showHeadImage(String imageUrl);

    void showIntroduceImage(String imageUrl);

    void showTitle(String title);

    void showExpireDate(String expireDate);

    void showDescription(String description);

    void showUseIntroduce(String useIntroduce);

    void showExchangeInfo(String credits, String status, String isFree);
}
