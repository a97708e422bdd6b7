/*
 * Shares an address through ShareUtils. buildArgs packs the address string and the share
 * parameters as JSON text. onCreate reads them back, falls back to an empty JSONObject when
 * parsing yields nothing, and calls shareAddressBoardWithListener 500 ms later.
 */
package com.Dornemex.Express.module.address.addresslist;

import android.os.Bundle;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.BaseFragmentActivity;
import com.Dornemex.Express.module.share.ShareUtils;

import org.json.JSONObject;

/**
 * description：分享地址簿
 */
public class ShareAddressActivity extends BaseFragmentActivity {

    /**
     * shareParams must not be null, because toString() is called on it.
     */
    public static Bundle buildArgs(String shareAddress, JSONObject shareParams) {
        Bundle args = new Bundle();
        args.putString("shareAddress",shareAddress);
        args.putString("shareParams",shareParams.toString());
        return args;
    }

    private String shareAddress;
    private JSONObject shareParams;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.framelayout_content);
        if (getIntent() != null){
            shareAddress = getIntent().getStringExtra("shareAddress");
            String shareParamsStr = getIntent().getStringExtra("shareParams");

            // If parsing throws, the catch leaves shareParams null and the check below replaces
            // it.
            try {
                shareParams = new JSONObject(shareParamsStr);
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        // Ensures a non-null object reaches ShareUtils even when there is no intent or the text is
        // malformed.
        if (shareParams==null){
            shareParams = new JSONObject();
        }

        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                ShareUtils.shareAddressBoardWithListener(ShareAddressActivity.this,shareAddress,shareParams);
            }
        };
        // The runnable is posted through the decor view, so the share call runs on the main thread
        // 500 ms after onCreate. shareAddress may still be null if the extra was missing.
        getWindow().getDecorView().postDelayed(runnable, 500);
    }
}
