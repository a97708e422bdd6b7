package contract;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.Dornemex.Express.pojo.LandMark;
import com.Dornemex.Express.pojo.resp.address.HistoryAddressBean;
import java.util.List;

/**
 * View and presenter contracts of the screens that name AddressViewContract; the members are the ones those
 * screens implement and call.
 */
public interface AddressViewContract {
    interface AddressPresenter {
    }

    interface AddressView {
        void clearAll();
        void focusPasteEdit();
        String getAreaText();
        String getDetailText();
        Object getExtraObject();
        Object getExtraValue();
        Fragment getFragment();
        FragmentActivity getHostActivity();
        String getName();
        String getPasteText();
        Object getPhoneTag();
        String getPhoneText();
        void handleBack();
        void hideExchangeButton();
        boolean isChecked();
        void onCleared(String className);
        void onDataLoaded();
        void onPhoneChanged(String phone);
        void onPhoneFocusChange(boolean hasFocus);
        void setAreaText(String xzq);
        void setDetailText(String detail);
        void setHistoryList(List<HistoryAddressBean> history);
        void setLandmark(LandMark landmark);
        void setNameText(String name);
        void setPasteContent(String content);
        void setPhoneText(String phoneText);
        void setPresenter(AddressViewContract.AddressPresenter presenter);
        void setRecognizeImagePath(String path);
        void setSaveChecked(boolean isChecked);
        void showExchangeButton();
        void showPasteLayer(String address);
        void showPhoneHistory(List<String> phones);
        void showRecognizeButton();
        void updateRoleIcon(boolean isSend);
    }
}
