/*
 * Hosts one QueryFragment in content_frame and builds its arguments from the launching Intent.
 * Text shared to the app through ACTION_SEND takes priority over the number, come_from and
 * input_content extras. Scan results and color values reach the activity through its two callback
 * interfaces and are passed on to the fragment or the status bar.
 */
package com.Dornemex.Express.module.query;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.BaseFragmentActivity;
import com.Dornemex.Express.callback.IntCallback;
import com.Dornemex.Express.callback.StringCallback;
import com.Dornemex.Express.module.company.CompanyListFragment;
import com.eltara.text.StringUtils;

public class QueryActivity extends BaseFragmentActivity implements StringCallback, IntCallback {


    /**
     * Stays -1 when the Intent has no bill_action extra; the default of 2 in parseIntent only
     * applies if the extra exists but is not an int.
     */
    private int billAction=-1;

    /**
     * 输入框的内容
     */
    private String inputContent;

    private String number;
    private String comeFrom;

    private QueryFragment queryFragment;

    private String sharedText = null;   //分享过来的内容

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_contacts_lots);
        parseIntent();
        FragmentManager fragmentManager = getSupportFragmentManager();

        queryFragment = new QueryFragment();
        final Bundle data = new Bundle();
        // When shared text exists, none of come_from, number, input_content or bill_action are
        // passed, so the fragment sees only the shared text.
        if(StringUtils.isNotEmpty(sharedText)){
            data.putString(Intent.EXTRA_TEXT,sharedText);
        }else {
            data.putString("come_from", comeFrom);
            data.putString("number", number);
            data.putString("input_content", inputContent);
            // bill_action reaches the fragment only when come_from is exactly "BillListFragment".
            if("BillListFragment".equals(comeFrom)) {
                data.putInt("bill_action", billAction);
            }
        }

        queryFragment.setArguments(data);

        fragmentManager.beginTransaction().replace(R.id.content_frame, queryFragment).commit();

    }

    private void parseIntent() {
        final Intent intent = getIntent();
        if(intent!=null){
            if(intent.hasExtra("number")) number = intent.getStringExtra("number");
            if(intent.hasExtra("come_from")) comeFrom = intent.getStringExtra("come_from");
            if(intent.hasExtra("input_content")) inputContent = intent.getStringExtra("input_content");
            if(intent.hasExtra("bill_action")) billAction = intent.getIntExtra("bill_action",2);

            //分享app获取文本内容的操作
            String action = intent.getAction();
            String type = intent.getType();
            // Only ACTION_SEND with type exactly "text/plain" is read; a send of another type,
            // such as "text/html", leaves sharedText null.
            if (Intent.ACTION_SEND.equals(action) && "text/plain".equals(type)) {
                sharedText = intent.getStringExtra(Intent.EXTRA_TEXT);
            }
        }
    }

    @Override
    public void onValue(int color) {
        // The int from the callback is used as the status bar color.
        setStatusBarColor(color);
    }

    @Override
    public void onResult(String result) {
        // Scanned text goes to the fragment created in onCreate; before that it is dropped.
        if(queryFragment!=null) queryFragment.searchScannedNumber(result);
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first; only then is the fragment now in content_frame
        // checked and, if it is a CompanyListFragment, asked to close.
        super.onBackPressed();
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content_frame);
        if(fragment instanceof CompanyListFragment){
            ((CompanyListFragment) fragment).closePage();
        }
    }
}
