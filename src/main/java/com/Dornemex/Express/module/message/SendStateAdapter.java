/*
 * Binds each JSON send record to a list row: the company logo and short name are looked up by
 * comCode, with a non-blank remark replacing the name, then the tracking number, phone, send
 * status, SMS text and message count are shown. The integer "success" picks one of three looks:
 * sent, failed or sending. Tapping a row stores its position and rebinds the whole list. During
 * binding, the row at that position expands its detail panel when the panel is hidden, and every
 * other row collapses, so after a rebind at most one row shows details.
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
import com.eltara.baseadapter.CommonAdapter;
import com.eltara.baseadapter.ViewHolder;
import com.eltara.common.database.interfaces.impl.CompanyDbStore;
import com.eltara.common.database.table.Company;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.json.JSONObject;

import app.util.StringUtils;

public class SendStateAdapter extends CommonAdapter<JSONObject> {

    /**
     * -1 matches no row, so every row starts collapsed.
     */
    private int selectedPosition = -1;//被选中的position

    public SendStateAdapter(Context context, List<JSONObject> items) {
        super(context, R.layout.fragment_notice_message_statis_adapter_item, items);
    }

    @Override
    protected void convert(final ViewHolder holder, JSONObject item) {
        // With no matching company, logo stays null and the name stays empty; the image loader
        // then gets a null URL.
        String comCode = item.optString("comCode");
        String logo = null;
        String companyName = "";
        Company byCode = CompanyDbStore.getInstance().findByCode(comCode);
        if (byCode != null) {
            logo = byCode.getLogo();
            companyName = byCode.getShortName();
        }
        CircleImageView iconLogo = (CircleImageView) holder.getView(R.id.fragment_message_send_state_layout_logo);
        ImageLoader.load(DefaultOptions.failOptions().setContext(mContext).setUrl(logo).
                setImageView(iconLogo).build());
        String remark = item.optString("remark");//备注
        // A blank remark keeps the company short name.
        companyName = StringUtils.isBlank(remark)?companyName:remark;
        String sms = item.optString("sms");//短信内容
        // The character count of the SMS text feeds the segment calculation and the detail line.
        int messeageSize = null == sms ? 0:sms.length();
        int messeageSegments = StringUtils.getSmsSegments(messeageSize);//计算短信条数
        holder.setText(R.id.fragment_message_send_state_tv_remark,companyName);
        holder.setText(R.id.fragment_message_send_state_tv_exp_number,item.optString("num"));
        holder.setText(R.id.fragment_message_send_state_tv_send_phone,item.optString("phone"));
        // optInt yields 0 when the key is missing, so such a record shows as sent; a value other
        // than 0, 1 or -1 matches no branch and leaves the status views as the reused view last
        // had them.
        int state = item.optInt("success");//0 1 -1 0表示发送成功，1表示发送失败 -1表示发送中
        if(state == 0){//发送成功
            holder.setText(R.id.fragment_message_send_state_tv_send_state,"发送成功,"+this.mContext.getString(R.string.count_message_consumed,messeageSegments));
            holder.setTextColor(R.id.fragment_message_send_state_tv_send_state, ContextCompat.getColor(mContext,R.color.blue_3b84e8));
            holder.setTextColor(R.id.fragment_message_send_state_tv_send_phone,ContextCompat.getColor(mContext,R.color.blue_3b84e8));
            ((ImageView) holder.getView(R.id.fragment_message_send_state_iv_message_state)).clearColorFilter();
            holder.setImageResource(R.id.fragment_message_send_state_iv_message_label,R.drawable.ico_fasong_success);
            holder.setImageResource(R.id.fragment_message_send_state_iv_message_state,R.drawable.message_status_success);

        }else if (state == 1){//发送失败
            // A failed send always reports 0 messages consumed.
            holder.setText(R.id.fragment_message_send_state_tv_send_state,"发送失败,"+this.mContext.getString(R.string.count_message_consumed,0));
            holder.setTextColor(R.id.fragment_message_send_state_tv_send_state, ContextCompat.getColor(mContext,R.color.red_ff0000));
            holder.setTextColor(R.id.fragment_message_send_state_tv_send_phone,ContextCompat.getColor(mContext,R.color.red_ff0000));
            ((ImageView) holder.getView(R.id.fragment_message_send_state_iv_message_state)).setColorFilter(ContextCompat.getColor(mContext,R.color.red_ff0000));
            holder.setImageResource(R.id.fragment_message_send_state_iv_message_label,R.drawable.ico_fasong_fail);
            holder.setImageResource(R.id.fragment_message_send_state_iv_message_state,R.drawable.message_status_success);

        }else if(state == -1){//发送中
            holder.setText(R.id.fragment_message_send_state_tv_send_state,"发送中...");
            holder.setTextColor(R.id.fragment_message_send_state_tv_send_state, ContextCompat.getColor(mContext,R.color.grey_878787));
            holder.setTextColor(R.id.fragment_message_send_state_tv_send_phone,ContextCompat.getColor(mContext,R.color.grey_878787));
            ((ImageView) holder.getView(R.id.fragment_message_send_state_iv_message_state)).setColorFilter(ContextCompat.getColor(mContext,R.color.grey_878787));
            holder.setImageResource(R.id.fragment_message_send_state_iv_message_label,R.drawable.ico_fasonging);
            holder.setImageResource(R.id.fragment_message_send_state_iv_message_state,R.drawable.message_status_success);
        }
        //短信内容和短信条数的详情
        holder.setText(R.id.fragment_message_send_state_tv_exp_content_detail,sms);
        if(state == 0){//只有短信发送成功了的才计费
            holder.setText(R.id.fragment_message_send_state_tv_message_consume_detail,mContext.getString(R.string.message_consumed
                    ,messeageSize,messeageSegments));
        }else{
            // Failed and sending rows still show the character count, but with 0 messages.
            holder.setText(R.id.fragment_message_send_state_tv_message_consume_detail,mContext.getString(R.string.message_consumed
                    ,messeageSize,0));
        }

        // The listener is set again on every bind and reads the holder's position when tapped, so
        // it reflects the row's current place in the list.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPosition = holder.getPosition();
                // Rebinding every row is what collapses the previously expanded one.
                notifyDataSetChanged();
            }
        });

        LinearLayout visibleView = (LinearLayout) holder.getView(R.id.fragment_message_send_state_layout_exp_content_detail);
        // The check depends on the visibility the reused view has at that moment, so a second tap
        // on an expanded row takes the else branch and collapses it, acting as a toggle.
        if(selectedPosition == holder.getPosition() && visibleView.getVisibility() == View.GONE){
            // The bottom divider is hidden while the details are open.
            holder.setVisible(R.id.bottom_divider,false);
            Animation animation = AnimationUtils.loadAnimation(mContext,R.anim.fade_in_600);
            visibleView.setAnimation(animation);
            visibleView.setVisibility(View.VISIBLE);
        }else{
            holder.setVisible(R.id.bottom_divider,true);
            // The fade-out animation is set on every bind of a row that is not expanding,
            // including rows whose panel is already hidden.
            Animation animation = AnimationUtils.loadAnimation(mContext,R.anim.fade_out_600);
            visibleView.setAnimation(animation);
            visibleView.setVisibility(View.GONE);
        }

    }
}
