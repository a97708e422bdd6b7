/*
 * Declares the MVP contract for a bill screen: the view shows bill fields, a bill list and
 * content, while the presenter loads bills by filter, deletes one by id and saves an address.
 */
package jaldatec;

import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.pojo.resp.pay.OfficeOrderBillBean;
import com.eltara.common.database.table.AddressBook;

import app.mvp.BasePresenter;
import app.mvp.ValueCallback2;

import java.util.List;

public interface BillContract {
    /**
     * Typed on ValueCallback2 with BillPresenter; getHostActivity gives callers the Android host.
     */
    interface BillView extends ValueCallback2<BillPresenter> {
        void showSender(String phone);
        void showBillStatus(String statusDesc);
        void showDate(String extractTime);
        void showPayStatus(String text);
        void showRemark(String desc);
        void showMessage(String dateStr);
        void showBills(List<OfficeOrderBillBean.BaseBillBean> newBills);
        void showBillAmount(long waybillEncodeNumber);
        void showBillNo(String settings);
        void showTrackingNo(String month);
        void showPrice(String dateStr);
        void showReceiver(String phone);
        void showPayTitle(String text);
        void showContent();
        FragmentActivity getHostActivity();
    }

    interface BillPresenter extends BasePresenter {

        void saveAddress(AddressBook it);
        /**
         * Filters by a start and end time as longs, a pay status string and an int bill type.
         */
        void loadBills(long startTime, long endTime, String payStatus, int billType);
        void deleteBill(long id);
    }
}
