/*
 * Contract for an address list of type T: querying by ids and region name, keyword matching and
 * filtering, deletion, and rendering one entry as text or JSON.
 */
package com.Dornemex.Express.module.address.addresslist.operation;

import java.util.List;

import org.json.JSONObject;

public interface AddressListOperation<T> {


    List<T> queryAddresses(List<String> ids, String xzqName);

    /**
     * 删除
     */
    boolean delete(T address);

    boolean matches(T address, String keyword);

    /**
     * 展示文本
     */
    String toText(T address);

    List<T> filterAddresses(List<T> addresses, String keyword);

    JSONObject toJson(T address);
}
