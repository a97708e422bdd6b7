/*
 * Builds an empty or error placeholder view from a layout, caches it, and lets callers set its
 * image, message and retry label, with retry-button clicks routed to onRetry. The constructor
 * calls getView, so the child views exist and the setters work as soon as the object is built.
 * getView inflates only on its first call and returns the cached rootView afterwards.
 */
package com.Dornemex.Express.module.empty;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.callback.DebouncedClickListener;
import com.Dornemex.Express.module.empty.contract.EmptyStateContract;

public class EmptyStateView implements EmptyStateContract {

    private Context context;
    private ViewGroup parent;
    private View rootView;
    private ImageView errorImage;
    private TextView errorText;
    private TextView retryButton;


    public EmptyStateView(Context context, ViewGroup parent) {
        this.context = context;
        this.parent = parent;
        // getView, and through it getLayoutId, runs inside this constructor, so a subclass
        // override of either runs before that subclass's own fields are initialised.
        getView();
    }

    @Override
    public View getView() {
        if (rootView != null) {
            return rootView;
        }
        // parent only supplies layout params here; with attachToRoot false the view is not added
        // to it, so the caller must attach the returned view itself.
        rootView = LayoutInflater.from(context).inflate(getLayoutId(), parent, false);
        errorImage = rootView.findViewById(R.id.error_image);
        errorText = rootView.findViewById(R.id.error_text);
        retryButton = rootView.findViewById(R.id.retry_button);
        retryButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                onRetry();
            }
        });
        return rootView;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_address_list_empty;
    }

    @Override
    public void setErrorImage(int imageRes) {
        errorImage.setImageResource(imageRes);
    }

    @Override
    public void setErrorText(String text) {
        errorText.setText(text);
    }

    @Override
    public void setRetryText(String text) {
        retryButton.setText(text);
    }

    @Override
    public void onRetry() {

    }

}
