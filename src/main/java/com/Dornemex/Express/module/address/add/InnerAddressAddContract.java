/*
 * Defines the contract between the add-address screen and its presenter. View gives the presenter
 * the form's current values (name, phone, address, region, flags and tags), lets it fill fields
 * back in, and lets it toggle buttons, hints, dialogs and toasts. It reports a saved AddressBook
 * through saveSuccessCallback. Presenter checks and saves or modifies the entry, opens pickers for
 * contacts, region and map, and runs POI search. It also turns pasted text, voice or a picture
 * into field values.
 */
package com.Dornemex.Express.module.address.add;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.base.mvp.BasePresenter;
import com.Dornemex.Express.base.mvp.BaseView;
import com.Dornemex.Express.pojo.LandMark;
import com.eltara.common.database.table.AddressBook;

import java.util.List;

public interface InnerAddressAddContract {

    interface View extends BaseView<Presenter>{
        Object getPastTag();/*获取粘贴tag*/
        String getPhone();/*获取手机号*/
        String getAddress();/*获取地址*/
        String getName();/*获取联系人姓名*/
        String getXzq();/*获取行政区*/
        boolean isSave2Server();/*保存到服务器操作*/
        boolean isDefaultAddress();/*是否设置为默认地址*/
        void dismissDialog();
        void saveSuccessCallback(AddressBook address);
        void clickPastePerformClick();/*粘贴识别*/
        String getPasteContent();
        void setPasteContent(String content);
        void appendPasteData(String pasteData);
        Fragment getCurrFragment();
        void showIntelligentRecognitionButton();
        void fillName(String name);
        void fillAddress(String address);
        void fillXzq(String xzq);
        void fillPhone(String phone);
        FragmentActivity getAct();
        void setEtPhoneTag(String address);
        void setRecoginizeAgainTag(String tag);
        Object getAddressTag();
        void setPhoneTag(String phone, String subPhone);
        /**
         * Shows the LandMark list that the presenter's poiSearch produces.
         */
        void showPoiItemList(List<LandMark> poiListData);
        String getPhoneTag();
        void setMobileTag();
        void setContactHint(String hintContact);
        void setCbCheck(boolean isCheck);
        void showRecoginizeAgainBtn();
        void setPasteTag(Object tag);
        void showToast(String msg);
        void hideExchangeBtn();
        void showExchangeBtn();
    }

    interface Presenter extends BasePresenter{
        boolean check();/*检查联系人信息*/
        void saveAddress();
        void modifyAddress();/*修改地址*/
        void pickFromContact();/*从联系人中选择*/
        void chooseXzq();/*省市区选择*/
        void go2SelectMap();/*到地图上选择*/
        void poiSearch();/*poi搜索*/
        void parseAddress();
        /**
         * Takes the standard Activity result triple, so the view can pass on the results of
         * screens opened through the picker methods.
         */
        void onActivityResult(int requestCode, int resultCode, Intent data);
        void intelligentRecognition();
        void recByVoice();/*语音识别*/
        void recongnizePic(String filePath);/*地址识别*/
    }
}
