package com.Dornemex.Express.module.clipboard;

import android.content.Intent;
import android.view.View;

import com.Dornemex.Express.interfaces.MyItemClickListener;
import com.Dornemex.Express.module.query.ExpressCompanyListActivity;

/**
 * Row click of the clipboard result list: remembers the row and opens the company list to pick
 * its company (request code 1, read back in the activity's onActivityResult).
 */
class AdapterChangeListener implements MyItemClickListener {

    private final ClipBoardMonitorResultActivity activity;

    AdapterChangeListener(ClipBoardMonitorResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        activity.selectedIndex = position;
        Intent intent = new Intent(activity, ExpressCompanyListActivity.class);
        intent.putExtra("choose", true);
        intent.putExtra("fav_setting", false);
        intent.putExtra("show_fav", true);
        activity.startActivityForResult(intent, 1);
    }
}
