/*
 * Shows one express company's details, looked up in the local database by the "number" extra, and
 * handles the actions on that screen: tracking search, the company website or notice page, batch
 * scanning, calling the company and toggling it as a favorite. initData must run before initViews
 * and initListeners, because both read the company it loads. Calling the company stores a pending
 * call record in the "courier_param" preferences. The next time this screen is created, initData
 * uploads that record through postCallEvent and clears it. On leaving, the screen returns a
 * refresh result to its caller when the company is not a favorite.
 */
package com.Dornemex.Express.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.Dornemex.Express.R;
import com.Dornemex.Express.bardecode.client.android.CaptureActivity;
import com.Dornemex.Express.database.DbHelper;
import com.Dornemex.Express.database.lookup.CompanyDao;
import com.Dornemex.Express.database.model.ExpressCompany;
import com.Dornemex.Express.fragment.query.QueryActivity;
import com.Dornemex.Express.network.ApiRequest;
import com.eltara.util.NetworkUtils;
import com.Dornemex.Express.network.RequestFactory;
import com.Dornemex.Express.pojo.UserInfo;
import com.Dornemex.Express.service.SyncService;
import com.eltara.text.StringUtils;
import com.Dornemex.Express.widget.CircleImageView;
import com.Dornemex.Express.widget.ConfirmDialog;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONObject;

public class ExpressCompanyDetailActivity extends BaseActivity {

    private static final String TAG = ExpressCompanyDetailActivity.class.getSimpleName();

    private TextView callView;

    private String number;

    private ImageView favImage;

    private LinearLayout noticeLayout;

    private RequestQueue requestQueue;

    private DbHelper database;

    /**
     * 更新收藏的位置
     */
    private int position;

    /**
     * Null when the intent has no non-empty "number" or when no company matches it. Every handler
     * that reads it checks for null first.
     */
    private ExpressCompany company;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_express_detail);
        initData();
        initViews();
        initListeners();
    }

    /**
     * Loads the company, creates the request queue and then uploads any call record left by an
     * earlier call. The queue must exist before postCallEvent runs.
     */
    private void initData() {
        database = DbHelper.getInstance(ExpressCompanyDetailActivity.this);

        Intent intent = getIntent();

        if (intent != null) {

            //取出传递过来的快递公司的number编号
            if (intent.hasExtra("number")) {
                number = intent.getStringExtra("number");
                if (!StringUtils.isEmpty(number)) {
                    // A missing or empty number skips the lookup, so company stays null and the
                    // views keep their defaults.
                    company = CompanyDao.findByNumber(database, number);
                }
            }

            if (intent.hasExtra("position")) {
                position = intent.getIntExtra("position", -1);
            }
        }

        requestQueue = Volley.newRequestQueue(getApplicationContext());

        //上传本地未备份的通话记录
        try {

            SharedPreferences sp = getSharedPreferences("courier_param", Context.MODE_PRIVATE);
            String callCom = sp.getString("user_call_com_event", null);

            // initData ends here, so this return only skips the upload when no record is stored.
            if (TextUtils.isEmpty(callCom)) {
                return;
            }
            
            JSONObject jsonObject = null;
            try {
                // Unparsable text becomes null, and it stays in preferences because only a parsed
                // record is cleared below.
                jsonObject = new JSONObject(callCom);
            } catch (Exception e) {
                jsonObject = null;
            }

            if (jsonObject != null) {

                // The record is queued and then removed at once, without waiting for the response.
                // A failed upload is not retried.
                postCallEvent(jsonObject);

                SharedPreferences.Editor edit = sp.edit();

                edit.putString("user_call_com_event", null);
                // commit writes synchronously, so the cleared value is stored before the screen
                // continues.
                edit.commit();

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void initViews() {
        favImage = (ImageView) findViewById(R.id.iv_head_img_right);
        CircleImageView logoView = (CircleImageView) findViewById(R.id.logo_view);
        TextView nameView = (TextView) findViewById(R.id.tv_phone);
        TextView noticeView = (TextView) findViewById(R.id.tv_notice);
        callView = (TextView) findViewById(R.id.tv_call);
        LinearLayout layoutLogo = (LinearLayout) findViewById(R.id.layout_avatar);
        RelativeLayout layoutTitle = (RelativeLayout) findViewById(R.id.ly_header_title_normal);
        noticeLayout = (LinearLayout) findViewById(R.id.layout_notice);

        //设置默认的logo
        logoView.setImageResource(R.drawable.ic_launcher);
        if (company != null) {
            int color = 0;
            // A tip color of 0 means none is set, so the app's default blue is used. Any other
            // value is used directly for the status bar, the logo area and the title bar.
            if (company.getTipcolor() == 0) {
                color = ContextCompat.getColor(this, R.color.blue_kuaidi100);
            } else {
                color = company.getTipcolor();
            }
            setStatusBarColor2(color);
            layoutLogo.setBackgroundColor(color);
            layoutTitle.setBackgroundColor(color);

            // An empty contact leaves the text blank. The tv_call handler then shows the dialog
            // but places no call.
            callView.setText(StringUtils.isEmpty(company.getContact()) ? "" : company.getContact());
            ImageLoader.getInstance().displayImage(company.getLogo(), logoView);
            nameView.setText(company.getName());
            noticeView.setText(StringUtils.isEmpty(company.getNotify()) ? "" : company.getNotify());

            favImage.setVisibility(View.VISIBLE);

            //显示当前快递公司是否被收藏
            favImage.setImageResource((CompanyDao.isFavorite(this, UserInfo.getUserId(), company.getNumber(), database)) ? R.drawable.btn_unfav_selector : R.drawable.btn_fav_selector);
        }
    }

    private void initListeners() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_express_search).setOnClickListener(this);
        findViewById(R.id.tv_website).setOnClickListener(this);
        findViewById(R.id.tv_scan_lots).setOnClickListener(this);
        favImage.setOnClickListener(this);
        noticeLayout.setOnClickListener(this);
        callView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_back:
                // The caller is told to refresh the entry at position only when the company is not
                // a favorite on exit. Otherwise finish returns without setting a result.
                // onBackPressed applies the same rule.
                if (company != null && !CompanyDao.isFavorite(this, UserInfo.getUserId(), company.getNumber(), database)) {
                    Intent intent = new Intent();
                    intent.putExtra("needRefersh", true);
                    intent.putExtra("position", position);

                    setResult(Activity.RESULT_OK, intent);
                }
                finish();
                break;
            case R.id.layout_notice:
                if (company != null && !StringUtils.isEmpty(company.getNotifyUrl())) {
                    Intent intent = new Intent(ExpressCompanyDetailActivity.this, WebPageActivity.class);
                    intent.putExtra("url", company.getNotifyUrl());
                    intent.putExtra("number", company.getNumber());
                    startActivity(intent);
                } else {
                    showToast(R.string.error_no_data);
                }
                break;
            case R.id.tv_express_search:
                // Search and batch scan need only the number from the intent, not a loaded
                // company.
                if (!TextUtils.isEmpty(number)) {
                    Intent queryAction = new Intent(ExpressCompanyDetailActivity.this, QueryActivity.class);

                    Bundle bundle = new Bundle();
                    bundle.putString("number", number);
                    bundle.putString("action", "search");

                    bundle.putString("come_from", "ExpressCompanyDetailActivity");

                    queryAction.putExtras(bundle);
                    startActivity(queryAction);
                }
                break;
            case R.id.tv_website:

                if (company != null && !StringUtils.isEmpty(company.getUrl())) {

                    Intent intent = new Intent(ExpressCompanyDetailActivity.this, WebPageActivity.class);
                    intent.putExtra("url", company.getUrl());
                    intent.putExtra("number", company.getNumber());
                    startActivity(intent);

                } else {
                    showToast(R.string.error_no_data);
                }

                break;
            case R.id.tv_scan_lots:

                if (!TextUtils.isEmpty(number)) {
                    //连续扫描
                    Intent scanAction = new Intent(ExpressCompanyDetailActivity.this, CaptureActivity.class);
                    scanAction.putExtra("KEY_OPEN_KEPP_SCAN", true);
                    scanAction.putExtra("number", number);//快递公司
                    startActivity(scanAction);
                } else {
                    showToast(R.string.error_no_data);
                }

                break;
            case R.id.tv_call:

                // The dialog shows the text currently in callView and cannot be dismissed by
                // touching outside. The call starts only from onConfirm.
                ConfirmDialog confirmDialog = new ConfirmDialog(this, null, callView.getText().toString(), "\u662f", "\u5426");
                confirmDialog.setDismissible(false);
                confirmDialog.show();

                confirmDialog.setConfirmListener(new ConfirmDialog.ConfirmListener() {

                    @Override
                    public void onConfirm() {

                        String phone = callView.getText().toString();
                        if (!TextUtils.isEmpty(phone)) {
                            Intent intent = new Intent(Intent.ACTION_CALL);
                            // Dashes are stripped before dialing, for example "400-123-4567"
                            // becomes "tel:4001234567". ACTION_CALL dials directly, without the
                            // dialer asking for confirmation.
                            intent.setData(Uri.parse("tel:" + phone.replaceAll("-", "")));
                            startActivityForResult(intent, 1);
                            // The call start time is taken in milliseconds right after the call
                            // intent is launched. endTime stays an empty string.
                            Long callTime = System.currentTimeMillis();
                            SharedPreferences sp = getSharedPreferences("courier_param", Context.MODE_PRIVATE);

                            JSONObject jsonObject = new JSONObject();

                            try {
                                jsonObject.put("com", company != null ? company.getNumber() : "");
                                jsonObject.put("endTime", "");
                                jsonObject.put("startTime", callTime);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            SharedPreferences.Editor edit = sp.edit();
                            // A new record overwrites any earlier one that has not been uploaded,
                            // so only the latest call is kept. apply writes asynchronously.
                            edit.putString("user_call_com_event", jsonObject.toString());
                            edit.apply();
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });

                break;
            case R.id.iv_head_img_right:

                if (company == null) {
                    Toast.makeText(ExpressCompanyDetailActivity.this, getString(R.string.error_loading_data), Toast.LENGTH_SHORT).show();
                    return;
                }

                // 取消收藏
                if (CompanyDao.isFavorite(this, UserInfo.getUserId(), company.getNumber(), database)) {
                    company.setFav(false);
                    CompanyDao.saveFavorite(company, this, UserInfo.getUserId(), database);
                } else {
                    company.setFav(true);
                    CompanyDao.saveFavorite(company, this, UserInfo.getUserId(), database);
                }

                // The favorite state is read again after saving, so the icon and the toast match
                // what was stored.
                favImage.setImageResource((CompanyDao.isFavorite(this, UserInfo.getUserId(), company.getNumber(), database)) ? R.drawable.btn_unfav_selector : R.drawable.btn_fav_selector);
                Toast.makeText(
                        ExpressCompanyDetailActivity.this,
                        getString(CompanyDao.isFavorite(this, UserInfo.getUserId(), company.getNumber(), database) ? R.string.express_list_success_fav
                                : R.string.express_list_cancel_fav), Toast.LENGTH_SHORT).show();

                //通知列表需要更新
                ExpressCompanyListActivity.needsRefersh = true;

                // A sync is requested only when a login token exists.
                if (!StringUtils.isEmpty(UserInfo.getToken())) {
                    Intent intent = new Intent(this, SyncService.class);
                    intent.setAction("android.intent.action.SYNC_FAVCOMPANY");
                    startService(intent);
                }

                break;
            default:
                break;
        }
    }

    /**
     * 上传拨打快递公司电话事件
     */
    public void postCallEvent(JSONObject obj) {
        // The record is posted to the "comcallevent" endpoint. Both callbacks are empty, so
        // success and failure look the same to this screen.
        ApiRequest request = RequestFactory.createRequest(NetworkUtils.API_URL, "comcallevent", obj, new RequestFactory.JsonResponseListener() {

            @Override
            public void onResponse(JSONObject response) {
            }

            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });

        requestQueue.add(request);

        // start is called after add on the queue that initData created.
        requestQueue.start();
    }

    @Override
    public void onBackPressed() {

        // 用户点击物理返回按钮处理逻辑
        if (company != null && !CompanyDao.isFavorite(this, UserInfo.getUserId(), company.getNumber(), database)) {
            Intent intent = new Intent();
            intent.putExtra("needRefersh", true);
            intent.putExtra("position", position);
            setResult(Activity.RESULT_OK, intent);
        }

        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Stopping the queue halts its dispatchers, so a call record that has not been sent yet
        // may not go out. The null check covers the case where the queue was never created.
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }
}
