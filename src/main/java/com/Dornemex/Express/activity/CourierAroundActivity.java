/*
 * Lists the couriers near a landmark, fetched from the "courieraround" API, in a pull-to-refresh
 * list. The landmark's name, id and LandMark object arrive as intent extras; initViews starts the
 * first load and the refresh gesture repeats it with the same id. loadCouriers adds the region or
 * address text of the selected address from the database, and requestCouriers builds the JSON,
 * replaces courierList on success and updates the shared landMark. Tapping a courier opens
 * CourierDetailPager with the whole list and the tapped index.
 */
package com.Dornemex.Express.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.Dornemex.Express.ExpressApplication;
import com.Dornemex.Express.R;
import com.Dornemex.Express.adapter.CourierAdapter;
import com.Dornemex.Express.database.DbHelper;
import com.Dornemex.Express.database.lookup.AddressDao;
import com.Dornemex.Express.database.model.Address;
import com.Dornemex.Express.fragment.CourierDetailPager;
import com.Dornemex.Express.listener.OnItemClickListener;
import com.Dornemex.Express.net.ApiRequest;
import com.eltara.util.NetworkUtils;
import com.Dornemex.Express.net.RequestFactory;
import com.Dornemex.Express.pojo.CourierAround;
import com.Dornemex.Express.pojo.LandMark;
import com.Dornemex.Express.pojo.UserInfo;
import com.eltara.text.StringUtils;
import com.android.volley.VolleyError;
import com.umeng.socialize.utils.Log;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 查看附近快递员
 */
public class CourierAroundActivity extends BaseActivity {

    private static final String TAG = "CourierAroundActivity";

    private List<CourierAround> courierList;
    private CourierAdapter adapter;

    private String name;
    private String id;
    private LandMark landMark;// 地标

    private SwipeRefreshLayout swipeRefreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_couriers_around);
        setupStatusBar();

        // readIntentData creates the list and adapter, so it must come before initViews, which
        // attaches the adapter and starts loading, and before initListeners, which registers on
        // the adapter and on the refresh layout that initViews finds.
        readIntentData();
        initViews();
        initListeners();
    }

    private void readIntentData() {
        courierList = new ArrayList<>();
        adapter = new CourierAdapter(CourierAroundActivity.this, courierList);
        // Load-more is turned off, so the list only changes through a full reload.
        adapter.setEnableLoadMore(false);

        Intent intent = getIntent();
        // Each extra is optional; a missing one leaves its field null, and a null or empty name
        // makes the title fall back to the default string.
        if (intent.hasExtra("name")) {
            name = intent.getStringExtra("name");
        }
        if (intent.hasExtra("id")) {
            id = intent.getStringExtra("id");
        }
        if (intent.hasExtra("landMark")) {
            landMark = (LandMark)intent.getSerializableExtra("landMark");
        }
    }

    private void initViews() {
        setTitleOnly(StringUtils.isEmpty(name) ? getString(R.string.the_courier_around) : StringUtils.formatText(name));

        RecyclerView listView = (RecyclerView) findViewById(R.id.lv_couriers_around);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        listView.setLayoutManager(layoutManager);
        listView.setItemAnimator(new DefaultItemAnimator());
        listView.setAdapter(adapter);

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.id_swipe_ly);
        swipeRefreshLayout.setColorSchemeResources(R.color.green_f60, R.color.orange, R.color.red);
        // The spinner is shown before the first request; the no-network branch, the success
        // callback and the error callback each turn it off again.
        swipeRefreshLayout.setRefreshing(true);
        loadCouriers(this.id);
    }

    private void initListeners() {
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(CourierAroundActivity.this, CourierDetailPager.class);
                Bundle bundle = new Bundle();
                intent.putExtra("close", true);
                // The detail screen gets the tapped courier, the whole list and the index, plus
                // the latest landmark when one is known; "close" is put on the intent itself, not
                // in the bundle.
                bundle.putSerializable("courier", (Serializable) courierList.get(position));
                bundle.putSerializable("courierlist", (Serializable) courierList);
                bundle.putInt("index", position);
                bundle.putString("type", "CourierAround");
                if (landMark != null) {
                    bundle.putSerializable("landMark", landMark);
                }
                intent.putExtras(bundle);
                startActivity(intent);
                overridePendingTransition(R.anim.fragment_slide_right_enter, R.anim.setting_slide_out_from_left);
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh reloads with the id read from the intent.
                loadCouriers(id);
            }
        });
    }

    /**
     * 根据地标ID获取附近的快递员
     */
    public void loadCouriers(String id) {
        if (NetworkUtils.isNetworkAvailable(this)) {
            String address = null;
            String xzq = null;
            String addressId = UserInfo.getAddressId();
            // The saved address's region (xzq) wins, and its address text is used only when the
            // region is empty, so at most one of the two is sent. addressId must be a UUID string,
            // because UUID.fromString throws otherwise.
            if (!TextUtils.isEmpty(addressId)) {
                // 当前选择的地址信息
                Address addressInfo = AddressDao.findById(DbHelper.getInstance(this), UUID.fromString(addressId));
                if (null != addressInfo && !TextUtils.isEmpty(addressInfo.getXzq())) {
                    xzq = addressInfo.getXzq();
                } else if (null != addressInfo && !TextUtils.isEmpty(addressInfo.getAddress())) {
                    address = addressInfo.getAddress();
                }
            }
            // Both coordinates are passed as null here, so this path never sends latitude or
            // longitude.
            requestCouriers(null, null, id, xzq, address);
        } else {
            // 如果网络不存在，提示断网
            dismissProgressDialog();
            swipeRefreshLayout.setRefreshing(false);
            showToast(R.string.error_no_network);
        }
    }

    /**
     * 请求网络
     */
    private void requestCouriers(String latitude, String longitude, String landmarkid, String targetxzq, String targetaddress) {
        JSONObject param = new JSONObject();
        try {
            if (latitude != null && latitude.length() > 0 && latitude != null && latitude.length() > 0) {
                param.put("latitude", latitude);
                param.put("longitude", longitude);
            }
            if (landmarkid != null && landmarkid.length() > 0) {
                param.put("landMarkId", landmarkid);
            }
            // targetxzq takes precedence over targetaddress, and "ltype" is set to "mars" whatever
            // else is sent.
            if (targetxzq != null && targetxzq.length() > 0) {
                param.put("targetxzq", targetxzq);
            } else if (targetaddress != null && targetaddress.length() > 0) {
                param.put("targetaddress", targetaddress);
            }
            param.put("ltype", "mars");
            Log.i(TAG, param.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        ApiRequest request = RequestFactory.createRequest(NetworkUtils.API_URL, "courieraround",
                param, new RequestFactory.JsonResponseListener() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        swipeRefreshLayout.setRefreshing(false);
                        dismissProgressDialog();

                        // A response that fails NetworkUtils.isSuccess leaves the current list
                        // untouched; only the spinner and dialog are cleared above.
                        if (NetworkUtils.isSuccess(jsonObject)) {
                            List<CourierAround> tempList = new ArrayList<>();
                            if (jsonObject.has("coList")) {
                                JSONArray array = jsonObject.optJSONArray("coList");
                                if (array.length() > 0) {
                                    for (int i = 0; i < array.length(); i++) {
                                        // The first entry is dropped when its type is 1; type-1
                                        // entries at other positions are kept. Example: types [1,
                                        // 0, 1] give a list of two couriers, the second and the
                                        // third.
                                        if (i == 0 && CourierAround.fromJson(
                                                array.optJSONObject(i)).getType() == 1) {
                                            continue;
                                        }
                                        tempList.add(CourierAround.fromJson(array.optJSONObject(i)));
                                    }
                                }
                            }
                            if (jsonObject.has("landMark")) {
                                // The landmark from the response replaces the one from the intent,
                                // and later taps pass this newer one to the detail screen.
                                landMark = LandMark.fromJson(jsonObject.optJSONObject("landMark"));
                            }
                            // The list is cleared on every successful response. The adapter gets
                            // the new data and landmark name only when at least one courier came
                            // back; otherwise it is only notified of the cleared list.
                            courierList.clear();
                            courierList.addAll(tempList);
                            if (adapter != null && !courierList.isEmpty()) {
                                adapter.setLandMarkName(null != landMark ? landMark.getName() : "");
                                adapter.setData(courierList);
                                adapter.notifyDataSetChanged();
                            } else if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                        }

                    }

                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        dismissProgressDialog();
                        swipeRefreshLayout.setRefreshing(false);
                        Log.i(TAG, "" + volleyError.getLocalizedMessage());
                    }
                });
        // The tag lets onDestroy cancel this request by name.
        request.setTag("courieraround");
        ExpressApplication.getInstance().addToRequestQueue(request);
    }

    @Override
    protected void onDestroy() {
        // The layout is swapped for an empty one, the list is dropped and pending "courieraround"
        // requests are cancelled, all before super.onDestroy runs.
        this.setContentView(R.layout.view_null);
        this.courierList = null;
        ExpressApplication.getInstance().cancelPendingRequests("courieraround");
        super.onDestroy();
    }

}
