/*
 * Inflates a status panel with an image, a message and a retry button, and exposes setters for
 * each through the service interface. The constructor builds the view once, and later getView
 * calls return the cached view. The retry button's onDoubleClick forwards to retry, which is empty
 * here.
 */
package com.Dornemex.Express.module.emptyview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.interfaces.DoubleClickListener;
import com.Dornemex.Express.module.emptyview.interf.StatusViewService;

public class StatusViewImpl implements StatusViewService {

    private View mStatusView;
    private Context context;
    private TextView tvEmptyTips;
    private ImageView imageView;
    private ViewGroup viewGroup;
    private TextView tvRetry;

    public StatusViewImpl(Context context, ViewGroup viewGroup) {
        this.context = context;
        this.viewGroup = viewGroup;
        // The view is built eagerly so the setters never see null child views.
        getView();
    }

    @Override
    public View getView() {
        if (mStatusView != null) {
            return mStatusView;
        }
        // With attach set to false, viewGroup only supplies layout params, so the caller must add
        // the view.
        mStatusView = LayoutInflater.from(context).inflate(getLayoutId(), viewGroup, false);
        imageView = mStatusView.findViewById(R.id.error_image);
        tvEmptyTips = mStatusView.findViewById(R.id.error_text);
        tvRetry = mStatusView.findViewById(R.id.retry_button);
        tvRetry.setOnClickListener(new DoubleClickListener() {
            @Override
            protected void onDoubleClick(View v) {
                StatusViewImpl.this.retry();
            }
        });
        return mStatusView;
    }

    @Override
    public void setImage(int imageRes) {
        imageView.setImageResource(imageRes);
    }

    @Override
    public void setText(String text) {
        tvEmptyTips.setText(text);
    }

    @Override
    public void setRetryBtn(String text) {
        tvRetry.setText(text);
    }

    /**
     * This runs from the constructor, before any subclass fields are initialised.
     */
    @Override
    public int getLayoutId() {
        return R.layout.dialog_address_list_empty;
    }

    @Override
    public void retry() {

    }

}
