/*
 * Presenter for the batch-order address dialog that keeps all the inherited add and modify
 * behaviour and overrides one thing: it reports that foreign addresses are supported.
 */
package com.Dornemex.Express.module.address.add;

import com.eltara.common.database.table.AddressBook;

public class BatchAddressAddOrModifyPresenter extends InnerAddressAddPresenter {

    public BatchAddressAddOrModifyPresenter(InnerAddressContract.AddressAddView view,
                                            AddressBook addressBook,
                                            String addressType,
                                            boolean needCheckFixedPhone,
                                            String tag) {
        super(view, addressBook, addressType, needCheckFixedPhone, tag);
    }

    /**
     * Returns true unconditionally; the inherited presenter decides what this flag enables.
     */
    @Override
    protected boolean supportsForeignAddress() {
        return true;
    }
}
