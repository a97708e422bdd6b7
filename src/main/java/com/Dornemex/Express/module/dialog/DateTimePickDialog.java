/*
 * Builds an alert dialog around a date picker whose day column is hidden, so the user picks a year
 * and a month. The picker starts from the given date string, or from today, and this object
 * listens for its changes. Each change rebuilds dateTime as yyyy-MM-dd from the picker and shows
 * it as the dialog title; the positive button passes that text to the callback. Create the dialog
 * through dateTimePicKDialog, because the change handler writes to the dialog stored there.
 */
package com.Dornemex.Express.module.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.Dornemex.Express.R;
import com.eltara.utils.math.MathManager;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class DateTimePickDialog implements DatePicker.OnDateChangedListener, TimePicker.OnTimeChangedListener {
	private DatePicker datePicker;
	private String initDateTime;
	private AlertDialog ad;
	private String dateTime;
	private Activity activity;

	public interface DialogCallBack {
		void callback(String date);
	}

	public DateTimePickDialog(Activity activity, String initDateTime) {
		this.activity = activity;
		this.initDateTime = initDateTime;
	}

	public void init(DatePicker datePicker) {
		Calendar calendar = Calendar.getInstance();
		// A non-empty start string is parsed. Otherwise today's date is used, and its
		// year-month-day text is kept in initDateTime.
		if (!(initDateTime == null || "".equals(initDateTime))) {
			calendar = this.getCalByInt(initDateTime);
		}else{
			initDateTime = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH)+"-";
		}

		datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), this);

	}

	public AlertDialog dateTimePicKDialog(String dialogTitle, String positiveTitle, String negativeTitle, final  DialogCallBack callBack) {
		LayoutInflater inflater = activity.getLayoutInflater();
		View dateTimeLayout = inflater.inflate(R.layout.common_datetime, null);
		datePicker = (DatePicker) dateTimeLayout.findViewById(R.id.datepicker);
		init(datePicker);
		hidDay(datePicker);
		ad = new AlertDialog.Builder(activity).setTitle(dialogTitle).setView(dateTimeLayout)
				.setPositiveButton(positiveTitle, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int whichButton) {
						callBack.callback(dateTime);
					}
				}).setNegativeButton(negativeTitle, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int whichButton) {
					}
				}).show();
		// Runs the change handler once after the dialog exists, so the title and dateTime hold the
		// start date even if the user changes nothing.
		onDateChanged(null, 0, 0, 0);
		return ad;
	}

	@Override
	public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
		// Rebuilds the text from the date picker only; the hour and minute are ignored.
		onDateChanged(null, 0, 0, 0);
	}

	@Override
	public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

		// 获得日历实例
		Calendar calendar = Calendar.getInstance();

		// Reads the picker instead of the arguments, so callers may pass zeros. The day still
		// comes from the hidden column, and month index 4 prints as 05.
		calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
		dateTime = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(calendar.getTime());

		ad.setTitle(dateTime);
	}

	private Calendar getCalByInt(String str) {
		String[] temp = null;
		if (str.contains("-")) {
			temp = str.split("-");
		} else if (str.contains("/")) {
			temp = str.split("/");
		}
		if (temp == null) {
			return Calendar.getInstance();
		}

		Calendar cal = Calendar.getInstance();
		// Expects at least three parts, in year, month, day order. The month is made zero-based,
		// so a part of 5 becomes Calendar month index 4. A string with neither separator falls
		// back to the current time.
		cal.set(MathManager.parseInt(temp[0].trim()), MathManager.parseInt(temp[1].trim()) - 1, MathManager.parseInt(temp[2].trim()));
		return cal;
	}

	private void hidDay(DatePicker np) {

		// Searches the fields declared on the picker's runtime class for either day field name and
		// hides that view. If neither name is found, nothing changes.
		Field[] datePickerfFields = np.getClass().getDeclaredFields();
		for (Field datePickerField : datePickerfFields) {
			if ("mDayPicker".equals(datePickerField.getName()) || "mDaySpinner".equals(datePickerField.getName())) {
				datePickerField.setAccessible(true);
				Object dayPicker = new Object();
				try {
					dayPicker = datePickerField.get(np);
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				}
				((View) dayPicker).setVisibility(View.GONE);
			}
		}
	}
}
