/*
 * Shows a message page in a WebView inside a fragment, with an optional header bar whose back
 * button detaches the fragment when it is hosted by MainActivity. newInstance stores the
 * arguments, onCreate reads them, and onCreateView inflates the layout, shows or hides the header
 * and calls initWebView, which configures the WebView and loads the given URL or a fallback. Link
 * navigation goes through MessageWebViewClient: sms:, tel: and parceltrack: links are handed to
 * other activities, and every other link loads in the same view. Downloads the page starts go
 * through WebDownloadListener to the system DownloadManager, and both finished pages and load
 * errors close the progress dialog.
 */
package com.Dornemex.Express.module.message;

import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.MimeTypeMap;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.BaseFragment;
import com.Dornemex.Express.module.main.MainActivity;
import com.eltara.text.StringUtils;

/**
 * 系统消息Fragment，用WebView展示页面
 */
public class SystemMessageFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Argument keys shared by newInstance and onCreate; both must use the same names for the
     * values to round-trip through the Bundle.
     */
    public static final String KEY_URL = "url";
    public static final String KEY_WORD = "key_word";
    //是否显示头部标题栏
    public static final String KEY_SHOW_TITLE = "key_show_title";
    public static final String KEY_IS_ACTIVITY = "is_activity";

    private String url;
    private String keyWord;
    private boolean showTitle;

    /**
     * Loaded instead of url when url is null, empty or rejected by StringUtils.isUrl.
     */
    private String defaultUrl = "http://m.parcel-tracker.example/";
    /**
     * Passed inverted to setUseWideViewPort, so the default false turns the wide viewport on.
     */
    private boolean disableWideViewport = false;

    private WebView webView;

    /**
     * showTitle must be non-null, because it is unboxed when passed to putBoolean.
     */
    public static SystemMessageFragment newInstance(String url, String keyWord, Boolean showTitle) {
        SystemMessageFragment fragment = new SystemMessageFragment();
        Bundle args = new Bundle();
        args.putString(KEY_URL, url);
        args.putString(KEY_WORD, keyWord);
        args.putBoolean(KEY_SHOW_TITLE, showTitle);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, url stays null and showTitle false, so the fallback page loads with
        // no header.
        if (getArguments() != null) {
            url = getArguments().getString(KEY_URL);
            keyWord = getArguments().getString(KEY_WORD);
            showTitle = getArguments().getBoolean(KEY_SHOW_TITLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_system_message, container, false);
        webView = (WebView) view.findViewById(R.id.fragment_wv_web_content);
        // The back-button listener is set only when the header is shown, so onClick can only fire
        // in that case.
        if (showTitle) {
            view.findViewById(R.id.ly_header_title_normal).setVisibility(View.VISIBLE);
            view.findViewById(R.id.iv_back).setOnClickListener(this);
            ((TextView) view.findViewById(R.id.tv_title)).setText(R.string.system_message);
        } else {
            view.findViewById(R.id.ly_header_title_normal).setVisibility(View.GONE);
        }
        // Runs after webView is assigned above; it also needs the host activity's cache directory,
        // so it belongs here rather than in onCreate.
        initWebView();
        return view;
    }

    private void initWebView() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setUseWideViewPort(!disableWideViewport);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setBuiltInZoomControls(true);
        // Appends " parceltrack" to the WebView's default user agent instead of replacing it.
        webView.getSettings().setUserAgentString(webView.getSettings().getUserAgentString() + " parceltrack");
        webView.getSettings().setDomStorageEnabled(true);
        // App cache files go under the host activity's cache directory.
        String appCachePath = activity.getCacheDir().getAbsolutePath();
        webView.getSettings().setAppCachePath(appCachePath);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAppCacheEnabled(true);

        webView.setWebViewClient(new MessageWebViewClient());
        webView.setDownloadListener(new WebDownloadListener());

        if (!StringUtils.isNullOrEmpty(url) && StringUtils.isUrl(url)) {
            webView.loadUrl(url);
        } else {
            webView.loadUrl(defaultUrl);
        }
    }

    /**
     * 下载文件
     */
    public void downloadFile(String url) {
        // Queues the URL with DownloadManager; the file is saved in the public /download/ folder
        // under the name from downloadFileName and is transferred over Wi-Fi only.
        showToastText("开始下载...");
        //初始下载管理器
        DownloadManager downloadManager = (DownloadManager) activity.getSystemService(activity.DOWNLOAD_SERVICE);
        //构建下载请求
        Uri request_uri = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(request_uri);
        // The MIME type is derived from the URL's file extension alone; for an extension
        // MimeTypeMap does not know, type is null.
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(url));
        request.setMimeType(type);
        //仅在WiFi下下载
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);
        //在通知栏中显示
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        // Notification visibility is set twice, and the later VISIBILITY_VISIBLE_NOTIFY_COMPLETED
        // wins, so the notification stays after the download ends.
        request.setVisibleInDownloadsUi(true);
        request.setDescription("正在下载应用");
        //下载完成后仍显示通知
        request.setNotificationVisibility(
                DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.allowScanningByMediaScanner();
        request.setDestinationInExternalPublicDir("/download/", downloadFileName(url));
        //将下载请求放入队列
        downloadManager.enqueue(request);
    }

    private static String downloadFileName(String url) {
        String name = Uri.decode(url.substring(url.lastIndexOf("/") + 1));
        name = name.substring(name.lastIndexOf('/') + 1);
        if (".".equals(name) || "..".equals(name)) {
            name = name.replace('.', '_');
        }
        return Uri.encode(name);
    }

    @Override
    public void onClick(View view) {
        // Only the back button is handled, and the fragment is detached with a slide animation
        // only when the host is MainActivity; under any other host the click does nothing.
        switch (view.getId()) {
            case R.id.iv_back:
                if (getActivity() instanceof MainActivity) {
                    getActivity().getSupportFragmentManager().beginTransaction()
                            .setCustomAnimations(R.anim.fragment_slide_right_enter,R.anim.fragment_slide_right_exit).detach(SystemMessageFragment.this)
                            .commit();
                }

                break;
        }
    }

    private void onPageLoaded() {
        dismissProgressDialog();
    }

    /**
     * Both this and onPageLoaded close the progress dialog; an error also switches to
     * BaseFragment's no-network view.
     */
    private void onLoadError() {
        dismissProgressDialog();
        showNoNetworkError();
    }

    private class WebDownloadListener implements DownloadListener {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                    String mimetype, long contentLength) {

            // URLs rejected by StringUtils.isUrl are ignored, so no download is queued for them.
            if (!StringUtils.isUrl(url)) return;

            downloadFile(url);
        }
    }

    private class MessageWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // These schemes open an external activity through ACTION_VIEW; if no activity can
            // handle one, the exception is printed and the page stays as it is.
            if (url.startsWith("sms:") || url.startsWith("tel:")
                    || url.startsWith("parceltrack:")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            } else {
                // Every other link is loaded in this same WebView; returning true in both branches
                // tells the WebView that the navigation was handled here.
                view.loadUrl(url);
            }
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            onPageLoaded();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Any reported error switches to the no-network view, whatever the errorCode or
            // failingUrl.
            onLoadError();
        }
    }

}
