package com.Dornemex.Express.fragment.notifice;

import android.os.Bundle;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.BaseFragmentActivity;
import com.Dornemex.Express.listener.OnNoticeListener;

import org.json.JSONObject;

/**
 * Hosts a single NoticeFragment, tagged with its simple class name.
 */
public class ActivityNotice extends BaseFragmentActivity implements OnNoticeListener {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.framelayout_content);

        NoticeFragment fragment = new NoticeFragment();
        getSupportFragmentManager().beginTransaction()
                .add(R.id.content_frame, fragment, NoticeFragment.class.getSimpleName())
                .commit();
    }

    @Override
    public void onNotice(JSONObject data) {
    }

    @Override
    public void onBackPressed() {
        // Finishes only when the back stack has at most one entry. At any higher count the press is
        // consumed and nothing happens.
        if (getSupportFragmentManager().getBackStackEntryCount() <= 1) {
            finish();
        }
    }

}
