/*
 * Shows an electronic invoice image in a zoomable PhotoView and lets a long press save it to the
 * phone's gallery. The image URL comes from the "snapshoturl" argument. If that is not a valid
 * URL, fetchInvoiceUrl asks the server for it by invoice number and stores the answer back in
 * snapshotUrl, so later saves use the fetched address. Saving needs storage permission: savePic
 * requests it when missing, and the @AfterPermissionGranted annotation runs savePic again once it
 * is granted. The download runs on its own thread and reports through a progress listener that
 * posts results to the UI thread.
 */
package com.Dornemex.Express.module.invoice;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.service.ExpressApiService;
import com.Dornemex.Express.base.TitleBaseFragment;
import com.Dornemex.Express.download.DownloadInfo;
import com.Dornemex.Express.download.DownloadRunnable;
import com.Dornemex.Express.imageloader.ImageLoader2;
import com.Dornemex.Express.imageloader.config.ImageLoadConfig;
import com.Dornemex.Express.module.dialog.LoadingDialogHelper;
import com.Dornemex.Express.module.message.MessageRequestParams;
import com.github.chrisbanes.photoview.PhotoView;
import com.eltara.utils.files.FileDirectory;
import com.eltara.utils.files.FileUtils;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.utils.Transformer;

import java.io.File;

import com.eltara.gallery.GalleryImageSaver;
import org.json.JSONException;
import org.json.JSONObject;

import com.eltara.utils.perm.PermissionGroup;
import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;
import com.eltara.text.StringUtils;

/**
 * 功能：显示电子发票界面
 */
public class FragmentShowElectronicInvoice extends TitleBaseFragment {

    public static final int REQUEST_SAVE_PIC = 111;

    private PhotoView photoView;

    private String snapshotUrl;
    private String invoiceNo;
    /**
     * Set on each save; onDestroyView and cancelDownload pause it.
     */
    private DownloadRunnable downloadTask;//保存图片的任务

    /**
     * @param snapshotUrl 电子发票直接地址
     * @param invoiceNo   电子发票编号
     */
    public static FragmentShowElectronicInvoice newInstance(String snapshotUrl, String invoiceNo) {
        FragmentShowElectronicInvoice instance = new FragmentShowElectronicInvoice();
        Bundle bundle = new Bundle();
        bundle.putString("snapshoturl", snapshotUrl);
        bundle.putString("invoiceno", invoiceNo);
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_show_electronic_invoice;
    }

    @Override
    protected void setupViews(View view) {

        if (getArguments() != null) {
            invoiceNo = getArguments().getString("invoiceno");
            snapshotUrl = getArguments().getString("snapshoturl");
        }

        photoView = view.findViewById(R.id.pv_invoice_pic);
        photoView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override public boolean onLongClick(View v) {
                String[] items = {"发送给朋友", "保存到手机"};
                new AlertDialog.Builder(activity).setItems(items, new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialog, int which) {
                        // Index 1 is the second item, "save to phone"; a URL that is not valid
                        // shows an error toast instead of starting a download.
                        if (which == 1) {
                            if (StringUtils.isValidUrl(snapshotUrl)) {
                                savePic();
                            } else {
                                ToastUtil.show("链接有误");
                            }
                        }
                    }
                }).show();
                // Returning false leaves the long click unconsumed.
                return false;
            }
        });

        if (StringUtils.isValidUrl(snapshotUrl)) {
            ImageLoader2.load(ImageLoadConfig.builder().url(snapshotUrl).into(photoView).with(this).build());
        } else {
            fetchInvoiceUrl();
        }
    }

    private void fetchInvoiceUrl() {
        // The request body carries only the invoice number, signed together with the action name
        // "downloadinvoice".
        JSONObject jObject = new JSONObject();
        try {
            jObject.put("invoiceno", invoiceNo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ExpressApiService expressApiService = RxMartinHttp.createApi(ExpressApiService.class);
        // 访问接口获取Url链接
        expressApiService.downloadInvoice(MessageRequestParams.buildSignedBody("downloadinvoice", jObject))
                .compose(Transformer.switchObservableSchedulers(LoadingDialogHelper.createLoadingDialog(activity, true, new DialogInterface.OnCancelListener() {
                    @Override public void onCancel(DialogInterface dialog) {
                        // Cancelling the loading dialog cancels requests tagged with className,
                        // the same tag setTag returns below.
                        RxMartinHttp.cancel(className);
                    }
                })))
                .subscribe(new CommonObserver<BaseDataResult<String>>() {
                    @Override protected String setTag() {
                        return className;
                    }

                    @Override protected void onSuccess(BaseDataResult<String> baseDataResult) {
                        // Stored so a later save downloads from this fetched URL rather than the
                        // invalid argument.
                        snapshotUrl = baseDataResult.getData();
                        ImageLoader2.load(ImageLoadConfig.builder().url(snapshotUrl).into(photoView).with(FragmentShowElectronicInvoice.this).build());
                    }

                    @Override protected void onError(String errorMsg) {
                    }
                });
    }

    private void cancelDownload(DialogInterface dialog) {
        downloadTask.pause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pausing stops the background download once the view it reports to is gone.
        if (downloadTask != null) downloadTask.pause();
    }

    @AfterPermissionGranted(REQUEST_SAVE_PIC)
    public void savePic() {
        if (EasyPermissions.hasPermissions(activity, PermissionGroup.STORAGE)) {
            // Cancelling this dialog pauses the download through cancelDownload.
            android.app.AlertDialog createDialog = LoadingDialogHelper.createLoadingDialog(activity, true, this::cancelDownload);
            createDialog.show();

            DownloadInfo downloadRequest = new DownloadInfo();
            downloadRequest.setUrl(snapshotUrl);
            String savePath = FileUtils.getDirectory(activity, FileDirectory.PICTURE).getAbsolutePath();
            downloadRequest.setSavePath(savePath);
            // The file name is derived from the URL's hash, so saving the same URL again writes to
            // the same name, and onSaved rebuilds this exact path to find the file.
            downloadRequest.setFileName(snapshotUrl.hashCode() + ".jpg");

            downloadTask = new DownloadRunnable(downloadRequest);
            downloadTask.setProgressListener(new DownloadRunnable.ProgressListener() {
                @Override public void onProgress(long fileSize, long downloadSize) {
                    // The download counts as complete when the bytes received equal the file size.
                    if (fileSize == downloadSize) {
                        if (activity != null && !activity.isFinishing()) {
                            // Listener calls come from the download thread, so dialog and toast
                            // work is posted to the UI thread and skipped if the activity is
                            // finishing.
                            activity.runOnUiThread(() -> onSaved(createDialog));
                        }
                    }
                }

                @Override public void onFinished() {
                    if (activity != null && !activity.isFinishing()) {
                        activity.runOnUiThread(() -> onFailed(createDialog));
                    }
                }

                private void onSaved(android.app.AlertDialog createDialog) {
                    File downloadedFile = new File(downloadRequest.getSavePath(), snapshotUrl.hashCode() + ".jpg");
                    // The file is handed to GalleryImageSaver so it appears in the gallery, and
                    // then the dialog is dismissed.
                    GalleryImageSaver.saveImageToGallery(activity, downloadedFile);
                    ToastUtil.show("图片已保存至相册");
                    createDialog.dismiss();
                }

                private void onFailed(android.app.AlertDialog createDialog) {
                    ToastUtil.show("图片保存失败");
                    createDialog.dismiss();
                }
            });
            // Runs on a plain new thread, not an executor.
            new Thread(downloadTask).start();
        } else {
            EasyPermissions.requestPermissions(this, "速运通保存发票需要申请文件读写权限", REQUEST_SAVE_PIC, PermissionGroup.STORAGE);
        }
    }

    @NonNull @Override
    public String getTitleText() {
        return "电子发票详情";
    }
}
