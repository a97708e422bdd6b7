/*
 * Binds a list of tracking events to timeline rows. For each row, convert picks the status dot
 * image and text colour from the row's position and the adapter-wide first and signed flags. It
 * then formats the time according to the shared expanded flag and turns the content into links via
 * LinkUtil. applySpanColor then re-wraps every link span as URLSpanNoUnderline, so links follow
 * the row colour unless they carry a phone parameter. Rows can also show a push-notification
 * prompt whose buttons record the event's code as handled in PushNoticeManager, which hides the
 * prompt on later binds.
 */
package com.Dornemex.Express.adapter;

import android.content.Context;
import android.net.Uri;
import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.pojo.ExpressInfo;
import com.Dornemex.Express.statistics.push.PushStatistics;
import com.Dornemex.Express.util.AppUtils;
import com.Dornemex.Express.util.GuideUtil;
import com.Dornemex.Express.util.LinkUtil;
import com.eltara.text.StringUtils;
import com.Dornemex.Express.util.push.PushNoticeManager;
import com.jalravex.adapter.CommonAdapter;
import com.jalravex.adapter.CommonViewHolder;

import java.util.List;

public class QueryResultAdapter extends CommonAdapter<ExpressInfo> {
    /**
     * Set by every convert call and then handed to applySpanColor, so it only holds the colour of
     * the row bound most recently.
     */
    @ColorRes
    private int textColorRes;
    /**
     * With first true, position 0 gets the highlighted icon and the last row hides its bottom
     * connector; with first false, the last row is highlighted instead, using down-variant icons
     * when unsigned.
     */
    private boolean first = true;
    /**
     * Chooses the "ok" icon and signed colour for the highlighted row; the setter does not refresh
     * the list, so callers must call notifyDataSetChanged themselves.
     */
    private boolean signed = false;
    private boolean expanded = true;//时间消息是否折叠展示
    private String keyword;
    /**
     * Passed to LinkUtil.addLinks for every row; null until setPhone is called.
     */
    private String phone = null;
    private String searchText;

    public QueryResultAdapter(Context context,
                              List<ExpressInfo> infoList) {
        super(context, R.layout.express_result_item, infoList);
    }

    @Override
    protected void convert(final CommonViewHolder holder, final ExpressInfo info) {
        ImageView view_statusDot = (ImageView) holder.getView(R.id.img_status);
        LinearLayout layout_expand = (LinearLayout) holder.getView(R.id.lv_time);
        TextView TV_date = (TextView) holder.getView(R.id.tv_date);
        TextView TV_time = (TextView) holder.getView(R.id.tv_time);
        TextView TV_content = (TextView) holder.getView(R.id.tv_content);
        View line_top = holder.getView(R.id.line_top);
        View line_bottom = holder.getView(R.id.line_bottom);

        //默认状态图片和文字颜色
        int imgID = first ? R.drawable.image_exp_status_wait : R.drawable.image_exp_status_wait_down;
        // Defaults are reset on every bind because row views are recycled and may still carry
        // another row's colour or hidden line.
        textColorRes = R.color.search_result_content_normal;
        line_bottom.setVisibility(View.VISIBLE);

        String status = info.getStatus();
        // A customs status replaces the default icon, but the position checks below can replace it
        // again; for example, with first true, row 0 still gets the new or ok icon.
        if (!StringUtils.isEmpty(status) && status.contains("清关")) {
            imgID = R.drawable.image_exp_status_haiguan;
        }
        int pos = holder.getPosition();
        // Position 0 is tested first, so in a one-item list that row takes this branch and keeps
        // its bottom line. With first false, row 0 keeps the default wait_down icon and normal
        // colour.
        if (pos == 0) {//第一条状态
            if (first) {
                if (signed) {
                    imgID = R.drawable.image_exp_status_ok;
                    textColorRes = R.color.search_result_content_signed;
                    TV_content.setLinkTextColor(ContextCompat.getColor(
                            context, R.color.search_result_content_signed));
                } else {
                    imgID = R.drawable.image_exp_status_new;
                    textColorRes = R.color.search_result_content_new;
                    TV_content.setLinkTextColor(ContextCompat.getColor(
                            context, R.color.search_result_content_new));
                }
            }

        } else if (pos == dataList.size() - 1) {//最后一条状态
            if (first) {
                line_bottom.setVisibility(View.INVISIBLE);
            } else {
                if (signed) {
                    imgID = R.drawable.image_exp_status_ok;
                    textColorRes = R.color.search_result_content_signed;
                    TV_content.setLinkTextColor(ContextCompat.getColor(
                            context, R.color.search_result_content_signed));
                } else {
                    imgID = R.drawable.image_exp_status_new_down;
                    textColorRes = R.color.search_result_content_new;
                    TV_content.setLinkTextColor(ContextCompat.getColor(
                            context, R.color.search_result_content_new));
                }
            }

        } else {
            //历史状态项
            textColorRes = R.color.search_result_content_normal;
            // Rows between the first and the last always use the normal colour, whatever the
            // flags.
            TV_content.setLinkTextColor(ContextCompat.getColor(
                    context, R.color.search_result_content_normal));
        }
        view_statusDot.setImageResource(imgID);

        // The colour is resolved once and applied to date, time and content alike.
        int textColor = ContextCompat.getColor(context, textColorRes);
        TV_date.setTextColor(textColor);
        TV_time.setTextColor(textColor);
        TV_content.setTextColor(textColor);

        String[] dateAndTime = //dateAndTime[0] 为date（具体日期）部分，dateAndTime[1] 为time（具体时间）部分
                StringUtils.splitDateTime(context, info.getTime(), expanded);
        // When splitDateTime returns null, the date and time views keep whatever text a recycled
        // row had.
        if (dateAndTime != null) {
            TV_date.setText(dateAndTime[0]);
            TV_time.setText(dateAndTime[1]);
        }

        // Set again on every bind. Tapping any row flips the shared expanded flag and redraws all
        // rows, so every row switches its time format together.
        layout_expand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                expanded = !expanded;
                notifyDataSetChanged();
            }
        });
        TV_content.setText(info.getContent());

        // Runs after setText, so the links are built on this row's content; the order of the next
        // call matters too.
        LinkUtil.addLinks(TV_content, info.getTime(), info.getContent(), getPhone());
        // Must follow addLinks, because it only rewrites the URLSpans already present in the text.
        applySpanColor(TV_content, textColorRes);

        // 全面推送消息头
        if (info.getCode() == 0 || info.getInformation() == 0
                || PushNoticeManager.getInstance().isHandled(info.getCode())) {
            // The prompt is hidden when the code or image is 0 or the code is already handled.
            holder.setVisible(R.id.layout_result_push_message_header, false);
        } else {
            holder.setVisible(R.id.layout_result_push_message_header, true);
            // The information value is used directly as a drawable resource id.
            holder.setImageResource(R.id.iv_result_push_whole, info.getInformation());
            // 开启推送
            holder.setOnClickListener(R.id.iv_result_push_whole, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PushStatistics.onPushEnabled(info.getCode());

                    PushNoticeManager.getInstance().setHandled(info.getCode(), true);
                    holder.setVisible(R.id.layout_result_push_message_header, false);
                    GuideUtil.showNotificationGuide(context,
                            AppUtils.isNotificationEnabled(context));
                }
            });
            // 关闭推送
            holder.setOnClickListener(R.id.iv_result_close_push_notify,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Closing marks the code handled as well, but without recording a
                            // statistic or showing the guide.
                            PushNoticeManager.getInstance().setHandled(info.getCode(), true);
                            holder.setVisible(R.id.layout_result_push_message_header, false);
                        }
                    });
        }
    }

    /**
     * Copies the text into a new SpannableString and swaps each URLSpan for a URLSpanNoUnderline
     * over the same start and end. It then sets the copy back, since the view's own text is not
     * edited in place.
     */
    private void applySpanColor(TextView textView, @ColorRes int textColorRes) {
        int end;
        int start;
        Spannable s = new SpannableString(textView.getText());
        URLSpan[] spans = s.getSpans(0, s.length(), URLSpan.class);
        for (URLSpan span : spans) {
            start = s.getSpanStart(span);
            end = s.getSpanEnd(span);
            s.removeSpan(span);
            span = new URLSpanNoUnderline(span.getURL(), textColorRes);
            s.setSpan(span, start, end, 0);
        }
        textView.setText(s);
    }

    /**
     * Unlike the other setters, this one redraws the list right away.
     */
    public void setFirst(boolean first) {
        this.first = first;
        notifyDataSetChanged();
    }

    public void setSigned(boolean signed) {
        this.signed = signed;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    /**
     * Overrides the default link look: the text is always bold, and the colour and underline are
     * fixed once, when the span is constructed.
     */
    private class URLSpanNoUnderline extends URLSpan {
        @ColorRes
        private int colorRes = R.color.search_result_content_normal;
        private boolean underlined = false;

        public URLSpanNoUnderline(String url, @ColorRes int colorRes) {
            super(url);
            try {

                // A URL with a non-empty "phone" query parameter is drawn blue and underlined.
                // Opaque URIs such as "tel:123" make getQueryParameter throw, so they land in the
                // catch and take the row colour.
                if (StringUtils.isNotEmpty(Uri.parse(url).getQueryParameter(
                        "phone"))) { //对于快递电话，蓝色显示，有下划线
                    this.underlined = true;
                    this.colorRes = R.color.blue_kuaidi100;
                } else {
                    this.underlined = false;
                    this.colorRes = colorRes;
                }

            } catch (Exception e) {
                this.underlined = false;
                this.colorRes = colorRes;
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // The super call sets the link colour and underline first; both are then overwritten
            // here.
            super.updateDrawState(ds);
            ds.setColor(ContextCompat
                    .getColor(context, colorRes));
            ds.setFakeBoldText(true); // 让链接内容加粗
            ds.setUnderlineText(underlined);// 下划线，true或false
        }
    }
}
