package contract.goodorder;

/**
 * View of a points-mall order's details.
 */
public interface IGoodOrderInfoView {

    void setPresenter(IGoodOrderInfoPresenter presenter);

    void showEmptyView();

    void showErrorView(int imageRes, String title, String subtitle);

    void showGoodsImage(String imageUrl);

    void showTitle(String title);

    void showCredits(String credits);

    void showCreateTime(String createTime);

    void showRedeemCode(String redeemCode);

    void showDescription(String description);

    void showUseIntroduce(String useIntroduce);

    void showButtonTips(String buttonTips);

    void setButtonAction(String buttonUrl, String appId);

    void setButtonState(boolean enabled);
}
