package com.eltara.widgets.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves a gap of the given height in pixels between the items of a vertical list; the last item
 * gets none.
 */
public class DividerItemDecoration2 extends RecyclerView.ItemDecoration {

    private final int space;

    public DividerItemDecoration2(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        if (position != RecyclerView.NO_POSITION && position < count - 1) {
            outRect.set(0, 0, 0, space);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }
}
