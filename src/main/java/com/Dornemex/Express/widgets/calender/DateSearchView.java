/*
 * Renders a date range picker with five tabs (all, today, yesterday, last seven days, custom) and
 * a vertical list of months, where each month is a nested seven-column grid of day cells. initData
 * builds the months from about 180 days before the captured current day up to the current month.
 * It pads each month with blank cells so day 1 lands in its weekday column, restores any earlier
 * selection and scrolls to the last month. Taps on day cells move through start, end and restart
 * states, held in four index fields that address the months list and each month's day list;
 * markRange flags the days in between so the child adapter paints them. OK turns the active tab,
 * or the custom indices, into start and end strings for DateSelectCallback and hides the view. The
 * owner must call initData after construction, because the constructor only inflates the layout
 * and wires listeners over an empty month list.
 */
package com.Dornemex.Express.widgets.calender;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.databinding.PopupwindowHotelDateBinding;
import com.Dornemex.Express.interfaces.SingleClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener;
import com.eltara.widgets.toast.ToastUtil;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import com.eltara.utils.log.LogUtils;
import com.eltara.text.StringUtils;

/**
 * 日期范围搜索控件的实现
 */
public class DateSearchView extends LinearLayoutCompat {
    //点击选中的日期的起始和结束的数组坐标下标

    private int startGroup = -1;
    /**
     * Together with startGroup, the group fields index the months list and the day fields index
     * that month's day list, blank leading cells included; -1 means unset. The day-cell tap
     * handler branches on these -1 checks, and OK refuses CUSTOM while either pair is -1. The
     * indices survive initData's rebuild and restoreSelection applies them again.
     */
    private int endGroup =-1;
    private int startDay =  -1;
    private int endDay =  -1;

    //今天在月份中的下标
    private int todayIndex =  -1;


    private PopupwindowHotelDateBinding binding;
    /**
     * Outer adapter with one row per month. Inside the day-cell tap callback it must be reached as
     * DateSearchView.this.adapter, because that callback's own adapter parameter is the child day
     * grid.
     */
    private DateAdapter adapter;
    /**
     * Created once in initListeners and passed to DateAdapter. initData clears and refills this
     * same list object rather than assigning a new one, so the reference the adapter was built
     * with stays the one being shown.
     */
    private List<MonthData> months;

    /**
     * Receives OK and Cancel results. While it is null, OK returns silently after its tab check,
     * and Cancel only hides the view.
     */
    private DateSelectCallback callback = null;
    /**
     * Formatted once, as zero-padded yyyy-MM-dd, when the view is constructed. initData parses it
     * as the range anchor and the first and last month builders compare against it to find
     * todayIndex, so a view kept alive past midnight still treats the construction day as today.
     * The preset OK cases read the clock again instead.
     */
    String today = new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime());
    /**
     * Parsed from today in initData; buildLastMonth resets the shared calendar to it, so the final
     * month built is the current one.
     */
    Date startDate;


    public DateSearchView(@NonNull Context context) {
        this(context, null);
    }

    public DateSearchView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Only inflates the layout and wires listeners; months stays empty until the owner calls
     * initData.
     */
    public DateSearchView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * The active tab, All by default. Tab taps and resetTimeType overwrite it, and OK switches on
     * it; resetTimeType ignores a null argument, so the null check in OK only matters if something
     * else stores null here.
     */
    @Nullable
    DateRangeType timeType = DateRangeType.All;


    /**
     * 选中默认区间（今天+明天）
     */
    @SuppressLint("SimpleDateFormat")
    private void selectDefaultRange() {
        // Without a recorded todayIndex there is no cell to anchor on, so nothing is selected.
        if (todayIndex == -1) {
            return;
        }

        try {
            // Reads the cell at todayIndex in the first month of the list. Its stored date is
            // unpadded (yyyy-3-5), so formatDate turns it into yyyy-03-05 before parsing with the
            // padded pattern.
            String today = months.get(0).getDays().get(todayIndex).getDate();
            SimpleDateFormat sim = new SimpleDateFormat("yyyy-MM-dd");
            Date date = null;

            date = sim.parse(formatDate(today));


            if (date == null) {
                return;
            }

            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            // Calendar rolls month and year on overflow, so adding one day to the 31st of a 31-day
            // month gives the 1st of the next month, which the year and month comparison below
            // then reports as a different month.
            calendar.add(Calendar.DATE, 1);
            //判断明天是否还在这个月
            boolean isSameMonth = false;
            String dateStr = months.get(0).getDays().get(todayIndex).getDate();

            int year = Integer.parseInt(dateStr.split("-")[0]);
            int month = Integer.parseInt(dateStr.split("-")[1]);
            if (year == calendar.get(Calendar.YEAR)
                    && month == (calendar.get(Calendar.MONTH) + 1)) {
                isSameMonth = true;//如果在同一个月
            }
            // The end moves to the next cell only when tomorrow is in the same month and a cell
            // exists after today; both ends then sit in group 0.
            if (isSameMonth && todayIndex < months.get(0).getDays().size() - 1) {
                startGroup = 0;
                startDay = todayIndex;
                endGroup = 0;
                endDay = todayIndex + 1;


                applySelection();
            } else {//在另外一个月或者这个月已经没有剩余天数了
                // Otherwise the end becomes the first dated cell of the second month, skipping the
                // leading blanks whose date is empty; if that month held no dated cell, nothing
                // would be applied.
                for (int i = 0; i < months.get(1).getDays().size(); i++) {
                    if (TextUtils.isEmpty(months.get(1).getDays().get(i).getDate())) {
                        //过滤掉空的日期单元格
                    } else {
                        startGroup = 0;
                        startDay = todayIndex;
                        endGroup = 1;
                        endDay = i;

                        applySelection();
                        return;
                    }
                }

            }


        } catch (ParseException e) {
            e.printStackTrace();
        }


    }


    /**
     * Requires all four indices to be valid. It marks the start cell with state 1 and the end cell
     * with state 2, redraws every month, then flags the days between them as in range.
     */
    private void applySelection() {
        months.get(startGroup).getDays().get(startDay).setState(1);
        months.get(endGroup).getDays().get(endDay).setState(2);

        adapter.notifyDataSetChanged();


        //标识区间
        markRange(
                months.get(startGroup).getDays().get(startDay).getDate(),
                months.get(endGroup).getDays().get(endDay).getDate(),
                true
        );
    }

    /**
     * 恢复之前的选中状态，如果日期下标无效，则选择默认区间
     */
    private void restoreSelection() {
        // Any group index outside the list, including the initial -1, leaves the view with no
        // selection. The default range is chosen only when both groups are valid but a day index
        // is not.
        if (startGroup < 0 || startGroup >= months.size() || endGroup < 0 || endGroup >= months.size()) {
            return;
        }


        int endListSize = months.get(endGroup).getDays().size();
        int startListSize = months.get(startGroup).getDays().size();


        // Each day index is checked against its own month's size, since months differ in length
        // and in the number of leading blanks.
        if (startDay < 0 || startDay >= startListSize || endDay < 0 || endDay >= endListSize) {
            //设置默认的选中
            selectDefaultRange();
            return;
        }

        applySelection();
    }


    /**
     * Pads month and day of a yyyy-M-d string to two digits so it matches the yyyy-MM-dd pattern:
     * yyyy-3-5 becomes yyyy-03-05, while yyyy-12-25 passes through unchanged. Empty input returns
     * an empty string; input with fewer than three dash-separated parts throws
     * ArrayIndexOutOfBoundsException.
     */
    private String formatDate(String dateText) {
        if (TextUtils.isEmpty(dateText)) {
            return "";
        }

        StringBuffer sb = new StringBuffer();
        sb.append(dateText.split("-")[0]).append("-");

        String month = dateText.split("-")[1];
        if (month.length() < 2) {
            month = "0" + dateText.split("-")[1];
        } else {
            month = dateText.split("-")[1];
        }


        String day = dateText.split("-")[2];
        if (day.length() < 2) {
            day = "0" + dateText.split("-")[2];
        } else {
            day = dateText.split("-")[2];
        }

        sb.append(month).append("-").append(day);


        return sb.toString();
    }


    /**
     * 得到两个日期的月数
     */
    private int monthsBetween(Calendar start, Calendar end) {
        // Counts calendar-month boundaries and ignores the day. A start in month index 10 of year
        // Y and an end in month index 4 of year Y+1 gives 12 + 4 - 10 = 6. A start after the end
        // gives a negative count, and null arguments are rejected.
        if (start == null || end == null) {
            throw new IllegalArgumentException("Start and end dates must not be null");
        }
        int startYear = start.get(Calendar.YEAR);
        int startMonth = start.get(Calendar.MONTH);
        int endYear = end.get(Calendar.YEAR);
        int endMonth = end.get(Calendar.MONTH);

        int monthCount = (endYear - startYear) * 12 + endMonth - startMonth;
        return monthCount;
    }


    /**
     * Sets or clears the in-range flag by walking one calendar day at a time from the cell at
     * startGroup/startDay; startDateText is only validated and used for the count. Callers
     * clearing an old range must therefore call it before moving those fields. The texts use the
     * unpadded yyyy-M-d form stored in DayData.
     */
    @SuppressLint("SetTextI18n")
    private void markRange(String startDateText, String endDateText, boolean rangeState) {

        DateUtil.validateDate(startDateText);
        DateUtil.validateDate(endDateText);

        // The count comes back as a string and is parsed, and a negative count marks nothing. With
        // a count of 2 the loop runs twice and flags start+1 and start+2, so the end cell is
        // flagged too.
        String daysBetween = DateUtil.daysBetween(endDateText, startDateText);
        int dayCount = Integer.parseInt(daysBetween);

        if (dayCount < 0) {
            return;
        }

        DateFormat dfs = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal = Calendar.getInstance();
        DayData startDayData = months.get(startGroup).getDays().get(startDay);
        try {
            // If parsing fails, the calendar keeps the current time and the walk starts from
            // there.
            cal.setTime(dfs.parse(startDayData.getDate()));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        for (int k = 0; k < dayCount; k++) {
            cal.add(Calendar.DATE, +1);
            //因为前一天已经设置为最终状态，所以从start+1开始设置为in_range状态

            String tempText = cal.get(Calendar.YEAR) + "-" + (cal.get(Calendar.MONTH) + 1) + "-" + cal.get(Calendar.DATE);

            // tempText is built without zero padding so that equals can match the strings the
            // month builders store. findRange stops the month scan once the day has been found.
            boolean findRange = false;
            for (int i = 0; i < months.size(); i++) {
                boolean same = false;
                // The month's last cell supplies its year and month because the leading cells are
                // blanks with empty dates, while the last cell is always a real day.
                DayData dayData = months.get(i).getDays().get(months.get(i).getDays().size() - 1);
                if (TextUtils.isEmpty(dayData.getDate())) {
                    same = false;
                } else {
                    String dateString = dayData.getDate();
                    int year = Integer.valueOf(dateString.split("-")[0]);
                    int month = Integer.valueOf(dateString.split("-")[1]);
                    if (year == cal.get(Calendar.YEAR) && month == (cal.get(Calendar.MONTH) + 1)) {
                        same = true;//如果在同一个月
                    }
                }
                //找到对应的月份的Days再进行遍历
                if (same) {
                    List<DayData> days = months.get(i).getDays();
                    // Blank cells hold an empty date, which never equals tempText.
                    for (int j = 0; j < days.size(); j++) {
                        String dateTemp = days.get(j).getDate();
                        if (dateTemp.equals(tempText)) {
                            days.get(j).setInRange(rangeState);
                            findRange = true;
                            break;
                        }
                    }

                }

                //已经找到具体的日期所在月份的位置
                if (findRange) {
                    // Only the month row holding that day is rebound, and convert then rebuilds
                    // its child grid from the updated DayData list.
                    adapter.notifyItemChanged(i);
                    break;
                }

            }


        }


    }


    /**
     * Inflates with attachToRoot true, so the layout becomes this view's child. initListeners must
     * come after, because it reads views from binding.
     */
    private void initView(Context context) {

        binding = PopupwindowHotelDateBinding.inflate(LayoutInflater.from(context), this, true);

        initListeners();
    }


    /**
     * Builds the month containing the start calendar, about 180 days before today. Cells up to and
     * including that day are disabled and later cells enabled, so the selectable window opens the
     * day after the start. When the start is the month's last day, no cell would be enabled and
     * the month is skipped. This method does not move the calendar and buildMiddleMonth adds a
     * month before building, so the following month is still produced.
     */
    private void buildFirstMonth(@NonNull Calendar calendar) {

        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        int lastDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (day == lastDay) {
            //如果是当前月的最后一天，将不掺杂本月到月份数组中
            return;
        } else {
            MonthData monthData = new MonthData();
            List<DayData> days = new ArrayList<>();
            monthData.setTitle(calendar.get(Calendar.YEAR) + "年" + month + "月");


            //填充本月还未到的空白位
            String dateStr = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + "01";
            // The number of leading blanks is one less than the value DateUtil.firstWeekday gives
            // for the 1st. A value of 3 yields two blanks and puts day 1 in cell 2.
            int firstWeekday = DateUtil.firstWeekday(dateStr);
            int blankIndex = 0;
            int k = 0;
            //generate empty data to fill blanks

            blankIndex = firstWeekday - 1;

            for (int i = 0; i < blankIndex; i++) {
                DayData dayData = new DayData();
                dayData.setLabel("");
                dayData.setEnabled(false);
                dayData.setDate("");
                days.add(dayData);
                k++;
            }


            //开始填充实际日期数据
            for (int i = 1; i <= lastDay; i++) {
                DayData dayData = new DayData();
                dayData.setLabel(i + "");
                dayData.setFirstOfMonth(i == 1);
                //行首和行尾最为关键，影响后续逻辑实现
                dayData.setRowStart(k % 7 == 0 ? true : false);
                dayData.setRowEnd(k % 7 == 6 ? true : false);

                // Dates are stored unpadded, such as yyyy-3-5; markRange and selectDefaultRange
                // depend on that form.
                dayData.setDate(calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + i);

                int todayYear = Integer.parseInt(today.split("-")[0]);
                int todayMonth = Integer.parseInt(today.split("-")[1]);
                int todayDay = Integer.parseInt(today.split("-")[2]);
                if (todayYear == calendar.get(Calendar.YEAR) &&
                        todayMonth == (calendar.get(Calendar.MONTH) + 1) &&
                        todayDay == i) {
                    // todayIndex counts blanks and is taken before this cell is appended, so it is
                    // this cell's position in days.
                    todayIndex = days.size();
                }

                if (i <= day) {
                    dayData.setEnabled(false);
                } else {
                    dayData.setEnabled(true);
                }
                days.add(dayData);
                k++;
            }

            monthData.setDays(days);
            months.add(monthData);
        }
    }


    /**
     * Moves the shared calendar forward one month first, then builds that month with every real
     * day enabled. It also flags the month's last day, which the first and last builders do not
     * do.
     */
    private void buildMiddleMonth(@NonNull Calendar calendar) {
        calendar.add(Calendar.MONTH, +1);

        MonthData monthData = new MonthData();
        List<DayData> days = new ArrayList<>();
        int lastDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

        monthData.setTitle(calendar.get(Calendar.YEAR) + "年" + (calendar.get(Calendar.MONTH) + 1) + "月");

        //填充本月还未到的空白位
        String dateStr = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + "01";
        int firstWeekday = DateUtil.firstWeekday(dateStr);
        int blankIndex = 0;
        int k = 0;
        //generate empty data to fill blanks

        blankIndex = firstWeekday - 1;

        for (int i = 0; i < blankIndex; i++) {
            DayData dayData = new DayData();
            dayData.setLabel("");
            dayData.setEnabled(false);
            dayData.setDate("");
            days.add(dayData);
            k++;
        }

        //开始填充实际日期数据
        for (int i = 0; i < lastDay; i++) {
            DayData dayData = new DayData();
            dayData.setLabel((i + 1) + "");
            dayData.setFirstOfMonth(i == 0);
            dayData.setLastOfMonth(i == (lastDay - 1));

            //行首和行尾最为关键，影响后续逻辑实现
            dayData.setRowStart(k % 7 == 0 ? true : false);
            dayData.setRowEnd(k % 7 == 6 ? true : false);
            dayData.setEnabled(true);
            dayData.setDate(calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + (i + 1));

            days.add(dayData);
            k++;
        }

        monthData.setDays(days);
        months.add(monthData);
    }

    /**
     * Ignores where the loop has moved the calendar and resets it to startDate, so the final month
     * is always the current one. Days up to and including today are enabled and later days
     * disabled, which closes the selectable window at today; todayIndex is also recorded here.
     */
    private void buildLastMonth(@NonNull Calendar calendar) {
        calendar.setTime(startDate);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int lastDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

        MonthData monthData = new MonthData();
        List<DayData> days = new ArrayList<>();
        monthData.setTitle(calendar.get(Calendar.YEAR) + "年" + (calendar.get(Calendar.MONTH) + 1) + "月");
        //填充本月还未到的空白位
        String dateStr = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + "01";
        int firstWeekday = DateUtil.firstWeekday(dateStr);
        int blankIndex = 0;
        int k = 0;
        //generate empty data to fill blanks

        blankIndex = firstWeekday - 1;

        for (int i = 0; i < blankIndex; i++) {
            DayData dayData = new DayData();
            dayData.setLabel("");
            dayData.setEnabled(false);
            dayData.setDate("");
            days.add(dayData);
            k++;
        }
        //开始填充实际日期数据
        for (int i = 1; i <= lastDay; i++) {
            DayData dayData = new DayData();
            dayData.setLabel(i + "");
            dayData.setFirstOfMonth(i == 1);

            //行首和行尾最为关键，影响后续逻辑实现
            dayData.setRowStart(k % 7 == 0 ? true : false);
            dayData.setRowEnd(k % 7 == 6 ? true : false);

            dayData.setDate(calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + i);


            int todayYear = Integer.parseInt(today.split("-")[0]);
            int todayMonth = Integer.parseInt(today.split("-")[1]);
            int todayDay = Integer.parseInt(today.split("-")[2]);
            if (todayYear == calendar.get(Calendar.YEAR) &&
                    todayMonth == (calendar.get(Calendar.MONTH) + 1) &&
                    todayDay == i) {
                todayIndex = days.size();
            }

            if (i <= day) {
                dayData.setEnabled(true);
            } else {
                dayData.setEnabled(false);
            }
            days.add(dayData);
            k++;
        }

        monthData.setDays(days);
        months.add(monthData);
    }

    /**
     * The tab choices. OK turns All into two empty strings, the three presets into yyyy-MM-dd
     * dates computed from the clock at tap time, and CUSTOM into the stored yyyy-M-d dates of the
     * chosen cells.
     */
    public enum DateRangeType {
        All,
        TODAY,
        YESTERDAY,
        LASTSEVENDAYS,
        CUSTOM;
    }

    /**
     * Wires the tab, OK and Cancel buttons and creates the month list and its adapter. The
     * constructor calls this through initView, so months exists before any initData call.
     */
    private void initListeners() {


        //防点击事件穿透
        binding.root.setOnClickListener(new SingleClickListener() {
            // The empty body still has an effect: setting a click listener makes the root
            // clickable, so taps on empty areas are consumed by this view.
            @Override
            protected void onSingleClick(View v) {

            }
        });

        // OK first requires a tab, then returns without a callback, and the view stays visible in
        // that case.
        binding.tvOk.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (timeType == null) {
                    ToastUtil.showToast("请选择时间");
                    return;
                }

                if (callback == null) {
                    return;
                }

                String startDate = "";
                String endDate = "";

                switch (timeType) {
                    case All: {
                        // startDate is still empty here, so All reports two empty strings; it is
                        // the only type allowed past the empty check below.
                        endDate = startDate;
                    }
                    break;
                    case TODAY:
                        //今天
                        startDate = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
                                .format(Calendar.getInstance().getTime());

                        endDate = startDate;
                        break;
                    case YESTERDAY: {
                        //昨天
                        Calendar yesterdayCal = Calendar.getInstance();
                        yesterdayCal.add(Calendar.DATE, -1);

                        startDate = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
                                .format(yesterdayCal.getTime());
                        endDate = startDate;
                    }
                    break;
                    case LASTSEVENDAYS: {
                        //最近7天
                        Calendar last7DayCal = Calendar.getInstance();
                        // Going back six days rather than seven makes the range seven days long,
                        // counting today.
                        last7DayCal.add(Calendar.DATE, -6);

                        startDate = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
                                .format(last7DayCal.getTime());

                        endDate = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
                                .format(Calendar.getInstance().getTime());
                    }
                    break;

                    case CUSTOM: {

                        // Each end of a custom range needs both of its indices set.
                        if (startGroup == -1 || startDay == -1) {
                            ToastUtil.showToast("请选择开始时间");
                            return;
                        } else if (endGroup == -1 || endDay == -1) {
                            ToastUtil.showToast("请选择结束时间");
                            return;
                        }

                        // Custom dates come straight from DayData in unpadded yyyy-M-d form,
                        // unlike the zero-padded strings of the presets.
                        startDate = months.get(startGroup).getDays().get(startDay).getDate();
                        endDate = months.get(endGroup).getDays().get(endDay).getDate();

                    }
                    break;
                }


                if (StringUtils.isEmpty(startDate) || StringUtils.isEmpty(endDate)) {
                    //只有"全部"允许不带日期
                    if (timeType != DateRangeType.All) {
                        ToastUtil.showToast("请选择时间");
                        return;
                    }
                }

                // The view hides itself after reporting. Nothing here resets the tab or the
                // selection, so reopening shows the same state.
                callback.onDateSelected(startDate, endDate, timeType);

                DateSearchView.this.setVisibility(GONE);
            }
        });

        // Each tab handler stores its type, then clears all tab styles and hides the calendar
        // before styling itself. Reversing those two calls would leave every tab styled as
        // unselected.
        binding.tvAll.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                timeType = DateRangeType.All;

                resetTabStyles();
                setSelectedStyle(binding.tvAll);
            }
        });

        binding.tvToday.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                timeType = DateRangeType.TODAY;

                resetTabStyles();
                setSelectedStyle(binding.tvToday);
            }
        });

        binding.tvYesterday.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                timeType = DateRangeType.YESTERDAY;

                resetTabStyles();
                setSelectedStyle(binding.tvYesterday);
            }
        });

        binding.tvLastSevenDay.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                timeType = DateRangeType.LASTSEVENDAYS;

                resetTabStyles();
                setSelectedStyle(binding.tvLastSevenDay);
            }
        });

        binding.tvCustom.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                timeType = DateRangeType.CUSTOM;

                resetTabStyles();
                setSelectedStyle(binding.tvCustom);

                // Only Custom shows the calendar list and the llDate row again after
                // resetTabStyles hid them.
                binding.rv.setVisibility(VISIBLE);
                binding.llDate.setVisibility(VISIBLE);
            }
        });

        // Cancel hides the view even without a callback and leaves timeType and the selection
        // unchanged.
        binding.tvCancel.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                DateSearchView.this.setVisibility(GONE);
                if (callback != null) {
                    callback.onCancel();
                }
            }
        });


        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.rv.setLayoutManager(manager);


        // The list starts empty; initData fills it.
        months = new ArrayList<>();
        adapter = new DateAdapter(months);
        binding.rv.setAdapter(adapter);
        //预加载个数大于实际加载个数，能够起到预加载作用
        binding.rv.setItemViewCacheSize(20);
        binding.rv.setHasFixedSize(true);
        binding.rv.setNestedScrollingEnabled(false);
    }


    private void setUnselectedStyle(TextView textView) {
        textView.setBackgroundResource(R.drawable.date_normal_bg);
        textView.setTextColor(Color.parseColor("#405466"));
    }

    /**
     * Gives all five tabs the unselected look and hides the calendar list and llDate. Callers then
     * style the chosen tab and, for Custom, show the calendar again.
     */
    private void resetTabStyles() {
        setUnselectedStyle(binding.tvAll);
        setUnselectedStyle(binding.tvToday);
        setUnselectedStyle(binding.tvYesterday);
        setUnselectedStyle(binding.tvLastSevenDay);
        setUnselectedStyle(binding.tvCustom);

        binding.rv.setVisibility(GONE);
        binding.llDate.setVisibility(GONE);
    }

    private void setSelectedStyle(TextView textView) {
        textView.setBackgroundResource(R.drawable.date_selected_bg);
        textView.setTextColor(Color.parseColor("#0082FA"));
    }


    /**
     * Rebuilds the months from about 180 days before today through the current month, restores the
     * earlier selection and scrolls to the newest month. It can run again, because the list is
     * cleared first; the selection indices survive but then point into fresh DayData objects.
     */
    @SuppressLint("SimpleDateFormat")
    public void initData() {
        //初始化当前的时间中心
        DateFormat dfs = new SimpleDateFormat("yyyy-MM-dd");

        try {
            if (today != null) {
                startDate = dfs.parse(today);
            } else {
                new Throwable("please set one start time");
                return;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Calendar startCalendar = Calendar.getInstance();
        startCalendar.setTime(startDate);
        LogUtils.log("endDate:" + startCalendar.toString());
        // Depending on the day, this lands 5 or 6 calendar months back. For example, day 15 of
        // month index 4 goes back to month index 10 of the previous year, and monthsBetween then
        // returns 6.
        startCalendar.add(Calendar.DAY_OF_YEAR, -180);//用来是指6个月
        LogUtils.log("startDate:" + startCalendar.toString());



        Calendar endCalendar = Calendar.getInstance();
        endCalendar.setTime(startDate);
        //顺序不能弄反了，不然会出现负数
        int monthsBetween = monthsBetween(startCalendar, endCalendar);//得到这两个月相差的月数
        months.clear();
        // i == 0 builds the start month without moving the calendar, each middle step moves it one
        // month forward, and the last step jumps to startDate. A gap of 6 therefore gives one
        // first, five middle and one last month.
        for (int i = 0; i <= monthsBetween; i++) {
            if (i == 0) {
                buildFirstMonth(startCalendar);
            } else if (i < monthsBetween) {//中间自然月
                buildMiddleMonth(startCalendar);
            } else {//最后一个月为当前月
                buildLastMonth(startCalendar);
            }
        }
        // Redraws the rebuilt list before restoreSelection, which writes states into the new
        // DayData objects and redraws again if it applies a range.
        adapter.refreshAll();

        restoreSelection();

        if (binding.rv.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) binding.rv.getLayoutManager();
            // The last item is the current month.
            binding.rv.scrollToPosition(linearLayoutManager.getItemCount() - 1);
        }

    }

    /**
     * Applies a tab from code with the same style and visibility steps as tapping it. A null
     * argument changes nothing, and no callback fires.
     */
    public void resetTimeType(@Nullable DateRangeType timeType) {
        if (timeType == null) {
            return;
        }

        switch (timeType) {
            case All: {
                this.timeType = DateRangeType.All;
                resetTabStyles();
                setSelectedStyle(binding.tvAll);
            }
            break;
            case TODAY: {
                this.timeType = DateRangeType.TODAY;
                resetTabStyles();
                setSelectedStyle(binding.tvToday);

            }
            break;
            case YESTERDAY: {
                this.timeType = DateRangeType.YESTERDAY;
                resetTabStyles();
                setSelectedStyle(binding.tvYesterday);
            }
            break;
            case LASTSEVENDAYS: {
                this.timeType = DateRangeType.LASTSEVENDAYS;
                resetTabStyles();
                setSelectedStyle(binding.tvLastSevenDay);
            }
            break;
            case CUSTOM: {
                this.timeType = DateRangeType.CUSTOM;
                resetTabStyles();
                setSelectedStyle(binding.tvCustom);

                binding.rv.setVisibility(VISIBLE);
                binding.llDate.setVisibility(VISIBLE);
            }
            break;
        }

    }

    /**
     * Each month row hosts its own seven-column grid. Taps on its day cells become changes to the
     * four selection indices and to DayData states.
     */
    private class DateAdapter extends BaseQuickAdapter<MonthData, BaseViewHolder> {

        DateAdapter(@Nullable List<MonthData> data) {
            super(R.layout.adapter_hotel_select_date, data);
        }

        @Override
        protected void convert(final BaseViewHolder holder, final MonthData monthData) {
            final RecyclerView recyclerView = holder.getView(R.id.rv_date);
            // A new layout manager and a new child adapter over the month's own day list are
            // created on every bind, so DayData changes appear whenever the row is rebound.
            recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), 7));
            BaseQuickAdapter childAdapter = new TempAdapter(monthData.getDays());
            recyclerView.setAdapter(childAdapter);
            recyclerView.setItemViewCacheSize(200);
            recyclerView.setHasFixedSize(true);
            recyclerView.setNestedScrollingEnabled(false);

            childAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {

                    // Disabled cells, which include blanks and days outside the window, ignore
                    // taps, as do cells without a label or a date.
                    if (!monthData.getDays().get(position).isEnabled()) {
                        return;
                    }
                    if (TextUtils.isEmpty(monthData.getDays().get(position).getLabel())) {
                        return;
                    }

                    if (TextUtils.isEmpty(monthData.getDays().get(position).getDate())) {
                        return;
                    }

                    //开始状态和结束状态都是false，说明两个都没有选择的情况下
                    int chosenState = monthData.getDays().get(position).getState();
                    // Only cells in state 0 react, so tapping the current start or end does
                    // nothing. Here adapter is the child grid, so
                    // adapter.notifyItemChanged(position) redraws one day, while
                    // DateSearchView.this.adapter redraws a whole month row.
                    if (chosenState == 0 && startGroup == -1 && startDay == -1) {
                        //判断是否enable
                        if (monthData.getDays().get(position).isEnabled()) {
                            //点击选择开始时间
                            monthData.getDays().get(position).setState(1);
                            adapter.notifyItemChanged(position);
                            // getAdapterPosition gives this month's position in the outer list,
                            // which is its index in months.
                            startGroup = holder.getAdapterPosition();
                            startDay = position;

                        }
                    } else if (chosenState == 0 && endGroup == -1 && endDay == -1) {
                        //开始时间已保存过1次，在此点击选择结束时间

                        //先判断点击的这个时间是否比开始时间小，如果比开始时间小，就将这个时间设置为开始时间

                        String endDateStr = monthData.getDays().get(position).getDate();
                        String startDateStr = months.get(startGroup).getDays().get(startDay).getDate();

                        String daysBetween = DateUtil.daysBetween(endDateStr, startDateStr);
                        // A tap before the current start moves the start there instead of ending
                        // the range. The old start is cleared and its month row redrawn, the
                        // tapped cell becomes the start, and the end stays unset.
                        if (Integer.parseInt(daysBetween) < 0) {
                            months.get(startGroup).getDays().get(startDay).setState(0);
                            DateSearchView.this.adapter.notifyItemChanged(startGroup);//取消之前的开始时间选中状态

                            monthData.getDays().get(position).setState(1);
                            startGroup = holder.getAdapterPosition();
                            startDay = position;
                            DateUtil.saveSelectedDate(monthData.getDays().get(position).getDate());
                            adapter.notifyItemChanged(position);


                        } else {
                            //之前的开始时间没有问题
                            monthData.getDays().get(position).setState(2);
                            adapter.notifyItemChanged(position);
                            // The end indices are set first because the markRange arguments below
                            // are read through them.
                            endGroup = holder.getAdapterPosition();
                            endDay = position;


                            //标识区间
                            markRange(
                                    months.get(startGroup).getDays().get(startDay).getDate(),
                                    months.get(endGroup).getDays().get(endDay).getDate(),
                                    true
                            );
                        }


                    } else if (chosenState == 0 && endGroup != -1 && endDay != -1 &&
                            startDay != -1 && startGroup != -1) {
                        //开始结束时间都已保存，此时再次点击是再次选择开始时间
                        //之前的开始结束时间去除选中状态

                        months.get(startGroup).getDays().get(startDay).setState(0);
                        // On a third tap both old ends return to state 0 and their rows are
                        // redrawn. markRange clears the old in-range flags while startGroup and
                        // startDay still point at the old start, since it walks forward from those
                        // fields.
                        months.get(endGroup).getDays().get(endDay).setState(0);
                        DateSearchView.this.adapter.notifyItemChanged(startGroup);
                        DateSearchView.this.adapter.notifyItemChanged(endGroup);

                        //取消
                        markRange(
                                months.get(startGroup).getDays().get(startDay).getDate(),
                                months.get(endGroup).getDays().get(endDay).getDate(),
                                false
                        );
                        monthData.getDays().get(position).setState(1);
                        adapter.notifyItemChanged(position);
                        DateUtil.saveSelectedDate(monthData.getDays().get(position).getDate());

                        //保存开始的状态
                        startGroup = holder.getAdapterPosition();
                        // The tapped cell becomes the new start and the end resets to -1, so the
                        // next tap goes through the end branch.
                        startDay = position;

                        //应该再次制空结束状态
                        endGroup = -1;
                        endDay = -1;

                    }

                }
            });
        }

        /**
         * initData calls this to redraw every month row after rebuilding the list.
         */
        public void refreshAll() {
            this.notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(BaseViewHolder helper, int position) {
            // super binds the row through convert, then the month title from months at this
            // position is written into the row's tv_date.
            super.onBindViewHolder(helper, position);
            TextView textView = helper.getView(R.id.tv_date);
            textView.setText(months.get(position).getTitle());
        }
    }

    /**
     * Child adapter for one month's grid. It only draws cells; taps are handled by the listener
     * that DateAdapter attaches.
     */
    private class TempAdapter extends BaseQuickAdapter<DayData, BaseViewHolder> {

        TempAdapter(@Nullable List<DayData> data) {
            super(R.layout.adapter_hotel_select_date_child, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, DayData s) {
            String label = s.getLabel();

            boolean rangeSelected = s.isInRange();
            //enabled状态，正常不可用的日期
            boolean enabled = s.isEnabled();
            //state状态：0：未选择，1:开始， 2:结束，主要用于背景色的渲染
            int chosenState = s.getState();

            holder.setText(R.id.tv_date, label);
            final View bgView = holder.getView(R.id.ll_bg);
            Context context = bgView.getContext();
            final TextView tvTmp = holder.getView(R.id.tv_date);
            //加粗显示
            tvTmp.getPaint().setFakeBoldText(true);
            // For state 0, in-range cells get a start or end cap chosen by DayData's isStartDay
            // and isEndDay, or a translucent fill otherwise; cells outside the range get a white
            // background.
            if (chosenState == 0) {
                //rangeSelected当进入事件选择的时候，没有任何被选择的时候，都是false，
               if (rangeSelected) {
                    if (s.isStartDay()) {
                        bgView.setBackgroundResource(R.drawable.bg_date_search_view_start_selected);
                    } else if (s.isEndDay()) {
                        bgView.setBackgroundResource(R.drawable.bg_date_search_view_end_selected);
                    }
                    //最终确定完成后，中间暂时选择的日期颜色变浅表示
                    else {
                        bgView.setBackgroundColor(Color.parseColor("#190082FA"));

                    }
                } else {
                    //未被点击任何的初始化状态，展示默认的文字颜色，背景白色
                   tvTmp.setTextColor(Color.parseColor("#7F8C98"));
                    bgView.setBackgroundColor(context.getResources().getColor(R.color.white));
                }
            } else if (chosenState == 1) {
                //开始时间背景和文字字颜色
                tvTmp.setTextColor(context.getResources().getColor(R.color.white));
               // The start cell shows the range background only once an end exists, which it reads
               // from the outer endDay field, so a lone start shows just its own text background.
               bgView.setBackgroundResource(endDay == -1 ? 0 : R.drawable.bg_date_search_view_start_selected);
                tvTmp.setBackgroundResource(R.drawable.bg_date_search_view_tv_start_selected);
            } else if (chosenState == 2) {
                //结束时间背景和文字字颜色
                tvTmp.setTextColor(context.getResources().getColor(R.color.white));
                // An end cell drops the range background when its DayData reports isSingleDay.
                bgView.setBackgroundResource(s.isSingleDay() ? 0 : R.drawable.bg_date_search_view_end_selected);
                tvTmp.setBackgroundResource(R.drawable.bg_date_search_view_tv_end_selected);
            }

            // Runs after the state branches and overrides their text colour for unselected cells
            // outside the range: disabled days use the hint colour and enabled days the regular
            // grey.
            if (!rangeSelected) {
                if (chosenState == 0) {
                    //state==0,rangeSelected==false,enabled==false,localDate 可用等于false
                    if (!enabled) {
                        tvTmp.setTextColor(context.getResources().getColor(R.color.hintText));

                    } else {
                        tvTmp.setTextColor(Color.parseColor("#7F8C98"));
                    }
                }
            }


        }
    }

    /**
     * onDateSelected fires only from OK, with strings in the forms described for DateRangeType;
     * onCancel fires only from Cancel.
     */
    public interface DateSelectCallback {
        //时间选择的回调接口
        void onDateSelected(String startDate, String endDate, DateRangeType timeType);

        void onCancel();

    }

    /**
     * Stores the receiver for both callbacks. Passing null makes OK return without closing the
     * view.
     */
    public void setDateOkClickListener(DateSelectCallback callback) {
        this.callback = callback;

    }
}
