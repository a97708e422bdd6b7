/*
 * Lists the states or provinces of one country and reports the tapped one. The loader keeps each
 * province whose code shares its first two characters with the xzqCode argument, which the add
 * form fills with the chosen country code. A tap posts a ChooseProvinceEvent, and the subscriber
 * in OuterAddressAddFragment goes back and opens the city chooser.
 */
package com.Dornemex.Express.module.address.outer;

import com.Dornemex.Express.event.AreaChosenEvent;
import com.Dornemex.Express.event.ChooseProvinceEvent;
import com.Dornemex.Express.module.xzq.AreaManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 地区选择-境外地区选择-省份
 */
public class ChooseProvinceFragment extends BaseChooseOuterAddressFragment {

    @Override
    protected Observable<List<AreaItem>> loadAreaData() {
        return Observable.create(new ObservableOnSubscribe<List<AreaItem>>() {
            @Override
            public void subscribe(ObservableEmitter<List<AreaItem>> emitter) throws Exception {
                AreaManager.getInstance().init();
                List<AreaItem> items = AreaManager.getInstance().getProvinces();
                // With no parent code or no province list, an empty list is emitted.
                if (items != null && xzqCode != null) {
                    List<AreaItem> temp = new ArrayList<>();
                    // Both codes need at least two characters; for a country code beginning "AB",
                    // only provinces whose codes begin "AB" are kept.
                    String substring = xzqCode.substring(0, 2);
                    for (int i = 0; i < items.size(); i++) {
                        AreaItem areaItem = items.get(i);
                        if (substring.equals(areaItem.getXzqCode().substring(0, 2))) {
                            temp.add(areaItem);
                        }
                    }
                    emitter.onNext(temp);
                } else {
                    emitter.onNext(new ArrayList<AreaItem>());
                }
            }
        });
    }

    @Override
    protected void onAreaItemChosen(AreaItem item) {
        // No goBack here; the province subscriber in OuterAddressAddFragment pops this screen
        // before it opens the city chooser.
        AreaChosenEvent ev = new ChooseProvinceEvent();
        ev.name = item.getTarget();
        ev.code = item.getXzqCode();
        org.greenrobot.eventbus.EventBus.getDefault().post(ev);
    }


}
