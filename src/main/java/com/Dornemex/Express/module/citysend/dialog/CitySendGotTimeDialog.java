/*
 * Bottom sheet that lets the user pick a pickup day and time slot for a same-city order.
 * initContent binds two wheel pickers and starts loadTimeData, which asks the server for today's
 * and tomorrow's windows and expands each window into a list of HH:mm slots. The slots fill
 * dayOptions and hourOptions in parallel, so index i of one matches index i of the other. Picker
 * listeners keep selectedDay and selectedTime current, and the done button hands them to the
 * callback before dismissing. Arguments must be set through newInstance, since initArguments reads
 * the keys it writes.
 */
package com.Dornemex.Express.module.citysend.dialog;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.service.ExpressApiService;
import com.Dornemex.Express.base.BaseNewDialog;
import com.Dornemex.Express.interfaces.ResultCallback2;
import com.Dornemex.Express.interfaces.SingleClickListener;
import com.Dornemex.Express.module.message.MessageParams;
import com.Dornemex.Express.pojo.CitySendGotTimeBean;
import com.eltara.utils.date.DateUtils;
import com.eltara.widgets.datepick.DatePickerView;
import com.eltara.widgets.datepick.DispatchDatePickView;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.utils.RxHttpManager;
import com.jalravex.httplib.utils.Transformer;

import com.eltara.util.screen.DensityUtils;
import com.eltara.util.number.NumberUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.eltara.text.StringUtils;

public class CitySendGotTimeDialog extends BaseNewDialog {
    private static final String TAG = "CitySendGotTimeDialog";

    /**
     * Receives day, time and todayStartTime when the user confirms. If it is never set, confirming
     * only closes the dialog.
     */
    private ResultCallback2<String[]> callback;
    private ProgressBar progressBar;

    private DispatchDatePickView dayPicker;
    private DispatchDatePickView hourPicker;
    private List<String> dayOptions;
    private List<List<String>> hourOptions;
    /**
     * Positions of the chosen day within dayOptions and of the chosen time within the matching
     * hourOptions entry.
     */
    private int[] selectedIndexes;
    /**
     * These start as the values passed in and then track the pickers. After loading, they are
     * replaced by the entries at the resolved indexes.
     */
    private String selectedDay;
    private String selectedTime;
    /**
     * Sent as orderType in the door-time request.
     */
    private String orderType;
    /**
     * Set only when the server returns a usable today window; otherwise the callback receives null
     * in its third slot.
     */
    private String todayStartTime;
    private String[] timeOptions;

    /**
     * Fades the view out and back while scaling it to 1.3x and back over 200 ms. Used to draw
     * attention to the hour wheel after the day changes.
     */
    private void playPulse(View target) {
        PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha", 1f, 0f, 1f);
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 1f, 1.3f, 1f);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 1f, 1.3f, 1f);
        ObjectAnimator anim = ObjectAnimator.ofPropertyValuesHolder(target, alpha, scaleX, scaleY);
        anim.setDuration(200);
        anim.start();
    }

    /**
     * Builds the slot labels for one day by stepping from dayStartTime to cutoffTime by
     * intervalMinutes, with both ends included. For example, 09:00 to 10:00 with "30" gives 09:00,
     * 09:30, 10:00. When allowImmediate is set and the clock has reached originStartTime, 立即取件 is
     * put first.
     */
    private List<String> buildTimeSlots(String originStartTime, String dayStartTime, String cutoffTime, String intervalMinutes, boolean allowImmediate) {
        List<String> slots = new ArrayList<>();
        long currentTime = DateUtils.parseTimeMillis(dayStartTime);
        long endTime = DateUtils.parseTimeMillis(cutoffTime);
        long originStart = DateUtils.parseTimeMillis(originStartTime);
        // 已到最早上门时间时，提供立即取件选项
        if (allowImmediate && StringUtils.isNotEmpty(originStartTime) && System.currentTimeMillis() >= originStart) {
            slots.add("立即取件");
        }
        // The interval arrives as a string of minutes and is converted here to milliseconds for
        // the loop.
        long interval = NumberUtils.parseNumber(intervalMinutes) * 60L * 1000L;
        while (currentTime <= endTime) {
            slots.add(DateUtils.formatTime(currentTime, "HH:mm"));
            currentTime += interval;
        }
        return slots;
    }

    /**
     * Maps the preset day and time to picker indexes, falling back to 0 for any value not found.
     * If either preset is null, both indexes stay 0. The time is looked up only in the slot list
     * of the found day.
     */
    private int[] findSelectedIndexes(List<String> dayList, List<List<String>> timeList) {
        int[] indexes = new int[2];
        String day = selectedDay;
        String time = selectedTime;
        if (day != null && time != null) {
            indexes[0] = dayList.indexOf(day);
            if (indexes[0] == -1) indexes[0] = 0;
            indexes[1] = timeList.get(indexes[0]).indexOf(time);
            if (indexes[1] == -1) indexes[1] = 0;
        }
        return indexes;
    }

    /**
     * 提供对外的实例
     *
     * @param selectedDay  默认选择的预约的日期，选择的是今天还是明天
     * @param selecteTime  默认选择的具体的时间点
     * @param orderType  订单的style
     */
    public static CitySendGotTimeDialog newInstance(String selectedDay, String selecteTime, String orderType) {

        // The keys data2, data3 and type are the ones initArguments reads back.
        Bundle args = new Bundle();
        args.putString("data2", selectedDay);
        args.putString("data3", selecteTime);
        args.putString("type", orderType);
        CitySendGotTimeDialog fragment = new CitySendGotTimeDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Requests the door-time windows for orderType, showing the progress bar until a response or
     * an error arrives. It must run after initContent has created the lists and found the views.
     */
    private void loadTimeData() {
        progressBar.setVisibility(View.VISIBLE);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("orderType", orderType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Signed parameters are built for queryCityDoorTime. The subscription is tagged with TAG
        // so that onDestroyView can cancel it.
        RxMartinHttp.createApi(ExpressApiService.class)
                .getDoorTime(MessageParams.buildSignedParams("queryCityDoorTime", jsonObject))
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver<BaseDataResult<CitySendGotTimeBean>>() {
                    @Override
                    protected void onSuccess(BaseDataResult<CitySendGotTimeBean> resp) {
                        progressBar.setVisibility(View.GONE);
                        // A missing body leaves both pickers empty.
                        if (resp == null || resp.getData() == null) return;

                        CitySendGotTimeBean time = resp.getData();
                        CitySendGotTimeBean.TimeBean today = time.getToday();
                        CitySendGotTimeBean.TimeBean tomorrow = time.getTomorrow();

                        // Today is offered only when start, cutoff and interval are all present.
                        // Only today can get the 立即取件 entry.
                        if (today != null && StringUtils.isNotEmpty(today.getStartTime())
                                && StringUtils.isNotEmpty(today.getCutOffTime())
                                && StringUtils.isNotEmpty(today.getIntervalTime())) {

                            dayOptions.add("今天");
                            todayStartTime = today.getStartTime();
                            hourOptions.add(buildTimeSlots(today.getOriginStartTime(),today.getStartTime(), today.getCutOffTime(), today.getIntervalTime(), true));
                        }

                        // Tomorrow follows the same rule without the immediate option, so if today
                        // is skipped, tomorrow becomes index 0.
                        if (tomorrow != null && StringUtils.isNotEmpty(tomorrow.getStartTime())
                                && StringUtils.isNotEmpty(tomorrow.getCutOffTime())
                                && StringUtils.isNotEmpty(tomorrow.getIntervalTime())) {

                            dayOptions.add("明天");
                            hourOptions.add(buildTimeSlots(tomorrow.getOriginStartTime(),tomorrow.getStartTime(), tomorrow.getCutOffTime(), tomorrow.getIntervalTime(), false));
                        }

                        // With no usable window the pickers are never filled, and confirming shows
                        // the please-select toast.
                        if (dayOptions.isEmpty()) return;
                        // Resolves the preset against what the server allowed. selectedDay and
                        // selectedTime are then overwritten with the actual entries so they match
                        // the wheels; a day with no slots leaves selectedTime null.
                        selectedIndexes = findSelectedIndexes(dayOptions, hourOptions);
                        selectedDay = dayOptions.get(selectedIndexes[0]);
                        List<String> firstHours = hourOptions.get(selectedIndexes[0]);
                        selectedTime = firstHours.isEmpty() ? null : firstHours.get(selectedIndexes[1]);

                        // Looping is turned off on both wheels, and the hour wheel shows only the
                        // slots of the selected day.
                        dayPicker.setData(dayOptions);
                        dayPicker.setIsLoop(false);
                        dayPicker.setSelected(selectedIndexes[0]);

                        hourPicker.setData(hourOptions.get(selectedIndexes[0]));
                        hourPicker.setIsLoop(false);
                        hourPicker.setSelected(selectedIndexes[1]);
                    }

                    @Override
                    protected String setTag() {
                        return TAG;
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        // On failure only the progress bar is hidden; the pickers stay empty.
                        progressBar.setVisibility(View.GONE);
                    }
                });
    }

    public void setCallback(ResultCallback2<String[]> callback) {
        this.callback = callback;
    }

    @Override
    protected ConstraintLayout.LayoutParams getContainerParams() {
        ConstraintLayout.LayoutParams params = super.getContainerParams();
        // Fixed height of 330 dp. The width uses the full ratio and the sheet sits at the bottom.
        params.height = DensityUtils.dp2px(330);
        return params;
    }

    @Override
    protected float getWidthRatio() {
        return 1f;
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected View createContent(ViewGroup container) {
        // Attaches the inflated layout to the container directly.
        return LayoutInflater.from(activity).inflate(R.layout.dialog_citysend_gottime, container, true);
    }

    @Override
    protected void initArguments(@NonNull Bundle args) {
        // Reads the three values stored by newInstance.
        selectedDay = getArguments().getString("data2");
        selectedTime = getArguments().getString("data3");
        orderType = getArguments().getString("type");
    }

    @Override
    protected void initContent(View v) {
        // The lists are created here, before loadTimeData appends to them.
        dayOptions = new ArrayList<>();
        hourOptions = new ArrayList<>();
        progressBar = v.findViewById(R.id.pb);
        dayPicker = v.findViewById(R.id.day_pv);
        hourPicker = v.findViewById(R.id.hour_pv);

        dayPicker.setSelectedTextColor(R.color.black_333);
        dayPicker.setUnSelectedTextColor(R.color.grey_878787);

        hourPicker.setSelectedTextColor(R.color.black_333);
        hourPicker.setUnSelectedTextColor(R.color.grey_878787);

        hourPicker.setMaxPaintTextSize(DensityUtils.dp2px(16));
        dayPicker.setMaxPaintTextSize(DensityUtils.dp2px(16));

        // Changing the day swaps the hour wheel to that day's slots and pulses the wheel. It also
        // resets the time to the first slot, or to null if the day has none.
        dayPicker.setOnSelectListener(new DatePickerView.OnSelectListener() {
            @Override
            public void onSelect(String day) {
                selectedDay = day;
                int index = dayOptions.indexOf(day);
                List<String> hours = hourOptions.get(index);
                hourPicker.setData(hours);
                selectedTime = hours.isEmpty() ? null : hours.get(0);
                hourPicker.setSelected(0);
                playPulse(hourPicker);
            }
        });

        // Records the chosen slot label, which may be 立即取件.
        hourPicker.setOnSelectListener(new DatePickerView.OnSelectListener() {
            @Override
            public void onSelect(String time) {
                int odx = dayOptions.indexOf(selectedDay);
                List<String> times = hourOptions.get(odx);
                selectedTime = time;
            }
        });

        v.findViewById(R.id.tv_comment_done).setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // A selection is required, and 立即取件 counts as one.
                if (StringUtils.isEmpty(selectedTime)) {
                    ToastUtil.show("请选择预约上门时间");
                    return;
                } else {
                    if (callback != null) {
                        // The array order is day label, slot label, then today's start time from
                        // the server.
                        callback.callBack(new String[]{selectedDay, selectedTime,todayStartTime});
                    }
                }
                // Reached only after a selection is made; the empty case returns above and keeps
                // the dialog open.
                CitySendGotTimeDialog.this.dismissAllowingStateLoss();
            }
        });
        loadTimeData();
    }

    @Override
    public void onDestroyView() {
        // Cancels the pending door-time request by its tag before the views are torn down, so a
        // late response is not delivered to this dialog.
        RxHttpManager.getInstance().cancel(TAG);
        super.onDestroyView();
    }
}
