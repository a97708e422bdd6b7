/*
 * Shows one points-mall item in detail and lets the user exchange it. initViews reads the item id
 * from the arguments, builds the presenter, which hands itself back through setPresenter, and
 * binds the views. Each onResume then asks the presenter for the item, and the presenter answers
 * through the show* callbacks, which fill the texts, the header image, the zoomable intro image
 * and the exchange button. The intro image is downloaded to a file by Glide and shown in a
 * SubsamplingScaleImageView, and that file is deleted again in onDestroy.
 */
package com.Dornemex.Express.module.mall.detail;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.BaseTitleFragment;
import com.Dornemex.Express.callback.DebouncedClickListener;
import com.Dornemex.Express.imageloader.ImageLoader;
import com.Dornemex.Express.imageloader.config.DefaultOptions;
import com.Dornemex.Express.module.mall.detail.contract.IntegralGoodDetailContract;
import com.Dornemex.Express.module.mall.detail.presenter.IntegralGoodDetailPresenter;
import com.Dornemex.Express.module.track.EventTracker;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.heytap.mcssdk.utils.LogUtil;
import com.eltara.util.AppContext;
import com.eltara.util.screen.DensityUtils;
import com.eltara.text.StringUtils;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import java.io.File;

public class GoodDetailFragment extends BaseTitleFragment implements IntegralGoodDetailContract.View {
    /**
     * Item id read from the "itemId" argument in initViews and sent with both the detail request
     * and the exchange request.
     */
    private String itemId;

    private TextView goodNameView;
    private TextView expiryDateView;
    private TextView descriptionView;
    private TextView useIntroduceView;
    private TextView exchangeButton;
    private ImageView headImageView;
    private SubsamplingScaleImageView introImageView;
    private TextView descriptionTitleView;
    /**
     * File that Glide handed back for the intro image, kept so onDestroy can delete it; it stays
     * null until a download finishes.
     */
    private File imageFile = null;

    /**
     * Assigned through setPresenter by the presenter's own constructor, so it is null until
     * initViews has run.
     */
    private IntegralGoodDetailContract.Presenter presenter;

    /**
     * Stores the item id under "itemId", the same key initViews reads back.
     */
    public static GoodDetailFragment newInstance(String itemId) {
        Bundle args = new Bundle();
        args.putString("itemId", itemId);
        GoodDetailFragment fragment = new GoodDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_good_detail;
    }

    @Override
    public String getTitleText() {
        return "";
    }

    @Override
    protected int getBackgroundColor() {
        return R.color.white;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requests the detail again each time the page returns to the front, so texts and button
        // state are refetched after coming back from another screen.
        presenter.getGoodDetail(itemId);
    }

    @Override
    protected void initViews(View rootView) {

        if (getArguments() != null) {
            itemId = getArguments().getString("itemId");
        }

        // The new object is not stored here because its constructor calls setPresenter on this
        // view. This has to happen before onResume uses the presenter.
        new IntegralGoodDetailPresenter(this, requestTag);

        if (getTitleBar() != null) {
            getTitleBar().setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_mall_detail));
        }

        goodNameView = rootView.findViewById(R.id.tv_good_name);
        expiryDateView = rootView.findViewById(R.id.tv_good_expiry_date);
        descriptionView = rootView.findViewById(R.id.tv_good_description);
        useIntroduceView = rootView.findViewById(R.id.tv_good_useIntroduce);
        exchangeButton = rootView.findViewById(R.id.tv_exchange_good);
        headImageView = rootView.findViewById(R.id.iv_good_head);
        introImageView = rootView.findViewById(R.id.iv_good_introduce);
        descriptionTitleView = rootView.findViewById(R.id.tv_good_description_title);
        exchangeButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                // The tap is recorded as an event before the exchange is requested for the current
                // item id.
                EventTracker.onEvent("c_goods_detail_exchange");
                presenter.exchangeGood(itemId);
            }
        });
    }

    @Override
    public void showIntroduceImage(String resultInfo) {
        // An empty URL hides the intro image view instead of starting a download.
        if (StringUtils.isNotEmpty(resultInfo)) {
            // download() yields the image as a file rather than a decoded bitmap, so the
            // subsampling view can decode it tile by tile from disk.
            Glide.with(activity)
                    .download(resultInfo)
                    .error(R.drawable.kd100_loading_fail)
                    .placeholder(R.drawable.kd100_loading_fail)
                    .into(new SimpleTarget<File>() {
                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            LogUtil.d("");
                        }
                        @Override
                        public void onResourceReady(File image, Transition<? super File> transition) {    //加载成功后执行
                            imageFile = image;
                            // Maximum zoom is the screen-to-image width ratio plus 2. For example,
                            // an image 2160 px wide on a 1080 px screen gives 0.5, so the view may
                            // zoom to 2.5.
                            float scale = calculateMaxScale(image.getPath());
                            introImageView.setMaxScale(scale + 2);
                            // Opens at scale 1, centred on source point (0, 0), with no rotation.
                            introImageView.setImage(ImageSource.uri(Uri.fromFile(image)),
                                    new ImageViewState(1f, new PointF(0, 0), SubsamplingScaleImageView.ORIENTATION_0));
                        }
                    });
        } else {
            introImageView.setVisibility(View.GONE);
        }
    }

    /**
     * Decodes the file only to read its pixel size and compares that with the default display
     * size. The result is always screen width over image width, because an image exactly as wide
     * as the screen gives 1.0 either way. For example, a 540 px wide image on a 1080 px screen
     * gives 2.0.
     */
    public float calculateMaxScale(String imagePath) {
        float maxScale = 1.0f;
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
        WindowManager wm = activity.getWindowManager();
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        int bmWidth = bitmap.getWidth();
        int bmHeight = bitmap.getHeight();
        if (bmWidth > width && bmHeight > height) {
            maxScale = (width * 1.0f) / (bmWidth * 1.0f);
        } else if (bmWidth < width && bmHeight < height) {
            maxScale = (width * 1.0f) / (bmWidth * 1.0f);
        } else if (bmWidth <= width && bmHeight > height) {
            maxScale = (width * 1.0f) / (bmWidth * 1.0f);
        } else if (bmWidth > width && bmHeight <= height) {
            maxScale = (width * 1.0f) / (bmWidth * 1.0f);
        }
        return maxScale;
    }

    @Override
    public void showHeadImage(String img) {
        // Loads the header at full screen width and 200 dp high, using the same failure drawable
        // as placeholder and error image.
        ImageLoader.load(DefaultOptions.emptyOptions()
                .setWidth(DensityUtils.getScreenWidth(AppContext.getContext()))
                .setHeight(DensityUtils.dp2px(200))
                .setErrorId(R.drawable.kd100_loading_fail)
                .setPlaceholderId(R.drawable.kd100_loading_fail)
                .setImageView(headImageView)
                .setUrl(img)
                .setContext(AppContext.getContext())
                .build());
    }

    @Override
    public void showGoodName(String name) {
        // Names are shortened by StringUtils.abbreviateTo with a limit of 19.
        goodNameView.setText(StringUtils.abbreviateTo(name, 19));
    }

    @Override
    public void showExpiryDate(String status) {
        expiryDateView.setText(status);
    }

    @Override
    public void showDescription(String time) {
        // An empty description hides both the text and its title, and nothing in this class makes
        // them visible again.
        if (StringUtils.isNotEmpty(time)) {
            descriptionView.setText(time);
        } else {
            descriptionView.setVisibility(View.GONE);
            descriptionTitleView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showUseIntroduce(String mobile) {
        useIntroduceView.setText(mobile);
    }

    @Override
    public void showExchangeGood(String credits, String status, String isFree) {
        // Status "2" gives an orange, clickable button whose text depends on whether isFree is
        // "0"; the other branch formats credits. Any other status gives a grey button that ignores
        // taps, and status "1" picks its own text.
        if ("2".equals(status)) {
            if ("0".equals(isFree)) {
                exchangeButton.setText("");
            } else {
                exchangeButton.setText(String.format("", credits));
            }
            exchangeButton.setBackground(ContextCompat.getDrawable(activity, R.drawable.btn_orange_6));
            exchangeButton.setClickable(true);
        } else {
            if ("1".equals(status)) {
                exchangeButton.setText("");
            } else {
                exchangeButton.setText("");
            }
            exchangeButton.setBackground(ContextCompat.getDrawable(activity, R.drawable.btn_grey_6));
            exchangeButton.setClickable(false);
        }
    }

    @Override
    public void showEmptyView() {
        // An empty result closes this page instead of showing an empty layout.
        onBack();
    }

    @Override
    public void setErrView(int err_info_img, String err_info_title, String err_info_desc) {
        // Errors reuse the base class placeholder with the given image and texts.
        super.showPlaceholder(err_info_img, err_info_title, err_info_desc);
    }

    @Override
    public FragmentActivity getAct() {
        return activity;
    }

    @Override
    public void setPresenter(IntegralGoodDetailContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Deletes the downloaded intro image so it does not stay on disk after the page is
        // destroyed.
        if (imageFile != null) {
            imageFile.delete();
        }
    }
}
