/*
 * Declares the view and presenter contracts for an order-placing screen. On it the user picks an
 * express brand, fills in sender and recipient addresses and phones, sees prices and charge
 * details, accepts an agreement and submits. The view side carries display updates plus query
 * methods (getInputText, isAgreed, isChecked, getSelectedPhone, getSelectedCompany) from which the
 * presenter reads form state. The presenter side carries user actions and lifecycle callbacks such
 * as onStart, onStop, onDestroy and onActivityResult. Neither interface holds state, so ordering
 * between these calls is left to the implementations.
 */
package app.order.contract;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.mvp.BasePresenter;
import app.mvp.ValueCallback2;

import com.Dornemex.Express.module.bigsent.model.ExpressBrandBean;
import com.Dornemex.Express.module.citysend.model.ChargeDetail;
import com.eltara.common.database.table.AddressBook;

import java.util.List;

public interface OrderContract {

    /**
     * The type argument ties this view to OrderPresenter, so the two are implemented as a pair.
     */
    interface OrderView extends ValueCallback2<OrderPresenter> {
        void showLoading();

        void hideLoading();

        void clearInputFields();

        void finishPage();

        void refreshBrands();

        /**
         * Both the hosting activity and a fragment are exposed, so a presenter can use whichever
         * context an Android API needs.
         */
        FragmentActivity getActivity();

        Fragment getFragment();

        void hideKeyboard();

        /**
         * The statusChanged flag travels with the list, so the view learns in the same call
         * whether brand status changed.
         */
        void showBrandList(List<ExpressBrandBean> data, boolean statusChanged);

        /**
         * Takes an int rather than a boolean, in the shape of Android's View visibility constants.
         */
        void setTipVisibility(int visibility);

        void showBrandChoices(List<ExpressBrandBean> brandChoices);

        void showEmptyView();

        void hideEmptyView();

        void showErrorTip();

        /**
         * A query method: the presenter reads the tip count from the view instead of keeping its
         * own.
         */
        int getTipCount();

        void clearAddress();

        void notifyDataChanged();

        boolean isAgreed();

        void showTipText(SpannableString tips);

        void setSendPhone(String phone);

        /**
         * Returns the view's AlertDialog, so a presenter can act on the dialog the view owns.
         */
        AlertDialog getDialog();

        void resetForm();

        void dismissDialog();

        void showMessage(String msg);

        void fillAddress(AddressBook addressBook);

        void showSuccess();

        String getInputText();

        void setSelectedIndex(int index);

        void setHintText(SpannableString hintText);

        void hideTips();

        void showToast(String msg);

        void setRecipientPhone(String phone);

        void selectBrand(ExpressBrandBean expressBrandBean);

        void showAgreement();

        String getSelectedPhone();

        void showLoadingFailed();

        /**
         * Price and duration arrive as prebuilt SpannableStringBuilder values, so any styling is
         * done before the view receives them.
         */
        void setPriceTexts(SpannableStringBuilder priceSpan, SpannableStringBuilder durationSpan);

        void showToast2(String msg);

        boolean isChecked();

        void setOptionEnabled(String field, boolean value);

        void showWarning(String msg);

        void updateButtonState();

        void enableSubmit();

        void showCompanyName(String name);

        void fillSendAddress(AddressBook addressBook);

        void setAddressOption(boolean visible, String type);

        void showRecommend();

        void setChecked(boolean requireChecked);

        void resetPriceView();

        /**
         * Besides the detail list, the view gets a count type as an int and a flag that says
         * whether to show a count.
         */
        void showChargeDetails(List<ChargeDetail> priceDetail, int double_sex_count_type, boolean showCount);

        void setLoadingVisible(boolean visible);

        void hideTipsView();

        String getSelectedCompany();
    }

    /**
     * Presenter methods are a mix of user actions (clicks, input, toggles) and lifecycle
     * callbacks, plus a few getters (getSearchKey, getNoticeText, getSelectedCount,
     * isBrandAvailable) the view can query.
     */
    interface OrderPresenter extends BasePresenter {
        void onStart();

        void onDualToggle(boolean isDualSex, boolean isDoubleSex);

        void onReset();

        void getNotice();

        void onNextStep();

        void onRetry();

        void onLoadMore();

        /**
         * Receives the current input text itself, while the view's getInputText lets the presenter
         * read it on demand.
         */
        void onInputChanged(String text);

        void onClearInput();

        void onIndexChanged(int index);

        void onBrandRequest();

        String getSearchKey();

        void onBrandClick(ExpressBrandBean brand, int position);

        void onInit();

        /**
         * A per-brand check that returns a boolean, so availability is decided by the presenter.
         */
        boolean isBrandAvailable(ExpressBrandBean current);

        void onPhoneInput();

        void onAddressPick();

        void onPermissionResult();

        void onSubmitOrder();

        /**
         * Has the same parameter list as Android's onActivityResult, so the host's result can be
         * passed through unchanged.
         */
        void onActivityResult(int requestCode, int resultCode, Intent data);

        void onAgreementClick();

        void onSubmitClick();

        void onPriceLoad();

        void onRefreshTips();

        String getNoticeText();

        void onNoticeLoad();

        int getSelectedCount();

        void onViewAttached();

        void onToggleChanged(boolean isChecked);

        void onCompanySelected();

        void onDestroy();

        void onDialogDismiss();

        void onStop();
    }
}
