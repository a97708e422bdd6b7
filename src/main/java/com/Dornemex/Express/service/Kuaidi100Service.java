/*
 * Runs a small HTTP listener on the loopback interface at port 10100 and turns matching GET
 * requests into launches of MainActivity. onCreate registers a MyBroadcastReceiver for time-tick,
 * connectivity and unlock broadcasts and opens the server socket. onStartCommand starts one
 * background thread that accepts connections, answers each with an empty 200 response and, when
 * the request path contains "action", hands that path to the main-thread handler. The handler
 * starts MainActivity with the path, and it restarts the listener when any message other than 1 or
 * 10101 arrives. serverSocket and listenerThread are shared by the main thread and the listener
 * thread.
 */
package com.Dornemex.Express.service;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.Dornemex.Express.module.main.MainActivity;
import com.Dornemex.Express.receiver.MyBroadcastReceiver;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

public class Kuaidi100Service extends Service {
    /**
     * Bundle key for the request path inside handler messages; the handler passes the path on to
     * MainActivity under the same literal key.
     */
    public final static String REFERER_EXTRA = "KEY_REFERER";
    PendingIntent pendingIntent = null;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.TIME_TICK");//每分钟发送的广播
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        intentFilter.addAction("android.intent.action.USER_PRESENT");//解锁后状态栏通知:ACTION_USER_PRESENT


        MyBroadcastReceiver mBatInfoReceiver = new MyBroadcastReceiver();
        this.registerReceiver(mBatInfoReceiver, intentFilter);

        try {
            // If binding fails the field stays null, and the listener thread tries to open the
            // socket again before each accept.
            serverSocket = openServerSocket();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    private static ServerSocket openServerSocket() throws IOException {
        // Backlog is 50. getByName(null) resolves to the loopback address, so only connections
        // made from the device itself reach this socket.
        return new ServerSocket(10100, 50, InetAddress.getByName(null));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // startListening does nothing while a thread exists, so repeated start commands never
        // create extra listeners.
        startListening();
        return super.onStartCommand(intent, START_STICKY, startId);
    }


    @Override
    public void onDestroy() {
        // Asks for a new start of this same service while it is being destroyed, so it comes back
        // right away.
        startService(new Intent(this,Kuaidi100Service.class));
    }

    /**
     * Sends what 1, which the handler accepts and ignores.
     */
    public void sendPingMessage() {
        Message message = new Message();
        message.what = 1;
        handler.sendMessage(message);
    }

    public void startListening() {
        // The null check keeps one listener at a time; the field goes back to null only when the
        // outer loop dies, which lets the handler build a new thread.
        if (listenerThread == null) {
            listenerThread = new Thread(new Runnable() {
                @Override
                public void run() {

                    try {
                        while (true) {
                            // Each pass retries the bind while the socket is null; after a failed
                            // bind the loop goes round again at once.
                            if (serverSocket == null)
                                try {
                                    serverSocket = openServerSocket();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    continue;
                                }

                            // Blocks until a local client connects; an exception here escapes the
                            // inner try and ends the loop through the outer catch.
                            Socket socket = serverSocket.accept();
                            try {

                                BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream(), "UTF-8"));
                                // Only the request line is kept, e.g. "GET /open?action=track
                                // HTTP/1.1"; the loop below reads and discards headers up to the
                                // blank line that ends them.
                                String getString = reader.readLine();
                                String tmpString = getString;
                                // skip the remaining request headers
                                while (tmpString != null && tmpString.length() > 0)  tmpString=reader.readLine();
                                String referer = null;
                                String tmp = null;
                                // For that example, the text after "GET" is trimmed and split on
                                // spaces, giving "/open?action=track" as the first element, which
                                // is kept because it contains "action"; lowercase "get" is
                                // accepted too. If readLine returned null, startsWith throws, the
                                // inner catch logs it, and the loop goes on to the next
                                // connection.
                                if (getString.startsWith("GET") || getString.startsWith("get")) {
                                    tmp = getString.substring(3, getString.length()).trim();
                                    String[] array = tmp.split(" ");
                                    if (array.length > 0 && array[0].contains("action")) {
                                        referer = array[0];
                                    }
                                } else
                                    referer = null;
                                // The reply goes out before the handler is notified, so every
                                // client that gets this far receives a 200 whether or not a path
                                // was found.
                                sendHttpResponse(socket);

                                // 如果收到了referer，通过handler通知Activity进行跟踪
                                if (referer != null && referer.length() != 0) {
                                    Message message = new Message();
                                    Bundle bundle = new Bundle();
                                    bundle.putString(REFERER_EXTRA, referer);
                                    message.setData(bundle);

                                    // 10101 selects the handler branch that opens MainActivity.
                                    message.what = 10101;
                                    handler.sendMessage(message);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Clearing the field lets startListening build a new thread, and
                        // obtainMessage carries what 0, so the default branch of the handler does
                        // that on the main thread.
                        listenerThread = null;
                        handler.sendMessage(handler.obtainMessage());
                    }
                }

                // Sends only a status line and headers with Content-Length 0 and Connection close,
                // then closes both the stream and the socket.
                void sendHttpResponse(Socket socket) throws IOException {
                    OutputStream output = socket.getOutputStream();
                    String header = "HTTP/1.1 200 OK\r\n" +
                            "Connection:close\r\n" +
                            "Content-Length:0\r\n" +
                            "Content-Type:text/html\r\n" +
                            "\r\n";
                    output.write(header.getBytes("UTF-8"));
                    output.flush();
                    output.close();
                    socket.close();
                }
            });
            listenerThread.start();
        }

    }

    ServerSocket serverSocket;


    /**
     * The no-argument Handler binds to the looper of the thread that constructs the service, which
     * for a Service is the main thread, so activity launches and listener restarts run there.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    break;

                case 10101:
                    String value = msg.getData().getString(REFERER_EXTRA);
                    Intent i = new Intent(Kuaidi100Service.this, MainActivity.class);
                    // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a Service
                    // context, which has no task of its own.
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    i.putExtra("KEY_REFERER",value.toString());
                    Kuaidi100Service.this.startActivity(i);
                    break;

                default:
                    // the listener thread died, restart it
                    startListening();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Null means no listener is running; startListening creates a thread only in that case.
     */
    Thread listenerThread;
}
