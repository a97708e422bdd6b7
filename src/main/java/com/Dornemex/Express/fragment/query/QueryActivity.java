/*
 * Hosts a QueryFragment in the content frame and hands it the launch data read from the Intent.
 * Plain text shared through ACTION_SEND takes precedence: when present, it is the only argument
 * passed. Otherwise the fragment gets the source, number and input content, plus a bill action or
 * id for certain sources. Afterwards the activity passes input text to the fragment and lets it
 * react to the back key.
 */
package com.Dornemex.Express.fragment.query;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.BaseFragmentActivity;
import com.Dornemex.Express.fragment.BackHandlerFragment;
import com.Dornemex.Express.interfaces.ContentListener;
import com.Dornemex.Express.interfaces.QueryCallback;
import com.eltara.text.StringUtils;

public class QueryActivity extends BaseFragmentActivity implements QueryCallback, ContentListener {

    private QueryFragment fragment;
    private String number;
    private String comeFrom;
    private String inputContent;
    /**
     * Stays 0 unless the Intent carries an "id" extra.
     */
    private Long billId = 0L;
    /**
     * Stays -1 unless the Intent carries a "bill_action" extra.
     */
    private int billAction = -1;
    private String sharedText = null;//分享内容

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contacts_lots);
        // Must run before the arguments are built, since it fills the fields read below.
        parseIntent();

        FragmentManager fm = getSupportFragmentManager();

        fragment = new QueryFragment();
        Bundle args = new Bundle();
        if (StringUtils.isNotEmpty(sharedText)) {
            args.putString(Intent.EXTRA_TEXT, sharedText);
        } else {
            args.putString("come_from", comeFrom);
            args.putString("number", number);
            args.putString("input_content", inputContent);
            // The bill action is forwarded only for the bill list source, and the id only for the
            // send delivery source. Other sources get neither key.
            if ("BillListFragment".equals(comeFrom)) {
                args.putInt("bill_action", billAction);
            }
            if ("SendDeliveryFragment".equals(comeFrom)) {
                args.putLong("id", billId);
            }
        }
        fragment.setArguments(args);

        // The commit is asynchronous, so the fragment is not yet attached when onCreate returns.
        fm.beginTransaction().replace(R.id.content_frame, fragment).commit();
    }

    private void parseIntent() {
        Intent mIntent = getIntent();
        if (mIntent == null) return;

        if (mIntent.hasExtra("id")) {
            billId = mIntent.getLongExtra("id", 0);
        }
        if (mIntent.hasExtra("number")) {
            number = mIntent.getStringExtra("number");
        }
        if (mIntent.hasExtra("come_from")) {
            comeFrom = mIntent.getStringExtra("come_from");
        }
        if (mIntent.hasExtra("input_content")) {
            inputContent = mIntent.getStringExtra("input_content");
        }
        if (mIntent.hasExtra("bill_action")) {
            billAction = mIntent.getIntExtra("bill_action", 2);
        }
        //分享跳转过来不需要区分解析
        String action = mIntent.getAction();
        String mineType = mIntent.getType();
        // Only a plain-text share is taken up. Shares of other MIME types leave sharedText null,
        // and the ordinary extras are used instead.
        if (Intent.ACTION_SEND.equals(action) && "text/plain".equals(mineType)) {
            sharedText = mIntent.getStringExtra(Intent.EXTRA_TEXT);
        }


    }

    @Override
    public void showPage(int page) {
        setCurrentPage(page);
    }

    @Override
    public void setInputText(String text) {
        // The fragment is created in onCreate, so text passed before that is dropped.
        if (fragment != null) {
            fragment.setInputText(text);
        }
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first. The fragment is then looked up in the content
        // frame and told of the back press only if it is a BackHandlerFragment.
        super.onBackPressed();
        Fragment page = getSupportFragmentManager().findFragmentById(R.id.content_frame);
        if (page != null && page instanceof BackHandlerFragment) {
            ((BackHandlerFragment) page).handleBackPressed();
        }
    }

}
