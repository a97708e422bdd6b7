/*
 * Sends a Bitmap to a remote recognition or upload endpoint and hands the parsed JSON reply to a
 * callback. It also finds the newest JPEG or PNG in the device image store. Each public request
 * method only builds a URL carrying the account token and app package name, plus a method name and
 * sometimes a backPlatform or cardType, then delegates to the four-argument uploadHeadPic. That
 * method works on a new thread: it re-encodes the bitmap through Bitmap2IS, streams it as a single
 * multipart part and reads the reply. It then posts either callBack or failure to the activity's
 * UI thread.
 */
package com.Dornemex.Express.module.address;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Environment;
import android.provider.MediaStore;

import com.Dornemex.Express.ExpressApplication;
import com.Dornemex.Express.interfaces.RequestCallBackHaveFail;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.util.MobileInfos;
import com.eltara.util.AppContext;
import com.eltara.utils.log.LogUtils;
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

public class PicRecognizeUtils {
    /*
     * 查询图库，返回最新一张图片的路径
     */
    public static String getLatestPic(Context context) {
        Environment.getExternalStorageDirectory().toString();
        // The query reads only the row id and the file path column, for rows whose mime_type is
        // image/jpeg or image/png.
        ContentResolver contentResolver = context.getContentResolver();
        // Sorting by _id descending puts the most recently inserted image first, which is what
        // "latest" means here rather than any date column.
        Cursor cursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]
                        {
                                MediaStore.Images.Media._ID,
                                MediaStore.Images.Media.DATA
                        },
                "mime_type=? OR mime_type=?",
                new String[]
                        {
                                "image/jpeg",
                                "image/png"
                        },
                "_id DESC");

        // Only the first row is read; the cursor is closed on every path before returning, and the
        // result is null when the query yields no cursor or no rows.
        if (null != cursor && cursor.moveToFirst()) {
            String photoPath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            cursor.close();
            return photoPath;
        }
        if (null != cursor) {
            cursor.close();
        }
        return null;
    }

    /**
     * @param bitmap
     * @param mActivity
     * @param callBack  回调
     */
    public static void identifyPicLocation(Bitmap bitmap, final Activity mActivity, final RequestCallBackHaveFail<JSONObject> callBack) {
        // Builds the same parsepic URL as the three-argument uploadHeadPic, so both calls send the
        // same request.
        String url = "https://vadd.shipping-app.example/vaddcenter/xcx.do?method=parsepic&token=" + Account.getToken() + "&appid=" + MobileInfos.getPackageName(AppContext.getContext());
        uploadHeadPic(url, bitmap, mActivity, callBack);
    }


    public static void parsePicKuaidiNum(Bitmap bitmap, String backPlatform, final Activity mActivity, final RequestCallBackHaveFail<JSONObject> callBack) {
        // The debug flag picks a plain http host; release builds use https, which decides which
        // branch the upload thread takes when opening the connection.
        String url = ExpressApplication.mIsDebug ? "http://p.shipping-app.example/vaddcenter/xcx.do?" : "https://vadd.shipping-app.example/vaddcenter/xcx.do?";
        // backPlatform and the token are concatenated into the query string exactly as given.
        url += "method=parsePicKuaidiNum&backPlatform=" + backPlatform + "&token=" + Account.getToken() + "&appid=" + MobileInfos.getPackageName(AppContext.getContext());
        uploadHeadPic(url, bitmap, mActivity, callBack);
    }

    public static void parsePicLocation(Bitmap bitmap, String backPlatform, final Activity mActivity, final RequestCallBackHaveFail<JSONObject> callBack) {
        String url = ExpressApplication.mIsDebug ? "http://p.shipping-app.example/vaddcenter/xcx.do?" : "https://vadd.shipping-app.example/vaddcenter/xcx.do?";
        url += "method=parsePicLocation&backPlatform=" + backPlatform + "&token=" + Account.getToken() + "&appid=" + MobileInfos.getPackageName(AppContext.getContext());
        uploadHeadPic(url, bitmap, mActivity, callBack);
    }

    public static void uploadHeadPic(Bitmap bitmap, final Activity mActivity, final RequestCallBackHaveFail<JSONObject> callBack) {
        String url = "https://vadd.shipping-app.example/vaddcenter/xcx.do?method=parsepic&token=" + Account.getToken() + "&appid=" + MobileInfos.getPackageName(AppContext.getContext());
        uploadHeadPic(url, bitmap, mActivity, callBack);
    }

    /**
     * 图片文字识别
     *
     * @param bitmap
     * @param mActivity
     * @param callBack
     */
    public static void parseWords(Bitmap bitmap, final Activity mActivity, final RequestCallBackHaveFail<JSONObject> callBack) {
        String url = "https://vadd.shipping-app.example/vaddcenter/xcx.do?method=parseWords&token=" + Account.getToken() + "&appid=" + MobileInfos.getPackageName(AppContext.getContext());
        uploadHeadPic(url, bitmap, mActivity, callBack);
    }

    /**
     * 上传证件
     *
     * @param bitmap
     * @param activity
     */
    public static void uploadcardImg(Bitmap bitmap, int cardType, final Activity activity, final RequestCallBackHaveFail<JSONObject> callback) {
        // Goes to a different path (uploadpic.do), with cardType written as a decimal number.
        String url = "https://p.shipping-app.example/xcxauth/uploadpic.do?method=uploadidcard&cardType=" + cardType + "&token=" + Account.getToken() + "&appid=" + MobileInfos.getPackageName(AppContext.getContext());
        uploadHeadPic(url, bitmap, activity, callback);
    }

    /**
     * Description: 向服务器上传头像文件
     */
    public static void uploadHeadPic(String urlStr, Bitmap compressImage, final Activity activity, final RequestCallBackHaveFail<JSONObject> callBack) {
        // Each call starts its own thread and returns at once; results arrive later only through
        // the callback.
        new Thread() {
            @Override
            public void run() {
                // A random UUID boundary makes it unlikely that the delimiter also occurs inside
                // the JPEG bytes.
                String BOUNDARY = UUID.randomUUID().toString(); // 边界标识 随机生成
                String CHARSET = "UTF-8"; // 设置编码
                String PREFIX = "--", LINE_END = "\r\n";
                String CONTENT_TYPE = "multipart/form-data"; // 内容类型
                String fileName = System.currentTimeMillis() + "_head.png";
                HttpURLConnection urlConnection = null;
                OutputStream requestStream = null;
                InputStream fis = null;
                try {
                    LogUtils.d("picture", "url=" + urlStr);
                    URL uri = new URL(urlStr);
                    if ("https".equalsIgnoreCase(uri.getProtocol().toLowerCase())) {
                        // This replaces the default SSL socket factory for every
                        // HttpsURLConnection opened afterwards in the process, not only for this
                        // request.
                        HttpsURLConnection.setDefaultSSLSocketFactory(SSLUtils.getSslSocketFactory().sSLSocketFactory);
                        urlConnection = (HttpsURLConnection) uri.openConnection();
                    } else {
                        urlConnection = (HttpURLConnection) uri.openConnection();
                    }

                    // Connecting and each read are each limited to 10 seconds; exceeding either
                    // throws and ends in the failure callback.
                    urlConnection.setConnectTimeout(10 * 1000); // 连接超时
                    urlConnection.setReadTimeout(10 * 1000); // 读取超时
                    urlConnection.setDoInput(true); // 允许输入
                    urlConnection.setDoOutput(true); // 允许输出
                    urlConnection.setUseCaches(false); // 不允许使用缓存
                    urlConnection.setRequestMethod("POST");
                    urlConnection.setRequestProperty("Charset", CHARSET);
                    urlConnection.setRequestProperty("Content-Type", CONTENT_TYPE + ";boundary=" + BOUNDARY);
                    urlConnection.setRequestProperty("Connection", "close");
                    urlConnection.connect(); // 开始链接
                    requestStream = urlConnection.getOutputStream();
                    // Part header: opening boundary line, Content-Disposition naming the field
                    // "file", then an empty line that separates headers from the image bytes.
                    requestStream.write((PREFIX + BOUNDARY + LINE_END).getBytes());
                    requestStream.write(("Content-Disposition: form-data; name=\"file\";filename=\"" + fileName + "\"" + LINE_END).getBytes());
                    requestStream.write(LINE_END.getBytes());
                    fis = Bitmap2IS(compressImage);
                    if (fis == null) {
                        LogUtils.d("picture", "fis==null");
                        return;
                    }

                    // For the in-memory stream returned by Bitmap2IS, available() is the full
                    // encoded length, which the percentage calculation below divides by.
                    int size = fis.available();
                    // 读取图片文件，存入缓存
                    int curSize;
                    byte[] buffer = new byte[1024];

                    int index = 0;
                    float progress = 0;
                    int total = 0;
                    int target = 0;

                    // Copies in 1024-byte chunks, flushing each one; for a 50,000-byte image that
                    // is 49 reads (48 full and one of 848 bytes).
                    while ((curSize = fis.read(buffer)) != -1) {
                        requestStream.write(buffer, 0, curSize); // 写入服务器
                        requestStream.flush();
                        total += curSize;
                        index++;
                        // progress is the running total in kilobytes and is only logged.
                        progress = (float) total / 1024;
                        LogUtils.d("picture", "upload " + progress);
                        int i = total * 100 / size;
                        // target counts every 20th chunk plus the chunk that reaches 100%; in the
                        // 50,000-byte example it increments at chunks 20, 40 and 49, giving 3,
                        // which is only logged.
                        if (index % 20 == 0 || i == 100) {
                            target = target + 1;
                        }
                    }

                    LogUtils.d("upload", "uploadTime=" + target);
                    // 每个请求生命在结尾时都会跟上两个连续的“-”字符。
                    requestStream.write(LINE_END.getBytes());
                    requestStream.write((PREFIX + BOUNDARY + PREFIX + LINE_END).getBytes());
                    requestStream.flush();

                    // 解析返回结果
                    StringBuilder result = new StringBuilder();
                    // Reading the response sends the request; on an HTTP error status
                    // HttpURLConnection throws an IOException here, so the failure callback is
                    // used.
                    BufferedReader br = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
                    String line;
                    LogUtils.d("picture", "=========post request接收数据内容开始============");
                    while ((line = br.readLine()) != null) {
                        LogUtils.d("picture", "result=" + line);
                        result.append(line);
                    }
                    br.close();
                    LogUtils.d("picture", "=========post request接收数据内容结束============");
                    urlConnection.disconnect();
                    // A reply that is not a JSON object throws JSONException, which also lands in
                    // the catch block and becomes a failure.
                    final JSONObject json = new JSONObject(result.toString());
                    // The callback runs only while the activity exists and is not destroyed;
                    // otherwise the result is dropped and the caller is never notified.
                    if (activity != null) {
                        if (!activity.isDestroyed()) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    callBack.callBack(json);
                                }
                            });
                        }

                    }

                } catch (final Exception e) {
                    // Any exception, whether network, timeout, encoding or JSON parsing, produces
                    // the same fixed failure message on the UI thread, under the same activity
                    // checks as success.
                    LogUtils.d("upload", "=================================");
                    e.printStackTrace();
                    if (activity != null) {
                        if (!activity.isDestroyed()) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    callBack.failure("失败");
                                }
                            });
                        }

                    }
                    LogUtils.d("upload", "=================================");
                } finally {
                    // Cleanup runs on every exit path, including the early return; an IOException
                    // while closing is printed and does not stop the disconnect below.
                    try {
                        if (fis != null) {
                            fis.close();
                        }
                        if (requestStream != null) {
                            requestStream.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (urlConnection != null) {
                        urlConnection.disconnect();
                    }
                }
            }
        }.start();

    }

    /*
     * 将Bitmap转换成InputStream
     */
    private static InputStream Bitmap2IS(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The whole bitmap is encoded as JPEG at quality 100 into memory, so the upload body is
        // always JPEG data held fully in a byte array.
        bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        InputStream sbs = new ByteArrayInputStream(baos.toByteArray());
        return sbs;
    }
}
