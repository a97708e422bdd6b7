/*
 * Hosts a single QueryResultFragment in content_frame and builds its arguments from the launching
 * intent. A plain-text ACTION_SEND share takes priority, and only the shared text is passed on.
 * Otherwise the come_from, number and input_content extras are forwarded, plus bill_action when
 * the caller is BillListFragment or id when it is SendDeliveryFragment. Content given to
 * sendContent is relayed to that same fragment.
 */
package com.Dornemex.Express.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.BaseFragmentActivity;
import com.Dornemex.Express.callback.ContentCallback;
import com.Dornemex.Express.callback.QueryCallback;
import com.eltara.text.StringUtils;

/**
 * 查询结果界面
 */
public class QueryActivity extends BaseFragmentActivity implements
        QueryCallback, ContentCallback {
    private QueryResultFragment fragment;
    /**
     * Values used when the matching extra is missing: null strings, id 0 and billAction -1.
     */
    private String number = null;
    private Long id = 0L;
    private String comeFrom = null;
    private int billAction = -1;
    private String inputContent = null;
    private String sharedText = null;

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_contacts_lots);
        parseIntent();
        FragmentManager manager = getSupportFragmentManager();
        fragment = new QueryResultFragment();
        FragmentTransaction transaction = manager.beginTransaction();
        Bundle args = new Bundle();
        // Shared text replaces every other argument, so a share intent that also carries come_from
        // or number extras is queried by its text alone.
        if(StringUtils.isNotEmpty(sharedText)) {
            args.putString(Intent.EXTRA_TEXT, sharedText);
        }
        //其他位置进入查询，根据传递过来的参数进行查询
        else {
            args.putString("come_from", comeFrom);
            args.putString("number", number);
            args.putString("input_content", inputContent);
            // bill_action is forwarded only for BillListFragment, and id only for
            // SendDeliveryFragment. Values from other callers are dropped.
            if ("BillListFragment".equals(comeFrom)) {
                args.putInt("bill_action", billAction);
            }
            //从SendDeliveryFragment进入时传递id
            if ("SendDeliveryFragment".equals(comeFrom)) {
                args.putLong("id", id);
            }
        }
        fragment.setArguments(args);
        transaction.replace(R.id.content_frame, fragment).commit();
    }

    //从intent中解析
    private void parseIntent() {
        // Each field is set only when its extra is present, so a missing extra keeps the field's
        // default.
        Intent intent = getIntent();
        if(intent !=null){
            if (intent.hasExtra("id")) {
                id = intent.getLongExtra("id", 0L);
            }
            if (intent.hasExtra("number")) {
                number = intent.getStringExtra("number");
            }
            if (intent.hasExtra("come_from")) {
                comeFrom = intent.getStringExtra("come_from");
            }
            if (intent.hasExtra("input_content")) {
                inputContent = intent.getStringExtra("input_content");
            }
            if (intent.hasExtra("bill_action")) {
                // The fallback 2 is returned only if the extra exists but is not an int. An absent
                // extra leaves billAction at -1.
                billAction = intent.getIntExtra("bill_action", 2);
            }

            String action = intent.getAction();
            String type = intent.getType();
            // Only text/plain sends are read. Other actions or MIME types leave sharedText null,
            // so onCreate takes the extra-based path.
            if (Intent.ACTION_SEND.equals(action) && "text/plain".equals(type)) {
                sharedText = intent.getStringExtra(Intent.EXTRA_TEXT);
            }
        }
    }

    @Override
    public void onAction(int flag) {
        handleAction(flag);
    }

    /**
     * send content to ACTIVITY
     */
    @Override
    public void sendContent(String content) {
        // Guards against calls made before onCreate creates the fragment. Content goes to the
        // fragment held in this field, not to whatever currently occupies content_frame.
        if (fragment != null) {
            fragment.onContentReceived(content);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentById(R.id.content_frame);
        // The fragment in content_frame is notified only if it implements BackPressListener, and
        // only after the activity's own back handling has run.
        if (fragment != null && (fragment instanceof BackPressListener)) {
            ((BackPressListener) fragment).onBackPressed();
        }
    }


}
