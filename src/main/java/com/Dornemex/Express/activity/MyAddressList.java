/*
 * Shows the signed-in user's saved addresses in a list, reloading them from the local address
 * database each time the screen resumes, with a footer row that opens MyAddressAdd to add one.
 * When started with the boolean extra "pick" set, tapping a row returns that address's guid to the
 * caller instead of opening it for editing. A long press asks for confirmation, marks the address
 * deleted in the database, starts SyncService to push the change, and removes the row. The
 * addresses field is shared by the adapter and LoadAddressesTask, which replaces it with each
 * fresh query result.
 */
package com.Dornemex.Express.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.Dornemex.Express.R;
import com.Dornemex.Express.db.AddressDatabase;
import com.Dornemex.Express.db.dao.AddressDao;
import com.Dornemex.Express.db.entity.Address;
import com.Dornemex.Express.event.LoginStateEvent;
import com.Dornemex.Express.login.AccountHelper;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.service.SyncService;
import com.eltara.text.StringUtils;
import com.Dornemex.Express.widget.ConfirmDialog;
import com.jalravex.adapter.CommonAdapter;
import com.jalravex.adapter.ViewHolder;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class MyAddressList extends BaseActivity {

    /**
     * Replaced as a whole by showAddresses after each load and then handed to the adapter through
     * setItems; it is changed in place only when it is cleared on logout.
     */
    private List<Address> addresses = new ArrayList<>();
    private AddressAdapter addressAdapter;
    /**
     * Footer row for adding an address; it stays hidden until the first load finishes, so it only
     * appears once the list has been filled.
     */
    private LinearLayout addAddressLayout;
    /**
     * True when a caller started this screen to choose an address. It decides whether a row tap
     * returns a result or opens the editor.
     */
    private boolean pickMode = false;

    /**
     * onCreate
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.layout_my_address_list);
        initTitleBar();
        Intent intent = getIntent();
        if (intent != null) {
            // Passing the current value as the default keeps false when the extra is absent.
            pickMode = intent.getBooleanExtra("pick", pickMode);
        }
        setTitleText(getString(R.string.menu_my_address));

        View claimView =
                LayoutInflater.from(MyAddressList.this).inflate(R.layout.common_layout_add_address, null);
        addAddressLayout =
                (LinearLayout) claimView.findViewById(R.id.common_layout_address_add);
        addAddressLayout.setVisibility(View.GONE);

        ListView listView =
                (ListView) findViewById(R.id.lv_address_list);
        // The footer is added before setAdapter, which older ListView versions require for a
        // footer to be shown.
        listView.addFooterView(claimView);
        addressAdapter = new AddressAdapter(MyAddressList.this, addresses);
        listView.setAdapter(addressAdapter);

        // The whole footer view is clickable, and it starts MyAddressAdd without a guid extra,
        // unlike the edit paths below that pass one.
        claimView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyAddressList.this, MyAddressAdd.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume picks up addresses added, edited or deleted in MyAddressAdd
        // since the list was last shown.
        new LoadAddressesTask().execute();
    }


    /**
     * Binds each Address to layout_my_address_item and attaches the edit, tap and long-press
     * handlers. Listeners are set again on every bind because item views are recycled and must act
     * on the address now shown.
     */
    class AddressAdapter extends CommonAdapter<Address> {

        public AddressAdapter(Context context, List<Address> list) {
            super(context, R.layout.layout_my_address_item, list);
        }

        @Override
        protected void bindItem(final ViewHolder holder, final Address address) {
            if (holder == null || address == null) {
                return;
            }
            // Empty or null name and phone values hide their views rather than leaving them blank,
            // so a recycled view does not keep showing a previous item's text.
            if (!TextUtils.isEmpty(address.getName())) {
                holder.setText(R.id.tv_name, address.getName());
                holder.setVisible(R.id.tv_name, true);
            } else {
                holder.setVisible(R.id.tv_name, false);
            }

            if (!TextUtils.isEmpty(address.getPhone())) {
                holder.setText(R.id.tv_phone, address.getPhone());
                holder.setVisible(R.id.tv_phone, true);
            } else {
                holder.setVisible(R.id.tv_phone, false);
            }

            ImageView editBtn =
                    (ImageView) holder.getView(R.id.btn_edit);
            // The guid is stored on the button's tag and read back in the click handler, so the
            // handler acts on the address the view was most recently bound to.
            editBtn.setTag(address.getGuid());

            //此处理地址中分隔多余逗号
            String addr = address.getArea().replace(",", "") + address.getDetail();
            // For example, an area "A,B" with detail "12" is shown as "AB12".
            holder.setText(R.id.tv_addr, addr);

            editBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    UUID guid =
                            (UUID) v.getTag();
                    // A null tag, meaning the address has no guid, makes the edit button do
                    // nothing.
                    if (guid != null) {
                        Intent intent = new Intent(MyAddressList.this, MyAddressAdd.class);
                        intent.putExtra("guid", guid);
                        startActivity(intent);
                    }

                }
            });

            holder.getConvertView().setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // In pick mode, an address without a phone number cannot be returned. The user
                    // gets a toast and stays on the list.
                    if (pickMode) {//select a address from user's address book list
                        if (StringUtils.isEmpty(address.getPhone())) {
                            MyAddressList.this.showToast("您的地址缺少电话号码，请完善");
                        } else {
                            Intent intent = new Intent();
                            intent.putExtra("guid", address.getGuid());
                            // The caller receives the chosen guid under "guid" with RESULT_OK, and
                            // finish then closes the list.
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        }
                    } else {//edit selected address info
                        Intent intent = new Intent(MyAddressList.this, MyAddressAdd.class);
                        intent.putExtra("guid", address.getGuid());
                        startActivity(intent);
                    }
                }
            });

            holder.getConvertView().setOnLongClickListener(new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(View v) {
                    ConfirmDialog deleteUseDialog =
                            new ConfirmDialog(MyAddressList.this, null,
                                    getString(R.string.dialog_title_del),
                                    getString(R.string.btn_add_courier_del),
                                    getString(R.string.btn_cancel));

                    deleteUseDialog.show();
                    deleteUseDialog.setOnConfirmListener(new ConfirmDialog.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            // This is a soft delete: the row stays in the database with deleteFlag
                            // 1, syncFlag 1 marks it as pending sync, and its modified time is set
                            // to now.
                            address.setDeleteFlag(1);
                            address.setSyncFlag(1);
                            address.setModifiedTime(System.currentTimeMillis());
                            AddressDatabase adminDao =
                                    AddressDatabase.getInstance(MyAddressList.this);
                            // mark as deleted locally
                            boolean result = AddressDao.update(adminDao, address);
                            // The toast, the sync service start and the row removal happen only
                            // when the database update succeeds. On failure, nothing changes on
                            // screen.
                            if (result) {
                                Toast.makeText(MyAddressList.this,
                                        R.string.toast_courier_del_success, Toast.LENGTH_SHORT).show();
                                //sync delete data to server
                                Intent syncIntent = new Intent(AddressAdapter.this.context, SyncService.class);
                                syncIntent.setAction("android.intent.action.SYNC_ADDRESS_BOOK");
                                startService(syncIntent);
                                // The row is removed at the holder's position at the time of
                                // confirmation, without reloading from the database.
                                removeItem(holder.getPosition());
                            }
                        }

                        @Override
                        public void onCancel() {

                        }
                    });

                    // Returning true consumes the long press, so the row's click listener does not
                    // also fire.
                    return true;
                }
            });
        }
    }

    /**
     * Loads the user's addresses off the UI thread. onPreExecute shows the loading dialog,
     * doInBackground queries the database, and onPostExecute hides the dialog and hands the list
     * to the adapter.
     */
    public class LoadAddressesTask extends AsyncTask<String, Void, List<Address>> {

        @Override
        protected List<Address> doInBackground(String... params) {
            return loadAddresses(params);
        }

        @Override
        protected void onPostExecute(List<Address> result) {
            showAddresses(result);
        }

        @Override
        protected void onPreExecute() {
            showLoadingDialog((String) null, (DialogInterface.OnCancelListener) null);
        }

        /**
         * Runs on the background thread. The logout callback posts its dialog through
         * runOnUiThread, so the UI is only touched on the main thread.
         */
        protected List<Address> loadAddresses(String... params) {
            // The login-state check runs only when a token is stored. The database query below
            // runs in either case and uses Account.getUserId().
            if (!TextUtils.isEmpty(Account.getToken())) {
                // 检测账号是否已登出
                AccountHelper.checkLoginState(new AccountHelper.LogoutCallback() {
                    @Override
                    public void onLogout() {
                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                Account.logout();
                                new AlertDialog.Builder(MyAddressList.this).setTitle("账户已经登出")
                                        .setPositiveButton("确定",
                                                new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface arg0, int arg1) {
                                                        Account.logout();
                                                        // 留在当前页面
                                                        if (addresses != null) {
                                                            addresses.clear();
                                                            addressAdapter.setItems(addresses);
                                                        }
                                                        EventBus.getDefault().post(
                                                                new LoginStateEvent(false));
                                                    }
                                                }).show();
                            }
                        });

                    }
                });
            }
            AddressDatabase addrDao = AddressDatabase.getInstance(MyAddressList.this);
            List<Address> addressList = AddressDao
                    .queryAll(addrDao, Account.getUserId());
            return addressList;
        }

        protected void showAddresses(List<Address> result) {
            dismissLoadingDialog();
            addresses= result;
            // The add-address footer becomes visible only after a load completes.
            addAddressLayout.setVisibility(View.VISIBLE);
            addressAdapter.setItems(addresses);
        }

    }

}
