/*
 * Runs five AddressBookRepository lookups for one fixed user id and writes each result, after a
 * text label, through LogHelper.logError; the results are only logged, never checked or returned.
 */
package com.eltara.common.database.demo;

import com.eltara.common.database.express.AddressBookRepository;
import com.eltara.util.log.LogHelper;

public class AddressBookDemo {
    public static void run() {
        LogHelper.logError("getMaxUpdateTime:" + AddressBookRepository.getInstance().countByUser("1000001"));
        LogHelper.logError("getAddressBooksSplitByTag:" + AddressBookRepository.getInstance().listByUserAndNames("1000001", new String[]{"0","1"}));
        LogHelper.logError("getAddressBookByUUID:" + AddressBookRepository.getInstance().findByUserAndPhone("1000001", "ccc0a887-b397-47eb-9818-0e047a86c77e"));
        LogHelper.logError("getAddressBookById:" + AddressBookRepository.getInstance().findByUserAndId("1000001", 92898343L));
        // Each call fetches the repository through getInstance again rather than holding one
        // reference.
        LogHelper.logError("getModifiedAddressBooks:" + AddressBookRepository.getInstance().listByUserPage("1000001", 1));
    }
}
