/*
 * Shows two pickup addresses, the current one and the sender's, marks which one is chosen, and
 * reports the user's choice to a GotAddressListener. newInstance stores a GotAddresBean under
 * "data" and initArguments reads it back. initContent finds the views, bindAddress fills the texts
 * and picks one of three states for the sender address from its accuracy flags, and
 * bindClickListeners maps taps to listener calls. Every tap that reaches the listener also
 * dismisses the dialog. setListener must be called before any tap, because listener is used
 * without a null check.
 */
package com.Dornemex.Express.module.dispatch.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.BaseNewDialog;
import com.Dornemex.Express.interfaces.SingleClickListener;
import com.Dornemex.Express.module.dispatch.model.GotAddresBean;
import com.eltara.util.AppContext;

import com.eltara.util.screen.DensityUtils;
import com.eltara.text.StringUtils;

public class GotAddressDialogFragment extends BaseNewDialog {
    private ConstraintLayout sendAddressLayout;
    private TextView sendWarningText;
    private TextView sendRegionText;
    private TextView sendAddressText;
    private TextView currentRegionText;
    private TextView currentAddressText;
    private ImageView bgImage;
    private ImageView currentSelectedBg;
    private ImageView currentChosenIcon;
    private ImageView sendChosenIcon;
    private ImageView sendSelectedBg;
    private GotAddresBean addressBean;
    @NonNull
    private GotAddressListener listener;

    /**
     * A null bean returns at once, leaving the inflated default texts and visibilities in place.
     */
    private void bindAddress(GotAddresBean addresBean) {
        if (addresBean == null) return;
        // Region strings use commas and '#' as separators and both become two spaces, so "A,B#C"
        // displays as "A  B  C".
        sendRegionText.setText(StringUtils.nullToEmpty(addresBean.getSendXzq()).replaceAll(",", "  ").replaceAll("#", "  "));
        currentRegionText.setText(StringUtils.nullToEmpty(addresBean.getCurrentXzq()).replaceAll(",", "  ").replaceAll("#", "  "));
        currentAddressText.setText(addresBean.getCurrentAddress());
        sendAddressText.setText(addresBean.getSendAddress());

        // Accurate sender location: the warning line is hidden and the bottom of the address text
        // is tied to the bottom of sendAddressLayout.
        if (addresBean.isSendLocationAccurate()) {
            sendWarningText.setVisibility(View.GONE);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) sendAddressText.getLayoutParams();
            layoutParams.bottomToBottom = sendAddressLayout.getId();
            sendAddressText.setLayoutParams(layoutParams);
        } else if (addresBean.isSendLocationPicked()) {
            sendWarningText.setVisibility(View.VISIBLE);
            sendWarningText.setText("重新选择该地址在地图上的位置");
            sendWarningText.setTextColor(AppContext.getColor(R.color.blue_kuaidi100));
            sendWarningText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) sendAddressText.getLayoutParams();
            layoutParams.bottomToBottom = -1;
            sendAddressText.setLayoutParams(layoutParams);
        } else {
            sendWarningText.setVisibility(View.VISIBLE);
            sendWarningText.setText("该地址无法获取准确的经纬度，若使用该地址取件，请点击在地图上确认位置");
            sendWarningText.setTextColor(AppContext.getColor(R.color.orange_ff7f02));
            sendWarningText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_market_warning, 0, 0, 0);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) sendAddressText.getLayoutParams();
            layoutParams.bottomToBottom = -1;
            sendAddressText.setLayoutParams(layoutParams);
        }

        // Only the exact value "GOT" highlights the current address; any other value, null
        // included, highlights the sender address.
        if ("GOT".equals(addresBean.getChosenType())) {
            currentChosenIcon.setVisibility(View.VISIBLE);
            sendChosenIcon.setVisibility(View.GONE);
            currentSelectedBg.setVisibility(View.VISIBLE);
            sendSelectedBg.setVisibility(View.GONE);
        } else {
            currentChosenIcon.setVisibility(View.GONE);
            sendChosenIcon.setVisibility(View.VISIBLE);
            currentSelectedBg.setVisibility(View.GONE);
            sendSelectedBg.setVisibility(View.VISIBLE);
        }

    }


    public static GotAddressDialogFragment newInstance(@NonNull GotAddresBean addressBean) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", addressBean);
        GotAddressDialogFragment dialogFragment = new GotAddressDialogFragment();
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    @Override
    public int getCloseIconRes() {
        return R.drawable.ico_img_back;
    }

    private void bindClickListeners() {
        // A tap on the current-address background counts as closing: onClose fires before the
        // dialog is dismissed.
        bgImage.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                listener.onClose();
                dismissAllowingStateLoss();
            }
        });

        sendAddressLayout.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if (addressBean == null) {
                    dismissAllowingStateLoss();
                    return;
                }

                if (addressBean.isSendLocationAccurate() || addressBean.isSendLocationPicked()) {
                    listener.onLocateOnMap();
                    dismissAllowingStateLoss();
                } else {
                    listener.onUseSendAddress();
                    dismissAllowingStateLoss();
                }
            }
        });

        sendAddressLayout.findViewById(R.id.tv_send_warning).setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if (addressBean == null) {
                    dismissAllowingStateLoss();
                    return;
                }

                if (addressBean.isSendLocationAccurate()) {
                    listener.onLocateOnMap();
                    dismissAllowingStateLoss();
                } else {
                    listener.onUseSendAddress();
                    dismissAllowingStateLoss();
                }
            }
        });
    }

    @Override
    protected ConstraintLayout.LayoutParams getContainerParams() {
        // Fixes the content height at 450 dp on top of the base layout params.
        ConstraintLayout.LayoutParams params = super.getContainerParams();
        params.height = DensityUtils.dp2px(450.0F);
        return params;
    }

    @Override
    protected View createContent(ViewGroup container) {
        return LayoutInflater.from(activity).inflate(R.layout.dialog_fragment_got_address, container, true);
    }

    @Override
    protected void initArguments(@NonNull Bundle bundle) {
        addressBean = bundle.getParcelable("data");
    }

    @Override
    protected void initContent(View view) {
        bgImage = view.findViewById(R.id.iv_current_bg);
        sendAddressLayout = view.findViewById(R.id.cl_send_address);
        sendWarningText = view.findViewById(R.id.tv_send_warning);
        currentRegionText = view.findViewById(R.id.tv_current_xzq);
        currentAddressText = view.findViewById(R.id.tv_current_address);
        sendRegionText = view.findViewById(R.id.tv_send_xzq);
        sendAddressText = view.findViewById(R.id.tv_send_address);
        currentChosenIcon = view.findViewById(R.id.iv_current_choosed);
        sendChosenIcon = view.findViewById(R.id.iv_send_choosed);
        currentSelectedBg = view.findViewById(R.id.iv_select_bg);
        sendSelectedBg = view.findViewById(R.id.iv_send_selected_bg);
        bindAddress(addressBean);
        bindClickListeners();
    }



    public void setListener(@NonNull GotAddressListener listener) {
        this.listener = listener;
    }

    /**
     * At most one of these is called per tap, right before the dialog closes.
     */
    public interface GotAddressListener {
        void onUseSendAddress();

        void onLocateOnMap();

        void onClose();
    }
}
