/*
 * Static helpers that build and show the app's modal dialogs: ConfirmDialog variants for prompts
 * and confirmations, EditTextDialog and RealNameDialog for single-field input, and plain Dialogs
 * inflated from layouts for two submission forms and a date-time wheel picker. Each helper
 * configures its dialog (title or body gravity, hidden cancel button, touch-outside behaviour) and
 * adapts the caller's callback interface to the dialog's own listener. Helpers that call show()
 * themselves first check that the activity is not finishing, except the date-time picker. The two
 * submission forms check their fields in order, close the dialog, post a JSON body through
 * NetRequests onto the application's request queue and report the outcome with a toast. No state
 * is kept between calls; each dialog lives only through its listeners' closures.
 */
package com.Dornemex.Express.module.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.ExpressApplication;
import com.Dornemex.Express.R;
import com.Dornemex.Express.api.volley.NetRequests;
import com.Dornemex.Express.api.volley.SignedStringRequest;
import com.Dornemex.Express.module.dialog.ConfirmDialog.ConfirmDialogListener;
import com.Dornemex.Express.module.dialog.EditTextDialog.InputListener;
import com.Dornemex.Express.module.dialog.RealNameDialog;
import com.android.volley.VolleyError;
import com.eltara.utils.ContextUtils;
import com.eltara.util.NetworkUtils;
import com.eltara.utils.regex.ExpressNumberExtractor;
import com.eltara.widgets.toast.ToastUtil;
import com.eltara.widgets.wheel.ArrayWheelAdapter;
import com.eltara.widgets.wheel.WheelView;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;

import com.eltara.util.screen.DensityUtils;
import com.Dornemex.Express.api.http.KuaidiApi;
import com.eltara.util.phone.CallUtils;
import app.util.StringUtils;
import app.validate.ContainsPatternValidator;

/**
 * 常用dialog封装。
 */
public class CommonDialogs
{

	/**
	 * 用户未登录，提示用户进行登录
	 *
	 */
	public static void showLoginPrompt(Activity context, final LoginRequiredCallback callback){
		//用户登录引导
		if(context == null) return;
		// The cancel label comes from R.string.btn_cancel; onCancel is empty, so cancelling only
		// closes the dialog and the caller hears nothing.
		ConfirmDialog loginDialog = new ConfirmDialog(context,"","您处于未登录状态","",context.getString(R.string.btn_cancel));
		loginDialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
			@Override
			public void onConfirm() {
				// The null check runs only when confirm is tapped, so a null callback is accepted
				// at show time and fails later with a RuntimeException.
				if (callback == null) {
					throw new RuntimeException("Dialog2LoginCallBack should not be null");
				}
				callback.callback();
			}

			@Override
			public void onCancel() {

			}
		});
		// Adding a window for a finishing activity can fail with a window token error, so show()
		// is skipped and the dialog is simply dropped.
		if (!context.isFinishing()) {
			loginDialog.show();
		}
	}

	/**
	 * Like showLoginPrompt, but reports both outcomes: login() on confirm, cancel() on cancel and
	 * on dismissal. A null callback is tolerated on those cancel paths but throws on confirm.
	 */
	public static void showLoginDialog(final Activity activity,final LoginCallback callback){
		//用户登录引导
		if(activity == null) return;
		ConfirmDialog loginDialog = new ConfirmDialog(activity,"","您处于未登录状态","",activity.getString(R.string.btn_cancel));
		loginDialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
			@Override
			public void onConfirm() {
				if (callback == null) {
					throw new RuntimeException("Dialog2LoginCallBack should not be null");
				}
				callback.login();
			}

			@Override
			public void onCancel() {
				if (callback != null) {
					callback.cancel();
				}
			}
		});
		//对话框消失时回调取消
		loginDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				// Android calls this on every dismissal, whatever closed the dialog, so cancel()
				// is tied to the dialog going away rather than to one button.
				if (callback != null) {
					callback.cancel();
				}
			}
		});
		if (!activity.isFinishing()){
			loginDialog.show();
		}
	}

	/**
	 * Both unsupported-input notices reuse the no-cancel centered dialog with no cancel text and
	 * no listener, so they are plain one-button messages that touching outside cannot close.
	 */
	public static void showLandlinePhoneUnsupported(FragmentActivity activity) {
		CommonDialogs.showCenteredDialogNoCancel(activity,"","抱歉，寄件人联系方式暂时不支持座机，请填写正确手机号码","",null,null);
	}
	public static void showHongKongMacaoUnsupported(FragmentActivity activity) {
		CommonDialogs.showCenteredDialogNoCancel(activity,"","抱歉，寄件人暂不支持港澳台地址","",null,null);
	}

	public static void showSimpleDialog(Activity activity, String title, String content, String cancel, ConfirmDialogListener listener){

		// ConfirmDialog receives null, then title, cancel and content in that order; the caller's
		// listener is attached unchanged.
		ConfirmDialog confirmDialog = new ConfirmDialog(activity,null,title, cancel,content);
		confirmDialog.setListener(listener);
		if (!activity.isFinishing()) {
			confirmDialog.show();
		}
	}

	/**
	 * 支持dialog样式设置
	 *
	 */
	public static void showDialogWithStyle(Activity activity, String title, String content, String cancel, ConfirmDialogListener listener, int style){

		ConfirmDialog confirmDialog = new ConfirmDialog(activity,null,title, cancel,content);
		// style goes straight to setBodyGravity, so it is a gravity value for the body text, for
		// example Gravity.LEFT.
		confirmDialog.setBodyGravity(style);
		confirmDialog.setListener(listener);
		if (!activity.isFinishing()) {
			confirmDialog.show();
		}
	}


	public static void showCenteredDialog(Activity activity,String title, String cancel, String content, String confirmText, ConfirmDialogListener listener){

		// Here the title comes first and content last, with confirmText in fourth position;
		// setTitleGravity centers only the title.
		ConfirmDialog confirmDialog = new ConfirmDialog(activity,title,cancel, confirmText,content);
		confirmDialog.setTitleGravity(Gravity.CENTER);
		confirmDialog.setListener(listener);
		if (!activity.isFinishing()) {
			confirmDialog.show();
		}
	}

	/**
	 * 确认提示框
	 *
	 */
	public static void showConfirmDialog(final FragmentActivity activity, String title, final ConfirmCallback callback){
		// Only the title is supplied; confirm is forwarded to callback, which is used without a
		// null check, and cancel does nothing.
		ConfirmDialog loginoutDialog = new ConfirmDialog(activity, title);
		loginoutDialog.setListener(new ConfirmDialogListener() {
			@Override
			public void onConfirm() {
				callback.onConfirm();
			}

			@Override
			public void onCancel() {
			}
		});
		if (!activity.isFinishing()) {
			loginoutDialog.show();
		}
	}

	/**
	 * Single-method callback for the confirm helpers; each helper decides which dialog button
	 * triggers it.
	 */
	public interface ConfirmCallback{
		void onConfirm();
	}

	/**
	 * Called when the user confirms the login prompt from showLoginPrompt.
	 */
	public interface LoginRequiredCallback{
		void callback();
	}

	/**
	 * login() runs on confirm; cancel() runs on the cancel action and on every dismissal of the
	 * showLoginDialog dialog.
	 */
	public interface LoginCallback{
		void login();
		void cancel();
	}
	public static void showConfirmDialogWithTitle(final FragmentActivity activity, String content, String title, String confirmText, final ConfirmCallback callback){
		// ConfirmDialog receives null, content, confirmText, title in that order; cancelling does
		// nothing.
		ConfirmDialog loginoutDialog = new ConfirmDialog(activity,null, content,confirmText,title);
		loginoutDialog.setListener(new ConfirmDialogListener() {
			@Override
			public void onConfirm() {
				callback.onConfirm();
			}

			@Override
			public void onCancel() {
			}
		});
		if (!activity.isFinishing()) {
			loginoutDialog.show();
		}
	}


	/**
	 * 按钮互换的确认提示框，回调由取消按钮触发
	 *
	 */
	public static void showCancelableConfirmDialog(final FragmentActivity activity, String title,String content, String confirmText, final ConfirmCallback callback){
		ConfirmDialog loginoutDialog = new ConfirmDialog(activity,null, title,confirmText,content);
		// The callback is wired to onCancel instead of onConfirm, paired with
		// setButtonsReversed(true); onConfirm is left empty.
		loginoutDialog.setButtonsReversed(true);
		loginoutDialog.setListener(new ConfirmDialogListener() {
			@Override
			public void onConfirm() {
			}

			@Override
			public void onCancel() {
				callback.onConfirm();
			}
		});
		if (!activity.isFinishing()) {
			loginoutDialog.show();
		}
	}

	/**
	 * 只提示，点击确定拨打电话
	 *
	 */
	public static void showPromptWithAction(final FragmentActivity activity, String content){
		// Goes through showCenteredDialogNoCancel, so touching outside cannot close it; confirming
		// hands the activity to CallUtils.dial.
		showCenteredDialogNoCancel(activity,"",content,"","",new ConfirmDialogListener() {

			@Override
			public void onConfirm() {
				CallUtils.dial(activity, "");
			}

			@Override
			public void onCancel() {
			}
		});
	}

	/**
	 * 编辑修改框
	 *
	 */
	public static void showEditDialog(FragmentActivity activity, String title, String defaultContent, String confirmText, String cancelText, final InputCallback callback){
		EditTextDialog editTextView = new EditTextDialog(activity,title,defaultContent,confirmText,cancelText);
		// Touching outside does not close the dialog, so typed text is not lost by a stray tap.
		editTextView.setCanceledOnTouchOutside(false);
		editTextView.setListener(new InputListener() {
			@Override
			public void onConfirm(String content, Dialog dialogs) {
				// The dialog is dismissed before onInput runs, so the callback sees this dialog
				// already closing.
				dialogs.dismiss();
				callback.onInput(content);
			}

			@Override
			public void onCancel() {
			}
		});
		if (!activity.isFinishing()) {
			editTextView.show();
		}
	}

	//表情检测
	public static void showEditDialogWithRemarkCheck(FragmentActivity activity, String title, String defaultContent, String confirmText, String cancelText, final InputCallback callback){
		EditTextDialog editTextView = new EditTextDialog(activity,title,defaultContent,confirmText,cancelText);
		editTextView.setCanceledOnTouchOutside(false);
		editTextView.setListener(new InputListener() {
			@Override
			public void onConfirm(String content, Dialog dialogs) {
				// A true result from ContainsPatternValidator means the text is refused: a toast
				// shows and the dialog stays open for editing; otherwise it closes and the text
				// goes to callback.
				if (new ContainsPatternValidator().validate(content)) {
					ToastUtil.showToastMessage("备注中不能有表情");
				} else {
					dialogs.dismiss();
					callback.onInput(content);
				}

			}

			@Override
			public void onCancel() {
			}
		});
		if (!activity.isFinishing()) {
			editTextView.show();
		}
	}

	/**
	 * 居中的dialog,区分是否可取消
	 *
	 */
	public static void showCenteredDialogWithCancelable(Activity activity, String title, String content,
														String btnConfirmText, String btnCancelText,
														boolean cancelable, ConfirmDialogListener listener){
		// Returns early for a null or finishing activity, so nothing is built.
		if(activity == null || activity.isFinishing()) return;
		ConfirmDialog confirmDialog = new ConfirmDialog(activity,title,content,btnConfirmText,btnCancelText);
		// A blank cancel label hides the cancel button, making this a single-button dialog.
		if (StringUtils.isBlank(btnCancelText)){
			confirmDialog.setCancelHidden(true);
		}
		// cancelable controls only dismissal by touching outside, not the buttons.
		confirmDialog.setCanceledOnTouchOutside(cancelable);
		confirmDialog.setTitleGravity(Gravity.CENTER);
		confirmDialog.setListener(listener);
		if (!activity.isFinishing()) {
			confirmDialog.show();
		}
	}

	/**
	 * 内容为富文本的居中dialog
	 *
	 */
	public static void showSpannableDialog(final FragmentActivity activity, String title, SpannableStringBuilder content,
											String btnConfirmText, String btnCancelText,
											ConfirmDialogListener listener){

		if(activity == null || activity.isFinishing()) return;

		// Same setup as showCenteredDialogNoCancel, but the content is a SpannableStringBuilder,
		// so styled spans reach the ConfirmDialog body.
		ConfirmDialog loginDialog = new ConfirmDialog(activity,title,content,btnConfirmText,btnCancelText);
		if (StringUtils.isBlank(btnCancelText)){
			loginDialog.setCancelHidden(true);
		}
		loginDialog.setCanceledOnTouchOutside(false);
		loginDialog.setTitleGravity(Gravity.CENTER);
		loginDialog.setListener(listener);
		if (!activity.isFinishing()) {
			loginDialog.show();
		}
	}

	/**
	 * 点击其他位置不能取消dialog
	 *
	 */
	public static void showCenteredDialogNoCancel(FragmentActivity activity, String title, String content,String btnConfirmText, String btnCaancelText, ConfirmDialogListener listener){
		if(activity == null || activity.isFinishing()) return;

		ConfirmDialog loginDialog = new ConfirmDialog(activity,title,content,btnConfirmText,btnCaancelText);
		if (StringUtils.isBlank(btnCaancelText)){
			loginDialog.setCancelHidden(true);
		}
		// Touching outside never closes this dialog, so the user must answer with a button.
		loginDialog.setCanceledOnTouchOutside(false);
		loginDialog.setTitleGravity(Gravity.CENTER);
		loginDialog.setListener(listener);
		if (!activity.isFinishing()) {
			loginDialog.show();
		}
	}

	/**
	 * 可设置内容对齐方式的dialog
	 *
	 */
	public static void showStyledDialog(FragmentActivity activity,String title, String content,
			String btnConfirmText, String btnCaancelText,
			ConfirmDialogListener listener, int howToShow){
		if (activity == null || activity.isFinishing()) return;

		ConfirmDialog loginDialog = new ConfirmDialog(activity, title, content, btnConfirmText, btnCaancelText);
		// howToShow sets the body alignment; the rest matches showCenteredDialogNoCancel.
		loginDialog.setBodyGravity(howToShow);
		if (StringUtils.isBlank(btnCaancelText)){
			loginDialog.setCancelHidden(true);
		}
		loginDialog.setCanceledOnTouchOutside(false);
		loginDialog.setTitleGravity(Gravity.CENTER);
		loginDialog.setListener(listener);
		if (!activity.isFinishing()) {
			loginDialog.show();
		}
	}
	
	public static void showInputDialog(FragmentActivity activity, String title, String defaultContent, String confirmText, String cancelText, final InputCallback callback){
		// Same flow as showEditDialog, but RealNameDialog has its own InputCallback type, adapted
		// here to CommonDialogs.InputCallback.
		RealNameDialog realNameDialog = new RealNameDialog(activity,title,defaultContent,confirmText,cancelText);
		realNameDialog.setCanceledOnTouchOutside(false);
		realNameDialog.setListener(new RealNameDialog.InputCallback() {
			
			@Override
			public void onConfirm(String content, Dialog dialogs) {
				dialogs.dismiss();
				callback.onInput(content);
			}
			
			@Override
			public void onCancel() {
			}
		});
		if (!activity.isFinishing()) {
			realNameDialog.show();
		}
	}
	
	//提交不能识别的单号
	public static void showSubmitExpressDialog(final Activity activity, String number){
		// Title-less dialog from dialog_submit_to_us, prefilled with number; cancel closes it, OK
		// checks the fields and then submits.
		final Dialog submitDialog = new Dialog(activity);	
		submitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);	
		LayoutInflater inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.dialog_submit_to_us, null);
		final EditText numberEditText = (EditText) view.findViewById(R.id.et_express_number);
		final EditText companyEditText = (EditText) view.findViewById(R.id.et_express_company);
		TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
		TextView okButton = (TextView) view.findViewById(R.id.btn_ok);
		

		//预填上快递单号
		numberEditText.setText(number);
		
		submitDialog.setContentView(view);
		submitDialog.setCanceledOnTouchOutside(false);	
		
		tv_cancel.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
					if(submitDialog != null&&submitDialog.isShowing()){
						submitDialog.dismiss();
					}
			}
		});
		
		okButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String no = numberEditText.getText().toString();
				String company = companyEditText.getText().toString();
				
				// Checks run in order and stop at the first failure with a toast while the dialog
				// stays open: blank number, empty result from ExpressNumberExtractor, blank
				// company, no network.
				if(StringUtils.isBlank(no)){
					ToastUtil.showToast(activity.getString(R.string.toast_plz_input_exp_number));
					return;
				}
				
				// extractNo serves only as a format check; the request below still sends the
				// number exactly as typed.
				String extractNo = ExpressNumberExtractor.extractLongestNumber(no);
				if(TextUtils.isEmpty(extractNo)){
					ToastUtil.showToast(activity.getString(R.string.toast_exp_no_format_uncorrect));
					return;
				}
				
				if(StringUtils.isBlank(company)){
					ToastUtil.showToast(activity.getString(R.string.toast_plz_type_company_name));
					return;
				}
				
				if (!NetworkUtils.isNetworkAvailable(activity)) {
					ToastUtil.showToast(activity.getString(R.string.error_no_network));
					return;
				}
				
				// The dialog closes before the request is sent, so the result reaches the user
				// only as a toast.
				if(submitDialog != null&&submitDialog.isShowing()){
					submitDialog.dismiss();
				}
				
				JSONObject jsonObject = new JSONObject();
				try {					
					jsonObject.put("companyname", company); //公司名称
					jsonObject.put("trackingnumber", no);  //单号
				} catch (Exception e) {
				}
				
				// mobileApiRequest builds the request for the saveweibocompany method. A response
				// that arrives still passes through KuaidiApi.isSuccess, and only a true result
				// shows the success toast; false results and Volley errors both show the failure
				// toast.
				SignedStringRequest request = NetRequests.mobileApiRequest("saveweibocompany", jsonObject,
						new NetRequests.Callback() {
							@Override
							public void onSuccess(JSONObject response) {
								ToastUtil.showToast(KuaidiApi.isSuccess(response)?
										activity.getString(R.string.toast_submit_success)
										:activity.getString(R.string.toast_submit_failure));
							}

							@Override
							public void onError(VolleyError error) {
								ToastUtil.showToast(activity.getString(R.string.toast_submit_failure));
							}
						}
				);
				// Nothing is sent until the request joins the application-wide queue.
				ExpressApplication.getInstance().addToRequestQueue(request);
			}
		});
		
		if (!activity.isFinishing()) {
			submitDialog.show();		
		}
				
	}
	
	/**
	 * 
	 * 用户输入内容的回调函数
	 *
	 */
	public interface InputCallback{
		/**
		 * Receives the text the user confirmed in an input dialog.
		 */
		void onInput(String content);
	}
	
	/**
	 * 时间选择的点击回调
	 *
	 */
	public interface SelectionCallback<T> {
		void cancel();
		/**
		 * cancel() runs when the picker's cancel button is tapped; onSelected receives the chosen
		 * value, which for showDateTimePicker is a millisecond timestamp.
		 */
		void onSelected(T selected);
	}
	
	//选择日期与时间Dialog
	public static void showDateTimePicker(final Activity activity, final SelectionCallback<Long> callback) {

		// Returns silently when activity or callback is null, so no picker appears.
		if(activity==null||callback==null) return;
		//week day, hour, minutes
	    
	    // 通过Calendar获取系统时间
	    Calendar mCalendar = Calendar.getInstance();
	    //当前时间，初始化时已经多加了10分钟
	    mCalendar.setTimeInMillis(System.currentTimeMillis() + 10 * 60 * 1000);
	    
	    //当前_年
	    int curYear = mCalendar.get(Calendar.YEAR);
	    //当前_月，0~11
	    int curMonth = mCalendar.get(Calendar.MONTH);
	    //当前_天
	    int curDate = mCalendar.get(Calendar.DATE);
	    //当前_个小时
	    int curHour = mCalendar.get(Calendar.HOUR_OF_DAY);
	    //当前_分钟
	    int curMinute = mCalendar.get(Calendar.MINUTE);
	    
	    //大月范围：1,3,5,7,8,10,12
	    String [] daysOfLongMonth ={"1","3","5","7","8","10","12"};
	    //小月范围：4,6,9,11
	    String [] daysOfShortMonth ={"4","6","9","11"};

		List<String> longList = Arrays.asList(daysOfLongMonth);
		List<String> shortList = Arrays.asList(daysOfShortMonth);
		
		final Dialog timePickerDialog = new Dialog(activity);
		timePickerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		timePickerDialog.setTitle("请选择日期与时间");//dialog标题
		LayoutInflater  inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.time_layout, null);
        
          
        // Three day items; the selected index is later added to today's date, so item 0 is today,
        // 1 tomorrow and 2 the day after.
        final WheelView day = (WheelView) view.findViewById(R.id.day);                    //天
        day.setCyclic(false);
        String[] daysOfLongMotherDay = { "", "", "" };
        ArrayWheelAdapter<String> daysOfLongMotherDayAdapter = new ArrayWheelAdapter<String>(daysOfLongMotherDay);
        day.setAdapter(daysOfLongMotherDayAdapter);             //设置天的适配器
        day.setCyclic(false);                              
        day.setLabel("");    
        day.setCurrentItem(0);
        
        final WheelView hour = (WheelView) view.findViewById(R.id.hour);            //小时
        String[] hoursOfDay = { "", "", "", "", "",
         "", "", "", "", "",
         "", "", "", "", "",
         "", "", "", "", "",
         "", "", "",""};  
        ArrayWheelAdapter<String> hoursAdapter = new ArrayWheelAdapter<String>(hoursOfDay);
        hour.setAdapter(hoursAdapter);
        hour.setCyclic(false);
        hour.setLabel("");    
        // The 24 hour items map index to hour of day, and the wheel starts at the hour ten minutes
        // from now. At 23:55 the shifted time is 00:05 the next day, so it starts at hour 0 while
        // the day wheel stays on item 0.
        hour.setCurrentItem(curHour);
        
        final WheelView minite = (WheelView) view.findViewById(R.id.minites);     //分钟
        String[] minitesOfHour = { "", "", "", "", "", ""};
        ArrayWheelAdapter<String> minitesOfHourAdapter = new ArrayWheelAdapter<String>(minitesOfHour);
        minite.setAdapter(minitesOfHourAdapter);
        minite.setCyclic(false);
        minite.setLabel(""); 
        // Six minute items stand for 0, 10, 20, 30, 40 and 50. curMinute / 10 picks the starting
        // slot, rounding down, and passes through a String and back unchanged: at 10:47 the
        // shifted time 10:57 gives slot 5, which is 50 minutes.
        String cmTemp=curMinute/10+"";
        int temp = Integer.valueOf(cmTemp);
        if(temp<=5){
        	minite.setCurrentItem(temp);
        }else{
        	minite.setCurrentItem(0);
        }
        
        
        //美化滚轮dialog的文字大小
    	int textSize = 16;
    	//dp to pixel
    	textSize = DensityUtils.dp2px(activity, textSize);
    	// TEXT_SIZE is set on each wheel instance: 16dp converted to pixels for the screen
    	// density, for example about 48px at density 3.
    	day.TEXT_SIZE = textSize;
    	hour.TEXT_SIZE = textSize;
    	minite.TEXT_SIZE = textSize;
        
        final TextView sure = (TextView) view.findViewById(R.id.btn_datetime_sure);
        TextView cancel = (TextView) view.findViewById(R.id.btn_datetime_cancel);
        
        sure.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				timePickerDialog.dismiss();
				
				// The result is built from the moment of the tap, not from mCalendar captured when
				// the picker opened.
				Calendar calendar = Calendar.getInstance();

				// Clearing seconds and milliseconds puts the result exactly on a 10-minute
				// boundary once hour and minute are set below.
				calendar.set(Calendar.MINUTE, 0);
				calendar.set(Calendar.SECOND, 0);
				calendar.set(Calendar.MILLISECOND, 0);
				calendar.set(Calendar.HOUR_OF_DAY,0);
				
				int selectDate = day.getCurrentItem();
				int selectHour = hour.getCurrentItem();
				int selectMinite = minite.getCurrentItem();
				
				// Calendar is lenient by default, so a date past the end of the month rolls
				// forward: item 2 on the 30th of a 30-day month gives the 2nd of the next month.
				// With day 1, hour 14 and minute item 3 the result is tomorrow at 14:30:00.000
				// local time.
				calendar.set(Calendar.DATE, calendar.get(Calendar.DATE)+selectDate);
				calendar.set(Calendar.HOUR_OF_DAY,selectHour);
				calendar.set(Calendar.MINUTE, selectMinite*10);
				

				// Boxed to Long to match SelectionCallback<Long>; the value is epoch milliseconds.
				Long time = calendar.getTimeInMillis();
				//回调选中的时间
				callback.onSelected(time);
			}
		});
        
        cancel.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// The picker closes first, then callback.cancel() runs.
				timePickerDialog.dismiss();
				callback.cancel();
				
			}
		});
       
        // Touching outside cannot close the picker, so only the two buttons end it.
        timePickerDialog.setCanceledOnTouchOutside(false);
        timePickerDialog.setContentView(view);	
        timePickerDialog.show();				
	}
	
	//提交电商不能识别的的单号
		public static void showSubmitDianshangDialog(final Activity activity){
			// Same pattern as showSubmitExpressDialog, using dialog_submit_dianshang_to_us, whose
			// inputs reuse the et_express_number and et_express_company ids for the shop name and
			// the second field; nothing is prefilled.
			final Dialog submitDialog = new Dialog(activity);	
			submitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);	
			LayoutInflater inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View view = inflater.inflate(R.layout.dialog_submit_dianshang_to_us, null);
			final EditText dianshangEditText = (EditText) view.findViewById(R.id.et_express_number);
			final EditText qqEditText = (EditText) view.findViewById(R.id.et_express_company);
			TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
			TextView okButton = (TextView) view.findViewById(R.id.btn_ok);
			
			submitDialog.setContentView(view);
			submitDialog.setCanceledOnTouchOutside(false);	
			
			tv_cancel.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if(submitDialog != null&&submitDialog.isShowing())
						submitDialog.dismiss();
				}
			});
			
			okButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					String dianshangString = dianshangEditText.getText().toString();
					String qqString = qqEditText.getText().toString();
					
					// Stops at the first failure with a toast and the dialog still open: blank
					// shop name, blank second field, second field rejected by
					// StringUtils.isQqNumber, or no network.
					if(StringUtils.isBlank(dianshangString)){
						ToastUtil.showToast(activity.getString(R.string.toast_plz_type_dianshang_name));
						return;
					}
					
					if(StringUtils.isBlank(qqString)){
						ToastUtil.showToast(activity.getString(R.string.toast_plz_type_your_qq));
						return;
					}
					
					if(!StringUtils.isQqNumber(qqString)){
						ToastUtil.showToast(activity.getString(R.string.toast_plz_qq_not_correct));
						return;
					}
					
					if(!NetworkUtils.isNetworkAvailable(activity)){
						ToastUtil.showToast(ContextUtils.getString(R.string.error_no_network));
						return;
					}
					
					// Closing before sending means the result appears only as a toast.
					if(submitDialog != null&&submitDialog.isShowing()){
						submitDialog.dismiss();
					}
					
					JSONObject jsonObject = new JSONObject();
					try {					
						jsonObject.put("dianshang", dianshangString); 
						jsonObject.put("qq", qqString);
					} catch (Exception e) {
					}

					// Posts both fields to the saveunknowndianshang method; the success and
					// failure toasts follow the same rule as the express submission.
					SignedStringRequest request = NetRequests.mobileApiRequest("saveunknowndianshang", jsonObject,
							new NetRequests.Callback() {
								@Override
								public void onSuccess(JSONObject response) {
									ToastUtil.showToast(KuaidiApi.isSuccess(response)?
											activity.getString(R.string.toast_submit_success)
											:activity.getString(R.string.toast_submit_failure));
								}

								@Override
								public void onError(VolleyError error) {
									ToastUtil.showToast(activity.getString(R.string.toast_submit_failure));
								}
							});
					ExpressApplication.getInstance().addToRequestQueue(request);
				}
			});
			
			if (!activity.isFinishing()) {
				submitDialog.show();		
			}
					
		}



	/**
	 * The confirm dialog of DialogUtils (title, message, confirm and cancel text, listener).
	 */
	public static void showTitleDialog(FragmentActivity activity, String title, String message, String confirmText, String cancelText, ConfirmDialog.ConfirmListener listener) {
		// Pure delegation; the listener is a ConfirmDialog.ConfirmListener, not the
		// ConfirmDialogListener the other helpers take.
		DialogUtils.showTitleDialog(activity, title, message, confirmText, cancelText, listener);
	}
}
