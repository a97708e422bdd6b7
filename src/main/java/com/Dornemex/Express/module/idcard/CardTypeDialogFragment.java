/*
 * Shows the three card type names on a non-cyclic wheel, preselects the name given to newInstance,
 * and on confirm hands the chosen name to the callback before dismissing. newInstance stores the
 * old name under the "data" argument; setupViews reads it back, finds its wheel index and wires
 * the cancel and confirm buttons. If setCallback has not been called by the time confirm is
 * pressed, the choice is not passed anywhere and the dialog just closes.
 */
package com.Dornemex.Express.module.idcard;

import android.os.Bundle;
import android.view.View;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.CommonDialogFragment;
import com.Dornemex.Express.callback.Callback;
import com.eltara.util.AppContext;
import com.eltara.util.screen.DensityUtils;
import com.eltara.widgets.wheel.WheelAdapter;
import com.eltara.widgets.wheel.WheelView;

public class CardTypeDialogFragment extends CommonDialogFragment {

    /**
     * Same three strings as IdCardType.TYPE_ID_CARD, TYPE_HK_MACAO_PERMIT and TYPE_TW_PERMIT, in
     * that order; a wheel index is a position in this array.
     */
    private static String[] CARD_TYPES = {"二代身份证", "港澳居民来往内地通行证", "台湾居民来往大陆通行证"};

    private Callback<String> callback;


    public static CardTypeDialogFragment newInstance(String oldCardType) {
        Bundle bundle = new Bundle();
        bundle.putString("data", oldCardType);
        CardTypeDialogFragment fragment = new CardTypeDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setCallback(Callback<String> callback) {
        this.callback = callback;
    }

    @Override
    public void setupViews(View rootView, Bundle savedInstanceState) {

        // Defaults to the first entry; if the argument is missing or matches no entry,
        // defaultIndex stays 0. Example: passing TYPE_TW_PERMIT matches at i = 2, so the wheel
        // opens on the third row; a null string never matches because equalsIgnoreCase(null) is
        // false.
        String oldCardType = "二代身份证";
        int defaultIndex = 0;
        if (getArguments() != null) {
            oldCardType = getArguments().getString("data");
        }
        for (int i = 0; i < CARD_TYPES.length; i++) {
            if (CARD_TYPES[i].equalsIgnoreCase(oldCardType)) {
                defaultIndex = i;
            }
        }

        WheelView wvCardType = (WheelView) rootView.findViewById(R.id.wv_card_type);
        wvCardType.TEXT_SIZE = DensityUtils.dp2px(AppContext.getContext(), 20.0F);
        wvCardType.ITEM_TEXT_STYLE = 1;
        wvCardType.setCyclic(false);
        wvCardType.setVisibleItems(3);
        wvCardType.setAdapter(new WheelAdapter() {
            @Override
            public int getItemsCount() {

                return CARD_TYPES.length;
            }

            @Override
            public String getItem(int index) {
                return CARD_TYPES[index];
            }

            @Override
            public int getMaximumLength() {

                return CARD_TYPES.length;
            }
        });
        wvCardType.setCurrentItem(defaultIndex);

        rootView.findViewById(R.id.btn_cancel).setOnClickListener(this::onCancel);
        // The lambda captures wvCardType so onConfirm reads the wheel position at click time, not
        // at setup time.
        rootView.findViewById(R.id.btn_ok).setOnClickListener(v -> onConfirm(wvCardType, v));
    }

    private void onCancel(View v) {
        // dismissAllowingStateLoss does not throw if the host's state has already been saved.
        dismissAllowingStateLoss();
    }

    private void onConfirm(WheelView wvCardType, View v) {
        // Turns the wheel index back into its name; the receiver shows that name and later maps it
        // to a numeric code with IdCardType.toCode.
        String newCardType = CARD_TYPES[wvCardType.getCurrentItem()];
        if (callback != null) {
            callback.callBack(newCardType);
        }
        dismissAllowingStateLoss();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_fragment_card_type;
    }
}
