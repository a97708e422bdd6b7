/*
 * Lets the user pick the company account that pays for a market order, then hands the choice back
 * as a MarketOrderPayEvent on the EventBus. onCreate reads the newInstance arguments, and
 * onCreateView fills the inputs and stores the chosen pay account id as the tag of companyInput.
 * Pressing Enter or the search key in the company field calls queryPayAccounts, whose bottom menu
 * writes the picked name into that field and its account id into the tag. The confirm button reads
 * that tag and refuses to continue while it is empty, so only the account passed in or one picked
 * from the server list can be sent.
 */
package com.Dornemex.Express.module.market;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.Dornemex.Express.ExpressApplication;
import com.Dornemex.Express.R;
import com.Dornemex.Express.api.volley.ApiRequest;
import com.Dornemex.Express.api.volley.VolleyApi;
import com.Dornemex.Express.base.BaseLazyFragment;
import com.Dornemex.Express.event.MarketOrderPayEvent;
import com.Dornemex.Express.interfaces.SingleClickListener;
import com.Dornemex.Express.module.dialogfragment.BottomTextMenuFragment;
import com.android.volley.VolleyError;
import com.eltara.bottommenufragment.base.BaseBottomMenuFragment;
import com.eltara.util.keyboard.KeyboardUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.eltara.bottommenufragment.base.MenuItem;
import com.eltara.bottommenufragment.base.MenuItemOnClickListener;

import com.Dornemex.Express.net.ResponseChecker;

import com.eltara.text.StringUtils;

public class PayByCompanyFragment extends BaseLazyFragment {

    /**
     * Bundle keys shared by newInstance and onCreate; both must use the same strings.
     */
    private static final String ARG_COMPANY = "company";
    private static final String ARG_DEPARTMENT = "department";
    private static final String ARG_PAYACCOUNT = "payaccount";
    private static final String ARG_SIGN = "sign";
    private static final String ARG_COM = "com";
    private static final String ARG_PAYMENT = "payment";
    private static final String ARG_MARKET_TYPE = "marketType";

    String company;
    String department;
    String payAccount;
    String sign;
    /**
     * Carrier code; only "shunfeng" shows the consignee-pays option.
     */
    String companyCode;
    String payment;
    /**
     * Only the value "MARKET" makes the department field mandatory on confirm.
     */
    String marketType;
    /**
     * Its tag holds the pay account id that belongs to the company name in the field.
     */
    EditText companyInput;
    EditText departmentInput;

    /**
     * 输入公司名称查询付款账户
     */
    private void queryPayAccounts(String key, String sign) {
        // If building the request body throws, the error is printed and the request is still sent
        // with whatever was added.
        JSONObject params = new JSONObject();
        try {
            params.put("type", "MKTFEELIST");
            params.put("sign", sign);
            params.put("name", key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequest request = VolleyApi.createRequest("https://api.example/apicenter/mkt.dox", "exclusiveVisit", params, new VolleyApi.ResponseListener() {
            @Override
            public void onError(VolleyError error) {
                showToast("服务器错误");
            }
            @Override
            public void onResponse(JSONObject response) {
                // Any response clears the previously chosen account, so after a new search the
                // user must pick from the menu again before confirm accepts. The onError path
                // leaves the tag as it was.
                companyInput.setTag(null);
                if (ResponseChecker.isSuccess(response)) {
                    // A total of 0 is treated as no match; a non-zero total with no "data" array
                    // shows neither a menu nor a message.
                    int total = response.optInt("total");
                    if (total == 0) {
                        showToast("未查询到相关费用账户");
                    } else {
                        JSONArray datas = response.optJSONArray("data");
                        if (datas != null) {
                            BaseBottomMenuFragment menuFragment = new BottomTextMenuFragment();
                            List<MenuItem> menuItems = new ArrayList<>(datas.length());
                            int count = datas.length();
                            for (int i = 0; i < count; i++) {
                                JSONObject account = datas.optJSONObject(i);
                                MenuItem item = new MenuItem();
                                // Each entry's "name" is shown and its "payaccount" is kept as the
                                // item name, so picking it sets both the field text and the tag.
                                item.setText(account.optString("name"));
                                item.setItemName(account.optString("payaccount"));
                                item.setStyle(MenuItem.MenuItemStyle.COMMON);
                                item.setMenuItemOnClickListener(new MenuItemOnClickListener(menuFragment, item) {
                                    @Override
                                    public void onClickMenuItem(View v, MenuItem thisItem) {
                                             companyInput.setText(thisItem.getText());
                                             companyInput.setTag(thisItem.getItemName());
                                    }
                                });
                                menuItems.add(item);
                            }
                            menuFragment.setMenuItems(menuItems);
                            // The response can arrive after the fragment has left its activity;
                            // the menu is shown only while it is still added.
                            if (isAdded()) {
                                menuFragment.show(activity.getSupportFragmentManager(), "BaseBottomMenuFragment");
                            }
                        }
                    }
                } else {
                    showToast("未查询到相关费用账户");
                }
            }
        });
        // The request runs asynchronously; every outcome is handled in the listener above.
        ExpressApplication.getInstance().addToRequestQueue(request, "exclusiveVisit");
    }

    /**
     * Fragments need a public no-argument constructor so the system can recreate them; all state
     * arrives through the newInstance arguments.
     */
    public PayByCompanyFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param company    公司名称
     * @param department 部门名称
     * @param payAccount 付款账户id
     * @return A new instance of fragment PayByCompanyFragment.
     */
    public static PayByCompanyFragment newInstance(String company, String department, String payAccount, String sign, String com, String payment, String marketType) {
        // All seven values are stored as arguments rather than fields, so they survive the
        // fragment being recreated.
        PayByCompanyFragment fragment = new PayByCompanyFragment();
        Bundle args = new Bundle();
        args.putString(ARG_COMPANY, company);
        args.putString(ARG_DEPARTMENT, department);
        args.putString(ARG_PAYACCOUNT, payAccount);
        args.putString(ARG_SIGN, sign);
        args.putString(ARG_COM, com);
        args.putString(ARG_PAYMENT, payment);
        args.putString(ARG_MARKET_TYPE, marketType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            company = getArguments().getString(ARG_COMPANY);
            department = getArguments().getString(ARG_DEPARTMENT);
            sign = getArguments().getString(ARG_SIGN);
            payAccount = getArguments().getString(ARG_PAYACCOUNT);
            companyCode = getArguments().getString(ARG_COM);
            marketType = getArguments().getString(ARG_MARKET_TYPE);
            // The two-argument getString also returns the default when a null was stored, so a
            // null payment from the caller becomes "MONTHLY".
            payment = getArguments().getString(ARG_PAYMENT, "MONTHLY");//付款方式，默认是月结
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frament_pay_by_company, container, false);

        //点击事件
        RadioButton radioButton1 = rootView.findViewById(R.id.rbtn_monthly);
        RadioButton radioButton2 = rootView.findViewById(R.id.rbtn_pay_daofu);
        radioButton1.setOnCheckedChangeListener(new ColorToggleListener());
        radioButton2.setOnCheckedChangeListener(new ColorToggleListener());
        // For "shunfeng" the starting button follows payment; a payment that is neither "MONTHLY"
        // nor "CONSIGNEE" leaves both buttons unchecked. Other carriers hide the consignee button
        // and start on monthly.
        if ("shunfeng".equals(companyCode)) {
            radioButton2.setVisibility(View.VISIBLE);
            if ("MONTHLY".equals(payment)) {
                radioButton1.setChecked(true);
            } else if ("CONSIGNEE".equals(payment)) {
                radioButton2.setChecked(true);
            }
        } else {
            radioButton2.setVisibility(View.GONE);
            radioButton1.setChecked(true);
        }
        TextView confirmText = rootView.findViewById(R.id.tv_common_confirm);
        companyInput = rootView.findViewById(R.id.et_your_company);
        departmentInput = rootView.findViewById(R.id.et_your_department);
        companyInput.setText(StringUtils.emptyIfNull(company));
        departmentInput.setText(StringUtils.emptyIfNull(department));
        // Seeding the tag with the passed account lets confirm succeed without a new search when
        // the caller already had an account.
        companyInput.setTag(payAccount);
        confirmText.setText(R.string.operation_confirm);
        confirmText.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                String company = companyInput.getText().toString();
                String department = departmentInput.getText().toString();
                // The tag is either the payAccount argument or a menu item's name, both strings.
                String payAccount = (String) companyInput.getTag();
                if (StringUtils.isEmpty(payAccount)) {
                    showToast("请输入正确的公司名称");
                    return;
                }
                // The department is required only when marketType is "MARKET"; otherwise it may be
                // empty.
                if ("MARKET".equals(marketType) && StringUtils.isEmpty(department)) {
                    showToast("请输入费用部门");
                    return;
                }
                MarketOrderPayEvent event = new MarketOrderPayEvent();
                event.sendCompany = company;
                event.sendDepartment = department;
                event.payaccount = String.valueOf(payAccount);
                event.sentunit = "COMPANY";
                // Only the monthly button is tested; any other state is reported as "CONSIGNEE".
                if (radioButton1.isChecked()) {
                    event.payment = "MONTHLY";
                } else {
                    event.payment = "CONSIGNEE";
                }
                // The event is posted before this screen closes, so the caller receives the choice
                // through its subscriber rather than a return value.
                EventBus.getDefault().post(event);
                KeyboardUtils.hideSoftKeyboard(activity);
                goBack();
            }
        });

        //editext 的按键监听
        companyInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // The search runs only on key up, but both down and up are consumed so the field
                // does not also handle Enter itself. An empty name returns false and leaves the
                // key unhandled.
                if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        String companyName = companyInput.getText().toString();
                        if (StringUtils.isEmpty(companyName)) {
                            showToast("请输入关键字");
                            return false;
                        }
                        queryPayAccounts(companyName, sign);
                    }
                    return true;
                }
                return false;
            }
        });
        companyInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // This handles the soft keyboard's search action; the key listener above covers
                // the Enter key.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String company = companyInput.getText().toString();
                    if (StringUtils.isEmpty(company)) {
                        showToast("请输入关键字");
                        return false;
                    }
                    queryPayAccounts(company, sign);
                    handled = true;
                }
                return handled;
            }
        });
        return rootView;
    }

    /**
     * Nothing is loaded lazily: the data comes from the arguments and from the user's searches.
     */
    @Override
    protected void loadData() {

    }
}
