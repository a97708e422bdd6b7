package com.Dornemex.Express.tinker;

import com.Dornemex.Express.ExpressApplication;
import com.Dornemex.Express.download.FileDownloader;
import com.eltara.utils.log.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a hot patch into the app's files ("tinker/patch.apk") on OkHttp's threads. The file is
 * written beside as ".tmp" and takes the patch's name only when complete, then the listener hears
 * onSuccess; a failed download leaves the last complete patch and tells the listener nothing more.
 */
public class PatchDownloader {

    private static final String TAG = "PatchDownloader";
    private static final PatchDownloader INSTANCE = new PatchDownloader();

    private final OkHttpClient client = new OkHttpClient();

    private PatchDownloader() {
    }

    public static PatchDownloader getInstance() {
        return INSTANCE;
    }

    public File getPatchFile() {
        return new File(new File(ExpressApplication.getAppContext().getFilesDir(), "tinker"), "patch.apk");
    }

    public void download(String url, final FileDownloader.DownloadListener listener) {
        Request request = new Request.Builder().url(url).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.e(TAG, "patch download failed: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        LogUtils.e(TAG, "patch download failed: " + response.code());
                        return;
                    }
                    File patch = getPatchFile();
                    File dir = patch.getParentFile();
                    if (dir != null && !dir.exists() && !dir.mkdirs()) {
                        return;
                    }
                    File tmp = new File(patch.getPath() + ".tmp");
                    long total = body.contentLength();
                    long done = 0;
                    byte[] buffer = new byte[8192];
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(tmp)) {
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                            done += read;
                            if (listener != null) {
                                listener.onProgress(done, total);
                            }
                        }
                    } catch (IOException e) {
                        tmp.delete();
                        throw e;
                    }
                    if (patch.exists()) {
                        patch.delete();
                    }
                    if (tmp.renameTo(patch) && listener != null) {
                        listener.onSuccess();
                    }
                }
            }
        });
    }
}
