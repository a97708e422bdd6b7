/*
 * Sends a Bitmap as a multipart form POST on a background thread and hands the parsed JSON reply
 * back on the UI thread. The parse, location and ID-card entry points only build a query URL
 * carrying the account token and the app's package name, then call postPicture. getLatestImagePath
 * separately looks up the newest JPEG or PNG in the device media store. The caller's callback
 * receives either callBack with the response or onError, each posted through the given Activity.
 */
package com.Dornemex.Express.module.address;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Environment;
import android.provider.MediaStore;

import com.Dornemex.Express.interfaces.ErrorAwareCallback;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.util.DeviceInfo;
import com.eltara.utils.ContextUtils;
import com.jalravex.httplib.utils.SSLUtils;

import com.eltara.utils.log.LogUtils;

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

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import org.json.JSONObject;

/**
 * 图片上传工具类
 */
public class ImagePictureUploader {

    /**
     * Compresses the whole bitmap to JPEG at quality 100 in memory. available() on the returned
     * stream therefore equals the full encoded size, which postPicture uses as its progress total.
     */
    private static InputStream toJpegStream(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
        ByteArrayInputStream jpegStream = new ByteArrayInputStream(byteArrayOutputStream.toByteArray());
        return jpegStream;
    }

    /**
     * 获取相册中最新一张图片的路径
     */
    public static String getLatestImagePath(Context context) {
        String DCIMPath = Environment.getExternalStorageDirectory().toString();

        // Rows are limited to two MIME types and sorted by _ID descending, so the first row is the
        // most recently inserted image; its DATA column holds the file path.
        Cursor imageCursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA},
                MediaStore.Images.Media.MIME_TYPE + "=? or " +
                        MediaStore.Images.Media.MIME_TYPE + "=?",
                new String[]{"image/jpeg", "image/png"}, MediaStore.Images.Media._ID + " DESC");

        // Stays null when the cursor is null or has no rows; a non-null cursor is closed either
        // way.
        String path = null;
        if (null != imageCursor && imageCursor.moveToFirst()) {
            int columnIndex = imageCursor.getColumnIndex(MediaStore.Images.Media.DATA);
            path = imageCursor.getString(columnIndex);
        }
        if (null != imageCursor) {
            imageCursor.close();
        }
        return path;
    }

    /**
     * 识别图片中的地址信息
     */
    public static void parsePicture(Bitmap bitmap, final Activity activity,
                                    final ErrorAwareCallback<JSONObject> callback) {
        //识别地址接口
        String url = "https://recognize.parcel-app.example/vaddcenter/xcx.do?method=parsepic&token="
                + Account.getToken()
                + "&appid=" + DeviceInfo.getPackageName(ContextUtils.getContext());
        // Builds the same request URL as parsePictureDefault.
        postPicture(url, bitmap, activity, callback);
    }

    /**
     * 识别图片中的地址位置
     */
    public static void parsePicLocation(Bitmap bitmap, String backPlatform, final Activity activity,
                                        final ErrorAwareCallback<JSONObject> callback) {
        //识别地址接口
        String url = "https://recognize.parcel-app.example/vaddcenter/xcx.do?method=parsePicLocation&backPlatform=" + backPlatform + "&token="
                + Account.getToken()
                + "&appid=" + DeviceInfo.getPackageName(ContextUtils.getContext());
        // backPlatform is appended to the query exactly as given; the rest of the URL matches the
        // other recognition calls.
        postPicture(url, bitmap, activity, callback);
    }

    public static void parsePictureDefault(Bitmap bitmap, final Activity activity,
                                           final ErrorAwareCallback<JSONObject> callback) {
        //识别地址接口
        String url = "https://recognize.parcel-app.example/vaddcenter/xcx.do?method=parsepic&token="
                + Account.getToken()
                + "&appid=" + DeviceInfo.getPackageName(ContextUtils.getContext());
        postPicture(url, bitmap, activity, callback);
    }

    /**
     * 以multipart方式上传图片，结果在主线程回调
     */
    public static void postPicture(final String path, final Bitmap bitmap,
                                   final Activity activity,
                                   final ErrorAwareCallback<JSONObject> callback) {
        // All network work runs on a new plain thread, and results reach the caller only through
        // the callback. The activity must still accept runOnUiThread when the request ends.
        new Thread() {
            @Override
            public void run() {

                InputStream fis = null;
                OutputStream outSteam = null;
                HttpURLConnection conn = null;
                BufferedReader br = null;
                // The body is split at this marker, so it must not occur inside the image bytes; a
                // random UUID makes such a clash unlikely.
                String BOUNDARY = UUID.randomUUID().toString();  //边界标识   随机生成
                String PREFIX = "--";
                String LINE_END = "\r\n";
                String CONTENT_TYPE = "multipart/form-data";   //内容类型
                String fileName = System.currentTimeMillis() + "_head.png";

                try {
                    // The token query value is masked before the URL is logged.
                    LogUtils.logTagged("picture", "url=" + path.replaceAll("token=[^&]*", "token=***"));
                    URL uri = new URL(path);

                    if ("https".equalsIgnoreCase(uri.getProtocol().toLowerCase())) {

                        // setDefaultSSLSocketFactory is static, so this replaces the default
                        // factory for every later HttpsURLConnection in the process, not only this
                        // request.
                        HttpsURLConnection.setDefaultSSLSocketFactory(SSLUtils.getSslSocketFactory().sSLSocketFactory);
                        HttpsURLConnection https = (HttpsURLConnection) uri.openConnection();
                        https.setHostnameVerifier(new HostnameVerifier() {
                            @Override
                            public boolean verify(String hostname,
                                                  SSLSession session) {
                                return HttpsURLConnection.getDefaultHostnameVerifier()
                                        .verify(hostname, session);
                            }
                        });     //使用默认主机名校验
                        conn = https;

                    } else {

                        conn = (HttpURLConnection) uri.openConnection();
                    }

                    // Each of connect and read may take up to 10 seconds before an exception leads
                    // to onError.
                    conn.setConnectTimeout(10 * 1000);
                    conn.setReadTimeout(10 * 1000);
                    conn.setDoInput(true);//允许输入
                    conn.setDoOutput(true);//允许输出
                    conn.setUseCaches(false);
                    conn.setRequestMethod("POST"); //请求方式
                    conn.setRequestProperty("Charset", "UTF-8");//设置编码
                    conn.setRequestProperty("Content-Type", CONTENT_TYPE + ";boundary=" + BOUNDARY);  //设置类型
                    conn.setRequestProperty("Connection", "close");

                    conn.connect();

                    // The body is laid out as "--boundary\r\n", a Content-Disposition line naming
                    // the form field file, a blank line, the JPEG bytes, then
                    // "\r\n--boundary--\r\n".
                    outSteam = conn.getOutputStream();
                    StringBuilder split = new StringBuilder();
                    split.append(PREFIX);
                    split.append(BOUNDARY);
                    split.append(LINE_END);

                    StringBuilder sb = new StringBuilder();

                    sb.append("Content-Disposition: form-data; ");
                    sb.append("name=\"file\";");
                    sb.append("filename=");
                    sb.append("\"");
                    sb.append(fileName);
                    sb.append("\"");  //请求中的file 相当于 表单里的name的值
                    sb.append(LINE_END);  //换行

                    outSteam.write(split.toString().getBytes());
                    outSteam.write(sb.toString().getBytes());
                    outSteam.write(LINE_END.getBytes());

                    fis = toJpegStream(bitmap);

                    if (fis == null) {
                        LogUtils.logTagged("picture", "fis==null");
                        return;
                    }
                    // Copies in 1024-byte chunks, flushing each one, and count is the percentage
                    // sent. For 46080 bytes, 45 chunks are written and timecount rises at chunks
                    // 20, 40 and 45 (count 100), ending at 3; it is only logged.
                    int total = fis.available();
                    int len;
                    int count = 0;  //百分比
                    int length = 0; //总长度
                    int length1 = 0;
                    int timecount = 0;//上传次数
                    byte[] bytes = new byte[1024];
                    while ((len = fis.read(bytes)) != -1) {
                        outSteam.write(bytes, 0, len);
                        outSteam.flush();
                        length += len;
                        length1++;
                        LogUtils.logTagged("picture", "upload " + length / 1024F);
                        count = length * 100 / total;
                        if (length1 % 20 == 0 || count == 100) {    //每写20次或写完时计数一次
                            timecount++;
                        }
                    }

                    LogUtils.logTagged("upload", "uploadTime=" + timecount);

                    outSteam.write(LINE_END.getBytes());
                    byte[] end_data = (PREFIX + BOUNDARY + PREFIX + LINE_END).getBytes();
                    outSteam.write(end_data);
                    outSteam.flush();

                    // Lines are joined without their line breaks before parsing, so the reply must
                    // form one JSON object; otherwise the parse throws into the catch.
                    StringBuilder response = new StringBuilder();
                    br = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                    LogUtils.logTagged("picture", "=========post request接收数据内容开始============");
                    String temp;
                    while ((temp = br.readLine()) != null) {
                        LogUtils.logTagged("picture", "result=" + temp);
                        response.append(temp);
                    }
                    br.close();
                    LogUtils.logTagged("picture", "=========post request接收数据内容结束============");
                    conn.disconnect();

                    // Parsing happens on the worker thread; only the callback call is posted to
                    // the UI thread.
                    final JSONObject respon = new JSONObject(response.toString());
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.callBack(respon);
                        }
                    });
                } catch (Exception e) {
                    // Any exception, whether connection, write, HTTP error status on
                    // getInputStream or JSON parsing, ends in onError with a fixed message.
                    LogUtils.logTagged("upload", "=================================");
                    e.printStackTrace();

                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError("失败");
                        }
                    });
                    LogUtils.logTagged("upload", "=================================");

                } finally {
                    // The JPEG stream, the output stream and the reader are closed here, and the
                    // connection is disconnected.
                    try {
                        if (fis != null) {
                            fis.close();
                        }
                        if (outSteam != null) {
                            outSteam.close();
                        }
                        if (br != null) {
                            br.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (conn != null) {
                        conn.disconnect();
                    }

                }
            }
        }.start();
    }

    public static void uploadIdCard(Bitmap bitmap,
                                    int cardType,
                                    final Activity activity,
                                    final ErrorAwareCallback<JSONObject> callback) {
        // cardType goes into the query string; upload and callback handling are the same as for
        // the recognition calls.
        String url = "https://upload.parcel-app.example/xcxauth/uploadpic.do?method=uploadidcard&cardType=" + cardType + "&token="
                + Account.getToken()
                + "&appid=" + DeviceInfo.getPackageName(ContextUtils.getContext());
        postPicture(url, bitmap, activity, callback);
    }

}
