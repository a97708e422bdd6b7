package app.home;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.mvp.BasePresenter;
import app.mvp.ValueCallback2;

/**
 * Home Page Interface
 */
public interface HomeContract {

    /**
     * Home Item
     */
    interface HomeItem {
        /**
         * Get item title
         */
        String getTitle();

        /**
         * Get item subtitle
         */
        String getSubtitle();

        /**
         * Get item description
         */
        String getDescription();

        /**
         * Get item icon
         */
        String getIcon();

        /**
         * Get item URL
         */
        String getUrl();

        /**
         * Get item code
         */
        String getCode();

        /**
         * Get item name
         */
        String getName();

        /**
         * Get item logo
         */
        String getLogo();

        /**
         * Check if item is enabled
         */
        boolean isEnabled();

        /**
         * Get item summary
         */
        String getSummary();

        /**
         * Get item company
         */
        String getCompany();

        /**
         * Get item content
         */
        String getContent();

        /**
         * Get item hint
         */
        String getHint();

        /**
         * Get item tracking number
         */
        String getTrackingNo();
    }

    /**
     * Home View
     */
    interface HomeView extends ValueCallback2<HomePresenter> {
        /**
         * Show Toast
         */
        void showToast();

        /**
         * Takes no arguments, so what it shows has to come from the view's own state.
         */
        void showDialog();
        /**
         * Hide Keyboard
         */
        void hideKeyboard();
        /**
         * Open Link
         */
        void openLink();

        /**
         * These getters share their names with HomeItem's. HomeView has no getTitle, getIcon,
         * getLogo or isEnabled, so a view cannot serve as a HomeItem.
         */
        String getUrl();

        String getCode();

        String getCompany();

        String getTrackingNo();

        String getName();

        String getSubtitle();

        String getDescription();

        String getHint();

        String getContent();

        String getSummary();

        /**
         * The selected tab is reported as a String rather than as a position.
         */
        String getSelectedTab();
        /**
         * Show Banner
         */
        void showBanner(String imageUrl);
        /**
         * Show Caption
         */
        void showCaption(String caption);

        /**
         * Show Tip
         */
        void showTip(String tip);

        /**
         * Show Notice
         */
        void showNotice(String notice);

        /**
         * Show Menu
         */
        void showMenu();

        /**
         * UpdateBadge
         */
        void updateBadge();

        /**
         * Show Avatar
         */
        void showAvatar(String avatarUrl);

        /**
         * Show Image
         */
        void showImage(String imageUrl);

        /**
         * Show loading indicator
         */
        void showLoading();

        /**
         * Hide loading indicator
         */
        void hideLoading();

        /**
         * Show error message
         */
        void showError(String message);

        /**
         * Show retry option
         */
        void showRetry();

        /**
         * Set refresh enabled
         */
        void setRefreshEnabled(boolean enabled);

        /**
         * Notify data changed
         */
        void notifyDataChanged();

        /**
         * Scroll to top
         */
        void scrollToTop();

        /**
         * Get current activity
         */
        FragmentActivity getActivity();

        /**
         * Get current fragment
         */
        Fragment getFragment();

        /**
         * Show empty state
         */
        void showEmptyState();

        /**
         * Show message
         */
        void showMessage(String message);

        /**
         * Show warning message
         */
        void showWarning(String message);

        /**
         * Refresh list data
         */
        void refreshList();

        /**
         * Clear list data
         */
        void clearList();

        /**
         * Check if view is refreshing
         */
        boolean isRefreshing();

        /**
         * Check if view is loading
         */
        boolean isLoading();

        /**
         * Show detail
         */
        void showDetail();

        /**
         * Finish the view
         */
        void finishView();

        /**
         * Show title
         */
        void showTitle(String title);

        /**
         * Show subtitle
         */
        void showSubtitle(String subtitle);

    }

    /**
     * Home Presenter
     */
    interface HomePresenter extends BasePresenter {
        /**
         * Refresh data
         */
        void refreshData();

        /**
         * Load data
         */
        void loadData();

        /**
         * Handle activity result
         */
        void onActivityResult(int requestCode, int resultCode, Intent data);

        /**
         * Create presenter
         */
        void onCreatePresenter();

        /**
         * Check if attached
         */
        boolean isAttached();

        /**
         * Start presenter
         */
        void onStart();

        /**
         * Resume presenter
         */
        void onResume();

        /**
         * Pause presenter
         */
        void onPause();

        /**
         * Stop presenter
         */
        void onStop();

        /**
         * Destroy presenter
         */
        void onDestroy();
    }
}
