/*
 * Reads an HttpURLConnection reply into bytes and text, gunzipping it when the Content-Encoding
 * header mentions gzip, and also offers gzip compression of a stream. Every helper copies through
 * a 1024-byte buffer into an in-memory ByteArrayOutputStream and closes the streams it was given,
 * including the caller's input stream.
 */
package com.jalravex.httplib.http;

import com.jalravex.httplib.utils.CloseableUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * <接收响应结果的数据流并解析数据>
 */
public class HttpOutPutManager {


    /**
     * 获取不同的解码结果
     */
    public static String getResponseResult(HttpURLConnection connection) throws IOException {
        if (isEncodingGzip(connection)) {
            // new String(byte[]) decodes with the platform default charset, not a charset taken
            // from the response.
            return new String(getGzipInputResult(connection.getInputStream()));
        } else {
            return new String(getReuslt(connection.getInputStream()));
        }

    }

    /**
     * 判断是否是gzip的内容类型
     */
    public static boolean isEncodingGzip(HttpURLConnection connection) {
        String encoding = connection.getHeaderField("Content-Encoding");
        // This is a substring match, so a value such as "x-gzip" also counts; a missing header
        // returns false.
        return encoding != null && encoding.contains("gzip");
    }

    /**
     * 将输入流的内容压缩为gzip数据
     */
    public static byte[] getGzipResult(InputStream inputStream) {
        ByteArrayOutputStream outstr = new ByteArrayOutputStream();
        GZIPOutputStream gzout = null;
        try {
            gzout = new GZIPOutputStream(outstr);
            byte[] tmp = new byte[1024];
            int size;
            // Each chunk is flushed, and finish() after the loop writes the gzip trailer before
            // the bytes are taken. On IOException the stack trace is printed and whatever was
            // written so far is returned.
            while ((size = inputStream.read(tmp)) != -1) {
                gzout.write(tmp, 0, size);
                gzout.flush();
            }
            gzout.finish();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            CloseableUtils.close(gzout, outstr, inputStream);
        }
        // Reading outstr after it was closed works because closing a ByteArrayOutputStream has no
        // effect.
        return outstr.toByteArray();
    }

    /**
     * 解压gzip格式的输入流
     */
    public static byte[] getGzipInputResult(InputStream inputStream) throws IOException {
        ByteArrayOutputStream outstr = new ByteArrayOutputStream();
        GZIPInputStream gzInput = null;
        try {
            // The constructor reads the gzip header inside the try, so a bad header still closes
            // the input stream before the IOException propagates.
            gzInput = new GZIPInputStream(inputStream);
            byte[] tmp = new byte[1024];
            int size;
            while ((size = gzInput.read(tmp)) != -1) {
                outstr.write(tmp, 0, size);
                outstr.flush();
            }
        } finally {
            // Closes the connection's input stream. A read error is thrown to the caller.
            CloseableUtils.close(gzInput, outstr, inputStream);
        }
        return outstr.toByteArray();
    }

    public static byte[] getReuslt(InputStream inputStream) throws IOException {
        ByteArrayOutputStream outstr = new ByteArrayOutputStream();
        try {
            byte[] tmp = new byte[1024];
            int size;
            while ((size = inputStream.read(tmp)) != -1) {
                outstr.write(tmp, 0, size);
                outstr.flush();
            }
        } finally {
            // Also closes the caller's stream. A read error is thrown to the caller.
            CloseableUtils.close(outstr, inputStream);
        }
        return outstr.toByteArray();
    }

}
