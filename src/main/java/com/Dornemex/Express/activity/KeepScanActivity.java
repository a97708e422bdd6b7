/*
 * Screen that holds a batch of scanned bill numbers, lets the user attach a courier company to one
 * bill or to all of them, and stores the bills that have a company. Numbers arrive in the starting
 * intent and become Bill objects in scanItems, the one list every handler reads and edits. The
 * adapter is refreshed with setData after each change to that list. When no company is preset, a
 * "comauto" network request asks for companies and posts its answer to the handler as message 20;
 * the save button posts message 19, which stores the ready bills and drops them from the list.
 */
package com.Dornemex.Express.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.Dornemex.Express.ExpressApplication;
import com.Dornemex.Express.R;
import com.Dornemex.Express.adapter.ExpressListAdapter;
import com.Dornemex.Express.database.DbHelper;
import com.Dornemex.Express.database.lookup.BillDao;
import com.Dornemex.Express.database.lookup.CompanyDao;
import com.Dornemex.Express.database.model.Bill;
import com.Dornemex.Express.net.ApiRequest;
import com.Dornemex.Express.net.RequestFactory;
import com.Dornemex.Express.net.ResponseChecker;
import com.Dornemex.Express.pojo.UserInfo;
import com.eltara.util.NetworkUtils;
import com.Dornemex.Express.widget.SwipeDelListView;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 持续扫码的快递单
 */
public class KeepScanActivity extends BaseActivity {
    public static final String TAG = KeepScanActivity.class.getSimpleName();
    /**
     * Intent extra key used both ways: it brings the scanned numbers in as a serializable List of
     * String, and sends the still-unsaved numbers back as a String array when the screen is left
     * without saving everything.
     */
    public static final String EXTRA_NUMBERS = "KEY_NUMBERS";
    /**
     * Request codes for the company chooser; the first applies the pick to the tapped row only,
     * the second to every bill.
     */
    private final int REQUEST_SELECT_COMPANY = 1010;
    private final int REQUEST_SELECT_ALL_COMPANY = 1011;
    private DbHelper dao;

    ImageView backButton;
    TextView titleView, setAllButton, saveButton;
    SwipeDelListView listView;

    List<Bill> scanItems = new ArrayList<>();

    ExpressListAdapter adapter = null;
    String presetNumber;
    /**
     * Row tapped last, kept until the chooser returns; -1 means no row yet, and onActivityResult
     * ignores the pick in that case.
     */
    private int selectedPosition = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_keep_scan);
        setupStatusBar();
        loadIntentData();
        initViews();
        bindClickListeners();

        // The handler must exist before any message is posted to it; the network callback and the
        // save button both rely on it.
        handler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    // Save: bills with a company are stored and removed. If none are left, a
                    // SYNC_BILL broadcast is sent and the screen closes with RESULT_OK; otherwise
                    // it stays open and the toast reports how many were saved.
                    case 19:
                        showProgressDialog((String) null, (DialogInterface.OnCancelListener) null);
                        int saveCount = removeResolvedItems();

                        dismissProgressDialog();
                        if (scanItems != null) {
                            if (scanItems.isEmpty()) {
                                sendBroadcast(new Intent("android.intent.action.SYNC_BILL"));
                                Toast.makeText(KeepScanActivity.this, R.string.toast_bill_save_success,
                                        Toast.LENGTH_SHORT).show();
                                setResult(Activity.RESULT_OK);
                                finish();
                            } else {
                                Toast.makeText(KeepScanActivity.this,
                                        getString(R.string.toast_keep_scan_save, saveCount), Toast.LENGTH_SHORT)
                                        .show();
                            }
                        }

                        break;
                    case 20:
                        // The map comes from fetchAutoCompanies and is keyed by bill number with a
                        // company code as value, e.g. {"123": "abc"} sets company code "abc" on
                        // the bill numbered 123; bills missing from the map keep their current
                        // company.
                        Map<String, String> companies = (Map<String, String>) msg.obj;

                        if (companies != null && !companies.isEmpty()) {
                            for (Bill bill : scanItems) {
                                if (companies.containsKey(bill.getNumber())) {
                                    bill.setCompanyNumber(companies.get(bill.getNumber()));
                                    bill.setCompany(CompanyDao.findCompany(dao, bill.getCompanyNumber()));
                                }
                            }

                            if (adapter != null) {
                                adapter.setData(scanItems);

                            }
                        }
                        break;
                    default:
                        break;
                }
                super.handleMessage(msg);
            }

        };

    }

    /**
     * Builds one Bill per non-empty number from the intent. A "number" extra is read only when
     * EXTRA_NUMBERS is present; it is the preset company code, passed to each Bill together with
     * the company looked up from it.
     */
    private void loadIntentData() {
        dao = DbHelper.getInstance(this);
        adapter = new ExpressListAdapter(this, scanItems);
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra(EXTRA_NUMBERS)) {
            if (intent.hasExtra("number")) {
                presetNumber = intent.getStringExtra("number");
            }
            List<String> numbers = (List<String>) intent.getSerializableExtra(EXTRA_NUMBERS);
            if (numbers != null && numbers.size() > 0) {
                for (String number : numbers) {
                    if (!TextUtils.isEmpty(number)) {
                        Bill bill = new Bill(
                                TextUtils.isEmpty(presetNumber) ? null : presetNumber,
                                number,
                                null,
                                null,
                                UserInfo.getUserId(),
                                UserInfo.getUserPhone(),
                                System.currentTimeMillis(),
                                TextUtils.isEmpty(presetNumber) ? null : CompanyDao.findCompany(dao, presetNumber));
                        // Bills built here are marked read and sorted by creation time.
                        bill.setRead(true);
                        bill.setSort_index(System.currentTimeMillis());
                        scanItems.add(bill);
                    }
                }
                adapter.setData(scanItems);
            }
        }
        // Without a preset company, detection is asked from the server; with one, every bill
        // already carries it and no request is made.
        if (TextUtils.isEmpty(presetNumber)) {
            fetchAutoCompanies();
        }
    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText(R.string.sliding_menu_keep_scan);
        backButton = (ImageView) findViewById(R.id.btn_back);
        setAllButton = (TextView) findViewById(R.id.btn_set_all);
        saveButton = (TextView) findViewById(R.id.btn_save);
        listView = (SwipeDelListView) findViewById(R.id.listview);
        listView.setAdapter(adapter);
        // A row tap remembers the position before opening the chooser, because the result comes
        // back later through onActivityResult.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedPosition = position;
                Intent chooserIntent = new Intent(KeepScanActivity.this, ExpressCompanyListActivity.class);
                startActivityForResult(chooserIntent, REQUEST_SELECT_COMPANY);
                overridePendingTransition(R.anim.express_list_slide_in_from_bottom, 0);
            }
        });

        adapter.setOnItemRemoveListener(new ExpressListAdapter.OnItemRemoveListener() {

            @Override
            public void onItemRemove(View v, int position) {

                // The position is checked against the list because the remove callback could name
                // a row that is no longer there; the swipe menu is closed before the data changes.
                if (position >= 0 && position < scanItems.size()) {
                    listView.closeMenu(v);
                    if (adapter != null) {
                        scanItems.remove(position);
                        adapter.setData(scanItems);
                    }
                }

            }
        });
    }

    private void bindClickListeners() {
        backButton.setOnClickListener(this);
        setAllButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Leaving with bills still in the list returns their numbers as a String array under
            // EXTRA_NUMBERS with RESULT_CANCELED; with an empty list no result is set here before
            // finishing.
            case R.id.btn_back:
                if (scanItems != null && scanItems.size() > 0) {
                    Intent data = new Intent();
                    String[] numbers = new String[scanItems.size()];
                    for (int i = 0; i < scanItems.size(); i++) {
                        numbers[i] = scanItems.get(i).getNumber();
                    }
                    data.putExtra(EXTRA_NUMBERS, numbers);
                    setResult(Activity.RESULT_CANCELED, data);
                }
                finish();
                break;
            case R.id.btn_set_all:
                Intent chooserIntent = new Intent(KeepScanActivity.this, ExpressCompanyListActivity.class);
                startActivityForResult(chooserIntent, REQUEST_SELECT_ALL_COMPANY);
                overridePendingTransition(R.anim.express_list_slide_in_from_bottom, 0);
                break;
            case R.id.btn_save:
                // Saving is not run on the spot: it is posted as message 19 so it runs in the
                // handler.
                if (scanItems != null) {
                    handler.sendEmptyMessage(19);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // The chooser returns the chosen company code in the "number" extra; an empty or missing
        // code changes nothing, but the list is still refreshed.
        if (resultCode == Activity.RESULT_OK) {
            String companyNumber = null;
            if (data != null && data.hasExtra("number")) {
                companyNumber = data.getStringExtra("number");
            }

            switch (requestCode) {
                case REQUEST_SELECT_COMPANY:
                    // The stored row index is checked against the current size, since rows may
                    // have been deleted while the chooser was open.
                    if (!TextUtils.isEmpty(companyNumber) && scanItems != null && selectedPosition > -1
                            && selectedPosition < scanItems.size()) {
                        Bill bill = scanItems.get(selectedPosition);
                        if (bill != null) {
                            bill.setCompanyNumber(companyNumber);
                            bill.setCompany(CompanyDao.findCompany(dao, companyNumber));
                        }
                    }
                    break;
                case REQUEST_SELECT_ALL_COMPANY:
                    // Overwrites the company of every bill, including ones set by auto-detection
                    // or by a single-row pick.
                    if (!TextUtils.isEmpty(companyNumber) && scanItems != null) {
                        for (Bill bill : scanItems) {
                            if (bill != null) {
                                bill.setCompanyNumber(companyNumber);
                                bill.setCompany(CompanyDao.findCompany(dao, companyNumber));
                            }
                        }
                    }
                    break;
                default:
                    break;
            }

            if (adapter != null) {
                adapter.setData(scanItems);
            }
        }
    }

    /**
     * Same result as the back button: remaining numbers go back to the caller so unsaved scans are
     * not lost.
     */
    @Override
    public void onBackPressed() {

        if (scanItems != null && scanItems.size() > 0) {
            Intent data = new Intent();
            String[] numbers = new String[scanItems.size()];
            for (int i = 0; i < scanItems.size(); i++) {
                numbers[i] = scanItems.get(i).getNumber();
            }
            data.putExtra(EXTRA_NUMBERS, numbers);
            setResult(Activity.RESULT_CANCELED, data);
        }
        finish();
    }

    /**
     * Stores each bill that has a company code and returns how many now exist in the database. A
     * bill already saved under the same number and company counts as saved without writing again.
     * A failed save leaves the bill in the list, and so do bills without a company. Example: three
     * bills, two with a company, one of whose saves fails, gives a count of 1, and two bills stay.
     */
    int removeResolvedItems() {
        int saveCount = 0;
        List<Bill> added = new ArrayList<Bill>();
        for (Bill bill : scanItems) {
            if (!TextUtils.isEmpty(bill.getCompanyNumber())) {
                if (!BillDao.isBillSaved(dao, bill.getNumber(), bill.getCompanyNumber())) {
                    if (BillDao.saveBill(dao, bill)) {
                        saveCount++;
                        added.add(bill);
                    }
                } else {
                    saveCount++;
                    added.add(bill);
                }
            }
        }
        // Removal is done after the loop so the list is not changed while it is being iterated.
        if (!added.isEmpty()) {
            scanItems.removeAll(added);
        }
        adapter.setData(scanItems);
        return saveCount;
    }

    /**
     * Sends the numbers that still have no company in a JSON body {"list": [...]} as the "comauto"
     * request. The reply's "result" object is keyed by number, each entry holding an "auto" array
     * of guesses.
     */
    void fetchAutoCompanies() {
        // With no network, message 1 is posted instead of sending the request; this class's
        // handler has no case for it.
        if (NetworkUtils.isNetworkAvailable(this)) {

            if (scanItems != null) {
                JSONObject reqJson = new JSONObject();

                JSONArray bills = new JSONArray();

                for (Bill bill : scanItems) {
                    // Bills that already have a company are left out, so a known company is not
                    // overwritten by a guess.
                    if (TextUtils.isEmpty(bill.getCompanyNumber())) {
                        bills.put(bill.getNumber());
                    }
                }
                try {
                    reqJson.put("list", bills);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                ApiRequest jsonRequest = RequestFactory.createJsonRequest("comauto", reqJson,
                        new RequestFactory.JsonResponseListener() {
                            @Override
                            public void onResponse(JSONObject response) {
                                // The progress dialog shown after queuing is closed on both
                                // success and error.
                                dismissProgressDialog();
                                try {
                                    if (ResponseChecker.isSuccess(response)) {
                                        if (response.has("result")) {

                                            JSONObject result = response.optJSONObject("result");
                                            Iterator<String> keys = result.keys();

                                            Map<String, String> companies = new HashMap<String, String>();

                                            while (keys.hasNext()) {

                                                String singleNumber = keys.next();

                                                JSONObject singleAutoPrediction = result.optJSONObject(singleNumber);

                                                if (singleAutoPrediction != null && singleAutoPrediction.has("auto")) {

                                                    JSONArray autos = singleAutoPrediction.optJSONArray("auto");

                                                    // The first guess with a non-empty comCode wins;
                                                    // e.g. auto = [{}, {"comCode":"x"}, {"comCode":"y"}]
                                                    // maps the number to "x". Numbers with no usable
                                                    // guess are not put in the map.
                                                    for (int i = 0; autos != null && i < autos.length(); ++i) {
                                                        JSONObject first = autos.optJSONObject(i);
                                                        String comCode = first == null ? null : first.optString("comCode");

                                                        if (!TextUtils.isEmpty(comCode)) {
                                                            companies.put(singleNumber, comCode);
                                                            break;
                                                        }

                                                    }

                                                }

                                            }
                                            // The map goes through the handler as message 20,
                                            // where the bills and the list are updated.
                                            Message msg = Message.obtain();
                                            msg.what = 20;
                                            msg.obj = companies;
                                            handler.sendMessage(msg);
                                        }
                                    }
                                } catch (Exception e) {
                                }
                            }

                            @Override
                            public void onError(VolleyError error) {
                                dismissProgressDialog();
                            }
                        });

                // The tag lets the dialog's cancel listener cancel this request by name.
                jsonRequest.setTag("comauto");

                ExpressApplication.getInstance().addToRequestQueue(jsonRequest);

                // Cancelling the progress dialog cancels every queued request tagged "comauto".
                showProgressDialog(null, new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        ExpressApplication.getInstance().cancelPendingRequests("comauto");
                    }
                });

            }

        } else {
            handler.sendEmptyMessage(1);
        }

    }

}
