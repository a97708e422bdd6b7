/*
 * Shows a swipeable set of courier pages whose entries come from a remote config list, with a row
 * of dot indicators under the pager. onCreate attaches an empty adapter to the pager and starts
 * ConfigLoadTask. When the response arrives, handleResult stores the returned array in
 * courierList, adds one dot per entry and tells the adapter to rebuild. The adapter and the page
 * listener both read the shared courierList and indicatorViews, so the number of pages and the
 * number of dots stay the same. A separate button opens a web address in an external viewer.
 */
package com.Dornemex.Express.module.senddelivery.around;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.http.KuaidiApi;
import com.Dornemex.Express.base.BaseFragmentActivity;
import com.Dornemex.Express.module.senddelivery.CourierImageFragment;
import com.eltara.utils.task.WeakAsyncTask;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CourierFindActivity extends BaseFragmentActivity {

    LinearLayout circleLayout;
    /**
     * One dot per page. This list is created only after a non-empty list arrives, so it is null
     * until then.
     */
    private List<ImageView> indicatorViews;
    /**
     * Shared source for the adapter's page count and page contents. It starts empty, so the pager
     * shows zero pages before the load finishes.
     */
    private JSONArray courierList;
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            // Every dot is first set to focused, then every dot except the selected one is reset,
            // which leaves exactly one focused. For example, with three pages and position 1, dots
            // 0 and 2 end up unfocused.
            for (int i = 0; i < indicatorViews.size(); i++) {
                indicatorViews.get(i).setImageResource(R.drawable.img_help_focus);
                if (position != i) {
                    indicatorViews.get(i).setImageResource(
                            R.drawable.img_help_unfocus);
                }
            }
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }
    };
    CourierPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before the adapter exists, so getCount reports 0 from the start.
        courierList = new JSONArray();
        setContentView(R.layout.activity_find);
        setTitleOnly(getString(R.string.claim));

        findViewById(R.id.btn_download).setOnClickListener(
                new android.view.View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Uri url = Uri
                                .parse("http://m.parcel-app.example/app/courier/");
                        // Uses the standard view action string, so the system picks an app that
                        // can open the address.
                        Intent intent = new Intent("android.intent.action.VIEW",
                                url);
                        startActivity(intent);
                    }
                });

        circleLayout = (LinearLayout) this.findViewById(R.id.layout_circles);
        ViewPager pager = (ViewPager) this.findViewById(R.id.mViewPager);

        // Keeps up to two pages on each side of the current one alive, so neighbouring pages are
        // not rebuilt on every swipe.
        pager.setOffscreenPageLimit(2);
        pagerAdapter = new CourierPagerAdapter(getSupportFragmentManager());
        pager.setAdapter(pagerAdapter);
        pager.addOnPageChangeListener(pageChangeListener);

        // Started last, after the adapter and circleLayout are set, because handleResult uses
        // both.
        new ConfigLoadTask(this).execute();
    }

    class ConfigLoadTask extends WeakAsyncTask<Void, Void, JSONObject, Context> {
        public ConfigLoadTask(Context context) {
            super(context);
        }

        @Override
        protected void prepare(Context context) {
            showLoadingDialog("努力加载中……", null);
        }

        @Override
        protected JSONObject executeInBackground(Context context,
                                              Void... arg0) {
            JSONObject data = new JSONObject();
            try {
                // The config key tells the server which list to return. The reply's "list" array
                // is read in handleResult.
                data.put("key", "renlingcourier");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            JSONObject response = KuaidiApi.postApi(
                    "https://p.parcel-app.example/mobile/mobileapi.do",
                    "getconfig", data);
            return response;

        }

        @Override
        protected void handleResult(Context context,
                                         JSONObject response) {

            dismissLoadingDialog();
            if (!KuaidiApi.isResponseOk(response)) {
                showNoDataError();
            }
            // A missing "list" gives null and an empty one gives length 0. In both cases the
            // method returns before any dots are built.
            courierList = response.optJSONArray("list");

            if (courierList == null || courierList.length() <= 0) {
                return;
            }

            indicatorViews = new ArrayList<>();

            for (int i = 0; i < courierList.length(); i++) {
                ImageView iv = new ImageView(context);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                // These margins are in pixels, giving a 20 pixel gap between neighbouring dots.
                params.setMargins(10, 0, 10, 0);
                iv.setLayoutParams(params);
                iv.setImageResource(R.drawable.img_help_unfocus);
                indicatorViews.add(iv);
                circleLayout.addView(iv);
                // The first dot starts focused because the pager opens on page 0 and
                // onPageSelected has not yet been called for it.
                if (i == 0) {
                    iv.setImageResource(R.drawable.img_help_focus);
                }
            }

            // Because getItemPosition returns POSITION_NONE, this makes the pager drop its
            // fragments and rebuild them from the new courierList.
            pagerAdapter.notifyDataSetChanged();
        }

    }

    public class CourierPagerAdapter extends FragmentStatePagerAdapter {

        public CourierPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getItemPosition(Object object) {
            // Treating every existing fragment as gone forces a full rebuild on each
            // notifyDataSetChanged, instead of keeping pages made from the old list.
            return POSITION_NONE;
        }

        @Override
        public Fragment getItem(int position) {
            // Each page gets its own fragment built from the entry at the same index, with that
            // entry's url and title passed as arguments.
            JSONObject courierJson = courierList.optJSONObject(position);
            Fragment fragment = new CourierImageFragment();
            Bundle args = new Bundle();
            args.putString("url", courierJson.optString("url"));
            args.putString("title", courierJson.optString("title"));
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public int getCount() {
            if (courierList != null) {
                return courierList.length();
            }
            return 0;
        }

    }

}
