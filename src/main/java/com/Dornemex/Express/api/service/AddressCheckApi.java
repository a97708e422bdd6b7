package com.Dornemex.Express.api.service;

import com.Dornemex.Express.pojo.resp.address.CheckMultiAddressData;
import com.jalravex.httplib.bean.BaseDataResult;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Checks an address against the regions: the reply names the region found and, when the address
 * fits several regions, the others in xzqDocs (AddressCheckHelper shows them to pick one).
 */
public interface AddressCheckApi {

    @GET("/baseaddress/checkMultiAddress")
    Observable<BaseDataResult<CheckMultiAddressData>> checkMultiAddress(@Query("address") String address,
                                                                        @Query("token") String token);
}
