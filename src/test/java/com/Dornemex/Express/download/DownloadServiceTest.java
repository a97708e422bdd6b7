package com.Dornemex.Express.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;

import com.Dornemex.Express.module.datacache.AdsCache;
import com.Dornemex.Express.module.login.TestSupport;
import com.Dornemex.Express.module.main.MainActivity;
import com.Dornemex.Express.pojo.SplashNativeAds;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import com.sun.net.httpserver.HttpServer;

import apiserver.ApiServer;

/** The main screen schedules the splash video's download for the cached splash ad; the job stores the video. */
@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest {

    private final ApiServer server = new ApiServer();

    @After
    public void stop() {
        TestSupport.closeActivities();
        AdsCache.getInstance().saveSplashDadiAds(null); // the cache outlives the test
        server.stop();
    }

    @Test
    public void mainScreenSchedulesTheSplashVideoAndTheJobDownloadsIt() throws Exception {
        server.load(new ByteArrayInputStream("{\"pages\":[{\"path\":\"/media/splash91.mp4\",\"html\":\"VIDEO-91\"}]}"
                .getBytes(StandardCharsets.UTF_8)));
        String video = server.start() + "media/splash91.mp4";
        SplashNativeAds ad = new SplashNativeAds("", "https://m.partner.example/", "", "", ""); // as ExpressApi keeps the splash ad
        ad.setType("video");
        ad.setVideoUrl(video);
        ad.setWifiDownload(true);
        AdsCache.getInstance().saveSplashDadiAds(ad);

        Robolectric.buildActivity(MainActivity.class).setup();
        Context app = RuntimeEnvironment.getApplication();
        JobScheduler jobs = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        JobInfo[] job = new JobInfo[1];
        TestSupport.waitFor(() -> (job[0] = jobs.getAllPendingJobs().stream().filter(j -> DownloadService.class.getName()
                .equals(j.getService().getClassName())).findFirst().orElse(null)) != null);
        assertEquals(JobInfo.NETWORK_TYPE_UNMETERED, job[0].getNetworkType()); // the ad's video comes over Wi-Fi only

        DownloadService service = Robolectric.buildService(DownloadService.class).create().get();
        assertTrue(service.onStartJob(null)); // the system runs the job once on Wi-Fi
        TestSupport.waitFor(() -> AdsCache.getInstance().getDownloadTask(video).getFileStatus() == 1);
        assertTrue(shadowOf(service).getIsJobFinished());
        DownloadInfo info = AdsCache.getInstance().getDownloadTask(video);
        assertEquals(1, info.getFileStatus()); // what the splash screen needs to play it
        assertEquals("VIDEO-91", new String(Files.readAllBytes(new File(info.getSavePath(), "splash91.mp4").toPath()),
                StandardCharsets.UTF_8));
    }

    @Test
    public void aJobTheSystemStopsPausesItsDownload() throws Exception {
        // the video comes in two halves; the system stops the job between them (e.g. Wi-Fi is lost)
        CountDownLatch firstHalf = new CountDownLatch(1);
        CountDownLatch stopped = new CountDownLatch(1);
        HttpServer media = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        media.createContext("/media/splash92.mp4", exchange -> {
            exchange.sendResponseHeaders(200, 8);
            OutputStream body = exchange.getResponseBody();
            body.write("VIDE".getBytes(StandardCharsets.UTF_8));
            body.flush();
            firstHalf.countDown();
            try {
                stopped.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            body.write("O-92".getBytes(StandardCharsets.UTF_8));
            exchange.close();
        });
        media.start();
        try {
            String video = "http://127.0.0.1:" + media.getAddress().getPort() + "/media/splash92.mp4";
            SplashNativeAds ad = new SplashNativeAds("", "https://m.partner.example/", "", "", "");
            ad.setType("video");
            ad.setVideoUrl(video);
            AdsCache.getInstance().saveSplashDadiAds(ad);

            DownloadService service = Robolectric.buildService(DownloadService.class).create().get();
            assertTrue(service.onStartJob(null));
            assertTrue(firstHalf.await(10, TimeUnit.SECONDS));
            assertTrue(service.onStopJob(null)); // rescheduled: the next run resumes the file
            stopped.countDown();
            TestSupport.waitFor(() -> AdsCache.getInstance().getDownloadTask(video).getFileStatus() != 0);
            assertEquals(3, AdsCache.getInstance().getDownloadTask(video).getFileStatus()); // interrupted, not written on
        } finally {
            media.stop(0);
        }
    }
}
