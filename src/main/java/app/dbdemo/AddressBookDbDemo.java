/*
 * Runs five fixed-argument AddressBookDbImpl queries through the singleton and writes each result
 * to the log at warning level.
 */
package app.dbdemo;

import com.eltara.utils.log.LogUtils;

import com.eltara.common.database.interfaces.impl.AddressBookDbImpl;

/**
 * 地址簿数据库查询示例，结果输出到日志
 */
public class AddressBookDbDemo {
    public static void printAddressBookDemo(){

        // Each label is fixed text joined to the result's toString output, so the log shows
        // whatever string form the returned type gives.
        LogUtils.logWarningMessage("getMaxUpdateTime:"+AddressBookDbImpl.getInstance().countByPhone("5455010"));

        LogUtils.logWarningMessage("getAddressBooksSplitByTag:"+AddressBookDbImpl.getInstance().queryByKeywords("5455010","0","1"));

        //根据UUID查询AddressBook
        LogUtils.logWarningMessage("getAddressBookByUUID:"+AddressBookDbImpl.getInstance().findByPhoneAndName("5455010","ccc0a887-b397-47eb-9818-0e047a86c77e"));

        //根据id查询AddressBook
        LogUtils.logWarningMessage("getAddressBookById:"+AddressBookDbImpl.getInstance().findByKey("5455010",92898343L));

        LogUtils.logWarningMessage("getModifiedAddressBooks:"+AddressBookDbImpl.getInstance().queryPage("5455010",1));
    }
}
