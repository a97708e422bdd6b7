/*
 * Hosts a single PictureOrderFragment in a plain frame with no title bar. On a fresh start it
 * reads the sender and receiver address books, order source and sign code from the launching
 * intent, then installs the fragment under its class-name tag. When a new intent reaches the
 * running activity, it finds that fragment by the same tag and passes it complete addresses. If no
 * fragment is found, it pushes a new one onto the back stack. Back finishes the whole activity
 * unless at least two back-stack entries exist.
 */
package com.Dornemex.Express.module.market;

import android.content.Intent;
import android.os.Bundle;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.TitleBaseFragmentActivity;
import com.Dornemex.Express.channel.FragmentNavigator;
import com.Dornemex.Express.module.address.AddressHelper;
import com.Dornemex.Express.module.market.view.PictureOrderFragment;
import com.eltara.common.database.table.AddressBook;

public class MarketMainActivity extends TitleBaseFragmentActivity {
    /**
     * This is set only on a fresh start. After the activity is recreated from saved state it stays
     * null, and onNewIntent reuses it as it stands.
     */
    private String orderSource;
    private String signCode;

    @Override
    public int getContentLayoutId() {
        return R.layout.framelayout_content;
    }

    @Override
    public String getTitleText() {
        return "";
    }

    @Override
    protected boolean useTitleBar() {
        return false;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // After recreation the fragment manager restores the tagged fragment itself, so adding it
        // again here would create a duplicate.
        if (null == savedInstanceState) {
            AddressBook recAddressBook = null;
            AddressBook sendAddressBook = null;
            if (getIntent() != null) {
                if (getIntent().hasExtra("rec")) {
                    recAddressBook = (AddressBook) getIntent().getSerializableExtra("rec");
                }
                if (getIntent().hasExtra("send")) {
                    sendAddressBook = (AddressBook) getIntent().getSerializableExtra("send");
                }
                orderSource = getIntent().getStringExtra("order_source");
                signCode = getIntent().getStringExtra("sign");
            }
            // Missing extras stay null and are passed on to the fragment as null.
            PictureOrderFragment fragment = PictureOrderFragment.newInstance(signCode, 0L, sendAddressBook, recAddressBook, orderSource);
            // tagged, so that onNewIntent finds it and adds the new receiver to it
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content_frame, fragment, PictureOrderFragment.class.getSimpleName())
                    .commitAllowingStateLoss();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        AddressBook recAddressBook = null;
        AddressBook sendAddressBook = null;
        if (intent != null) {
            if (intent.hasExtra("send")) {
                sendAddressBook = (AddressBook) intent.getSerializableExtra("send");
            }
            if (intent.hasExtra("rec")) {
                recAddressBook = (AddressBook) intent.getSerializableExtra("rec");
            }
        }

        PictureOrderFragment pictureOrderFragment =
                (PictureOrderFragment) getSupportFragmentManager().findFragmentByTag(PictureOrderFragment.class.getSimpleName());
        if (pictureOrderFragment != null) {
            // Only addresses that AddressHelper reports as complete are handed on. Anything else
            // from the intent is dropped, so the fragment keeps its current values.
            if (AddressHelper.isAddressBookComplete(sendAddressBook)) {
                pictureOrderFragment.setSendAddress(sendAddressBook);
            }
            if (AddressHelper.isAddressBookComplete(recAddressBook)) {
                pictureOrderFragment.addReceiveAddress(recAddressBook);
            }
        } else {
            // In this fallback the fragment is built without the sign code and without the
            // completeness check. It is pushed onto the back stack under the same tag, so later
            // intents find it.
            PictureOrderFragment newMarketOrderFragment = PictureOrderFragment.newInstance(sendAddressBook,
                    recAddressBook,
                    orderSource);

            getSupportFragmentManager().beginTransaction()
                    .add(R.id.content_frame, newMarketOrderFragment, PictureOrderFragment.class.getSimpleName())
                    .addToBackStack(PictureOrderFragment.class.getSimpleName())
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public void onBackPressed() {
        // Trace: the first fragment is added by replace without the back stack, so the count is 0
        // and back finishes. A fallback fragment from onNewIntent makes the count 1, and back
        // still finishes instead of popping. Only with 2 or more entries does back pop one
        // fragment.
        if (getSupportFragmentManager().getBackStackEntryCount() <= 1) {
            finish();
        } else {
            super.onBackPressed();
        }
    }
}
