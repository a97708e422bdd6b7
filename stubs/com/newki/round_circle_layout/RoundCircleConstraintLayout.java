// Stand-in for RoundCircleLayout (com.newki.round_circle_layout.RoundCircleConstraintLayout), a library no
// registry here serves. The project only places it in a layout and uses the View API; the corner rounding the
// library reads from layout attributes has no attributes here, so it lays out as a ConstraintLayout.
package com.newki.round_circle_layout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

/** A ConstraintLayout (square corners). */
public class RoundCircleConstraintLayout extends ConstraintLayout {

    public RoundCircleConstraintLayout(Context context) {
        super(context);
    }

    public RoundCircleConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundCircleConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
