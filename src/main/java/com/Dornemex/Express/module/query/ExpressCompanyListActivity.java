/*
 * Hosts a CompanyListFragment configured from intent extras whose keys createArgs writes into a
 * Bundle for callers. A static needRefresh flag, set by ExpressCompanyDetailActivity after a
 * favourite change, makes onResume reload the fragment's companies once and then clears the flag.
 * The fragment is created only on a fresh start; after recreation the restored instance is looked
 * up instead.
 */
package com.Dornemex.Express.module.query;

import android.content.Intent;
import android.os.Bundle;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.TitleBaseFragmentActivity;
import com.Dornemex.Express.module.company.CompanyListFragment;

public class ExpressCompanyListActivity extends TitleBaseFragmentActivity {

    private CompanyListFragment companyFragment;
    private boolean showFav = false;
    private boolean favSetting = false;
    private boolean choose = true;
    private String[] autoNumbers;
    private String expressNumber = null;
    /**
     * Static, so it is shared by all instances and set from other screens; it is cleared only
     * after a reload has actually run.
     */
    public static boolean needRefresh; // 表示是否需要刷新公司的关注状态

    public static Bundle createArgs(String[] autoNumbers, String expressNumber) {
        // Default entry: showing favourites, favourite setting and choosing are all on.
        return createArgs(true, true, true, autoNumbers, expressNumber);
    }

    public static Bundle createContentLayout() {

        // Favourites hidden and not editable, choosing on, and no auto-detected codes or express
        // number.
        return createArgs(false, false, true, null, null);
    }

    public static Bundle createArgs(boolean showFav, boolean favSetting,
                                    boolean choose, String[] autoNumbers, String expressNumber) {
        Bundle args = new Bundle();
        args.putBoolean("show_fav", showFav);
        args.putBoolean("fav_setting", favSetting);
        args.putBoolean("choose", choose);
        args.putStringArray("auto", autoNumbers);
        args.putString("express_number", expressNumber);
        return args;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            // Missing flags default to true, which matches createArgs(String[], String).
            showFav = intent.getBooleanExtra("show_fav", true);
            choose = intent.getBooleanExtra("choose", true);
            favSetting = intent.getBooleanExtra("fav_setting", true);
            autoNumbers = intent.getStringArrayExtra("auto");
            expressNumber = intent.getStringExtra("express_number");
        }

        // After recreation the restored fragment is reused and companyFragment is looked up again.
        if (savedInstanceState == null) {
            companyFragment = CompanyListFragment.newInstance(showFav, favSetting, choose, autoNumbers, expressNumber);
            replaceFragment(R.id.content_frame, companyFragment, true);
        } else {
            // companyFragment stays null if the frame holds anything other than a
            // CompanyListFragment, and onResume then skips the reload.
            Object restored = getSupportFragmentManager().findFragmentById(R.id.content_frame);
            if (restored instanceof CompanyListFragment) {
                companyFragment = (CompanyListFragment) restored;
            }
        }
    }

    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    protected boolean useTitleBar() {
        return false;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.framelayout_content;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // When companyFragment is null the flag stays set, so a later resume with a fragment
        // present still reloads.
        if (needRefresh&&companyFragment!=null){
            companyFragment.loadCompanies();
            needRefresh=false;
        }
    }

    @Override
    public void onBackPressed() {
        // Delegates to finishActivity from the base class in place of the default back handling.
        finishActivity();
    }

}
