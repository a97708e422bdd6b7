/*
 * Shows a rating dialog for a courier. The constructor takes the company logo URL, the company
 * name, and the courier's name and phone. onCreate binds these to the layout and wires two buttons
 * whose results go back through a CommentCallback. The confirm button packs the typed comment and
 * the star count into a JSON object and hands it to onCommentSubmit. The cancel button calls
 * cancel. Neither handler closes the dialog, so dismissing it is left to the callback.
 */
package com.Dornemex.Express.module.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.imageloader.ImageLoader;
import com.Dornemex.Express.imageloader.config.ImageOptions;

import de.hdodenhof.circleimageview.CircleImageView;

import org.json.JSONObject;

/**
 * @Description 评分DIalog
 */
public class CommentCourierDialog extends Dialog {

    private String logoUrl;
    private String companyName;
    private String courierName;
    private String courierPhone;

    private CommentCallback listener;

    private EditText commentEdit;
    private RatingBar ratingBar;

    /**
     * Values are only stored here; they reach the views when onCreate runs.
     */
    public CommentCourierDialog(Context context, String logoUrl, String companyName, String courierName, String courierPhone) {
        super(context, R.style.Translucent_NoTitle);
        this.logoUrl = logoUrl;
        this.companyName = companyName;
        this.courierName = courierName;
        this.courierPhone = courierPhone;
    }

    public CommentCallback getListener() {
        return listener;
    }

    /**
     * Must be set before either button is tapped, because both click handlers call the listener
     * without a null check.
     */
    public void setListener(CommentCallback listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_comment_courier);
        TextView courierNameTv = (TextView) findViewById(R.id.tv_send_exp_courier_name);
        TextView courierPhoneTv = (TextView) findViewById(R.id.tv_send_exp_courier_phone);
        TextView companyNameTv = (TextView) findViewById(R.id.tv_exp_company);
        CircleImageView companyLogoImageView = (CircleImageView) findViewById(R.id.iv_courier_company_logo);
        commentEdit = (EditText) findViewById(R.id.et_comment_content);
        ratingBar = (RatingBar) findViewById(R.id.rbv_atitude);
        TextView cancel = (TextView) findViewById(R.id.btn_cancel);
        TextView ok = (TextView) findViewById(R.id.btn_ok);
        courierNameTv.setText(courierName);
        courierPhoneTv.setText(courierPhone);
        companyNameTv.setText(companyName);
        // The logo is loaded through the app's image loader into the round image view, using the
        // dialog's context.
        ImageLoader.displayWithConfig(
            ImageOptions.newBuilder()
                .context(getContext())
                .url(logoUrl)
                .into(companyLogoImageView)
                .build()
        );
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.cancel();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String comment = commentEdit.getText().toString();
                // The cast truncates the rating, so 3.5 stars is sent as 3.
                int star = (int) ratingBar.getRating();
                JSONObject json = new JSONObject();
                // If put fails, the error is printed and the object is still sent, possibly
                // without some fields.
                try {
                    json.put("comment", comment);
                    json.put("star", star);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                listener.onCommentSubmit(json);
            }
        });
        // The dialog slides in with the bottom enter/exit animation. Its width is 80 percent of
        // the screen width, so a display 1080 pixels wide gives 864.
        Window window = this.getWindow();
        window.setWindowAnimations(R.style.ainmation_popu_bottom_enter_and_exit);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        DisplayMetrics display = getContext().getResources().getDisplayMetrics();
        layoutParams.width = (int) (display.widthPixels * 0.8);
        window.setAttributes(layoutParams);
    }

    /**
     * Implemented by the caller. onCommentSubmit receives the JSON with comment and star, and
     * cancel runs when the cancel button is tapped.
     */
    public interface CommentCallback {
        public void onCommentSubmit(JSONObject object);

        public void cancel();
    }
}
