package com.Dornemex.Express.module.home.batch;

import com.Dornemex.Express.base.callback.DialogActions;
import com.Dornemex.Express.base.callback.ResultCallback;
import com.Dornemex.Express.module.home.adapter.ExpressItemEntity;

import java.util.List;

/**
 * The presenter reaches the view through setPresenter, which BatchPresenterImpl calls from its own
 * constructor.
 */
public interface BatchContract {
    interface BatchView extends ResultCallback<BatchPresenter> {

        void showLoadingPage();

        void onCancelAll();

        void addConversionHeader();

        void showBills(List<ExpressItemEntity> bills);

        void removeConversionHeader();
    }

    interface BatchPresenter extends DialogActions {

        void refresh();

    }
}
