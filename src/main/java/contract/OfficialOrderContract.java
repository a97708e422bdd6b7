package contract;

import androidx.fragment.app.FragmentActivity;
import com.Dornemex.Express.module.order.offical.model.OfficialOrderModel;
import com.Dornemex.Express.pojo.InterceptPkgParamsData;

/**
 * View and presenter contracts of the screens that name OfficialOrderContract; the members are the ones those
 * screens implement and call.
 */
public interface OfficialOrderContract {
    interface OfficialOrderPresenterContract {
        void callCourier();
        void cancelOrder();
        void cashOut();
        void changeCompany();
        void dispatchAgain(boolean carryData);
        InterceptPkgParamsData getInterceptParams();
        OfficialOrderModel getOrderModel();
        boolean isWxPaying();
        void loadInterceptInfo();
        void loadOrderInfo();
        void onDetached();
        void onResume();
        void openExpressDetail();
        void payWithWechatScore();
        void requestShareRedPacket();
        void setWxPaying(boolean value);
        void shareOrder();
        void showBillInfo();
        void showElectronicStub();
        void showMoreMenu(boolean showCancel, boolean showShare, boolean showOldOrder);
        void urgeCourier();
    }

    interface OfficialOrderView {
        FragmentActivity getHostActivity();
        void removeAiAssistantView();
        void showPayButton(boolean show);
    }
}
