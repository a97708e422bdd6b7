/*
 * Dialog whose status text, result text, button label, icon or remote logo, and state code are set
 * through setters and applied when onCreate builds the view. Setters therefore need to run before
 * the first show; after that, only update() pushes the three texts to the existing views. The
 * state code selects the styling and is passed back through CallBack when the close icon or the
 * action button is tapped. A result text that starts with the authorization-consent prefix gets a
 * checkbox and a clickable span that opens mClickUrl.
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

import androidx.annotation.Nullable;

import com.Dornemex.Express.R;
import com.Dornemex.Express.imageloader.GlideUtil;
import com.Dornemex.Express.imageloader.config.ConfigUtil;
import com.Dornemex.Express.module.web.WebPageActivity;
import com.eltara.util.screen.DensityUtils;
import com.eltara.utils.span.NoLineClickSpan;
import com.eltara.utils.string.StringUtils;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Description : 订单导入加载、成功、失败状态dialog
 */
public class TaoBaoDialog extends Dialog implements View.OnClickListener {
    private TextView tvLoadBtn;
    private TextView tvLoadingResult;
    private TextView tvLoadingState;

    private String mLoadStateTips; // 登录状态描述
    private String mLoadResult; // 登录返回描述
    private String mLoadBtnText; // 登录成功，失败 按钮 文字
    private int mLoadImg;// 登录成功，失败图标
    private int mLoadingState;// 登录状态
    private CallBack callBack;
    /**
     * Opened by the clickable span in the consent text. If it is never set, it stays null.
     */
    private String mClickUrl;
    private String mLogoUrl;


    public void setClickUrl(String clickUrl) {
        mClickUrl = clickUrl;
    }
    public void setLogoUrl(String logoUrl) {
        mLogoUrl = logoUrl;
    }

    public TaoBaoDialog(Context context) {
        super(context, R.style.Translucent_NoTitle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must be called before content is set, so it runs before
        // super.onCreate and init.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_taobao, null);
        setContentView(contentView);
        // The checkbox is wired up only for consent text. Otherwise it keeps the visibility set in
        // the layout.
        CheckBox radioButton = contentView.findViewById(R.id.radio_button);

        ImageView imageView = contentView.findViewById(R.id.iv_close_dialog);
        CircleImageView circleImageView = contentView.findViewById(R.id.iv_load_taobao_img);
        tvLoadingState = contentView.findViewById(R.id.tv_loading_state_tips);
        tvLoadingResult = contentView.findViewById(R.id.tv_load_result);
        tvLoadBtn = contentView.findViewById(R.id.tv_load_btn);

        imageView.setOnClickListener(this);
        tvLoadBtn.setOnClickListener(this);

        // A valid URL in mLogoUrl takes priority over mLoadImg. With neither, the image view keeps
        // its layout default.
        if (StringUtils.isURL(mLogoUrl)){
            GlideUtil.displayImage(ConfigUtil.getDefaultConfig()
                    .setImageView(circleImageView).setContext(getContext()).setUrl(mLogoUrl)
                    .setTargetHeight(DensityUtils.dp2px(64)).setTargetWidth(DensityUtils.dp2px(64)).build());
        }else {
            //默认logo
            if(mLoadImg!=0){
                circleImageView.setImageResource(mLoadImg);
            }
        }

        tvLoadingState.setText(mLoadStateTips);
        // A null or empty result leaves the layout's text unchanged.
        if (!StringUtils.isEmpty(mLoadResult)) {

            if (mLoadResult.startsWith("同意用户授权及声明")) {
                radioButton.setVisibility(View.VISIBLE);
                // The listener re-checks the box after each click toggles it, so a tap never
                // leaves it unchecked.
                radioButton.setOnClickListener(v -> {
                    radioButton.setChecked(true);
                });
                SpannableStringBuilder builder = new SpannableStringBuilder(mLoadResult);
                // The span covers indexes 2 to 8, because the end index 9 is exclusive. Within
                // 同意用户授权及声明 that is 用户授权及声明, the part the user taps to open mClickUrl.
                builder.setSpan(new NoLineClickSpan(getContext()) {
                    @Override
                    public void onClick(View view) {
                        super.onClick(view);
                        WebPageActivity.startWebPageActivity(getContext(), mClickUrl);
                    }
                }, 2, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                // LinkMovementMethod is needed for the span's onClick to receive taps.
                tvLoadingResult.setMovementMethod(LinkMovementMethod.getInstance());
                tvLoadingResult.setText(builder);
            } else {
                tvLoadingResult.setText(mLoadResult);
            }
        }

        if (!StringUtils.isEmpty(mLoadBtnText)) {
            tvLoadBtn.setText(mLoadBtnText);
            tvLoadBtn.setVisibility(View.VISIBLE);
        } else {
            tvLoadBtn.setVisibility(View.GONE);
        }

        // States 3, 54 and 55 turn the result text red. State 52 hides the button even when a
        // label was set. Other values, such as 53, keep the defaults.
        switch (mLoadingState) {
            case 3:
            case 54:
            case 55:
                tvLoadingResult.setTextColor(getContext().getResources().getColor(R.color.red_ff0000));
                break;
            case 52:
                tvLoadBtn.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Both callbacks receive the state the dialog was built with. With no callback set, taps
        // do nothing, and the dialog is not dismissed.
        switch (v.getId()) {
            case R.id.iv_close_dialog:
                if (callBack != null) {
                    callBack.close(mLoadingState);
                }
                break;
            case R.id.tv_load_btn:
                if (callBack != null) {
                    callBack.sure(mLoadingState);
                }
                break;
            default:
        }
    }

    public void setLoadStateTips(String mLoadStateTips) {
        this.mLoadStateTips = mLoadStateTips;
    }

    public void setLoadResult(String mLoadResult) {
        this.mLoadResult = mLoadResult;
    }

    public void setLoadBtnText(@Nullable String mLoadBtnText) {
        this.mLoadBtnText = mLoadBtnText;
    }

    public void setLoadImg(int mLoadImg) {
        this.mLoadImg = mLoadImg;
    }

    public void setLoadingState(int mLoadingState) {
        this.mLoadingState = mLoadingState;
    }


    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public interface CallBack {
        void close(int loadState);

        void sure(int loadState);
    }

    /**
     * Only non-empty values are pushed, so an empty string cannot clear text already shown. Before
     * onCreate the views are null, nothing happens, and init applies the fields later. The logo,
     * icon, button visibility and state styling are not reapplied.
     */
    public void update() {
        if (!StringUtils.isEmpty(mLoadStateTips) && tvLoadingState != null) {
            tvLoadingState.setText(mLoadStateTips);
        }
        if (!StringUtils.isEmpty(mLoadResult) && tvLoadingResult != null) {
            tvLoadingResult.setText(mLoadResult);
        }
        if (!StringUtils.isEmpty(mLoadBtnText) && tvLoadBtn != null) {
            tvLoadBtn.setText(mLoadBtnText);
        }
    }
}
