/*
 * Declares the two halves of the sender/receiver address form: a view that exposes form fields,
 * dialogs and the hosting fragment and activity, and a presenter that handles user actions and
 * screen results. The presenter calls the view's setters to fill the form and its getters to read
 * input when saving. Results from screens the presenter launches come back to it through
 * handleActivityResult. Lifecycle callbacks on the presenter let the view forward its own state
 * changes.
 */
package com.Dornemex.Express.module.address.add;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.base.callback.DialogActions;
import com.Dornemex.Express.base.callback.ResultCallback;
import com.Dornemex.Express.pojo.LandMark;

import java.util.List;

public interface AddressEditContract {

    /**
     * 添加收、寄件人
     */
    interface AddressAddView extends ResultCallback<AddressAddPresenter> {

        void showProgress();

        void setName(String name);

        void setPhone(String phone);

        void setMobile(String mobile);

        void setRegion(String regionName);

        void setFullAddress(String trim);

        void setDetailAddress(String stripAngleBrackets);

        /**
         * Returns Object; the presenter only treats the value as a location when it is an instance
         * of LandMark.
         */
        Object getSelectedLocation();

        String getDetailAddressText();

        Fragment getFragment();

        void showToast(String content);

        String getNameText();

        String getPhoneText();

        boolean isNewAddress();

        void onAddressSaved();

        void showSenderMode();

        void showReceiverMode();

        String getRegionName();

        /**
         * When this returns "mobile" the phone text is saved as a mobile number, and any other
         * value saves it as a fixed phone.
         */
        String getPhoneType();

        void setRemark(String remark);

        void showPhotoPath(String stringExtra);

        void appendVoiceText(String s);

        Object getLandMark();

        void setLandMark(Object landMark);

        void setContactInfo(String name, String phone);

        void setLoading(boolean show);

        FragmentActivity getActivity();

        String getSearchKeyword();

        void resetAddressFields();

        void showLandMarks(List<LandMark> landMarks);

        void focusNextField();
    }

    /**
     * 添加收、寄件人
     */
    interface AddressAddPresenter extends DialogActions {

        void pickContact();

        void fillFormFromAddressBook();

        void startVoiceRecognition();

        void locateCurrentPosition();

        void save();

        void selectLandMark();

        void selectRegion();

        /**
         * Receives every result started through the view's fragment, told apart by the request
         * code used at launch.
         */
        void handleActivityResult(int requestCode, int resultCode, Intent data);

        void onRestart();

        void loadAddressFromServer();

        void openCamera(String s);

        void onPause();

        void onStop();

        void onDestroy();
    }
}
