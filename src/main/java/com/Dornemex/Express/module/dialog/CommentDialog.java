/*
 * Shows a dialog with a courier's name, phone, company and logo, plus a rating bar and a text box.
 * The OK button packs the text and the star count into a JSONObject and hands it to the callback;
 * Cancel only calls the callback's cancel(). Neither button dismisses the dialog, so closing it is
 * up to the callback. The window gets a bottom enter and exit animation and a width of 80% of the
 * screen.
 */
package com.Dornemex.Express.module.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.imageloader.GlideUtil;
import com.Dornemex.Express.imageloader.config.ConfigUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import org.json.JSONObject;

public class CommentDialog extends Dialog{
	private String logoUrl;
	private String courierCompany;
	private String courierName;
	private String courierPhone;

	private EditText etCommentContent;
	private RatingBar ratingBar;

	/**
	 * Set this through setCallBack before the user can tap either button, because both click
	 * listeners call it directly.
	 */
	private CallBack callBack;
	
	public CommentDialog(Context context,String logoUrl, String courierCompany, String courierName, String courierPhone ) {
		super(context, R.style.Translucent_NoTitle);
		this.logoUrl = logoUrl;
		this.courierCompany = courierCompany;
		this.courierName = courierName;
		this.courierPhone = courierPhone;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_comment_courier);
		
		TextView tvCourierName = findViewById(R.id.tv_send_exp_courier_name);
		TextView tvCourierPhone = findViewById(R.id.tv_send_exp_courier_phone);
		TextView tvExpCompany = findViewById(R.id.tv_exp_company);
		CircleImageView ivCompany = findViewById(R.id.iv_courier_company_logo);
		etCommentContent = findViewById(R.id.et_comment_content);
		ratingBar = findViewById(R.id.rbv_atitude);
		TextView tvButtonCancel = findViewById(R.id.btn_cancel);
		TextView tvButtonOK = findViewById(R.id.btn_ok);

		tvCourierName.setText(courierName);
		tvCourierPhone.setText(courierPhone);
		tvExpCompany.setText(courierCompany);
		// Loads the logo from logoUrl into the round image view, using the shared default image
		// config.
		GlideUtil.displayImage(ConfigUtil.getDefaultConfig()
				.setContext(getContext())
				.setUrl(logoUrl)
				.setImageView(ivCompany)
				.build()
		);

		tvButtonCancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				callBack.cancel();
			}
		});
		
		tvButtonOK.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {

				String comment = etCommentContent.getText().toString();
				// The rating is cut down to a whole number, so 3.5 stars is sent as 3.
				int star = (int) ratingBar.getRating();
				//返回comment给回调
				JSONObject data = new JSONObject();
				try {
					data.put("comment",comment);
					data.put("star",star);
				} catch (Exception e) {
					e.printStackTrace();
				}
				callBack.comment(data);
				
			}
		});

        Window dialogWindow = this.getWindow();
		// 先设置dialog的属性
		dialogWindow.setWindowAnimations(R.style.ainmation_popu_bottom_enter_and_exit);
        // 设置dialog的width
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = getContext().getResources().getDisplayMetrics();
        // Uses 80% of the screen width in pixels, e.g. 1080 becomes 864. The height attribute is
        // left as it was.
        lp.width = (int) (d.widthPixels * 0.8);
        dialogWindow.setAttributes(lp);
	}

	public CallBack getCallBack() {
		return callBack;
	}
	public void setCallBack(CallBack callBack) {
		this.callBack = callBack;
	}

	public interface CallBack{
		void comment(JSONObject data);
		void cancel();
	}
}
