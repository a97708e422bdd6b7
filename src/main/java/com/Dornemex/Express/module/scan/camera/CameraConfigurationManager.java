package com.Dornemex.Express.module.scan.camera;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.util.DisplayMetrics;
import android.util.Log;

import java.util.List;

/**
 * 读取屏幕和相机参数，选出与屏幕比例最接近的预览尺寸，并设置竖屏预览、自动对焦。
 */
final class CameraConfigurationManager {

    private static final String TAG = "CameraConfiguration";
    private static final int MIN_PREVIEW_PIXELS = 320 * 240;

    private final Context context;
    private Point screenResolution;
    private Point cameraResolution;
    private int previewFormat;
    private String previewFormatString;

    CameraConfigurationManager(Context context) {
        this.context = context;
    }

    /**
     * 相机第一次打开时读取一次参数。
     */
    void initFromCameraParameters(Camera camera) {
        Camera.Parameters parameters = camera.getParameters();
        previewFormat = parameters.getPreviewFormat();
        previewFormatString = parameters.get("preview-format");
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screenResolution = new Point(metrics.widthPixels, metrics.heightPixels);
        // 预览是横向的，屏幕是竖向的，比较时把屏幕宽高对调
        Point screenResolutionForCamera = new Point(screenResolution.x, screenResolution.y);
        if (screenResolution.x < screenResolution.y) {
            screenResolutionForCamera.x = screenResolution.y;
            screenResolutionForCamera.y = screenResolution.x;
        }
        cameraResolution = findBestPreviewSize(parameters, screenResolutionForCamera);
        Log.d(TAG, "Screen resolution: " + screenResolution + ", camera resolution: " + cameraResolution);
    }

    void setDesiredCameraParameters(Camera camera) {
        Camera.Parameters parameters = camera.getParameters();
        if (cameraResolution != null) {
            parameters.setPreviewSize(cameraResolution.x, cameraResolution.y);
        }
        List<String> focusModes = parameters.getSupportedFocusModes();
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        }
        camera.setParameters(parameters);
        // 竖屏扫码
        camera.setDisplayOrientation(90);
    }

    Point getCameraResolution() {
        return cameraResolution;
    }

    Point getScreenResolution() {
        return screenResolution;
    }

    int getPreviewFormat() {
        return previewFormat;
    }

    String getPreviewFormatString() {
        return previewFormatString;
    }

    private static Point findBestPreviewSize(Camera.Parameters parameters, Point screenResolution) {
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        Camera.Size defaultSize = parameters.getPreviewSize();
        if (sizes == null || sizes.isEmpty()) {
            return defaultSize == null ? new Point(screenResolution.x, screenResolution.y)
                    : new Point(defaultSize.width, defaultSize.height);
        }
        double screenAspectRatio = screenResolution.x / (double) screenResolution.y;
        Camera.Size best = null;
        double bestDiff = Double.MAX_VALUE;
        for (Camera.Size size : sizes) {
            if (size.width * size.height < MIN_PREVIEW_PIXELS) {
                continue;
            }
            if (size.width == screenResolution.x && size.height == screenResolution.y) {
                return new Point(size.width, size.height);
            }
            double diff = Math.abs(size.width / (double) size.height - screenAspectRatio);
            if (diff < bestDiff) {
                bestDiff = diff;
                best = size;
            }
        }
        if (best == null) {
            best = defaultSize != null ? defaultSize : sizes.get(0);
        }
        return new Point(best.width, best.height);
    }
}
