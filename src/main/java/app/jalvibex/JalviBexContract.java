/*
 * Defines the presenter and view contract for one order-entry screen: the presenter extends
 * BasePresenter, so it also carries start() and destroy(), and the view extends ValueCallback2,
 * whose onResult receives a JalviBexPresenter. Presenter methods take user events, lifecycle calls
 * and activity results. View methods either render data (prices, company lists, address books,
 * spans) or report UI state back (agreement checkbox, switch, typed name).
 */
package app.jalvibex;

import android.content.Intent;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.mvp.BasePresenter;
import app.mvp.ValueCallback2;

import com.Dornemex.Express.module.jalviBex.model.FreshServiceSelection;
import com.Dornemex.Express.pojo.resp.freshorder.AddServiceRsp;
import com.Dornemex.Express.pojo.resp.freshorder.CompanyListRsp;
import com.Dornemex.Express.pojo.resp.freshorder.FreshPreFeedRsp;
import com.eltara.common.database.table.AddressBook;

import java.util.List;

public interface JalviBexContract {

    public interface JalviBexPresenter extends BasePresenter{

        void getNotice();

        void refreshPrice();

        void loadCompanies();

        void refreshCourier();

        void onPause();

        void onResume();

        void onSenderClick();

        void onReceiverClick();

        void loadData();

        void loadServices();

        /**
         * Receives the raw result Intent, leaving the reading of its extras to the implementation.
         */
        void onAddressBookResult(Intent data);

        void onGetAddressResult(Intent data);

        void init();

        boolean isFormValid();

        void sendOrder();

        void onBackPressed();

        boolean isAgreed();

        void onTimeClick();

        void onAgreementClick();

        void onNewOrder();

        /**
         * Has the same parameters as the Activity and Fragment onActivityResult callbacks, so a
         * host can pass its arguments straight through.
         */
        void onActivityResult(int requestCode, int resultCode, Intent data);

        void onCourierClick();

        void onSubmitClicked();

        void onReload();

        void onModelChanged(FreshServiceSelection selection);

        void onStart();

        /**
         * Returns a SpannableStringBuilder, the same type that showDescription and showPriceText
         * accept.
         */
        SpannableStringBuilder buildDescription();

        SpannableStringBuilder buildPriceText();

        void onOrderSubmit();
    }

    public interface JalviBexView extends ValueCallback2<JalviBexPresenter> {

        void startActivity(Intent it);

        Fragment getFragment();

        void showTitle(String text);

        void showDescription(SpannableStringBuilder title, SpannableStringBuilder content);

        void clearInput();

        /**
         * Takes a raw double, while showPriceText and showAmount take prepared spans.
         */
        void showPrice(double price);

        void showMessage(String message);

        void fillAddressBook(AddressBook book);

        void showCompanyList(List<CompanyListRsp> list);

        void fillSenderAddress(AddressBook book);

        void showCourierList(List<CompanyListRsp> list);

        void showPreFeed(FreshPreFeedRsp data);

        void resetForm();

        /**
         * View-side query, like getInputName and isSwitchOn, that returns current widget state
         * rather than rendering anything.
         */
        boolean isAgreementChecked();

        String getInputName();

        void setAgreementChecked(boolean checked);

        void clearAddress();

        void hideLoading();

        void showLoading();

        void showTipText(SpannableString it);

        void showPriceText(SpannableStringBuilder it);

        void showEmptyView();

        void showToastMessage(String message);

        void showAddServices(List<AddServiceRsp> list);

        /**
         * setSubmitEnabled and setButtonEnabled are separate toggles with the same boolean shape.
         */
        void setSubmitEnabled(boolean submitEnabled);

        boolean isSwitchOn();

        void setSelectedPosition(int position);

        void showHint(String hint);

        void setChecked(boolean isChecked);

        void showAmount(SpannableStringBuilder spannableString);

        void showCompany(String company);

        void setButtonEnabled(boolean isButtonEnable);

        /**
         * Returns the host FragmentActivity; getFragment returns the Fragment separately.
         */
        FragmentActivity getHostActivity();

        void jumpToPage(Intent intent);

        void dismissDialog();

        void showCompanyDialog(List<CompanyListRsp> data);

        void hideKeyboard();
    }
}
