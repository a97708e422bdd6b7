/*
 * Shows a product detail screen for one parcel and asks the server for related goods. start()
 * packs a picture URL, goods name, tracking number and courier into intent extras under keys that
 * initData() reads back. onCreate puts the title and back button in place, then seeds a
 * one-product list from those extras and shows it in a two-column staggered grid. It then posts a
 * JSON request keyed by the goods name, handled by GoodsListCallback. The request is queued under
 * the tag "getlist", which onDestroy uses to cancel it.
 */
package com.Dornemex.Express.module.query;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.widget.TextView;

import com.Dornemex.Express.ExpressApplication;
import com.Dornemex.Express.R;
import com.Dornemex.Express.adapter.RecommendAdapter;
import com.Dornemex.Express.adapter.SpaceItemDecoration;
import com.Dornemex.Express.base.BaseActivity;
import com.Dornemex.Express.http.HttpRequest;
import com.Dornemex.Express.http.HttpUtil;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.Product;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CommodityInformationActivity extends BaseActivity {
    private RecyclerView recommendRecyclerView;
    RecommendAdapter adapter;
    private String picUrl;
    private String goodsName;
    private String expressNumber;
    private String expressCompany;
    List<Product> products;

    /**
     * Combines the search keyword with the current user id and the tracking fields that initData()
     * stored. A JSONException is only printed, so the request is still sent with whatever fields
     * were put before the failure.
     */
    private void requestGoodsList(String searchWord) {
        JSONObject body = new JSONObject();
        try {
            body.put("keyword", searchWord);
            body.put("keyword", searchWord);
            body.put("userid", Account.getUserId());
            body.put("expressnumber", expressNumber);
            body.put("expresscom",  expressCompany);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpRequest httpRequest = HttpUtil.postJson("taokelist", body, new GoodsListCallback(this));
        // The "getlist" tag must match the one passed to cancelPendingRequests in onDestroy, or a
        // pending request is not cancelled.
        ExpressApplication.getInstance().addToRequestQueue(httpRequest, "getlist");
    }

    /**
     * Missing extras leave the fields null. The list always starts with exactly one Product built
     * from the picture URL and name, even when both are null.
     */
    private void initData() {

        Intent intent = getIntent();
        if(intent != null) {
            picUrl = intent.getStringExtra("picurl");
            goodsName = intent.getStringExtra("goodsname");
            expressNumber = intent.getStringExtra("expressnumber");
            expressCompany = intent.getStringExtra("expresscom");
        }

        products = new ArrayList<>();

        Product product = new Product(picUrl, goodsName, "", 1);

        products.add(product);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commodityinfomation);
        initView();
        ((TextView) findViewById(R.id.tv_title)).setText("商品详情");
        findViewById(R.id.iv_back).setOnClickListener(new BackClickListener(this));
        // Must run before the adapter is built, because RecommendAdapter is given the products
        // list that this call creates.
        initData();
        recommendRecyclerView = (RecyclerView)findViewById(R.id.rcl_goods_recommand);
        recommendRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL));
        adapter = new RecommendAdapter(this, products);
        recommendRecyclerView.setAdapter(adapter);
        // 设置数据项间距
        SpaceItemDecoration decoration = new SpaceItemDecoration(16);
        recommendRecyclerView.addItemDecoration(decoration);
        recommendRecyclerView.setItemAnimator(new DefaultItemAnimator());

        adapter.setOnItemClickListener(new RecommendItemClickListener(CommodityInformationActivity.this));

        // Sent only after the adapter and click listener exist, so the response handler finds the
        // grid ready; goodsName may be null when the extra was absent.
        requestGoodsList(goodsName);
    }




    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any request still queued under the tag used by requestGoodsList.
        ExpressApplication.getInstance().cancelPendingRequests("getlist");
    }

    /**
     * The extra keys here must stay identical to those read in initData(), otherwise the screen
     * opens with null fields.
     */
    public static void start(Context fromActivity, String picUrl, String goodsName, String expressnumber,
                             String expresscom) {
        Intent intent = new Intent(fromActivity, CommodityInformationActivity.class);
        intent.putExtra("picurl", picUrl);
        intent.putExtra("goodsname", goodsName);
        intent.putExtra("expressnumber", expressnumber);
        intent.putExtra("expresscom", expresscom);
        fromActivity.startActivity(intent);
    }
}
