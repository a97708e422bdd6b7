/*
 * Opens an activity or shows a dialog fragment and hands it a screen point stored under
 * START_LOCATION, for the receiver to read back. The FromView variants turn a view's on-screen
 * center, shifted up by 25 dp, into that point and pass it to the matching At variant. The At
 * variants put the point into the intent extras or the fragment arguments.
 */
package com.eltara.widgets.ripple;

import android.graphics.Point;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

public class LocationLauncher {

	public static final String START_LOCATION = "START_LOCATION";
	
	private LocationLauncher() {}

	public static int dpToPx(Context context, float value) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds positive results to the nearest pixel, e.g. 25 dp at
		// density 2.75 gives 68.75 + 0.5 = 69.25, so 69.
		return (int) (value * scale + 0.5f);
	}
	
	public static void startActivityFromView(Context context, Class<?> activityClass,
			View sourceView) {
		int[] location = new int[2];
		sourceView.getLocationOnScreen(location);
		// The y coordinate is moved up by 25 dp before the half height is added, e.g. top 300 at
		// density 2 gives 250 + height / 2.
		location[1] = location[1] - dpToPx(context, 25);
		startActivityAt(context, activityClass,
				new Point(location[0] + sourceView.getWidth() / 2, location[1] + sourceView.getHeight()/ 2));
	}
	
	public static void startActivityAt(Context context, Class<?> activityClass,
			Point point) {
		Intent intent = new Intent(context, activityClass);
		Bundle bundle = new Bundle();
		bundle.putParcelable(START_LOCATION, point);
		intent.putExtras(bundle);
		context.startActivity(intent);
		// The zero transition suppresses the default window animation, and only an Activity can do
		// that; other contexts start with the system animation.
		if (context instanceof Activity) {
			((Activity) context).overridePendingTransition(0, 0);
		}
	}
	
	public static void showDialogFromView(FragmentActivity activity, DialogFragment dialogFragment, View sourceView) {
		int[] location = new int[2];
		sourceView.getLocationOnScreen(location);
		location[1] = location[1] - dpToPx(activity, 25);
		showDialogAt(activity, dialogFragment,
				new Point(location[0] + sourceView.getWidth() / 2, location[1] + sourceView.getHeight()/ 2));
	}
	
	public static void showDialogAt(final FragmentActivity activity,
			DialogFragment dialogFragment, Point point) {
		// Existing arguments are reused so extras set earlier survive, and only the START_LOCATION
		// entry is replaced.
		Bundle bundle = dialogFragment.getArguments();
		if (bundle == null) {
			bundle = new Bundle();
		}
		
		bundle.putParcelable(START_LOCATION, point);
		dialogFragment.setArguments(bundle);
		// The fragment is tagged with its class's simple name.
		dialogFragment.show(activity.getSupportFragmentManager(),
				dialogFragment.getClass().getSimpleName());
	}

	
}
