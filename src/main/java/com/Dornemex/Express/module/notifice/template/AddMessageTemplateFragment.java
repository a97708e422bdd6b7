/*
 * Screen for writing a new SMS notification template, or for editing an existing one passed in as
 * a JSON string argument. The argument decides the mode: when it parses, the title switches and
 * its "sms" text is shown without the fixed placeholder suffix, and the editor gets focus and the
 * keyboard after a short delay. Confirm strips a trailing newline, re-appends the suffix and
 * checks the local store through SmsTemplateHelper. It then runs SaveTemplateTask with this
 * fragment as listener, and a successful save pops the screen and refreshes the chooser list.
 * tryExit offers a save prompt before closing the activity when the text is not already stored.
 */
package com.Dornemex.Express.module.notifice.template;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.BaseFragment;
import com.Dornemex.Express.module.notifice.ActivityMessageTemplateDesc;
import com.Dornemex.Express.module.notifice.SmsTemplateHelper;
import com.Dornemex.Express.pojo.Account;
import com.eltara.util.keyboard.KeyboardUtils;
import com.eltara.text.StringUtils;
import com.eltara.widgets.toast.ToastUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新增模板
 */
public class AddMessageTemplateFragment extends BaseFragment implements View.OnClickListener, SaveTemplateTask.OnSaveListener {

	/**
	 * Placeholder list appended to the saved text when not already present, and removed from the
	 * text before editing, so the user edits only the part in front of it.
	 */
	public static final String DEFAULT_SMS_SUFFIX = "  [快递公司],[快递单号],[查询链接],[签名]";
	public static final String ARG_JSON_KEY = "ARG_JSON";

	private EditText messageEdit = null;
	private LinearLayout messageLayout;
	private TextView countView;
	/**
	 * Non-null only when the argument parsed as JSON; it selects edit mode on confirm, otherwise a
	 * new template is added.
	 */
	private JSONObject templateJson;// 修改模板的json对象

	private String jsonArg;
	/**
	 * Save prompt kept so that a second showSaveDialog call while it is showing does nothing.
	 */
	Dialog dialog=null;

	/**
	 * Pass null or an empty string for a new template, or a template's JSON text to edit it;
	 * onCreate reads the value back.
	 */
	public static AddMessageTemplateFragment newInstance(String arg) {
		Bundle bundle = new Bundle();
		bundle.putString(ARG_JSON_KEY, arg);

		AddMessageTemplateFragment fragment = new AddMessageTemplateFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// While this screen is attached the window pans instead of resizing for the keyboard;
		// onDestroyView restores ADJUST_RESIZE.
		activity.getWindow()
				      .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

		activity.getWindow()
				      .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		/*
		 * 退出的时候要关闭输入法
		 */
		KeyboardUtils.hideKeyboard(activity);
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			jsonArg = getArguments().getString(ARG_JSON_KEY);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View contentView = inflater.inflate(R.layout.fragment_add_phone_message, container, false);

		TextView titleView = (TextView) contentView.findViewById(R.id.tv_title);
		ImageView btnBack = (ImageView) contentView.findViewById(R.id.btn_back);
		ImageView btnDesc = (ImageView) contentView.findViewById(R.id.btn_help);
		messageLayout = (LinearLayout) contentView.findViewById(R.id.layout_message);
		messageEdit = (EditText) contentView.findViewById(R.id.et_message);
		countView = (TextView) contentView.findViewById(R.id.tv_num);
		View confirmButton = contentView.findViewById(R.id.btn_confirm);

		confirmButton.setOnClickListener(this);
		btnBack.setOnClickListener(this);
		btnDesc.setOnClickListener(this);

		// Every edit recomputes the counter below the box.
		messageEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				updateCount(s == null ? "" : s.toString());
			}
		});
		// The box's outline follows focus: a blue stroke while focused, white otherwise.
		messageEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					messageLayout.setBackgroundResource(R.drawable.bg_roung_corner_blue_stoke_2);
				} else {
					messageLayout.setBackgroundResource(R.drawable.bg_roung_corner_white_2);
				}
			}
		});


		// A JSON parse failure is swallowed and leaves templateJson null, so the screen acts as a
		// new template and keeps the layout's own title.
		if (TextUtils.isEmpty(jsonArg)) {
			titleView.setText(activity.getString(R.string.add_template));
		} else {// 修改模板
			try {
				templateJson = new JSONObject(jsonArg);
				titleView.setText(activity.getString(R.string.modify_template));
				String content = templateJson == null ? "" : templateJson.optString("sms");
				// replace drops every copy of the suffix, so "Arrived  [快递公司],[快递单号],[查询链接],[签名]"
				// is shown as "Arrived"; confirm adds the suffix back.
				if (content.contains(DEFAULT_SMS_SUFFIX)) {
					content = content.replace(DEFAULT_SMS_SUFFIX, "");
				}
				messageEdit.setText(content);
				messageEdit.setSelection(content.length());
			} catch (JSONException e) {
			}
		}
		//延迟显示软键盘
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// Runs 300 ms after the view is built, when the posted task fires, to focus the
				// box and raise the keyboard.
				messageEdit.requestFocus();
				KeyboardUtils.showKeyboard(messageEdit, activity);
			}
		},300);
		return wrapContentView(contentView);
	}

	/**
	 * Builds the counter text "字：N/100" with N coloured blue; the 100 is fixed text and does not
	 * limit input here. Example: 12 characters give "字：12/100", start 2 and end 4, so only "12" is
	 * coloured. The prefix holds no digits, so indexOf always finds N itself before "/100".
	 */
	private void updateCount(String content) {
		int count = StringUtils.isEmpty(content) ? 0 : content.length();
		String countStr = "字：" + count + "/" + 100;
		SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(countStr);
		
		int start = countStr.indexOf(String.valueOf(count));
		int end = start + String.valueOf(count).length();
		
		ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.blue_kuaidi100));
		spannableStringBuilder.setSpan(foregroundColorSpan, start, end,
				Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		countView.setText(spannableStringBuilder);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_confirm:
			messageEdit.clearFocus();// 保存模板前隐藏输入法
			KeyboardUtils.hideKeyboardFromView(messageEdit, activity);
			// The empty check runs on the raw text, before the newline is stripped and the suffix
			// is appended.
			String sms = messageEdit.getText().toString();
			if (StringUtils.isEmpty(sms)) {
				ToastUtil.show(R.string.plz_add_sms_template_content);
				return;
			}
			//去除换行符
			if(sms.endsWith("\n")){
				// Only the last newline is cut, then trim removes the remaining surrounding
				// whitespace: "hi \n\n" becomes "hi".
				sms = sms.substring(0,sms.lastIndexOf("\n")).trim();
			}
			//追加默认后缀
			if (!sms.contains(DEFAULT_SMS_SUFFIX))sms += DEFAULT_SMS_SUFFIX;

				/**
				 * 本地已经缓存了改模版，提示用户
				 */
			List<JSONObject> templates=SmsTemplateHelper.loadTemplates(sms, Account.getUserId());
			// The lookup uses the text with the suffix added; a result of exactly one entry stops
			// here with a toast, while null, empty or larger lists go on to save.
			if(templates!=null&&templates.size()==1){
				Toast.makeText(getActivity(),R.string.template_already_exsit,Toast.LENGTH_LONG).show();
			}else{
				// Edit mode writes the new text into the parsed object, so SaveTemplateTask
				// receives its other fields too; add mode passes only the text.
				if (templateJson != null) {// 修改保存
					try {
						templateJson.put("sms", sms);
						SaveTemplateTask saveTask = new SaveTemplateTask(getActivity(), templateJson);
						saveTask.setListener(this);
						saveTask.execute();
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else {
					SaveTemplateTask addTask = new SaveTemplateTask(getActivity(), sms);
					addTask.setListener(this);
					addTask.execute();
				}
			}
			break;
		case R.id.btn_back:
			// The keyboard is hidden before this fragment is popped.
			KeyboardUtils.hideKeyboardFromView(messageEdit,activity);
			popBackStack();
			break;
		case R.id.btn_help:
			activity.startActivity(new Intent(activity, ActivityMessageTemplateDesc.class));
			break;
		}
	}

	public void tryExit() {
		// With no text, the activity closes at once. With text, the save prompt appears only when
		// the lookup finds nothing. Otherwise this method returns and the screen stays open.
		// As in confirm, the lookup here runs with the default suffix added.
		String sms=null;
		if(messageEdit!=null){
			sms=messageEdit.getText().toString();
		}
		if(TextUtils.isEmpty(sms)){
			getActivity().finish();
			return;
		}
		//去除换行符
		if(sms.endsWith("\n")){
			sms = sms.substring(0,sms.lastIndexOf("\n")).trim();
		}
		// Checked again because stripping can empty the text, e.g. "\n" becomes "".
		if(!StringUtils.isEmpty(sms)){//内容不为空
				if (!sms.contains(DEFAULT_SMS_SUFFIX))sms += DEFAULT_SMS_SUFFIX;
				List<JSONObject> templates=SmsTemplateHelper.loadTemplates(sms, Account.getUserId());
				if(templates==null||templates.size()==0){
					showSaveDialog(getActivity());
			}
		}
	}
	/**
	 * Builds a titleless two-button dialog from layout_dialog_2 with the tips line hidden; tapping
	 * outside does not dismiss it.
	 */
	public void showSaveDialog(Activity activity) {
		if (dialog != null && dialog.isShowing()) {
			return;
		}
		dialog = new Dialog(activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View contentView = inflater.inflate(R.layout.layout_dialog_2, null);

		TextView contentView_tv = (TextView) contentView.findViewById(R.id.tv_content);
		TextView contentView_tv_tips = (TextView) contentView.findViewById(R.id.tv_tips);
		TextView contentView_tv_ok = (TextView) contentView.findViewById(R.id.btn_ok);
		TextView contentView_tv_cancel = (TextView) contentView.findViewById(R.id.btn_cancel);
		contentView_tv.setText("是否需要保存模板内容？");
		contentView_tv_tips.setVisibility(View.GONE);
		contentView_tv_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismissDialog();
			getActivity().finish();
			}
		});
		contentView_tv_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismissDialog();
				getActivity().findViewById(R.id.btn_confirm).performClick();
			}
		});

		dialog.setCanceledOnTouchOutside(false);// 点空白不消失
		dialog.setContentView(contentView);
		dialog.show();
	}
	/**
	 * Does nothing when no dialog was created or it is already hidden.
	 */
	private void dismissDialog() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}
	/**
	 * SaveTemplateTask callback: on success this fragment is popped and the chooser, found by its
	 * class-name tag, reloads its current page; on failure the screen stays open.
	 */
	@Override
	public void onResult(boolean result) {
		if (result) {
			popBackStack();
			ChooseTemplateFragment fragment = (ChooseTemplateFragment) findFragment(ChooseTemplateFragment.class.getSimpleName());
			if (fragment != null) {
				fragment.refreshCurrentPage();
			}
		}
	}

}
