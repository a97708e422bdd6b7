/*
 * Shares a single address book entry between observers of one view model.
 */
package com.Dornemex.Express.module.address.viewmodel;

import com.eltara.common.database.table.AddressBook;

public class ShareAddressViewModel extends ShareDataViewModel<AddressBook> {

}
