/*
 * Supplies the city-delivery address book to BaseAddressAdapter. Name and phone come straight from
 * CitySendAddress, the plain number comes via AddressApi.cityaddressQuerySingleAddressBook, and
 * the item id is the edit button's tag.
 */
package com.Dornemex.Express.module.address.adapter;

import com.Dornemex.Express.api.service.AddressApi;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.resp.address.PlaintextAddress;
import com.Dornemex.Express.pojo.resp.citysend.CitySendAddress;
import com.eltara.util.number.NumberUtils;
import com.eltara.text.StringUtils;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;

import io.reactivex.Observable;

import java.util.List;

/**
 * <p>Describe:城市急送常用地址列表</p>
 */
public class CitySendListAddressAdapter extends BaseAddressAdapter<CitySendAddress> {

    public CitySendListAddressAdapter(List<CitySendAddress> data) {
        super(data);
    }

    /**
     * 查询真实地址
     */
    @Override
    Observable<BaseDataResult<PlaintextAddress>> queryPlaintextAddress(CitySendAddress address) {
        // Takes the same arguments as the other address lookups, with the token from Account, but
        // calls a separate endpoint for city-delivery entries.
        return RxMartinHttp.createApi(AddressApi.class)
                .cityaddressQuerySingleAddressBook(NumberUtils.longToString(address.getCouldId()),
                        Account.getToken(), "1", "0");
    }

    @Override
    String getName(CitySendAddress address) {
        return address.getName();
    }

    @Override
    String getPhone(CitySendAddress address) {
        return address.getPhone();
    }

    @Override
    String getAddress(CitySendAddress address) {
        // replaceAll treats "," as a regex matching a literal comma, so region "A,B", building "C"
        // and house "5" give "ABC5".
        return StringUtils.nullToEmpty(address.getXzqName()).replaceAll(",", "") + address.getBuilding() + StringUtils.nullToEmpty(address.getHouse());
    }

    @Override
    String getItemTag(CitySendAddress address) {
        // The numeric id goes on the edit button as a string.
        return String.valueOf(address.getId());
    }
}
