/*
 * Gathers the lines that OkHttp's logging interceptor emits for one exchange into a shared buffer
 * and writes them out as a single debug entry. A "--> POST" line clears the buffer, JSON bodies
 * are unescaped and pretty-printed, and the "<-- END HTTP" line flushes and clears it. log is
 * synchronized because the buffer is shared across calls.
 */
package app.logging2;

import androidx.annotation.NonNull;

import app.log.HttpLogUtil;
import app.log.TextFormatter;

import java.net.URLDecoder;

import okhttp3.logging.HttpLoggingInterceptor;

public class OkHttpLogger implements HttpLoggingInterceptor.Logger {

    public static final String LOG_TAG = "OKHTTP_LOG";

    private final StringBuilder buffer = new StringBuilder();

    @Override
    public synchronized void log(@NonNull String message) {
        try {
            if (message.startsWith("method=")) {
                // Form-encoded bodies starting with method= are URL-decoded as UTF-8 first.
                message = URLDecoder.decode(message, "utf-8");
            }
            if (message.startsWith("--> POST")) {
                buffer.setLength(0);
            }
            //返回的是json，做一下解码
            if ((message.startsWith("{") && message.endsWith("}")) ||  //json对象
                    (message.startsWith("[") && message.endsWith("]"))) { //json 数组
                message = TextFormatter.formatJson(TextFormatter.unescapeUnicode(message));
            }
            buffer.append(message.concat("\n"));

            if (message.startsWith("<-- END HTTP")) {
                HttpLogUtil.logDebug(buffer.toString());
                buffer.setLength(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            buffer.append(e.getMessage());
            HttpLogUtil.logDebug(buffer.toString());
        }
    }
}
