/*
 * Builds a placeholder view with an image, a title and a button. getView inflates the layout once,
 * keeps it and its child views in fields, and later calls return that same view. The constructor
 * calls getView, so the setters can use the child views right after construction. A debounced tap
 * on the button calls dismissDialog.
 */
package com.Dornemex.Express.module.emptyview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.interfaces.DebouncedClickListener;
import app.view.ViewContract;

public class EmptyView implements ViewContract {

    private Context context;

    private ViewGroup parent;

    private ImageView errorImage;
    private TextView errorText;
    private TextView retryButton;
    private View view;

    public EmptyView(Context context, ViewGroup parent) {
        this.context = context;
        this.parent = parent;
        // Inflating here fills the child view fields before any setter can run; otherwise setIcon,
        // setTitle and showMessage would dereference null.
        getView();
    }

    @Override
    public void showMessage(String message) {
        // The message is shown as the button's label, not in a separate text view.
        retryButton.setText(message);
    }

    @Override
    public void setIcon(int icon) {
        errorImage.setImageResource(icon);
    }

    @Override
    public void setTitle(String title) {
        errorText.setText(title);
    }

    @Override
    public View getView() {
        if (null != view) {
            return view;
        }

        // Passing the parent with attachToRoot false gives the root layout params from the parent
        // without adding it to the parent.
        view = LayoutInflater.from(context).inflate(getLayoutId(), parent, false);
        errorImage = view.findViewById(R.id.error_image);
        errorText = view.findViewById(R.id.error_text);
        retryButton = view.findViewById(R.id.retry_button);
        retryButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onSingleClick(View v) {
                dismissDialog();
            }
        });

        return view;
    }

    @Override
    public void dismissDialog() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_address_list_empty;
    }
}
