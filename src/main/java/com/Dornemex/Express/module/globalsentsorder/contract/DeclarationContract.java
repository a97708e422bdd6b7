/*
 * Holds two pairs of view and presenter interfaces for the package declaration editor.
 * DeclarationView and DeclarationPresenter work with GoodsItem rows and one summary text. View and
 * Presenter work with DeclarationBean rows and show a yuan total and a dollar estimate separately.
 * Both presenters expose the same eight operations for submitting, adding through a dialog,
 * pricing and caching.
 */
package com.Dornemex.Express.module.globalsentsorder.contract;

import android.text.SpannableStringBuilder;

import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.base.BaseTitleFragment;
import com.Dornemex.Express.base.callback.DialogActions;
import com.Dornemex.Express.base.callback.ResultCallback;
import com.Dornemex.Express.module.globalsentsorder.model.DeclarationBean;
import com.Dornemex.Express.module.globalsentsorder.model.GoodsItem;

import java.util.List;

public interface DeclarationContract {

    /**
     * A ResultCallback typed on DeclarationPresenter. It exposes its host activity and fragment,
     * and shows a single row, a whole list, a summary or an error message.
     */
    interface DeclarationView extends ResultCallback<DeclarationPresenter> {

        FragmentActivity getHostActivity();

        BaseTitleFragment getBaseHost();

        void showSummary(SpannableStringBuilder summary);

        void showDeclaration(GoodsItem declaration);

        void showDeclarations(List<GoodsItem> declarations);

        void showError(String errorMsg);

        /**
         * Returns the rows the view currently holds, as GoodsItem objects.
         */
        List<GoodsItem> getDeclarations();
    }

    /**
     * The declaration editor's presenter; the DialogActions callbacks are inherited as well.
     */
    interface DeclarationPresenter extends DialogActions {
        /**
         * The same eight operations as Presenter, but with no subscribe or unsubscribe.
         */
        void submit();

        void addDeclarationDialog();

        void getPriceUs();

        void getCacheData();

        void cacheData();

        void calculatePrice();

        void calculatePriceUs();

        void cacheHistory();

    }

    /**
     * View of the declaration editor driven by DeclarationPresenter: the rows are DeclarationBean,
     * the yuan total and the dollar estimate are shown apart.
     */
    interface View extends ResultCallback<Presenter> {

        FragmentActivity getAct();

        BaseTitleFragment getCurrentFragment();

        List<DeclarationBean> getDataList();

        void showDataList(List<DeclarationBean> list);

        void addData(DeclarationBean bean);

        void showPrice(SpannableStringBuilder price);

        void showPriceUs(String priceUs);
    }

    /**
     * Unlike DeclarationPresenter, it does not extend DialogActions. It adds subscribe and
     * unsubscribe to the eight shared operations.
     */
    interface Presenter {
        void submit();

        void addDeclarationDialog();

        void getPriceUs();

        void getCacheData();

        void cacheData();

        void calculatePrice();

        void calculatePriceUs();

        void cacheHistory();

        void subscribe();

        void unsubscribe();
    }

}
