package com.jalravex.httplib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.observers.DataObserver;
import com.jalravex.httplib.utils.ApiBaseOverride;
import com.jalravex.httplib.utils.RxHttpManager;
import com.jalravex.httplib.utils.Transformer;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.schedulers.Schedulers;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * The HTTP library against a local server named by express.api.base: every host the code names
 * (the base url, a urlName tag, a full url) goes to that server with its path kept, replies are
 * unwrapped by DataObserver, failures reach onError as a message.
 */
public class RxHttpLibTest {

    interface Api {
        @FormUrlEncoded
        @POST("/mobile/mobileapi.do")
        Observable<BaseDataResult<String>> mobile(@Field("method") String method);

        @FormUrlEncoded
        @Headers({"urlName:SSO"})
        @POST("/sso/mobileapi.do")
        Observable<BaseDataResult<String>> sso(@Field("method") String method);

        @POST("https://file.parcel.example/dbzip/uploadfile.do?method=upload")
        Observable<BaseDataResult<String>> fullUrl();
    }

    private static HttpServer server;
    private static final List<String> requests = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            requests.add(exchange.getRequestURI() + " urlName=" + exchange.getRequestHeaders().getFirst("urlName"));
            String body = path.startsWith("/sso")
                    ? "{\"status\":\"403\",\"message\":\"登录已失效\"}"
                    : "{\"status\":\"200\",\"message\":\"ok\",\"data\":\"" + path + "\"}";
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        System.setProperty(ApiBaseOverride.PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());
        RxAndroidPlugins.setInitMainThreadSchedulerHandler(callable -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        OkHttpInitParams.getInstance()
                .setBaseUrl("https://p.parcel.example/")
                .addMoreBaseUrlInterceptor(tag -> "SSO".equals(tag) ? "https://sso.parcel.example/" : "https://p.parcel.example/");
        OkHttpConfig.getInstance().build(OkHttpInitParams.getInstance());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty(ApiBaseOverride.PROPERTY);
        RxAndroidPlugins.reset();
        server.stop(0);
    }

    private static final class Result {
        String data;
        String error;
        final CountDownLatch done = new CountDownLatch(1);
    }

    private static DataObserver<String> observer(final String tag, final Result result) {
        return new DataObserver<String>() {
            @Override
            protected String setTag() {
                return tag;
            }

            @Override
            protected void onSuccess(String data) {
                result.data = data;
                result.done.countDown();
            }

            @Override
            protected void onError(String errorMsg) {
                result.error = errorMsg;
                result.done.countDown();
            }
        };
    }

    private static Api api() {
        return RetrofitClient.getInstance().get(Api.class);
    }

    @Test
    public void callGoesToTheOverriddenHostAndDataReachesOnSuccess() throws Exception {
        Result result = new Result();
        api().mobile("getconfig").compose(Transformer.switchObservableSchedulers()).subscribe(observer("mobile", result));
        assertTrue(result.done.await(10, TimeUnit.SECONDS));
        assertEquals("/mobile/mobileapi.do", result.data);
        assertNull(result.error);
    }

    @Test
    public void urlNameHostAndFullUrlsAreReplacedTooAndTheHeaderIsDropped() throws Exception {
        Result sso = new Result();
        api().sso("login").compose(Transformer.switchObservableSchedulers()).subscribe(observer("sso", sso));
        Result full = new Result();
        api().fullUrl().compose(Transformer.switchObservableSchedulers()).subscribe(observer("full", full));
        assertTrue(sso.done.await(10, TimeUnit.SECONDS));
        assertTrue(full.done.await(10, TimeUnit.SECONDS));
        assertEquals("/dbzip/uploadfile.do", full.data);
        assertTrue(requests.contains("/sso/mobileapi.do urlName=null"));
        assertTrue(requests.contains("/dbzip/uploadfile.do?method=upload urlName=null"));
    }

    @Test
    public void aNonSuccessStatusGivesTheServerMessage() throws Exception {
        Result result = new Result();
        api().sso("login").compose(Transformer.switchObservableSchedulers()).subscribe(observer("sso2", result));
        assertTrue(result.done.await(10, TimeUnit.SECONDS));
        assertNull(result.data);
        assertEquals("登录已失效", result.error);
    }

    @Test
    public void overrideKeepsPathAndQuery() {
        assertEquals("http://127.0.0.1:" + server.getAddress().getPort() + "/apicenter/order.dox?a=1",
                ApiBaseOverride.apply("https://p.eltara.com/apicenter/order.dox?a=1"));
    }

    @Test
    public void cancelByTagDisposesTheRequest() {
        io.reactivex.disposables.Disposable disposable = Observable.never().subscribe();
        RxHttpManager.getInstance().add("screen", disposable);
        RxHttpManager.getInstance().cancel("screen");
        assertTrue(disposable.isDisposed());
    }
}
