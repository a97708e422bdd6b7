package com.eltara.widgets.gallery;

import android.view.View;
import android.view.ViewGroup;

/**
 * Sizes the cards of a horizontal card gallery: each card is the list width less room for a
 * strip of its neighbours on both sides, and the first and last cards get a margin so that they
 * can come to rest in the centre.
 */
public class CardAdapterHelper {
    /** Padding inside each card, in dp. */
    private static final int PAGE_PADDING_DP = 15;
    /** Width of the neighbour cards left in view at each side, in dp. */
    private static final int SHOW_SIDE_CARD_DP = 15;

    public void onCreateViewHolder(ViewGroup parent, View itemView) {
        ViewGroup.LayoutParams lp = itemView.getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        int width = parent.getWidth() > 0 ? parent.getWidth() : parent.getResources().getDisplayMetrics().widthPixels;
        lp.width = width - dp(itemView, 2 * (PAGE_PADDING_DP + SHOW_SIDE_CARD_DP));
        itemView.setLayoutParams(lp);
    }

    public void onBindViewHolder(View itemView, int position, int itemCount) {
        int padding = dp(itemView, PAGE_PADDING_DP);
        itemView.setPadding(padding, 0, padding, 0);
        int edge = padding + dp(itemView, SHOW_SIDE_CARD_DP);
        int left = position == 0 ? edge : 0;
        int right = position == itemCount - 1 ? edge : 0;
        ViewGroup.LayoutParams lp = itemView.getLayoutParams();
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
            if (mlp.leftMargin != left || mlp.rightMargin != right) {
                mlp.setMargins(left, mlp.topMargin, right, mlp.bottomMargin);
                itemView.setLayoutParams(mlp);
            }
        }
    }

    private static int dp(View view, int dp) {
        return (int) (dp * view.getResources().getDisplayMetrics().density + 0.5f);
    }
}
