/*
 * Runs a camera barcode scanner in one of two modes. In single-scan mode the first decoded text is
 * handed back to the caller as the activity result under RES_CODE_KEY. In batch mode distinct
 * numbers pile up in batchList, capped at MAX_BATCH_NUM, and are passed on to KeepScanActivity. A
 * gallery image can also be picked, cropped and decoded on a worker thread, with the outcome
 * posted to decodeResultHandler. The camera starts through onResume and startPreview, which either
 * open it on an existing surface or wait for surfaceCreated; openCamera then builds the
 * CaptureActivityHandler, which feeds decoded frames into handleDecode. The flags hasSurface,
 * paused and isFinishing decide when the camera is opened, stopped or fully released.
 */
package com.Dornemex.Express.module.scan;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.BaseActivity;
import com.Dornemex.Express.callback.DebouncedClickListener;
import com.Dornemex.Express.channel.DeviceInfo2;
import com.Dornemex.Express.channel.SoundPlayer;
import com.Dornemex.Express.module.logging.ErrorReporter;
import com.Dornemex.Express.module.login.auth.LoginLauncher;
import com.Dornemex.Express.module.miniprogram.MiniProgramLauncher;
import com.Dornemex.Express.module.pic2order.PictureRecognitionActivity;
import com.Dornemex.Express.module.scan.camera.CameraManager;
import com.Dornemex.Express.module.track.EventTracker;
import com.Dornemex.Express.pojo.Account;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.eltara.utils.files.FileUtils;
import com.eltara.utils.file.UriUtils;
import com.eltara.image.BitmapUtils;
import com.eltara.util.screen.DensityUtils;
import com.eltara.text.StringUtils;
import com.eltara.widgets.toast.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 扫描二维码
 */

public class CaptureActivity extends BaseActivity implements SurfaceHolder.Callback {

    /**
     * 最多可以批量扫描100运单
     *
     */
    private static final int MAX_BATCH_NUM = 100;
    /**
     * 识别成功
     */
    private static final int MSG_DECODE_SUCCEED = 300;

    /**
     * Both MSG_DECODE codes are "what" values handled only by decodeResultHandler; for a failure
     * the message's obj carries the text to show in a toast.
     */
    private static final int MSG_DECODE_FAILED = 303;
    //请求相机权限
    private static final int REQUEST_CAMERA_PERM = 1111;
    //读取文件权限
    private static final int REQUEST_STORAGE_PERM = 1112;
    //扫码窗体的模式(单个扫描 or 批量扫描)
    public static final String KEY_OPEN_KEEP_SCAN = "KEY_OPEN_KEPP_SCAN";
    //是否隐藏批量和单个扫码切换的操作
    public static final String HIDE_BOTTOM_OP = "hideBottomOp";

    /**
     * Request code for the gallery picker started by openGallery; onActivityResult answers it by
     * starting the crop screen.
     */
    public static final int REQUEST_PICK_IMAGE = 100;
    /**
     * 无
     */
    public static final int RESULT_NONE = 1;
    /**
     * 返回扫描结果
     */
    public static final String RES_CODE_KEY = "res_code";

    /**
     * Request code for ClipPictureActivity; its result carries the cropped image path under
     * "face_path".
     */
    private static final int REQUEST_CLIP_PIC = 2;
    /**
     * Read from the "number" extra in the full view only, and forwarded to KeepScanActivity when
     * it is not empty.
     */
    private String number;//传入的单号
    /**
     * Holds the picked image path first, then the cropped image path read by the decode thread.
     */
    private String picPath;//图片路径

    /**
     * Null whenever live decoding is stopped; closeCaptureHandler clears it and openCamera builds
     * a new one, so its being null is what lets the camera be reopened with a fresh decoder.
     */
    private CaptureActivityHandler captureHandler;
    private ViewfinderView viewfinderView;
    /**
     * True between surfaceCreated and surfaceDestroyed; startPreview and restartCamera use it to
     * choose between opening the camera now and registering for the surface callback.
     */
    private boolean hasSurface;
    /**
     * Passed to the CaptureActivityHandler constructor and reset to null after each preview start
     * or restart; no code here assigns it any other value.
     */
    private Vector<BarcodeFormat> decodeFormats;
    private String characterSet;
    /**
     * Created in both view setups, told of activity on each decode and shut down in onDestroy.
     */
    private InactivityTimer inactivityTimer;
    //视图1
    private TextView titleText;// 标题
    /**
     * Its displayed text ("相册" or "下一步") is also what its click listener checks to decide between
     * opening the gallery and moving on to KeepScanActivity.
     */
    private TextView titleRightText;//相册or下一步
    private TextView batchScanTab;// 批量扫描
    private TextView scanCodeTab;// 扫描二维码
    private ListView listView;//显示已经扫描了的单条码

    private TextView batchConvertBtn;//批量转寄按钮

    /**
     * Only looked up in the full view, so messages 7 and 8 depend on the full layout being in use.
     */
    private TextView tipText;//显示提示信息,暂时只做提示已经超过最大单号数量
    //当前扫描方式
    private boolean isBatchMode = false;
    //批量扫描的数据
    private List<BatchExpBean> batchList = new ArrayList<>();
    //批量扫码结果适配器
    private ResultAdapter resultAdapter = null;
    /**
     * Set by both back buttons, onBackPressed and returnResult; when true, onPause leaves the
     * camera running and onDestroy stops the preview and closes the driver instead.
     */
    private boolean isFinishing = false;
    /**
     * Set in onPause and cleared in onResume so a delayed list refresh does not reopen the camera
     * while the screen is in the background.
     */
    private boolean paused = false;

    /**
     * Main-thread handler: 6 refreshes the batch list and restarts scanning, 7 fades the
     * over-limit tip in and schedules 8 to fade it out, and 9 refreshes the list without touching
     * the camera.
     */
    private Handler mainHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                //1 扫描成功需要刷新当前扫描的列表
                case 6:
                    //批量扫描的处理
                    if (listView != null) {
                        // The list shows only when it holds at least one number; INVISIBLE keeps
                        // its space in the layout.
                        listView.setVisibility(batchList != null && batchList.size() > 0 ? View.VISIBLE : View.INVISIBLE);
                    }
                    if (batchConvertBtn != null) {
                        // The convert button is shown only while the list is empty and hidden once
                        // a number has been scanned.
                        batchConvertBtn.setVisibility(batchList == null || batchList.size() <= 0 ? View.VISIBLE : View.INVISIBLE);
                    }
                    if (resultAdapter != null) {
                        resultAdapter.notifyDataSetChanged();
                    }
                    // handleDecode closed the decoder before posting this message, so restarting
                    // here resumes batch scanning; if the screen was paused meanwhile, onResume
                    // starts the preview instead.
                    if (!paused) {
                        restartCamera();
                    }
                    break;
                //2 扫码超过最大单数量
                case 7:
                    // A 500 ms fade-in; the tip then stays for 2000 ms until message 8 fades it
                    // out.
                    AlphaAnimation showAni = new AlphaAnimation(0.0F, 1.0F);
                    showAni.setDuration(500);
                    tipText.startAnimation(showAni);
                    tipText.setVisibility(View.VISIBLE);
                    mainHandler.sendEmptyMessageDelayed(8, 2000);
                    break;
                case 8:
                    AlphaAnimation hideAni = new AlphaAnimation(1F, 0F);
                    hideAni.setDuration(500);
                    tipText.startAnimation(hideAni);
                    // GONE is set right after the fade-out starts.
                    tipText.setVisibility(View.GONE);
                    break;
                // Sent after returning from KeepScanActivity, when batchList may have been cleared
                // or refilled; unlike 6 it leaves the camera alone.
                case 9:
                    //批量扫描的处理
                    if (listView != null) {
                        listView.setVisibility(batchList != null && batchList.size() > 0 ? View.VISIBLE : View.INVISIBLE);
                    }
                    if (batchConvertBtn != null) {
                        batchConvertBtn.setVisibility(batchList == null || batchList.size() <= 0 ? View.VISIBLE : View.INVISIBLE);
                    }
                    if (resultAdapter != null) {
                        resultAdapter.notifyDataSetChanged();
                    }

                    break;
            }
            return false;
        }
    });

    /**
     * Taken from the "mode" intent extra: 0 uses the full layout with tabs, list and album, and
     * any other value uses the smaller capture2 layout.
     */
    int mode = 0;


    /**
     * The frame of the latest decode, drawn over the viewfinder and recycled in onDestroy.
     */
    private Bitmap lastBitmap = null;

    /**
     * Built while the activity is constructed on the main thread, so its callback runs there even
     * though the gallery decode thread posts to it.
     */
    private Handler decodeResultHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                // obj is the decoded text; finishWithResult rejects an empty string with a toast
                // and otherwise returns it to the caller.
                case MSG_DECODE_SUCCEED:
                    //扫码成功
                    finishWithResult((String) message.obj);
                    break;
                case MSG_DECODE_FAILED:
                    //失败
                    closeCaptureHandler();
                    // The preview is stopped and started again; since the capture handler was just
                    // closed, startPreview creates a new one when the surface already exists.
                    CameraManager.get().stopPreview();
                    startPreview();
                    // Concatenating with "" turns obj into a String, because ToastUtil.show takes
                    // text here.
                    ToastUtil.show(message.obj + "");
                    break;
            }
            return false;
        }
    });


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout and view setup must finish before getCameraPerm, since starting the preview
        // looks up preview_view and uses CameraManager, which the view setup initializes.
        super.onCreate(savedInstanceState);

        if (getIntent() != null) {
            mode = getIntent().getIntExtra("mode", 0);
            if (mode == 0) {
                setContentView(R.layout.capture);
                initFullView();
            } else {
                setContentView(R.layout.capture2);
                //mini视图
                initSimpleView();
            }
            //相机view相关
            getCameraPerm();
        }
        getSwipeBackLayout().setEnableGesture(false);

        EventTracker.trackEvent("s_scanpage");
    }

    /**
     * The annotation makes EasyPermissions call this method again once the camera permission is
     * granted; on that call it calls onResume directly, which starts the preview.
     */
    @AfterPermissionGranted(REQUEST_CAMERA_PERM)
    public void getCameraPerm() {
        if (EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {
            onResume();/*开启相机*/
        } else {
            // Ask for one permission
            EasyPermissions.requestPermissions(this, "速达通需要获取相机权限",
                    REQUEST_CAMERA_PERM, Manifest.permission.CAMERA);
        }
    }

    /**
     * The same pattern as getCameraPerm: after the storage permission is granted, EasyPermissions
     * calls this again and the gallery opens.
     */
    @AfterPermissionGranted(REQUEST_STORAGE_PERM)
    public void getReadExternalPerm() {
        if (EasyPermissions.hasPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            openGallery();
        } else {
            // Ask for one permission
            EasyPermissions.requestPermissions(this, "选择相册需获取读取权限",
                    REQUEST_STORAGE_PERM, Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }

    /**
     * 如果存在授权失败
     *
     * @param requestCode 请求码
     * @param list        权限列表
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {
        super.onPermissionsDenied(requestCode, list);
        // The dialog appears only when the user has chosen not to be asked again; after a plain
        // denial nothing is shown.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, list)) {
            (new AppSettingsDialog.Builder(this)).build().show();
        }
    }

    /**
     * 初始化mini相机视图
     */
    private void initSimpleView() {
        // The mini layout has no tabs, list or tip, so isBatchMode stays false and every decode
        // goes straight to returnResult.
        CameraManager.init(getApplication());/*相机实例化*/

        TextView titleView = findViewById(R.id.tv_title);
        titleView.setText("扫描二维码");

        viewfinderView = findViewById(R.id.viewfinder_view);
        viewfinderView.initMiniAnimation();/*初始化mini相机动画*/

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isFinishing = true;
                setResult(RESULT_CANCELED);
                finish();
            }
        });

        // The surface is not known to exist yet; startPreview will register this activity as its
        // callback.
        hasSurface = false;
        inactivityTimer = new InactivityTimer(this);
    }


    /**
     * 开关灯
     */
    private void toggleFlashlight() {

        // Takes the live Camera from CameraManager; DeviceInfo2.hasFlash decides whether to toggle
        // or just show a toast.
        Camera camera = CameraManager.get().getCamera();

        if (!DeviceInfo2.hasFlash(camera)) {
            //手机不支持闪光灯时提示
            ToastUtil.show(getString(R.string.toast_not_support_flash));
            return;
        }

        Camera.Parameters parameters = camera.getParameters();
        // Toggles between TORCH and OFF by reading the current flash mode, so any mode other than
        // TORCH switches the torch on.
        if (Camera.Parameters.FLASH_MODE_TORCH.equals(parameters.getFlashMode())) {
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(parameters);
        } else {
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            camera.setParameters(parameters);

            // Viewfinder mode 2 is the batch view set by the batch tab, so the event name follows
            // the tab in use; no event is sent when the torch is switched off.
            if (viewfinderView.getViewFindViewMode() == 2) {
                //点击了闪光灯
                EventTracker.trackEvent("c_app_scanpage_batchscan_flashlight");
            } else {
                EventTracker.trackEvent("c_app_scanpage_scan_flashlight");
            }
        }
    }

    /**
     * Wires the full layout. It ends by reading the intent extras, which pick the starting tab and
     * whether the bottom bar shows.
     */
    private void initFullView() {
        /* 初始化完整扫码视图 */
        CameraManager.init(getApplication());/*相机实例化*/
        ImageButton btnBack = findViewById(R.id.activity_title_back);
        viewfinderView = findViewById(R.id.viewfinder_view);

        tipText = findViewById(R.id.tv_help);

        //返回
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isFinishing = true;
                setResult(RESULT_CANCELED);
                finish();
            }
        });

        //去转寄
        TextView batchConvertBtn = findViewById(R.id.tv_bacth_scan_conversion);
        // The local variable hides the field of the same name, so the field must be assigned
        // explicitly for mainHandler and the tab listeners to see it.
        this.batchConvertBtn = batchConvertBtn;
        batchConvertBtn.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                // Opens the mini program home page with the argument "app5"; the scanned list is
                // not passed along.
                MiniProgramLauncher.openHomePage("app5");
            }
        });
        //标题
        titleText = findViewById(R.id.activity_title_text);
        //相册or下一步
        titleRightText = findViewById(R.id.activity_title_text_right);
        titleRightText.setVisibility(View.VISIBLE);
        // The tab listeners set this text to "相册" or "下一步", and this listener compares against
        // those exact strings, so changing one without the other leaves the button doing nothing.
        titleRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("相册".equals(titleRightText.getText().toString())) {
                    //打开相册
                    getReadExternalPerm();
                } else if ("下一步".equals(titleRightText.getText().toString())) {
                    //跳转到扫码列表界面
                    EventTracker.trackEvent("c_app_scanpage_batchscan_next");

                    // An empty list stops here with a toast; otherwise the numbers go to
                    // KeepScanActivity, which may send back the ones left over.
                    if (!batchList.isEmpty()) {
                        //开始转寄下单
                        Intent intent = new Intent(CaptureActivity.this, KeepScanActivity.class);
                        if (!TextUtils.isEmpty(number)) {
                            intent.putExtra("number", number);
                        }
                        // batchList is declared as an ArrayList, so the cast holds; the extra
                        // needs BatchExpBean to be Parcelable.
                        intent.putParcelableArrayListExtra("KEY_NUMBERS", (ArrayList<? extends Parcelable>) batchList);
                        // 1212 is matched in onActivityResult to clear or restore batchList.
                        startActivityForResult(intent, 1212);
                    } else {
                        ToastUtil.show("您未扫描单号");
                    }
                }
            }
        });

        //扫描二维码
        TextView scanCodeTextView = findViewById(R.id.tv_scan_code);
        // Single-scan tab: it hides the list, switches the viewfinder to mode 1 and restarts the
        // preview through onResume, then sets the title and the right-hand text to "相册".
        scanCodeTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scanCodeTab.setSelected(true);
                batchScanTab.setSelected(false);
                scanCodeTab.setTextColor(ContextCompat.getColor(CaptureActivity.this, R.color.blue_3b84e8));
                batchScanTab.setTextColor(ContextCompat.getColor(CaptureActivity.this, R.color.white));
                listView.setVisibility(View.INVISIBLE);
                //展示扫码窗体
                viewfinderView.setViewFindViewMode(1);
                //开启预览
                onResume();
                // Set back to false here so the next decode in handleDecode returns a result
                // instead of adding to the list.
                isBatchMode = false;
                //更新标题名字(批量扫描 or 扫描二维码)
                titleText.setText("条形码/二维码");
                //相册 or 下一步
                titleRightText.setText("相册");
                //显示相册入口
                titleRightText.setVisibility(View.VISIBLE);
                //隐藏下方的按钮
                batchConvertBtn.setVisibility(View.INVISIBLE);
            }
        });
        // The field is assigned after the listener is attached but before any click, since the
        // listener reads scanCodeTab and batchScanTab when it runs.
        scanCodeTab = scanCodeTextView;

        TextView batchScanTextView = findViewById(R.id.tv_batch_scan);
        // Batch tab: the mirror of the single-scan tab; viewfinder mode 2, the right-hand text
        // becomes "下一步" and the convert button shows.
        batchScanTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击了批量扫码
                EventTracker.trackEvent("c_app_scanpage_scan_batchscan");
                ErrorReporter.report("fsweep", "", "1", null);
                scanCodeTab.setSelected(false);
                batchScanTab.setSelected(true);//点击批量扫描
                batchScanTab.setTextColor(ContextCompat.getColor(CaptureActivity.this, R.color.blue_3b84e8));
                scanCodeTab.setTextColor(ContextCompat.getColor(CaptureActivity.this, R.color.white));
                //展示批量扫码窗体
                viewfinderView.setViewFindViewMode(2);
                //开启预览
                onResume();
                isBatchMode = true;
                //更新标题名字(批量扫描 or 扫描二维码)
                titleText.setText("批量扫描");
                //相册 or 下一步
                titleRightText.setText("下一步");
                //显示批量扫描跳转
                titleRightText.setVisibility(View.VISIBLE);
                //显示下方的转寄按钮
                batchConvertBtn.setVisibility(View.VISIBLE);
            }
        });
        // Both tab fields must be set before the performClick calls below, which run listeners
        // that use them.
        this.batchScanTab = batchScanTextView;

        //拍照
        TextView tvPicGenerateOrder = (TextView) findViewById(R.id.tv_pic_generate_order);
        // A logged-out user is sent to login and stays here; otherwise PictureRecognitionActivity
        // opens and this screen finishes.
        tvPicGenerateOrder.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                // 打开拍照生成页面
                EventTracker.trackEvent("c_app_scanpage_scan_sendbypic");
                if (Account.isLoggedOut()) {
                    LoginLauncher.launchLogin(CaptureActivity.this);
                } else {
                    Intent intent = new Intent(CaptureActivity.this, PictureRecognitionActivity.class);
                    intent.putExtra("jump", "SendExpressFragment");
                    intent.putExtra("order_source", "android_scanpic");
                    startActivity(intent);
                    finish();
                }
            }
        });
        //listview
        listView = findViewById(R.id.list_scan);
        resultAdapter = new ResultAdapter();
        // The adapter reads batchList directly, so every change to the list must be followed by
        // notifyDataSetChanged, which messages 6 and 9 and the delete button do.
        listView.setAdapter(resultAdapter);

        // The viewfinder reports flash taps through this callback; the torch logic lives in
        // toggleFlashlight.
        viewfinderView.setFlashLightCallBack(new ViewfinderView.FlashLightCallBack() {
            @Override
            public void onFlashLightClick() {
                //闪光灯回调
                CaptureActivity.this.toggleFlashlight();
            }
        });

        // Starts false so startPreview registers the surface callback on the first run.
        hasSurface = false;
        inactivityTimer = new InactivityTimer(this);

        RelativeLayout layout_action_bar = findViewById(R.id.layout_action_bar);

        Intent intent = getIntent();
        // The extras are read after all views are wired because the performClick calls below need
        // the listeners and the list in place.
        if (intent != null) {
            if (intent.hasExtra("number")) {
                number = intent.getStringExtra("number");
            }
            //是否有打开批量扫描的指令
            boolean isBatchMap = intent.getBooleanExtra(KEY_OPEN_KEEP_SCAN,isBatchMode);
            //批量扫描的点击通过 post 延后执行
            if (isBatchMap) {
                // The batch click is posted to run after the current work on the main thread; the
                // single-scan click below runs at once.
                batchScanTab.post(new Runnable() {
                    @Override
                    public void run() {
                        batchScanTab.performClick();
                    }
                });
            } else {
                // When KEY_OPEN_KEEP_SCAN is missing, the default is isBatchMode, which is still
                // false here, so the single-scan tab is chosen.
                scanCodeTab.performClick();
            }
            // With HIDE_BOTTOM_OP the bottom bar and convert button are hidden, and the list takes
            // a 0 dp bottom margin instead of 80 dp.
            if (intent.getBooleanExtra(HIDE_BOTTOM_OP, false)) {
                //不显示底部的按钮
                layout_action_bar.setVisibility(View.GONE);
                batchConvertBtn.setVisibility(View.INVISIBLE);
                //列表的底部需要留的空间
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) listView.getLayoutParams();
                layoutParams.bottomMargin = DensityUtils.dp2px(0f);
                listView.setLayoutParams(layoutParams);
            } else {
                layout_action_bar.setVisibility(View.VISIBLE);
                //列表的底部需要留的空间
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) listView.getLayoutParams();
                // 80 dp of bottom margin keeps the list clear of the visible bottom bar.
                layoutParams.bottomMargin = DensityUtils.dp2px(80f);
                listView.setLayoutParams(layoutParams);

                // This overrides the visibility the tab click set, since the batch click is posted
                // and runs later, after this code.
                if (isBatchMap){
                    batchConvertBtn.setVisibility(View.VISIBLE);
                }else{
                    batchConvertBtn.setVisibility(View.INVISIBLE);
                }

            }
        }
    }

    /**
     * 打开相册
     */
    private void openGallery() {
        // ACTION_GET_CONTENT with the openable category limits the chooser to image content that
        // can be opened as a stream.
        EventTracker.trackEvent("c_app_scanpage_scan_uploadpic");
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_PICK_IMAGE);
    }


    @Override
    protected void onResume() {
        // Also called directly by getCameraPerm and by the tab listeners, so it can run several
        // times while the screen is already in front.
        super.onResume();
        paused = false;
        startPreview();
    }


    /**
     * CameraManager.init is called again on each start; the view setups call it as well before any
     * preview begins.
     */
    private void startPreview() {
        CameraManager.init(getApplication());/*相机实例化*/

        SurfaceView scanPreview = (SurfaceView) findViewById(R.id.preview_view);

        SurfaceHolder surfaceHolder = scanPreview.getHolder();/*SurfaceHolder class 用于给此 SurfaceView 指定参数*/
        // With an existing surface the camera opens at once; otherwise surfaceCreated will open
        // it.
        if (hasSurface) {
            // surface 已经创建，直接打开相机
            openCamera(surfaceHolder);
        } else {
            // 置 callback，等待 surfaceCreated() 的回调
            surfaceHolder.addCallback(this);
            // PUSH_BUFFERS is the surface type the legacy Camera preview needs; newer platform
            // versions set it on their own.
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        decodeFormats = null;
        characterSet = null;
    }


    @Override
    protected void onPause() {
        // The preview is stopped only when the screen is not finishing, so a closing screen is
        // released by onDestroy instead.
        super.onPause();
        paused = true;
        if (!isFinishing) {
            closeCaptureHandler();
            CameraManager.get().stopPreview();
        }
    }

    @Override
    public void onBackPressed() {
        // The flag is set after super, which starts finishing; the pause and destroy callbacks run
        // after this method returns, so they already see it.
        super.onBackPressed();
        isFinishing = true;
    }



    /**
     * quitSynchronously runs before the field is nulled, so no decode from the old handler can
     * reach handleDecode after this returns.
     */
    private void closeCaptureHandler() {
        if (captureHandler != null) {
            captureHandler.quitSynchronously();
            captureHandler = null;
        }
    }


    @Override
    protected void onDestroy() {
        // The driver is closed only when the screen is finishing; if the activity is destroyed
        // without that flag, it is not closed here.
        if (isFinishing) {
            closeCaptureHandler();
            CameraManager.get().stopPreview();
            CameraManager.get().closeDriver();
        }

        if (inactivityTimer != null) {
            inactivityTimer.shutdown();
        }
        // Only the last decoded frame is held, and it is recycled once here.
        if (lastBitmap != null && !lastBitmap.isRecycled()) {
            lastBitmap.recycle();
            lastBitmap = null;
        }
        // Drops queued messages so none arrive on a destroyed activity.
        if (captureHandler != null) {
            captureHandler.removeCallbacksAndMessages(null);
        }
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    /**
     * An IOException or RuntimeException from openDriver returns early and leaves captureHandler
     * as it was, so after a failed open no decoding runs.
     */
    private void openCamera(SurfaceHolder holder) {
        try {
            CameraManager.get().openDriver(holder);
        } catch (IOException ioe) {
            return;
        } catch (RuntimeException e) {
            return;
        }
        // An existing handler is kept, so a repeated open does not stack a second decoder.
        if (captureHandler == null) {
            captureHandler = new CaptureActivityHandler(this, decodeFormats, characterSet);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The guard stops a repeated callback from opening the camera twice for the same surface.
        if (!hasSurface) {
            hasSurface = true;
            openCamera(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Reset so that the next startPreview or restartCamera waits for a new surface.
        hasSurface = false;
    }

    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    /**
     * Exposes the decoding handler, which may be null while decoding is stopped.
     */
    public Handler getHandler() {
        return captureHandler;
    }

    /**
     * Redraws the viewfinder, which removes the result image drawn by handleDecode.
     */
    public void clearViewfinder() {
        viewfinderView.drawViewfinder();
    }

    /**
     * Called with each decoded frame: it stores and draws the frame, plays a sound (id 4 in batch
     * mode, 0 otherwise), then either adds to the batch list or returns the text.
     */
    public void handleDecode(Result obj, Bitmap barcode) {
        lastBitmap = barcode;
        inactivityTimer.onActivity();
        viewfinderView.drawResultBitmap(lastBitmap);
        SoundPlayer.play(this, isBatchMode ? 4 : 0);

        if (isBatchMode) {
            // Trimmed text is used both for the duplicate check and for storing, so numbers that
            // differ only in surrounding spaces count as one.
            String number = obj.getText().trim();

            EventTracker.trackEvent("info_app_scanpage_batchscan_amount");

            // A number already in the list is moved to the top without checking the cap, since the
            // count stays the same; an empty number also lands here because removeExistingNumber
            // returns true for it.
            if (removeExistingNumber(number)) {
                //已扫过的单号移到列表顶部
                BatchExpBean exp = new BatchExpBean();
                exp.number = number;
                batchList.add(0, exp);
            } else {
                // 新的单号,需要检查是否超出上限

                if (batchList != null && batchList.size() >= MAX_BATCH_NUM) {
                    // With 100 numbers already stored, a 101st distinct number is dropped and the
                    // tip appears 500 ms later through message 7.
                    tipText.setText(R.string.tv_beyond_max_num);
                    //延迟显示超出上限的提示
                    mainHandler.sendEmptyMessageDelayed(7, 500);
                } else {
                    // New numbers go in at index 0, so the list shows the most recent scan first.
                    BatchExpBean exp = new BatchExpBean();
                    exp.number = number;
                    batchList.add(0, exp);

                }
            }
            //停止解码，刷新列表后再重启相机
            closeCaptureHandler();
            //延迟800ms刷新列表
            mainHandler.sendEmptyMessageDelayed(6, 800);
        } else {
            // Single mode ends the screen with the trimmed text under RES_CODE_KEY.
            returnResult(RES_CODE_KEY, obj.getText().trim());
        }
    }

    /**
     * 返回扫描
     *
     * @param resultKey   key
     * @param resultValue value
     */
    protected void returnResult(String resultKey, String resultValue) {
        // Shared by live scans and gallery decodes; the value goes in a Bundle under the given key
        // with RESULT_OK.
        Intent resultIntent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString(resultKey, resultValue);
        resultIntent.putExtras(bundle);

        setResult(RESULT_OK, resultIntent);
        // Setting the flag before finish means onPause skips stopping the preview and onDestroy
        // releases the camera.
        isFinishing = true;
        finish();
    }

    /**
     * 去除已经扫码的单号
     *
     * @param number 单号
     * @return true表示清除成功
     */
    boolean removeExistingNumber(String number) {
        // Returns true when a match was removed; an empty or null number returns true without
        // searching, and an unknown number returns false.
        if (!TextUtils.isEmpty(number)) {
            for (BatchExpBean exp : batchList) {
                if (exp.number.equals(number)) {
                    // Returning straight after remove means the loop never continues over the
                    // changed list.
                    return batchList.remove(exp);
                }
            }
            return false;
        }
        return true;
    }


    /**
     * 重新启动相机
     */
    private void restartCamera() {
        // Unlike startPreview it does not call CameraManager.init again, and it clears the
        // viewfinder first so the last result image goes away.
        SurfaceHolder surfaceHolder = ((SurfaceView) findViewById(R.id.preview_view)).getHolder();/*SurfaceHolder class 用于给此 SurfaceView 指定参数*/
        clearViewfinder();
        if (hasSurface) {
            // surface 已经创建，直接打开相机
            openCamera(surfaceHolder);
        } else {
            // 置 callback，等待 surfaceCreated() 的回调
            surfaceHolder.addCallback(this);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        // Reset again, so each new CaptureActivityHandler gets null for both.
        decodeFormats = null;
        characterSet = null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // OK empties the list; CANCELED refills it with the "KEY_NUMBERS" list sent back; other
        // codes leave it as it was. Message 9 then refreshes the list and button in every case.
        if (requestCode == 1212) {//从批量扫描-
            if (resultCode == RESULT_OK) {
                //正常返回
                batchList.clear();//清空集合
            } else if (resultCode == RESULT_CANCELED) {
                batchList.clear();//清空集合
                // 如果是返回键退出
                if (data != null) {
                    // A missing extra leaves the list empty after the clear above.
                    ArrayList<BatchExpBean> numList = data.getParcelableArrayListExtra("KEY_NUMBERS");//转寄下单界面剩余的单号集合
                    if (numList != null) {
                        batchList.addAll(numList);
                    }
                }
            }
            //发送更新视图布局的消息
            mainHandler.sendEmptyMessage(9);
        } else if (requestCode == REQUEST_PICK_IMAGE) {//打开相册的结果
            // A cancelled pick or a null intent does nothing, and the preview keeps running.
            if (resultCode == RESULT_OK) {
                if (data == null) return;

                // The content URI is turned into a path, which ClipPictureActivity receives under
                // "image_path".
                picPath = UriUtils.getPath(getApplicationContext(), data.getData());
                //图片的裁剪
                Intent intent = new Intent();
                intent.putExtra("image_path", picPath);
                intent.setClass(this, ClipPictureActivity.class);
                startActivityForResult(intent, REQUEST_CLIP_PIC);
            }
        } else if (requestCode == REQUEST_CLIP_PIC) {//图片裁剪完成
            if (resultCode == RESULT_OK) {
                // Only a successful crop with data is decoded; anything else returns without
                // feedback.
                if (data == null) {
                    return;
                }
                //裁剪完成后识别图片中的条码
                picPath = data.getStringExtra("face_path");

                // Decoding the file and running ZXing happen off the main thread. The result is
                // posted back through decodeResultHandler.
                new Thread(
                        new Runnable() {
                            @Override
                            public void run() {
                                // File reading and ZXing decoding run on this new thread; the
                                // outcome always comes back as one message, success with the text
                                // or failure with "没有发现条形码".
                                Result result = decodeFromPath(picPath);
                                if (result != null) {
                                    Message message = decodeResultHandler.obtainMessage();
                                    message.what = MSG_DECODE_SUCCEED;
                                    message.obj = result.getText();
                                    decodeResultHandler.sendMessage(message);
                                } else {
                                    Message message = decodeResultHandler.obtainMessage();
                                    message.what = MSG_DECODE_FAILED;
                                    message.obj = "没有发现条形码";
                                    decodeResultHandler.sendMessage(message);
                                }
                            }
                        }
                ).start();

            }
        }
    }

    /**
     * Nothing to do on a size change; the camera opens in surfaceCreated.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    /**
     * 旋转图片
     *
     * @param bitmap 原图
     * @param mode   旋转角度
     * @return 旋转后的图片，失败时为 null
     */
    public Bitmap rotateBitmap(Bitmap bitmap, int mode) {

        // mode is the angle in degrees and the rotation is about the bitmap's centre; a null
        // bitmap or an OutOfMemoryError while copying gives null.
        if (bitmap == null) {
            return null;
        }
        Bitmap bm = null;
        Matrix m = new Matrix();
        m.setRotate(mode, (float) bitmap.getWidth() / 2, (float) bitmap.getHeight() / 2);
        try {
            bm = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap
                    .getHeight(), m, true);
            return bm;
        } catch (OutOfMemoryError ex) {
            ex.printStackTrace();
        }
        return bm;
    }

    /**
     * Reads the image at reduced size and decodes it; if nothing is found it retries once rotated
     * 90 degrees, and returns null when both tries fail or the image cannot be read.
     */
    public Result decodeFromPath(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        //获取result的过程
        MultiFormatReader multiFormatReader = new MultiFormatReader();
        // 解码的参数
        Hashtable<DecodeHintType, Object> hints = new Hashtable<>(2);
        // 可以解析的编码类型
        Vector<BarcodeFormat> decodeFormats = new Vector<>();
        if (decodeFormats.isEmpty()) {
            decodeFormats = new Vector<>();

            // 这里设置可扫描的类型，我这里选择了都支持
            decodeFormats.addAll(DecodeFormats.ONE_D_FORMATS);
            decodeFormats.addAll(DecodeFormats.QR_CODE_FORMATS);
            decodeFormats.addAll(DecodeFormats.DATA_MATRIX_FORMATS);
        }
        hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        // 设置解析配置参数
        multiFormatReader.setHints(hints);

        // 开始对图像资源解码
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass only fills outWidth and outHeight without allocating pixels, so the
        // scale can be chosen before the real decode.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inJustDecodeBounds = false; // 获取新的大小
        // The height is scaled toward about 200 pixels: a 1000 px tall image gives 1000 / 200 = 5,
        // and a 150 px image gives 0, which is raised to 1.
        int sampleSize = (int) (options.outHeight / (float) 200);
        if (sampleSize <= 0)
            sampleSize = 1;


        options.inSampleSize = sampleSize;

        boolean isContentUri = FileUtils.isContentUri(this, path);

        Bitmap rawResult;


        // On Android 10 and later a plain file path is read through a file descriptor from
        // BitmapUtils; content URIs and older versions use BitmapFactory.decodeFile.
        if (!isContentUri && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

            ParcelFileDescriptor parcelFileDescriptor = BitmapUtils.openFileDescriptor(this, path);

            Bitmap origin = BitmapUtils.decodeBitmap(
                    this,
                    parcelFileDescriptor,
                    options);

            rawResult = origin;
        } else {
            rawResult = BitmapFactory.decodeFile(path, options);
        }


        // A null bitmap means the file could not be read or decoded, and the decode fails with
        // null.
        if (rawResult == null) {
            Log.e("scanBitmap", "bitmap is empty");
            return null;
        }

        // HybridBinarizer turns the luminance into the black-and-white image that ZXing readers
        // decode.
        BitmapLuminanceSource source = new BitmapLuminanceSource(rawResult);
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
        //以下是结果的返回
        MultiFormatReader reader = new MultiFormatReader();

        try {
            // decodeWithState tries each format the reader supports and throws NotFoundException
            // when none matches.
            return reader.decodeWithState(bitmap);
        } catch (NotFoundException e) {
            e.printStackTrace();
            // The retry covers images where the code is turned by 90 degrees; rotateBitmap returns
            // null on low memory, which ends the decode.
            Bitmap bitmap1 = rotateBitmap(rawResult, 90);
            if (bitmap1 == null) {
                return null;
            }
            try {
                BitmapLuminanceSource source2 = new BitmapLuminanceSource(bitmap1);
                BinaryBitmap bitmap2 = new BinaryBitmap(new HybridBinarizer(source2));
                return reader.decodeWithState(bitmap2);
            } catch (NotFoundException e2) {
                e2.printStackTrace();
                return null;
            }

        }
    }

    //返回扫描的结果
    private void finishWithResult(String result) {
        // An empty result keeps the screen open with a toast; otherwise the text is returned like
        // a live scan.
        if (TextUtils.isEmpty(result)) {
            Toast.makeText(CaptureActivity.this, "未能检测到条形码", Toast.LENGTH_SHORT).show();
            return;
        }
        returnResult(RES_CODE_KEY, result);
    }

    /**
     * Inner class over the activity's batchList, so it shows the current list contents after each
     * notifyDataSetChanged.
     */
    class ResultAdapter extends BaseAdapter {

        private final LayoutInflater inflater;

        ResultAdapter() {
            inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public Object getItem(int position) {
            return getBatchItem(position);
        }

        @Override
        public int getCount() {
            return batchList == null ? 0 : batchList.size();
        }

        public BatchExpBean getBatchItem(int position) {
            if (position >= 0 && batchList != null && position <= batchList.size()) {
                return batchList.get(position);
            }
            return null;
        }

        @Override
        public long getItemId(int position) {
            // The position is used as the id, so ids move when rows above are removed.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Rows are recycled through ViewHolder; each bind rebinds the remark watcher, number
            // text, remark text and delete action for the row's current position.
            final ViewHolder holder;
            //如果convertView为空则加载布局控件ViewHolder控制
            if (convertView == null) {
                holder = new ViewHolder();

                // The row is inflated with parent but not attached, as ListView needs when it adds
                // the row itself.
                convertView = inflater.inflate(R.layout.layout_keep_scan_capture_item, parent, false);
                holder.deleteBtn = convertView.findViewById(R.id.iv_delete_number);
                holder.remarkEdit = convertView.findViewById(R.id.et_add_remark);
                holder.numberText = convertView.findViewById(R.id.tv_number);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            //重新赋值
            final BatchExpBean item = getBatchItem(position);
            // The tag always points at the item bound now. A recycled row drops the watcher of its
            // earlier bind, and the watcher reads the tag when it fires, so it writes to the
            // current item.
            holder.remarkEdit.setTag(item);
            // Removing the watcher from an earlier bind keeps a recycled EditText to one watcher,
            // not one per bind.
            if (holder.remarkWatcher != null) {
                holder.remarkEdit.removeTextChangedListener(holder.remarkWatcher);
            }
            holder.remarkWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // The item is read from the tag when the text changes, so edits go to whatever
                    // item the row shows at that moment; the remark text is stored in the item's
                    // company field.
                    BatchExpBean tagObject = (BatchExpBean) holder.remarkEdit.getTag();
                    if (editable != null) {
                        tagObject.company = editable.toString();
                    } else {
                        tagObject.company = "";
                    }
                }
            };
            // The watcher is attached before setText below, so that setText fires it and writes
            // the shown text back to the item; an empty company becomes "".
            holder.remarkEdit.addTextChangedListener(holder.remarkWatcher);
            if (item != null) {
                holder.numberText.setText(item.number);
            }

            // Remarks without text clear the field so a recycled row does not show the previous
            // item's remark.
            if (item == null || StringUtils.isEmpty(item.company)) {
                holder.remarkEdit.setText("");
            } else {
                holder.remarkEdit.setText(item.company);
            }

            // The listener captures this bind's position; a new one is set on every bind, so it
            // matches the row as last drawn.
            holder.deleteBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventTracker.trackEvent("c_app_scanpage_batchscan_delete");
                    //删除事件->删除集合中的数据源->notify刷新界面
                    batchList.remove(position);
                    // The full refresh rebinds every row, so delete buttons and tags move to the
                    // new positions after the removal.
                    notifyDataSetChanged();
                }
            });

            return convertView;
        }
    }

    //ViewHolder类
    class ViewHolder {
        ImageView deleteBtn;
        EditText remarkEdit;
        TextView numberText;
        /**
         * The watcher is kept on the holder so the next bind can remove it before adding a new
         * one.
         */
        TextWatcher remarkWatcher;
    }

}
