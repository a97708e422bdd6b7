/*
 * Holds one AddressBook in LiveData for screens to share and observe.
 */
package com.Dornemex.Express.module.address.viewmodel;

import com.eltara.common.database.table.AddressBook;

public class AddressBookViewModel extends ObservableViewModel<AddressBook> {
}
