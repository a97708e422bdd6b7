/*
 * Shows a web page inside a fragment with an optional title bar, and passes special links and file
 * downloads to the system. newInstance packs the url, keyword and title flag into the arguments
 * Bundle, onCreate reads them back, and onCreateView inflates the layout, sets up the header and
 * then calls initWebView. initWebView configures the WebView, attaches the inner client and
 * download listener, and loads the page. Link clicks, page finish and load errors go through
 * MyWebViewClient. Downloads go through downloadFile to the system DownloadManager.
 */
package com.Dornemex.Express.module.message;

import android.annotation.TargetApi;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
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
import com.Dornemex.Express.base.MyFragment;
import com.Dornemex.Express.module.main.MainActivity;

import com.eltara.text.StringUtils;

public class WebPageFragment extends MyFragment implements View.OnClickListener {

    /**
     * Bundle keys: newInstance writes URL, KEY_WORD and KEY_SHOW_TITLE, and onCreate reads them
     * back.
     */
    public static final String URL = "url";
    public static final String IS_ACTIVITY = "is_activity";
    public static final String KEY_WORD = "key_word";
    public static final String KEY_SHOW_TITLE = "key_show_title";

    private String url;
    private boolean showTitle;
    private String keyWord;

    /**
     * Page loaded instead of url when url is empty or fails StringUtils.isUrl.
     */
    private String defaultUrl = "http://m.parcel-app.example/";
    private WebView webView;
    /**
     * initWebView passes the negation of this flag, so the default false turns the wide view port
     * on.
     */
    private boolean wideViewPortDisabled = false;


    /**
     * Needs webView found and url read from the arguments, so it runs only at the end of
     * onCreateView, after onCreate.
     */
    private void initWebView() {
        // 启用 JavaScript
        webView.getSettings().setJavaScriptEnabled(true);
        // 支持缩放
        webView.getSettings().setSupportZoom(true);
        // 将view布局展示在WebView中
        webView.getSettings().setUseWideViewPort(!wideViewPortDisabled);
        // 自适应屏幕
        webView.getSettings().setLoadWithOverviewMode(true);
        // 设置出现缩放工具
        webView.getSettings().setBuiltInZoomControls(true);

        // Appends " parcelapp" to the stock user agent rather than replacing it, so the default
        // browser identification is kept.
        webView.getSettings().setUserAgentString(webView.getSettings().getUserAgentString() + " parcelapp");

        //启用DOM Storage
        webView.getSettings().setDomStorageEnabled(true);

        activity.getCacheDir().getAbsolutePath();

        webView.getSettings().setAllowFileAccess(false);

        // Without a client, link clicks could leave the app; MyWebViewClient keeps them in this
        // view.
        webView.setWebViewClient(new MyWebViewClient());

        //给WebView设置下载监听器
        webView.setDownloadListener(new FileDownloadListener());

        // A null or empty url, or one that isUrl rejects, loads defaultUrl instead.
        if (!StringUtils.isEmpty(url) && StringUtils.isUrl(url)) {
            webView.loadUrl(url);
        } else {
            webView.loadUrl(defaultUrl);
        }
    }

    public WebPageFragment() {
    }

    /**
     * Values travel in the arguments Bundle rather than constructor parameters, so they are
     * restored when the system re-creates the fragment.
     */
    public static WebPageFragment newInstance(String url, String keyWord, Boolean showTitle) {
        WebPageFragment fragment = new WebPageFragment();
        Bundle args = new Bundle();
        args.putString(URL, url);
        args.putString(KEY_WORD, keyWord);
        args.putBoolean(KEY_SHOW_TITLE, showTitle);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                // Only inside MainActivity does the back button detach this fragment with a
                // slide-right animation; in any other host the click does nothing.
                if (getActivity() instanceof MainActivity) {
                    getActivity().getSupportFragmentManager().beginTransaction().
                            setCustomAnimations(R.anim.fragment_slide_right_enter, R.anim.fragment_slide_right_exit)
                            .detach(this).commit();
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the fields keep their defaults (null and false), so defaultUrl loads
        // and the header is hidden.
        if (getArguments() != null) {
            url = getArguments().getString( URL);
            keyWord = getArguments().getString( KEY_WORD);
            showTitle = getArguments().getBoolean( KEY_SHOW_TITLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_system_message, container, false);
        webView = view.findViewById(R.id.fragment_wv_web_content);

        // The back listener is attached only when the header is shown.
        if (showTitle) {
            view.findViewById(R.id.ly_header_title_normal).setVisibility(View.VISIBLE);
            view.findViewById(R.id.iv_back).setOnClickListener(this);
            ((TextView) view.findViewById(R.id.tv_title)).setText(R.string.system_message);
        } else {
            view.findViewById(R.id.ly_header_title_normal).setVisibility(View.GONE);
        }


        initWebView();
        return view;
    }

    private class MyWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            // Closes the progress dialog once a page has finished loading.
            dismissProgressDialog();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            //提示网络错误
            showNoNetworkToast();
        }

        /**
         * Always returns true, so the WebView never follows a link on its own. For example,
         * "tel:123" fires an ACTION_VIEW intent that opens the dialer, while an http link is
         * loaded explicitly in this view.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // 判断是否是特殊协议,比如:sms,tel等
            if (url.startsWith("sms:") || url.startsWith("tel:") ||
                    url.startsWith("kuaidi100:")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // If no app handles the scheme, the exception is printed and the click is
                    // dropped.
                    e.printStackTrace();
                }
            } else {
                view.loadUrl(url);
            }
            return true;
        }
    }

    /**
     * Http请求之后，通过WebView去下载文件的回调接口的实现类
     *
     */
    private class FileDownloadListener implements DownloadListener {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            // Download links that isUrl rejects are ignored.
            if (!StringUtils.isUrl(url)) {
                return;
            }
            downloadFile(url);
        }
    }

    /**
     * The annotation tells lint that DownloadManager needs at least API level 11.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void downloadFile(String uriString) {
        showToast("开始下载...");
        final DownloadManager downloadManager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(uriString));

        //设置在什么网络情况下进行下载
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);

        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        request.setVisibleInDownloadsUi(true);
        request.setDescription("正在下载应用");
        // The notification stays visible during the download and after it completes.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.allowScanningByMediaScanner();

        // The mime type comes from the URL's file extension, and getMimeTypeFromExtension returns
        // null for an unknown extension.
        String mineType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                MimeTypeMap.getFileExtensionFromUrl(uriString));
        request.setMimeType(mineType);

        //保存到download目录
        request.setDestinationInExternalPublicDir("/download/", uriString.substring(uriString.lastIndexOf("/") + 1));
        // Queues the request, and the system runs the download in the background after this method
        // returns.
        downloadManager.enqueue(request);
    }


}
