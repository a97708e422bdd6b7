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
        void callCourier();
        void onClose();
        void onConfirm();
        void onDestroy();
        void onEnter();
        void onInput(String eventName);
        void onPause();
        void onRefreshData();
        void onReload();
        void onScroll();
        void onShow();
        void onTextChanged(String state);
        // The global order screen's (YTZalvaLixOrderFragment) names for these actions.
        default void loadOrderInfo() { onBack(); }
        default void reloadData() { onBack(); }
        default void onPayResult() { onTapMore(); }
        default void onDeclarationClick() { cancelExpress(); }
        default void onOrderInfoClick() { showExpressResult(); }
        default void onSendInfoClick() { handleBack(); }
        default void onExpNumberClick() { queryExpressNumber(); }
        default void onLogisticsClick() { loadExpress(); }
        default void onDesignateClick() { callCourier(); }
        default void onDetailFooterClick() { onTextChanged("hide"); }
        default void onExpandClick(String state) { onTextChanged(state); }
        default void onPrePayClick() { onShow(); }
        default void onPayClick() { onShow(); }
        default void onCommentAdd() { loadData(); }
        default void onCommentEdit() { onConfirm(); }
        default void onComplaintClick() { loadData(); }
        default void onComplainClick() { reset(); }
        default void onCancelOrderClick() { onEnter(); }
        default void reloadOrder(boolean useDefault) { setLoading(useDefault); }
        default void onHelpClick() { retry(); }
        void onResume();
        void onSelect(String value);
        void onStop();
        void onTapMore();
        void refreshExpress();
        void reset();
        void retry();
        void setLoading(boolean loading);
        void showExpressResult();
        void queryExpressNumber();
        void start();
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
