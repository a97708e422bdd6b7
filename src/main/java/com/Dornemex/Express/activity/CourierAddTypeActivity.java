/*
 * Offers three ways to add a courier, and each opens ExpressDetailFragmentAddCourier for a result
 * with the chosen type stored under the "courer_add_type" extra. When that screen returns
 * RESULT_OK with data, the data goes back to this screen's caller with a "needRefersh" flag and
 * this screen closes.
 */
package com.Dornemex.Express.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.Dornemex.Express.R;

/**
 * 添加快递员方式选择
 */
public class CourierAddTypeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_courier_add_type);
        setupStatusBar();
        setTitleOnly(getString(R.string.tv_add_courier));
        initViews();
    }

    private void initViews() {
        // The three views use this activity as their click listener; onClick below maps each id to
        // an add type.
        findViewById(R.id.tv_contact).setOnClickListener(this);
        findViewById(R.id.tv_contact_history).setOnClickListener(this);
        findViewById(R.id.tv_add_manual).setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_contact:
                startAddType(TYPE_CONTACT);
                break;
            case R.id.tv_contact_history:
                startAddType(TYPE_CONTACT_HISTORY);
                break;
            case R.id.tv_add_manual:
                openAddFragment(TYPE_ADD_MANUAL);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result is forwarded only for request code 1, the one openAddFragment uses, and only on
        // RESULT_OK with data; a cancelled add leaves this screen open.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            data.putExtra("needRefersh", true);
            setResult(Activity.RESULT_OK, data);
            finish();
        }
    }

    private void startAddType(int addType) {
        openAddFragment(addType);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 1 opens the contact-book type and code 2 the call-history type once the first
        // permission is granted; an empty grant array counts as a refusal and shows a toast.
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openAddFragment(TYPE_CONTACT);
                } else {
                    showToast("您拒绝了授权");
                }
                break;
            case 2:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openAddFragment(TYPE_CONTACT_HISTORY);
                } else {
                    showToast("您拒绝了授权");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Values stored under EXTRA_ADD_TYPE to tell the add screen which method was chosen.
     */
    public static final int TYPE_ADD_MANUAL = 0x00;// 手动添加
    public static final int TYPE_CONTACT = 0x01;// 手机通讯录
    public static final int TYPE_CONTACT_HISTORY = 0x02;// 手机通话记录

    public static final String EXTRA_ADD_TYPE = "courer_add_type";// 添加快递员方式

    private void openAddFragment(int addType) {
        Bundle args = new Bundle();
        args.putInt(EXTRA_ADD_TYPE, addType);
        openActivityForResult(ExpressDetailFragmentAddCourier.class, args, 1);
    }

}
