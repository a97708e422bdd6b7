/*
 * Account screen that shows the cached user's nickname and account, bill and order counts read
 * from the local bill database, and an avatar. Taps lead to nickname editing, avatar changing,
 * logout confirmation, or other screens. To change the avatar, a popup starts the camera or
 * gallery, onActivityResult resolves an image path and hands it to ClipPictureActivity, and the
 * cropped file is decoded and uploaded by SaveAvatarTask. Nickname, avatar and logout calls go
 * through ApiRequests on the application request queue, and each has a listener object that holds
 * this activity. onCreate must run initAnimations before initViews, because initAnimations loads
 * UserInfo when its cache is empty.
 */
package com.Dornemex.Express.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AlphaAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.Dornemex.Express.ExpressApplication;
import com.Dornemex.Express.R;
import com.Dornemex.Express.bardecode.client.android.ClipPictureActivity;
import com.Dornemex.Express.db.BillDbHelper;
import com.Dornemex.Express.db.dao.BillCounter;
import com.Dornemex.Express.db.dao.OrderCounter;
import com.Dornemex.Express.net.ApiRequest;
import com.Dornemex.Express.net.ApiRequests;
import com.Dornemex.Express.net.AvatarLoader;
import com.Dornemex.Express.net.ContextAsyncTask;
import com.Dornemex.Express.net.HttpUtil;
import com.eltara.image.BitmapUtils;
import com.eltara.util.NetworkUtils;
import com.eltara.util.screen.DensityUtils;
import com.eltara.text.StringUtils;
import com.Dornemex.Express.util.UriUtils;
import com.Dornemex.Express.pojo.UserInfo;
import com.Dornemex.Express.widget.ConfirmDialog;
import com.Dornemex.Express.widget.NicknameDialog;

import java.io.File;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyAccountActivity extends BaseActivity {
    /**
     * Request codes for startActivityForResult, which onActivityResult matches on. The camera and
     * gallery results both lead to REQUEST_CROP, and the separate code 11111 is used for the
     * address list.
     */
    private final static int REQUEST_CAMERA = 0;
    private final static int REQUEST_GALLERY = 1;
    private final static int REQUEST_CROP = 2;

    final static String TAG = MyAccountActivity.class.getSimpleName();

    private Button cancelButton;
    private PopupWindow popupWindow;
    private NicknameDialog nicknameDialog = null;
    private Button takePhotoButton, photoStorageButton;
    private TextView titleView;
    private ImageView backButton;
    private TextView quitButton;
    ImageView avatarView;

    private TextView accountView, addressButton, getCityButton, favExpressButton;
    private TextView bindPhoneButton, syncButton;
    /**
     * The camera writes its photo to this file under storageDir, and the REQUEST_CAMERA result
     * later rebuilds the same path to pass to the crop screen.
     */
    private String avatarFileName = "expressapp_Myhead.jpg";
    private String storageDir = Environment.getExternalStorageDirectory() + File.separator + "expressapp";
    private AlphaAnimation fadeInAnimation;
    private AlphaAnimation fadeOutAnimation;

    TextView nicknameView;
    private TextView billNumView, orderNumView;
    /**
     * Set only on the gallery path, where it holds the resolved file path of the chosen image
     * before it is sent to the crop screen.
     */
    private String imagePath;
    /**
     * Holds the decoded crop result. SaveAvatarTask shows and stores it once the upload succeeds,
     * and onDestroy recycles it.
     */
    Bitmap avatarBitmap = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_account);
        initBaseViews();
        initAnimations();
        initViews();
        bindClickListeners();
    }

    /**
     * 作用：初始化动画
     */
    private void initAnimations() {
        // This is the step that loads the user data initViews reads, which is why initAnimations
        // has to be called before initViews.
        if (UserInfo.getCache() == null)
            UserInfo.load(getApplicationContext());

        fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
        fadeInAnimation.setDuration(300);
        fadeOutAnimation = new AlphaAnimation(1.0f, 0.0f);
        fadeOutAnimation.setDuration(300);
    }

    private void initViews() {
        nicknameView = (TextView) findViewById(R.id.tv_nickname);
        billNumView = (TextView) findViewById(R.id.tv_billnum);
        orderNumView = (TextView) findViewById(R.id.tv_ordernum);
        titleView = (TextView) findViewById(R.id.tv_title);
        backButton = (ImageView) findViewById(R.id.btn_back);
        quitButton = (TextView) findViewById(R.id.btn_quit);
        avatarView = (ImageView) findViewById(R.id.image_circle);
        accountView = (TextView) findViewById(R.id.tv_account);
        addressButton = (TextView) findViewById(R.id.btn_address);
        getCityButton = (TextView) findViewById(R.id.btn_get_city);
        favExpressButton = (TextView) findViewById(R.id.btn_fav_express);
        bindPhoneButton = (TextView) findViewById(R.id.btn_bind_phone);
        syncButton = (TextView) findViewById(R.id.btn_sync);

        // 云之家账号不显示绑定手机号
        if ("yunzhijia".equals(UserInfo.getLoginType())) {
            bindPhoneButton.setVisibility(View.GONE);
        }else{
            // For other login types the bind-phone entry is shown only while no phone number is
            // stored.
            bindPhoneButton
                    .setVisibility(TextUtils.isEmpty(UserInfo.getPhone()) ? View.VISIBLE : View.GONE);
        }

        // When the nickname is empty the view shows the placeholder text, and showNicknameDialog
        // turns that placeholder back into an empty default.
        String name = TextUtils.isEmpty(UserInfo.getNickname()) ? "添加昵称" : UserInfo.getNickname();
        nicknameView.setText(name);
        // Both counts are queried for the current user id, and prefixing "" turns each count into
        // a String for setText.
        billNumView.setText("" + BillCounter.count(BillDbHelper.getInstance(this.getApplicationContext()),
                UserInfo.getUserId()));
        String account = TextUtils.isEmpty(UserInfo.getAccount()) ? "" : UserInfo.getAccount();
        accountView.setText(account);
        orderNumView.setText("" +
                OrderCounter.count(BillDbHelper.getInstance(this.getApplicationContext()), UserInfo.getUserId()));

        titleView.setText("");
        // The default face is set first, so a missing cached bitmap still leaves a picture in
        // place.
        avatarView.setImageResource(R.drawable.face_login);
        // With a stored avatar string the cached bitmap is used if there is one. With none, the
        // view is handed to AvatarLoader.
        if (!StringUtils.isEmpty(UserInfo.getAvatar())) {
            Bitmap avatar = UserInfo.getAvatarBitmap();
            if (avatar != null)
                avatarView.setImageBitmap(avatar);
            else
                avatarView.setImageResource(R.drawable.face_login);
        } else
            new AvatarLoader().load(this, avatarView, true);
    }


    /**
     * Every listener is this activity, so onClick dispatches on the view id, including the popup
     * buttons wired up later.
     */
    private void bindClickListeners() {
        nicknameView.setOnClickListener(this);
        backButton.setOnClickListener(this);
        quitButton.setOnClickListener(this);
        addressButton.setOnClickListener(this);
        getCityButton.setOnClickListener(this);
        favExpressButton.setOnClickListener(this);
        bindPhoneButton.setOnClickListener(this);
        syncButton.setOnClickListener(this);
        avatarView.setOnClickListener(this);
        findViewById(R.id.layout_bill_num).setOnClickListener(this);
        findViewById(R.id.layout_order_num).setOnClickListener(this);
    }

    /**
     * Stops with the no-network notice when offline. Otherwise it shows a cancellable loading
     * indicator and queues a "getavatar" JSON request with empty parameters, tagged with the same
     * name, whose reply goes to AvatarResponseListener.
     */
    void downloadAvatar() {
        if (!NetworkUtils.isConnected(getApplicationContext())) {
            showNoNetwork();
            return;
        }
        showLoading("正在加载头像...", new DownloadCancelListener(this));

        JSONObject params = new JSONObject();
        ApiRequest downloadRequest = ApiRequests.createJsonRequest("getavatar", params,
                new AvatarResponseListener(this));
        ExpressApplication.getInstance().addToRequestQueue(downloadRequest, "getavatar");
    }

    /**
     * Sends the avatar string as a form field added to the parameters built for "saveavatar". The
     * connectivity check runs before the loading indicator, so nothing is shown when offline.
     */
    void uploadAvatar(String props) {
        Log.i(TAG, "" + (props.length() % 4));
        if (!NetworkUtils.isConnected(getApplicationContext())) {
            showNoNetwork();
            return;
        }

        showLoading("正在修改头像...", new UploadCancelListener(this));
        Map<String, String> params = null;
        try {
            params = ApiRequests.buildParams("saveavatar", null);
        } catch (com.android.volley.a_2 e) {
            e.printStackTrace();
        }
        params.put("avatar", props);
        ApiRequest uploadRequest = ApiRequests.createFormRequest(params, new UploadResponseListener(this));
        ExpressApplication.getInstance().addToRequestQueue(uploadRequest, "saveavatar");
    }

    /**
     * A JSONException while adding the nickname is only printed, and the request is still queued.
     * The listener receives the requested nickname along with this activity.
     */
    final void updateNickname(String nickname) {
        if (!NetworkUtils.isConnected(getApplicationContext())) {
            showNoNetwork();
            return;
        }

        showLoading("正在修改昵称...", new NicknameCancelListener(this));

        JSONObject params = new JSONObject();
        try {
            params.put("nickname", nickname);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequest modifyRequest = ApiRequests.createJsonRequest("savenickname", params,
                new NicknameResponseListener(this, nickname));
        ExpressApplication.getInstance().addToRequestQueue(modifyRequest, "savenickname");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_circle:
                showAvatarPopup();
                break;
            case R.id.tv_nickname:
                showNicknameDialog();
                break;
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_quit:
                // Quit, city, favourite-company and bind-phone actions all need a login token.
                // Without one they broadcast KICKED_OUT instead of opening anything.
                if (TextUtils.isEmpty(UserInfo.getLoginToken())) {
                    sendBroadcast(new Intent("android.intent.action.MainActivity.KICKED_OUT"));
                } else {
                    // The confirm text is filled with the account name, and the confirm listener
                    // receives the dialog so it can act on it.
                    final ConfirmDialog dialog = new ConfirmDialog(this, null,
                            getResources().getString(R.string.tv_quit_account,
                                    UserInfo.getAccount()),
                            getResources().getString(R.string.btn_quit),
                            getResources().getString(R.string.btn_cancel));
                    dialog.show();
                    dialog.setOnConfirmListener(new QuitConfirmListener(this, dialog));
                }
                break;
            case R.id.btn_get_city:
                if (TextUtils.isEmpty(UserInfo.getLoginToken())) {
                    sendBroadcast(new Intent("android.intent.action.MainActivity.KICKED_OUT"));
                } else {
                    // Started for a result. A RESULT_OK reply with code 11111 makes
                    // onActivityResult show the logged-out dialog.
                    startActivityForResult(new Intent(this, MyAddressList.class), 11111);
                }
                break;
            case R.id.btn_fav_express:
                if (TextUtils.isEmpty(UserInfo.getLoginToken())) {
                    sendBroadcast(new Intent("android.intent.action.MainActivity.KICKED_OUT"));
                } else {
                    startActivity(new Intent(this, FavExpressCompanyListActivity.class));
                }
                break;
            case R.id.btn_bind_phone:
                if (TextUtils.isEmpty(UserInfo.getLoginToken())) {
                    sendBroadcast(new Intent("android.intent.action.MainActivity.KICKED_OUT"));
                } else {
                    startActivity(new Intent(this, BindPhoneActivity.class));
                }
                break;
            case R.id.cancel://取消上传
                dismissAvatarPopup();
                break;
            case R.id.take_photo://拍摄照片
                // The picker is started before the popup is dismissed, and both popup choices
                // follow this order.
                startImagePicker(REQUEST_CAMERA);
                dismissAvatarPopup();
                break;
            case R.id.photo_storage://从图库选择
                startImagePicker(REQUEST_GALLERY);
                dismissAvatarPopup();
                break;
            case R.id.layout_bill_num:
                // The main screen is told by broadcast which tab to show, then this screen
                // finishes so that tab is visible.
                sendBroadcast(new Intent("android.intent.action.MainActivity.SHOW_BILL_TAB"));
                finish();
                break;
            case R.id.layout_order_num:
                sendBroadcast(new Intent("android.intent.action.MainActivity.SHOW_ORDER_TAB"));
                finish();
                break;
            default:
                break;
        }
    }


    void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * The keyboard is hidden even when no dialog is showing, using the nickname view's window
     * token.
     */
    final void dismissNicknameDialog() {
        if (nicknameDialog != null && nicknameDialog.isShowing())
            nicknameDialog.dismiss();

        hideKeyboard(nicknameView);
    }

    /**
     * While a dialog is showing, a second tap does nothing. Otherwise a new dialog is built each
     * time. For example, a view showing "Tom" gives a default of "Tom", the placeholder gives "",
     * and an empty view leaves the default null. The title comes from the stored nickname, not
     * from the view text.
     */
    void showNicknameDialog() {
        if (nicknameDialog == null || !nicknameDialog.isShowing()) {
            String oldname = nicknameView.getText().toString();
            String defValue = null;
            // 昵称不为空
            if (!StringUtils.isEmpty(oldname)) {
                // 为默认提示文字时置空
                defValue = "添加昵称".equals(oldname) ? "" : oldname;
            }
            String title = StringUtils.isEmpty(UserInfo.getNickname()) ? "添加昵称" : "修改昵称";
            String confirmText = getResources().getString(R.string.operation_confirm);
            String cancelText = getResources().getString(R.string.operation_cancel);
            nicknameDialog = new NicknameDialog(this, title, defValue,
                    confirmText, cancelText);
            nicknameDialog.setCanceledOnTouchOutside(true);
            nicknameDialog.show();
            nicknameDialog.setOnConfirmListener(new NicknameDialogListener(this));
        }
    }

    /**
     * 作用：展示头像选择框
     */
    public void showAvatarPopup() {
        // The popup and its three buttons are inflated once. Listeners, focus, background and
        // animation are applied again on every show.
        if (popupWindow == null) {
            ViewGroup menuView = (ViewGroup) LayoutInflater.from(this).inflate(
                    R.layout.popup_head_image_change, null);

            popupWindow = new PopupWindow(menuView, LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT, false);
            takePhotoButton = (Button) menuView.findViewById(R.id.take_photo);
            photoStorageButton = (Button) menuView.findViewById(R.id.photo_storage);
            cancelButton = (Button) menuView.findViewById(R.id.cancel);
        }
        takePhotoButton.setOnClickListener(this);
        photoStorageButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        popupWindow.setFocusable(true);
        // A non-null background on a focusable PopupWindow lets outside touches and the back key
        // dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.animation_popup);
        // Anchored at the bottom centre and lifted by the offset from DensityUtils.
        popupWindow.showAtLocation(findViewById(R.id.fragment_account),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0,
                DensityUtils.getBottomOffset(getApplicationContext()));
        // Taps on the popup's content area outside the buttons go to PopupDismissListener.
        popupWindow.getContentView().setOnClickListener(new PopupDismissListener(this));
    }

    /**
     * 作用：隐藏拍摄照片框
     */
    public void dismissAvatarPopup() {
        // Does nothing when the popup was never created or is already hidden.
        if (popupWindow != null && popupWindow.isShowing())
            popupWindow.dismiss();
    }

    /**
     * 作用：拍照或从图库选择头像
     */
    public void startImagePicker(int type) {
        switch (type) {
            case REQUEST_CAMERA:
                //启动手机自带拍照功能，拍照结束后返回该页面
                Intent cameraIntent = new Intent("android.media.action.IMAGE_CAPTURE");
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                        Uri.fromFile(new File(storageDir, avatarFileName)));
                startActivityForResult(cameraIntent, REQUEST_CAMERA);
                break;

            case REQUEST_GALLERY:
                //启动手机自带图库功能，选择图片结束后返回该页面
                Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
                galleryIntent.setType("image/*");
                galleryIntent.addCategory(Intent.CATEGORY_OPENABLE);
                galleryIntent.putExtra("return-data", true);
                startActivityForResult(galleryIntent, REQUEST_GALLERY);
                break;

            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a cancelled camera, gallery, crop or address screen leaves
        // everything unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CAMERA:
                    // The camera result's data is ignored, and the photo path is rebuilt from
                    // storageDir and avatarFileName.
                    Intent cropImageIntent = new Intent();
                    cropImageIntent.putExtra("image_path",
                            storageDir + File.separator + avatarFileName);
                    cropImageIntent.setClass(this, ClipPictureActivity.class);
                    startActivityForResult(cropImageIntent, REQUEST_CROP);
                    break;
                case REQUEST_GALLERY:
                    if (data != null) {
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                            // Android4.4以下 通过查询媒体库获取图片路径，查询不到时直接取URI的路径
                            Cursor cursor = getContentResolver().query(data.getData(), null,
                                    null, null, null);
                            // When the cursor is non-null but empty, imagePath falls back to the
                            // URI path.
                            if (cursor != null) {
                                if (cursor.moveToFirst()) {
                                    imagePath = cursor.getString(cursor.getColumnIndex
                                            (MediaStore.Images.Media.DATA));
                                } else {
                                    imagePath = data.getData().getPath();
                                }
                                // The cursor is closed after either branch, once the path has been
                                // read or the URI path used instead.
                                cursor.close();
                            } else {
                                imagePath = data.getData().getPath();
                            }
                        } else {
                            // KITKAT android4.4以上时，从系统相册选择图片后，返回的data中getData
                            // ()只有一个图片的URI类似
                            // content://com.android.providers.media
                            // .documents/document/image%3A3609
                            // 需要动态解析这个URI获取真实路径
                            imagePath = UriUtils.getPath(this, data.getData());
                        }
                        Intent cropImageIntent2 = new Intent();
                        cropImageIntent2.putExtra("image_path", imagePath);
                        cropImageIntent2.setClass(this, ClipPictureActivity.class);
                        startActivityForResult(cropImageIntent2, REQUEST_CROP);
                    }
                    break;
                case REQUEST_CROP:
                    if (data != null) {
                        // The crop screen returns its output file under "face_path". The file is
                        // decoded at reduced size, and a null bitmap skips the upload silently.
                        String facePath = data.getStringExtra("face_path");
                        avatarBitmap = decodeSampledBitmap(facePath);
                        if (avatarBitmap != null) {
                            JSONObject params = new JSONObject();
                            try {
                                // The bitmap is sent as a string made by BitmapUtils under the
                                // "avatar" key, the same form saved into UserInfo on success.
                                params.put("avatar", BitmapUtils.bitmapToString(avatarBitmap));
                                SaveAvatarTask uploadAvatarTask = new SaveAvatarTask(
                                        getApplicationContext());
                                uploadAvatarTask.params = params;
                                // From Jelly Bean on, the task runs on the thread pool rather than
                                // the default serial executor, so it does not wait behind other
                                // AsyncTasks.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                                    uploadAvatarTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                else
                                    uploadAvatarTask.execute();
                            } catch (JSONException e3) {
                                e3.printStackTrace();
                            }
                        }
                    }
                    break;
                // Code 11111 comes from the address list. A RESULT_OK reply is treated as a
                // logout, and the dialog's button is handled by LogoutConfirmListener.
                case 11111:
                    new AlertDialog.Builder(this).setTitle("账户已经登出")
                            .setPositiveButton("确定", new LogoutConfirmListener(this)).show();
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * Decodes in two passes. The first reads only the image bounds, which feed
     * calculateInSampleSize with a 200x200 target. For example, a sample size of 4 decodes a
     * 4000x3000 image as 1000x750. A file that cannot be decoded yields null.
     */
    public Bitmap decodeSampledBitmap(String photoPath) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(photoPath, opts);
        opts.inSampleSize = BitmapUtils.calculateInSampleSize(opts, 200, 200);
        opts.inJustDecodeBounds = false;
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeFile(photoPath, opts);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            System.gc();
            try {
                bitmap = BitmapFactory.decodeFile(photoPath, opts);
            } catch (OutOfMemoryError e1) {
                e1.printStackTrace();
            }
        }
        return bitmap;
    }

    /**
     * An inner task, so it reads avatarBitmap and the views of the enclosing activity. The caller
     * must assign params before executing it, because runInBackground posts that field, not its
     * varargs.
     */
    class SaveAvatarTask extends ContextAsyncTask<Void, Void, JSONObject, Context> {
        public JSONObject params;

        public SaveAvatarTask(Context context) {
            super(context);
        }

        @Override
        protected void onPreRun(Context ctx) {
            // The loading indicator here has no cancel listener, unlike the one in uploadAvatar.
            showLoading("正在修改头像", null);
        }

        @Override
        protected JSONObject runInBackground(Context ctx, Void... params) {
            // Posts the "saveavatar" action with the JSON params to the mobile API through
            // HttpUtil, off the main thread.
            return HttpUtil.request("https://api.express.example/mobile/mobileapi.do", "saveavatar", this.params);
        }

        @Override
        protected void onPostRun(Context ctx, JSONObject jo) {
            dismissLoading();
            // A null or empty reply counts as failure, and the loading indicator has already been
            // dismissed.
            if (jo == null || jo.length() == 0) {
                showToast("修改头像失败");
                return;
            }

            // optString turns a numeric status into text, so a reply of 200 or "200" both match
            // the success branch.
            String status = jo.optString("status");
            if ("200".equals(status)) {
                // On success the view shows the new bitmap, UserInfo stores both the encoded image
                // and the avatar URL from the reply, and a broadcast asks the main screen to
                // refresh its avatar.
                if (avatarBitmap != null) {
                    showToast("修改头像成功");
                    avatarView.setImageBitmap(avatarBitmap);
                    UserInfo.setAvatar(BitmapUtils.bitmapToString(avatarBitmap));
                    UserInfo.setAvatarUrl(jo.optString("avatar"));
                    sendBroadcast(new Intent("android.intent.action.MainActivity.REFERSH_AVATAR"));
                }
            } else if ("403".equals(status)) {
                // A 403 means the session is gone, so the logged-out dialog is shown and the
                // default face is restored.
                showKickedOutDialog();
                avatarView.setImageResource(R.drawable.face_login);
            } else {
                showToast("修改头像失败");
            }
        }
    }

    ;

    //账户被踢
    final void showKickedOutDialog() {
        // The dialog's only button is handled by LogoutDialogListener, which receives this
        // activity.
        new AlertDialog.Builder(this).setTitle("账户已经登出")
                .setPositiveButton("确定", new LogoutDialogListener(this)).show();
    }

    final void logout() {
        // Queues a "logout" JSON request with empty parameters, and its reply goes to
        // LogoutResponseListener.
        JSONObject params = new JSONObject();
        ApiRequest logoutRequest = ApiRequests.createJsonRequest("logout", params,
                new LogoutResponseListener(this));
        ExpressApplication.getInstance().addToRequestQueue(logoutRequest, "logout");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Frees the decoded avatar's pixel memory. The isRecycled check keeps recycle from running
        // twice.
        if (avatarBitmap != null && !avatarBitmap.isRecycled())
            avatarBitmap.recycle();
    }
}
