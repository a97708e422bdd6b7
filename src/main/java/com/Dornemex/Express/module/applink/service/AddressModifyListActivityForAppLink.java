/*
 * Opens the address modify list screen under a separate class name and adds no behaviour.
 */
package com.Dornemex.Express.module.applink.service;

import com.Dornemex.Express.module.address.manager.AddressModifyListActivity;

public class AddressModifyListActivityForAppLink extends AddressModifyListActivity {
}
