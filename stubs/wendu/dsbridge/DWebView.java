// Stand-in for DSBridge (wendu.dsbridge.DWebView), a library no registry here serves.
// Written from the project's call sites (own code for the JavaScript <-> Java bridge a dsbridge page expects).
package wendu.dsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A WebView whose page can call named Java methods and be called back.
 * <ul>
 * <li>Page to Java: the page calls {@code _dsbridge.call("namespace.method", '{"data": arg}')}; the method of the
 * object added with {@link #addJavascriptObject} under that namespace (no namespace: "") that carries
 * {@link JavascriptInterface} and takes one argument is run with the argument (a JSONObject / JSONArray for JSON
 * objects / arrays, else the plain value); the answer is {@code {"code":0,"data":result}} (code -1 when no such
 * method).</li>
 * <li>Java to page: {@link #callHandler} runs {@code window._handleMessageFromNative({method, callbackId, data})}
 * once the page said it is ready ({@code _dsb.dsinit}); the page answers through {@code _dsb.returnValue} with
 * {@code {id, data, complete}} and the value goes to the {@link OnReturnValue}.</li>
 * </ul>
 */
public class DWebView extends WebView {

    private static final String TAG = "DWebView";
    private static final String BRIDGE_NAME = "_dsbridge";
    private static final String INTERNAL_NAMESPACE = "_dsb";

    private final Map<String, Object> javaScriptNamespaceInterfaces = new HashMap<>();
    private final Map<Integer, OnReturnValue<?>> handlerMap = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private List<String> pendingCalls = new ArrayList<>();
    private int callId = 0;

    public DWebView(Context context) {
        super(context);
        init();
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface", "AddJavascriptInterface"})
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        super.addJavascriptInterface(new Bridge(), BRIDGE_NAME);
        javaScriptNamespaceInterfaces.put(INTERNAL_NAMESPACE, new InternalApi());
    }

    /** Makes the @JavascriptInterface methods of {@code object} callable by the page under {@code namespace}. */
    public void addJavascriptObject(Object object, String namespace) {
        if (namespace == null) {
            namespace = "";
        }
        if (object != null) {
            javaScriptNamespaceInterfaces.put(namespace, object);
        }
    }

    public void removeJavascriptObject(String namespace) {
        javaScriptNamespaceInterfaces.remove(namespace == null ? "" : namespace);
    }

    /** Calls the page's handler {@code method} with the arguments; the handler's value goes to {@code handler}. */
    public synchronized <T> void callHandler(String method, Object[] args, OnReturnValue<T> handler) {
        int id = ++callId;
        if (handler != null) {
            handlerMap.put(id, handler);
        }
        JSONArray data = new JSONArray();
        if (args != null) {
            for (Object arg : args) {
                data.put(arg == null ? JSONObject.NULL : arg);
            }
        }
        JSONObject message = new JSONObject();
        try {
            message.put("method", method);
            message.put("callbackId", id);
            message.put("data", data.toString());
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        String script = "window._handleMessageFromNative(" + message + ")";
        if (pendingCalls != null) {
            pendingCalls.add(script);
        } else {
            evaluate(script);
        }
    }

    public void callHandler(String method, Object[] args) {
        callHandler(method, args, null);
    }

    private void evaluate(final String script) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                evaluateJavascript(script, null);
            }
        });
    }

    private synchronized void flushPendingCalls() {
        if (pendingCalls == null) {
            return;
        }
        for (String script : pendingCalls) {
            evaluate(script);
        }
        pendingCalls = null;
    }

    private static Object parseData(JSONObject args) {
        if (args == null || !args.has("data")) {
            return null;
        }
        Object data = args.opt("data");
        return data == JSONObject.NULL ? null : data;
    }

    private String invoke(String methodName, String argStr) {
        JSONObject result = new JSONObject();
        try {
            result.put("code", -1);
            String namespace = "";
            String name = methodName == null ? "" : methodName.trim();
            int dot = name.lastIndexOf('.');
            if (dot >= 0) {
                namespace = name.substring(0, dot);
                name = name.substring(dot + 1);
            }
            Object target = javaScriptNamespaceInterfaces.get(namespace);
            if (target == null) {
                Log.w(TAG, "no Java object for namespace '" + namespace + "'");
                return result.toString();
            }
            JSONObject args = null;
            if (argStr != null && !argStr.isEmpty()) {
                Object parsed = new JSONTokener(argStr).nextValue();
                if (parsed instanceof JSONObject) {
                    args = (JSONObject) parsed;
                }
            }
            Object arg = parseData(args);
            Method method = findMethod(target.getClass(), name);
            if (method == null) {
                Log.w(TAG, "no @JavascriptInterface method '" + methodName + "'");
                return result.toString();
            }
            method.setAccessible(true);
            Object value = method.getParameterTypes().length == 0 ? method.invoke(target) : method.invoke(target, arg);
            result.put("code", 0);
            result.put("data", value == null ? JSONObject.NULL : value);
        } catch (Exception e) {
            Log.e(TAG, "call of '" + methodName + "' failed", e);
        }
        return result.toString();
    }

    private static Method findMethod(Class<?> type, String name) {
        for (Method method : type.getMethods()) {
            if (method.getName().equals(name) && method.getParameterTypes().length <= 1
                    && method.isAnnotationPresent(JavascriptInterface.class)) {
                return method;
            }
        }
        return null;
    }

    /** The object the page sees as _dsbridge. */
    private final class Bridge {
        @JavascriptInterface
        public String call(String methodName, String argStr) {
            return invoke(methodName, argStr);
        }
    }

    /** Methods of the bridge itself, namespace "_dsb". */
    private final class InternalApi {
        @JavascriptInterface
        public Object dsinit(Object args) {
            flushPendingCalls();
            return null;
        }

        @JavascriptInterface
        public Object returnValue(Object args) {
            if (!(args instanceof JSONObject)) {
                return null;
            }
            final JSONObject answer = (JSONObject) args;
            final int id = answer.optInt("id");
            final boolean complete = answer.optBoolean("complete", true);
            final OnReturnValue<?> handler;
            synchronized (DWebView.this) {
                handler = complete ? handlerMap.remove(id) : handlerMap.get(id);
            }
            if (handler != null) {
                final Object data = answer.has("data") && answer.opt("data") != JSONObject.NULL ? answer.opt("data") : null;
                mainHandler.post(new Runnable() {
                    @SuppressWarnings("unchecked")
                    @Override
                    public void run() {
                        try {
                            ((OnReturnValue<Object>) handler).onValue(data);
                        } catch (ClassCastException e) {
                            Log.e(TAG, "return value of call " + id + " has an unexpected type", e);
                        }
                    }
                });
            }
            return null;
        }
    }
}
