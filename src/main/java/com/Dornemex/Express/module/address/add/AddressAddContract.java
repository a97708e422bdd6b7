/*
 * Declares the two halves of the add-address screen: the view exposes the form's current values,
 * setters, field error displays, progress and save-button controls, while the presenter receives
 * click, text-change, back, activity-result and lifecycle events from it.
 */
package com.Dornemex.Express.module.address.add;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.base.callback.ResultCallback;
import com.Dornemex.Express.base.mvp.BasePresenter;
import com.Dornemex.Express.pojo.LandMark;
import com.eltara.common.database.table.AddressBook;

import java.util.List;

public interface AddressAddContract {

    /**
     * The view is typed through ResultCallback with the presenter interface below, tying each view
     * to an AddressAddPresenter.
     */
    interface AddressAddView extends ResultCallback<AddressAddPresenter> {

        Fragment getFragment();

        FragmentActivity getHostActivity();

        void showKeyboard();

        void hideProgress();

        boolean isNeedLocate();

        void showProgress();

        void showToast(String msg);

        void showTitle(String title);

        String getDetailAddress();

        void showAddressError(String error);

        void setSaveEnabled(boolean enabled);

        void hideSaveButton();

        void showAddressBook(AddressBook addressBook);

        void showLandMarks(List<LandMark> landmarks);

        void showSaveButton();

        boolean isInputValid();

        void showNameEditor();

        void showPhoneError(String error);

        /**
         * Unlike the other error methods, this one also receives a region string along with the
         * message.
         */
        void showRegionError(String error, String region);

        void showNameError(String error);

        void showHint(String hint);

        void clearInput();

        void showDetailError(String detailEmptyToast);

        /**
         * Extra and pending data are untyped Object values, so the view and presenter must agree
         * on the concrete type.
         */
        Object getExtraData();

        Object getPendingData();

        void showExtraData(Object extra);

        void setPhoneText(String number);

        String getRegionText();

        void setRegionText(String regionText);

        String getName();

        String getRegion();

        String getLandmark();

        String getPhoneText();

        void setLandmark(String landmark);
    }

    /**
     * Most event methods carry no arguments; only onNameChanged and onActivityResult pass values,
     * so other input is read back through the view's getters.
     */
    interface AddressAddPresenter extends BasePresenter {

        void onSaveClicked();

        void onNameChanged(String name);

        void onLocateClicked();

        void onDetailChanged();

        void onMapPicked();

        void onPhoneChanged();

        void onBackPressed();

        void onActivityResult(int requestCode, int resultCode, Intent data);

        void onStartLoad();

        void onRegionClicked();

        void onDestroyView();
    }

}
