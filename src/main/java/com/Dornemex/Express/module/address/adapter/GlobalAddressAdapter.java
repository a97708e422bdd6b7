/*
 * Fills the shared address row from GlobalAddressBook records. Each overridden accessor casts the
 * IAddress it receives to GlobalAddressBook and hands it to a matching helper, so the list must
 * hold only that type or the cast throws ClassCastException. Name and phone are read straight from
 * the record, and the address line joins address and country. The row tag is the numeric address
 * id as text. Plaintext details come from the international single-address query, keyed by the
 * record's couldId and the account token.
 */
package com.Dornemex.Express.module.address.adapter;

import com.Dornemex.Express.api.service.AddressApi;
import com.Dornemex.Express.module.address.globaladdress.model.GlobalAddressBook;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.resp.address.PlaintextAddress;
import com.eltara.common.database.table.IAddress;
import com.eltara.util.number.NumberUtils;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;

import io.reactivex.Observable;

import java.util.List;

public class GlobalAddressAdapter extends BaseAddressAdapter {

    public GlobalAddressAdapter(List data) {
        super(data);
    }

    @Override
    String getName(IAddress item) {
        return getGlobalName((GlobalAddressBook) item);
    }

    @Override
    Observable<BaseDataResult<PlaintextAddress>> queryPlaintextAddress(IAddress item) {
        return fetchDetail((GlobalAddressBook) item);
    }

    @Override
    String getPhone(IAddress item) {
        return getGlobalPhone((GlobalAddressBook) item);
    }

    @Override
    String getAddress(IAddress item) {
        return getGlobalFullAddress((GlobalAddressBook) item);
    }

    @Override
    String getItemTag(IAddress address) {
        return getGlobalId((GlobalAddressBook) address);
    }

    String getGlobalName(GlobalAddressBook addressBook) {
        return addressBook.getName();
    }

    //费加密手机请求
    Observable<BaseDataResult<PlaintextAddress>> fetchDetail(GlobalAddressBook addressBook) {
        // The API and token are obtained on every call, so each request uses whatever token the
        // account holds at that moment.
        return RxMartinHttp.createApi(AddressApi.class).intaddressQuerySingleAddressBook(NumberUtils.longToString(addressBook.getCouldId()),
                Account.getToken(), "1", "0");
    }

    //普通显示
    String getGlobalPhone(GlobalAddressBook addressBook) {
        return addressBook.getPhone();
    }

    String getGlobalFullAddress(GlobalAddressBook addressBook) {
        // The country always follows after one space: address "5 Rue X" and country "France" give
        // "5 Rue X France".
        return addressBook.getAddress() + " " + addressBook.getCountry();
    }

    String getGlobalId(GlobalAddressBook addressBook) {
        // The numeric id is turned into text, so id 42 becomes the tag "42".
        return String.valueOf(addressBook.getAddressId());
    }

}
