/*
 * Wraps an AlertDialog holding a DatePicker. The day spinner is hidden by reflection, so only year
 * and month are editable. The day keeps the value from the initial date. showDialog inflates the
 * layout, seeds the picker from the initial date (today when null or empty), shows the dialog and
 * then computes the first selection. Every change rewrites selectedDate as yyyy-MM-dd and writes
 * it into the dialog title, replacing the title passed in. The OK button hands the latest value to
 * the listener.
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
import com.eltara.util.number.NumberUtils;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class DateTimePickerDialog implements DatePicker.OnDateChangedListener,
		TimePicker.OnTimeChangedListener {
	public interface DateSelectListener{
		void onDateSelected(String selectedDate);
	}
	private DatePicker datePicker;
	private Activity activity;
	private String initialDate;
	private AlertDialog dialog;
	/**
	 * @param initialDateTime
	 *            the initial date as the format of yyyy-MM-dd or yyyy/MM/dd
	 */
	public DateTimePickerDialog(Activity activity,
			String initialDateTime) {
		this.activity = activity;
		this.initialDate = initialDateTime;
		
	}

	public void initPicker(DatePicker datePicker) {
		Calendar calendar = Calendar.getInstance();
		// For null or empty input, the current Calendar is used directly; the rebuilt string is
		// only stored back into initialDate.
		if ("".equals(initialDate) || initialDate == null) {
			initialDate = calendar.get(Calendar.YEAR) + "-"
					+ (calendar.get(Calendar.MONTH) + 1) + "-"
					+ calendar.get(Calendar.DAY_OF_MONTH) + "-";
		} else
			calendar = parseDate(initialDate);

		// Calendar months are zero-based, which DatePicker.init also expects; passing this
		// registers onDateChanged for later user edits.
		datePicker.init(calendar.get(Calendar.YEAR),
				calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH), this);
	}
	public AlertDialog showDialog(String dialogTitle,String ok,String cancel,final DateSelectListener listener) {
		LayoutInflater inflater = activity.getLayoutInflater();
		View dateTimeLayout = inflater.inflate(R.layout.common_datetime, null);
		datePicker = (DatePicker) dateTimeLayout.findViewById(R.id.datepicker);
		initPicker(datePicker);
		hideDayPicker(datePicker);
		dialog=new AlertDialog.Builder(activity).setTitle(dialogTitle)
				.setView(dateTimeLayout)
				.setPositiveButton(ok,
						new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog,
									int whichButton) {
								listener.onDateSelected(selectedDate);
							}
						})
				.setNegativeButton(cancel, new DialogInterface.OnClickListener(){
						public void onClick(DialogInterface dialog,
											int which) {
								
							}
				}).show();
		// Called only after show() has returned and assigned dialog, because onDateChanged writes
		// into dialog's title.
		onDateChanged(null, 0, 0, 0);
		return dialog;
	}
	private String selectedDate;
	@Override
	public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
		// The arguments are ignored; the same recompute as a date change runs.
		onDateChanged(null, 0, 0, 0);
	}

	@Override
	public void onDateChanged(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		Calendar calendar = Calendar.getInstance();
		// Values come from the picker itself rather than the arguments, which is why calls with
		// null and zeros still produce the current selection.
		calendar.set(datePicker.getYear(), datePicker.getMonth(),
				datePicker.getDayOfMonth());
		// A fixed locale keeps the formatted digits and separators the same on every device
		// locale.
		SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd",Locale.CHINA);
		selectedDate = sf.format(calendar.getTime());
		dialog.setTitle(selectedDate);
	}

	/**
	 * Splits on "-" if present, else on "/"; a string with neither returns the current time. The
	 * month part is shifted down by one, so a month of 7 becomes Calendar month 6. The time-of-day
	 * fields keep the current time.
	 */
	private Calendar parseDate(String string) {
		String[] split = null;
		if (string.contains("-")) {
			split = string.split("-");
		} else if (string.contains("/")) {
			split = string.split("/");
		}
		if(split==null)
			return Calendar.getInstance();
		Calendar c = Calendar.getInstance();
		c.set(NumberUtils.parseIntSafe(split[0].trim()),NumberUtils.parseIntSafe(split[1].trim()) - 1,NumberUtils.parseIntSafe(split[2].trim()));
		return c;
	}

	private void hideDayPicker(DatePicker picker) {
		// Scans the fields declared on the picker's runtime class for one named mDayPicker or
		// mDaySpinner; if neither name is found, nothing is hidden.
		Field[] datePickerfFields = picker.getClass().getDeclaredFields();
		for (Field datePickerField : datePickerfFields) {
			if ("mDayPicker".equals(datePickerField.getName())
					|| "mDaySpinner".equals(datePickerField.getName())) {
				datePickerField.setAccessible(true);
				Object dayPicker = new Object();
				try {
					dayPicker = datePickerField.get(picker);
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
