/*
 * Shows the new message notification settings: a switch for the 7-to-22 delivery window, a switch
 * for automatic subscription, and eight switches that each map a push type key to membership in a
 * set of disabled types. The window switch calls the server at once, while the type switches only
 * edit the disabledTypes set in memory; that set is saved through DataCacheManager and followed by
 * a push status report when the view is torn down. Every switch handler also toggles its own index
 * in changedIndexes, so teardown can record whether anything ended up different.
 * initSwitchListeners must run after the views are found, since it loads the disabledTypes set
 * that the add and remove helpers use.
 */
package com.Dornemex.Express.module.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.ExpressApi;
import com.Dornemex.Express.base.MyFragment;
import com.Dornemex.Express.event.MessageSwitchEvent;
import com.Dornemex.Express.module.datacache.DataCacheManager;
import com.eltara.widgets.custom.FragmentSettingItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * 新消息通知Fragment
 */
public class NewMessageNotifyFragment extends MyFragment  {
    private FragmentSettingItem atTimeNotifyItem;//7-22点提醒的开关设置
    private FragmentSettingItem autoSubscribeItem;//是否全部自动订阅
    /**
     * Each of the eight type switches is on when its key is absent from disabledTypes and off when
     * the key is present.
     */
    private FragmentSettingItem goodsSentItem;
    private FragmentSettingItem exceptionItem;
    private FragmentSettingItem predictItem;
    private FragmentSettingItem courierPickupItem;
    private FragmentSettingItem signOnBehalfItem;
    private FragmentSettingItem signedItem;
    private FragmentSettingItem customsItem;
    private FragmentSettingItem crossBorderItem;
    private LinearLayout subscribeTypeLayout;//订阅类型的列表
    /**
     * Loaded from DataCacheManager in initSwitchListeners and changed in place by the type switch
     * handlers; it stays null until that call, so the add and remove helpers depend on
     * onCreateView having run.
     */
    private Set<String> disabledTypes;//屏蔽的类型

    /**
     * Holds, as strings, the indexes of switches flipped an odd number of times since the view was
     * created: 0 is the time window, 1 is auto subscribe, and 2 to 9 are the eight types in the
     * order they are wired below. Turning a switch on and then off again removes its index, so an
     * empty list means every switch is back where it started.
     */
    List<String> changedIndexes = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_message_notify, container, false);
        setupTitleBar(view, activity.getString(R.string.new_message_notify));
        atTimeNotifyItem = view.findViewById(R.id.fsetting_message_notify_at_7_22);
        autoSubscribeItem = view.findViewById(R.id.fsetting_message_auto_subscribe);
        goodsSentItem = view.findViewById(R.id.fsetting_message_notify_fahuo);
        exceptionItem = view.findViewById(R.id.fsetting_message_notify_yinan);
        predictItem = view.findViewById(R.id.fsetting_message_paijian_predict);
        courierPickupItem = view.findViewById(R.id.fsetting_message_paijian);
        signOnBehalfItem = view.findViewById(R.id.fsetting_message_daiqian);
        signedItem = view.findViewById(R.id.fsetting_message_qianshou);
        customsItem = view.findViewById(R.id.fsetting_message_qingguan);
        crossBorderItem = view.findViewById(R.id.fsetting_message_kuajing);
        subscribeTypeLayout = view.findViewById(R.id.layout_subscribe_whole_type);
        // The window switch starts from the cached flag, and unlike the other switches, each
        // change is sent to the server immediately through ExpressApi.setPushTimeLimit.
        atTimeNotifyItem.setSwitchViewState(DataCacheManager.getInstance().isNotifyAt7To22());
        atTimeNotifyItem.setSwitchViewListener(new FragmentSettingItem.SwitchViewListener() {
            @Override
            public void onSwitchOn(View switchView) {
                // Every handler in this fragment sets its switch state itself; here the right-hand
                // text also changes to say whether alerts come only inside the window or all day.
                atTimeNotifyItem.setSwitchViewState(true);
                atTimeNotifyItem.setRightText(activity.getString(R.string.message_notify_with_at_7_22));
                toggleChangedIndex(0);
                ExpressApi.setPushTimeLimit(true);
            }

            @Override
            public void onSwitchOff(View switchView) {
                atTimeNotifyItem.setSwitchViewState(false);
                atTimeNotifyItem.setRightText(activity.getString(R.string.message_notify_with_all_day));
                toggleChangedIndex(0);
                ExpressApi.setPushTimeLimit(false);
            }
        });
        initSwitchListeners();
        return view;
    }

    /**
     * 更新disabledTypes，若所有类型都被屏蔽，则关闭自动订阅
     */
    private void addDisabledType(String type) {
        if (!disabledTypes.contains(type)) {
            disabledTypes.add(type);
        }
        // Eight is the number of type keys wired below, so this size means every type is blocked.
        // For example, with seven keys disabled, switching off the last row brings the size to 8
        // and this branch runs.
        if (disabledTypes.size() == 8) {
            autoSubscribeItem.setSwitchViewState(false);
            DataCacheManager.getInstance().setAutoSubscribe(false);
            subscribeTypeLayout.setVisibility(View.GONE);
        }
    }

    private void initSwitchListeners() {
        // Auto subscribe, the type list visibility and the type switches are restored before any
        // listener is attached to them, so restoring state cannot run a handler or mark a change.
        boolean isAutoSubscribe = DataCacheManager.getInstance().isAutoSubscribe();
        autoSubscribeItem.setSwitchViewState(isAutoSubscribe);
        disabledTypes = DataCacheManager.getInstance().getDisabledTypes();
        updateItemStates(isAutoSubscribe, disabledTypes);
        autoSubscribeItem.setSwitchViewListener(new FragmentSettingItem.SwitchViewListener() {
            @Override
            public void onSwitchOn(View switchView) {
                autoSubscribeItem.setSwitchViewState(true);
                // Unlike the type switches, auto subscribe is saved to the cache immediately, and
                // the type list is shown only while it is on.
                DataCacheManager.getInstance().setAutoSubscribe(true);
                subscribeTypeLayout.setVisibility(View.VISIBLE);
                toggleChangedIndex(1);
            }

            @Override
            public void onSwitchOff(View switchView) {
                autoSubscribeItem.setSwitchViewState(false);
                DataCacheManager.getInstance().setAutoSubscribe(false);
                subscribeTypeLayout.setVisibility(View.GONE);
                toggleChangedIndex(1);
            }
        });
        goodsSentItem.setSwitchViewListener(new FragmentSettingItem.SwitchViewListener() {
            @Override
            public void onSwitchOn(View switchView) {
                goodsSentItem.setSwitchViewState(true);
                // "GOT" is this row's key: the on handler removes it from the disabled set and the
                // off handler adds it. The other seven rows repeat this pattern with their own
                // keys and with indexes 3 to 9.
                removeDisabledType("GOT");
                toggleChangedIndex(2);
            }

            @Override
            public void onSwitchOff(View switchView) {
                goodsSentItem.setSwitchViewState(false);
                addDisabledType("GOT");
                toggleChangedIndex(2);
            }
        });
        exceptionItem.setSwitchViewListener(new FragmentSettingItem.SwitchViewListener() {
            @Override
            public void onSwitchOn(View switchView) {
                exceptionItem.setSwitchViewState(true);
                removeDisabledType("EXCEPTION");
                toggleChangedIndex(3);
            }

            @Override
            public void onSwitchOff(View switchView) {
                exceptionItem.setSwitchViewState(false);
                addDisabledType("EXCEPTION");
                toggleChangedIndex(3);
            }
        });
        predictItem.setSwitchViewListener(new FragmentSettingItem.SwitchViewListener() {
            @Override
            public void onSwitchOn(View switchView) {
                predictItem.setSwitchViewState(true);
                removeDisabledType("SENDPREDICT");
                toggleChangedIndex(4);
            }

            @Override
            public void onSwitchOff(View switchView) {
                predictItem.setSwitchViewState(false);
                addDisabledType("SENDPREDICT");
                toggleChangedIndex(4);
            }
        });
        courierPickupItem.setSwitchViewListener(new FragmentSettingItem.SwitchViewListener() {
            @Override
            public void onSwitchOn(View switchView) {
                courierPickupItem.setSwitchViewState(true);
                removeDisabledType("SENDING");
                toggleChangedIndex(5);
            }

            @Override
            public void onSwitchOff(View switchView) {
                courierPickupItem.setSwitchViewState(false);
                addDisabledType("SENDING");
                toggleChangedIndex(5);
            }
        });
        signOnBehalfItem.setSwitchViewListener(new FragmentSettingItem.SwitchViewListener() {
            @Override
            public void onSwitchOn(View switchView) {
                signOnBehalfItem.setSwitchViewState(true);
                removeDisabledType("SIGNBY");
                toggleChangedIndex(6);
            }

            @Override
            public void onSwitchOff(View switchView) {
                signOnBehalfItem.setSwitchViewState(false);
                addDisabledType("SIGNBY");
                toggleChangedIndex(6);
            }
        });
        signedItem.setSwitchViewListener(new FragmentSettingItem.SwitchViewListener() {
            @Override
            public void onSwitchOn(View switchView) {
                signedItem.setSwitchViewState(true);
                removeDisabledType("SIGNED");
                toggleChangedIndex(7);
            }

            @Override
            public void onSwitchOff(View switchView) {
                signedItem.setSwitchViewState(false);
                addDisabledType("SIGNED");
                toggleChangedIndex(7);
            }
        });
        customsItem.setSwitchViewListener(new FragmentSettingItem.SwitchViewListener() {
            @Override
            public void onSwitchOn(View switchView) {
                customsItem.setSwitchViewState(true);
                removeDisabledType("QGZ");
                toggleChangedIndex(8);
            }

            @Override
            public void onSwitchOff(View switchView) {
                customsItem.setSwitchViewState(false);
                addDisabledType("QGZ");
                toggleChangedIndex(8);
            }
        });
        crossBorderItem.setSwitchViewListener(new FragmentSettingItem.SwitchViewListener() {
            @Override
            public void onSwitchOn(View switchView) {
                crossBorderItem.setSwitchViewState(true);
                removeDisabledType("FOREIGN");
                toggleChangedIndex(9);
            }

            @Override
            public void onSwitchOff(View switchView) {
                crossBorderItem.setSwitchViewState(false);
                addDisabledType("FOREIGN");
                toggleChangedIndex(9);
            }
        });
    }

    private boolean hasChanges() {
        // A non-empty list means at least one switch ends in a different state from when the view
        // opened, as tracked by toggleChangedIndex.
        return changedIndexes.size() > 0;
    }

    private void toggleChangedIndex(int index) {
        // Because the entries are strings, remove resolves to the List.remove(Object) overload and
        // deletes the matching value rather than an element at that position. Example: toggling
        // index 2 twice first adds "2" and then removes it, which leaves the list as it was.
        if (changedIndexes.contains(String.valueOf(index))) {
            changedIndexes.remove(String.valueOf(index));
        } else {
            changedIndexes.add(String.valueOf(index));
        }
    }

    private void removeDisabledType(String type) {
        if (disabledTypes.contains(type)) {
            disabledTypes.remove(type);
        }
    }

    private void updateItemStates(boolean isAutoSubscribe, Set<String> set) {
        // The type list is visible only while auto subscribe is on. Each type switch shows on when
        // its key is missing from the set, so an empty set shows all eight switches on.
        if (isAutoSubscribe) {
            subscribeTypeLayout.setVisibility(View.VISIBLE);
        } else {
            subscribeTypeLayout.setVisibility(View.GONE);
        }

        goodsSentItem.setSwitchViewState(!set.contains("GOT"));
        exceptionItem.setSwitchViewState(!set.contains("EXCEPTION"));
        predictItem.setSwitchViewState(!set.contains("SENDPREDICT"));
        courierPickupItem.setSwitchViewState(!set.contains("SENDING"));
        signOnBehalfItem.setSwitchViewState(!set.contains("SIGNBY"));
        signedItem.setSwitchViewState(!set.contains("SIGNED"));
        customsItem.setSwitchViewState(!set.contains("QGZ"));
        crossBorderItem.setSwitchViewState(!set.contains("FOREIGN"));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Records whether any switch differs from its starting state, then posts the switch event
        // on every teardown, whether or not anything changed.
        DataCacheManager.getInstance().setMessageSettingChanged(hasChanges());

        //EventBus发送消息开关变更事件
        EventBus.getDefault().post(new MessageSwitchEvent(true));

        //更新消息设置本地存储
        DataCacheManager.getInstance().saveDisabledTypes(disabledTypes);
        // The disabled set is saved locally before the push status report is sent.
        ExpressApi.reportPushStatus();
    }

}
