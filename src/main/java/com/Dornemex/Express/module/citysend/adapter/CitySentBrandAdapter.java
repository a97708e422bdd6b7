/*
 * Lists express companies for same-city urgent delivery, reusing the big-item brand row and adding
 * an arrival estimate. For each row it reads the item's expected time and turns it into a today,
 * tomorrow or day-after label measured against the device clock.
 */
package com.Dornemex.Express.module.citysend.adapter;

import androidx.annotation.Nullable;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.bigsent.model.ExpressBrandBean;
import com.Dornemex.Express.module.bigsent.adapter.BigSentBrandAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltara.utils.date.DateUtils;

import java.util.List;

import com.eltara.text.StringUtils;

/**
 * Description : 同城急送选择快递公司的适配器
 */
public class CitySentBrandAdapter extends BigSentBrandAdapter {

    public CitySentBrandAdapter(@Nullable List<ExpressBrandBean> data) {
        super(data);
    }

    @Override
    public void convert(BaseViewHolder helper, ExpressBrandBean item) {
        // The parent binding runs first. Only the tips view is then overridden: it gets the
        // arrival text when expectTime is non-empty, and is toggled off through setGone otherwise.
        super.convert(helper, item);
        if (StringUtils.isNotEmpty(item.getExpectTime())) {
            helper.setText(R.id.tv_weight_tips, formatArrivalTime(item.getExpectTime()));
            helper.setGone(R.id.tv_weight_tips, true);
        } else {
            helper.setGone(R.id.tv_weight_tips, false);
        }
    }

    /**
     * Parses expectTime to milliseconds and keeps its HH:mm part. It then picks the day word by
     * comparing against the next two local midnights.
     */
    public String formatArrivalTime(String expectTime) {
        long expectMillis = DateUtils.parseTimeMillis(expectTime);
        String timePart = DateUtils.formatTime(expectMillis, "HH:mm");
        // This is the midnight that starts tomorrow: now plus one day, cut down
        // to the date and set to 00:00:00.
        long tomorrowStart = DateUtils.parseTimeMillis(DateUtils.formatTime(System.currentTimeMillis() + 24 * 60 * 60 * 1000L, "yyyy-MM-dd") + " 00:00:00");
        // Built the same way but two days ahead. At 15:00, a time of 18:00 the same day gives
        // 预计今天18:00到达, 10:00 next morning gives 预计明天, and anything at or past this midnight,
        // however far out, falls through to 预计后天.
        long dayAfterTomorrowStart = DateUtils.parseTimeMillis(DateUtils.formatTime(System.currentTimeMillis() + 2 * 24 * 60 * 60 * 1000L, "yyyy-MM-dd") + " 00:00:00");
        if (expectMillis < tomorrowStart) {
            return "预计今天" + timePart + "到达";
        } else if (expectMillis < dayAfterTomorrowStart) {
            return "预计明天" + timePart + "到达";
        }
        return "预计后天" + timePart + "到达";
    }
}
