/*
 * Pairs a view and a presenter for a market goods screen. The presenter loads market data and
 * handles retries. The view renders the market info, tags and messages, and its loading,
 * refreshing and submit states.
 */
package market;

import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.pojo.market.MarketInfo;

import java.util.List;

import app.mvp.BasePresenter;
import app.mvp.ValueCallback2;

public interface MarketGoodsContract {
    interface MarketGoodsView extends ValueCallback2<MarketGoodsPresenter> {
        FragmentActivity getActivity();

        void setLoading(boolean loading);

        void showMarketInfo(MarketInfo marketInfo);

        void showTags(List<String> tags);

        void setSubmitEnabled(boolean enabled);

        void showMessage(String message);

        void hideContent();

        void setRefreshing(boolean refreshing);
    }

    interface MarketGoodsPresenter extends BasePresenter {
        void loadMarket();

        void onRetry();
    }
}
