/*
 * Lets the user pick how to add a courier: manual entry, phone contacts or frequent contacts. Each
 * choice opens ExpressDetailFragmentAddCourier with the chosen type in the bundle under
 * ADD_TYPE_KEY and request code 1. When that screen returns a successful result, this screen
 * passes it on to its own caller with a refresh flag and closes. Permission results for request
 * codes 1 and 2 reopen the same add screen with the contact or frequent-contact type.
 */
package com.Dornemex.Express.module.senddelivery.around;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.BaseActivity;
import com.Dornemex.Express.module.query.ExpressDetailFragmentAddCourier;

/**
 * 类描述：添加快递员：类型选择页：手动输入、导入手机通讯录、导入常用联系人
 */
public class CourierAddTypeActivity extends BaseActivity {

    /**
     * The add screen reads these type values from ADD_TYPE_KEY. TYPE_CONTACT also equals the
     * request code 1 that openAddCourier uses, and onActivityResult relies on that.
     */
    public final static int TYPE_MANUAL = 0;//手动输入
    public final static int TYPE_CONTACT = 1;//手机通讯录
    public final static int TYPE_CONTACT_HISTORY = 2;//常用联系人
    public final static String ADD_TYPE_KEY = "courer_add_type";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_courier_add_type);
        initTitleBar();
        setTitleOnly(getString(R.string.tv_add_courier));
        initListeners();
    }

    private void initListeners() {
        findViewById(R.id.tv_contact).setOnClickListener(this);
        findViewById(R.id.tv_contact_history).setOnClickListener(this);
        findViewById(R.id.tv_add_manual).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_contact:
                addByType(TYPE_CONTACT);
                break;
            case R.id.tv_contact_history:
                addByType(TYPE_CONTACT_HISTORY);
                break;
            case R.id.tv_add_manual:
                openAddCourier(TYPE_MANUAL);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every type is opened with request code 1, so this check against TYPE_CONTACT (1) catches
        // results from manual, contact and frequent-contact adds alike. A cancel or a null intent
        // leaves this screen open.
        if (requestCode == TYPE_CONTACT) {
            if (resultCode == RESULT_OK) {
                if (data == null) {
                    return;
                }
                // The returned intent is reused, so its extras reach the caller along with the
                // needRefersh flag.
                data.putExtra("needRefersh", true);
                setResult(RESULT_OK, data);
                finish();
            }
        }
    }

    private void addByType(int type) {
        openAddCourier(type);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Request code 1 maps to the phone contacts type and 2 to frequent contacts. Any other
        // code is ignored, and an empty grant array counts as a refusal.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openAddCourier(TYPE_CONTACT);
            } else {
                showToast("您拒绝了授权");
            }
        } else if (requestCode == 2) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openAddCourier(TYPE_CONTACT_HISTORY);
            } else {
                showToast("您拒绝了授权");
            }
        }

    }


    private void openAddCourier(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt(ADD_TYPE_KEY, type);
        openActivityForResult(ExpressDetailFragmentAddCourier.class, bundle, 1);
    }

}
