/*
 * City picker. It loads the foreign region cache, keeps the leaf regions whose code starts with
 * the same four characters as the province code received as xzqCode, and shows them. A click posts
 * an ExtendedTextBean with the city's name and code, then closes the list.
 */
package com.Dornemex.Express.module.address.outer;

import com.Dornemex.Express.model.ExtendedTextBean;
import com.Dornemex.Express.module.xzq.ForeignRegionCache;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CityListFragment extends RegionListFragment {

    @Override
    protected Observable<List<RegionItem2>> fetchRegions() {
        return Observable.create(new ObservableOnSubscribe<List<RegionItem2>>() {
            @Override
            public void subscribe(ObservableEmitter<List<RegionItem2>> e) throws Exception {
                ForeignRegionCache.getInstance().load();
                List<RegionItem2> regions = ForeignRegionCache.getInstance().getLeafRegions();
                // With no xzqCode, or no leaf list, an empty list is emitted instead of a filtered list.
                if (regions != null && xzqCode != null) {
                    List<RegionItem2> list = new ArrayList<RegionItem2>();
                    // The province and the city are matched on a four-character prefix: a province
                    // code starting "AB12" keeps a leaf "AB1205" and drops "AB1305". A code
                    // shorter than four characters makes substring throw. Observable.create routes
                    // that to the error consumer, so the list stays as it was.
                    String provinceCode = xzqCode.substring(0, 4);
                    for (int i = 0; i < regions.size(); i++) {
                        RegionItem2 item = regions.get(i);
                        String cityCode = item.getCode().substring(0, 4);
                        if (provinceCode.equals(cityCode)) {
                            list.add(item);
                        }
                    }
                    e.onNext(list);
                    return;
                }
                e.onNext(new ArrayList<RegionItem2>());
            }
        });
    }

    @Override
    protected void onRegionClick(RegionItem2 region) {
        ExtendedTextBean event = new ExtendedTextBean();
        event.title = region.getTarget();
        event.content = region.getCode();
        EventBus.getDefault().post(event);
        // The list closes itself here because the form's city handler does not close it.
        closePage();
    }
}
