/*
 * Shows an electronic invoice image in a zoomable photo view, and a long press lets the user share
 * it or save it to the gallery. The image URL comes from the fragment arguments. When that is not
 * a valid URL, requestInvoiceImage fetches one by invoice number and stores it in imageUrl, so
 * sharing and saving later read the fetched value. Saving needs storage permission, downloads on a
 * new thread into the app image directory, then copies the file into the gallery. The downloader
 * field links savePic with the dialog cancel and with onDestroyView, which both pause it.
 */
package com.Dornemex.Express.module.invoice;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.service.MainApiService;
import com.Dornemex.Express.base.BaseTitleFragment;
import com.Dornemex.Express.download.DownloadInfo;
import com.Dornemex.Express.download.DownloadRunnable;
import com.Dornemex.Express.imageloader.ImageLoader;
import com.Dornemex.Express.imageloader.config.DefaultOptions;
import com.Dornemex.Express.module.dialog.LoadingDialogHelper;
import com.Dornemex.Express.module.message.MessageParams;
import com.Dornemex.Express.module.share.ShareCallback;
import com.Dornemex.Express.module.share.ShareUtils;
import com.github.chrisbanes.photoview.PhotoView;
import com.eltara.gallery.GalleryImageSaver;
import com.eltara.d.permission.PermissionConstants;
import com.eltara.utils.files.FileDirectory;
import com.eltara.utils.files.FileUtils;
import com.eltara.text.StringUtils;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.utils.Transformer;
import com.umeng.socialize.media.UMImage;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class ElectronicInvoiceFragment extends BaseTitleFragment {
    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_show_electronic_invoice;
    }

    @Override
    public String getTitleText() {
        return "电子发票详情";
    }

    /**
     * Set from the arguments in initViews and replaced by requestInvoiceImage on success; the
     * long-press actions read whatever it holds at that moment.
     */
    private String imageUrl;
    private String invoiceNo;
    private PhotoView photoView;

    /**
     * The bundle keys written here are the ones initViews reads, so renaming one means changing
     * both places.
     */
    public static ElectronicInvoiceFragment newInstance(String url, String invoiceNo) {
        ElectronicInvoiceFragment fragment = new ElectronicInvoiceFragment();
        Bundle bundle = new Bundle();
        bundle.putString("snapshoturl", url);
        bundle.putString("invoiceno", invoiceNo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViews(View rootView) {
        // Without arguments both fields stay null, and the isUrl check below decides the image
        // source.
        if (getArguments() != null) {
            invoiceNo = getArguments().getString("invoiceno");
            imageUrl = getArguments().getString("snapshoturl");
        }
        photoView = rootView.findViewById(R.id.pv_invoice_pic);
        photoView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View arg0) {
                String[] items = new String[]{"发送给朋友", "保存到手机"};
                AlertDialog.Builder listDialog = new AlertDialog.Builder(activity);
                listDialog.setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        switch (i) {
                            // Sharing passes imageUrl on as it is, with no URL check, unlike the
                            // save branch.
                            case 0:
                                //分享
                                UMImage image = new UMImage(activity, imageUrl);
                                image.compressStyle = UMImage.CompressStyle.QUALITY;
                                ShareUtils.shareImageBoard(activity, image, ShareUtils.getDefaultMedias(), new ShareCallback());
                                break;
                            // An invalid URL shows a toast and returns before savePic, so no
                            // permission request or download starts.
                            case 1:
                                //保存到手机
                                if (!StringUtils.isUrl(imageUrl)) {
                                    ToastUtil.show("链接有误");
                                    return;
                                }
                                savePic();
                                break;

                            default:
                                break;
                        }
                    }
                });
                listDialog.show();
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });

        // A valid URL loads directly; anything else falls back to the invoice-number request.
        if (StringUtils.isUrl(imageUrl)) {
            ImageLoader.load(DefaultOptions.emptyOptions()
                    .setUrl(imageUrl)
                    .setImageView(photoView)
                    .setFragment(this)
                    .build());
        } else {
            //手动建立发票地址
            requestInvoiceImage();
        }
    }

    /**
     * Posts {"invoiceno": invoiceNo} signed for the downloadinvoice method. The loading dialog is
     * cancellable, and cancelling it cancels the request by httpTag. That is the same tag setTag
     * returns, which is how the cancel finds this request.
     */
    private void requestInvoiceImage() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("invoiceno", invoiceNo);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RxMartinHttp.createApi(MainApiService.class)
                .downloadInvoice(MessageParams.buildSignedParams("downloadinvoice", jsonObject))
                .compose(Transformer.switchObservableSchedulers(
                        LoadingDialogHelper.createLoadingDialog(activity,
                                true,
                                new DialogInterface.OnCancelListener() {
                                    @Override
                                    public void onCancel(DialogInterface dialog) {
                                        RxMartinHttp.cancel(httpTag);
                                    }
                                })))
                .subscribe(new CommonObserver<BaseDataResult<String>>() {
                    @Override
                    protected String setTag() {
                        return httpTag;
                    }

                    // Failure is ignored, so the photo view stays empty.
                    @Override
                    protected void onError(String errorMsg) {
                        // 加载数据失败

                    }

                    @Override
                    protected void onSuccess(BaseDataResult<String> resultData) {
                        // Stores the fetched URL before loading it, so share and save use it too.
                        imageUrl = resultData.getData();
                        ImageLoader.load(DefaultOptions.emptyOptions()
                                .setUrl(imageUrl)
                                .setImageView(photoView)
                                .setFragment(ElectronicInvoiceFragment.this)
                                .build());
                    }
                });
    }

    public static final int REQUEST_STORAGE = 111;

    @AfterPermissionGranted(REQUEST_STORAGE)
    public void savePic() {
        if (EasyPermissions.hasPermissions(activity, PermissionConstants.STORAGE_PERMISSIONS)) {
            // Cancelling this dialog pauses the download through cancelDownload.
            final android.app.AlertDialog dialog = LoadingDialogHelper.createLoadingDialog(activity, true, (d) -> cancelDownload(d));
            dialog.show();
            DownloadInfo info = new DownloadInfo();
            info.setUrl(imageUrl);
            info.setSavePath(FileUtils
                    .getDirectory(activity, FileDirectory.IMAGE)
                    .getAbsolutePath());
            // The name comes from imageUrl.hashCode(), so one URL always maps to one file name; a
            // hash of -123 gives "-123.jpg". The completion callback rebuilds the same name from
            // the field, so both must agree.
            info.setFileName(imageUrl.hashCode() + ".jpg");

            downloader = new DownloadRunnable(info);
            downloader.setProgressListener(new DownloadRunnable.ProgressListener() {
                @Override
                public void onProgress(long max, long progress) {
                    // Completion is detected when progress reaches max. The gallery copy, toast
                    // and dialog dismiss are posted to the UI thread, and are skipped if the
                    // activity is gone or finishing.
                    if (max == progress) {
                        if (activity == null || activity.isFinishing()) {
                            return;
                        }
                        activity.runOnUiThread(() -> {
                            File file = new File(info.getSavePath(), imageUrl.hashCode() + ".jpg");
                            GalleryImageSaver.saveImageToGallery(activity, file);

                            ToastUtil.show("图片已保存至相册");
                            dialog.dismiss();
                        });
                    }
                }

                @Override
                public void onFinished() {
                    // Same guard as above, so no UI work runs against a finished activity.
                    if (activity == null || activity.isFinishing()) {
                        return;
                    }

                    activity.runOnUiThread(() -> {
                        ToastUtil.show("图片保存失败");
                        dialog.dismiss();
                    });
                }
            });
            // Each save starts a new thread and replaces downloader, so cancel and onDestroyView
            // only pause the latest download.
            new Thread(downloader).start();
        } else {
            // Without permission, EasyPermissions asks for it with a rationale and
            // REQUEST_STORAGE; the annotation above then reruns savePic.
            EasyPermissions.requestPermissions(this, "示例应用保存发票需要申请文件读写权限", REQUEST_STORAGE, PermissionConstants.STORAGE_PERMISSIONS);
        }
    }

    /**
     * Null until the first save starts.
     */
    private DownloadRunnable downloader;

    private void cancelDownload(DialogInterface d) {
        downloader.pause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Null when no save was ever started, hence the check.
        if (downloader != null) {
            downloader.pause();
        }
    }
}
