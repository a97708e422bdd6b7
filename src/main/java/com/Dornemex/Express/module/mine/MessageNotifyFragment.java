/*
 * Edits push notification settings: a 7-to-22 time window switch, an auto-subscribe master switch,
 * and eight per-type switches. Type switches work inversely on notifyTypes, the set of cancelled
 * types: turning one on removes its code, and turning it off adds the code. Initial state is read
 * from PushSettings when the view is created. The time switch reports to the server at once and
 * the master switch saves at once, while the type set is saved only in onDestroyView. Every switch
 * toggles an index in selectedIndexes, so on teardown the fragment can record whether any setting
 * ended up different from where it started.
 */
package com.Dornemex.Express.module.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.ExpressApi;
import com.Dornemex.Express.base.BaseFragment;
import com.Dornemex.Express.model.ReminderFlagBean;
import com.Dornemex.Express.module.datacache.AppDataCache;
import com.Dornemex.Express.module.datacache.PushSettings;
import com.eltara.widgets.custom.FragmentSettingItem;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * 消息通知设置
 */
public class MessageNotifyFragment extends BaseFragment {

    /**
     * The first two items are global switches; the other eight each map to one type code used in
     * notifyTypes.
     */
    private FragmentSettingItem atSevenTwentyTwoItem, autoSubscribeItem, shippedItem,
            exceptionItem, predictItem, sendingItem, signByItem, signedItem, customsItem, crossBorderItem;

    private LinearLayout subscribeTypeLayout;

    /**
     * Holds the codes of cancelled types: a code in the set means that type's switch is off. It
     * must be loaded in initSwitchListeners before any add or remove runs.
     */
    private Set<String> notifyTypes;

    // 被改动过的设置项索引 例如  index为0 代表7 - 22点推送开关，index为1 代表自动订阅开关
    List<String> selectedIndexes = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_new_message_notify, container, false);

        // Uses the base class's activity field, so the fragment must be attached.
        setupTitleBar(view, activity.getString(R.string.new_message_notify));

        atSevenTwentyTwoItem = (FragmentSettingItem) view.findViewById(R.id.fsetting_message_notify_at_7_22);

        autoSubscribeItem = (FragmentSettingItem) view.findViewById(R.id.fsetting_message_auto_subscribe);

        shippedItem = (FragmentSettingItem) view.findViewById(R.id.fsetting_message_notify_fahuo);

        exceptionItem = (FragmentSettingItem) view.findViewById(R.id.fsetting_message_notify_yinan);

        predictItem = (FragmentSettingItem) view.findViewById(R.id.fsetting_message_paijian_predict);

        sendingItem = (FragmentSettingItem) view.findViewById(R.id.fsetting_message_paijian);

        signByItem = (FragmentSettingItem) view.findViewById(R.id.fsetting_message_daiqian);

        signedItem = (FragmentSettingItem) view.findViewById(R.id.fsetting_message_qianshou);

        customsItem = (FragmentSettingItem) view.findViewById(R.id.fsetting_message_qingguan);

        crossBorderItem = (FragmentSettingItem) view.findViewById(R.id.fsetting_message_kuajing);

        subscribeTypeLayout = (LinearLayout) view.findViewById(R.id.layout_subscribe_whole_type);

        // Unlike the type switches, this one reports to the server at once through
        // ExpressApi.setPushTimeLimit.
        atSevenTwentyTwoItem.setSwitchViewState(PushSettings.getInstance().isPushAt722());
        atSevenTwentyTwoItem.setSwitchViewListener(new FragmentSettingItem.OnSwitchListener() {
            @Override
            public void onSwitchOn(View view) {
                // The right-hand text shows which window applies: limited to 7–22 when on, all day
                // when off.
                atSevenTwentyTwoItem.setSwitchViewState(true);
                atSevenTwentyTwoItem.setRightText(activity.getString(R.string.message_notify_with_at_7_22));
                toggleSelectedIndex(0);
                ExpressApi.setPushTimeLimit(true);
            }

            @Override
            public void onSwitchOff(View view) {
                atSevenTwentyTwoItem.setSwitchViewState(false);
                atSevenTwentyTwoItem.setRightText(activity.getString(R.string.message_notify_with_all_day));
                toggleSelectedIndex(0);
                ExpressApi.setPushTimeLimit(false);
            }
        });

        // Must run after every findViewById above, because it uses all the switch and layout
        // fields.
        initSwitchListeners();

        return wrapContentView(view);
    }

    private void initSwitchListeners() {
        // Saved states are applied before any listener is attached.
        boolean subscribeAllPush = PushSettings.getInstance().isSubscribeAllPush();
        autoSubscribeItem.setSwitchViewState(subscribeAllPush);

        notifyTypes = PushSettings.getInstance().getCancelSubscribeTypes();

        updateSwitchStates(subscribeAllPush, notifyTypes);

        autoSubscribeItem.setSwitchViewListener(new FragmentSettingItem.OnSwitchListener() {
            @Override
            public void onSwitchOn(View view) {
                autoSubscribeItem.setSwitchViewState(true);
                // Saved at once, unlike the type switches, and it also shows or hides the block of
                // type switches.
                PushSettings.getInstance().setSubscribeAllPush(true);
                subscribeTypeLayout.setVisibility(View.VISIBLE);
                toggleSelectedIndex(1);
            }

            @Override
            public void onSwitchOff(View view) {
                autoSubscribeItem.setSwitchViewState(false);
                PushSettings.getInstance().setSubscribeAllPush(false);
                subscribeTypeLayout.setVisibility(View.GONE);
                toggleSelectedIndex(1);
            }
        });

        // 发货
        shippedItem.setSwitchViewListener(new FragmentSettingItem.OnSwitchListener() {
            @Override
            public void onSwitchOn(View view) {
                // Each type switch follows the same pattern with its own code and index (2 to 9):
                // on removes the code from the cancelled set, off adds it. The code here must
                // match the one checked in updateSwitchStates.
                shippedItem.setSwitchViewState(true);
                removeNotifyType("GOT");
                toggleSelectedIndex(2);
            }

            @Override
            public void onSwitchOff(View view) {
                shippedItem.setSwitchViewState(false);
                addNotifyType("GOT");
                toggleSelectedIndex(2);
            }
        });

        // 异常
        exceptionItem.setSwitchViewListener(new FragmentSettingItem.OnSwitchListener() {
            @Override
            public void onSwitchOn(View view) {
                exceptionItem.setSwitchViewState(true);
                removeNotifyType("EXCEPTION");
                toggleSelectedIndex(3);
            }

            @Override
            public void onSwitchOff(View view) {
                exceptionItem.setSwitchViewState(false);
                addNotifyType("EXCEPTION");
                toggleSelectedIndex(3);
            }
        });

        // 派件预测
        predictItem.setSwitchViewListener(new FragmentSettingItem.OnSwitchListener() {
            @Override
            public void onSwitchOn(View view) {
                predictItem.setSwitchViewState(true);
                removeNotifyType("SENDPREDICT");
                toggleSelectedIndex(4);
            }

            @Override
            public void onSwitchOff(View view) {
                predictItem.setSwitchViewState(false);
                addNotifyType("SENDPREDICT");
                toggleSelectedIndex(4);
            }
        });

        // 派件
        sendingItem.setSwitchViewListener(new FragmentSettingItem.OnSwitchListener() {
            @Override
            public void onSwitchOn(View view) {
                sendingItem.setSwitchViewState(true);
                removeNotifyType("SENDING");
                toggleSelectedIndex(5);
            }

            @Override
            public void onSwitchOff(View view) {
                sendingItem.setSwitchViewState(false);
                addNotifyType("SENDING");
                toggleSelectedIndex(5);
            }
        });

        // 代签收
        signByItem.setSwitchViewListener(new FragmentSettingItem.OnSwitchListener() {
            @Override
            public void onSwitchOn(View view) {
                signByItem.setSwitchViewState(true);
                removeNotifyType("SIGNBY");
                toggleSelectedIndex(6);
            }

            @Override
            public void onSwitchOff(View view) {
                signByItem.setSwitchViewState(false);
                addNotifyType("SIGNBY");
                toggleSelectedIndex(6);
            }
        });

        // 已签收
        signedItem.setSwitchViewListener(new FragmentSettingItem.OnSwitchListener() {
            @Override
            public void onSwitchOn(View view) {
                signedItem.setSwitchViewState(true);
                removeNotifyType("SIGNED");
                toggleSelectedIndex(7);
            }

            @Override
            public void onSwitchOff(View view) {
                signedItem.setSwitchViewState(false);
                addNotifyType("SIGNED");
                toggleSelectedIndex(7);
            }
        });

        // 清关
        customsItem.setSwitchViewListener(new FragmentSettingItem.OnSwitchListener() {
            @Override
            public void onSwitchOn(View view) {
                customsItem.setSwitchViewState(true);
                removeNotifyType("QGZ");
                toggleSelectedIndex(8);
            }

            @Override
            public void onSwitchOff(View view) {
                customsItem.setSwitchViewState(false);
                addNotifyType("QGZ");
                toggleSelectedIndex(8);
            }
        });

        // 跨境
        crossBorderItem.setSwitchViewListener(new FragmentSettingItem.OnSwitchListener() {
            @Override
            public void onSwitchOn(View view) {
                crossBorderItem.setSwitchViewState(true);
                removeNotifyType("FOREIGN");
                toggleSelectedIndex(9);
            }

            @Override
            public void onSwitchOff(View view) {
                crossBorderItem.setSwitchViewState(false);
                addNotifyType("FOREIGN");
                toggleSelectedIndex(9);
            }
        });
    }

    /**
     * Does nothing when the code is absent.
     */
    private void removeNotifyType(String notifyType) {
        if (notifyTypes.contains(notifyType)) {
            notifyTypes.remove(notifyType);
        }
    }

    private void addNotifyType(String notifyType) {
        // A code already in the set is not added twice, so the size check below counts distinct
        // codes.
        if (!notifyTypes.contains(notifyType)) {
            notifyTypes.add(notifyType);
        }

        // notifyTypes的长度如果是8的话，要将自动订阅关闭
        if (notifyTypes.size() == 8) {
            // Unlike the master switch's own listener, this path does not toggle index 1, so the
            // change it makes is not counted in selectedIndexes. It runs on every add that leaves
            // the set at exactly 8 entries, for example when all eight codes handled here are
            // cancelled.
            autoSubscribeItem.setSwitchViewState(false);
            PushSettings.getInstance().setSubscribeAllPush(false);
            subscribeTypeLayout.setVisibility(View.GONE);
        }
    }

    private void updateSwitchStates(boolean subscribeAllPush, Set<String> notifyTypes) {
        // The block of type switches is visible only while the auto-subscribe master switch is on.
        if (subscribeAllPush) {
            subscribeTypeLayout.setVisibility(View.VISIBLE);
        } else {
            subscribeTypeLayout.setVisibility(View.GONE);
        }

        // Each switch is on unless its code is in the cancelled set; for {"GOT","QGZ"} the shipped
        // and customs switches start off and the other six start on.
        shippedItem.setSwitchViewState(!notifyTypes.contains("GOT"));
        exceptionItem.setSwitchViewState(!notifyTypes.contains("EXCEPTION"));
        predictItem.setSwitchViewState(!notifyTypes.contains("SENDPREDICT"));
        sendingItem.setSwitchViewState(!notifyTypes.contains("SENDING"));
        signByItem.setSwitchViewState(!notifyTypes.contains("SIGNBY"));
        signedItem.setSwitchViewState(!notifyTypes.contains("SIGNED"));
        customsItem.setSwitchViewState(!notifyTypes.contains("QGZ"));
        crossBorderItem.setSwitchViewState(!notifyTypes.contains("FOREIGN"));
    }

    /**
     * An index stays in the list only after an odd number of flips: turning shipped off and back
     * on adds "2" and then removes it, leaving the list empty. Storing strings makes remove match
     * by equals; with Integer values, remove(int) would remove by position instead.
     */
    private void toggleSelectedIndex(int index) {
        if (selectedIndexes.contains(String.valueOf(index))) {
            selectedIndexes.remove(String.valueOf(index));
        } else {
            selectedIndexes.add(String.valueOf(index));
        }
    }

    private boolean hasSelectedTypes() {
        // True when at least one setting ends up different from where it started.
        return selectedIndexes.size() > 0;
    }

    @Override
    public void onDestroyView() {
        // Runs on every view teardown, whether or not anything changed.
        super.onDestroyView();

        // Stores whether any switch ended up changed, then posts a ReminderFlagBean so listeners
        // can refresh.
        AppDataCache.getInstance().setPushOperationSet(hasSelectedTypes());
        // 发送更新消息
        EventBus.getDefault().post(new ReminderFlagBean(true));
        //缓存
        PushSettings.getInstance().setCancelSubscribeTypes(notifyTypes);
        // The cancelled set is saved before the push status is reported.
        ExpressApi.reportPushStatus();
    }
}
