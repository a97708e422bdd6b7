package com.Dornemex.Express.module.dispatch.contract;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.base.mvp.BasePresenter;
import com.Dornemex.Express.base.mvp.BaseView;
import com.Dornemex.Express.event.EventEditAddressAssociateSuccess;
import com.Dornemex.Express.pojo.LandMark;
import com.Dornemex.Express.pojo.resp.address.HistoryAddressBean;

import java.util.List;

/**
 * Contract for the address entry screen used inside dispatch. One screen serves both the sender
 * and the recipient.
 */
public interface DispatchInnerAddressAddContract {

    interface Presenter extends BasePresenter {

        void initData();

        void onActivityResult(int requestCode, int resultCode, Intent data);

        void chooseXzq();

        void setAddress();

        void getHisAddressbook();

        void parseAddress();

        void fillParseAddress();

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

        /**
         * Tells the screen which party it edits. showSendOrRec takes the same flag on the view
         * side.
         */
        boolean isSend();


    }

    interface View extends BaseView<Presenter> {

        FragmentActivity getAct();

        Fragment getCurrFragment();

        String getAddress();

        /**
         * The getter returns Object while the setter takes a String. Callers must check or cast
         * the type before use.
         */
        Object getEditPhoneTag();
        void setEtPhoneTag(String phoneTag);

        String getName();

        String getPhone();

        String getXzq();

        void fillName(String name);

        void fillPhone(String phone);

        void fillAddress(String address);

        void fillXzq(String xzqName);

        void showParseData(String s);

        String getPasteContent();
        void setPasteContent( String s);

        void clearCurrentInfo();

        void showHistoryPhoneList(List<String> hisPhoneList);

        void setSaveState(boolean enable);

        void showIntelligentRecognitionButton() ;

        void clickPastePerformClick();

        /**
         * Same asymmetry here: the getter returns Object, but the setter stores a LandMark.
         */
        Object getPastTag();

        void setPasteTag(LandMark currentSelectLandMark);

        void setMobileTag();

        void hideExchangeBtn();
        void showExchangeBtn();


        void showToast(String s);

        boolean isChecked();

        void afterAIIdentify(String result);

        /**
         * The address tag reads back as Object and is set as a String.
         */
        Object getAddressTag();

        void setRecongnizeAgainTag(String addressTag);

        void showhistoryAddress(List<HistoryAddressBean> addressList);

        void showSendOrRec(boolean isSend);

        void showWhoWantSend(boolean b);
    }
}
