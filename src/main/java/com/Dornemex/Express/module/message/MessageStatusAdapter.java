/*
 * Binds each JSON send record to a list row: company logo and short name looked up by "comCode",
 * the remark, waybill number, phone, SMS text and a status style chosen by "success" (0 sent, 1
 * failed, -1 shown grey). Tapping a row records its position in selectedPosition and rebinds every
 * row. The rebind expands that row's content panel and collapses all the others.
 */
package com.Dornemex.Express.module.message;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.Dornemex.Express.R;
import com.Dornemex.Express.imageloader.ImageLoader;
import com.Dornemex.Express.imageloader.config.DefaultOptions;
import com.eltara.adapter.BaseListAdapter;
import com.eltara.adapter.CourierBaseViewHolder;
import com.eltara.common.database.express.CompanyRepository;
import com.eltara.common.database.table.Company;
import com.eltara.text.StringUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.json.JSONObject;

/**
 * 消息详情页消息发送状态列表
 */
public class MessageStatusAdapter extends BaseListAdapter<JSONObject> {

    /**
     * -1 matches no row position, so every row starts collapsed.
     */
    private int selectedPosition = -1;

    /**
     * @param context  The context.
     * @param messages 消息列表
     */
    public MessageStatusAdapter(Context context, List<JSONObject> messages) {
        super(context, R.layout.fragment_notice_message_statis_adapter_item, messages);
    }

    @Override
    protected void convert(final CourierBaseViewHolder holder, JSONObject item) {
        String expCode = item.optString("comCode");
        Company company = CompanyRepository.getInstance().findByCode(expCode);
        String logoUrl = null;
        // Stays empty when the company code is unknown; a non-empty remark replaces it either way.
        String expShortName = "";
        //加载logo
        if(company != null){
            logoUrl = company.getLogo();
            expShortName = company.getShortName();
        }
        CircleImageView logoImageView = (CircleImageView) holder.getView(R.id.fragment_message_send_state_layout_logo);

        // logoUrl is still null here when no company matched the code.
        ImageLoader.load(DefaultOptions.defaultLogoOptions()
                .setContext(pageTag)
                .setUrl(logoUrl)
                .setImageView(logoImageView)
                .build());

        //备注名
        String remark = item.optString("remark");
        //短信内容
        String sms =item.optString("sms");
        //计算短信条数
        int msgLen = 0;
        if(sms != null){
            msgLen = sms.length();
        }
        // Derived from the character count; only state 0 shows this value, failed and pending rows
        // report 0 consumed.
        int count = StringUtils.getSmsCount(msgLen);

        //如果备注名为空，则显示官网名称
        if(!StringUtils.isNullOrEmpty(remark)){
            expShortName = remark;
        }
        holder.setText(R.id.fragment_message_send_state_tv_remark, expShortName);

        //运单编号
        holder.setText(R.id.fragment_message_send_state_tv_exp_number, item.optString("num"));
        //发送的手机号
        holder.setText(R.id.fragment_message_send_state_tv_send_phone, item.optString("phone"));

        //发送状态
        int state = item.optInt("success");

        //根据发送状态改变item群组和消息内容的颜色、图标
        if (state ==0){
            // Sent rows show the computed message count and colour the status and phone blue.
            holder.setText(R.id.fragment_message_send_state_tv_send_state, ""+pageTag.getString(R.string.count_message_consumed,count));
            holder.setTextColor(R.id.fragment_message_send_state_tv_send_state, ContextCompat.getColor(pageTag,R.color.blue_3b84e8));
            holder.setTextColor(R.id.fragment_message_send_state_tv_send_phone, ContextCompat.getColor(pageTag,R.color.blue_3b84e8));
            ((ImageView)holder.getView(R.id.fragment_message_send_state_iv_message_state)).clearColorFilter();
            holder.setImageResource(R.id.fragment_message_send_state_iv_message_label, R.drawable.ico_fasong_success);
            holder.setImageResource(R.id.fragment_message_send_state_iv_message_state, R.drawable.message_status_success);
        }
        else if(state == 1){
            // Failed rows report 0 consumed messages whatever the text length, and tint the status
            // icon red.
            holder.setText(R.id.fragment_message_send_state_tv_send_state, ""+pageTag.getString(R.string.count_message_consumed,0));
            holder.setTextColor(R.id.fragment_message_send_state_tv_send_state, ContextCompat.getColor(pageTag,R.color.red_ff0000));
            holder.setTextColor(R.id.fragment_message_send_state_tv_send_phone, ContextCompat.getColor(pageTag,R.color.red_ff0000));
            ((ImageView)holder.getView(R.id.fragment_message_send_state_iv_message_state)).setColorFilter(ContextCompat.getColor(pageTag, R.color.red_ff0000));
            holder.setImageResource(R.id.fragment_message_send_state_iv_message_label, R.drawable.ico_fasong_fail);
            holder.setImageResource(R.id.fragment_message_send_state_iv_message_state, R.drawable.message_status_success);
        }
        else if(state == -1){
            // Pending rows clear the status text and grey out the status, phone and icon.
            holder.setText(R.id.fragment_message_send_state_tv_send_state, "");
            holder.setTextColor(R.id.fragment_message_send_state_tv_send_state, ContextCompat.getColor(pageTag,R.color.grey_878787));
            holder.setTextColor(R.id.fragment_message_send_state_tv_send_phone, ContextCompat.getColor(pageTag,R.color.grey_878787));
            ((ImageView)holder.getView(R.id.fragment_message_send_state_iv_message_state)).setColorFilter(ContextCompat.getColor(pageTag, R.color.grey_878787));
            holder.setImageResource(R.id.fragment_message_send_state_iv_message_label, R.drawable.ico_fasonging);
            holder.setImageResource(R.id.fragment_message_send_state_iv_message_state, R.drawable.message_status_success);
        }

        //发送的短信内容
        holder.setText(R.id.fragment_message_send_state_tv_exp_content_detail, sms);
        //短信消耗字数或条数
        if (state ==0){
            // The template receives the character count and the message count; other states keep
            // the character count but pass 0.
            holder.setText(R.id.fragment_message_send_state_tv_message_consume_detail, pageTag.getString(R.string.message_consumed,msgLen,count));
        }
        else {
            holder.setText(R.id.fragment_message_send_state_tv_message_consume_detail, pageTag.getString(R.string.message_consumed,msgLen,0));
        }

        //给item群组布局添加点击事件，点击展开短信群发句子
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores the tapped row's position and rebinds every row, so the expand/collapse
                // check below runs again for each of them.
                selectedPosition = holder.getPosition();
                notifyDataSetChanged();
            }
        });

        LinearLayout layoutContentDetail = (LinearLayout) holder.getView(R.id.fragment_message_send_state_layout_exp_content_detail);
        //当item布局被点击，且群发短信句子布局可见度为gone时，展开群发句子布局
        if(selectedPosition == holder.getPosition() && layoutContentDetail.getVisibility()==View.GONE){
            holder.setVisible(R.id.bottom_divider, false);
            //添加item群组和群发句子之间的动画
            Animation inAnim = AnimationUtils.loadAnimation(pageTag,R.anim.fade_in_600);
            layoutContentDetail.setAnimation(inAnim);
            layoutContentDetail.setVisibility(View.VISIBLE);
        }
        //否则收起群发句子布局
        else {
            // The bottom divider is hidden while the panel is open and shown again when it is
            // collapsed.
            holder.setVisible(R.id.bottom_divider, true);
            //添加item群组和群发句子之间的收起动画
            Animation inAnim = AnimationUtils.loadAnimation(pageTag,R.anim.fade_out_600);
            layoutContentDetail.setAnimation(inAnim);
            layoutContentDetail.setVisibility(View.GONE);
        }
    }
}
