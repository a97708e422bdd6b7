package contract;

import androidx.fragment.app.FragmentActivity;
import com.Dornemex.Express.module.senddelivery.around.CourierItemEntity;
import java.util.List;

/**
 * View and presenter contracts of the screens that name CompanyListEntry; the members are the ones those
 * screens implement and call.
 */
public interface CompanyListEntry {
    interface CompanyListPresenter {
    }

    interface CompanyListView {
        FragmentActivity getFragmentActivity();
        void showRefreshing();
        void refreshData();
        void setPresenter(CompanyListEntry.CompanyListPresenter companyListPresenter);
        void showEmpty();
        void showList(List<CourierItemEntity> list);
    }
}
