/*
 * Shows the signed-in user's favourite express companies in a RecyclerView and keeps that list in
 * step with two child screens. loadData reads favourites from the local database only when a user
 * id is set. It builds the adapter over the same companies list that onItemClick and
 * onActivityResult index into. Tapping a row opens ExpressCompanyDetailActivity with its number
 * and position, and a refresh reported by that screen removes the row at that position locally. A
 * number returned from ExpressCompanyListActivity, or from the detail screen through the switch
 * fall-through, is saved as a favourite, starts a sync, and leads to a reload in onResume.
 */
package com.Dornemex.Express.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.Dornemex.Express.R;
import com.Dornemex.Express.adapter.FavCompanyAdapter;
import com.Dornemex.Express.database.DbHelper;
import com.Dornemex.Express.database.lookup.CompanyDao;
import com.Dornemex.Express.database.model.ExpressCompany;
import com.Dornemex.Express.event.LoginEvent;
import com.Dornemex.Express.listener.OnItemClickListener;
import com.Dornemex.Express.pojo.UserInfo;
import com.Dornemex.Express.service.SyncService;
import com.eltara.text.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能：我的快递公司列表界面
 */
public class FavExpressCompanyListActivity extends BaseActivity implements OnItemClickListener {
    private FavCompanyAdapter adapter;
    private List<ExpressCompany> companies;
    /**
     * Request code for the detail screen opened from a row. Its result may both remove a row and
     * carry a number.
     */
    private static final int REQUEST_ADD_COMPANY = 1;
    /**
     * Request code for the company picker opened from the title bar button.
     */
    private static final int REQUEST_EDIT_COMPANY = 2;
    /**
     * Set after a favourite is saved. onResume reloads from the database and clears the flag, but
     * only once a user id exists.
     */
    private boolean needRefresh = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fav_express_company);
        setupStatusBar();
        // loadData must run before initRecyclerView and setOnItemClickListener, because both use
        // the adapter it creates.
        loadData();
        initRecyclerView();
        setTitleBar(getString(R.string.tab_my_favorite_express), getString(R.string.btn_tj), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FavExpressCompanyListActivity.this, ExpressCompanyListActivity.class);
                // The picker gets show_fav set to false. Its returned number is handled under
                // REQUEST_EDIT_COMPANY.
                intent.putExtra("show_fav", false);
                startActivityForResult(intent, REQUEST_EDIT_COMPANY);
            }
        });
        adapter.setOnItemClickListener(this);
    }

    private void loadData() {
        companies = new ArrayList<>();
        // With no user id the list stays empty, and the adapter is built over that empty list.
        if (!StringUtils.isEmpty(UserInfo.getUserId()))
            companies = CompanyDao.getFavCompanies(this, UserInfo.getUserId(), DbHelper.getDatabase(this));
        adapter = new FavCompanyAdapter(this, companies);
    }

    private void initRecyclerView() {
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.list_fav_express_company);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onItemClick(View v, int position) {
        // position indexes companies directly, so companies must be the same list the adapter
        // shows.
        ExpressCompany company = companies.get(position);
        if (null != company && !StringUtils.isEmpty(company.getNumber())) {
            Intent intent = new Intent(this, ExpressCompanyDetailActivity.class);
            intent.putExtra("number", company.getNumber());
            // The position is sent along so the detail screen can hand it back for removal.
            intent.putExtra("position", position);
            startActivityForResult(intent, REQUEST_ADD_COMPANY);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_ADD_COMPANY:
                if (null != data) {
                    if (resultCode == RESULT_OK) {
                        // The extra is read exactly as spelled, "needRefersh". For example,
                        // position 2 of a 5-item list removes the third row, while -1 or 5 is
                        // ignored.
                        if (data.getBooleanExtra("needRefersh", false)) {
                            if (data.hasExtra("position")) {
                                int position = data.getIntExtra("position", -1);
                                if (position != -1 && position < companies.size()) {
                                    companies.remove(position);
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }
                }
                // 不中断，继续处理返回的快递公司编号
            case REQUEST_EDIT_COMPANY:
                if (null != data && resultCode == RESULT_OK && data.hasExtra("number")) {
                    String number = data.getStringExtra("number");
                    if (!StringUtils.isEmpty(number)) {
                        // Without a token nothing is saved. A LoginEvent(true) is passed to
                        // EventBus instead.
                        if (TextUtils.isEmpty(UserInfo.getToken())) {
                            EventBus.getDefault().post(new LoginEvent(true));
                        } else {
                            // The company is looked up by number and marked favourite. An unknown
                            // number saves nothing but still sets needRefresh and starts the sync.
                            ExpressCompany company = CompanyDao.getCompanyByNumber(DbHelper.getDatabase(this), number);
                            if (company != null) {
                                company.setFav(true);
                                CompanyDao.saveCompany(company, this, UserInfo.getUserId(), DbHelper.getDatabase(this));
                            }
                            needRefresh = true;
                            if (!StringUtils.isEmpty(UserInfo.getToken())) {
                                // SyncService is started with this action. The list itself is
                                // reloaded in onResume, which Android calls after
                                // onActivityResult.
                                Intent intent = new Intent(this, SyncService.class);
                                intent.setAction("android.intent.action.SYNC_FAVCOMPANY");
                                startService(intent);
                            }
                        }
                    }
                }
                break;

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (needRefresh) {
            if (!StringUtils.isEmpty(UserInfo.getUserId())) {
                // The old list is cleared before companies points to the new one. The adapter then
                // receives the new list, so clicks and rows stay aligned.
                companies.clear();
                companies = CompanyDao.getFavCompanies(this, UserInfo.getUserId(), DbHelper.getDatabase(this));
                if (adapter != null) {
                    adapter.setData(companies);
                    adapter.notifyDataSetChanged();
                }
                needRefresh = false;
            }
        }
    }
}
