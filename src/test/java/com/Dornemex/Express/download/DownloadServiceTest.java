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
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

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
}
