/*
 * Opens the order screen of DesignatedCourierOrderFragment with sender and receiver entries from
 * the address book. The factories put the PREPORDERID long, the two serializable AddressBook
 * entries, order_source and, in one variant, sign in the arguments. onArgumentsParsed reads these
 * into orderTime, sendBook and recBook, and loadOrderData passes them with sign to
 * viewModel.applyAddressBooks. orderTime also decides how goBack leaves the screen, and the
 * right-hand text opens picture recognition for the user to upload a picture.
 */
package com.Dornemex.Express.module.market.view;

import android.content.Intent;
import android.os.Bundle;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.pic2order.PictureRecognitionActivity;
import com.eltara.common.database.table.AddressBook;
import com.eltara.util.AppContext;

public class PlaceOrderByAddressBookFragment extends DesignatedCourierOrderFragment {
    private AddressBook recBook;
    private AddressBook sendBook;

    public static PlaceOrderByAddressBookFragment newInstance(long expid, AddressBook send, AddressBook rec, String order_source) {
        Bundle args = new Bundle();
        args.putLong("PREPORDERID", expid);
        args.putSerializable("send", send);
        args.putSerializable("rec", rec);
        args.putString("order_source", order_source);
        PlaceOrderByAddressBookFragment fragment = new PlaceOrderByAddressBookFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Passes expid 0, so goBack on this instance falls through to super.goBack.
     */
    public static PlaceOrderByAddressBookFragment newInstanceWithoutId(AddressBook send, AddressBook rec, String order_source) {
        return newInstance(0, send, rec, order_source);
    }

    /**
     * Puts the same keys as newInstance, plus "sign".
     */
    public static PlaceOrderByAddressBookFragment newInstanceWithSign(String sign,long expid, AddressBook send, AddressBook rec, String order_source) {
        Bundle args = new Bundle();
        args.putLong("PREPORDERID", expid);
        args.putString("sign", sign);
        args.putSerializable("send", send);
        args.putSerializable("rec", rec);

        args.putString("order_source", order_source);
        PlaceOrderByAddressBookFragment fragment = new PlaceOrderByAddressBookFragment();
        fragment.setArguments(args);
        return fragment;
    }

    protected boolean isSupportedSource() {
        // Source "android_QR", in any letter case, is never supported here.
        if ("android_QR".equalsIgnoreCase(orderSource))
            return false;
        return true;
    }

    @Override
    protected void onArgumentsParsed(Bundle savedInstanceState) {
        super.onArgumentsParsed(savedInstanceState);
        // Bundle.getLong gives 0 when PREPORDERID is missing, which has the same effect as
        // newInstanceWithoutId.
        orderTime = getArguments().getLong("PREPORDERID");
        recBook = (AddressBook) getArguments().getSerializable("rec");
        sendBook = (AddressBook) getArguments().getSerializable("send");
    }

    @Override
    public void goBack() {
        // For example, expid 42 pops the back stack to the entry named
        // "PlaceOrderByAddressBookFragment", while expid 0 uses the default back behaviour.
        if (orderTime != 0)
            popBackStackTo(PlaceOrderByAddressBookFragment.class.getSimpleName());
        else
            super.goBack();
    }
    @Override
    protected void loadOrderData() {
        // sendBook and recBook were read from the arguments in onArgumentsParsed, so they are null
        // if those keys were never put.
        viewModel.applyAddressBooks(sign,sendBook,recBook);
    }

    @Override
    public void onDestroyView() {
        // The blue theme colour is handed to navigationCallback before the normal teardown. If
        // there is no callback, this step is skipped.
        if (navigationCallback != null)
            navigationCallback.onValue(AppContext.getColor(R.color.blue_kuaidi100));
        super.onDestroyView();
    }

    @Override
    public void onRightTextClick() {
        // Nothing opens when redirectIfLoggedOut() returns true. The result returns under request
        // code 1234.
        if(redirectIfLoggedOut())return;
        startActivityForResult(new Intent(activity, PictureRecognitionActivity.class), 1234);
    }

    @Override
    public String getRightText() {
        // Label of the right-hand button whose click onRightTextClick handles.
        return "传图下单";
    }
}
