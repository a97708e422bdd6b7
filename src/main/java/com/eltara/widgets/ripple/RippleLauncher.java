/*
 * Finds a point on screen and hands it to a new activity or dialog under EXTRA_START_LOCATION. The
 * point is the centre of a given view, moved up by 25 dp. The View overloads work out this point
 * and pass it to the Point overloads. Those store it as a Parcelable in the Intent extras or in
 * the dialog's arguments.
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

/**
 * describe: 以指定控件在屏幕上的中心点作为起始位置，启动页面或显示弹窗
 */
public class RippleLauncher {
    /**
     * 起始位置参数的键
     */
    public static final String EXTRA_START_LOCATION = "START_LOCATION";

    private RippleLauncher() {
    }

    public static int dpToPx(Context context, float dp) {
        // Multiplies dp by the display density and adds 0.5 so the int cast rounds to the nearest
        // pixel; for example, 25 dp at density 3.0 gives 75.5 and becomes 75.
        return (int) ((dp * context.getResources().getDisplayMetrics().density) + 0.5f);
    }

    public static void showDialogFragmentFromView(FragmentActivity activity, DialogFragment mDialogFragment, View v) {
        int[] startingLocation = new int[]{0, 0};
        v.getLocationOnScreen(startingLocation);
        // Shifts y up by 25 dp before centring; for example, a 200x80 view at (100, 400) on
        // density 2 gives (200, 390).
        startingLocation[1] -= dpToPx(activity, 25);
        startingLocation[0] += v.getWidth() / 2;
        startingLocation[1] += v.getHeight() / 2;
        showDialogFragment(activity, mDialogFragment, new Point(startingLocation[0], startingLocation[1]));
    }

    public static void showDialogFragment(FragmentActivity activity, DialogFragment mDialogFragment, Point startingLocation) {
        // Keeps any arguments already set so their other entries survive, and creates a Bundle
        // only when there are none.
        Bundle mArgs = mDialogFragment.getArguments();
        if (mArgs == null) {
            mArgs = new Bundle();
        }
        mArgs.putParcelable(EXTRA_START_LOCATION, startingLocation);
        mDialogFragment.setArguments(mArgs);
        // Uses the dialog's class simple name as the fragment tag.
        mDialogFragment.show(activity.getSupportFragmentManager(), mDialogFragment.getClass().getSimpleName());
    }

    public static void startActivity(Context context, Class<?> target, View from) {
        int[] startingLocation = new int[]{0, 0};
        from.getLocationOnScreen(startingLocation);
        startingLocation[1] -= dpToPx(context, 25);
        startingLocation[0] += from.getWidth() / 2;
        startingLocation[1] += from.getHeight() / 2;
        startActivity(context, target, new Point(startingLocation[0], startingLocation[1]));
    }

    public static void startActivity(Context context, Class<?> target, Point fromPoint) {
        Intent mIntent = new Intent(context, target);
        Bundle mBundle = new Bundle();
        mBundle.putParcelable(EXTRA_START_LOCATION, fromPoint);
        mIntent.putExtras(mBundle);
        context.startActivity(mIntent);
        // Turns off the transition animation only when the context is an Activity; any other
        // context keeps the default.
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(0, 0);
        }
    }
}
