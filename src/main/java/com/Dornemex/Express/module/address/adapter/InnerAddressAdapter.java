/*
 * Adapts AddressBook records to the shared address row. Each override casts its IAddress to
 * AddressBook and delegates to a helper, so only AddressBook items may be in the list. The helpers
 * pick which phone to show and flatten the region name into the address line. The guid serves as
 * the row tag. Plaintext details come from the domestic single-address query, keyed by couldId and
 * the account token read at call time.
 */
package com.Dornemex.Express.module.address.adapter;

import com.Dornemex.Express.api.service.AddressApi;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.resp.address.PlaintextAddress;
import com.eltara.common.database.table.AddressBook;
import com.eltara.common.database.table.IAddress;
import com.eltara.util.number.NumberUtils;
import com.eltara.text.StringUtils;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;

import io.reactivex.Observable;

import java.util.List;

public class InnerAddressAdapter extends BaseAddressAdapter {
    public InnerAddressAdapter(List data) {
        super(data);
    }

    @Override
    String getName(IAddress item) {
        return getDisplayName((AddressBook) item);
    }

    @Override
    Observable<BaseDataResult<PlaintextAddress>> queryPlaintextAddress(IAddress item) {
        return fetchDetail((AddressBook) item);
    }
    
    @Override
    String getPhone(IAddress item) {
        return getContactPhone((AddressBook) item);
    }

    @Override
    String getAddress(IAddress item) {
        return getFullAddressText((AddressBook) item);
    }

    @Override
    String getItemTag(IAddress address) {
        return getBookGuid((AddressBook) address);
    }

    String getDisplayName(AddressBook book) {
        return book.getName();
    }

    Observable<BaseDataResult<PlaintextAddress>> fetchDetail(AddressBook book) {
        return RxMartinHttp.createApi(AddressApi.class).querySingleAddressBook(
                NumberUtils.longToString(book.getCouldId()), Account.getToken(), "1", "0");
    }

    String getContactPhone(AddressBook book) {
        // The mobile number wins. The fixed line is used only when the mobile field is empty, and
        // null is returned when both are empty.
        if (StringUtils.isNotEmpty(book.getPhone())) return book.getPhone();
        if (StringUtils.isNotEmpty(book.getFixedPhone())) return book.getFixedPhone();
        return null;
    }

    String getFullAddressText(AddressBook book) {
        // A null region becomes empty, commas become spaces, and the street address is appended
        // with no separator: region "A,B" and address "C" give "A BC".
        String xzqNameTemp = StringUtils.nullToEmpty(book.getXzqName()).replace(",", " ");
        return xzqNameTemp + book.getAddress();
    }

    String getBookGuid(AddressBook book) {
        return book.getGuid();
    }
}
