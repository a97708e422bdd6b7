/*
 * A rating row inflated into a ConstraintLayout, with three tappable choices that open feedback
 * dialogs. The bad and normal choices both go through showEvaluateDialog to a
 * NormalEvaluateDialog, while the good choice opens a GoodEvaluateDialog. Either dialog's feedback
 * callback ends in notifyFeedback, which forwards to the single listener set from outside. Every
 * constructor runs initView, so the binding and click handlers exist however the view is created,
 * including from XML.
 */
package com.Dornemex.Express.module.query.result;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.Dornemex.Express.R;
import com.Dornemex.Express.databinding.LayoutEvaluateItemBinding;
import com.Dornemex.Express.interfaces.SingleClickListener;
import com.Dornemex.Express.module.query.dialog.GoodEvaluateDialog;
import com.Dornemex.Express.module.query.dialog.NormalEvaluateDialog;

public class EvaluateItemView extends ConstraintLayout {

    LayoutEvaluateItemBinding binding;

    /**
     * Optional and read only when a dialog reports feedback, so it may be set after the view is
     * shown; while it is null the event is simply dropped.
     */
    private OnActionListener feedbackListener;

    public EvaluateItemView(@NonNull Context context) {
        super(context);
        initView(context);
    }


    private void initView(Context context) {
        // Inflating with this as the root attaches the layout's children to this view, so bind can
        // work on the returned view.
        View view = View.inflate(context, R.layout.layout_evaluate_item, this);
        binding = LayoutEvaluateItemBinding.bind(view);
        binding.llBad.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                showEvaluateDialog();
            }
        });
        binding.llNormal.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                showEvaluateDialog();
            }
        });
        binding.llGood.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                GoodEvaluateDialog feedbackDialog = new GoodEvaluateDialog(getContext());
                feedbackDialog.setOnFeedBackClickedListener(() -> notifyFeedback());
                feedbackDialog.show();
            }
        });
        // Applied in code, so each construction path gets the same background.
        setBackgroundResource(R.drawable.bg_white_8dp);
    }

    /**
     * Shared by the bad and normal choices. A new dialog is built on every call and wired back to
     * notifyFeedback before it is shown.
     */
    void showEvaluateDialog(){
        NormalEvaluateDialog evaluateDialog = new NormalEvaluateDialog(getContext());
        evaluateDialog.setOnFeedBackClickedListener(() -> notifyFeedback());
        evaluateDialog.show();
    }

    private void notifyFeedback() {
        if (feedbackListener != null) {
            feedbackListener.onAction();
        }
    }

    public void setOnFeedBackClickedListener(OnActionListener listener){
        this.feedbackListener = listener;
    }

    public  EvaluateItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public  EvaluateItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public  EvaluateItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

}
