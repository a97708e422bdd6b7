/*
 * Country picker. It emits every root region from the cache without filtering. A click posts a
 * SimpleTextBean with the country's name and code. It does not close itself: the form's
 * onEventChooseCountry closes it and opens the province picker.
 */
package com.Dornemex.Express.module.address.outer;

import com.Dornemex.Express.model.SimpleTextBean;
import com.Dornemex.Express.module.xzq.ForeignRegionCache;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CountryListFragment extends RegionListFragment {

    @Override
    protected Observable<List<RegionItem2>> fetchRegions() {
        return Observable.create(new ObservableOnSubscribe<List<RegionItem2>>() {
            @Override
            public void subscribe(ObservableEmitter<List<RegionItem2>> e) throws Exception {
                ForeignRegionCache.getInstance().load();
                e.onNext(ForeignRegionCache.getInstance().getRootRegions());
            }
        });
    }

    @Override
    protected void onRegionClick(RegionItem2 region) {
        SimpleTextBean event = new SimpleTextBean();
        event.title = region.getTarget();
        event.content = region.getCode();
        EventBus.getDefault().post(event);
    }
}
