package contract;

import com.Dornemex.Express.module.senddelivery.around.AroundListItem;
import java.util.List;

/**
 * View and presenter contracts of the screens that name HistoryCourierContract; the members are the ones those
 * screens implement and call.
 */
public interface HistoryCourierContract {
    interface HistoryCourierPresenterView {
        void loadHistory();
        void loadNextPage();
        void onRefresh();
        void onStart();
        void onStop();
    }

    interface HistoryCourierView {
        void dismissLoading();
        void finishRefresh();
        void setPresenter(HistoryCourierContract.HistoryCourierPresenterView arg);
        void showCouriers(List<AroundListItem> arg);
        void showEmpty();
        void showError(Object arg0, Object arg1, Object arg2);
        void showNetworkError();
    }
}
