package app.globalsentsorder;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.Dornemex.Express.module.globalsentsorder.model.GoodsItem;
import java.util.List;

/**
 * View and presenter contracts of the screens that name GlobalSentsOrderContract; the members are the ones those
 * screens implement and call.
 */
public interface GlobalSentsOrderContract {
    interface Presenter {
        void destroy();
        void onCancelClick();
        void onDestroyView();
        void onItemClick();
        void onLoadFinish();
        void onLoadStart();
        void onPageChanged();
        void onRefreshClick();
        void onSubmitClick();
        void start();
    }

    interface View2 {
        FragmentActivity getActivity();
        Fragment getFragment();
        List<GoodsItem> getList();
        void onResult(Object arg);
        void showList(List<GoodsItem> arg);
        void showMessage(Object arg);
        void showSelectedItem(GoodsItem arg);
        void showSpannableText(Object arg);
    }
}
