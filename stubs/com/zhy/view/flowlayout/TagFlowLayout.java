// Stand-in for hongyang's FlowLayout (com.zhy.view.flowlayout.TagFlowLayout), a library no registry here serves.
// Written from the project's call sites and the project's TagAdapter.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.FrameLayout;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A {@link FlowLayout} of tags made by a {@link TagAdapter}. A tap on a tag toggles its checked state (at most
 * {@link #setMaxSelectCount} tags; -1 = no limit, 1 = the tap moves the selection) and tells the listeners.
 */
public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {

    private TagAdapter tagAdapter;
    private int maxSelectCount = -1;
    private final Set<Integer> selectedViews = new LinkedHashSet<>();
    private OnSelectListener onSelectListener;
    private OnTagClickListener onTagClickListener;

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    public void setAdapter(TagAdapter adapter) {
        tagAdapter = adapter;
        tagAdapter.setOnDataChangedListener(this);
        selectedViews.clear();
        changeAdapter();
    }

    public TagAdapter getAdapter() {
        return tagAdapter;
    }

    public void setMaxSelectCount(int count) {
        if (maxSelectCount >= 0 && count >= 0 && selectedViews.size() > count) {
            selectedViews.clear();
        }
        maxSelectCount = count;
    }

    public Set<Integer> getSelectedList() {
        return new HashSet<>(selectedViews);
    }

    @Override
    public void onChanged() {
        selectedViews.clear();
        changeAdapter();
    }

    @SuppressWarnings("unchecked")
    private void changeAdapter() {
        removeAllViews();
        HashSet<Integer> preset = tagAdapter.getSelectedPositions();
        for (int i = 0; i < tagAdapter.getCount(); i++) {
            View tagView = tagAdapter.getView(this, i, tagAdapter.getItem(i));
            final TagView wrapper = new TagView(getContext());
            tagView.setDuplicateParentStateEnabled(true);
            ViewGroup.LayoutParams params = tagView.getLayoutParams();
            if (params instanceof MarginLayoutParams) {
                wrapper.setLayoutParams(new MarginLayoutParams((MarginLayoutParams) params));
            } else {
                wrapper.setLayoutParams(generateDefaultLayoutParams());
            }
            wrapper.addView(tagView, new FrameLayout.LayoutParams(
                    params != null ? params.width : LayoutParams.WRAP_CONTENT,
                    params != null ? params.height : LayoutParams.WRAP_CONTENT));
            addView(wrapper);
            if (preset.contains(i) || tagAdapter.shouldSelect(i, tagAdapter.getItem(i))) {
                wrapper.setChecked(true);
                selectedViews.add(i);
            }
            final int position = i;
            wrapper.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    doSelect(wrapper, position);
                    if (onTagClickListener != null) {
                        onTagClickListener.onTagClick(wrapper, position, TagFlowLayout.this);
                    }
                }
            });
        }
    }

    private void doSelect(TagView child, int position) {
        if (!child.isChecked()) {
            if (maxSelectCount == 1 && selectedViews.size() == 1) {
                Integer previous = selectedViews.iterator().next();
                TagView previousView = (TagView) getChildAt(previous);
                if (previousView != null) {
                    previousView.setChecked(false);
                }
                selectedViews.clear();
            } else if (maxSelectCount > 0 && selectedViews.size() >= maxSelectCount) {
                return;
            }
            child.setChecked(true);
            selectedViews.add(position);
        } else {
            child.setChecked(false);
            selectedViews.remove(position);
        }
        if (onSelectListener != null) {
            onSelectListener.onSelected(new HashSet<>(selectedViews));
        }
    }

    /** The checkable frame around each tag view; the tag view shows its checked/selected state. */
    static final class TagView extends FrameLayout implements Checkable {
        private static final int[] CHECK_STATE = new int[]{android.R.attr.state_checked};
        private boolean checked;

        TagView(Context context) {
            super(context);
        }

        @Override
        public int[] onCreateDrawableState(int extraSpace) {
            int[] states = super.onCreateDrawableState(extraSpace + 1);
            if (checked) {
                mergeDrawableStates(states, CHECK_STATE);
            }
            return states;
        }

        @Override
        public void setChecked(boolean checked) {
            if (this.checked != checked) {
                this.checked = checked;
                setSelected(checked);
                refreshDrawableState();
            }
        }

        @Override
        public boolean isChecked() {
            return checked;
        }

        @Override
        public void toggle() {
            setChecked(!checked);
        }
    }
}
