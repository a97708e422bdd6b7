package contract;

import android.content.Intent;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.Dornemex.Express.pojo.LandMark;

/**
 * View and presenter contracts of the screens that name CitySendAddressContract; the members are the ones those
 * screens implement and call.
 */
public interface CitySendAddressContract {
    interface AddressFormData {
        String getBuilding();
        String getHouse();
        String getName();
        String getPhone();
        boolean isAddressNull();
    }

    interface AddressPresenterContract {
        void initData();
        void onActivityResult(int requestCode, int resultCode, Intent data);
        void onDestroy();
        void onLocationSelected(LandMark landMark);
        void onPause();
        void onResume();
        void onSave();
        void openSearch();
        void pickContact();
        boolean validateForm();
    }

    interface AddressViewContract {
        FragmentActivity getHostActivity();
        Fragment getHostFragment();
        String getInputBuilding();
        String getInputHouse();
        String getInputPhone();
        String getName();
        boolean isSaveToAddressBook();
        void setBuilding(Object arg);
        void setHouse(Object arg);
        void setName(Object arg);
        void setPhone(Object arg);
        void setPresenter(CitySendAddressContract.AddressPresenterContract arg);
    }
}
