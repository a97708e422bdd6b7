// Stand-in for czy1121 LoadingLayout (ezy.ui.layout.LoadingLayout), a library no registry here serves.
// Written from the project's call sites.
// Layout attributes (declared in the app's res/values/attrs.xml): llLoadingResId, llEmptyResId, llErrorResId name the
// layouts of the state pages; in such a page the views with ids empty_image/empty_text resp. error_image/error_text/
// retry_button get the image, text and retry button (the ids of the app's own page _loading_layout_send_err).
package ezy.ui.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;

import java.util.ArrayList;
import java.util.List;

/**
 * A frame that shows either its own content (the children given in the layout) or one of three state pages:
 * loading (a spinner), empty (image + text) and error (image + text + retry button).
 */
public class LoadingLayout extends FrameLayout {

    private static final int STATE_CONTENT = 0;
    private static final int STATE_LOADING = 1;
    private static final int STATE_EMPTY = 2;
    private static final int STATE_ERROR = 3;

    private final List<View> contentViews = new ArrayList<>();
    private View loadingView;
    private View emptyView;
    private View errorView;
    private int loadingLayoutRes;
    private int emptyLayoutRes;
    private int errorLayoutRes;

    private int emptyImage;
    private CharSequence emptyText = "暂无数据";
    private int errorImage;
    private CharSequence errorText = "加载失败";
    private CharSequence retryText = "点击重试";
    private View.OnClickListener retryListener;
    private View.OnClickListener reloadListener;
    private int state = STATE_CONTENT;

    public LoadingLayout(Context context) {
        this(context, null);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int[] pageAttrs = {attrId("llLoadingResId"), attrId("llEmptyResId"), attrId("llErrorResId")};
        if (attrs != null && pageAttrs[0] != 0 && pageAttrs[1] != 0 && pageAttrs[2] != 0) {
            // obtainStyledAttributes wants the attribute ids sorted; each value is read back by its own index.
            int[] sorted = pageAttrs.clone();
            java.util.Arrays.sort(sorted);
            TypedArray a = context.obtainStyledAttributes(attrs, sorted, defStyleAttr, 0);
            loadingLayoutRes = a.getResourceId(java.util.Arrays.binarySearch(sorted, pageAttrs[0]), 0);
            emptyLayoutRes = a.getResourceId(java.util.Arrays.binarySearch(sorted, pageAttrs[1]), 0);
            errorLayoutRes = a.getResourceId(java.util.Arrays.binarySearch(sorted, pageAttrs[2]), 0);
            a.recycle();
        }
    }

    private int attrId(String name) {
        return getResources().getIdentifier(name, "attr", getContext().getPackageName());
    }

    /** The view of a state page: by the library's id name in a page from a layout, by tag in a built page. */
    private <V extends View> V pageView(View page, String idName, int tag) {
        int id = getResources().getIdentifier(idName, "id", getContext().getPackageName());
        V view = id != 0 ? page.<V>findViewById(id) : null;
        return view != null ? view : page.<V>findViewWithTag(tag);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (isContent(child) && !contentViews.contains(child)) {
                contentViews.add(child);
            }
        }
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        if (isContent(child) && !contentViews.contains(child)) {
            contentViews.add(child);
            if (state != STATE_CONTENT) {
                child.setVisibility(GONE);
            }
        }
    }

    private boolean isContent(View child) {
        return child != loadingView && child != emptyView && child != errorView;
    }

    // ---------------------------------------------------------------- states

    public void showLoading() {
        show(STATE_LOADING);
    }

    public void showEmpty() {
        show(STATE_EMPTY);
    }

    public void showError() {
        show(STATE_ERROR);
    }

    public void showContent() {
        show(STATE_CONTENT);
    }

    private void show(int newState) {
        state = newState;
        View target = null;
        if (newState == STATE_LOADING) {
            target = ensureLoadingView();
        } else if (newState == STATE_EMPTY) {
            target = ensureEmptyView();
            bindEmpty();
        } else if (newState == STATE_ERROR) {
            target = ensureErrorView();
            bindError();
        }
        for (View content : contentViews) {
            content.setVisibility(newState == STATE_CONTENT ? VISIBLE : GONE);
        }
        for (View stateView : new View[]{loadingView, emptyView, errorView}) {
            if (stateView != null) {
                stateView.setVisibility(stateView == target ? VISIBLE : GONE);
            }
        }
        if (target != null) {
            target.bringToFront();
        }
    }

    // ---------------------------------------------------------------- custom pages

    /** Uses a layout of the caller's for the loading page. */
    public LoadingLayout setLoading(@LayoutRes int layoutRes) {
        loadingLayoutRes = layoutRes;
        View old = loadingView;
        loadingView = null;
        replace(old, STATE_LOADING);
        return this;
    }

    /** Uses a layout of the caller's for the loading page (same as {@link #setLoading(int)}). */
    public LoadingLayout setLayoutRes(@LayoutRes int layoutRes) {
        return setLoading(layoutRes);
    }

    /** Uses a layout of the caller's for the empty page. */
    public LoadingLayout setEmpty(@LayoutRes int layoutRes) {
        emptyLayoutRes = layoutRes;
        View old = emptyView;
        emptyView = null;
        replace(old, STATE_EMPTY);
        return this;
    }

    /** Uses a layout of the caller's for the error page. */
    public LoadingLayout setError(@LayoutRes int layoutRes) {
        errorLayoutRes = layoutRes;
        View old = errorView;
        errorView = null;
        replace(old, STATE_ERROR);
        return this;
    }

    /** Drops the old page view; the page is built again from the new layout when (or if) it is shown. */
    private void replace(View old, int pageState) {
        if (old != null) {
            removeView(old);
        }
        if (state == pageState) {
            show(pageState);
        }
    }

    // ---------------------------------------------------------------- texts, images, listeners

    public LoadingLayout setEmptyImage(@DrawableRes int resId) {
        emptyImage = resId;
        bindEmpty();
        return this;
    }

    public LoadingLayout setEmptyText(CharSequence text) {
        emptyText = text;
        bindEmpty();
        return this;
    }

    public LoadingLayout setErrorImage(@DrawableRes int resId) {
        errorImage = resId;
        bindError();
        return this;
    }

    public LoadingLayout setErrorText(CharSequence text) {
        errorText = text;
        bindError();
        return this;
    }

    public LoadingLayout setRetryText(CharSequence text) {
        retryText = text;
        bindError();
        return this;
    }

    /** Listener of the retry button on the error page. */
    public LoadingLayout setRetryListener(View.OnClickListener listener) {
        retryListener = listener;
        bindError();
        return this;
    }

    /** Listener of a tap on the empty or error page (reload). */
    public LoadingLayout setReloadListener(View.OnClickListener listener) {
        reloadListener = listener;
        bindEmpty();
        bindError();
        return this;
    }

    // ---------------------------------------------------------------- page views

    private View ensureLoadingView() {
        if (loadingView == null) {
            if (loadingLayoutRes != 0) {
                loadingView = LayoutInflater.from(getContext()).inflate(loadingLayoutRes, this, false);
            } else {
                FrameLayout frame = new FrameLayout(getContext());
                ProgressBar progress = new ProgressBar(getContext());
                frame.addView(progress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
                loadingView = frame;
            }
            addState(loadingView);
        }
        return loadingView;
    }

    private View ensureEmptyView() {
        if (emptyView == null) {
            emptyView = emptyLayoutRes != 0
                    ? LayoutInflater.from(getContext()).inflate(emptyLayoutRes, this, false)
                    : buildPage(false);
            addState(emptyView);
        }
        return emptyView;
    }

    private View ensureErrorView() {
        if (errorView == null) {
            errorView = errorLayoutRes != 0
                    ? LayoutInflater.from(getContext()).inflate(errorLayoutRes, this, false)
                    : buildPage(true);
            addState(errorView);
        }
        return errorView;
    }

    private void addState(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        }
        view.setVisibility(GONE);
        super.addView(view, -1, params);
    }

    private static final int TAG_IMAGE = 1;
    private static final int TAG_TEXT = 2;
    private static final int TAG_BUTTON = 3;

    private View buildPage(boolean withButton) {
        Context context = getContext();
        LinearLayout page = new LinearLayout(context);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setGravity(Gravity.CENTER);
        page.setClickable(true);
        ImageView image = new ImageView(context);
        image.setTag(TAG_IMAGE);
        page.addView(image, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        TextView text = new TextView(context);
        text.setTag(TAG_TEXT);
        text.setTextColor(Color.parseColor("#999999"));
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        text.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textParams.topMargin = dp(12);
        page.addView(text, textParams);
        if (withButton) {
            TextView button = new TextView(context);
            button.setTag(TAG_BUTTON);
            button.setTextColor(Color.parseColor("#333333"));
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            button.setPadding(dp(20), dp(8), dp(20), dp(8));
            LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            buttonParams.topMargin = dp(16);
            page.addView(button, buttonParams);
        }
        return page;
    }

    private void bindEmpty() {
        if (emptyView == null) {
            return;
        }
        bindPage(emptyView, "empty", emptyImage, emptyText, null, null);
    }

    private void bindError() {
        if (errorView == null) {
            return;
        }
        bindPage(errorView, "error", errorImage, errorText, retryText, retryListener != null ? retryListener : reloadListener);
    }

    private void bindPage(View page, String prefix, int image, CharSequence text, CharSequence buttonText,
                          View.OnClickListener buttonListener) {
        ImageView imageView = pageView(page, prefix + "_image", TAG_IMAGE);
        if (imageView != null && image != 0) {
            imageView.setImageResource(image);
            imageView.setVisibility(VISIBLE);
        } else if (imageView != null) {
            imageView.setVisibility(GONE);
        }
        TextView textView = pageView(page, prefix + "_text", TAG_TEXT);
        if (textView != null) {
            textView.setText(text);
            textView.setVisibility(text == null || text.length() == 0 ? GONE : VISIBLE);
        }
        TextView button = "error".equals(prefix) ? pageView(page, "retry_button", TAG_BUTTON) : null;
        if (button != null) {
            button.setText(buttonText);
            button.setVisibility(buttonText == null || buttonText.length() == 0 ? GONE : VISIBLE);
            button.setOnClickListener(buttonListener);
        }
        page.setOnClickListener(reloadListener);
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
