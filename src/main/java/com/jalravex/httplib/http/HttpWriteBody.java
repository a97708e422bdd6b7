/*
 * Sends a request body over an HttpURLConnection's output stream, either as text or as raw bytes.
 * Both overloads take the stream, wrap it in a DataOutputStream, write, flush both layers and
 * close both in finally. An IOException is printed and not rethrown, so callers get no sign that
 * the write failed.
 */
package com.jalravex.httplib.http;

import com.jalravex.httplib.utils.CloseableUtils;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;

public class HttpWriteBody {
    public static void writeBody(HttpURLConnection connection, String body) {
        OutputStream out = null;
        DataOutputStream dataOut = null;
        try {
            out = connection.getOutputStream();
            dataOut = new DataOutputStream(out);
            // DataOutputStream.writeBytes keeps only the low eight bits of each char.
            dataOut.writeBytes(body);
            dataOut.flush();
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The finally block runs even when getOutputStream throws, so either stream may still
            // be null here.
            CloseableUtils.close(dataOut, out);
        }
    }

    public static void writeBody(HttpURLConnection connection, byte[] body) {
        OutputStream out = null;
        DataOutputStream dataOut = null;
        try {
            out = connection.getOutputStream();
            dataOut = new DataOutputStream(out);
            dataOut.write(body);
            dataOut.flush();
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            CloseableUtils.close(dataOut, out);
        }
    }

}
