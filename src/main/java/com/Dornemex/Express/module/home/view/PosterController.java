/*
 * Drives a poster browsing page whose root layout is handed over by the host fragment: the
 * controller binds the child views, then needs setPosters before setupPager, because the pager
 * adapter and the page-change listener both read the posters list. Each page change goes through
 * updateForPoster, which shows or hides the share, save and like controls by poster type and
 * repaints the root background, passing the color on to colorListener when one is set. Share, save
 * and like clicks act on the poster at the pager's current item. Saving downloads the image on a
 * background executor, then copies it into the gallery on the UI thread. A like toggle is sent
 * through DataReportApi, and the poster and views change only when the callback reports success.
 */
package com.Dornemex.Express.module.home.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.DataReportApi;
import com.Dornemex.Express.callback.Callback;
import com.Dornemex.Express.callback.DebouncedClickListener;
import com.Dornemex.Express.callback.IntCallback;
import com.Dornemex.Express.download.DownloadInfo;
import com.Dornemex.Express.download.DownloadRunnable;
import com.Dornemex.Express.module.dialog.LoadingDialogHelper;
import com.Dornemex.Express.module.login.auth.LoginLauncher;
import com.Dornemex.Express.module.share.ShareCallback;
import com.Dornemex.Express.module.share.ShareUtils;
import com.Dornemex.Express.module.track.EventTracker;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.resp.home.PosterBean;
import com.eltara.util.AnimatorEndListener;
import com.eltara.util.AppContext;
import com.eltara.utils.color.KdColorUtils;
import com.eltara.util.screen.DensityUtils;
import com.eltara.utils.files.FileDirectory;
import com.eltara.utils.files.FileUtils;
import com.eltara.gallery.GalleryImageSaver;
import com.eltara.d.permission.PermissionConstants;
import com.eltara.text.StringUtils;
import com.eltara.util.thread.TaskExecutor;
import com.eltara.widgets.toast.ToastUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.yy.mobile.rollingtextview.RollingTextView;

import java.io.File;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 海报页面控制器，负责处理海报页所有控制逻辑，并和主页面进行交互
 */
public class PosterController implements EasyPermissions.PermissionCallbacks {

    public static final int REQUEST_CODE_SAVE_PIC = 111;

    private TextView goBackView;
    private ViewPager contentPager;
    private ImageView leftArrow;
    private ImageView rightArrow;
    private TextView shareView;
    private TextView saveView;
    private TextView likeView;
    private RollingTextView likeCountView;
    private ImageView likeIcon;
    private ConstraintLayout rootLayout;
    /**
     * 海报列表数据
     */
    private List<PosterBean> posters;

    /**
     * Supplies the Activity for sharing, dialogs, downloads and login, and is the target of the
     * permission request.
     */
    Fragment hostFragment;
    /**
     * 背景色变化回调
     */
    private IntCallback colorListener;
    /**
     * Holds the download job of the latest savePic call; it is replaced on each call, and
     * cancelDownload pauses whichever job is current.
     */
    private DownloadRunnable downloader;
    /**
     * 记录当前的海报数据
     */
    private PosterBean currentPoster;

    /**
     * 数据上报时使用的页面来源
     */
    private String pageSource;

    /**
     * Views are bound at once, so rootLayout must already contain every id bindViews looks up;
     * stat becomes the page source sent with each DataReportApi report.
     */
    public PosterController(Fragment hostFragment, ConstraintLayout rootLayout, String stat) {
        this.hostFragment = hostFragment;
        this.rootLayout = rootLayout;
        this.pageSource = stat;
        bindViews(rootLayout);
    }

    private void bindViews(View layout) {
        //返回首页
        goBackView = layout.findViewById(R.id.tv_go_back_home);
        contentPager = layout.findViewById(R.id.cv_content);
        leftArrow = layout.findViewById(R.id.iv_left_one);
        rightArrow = layout.findViewById(R.id.iv_right_one);
        shareView = layout.findViewById(R.id.tv_share);
        saveView = layout.findViewById(R.id.tv_save_local);
        likeView = layout.findViewById(R.id.tv_two_level_like);
        likeCountView = layout.findViewById(R.id.tv_two_level_like_count);
        // Sets the roll duration and letter spacing that apply when the like count text changes in
        // toggleLike.
        likeCountView.setAnimationDuration(200);
        likeCountView.setLetterSpacingExtra(10);
        likeIcon = layout.findViewById(R.id.iv_two_level_btn);
        //设置viewpager的距离顶部的距离
        Context context = layout.getContext();
        // Tallest expected content block in pixels: 493dp plus 64sp plus 40dp.
        int imageMaxHeight = DensityUtils.dp2px(210f + 283f) + DensityUtils.sp2px(64f) +
                DensityUtils.dp2px(40f);
        // Margin that would center that block vertically; it goes negative on screens shorter than
        // the block.
        int minMargin = ((DensityUtils.getScreenHeight(context) - imageMaxHeight) / 2);
        // Upper cap of 70dp. For example, on a 3x screen the cap is 210px, so a centering margin
        // of 120px wins; a negative centering margin is raised to 0 below.
        int maxMargin = DensityUtils.dp2px(70f);
        //两个值取小
        int realMargin = Math.min(minMargin, maxMargin);
        //不小于0
        realMargin = Math.max(realMargin, 0);

        // The cast assumes the pager's layout params are ConstraintLayout params; setLayoutParams
        // is called again so the new top margin takes effect.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) contentPager.getLayoutParams();
        params.topMargin = realMargin;
        contentPager.setLayoutParams(params);
    }

    /**
     * 设置海报数据
     *
     * @param data 海报数据集合
     */
    public void setPosters(List<PosterBean> data) {
        // The list is kept by reference and later handed to the adapter, so setupPager must run
        // after this.
        posters = data;
    }

    /**
     * 初始化viewpager
     *
     * @param manager 用于创建adapter的FragmentManager
     */
    public void setupPager(FragmentManager manager) {
        PosterPagerAdapter adapter = new PosterPagerAdapter(manager, posters);
        contentPager.setAdapter(adapter);
        // Keeps currentPoster in step with the pager and shows only the arrows that lead to
        // another page: the last page hides the right arrow and the first page hides the left
        // arrow.
        contentPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPoster = posters.get(position);
                updateForPoster(currentPoster);

                // The last-page check comes first, so when the first and last positions are the
                // same, this branch decides.
                if (posters != null && position == (posters.size() - 1)) {
                    rightArrow.setVisibility(View.GONE);
                    leftArrow.setVisibility(View.VISIBLE);
                } else if (position == 0) {
                    leftArrow.setVisibility(View.GONE);
                    rightArrow.setVisibility(View.VISIBLE);
                } else {
                    leftArrow.setVisibility(View.VISIBLE);
                    rightArrow.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        //默认展示最后一个海报
        contentPager.setCurrentItem(posters.size() - 1);

        if (posters != null && posters.size() > 1) {
            //多个海报则显示箭头，默认只显示左箭头
            if (contentPager.getCurrentItem() == posters.size() - 1) {
                leftArrow.setVisibility(View.VISIBLE);
                rightArrow.setVisibility(View.GONE);
            }
        } else {
            //一个海报不显示箭头
            leftArrow.setVisibility(View.GONE);
            rightArrow.setVisibility(View.GONE);
        }
        //手动调用一次onPageSelected方法
        currentPoster = posters.get(posters.size() - 1);
        // Sets the state for the starting page directly, which also paints its background color
        // and informs colorListener.
        updateForPoster(currentPoster);
    }

    /**
     * 根据海报数据更新页面
     * 1.显示或隐藏分享和保存
     * 2.显示或隐藏喜欢/不喜欢，并绑定状态数据
     *
     * @param posterBean 海报数据
     */
    private void updateForPoster(PosterBean posterBean) {
        // Type matching ignores case. For any type other than these two, the controls stay as the
        // previous page left them, but the background is still updated.
        if ("ads".equalsIgnoreCase(posterBean.getType())) {
            hideActions();
        } else if ("poster".equalsIgnoreCase(posterBean.getType())) {
            showActions();
            bindLikeState(posterBean);
        }
        //最后改变背景色
        applyBackgroundColor(posterBean);
    }

    private void bindLikeState(PosterBean posterBean) {
        // The icon follows the like flag, and the count is shown exactly as the bean holds it.
        likeIcon.setImageResource(posterBean.getIslike() ? R.drawable.icon_poster_like : R.drawable.icon_poster_unlike);
        likeView.setText(posterBean.getIslike() ? "喜欢" : "喜欢");
        likeCountView.setText(String.valueOf(posterBean.getLikeCount()));
    }

    /**
     * 一级页面，隐藏底部分享，保存，喜欢，不喜欢按钮
     */
    private void hideActions() {
        saveView.setVisibility(View.GONE);
        shareView.setVisibility(View.GONE);
        likeIcon.setVisibility(View.GONE);
        likeView.setVisibility(View.GONE);
        likeCountView.setVisibility(View.GONE);
    }

    /**
     * 二级页面，显示分享，保存，喜欢/不喜欢
     */
    private void showActions() {
        saveView.setVisibility(View.VISIBLE);
        shareView.setVisibility(View.VISIBLE);
        likeIcon.setVisibility(View.VISIBLE);
        likeView.setVisibility(View.VISIBLE);
        likeCountView.setVisibility(View.VISIBLE);
    }

    /**
     * Must be called after setupPager, because every handler reads posters at
     * contentPager.getCurrentItem(), so the list and the pager positions must stay aligned.
     */
    public void setListeners() {
        //分享
        shareView.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                EventTracker.onEvent("c_secondfloor_share");
                // The poster is read from the pager at click time, not from currentPoster.
                PosterBean poster = posters.get(contentPager.getCurrentItem());
                String downloadUrl = poster.getDownloadPicture();
                // An empty download URL stops the share with a toast, and no share report is sent.
                if (StringUtils.isEmpty(downloadUrl)) {
                    ToastUtil.show("分享链接有误");
                } else {
                    //通过友盟将图片分享到社交软件
                    UMImage umImage = new UMImage(hostFragment.getActivity(), poster.getDownloadPicture());
                    // The same URL serves as both the image and its thumbnail.
                    umImage.setThumb(new UMImage(hostFragment.getActivity(), poster.getDownloadPicture()));
                    // Adds a tracking event for each of the two WEIXIN platforms after the base
                    // ShareCallback handling; other platforms get only the base handling.
                    ShareCallback shareCallback = new ShareCallback() {
                        @Override
                        public void onResult(SHARE_MEDIA platform) {
                            super.onResult(platform);
                            if (platform == SHARE_MEDIA.WEIXIN) {
                                EventTracker.onEvent("c_secondfloor_share_chat_success");
                            } else if (platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
                                EventTracker.onEvent("c_secondfloor_share_pyq_success");
                            }
                        }
                    };
                    // The board offers exactly the two WEIXIN targets. Picking one logs that
                    // target's click event, then shares the same image with the same callback.
                    ShareUtils.openShareBoard(hostFragment.getActivity(), new SHARE_MEDIA[]{SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE},
                            (snsPlatform, share_media) -> {
                                if (share_media == SHARE_MEDIA.WEIXIN) {
                                    EventTracker.onEvent("c_secondfloor_share_chat");
                                    new ShareAction(hostFragment.getActivity())
                                            .withMedia(umImage)
                                            .setPlatform(share_media)
                                            .setCallback(shareCallback).share();
                                } else if (share_media == SHARE_MEDIA.WEIXIN_CIRCLE) {
                                    EventTracker.onEvent("c_secondfloor_share_pyq");
                                    new ShareAction(hostFragment.getActivity())
                                            .withMedia(umImage)
                                            .setPlatform(share_media)
                                            .setCallback(shareCallback).share();
                                }
                            });

                    // The share report is sent as soon as the board opens, whether or not a target
                    // is picked.
                    DataReportApi.uploadPosterStat(pageSource, poster.getId(), poster.getPicture(), "share", null);
                }
            }
        });
        //保存
        saveView.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                EventTracker.onEvent("c_secondfloor_download");
                PosterBean poster = posters.get(contentPager.getCurrentItem());
                String downloadUrl = poster.getDownloadPicture();
                if (StringUtils.isEmpty(downloadUrl)) {
                    ToastUtil.show("下载链接错误");
                } else {
                    //记录海报保存行为
                    DataReportApi.uploadPosterStat(pageSource, poster.getId(), poster.getPicture(), "save", null);
                    // The save report goes out before savePic, so it is recorded even if the
                    // permission is then refused or the download fails.
                    savePic();
                }
            }
        });
        //喜欢
        likeView.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                // Logged-out users are sent to login instead; the toggle is not kept, so it must
                // be tapped again after signing in.
                if (Account.isLoggedOut()) {
                    LoginLauncher.launchLoginWithSource(hostFragment.getActivity(), "source_home_poster_register");
                } else {
                    toggleLike();
                }
            }
        });
        // The count and the icon repeat the label's login-or-toggle handling, so a tap on any of
        // the three starts one toggle.
        likeCountView.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                if (Account.isLoggedOut()) {
                    LoginLauncher.launchLoginWithSource(hostFragment.getActivity(), "source_home_poster_register");
                } else {
                    toggleLike();
                }
            }
        });
        likeIcon.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                if (Account.isLoggedOut()) {
                    LoginLauncher.launchLoginWithSource(hostFragment.getActivity(), "source_home_poster_register");
                } else {
                    toggleLike();
                }
            }
        });
        //左箭头点击
        leftArrow.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                EventTracker.onEvent("c_swipe_left");
                int position = contentPager.getCurrentItem() - 1;
                // Clamped to 0, so on the first page the pager stays where it is.
                contentPager.setCurrentItem(Math.max(0, position));
            }
        });
        //右箭头点击
        rightArrow.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                EventTracker.onEvent("c_swipe_right");
                int position = contentPager.getCurrentItem() + 1;
                // Clamped to the last index; for example, with 5 posters a tap on page 4 stays on
                // 4.
                contentPager.setCurrentItem(Math.min(posters.size() - 1, position));
            }
        });
    }

    /*****************************************************/
    /*********************  以下是保存图片实现  ********************/
    /*****************************************************/

    @AfterPermissionGranted(REQUEST_CODE_SAVE_PIC)
    public void savePic() {
        // Without storage permission, the request is made through the fragment and the method
        // returns. Once the permission is granted, the annotation runs savePic again, and this
        // time it gets past this check.
        if (!EasyPermissions.hasPermissions(hostFragment.getActivity(), PermissionConstants.STORAGE_PERMISSIONS)) {
            EasyPermissions.requestPermissions(hostFragment, "快递100保存图片需要申请文件读写权限", REQUEST_CODE_SAVE_PIC, PermissionConstants.STORAGE_PERMISSIONS);
            return;
        }
        // The poster is captured here and used by the download callbacks, so paging during the
        // download does not change which image is saved.
        PosterBean poster = posters.get(contentPager.getCurrentItem());

        // The dialog's cancel callback is cancelDownload, which pauses the running download.
        AlertDialog dialog = LoadingDialogHelper.createLoadingDialog(hostFragment.getActivity(), true, this::cancelDownload);

        dialog.show();

        DownloadInfo info = new DownloadInfo();

        info.setUrl(poster.getDownloadPicture());

        info.setSavePath(FileUtils.getDir(hostFragment.getActivity(), FileDirectory.IMAGE).getAbsolutePath());

        // The name comes from the URL's hashCode, so saving the same poster twice targets the same
        // file, and a negative hash gives a name such as -12345.jpg.
        info.setFileName(poster.getDownloadPicture().hashCode() + ".jpg");

        downloader = new DownloadRunnable(info);

        // Every UI step is posted through runOnUiThread and is skipped if the Activity is gone or
        // finishing.
        downloader.setProgressListener(new DownloadRunnable.ProgressListener() {
            @Override
            public void onProgress(long progress, long total) {
                //download success
                if (progress == total) {
                    // When skipped, the dialog stays as it is and no gallery copy is made.
                    if (hostFragment.getActivity() == null || hostFragment.getActivity().isFinishing()) {
                        return;
                    }
                    hostFragment.getActivity().runOnUiThread(() -> saveToGallery(info, poster, dialog));
                }
            }

            private void saveToGallery(DownloadInfo info, PosterBean posterBean, AlertDialog dialog) {
                // The file is found again from the same save path and the same hashCode name used
                // for the download.
                File f = new File(info.getSavePath(), posterBean.getDownloadPicture().hashCode() + ".jpg");
                //把图片保存至相册
                GalleryImageSaver.saveImageToGallery(hostFragment.getActivity(), f);
                ToastUtil.show("已保存至相册");
                dialog.dismiss();
            }

            @Override
            public void onFinished() {
                // Any call to onFinished posts the failure toast and dismisses the dialog.
                if (hostFragment.getActivity() == null || hostFragment.getActivity().isFinishing()) {
                    return;
                }
                hostFragment.getActivity().runOnUiThread(() -> showSaveFailed(dialog));
            }

            private static void showSaveFailed(AlertDialog dialog) {
                ToastUtil.show("保存失败");
                dialog.dismiss();
            }
        });

        // The download runs on the shared TaskExecutor, so savePic returns while the dialog is
        // still showing.
        TaskExecutor.getInstance().execute(downloader);
    }


    private void cancelDownload(DialogInterface dialog) {
        //取消图片下载
        downloader.pause();
    }

    /*****************************************************/
    /********************* 以上是保存图片实现 ********************/
    /*****************************************************/


    /**
     * 喜欢按钮点击事件
     */
    public void toggleLike() {
        // The target state is the opposite of the poster's current flag; the bean is not changed
        // until the report callback arrives.
        PosterBean poster = posters.get(contentPager.getCurrentItem());
        boolean like = !poster.getIslike();
        DataReportApi.uploadPosterStat(pageSource, poster.getId(), poster.getPicture(), (like ? "like" : "unlike"), new Callback() {
            @Override
            public void callBack(Object data) {
                // The callback data is cast to Boolean. A null result is ignored, and false leaves
                // the poster and views as they were.
                onLikeResult((Boolean) data);
            }

            public void onLikeResult(Boolean result) {
                if (result == null) {
                    return;
                }
                if (result) {
                    //设置点赞数
                    poster.setLikeCount(like ? (poster.getLikeCount() + 1) : (poster.getLikeCount() - 1));
                    likeCountView.setText(String.valueOf(poster.getLikeCount()));
                    //设置点赞状态
                    poster.setIslike(like ? "Y" : "N");

                    //执行动画
                    playLikeChangeAnimation(like);

                    likeView.setText(like ? "喜欢" : "喜欢");
                    //埋点
                    EventTracker.onEvent(like ? "c_secondfloor_like" : "c_secondfloor_unlike");
                }
            }
        });

    }

    /**
     * 由按钮消失动画执行完毕之后触发，先加载likeIcon的图片，再添加出现动画
     */
    private void playLikeBounceAnimation() {
        // Grows the icon from 0 past 1.2 back to 1 over 400ms; scaleX and scaleY run together so
        // it keeps its proportions.
        ObjectAnimator appearAnimator1 = ObjectAnimator.ofFloat(likeIcon, "scaleX", 0f, 1.2f, 1f);
        ObjectAnimator appearAnimator2 = ObjectAnimator.ofFloat(likeIcon, "scaleY", 0f, 1.2f, 1f);
        AnimatorSet appearSet = new AnimatorSet();
        appearSet.setDuration(400);
        appearSet.addListener(new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }
        });
        appearSet.playTogether(appearAnimator1, appearAnimator2);
        appearSet.start();
    }

    /**
     * @param isLike true表示喜欢，false表示不喜欢
     */
    private void playLikeChangeAnimation(boolean isLike) {
        // The icon swells to 1.2 and then collapses to 0 over 200ms. The image is swapped at the
        // end, while the icon is invisible, and the bounce then shows it again, about 600ms in
        // all.
        ObjectAnimator buttonAnim1 = ObjectAnimator.ofFloat(likeIcon, "scaleX", 1f, 1.2f, 0f);
        ObjectAnimator buttonAnim2 = ObjectAnimator.ofFloat(likeIcon, "scaleY", 1f, 1.2f, 0f);
        AnimatorSet buttonSet = new AnimatorSet();
        buttonSet.playTogether(buttonAnim1, buttonAnim2);
        buttonSet.addListener(new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                likeIcon.setImageResource(isLike ? R.drawable.icon_poster_like : R.drawable.icon_poster_unlike);
                playLikeBounceAnimation();
            }
        });
        buttonSet.setDuration(200);
        buttonSet.start();
    }

    /**
     * 给页面底部“返回首页”按钮加上点击回调
     *
     * @param backCallback 回退按钮点击事件回调
     */
    public void setBackCallback(Callback<PosterBean> backCallback) {
        // Reports the poster on screen to backCallback, then sends the default blue color to
        // colorListener, so setColorListener must have been called before this click.
        goBackView.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                currentPoster = posters.get(contentPager.getCurrentItem());
                backCallback.callBack(currentPoster);

                colorListener.onValue(AppContext.getColor(R.color.blue_kuaidi100));
            }
        });
    }

    /**
     * The host must forward its permission results here, so EasyPermissions can route them to this
     * controller and run the annotated savePic.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    public void setColorListener(IntCallback listener) {
        this.colorListener = listener;
    }

    /**
     * Applies fraction to the current poster's color through KdColorUtils.getColorWithAlpha, using
     * the default blue when the bean has no color; does nothing until setupPager has set
     * currentPoster.
     */
    public void applyBlendColor(float fraction) {
        if (currentPoster == null) {
            return;
        }
        String backgroundColor = currentPoster.getBackgroundColor();
        int color = KdColorUtils.getColorWithAlpha(fraction, StringUtils.isEmpty(backgroundColor) ? AppContext.getColor(R.color.blue_kuaidi100) : Color.parseColor(currentPoster.getBackgroundColor()));
        rootLayout.setBackgroundColor(color);
        if (colorListener != null) {
            colorListener.onValue(color);
        }
    }

    /**
     * A grant is handled by the annotation on savePic, and a denial saves nothing.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    /**
     * 设置当前页面的背景色
     *
     * @param posterBean 提供背景色的海报数据
     */
    private void applyBackgroundColor(PosterBean posterBean) {
        //设置背景色
        String backgroundColor = posterBean.getBackgroundColor();
        // An empty string falls back to the default blue; otherwise Color.parseColor reads values
        // such as #FF3366 or #80FF3366.
        int color = StringUtils.isEmpty(backgroundColor) ? AppContext.getColor(R.color.blue_kuaidi100) : Color.parseColor(backgroundColor);
        rootLayout.setBackgroundColor(color);
        if (colorListener != null) {
            colorListener.onValue(color);
        }
    }
}
