/*
 * Reads address-book entries in two ways. One is a form POST to a shared apicenter endpoint, whose
 * fields come entirely from the caller's map and whose reply is a list of HistoryAddressBean. The
 * other is a set of GET lookups that return one address in plaintext from the base, international
 * or city address book. Each lookup is keyed by the same addrId, token, location and addrVersion
 * query parameters.
 */
package com.Dornemex.Express.api.service;

import com.Dornemex.Express.pojo.resp.address.HistoryAddressBean;
import com.Dornemex.Express.pojo.resp.address.PlaintextAddress;
import com.jalravex.httplib.bean.BaseDataResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * All single-address lookups share one parameter list and one reply type, BaseDataResult of
 * PlaintextAddress. A null argument makes Retrofit leave that query parameter out of the URL.
 */
public interface AddressApi {

    //获取历史地址簿
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<BaseDataResult<List<HistoryAddressBean>>> getHisAddressbook(@FieldMap Map<String, Object> addressBook);


    //国内地址簿查询单条地址明文（下单前查询）
    @GET("/baseaddress/querySingleAddressBook")
    Observable<BaseDataResult<PlaintextAddress>> querySingleAddressBook(@Query("addrId") String addrId, @Query("token") String token,
                                                               @Query("location") String location, @Query("addrVersion") String addrVersion);


    /**
     * 引用返寄、历史时读取收件联系人信息
     * 国际件地址簿查询单条地址明文（下单前查询）
     */
    @GET("/intaddress/querySingleAddressBook")
    Observable<BaseDataResult<PlaintextAddress>> intaddressQuerySingleAddressBook(@Query("addrId") String addrId, @Query("token") String token,
                                                                         @Query("location") String location, @Query("addrVersion") String addrVersion);


    /**
     * 引用历史时读取寄件联系人信息
     */
    @GET("/cityaddress/querySingleAddressBook")
    Observable<BaseDataResult<PlaintextAddress>> cityaddressQuerySingleAddressBook(@Query("addrId") String addrId, @Query("token") String token,
                                                                          @Query("location") String location, @Query("addrVersion") String addrVersion);

    // ---- Requests the screens make under these names; each is the same kind of request as the
    // declarations above, and only the reply type the screen reads may differ.

    @GET("/baseaddress/querySingleAddressBook")
    Observable<BaseDataResult<PlaintextAddress>> querySingleAddress(@Query("addrId") String addrId, @Query("token") String token,
                                                               @Query("location") String location, @Query("addrVersion") String addrVersion);

    /**
     * Same path and parameters as querySingleAddressBook and querySingleAddress, so the three send
     * identical requests, and a path change must be made in all of them.
     */
    @GET("/baseaddress/querySingleAddressBook")
    Observable<BaseDataResult<PlaintextAddress>> querySingleBaseAddress(@Query("addrId") String addrId, @Query("token") String token,
                                                               @Query("location") String location, @Query("addrVersion") String addrVersion);

    /**
     * Sends exactly what cityaddressQuerySingleAddressBook sends, under a different method name.
     */
    @GET("/cityaddress/querySingleAddressBook")
    Observable<BaseDataResult<PlaintextAddress>> querySingleCityAddress(@Query("addrId") String addrId, @Query("token") String token,
                                                               @Query("location") String location, @Query("addrVersion") String addrVersion);
}
