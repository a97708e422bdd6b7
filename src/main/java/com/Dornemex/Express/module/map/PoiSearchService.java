/*
 * Runs a keyword place search limited to one city and turns each returned place into a LandMark
 * delivered through a callback. search builds a query, remembers it in the query field and fires
 * the request. onPoiSearched later checks the response against that field and fills the shared
 * results list. The same list object is cleared and refilled on every search, so a caller that
 * keeps it across searches sees its contents change. A failure while creating the search and an
 * error code in the response both end in the callback with an empty list.
 */
package com.Dornemex.Express.module.map;

import android.content.Context;

import androidx.annotation.NonNull;

import com.Dornemex.Express.interfaces.SuccessCallback;
import com.Dornemex.Express.pojo.LandMark;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;

import java.util.ArrayList;
import java.util.List;

import com.eltara.utils.log.LogUtils;

public class PoiSearchService implements PoiSearch.OnPoiSearchListener {

    private static final String TAG = "PoiSearchService";

    SuccessCallback<List<LandMark>> callback;

    List<LandMark> results = new ArrayList<>();

    private PoiSearch.Query query;

    public void search(Context context, String keyword, String types, @NonNull String city) {

        LogUtils.logError(TAG, "keyword:" + keyword + " \tcityCode:" + city);

        // Commas are stripped from the city, so "a,b" is sent as "ab".
        query = new PoiSearch.Query(keyword, types, city.replaceAll(",", ""));
        //keyWord表示搜索字符串，searchType表示POI搜索类型，cityCode表示POI搜索区域，可以是城市编码也可以是城市名称
        query.setExtensions("all");

        // Only the first page of at most 20 places is requested; later pages are never fetched.
        query.setPageSize(20);// 设置每页最多返回多少条poiitem
        query.setPageNum(0);//设置查询页码

        // Restricts hits to the given city instead of letting results come from other areas.
        query.setCityLimit(true);
        try {
            PoiSearch poiSearch = new PoiSearch(context, query);
            poiSearch.setOnPoiSearchListener(this);
            poiSearch.searchPOIAsyn();
        } catch (AMapException e) {
            e.printStackTrace();
            results.clear();
            if (this.callback != null) {
                this.callback.callBack(results);
            }
        }
    }

    public void setCallback(SuccessCallback<List<LandMark>> callback) {
        this.callback = callback;
    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        // Error and empty-result paths still call back with results. That list is cleared first,
        // so it is empty.
        if (rCode != 1000) {
            //error
            results.clear();
            if (this.callback != null) {
                this.callback.callBack(results);
            }
            return;
        }
        if (result == null || result.getQuery() == null) {
            results.clear();
            if (this.callback != null) {
                this.callback.callBack(results);
            }
            return;
        }
        //检验
        if (result.getQuery().equals(query)) {
            List<PoiItem> poiItemList = result.getPois();
            results.clear();
            if (poiItemList != null && poiItemList.size() > 0) {
                for (PoiItem poiItem : poiItemList) {
                    LandMark locationAddress = new LandMark();
                    locationAddress.setGpsLat(poiItem.getLatLonPoint().getLatitude());
                    locationAddress.setGpsLng(poiItem.getLatLonPoint().getLongitude());
                    locationAddress.setXzqNumber(poiItem.getAdCode());
                    locationAddress.setProvinceName(poiItem.getProvinceName());
                    locationAddress.setCityName(poiItem.getCityName());
                    locationAddress.setAreaName(poiItem.getAdName());
                    locationAddress.setStreetInfo(poiItem.getSnippet());
                    // Joins the three region names with commas: province P, city C and district A
                    // give "P,C,A".
                    locationAddress.setXzqName(poiItem.getProvinceName() + "," + poiItem.getCityName() + "," + poiItem.getAdName());
                    locationAddress.setName(poiItem.getTitle());
                    locationAddress.setId(poiItem.getPoiId());
                    locationAddress.setBusinessArea(poiItem.getBusinessArea());
                    locationAddress.setType(poiItem.getTypeDes());
                    results.add(locationAddress);
                }
            }
        }

        if (this.callback != null) {
            this.callback.callBack(results);
        }
    }

    @Override
    public void onPoiItemSearched(com.amap.api.services.core.PoiItem poiItem, int rCode) {

    }
}
