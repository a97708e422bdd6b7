/*
 * Province/state picker. It loads the foreign region cache, keeps the middle-level regions whose
 * code shares its first two characters with the country code received as xzqCode, and shows them.
 * A click posts a DetailedTextBean with the name and code. The form's handler then closes this
 * list and opens the city picker.
 */
package com.Dornemex.Express.module.address.outer;

import com.Dornemex.Express.model.DetailedTextBean;
import com.Dornemex.Express.module.xzq.ForeignRegionCache;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ProvinceListFragment extends RegionListFragment {

    @Override
    protected Observable<List<RegionItem2>> fetchRegions() {
        return Observable.create(new ObservableOnSubscribe<List<RegionItem2>>() {
            @Override
            public void subscribe(ObservableEmitter<List<RegionItem2>> e) throws Exception {
                ForeignRegionCache.getInstance().load();
                List<RegionItem2> regions = ForeignRegionCache.getInstance().getMiddleRegions();
                if (regions != null && xzqCode != null) {
                    List<RegionItem2> list = new ArrayList<RegionItem2>();
                    // The country and the province are matched on a two-character prefix: a
                    // country code "AB" keeps a region "AB12" and drops "AC12". A missing xzqCode
                    // or a null cache list emits an empty list. A code shorter than two characters
                    // throws, and the error consumer receives it.
                    String countryCode = xzqCode.substring(0, 2);
                    for (int i = 0; i < regions.size(); i++) {
                        RegionItem2 item = regions.get(i);
                        String provinceCode = item.getCode().substring(0, 2);
                        if (countryCode.equals(provinceCode)) {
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
        DetailedTextBean event = new DetailedTextBean();
        event.title = region.getTarget();
        event.content = region.getCode();
        EventBus.getDefault().post(event);
    }
}
