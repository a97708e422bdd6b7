package contract;

import androidx.fragment.app.FragmentActivity;
import com.Dornemex.Express.pojo.MemberHistoryBean;
import java.util.List;

/**
 * View and presenter contracts of the screens that name MemberHistoryContract; the members are the ones those
 * screens implement and call.
 */
public interface MemberHistoryContract {
    interface MemberHistoryPresenter {
        void loadHistory();
    }

    interface MemberHistoryView {
        FragmentActivity getHostActivity();
        void onLoadFinish(boolean isMore);
        void setPresenter(MemberHistoryContract.MemberHistoryPresenter p);
        void showHistory(List<MemberHistoryBean> datas);
    }
}
