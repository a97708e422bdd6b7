/*
 * Shows a swipeable set of web pages, one per entry of a list fetched from the server, with a row
 * of dots that marks the current page. onCreate wires up the pager, its adapter and the page
 * listener, then starts ConfigLoadTask. The task's afterRun replaces courierList, builds one dot
 * per entry into circlesLayout and calls notifyDataSetChanged, so the adapter rebuilds its pages
 * from the new list. The adapter and the task share courierList. The page listener reads
 * focusImages, which only afterRun fills.
 */
package com.Dornemex.Express.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.BaseFragmentActivity;
import com.Dornemex.Express.fragment.CourierWebFragment;
import com.Dornemex.Express.net.ApiTask;
import com.eltara.util.NetworkUtils;
import com.Dornemex.Express.net.ResponseChecker;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CourierFindActivity extends BaseFragmentActivity {

    private JSONArray courierList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts as an empty array so the pager reports zero pages until the server list arrives.
        courierList = new JSONArray();
        setContentView(R.layout.activity_find);
        setTitleBarText(getString(R.string.claim));
        findViewById(R.id.btn_download).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands a fixed web address to whichever app handles ACTION_VIEW, rather than
                // showing it inside this activity.
                Uri uri = Uri.parse("http://m.parcel.example/app/courier/");
                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(it);
            }
        });
        circlesLayout = (LinearLayout) findViewById(R.id.layout_circles);
        ViewPager viewPager = (ViewPager) findViewById( R.id.mViewPager );
        // Keeps up to two pages on each side of the current one alive, so neighbouring web pages
        // are not rebuilt on every swipe.
        viewPager.setOffscreenPageLimit(2);
        pagerAdapter = new CourierPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter( pagerAdapter );
        viewPager.addOnPageChangeListener( pageChangeListener );
        new ConfigLoadTask(CourierFindActivity.this).execute();
    }

    CourierPagerAdapter pagerAdapter;

    public class CourierPagerAdapter extends FragmentStatePagerAdapter {
        public CourierPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Each page is a new CourierWebFragment whose arguments carry the entry's "url" and
            // "title" strings; a missing key gives an empty string from optString.
            JSONObject courier = courierList.optJSONObject(position);
            Fragment fragment = new CourierWebFragment();
            Bundle args = new Bundle();
            args.putString("url", courier.optString("url"));
            args.putString("title", courier.optString("title"));
            fragment.setArguments(args);
            return fragment;

        }

        @Override
        public int getCount() {
            // A null list, which a response without "list" leaves behind, counts as no pages, as
            // does an empty array.
            return courierList != null ? courierList.length() : 0;
        }

        @Override
        public int getItemPosition(Object object) {
            // Reporting every page as changed makes the pager drop and recreate all its fragments
            // on notifyDataSetChanged, which is how pages built before the list arrived get
            // replaced.
            return POSITION_NONE;
        }
    }

    LinearLayout circlesLayout;

    private List<ImageView> focusImages;

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            // Marks every dot focused, then sets all but the selected one back to unfocused; with
            // three dots and position 1, dot 1 ends focused and dots 0 and 2 unfocused.
            for (int i = 0; i < focusImages.size(); i++) {
                focusImages.get(i).setImageResource(R.drawable.img_help_focus);
                if (position != i) {
                    focusImages.get(i).setImageResource(R.drawable.img_help_unfocus);
                }
            }
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    class ConfigLoadTask extends ApiTask<Void, Void, JSONObject, Context> {

        public ConfigLoadTask(Context context) {
            super(context);
        }

        @Override
        protected void beforeRun(Context context) {
            // Shows a progress dialog that afterRun dismisses before it handles the result.
            showLoadingDialog("努力加载中……", null);
        }

        @Override
        protected JSONObject runInBackground(Context context, Void... params) {
            JSONObject config = new JSONObject();
            try {
                // The request body is a single "key" field naming the configuration to fetch with
                // the "getconfig" action.
                config.put("key", "renlingcourier");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return ResponseChecker.postToUrl("https://p.parcel.example/mobile/mobileapi.do", "getconfig", config);
        }

        @Override
        protected void afterRun(Context context, JSONObject json) {
            dismissLoadingDialog();
            if (!NetworkUtils.isSuccess(json)) {
                showRequestError();
            }
            // The server's "list" array replaces the initial empty one; dots are built and the
            // pages rebuilt only when it has at least one entry.
            courierList = json.optJSONArray("list");
            if (courierList != null && courierList.length() > 0) {
                focusImages = new ArrayList<ImageView>();
                for (int i = 0; i < courierList.length(); i++) {
                    ImageView focus = new ImageView(context);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Each dot gets 10 pixel side margins, and only the first starts with the
                    // focused image, matching the pager's initial page 0.
                    params.setMargins(10, 0, 10, 0);
                    focus.setLayoutParams(params);
                    focus.setImageResource(R.drawable.img_help_unfocus);
                    focusImages.add(focus);
                    circlesLayout.addView(focus);
                    if (i == 0)
                        focus.setImageResource(R.drawable.img_help_focus);
                }
                // Called after courierList is replaced, so getCount and getItem see the new
                // entries.
                pagerAdapter.notifyDataSetChanged();
            }
        }
    }
}
