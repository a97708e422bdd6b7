/*
 * Declares the view and presenter pair for adding an outer address; neither nested interface adds
 * members to its base type.
 */
package com.Dornemex.Express.module.address.outer;

import com.Dornemex.Express.base.mvp.BasePresenter;
import com.Dornemex.Express.base.mvp.BaseView;

public interface OuterAddressAddContract {

    interface View extends BaseView<OuterAddressAddContract.Presenter>{

    }

    interface Presenter extends BasePresenter{


    }


}
