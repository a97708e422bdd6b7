/*
 * Dialog with a non-cyclic wheel of three card-type strings. initView preselects the type passed
 * to newInstance. Confirm hands the chosen string to the callback and dismisses, and cancel only
 * dismisses. The strings are matched exactly by the other idcard screens.
 */
package com.Dornemex.Express.module.idcard;

import android.os.Bundle;
import android.view.View;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.BaseDialogFragment;
import com.Dornemex.Express.interfaces.ResultCallback2;
import com.eltara.util.AppContext;
import com.eltara.widgets.wheel.WheelAdapter;
import com.eltara.widgets.wheel.WheelView;

import com.eltara.util.screen.DensityUtils;

public class CardTypeDialog extends BaseDialogFragment {

    /**
     * Array order gives the wheel indices. Both the adapter and onConfirmClicked index this array,
     * so the position maps straight back to a string.
     */
    private static String[] cardTypes = {"二代身份证", "港澳居民来往内地通行证", "台湾居民来往大陆通行证"};

    private ResultCallback2<String> callback;

    private void onCancelClicked(View view) {
        // dismissAllowingStateLoss does not throw when the host state has already been saved.
        dismissAllowingStateLoss();
    }

    private void onConfirmClicked(WheelView wheelView, View view) {
        String cardType = cardTypes[wheelView.getCurrentItem()];
        // With no callback set, confirm behaves like cancel.
        if (callback != null) {
            callback.callBack(cardType);
        }
        dismissAllowingStateLoss();
    }

    public static CardTypeDialog newInstance(String cardType) {
        Bundle args = new Bundle();
        args.putString("data", cardType);
        CardTypeDialog fragment = new CardTypeDialog();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public int getLayoutId() {
        return R.layout.dialog_fragment_card_type;
    }

    @Override
    public void initView(View contentView, Bundle savedInstanceState) {
        // If arguments exist but "data" is missing, getString returns null, no entry matches, and
        // selection stays at index 0.
        String cardType = "二代身份证";
        if (getArguments() != null) {
            cardType = getArguments().getString("data");
        }
        int selectedIndex = 0;
        // There is no break, so the last matching entry wins; the entries are distinct, so at most
        // one matches.
        for (int i = 0; i < cardTypes.length; i++) {
            if (cardTypes[i].equalsIgnoreCase(cardType)) {
                selectedIndex = i;
            }
        }
        WheelView wheelView = (WheelView) contentView.findViewById(R.id.wv_card_type);
        // The 20dp size is converted to pixels for the current screen density.
        wheelView.TEXT_SIZE = DensityUtils.dp2px(AppContext.getContext(), 20.0F);
        wheelView.ITEM_TEXT_STYLE = 1;
        wheelView.setCyclic(false);
        wheelView.setVisibleItems(3);
        wheelView.setAdapter(new WheelAdapter() {
            @Override
            public int getItemsCount() {
                return cardTypes.length;
            }

            @Override
            public int getMaximumLength() {
                return cardTypes.length;
            }

            @Override
            public String getItem(int index) {
                return cardTypes[index];
            }
        });
        wheelView.setCurrentItem(selectedIndex);

        contentView.findViewById(R.id.btn_cancel).setOnClickListener((v) -> onCancelClicked(v));
        contentView.findViewById(R.id.btn_ok).setOnClickListener((v) -> onConfirmClicked(wheelView, v));
    }


    /**
     * Must be called before the user confirms, otherwise the choice is dropped.
     */
    public void setCallback(ResultCallback2<String> callback) {
        this.callback = callback;
    }
}
