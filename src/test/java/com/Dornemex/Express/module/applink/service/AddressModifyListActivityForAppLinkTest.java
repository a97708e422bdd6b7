package com.Dornemex.Express.module.applink.service;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.Dornemex.Express.module.login.TestSupport;
import com.Dornemex.Express.module.query.QueryResult2Test;
import com.Dornemex.Express.pojo.Account;
import com.eltara.common.database.express.AddressBookRepository;
import com.eltara.common.database.table.AddressBook;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import apiserver.ApiServer;

/** The external entry to my address book lists my saved addresses. */
@RunWith(RobolectricTestRunner.class)
public class AddressModifyListActivityForAppLinkTest {

    private final ApiServer server = new ApiServer();

    @After
    public void stop() {
        TestSupport.closeActivities();
        server.stop();
    }

    @Test
    public void listsMySavedAddresses() throws Exception {
        server.start();
        AddressBook address = new AddressBook();
        address.setUserId(Account.getUserId());
        address.setGuid("g-applink-1");
        address.setName("王五");
        address.setPhone("13900000005");
        address.setXzqName("广东省,深圳市,南山区");
        address.setAddress("科技园5号");
        address.setLastModify(System.currentTimeMillis());
        assertTrue(AddressBookRepository.getInstance().insertBook(address));

        AddressModifyListActivityForAppLink book = Robolectric.buildActivity(AddressModifyListActivityForAppLink.class).setup().get();
        View root = book.getWindow().getDecorView();
        assertTrue(QueryResult2Test.waitShown(root, null, "王五"));
        assertTrue(QueryResult2Test.shows(root, "科技园5号"));
    }
}
