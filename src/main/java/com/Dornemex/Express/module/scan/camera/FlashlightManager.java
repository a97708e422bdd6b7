package com.Dornemex.Express.module.scan.camera;

/**
 * 打开/关闭相机时的闪光灯状态。扫码页的手电筒由 CaptureActivity 通过 Camera.Parameters 的
 * FLASH_MODE_TORCH 开关，相机打开和关闭时不改动闪光灯，所以这里不做操作。
 */
final class FlashlightManager {

    private FlashlightManager() {
    }

    static void enableFlashlight() {
    }

    static void disableFlashlight() {
    }
}
