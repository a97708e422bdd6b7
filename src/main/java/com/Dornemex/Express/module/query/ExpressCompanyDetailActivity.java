/*
 * Shows one express company's details, looked up by the code passed in the "number" extra, and
 * lets the user favourite it, call it, open its website or notice page, search by its code or
 * start batch scanning. initData must run before initViews and initListeners, because both read
 * the company it loads, and uploads need the Volley queue it creates. A confirmed call writes a
 * pending call event to the "courier_param" preferences, and the next time this screen is created
 * initData uploads that event through uploadCallEvent and clears it. Favourite changes go to
 * CompanyRepository, set ExpressCompanyListActivity.needRefresh, and on leaving a result is
 * returned to the caller when existsByCodeAndName reports the company as not stored for this user.
 */
package com.Dornemex.Express.module.query;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.request.ApiRequests;
import com.Dornemex.Express.api.request.SignedStringRequest;
import com.Dornemex.Express.base.BaseActivity;
import com.Dornemex.Express.imageloader.ImageLoader;
import com.Dornemex.Express.imageloader.config.DefaultOptions;
import com.Dornemex.Express.module.dialog.ConfirmDialog;
import com.Dornemex.Express.module.scan.CaptureActivity;
import com.Dornemex.Express.module.web.WebPageActivity;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.sync.SyncScheduler;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.eltara.common.database.express.CompanyRepository;
import com.eltara.common.database.table.Company;
import com.eltara.util.phone.CallUtils;
import com.eltara.text.StringUtils;
import com.eltara.widgets.toast.ToastUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import org.json.JSONObject;

public class ExpressCompanyDetailActivity extends BaseActivity {

    private ImageView favImage;
    private TextView callView;
    private LinearLayout noticeLayout;
    /**
     * Null when no non-empty code was passed or the repository has no match; every handler that
     * reads it checks for null first.
     */
    private Company company;
    /**
     * Stays null when the extra is absent and may hold an empty string; scan and search check it
     * with TextUtils.isEmpty before use.
     */
    private String number;
    /**
     * Stays 0 when the extra is absent; it is only handed back unchanged in the result set on
     * leaving.
     */
    private int drawableId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_express_detail);
        initData();
        initViews();
        initListeners();
    }

    private void initData() {
        Intent data = getIntent();
        if (data != null) {
            // The assignment inside the condition keeps the extra in number even when it is empty,
            // but the repository lookup only runs for a non-empty code.
            if (data.hasExtra("number")
                    && !StringUtils
                    .isNullOrEmpty((number = data.getStringExtra("number")))) {
                company = CompanyRepository.getInstance().findByCode(
                        number);
            }
            if (data.hasExtra("drawableId")) {
                drawableId = data.getIntExtra("drawableId", -1);
            }
        }
        // The queue is created here so that the pending-event upload just below can use it;
        // onDestroy stops it.
        requestQueue = Volley.newRequestQueue(this);
        try {
            SharedPreferences spForCourier = getSharedPreferences(
                    "courier_param", Activity.MODE_PRIVATE);
            String courierEvent = spForCourier.getString(
                    "user_call_com_event", null);
            // A stored value here is the call event written by the tv_call confirmation on an
            // earlier visit, for example {"com":"<code>","endTime":"","startTime":<millis>}.
            if (!TextUtils.isEmpty(courierEvent)) {
                JSONObject courierEventJson = null;
                // A malformed stored value leaves courierEventJson null, so nothing is uploaded
                // and the value is not removed.
                try {
                    courierEventJson = new JSONObject(courierEvent);
                } catch (Exception e) {
                }
                if (courierEventJson != null) {
                    uploadCallEvent(courierEventJson);
                    // The event is removed as soon as the request is queued; uploadCallEvent
                    // ignores the response, so the outcome of the upload has no effect on this
                    // removal.
                    SharedPreferences.Editor editor = spForCourier.edit();
                    editor.putString("user_call_com_event", null);
                    editor.commit();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initViews() {
        favImage = findViewById(R.id.iv_head_img_right);
        CircleImageView logoImage = findViewById(R.id.logo_view);
        TextView name = findViewById(R.id.tv_phone);
        TextView notice = findViewById(R.id.tv_notice);
        callView = findViewById(R.id.tv_call);
        LinearLayout header = findViewById(R.id.layout_avatar);
        RelativeLayout title = findViewById(R.id.ly_header_title_normal);
        noticeLayout = findViewById(R.id.layout_notice);
        // The placeholder is set first, so it stays visible when no company was found and
        // otherwise shows until the logo loads.
        logoImage.setImageResource(R.drawable.kd100_loading_fail);
        if (company != null) {
            int colorId;
            // A tip colour of 0 is treated as unset and replaced by the default colour resource;
            // any other value is used directly as a colour int for the status bar, header and
            // title.
            if (company.getTipcolor() == 0) {
                colorId = ContextCompat.getColor(this, R.color.blue_kuaidi100);
            } else {
                colorId = company.getTipcolor();
            }
            setStatusBarColor(colorId);
            header.setBackgroundColor(colorId);
            title.setBackgroundColor(colorId);
            callView.setText(StringUtils.isNullOrEmpty(company.getContact()) ? "" : company.getContact());

            ImageLoader.load(DefaultOptions.failOptions()
                    .url(company.getLogo())
                    .into(logoImage)
                    .context(this)
                    .build());

            name.setText(company.getName());
            notice.setText(!StringUtils.isNullOrEmpty(company.getNotify()) ? company.getNotify()
                    : "");
            // The favourite toggle only appears for a known company; when the repository already
            // holds the code for this user the "unfav" selector is shown, because tapping would
            // remove it.
            favImage.setVisibility(View.VISIBLE);
            favImage.setImageResource(CompanyRepository.getInstance().existsByCodeAndName(
                    Account.getUserId(), company.getNumber()) ? R.drawable.btn_unfav_selector
                    : R.drawable.btn_fav_selector);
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
            // A result is set only when the company is not stored for this user on leaving;
            // otherwise the caller receives the default result.
            case R.id.iv_back:
                //需要刷新则传递刷新参数
                if (company != null) {
                    if (!CompanyRepository.getInstance().existsByCodeAndName(Account.getUserId(),
                            company.getNumber())) {
                        Intent intent = new Intent();
                        intent.putExtra("needRefersh", true);
                        intent.putExtra("drawableId", drawableId);
                        setResult(Activity.RESULT_OK, intent);
                    }
                }
                finish();
                break;
            case R.id.iv_head_img_right:
                if (company != null) {
                    // The new state is the opposite of what the repository reports now: not stored
                    // gives setFav(true) and storeLabel, stored gives setFav(false) and storeIcon.
                    company.setFav(
                            !CompanyRepository.getInstance().existsByCodeAndName(
                                    Account.getUserId(), company.getNumber()));
                    if (company.isFav()) {
                        CompanyRepository.getInstance().storeLabel(Account.getUserId(),
                                company.getNumber());
                    } else {
                        CompanyRepository.getInstance().storeIcon(Account.getUserId(),
                                company.getNumber());
                    }
                    // Icon and toast re-read the repository after the write instead of using
                    // company.isFav(), so they show what was actually stored.
                    favImage.setImageResource(CompanyRepository.getInstance().existsByCodeAndName(
                            Account.getUserId(), company.getNumber()) ? R.drawable.btn_unfav_selector
                            : R.drawable.btn_fav_selector);
                    ToastUtil.show(CompanyRepository.getInstance().existsByCodeAndName(
                            Account.getUserId(), company.getNumber()) ? R.string.express_list_success_fav
                            : R.string.express_list_cancel_fav);
                    // Makes the list screen reload its companies on its next onResume.
                    ExpressCompanyListActivity.needRefresh = true;
                    // Server sync is only started for a logged-in user, judged by a non-empty
                    // token.
                    if (!StringUtils.isNullOrEmpty(Account.getToken())) {
                        SyncScheduler.startFavCompanySync(true);
                    }

                } else {
                    Toast.makeText(this, getString(R.string.error_loading_data),
                            Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_scan_lots:
                if (!TextUtils.isEmpty(number)) {
                    Intent intent = new Intent(this, CaptureActivity.class);
                    intent.putExtra("KEY_OPEN_KEPP_SCAN", true);
                    intent.putExtra("number", number);
                    startActivity(intent);
                } else {
                    showToastResId(R.string.error_no_data);
                }
                break;
            case R.id.tv_call:
                // The dialog shows the contact text; with an empty contact the dialog still opens,
                // but onConfirm then does nothing.
                ConfirmDialog confirmDialog = new ConfirmDialog(this, null, callView
                        .getText().toString(), "是", "否");
                confirmDialog.setTipsHidden(false);
                confirmDialog.show();
                confirmDialog.setListener(new ConfirmDialog.ConfirmListener() {

                    @Override
                    public void onConfirm() {

                        if (!TextUtils.isEmpty(callView.getText().toString())) {
                            // The call is placed first via onLayoutReady, which dials the contact
                            // with dashes removed, e.g. 400-111-2222 becomes 4001112222.
                            onLayoutReady();
                            // The current time is stored under startTime with an empty endTime;
                            // this record is the pending event that initData uploads the next time
                            // this screen is created.
                            Long endTime = System.currentTimeMillis();
                            SharedPreferences spForCourier = getSharedPreferences(
                                    "courier_param", Activity.MODE_PRIVATE);
                            JSONObject jb = new JSONObject();
                            try {
                                // com falls back to an empty string when no company was loaded.
                                jb.put("com", company != null ? company.getNumber() : "");
                                jb.put("endTime", "");
                                jb.put("startTime", endTime);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            SharedPreferences.Editor editor = spForCourier.edit();
                            editor.putString("user_call_com_event", jb.toString());
                            // apply writes asynchronously, whereas initData clears the event with
                            // a synchronous commit.
                            editor.apply();

                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                break;
            case R.id.tv_express_search:
                // Does nothing when there is no code, unlike scan and website, which show an error
                // toast.
                if (!TextUtils.isEmpty(number)) {
                    Intent intent = new Intent(this, QueryActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("number", number);
                    bundle.putString("action", "search");
                    bundle.putString("come_from", "ExpressCompanyDetailActivity");
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;
            case R.id.tv_website:
                if (company != null && !StringUtils.isNullOrEmpty(company.getUrl())) {
                    Intent intent = new Intent(this, WebPageActivity.class);
                    intent.putExtra("url", company.getUrl());
                    intent.putExtra("number", company.getNumber());
                    startActivity(intent);
                } else {
                    showToastResId(R.string.error_no_data);
                }
                break;
            case R.id.layout_notice:
                // The early return skips the break, with the same effect, since nothing follows
                // the switch.
                if (company == null || StringUtils.isNullOrEmpty(company.getNotifyUrl())) {
                    showToastResId(R.string.error_no_data);
                    return;
                }
                Intent notifyIntent = new Intent(this, WebPageActivity.class);
                notifyIntent.putExtra("url", company.getNotifyUrl());
                notifyIntent.putExtra("number", company.getNumber());
                startActivity(notifyIntent);
                break;
            default:
                break;
        }
    }


    private static final String TAG = "ExpressCompanyDetailActivity";

    @Override
    protected void onLayoutReady() {
        // Dials whatever callView shows, which is the company contact set in initViews, with every
        // dash removed.
        CallUtils.call(this, callView.getText().toString().replaceAll("-", ""));
    }

    private RequestQueue requestQueue;

    /**
     * Posts the event as JSON under the "comcallevent" name through ApiRequests.postJson; both
     * callbacks are empty, so success and failure are ignored. requestQueue must already exist,
     * which initData ensures.
     */
    public void uploadCallEvent(JSONObject jsonObject) {
        ApiRequests.Callback callback = new ApiRequests.Callback() {
            @Override
            public void onSuccess(JSONObject response) {

            }

            @Override
            public void onError(VolleyError volleyError) {
            }
        };

        SignedStringRequest postRequest = ApiRequests.postJson("https://j.service.example/searchapi.do", "comcallevent", jsonObject, callback);

        requestQueue.add(postRequest);
        requestQueue.start();
    }


    @Override
    public void onBackPressed() {
        //需要刷新则传递刷新参数
        if (company != null) {
            // Mirrors the iv_back handler so that the system back key returns the same result to
            // the caller.
            if (!CompanyRepository.getInstance().existsByCodeAndName(Account.getUserId(),
                    company.getNumber())) {
                Intent intent = new Intent();
                intent.putExtra("needRefersh", true);
                intent.putExtra("drawableId", drawableId);
                setResult(Activity.RESULT_OK, intent);
            }
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // The null check covers a failure in initData before the queue was created.
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }
}
