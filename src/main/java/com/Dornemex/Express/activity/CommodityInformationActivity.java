/*
 * Shows a product passed in through start() as the first grid cell and fills the rest of a
 * two-column staggered grid with recommendations fetched from the "taokelist" API. start() packs
 * the picture URL, product name, express number and company into extras. loadIntentData turns the
 * picture URL and name into the first GoodsItem of goodsList, and loadRecommend sends the name and
 * express details and appends the returned items after it. Clicks on later cells choose a target
 * by a fixed priority and open it, first asking for confirmation when the item is marked as an
 * APK. The request is tagged "getlist" so onDestroy can cancel it.
 */
package com.Dornemex.Express.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.Dornemex.Express.ExpressApplication;
import com.Dornemex.Express.R;
import com.Dornemex.Express.adapter.GridSpacingDecoration;
import com.Dornemex.Express.adapter.RecommendGoodsAdapter;
import com.Dornemex.Express.listener.OnItemClickListener;
import com.Dornemex.Express.net.ApiRequest;
import com.Dornemex.Express.net.RequestFactory;
import com.Dornemex.Express.pojo.GoodsItem;
import com.Dornemex.Express.pojo.UserInfo;
import com.eltara.text.StringUtils;
import com.Dornemex.Express.util.UrlUtil;
import com.Dornemex.Express.widget.ConfirmDialog;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommodityInformationActivity extends BaseActivity {

    private RecyclerView recyclerView;

    private String picUrl;
    private String goodsName;
    private List<GoodsItem> goodsList;
    private RecommendGoodsAdapter recommendAdapter;

    private String expressCompany;
    private String expressNumber;

    /**
     * Entry point for other screens; the extra keys here must match the ones loadIntentData reads
     * back.
     */
    public static void start(Context context, String picUrl, String goodsName, String expressNum, String expressCompany) {
        Intent intent = new Intent(context, CommodityInformationActivity.class);
        intent.putExtra("picurl", picUrl);
        intent.putExtra("goodsname", goodsName);
        intent.putExtra("expressnumber", expressNum);
        intent.putExtra("expresscom", expressCompany);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commodityinfomation);
        setupStatusBar();
        ((TextView) findViewById(R.id.tv_title)).setText("商品详情");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Must run before the adapter is built below, because it creates goodsList with the header
        // item the adapter is given.
        loadIntentData();

        recyclerView = (RecyclerView) this.findViewById(R.id.rcl_goods_recommand);
        // Two columns laid out vertically; the decoration below adds a spacing of 16 between
        // cells.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL));
        recommendAdapter = new RecommendGoodsAdapter(this, goodsList);
        recyclerView.setAdapter(recommendAdapter);
        GridSpacingDecoration decoration = new GridSpacingDecoration(16);
        recyclerView.addItemDecoration(decoration);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recommendAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Position 0 holds the item built from the intent, so clicks on it are ignored, as
                // are negative positions and clicks made while goodsList is null.
                if (position < 0 || position == 0 || goodsList == null) {
                    return;
                }
                GoodsItem goods = goodsList.get(position);
                // A non-empty url only produces a toast of that url, and only when the adapter is
                // not loading. Otherwise the fields are tried in the order time-left tip,
                // promotion price, open_iid, and the first non-empty one is opened.
                if (!StringUtils.isEmpty(goods.getUrl()) && !recommendAdapter.isLoading()) {
                    showToast(goods.getUrl());
                } else {
                    final String open_iid = goods.getOpenIid();
                    String promotion_price = goods.getPromotionPrice();
                    String time_left_tip = goods.getTimeLeftTip();
                    if (!StringUtils.isEmpty(time_left_tip)) {
                        UrlUtil.openUrl(CommodityInformationActivity.this, time_left_tip);
                    } else if (!StringUtils.isEmpty(promotion_price)) {
                        UrlUtil.openUrl(CommodityInformationActivity.this, promotion_price);
                    } else if (!StringUtils.isEmpty(open_iid)) {
                        // 是需要下载APK的逻辑
                        if (goods.isApk()) {
                            // The dialog cannot be dismissed by touching outside it, so the user
                            // must choose confirm or cancel; only confirm opens open_iid in
                            // WebPageActivity.
                            final ConfirmDialog dialog = new ConfirmDialog(CommodityInformationActivity.this,
                                    getResources().getString(R.string.tv_download_apk));
                            dialog.setCanceledOnTouchOutside(false);
                            dialog.show();
                            dialog.setListener(new ConfirmDialog.ConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    if (null != dialog && dialog.isShowing()) {
                                        dialog.dismiss();
                                    }
                                    WebPageActivity.startUrl(CommodityInformationActivity.this, open_iid);
                                }

                                @Override
                                public void onCancel() {
                                    if (null != dialog && dialog.isShowing()) {
                                        dialog.dismiss();
                                    }
                                }
                            });
                        } else {
                            // Items not marked as an APK open open_iid directly, with no
                            // confirmation.
                            WebPageActivity.startUrl(CommodityInformationActivity.this, open_iid);
                        }
                    }
                }
            }
        });

        loadRecommend(goodsName);
    }

    private void loadIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            picUrl = intent.getStringExtra("picurl");
            goodsName = intent.getStringExtra("goodsname");
            expressNumber = intent.getStringExtra("expressnumber");
            expressCompany = intent.getStringExtra("expresscom");
        }
        // goodsList is created even when there is no intent, so index 0 holds the header item, of
        // type 1 with an empty price, built from whatever picUrl and goodsName were read, which
        // may be null.
        goodsList = new ArrayList<>();
        GoodsItem goodsItem = new GoodsItem(picUrl, goodsName, "", 1);
        goodsList.add(goodsItem);
    }

    private void loadRecommend(final String name) {
        // The request body carries the product name as the search keyword, the current user id,
        // and the express number and company read from the intent.
        JSONObject param = new JSONObject();
        try {
            param.put("keyword", name);
            param.put("keyword", name);
            param.put("userid", UserInfo.getUserId());
            param.put("expressnumber", expressNumber);
            param.put("expresscom", expressCompany);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiRequest request = RequestFactory.createRequest("taokelist", param,
                new RequestFactory.JsonResponseListener() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        // Loading is cleared on both success and error; the click handler shows
                        // the url toast only while isLoading() is false.
                        recommendAdapter.setLoading(false);
                        // An "obj" entry becomes a single item of type 2 carrying the extra
                        // timing, APK and image fields, and it makes the adapter report that more
                        // items exist; it is appended right after the header.
                        if (jsonObject.has("obj")) {
                            JSONObject obj = jsonObject.optJSONObject("obj");
                            if (obj != null) {
                                GoodsItem goodsItem = new GoodsItem(obj.optString("img", ""),
                                        obj.optString("title", ""),
                                        obj.optString("price", ""),
                                        2);
                                goodsItem.setUrl(obj.optString("url", ""));
                                goodsItem.setOpenIid(obj.optString("open_iid", ""));
                                goodsItem.setItemId(obj.optString("itemId", ""));
                                goodsItem.setPromotionPrice(obj.optString("promotion_price", ""));
                                goodsItem.setTimeLeft(obj.optLong("timeleft", 0));
                                goodsItem.setTimeLeftTip(obj.optString("timelefttip", ""));
                                goodsItem.setApk(obj.optBoolean("isapk", false));
                                // Images are copied one by one, with "" for any entry that cannot
                                // be read as a string; a missing or empty "imgs" array leaves the
                                // item's images unset.
                                if (obj.has("imgs")) {
                                    JSONArray imgs = obj.optJSONArray("imgs");
                                    if (imgs != null && imgs.length() > 0) {
                                        String[] images = new String[imgs.length()];
                                        for (int i = 0; i < imgs.length(); i++) {
                                            images[i] = imgs.optString(i, "");
                                        }
                                        goodsItem.setImages(images);
                                    }
                                }
                                recommendAdapter.setHasMore(true);
                                goodsList.add(goodsItem);
                            }
                        }
                        // Each object in "list" becomes a plain item built with the three-argument
                        // constructor, with only url, open_iid, itemId and promotion price set;
                        // entries that are not objects are skipped. Example: one obj plus three
                        // list entries gives goodsList five items, header first.
                        if (jsonObject.has("list")) {
                            JSONArray array = jsonObject.optJSONArray("list");
                            for (int i = 0; array != null && i < array.length(); i++) {
                                JSONObject obj = array.optJSONObject(i);
                                if (obj != null) {
                                    GoodsItem goodsItem = new GoodsItem(obj.optString("img", ""),
                                            obj.optString("title", ""),
                                            obj.optString("price", ""));
                                    goodsItem.setUrl(obj.optString("url", ""));
                                    goodsItem.setOpenIid(obj.optString("open_iid", ""));
                                    goodsItem.setItemId(obj.optString("itemId", ""));
                                    goodsItem.setPromotionPrice(obj.optString("promotion_price", ""));
                                    goodsList.add(goodsItem);
                                }
                            }
                        }
                        // A single notify after both sections redraws every appended item.
                        recommendAdapter.notifyDataSetChanged();

                    }

                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // On failure nothing is appended; the adapter is only told that loading
                        // has ended.
                        recommendAdapter.setLoading(false);
                        recommendAdapter.notifyDataSetChanged();
                    }
                });
        // "getlist" is the tag onDestroy passes to cancelPendingRequests.
        ExpressApplication.getInstance().addToRequestQueue(request, "getlist");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling by tag keeps a pending taokelist request from calling back into the adapter
        // after the screen is gone.
        ExpressApplication.getInstance().cancelPendingRequests("getlist");
    }

}
