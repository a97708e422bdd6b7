/*
 * Finds the newest image in the shared media store and uploads bitmaps as multipart POST requests,
 * giving back the server's JSON reply. parsePic and uploadIdCard each build a query URL carrying
 * the account token and the app package name, then hand it to postImage. postImage does all
 * network work on a new background thread. It compresses the bitmap to JPEG in memory, streams it
 * in 1 KB chunks and parses the reply as a JSON object. Success and failure both reach the
 * callback on the given activity's UI thread.
 */
package com.Dornemex.Express.module.address;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Environment;
import android.provider.MediaStore;

import com.Dornemex.Express.callback.StringResultCallback;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.channel.DeviceInfo2;
import com.eltara.util.AppContext;
import com.eltara.util.log.LogHelper;
import com.jalravex.httplib.utils.ApiBaseOverride;
import com.jalravex.httplib.utils.SSLUtils;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.UUID;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONObject;

public class PictureUploader {
    /**
     * Returns the file path of the newest JPEG or PNG in external media storage. It returns null
     * when the query gives no cursor or no rows, and closes the cursor on both paths.
     */
    public static String getLatestImagePath(Context context) {
        String dataPath = Environment.getExternalStorageDirectory().toString();
        String[] columns = new String[]{MediaStore.Images.ImageColumns._ID, MediaStore.Images.ImageColumns.DATA};
        String[] whereArgs = new String[]{"image/jpeg", "image/png"};
        // Sorting by ID in descending order puts the most recently inserted image first, so only
        // the first row is read.
        String orderBy = MediaStore.Images.Media._ID + " DESC";
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns,
                MediaStore.Images.Media.MIME_TYPE + "=? OR "
                        + MediaStore.Images.Media.MIME_TYPE + "=?", whereArgs, orderBy);
        if (cursor != null && cursor.moveToFirst()) {
            int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            String path = cursor.getString(index);
            cursor.close();
            cursor = null;
            return path;
        } else {
            if (cursor != null) {
                cursor.close();
            }
            return null;
        }
    }

    /**
     * The token and package name are appended without URL encoding. The reply is handled by
     * postImage.
     */
    public static void parsePic(Bitmap bitmap, Activity activity, final StringResultCallback<JSONObject> callback) {
        StringBuilder builder = new StringBuilder();
        builder.append("https").append("://")
                .append("vadd").append(".")
                .append("parcel.example").append("/")
                .append("vaddcenter").append("/")
                .append("xcx").append(".").append("do").append("?")
                .append("method=parsepic")
                .append("&").append("token").append("=").append(Account.getToken())
                .append("&").append("appid").append("=")
                .append(DeviceInfo2.getPackageName(AppContext.getContext()));

        postImage(builder.toString(), bitmap, activity, callback);
    }

    /**
     * Same request as parsePic, with an extra cardType query parameter sent as a number.
     */
    public static void uploadIdCard(Bitmap bitmap, int cardType, Activity activity, final StringResultCallback<JSONObject> callback) {
        StringBuilder builder = new StringBuilder();
        builder.append("https").append("://")
                .append("p").append(".")
                .append("parcel.example").append("/")
                .append("xcxauth").append("/")
                .append("uploadpic").append(".").append("do").append("?")
                .append("method=uploadidcard")
                .append("&").append("cardType").append("=").append(cardType)
                .append("&").append("token").append("=").append(Account.getToken())
                .append("&").append("appid").append("=")
                .append(DeviceInfo2.getPackageName(AppContext.getContext()));

        postImage(builder.toString(), bitmap, activity, callback);
    }

    /**
     * Returns at once. The callback fires later on the activity's UI thread, so the activity must
     * still be usable when the upload ends.
     */
    public static void postImage(String url, Bitmap bitmap, Activity activity, final StringResultCallback<JSONObject> callback) {
        // The random UUID serves as the multipart boundary, so it is very unlikely to appear
        // inside the image bytes.
        final String uid = UUID.randomUUID().toString();
        new Thread() {
            @Override
            public void run() {
                OutputStream outputStream = null;
                InputStream fis = null;
                HttpURLConnection connection = null;
                BufferedReader in = null;
                try {
                    String fileName = System.currentTimeMillis() + "_head.png";// 图片名字
                    // 日志中隐藏token
                    LogHelper.logDebug("picture", "url=" + (url == null ? null : url.replaceAll("token=[^&]*", "token=***")));
                    URL target = new URL(ApiBaseOverride.apply(url));
                    if ("https".equalsIgnoreCase(target.getProtocol().toLowerCase())) {
                        // This replaces the process-wide default socket factory before the
                        // connection is opened. Hostnames are then checked with the default
                        // verifier.
                        HttpsURLConnection.setDefaultSSLSocketFactory(SSLUtils.getSslSocketFactory().sSLSocketFactory);
                        connection = (HttpsURLConnection) target.openConnection();
                        ((HttpsURLConnection) connection).setHostnameVerifier((hostname, session) ->
                                HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session));
                    } else {
                        connection = (HttpURLConnection) target.openConnection();
                    }
                    // 设置超时间为10秒
                    connection.setConnectTimeout(10 * 1000);
                    connection.setReadTimeout(10 * 1000);
                    // 允许输入输出流
                    connection.setDoInput(true);
                    connection.setDoOutput(true);
                    // 使用POST方法
                    connection.setUseCaches(false);
                    connection.setRequestMethod("POST");
                    connection.setRequestProperty("Charset", "UTF-8");
                    // The boundary in this header must match the delimiter lines written to the
                    // body below.
                    connection.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + uid);
                    connection.setRequestProperty("Connection", "close");
                    connection.connect();
                    outputStream = connection.getOutputStream();
                    // Body layout: the opening boundary, a header for the part "file" with a
                    // timestamped file name, a blank line, the image bytes, a CRLF, and then the
                    // closing boundary with a trailing "--".
                    outputStream.write(("--" + uid + "\r\n").getBytes());
                    /**
                     * 这里重点注意： name里面的值为服务器端需要key 只有这个key 才可以得到对应的文件
                     * filename是文件的名字，包含后缀名的 比如:abc.png
                     */
                    outputStream.write(("Content-Disposition: form-data; name=\"file\";filename=\"" + fileName + "\"\r\n")
                            .getBytes());
                    outputStream.write("\r\n".getBytes());
                    final Bitmap bit = bitmap;
                    fis = bitmapToStream(bit);
                    if (null == fis) {
                        LogHelper.logDebug("picture", "fis==null");
                        return;
                    }
                    // 获取到文件的大小
                    int load = fis.available();
                    byte[] buffer = new byte[1024]; // 1K
                    int len = 0;
                    int uploadTime = 0;
                    int count = 0;
                    // 已写入的块数
                    int chunkCount = 0;
                    while ((len = fis.read(buffer)) != -1) {
                        count += len;
                        chunkCount++;
                        outputStream.write(buffer, 0, len);
                        outputStream.flush();
                        LogHelper.logDebug("picture", "upload " + (((float) count) / 1024));
                        // Progress in percent. Example: for a 5000-byte image the chunks bring
                        // count to 1024, 2048, 3072, 4096 and 5000, so i reaches 100 on the fifth
                        // chunk.
                        int i = count * 100 / load;

                        // Counts every 20th chunk plus the chunk that reaches 100 percent.
                        // Example: 45 chunks count at 20, 40 and 45, giving 3. The value is only
                        // logged.
                        if (chunkCount % 20 == 0 || i == 100) {
                            uploadTime++;
                        }
                    }
                    LogHelper.logDebug("upload", "uploadTime=" + uploadTime);
                    outputStream.write("\r\n".getBytes());
                    outputStream.write(("--" + uid + "--\r\n").getBytes());
                    outputStream.flush();

                    StringBuilder sb = new StringBuilder();
                    in = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                    LogHelper.logDebug("picture", "=========post request接收数据内容开始============");
                    String line = null;
                    while ((line = in.readLine()) != null) {
                        LogHelper.logDebug("picture", "result=" + line);
                        sb.append(line);
                    }
                    in.close();
                    LogHelper.logDebug("picture", "=========post request接收数据内容结束============");
                    connection.disconnect();
                    // A reply that is not a JSON object throws here and is reported through
                    // onError.
                    JSONObject result = new JSONObject(sb.toString());
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.callBack(result);
                        }
                    });
                } catch (Exception e) {
                    // Any exception ends up here, including connection failures, timeouts, an
                    // error status raised by getInputStream and JSON parse errors. The callback
                    // receives one fixed message.
                    LogHelper.logDebug("upload", "=================================");
                    e.printStackTrace();
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError("失败");
                        }
                    });
                    LogHelper.logDebug("upload", "=================================");
                } finally {
                    // Each stream is closed if it was opened, and the connection is then
                    // disconnected whether the upload succeeded or failed.
                    try {
                        if (fis != null)
                            fis.close();
                        if (outputStream != null) {
                            outputStream.close();
                        }
                        if (in != null) {
                            in.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }

        }.start(); // 这里一定记得要把线程开启
    }

    /**
     * Compresses at JPEG quality 100 into a byte array and wraps a copy of it, so the whole
     * encoded image is held in memory.
     */
    private static InputStream bitmapToStream(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        InputStream image = new ByteArrayInputStream(baos.toByteArray());
        return image;
    }
}
