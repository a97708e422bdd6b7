/*
 * Lets the user write a new SMS template or edit one passed in as JSON under the "tem" extra.
 * Edits are saved locally through MessageTemplateDao and the screen closes, while new templates
 * are posted to the server by SaveTemplateTask and the item it returns is stored locally. A
 * counter under the text field shows the length against 70 characters. Pressing the back button
 * with text that matches no saved template opens a dialog instead of leaving. The shared-templates
 * screen, started with request code 1, can fill the editor through onActivityResult.
 */
package com.Dornemex.Express.fragment.notifice;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.Dornemex.Express.R;
import com.Dornemex.Express.activity.BaseActivity;
import com.Dornemex.Express.db.dao.MessageTemplateDao;
import com.Dornemex.Express.net.ResponseChecker;
import com.Dornemex.Express.pojo.UserInfo;
import com.eltara.text.StringUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ActivityMessageTemplateAdd extends BaseActivity implements View.OnClickListener{
	
	private TextView titleView = null;
	private ImageView imageView = null;
	/**
	 * Kept so showSaveDialog does not open a second dialog while one is showing.
	 */
	Dialog dialog = null;
	/**
	 * Its handleMessage handles no message codes.
	 */
	private Handler uiHandler = null;
	private EditText messageEdit = null;
	private LinearLayout messageLayout = null;
	CheckBox shareCheckBox = null;
	private TextView countView = null;
	
	/**
	 * Null when adding; when set, it changes the title, prefills the editor and makes confirm
	 * update it locally instead of posting to the server.
	 */
	private JSONObject template = null;
	
	@SuppressLint("ResourceAsColor")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		uiHandler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				default:
					break;
				}
			}
		};
		
		Intent in = getIntent();
		if(in!=null){
			if(in.hasExtra("tem")){
				String templateJson = in.getStringExtra("tem");
				if(!StringUtils.isEmpty(templateJson)){
					try{
						// Malformed JSON is ignored and the screen stays in add mode.
						template = new JSONObject(templateJson);
					}catch(Exception e){}
				}
			}
		}
		
		setContentView(R.layout.activity_message_model_add);
		setupStatusBar();
		titleView = (TextView) findViewById(R.id.tv_title);
		if(template != null){
			titleView.setText("编辑模板");
		}
		
		messageLayout = (LinearLayout)findViewById(R.id.layout_message);
		
		findViewById(R.id.layout_share).setOnClickListener(this);
		findViewById(R.id.btn_help).setOnClickListener(this);
		findViewById(R.id.btn_tips).setOnClickListener(this);
		shareCheckBox = (CheckBox)findViewById(R.id.rb_check);
		
		findViewById(R.id.btn_back).setOnClickListener(this);
		findViewById(R.id.layout_shared).setOnClickListener(this);
		findViewById(R.id.btn_confirm).setOnClickListener(this);
		
		messageEdit = (EditText)findViewById(R.id.et_message);
		countView = (TextView)findViewById(R.id.tv_num);
		messageEdit.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {}
			
			@Override
			public void afterTextChanged(Editable s) {
				int count = 0;
				if(!StringUtils.isEmpty(s.toString())){
					count = s.toString().length();
				}
				// For 12 characters the text is "字：12/70" and the span colours "12"; the prefix
				// has no digits, so indexOf finds the count before "70".
				String countStr = "字：" + count + "/70";
				SpannableStringBuilder spanBuilder = new SpannableStringBuilder(countStr);
				int index = countStr.indexOf(String.valueOf(count));
				int length = String.valueOf(count).length() + index;
				spanBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.blue_kuaidi100)), index, length , Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
				countView.setText(spanBuilder);
			}
		});
		
		messageEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus){
					messageLayout.setBackgroundResource(R.drawable.bg_roung_corner_blue_stoke_2);
				}else{
					messageLayout.setBackgroundResource(R.drawable.bg_roung_corner_white_2);
				}
			}
		});
		
		//编辑模板填充数据
		if(template != null){
			messageEdit.setText(template.optString("sms"));
			messageEdit.setSelection(template.optString("sms").length());
			// A stored shared value of 1 checks the box; any other value leaves it unchecked.
			shareCheckBox.setChecked(template.optInt("shared")==1?true:false);
		}
	}
	
	@Override
	public void onClick(View v) {
		// Clearing focus first makes the focus listener switch the text area back to its white
		// border.
		messageEdit.clearFocus();
		switch (v.getId()) {
		case R.id.btn_back:
			String temp = messageEdit.getText().toString();
			if(temp != null){
				// Only one trailing newline is cut off, then the rest is trimmed; e.g. "hi \n"
				// becomes "hi".
				if(temp.endsWith("\n")){
					temp = temp.substring(0, temp.lastIndexOf("\n")).trim();
				}
				if(!StringUtils.isEmpty(temp)){
					// The dialog opens only when no template with this text exists for the user;
					// otherwise the screen closes.
					List<JSONObject> tlist = MessageTemplateDao.findTemplates(this, temp, UserInfo.getUserId());
					//保存模板
					if(tlist == null || tlist.size() == 0){
						showSaveDialog();
						return;
					}
				}
			}
			finish();
			break;
		case R.id.btn_help:
		case R.id.btn_tips:
			startActivity(new Intent(this,ActivityMessageTemplateDesc.class));
			break;
		case R.id.layout_shared:
			
			Intent in = new Intent(this,ActivityMessageTemplatesCommon.class);
			// The picked template comes back through onActivityResult with request code 1.
			startActivityForResult(in, 1);
			break;
		case R.id.layout_share:
			// Tapping the row flips the checkbox.
			shareCheckBox.setChecked(shareCheckBox.isChecked()?false:true);
			break;			
		case R.id.btn_confirm:
			String content = messageEdit.getText().toString();
			if(StringUtils.isEmpty(content)){
				Toast.makeText(ActivityMessageTemplateAdd.this, "请添加短信模板内容", Toast.LENGTH_LONG).show();
			}else{
				if(content.endsWith("\n")){
					content = content.substring(0, content.lastIndexOf("\n")).trim();
				}
				// filtered is used only for the isEmpty check below.
				String filtered = StringUtils.filterWords(content);
				// "".contains(x) is true only when x is empty. Text made only of spaces is
				// therefore rejected, as is text that StringUtils.isIllegal flags.
				if("".contains(content.replaceAll(" ", ""))||
						StringUtils.isIllegal(content)){
					Toast.makeText(ActivityMessageTemplateAdd.this, "内容不合法", Toast.LENGTH_LONG).show();
				}else{
					if(StringUtils.isEmpty(filtered)){
						content = "" + content;
					}
					
					List<JSONObject> tlist = MessageTemplateDao.findTemplates(this, content, UserInfo.getUserId());
					//保存模板
					if(tlist != null && tlist.size() == 1){
						if(template == null){
							Toast.makeText(ActivityMessageTemplateAdd.this, "模板已存在", Toast.LENGTH_LONG).show();
							return;
						}
					}
					
					boolean shared = shareCheckBox.isChecked();
					if(template != null){
						//编辑模板
						try{
							template.put("sms", content);
							template.put("shared", shared?1:0);
							// isModified and lastModify mark the local edit; this branch makes no
							// network call.
							template.put("isModified",1);
							template.put("lastModify", System.currentTimeMillis());
						}catch(Exception e){
							
						}
						MessageTemplateDao.save(this, template);
						finish();
					}else{
						//添加模板
						SaveTemplateTask task = new SaveTemplateTask();
						task.content = content;
						task.shared = shared;
						
						task.execute();
					}
				}
			}
			break;
		default:
			break;
		}
	}
	
	private void showSaveDialog() {
		if (dialog == null || !dialog.isShowing()) {

			dialog = new Dialog(this);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			LayoutInflater localLayoutInflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View localView = localLayoutInflater.inflate(R.layout.layout_dialog_2, null);
			TextView titleView = (TextView)localView.findViewById(R.id.tv_content);
			TextView tipsView = (TextView)localView.findViewById(R.id.tv_tips);
			TextView confirmView = (TextView) localView.findViewById(R.id.btn_ok);
			TextView cancelView = (TextView) localView.findViewById(R.id.btn_cancel);
			
			titleView.setText("是否需要保存模板内容？");
			tipsView.setVisibility(View.GONE);
			
			// The ok button closes the screen without saving.
			confirmView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismissDialog();
					finish();
				}
			});
			cancelView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismissDialog();
					// The cancel button runs the confirm path, which validates the text and saves
					// it.
					findViewById(R.id.btn_confirm).performClick();
				}
			});

			// Touching outside does not close the dialog, so one of its two buttons must be used.
			dialog.setCanceledOnTouchOutside(false);
			dialog.setContentView(localView);
			dialog.show();
		}
	}
	
	private void dismissDialog() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}
	
	@SuppressWarnings("deprecation")
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		this.finish();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Loads the sms field of the returned "model" JSON into the editor; a parse error leaves
		// the text unchanged.
		if(requestCode == 1 && resultCode == RESULT_OK){
			if(data != null){
				if(data.hasExtra("model")){
					String model = data.getStringExtra("model");
					try {
						JSONObject json = new JSONObject(model);
						messageEdit.setText(json.optString("sms"));
						messageEdit.setSelection(json.optString("sms").length());
					} catch (Exception e) {
						
					}
				}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	
	/**
	 * Posts one new template to the server in the background and stores the server's copy on the
	 * main thread.
	 */
	class SaveTemplateTask extends AsyncTask<Void, Void, JSONObject>{
		private boolean shared = false;
		private String content;
		
		public SaveTemplateTask() {
			
		}
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The progress dialog shown here is dismissed in handleResult.
			showProgressDialog("正在保存模板信息...", null);
		}

		@Override
		protected void onPostExecute(JSONObject result) {
			handleResult(result);
		}

		@Override
		protected JSONObject doInBackground(Void... params) {
			return saveTemplate(params);
		}
		
		protected JSONObject saveTemplate(Void... params){
			JSONObject requestJson = new JSONObject();
			JSONObject template = new JSONObject();
			JSONArray arr = new JSONArray();
			
			try{
				template.put("sms", this.content);
				template.put("shared", shared? 1 :0);
				// The id is added only when the screen holds a template; the add path reaches this
				// task only when it is null.
				if(ActivityMessageTemplateAdd.this.template != null){
					template.put("id", ActivityMessageTemplateAdd.this.template.optLong("id"));
				}
				arr.put(template);
				requestJson.put("list", arr);
			}catch(Exception e){
				
			}
			// The template goes inside a one-item "list" array sent with action "savesmstemplate";
			// the response from ResponseChecker.post is returned as is.
			return ResponseChecker.post("https://j.service.example/user.do","savesmstemplate",requestJson);
		}
		
		protected void handleResult(JSONObject json){
			dismissProgressDialog();
			// A null response closes the progress dialog but shows no message and keeps the screen
			// open.
			if(json != null){
				if(ResponseChecker.isSuccess(json)){
					JSONArray arr = json.optJSONArray("list");
					if(arr != null){
						try{
							// Only the first item of the returned list is saved locally.
							JSONObject item = arr.getJSONObject(0);
							if(item != null){
								MessageTemplateDao.save(ActivityMessageTemplateAdd.this, item);
								// Text longer than 70 characters gets a toast saying it will be
								// split into two messages.
								if(this.content.length() > 70){
									Toast.makeText(ActivityMessageTemplateAdd.this, "模板已保存,超过70字将会拆成2条发送", Toast.LENGTH_LONG).show();
								}else{
									Toast.makeText(ActivityMessageTemplateAdd.this, "模板已保存", Toast.LENGTH_LONG).show();
								}
							}
						}catch(Exception e){
							
						}
					}
					// A successful response closes the screen even when the list is missing or
					// storing the item fails.
					ActivityMessageTemplateAdd.this.finish();
				}else{
					Toast.makeText(ActivityMessageTemplateAdd.this, "模板保存失败", Toast.LENGTH_LONG).show();
				}
			}
		}
	}
	
}
