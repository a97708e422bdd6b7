/*
 * Implements the address list contract for locally stored AddressBook rows. queryAddresses reads
 * the current account's rows from AddressBookRepository, drops rows whose region starts with 境外地址,
 * optionally keeps only regions containing a keyword, and moves the account holder's own rows to
 * the front. filterAddresses narrows an already loaded list through matches. delete flags a row
 * and writes it back before starting a sync, while toText and toJson render one row.
 */
package com.Dornemex.Express.module.address.addresslist.operation;

import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.sync.SyncScheduler;
import com.eltara.common.database.express.AddressBookRepository;
import com.eltara.common.database.table.AddressBook;
import com.eltara.text.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddressListOperator implements AddressListOperation<AddressBook> {

    /**
     * 根据关键字筛选的结果
     */
    private List<AddressBook> results = new ArrayList<>();

    @Override
    public JSONObject toJson(AddressBook addressBook) {

        JSONObject temp = new JSONObject();
        JSONArray tempAddress = new JSONArray();
        JSONObject xzqname = new JSONObject();
        try {
            // The region name is a comma-separated string read by position, e.g. "A,B,C" gives
            // province A, city B, district C; a fourth part is ignored, and an empty name gives
            // one empty province because splitting "" yields one element.
            String[] params = StringUtils.nullToEmpty(addressBook.getXzqName()).split(",");
            for (int i = 0; i < params.length; i++) {
                if (i == 0) {
                    xzqname.put("province", params[i]);
                } else if (i == 1) {
                    xzqname.put("city", params[i]);
                } else if (i == 2) {
                    xzqname.put("district", params[i]);
                }
            }
            xzqname.put("addr", addressBook.getAddress());
            tempAddress.put(xzqname);
            temp.put("addrs", tempAddress);
            // Both tel and mobile take getSourcePhoneData; the fixed and mobile phone fields only
            // decide whether each key gets that value or an empty string.
            temp.put("tel", StringUtils.isNotEmpty(addressBook.getFixedPhone()) ? addressBook.getSourcePhoneData() : "");
            temp.put("name", addressBook.getName());
            temp.put("mobile", StringUtils.isNotEmpty(addressBook.getPhone()) ? addressBook.getSourcePhoneData() : "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return temp;
    }

    /**
     * Builds "name  phone  region  address" with two-space separators. The phone appears only when
     * the row is not desensitized and has source phone data, and the region goes through
     * regexReplace with a comma pattern and an empty replacement.
     */
    @Override
    public String toText(AddressBook addressBook) {

        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(addressBook.getName()).append("  ");

        if (!addressBook.desensitizedState()) {
            if (StringUtils.isNotEmpty(addressBook.getSourcePhoneData())) {
                stringBuilder.append(addressBook.getSourcePhoneData()).append("  ");
            }
        }

        return stringBuilder.append(StringUtils.regexReplace(",", "", addressBook.getXzqName())).append("  ").append(addressBook.getAddress()).toString();
    }

    /**
     * The row is kept rather than removed: it is flagged as deleted and modified with the current
     * time, then written back with upsertBook. Sync starts only when the upsert succeeds, and that
     * result is returned.
     */
    @Override
    public boolean delete(AddressBook addressBook) {

        addressBook.setIsDelete(1);
        addressBook.setIsModified(1);
        addressBook.setLastModify(System.currentTimeMillis());
        boolean b = AddressBookRepository.getInstance().upsertBook(addressBook);
        if (b) {
            SyncScheduler.startAddressSync();
            return true;
        } else
            return false;
    }

    /**
     * The first argument goes to listByUserAndIds with the current user id. Example: rows [X
     * (other phone), Y (phone equals the account phone), Z (region 境外地址…)] with no keyword give
     * [Y, X].
     */
    @Override
    public List<AddressBook> queryAddresses(List<String> addressTypes, String filterWord) {
        List<AddressBook> books = AddressBookRepository.getInstance()
                .listByUserAndIds(Account.getUserId(), addressTypes);

        /*
         * 加入排序规则
         * 1、自己的联系人排在前面
         * 2、根据关键字筛选时，只保留行政区名包含关键字的地址
         */
        String myTel = Account.getPhone();

        List<AddressBook> result = new ArrayList<>();
        if (!books.isEmpty()) {
            List<AddressBook> selfContacts = new ArrayList<>();
            List<AddressBook> overseaContatcs = new ArrayList<>();

            // A self row is added to both result and selfContacts, so removeAll plus addAll(0, …)
            // moves it to the front, keeping query order within each group.
            for (AddressBook item : books) {
                // 境外地址不加入结果
                if (StringUtils.nullToEmpty(item.getXzqName()).startsWith("境外地址")) {
                    overseaContatcs.add(item);
                } else {
                    // 根据关键字筛选时，只保留行政区名包含关键字的项
                    if (StringUtils.isNotEmpty(filterWord)) {
                        if (StringUtils.nullToEmpty(item.getXzqName()).contains(filterWord)) {
                            result.add(item);
                            if (StringUtils.isNotEmpty(myTel) && myTel.equals(item.getPhone())) {
                                selfContacts.add(item);
                            }
                        }
                    } else {
                        result.add(item);
                        if (StringUtils.isNotEmpty(myTel) && myTel.equals(item.getPhone())) {
                            selfContacts.add(item);
                        }
                    }
                }

            }
            // 将自己的联系人排在前面
            result.removeAll(selfContacts);
            result.removeAll(overseaContatcs);
            result.addAll(0, selfContacts);

        }
        return result;
    }

    /**
     * results is a field shared by every call and cleared first, so a list returned by an earlier
     * call is emptied too. A null list returns that empty field; an empty keyword returns the
     * given list itself.
     */
    @Override
    public List<AddressBook> filterAddresses(List<AddressBook> addresses, String keyword) {
        results.clear();
        if (addresses == null)
            return results;
        if (StringUtils.isNullOrEmpty(keyword)) {
            return addresses;
        }
        for (AddressBook address : addresses) {
            if (!matches(address, keyword))
                continue;
            results.add(address);
        }
        return results;
    }

    /**
     * Case-sensitive substring test over five fields, with null fields treated as empty; an empty
     * filterWord matches every row, and a null one throws from String.contains.
     */
    @Override
    public boolean matches(AddressBook data, String filterWord) {
        return StringUtils.nullToEmpty(data.getName()).contains(filterWord) ||
                StringUtils.nullToEmpty(data.getPhone()).contains(filterWord) ||
                StringUtils.nullToEmpty(data.getFixedPhone()).contains(filterWord) ||
                StringUtils.nullToEmpty(data.getXzqName()).contains(filterWord) ||
                StringUtils.nullToEmpty(data.getAddress()).contains(filterWord);
    }
}
