/*
 * Lists the cities of one province and reports the tapped one. The loader keeps each city whose
 * code shares its first four characters with the xzqCode argument, which the add form fills with
 * the chosen province code. A tap posts a ChooseCityEvent with the city's name and code and then
 * leaves this screen.
 */
package com.Dornemex.Express.module.address.outer;

import com.Dornemex.Express.event.AreaChosenEvent;
import com.Dornemex.Express.event.ChooseCityEvent;
import com.Dornemex.Express.module.xzq.AreaManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 地区选择-境外地区选择-城市
 */
public class ChooseCityFragment extends BaseChooseOuterAddressFragment {

    @Override
    protected Observable<List<AreaItem>> loadAreaData() {
        return Observable.create(new ObservableOnSubscribe<List<AreaItem>>() {
            @Override
            public void subscribe(ObservableEmitter<List<AreaItem>> emitter) throws Exception {
                AreaManager.getInstance().init();
                List<AreaItem> items = AreaManager.getInstance().getCities();
                // With no parent code or no city list, an empty list is emitted, so the screen
                // shows no rows.
                if (items != null && xzqCode != null) {
                    List<AreaItem> temp = new ArrayList<>();
                    // Both this code and each city code need at least four characters for
                    // substring(0, 4). For example, a parent code beginning "ABCD" keeps every
                    // city whose code also begins "ABCD".
                    String substring = xzqCode.substring(0, 4);
                    for (int i = 0; i < items.size(); i++) {
                        AreaItem areaItem = items.get(i);
                        if (substring.equals(areaItem.getXzqCode().substring(0, 4))) {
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
        // The event is built through the ChooseCityEvent subtype so that only subscribers of that
        // type receive it. Going back is done here because the city subscriber in
        // OuterAddressAddFragment does not go back.
        AreaChosenEvent ev = new ChooseCityEvent();
        ev.name = item.getTarget();
        ev.code = item.getXzqCode();
        org.greenrobot.eventbus.EventBus.getDefault().post(ev);

        goBack();
    }


}
