/*
 * Group of four rotating squares that passes a turn from square to square in sequence.
 * Construction inflates the layout, finds the squares and turns square4 to 45 degrees.
 * rotateForward and rotateBackward each build a fresh AnimatorSet of eight 100 ms steps, about 800
 * ms in total. The set is kept in a field, so a call made while one is still playing is ignored.
 */
package com.Dornemex.Express.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.Dornemex.Express.R;
import com.eltara.widgets.RotateSquareView;

public class RotateSquareGroup extends ConstraintLayout {
    private RotateSquareView square4;
    private RotateSquareView square3;
    private RotateSquareView square2;
    private RotateSquareView square1;

    private AnimatorSet animatorSet;

    public RotateSquareGroup(Context context) {
        this(context, null);
    }

    public RotateSquareGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RotateSquareGroup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initViews();
    }


    /**
     * Animates the view's rotation, in degrees, from `from` to `to` over 100 ms, slowing toward
     * the end, and plays it once. Because the start value is given explicitly, the view jumps to
     * that angle when its step begins.
     */
    private Animator createRotateAnimator(View target, float from, float to) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, "rotation", from, to);
        animator.setDuration(100);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.setRepeatCount(0);
        return animator;
    }


    private void initViews() {
        inflate(getContext(), R.layout.rotate_view, this);

        square4 = findViewById(R.id.myView4);
        square3 = findViewById(R.id.myView3);
        square2 = findViewById(R.id.myView2);
        square1 = findViewById(R.id.myView);

        // Runs during construction, so the first turn starts as soon as the group is built.
        startFirstRotation();
    }

    private void startFirstRotation() {
        Animator animator4 = createRotateAnimator(square4, 0, 45f);
        animator4.start();
    }

    public void rotateForward() {
        // Ignores the call while a sequence is still running, so two sequences never animate the
        // same squares at once.
        if (animatorSet != null && animatorSet.isRunning()) {
            return;
        }

        animatorSet = new AnimatorSet();

        Animator animator4_45to90 = createRotateAnimator(square4, 45f, 90f);

        Animator animator3_0to45 = createRotateAnimator(square3, 0, 45f);
        Animator animator3_45to90 = createRotateAnimator(square3, 45f, 90f);

        Animator animator2_0to45 = createRotateAnimator(square2, 0, 45f);
        Animator animator2_45to90 = createRotateAnimator(square2, 45f, 90f);

        Animator animator1_0to45 = createRotateAnimator(square1, 0, 45f);
        Animator animator1_45to90 = createRotateAnimator(square1, 45f, 90f);

        Animator animator4_0to45 = createRotateAnimator(square4, 0f, 45f);
        // Order of steps: square4 goes from 45 to 90, then square3, square2 and square1 each go
        // from 0 to 90 in two halves, and square4 ends by going from 0 to 45.
        animatorSet.playSequentially(animator4_45to90, animator3_0to45, animator3_45to90, animator2_0to45, animator2_45to90, animator1_0to45, animator1_45to90, animator4_0to45);
        animatorSet.start();
    }

    public void rotateBackward() {
        if (animatorSet != null && animatorSet.isRunning()) {
            return;
        }

        animatorSet = new AnimatorSet();

        Animator animator4_m45to0 = createRotateAnimator(square4, -45f, 0f);

        Animator animator1_0toM45 = createRotateAnimator(square1, 0f, -45f);
        Animator animator1_m45toM90 = createRotateAnimator(square1, -45f, -90f);

        Animator animator2_0toM45 = createRotateAnimator(square2, 0f, -45f);
        Animator animator2_m45toM90 = createRotateAnimator(square2, -45f, -90f);

        Animator animator3_0toM45 = createRotateAnimator(square3, 0f, -45f);
        Animator animator3_m45toM90 = createRotateAnimator(square3, -45f, -90f);

        Animator animator4_0toM45 = createRotateAnimator(square4, 0f, -45f);

        // Mirrors the forward order with negative angles: square4 goes from -45 to 0, squares 1, 2
        // and 3 each go from 0 to -90 in two halves, and square4 ends at -45.
        animatorSet.playSequentially(animator4_m45to0, animator1_0toM45, animator1_m45toM90, animator2_0toM45, animator2_m45toM90, animator3_0toM45, animator3_m45toM90, animator4_0toM45);
        animatorSet.start();
    }
}
