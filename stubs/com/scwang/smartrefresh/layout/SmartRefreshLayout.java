// Stand-in for SmartRefreshLayout v1 (com.scwang.smartrefresh.layout.SmartRefreshLayout), a version no registry
// here serves. It is the served v2 kernel's layout (which does the pulling and refreshing) with the v1 names the
// partly obfuscated project code uses: g() finishRefresh, b(int, boolean) moveSpinner, k(int) animSpinner, and
// v1 headers (a.i) taken through an adapter to the v2 header API.
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.a.i;
import com.scwang.smartrefresh.layout.a.k;
import com.scwang.smartrefresh.layout.a.l;
import com.scwang.smartrefresh.layout.b.b_2;
import com.scwang.smartrefresh.layout.b.c_2;

import java.util.ArrayList;
import java.util.List;

/** Pull-to-refresh layout (v1 names over the v2 kernel). */
public class SmartRefreshLayout extends com.scwang.smart.refresh.layout.SmartRefreshLayout implements l {

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        // v1 headers placed in the layout file are taken out and set again through the adapter
        List<i> v1Headers = new ArrayList<>();
        for (int index = getChildCount() - 1; index >= 0; index--) {
            View child = getChildAt(index);
            if (child instanceof i && !(child instanceof RefreshHeader)) {
                v1Headers.add((i) child);
                removeViewAt(index);
            }
        }
        super.onFinishInflate();
        for (i header : v1Headers) {
            setRefreshHeader(header);
        }
    }

    @NonNull
    @Override
    public ViewGroup getLayout() {
        return this;
    }

    /** Uses a v1 header. */
    public SmartRefreshLayout setRefreshHeader(i header) {
        super.setRefreshHeader(new HeaderAdapter(header));
        return this;
    }

    /** Ends the refresh (finishRefresh). */
    public SmartRefreshLayout g() {
        finishRefresh();
        return this;
    }

    /** Moves the content to {@code spinner} px (moveSpinner). */
    public void b(int spinner, boolean isDragging) {
        if (mKernel != null) {
            mKernel.moveSpinner(spinner, isDragging);
        }
    }

    /** Animates the content to {@code endSpinner} px (animSpinner). */
    public ValueAnimator k(int endSpinner) {
        return mKernel == null ? null : mKernel.animSpinner(endSpinner);
    }

    /** A v1 header seen as a v2 header. */
    private final class HeaderAdapter implements RefreshHeader {
        private final i header;

        HeaderAdapter(i header) {
            this.header = header;
        }

        @NonNull
        @Override
        public View getView() {
            return header.getView();
        }

        @NonNull
        @Override
        public SpinnerStyle getSpinnerStyle() {
            c_2 style = header.getSpinnerStyle();
            if (style == null) {
                return SpinnerStyle.Translate;
            }
            switch (style) {
                case Scale:
                    return SpinnerStyle.Scale;
                case FixedBehind:
                    return SpinnerStyle.FixedBehind;
                case FixedFront:
                    return SpinnerStyle.FixedFront;
                case MatchLayout:
                    return SpinnerStyle.MatchLayout;
                default:
                    return SpinnerStyle.Translate;
            }
        }

        @Override
        public void setPrimaryColors(int... colors) {
            header.setPrimaryColors(colors);
        }

        @Override
        public void onInitialized(@NonNull final RefreshKernel kernel, int height, int maxDragHeight) {
            header.a(new k() {
                @Override
                public l getRefreshLayout() {
                    return SmartRefreshLayout.this;
                }
            }, height, maxDragHeight);
        }

        @Override
        public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
            if (isDragging) {
                header.a(percent, offset, height, maxDragHeight);
            } else {
                header.b(percent, offset, height, maxDragHeight);
            }
        }

        @Override
        public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
            header.b(SmartRefreshLayout.this, height, maxDragHeight);
        }

        @Override
        public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
            header.a(SmartRefreshLayout.this, height, maxDragHeight);
        }

        @Override
        public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
            return header.a(SmartRefreshLayout.this, success);
        }

        @Override
        public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
            header.a(percentX, offsetX, offsetMax);
        }

        @Override
        public boolean isSupportHorizontalDrag() {
            return header.a();
        }

        @Override
        public boolean autoOpen(int duration, float dragRate, boolean animationOnly) {
            return false;
        }

        @Override
        public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
            header.a(SmartRefreshLayout.this, toV1(oldState), toV1(newState));
        }

        private b_2 toV1(RefreshState state) {
            try {
                return b_2.valueOf(state.name());
            } catch (IllegalArgumentException e) {
                return b_2.None;
            }
        }
    }
}
