/*
 * Lets the user photograph an identity card, recognise its fields, correct the name and number,
 * and submit them with the "addUserCardInfo" command. Tapping the photo checks the camera
 * permission and then opens the camera, which writes to a file whose path is kept in SpUtil.
 * onActivityResult reads that path back, shows the photo and runs IdCardRecognizer on a new
 * thread. onRecognized parses the result into a record stored in nameItem's tag and shows the name
 * and number. submitIdCardInfo validates the number, merges the edited values into that record and
 * posts it. On success it broadcasts CardInfoUpdateEvent, returns RESULT_OK and finishes.
 */
package com.Dornemex.Express.fragment.idcard;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.Dornemex.Express.R;
import com.eltara.image.BitmapUtils;
import com.Dornemex.Express.base.TitleBaseFragmentActivity;
import com.Dornemex.Express.event.CardInfoUpdateEvent;
import com.Dornemex.Express.net.ExpressApi;
import com.Dornemex.Express.fragment.message.MessageUtil;
import com.Dornemex.Express.ocr.IdCardRecognizer;
import com.eltara.utils.log.LogUtils;
import com.Dornemex.Express.util.SpUtil;
import com.eltara.text.StringUtils;
import com.eltara.widgets.toast.ToastUtil;
import com.Dornemex.Express.widget.BasicSettingItem;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseData;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.utils.DisposeUtils;

import com.jalravex.httplib.utils.Transformer;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 实名认证界面
 * <p>
 * 拍摄身份证照片识别出身份信息，提交到服务器
 */
public class GetIdCardInfoActivity extends TitleBaseFragmentActivity implements View.OnClickListener, IdCardRecognizer.IdCardCallback {

    /**
     * Boolean intent extra. When true, setupViews changes the submit button text and hides the
     * tips layout.
     */
    public static final String EXTRA_FROM_MODIFY_PASSWORD = "fromModifyPassword";

    /**
     * onActivityResult only acts on this code when it comes with RESULT_OK, so a cancelled capture
     * does nothing.
     */
    private static final int REQUEST_IMAGE_CAPTURE = 0x00;
    /**
     * The annotation on getCameraPerm uses this code, so EasyPermissions calls getCameraPerm again
     * after the camera permission is granted.
     */
    private static final int REQUEST_CAMERA_PERMISSION = 111;

    private ImageView photoImage;
    private BasicSettingItem nameItem, numberItem;
    private TextView submitButton;
    private LinearLayout tipsLayout;
    //是否从修改密码进入
    private boolean modifyPasswordFlag;
    /**
     * Directory name created under external storage, or under the app's files directory, to hold
     * captured photos.
     */
    private String tempPicDir = "courier_helper_temp_pic";
    /**
     * SharedPreferences key under which the path of the pending photo is stored between
     * getCameraPerm and onActivityResult.
     */
    private String picPathKey = "picPathTemp";
    /**
     * Both are overwritten in loadCustomerInfo. getStringExtra returns null when the extra is
     * absent, so these can end up null rather than empty.
     */
    private String customerId = "";
    private String expId = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_get_id_card_info;
    }

    @Override
    public String getTitleText() {
        return "实名认证";
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        photoImage = findViewById(R.id.activity_get_id_info_pic);
        nameItem = findViewById(R.id.activity_get_id_info_name);
        numberItem = findViewById(R.id.activity_get_id_info_number);
        submitButton = findViewById(R.id.activity_get_id_info_button_bottom);
        tipsLayout = findViewById(R.id.activity_get_id_info_top_tips);
        photoImage.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        // The flag must be loaded before setupViews, which reads it.
        loadModifyFlag();
        loadCustomerInfo();
        setupViews();
    }

    /**
     * 获取是否为修改密码的标志位
     */
    private void loadModifyFlag() {
        modifyPasswordFlag = getIntent().getBooleanExtra(EXTRA_FROM_MODIFY_PASSWORD, false);
    }

    private void setupViews() {
        nameItem.enableInput();
        numberItem.enableInput();

        if (modifyPasswordFlag) {
            submitButton.setText("确定，进入下一步");
            tipsLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 读取传入的客户id和运单id
     */
    private void loadCustomerInfo() {
        customerId = getIntent().getStringExtra("customerid");
        expId = getIntent().getStringExtra("expid");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //点击拍摄身份证照片
            case R.id.activity_get_id_info_pic:
                getCameraPerm();
                break;

            //提交身份证信息
            case R.id.activity_get_id_info_button_bottom:
                submitIdCardInfo();
                break;

            case R.id.activity_title_back:
                finish();
                break;

            default:
                break;
        }
    }

    @AfterPermissionGranted(REQUEST_CAMERA_PERMISSION)
    public void getCameraPerm() {
        if (EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {
            File tempPicFile;
            String tempPicFileDir;
            String tempPicFileName;
            // Uses external storage when it is mounted, otherwise the app's internal files
            // directory. Both paths end with a slash.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                tempPicFileDir = Environment.getExternalStorageDirectory() + "/" + tempPicDir + "/";
                tempPicFile = new File(tempPicFileDir);
            } else {
                tempPicFileDir = getFilesDir() + "/" + tempPicDir + "/";
                tempPicFile = new File(tempPicFileDir);
            }

            // mkdirs also creates any missing parent directories. Its boolean result is not
            // checked.
            if (!tempPicFile.exists()) {
                tempPicFile.mkdirs();
            }
            // Each capture gets a fresh name of the form identity_ followed by the current
            // milliseconds, with no extension.
            tempPicFileName = createTempPicName();
            File imageFile = new File(tempPicFile.getAbsolutePath() + "/" + tempPicFileName);
            // The path is persisted rather than held in a field, so onActivityResult can still
            // read it if the activity is recreated while the camera app is in front.
            SpUtil.putString(this, picPathKey, imageFile.getAbsolutePath());
            LogUtils.i("takePic", "path=" + imageFile.getAbsolutePath());
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imageFile));
            startActivityForResult(intent, REQUEST_IMAGE_CAPTURE);
        } else {
            EasyPermissions.requestPermissions(this, "本应用需要获取相机权限", REQUEST_CAMERA_PERMISSION, Manifest.permission.CAMERA);
        }
    }

    //提交身份证信息
    private void submitIdCardInfo() {
        String name = nameItem.getRightText();
        String number = numberItem.getRightText();
        //验证身份证号码是否符合格式
        if (!StringUtils.isIdCardNumber(number)) {
            ToastUtil.showToast("身份证号码格式不对");
            return;
        }
        // After a successful recognition, the tag holds the full record (nation, birthday,
        // address, gender). Without one, a fresh object carries only name and cardno. The typed
        // values always overwrite the recognised ones.
        Object tag = nameItem.getTag();
        JSONObject data = new JSONObject();
        if (tag instanceof JSONObject) {
            data = (JSONObject) tag;
        }
        try {
            data.put("name", name);
            data.put("cardno", number);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MessageUtil.buildRequest("addUserCardInfo", data);
        // The request runs off the main thread, and Transformer delivers the result back through
        // the observer below.
        RxMartinHttp.createApi(ExpressApi.class)
                .postCommand(MessageUtil.buildRequest("addUserCardInfo", data))
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver<BaseData>() {
                    @Override
                    protected void onSuccess(BaseData baseData) {
                        handleResult(baseData);
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        ToastUtil.show("实名认证失败，请稍后重试");
                    }

                    protected void handleResult(BaseData baseData) {
                        // A null body and an unsuccessful body both keep the user on this screen
                        // with a toast. Only success finishes the activity.
                        if (baseData == null) {
                            ToastUtil.show("实名认证失败，请稍后重试");
                            return;
                        }

                        if (!baseData.isSuccess()) {
                            ToastUtil.show("实名认证失败，" + baseData.getMessage());
                            return;
                        }

                        // The event lets other subscribers refresh card info. RESULT_OK tells the
                        // caller that verification succeeded.
                        EventBus.getDefault().post(new CardInfoUpdateEvent());
                        ToastUtil.show("实名认证成功");
                        setResult(RESULT_OK);
                        GetIdCardInfoActivity.this.finish();
                    }
                });
    }

    private String createTempPicName() {
        return "identity_" + System.currentTimeMillis();
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE_CAPTURE && resultCode == RESULT_OK) {
            // The path is read back from SharedPreferences. An empty default means no capture was
            // started, and then nothing is shown or recognised.
            final String picPath = SpUtil.getString(this, picPathKey, "");
            if (!TextUtils.isEmpty(picPath)) {
                showPhoto(picPath);
                // Recognition runs on a separate thread so that processing the photo does not
                // block the main thread. Its results arrive through onRecognized or
                // onRecognizeFailed.
                new Thread() {
                    @Override
                    public void run() {
                        IdCardRecognizer.recognize(picPath, GetIdCardInfoActivity.this, GetIdCardInfoActivity.this, false);
                    }
                }.start();
            }
        }
    }

    @Override
    public void onRecognized(String idCardInfo, boolean isJsonString) {
        try {
            // Expects a result_list array whose first element holds a data object. A missing array
            // or object throws JSONException and shows the failure toast. optString yields an
            // empty string for any absent field.
            JSONObject cardObj = new JSONObject(idCardInfo);
            JSONArray array = cardObj.getJSONArray("result_list");
            JSONObject obj = array.getJSONObject(0);
            JSONObject dataJob = obj.getJSONObject("data");
            //姓名
            String name = dataJob.optString("name");
            //身份证号
            String cardNo = dataJob.optString("id");
            //民族
            String national = dataJob.optString("nation");
            //性别
            String sex = dataJob.optString("sex");
            //出生日期
            String birthday = dataJob.optString("birth");
            //证件地址
            String address = dataJob.optString("address");

            // Renames the recognised keys to those the submit request sends: id becomes cardno,
            // birth becomes birthday, address becomes idaddress and sex becomes gender.
            JSONObject data = new JSONObject();

            data.put("cardno", cardNo);
            data.put("nation", national);
            data.put("birthday", birthday);
            data.put("idaddress", address);
            data.put("gender", sex);
            data.put("name", name);

            //放进姓名item的tag中
            nameItem.setTag(data);

            //直接显示姓名
            nameItem.setRightText(name);
            //直接显示证件号码
            numberItem.setRightText(cardNo);

        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(GetIdCardInfoActivity.this, "身份证信息解析失败，请重试", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onRecognizeFailed(boolean hasScan) {
        // hasScan is not consulted. Every failure shows the same toast, and the user can tap the
        // photo to retry.
        Toast.makeText(GetIdCardInfoActivity.this, "身份证信息识别失败，请重试", Toast.LENGTH_SHORT).show();
    }

    private void showPhoto(String filePath) {
        // Decodes a scaled-down bitmap from the file instead of loading the full camera image into
        // the view.
        Bitmap b = BitmapUtils.decodeScaledBitmap(filePath, 1000);
        photoImage.setImageBitmap(b);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the outstanding requests tracked by DisposeUtils, so the submit observer does
        // not act on a destroyed activity.
        DisposeUtils.getInstance().cancelAllRequest();
    }
}
