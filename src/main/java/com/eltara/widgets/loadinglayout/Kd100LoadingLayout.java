/*
 * Switches a ConstraintLayout between progress, error, empty and content views supplied as
 * StateView objects. Each show method asks its state to inflate, attaches the view on first use
 * stretched to all four edges of this layout, then makes it visible. The hide methods only change
 * visibility. Only showContent also hides the other three, so moving between progress, error and
 * empty needs the matching hide call. The overridden getId gives the edge constraints a real
 * parent id even when none was assigned.
 */
package com.eltara.widgets.loadinglayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Constraints;

/**
 * Hosts up to four state views, given through their setters. Each is added as a child on its first
 * show and kept afterwards. A state not set makes its show and hide calls do nothing.
 */
public class Kd100LoadingLayout extends ConstraintLayout {
    private ProgressState progressState;
    private ErrorState errorState;
    private EmptyState emptyState;
    private ContentState contentState;
    // The id getId generated for a layout without one, 0 until then (ConstraintLayout's
    // constructor already calls getId, and its setId reads getId while it sets it).
    private int generatedId;

    public Kd100LoadingLayout(Context context) {
        super(context);
    }

    public Kd100LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Kd100LoadingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Example: after showError, calling showProgress leaves the error view visible too; whichever
     * of the two was added later draws above the other, since children draw in index order.
     */
    public void showProgress() {
        if (progressState != null) {
            progressState.inflate2();
            View progressView = progressState.getView();
            // A non-null parent means an earlier show already added the view, so it is only made
            // visible again and its params are not reset.
            if ((ViewGroup) progressView.getParent() == null) {
                LayoutParams params =
                    new Constraints.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                // Constraining all four edges to this layout's id, together with MATCH_PARENT,
                // makes the child cover the whole layout; getId ensures the id is not NO_ID.
                params.startToStart = getId();
                params.endToEnd = getId();
                params.topToTop = getId();
                params.bottomToBottom = getId();
                progressView.setLayoutParams(params);
                addView(progressView);
            }
            progressState.show();
        }
    }

    public void showContent() {
        if (contentState != null) {
            contentState.inflate2();
            View contentView = contentState.getView();
            if ((ViewGroup) contentView.getParent() == null) {

                LayoutParams params =
                    new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                params.startToStart = getId();
                params.endToEnd = getId();
                params.topToTop = getId();
                params.bottomToBottom = getId();
                contentView.setLayoutParams(params);
                addView(contentView);
            }
            contentState.show();
        }
        // Content is shown first, so it is already visible when the progress, empty and error
        // views are hidden.
        hideProgress();
        hideEmpty();
        hideError();
    }

    public void showError() {
        if (errorState != null) {
            errorState.inflate2();
            View errorView = errorState.getView();
            if ((ViewGroup) errorView.getParent() == null) {
                LayoutParams params =
                    new Constraints.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                params.startToStart = getId();
                params.endToEnd = getId();
                params.topToTop = getId();
                params.bottomToBottom = getId();
                errorView.setLayoutParams(params);
                addView(errorView);
            }
            errorState.show();
        }
    }

    public void showEmpty() {
        if (emptyState != null) {
            emptyState.inflate2();
            View emptyView = emptyState.getView();
            if ((ViewGroup) emptyView.getParent() == null) {
                LayoutParams params = new Constraints.LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT);
                params.startToStart = getId();
                params.endToEnd = getId();
                params.topToTop = getId();
                params.bottomToBottom = getId();
                emptyView.setLayoutParams(params);
                addView(emptyView);
            }
            emptyState.show();
        }
    }

    public void hideError() {
        if (errorState != null) {
            errorState.hide();
        }
    }

    public void hideEmpty() {
        if (emptyState != null) {
            emptyState.hide();
        }
    }

    public void hideProgress() {
        if (progressState != null) {
            progressState.hide();
        }
    }

    public void hideContent() {
        if (contentState != null) {
            contentState.hide();
        }
    }

    /**
     * Replacing a state does not remove a view already added for the old one; that view stays a
     * child, and this layout can no longer hide it.
     */
    public void setProgressState(ProgressState progressState) {
        this.progressState = progressState;
    }

    public void setErrorState(ErrorState errorState) {
        this.errorState = errorState;
    }

    public void setEmptyState(EmptyState emptyState) {
        this.emptyState = emptyState;
    }

    public void setContentState(ContentState contentState) {
        this.contentState = contentState;
    }

    /**
     * Generates an id only on the first call made while no id is set. Assigning generatedId before
     * setId matters: setId calls back into getId while the id is still NO_ID. The nonzero
     * generatedId stops that inner call from generating again and makes it return the new id.
     */
    @Override public int getId() {
        int id = super.getId();
        if (id == View.NO_ID && generatedId == 0) {
            generatedId = generateViewId();
            setId(generatedId);
        }
        return id == View.NO_ID ? generatedId : id;
    }
}
