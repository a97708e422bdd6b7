package contract;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.activity.result.ActivityResult;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.Dornemex.Express.databinding.FragmentReturnSentBaseBinding;
import com.Dornemex.Express.module.dispatch.model.DispatchFeedBean;
import com.Dornemex.Express.pojo.backgoods.ClipImageParamsData;
import com.Dornemex.Express.pojo.resp.order.dispatch.AllCompanyBean;
import com.eltara.common.database.table.AddressBook;
import java.util.ArrayList;

/**
 * View and presenter contracts of the screens that name ReturnSentContract; the members are the ones those
 * screens implement and call.
 */
public interface ReturnSentContract {
    interface Presenter {
        void checkPayResult(boolean arg);
        void closeFeedDetail();
        void destroy();
        boolean getModel();
        Object getVolumeDivisor();
        void handleCompanyResult(ActivityResult arg);
        void handlePicUploadResult(ActivityResult arg);
        void handleSelectResult(ActivityResult arg);
        void ignoreUnpaid();
        boolean isFeedDetailShowing();
        void loadData();
        void loadMoreCompany();
        void onActivityResult(int requestCode, int resultCode, Bundle data);
        void onAuthOrderClick();
        void onBarcodeClick();
        void onCompanyClick(int arg);
        void onExpectTimeClick();
        void onGoodsInfoClick();
        void onHeaderActionClick();
        void onPageShown();
        void onPayWayClick();
        void onProtocolAgreed();
        void onProtocolAgreedAndSubmit();
        void onRecPeopleClick();
        void onSendAddressBookClick();
        void onSendInfoClick();
        void openFeedDetail();
        void queryWechatPayment();
        void refreshPrice();
        void reloadAddress();
        void reloadCompanies();
        void reloadCoupons();
        void reloadPayWay();
        void selectCompanies(ArrayList<AllCompanyBean> arg);
        void setFeedDetailShowing(boolean arg);
        void setPackageCount(Object arg);
        void setPredictArriveDay(Object arg);
        void setVolumeWeight(String arg);
        void submitOrder();
        void viewOrder();
    }

    interface View {
        void addFooter();
        void clearExpectTime();
        ArrayList<String> getCompanyNames();
        FragmentActivity getHostActivity();
        Fragment getHostFragment();
        String getPageName();
        int getVolumeCount();
        void hideAuthOrder();
        void hideFeedDetailText();
        boolean isAgreeChecked();
        boolean isShowTitle();
        boolean isVolumeProtocolChecked();
        void launchPicUpload(Pair<ClipImageParamsData, AddressBook> picParam);
        void removeSpecialTips();
        void scrollCompanyToTop();
        void setAgreeChecked(boolean checked);
        void setCouponInfo(boolean isEnable, String couponInfo);
        void setExpectTime(SpannableStringBuilder expectTime);
        void setExpectTimeText(String expectTimeText);
        void setFeedExpectText(SpannableStringBuilder text);
        void setFirstWeightPrice(double price);
        void setGoodsInfo(String goodsInfo);
        void setPresenter(ReturnSentContract.Presenter presenter);
        void setPrivacyMessage(SpannableString spannableString);
        void setSubmitText(SpannableStringBuilder orderText);
        void showAuthOrder(String authOrderName);
        void showBarcode(String barcode);
        void showContent();
        void showEmptyState();
        void showFeedDetailText();
        void showOrderDialog(String msg);
        void showPriceInfo(DispatchFeedBean priceInfo);
        void showProtocolDialog(String agreeText);
        void showSendRecInfo();
        void showSpecialTips(SpannableString text);
        void startCompanySelect(Intent intent);
        void startPresenterSelect(Intent intent);
    }
}
