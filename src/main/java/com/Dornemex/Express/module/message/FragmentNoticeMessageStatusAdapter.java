/*
 * Binds the per-recipient send status of an SMS batch. Each row shows the courier logo and name,
 * the tracking number, the phone, a state line coloured by outcome, and a collapsible panel with
 * the text and its message count. The single field showPosition records the last tapped row. A tap
 * stores that position and rebinds the whole list, and convert then opens or closes each row's
 * panel based on its current visibility.
 */
package com.Dornemex.Express.module.message;

import android.content.Context;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.Dornemex.Express.R;
import com.Dornemex.Express.imageloader.GlideUtil;
import com.Dornemex.Express.imageloader.config.ConfigUtil;
import com.eltara.baseadapter.BaseAdapterHelper;
import com.eltara.baseadapter.QuickAdapter;
import com.eltara.common.database.interfaces.impl.CompanyServiceImpl;
import com.eltara.common.database.table.Company;
import com.eltara.utils.string.StringUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.json.JSONObject;

public class FragmentNoticeMessageStatusAdapter extends QuickAdapter<JSONObject> {


	/**
	 * Position of the last tapped row. The value -1 matches no row, so all panels start closed.
	 */
	private int showPosition = -1;

	public FragmentNoticeMessageStatusAdapter(Context context, List<JSONObject> data) {
		super(context, R.layout.fragment_notice_message_statis_adapter_item, data);
	}


	@Override
	protected void convert(BaseAdapterHelper helper, final JSONObject url) {

		String logo = null;
		String compNmae = "";

		// 填充数据
		String com = url.optString("comCode");
		// The company code keys a local lookup. When no company is found, the logo stays null and
		// the name stays empty unless a remark is present.
		Company company = CompanyServiceImpl.getInstance().getCompanyByNumber(com);
		if (company != null) {
			logo = company.getLogo();
			compNmae = company.getShortName();
		}
		CircleImageView imageView = helper.getView(R.id.fragment_message_send_state_layout_logo);
		GlideUtil.displayImage(ConfigUtil.getDefaultExpressConfig().
				setContext(context).setUrl(logo).setImageView(imageView).build());

		// 填充数据
		String remark = url.optString("remark");
		// A non-empty remark replaces the company short name as the row title.
		if (!StringUtils.isEmpty(remark)) {
			compNmae = remark;
		}

		String content = url.optString("sms");
		int contentLength = 0;
		// optString yields an empty string for a missing key, so a row without sms counts 0
		// characters.
		if (content != null) {
			contentLength = content.length();
		}

		// The consumed count is derived from the text length alone, and it is only shown for a
		// successful send.
		int messageConsum = StringUtils.getMessageConsume(contentLength);

		helper.setText(R.id.fragment_message_send_state_tv_remark, compNmae);
		helper.setText(R.id.fragment_message_send_state_tv_exp_number, url.optString("num"));
		helper.setText(R.id.fragment_message_send_state_tv_send_phone, url.optString("phone"));

		// A missing success key reads as 0 and so shows as sent. Values other than 0, 1 and -1
		// leave the state text, colours and icons as they were last bound.
		int status = url.optInt("success");
		if (status == 0) {
			helper.setText(R.id.fragment_message_send_state_tv_send_state, "发送成功," + context.getString(R.string.count_message_consumed, messageConsum));
			helper.setTextColor(R.id.fragment_message_send_state_tv_send_state, ContextCompat.getColor(context, R.color.blue_3b84e8));
			helper.setTextColor(R.id.fragment_message_send_state_tv_send_phone, ContextCompat.getColor(context, R.color.blue_3b84e8));
			//iv_message_label,iv_message_state
			ImageView statesView = helper.getView(R.id.fragment_message_send_state_iv_message_state);
			// The filter is cleared because a recycled view may still carry the red or grey tint
			// from an earlier row.
			statesView.clearColorFilter();
			helper.setImageResource(R.id.fragment_message_send_state_iv_message_label, R.drawable.ico_fasong_success);
			helper.setImageResource(R.id.fragment_message_send_state_iv_message_state, R.drawable.message_status_success);

		} else if (status == 1) {
			helper.setText(R.id.fragment_message_send_state_tv_send_state, "发送失败," + context.getString(R.string.count_message_consumed, 0));
			helper.setTextColor(R.id.fragment_message_send_state_tv_send_state, ContextCompat.getColor(context, R.color.red_ff0000));
			helper.setTextColor(R.id.fragment_message_send_state_tv_send_phone, ContextCompat.getColor(context, R.color.red_ff0000));
			ImageView statesView = helper.getView(R.id.fragment_message_send_state_iv_message_state);
			// Failed and sending rows reuse the success icon tinted red or grey, so the colour
			// filter alone marks the state.
			statesView.setColorFilter(ContextCompat.getColor(context, R.color.red_ff0000));
			helper.setImageResource(R.id.fragment_message_send_state_iv_message_label, R.drawable.ico_fasong_fail);
			helper.setImageResource(R.id.fragment_message_send_state_iv_message_state, R.drawable.message_status_success);
		} else if (status == -1) {
			helper.setText(R.id.fragment_message_send_state_tv_send_state, "发送中...");
			helper.setTextColor(R.id.fragment_message_send_state_tv_send_state, ContextCompat.getColor(context, R.color.grey_878787));
			helper.setTextColor(R.id.fragment_message_send_state_tv_send_phone, ContextCompat.getColor(context, R.color.grey_878787));
			ImageView statesView = helper.getView(R.id.fragment_message_send_state_iv_message_state);
			statesView.setColorFilter(ContextCompat.getColor(context, R.color.grey_878787));
			helper.setImageResource(R.id.fragment_message_send_state_iv_message_label, R.drawable.ico_fasonging);
			helper.setImageResource(R.id.fragment_message_send_state_iv_message_state, R.drawable.message_status_success);

		}

		helper.setText(R.id.fragment_message_send_state_tv_exp_content_detail, content);
		if (status == 0) {
			helper.setText(R.id.fragment_message_send_state_tv_message_consume_detail, context.getString(R.string.message_consumed, contentLength, messageConsum));

		} else {
			// Failed, sending and unknown states report the text length with zero messages
			// consumed.
			helper.setText(R.id.fragment_message_send_state_tv_message_consume_detail, context.getString(R.string.message_consumed, contentLength, 0));
		}

		helper.getView().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showPosition = helper.getPosition();
				notifyDataSetChanged();
			}
		});

		final LinearLayout layout = helper.getView(R.id.fragment_message_send_state_layout_exp_content_detail);
		// Tapping the open row again keeps showPosition the same but finds the panel visible, so
		// the panel closes; repeated taps toggle it. Tapping another row moves showPosition, so
		// this row closes on the rebind.
		if (showPosition == helper.getPosition() && layout.getVisibility() == View.GONE) {
			// The divider is hidden while the panel is open and restored when it closes.
			helper.setVisible(R.id.bottom_divider,false);
			layout.setAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_in_600));
			layout.setVisibility(View.VISIBLE);
		} else {
			helper.setVisible(R.id.bottom_divider,true);
			layout.setAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_out_600));
			layout.setVisibility(View.GONE);
		}
	}
}
