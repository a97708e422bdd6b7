/*
 * Shows a gift's detail page and lets the user exchange it for points, acting as the view half of
 * GoodDetailContract. setupViews reads the item id from the arguments, creates the presenter,
 * styles the title bar and binds views. Each visible resume asks the presenter for the detail, and
 * the contract callbacks fill in the name, dates, texts, images and exchange button. The exchange
 * button opens a confirm dialog and calls presenter.exchangeGood on confirm. The long detail image
 * arrives as a file, is shown in a subsampling view scaled to the view width, and is deleted in
 * onDestroy.
 */
package com.Dornemex.Express.module.mall.detail;

import contract.GoodDetailContract;

import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.TitleBaseFragment;
import com.Dornemex.Express.imageloader.ImageLoader;
import com.Dornemex.Express.imageloader.config.ImageLoadConfig;
import com.Dornemex.Express.interfaces.SingleClickListener;
import com.Dornemex.Express.module.dialog.ConfirmDialog;
import com.Dornemex.Express.module.dialog.DialogUtils;
import com.Dornemex.Express.module.mall.detail.presenter.GoodDetailPresenterImpl;
import com.Dornemex.Express.module.track.EventTracker;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.heytap.mcssdk.utils.LogUtil;
import com.eltara.util.AppContext;

import com.eltara.util.screen.DensityUtils;

import com.eltara.text.StringUtils;

import java.io.File;
import java.text.MessageFormat;

/**
 * Description:礼品详情
 */
public class FragmentGoodDetaill extends TitleBaseFragment implements GoodDetailContract.DetailView {

    /**
     * Assigned only through setPresenter; onResume and the confirm handler dereference it, so it
     * must be set before either runs.
     */
    private GoodDetailContract.Presenter presenter;

    //商品名称 //商品过期时间 //商品介绍
    private TextView tvGoodName, tvExpiryDate, tvDescription, tvUseIntroduce;
    private TextView tvExchange;
    private ImageView ivHead;
    private SubsamplingScaleImageView ivIntroduce;

    private TextView tvDescriptionTitle;//商品介绍
    private File downloadedFile = null;
    /**
     * credits starts at "0" and changes only for a paid, exchangeable item; in every other case
     * the confirm text shows the last stored value.
     */
    private String goodId, credits = "0";//商品id和商品所需积分


    public static FragmentGoodDetaill newInstance(String itemId) {
        Bundle args = new Bundle();
        args.putString("itemId", itemId);
        FragmentGoodDetaill fragment = new FragmentGoodDetaill();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void updateExchangeButton(String points, String status, String isFree) {
        //满足兑换条件
        if ("2".equals(status)) {
            // An isFree value of "0" shows the free-claim label and leaves credits untouched.
            if ("0".equals(isFree)) {//免费领取
                tvExchange.setText("免费领取");
            } else {
                this.credits = points;
                tvExchange.setText(String.format("%s积分兑换", points));
            }
            tvExchange.setBackground(ContextCompat.getDrawable(activity, R.drawable.btn_exchange_good));
            // Clickability is toggled here rather than by removing the listener; setting a new
            // click listener later would make the view clickable again.
            tvExchange.setClickable(true);
        } else {

            if ("1".equals(status)) {
                tvExchange.setText("已兑换");
            } else {
                tvExchange.setText("已抢光");
            }
            tvExchange.setBackground(ContextCompat.getDrawable(activity, R.drawable.btn_not_exchange_good));
            tvExchange.setClickable(false);
        }

    }

    /**
     * 获取图片缩放比例（压缩挨到实际值）
     */
    public float getImageScale(String imagePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inJustDecodeBounds reads only the image header to fill outWidth and outHeight, without
        // allocating pixels.
        options.inJustDecodeBounds = true;
        // 此时返回的bitmap为null
        BitmapFactory.decodeFile(imagePath, options);

        int imageWidth = options.outWidth;
        // Scale that fits the image width to the view: a 1080 px wide view and a 750 px wide image
        // give 1.44. The view must already be laid out, or getWidth returns 0 and so does the
        // scale.
        return ivIntroduce.getWidth() * 1.0f / imageWidth;
    }


    @Override
    public void setPresenter(GoodDetailContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void loadDetailImage(String detailImage) {
        if (StringUtils.isNotEmpty(detailImage)) {
            // The target receives the image as a File so it can be handed to the subsampling view,
            // which decodes large images in tiles.
            Glide.with(activity).A(detailImage).x0(R.drawable.kd100_loading_fail)
                    .y(R.drawable.kd100_loading_fail)
                    .into(new SimpleTarget<File>() {
                        @Override
                        public void onResourceReady(File resource, Transition<? super File> transition) {
                            // Only the most recent file is kept, so onDestroy deletes just that
                            // one.
                            downloadedFile = resource;//记录图片文件，当页面销毁的时候对该文件删除
                            // 通过BitmapFactory计算缩放比例
                            float scale = getImageScale(resource.getPath());
                            // Zoom is turned off, and the initial state uses the computed scale
                            // with point (0, 0) and orientation 0, so the image opens at the
                            // width-fitting size and stays there.
                            ivIntroduce.setZoomEnabled(false);
                            ivIntroduce.setImage(ImageSource.uri(Uri.fromFile(resource)),
                                    new ImageViewState(scale, new PointF(0, 0), 0));
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            LogUtil.d("加载失败");
                        }
                    });
        } else {
            // With no image URL, the detail view is removed from the layout entirely.
            ivIntroduce.setVisibility(View.GONE);
        }
    }

    @Override
    public FragmentActivity getHostActivity() {
        return activity;
    }

    @Override
    public void showServerError() {
        showServerErrorView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Deletes the file delivered by the image target, if one arrived.
        if (downloadedFile != null) {
            downloadedFile.delete();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // isVisible is false while the fragment is hidden or has no attached view, so a hidden
        // instance skips the reload. Otherwise every resume fetches the detail again, which
        // refreshes the button state after returning to this screen.
        if (isVisible()) {
            presenter.loadGoodDetail(goodId);//获取礼品详情
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_good_detail;
    }

    @Override
    protected int getBackgroundColorRes() {
        return R.color.white;
    }

    @Override
    protected void setupViews(View content) {
        if (getArguments() != null) {
            // Without arguments, goodId stays null and is passed to the presenter as null.
            goodId = getArguments().getString("itemId");
        }

        // The new presenter is not stored here; the field is filled through setPresenter.
        new GoodDetailPresenterImpl(this, className);
        if (getTitleBar() != null) {
            ViewGroup.LayoutParams layoutParams = getTitleBar().getLayoutParams();
            // The title bar grows by the status bar height and pads its content by the same
            // amount, so its content sits below the status bar.
            layoutParams.height += DensityUtils.getStatusBarHeight(activity);
            getTitleBar().setLayoutParams(layoutParams);
            getTitleBar().setBackgroundColor(com.eltara.util.AppContext.getColor(R.color.pink_F0CA9E));
            getTitleBar().setTitleColor(com.eltara.util.AppContext.getColor(R.color.black_3B3A37))
                    .setContentPaddingTop(DensityUtils.getStatusBarHeight(activity))
                    .setBackIcon(R.drawable.ico_back_black);
        }

        tvGoodName = (TextView) content.findViewById(R.id.tv_good_name);
        tvExpiryDate = (TextView) content.findViewById(R.id.tv_good_expiry_date);
        tvDescription = (TextView) content.findViewById(R.id.tv_good_description);
        tvUseIntroduce = (TextView) content.findViewById(R.id.tv_good_useIntroduce);
        tvExchange = (TextView) content.findViewById(R.id.tv_exchange_good);
        ivHead = (ImageView) content.findViewById(R.id.iv_good_head);
        ivIntroduce = (SubsamplingScaleImageView) content.findViewById(R.id.iv_good_introduce);
        tvDescriptionTitle = (TextView) content.findViewById(R.id.tv_good_description_title);

        tvExchange.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // MessageFormat puts the current credits into {0}. Confirming logs an event and
                // asks the presenter to exchange goodId, while cancelling does nothing.
                DialogUtils.showConfirmDialog(activity,
                        MessageFormat.format("消耗{0}积分兑换商品", credits),
                        "再想想", "确定", new ConfirmDialog.DialogButtonListener() {
                            @Override
                            public void onCancel() {
                            }

                            @Override
                            public void onConfirm() {
                                EventTracker.onEvent("c_goods_detail_exchange");
                                presenter.exchangeGood(goodId);
                            }
                        });
            }
        });
    }

    @NonNull
    @Override
    public String getTitleText() {
        return "商品详情";
    }

    @Override
    public void loadHeadImage(String icon) {
        ImageLoader.loadImage(
                ImageLoadConfig.builder()
                        .width(DensityUtils.getScreenWidth(AppContext.getContext()))
                        .height(DensityUtils.dp2px(200))
                        .errorImage(R.drawable.kd100_loading_fail)
                        .placeholderImage(R.drawable.kd100_loading_fail)
                        .imageView(ivHead).url(icon).context(AppContext.getContext())
                        .build());
    }

    @Override
    public void setGoodName(String name) {
        // The name is passed to StringUtils.ellipsize with a limit of 19.
        tvGoodName.setText(StringUtils.ellipsize(name, 19));
    }

    @Override
    public void showErrorView(int errCode, String errMsg, String showMsg) {
        super.showErrorView(errCode, errMsg, showMsg);
    }

    @Override
    public void setDescription(String introduce) {
        // An empty description hides both the text and its title; nothing in this method shows
        // them again for a later non-empty value.
        if (StringUtils.isNotEmpty(introduce)) {
            tvDescription.setText(introduce);
        } else {
            tvDescription.setVisibility(View.GONE);
            tvDescriptionTitle.setVisibility(View.GONE);
        }
    }

    @Override
    public void setUseIntroduce(String introduce) {
        tvUseIntroduce.setText(introduce);

    }

    @Override
    public void setExpiryDate(String date) {
        tvExpiryDate.setText(date);
    }
}
