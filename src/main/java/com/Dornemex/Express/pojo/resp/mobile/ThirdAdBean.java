package com.Dornemex.Express.pojo.resp.mobile;

import java.util.List;

/**
 * One open-screen ad: type, background image, link, video with its monitor urls, show time.
 */
public class ThirdAdBean {
    private String adType;
    private String type;
    private String bgimage;
    private String url;
    private String videoUrl;
    private boolean iswifi;
    private long time;
    private String clickMonitorUrl;
    private String showMonitorUrl;
    private List<VideoMonitorUrl> videoMonitorUrl;

    public String getAdType() {
        return adType;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getBgimage() {
        return bgimage;
    }

    public void setBgimage(String bgimage) {
        this.bgimage = bgimage;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public boolean isIswifi() {
        return iswifi;
    }

    public void setIswifi(boolean iswifi) {
        this.iswifi = iswifi;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getClickMonitorUrl() {
        return clickMonitorUrl;
    }

    public void setClickMonitorUrl(String clickMonitorUrl) {
        this.clickMonitorUrl = clickMonitorUrl;
    }

    public String getShowMonitorUrl() {
        return showMonitorUrl;
    }

    public void setShowMonitorUrl(String showMonitorUrl) {
        this.showMonitorUrl = showMonitorUrl;
    }

    public List<VideoMonitorUrl> getVideoMonitorUrl() {
        return videoMonitorUrl;
    }

    public void setVideoMonitorUrl(List<VideoMonitorUrl> videoMonitorUrl) {
        this.videoMonitorUrl = videoMonitorUrl;
    }

    /**
     * Monitor url of the video: type 0 start, 1 middle, 2 end.
     */
    public static class VideoMonitorUrl {
        private int type;
        private String url;

        public int getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }
    }
}
