/*
 * Shows a dialog for rating a courier. onCreate fills in the courier name, phone, company name and
 * company logo given to the constructor, and sets the window to 80% of the display width. The OK
 * button packs the typed comment and the whole-star rating into a JSON object and passes it to the
 * stored CommentListener; the cancel button calls its onCancel. Neither button dismisses the
 * dialog, so the listener decides when to close it. setListener must be called before any tap,
 * since both handlers call the listener directly.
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
import com.Dornemex.Express.imageloader.config.DefaultOptions;

import de.hdodenhof.circleimageview.CircleImageView;

import org.json.JSONObject;

/**
 * 评价快递员的对话框
 */
public class CourierCommentDialog extends Dialog {
    /**
     * Display values held until onCreate copies them into the views.
     */
    private String logoUrl;
    private String companyName;
    private String courierName;
    private String courierPhone;
    private RatingBar ratingBar;
    private EditText commentEdit;
    private CommentListener listener;

    public CourierCommentDialog(Context context,String logoUrl,String companyName,String courierName, String courierPhone) {
        super(context, R.style.Translucent_NoTitle);
        this.logoUrl=logoUrl;
        this.companyName=companyName;
        this.courierName = courierName;
        this.courierPhone = courierPhone;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_comment_courier);
        TextView tvCourierName= (TextView) findViewById(R.id.tv_send_exp_courier_name);
        TextView tvCourierPhone= (TextView) findViewById(R.id.tv_send_exp_courier_phone);
        TextView tvCompanyName= (TextView) findViewById(R.id.tv_exp_company);
        CircleImageView ivCompanyLogo= (CircleImageView) findViewById(R.id.iv_courier_company_logo);
        commentEdit= (EditText) findViewById(R.id.et_comment_content);
        ratingBar= (RatingBar) findViewById(R.id.rbv_atitude);
        TextView cancelButton = findViewById(R.id.btn_cancel);
        TextView okButton = findViewById(R.id.btn_ok);

        tvCourierName.setText(courierName);
        tvCourierPhone.setText(courierPhone);
        tvCompanyName.setText(companyName);
        // The company logo is loaded from logoUrl into the circular image view through the app's
        // ImageLoader with empty options.
        ImageLoader.load(DefaultOptions.emptyOptions().context(getContext()).url(logoUrl).imageView(ivCompanyLogo).build());

        cancelButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                listener.onCancel();
            }
        });

        //评价快递员
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String comment= commentEdit.getText().toString();
                // The cast truncates half stars: a rating of 3.5 is sent as 3.
                int star=(int) ratingBar.getRating();
                JSONObject comment_json=new JSONObject();
                // JSONObject.put declares a checked JSONException. If a put fails, the trace is
                // printed and the object is still sent to the listener.
                try {
                    comment_json.put("comment",comment);
                    comment_json.put("star",star);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                listener.onSubmit(comment_json);
            }
        });


        Window dialogWindow = this.getWindow();

        dialogWindow.setWindowAnimations(R.style.ainmation_popu_bottom_enter_and_exit);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = this.getContext().getResources().getDisplayMetrics();
        // Example: a display 1080 pixels wide gives (int)(1080 * 0.8) = 864 pixels.
        lp.width = (int) (d.widthPixels * 0.8);
        dialogWindow.setAttributes(lp);
    }


    public CommentListener getListener() {
        return listener;
    }

    public void setListener(CommentListener listener) {
        this.listener = listener;
    }

    public interface CommentListener {
        void onSubmit(JSONObject jsonObject);
        void onCancel();
    }
}
