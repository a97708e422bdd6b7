/*
 * Shows a bottom-anchored, 400dp-tall dialog with two linked wheel pickers, one for the pickup day
 * and one for the time slot, and returns the chosen pair through a callback. newInstance packs the
 * time range, the preselected day and slot, and the request JSON into arguments, and
 * parseArguments reads them back. initContent wires the pickers and then calls loadData, which
 * fetches slots through DoorTimeLoader and fills dayLabels and hourOptionsByDay as parallel lists.
 * The pick listeners, updateTipsView and the confirm button all read and write the shared
 * selectedDay and selectedHour, so the lists must be filled before any pick event looks up an
 * index.
 */
package com.Dornemex.Express.module.dispatch.dialog;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.ContainerDialogFragment;
import com.Dornemex.Express.callback.Callback;
import com.Dornemex.Express.callback.DebouncedClickListener;
import com.Dornemex.Express.module.dispatch.model.DispatchOrderForm;
import com.Dornemex.Express.module.dispatch.model.DoorTimeLoader;
import com.Dornemex.Express.pojo.market.DispatchGotTimeBean;
import com.eltara.dateformat.DateTimeUtils;
import com.eltara.text.StringUtils;
import com.eltara.util.AppContext;
import com.eltara.util.screen.DensityUtils;
import com.eltara.widgets.toast.ToastUtil;
import com.eltara.widgets.datepick.DatePickerView;
import com.eltara.widgets.datepick.DispatchDatePickView;
import com.jalravex.httplib.utils.RxHttpManager;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * 功能：预约上门时间选择弹框
 */
public class DispatchGotTimeDialog extends ContainerDialogFragment {

    /**
     * Tag used both to register the slot request and to cancel it in onDestroyView.
     */
    private static final String TAG = "DispatchGotTimeDialog";
    /**
     * Starts as the caller's preselected day label and is replaced by the matching loaded label
     * once data arrives.
     */
    private String selectedDay;
    /**
     * Wheel text of the chosen slot, including any appended description, so the marker checks
     * elsewhere work on this full string.
     */
    private String selectedHour;
    private String[] dayOptions;
    /**
     * Server tips from the response, shown in place of the default hint only for a slot that
     * carries the 夜间取件费 marker.
     */
    private String tips;
    private TextView tipsView;
    private String timeRange;//时间范围

    /**
     * Request body for the slot query; it stays null if the JSON argument fails to parse.
     */
    JSONObject requestJson = null;

    /**
     * Labels of the days that have slots, in display order; entry i pairs with entry i of
     * hourOptionsByDay.
     */
    private List<String> dayLabels;
    private List<List<String>> hourOptionsByDay;
    private int[] selectedIndexes;
    private DispatchDatePickView dayPicker;
    private DispatchDatePickView hourPicker;

    /**
     * Receives {day, slot} on confirm; it is optional, and confirm still dismisses the dialog when
     * it is unset.
     */
    private Callback<String[]> callback;
    public void setCallback(Callback<String[]> callback){
        this.callback = callback;
    }

    /**
     * Every value is stored as a string, and json must be non-null because toString is called on
     * it here.
     */
    public static DispatchGotTimeDialog newInstance(String data,String data2,String data3,JSONObject json){
        Bundle bundle = new Bundle();
        bundle.putString("data",data);
        bundle.putString("data2",data2);
        bundle.putString("data3",data3);
        bundle.putString("json",json.toString());
        DispatchGotTimeDialog fragment = new DispatchGotTimeDialog();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected float getWidthRatio() {
        return 1.0f;
    }

    @Override
    protected void parseArguments(Bundle arguments) {
        timeRange = getArguments().getString("data");
        selectedDay = getArguments().getString("data2");
        selectedHour = getArguments().getString("data3");
        String jsonStr = getArguments().getString("json");
        // A malformed JSON string is only logged, and the load request then goes out with a null
        // body.
        try {
            requestJson = new JSONObject(jsonStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected View createContentView(ViewGroup container) {
        // With attachToRoot set to true, the layout is added to container and the returned view is
        // container itself.
        return LayoutInflater.from(activity).inflate(R.layout.dialog_dispatch_gottime,container,true);
    }

    @Override
    protected ConstraintLayout.LayoutParams getContainerParams() {
        ConstraintLayout.LayoutParams params = super.getContainerParams();
        // Keeps the base class's params but fixes the height at 400dp.
        params.height = DensityUtils.dpToPx(400);
        return params;
    }

    @Override
    protected void initContent(View view) {
        dayLabels = new ArrayList<>();
        hourOptionsByDay = new ArrayList<>();
        tipsView = view.findViewById(R.id.tv_dialog_tips);
        dayPicker = view.findViewById(R.id.day_pv);
        hourPicker = view.findViewById(R.id.hour_pv);

        dayPicker.setSelectedTextColor(R.color.black_333);
        dayPicker.setUnSelectedTextColor(R.color.grey_878787);
        hourPicker.setSelectedTextColor(R.color.black_333);
        hourPicker.setUnSelectedTextColor(R.color.grey_878787);

        hourPicker.setMaxPaintTextSize(DensityUtils.dpToPx(16));
        dayPicker.setMaxPaintTextSize(DensityUtils.dpToPx(16));

        // Changing the day swaps the slot wheel to that day's list and resets it to the first
        // entry, so selectedHour never holds a slot from another day.
        dayPicker.setOnSelectListener(new DatePickerView.OnSelectListener() {
            @Override
            public void onSelect(String text) {
                selectedDay = text;
                List<String> hours = hourOptionsByDay.get(dayLabels.indexOf(text));
                hourPicker.setData(hours);
                selectedHour = hours.get(0);
                hourPicker.setSelected(0);
                playPulseAnimation(hourPicker);
                updateTipsView();
            }
        });
        hourPicker.setOnSelectListener(new DatePickerView.OnSelectListener() {
            @Override
            public void onSelect(String text) {
                // Finds the slot list through selectedDay, which the day listener keeps in step
                // with the day wheel.
                List<String> hours = hourOptionsByDay.get(dayLabels.indexOf(selectedDay));
                selectedHour = text;
                // A slot marked 约满 cannot stay selected: the wheel jumps to index size-2 whichever
                // entry was picked, for example index 3 in a five-entry list. A one-entry list
                // keeps the marked value, which the confirm check then rejects.
                if(selectedHour.contains("约满")){
                    if(hours.size()>1){
                        int pos = hours.size()-2;
                        selectedHour =  hours.get(pos);
                        hourPicker.setSelected(pos);
                        playPulseAnimation(hourPicker);
                    }
                }
                updateTipsView();
            }
        });
        view.findViewById(R.id.tv_comment_done).setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                // Rejects an empty slot, including the blank placeholder added by buildItemLabels,
                // and any 约满 slot, and leaves the dialog open.
                if (StringUtils.isNullOrEmpty(selectedHour) || selectedHour.contains("约满")){
                    ToastUtil.showMessage("请选择预约上门时间");
                    return;
                }
                if (callback != null) {
                    callback.callBack(new String[]{selectedDay, selectedHour});
                }
                // The state-loss variant dismisses without throwing if the host has already saved
                // its state.
                dismissAllowingStateLoss();
            }
        });

        loadData();
    }

    @Override
    public void onDestroyView() {
        // Cancels requests registered under TAG before the view is torn down.
        RxHttpManager.getInstance().cancel(TAG);
        super.onDestroyView();
    }

    private void updateTipsView() {
        // Default hint text, replaced only when the slot has the night-fee marker and tips is
        // non-empty.
        String tipsStr = "请至少提前半小时预约上门时间，若是紧急件请于快递员沟通，实际上门时间以协商后的为准";
        if (StringUtils.isNotEmpty(selectedHour)
                && selectedHour.contains("夜间取件费")
                && StringUtils.isNotEmpty(tips)) {
            tipsStr = tips;
        }
        // The colour depends only on the marker, so a night-fee slot turns the hint orange even
        // when the default text is kept; selectedHour must be non-null here.
        tipsView.setTextColor(AppContext.getColor(
                selectedHour.contains("夜间取件费")
                        ? R.color.orange_ff7f02 : R.color.grey_878787));
        tipsView.setText(tipsStr);
    }

    private void playPulseAnimation(View view) {
        // Fades out and back in while scaling to 130% and back over 200ms, to show that the slot
        // wheel changed by itself.
        PropertyValuesHolder p1 = PropertyValuesHolder.ofFloat("alpha",1.0f,0.0f,1.0f);
        PropertyValuesHolder p2 = PropertyValuesHolder.ofFloat("scaleX",1.0f,1.3f,1.0f);
        PropertyValuesHolder p3 = PropertyValuesHolder.ofFloat("scaleY",1.0f,1.3f,1.0f);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view,p1,p2,p3);
        animator.setDuration(200);
        animator.start();
    }

    /**
     * Maps the preselected day and slot to wheel positions and falls back to 0 for either one that
     * is not found. For example, day 明天 in [今天, 明天] gives 1, and a slot missing from that day's
     * list gives 0. If either value is null the result is {0,0}.
     */
    private int[] findSelectedIndexes(List<String> days, List<List<String>> hours) {
        int[] indexes = new int[2];
        if (selectedDay == null || selectedHour == null) {
            return indexes;
        }
        indexes[0] = days.indexOf(selectedDay);
        if (indexes[0] == -1) {
            indexes[0] = 0;
        }
        indexes[1] = hours.get(indexes[0]).indexOf(selectedHour);
        if (indexes[1] == -1) {
            indexes[1] = 0;
        }
        return indexes;
    }

    private String[][] buildTimeOptions() {
        if (StringUtils.isNullOrEmpty(timeRange)) {
            timeRange = "08:00-19:00";
        }
        String startTime = DispatchOrderForm.splitStartTime(timeRange);
        String endTime = DispatchOrderForm.splitEndTime(timeRange);
        if (StringUtils.isNullOrEmpty(startTime)) {
            startTime = "08:00";
        }
        if (StringUtils.isNullOrEmpty(endTime)) {
            endTime = "19:00";
        }
        //默认值
        String[] hours = {
                "上午(" + startTime + "-12:00" + ")",
                "下午(" + "12:00-17:00" + ")",
                "傍晚(" + "17:00-" + endTime + ")",
        };
        try {
            DateTimeUtils.parseTimeOfDay(startTime);
            long endValue = DateTimeUtils.parseTimeOfDay(endTime);

            long val1 = DateTimeUtils.parseTimeOfDay("11:00");
            DateTimeUtils.parseTimeOfDay("12:00");
            long val3 = DateTimeUtils.parseTimeOfDay("16:00");
            DateTimeUtils.parseTimeOfDay("18:00");

            // 最晚可预约时间：结束时间前一小时
            long now = endValue - (60 * 60);
            long current = DateTimeUtils.currentTimeOfDay();
            if (current > (endValue-(60 * 60))) {
                dayOptions = new String[]{"明天","后天"};
            }else {
                dayOptions = new String[]{"今天","明天","后天"};
            }

            if (current > (endValue-(60 * 60))){
                return new String[][]{hours,hours};
            }else if (now<=0){
                return new String[][]{hours,hours};
            }else if (current>=val3) {
                String[] todayData = {
                        "傍晚（17:00-" + endTime + ")",
                };
                return new String[][]{todayData,hours,hours};
            }else if (current>=val1){
                String[] todayData = {
                        "下午(" + "12:00-17:00" + ")",
                        "傍晚（17:00-" + endTime + ")",
                };
                return new String[][]{todayData,hours,hours};
            }else{
                return new String[][]{hours,hours,hours};
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return new String[][]{hours,hours,hours};
    }

    private void loadData() {
        // The response arrives through an untyped Callback and is cast to DispatchGotTimeBean; the
        // TAG lets onDestroyView cancel the request.
        DoorTimeLoader.loadDoorTimeList(TAG, requestJson, new Callback() {
            @Override
            public void callBack(Object data) {
                onResult((DispatchGotTimeBean) data);
            }

            void onResult(DispatchGotTimeBean gotTimeBean) {
                if (gotTimeBean == null) {
                    return;
                }
                List<DispatchGotTimeBean.ItemBean> todayList = gotTimeBean.getToday();
                List<DispatchGotTimeBean.ItemBean> tomrrowList = gotTimeBean.getTomorrow();
                List<DispatchGotTimeBean.ItemBean> afterList = gotTimeBean.getAftertomorrow();
                // When all three lists are null, nothing is filled and both pickers stay empty.
                if (todayList == null && tomrrowList == null && afterList == null) {
                    return;
                }
                tips = gotTimeBean.getTips();

                // Only days with at least one slot get a label, so an index does not map to a
                // fixed day; with an empty today list, 明天 becomes index 0.
                if (todayList != null && todayList.size() > 0) {
                    dayLabels.add("今天");
                    hourOptionsByDay.add(buildItemLabels(todayList));
                }
                if (tomrrowList != null && tomrrowList.size() > 0) {
                    dayLabels.add("明天");
                    hourOptionsByDay.add(buildItemLabels(tomrrowList));
                }
                if (afterList != null && afterList.size() > 0) {
                    dayLabels.add("后天");
                    hourOptionsByDay.add(buildItemLabels(afterList));
                }
                if (dayLabels.isEmpty()) {
                    return;
                }
                // Keeps the caller's preselection if it still exists in the fresh data, otherwise
                // uses the first day and its first slot.
                selectedIndexes = findSelectedIndexes(dayLabels, hourOptionsByDay);

                selectedDay = dayLabels.get(selectedIndexes[0]);
                selectedHour = hourOptionsByDay.get(selectedIndexes[0]).get(selectedIndexes[1]);
                updateTipsView();
                // Data is set before setSelected so that the indexes point into the new lists, and
                // looping is turned off so the wheels stop at their ends.
                dayPicker.setData(dayLabels);
                dayPicker.setIsLoop(false);
                dayPicker.setSelected(selectedIndexes[0]);
                hourPicker.setData(hourOptionsByDay.get(selectedIndexes[0]));
                hourPicker.setIsLoop(false);
                hourPicker.setSelected(selectedIndexes[1]);
            }
        });
    }

    /**
     * Turns each item into wheel text, appending the description after four tabs when the item
     * name is "2". A night-fee description also tells hourPicker to colour the text after that
     * separator orange, and this setting persists on the picker. If the first item is 约满, a blank
     * entry is inserted ahead of it so the wheel does not open on a fully booked slot. Because it
     * touches hourPicker, it needs initContent to have run.
     */
    private List<String> buildItemLabels(List<DispatchGotTimeBean.ItemBean> beans) {
        List<String> labels = new ArrayList<>();
        for (DispatchGotTimeBean.ItemBean bean : beans) {
            String text = bean.getItemValue();//时间文案
            if ("2".equals(bean.getItemName()) && StringUtils.isNotEmpty(bean.getDescr())) {
                text += "\t\t\t\t" + bean.getDescr();
                if (bean.getDescr().contains("夜间取件费")){
                    hourPicker.setSplitText("\t\t\t\t");
                    hourPicker.setSpecialTextColor(R.color.orange_ff7f02);
                }
                if (bean.getDescr().contains("约满") && labels.size() <= 0) {
                    labels.add("");
                }
            }
            labels.add(text);
        }
        return labels;
    }
}
