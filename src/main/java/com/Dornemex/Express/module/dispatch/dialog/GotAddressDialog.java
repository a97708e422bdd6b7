/*
 * Shows a 450dp-tall dialog that lets the user pick where a parcel is collected: the current
 * location or the sender's address, both read from a GotAddresBean passed as the "data" argument.
 * newInstance stores the bean, parseArguments reads it back, and initContent looks up the views,
 * fills them through bindAddress and then attaches click handlers in bindListeners. The sender
 * block's warning line and its layout depend on whether the bean's location is confirmed, only has
 * coordinates, or has neither. The same flags decide which GotAddressCallback method a tap
 * reports, and each tap dismisses the dialog after reporting.
 */
package com.Dornemex.Express.module.dispatch.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.ContainerDialogFragment;
import com.Dornemex.Express.callback.DebouncedClickListener;
import com.Dornemex.Express.module.dispatch.model.GotAddresBean;
import com.eltara.util.AppContext;
import com.eltara.util.screen.DensityUtils;
import com.eltara.text.StringUtils;

/**
 * 取件地址选择：当前位置或发件地址
 */
public class GotAddressDialog extends ContainerDialogFragment{

    /**
     * Receives the user's choice; the click handlers call it without a null check, so
     * setCloseListener is expected to be called before any tap can happen.
     */
    private GotAddressCallback callback;
    /**
     * May be null if no bean was passed; bindAddress then leaves the views as inflated, and a tap
     * on the sender block only dismisses.
     */
    private GotAddresBean addressBean;

    private ConstraintLayout sendAddressLayout;
    private ImageView selectBackground;
    private ImageView sendSelectedBackground;
    private ImageView currentCheckedIcon;
    private ImageView sendCheckedIcon;
    private ImageView backgroundImage;
    private TextView sendDistrictText;
    private TextView currentDistrictText;
    private TextView sendAddressText;
    private TextView currentAddressText;
    private TextView sendWarningText;

    /**
     * Stores the bean under "data", the same key parseArguments reads back.
     */
    public static GotAddressDialog newInstance(GotAddresBean addresBean) {

        Bundle args = new Bundle();
        args.putParcelable("data", addresBean);
        GotAddressDialog fragment = new GotAddressDialog();
        fragment.setArguments(args);
        return fragment;
    }

    public void setCloseListener(GotAddressCallback callback){
        this.callback = callback;
    }

    @Override
    protected void parseArguments(Bundle args) {
        addressBean = args.getParcelable("data");
    }

    @Override
    protected View createContentView(ViewGroup container) {
        // With attachToRoot true, inflate returns the container itself rather than the layout's
        // root view.
        return LayoutInflater.from(activity)
                .inflate(R.layout.dialog_fragment_got_address,container,true);
    }

    @Override
    protected ConstraintLayout.LayoutParams getContainerParams() {
        ConstraintLayout.LayoutParams params = super.getContainerParams();
        // Fixes the container at 450dp whatever the content needs.
        params.height = DensityUtils.dp2px(450);
        return params;
    }

    @Override
    protected void initContent(View contentView) {

        backgroundImage = contentView.findViewById(R.id.iv_current_bg);

        sendAddressLayout = contentView.findViewById(R.id.cl_send_address);

        sendWarningText = contentView.findViewById(R.id.tv_send_warning);

        currentDistrictText = contentView.findViewById(R.id.tv_current_xzq);

        currentAddressText = contentView.findViewById(R.id.tv_current_address);

        sendDistrictText = contentView.findViewById(R.id.tv_send_xzq);

        sendAddressText = contentView.findViewById(R.id.tv_send_address);

        currentCheckedIcon = contentView.findViewById(R.id.iv_current_choosed);
        sendCheckedIcon = contentView.findViewById(R.id.iv_send_choosed);
        selectBackground = contentView.findViewById(R.id.iv_select_bg);
        sendSelectedBackground = contentView.findViewById(R.id.iv_send_selected_bg);

        // bindAddress writes straight into the views found above, so every lookup must happen
        // first.
        bindAddress(addressBean);

        bindListeners();

    }

    /**
     * 判断发件地址使用哪个描述内容
     */
    private void bindAddress(GotAddresBean bean){
        // With no bean nothing is bound. Otherwise commas and '#' in both district strings become
        // two spaces, e.g. "A,B#C" shows as "A  B  C", and a null district shows as empty.
        if( bean==null ){
            return;
        }
        //发件区县
        sendDistrictText.setText( StringUtils.nullToEmpty(bean.getSendDistrict())
                .replaceAll(",", "  ").replaceAll("#","  "));
        //当前位置区县
        currentDistrictText.setText( StringUtils.nullToEmpty(bean.getCurrentDistrict())
                .replaceAll(",", "  ").replaceAll("#","  "));
        //当前位置地址
        currentAddressText.setText(bean.getCurrentAddress());
        //发件地址
        sendAddressText.setText(bean.getSendAddress());

        // Three states: a confirmed location hides the warning; coordinates without confirmation
        // show a blue prompt with no icon; no coordinates at all show an orange warning with a
        // leading icon.
        if(bean.isLocationConfirmed()){
            sendWarningText.setVisibility(View.GONE);

            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams)
                    sendAddressText.getLayoutParams();
            // With the warning gone, pins the address text's bottom to the bottom of the sender
            // block.
            layoutParams.bottomToBottom = sendAddressLayout.getId();
            sendAddressText.setLayoutParams(layoutParams);

        } else if(bean.hasLatLng()){
            sendWarningText.setVisibility(View.VISIBLE);
            sendWarningText.setText("重新选择该地址在地图上的位置");
            sendWarningText.setTextColor(AppContext.getColor(R.color.blue_kuaidi100));
            // Clears all compound drawables, so only the prompt text shows.
            sendWarningText.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);

            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams)
                    sendAddressText.getLayoutParams();
            // -1 is ConstraintLayout's UNSET value and removes the bottom-to-block constraint that
            // the confirmed branch sets.
            layoutParams.bottomToBottom = -1;
            sendAddressText.setLayoutParams(layoutParams);
        } else {
            sendWarningText.setVisibility(View.VISIBLE);
            sendWarningText.setText("该地址无法获取准确的经纬度，若使用该地址取件，请点击在地图上确认位置");
            sendWarningText.setTextColor(AppContext.getColor(R.color.orange_ff7f02));
            sendWarningText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_market_warning, 0,0, 0);

            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams)
                    sendAddressText.getLayoutParams();
            layoutParams.bottomToBottom = -1;
            sendAddressText.setLayoutParams(layoutParams);
        }

        // Only the exact string "GOT" marks the current-location option. Any other value,
        // including null, marks the sender address as selected.
        if("GOT".equals(bean.getSelectedType())){
            currentCheckedIcon.setVisibility(View.VISIBLE);
            sendCheckedIcon.setVisibility(View.GONE);
            selectBackground.setVisibility(View.VISIBLE);
            sendSelectedBackground.setVisibility(View.GONE);
        } else {
            currentCheckedIcon.setVisibility(View.GONE);
            sendCheckedIcon.setVisibility(View.VISIBLE);
            selectBackground.setVisibility(View.GONE);
            sendSelectedBackground.setVisibility(View.VISIBLE);
        }

    }

    private void bindListeners(){
        // The view looked up as the current-location background is that option's tap target. It
        // reports onBackgroundClick without checking the bean.
        backgroundImage.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                callback.onBackgroundClick();
                dismissAllowingStateLoss();
            }
        });

        // A tap on the sender block asks to locate the address when it is confirmed or has
        // coordinates. It asks to reselect the address only when it has neither.
        sendAddressLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                if(addressBean==null){
                    dismissAllowingStateLoss();
                } else if(addressBean.isLocationConfirmed() || addressBean.hasLatLng()){
                    callback.onLocateAddress();
                    dismissAllowingStateLoss();
                } else {
                    callback.onReselectAddress();
                    dismissAllowingStateLoss();
                }
            }
        });

        // Giving the warning line its own click listener makes it take its own taps instead of
        // passing them to the block. Unlike the block, it asks to reselect whenever the location
        // is unconfirmed, even if coordinates exist, which matches the blue reselect prompt shown
        // in that state.
        sendAddressLayout.findViewById(R.id.tv_send_warning)
                .setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                if(addressBean==null){
                    dismissAllowingStateLoss();
                } else if(addressBean.isLocationConfirmed()){
                    callback.onLocateAddress();
                    dismissAllowingStateLoss();
                }else{
                    callback.onReselectAddress();
                    dismissAllowingStateLoss();
                }
            }
        });
    }

    @Override
    public int getCloseIconRes() {
        // Supplies the back drawable as the close icon.
        return R.drawable.ico_img_back;
    }

    /**
     * Implemented by the host to act on the dialog's three outcomes. The dialog dismisses itself
     * right after each call.
     */
    public interface GotAddressCallback{

        void onBackgroundClick();

        void onLocateAddress();

        void onReselectAddress();
    }

}
