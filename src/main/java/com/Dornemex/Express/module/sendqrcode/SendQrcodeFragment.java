/*
 * Screen that shows the user's sender address and a mini-program QR code built from it, and lets
 * the user save that layout to the gallery or share a mini-program invitation. The chosen
 * AddressBook is held as the QR ImageView's tag and its guid is stored per user in MarketSpUtils;
 * sharing and QR generation both read the tag first and fall back to the stored guid with address
 * id 0. On start, a stored sender is shown and the QR loaded after a short delay; without one the
 * user is prompted to pick an address, and onActivityResult then updates the tag, storage and QR.
 */
package com.Dornemex.Express.module.sendqrcode;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.service.MainApiService;
import com.Dornemex.Express.base.BaseTitleFragment;
import com.Dornemex.Express.callback.DebouncedClickListener;
import com.Dornemex.Express.module.address.addresslist.AddressSinglePickListActivity;
import com.Dornemex.Express.module.datacache.MarketSpUtils;
import com.Dornemex.Express.module.dialog.ConfirmDialog;
import com.Dornemex.Express.module.dialog.DialogUtils;
import com.Dornemex.Express.module.dialog.LoadingDialogHelper;
import com.Dornemex.Express.module.login.auth.LoginLauncher;
import com.Dornemex.Express.module.scan.QrCodeEncoder;
import com.Dornemex.Express.module.share.ShareCallback;
import com.Dornemex.Express.module.share.ShareUtils;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.resp.pendorder.QrcodeBean;
import com.google.zxing.WriterException;
import com.eltara.common.database.express.AddressBookRepository;
import com.eltara.common.database.table.AddressBook;
import com.eltara.util.AppContext;
import com.eltara.util.screen.DensityUtils;
import com.eltara.utils.files.FileDirectory;
import com.eltara.utils.files.FileUtils;
import com.eltara.gallery.GalleryImageSaver;
import com.eltara.image.BitmapUtils;
import com.eltara.image.BitmapUtils;
import com.eltara.text.StringUtils;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.utils.Transformer;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;

import java.io.File;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 寄件二维码
 */
public class SendQrcodeFragment extends BaseTitleFragment {

    /**
     * Its tag holds the currently selected AddressBook, which sharing and QR generation read.
     */
    private ImageView qrcodeImageView;
    protected TextView sendNameView;
    protected TextView sendPhoneView;
    protected TextView sentAddressView;
    /**
     * Rendered together with sendRemarkLayout into the saved image.
     */
    private RelativeLayout qrcodeContainer;
    private RelativeLayout sendRemarkLayout;
    protected ImageView addressBookButton;
    protected TextView saveQrcodeButton;

    /**
     * Binds views and click listeners and creates the handler that onActivityCreated uses for the
     * delayed first QR load.
     */
    @Override
    protected void initViews(View rootView) {

        //初始化handler
        handler = new Handler();

        qrcodeImageView = rootView.findViewById(R.id.iv_qrcode);
        sendNameView = rootView.findViewById(R.id.tv_send_name);
        sendPhoneView = rootView.findViewById(R.id.tv_send_phone);
        sentAddressView = rootView.findViewById(R.id.tv_sent_address);
        addressBookButton = rootView.findViewById(R.id.iv_go2_send_addressbook);
        saveQrcodeButton = rootView.findViewById(R.id.tv_save_qrcode); //保存二维码按钮
        qrcodeContainer = rootView.findViewById(R.id.rl_qrcode_container); //二维码容器
        sendRemarkLayout = rootView.findViewById(R.id.rl_send_remark); //寄件备注布局
        TextView shareToFriendView = rootView.findViewById(R.id.tv_share_2_friend);

        // The address book button goes through the same login check as the startup prompt before
        // opening the picker.
        addressBookButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                openAddressPicker();
            }
        });

        saveQrcodeButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                //将二维码布局信息保存为图片并插入到相册中
                Bitmap qrcodeBitmap = BitmapUtils.createBitmapFromView(qrcodeContainer);
                Bitmap remarkBitmap = BitmapUtils.createBitmapFromView(sendRemarkLayout);
                Paint mPaint = new Paint();

                // The output is as wide as the QR container and as tall as both views stacked,
                // e.g. a 600×800 container over a 600×200 remark gives 600×1000, with the remark
                // drawn at y=800.
                Bitmap tempBitmap = Bitmap.createBitmap(qrcodeBitmap.getWidth(),
                        qrcodeBitmap.getHeight() + remarkBitmap.getHeight(),
                        Bitmap.Config.ARGB_8888);

                //生成画布
                Canvas cv = new Canvas(tempBitmap);
                cv.drawBitmap(qrcodeBitmap, 0, 0, mPaint);
                cv.drawBitmap(remarkBitmap, 0, qrcodeBitmap.getHeight(), mPaint);

                // A timestamp in the name keeps each save distinct; the JPEG is written to the app
                // image directory first, and that file is then handed to the gallery.
                File savedFile = new File(FileUtils.getDir(activity, FileDirectory.IMAGE_DIR),
                        "寄件二维码" + System.currentTimeMillis() + ".jpg");

                BitmapUtils.saveJpeg(tempBitmap, savedFile);
                GalleryImageSaver.saveImageToGallery(AppContext.getContext(), savedFile);
                ToastUtil.show("已将寄件二维码保存到相册");
            }
        });

        shareToFriendView.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                // Without a selected address the link carries address id 0 and the guid stored for
                // this user.
                long addrId = 0;
                String guid = MarketSpUtils.getInstance().getPendingOrderAddressId(Account.getUserId());
                //查看二维码是否已经有地址选择了
                if (qrcodeImageView.getTag() instanceof AddressBook) {
                    addrId = ((AddressBook) qrcodeImageView.getTag()).getServerId();
                    guid = ((AddressBook) qrcodeImageView.getTag()).getGuid();
                }
                //发起分享
                StringBuilder pageParamsBuilder = new StringBuilder("pages/order/border?orderSource=android_share&sharetoken=")
                        .append(Account.getUserId())
                        .append("&addrid=")
                        .append(addrId)
                        .append("&guid=")
                        .append(guid);
                // The avatar URL is URL-encoded so its own separators don't split the page query;
                // "&logo=" is appended before the encoding runs.
                try {
                    pageParamsBuilder.append("&logo=").append(URLEncoder.encode(Account.getAvatarUrl(), "utf-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                UMImage umImage = new UMImage(AppContext.getContext(), R.drawable.bg_share_send_qrcode);
                umImage.compressStyle = UMImage.CompressStyle.QUALITY;
                String nickName = Account.getNickName();
                // A null or empty nickname falls back to a generic friend label, used in both
                // title and description.
                nickName = StringUtils.isNullOrEmpty(nickName)?"您的好友":nickName;
                // Title and description are the same string; the page path with its query becomes
                // the shared mini-program path.
                UMMin umMin = ShareUtils.buildDefaultUrlMiniProgram(nickName+"邀请您填写地址", nickName+
                                "邀请您填写地址", pageParamsBuilder.toString(),
                        "YOUR_MINI_PROGRAM_ID", umImage);
                ShareUtils.shareMiniProgram(activity, umMin, new ShareCallback());
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //开始根据下单发件人地址保存的guid加载二维码
        String guid = MarketSpUtils.getInstance().getPendingOrderAddressId(Account.getUserId());
        // Looks up this user's sender by the stored guid; no match triggers the default-sender
        // prompt.
        AddressBook ad = AddressBookRepository.getInstance().findByUserAndPhone(Account.getUserId(), guid);
        if (ad == null) {
            //弹框提示选择默认寄件人，选完落地页展示寄件人，并加载二维码
            askForDefaultSender();
        } else {
            AddressBook finalAd = ad;
            //延迟300ms后展示地址并加载二维码
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    qrcodeImageView.setTag(finalAd);
                    showAddress(finalAd);
                    loadQrcode();
                }
            }, 300);
        }
    }

    /**
     * Confirming opens the address picker; cancelling closes the page.
     */
    private void askForDefaultSender() {
        DialogUtils.showConfirmDialog(activity, "请选择默认寄件人",
                "在使用寄件二维码前，请选择一个默认寄件人",
                "去选择", "取消", new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        openAddressPicker();
                    }

                    @Override
                    public void onCancel() {
                        closePage();
                    }
                });
    }

    private void openAddressPicker() {
        // Logged-out users get only a login dialog and the picker is not opened; cancelling that
        // dialog does nothing.
        if (Account.isLoggedOut()) {
            DialogUtils.showLoginDialog(activity, new DialogUtils.LoginCallback() {
                @Override
                public void onLogin() {
                    goToLogin();
                }

                @Override
                public void onCancel() {
                }
            });
        } else {
            Intent it = new Intent(activity, AddressSinglePickListActivity.class);
            it.putExtras(AddressSinglePickListActivity.buildArgsWithMap(true, "all", true));
            // Request code 0x05 is the one onActivityResult matches to handle the picked address.
            startActivityForResult(it, 0x05);
        }
    }

    private void goToLogin() {
        LoginLauncher.launchLogin(activity);
    }

    //加载微信小程序二维码
    private void loadQrcode() {
        // Requests the QR target URL for this user behind a cancelable loading dialog; cancelling
        // it cancels the request by requestTag, the same tag the observer reports.
        RxMartinHttp.createApi(MainApiService.class)
                .getQrcodeContent("xcxredirecturl", "share4preporder", Account.getUserId())
                .compose(Transformer.switchObservableSchedulers(LoadingDialogHelper.createLoadingDialog(activity, true, new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        RxMartinHttp.cancel(requestTag);
                    }
                })))
                .subscribe(new CommonObserver<QrcodeBean>() {
                    @Override
                    protected void onSuccess(QrcodeBean qrcodeBean) {
                       handleQrcodeResult(qrcodeBean);
                    }

                    // Errors are dropped silently, so the QR image stays as it was.
                    @Override
                    protected void onError(String errorMsg) {
                    }

                    @Override
                    protected String setTag() {
                        return requestTag;
                    }

                    protected void handleQrcodeResult(QrcodeBean qrcodeBean) {
                        // Status "200" builds the bitmap, "403" (case-insensitive) offers a new
                        // login, and any other status is ignored.
                        if ("200".equals(qrcodeBean.getStatus())) {
                            String url = qrcodeBean.getUrl();
                            long addrId = 0;
                            String guid = MarketSpUtils.getInstance().getPendingOrderAddressId(Account.getUserId());
                            //查看二维码是否已经有地址选择了
                            if (qrcodeImageView.getTag() instanceof AddressBook) {
                                addrId = ((AddressBook) qrcodeImageView.getTag()).getServerId();
                                guid = ((AddressBook) qrcodeImageView.getTag()).getGuid();
                            }
                            Bitmap qrcode = createQrcodeBitmap(url, addrId, guid);
                            qrcodeImageView.setImageBitmap(qrcode);
                        } else if ("403".equalsIgnoreCase(qrcodeBean.getStatus())) {
                            DialogUtils.showLoginDialog(activity, new DialogUtils.LoginCallback() {
                                @Override
                                public void onLogin() {
                                    loginAgain();
                                }

                                @Override
                                public void onCancel() {
                                }
                            });
                        }
                    }
                });
    }

    private void loginAgain() {
        LoginLauncher.launchLogin(activity);
    }

    //生成二维码
    private Bitmap createQrcodeBitmap(String url, long addrId, String guid) {
        try {
            return QrCodeEncoder.encode(url +
                    "&addrid=" + addrId +
                    "&guid=" + guid +
                    "&logo=" + URLEncoder.encode(Account.getAvatarUrl(), "utf-8"),
                    DensityUtils.dp2px(130.0F), DensityUtils.dp2px(130.0F));
        } catch (WriterException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onRightTextClick() {
        // Shows the explainer dialog, tagged with its class name.
        new SendQrcodeHintDialog().show(activity.getSupportFragmentManager(), SendQrcodeHintDialog.class.getSimpleName());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //地址选择结果
        if (requestCode == 0x05) {
            // A cancelled or empty result leaves the current sender alone; it only re-checks
            // storage and prompts again if no saved sender exists.
            if (resultCode == Activity.RESULT_OK && data != null) {
                // 地址返回
                Serializable obj = data
                        .getSerializableExtra("address_book");

                // A picked address becomes the tag and is displayed, its guid is saved for this
                // user so the next visit finds it, and then the QR is reloaded with it.
                if (obj != null) {
                    AddressBook ad = (AddressBook) obj;
                    qrcodeImageView.setTag(ad);
                    showAddress(ad);
                    MarketSpUtils.getInstance().setPendingOrderAddressId(ad.getGuid(), Account.getUserId());
                    loadQrcode();

                }
            } else {
                //检测一下数据库中最后保存的默认寄件人地址是否存在
                ensureDefaultSender();
            }

        }
    }

    /**
     * Repeats the startup lookup but only prompts; it does not show or reload an existing sender.
     */
    private void ensureDefaultSender() {
        //开始根据下单发件人地址保存的guid加载二维码
        String guid = MarketSpUtils.getInstance().getPendingOrderAddressId(Account.getUserId());
        AddressBook ad = AddressBookRepository.getInstance().findByUserAndPhone(Account.getUserId(), guid);
        if (ad == null) {
            //弹框提示选择默认寄件人，选完落地页展示寄件人，并加载二维码
            askForDefaultSender();
        }
    }

    //展示寄件人
    protected void showAddress(AddressBook ad) {

        sendNameView.setVisibility(View.VISIBLE);
        sendPhoneView.setVisibility(View.VISIBLE);

        sendNameView.setText(ad.getName());

        // The mobile number takes precedence over the fixed line; with neither, the phone view
        // keeps its previous text.
        if (StringUtils.isNotEmpty(ad.getPhone())) {
            sendPhoneView.setText(ad.getPhone());
        } else if (StringUtils.isNotEmpty(ad.getFixedPhone())) {
            sendPhoneView.setText(ad.getFixedPhone());
        }
        // Commas are removed from the region name before it is prepended to the street address,
        // e.g. region "A,B,C" and address "D" show "ABCD"; a null region becomes empty.
        String xzqName = StringUtils.nullToEmpty(ad.getXzqName());
        xzqName = xzqName.replaceAll(",", "");
        String address = xzqName + ad.getAddress();
        sentAddressView.setText(address);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.framgent_send_qrcode;
    }

    @Override
    public String getTitleText() {
        return "寄件二维码";
    }

    @Override
    public int getRightIconRes() {
        return R.drawable.nav_bar_icon_help;
    }
}
