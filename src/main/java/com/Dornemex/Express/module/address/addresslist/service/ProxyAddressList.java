/*
 * Works on the current user's locally stored AddressBook rows. It turns one entry into share data,
 * either as a JSON object or as a single line of text. It soft-deletes an entry and notifies
 * SyncManager. It builds the displayed list filtered by tags and an optional region keyword,
 * moving entries that carry the account's own phone to the front and leaving overseas entries out.
 * It also filters a list in memory with boolMatch.
 */
package com.Dornemex.Express.module.address.addresslist.service;

import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.sync.SyncManager;
import com.eltara.common.database.interfaces.impl.AddressBookServiceImpl;
import com.eltara.common.database.table.AddressBook;
import com.eltara.utils.string.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Describe 地址簿公共方法
 */

public class ProxyAddressList implements ProxyAddressListService<AddressBook> {
    //搜索临时数据
    private List<AddressBook> mSearchTempData = new ArrayList<>();

    /**
     * 获取地址簿，分享参数
     * @return json
     */
    @Override
    public JSONObject getShareParams(AddressBook addressBook) {
        JSONObject jsonAddress = new JSONObject();
        try {
            //地址库信息
            JSONArray addr_array = new JSONArray();
            JSONObject jsonaddr = new JSONObject();
            String testaddress = StringUtils.getString(addressBook.getXzqName());
            // The region name is split on commas into province, city and district: A,B,C yields
            // all three keys, A,B leaves out district, and any parts past the third are ignored.
            String[] area_list = testaddress.split(",");
            for (int i = 0; i < area_list.length; i++) {
                switch (i) {
                    case 0:
                        jsonaddr.put("province", area_list[i]);
                        break;
                    case 1:
                        jsonaddr.put("city", area_list[i]);
                        break;
                    case 2:
                        jsonaddr.put("district", area_list[i]);
                        break;
                }
            }
            jsonaddr.put("addr", addressBook.getAddress());
            // The addrs array always holds exactly this one address.
            addr_array.put(jsonaddr);

            jsonAddress.put("addrs", addr_array);//数组多条数据
            jsonAddress.put("tel", StringUtils.isNotEmpty(addressBook.getFixedPhone()) ? addressBook.getSourcePhoneData() : "");
            jsonAddress.put("name", addressBook.getName());
            jsonAddress.put("mobile", StringUtils.isNotEmpty(addressBook.getPhone()) ? addressBook.getSourcePhoneData() : "");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // After a JSONException the object is returned with whatever keys were put before the
        // failure.
        return jsonAddress;
    }

    /**
     * 获取地址簿
     * @return String
     */
    @Override
    public String getShareAddress(AddressBook addressBook) {
        StringBuilder sb = new StringBuilder();
        sb.append(addressBook.getName());
        sb.append("  ");
        // The phone is included only when the entry is not desensitized and has source phone data;
        // fields are joined by two spaces.
        if (!addressBook.desensitizedState() && StringUtils.isNotEmpty(addressBook.getSourcePhoneData())) {
            sb.append(addressBook.getSourcePhoneData());
            sb.append("  ");
        }
        // Commas are removed from the region name, so A,B,C appears as ABC.
        sb.append(StringUtils.replaceAllString(",", "", addressBook.getXzqName()));
        sb.append("  ");

        sb.append(addressBook.getAddress());
        return sb.toString();

    }

    /**
     * 删除地址簿栏目
     */
    @Override
    public boolean delete(AddressBook addressBook) {
        // The row is flagged as deleted and modified rather than removed, then written back with
        // createOrUpdate.
        addressBook.setIsDelete(1);
        addressBook.setIsModified(1);
        addressBook.setLastModify(System.currentTimeMillis());
        boolean isSuccess = AddressBookServiceImpl.getInstance().createOrUpdate(addressBook);
        // Sync is requested only when the write succeeded, and the result is returned either way.
        if (isSuccess) {
            SyncManager.notifySyncAddress();//同步
        }
        return isSuccess;
    }
    /**
     * 得到地址簿列表
     *
     * @param tagList 颜色标记
     * @param order   行政区筛选关键字，为空时不筛选
     */
    @Override
    public List<AddressBook> getAddresList(List<String> tagList, String order) {
        List<AddressBook> datas = AddressBookServiceImpl.getInstance().getAddressBooksSplitByTag(Account.getUserId(), tagList);
        String phone = Account.getPhone(); //本机号码置顶

        List<AddressBook> result = new ArrayList<>();

        if (!datas.isEmpty()) {
            List<AddressBook> ownPhoneBooks = new ArrayList<>();
            List<AddressBook> overseasBooks = new ArrayList<>();
            for (AddressBook address : datas) {
                // Entries whose region name starts with the overseas prefix are set aside and
                // never added to result, whatever the filter.
                if (StringUtils.getString(address.getXzqName()).startsWith("境外地址")) {
                    overseasBooks.add(address);
                } else if (StringUtils.isNotEmpty(order)) {
                    // The region filter is a plain substring test on the region name.
                    if (StringUtils.getString(address.getXzqName()).contains(order)) {
                        result.add(address);
                        if (StringUtils.isNotEmpty(phone) && phone.equals(address.getPhone())) {
                            ownPhoneBooks.add(address);
                        }
                    }
                } else {
                    result.add(address);
                    if (StringUtils.isNotEmpty(phone) && phone.equals(address.getPhone())) {
                        ownPhoneBooks.add(address);
                    }
                }
            }
            result.removeAll(ownPhoneBooks);
            result.removeAll(overseasBooks);
            // Own-phone entries move to the front in their original order, so [A, B(own), C]
            // becomes [B, A, C].
            result.addAll(0, ownPhoneBooks);
        }
        return result;
    }
    /**
     * 在本地中进行模糊搜索
     *
     * @param repos    原列表
     * @param queryStr 查询语句
     */
    @Override
    public List<AddressBook> doSearchQuery(List<AddressBook> repos, String queryStr) {
        // The same list instance is cleared and refilled on every call, so a list returned earlier
        // changes with the next search.
        mSearchTempData.clear();
        if (repos == null) {
            return mSearchTempData;
        }
        if (StringUtils.isEmpty(queryStr)) {
            // An empty query hands back the input list itself, not a filtered copy.
            return repos;
        }
        for (AddressBook repo : repos) {
            if (boolMatch(repo, queryStr)) {
                mSearchTempData.add(repo);
            }
        }
        return mSearchTempData;
    }

    @Override
    public boolean boolMatch(AddressBook address, String queryStr) {
        // An entry matches when the query is a case-sensitive substring of its name, mobile, fixed
        // phone, region name or address.
        boolean isMatch = StringUtils.getString(address.getName()).contains(queryStr) ||
                StringUtils.getString(address.getPhone()).contains(queryStr) ||
                StringUtils.getString(address.getFixedPhone()).contains(queryStr) ||
                StringUtils.getString(address.getXzqName()).contains(queryStr) ||
                StringUtils.getString(address.getAddress()).contains(queryStr);

        return isMatch;
    }
}
