/*
 * Drives a full-screen poster pager. It sets the pager's top margin and shows one page per
 * PosterBean through TwoLevelVpPagerAdapter. On each page change it recolors the root view and
 * status bar and shows or hides the share, save and like controls by poster type. Callers pass the
 * list to setPosterList before setupUI, then call clickEvent to wire the taps; each tap handler
 * reads the poster at the pager's current item from that list. Likes, shares and saves are
 * reported through DataReportApi, and saving downloads the picture on a TaskExecutor thread once
 * storage permission is held.
 */
package com.Dornemex.Express.module.home.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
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
import com.Dornemex.Express.download.DownloadRunnable;
import com.Dornemex.Express.download.DownloadInfo;
import com.Dornemex.Express.interfaces.DoubleClickListener;
import com.Dornemex.Express.interfaces.RequestCallBack;
import com.Dornemex.Express.interfaces.UpdateStatusBarColor;
import com.Dornemex.Express.module.dialog.MyAlertDialog;
import com.Dornemex.Express.module.jiguang.EPlatform;
import com.Dornemex.Express.module.jiguang.JShareUtils;
import com.Dornemex.Express.module.jiguang.ShareBoard;
import com.Dornemex.Express.module.login.quicklogin.LoginEntry;
import com.Dornemex.Express.module.track.Kd100StatManager;
import com.Dornemex.Express.module.umeng.MyShareListener;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.resp.home.PosterBean;
import com.eltara.util.AppContext;
import com.eltara.util.AnimatorEndListener;
import com.eltara.utils.broadcast.BroadCastReciverManager;
import com.eltara.utils.color.KdColorUtils;
import com.eltara.util.screen.DensityUtils;
import com.eltara.util.thread.TaskExecutor;
import com.eltara.utils.files.FileDirectory;
import com.eltara.utils.files.FileUtils;
import com.eltara.utils.perm.PermissionGroup;
import com.eltara.utils.string.StringUtils;
import com.eltara.widgets.toast.ToastUtil;
import com.yy.mobile.rollingtextview.RollingTextView;

import java.io.File;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Also serves as the EasyPermissions callback target, so the host must forward permission results
 * to onRequestPermissionsResult for savePic to run again after a grant.
 */
public class TwoLevelContentView implements EasyPermissions.PermissionCallbacks {
    /**
     * Holds the latest save download; each save replaces it, and the loading dialog's cancel
     * action reads this field to pause it.
     */
    private DownloadRunnable     downloadRunnable;
    private ViewPager            viewPager;
    private List<PosterBean>     mPosterList;
    private TextView             tvShare;
    private TextView             tvTwoLevelLike;
    Fragment fragment;
    private ImageView            ivLeftOne;
    private ImageView            ivRightOne;
    private ConstraintLayout     rootView;
    private UpdateStatusBarColor mUpdateStatusBarColor;
    /**
     * Set on page selection, at the end of setupUI and on the go-home tap; while it is still null,
     * updateStatusColorWithAlpha returns without doing anything.
     */
    private PosterBean           currentPoster;
    private ImageView            ivTwoLevelLikeBtn;
    private TextView             tvSave2Local;
    private RollingTextView      tvTwoLevelLikeCount;
    /**
     * Passed as the first argument to every DataReportApi.uploadPosterStat call.
     */
    private String               httpTag;
    private TextView tvGoBack2Home;

    /**
     * 保存图片时申请存储权限的请求码
     */
    public static final int                  RC_WRITE_PERM          = 111;
    public        TwoLevelContentView(Fragment fragment, ConstraintLayout rootView, String httpTag) {
        this.fragment = fragment;
        this.rootView = rootView;
        this.httpTag = httpTag;
        init(rootView);
    }

    private void init(View view) {
        tvGoBack2Home = view.findViewById(R.id.tv_go_back_home);
        viewPager = view.findViewById(R.id.cv_content);
        ivLeftOne = view.findViewById(R.id.iv_left_one);
        ivRightOne = view.findViewById(R.id.iv_right_one);
        tvShare = view.findViewById(R.id.tv_share);
        tvSave2Local = view.findViewById(R.id.tv_save_local);
        tvTwoLevelLike = view.findViewById(R.id.tv_two_level_like);
        tvTwoLevelLikeCount = view.findViewById(R.id.tv_two_level_like_count);
        tvTwoLevelLikeCount.setAnimationDuration(200);
        tvTwoLevelLikeCount.setLetterSpacingExtra(10); //字符间隔
        ivTwoLevelLikeBtn = view.findViewById(R.id.iv_two_level_btn);

        //计算viewPager与顶部的距离 = (屏幕高度 - (viewPager高度493dp + 64sp + 40dp)) / 2
        //限制在0到70dp之间
        int margin = (DensityUtils.getScreenHeight(view.getContext()) - (DensityUtils.dp2px(493f) + DensityUtils.sp2px(64f)+DensityUtils.dp2px(40)) )/2;
        // Clamps the margin to the range 0 to 70dp. Example with density and font scale 3 on a
        // 2340px screen: 493dp=1479, 64sp=192 and 40dp=120 sum to 1791, so (2340-1791)/2=274,
        // which is capped at 70dp=210. A screen shorter than 1791px gives a negative value, which
        // becomes 0.
        margin = Math.max(Math.min(margin,DensityUtils.dp2px(70)),0);

        // The top margin only takes effect when the modified params are set back on the pager.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) viewPager.getLayoutParams();
        layoutParams.topMargin = margin;
        viewPager.setLayoutParams(layoutParams);

    }

    /**
     * The reference is kept, not copied, and setupUI hands the same list to the adapter, so it
     * must be set before setupUI.
     */
    public void setPosterList(List<PosterBean> mPosterList) {
        this.mPosterList = mPosterList;
    }

    /**
     * 初始化UI
     */
    public void setupUI(FragmentManager fragmentManager) {
        TwoLevelVpPagerAdapter posterWallVpPagerAdapter = new TwoLevelVpPagerAdapter(fragmentManager, mPosterList);
        viewPager.setAdapter(posterWallVpPagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The adapter's page count is the list size, so the page position is also the
                // index into mPosterList.
                currentPoster = mPosterList.get(position);
                updateUI(currentPoster);

                // Hides the arrow that would lead off the list. With 3 posters: position 2 hides
                // the right arrow, 0 hides the left one, and 1 shows both. A single poster matches
                // the first branch, so only the left arrow shows.
                if (null != mPosterList && position == mPosterList.size() - 1) {
                    // 当前处于viewpager最后一个
                    ivRightOne.setVisibility(View.GONE);
                    ivLeftOne.setVisibility(View.VISIBLE);

                } else if (position == 0) {
                    // 当前处于viewpager第一个
                    ivLeftOne.setVisibility(View.GONE);
                    ivRightOne.setVisibility(View.VISIBLE);
                } else {
                    ivLeftOne.setVisibility(View.VISIBLE);
                    ivRightOne.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // 定位到viewPager的末尾
        if (null != mPosterList && !mPosterList.isEmpty()) {
            // Opens on the last poster rather than the first.
            viewPager.setCurrentItem(mPosterList.size() - 1);
        }
        // With at most one poster both arrows are hidden; otherwise, if the pager sits on the last
        // index, only the left arrow shows.
        if (null == mPosterList || mPosterList.size() <= 1) {
            ivLeftOne.setVisibility(View.GONE);
            ivRightOne.setVisibility(View.GONE);
        } else {
            if (viewPager.getCurrentItem() == mPosterList.size() - 1) {
                ivLeftOne.setVisibility(View.VISIBLE);
                ivRightOne.setVisibility(View.GONE);
            }
        }
        // Applies colors and controls for the starting poster directly instead of relying on the
        // page listener firing for the initial setCurrentItem.
        if (null != mPosterList && !mPosterList.isEmpty()) {
            currentPoster = mPosterList.get(mPosterList.size() - 1);
            updateUI(currentPoster);
        }
    }

    /**
     * Type is compared ignoring case. A type that is neither "ads" nor "poster" leaves the
     * controls as the previous page set them, but the colors are still updated.
     */
    private void updateUI(PosterBean posterBean) {
        if ("ads".equalsIgnoreCase(posterBean.getType())) {
            adsUI();
        }else if ("poster".equalsIgnoreCase(posterBean.getType())) {
            posterUI();
            updateLikeBtn(posterBean);
        }
        updateBgAndStatusColor(posterBean);
    }

    private void updateLikeBtn(PosterBean posterBean) {
        // The like state is read as a boolean here, while like() writes it back as "Y" or "N".
        ivTwoLevelLikeBtn.setImageResource(posterBean.getIslike()?R.drawable.icon_poster_like:R.drawable.icon_poster_unlike);
        tvTwoLevelLike.setText("喜欢");
        tvTwoLevelLikeCount.setText(String.valueOf(posterBean.getLikeCount()));
    }

    private void adsUI() {
        tvSave2Local.setVisibility(View.GONE);
        tvShare.setVisibility(View.GONE);
        ivTwoLevelLikeBtn.setVisibility(View.GONE);
        tvTwoLevelLike.setVisibility(View.GONE);
        tvTwoLevelLikeCount.setVisibility(View.GONE);
    }

    private void posterUI() {
        tvSave2Local.setVisibility(View.VISIBLE);
        tvShare.setVisibility(View.VISIBLE);
        ivTwoLevelLikeBtn.setVisibility(View.VISIBLE);
        tvTwoLevelLike.setVisibility(View.VISIBLE);
        tvTwoLevelLikeCount.setVisibility(View.VISIBLE);
    }

    /**
     * Each handler reads mPosterList at the pager's current index when tapped, so setupUI must
     * have run with a non-empty list.
     */
    public void clickEvent() {
        tvShare.setOnClickListener(new DoubleClickListener() {
            @Override
            protected void onDoubleClick(View v) {
                // 分享
                Kd100StatManager.statCustomEvent("c_secondfloor_share");
                // This local variable shadows the currentPoster field, so sharing does not change
                // the poster used for colors or going home.
                PosterBean currentPoster = mPosterList.get(viewPager.getCurrentItem());
                if (StringUtils.isEmpty(currentPoster.getDownloadPicture())) {
                    ToastUtil.toast("分享链接有误");
                } else {
                    MyShareListener myShareListener = new MyShareListener(){
                        @Override
                        public void onSuccess(EPlatform platform) {
                            super.onSuccess(platform);
                            if(platform == EPlatform.WeChat) {
                                Kd100StatManager.statCustomEvent("c_secondfloor_share_chat_success");
                            } else if(platform == EPlatform.WeChat_Circle) {
                                Kd100StatManager.statCustomEvent("c_secondfloor_share_pyq_success");
                            }
                        }
                    };
                    // The board's selection callback logs which platform was picked, and the
                    // listener logs a success event; both log only for two platforms.
                    JShareUtils.shareTwoLevel(fragment.getActivity(), currentPoster.getDownloadPicture(), myShareListener, new ShareBoard.SelectCallback() {
                        @Override
                        public void selected(EPlatform type) {
                            if(type == EPlatform.WeChat) {
                                Kd100StatManager.statCustomEvent("c_secondfloor_share_chat");
                            } else if(type == EPlatform.WeChat_Circle) {
                                Kd100StatManager.statCustomEvent("c_secondfloor_share_pyq");
                            }

                        }
                    });
                    // The share is reported as soon as the board is opened, whether or not the
                    // user completes a share.
                    DataReportApi.uploadPosterStat(httpTag, currentPoster.getId(), currentPoster.getPicture(), "share", null);
                }

            }

        });

        tvSave2Local.setOnClickListener(new DoubleClickListener() {
            @Override
            protected void onDoubleClick(View v) {
                // 保存本地
                Kd100StatManager.statCustomEvent("c_secondfloor_download");
                PosterBean currentPoster = mPosterList.get(viewPager.getCurrentItem());
                if (StringUtils.isEmpty(currentPoster.getDownloadPicture())) {
                    ToastUtil.toast("下载链接错误");
                } else {
                    // The save is reported before savePic checks the permission, so it is counted
                    // even if the permission is then refused.
                    DataReportApi.uploadPosterStat(httpTag, currentPoster.getId(), currentPoster.getPicture(), "save", null);
                    savePic();
                }

            }
        });

        tvTwoLevelLike.setOnClickListener(new DoubleClickListener() {
            @Override
            protected void onDoubleClick(View v) {
                // A logged-out user is sent to login with that source tag instead of liking; the
                // count label and the icon below behave the same way.
                if(Account.isLoggedOut()) {
                    LoginEntry.login(fragment.getActivity(), "source_home_poster_register");
                }else{
                    like();

                }
            }
        });

        tvTwoLevelLikeCount.setOnClickListener(new DoubleClickListener() {
            @Override
            protected void onDoubleClick(View v) {
                if(Account.isLoggedOut()) {
                    LoginEntry.login(fragment.getActivity(), "source_home_poster_register");
                }else{
                    like();

                }
            }
        });

        ivTwoLevelLikeBtn.setOnClickListener(new DoubleClickListener() {
            @Override
            protected void onDoubleClick(View v) {
                // 喜欢 and 取消喜欢
                if(Account.isLoggedOut()) {
                    LoginEntry.login(fragment.getActivity(), "source_home_poster_register");
                    return;
                }
                like();

            }
        });

        ivLeftOne.setOnClickListener(new DoubleClickListener() {
            @Override
            protected void onDoubleClick(View v) {
                // 向左移动一格
                Kd100StatManager.statCustomEvent("c_swipe_left");
                // Clamped to index 0, so a tap on the first page leaves the pager where it is.
                int nextIndex = viewPager.getCurrentItem() - 1;
                viewPager.setCurrentItem(Math.max(0, nextIndex));
            }
        });

        ivRightOne.setOnClickListener(new DoubleClickListener() {
            @Override
            protected void onDoubleClick(View v) {
                // 向右移动一格
                Kd100StatManager.statCustomEvent("c_swipe_right");
                int nextIndex = viewPager.getCurrentItem() + 1;
                // Clamped to the last index of mPosterList.
                viewPager.setCurrentItem(Math.min(mPosterList.size() - 1, nextIndex));
            }
        });


    }

    /**
     * EasyPermissions calls this method again when RC_WRITE_PERM is granted, so the download
     * starts without another tap.
     */
    @AfterPermissionGranted(RC_WRITE_PERM)
    public void savePic() {

        if (EasyPermissions.hasPermissions(fragment.getActivity(), PermissionGroup.STORAGE)) {
            PosterBean posterBean = mPosterList.get(viewPager.getCurrentItem());
            // 取消加载框时停止下载
            AlertDialog posterStoreDialog = MyAlertDialog.getLoadingDialog(fragment.getActivity(), true, (dialog) -> downloadRunnable.pause());
            posterStoreDialog.show();
            final DownloadInfo downloadTaskInfo = new DownloadInfo();
            downloadTaskInfo.setUrl(posterBean.getDownloadPicture());
            downloadTaskInfo.setSavePath(FileUtils.getCacheDirectory(fragment.getActivity(), FileDirectory.LOGO_DIR).getAbsolutePath());

            // The name comes from the URL's hashCode, so saving the same URL twice writes the same
            // file name. A negative hash gives a name that starts with a minus sign.
            downloadTaskInfo.setFileName(posterBean.getDownloadPicture().hashCode()+".jpg");

            downloadRunnable = new DownloadRunnable(downloadTaskInfo);
            downloadRunnable.setProgressListener(new DownloadRunnable.ProgressListener() {
                @Override
                public void onProgress(long progress, long maxProgress) {
                    // Treats the download as finished when progress reaches maxProgress. It checks
                    // the activity because this callback arrives off the UI thread and the screen
                    // may already be closing.
                    if (progress == maxProgress && fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
                        //下载完毕，保存在本地
                        fragment.getActivity().runOnUiThread(() -> {
                            // Rebuilds the same path that was given to the download info, then
                            // asks the gallery to scan it.
                            File imgFile = new File(downloadTaskInfo.getSavePath(), posterBean.getDownloadPicture().hashCode()+".jpg");
                            BroadCastReciverManager.notify2ScanGallery(fragment.getActivity(), imgFile);
                            ToastUtil.toast("已保存至相册");
                            posterStoreDialog.dismiss();
                        });
                    }
                }

                @Override
                public void onFinished() {
                    if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
                        fragment.getActivity().runOnUiThread(() -> {
                            ToastUtil.toast("保存失败");
                            posterStoreDialog.dismiss();
                        });
                    }
                }
            });
            TaskExecutor.getInstance().execute(downloadRunnable);
        } else {
            // Uses the same request code as the annotation on this method, so a grant leads back
            // here.
            EasyPermissions.requestPermissions(fragment, "快递100保存图片需要申请文件读写权限", RC_WRITE_PERM, PermissionGroup.STORAGE);
        }

    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    /**
     * Flips the like state of the current poster. The count, the stored state and the icon change
     * only after the server call reports success.
     */
    public void like(){
        PosterBean posterBean = mPosterList.get(viewPager.getCurrentItem());
        final  boolean isLike = !posterBean.getIslike();
        DataReportApi.uploadPosterStat(httpTag, posterBean.getId(), posterBean.getPicture(), isLike?"like":"unlike", new Callback<Boolean>() {
            @Override
            public void callBack(Boolean isSuccess) {
                // A null result is ignored, and false also leaves everything unchanged.
                if(isSuccess == null)  return;
               if(isSuccess){
                   // Example: an unliked poster at 12 likes becomes liked with 13, shown at once
                   // and stored as "Y".
                   posterBean.setLikeCount(isLike?posterBean.getLikeCount() +1:posterBean.getLikeCount()-1);
                    tvTwoLevelLikeCount.setText(String.valueOf(posterBean.getLikeCount()));
                   posterBean.setIslike(isLike?"Y":"N");

                   // The icon swap happens at the end of the shrink animation, not here.
                   zoomOut(isLike);
                   tvTwoLevelLike.setText("喜欢");

                   Kd100StatManager.statCustomEvent(isLike?"c_secondfloor_like":"c_secondfloor_unlike");
               }
            }
        });
    }

    /**
     * Grows the like icon back from 0 through 1.2 to 1 over 400ms after zoomOut has swapped its
     * image.
     */
    private void zoomIn(){
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(ivTwoLevelLikeBtn, "scaleX", 0,1.2f,1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(ivTwoLevelLikeBtn, "scaleY", 0,1.2f,1f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(400);
        animatorSet.addListener(new AnimatorEndListener(){
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

            }
        });
        animatorSet.playTogether(scaleX,scaleY);
        animatorSet.start();
    }

    /**
     * Shrinks the icon from 1 through 1.2 to 0 in 200ms and swaps the image while it is invisible,
     * then starts zoomIn, so the whole effect lasts 600ms.
     */
    private void zoomOut(boolean isLike){
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(ivTwoLevelLikeBtn, "scaleX", 1f,1.2f,0f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(ivTwoLevelLikeBtn, "scaleY", 1f,1.2f,0f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(scaleX,scaleY);
        animatorSet.addListener(new AnimatorEndListener(){
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                ivTwoLevelLikeBtn.setImageResource((isLike?R.drawable.icon_poster_like:R.drawable.icon_poster_unlike));
                zoomIn();
            }
        });
        animatorSet.setDuration(200);
        animatorSet.start();
    }

    /**
     * The handler calls mUpdateStatusBarColor without a null check, so setUpdateStatusColor must
     * be called before the first tap. It resets the status bar to the fallback color before
     * handing the current poster to the callback.
     */
    public void setOnGoBack2Home(RequestCallBack<PosterBean> callBack) {
        tvGoBack2Home.setOnClickListener(new DoubleClickListener() {
            @Override
            protected void onDoubleClick(View v) {
               currentPoster = mPosterList.get(viewPager.getCurrentItem());
               mUpdateStatusBarColor.updateStatusColor(AppContext.getColor(R.color.blue_kuaidi100));
               callBack.callBack(currentPoster);

            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the result to EasyPermissions, which calls this object's callbacks and runs the
        // @AfterPermissionGranted method on a grant.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    public void setUpdateStatusColor(UpdateStatusBarColor mUpdateStatusBarColor) {
        this.mUpdateStatusBarColor = mUpdateStatusBarColor;
    }

    /**
     * Applies the given alpha to the current poster's background color, or to the fallback color
     * resource when none is set, for both the root view and the status bar.
     */
    public void updateStatusColorWithAlpha(float alpha){
        if(currentPoster == null){
            return;
        }
        // Color.parseColor accepts forms such as "#RRGGBB" and throws IllegalArgumentException for
        // text it cannot parse.
        int alphaColor = KdColorUtils.getColorWithAlpha(alpha, StringUtils.isEmpty(currentPoster.getBackgroundColor())? AppContext.getColor(R.color.blue_kuaidi100): Color.parseColor(currentPoster.getBackgroundColor()));
        rootView.setBackgroundColor(alphaColor);
        if(mUpdateStatusBarColor != null) {
            mUpdateStatusBarColor.updateStatusColor(alphaColor);
        }

    }

    /**
     * Same color choice as updateStatusColorWithAlpha but fully opaque; this runs for every
     * selected poster, ads included.
     */
    private void updateBgAndStatusColor(PosterBean bean){
        int backgroundColor = 0;
        if(StringUtils.isEmpty(bean.getBackgroundColor())){
            backgroundColor = AppContext.getColor(R.color.blue_kuaidi100);
        }else {
            backgroundColor = Color.parseColor(bean.getBackgroundColor());
        }
        rootView.setBackgroundColor(backgroundColor);
        if(mUpdateStatusBarColor != null) {
            mUpdateStatusBarColor.updateStatusColor(backgroundColor);
        }
    }


}
