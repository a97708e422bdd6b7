package com.Dornemex.Express.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.Dornemex.Express.module.login.TestSupport;
import com.eltara.common.database.express.AddressBookRepository;
import com.eltara.common.database.table.AddressBook;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import apiserver.ApiServer;

/** SyncAddressBookService against the API stand-in: local changes go up, the account's entries come down. */
@RunWith(RobolectricTestRunner.class)
public class SyncAddressBookServiceTest {

    private final ApiServer server = new ApiServer();

    @After
    public void stop() {
        TestSupport.closeActivities();
        TestSupport.signOut();
        server.stop();
    }

    @Test
    public void uploadsChangedEntriesAndStoresTheAccountsEntries() throws Exception {
        server.load(new ByteArrayInputStream(("{\"addressBooks\":[{\"owner\":\"" + SyncServiceTest.PHONE + "\",\"id\":77,"
                + "\"guid\":\"g-office\",\"name\":\"Office\",\"phone\":\"13900000002\",\"lastModify\":1765700000000}]}")
                .getBytes(StandardCharsets.UTF_8)));
        server.start();
        TestSupport.signIn(server, SyncServiceTest.PHONE);
        AddressBook home = new AddressBook();
        home.setUserId(SyncServiceTest.PHONE);
        home.setGuid("g-home");
        home.setName("Home");
        home.setPhone("13800000009");
        home.setIsModified(1);
        AddressBookRepository.getInstance().insertBook(home);

        Robolectric.buildService(SyncAddressBookService.class, new Intent()).create().startCommand(0, 1);
        AddressBook office = null;
        for (int i = 0; i < 200 && office == null; i++) {
            Thread.sleep(50);
            office = AddressBookRepository.getInstance().findByUserAndPhone(SyncServiceTest.PHONE, "g-office");
        }

        assertEquals("Office", office.getName());
        assertEquals(77, office.getServerId());
        AddressBook sent = AddressBookRepository.getInstance().findByUserAndPhone(SyncServiceTest.PHONE, "g-home");
        assertEquals(0, sent.getIsModified());
        assertTrue(sent.getServerId() > 0);
    }

    @Test
    public void anEntryWithoutAGuidReachesTheServerOnceAndIsConfirmed() throws Exception {
        server.start();
        TestSupport.signIn(server, SyncServiceTest.PHONE);
        AddressBook shop = new AddressBook();
        shop.setUserId(SyncServiceTest.PHONE);
        shop.setName("Shop");
        shop.setPhone("13800000010");
        shop.setIsModified(1);
        AddressBookRepository.getInstance().insertBook(shop);

        Robolectric.buildService(SyncAddressBookService.class, new Intent()).create().startCommand(0, 1);
        AddressBook sent = shop;
        for (int i = 0; i < 200 && sent.getIsModified() != 0; i++) {
            Thread.sleep(50);
            for (AddressBook b : AddressBookRepository.getInstance().listByUserAndIds(SyncServiceTest.PHONE, null)) {
                if ("Shop".equals(b.getName())) sent = b;
            }
        }

        assertEquals(0, sent.getIsModified());
        int onServer = 0;
        for (String r : server.records("addressBooks")) {
            if (r.contains("\"Shop\"")) onServer++;
        }
        assertEquals(1, onServer);
    }
}
