/*
 * Runs a camera barcode scanner that either hands one decoded code back to its caller or, in
 * keep-scan mode, collects codes into an on-screen list. Camera setup follows the preview surface:
 * onResume or surfaceCreated calls initCamera, which opens the CameraManager driver and creates a
 * CaptureActivityHandler; that handler feeds results to handleDecodeResult. In keep-scan mode each
 * result stops decoding, and a delayed uiHandler message refreshes the list and restarts the
 * preview. A picked gallery image is first cropped by ClipPictureActivity. decodeImageFile then
 * decodes it on a worker thread and posts to decodeResultHandler, which returns the text as the
 * activity result. The flags finishRequested, paused and decodingImage coordinate camera teardown
 * and progress-dialog dismissal across these paths.
 */
package com.Dornemex.Express.bardecode.client.android;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.Dornemex.Express.R;
import com.Dornemex.Express.activity.BaseActivity;
import com.Dornemex.Express.activity.KeepScanActivity;
import com.Dornemex.Express.bardecode.BarcodeFormat;
import com.Dornemex.Express.bardecode.BinaryBitmap;
import com.Dornemex.Express.bardecode.DecodeHintType;
import com.Dornemex.Express.bardecode.MultiFormatReader;
import com.Dornemex.Express.bardecode.ReaderException;
import com.Dornemex.Express.bardecode.Result;
import com.Dornemex.Express.bardecode.common.HybridBinarizer;
import com.Dornemex.Express.bardecode.client.android.camera.CameraManager;
import com.Dornemex.Express.database.DbHelper;
import com.Dornemex.Express.database.lookup.CompanyDao;
import com.Dornemex.Express.util.AppUtils;
import com.Dornemex.Express.util.ScanFeedbackUtil;
import com.Dornemex.Express.util.UriUtils;
import com.Dornemex.Express.widget.popup.BubblePopup;
import com.Dornemex.Express.widget.popup.BubblePopupItem;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Implements SurfaceHolder.Callback so the camera is only opened once the preview surface exists;
 * hasSurface records whether that surface is currently alive.
 */
public class CaptureActivity extends BaseActivity implements
		SurfaceHolder.Callback {

	/**
	 * 输入框回调
	 */
	private static final int RESULT_INPUT_NUMBER = 100;
	
	/**
	 * What-codes sent from the image-decoding worker thread to decodeResultHandler.
	 */
	private static final int MSG_DECODE_SUCCESS = 300;
	private static final int MSG_DECODE_FAIL = 303;
	/**
	 * Boolean extra; when present it presets the keep-scan toggle and sets numberPresetFlag so the
	 * first toggle change can show the company-specific help text.
	 */
	public static final String EXTRA_KEEP_SCAN_OPEN = "KEY_OPEN_KEPP_SCAN";

	private static final int MSG_STATE_401 = 401;
	private static final int MSG_STATE_402 = 402;
	private static final int MSG_STATE_403 = 403;
	/** 刷新连续扫描列表并恢复扫描 */
	private static final int MSG_REFRESH_SCAN_LIST = 6;
	/** 淡入帮助信息 */
	private static final int MSG_SHOW_HELP = 7;
	/** 淡出帮助信息 */
	private static final int MSG_HIDE_HELP = 8;
	/** 刷新列表 */
	private static final int MSG_NOTIFY_LIST = 9;
	/**
	 * 从相册获取二维码图片  
	 */
	public static final int REQUEST_PICK_IMAGE = 100;
	public static final int RESULT_SCAN_SUCCESS = 1;
	/**
	 * 扫描成功时，返回的result_code的key
	 */
	public static final String EXTRA_RESULT_CODE = "res_code";
	
	/**
	 * Non-null only between initCamera and stopDecoding; stopDecoding nulls it so the next
	 * initCamera builds a fresh handler.
	 */
	private CaptureActivityHandler handler7;
	private ViewfinderView viewfinderView;
	private boolean hasSurface;
	/**
	 * Both are reset to null on every resume and preview restart, and passed as null into
	 * CaptureActivityHandler.
	 */
	private Vector<BarcodeFormat> decodeFormats;
	private String characterSet;
	private InactivityTimer inactivityTimer;
	private ImageView closeButton;
	/** 闪光灯按钮 */
	private TextView flashButton;
	private TextView imageStorageButton;
	/** 完成按钮 */
	private TextView doneButton;
	/** 输入订单编号按钮 */
	private TextView inputButton;
	/** 连续扫描切换按钮 */
	private ToggleButton keepScanToggle;
	private ListView scanList;
	/** 帮助信息 */
	private TextView helpText;
	private boolean keepScanMode = false;
	/**
	 * Layout params from the XML layout, kept so the list can go back to them after the
	 * 1-or-2-entry override in MSG_REFRESH_SCAN_LIST.
	 */
	private android.widget.RelativeLayout.LayoutParams listLayoutParams;
	/** 调用方传入的单号 */
	private String orderNumber;
	/** 连续扫描的单号列表 */
	private ArrayList<String> scannedNumbers = new ArrayList<String>();
	/**
	 * Reads scannedNumbers directly, so any change to that list must be followed by
	 * notifyDataSetChanged via uiHandler.
	 */
	private NumberAdapter numberAdapter = new NumberAdapter();
	/** 进入扫码前进行的操作标识 */
	private boolean numberPresetFlag = false;
	/**
	 * Shared by camera initialisation ("初始化相机...") and gallery-image decoding ("正在扫描...");
	 * onResume dismisses it only when no image decode is running.
	 */
	private ProgressDialog progressDialog;
    //本地图片，绝对路径
    private String imagePath;
    private static final int REQUEST_CLIP_PICTURE = 2;
    private Bitmap scanBitmap;
	/**
	 * Set when the user closes the screen; onPause then skips stopDecoding and onDestroy performs
	 * it instead.
	 */
	private boolean finishRequested = false; 
	/**
	 * Lets the delayed MSG_REFRESH_SCAN_LIST skip restarting the camera while the activity is in
	 * the background.
	 */
	private boolean paused = false;
	/**
	 * True from the start of a gallery-image decode until decodeResultHandler runs, so onResume
	 * does not dismiss the scanning dialog early.
	 */
	private boolean decodingImage = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getIntent() != null) {
			// Any nonzero "mode" extra selects the QR-only layout capture2; 0 or a missing extra
			// selects the full layout with keep-scan, flash, input and gallery buttons.
			boolean isScanQRCodeOnly = getIntent().getIntExtra("mode", 0) == 0 ? false : true;
			if (isScanQRCodeOnly) {
				setContentView(R.layout.capture2);
				initSimpleCapture();
			} else {
				setContentView(R.layout.capture);
				initFullCapture();
			}
		}
	}
	/**
	 * 扫描二维码的简单版
	 */
	private void initSimpleCapture() {
		// CameraManager must be initialised here because onResume and initCamera call
		// CameraManager.get() right after onCreate.
		CameraManager.init(getApplication());
		((TextView) findViewById(R.id.tv_title)).setText("扫描二维码");
		ImageView headRightImage = (ImageView) findViewById(R.id.iv_head_img_right);
		viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
		viewfinderView.hideTip();

		//设置直接关闭按钮
		findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Marks an intentional close so onPause leaves teardown to onDestroy.
				finishRequested = true;
				setResult(RESULT_CANCELED);
				finish();
			}
		});

		// The simple layout never assigns flashButton, scanList or the other full-mode views,
		// which is why stopDecoding null-checks flashButton.
		hasSurface = false;
		inactivityTimer = new InactivityTimer(this);
	}
	
	/**
	 * Shows a one-item popup anchored on ivRight; only position 0 (the flash item) has an action.
	 */
	public void showFlashPopup(ImageView ivRight){
		final BubblePopup ppb = new BubblePopup(this);
		BubblePopupItem flashItem = new BubblePopupItem(this, "闪光灯", null);
		
		ppb.addItem(flashItem);
		
		ppb.setOnItemClickListener(new BubblePopup.OnItemClickListener() {
			
			@Override
			public void onItemClick(BubblePopupItem paopaoItem, int position) {
				switch (position) {
				case 0:
					toggleFlash();
					break;

				default:
					break;
				}
			}
		});
		ppb.show(ivRight);
	}
	
    /**
     * The selected state of flashButton doubles as the torch state, so it must be cleared whenever
     * the camera closes (see stopDecoding).
     */
    private void toggleFlash() {
    	Camera camera = CameraManager.get().getCamera();
    	if (AppUtils.isFlashSupported(camera)) {
    		Camera.Parameters parameters = camera.getParameters();
    		if(flashButton.isSelected()){
    			flashButton.setSelected(false);
    			parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
        		camera.setParameters(parameters);
        		camera.stopPreview();
        		camera.startPreview();
    		}else{
    			flashButton.setSelected(true);
    			parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
        		camera.setParameters(parameters);
    		}
		}else{
			Toast.makeText(this, R.string.toast_not_support_flash, Toast.LENGTH_SHORT).show();
		}
    }
	
	/**
	 * 扫描二维码的完整版
	 */
    private void initFullCapture(){
    	
		// Non-cancelable so the user cannot interact before onResume dismisses it.
		progressDialog = ProgressDialog.show(this, null, "初始化相机...");
        progressDialog.setCancelable(false);

    	// 初始化 CameraManager
		CameraManager.init(getApplication());
		closeButton = (ImageView) findViewById(R.id.btn_close);
		viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
		inputButton = (TextView) findViewById(R.id.btn_input);
		helpText = (TextView) findViewById(R.id.tv_help);
		closeButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finishRequested = true;
				setResult(RESULT_CANCELED);
				finish();
			}
		});
		doneButton = (TextView) findViewById(R.id.btn_done);
		doneButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// With codes collected, hands them (and the caller's number, if any) to
				// KeepScanActivity under request code 1212; onActivityResult then clears or
				// replaces the list. With none, simply closes.
				if (!scannedNumbers.isEmpty()) {
					Intent i = new Intent(CaptureActivity.this, KeepScanActivity.class);
					if (!TextUtils.isEmpty(orderNumber)) {
						i.putExtra("number", orderNumber);
					}
					i.putExtra("KEY_NUMBERS", scannedNumbers);
					startActivityForResult(i, 1212);
				} else {
					finish();
				}
			}
		});
		inputButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Result code 100 tells the caller the user chose manual number entry instead of
				// scanning.
				setResult(RESULT_INPUT_NUMBER);
				finish();
			}
		});
		keepScanToggle = (ToggleButton) findViewById(R.id.tb_keep_scan);
		keepScanToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Turning keep-scan off discards collected codes and restores the gallery and
				// input buttons; turning it on hides them, since single-result paths would end the
				// session.
				keepScanMode = isChecked;
				if (!isChecked) {
					viewfinderView.showRandomTip();
					scannedNumbers.clear();
					imageStorageButton.setVisibility(View.VISIBLE);
					inputButton.setVisibility(View.VISIBLE);
				} else {
					viewfinderView.hideTip();
					imageStorageButton.setVisibility(View.INVISIBLE);
					inputButton.setVisibility(View.INVISIBLE);
					MobclickAgent.onEvent(CaptureActivity.this, "00231");
				}
				int msgResId = isChecked ? R.string.tv_keep_scan_on : R.string.tv_keep_scan_off;
				// The tv_keep_scan_on2 variant is used only while numberPresetFlag is set and an
				// order number was passed in; its text is formatted with the company short name
				// looked up from that number.
				if(msgResId == R.string.tv_keep_scan_on && numberPresetFlag && !TextUtils.isEmpty(orderNumber)){
					msgResId = R.string.tv_keep_scan_on2;
				}
				helpText.setText(msgResId == R.string.tv_keep_scan_on2 ? getString(msgResId, CompanyDao.findByNumber(DbHelper.getInstance(CaptureActivity.this), orderNumber).getShortName()) : getString(msgResId));
				// Cleared after one use so later manual toggles show the plain on/off texts.
				numberPresetFlag = false;
				scanList.setVisibility(isChecked ? View.VISIBLE : View.GONE);
				// Fades the help text in after 500 ms; MSG_SHOW_HELP itself schedules the fade-out
				// 2000 ms later.
				uiHandler.sendEmptyMessageDelayed(MSG_SHOW_HELP, 500);
			}
		});
		scanList = (ListView) findViewById(R.id.list_scan);
		// Captured before any override so MSG_REFRESH_SCAN_LIST can restore it.
		listLayoutParams = (android.widget.RelativeLayout.LayoutParams) scanList.getLayoutParams();
		scanList.setAdapter(numberAdapter);
		flashButton =(TextView) findViewById(R.id.btn_flash);
		flashButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				toggleFlash();
			}
		});
		imageStorageButton =(TextView) findViewById(R.id.image_storage);
		imageStorageButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				MobclickAgent.onEvent(CaptureActivity.this, "00232");
				Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
				intent.setType("image/*");
				startActivityForResult(intent, REQUEST_PICK_IMAGE);
			}
		});

		hasSurface = false;
		inactivityTimer = new InactivityTimer(this);
		// The preset is applied last because setChecked fires the listener, which touches scanList
		// and imageStorageButton assigned above. setChecked only fires on a state change, so a
		// false preset leaves numberPresetFlag set until the user's next toggle.
		Intent intent = getIntent();
		if (intent != null) {
			if (intent.hasExtra("number")) {
				orderNumber = intent.getStringExtra("number");
			}
			if (intent.hasExtra(EXTRA_KEEP_SCAN_OPEN)) {
				numberPresetFlag = true;
				boolean presetState = intent.getBooleanExtra(EXTRA_KEEP_SCAN_OPEN, keepScanMode);
				keepScanToggle.setChecked(presetState);
			}
		}
    	
    }

	@Override
	protected void onResume() {
		super.onResume();
		// Cleared before camera setup so a pending MSG_REFRESH_SCAN_LIST may restart the preview
		// again.
		paused = false;

		// 根据布局文件获取 SurfaceView.
		SurfaceHolder surfaceHolder = ((SurfaceView) findViewById(R.id.preview_view)).getHolder();

		// A surface that survived the pause will not trigger surfaceCreated again, so the camera
		// must be opened directly here.
		if (hasSurface) {
			// The activity was paused but not stopped, so the surface still exists. Therefore
			// surfaceCreated() won't be called, so init the camera here.
			// 如果 Surface 已经初始化就可以初始化相机。
			initCamera(surfaceHolder);
		} else {
			// Install the callback and wait for surfaceCreated() to init the camera.
			// 安装 callback
			surfaceHolder.addCallback(this);
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		}
		// Reset on each resume so initCamera passes nulls to a newly created
		// CaptureActivityHandler.
		decodeFormats = null;
		characterSet = null;
		if (!decodingImage && progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
    }
	
	@Override
	protected void onPause() {
		super.onPause();
		paused = true;
		// When the user is finishing, camera teardown is left to onDestroy; otherwise the camera
		// is released as soon as the screen is paused.
		if (!finishRequested) {
			stopDecoding();
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// super.onBackPressed finishes the activity, so setting the flag afterwards still happens
		// before onPause runs.
		finishRequested = true;
	}

    /**
     * Stops the decode handler first, then releases the camera; flashButton is unselected because
     * closing the camera turns the torch off.
     */
    private void stopDecoding() {
    	if (handler7 != null) {
			handler7.quitSynchronously();
			handler7 = null;
		}
		CameraManager.get().closeDriver();
		// Closing the camera turns the torch off.
		if (flashButton != null) {
			flashButton.setSelected(false);
		}
    }

	@Override
	protected void onDestroy() {
		if (finishRequested) {
			stopDecoding();
		}
		if (inactivityTimer != null) {
			inactivityTimer.shutdown();
		}
		// Releases the last captured frame kept by handleDecodeResult for the viewfinder preview.
		if (lastBitmap != null && !lastBitmap.isRecycled()) {
			lastBitmap.recycle();
			lastBitmap = null;
		}
		super.onDestroy();
	}

    /**
	 * 如果 SurfaceHolder 没有被初始化就调用这个方法进行初始化。
	 */
	private void initCamera(SurfaceHolder surfaceHolder) {
		// Any IOException or RuntimeException from openDriver ends setup silently, leaving
		// handler7 null so no decoding takes place until the next attempt.
		try {

			CameraManager.get().openDriver(surfaceHolder);

		} catch (IOException ioe) {
			return;
		} catch (RuntimeException e) {
			return;
		}

		// Reuses an existing handler so a repeated call does not start a second decode loop.
		if (handler7 == null) {
			handler7 = new CaptureActivityHandler(this, decodeFormats, characterSet);
		}

	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

	}

	/**
	 * <p>
	 * Surface 创建之后被调用，初始化相机。
	 */
	@Override
	public void surfaceCreated(SurfaceHolder surfaceholder) {
		// Guards against opening the camera twice if the callback fires while a surface is already
		// recorded.
		if (!hasSurface) {
			hasSurface = true;

			initCamera(surfaceholder);
		}

	}

	@Override
	public void surfaceDestroyed(SurfaceHolder surfaceholder) {
		hasSurface = false;
	}

	/**
	 * @return 返回该类拥有的 ViewfinderView 实例。
	 */
	public ViewfinderView getViewfinderView() {
		return viewfinderView;
	}

	/**
	 * @return 返回该类拥有的 CaptureActivityHandler 实例。
	 */
	public Handler getHandler() {
		return handler7;
	}

	/**
	 * Removes the frozen result frame that handleDecodeResult put on the viewfinder.
	 */
	public void drawViewfinder() {
		viewfinderView.clearPreview();

	}

	private Bitmap lastBitmap = null;
	
	/**
	 * <p>
	 * 接受扫描数据并处理。
	 * </p>
	 *
	 * @param result    扫描结果。
	 * @param barcode   扫描时捕获的图片。
	 */
	public void handleDecodeResult(Result result, Bitmap barcode) {
		// Kept only so onDestroy can recycle it.
		lastBitmap = barcode;
		inactivityTimer.onActivity();
		viewfinderView.setPreviewBitmap(barcode);
		boolean vibrateOnScanDone = keepScanMode;
		ScanFeedbackUtil.play(this, vibrateOnScanDone ? 4 : 0);
		
		if (keepScanMode) {
			// Repeats move to the top instead of duplicating: with [B, A], scanning A removes it
			// and inserts it at index 0, giving [A, B]. A new code is added only while fewer than
			// 100 are held; otherwise the over-limit help text is shown.
			String code = result.getText().trim();
			if (removeExistingNumber(code)) {
				scannedNumbers.add(0, code);
			} else {
				if (scannedNumbers != null && scannedNumbers.size() >= 100) {
					helpText.setText(R.string.tv_beyond_max_num);
					uiHandler.sendEmptyMessageDelayed(MSG_SHOW_HELP, 500);
				} else {
					scannedNumbers.add(0, code);
				}
			}
			// Decoding stops after each hit so the same code is not reported repeatedly; the
			// camera is reopened 800 ms later by MSG_REFRESH_SCAN_LIST.
			stopDecoding();
			uiHandler.sendEmptyMessageDelayed(MSG_REFRESH_SCAN_LIST, 800);
		} else {
			//非连续扫描是，扫描成功之后直接返回到上个Activity
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putString(EXTRA_RESULT_CODE, result.getText().trim());
			intent.putExtras(bundle);
			setResult(RESULT_OK, intent);
			finish();
		}
	}
	
	private Handler uiHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case MSG_REFRESH_SCAN_LIST:
				if (numberAdapter != null) {
					android.widget.RelativeLayout.LayoutParams para = listLayoutParams;
					
					// With one or two entries the list switches to wrap_content params anchored
					// above layout_action_bar; with any other count the original XML params are
					// reapplied.
					if (scannedNumbers.size()== 1 || scannedNumbers.size() == 2) {
						para = (android.widget.RelativeLayout.LayoutParams) new android.widget.RelativeLayout.LayoutParams(android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT, android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT);
						para.addRule(RelativeLayout.ABOVE, R.id.layout_action_bar);
					}
					scanList.setLayoutParams(para);
					numberAdapter.notifyDataSetChanged();
				}
				// While paused, onResume reopens the camera instead.
				if (!paused) {
					restartPreview();
				}
				break;
			case MSG_SHOW_HELP:
				AlphaAnimation aniFadeIn = new AlphaAnimation(0.0f, 1.0f);
				aniFadeIn.setDuration(500);
				helpText.startAnimation(aniFadeIn);
				helpText.setVisibility(View.VISIBLE);
				uiHandler.sendEmptyMessageDelayed(MSG_HIDE_HELP, 2000);
				break;
			case MSG_HIDE_HELP:
				AlphaAnimation aniFadeOut = new AlphaAnimation(1.0f, 0.0f);
				aniFadeOut.setDuration(500);
				helpText.startAnimation(aniFadeOut);
				helpText.setVisibility(View.GONE);
				break;
			case MSG_NOTIFY_LIST:
				if (numberAdapter != null) {
					numberAdapter.notifyDataSetChanged();
				}
				break;
			}
			super.handleMessage(msg);
		}
	};
	
	/**
	 * Returns true when the number is empty or when a matching entry was found and removed;
	 * returns false for a nonempty number not in the list. Either way the caller then adds the
	 * number to the list, subject to the 100-entry limit for absent numbers. Returning right after
	 * remove keeps the for-each loop from continuing over the modified list.
	 */
	boolean removeExistingNumber(String number) {
		if (!TextUtils.isEmpty(number)) {
			for (String item : scannedNumbers) {
				if (item.equals(number)) {
					return scannedNumbers.remove(item);
				}
			}
		} else {
			return true;
		}
		return false;
	}
	
	/**
	 * 恢复扫描，并指示扫描结果的界面
	 */
	private void restartPreview(){
		// 根据布局文件获取 SurfaceView.
		SurfaceHolder surfaceHolder = ((SurfaceView) findViewById(R.id.preview_view)).getHolder();
		
		// Clears the frozen result frame before the camera is reopened through the same surface
		// logic as onResume.
		drawViewfinder();

		if (hasSurface) {
			// The activity was paused but not stopped, so the surface still exists. Therefore
			// surfaceCreated() won't be called, so init the camera here.
			// 如果 Surface 已经初始化就可以初始化相机。
			initCamera(surfaceHolder);
		} else {
			// Install the callback and wait for surfaceCreated() to init the camera.
			// 安装 callback
			surfaceHolder.addCallback(this);
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		}
		
		decodeFormats = null;
		characterSet = null;
	}
	
    /**
     * 处理Activity的返回结果
     */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// From KeepScanActivity: RESULT_OK empties the list, RESULT_CANCELED replaces it with the
		// returned "KEY_NUMBERS" array (or leaves it empty if none came back), and any other code
		// keeps it unchanged.
		if (requestCode == 1212) {
			if (resultCode == RESULT_OK) {
				scannedNumbers.clear();
			} else if (resultCode == RESULT_CANCELED) {
				scannedNumbers.clear();
				if (data != null) {
					String[] temp = data.getStringArrayExtra("KEY_NUMBERS");
					if (temp != null) {
						int len = temp.length;
						String number;
						for (int i = 0; i < len; i++) {
							number = temp[i];
							scannedNumbers.add(number);
						}
					}
				}
			}
			uiHandler.sendEmptyMessage(MSG_NOTIFY_LIST);
		}else if (requestCode == REQUEST_PICK_IMAGE) {
			//扫描本地二维码
			if (resultCode == RESULT_OK && data != null) {
				// Before KitKat the file path is read from the "_data" column of the content
				// resolver; if the query yields no cursor, the URI's own path is used.
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
					Uri originUri = data.getData();
					Cursor cursor = this.getContentResolver().query(originUri, null, null, null, null);
	                if (cursor != null) {
	                    if(cursor.moveToFirst()) {
	                        imagePath = cursor.getString(cursor.getColumnIndex("_data")) ;
	                    }
	                    cursor.close() ;
	                } else {
	                    imagePath = data.getData().getPath() ;
	                }
				} else {
					Uri originUri = data.getData();
					imagePath = UriUtils.getPath(getApplicationContext(), originUri);
				}
				Intent intent = new Intent();
			    intent.putExtra("image_path", imagePath);
				// ClipPictureActivity receives "image_path" and returns the cropped file path as
				// "face_path" under REQUEST_CLIP_PICTURE.
				intent.setClass(this, ClipPictureActivity.class);
				startActivityForResult(intent, REQUEST_CLIP_PICTURE);
			}
		} else if (requestCode == REQUEST_CLIP_PICTURE){
			if (resultCode == RESULT_OK && data != null) {
				imagePath = data.getStringExtra("face_path");
				// Set before the dialog is shown so a resume during decoding leaves the dialog up.
				decodingImage = true;
				progressDialog = ProgressDialog.show(this, null, "正在扫描...");
				progressDialog.setCancelable(false);
				// Decoding runs off the UI thread; its outcome reaches the UI only through
				// decodeResultHandler messages.
				new Thread(new Runnable() {
					@Override
					public void run() {
						Result result = decodeImageFile(imagePath);
						if (result != null){
							Message m = decodeResultHandler.obtainMessage();
							m.what = MSG_DECODE_SUCCESS;
							m.obj = result.getText();
							decodeResultHandler.sendMessage(m);
						}else{
							Message m = decodeResultHandler.obtainMessage();
							m.what = MSG_DECODE_FAIL;
							m.obj = "没有发现条形码";
							decodeResultHandler.sendMessage(m);
						}
					}
				}).start();
			}
		}
	}
	
	/**
	 * Rotates by alpha degrees around the bitmap centre; returns null for a null input or when the
	 * rotated copy cannot be allocated.
	 */
	public Bitmap rotateBitmap(Bitmap origin, int alpha) {  
	    if (origin == null) {  
	        return null;  
	    }  
	    int width = origin.getWidth();  
	    int height = origin.getHeight();  
	    Matrix matrix = new Matrix();  
	    matrix.setRotate(alpha, width / 2.0f, height / 2.0f);
	    Bitmap newBM = null;
	    try {
	    	newBM= Bitmap.createBitmap(origin, 0, 0, width, height, matrix, true); 
		} catch (OutOfMemoryError e) {
		}
	    return newBM;  
	}  

	/**
	 * 扫描二维码图片的方法
	 */
	public Result decodeImageFile(String path) {
		// Returns null for an empty path, just as for an unreadable image or a failed decode.
		if (TextUtils.isEmpty(path)) {
			return null;
		}
		MultiFormatReader multiFormatReader = new MultiFormatReader();

		// 解码的参数
		Hashtable<DecodeHintType, Object> hints = new Hashtable<DecodeHintType, Object>(2);
		Vector<BarcodeFormat> decodeFormats = null;
		// 可以解析的编码类型
		if (decodeFormats == null || decodeFormats.isEmpty()) {
			decodeFormats = new Vector<BarcodeFormat>();

			// 这里设置可扫描的类型，我这里选择了都支持
			decodeFormats.addAll(DecodeFormatManager.ONE_D_FORMATS);
			decodeFormats.addAll(DecodeFormatManager.QR_CODE_FORMATS);
			decodeFormats.addAll(DecodeFormatManager.DATA_MATRIX_FORMATS);
		}
		hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);

		// 设置解析配置参数
		multiFormatReader.setHints(hints);

		// 开始对图像资源解码
		Result rawResult = null;

		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first pass only reads dimensions. The sample size then targets about 200 px of
		// height: a 1600 px tall image gives 1600 / 200 = 8, and anything under 200 px gives 0,
		// which is raised to 1.
		options.inJustDecodeBounds = true; // 先获取原大小
		scanBitmap = BitmapFactory.decodeFile(path, options);
		options.inJustDecodeBounds = false; // 获取新的大小
		int sampleSize = (int) (options.outHeight / (float) 200);
		if (sampleSize <= 0)
			sampleSize = 1;
		options.inSampleSize = sampleSize;
		scanBitmap = BitmapFactory.decodeFile(path, options);

		// decodeFile returns null for files it cannot decode as an image.
		if (scanBitmap == null) {
			Log.e("scanBitmap","bitmap is empty");
			return rawResult;
		}
		BitmapLuminanceSource source = new BitmapLuminanceSource(
				scanBitmap);
		BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));
		MultiFormatReader multiFormatReader = new MultiFormatReader();
		try {
			rawResult = multiFormatReader.decode(binaryBitmap);
		} catch (ReaderException e) {
			// On failure the image is retried once, rotated 90 degrees, so a vertically aligned
			// barcode can still be read.
			e.printStackTrace();
			Bitmap bitmap = rotateBitmap(scanBitmap,90);
			if (bitmap == null) {
				return rawResult;
			} else {
				BitmapLuminanceSource rotatedSource = new BitmapLuminanceSource(
						bitmap);
				BinaryBitmap rotatedBinaryBitmap = new BinaryBitmap(new HybridBinarizer(rotatedSource));
				try {
					rawResult = multiFormatReader.decode(rotatedBinaryBitmap);
				} catch (ReaderException e1) {
					e1.printStackTrace();
				}
			}
		}

		return rawResult;
	}
    private Handler decodeResultHandler =  new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			// Clears the decode flag and the dialog before acting on the outcome.
			decodingImage = false;
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			switch (msg.what) {
			case MSG_DECODE_SUCCESS:
				returnDecodedResult((String)msg.obj);
				break;
			case MSG_DECODE_FAIL:
				Toast.makeText(CaptureActivity.this, (String)msg.obj, Toast.LENGTH_LONG).show();
				break;
			}
		};
	};
	
	/**
	 * 将从相册获取到的二维码返回给调用者
	 */
	private void returnDecodedResult(String result){
		// An empty decoded text is reported as a toast instead of being returned.
		if (!TextUtils.isEmpty(result)) {
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putString(CaptureActivity.EXTRA_RESULT_CODE, result);
			intent.putExtras(bundle);
			setResult(RESULT_OK, intent);
			finish();
		} else {
			Toast.makeText(this, "未能检测到条形码", Toast.LENGTH_SHORT).show();
		}
	}

	class ViewHolder {

		ImageView indexImage;
		TextView indexText;
		TextView numberText;
	}

	/**
	 * Shows scannedNumbers newest-first. getCount also hides the done button when the list is
	 * empty, so the button's visibility follows every list refresh.
	 */
	class NumberAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			int size = scannedNumbers == null ? 0 : scannedNumbers.size();
			doneButton.setVisibility(size == 0 ? View.INVISIBLE : View.VISIBLE);
			return size;
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself rather than the code; getView reads scannedNumbers
			// directly.
			return position;
		}

		@Override
		public long getItemId(int id) {
			return id;
		}

		@Override
		public View getView(int position, View row, ViewGroup parent) {
			ViewHolder holder = null;
			if (row == null) {
				LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				holder = new ViewHolder();
				row = inflater.inflate(R.layout.layout_keep_scan_capture_item, null);
				holder.indexImage = (ImageView) row.findViewById(R.id.img);
				holder.indexText = (TextView) row.findViewById(R.id.tv_index);
				holder.numberText = (TextView) row.findViewById(R.id.tv_number);
				row.setTag(holder);
			} else {
				holder = (ViewHolder) row.getTag();
			}
			// Only the newest entry, at position 0, gets the green marker.
			holder.indexImage.setImageResource(position == 0 ? R.drawable.img_circle_green_tran : R.drawable.img_circle_grey_tran);
			// Labels count down so the newest entry shows the total: with 3 codes, position 0
			// shows "3" and position 2 shows "1".
			holder.indexText.setText(String.valueOf(scannedNumbers.size() - position));
			holder.numberText.setText((String) scannedNumbers.get(position));
			return row;
		}

	}
}
