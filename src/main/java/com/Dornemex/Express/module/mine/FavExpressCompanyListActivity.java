/*
 * Lists the user's favourite courier companies, opens a company's detail page on tap, and adds
 * favourites chosen in ExpressCompanyListActivity. The list is read from CompanyRepository by user
 * id. Removals reported by the detail page are applied to the in-memory list directly. Additions
 * are written to the repository and picked up by a reload in onResume, signalled through
 * needReload. Adding requires a login token: without one a ToggleBean event is posted and nothing
 * is stored. After an addition a favourite-company sync is started.
 */
package com.Dornemex.Express.module.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.callback.ItemClickListener;
import com.Dornemex.Express.base.BaseActivity;
import com.Dornemex.Express.model.ToggleBean;
import com.Dornemex.Express.module.query.ExpressCompanyDetailActivity;
import com.Dornemex.Express.module.query.ExpressCompanyListActivity;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.sync.SyncScheduler;
import com.eltara.common.database.express.CompanyRepository;
import com.eltara.common.database.table.Company;
import com.eltara.text.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的收藏的常用快递页面
 */
public class FavExpressCompanyListActivity extends BaseActivity implements ItemClickListener {


    /**
     * Request codes that tell onActivityResult whether the detail page or the company picker
     * returned.
     */
    private static final int REQUEST_DETAIL = 1;
    private static final int REQUEST_ADD = 2;


    private FavCompanyAdapter favAdapter;
    private List<Company> companies;

    /**
     * 从选择页面添加了快递公司后，回到该页面时需要刷新数据
     */
    private boolean needReload = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_fav_express_company);

        setTranslucentStatusBar();

        // Must run before initRecyclerView and setListener, because it creates favAdapter.
        loadCompanies();
        initRecyclerView();


        setTitleBarWithText(getString(R.string.tab_my_favorite_express), getString(R.string.btn_tj),
                (v) -> {
                    Intent intent = new Intent(this, ExpressCompanyListActivity.class);
                    intent.putExtras(ExpressCompanyListActivity.createContentLayout());
                    startActivityForResult(intent, REQUEST_ADD);
                });



        favAdapter.setListener(this);

    }


    /**
     * Starts from an empty list, so a missing user id still yields a working adapter. With an id,
     * the list comes from the repository's prefix lookup.
     */
    private void loadCompanies() {
        companies = new ArrayList<>();

        if (!StringUtils.isNullOrEmpty(Account.getUserId()))
            companies = CompanyRepository.getInstance().listByPrefix(Account.getUserId());

        favAdapter = new FavCompanyAdapter(this, companies);
    }

    private void initRecyclerView() {
        RecyclerView recyclerView = findViewById(R.id.list_fav_express_company);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(favAdapter);
    }

    @Override
    public void onItemClick(View view, int position) {
        // The position is sent as the drawableId extra; the detail page hands it back so the
        // matching row can be removed.
        Company company = companies.get(position);
        if (company == null || StringUtils.isNullOrEmpty(company.getNumber()))
            return;

        Intent intent = new Intent(this, ExpressCompanyDetailActivity.class);
        intent.putExtra("number", company.getNumber());
        intent.putExtra("drawableId", position);
        startActivityForResult(intent, REQUEST_DETAIL);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // 从快递公司的详情页面返回
            case REQUEST_DETAIL:
                if (data == null)
                    break;
                // 在详情页面点击了取消收藏按钮
                if (resultCode == RESULT_OK && data.getBooleanExtra("needRefersh", false) && data.hasExtra("drawableId")) {
                    // Only a position inside the current list is removed; -1 means the extra was
                    // missing.
                    int position = data.getIntExtra("drawableId", -1);
                    if (position != -1 && position < companies.size()){
                        companies.remove(position);
                        favAdapter.notifyDataSetChanged();
                    }
                }
                // 从选择页面返回
            case REQUEST_ADD:
                // Reached directly and also by falling through from REQUEST_DETAIL. A detail
                // result only does more here if it also carries a number extra.
                if (data == null)
                    break;
                // 选中了一家快递公司
                if (resultCode == RESULT_OK && data.hasExtra("number")) {
                    String number = data.getStringExtra("number");
                    // 将该公司添加到已收藏列表
                    if (!StringUtils.isNullOrEmpty(number)) {
                        // Without a token, a ToggleBean(true) event is posted and the method
                        // returns, so nothing is stored or synced.
                        if(TextUtils.isEmpty(Account.getToken())){
                            EventBus.getDefault().post(new ToggleBean(true));
                            return;
                        }
                        // Marks the company and stores its code under the user id. If the code is
                        // unknown nothing is stored, yet needReload is still set.
                        Company company = CompanyRepository.getInstance().findByCode(number);
                        if (company != null) {
                            company.setFav(true);
                            CompanyRepository.getInstance().storeLabel(Account.getUserId(), company.getNumber());
                        }
                        // The reload is deferred to onResume, which runs after this result is
                        // delivered.
                        needReload = true;
                        if (!StringUtils.isNullOrEmpty(Account.getToken()))
                            SyncScheduler.startFavCompanySync(true);
                    }
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from the repository once after an addition, then clears the flag. The new list
        // replaces the field and is also given to the adapter, so clicks and display read the same
        // list.
        if (needReload && !StringUtils.isNullOrEmpty(Account.getUserId())) {
            companies.clear();
            companies = CompanyRepository.getInstance().listByPrefix(Account.getUserId());
            if (favAdapter != null) {
                favAdapter.setCompanies(companies);
                favAdapter.notifyDataSetChanged();
            }
            needReload = false;
        }
    }
}
