/*
 * Provides the address-book operations for AddressBook records: keyword matching, display text,
 * JSON conversion, database search, in-memory filtering and soft deletion. filterBooks uses
 * matches on each record and collects hits into the shared books cache. search reads the records
 * for the current account's user id, drops entries in the overseas-address region and puts the
 * user's own entry first. delete saves the record through the database singleton and starts a full
 * sync only when the save succeeds. Every filterBooks call clears the cache, so a list it returned
 * earlier changes on the next call.
 */
package app.addressbook;

import app.util.StringUtils;

import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.sync.SyncTrigger;
import com.eltara.common.database.interfaces.impl.AddressBookDbImpl;
import com.eltara.common.database.table.AddressBook;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddressBookHelper implements AddressBookOps<AddressBook> {

    //过滤后的数据缓存
    private List<AddressBook> books = new ArrayList<>();

    @Override
    public boolean matches(AddressBook addressBook, String key) {

        // Plain case-sensitive substring test, with null fields read as empty; an empty key
        // matches every record. The raw sourcePhoneData is not searched.
        return StringUtils.nullToEmpty(addressBook.getName()).contains(key)
                || StringUtils.nullToEmpty(addressBook.getPhone()).contains(key)
                || StringUtils.nullToEmpty(addressBook.getFixedPhone()).contains(key)
                || StringUtils.nullToEmpty(addressBook.getXzqName()).contains(key)
                || StringUtils.nullToEmpty(addressBook.getAddress()).contains(key);
    }

    @Override
    public String toDisplayText(AddressBook addressBook) {

        StringBuilder displayBuilder = new StringBuilder();
        displayBuilder.append(addressBook.getName())
                .append("  ");
        // The raw phone is shown only when the record is not desensitized and the phone is
        // non-blank; otherwise the region follows the name directly.
        if (!addressBook.desensitizedState()
                && StringUtils.notBlank(addressBook.getSourcePhoneData())) {
            displayBuilder.append(addressBook.getSourcePhoneData()).append("  ");
        }
        // Commas in the region are removed, so "A,B,C" is shown as "ABC".
        return displayBuilder
                .append(StringUtils.replaceAllIn(",", "", addressBook.getXzqName()))
                .append("  ")
                .append(addressBook.getAddress())
                .toString();
    }

    @Override
    public JSONObject toJson(AddressBook addressBook) {

        JSONObject re = new JSONObject();

        JSONArray addresssArray = new JSONArray();
        JSONObject addrs = new JSONObject();

        try {
            // The region is comma-separated: the first three parts become province, city and
            // district, and later parts are dropped. "P,C" sets only province and city; a null
            // region splits into one empty part, so province is "".
            String[] xzqs = StringUtils.nullToEmpty(addressBook.getXzqName())
                    .split(",");
            for (int i = 0; i < xzqs.length; i++) {

                if (i == 0) {
                    addrs.put("province", xzqs[i]);
                } else if (i == 1) {
                    addrs.put("city", xzqs[i]);
                } else if (i == 2) {
                    addrs.put("district", xzqs[i]);
                }
            }

            addrs.put("addr", addressBook.getAddress());
            addresssArray.put(addrs);

            re.put("addrs", addresssArray);

            // Both tel and mobile take sourcePhoneData. The fixed-phone and mobile fields only
            // decide which key gets it, so both hold the same value when both are set.
            re.put("tel",
                    StringUtils.notBlank(addressBook.getFixedPhone()) ?
                            addressBook.getSourcePhoneData() : ""
            );

            re.put("name", addressBook.getName());

            re.put("mobile",
                    StringUtils.notBlank(addressBook.getPhone()) ?
                            addressBook.getSourcePhoneData() : ""
            );
        } catch (JSONException e) {
            // On a JSONException the object is returned with whatever was put before the failure.
            e.printStackTrace();
        }
        return re;
    }

    @Override
    public List<AddressBook> search(List<String> names, String key) {

        List<AddressBook> books = AddressBookDbImpl.getInstance()
                .queryByNames(Account.getUserId(), names);
        String phone = Account.getPhone();
        List<AddressBook> addressBooks = new ArrayList<>();
        if (!books.isEmpty()) {
            List<AddressBook> displayDatas = new ArrayList<>();
            List<AddressBook> abroadAddresses = new ArrayList<>();
            for (AddressBook addressBook : books) {
                // Overseas entries are set aside before the key is checked, so no key can bring
                // them into the result.
                if (StringUtils.nullToEmpty(addressBook.getXzqName()).startsWith("境外地址")) {
                    abroadAddresses.add(addressBook);
                    continue;
                }
                // With a key, only the region is matched, not the name or address. The user's own
                // entry is found by comparing its phone with the account phone.
                if (StringUtils.notBlank(key)) {
                    if (StringUtils.nullToEmpty(addressBook.getXzqName()).contains(key)) {
                        addressBooks.add(addressBook);//放入结果集合
                        if (StringUtils.notBlank(phone) && phone.equals(addressBook.getPhone())) {
                            //匹配自己
                            displayDatas.add(addressBook);
                        }
                    }
                } else {
                    addressBooks.add(addressBook);
                    if (StringUtils.notBlank(phone) && phone.equals(addressBook.getPhone())) {
                        displayDatas.add(addressBook);
                    }
                }
            }
            //自己的放在前面
            addressBooks.removeAll(displayDatas);
            addressBooks.removeAll(abroadAddresses);
            // Own entries are taken out and re-inserted at index 0 in their original order, so
            // they come before all other results.
            addressBooks.addAll(0, displayDatas);
        }
        return addressBooks;
    }

    @Override
    public List<AddressBook> filterBooks(List<AddressBook> books, String key) {

        // If the caller passes the cache itself, it is copied first; clearing the cache would
        // otherwise empty the input.
        if (books == this.books) {
            books = new ArrayList<>(books);
        }
        this.books.clear();

        // A null input gives the emptied cache.
        if (books == null) {
            return this.books;
        }

        // A blank key returns the input, or its copy, unfiltered. The cache stays empty in this
        // case.
        if (StringUtils.isBlank(key)) {
            return books;
        }

        for (AddressBook item : books) {

            if (!this.matches(item, key)) {
                continue;
            }

            this.books.add(item);
        }
        return this.books;
    }

    @Override
    public boolean delete(AddressBook addressBook) {

        // Deletion only flags the record as deleted and modified and stamps the time. The row is
        // updated rather than removed, so the sync can carry the change.
        addressBook.setIsDelete(1);
        addressBook.setIsModified(1);
        addressBook.setLastModify(System.currentTimeMillis());
        boolean updateSuc = AddressBookDbImpl.getInstance().saveOrUpdate(addressBook);
        if (updateSuc) {
            //同步一把
            SyncTrigger.syncAll();
        }
        return updateSuc;
    }
}
