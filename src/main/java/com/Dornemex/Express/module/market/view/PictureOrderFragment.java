/*
 * Opens the designated-courier order form for orders built from a recognised picture, seeded with
 * sender and recipient address books from the arguments. A stored order id, reused as orderTime,
 * changes how the page closes. The right-hand header text starts picture recognition for logged-in
 * users, and loadOrderData passes both addresses to the view model.
 */
package com.Dornemex.Express.module.market.view;

import android.content.Intent;
import android.os.Bundle;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.pic2order.PictureRecognitionActivity;
import com.eltara.common.database.table.AddressBook;
import com.eltara.util.AppContext;

/**
 * 图片下单
 *
 */

public class PictureOrderFragment extends DesignatedCourierOrderFragment {
    /**
     * These are read from the Serializable "send" and "rec" arguments and used by loadOrderData.
     */
    private AddressBook sendAddress, recAddress;

    @Override
    protected boolean isMultiSelectMode() {
     // Orders whose source is "android_QR" always turn multi-select off. Other sources keep the
     // parent's rule.
     if ("android_QR".equalsIgnoreCase(orderSource)){
         return false;
     }
        return super.isMultiSelectMode();
    }

    public static PictureOrderFragment newInstance(AddressBook sendAddress, AddressBook rec, String orderSource) {
        // The id 0 here means closePage uses the parent's closing behaviour.
        return newInstance(0, sendAddress, rec, orderSource);
    }

    public static PictureOrderFragment newInstance(long PREPORDERID, AddressBook sendAddress, AddressBook rec, String orderSource) {
        Bundle bundle = new Bundle();
        bundle.putLong("PREPORDERID", PREPORDERID);
        bundle.putSerializable("send", sendAddress);
        bundle.putSerializable("rec", rec);
        bundle.putString("order_source", orderSource);
        PictureOrderFragment fragment = new PictureOrderFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    /**
     * This is the same as above, plus a sign string under "sign".
     */
    public static PictureOrderFragment newInstance(String sign,long PREPORDERID, AddressBook sendAddress, AddressBook rec, String orderSource) {
        Bundle bundle = new Bundle();
        bundle.putLong("PREPORDERID", PREPORDERID);
        bundle.putString("sign",sign);
        bundle.putSerializable("send", sendAddress);
        bundle.putSerializable("rec", rec);
        bundle.putString("order_source", orderSource);
        PictureOrderFragment fragment = new PictureOrderFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onRightTextClick() {
        if (redirectIfLoggedOut()) return;
            // Picture recognition opens only for logged-in users. Its result comes back to the
            // form's pictureRecognitionLauncher.
            pictureRecognitionLauncher.launch(new Intent(activity, PictureRecognitionActivity.class));
    }

    @Override
    protected void onArgumentsParsed(Bundle arguments) {
        super.onArgumentsParsed(arguments);
        // getLong returns 0 when "PREPORDERID" is absent, which closePage treats as having no
        // stored order.
        orderTime = getArguments().getLong("PREPORDERID");
        recAddress = (AddressBook) getArguments().getSerializable("rec");
        sendAddress = (AddressBook) getArguments().getSerializable("send");
    }

    @Override
    public void closePage() {
        // With a stored id, the back stack is popped to the entry named after this class's simple
        // name instead of using the parent's close.
        if (orderTime != 0) {
            popBackStackTo(PictureOrderFragment.class.getSimpleName());
        } else {
            super.closePage();
        }
    }

    @Override
    protected void loadOrderData() {
        viewModel.applyAddressBooks(sign, sendAddress, recAddress);
    }

    @Override
    public void onDestroyView() {
        // The blue colour resource is reported before the parent destroys the view, and only when
        // a callback is set.
        if (navigationCallback!=null)navigationCallback.onValue(AppContext.getColor(R.color.blue_kuaidi100));
        super.onDestroyView();
    }

    @Override
    public String getRightText() {
        return "传图下单";
    }
}
