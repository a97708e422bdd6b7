package com.eltara.util.keyboard;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

/**
 * Shows and hides the soft keyboard, and reports when it opens or closes by watching how much of
 * the activity's window stays visible.
 */
public class KeyboardUtils {

    /**
     * Implementers override the pair they need; both pairs are called.
     */
    public interface KeyboardListener {
        default void onKeyboardShow(int keyboardHeight) {
        }

        default void onKeyboardHide(int keyboardHeight) {
        }

        default void onKeyboardShown(int keyboardHeight) {
        }

        default void onKeyboardHidden(int keyboardHeight) {
        }
    }

    public interface OnSoftInputChangedListener {
        void onSoftInputChanged(boolean keyboardOpen);
    }

    private static InputMethodManager imm(Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View focus = activity.getCurrentFocus();
        if (focus == null) {
            focus = activity.getWindow().getDecorView();
        }
        hideKeyboard(focus, activity);
    }

    public static void hideKeyboard(View view, Context context) {
        if (view == null || context == null) {
            return;
        }
        InputMethodManager imm = imm(context);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideKeyboard(View view) {
        if (view != null) {
            hideKeyboard(view, view.getContext());
        }
    }

    public static void hideSoftInput(Activity activity) {
        hideKeyboard(activity);
    }

    public static void hideSoftInput(View view, Context context) {
        hideKeyboard(view, context);
    }

    public static void hide(Activity activity) {
        hideKeyboard(activity);
    }

    public static void hide(View view, Context context) {
        hideKeyboard(view, context);
    }

    public static void hideSoftKeyboard(Activity activity) {
        hideKeyboard(activity);
    }

    public static void hideActivityKeyboard(Activity activity) {
        hideKeyboard(activity);
    }

    public static void releaseSoftInput(Activity activity) {
        hideKeyboard(activity);
    }

    public static void hideKeyboardFrom(View view, Context context) {
        hideKeyboard(view, context);
    }

    public static void hideKeyboardFromView(View view, Context context) {
        hideKeyboard(view, context);
    }

    /**
     * Focuses the view and opens the keyboard for it.
     */
    public static void showKeyboard(View view) {
        if (view == null) {
            return;
        }
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        InputMethodManager imm = imm(view.getContext());
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void showKeyboard(View view, Context context) {
        showKeyboard(view);
    }

    public static void showKeyBoard(View view) {
        showKeyboard(view);
    }

    public static void showSoftInput(View view) {
        showKeyboard(view);
    }

    public static void showSoftInput(View view, Context context) {
        showKeyboard(view);
    }

    /**
     * Opens the keyboard after the given delay (ms), once the view is laid out.
     */
    public static void showKeyboardDelayed(final View view, long delayMillis) {
        if (view != null) {
            view.postDelayed(() -> showKeyboard(view), delayMillis);
        }
    }

    public static void showKeyBoardDelay(View view, long delayMillis) {
        showKeyboardDelayed(view, delayMillis);
    }

    public static void showKeyBoardDelay(View view) {
        showKeyboardDelayed(view, 200);
    }

    /**
     * Calls the listener each time the keyboard opens or closes; the height is the part of the
     * window the keyboard covers.
     */
    public static void observe(Activity activity, final KeyboardListener listener) {
        if (activity == null || listener == null) {
            return;
        }
        final View root = activity.getWindow().getDecorView();
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private boolean shown;

            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                root.getWindowVisibleDisplayFrame(visible);
                int height = root.getRootView().getHeight() - visible.bottom;
                boolean nowShown = height > root.getRootView().getHeight() / 4;
                if (nowShown == shown) {
                    return;
                }
                shown = nowShown;
                if (nowShown) {
                    listener.onKeyboardShow(height);
                    listener.onKeyboardShown(height);
                } else {
                    listener.onKeyboardHide(height);
                    listener.onKeyboardHidden(height);
                }
            }
        });
    }

    public static void observe(Context context, KeyboardListener listener) {
        if (context instanceof Activity) {
            observe((Activity) context, listener);
        }
    }

    public static void registerKeyboardListener(Context context, KeyboardListener listener) {
        observe(context, listener);
    }

    public static void addKeyboardListener(Context context, KeyboardListener listener) {
        observe(context, listener);
    }

    public static void setListener(Context context, KeyboardListener listener) {
        observe(context, listener);
    }

    public static void registerSoftInputChangedListener(Activity activity, final OnSoftInputChangedListener listener) {
        observe(activity, new KeyboardListener() {
            @Override
            public void onKeyboardShow(int keyboardHeight) {
                listener.onSoftInputChanged(true);
            }

            @Override
            public void onKeyboardHide(int keyboardHeight) {
                listener.onSoftInputChanged(false);
            }
        });
    }
}
