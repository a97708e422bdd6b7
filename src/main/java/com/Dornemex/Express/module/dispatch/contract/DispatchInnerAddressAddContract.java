/*
 * Defines the contract between the presenter and the view of an address-entry screen. The
 * presenter side declares the screen's actions: area choice, paste parsing, photo and map picking,
 * history lookups, save. Its only default, fillParseAddress, calls parseAddress. Most view
 * defaults forward to one abstract method, so an implementer supplies only the abstract methods.
 * For example, getAddress returns getDetailText and fillXzq calls setAreaText. A few defaults do
 * nothing or return null, and showToast calls ToastUtil directly.
 */
package com.Dornemex.Express.module.dispatch.contract;

import com.eltara.widgets.toast.ToastUtil;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.base.mvp.BasePresenter;
import com.Dornemex.Express.base.mvp.BaseView;
import com.Dornemex.Express.event.EventEditAddressAssociateSuccess;
import com.Dornemex.Express.pojo.LandMark;
import com.Dornemex.Express.pojo.resp.address.HistoryAddressBean;

import java.util.List;

public interface DispatchInnerAddressAddContract {

    /**
     * Apart from fillParseAddress, every action here is abstract, so the implementing class
     * decides how each one reaches the view and the network.
     */
    interface Presenter extends BasePresenter {

        void initData();

        /**
         * Takes the same three values Android hands to an activity or fragment result callback, so
         * the host has to pass them on unchanged.
         */
        void onActivityResult(int requestCode, int resultCode, Intent data);

        void chooseXzq();

        void setAddress();

        void getHisAddressbook();

        void parseAddress();

        /**
         * Fills the form from the pasted text; the same request parseAddress makes.
         */
        default void fillParseAddress() {
            parseAddress();
        }

        void addressAssociateSave(EventEditAddressAssociateSuccess xzqidAssociate);

        void parsingClipboard();

        void takePhoto();

        void getPicFromPhoto();

        void go2SelectMap();

        void save();

        void intelligentRecognition();

        boolean isNewUser();

        void clearCurrentInfo();

        void showHistoryPhoneList();

        boolean isSend();


    }

    /**
     * The abstract methods further down are the real contract. The default methods above them only
     * give older call names to those methods.
     */
    interface View extends BaseView<Presenter> {

        default FragmentActivity getAct() { return getHostActivity(); }

        default Fragment getCurrFragment() { return getFragment(); }

        /**
         * Reads only the detail text field. The area text is read separately through getXzq.
         */
        default String getAddress() { return getDetailText(); }

        default Object getEditPhoneTag() { return getPhoneTag(); }
        /**
         * Passes the string to onPhoneChanged rather than storing it, so getEditPhoneTag does not
         * read back what was passed here. It reads getPhoneTag instead.
         */
        default void setEtPhoneTag(String phoneTag) { onPhoneChanged(phoneTag); }

        String getName();

        default String getPhone() { return getPhoneText(); }

        default String getXzq() { return getAreaText(); }

        default void fillName(String name) { setNameText(name); }

        default void fillPhone(String phone) { setPhoneText(phone); }

        default void fillAddress(String address) { setDetailText(address); }

        default void fillXzq(String xzqName) { setAreaText(xzqName); }

        default void showParseData(String s) { showPasteLayer(s); }

        default String getPasteContent() { return getPasteText(); }
        /**
         * Has no default, unlike getPasteContent, so the implementer writes the paste text
         * directly.
         */
        void setPasteContent( String s);

        default void clearCurrentInfo() { clearAll(); }

        default void showHistoryPhoneList(List<String> hisPhoneList) { showPhoneHistory(hisPhoneList); }

        default void setSaveState(boolean enable) { setSaveChecked(enable); }

        default void showIntelligentRecognitionButton() { showRecognizeButton(); }

        default void clickPastePerformClick() { focusPasteEdit(); }

        Object getPastTag();

        /**
         * The landmark object goes unchanged to setLandmark, and setLandmark decides what to keep
         * from it.
         */
        default void setPasteTag(LandMark currentSelectLandMark) { setLandmark(currentSelectLandMark); }

        /**
         * Does nothing by default, so a view that needs this behaviour must override it.
         */
        default void setMobileTag() {}

        default void hideExchangeBtn() { hideExchangeButton(); }
        default void showExchangeBtn() { showExchangeButton(); }


        /**
         * Shows the toast through ToastUtil without calling any method of the view.
         */
        default void showToast(String s) { ToastUtil.show(s); }

        boolean isChecked();

        /**
         * Empty by default, so a recognition result is dropped unless the view overrides this.
         */
        default void afterAIIdentify(String result) {}

        /**
         * Returns null unless overridden, so callers must allow for a null tag.
         */
        default Object getAddressTag() { return null; }

        default void setRecongnizeAgainTag(String addressTag) { setRecognizeImagePath(addressTag); }

        default void showhistoryAddress(List<HistoryAddressBean> addressList) { setHistoryList(addressList); }

        default void showSendOrRec(boolean isSend) { updateRoleIcon(isSend); }

        /**
         * Forwards the flag to onPhoneFocusChange, so true has the same effect as the phone field
         * gaining focus.
         */
        default void showWhoWantSend(boolean b) { onPhoneFocusChange(b); }

        void setLandmark(LandMark landmark);

        void setSaveChecked(boolean isChecked);

        void showExchangeButton();

        void setRecognizeImagePath(String path);

        Object getPhoneTag();

        void updateRoleIcon(boolean isSend);

        FragmentActivity getHostActivity();

        void handleBack();

        void hideExchangeButton();

        void onPhoneFocusChange(boolean hasFocus);

        String getDetailText();

        void showPhoneHistory(List<String> phones);

        void setAreaText(String xzq);

        void focusPasteEdit();

        String getAreaText();

        void setDetailText(String detail);

        void clearAll();

        void setPhoneText(String phoneText);

        String getPhoneText();

        void onPhoneChanged(String phone);

        void showRecognizeButton();

        void showPasteLayer(String address);

        String getPasteText();

        void setHistoryList(List<HistoryAddressBean> history);

        void setNameText(String name);

        Fragment getFragment();

        /**
         * Receives a class name string; the contract gives it no other meaning.
         */
        void onCleared(String className);

        Object getExtraValue();

        Object getExtraObject();

        void onDataLoaded();

    }
}
