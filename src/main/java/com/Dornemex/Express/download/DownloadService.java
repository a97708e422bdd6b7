/*
 * Job scheduler entry point that downloads the cached splash ad video in the background.
 * onStartJob builds a DownloadRunnable for the ad's video URL, runs it on a new thread and maps
 * its callbacks to jobFinished. onStopJob pauses that same runnable through the shared field.
 */
package com.Dornemex.Express.download;

import android.app.job.JobParameters;
import android.app.job.JobService;

import com.Dornemex.Express.module.datacache.AdsCache;
import com.Dornemex.Express.pojo.SplashNativeAds;
import com.eltara.text.StringUtils;

public class DownloadService extends JobService {

    private DownloadRunnable downloadRunnable;

    @Override
    public boolean onStartJob(final JobParameters params) {
        SplashNativeAds splashNativeAds = AdsCache.getInstance().getSplashDadiAds();
        if(splashNativeAds!=null){
            if(StringUtils.isUrl(splashNativeAds.getVideoUrl())){
                DownloadInfo downloadInfo = DownloadInfoHelper.getOrCreateInfo(splashNativeAds.getVideoUrl(), splashNativeAds.isWifiDownload());

                downloadRunnable = new DownloadRunnable(downloadInfo);
                downloadRunnable.setProgressListener(new DownloadRunnable.ProgressListener() {
                    @Override
                    public void onProgress(long progress, long max) {
                        // For a known length the last chunk makes progress equal max, and for an
                        // unknown length the runnable's final (finished, finished) call does. In
                        // both cases no reschedule is requested.
                        if(progress == max){
                            jobFinished(params, false);
                        }
                    }

                    @Override
                    public void onFinished() {
                        // Reached after a pause or an IOException, so a reschedule is requested.
                        jobFinished(params, true);
                    }
                });
                new Thread(downloadRunnable).start();

                // Returning true tells the scheduler that work continues on another thread until
                // jobFinished is called.
                return true;
            }
        }
        jobFinished(params, true);
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // The rescheduled job resumes the file from the finished offset this thread saves.
        if (downloadRunnable != null) {
            downloadRunnable.pause();
        }
        return true;
    }
}
