package contract;

import com.eltara.widgets.popup.MenuItem;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import java.util.List;

/**
 * View and presenter contracts of the screens that name OrderExpressContract; the members are the ones those
 * screens implement and call.
 */
public interface OrderExpressContract {
    interface ExpressPresenter {
        void cancelExpress();
        void destroy();
        void handleBack();
        void loadData();
        void loadExpress();
        void onBack();
        void onCancel3();
        void onClose();
        void onConfirm();
        void onDestroy();
        void onEnter();
        void onInput(String eventName);
        void onPause();
        void onRefreshData();
        void onReload();
        void onResume();
        void onSelect(String value);
        void onStop();
        void onTapMore();
        void refreshExpress();
        void reset();
        void retry();
        void setLoading(boolean loading);
        void showExpressResult();
        void start2();
        void start3();
        void submit();
    }

    interface GlobalOrderView {
        void clearGlobalInput();
        FragmentActivity getHostActivity();
        Fragment getHostFragment();
        void hideGlobalLoading();
        void setMoreToggle(String arg);
        void setPresenter(OrderExpressContract.ExpressPresenter arg);
        void showGlobalOrderUpdate(Object arg);
        void showGlobalStatus();
        void showGlobalTitle(Object arg);
        void showPopupMenu(List<MenuItem> arg);
        void showPriceInfo(Object arg);
        void showSecondNumberEntry();
        void showSubtitle(Object arg0, Object arg1);
    }
}
