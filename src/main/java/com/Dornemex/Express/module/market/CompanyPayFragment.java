/*
 * Lets the user pick a company fee account and a payment mode for a company shipment, then hands
 * the choice back through EventBus and closes the page. onCreate unpacks the newInstance arguments
 * into fields, onCreateView prefills the inputs and wires the listeners, and loadFeeAccounts
 * searches accounts by keyword and fills a bottom menu with the matches. The chosen account number
 * is kept in the company EditText's tag, which the search callback, the menu items and the confirm
 * handler all share. Confirm accepts only a non-empty tag, so the user must pick a search result
 * unless an account was passed in.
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

import com.Dornemex.Express.ExpressApplication;
import com.Dornemex.Express.R;
import com.Dornemex.Express.api.http.KuaidiApi;
import com.Dornemex.Express.api.request.ApiRequests;
import com.Dornemex.Express.api.request.SignedStringRequest;
import com.Dornemex.Express.base.UserVisibleHintFragment;
import com.Dornemex.Express.callback.DebouncedClickListener;
import com.Dornemex.Express.model.AddressDraftBean;
import com.Dornemex.Express.module.bottomsheet.BottomMenuDialog;
import com.eltara.base.dialog.BaseBottomDialog;
import com.eltara.base.dialog.MenuItem;
import com.eltara.base.dialog.MenuItemClickListener;
import com.eltara.text.StringUtils;
import com.eltara.util.keyboard.KeyboardUtils;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 公司寄件支付方式界面
 */

public class CompanyPayFragment extends UserVisibleHintFragment {
    /**
     * These are filled only from the arguments in onCreate; sign is sent with every account
     * search, and comCode decides whether collect-on-delivery is offered.
     */
    String companyName,department,sign,comCode,payment,payAccount;
    String marketType;


    /**
     * companyEdit also holds the chosen account number in its tag, and departmentEdit must be
     * filled only for the MARKET type.
     */
    EditText companyEdit,departmentEdit;

    public CompanyPayFragment() {
        // Required empty public constructor
    }

    /**
     * Every value is stored under a fixed key, nulls included, and onCreate reads back the same
     * keys, so the key names here and there must stay in step.
     */
    public static CompanyPayFragment newInstance(String companyName, String department,
                                                 String payAccount,String sign,
                                                 String comCode,String payment,
                                                 String marketType) {
        CompanyPayFragment fragment = new CompanyPayFragment();
        Bundle args = new Bundle();

        args.putString("company", companyName);
        args.putString("department", department);
        args.putString("payaccount", payAccount);
        args.putString("sign", sign);
        args.putString("com", comCode);
        args.putString("payment", payment);
        args.putString("marketType", marketType);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            companyName = getArguments().getString("company");
            department = getArguments().getString("department");
            sign = getArguments().getString("sign");
            payAccount = getArguments().getString("payaccount");
            comCode = getArguments().getString("com");// 顺丰才支持到付
            marketType = getArguments().getString("marketType");
            // Bundle.getString with a default also returns the default when the stored value is
            // null, so a null payment from newInstance becomes MONTHLY.
            payment = getArguments().getString("payment","MONTHLY");//MONTHLY CONSIGNEE
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View contentView = inflater.inflate(R.layout.frament_pay_by_company, container, false);
        //月结支付
        RadioButton monthlyBtn = contentView.findViewById(R.id.rbtn_monthly);
        //到付
        RadioButton payHomeBtn = contentView.findViewById(R.id.rbtn_pay_daofu);

        monthlyBtn.setOnCheckedChangeListener(new ColorToggleListener());
        payHomeBtn.setOnCheckedChangeListener(new ColorToggleListener());

        if ("shunfeng".equals(comCode)) {// 顺风才有这选项
            payHomeBtn.setVisibility(View.VISIBLE);

            // If payment is neither MONTHLY nor CONSIGNEE, neither button starts checked, and
            // confirm then reports CONSIGNEE because it only tests monthlyBtn.
            if ("MONTHLY".equals(payment)) {
                monthlyBtn.setChecked(true);
            } else if ("CONSIGNEE".equals(payment)){
                payHomeBtn.setChecked(true);
            }

        } else {
            // For any other courier only monthly billing is possible, so monthly is preselected
            // whatever payment was passed in.
            payHomeBtn.setVisibility(View.GONE);
            monthlyBtn.setChecked(true);
        }

        TextView confirmBtn = contentView.findViewById(R.id.tv_common_confirm);

        companyEdit =  contentView.findViewById(R.id.et_your_company);
        departmentEdit = contentView.findViewById(R.id.et_your_department);

        companyEdit.setText(StringUtils.nullToEmpty(companyName));
        departmentEdit.setText(StringUtils.nullToEmpty(department));
        // Seeds the tag with the account passed in, so an existing selection can be confirmed
        // without searching again; typing in the field does not change the tag.
        companyEdit.setTag(payAccount);

        confirmBtn.setText(R.string.operation_confirm);
        confirmBtn.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                String res_company = companyEdit.getText().toString();
                String res_dept = departmentEdit.getText().toString();
                String payAccount = (String) companyEdit.getTag();// 月结号

                // The typed text is never checked, so the tag alone decides: after a search with
                // no match, which nulls the tag, confirm is refused even if a name is typed.
                if (StringUtils.isNullOrEmpty(payAccount)) {// 根据tag判断用户是否选择了某项支付账户
                    showToastText("请输入正确的公司名称");
                    return;
                } else {
                    // The department is mandatory only when marketType is exactly MARKET; for any
                    // other type an empty department is accepted.
                    if("MARKET".equals(marketType) && StringUtils.isNullOrEmpty(res_dept)){
                        showToastText("请输入费用部门");
                        return;
                    }
                    // The draft carries the result in address fields: province holds the account
                    // name, street the department, detail the account number, city the COMPANY
                    // marker and district the payment mode, and subscribers must read it in that
                    // mapping.
                    AddressDraftBean draft = new AddressDraftBean();
                    draft.province = res_company;//消费账户名称
                    draft.street = res_dept;//部门
                    draft.detail = String.valueOf(payAccount);
                    draft.city = "COMPANY";
                    if(monthlyBtn.isChecked()) {
                        draft.district = "MONTHLY";
                    }else{
                        draft.district = "CONSIGNEE";
                    }
                    EventBus.getDefault().post(draft);
                    KeyboardUtils.hideKeyboard(activity);
                    popBackStack();
                }
            }
        });


        // 输入关键字后按回车，查询匹配的费用账户
        companyEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // ENTER is consumed on both down and up, so no newline reaches the field, and the
                // search starts only on the up event, so one press gives one search.
                if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    //只处理ACTION_UP事件，让按键不会输入回车键
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        String key = companyEdit.getText().toString();
                        if (StringUtils.isNullOrEmpty(key)) {
                            showToastText("请输入关键字");
                            // An empty keyword returns false after the toast, leaving the key
                            // unconsumed.
                            return false;
                        }
                        loadFeeAccounts(key, sign);
                        return true;
                    }
                    return true;
                }
                return false;
            }
        });

        companyEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Covers soft keyboards that send the search action instead of an ENTER key event,
                // with the same empty-keyword check and the same search.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String key = companyEdit.getText().toString();
                    if (StringUtils.isNullOrEmpty(key)) {
                        showToastText("请输入关键字");
                        return false;
                    }
                    loadFeeAccounts(key, sign);
                    return true;
                }
                return false;
            }
        });
        return contentView;
    }


    /**
     * 根据关键字，获取匹配的费用账户
     */
    private void loadFeeAccounts(String key, String sign) {
        // The request body names the operation type, passes sign along, and uses the keyword as
        // the name filter.
        JSONObject json = new JSONObject();
        try {
            json.put("type", "MKTFEELIST");
            json.put("sign", sign);// 交互标识
            json.put("name", key);// 关键字
        } catch (JSONException e) {
            e.printStackTrace();
        }



        SignedStringRequest request = ApiRequests.postJson("https://p.courier-api.example/apicenter/kdmkt.dox"
                , "exclusiveVisit", json, new ApiRequests.Callback() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        // 请求返回后先清空tag
                        companyEdit.setTag(null);
                        // The tag was already cleared, so every response, even a failed or empty
                        // one, drops any earlier selection, and the user must pick from this
                        // result before confirm will pass.
                        if (KuaidiApi.isSuccess(response)) {
                            int total = response.optInt("total");
                            // A total of zero ends here; a nonzero total with no data array shows
                            // nothing at all.
                            if (total == 0) {
                                showToastText("未查询到相关费用账户");
                                return;
                            }
                            JSONArray array = response.optJSONArray("data");
                            if (array != null) {
                                final BaseBottomDialog menuFragment = new BottomMenuDialog();
                                final List<MenuItem> menuItems = new ArrayList<>(array.length());
                                // Each result becomes one menu item whose title is the account
                                // name and whose value is the account number, and a click copies
                                // both back into companyEdit.
                                for (int i = 0, len = array.length(); i < len; i++) {
                                    JSONObject feeWrapper = array.optJSONObject(i);
                                    final MenuItem menuItem = new MenuItem();
                                    menuItem.setTitle(feeWrapper.optString("name"));
                                    menuItem.setValue(feeWrapper.optString("payaccount"));
                                    menuItem.setColor(MenuItem.MenuItemColor.COMMON);

                                    menuItem.setClickListener(new MenuItemClickListener(menuFragment, menuItem) {
                                        @Override
                                        public void onItemClick(View v, MenuItem menuItem) {
                                            // 设置被选中的财务名
                                            companyEdit.setText(menuItem.getTitle());
                                            // 设置被选中的财务账号
                                            companyEdit.setTag(menuItem.getValue());
                                        }
                                    });
                                    menuItems.add(menuItem);
                                }
                                menuFragment.setMenuItems(menuItems);
                                // The response can arrive after the fragment is detached, so the
                                // menu is shown only while the fragment is still added.
                                if (isAdded()) {
                                    menuFragment.show(activity.getSupportFragmentManager(), "BaseBottomMenuFragment");
                                }
                            }

                        } else {
                            showToastText("未查询到相关费用账户");
                        }
                    }

                    @Override
                    public void onError(VolleyError error) {
                        // Network or server errors leave the tag untouched, so a previous
                        // selection still counts.
                        showToastText("服务器错误");
                    }
                });
        // The request is queued under the same tag that was passed to postJson.
        ExpressApplication.getInstance().addToRequestQueue(request, "exclusiveVisit");
    }

    @Override
    protected void loadData() {

    }
}
