package com.Dornemex.Express.module.address.add;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.pojo.LandMark;
import com.eltara.common.database.table.AddressBook;

import java.util.List;

/**
 * Contract between the address add/modify dialogs and InnerAddressAddPresenter (and its
 * subclasses): the view hands out the form values and tags and shows what the presenter fills in;
 * the presenter parses, checks, saves and opens the pickers.
 */
public interface InnerAddressContract {

    interface AddressAddView {

        void setPresenter(AddressAddPresenter presenter);

        Fragment getFragment();

        FragmentActivity getHostActivity();

        /** Called when the presenter has finished loading and the user may go on. */
        void onPresenterReady();

        void showToast(String msg);

        String getName();

        void setName(String name);

        String getPhone();

        void setPhone(String phone);

        /** "mobile" when the phone field holds a mobile number, anything else for a landline. */
        String getPhoneTag();

        /** Marks the phone field as holding a mobile number again. */
        void resetPhoneTag();

        /** Lets the view update the phone tag and exchange button for a new number. */
        void onPhoneChanged(String phone);

        /** The region, comma separated, e.g. "广东省,深圳市,宝安区". */
        String getArea();

        void setArea(String area);

        String getDetailAddress();

        void setDetailAddress(String address);

        /** The LandMark picked for the detail address, or anything else when none was picked. */
        Object getAddressTag();

        String getPasteContent();

        void setPasteText(String text);

        void appendPasteText(String content);

        Object getPasteTag();

        void setPasteTag(Object tag);

        /** Runs the paste recognition as if the user had pressed it. */
        void triggerPaste();

        void setRecognizeTag(String imagePath);

        void showRecognizeButton();

        void showExchangeButton();

        void hideExchangeButton();

        boolean isSaveChecked();

        void setSaveChecked(boolean checked);

        /** Whether the address is to be kept in the address book. */
        boolean shouldSaveAddress();

        void updatePoiList(List<LandMark> list);

        /** Hands the saved address to whoever opened the view. */
        void notifyCallback(AddressBook result);

        void dismissDialog();
    }

    interface AddressAddPresenter {

        /** Parses the pasted text; a region that is not complete opens the region picker. */
        void loadAddressInfoWithRegionPicker();

        /** Parses the pasted text without opening the region picker. */
        void loadAddressInfoWithPrompt();

        boolean check();

        void saveAddress();

        void startVoiceInput();

        void openRegionPicker();

        void searchPoi();

        void onActivityResult(int requestCode, int resultCode, Intent data);

        /** Recognizes the address on the picture at filePath. */
        void openCamera(String filePath);

        void requestLocationPermission();

        void pickContact();

        void fillFromAddressBook();

        void onAddressCleared();

        void onDismissed();
    }
}
