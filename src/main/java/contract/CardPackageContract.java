package contract;

import androidx.fragment.app.FragmentActivity;
import com.Dornemex.Express.pojo.FetchCardPageBean;
import java.util.List;

/**
 * View and presenter contracts of the screens that name CardPackageContract; the members are the ones those
 * screens implement and call.
 */
public interface CardPackageContract {
    interface CardPackagePresenter {
    }

    interface CardPackageView {
        FragmentActivity getHostActivity();
        void loadCardImage(String cardUrl);
        void setPresenter(CardPackageContract.CardPackagePresenter presenter);
        void showCardList(List<FetchCardPageBean.CardBean> list);
        void showCardTitle(String cardTitle);
        void showPrices(String realPrice, String expectPrice, String tags);
        void showUseTutorials(String cardUrl);
        void showValidateContent(String content);
    }
}
