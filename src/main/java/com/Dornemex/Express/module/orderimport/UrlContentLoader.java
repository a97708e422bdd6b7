/*
 * Fetches the full text at a URL when run and hands it to a callback, or null if reading fails.
 */
package com.Dornemex.Express.module.orderimport;

import com.Dornemex.Express.callback.Callback;
import com.jalravex.httplib.utils.CloseableUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * 在线加载URL内容的工具类
 */
public class UrlContentLoader implements Runnable {
    private String url;
    private Callback<String> callback;

    public UrlContentLoader(String url, Callback<String> callback) {
        this.url = url;
        this.callback = callback;
    }

    @Override
    public void run() {
        String result = null;
        InputStream inputStream = null;
        ByteArrayOutputStream outputStream = null;

        try {
            // 在URL后追加时间戳
            if (url.indexOf("?") > 0) {
                url = url + "" + System.currentTimeMillis();
            } else {
                url = url + "" + System.currentTimeMillis();
            }
            
            URL urlObj = new URL(url);
            inputStream = urlObj.openStream();

            byte[] buffer = new byte[1024];
            int bytesRead;
            outputStream = new ByteArrayOutputStream();

            // read returns -1 at end of stream, ending the loop; chunks of up to 1024 bytes are
            // copied as they arrive.
            while ((bytesRead = inputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, bytesRead);
            }

            // Decodes the bytes with the platform default charset.
            result = outputStream.toString();

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            CloseableUtils.close(inputStream, outputStream);
            // Called in finally, so the callback runs on the running thread even after an
            // IOException, receiving null then.
            callback.callBack(result);
        }
    }
}
