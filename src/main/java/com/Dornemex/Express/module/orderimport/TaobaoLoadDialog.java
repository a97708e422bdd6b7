/*
 * A dialog showing an image, a title, a tip and an optional action button, with its content and an
 * integer state set through setters. initView reads those fields once in onCreate, so they must be
 * set before the dialog is first shown. Afterwards refreshTexts updates only the three texts.
 * Close and button taps go to a DialogActionListener together with the current state.
 */
package com.Dornemex.Express.module.orderimport;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.imageloader.ImageLoader;
import com.Dornemex.Express.imageloader.config.DefaultOptions;
import com.Dornemex.Express.module.web.WebPageActivity;
import com.eltara.util.screen.DensityUtils;
import com.eltara.d.span.ColoredClickableSpan;
import com.eltara.text.StringUtils;

import de.hdodenhof.circleimageview.CircleImageView;

public class TaobaoLoadDialog extends Dialog implements View.OnClickListener {
    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Opened in WebPageActivity when the tip's link span is tapped.
     */
    private String webUrl;
    private String imageUrl;
    private int imageResId;
    private String title;
    private String tip;
    private String buttonText;

    /**
     * Read once in initView, where 52 hides the button and 3, 54 and 55 turn the tip red; other
     * values change nothing there.
     */
    private int state;
    private TextView titleView;
    private TextView tipView;
    private TextView buttonView;
    private DialogActionListener listener;

    public TaobaoLoadDialog(Context context) {
        super(context, R.style.Translucent_NoTitle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The title feature must be requested before content is added, or the window rejects the
        // request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {


        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_taobao, null);
        setContentView(view);
        CheckBox radio = view.findViewById(R.id.radio_button);
        ImageView closeView = view.findViewById(R.id.iv_close_dialog);
        CircleImageView imageView = view.findViewById(R.id.iv_load_taobao_img);
        titleView = view.findViewById(R.id.tv_loading_state_tips);
        tipView = view.findViewById(R.id.tv_load_result);
        buttonView = view.findViewById(R.id.tv_load_btn);

        closeView.setOnClickListener(this);
        buttonView.setOnClickListener(this);


        // A URL image takes precedence and loads at 64dp square, converted to pixels; otherwise a
        // non-zero resource id is used, and with neither the layout's own image stays.
        if (StringUtils.isUrl(imageUrl)) {
            int imageSize = DensityUtils.dp2px(64.0F);
            ImageLoader.load(DefaultOptions.emptyOptions()
                    .setImageView(imageView)
                    .setContext(getContext())
                    .setUrl(imageUrl)
                    .setWidth(imageSize)
                    .setHeight(imageSize)
                    .build());
        } else if (imageResId != 0) {
            imageView.setImageResource(imageResId);
        }

        titleView.setText(title);
        if (!StringUtils.isNullOrEmpty(tip)) {
            // Only a tip starting with this fixed nine-character prefix gets the checkbox and a
            // link; any other tip is plain text.
            if (tip.startsWith("\u540c\u610f\u7528\u6237\u6388\u6743\u53ca\u58f0\u660e")) {
                radio.setVisibility(View.VISIBLE);
                // A tap toggles the box and this listener then sets it checked, so tapping never
                // leaves it unchecked.
                radio.setOnClickListener(v -> TaobaoLoadDialog.checkAgreement(radio, v));
                SpannableStringBuilder builder = new SpannableStringBuilder(tip);
                ColoredClickableSpan colorSpan = new ColoredClickableSpan(getContext()) {
                    @Override
                    public void onClick(View widget) {
                        super.onClick(widget);
                        WebPageActivity.openUrl(TaobaoLoadDialog.this.getContext(), webUrl);
                    }
                };
                // Characters 2 to 8 of the tip become the link; the nine-character prefix
                // guarantees this range fits.
                builder.setSpan(colorSpan, 2, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Without LinkMovementMethod the span would not respond to taps.
                tipView.setMovementMethod(LinkMovementMethod.getInstance());
                tipView.setText(builder);
            } else {
                tipView.setText(tip);
            }

        }
        // Visibility set here can still be overridden by the state switch below.
        if (!StringUtils.isNullOrEmpty(buttonText)) {
            buttonView.setText(buttonText);
            buttonView.setVisibility(View.VISIBLE);
        } else {
            buttonView.setVisibility(View.GONE);
        }

        switch (state) {
            case 52:
                buttonView.setVisibility(View.GONE);
                break;
            case 3:
            case 55:
            case 54:
                tipView.setTextColor(getContext().getResources().getColor(R.color.red_ff0000));
                break;

            default:
                break;
        }


    }

    private static void checkAgreement(CheckBox radio, View v) {
        radio.setChecked(true);
    }

    @Override
    public void onClick(View v) {
        // Taps are ignored when no listener is set; the state passed is the one at tap time, which
        // setState may have changed since showing.
        switch (v.getId()) {
            case R.id.iv_close_dialog:
                if (listener != null) {
                    listener.onCloseClick(state);
                }
                break;
            case R.id.tv_load_btn:
                if (listener != null) {
                    listener.onButtonClick(state);
                }
                break;
            default:
                break;
        }
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public void setImageResId(int imageResId) {
        this.imageResId = imageResId;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setListener(DialogActionListener listener) {
        this.listener = listener;

    }

    /**
     * Only non-empty values are applied, so a text cannot be cleared here, and before onCreate the
     * views are null so nothing happens. The tip is set as plain text, which replaces the link
     * span.
     */
    public void refreshTexts() {

        if (!StringUtils.isNullOrEmpty(title)) {
            if (titleView != null) {
                titleView.setText(title);
            }
        }

        if (!StringUtils.isNullOrEmpty(tip)) {
            if (tipView != null) {
                tipView.setText(tip);
            }

        }

        if (!StringUtils.isNullOrEmpty(buttonText)) {
            if (buttonView != null) {
                buttonView.setText(buttonText);
            }
        }

    }


    /**
     * Receives close and button taps along with the dialog's state.
     */
    public interface DialogActionListener {

        void onCloseClick(int state);

        /**
         * @param state 当前状态
         */
        void onButtonClick(int state);


    }
}
