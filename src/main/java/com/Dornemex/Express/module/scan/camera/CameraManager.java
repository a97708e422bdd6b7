package com.Dornemex.Express.module.scan.camera;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.SurfaceHolder;

import com.Dornemex.Express.module.jiguang.UMAnalyticsUtils;
import com.Dornemex.Express.module.scan.PlanarYUVLuminanceSource;
import com.eltara.util.screen.DensityUtils;

import java.io.IOException;

/**
 * This object wraps the Camera service object and expects to be the only one
 * talking to it. The implementation encapsulates the steps needed to take
 * preview-sized images, which are used for both preview and decoding. 相机管理类
 *
 */
public final class CameraManager {

	/**
	 * Tag used for this class's debug logs.
	 */
	private static final String TAG = "CameraManager";

	/**
	 * Read once when the class loads; the value cannot change while the process runs.
	 */
	static final int SDK_INT;
	static {
		SDK_INT = Build.VERSION.SDK_INT;
	}

	private static CameraManager cameraManager;
	private static Context context;
	private final CameraConfigurationManager configManager;
	private final PreviewCallback previewCallback;
	private final AutoFocusCallback autoFocusCallback;

	/**
	 * When true, preview frames are requested one at a time through
	 * {@link Camera#setOneShotPreviewCallback(android.hardware.Camera.PreviewCallback)};
	 * otherwise {@link Camera#setPreviewCallback(android.hardware.Camera.PreviewCallback)}
	 * delivers every frame.
	 */
	private final boolean useOneShotPreviewCallback;

	/**
	 * Internal reference to the camera.
	 */
	private Camera camera;

	/**
	 * 扫描框大小
	 */
	private Rect framingRect;
	private Rect framingRectInPreview;
	private boolean initialized;
	private boolean previewing;

	/**
	 * Initializes this static object with the Context of the calling Activity.
	 *
	 */
	public static void init(Context context) {
		// get() builds the singleton from whatever context is stored here, so this must run before
		// the first get() and again after resetCameraManager().
		CameraManager.context = context;
	}

	/**
	 * Gets the CameraManager singleton instance.
	 * 获取单例
	 *
	 * @return A reference to the CameraManager singleton.
	 */
	public static CameraManager get() {
		if (cameraManager == null) {
			cameraManager = new CameraManager(context);
		}
		return cameraManager;
	}

	/**
	 * 重置单例
	 */
	public void resetCameraManager() {
		// Only the static references are cleared; the camera held by this instance is not released
		// here, so closeDriver() belongs before this call.
		cameraManager = null;
		context = null;
	}

	private CameraManager(Context context) {

		this.configManager = new CameraConfigurationManager(context);

		// One-shot preview callbacks are used on platforms newer than Cupcake.
		useOneShotPreviewCallback = Integer.parseInt(Build.VERSION.SDK) > Build.VERSION_CODES.CUPCAKE;
		// The callback gets the same flag so it works in the same frame-delivery mode as the
		// manager.
		previewCallback = new PreviewCallback(configManager, useOneShotPreviewCallback);
		autoFocusCallback = new AutoFocusCallback();
	}

	/**
	 * Opens the camera driver and initializes the hardware parameters. 打开相机
	 *
	 * @param holder The surface object which the camera will draw preview frames into.
	 * @throws IOException Indicates the camera driver failed to open.
	 */
	public void openDriver(SurfaceHolder holder) throws IOException {
		// Opening again while a camera is held does nothing, so the parameters are applied once
		// per open.
		if (camera == null) {
			camera = Camera.open();
			if (camera == null) {
				// Camera.open() returns null when the device has no back-facing camera.
				throw new IOException();
			}
			camera.setPreviewDisplay(holder);

			// Screen and camera resolutions are read on the first open of this instance only. The
			// desired parameters are set on every open, because each newly opened Camera starts
			// with its own defaults.
			if (!initialized) {
				initialized = true;
				configManager.initFromCameraParameters(camera);
			}
			configManager.setDesiredCameraParameters(camera);

			// The flashlight is switched on after opening, and closeDriver switches it off before
			// release.
			FlashlightManager.enableFlashlight();
		}
	}

	/**
	 * Closes the camera driver if still in use.
	 */
	public void closeDriver() {
		if (camera != null) {
			FlashlightManager.disableFlashlight();
			camera.release();
			camera = null;
		}
	}

	/**
	 * Asks the camera hardware to begin drawing preview frames to the screen.
	 * 开始显示预览
	 */
	public void startPreview() {
		// The previewing flag makes repeated start and stop calls no-ops.
		if (camera != null && !previewing) {
			camera.startPreview();
			previewing = true;
		}
	}

	/**
	 * Tells the camera to stop drawing preview frames.
	 * 关闭预览
	 */
	public void stopPreview() {
		if (camera != null && previewing) {
			// A one-shot callback is dropped by the camera after one frame, so only the repeating
			// callback needs explicit removal.
			if (!useOneShotPreviewCallback) {
				camera.setPreviewCallback(null);
			}
			camera.stopPreview();
			// The handlers passed in by the request methods are dropped here; after a restart,
			// frames and focus results need new requests.
			previewCallback.setHandler(null, 0);
			autoFocusCallback.setHandler(null, 0);
			previewing = false;
		}
	}

	/**
	 * A preview frame will be delivered to the handler supplied.
	 *
	 * @param handler The handler to send the message to.
	 * @param message The what field of the message to be sent.
	 */
	public void requestPreviewFrame(Handler handler, int message) {

		if (camera != null && previewing) {
			// The handler is set before the callback is registered, so the first frame already has
			// a target.
			previewCallback.setHandler(handler, message);
			if (useOneShotPreviewCallback) {
				// A one-shot callback delivers a single frame, so the caller must request again
				// for each frame.
				camera.setOneShotPreviewCallback(previewCallback);
			} else {
				camera.setPreviewCallback(previewCallback);
			}
		}
	}

	/**
	 * Asks the camera hardware to perform an autofocus.
	 *
	 * @param handler The Handler to notify when the autofocus completes.
	 * @param message The message to deliver.
	 */
	public void requestAutoFocus(Handler handler, int message) {
		if (camera != null && previewing) {
			autoFocusCallback.setHandler(handler, message);
			try {
				// autoFocus can throw on some devices. The failure is only recorded as an
				// analytics event, and this request sends no message to the handler.
				camera.autoFocus(autoFocusCallback);
			} catch (RuntimeException e) {
				UMAnalyticsUtils.statCustomEvent(context, "request_auto_focus", null);
			}
		}
	}

	/**
	 * Calculates the framing rect which the UI should draw to show the user
	 * where to place the barcode.
	 * 获取扫描区域
	 *
	 * @return The rectangle to draw on screen in window coordinates.
	 */
	public Rect getFramingRect() {
		// The QR code rect is the default. The result stays null while the camera is closed or the
		// screen size is unknown.
		if (framingRect == null) {
			//修改保持扫描框和总布局居中
			setQrcodeFramingRect();
		}
		return framingRect;
	}

	/**
	 * 设置条形码的扫描区域
	 * @return the barcode framing rect, or null if the camera is not ready
	 */
	public Rect setBarCodeFramingRect(){
		Point screenResolution = configManager.getScreenResolution();
		if (camera == null) {
			return null;
		}
		if (screenResolution == null) {
			// Called early, before init even finished
			return null;
		}
		int width = DensityUtils.dp2px(258);
		// Example: at density 3, 258dp is 774px wide and 387px high. On a 1080x1920 screen, left
		// is 153 and top is (1920-387)/4 = 383.
		int height = width / 2;
		int left = (screenResolution.x - width) / 2;
		// The box sits a quarter of the spare height down, above the vertical centre.
		int top = (screenResolution.y - height) / 4;
		// The cached preview rect is not cleared here; call resetFramingRectInPreview() after
		// switching rect types.
		framingRect = new Rect(left, top, left + width, top + height);
		Log.d(TAG, "Calculated framingBarcodeRect rect: " + framingRect);
		return framingRect;
	}
	/**
	 * 设置二维码的扫描区域
	 * @return the QR code framing rect, or null if the camera is not ready
	 */
	public Rect setQrcodeFramingRect() {
		Point screenResolution = configManager.getScreenResolution();
		if (camera == null) {
			return null;
		}
		if (screenResolution == null) {
			// Called early, before init even finished
			return null;
		}

		int width = DensityUtils.dp2px(258);
		int height =DensityUtils.dp2px(258);
		int left = (screenResolution.x - width) / 2;
		// Centred on screen. Example: a 774px square on 1080x1920 gives left 153 and top 573.
		int top = (screenResolution.y - height) / 2;
		framingRect = new Rect(left, top, left + width, top + height);
		Log.d(TAG, "Calculated framing rect: " + framingRect);
		return framingRect;
	}

	/**
	 * Like {@link #getFramingRect} but coordinates are in terms of the preview
	 * frame, not UI / screen.
	 * @return framingRectInPreview
	 */
	public Rect getFramingRectInPreview(){
		// Computed once from the framing rect that exists at the first call. The framing rect and
		// both resolutions must already be available.
		if (framingRectInPreview == null) {
			Rect framingRect = getFramingRect();
			Point cameraResolution = configManager.getCameraResolution();
			Point screenResolution = configManager.getScreenResolution();
			Rect rect = new Rect(framingRect);
			// 相机分辨率按旋转90度处理，x与y交换后换算到预览坐标
			rect.left =  rect.left * cameraResolution.y / screenResolution.x;
			rect.right = rect.right * cameraResolution.y / screenResolution.x;
			rect.top = rect.top * cameraResolution.x / screenResolution.y;
			rect.bottom = rect.bottom * cameraResolution.x / screenResolution.y;
			framingRectInPreview = rect;
		}
		return framingRectInPreview;
	}

	/**
	 * Resets the framing rect in preview coordinates.
	 */
	public void resetFramingRectInPreview(){
		framingRectInPreview= null;
	}

	/**
	 * A factory method to build the appropriate LuminanceSource object based on
	 * the format of the preview buffers, as described by Camera.Parameters.
	 *
	 * @param data  A preview frame.
	 * @param width The width of the image.
	 * @param height The height of the image.
	 * @return A PlanarYUVLuminanceSource instance.
	 */
	public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
		// The crop is in preview coordinates, while width and height are those of the whole frame.
		Rect rect = getFramingRectInPreview();
		int previewFormat = configManager.getPreviewFormat();
		String previewFormatString = configManager.getPreviewFormatString();
		switch (previewFormat) {
			// Only the Y channel is read, so both semi-planar formats work.
			case PixelFormat.YCbCr_420_SP:
			case PixelFormat.YCbCr_422_SP:
				return new PlanarYUVLuminanceSource(data, width, height, rect.left, rect.top,
						rect.width(), rect.height());
			default:
				// The planar variant also has all the Y data up front.
				if ("yuv420p".equals(previewFormatString)) {
					return new PlanarYUVLuminanceSource(data, width, height, rect.left, rect.top,
							rect.width(), rect.height());
				}
		}
		// Reached for every format not handled above.
		throw new IllegalArgumentException("Unsupported picture format: "
				+ previewFormat
				+ '/'
				+ previewFormatString);
	}

	public Camera getCamera() {
		return camera;
	}
}
