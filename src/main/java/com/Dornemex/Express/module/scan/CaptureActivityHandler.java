package com.Dornemex.Express.module.scan;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.Dornemex.Express.module.scan.camera.CameraManager;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Hashtable;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;

/**
 * 扫码页的状态机：开始预览后不断取帧交给解码线程，解出结果交给 CaptureActivity.handleDecode，
 * 解不出来就取下一帧；对焦完成后定时再次对焦。
 */
public final class CaptureActivityHandler extends Handler {

    private static final String TAG = "CaptureActivityHandler";

    static final int MSG_AUTO_FOCUS = 1;
    static final int MSG_RESTART_PREVIEW = 2;
    static final int MSG_DECODE_SUCCEEDED = 3;
    static final int MSG_DECODE_FAILED = 4;
    static final int MSG_DECODE = 5;
    static final int MSG_QUIT = 6;

    static final String BARCODE_BITMAP = "barcode_bitmap";

    private enum State {
        PREVIEW, SUCCESS, DONE
    }

    private final CaptureActivity activity;
    private final DecodeThread decodeThread;
    private State state;

    public CaptureActivityHandler(CaptureActivity activity, Vector<BarcodeFormat> decodeFormats,
                                  String characterSet) {
        super(Looper.getMainLooper());
        this.activity = activity;
        decodeThread = new DecodeThread(this, decodeFormats, characterSet);
        decodeThread.start();
        state = State.SUCCESS;
        CameraManager.get().startPreview();
        restartPreviewAndDecode();
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case MSG_AUTO_FOCUS:
                // 只在预览中继续对焦，解码成功后停止
                if (state == State.PREVIEW) {
                    CameraManager.get().requestAutoFocus(this, MSG_AUTO_FOCUS);
                }
                break;
            case MSG_RESTART_PREVIEW:
                restartPreviewAndDecode();
                break;
            case MSG_DECODE_SUCCEEDED:
                state = State.SUCCESS;
                Bundle bundle = message.getData();
                Bitmap barcode = bundle == null ? null : (Bitmap) bundle.getParcelable(BARCODE_BITMAP);
                activity.handleDecode((Result) message.obj, barcode);
                break;
            case MSG_DECODE_FAILED:
                // 继续取下一帧解码
                state = State.PREVIEW;
                CameraManager.get().requestPreviewFrame(decodeThread.getHandler(), MSG_DECODE);
                break;
            default:
                break;
        }
    }

    public void quitSynchronously() {
        state = State.DONE;
        CameraManager.get().stopPreview();
        Message quit = Message.obtain(decodeThread.getHandler(), MSG_QUIT);
        quit.sendToTarget();
        try {
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            // continue
        }
        removeMessages(MSG_DECODE_SUCCEEDED);
        removeMessages(MSG_DECODE_FAILED);
    }

    private void restartPreviewAndDecode() {
        if (state == State.SUCCESS) {
            state = State.PREVIEW;
            CameraManager.get().requestPreviewFrame(decodeThread.getHandler(), MSG_DECODE);
            CameraManager.get().requestAutoFocus(this, MSG_AUTO_FOCUS);
            activity.clearViewfinder();
        }
    }

    /**
     * 解码线程：在自己的 Looper 上逐帧解码，避免阻塞界面。
     */
    private static final class DecodeThread extends Thread {

        private final CaptureActivityHandler captureHandler;
        private final Hashtable<DecodeHintType, Object> hints;
        private final CountDownLatch handlerInitLatch = new CountDownLatch(1);
        private Handler handler;

        DecodeThread(CaptureActivityHandler captureHandler, Vector<BarcodeFormat> decodeFormats,
                     String characterSet) {
            this.captureHandler = captureHandler;
            hints = new Hashtable<>(3);
            if (decodeFormats == null || decodeFormats.isEmpty()) {
                decodeFormats = new Vector<>();
                decodeFormats.addAll(DecodeFormats.ONE_D_FORMATS);
                decodeFormats.addAll(DecodeFormats.QR_CODE_FORMATS);
                decodeFormats.addAll(DecodeFormats.DATA_MATRIX_FORMATS);
            }
            hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
            if (characterSet != null) {
                hints.put(DecodeHintType.CHARACTER_SET, characterSet);
            }
        }

        Handler getHandler() {
            try {
                handlerInitLatch.await();
            } catch (InterruptedException ie) {
                // continue
            }
            return handler;
        }

        @Override
        public void run() {
            Looper.prepare();
            final MultiFormatReader multiFormatReader = new MultiFormatReader();
            multiFormatReader.setHints(hints);
            handler = new Handler(Looper.myLooper()) {
                @Override
                public void handleMessage(Message message) {
                    if (message.what == MSG_DECODE) {
                        decode(multiFormatReader, (byte[]) message.obj, message.arg1, message.arg2);
                    } else if (message.what == MSG_QUIT) {
                        Looper.myLooper().quit();
                    }
                }
            };
            handlerInitLatch.countDown();
            Looper.loop();
        }

        /**
         * 预览帧是横向的，先旋转成竖向再取取景框区域解码。
         */
        private void decode(MultiFormatReader multiFormatReader, byte[] data, int width, int height) {
            Result rawResult = null;
            PlanarYUVLuminanceSource source = null;
            if (data != null) {
                byte[] rotatedData = new byte[data.length];
                for (int y = 0; y < height; y++) {
                    for (int x = 0; x < width; x++) {
                        rotatedData[x * height + height - y - 1] = data[x + y * width];
                    }
                }
                int tmp = width;
                width = height;
                height = tmp;
                try {
                    source = CameraManager.get().buildLuminanceSource(rotatedData, width, height);
                    BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
                    rawResult = multiFormatReader.decodeWithState(bitmap);
                } catch (ReaderException re) {
                    // no barcode in this frame
                } catch (IllegalArgumentException e) {
                    Log.w(TAG, e.getMessage() == null ? "decode failed" : e.getMessage());
                } finally {
                    multiFormatReader.reset();
                }
            }
            if (rawResult != null) {
                Message message = Message.obtain(captureHandler, MSG_DECODE_SUCCEEDED, rawResult);
                Bundle bundle = new Bundle();
                bundle.putParcelable(BARCODE_BITMAP, renderCroppedGreyscaleBitmap(source));
                message.setData(bundle);
                message.sendToTarget();
            } else {
                Message.obtain(captureHandler, MSG_DECODE_FAILED).sendToTarget();
            }
        }

        private static Bitmap renderCroppedGreyscaleBitmap(PlanarYUVLuminanceSource source) {
            int width = source.getWidth();
            int height = source.getHeight();
            int[] pixels = new int[width * height];
            byte[] yuv = source.getMatrix();
            for (int i = 0; i < pixels.length; i++) {
                int grey = yuv[i] & 0xff;
                pixels[i] = 0xFF000000 | (grey * 0x00010101);
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        }
    }
}
