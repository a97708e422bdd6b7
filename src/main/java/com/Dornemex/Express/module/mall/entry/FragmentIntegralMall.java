/*
 * Runs the points-mall screen: a header with usable points, a notice line, an ad banner, a prize
 * wheel and a lottery button, above a two-column grid of exchangeable goods. setupViews builds the
 * header and grid, then creates MallPresenterImpl, which hands itself back through setPresenter;
 * later loads come back through the view callbacks (showData, showIntegration, showLotteryCount,
 * setLotteryGoods, showNotice, showBanners, onDrawResult). The wheel is fed by four parallel lists
 * (goods, names, colours, bitmaps), and setupTurntable always appends one extra trailing "no win"
 * slot after the goods. noticeVisible and bannerVisible are shared by showNotice and showBanners
 * to choose the grid's top margin. The prize lists and lotteryGoods are created in setupViews, so
 * presenter callbacks that touch them must come after it.
 */
package com.Dornemex.Express.module.mall.entry;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.BaseRefreshLazyFragment;
import com.Dornemex.Express.event.MallDestroyEvent;
import com.Dornemex.Express.event.NickNameUpdateEvent;
import com.Dornemex.Express.imageloader.ImageLoader2;
import com.Dornemex.Express.imageloader.config.ImageLoadConfig;
import com.Dornemex.Express.interfaces.ResultCallback2;
import com.Dornemex.Express.interfaces.SingleClickListener;
import com.Dornemex.Express.module.ads.stat.AdsStatReporter;
import com.Dornemex.Express.module.mall.detail.FragmentGoodDetaill;
import com.Dornemex.Express.module.mall.detail.FragmentIntegralDetail;
import com.Dornemex.Express.module.mall.dialog.ExchangeGoodConfirmDialog;
import com.Dornemex.Express.module.mall.dialog.LotteryGoodDialog;
import com.Dornemex.Express.module.mall.dialog.MallTipDialog;
import com.Dornemex.Express.module.mall.entry.adapter.GoodsClickListener;
import com.Dornemex.Express.module.mall.entry.adapter.MallGoodsListAdapter;
import com.Dornemex.Express.module.mall.entry.model.MallEntry;
import com.Dornemex.Express.module.mall.entry.presenter.MallPresenterImpl;
import com.Dornemex.Express.module.mall.point.MallPointFragment;
import com.Dornemex.Express.module.mall.turntableview.ITurntableListener;
import com.Dornemex.Express.module.mall.turntableview.TurntableView;
import com.Dornemex.Express.module.track.EventTracker;
import com.Dornemex.Express.module.web.AdsNavigator;
import com.Dornemex.Express.pojo.NativeAds;
import com.Dornemex.Express.pojo.resp.mall.IntegralDataBean;
import com.Dornemex.Express.pojo.resp.mall.LotteryBean;
import com.Dornemex.Express.util.FragmentUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltara.util.AppContext;
import com.eltara.utils.span.SpanUtils;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.utils.RxHttpManager;
import com.jalravex.httplib.utils.Transformer;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.stx.xhb.androidx.XBanner;

import contract.MallContract;
import com.eltara.util.screen.DensityUtils;
import dimens.DimensionRes;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.Dornemex.Express.imageloader.listener.ImageLoadListener;
import com.eltara.utils.log.LogUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.eltara.text.StringUtils;

/**
 * desc   : 积分商城
 */
public class FragmentIntegralMall extends BaseRefreshLazyFragment<IntegralDataBean> implements
        MallContract.AddressView, OnRefreshListener {

    /**
     * onActivityResult runs refreshAll for this request code, while request code 1 only refreshes
     * user info.
     */
    public static final int REQUEST_CODE_REFRESH = 1113;

    private XBanner bannerView;
    private RelativeLayout headerContainer;

    private TextView tvEarnPoints;
    private TextView tvPointDetail;
    private TextView tvLotteryLeftCount;
    private ImageView btnLottery;
    private TextView tvGoodTitle;
    /**
     * Prize wheel; goBack and onDestroyView stop it with setStopRotate(true), and onResume allows
     * rotation again with setStopRotate(false).
     */
    private TurntableView turntableView;

    /**
     * 奖品列表
     */
    private List<LotteryBean.LotteryGoodBean> lotteryGoods;

    /**
     * 奖品名称列表
     */
    private ArrayList<String> prizeNames;
    /**
     * 奖品图标列表
     */
    private ArrayList<Bitmap> prizeBitmaps;
    /**
     * 奖品背景颜色列表
     */
    private ArrayList<Integer> prizeColors;

    /**
     * Its text shows the formatted points, and its tag keeps the raw string from showIntegration,
     * which the point-detail click passes on.
     */
    private TextView tvUsableIntegration;

    private TextView tvNotice;

    /**
     * Stays null until the MallPresenterImpl constructor in setupViews calls setPresenter, so
     * every click handler and callback that uses it depends on setupViews having run.
     */
    private MallContract.MallPresenter presenter = null;

    private MallGoodsListAdapter goodsAdapter = null;

    /**
     * Set to true by showNotice and never reset in this class; an empty notice hides the view but
     * leaves this flag and the margin as they were.
     */
    private Boolean noticeVisible = false;

    /**
     * Set to true by showBanners; hideBanner hides the banner without clearing it, so the grid
     * keeps its banner-sized top margin.
     */
    private Boolean bannerVisible = false;

    @NonNull
    @Override
    public String getTitleText() {
        return "福利中心";
    }

    /**
     * Inflates against the recycler's parent only to get matching layout params (attachToRoot is
     * false); setupViews inserts the result into headerContainer at index 0. The prize lists are
     * created here, so setLotteryGoods and setupTurntable must not run before this.
     */
    private View createHeaderView() {
        View headView = LayoutInflater.from(activity)
                .inflate(R.layout.layout_integral_mall_header, (ViewGroup) recyclerView.getParent(), false);

        tvGoodTitle = headView.findViewById(R.id.tv_good_title);
        tvUsableIntegration = headView.findViewById(R.id.tv_useable_integration);
        tvNotice = headView.findViewById(R.id.tv_notice);
        bannerView = headView.findViewById(R.id.xbanner_view);
        tvEarnPoints = headView.findViewById(R.id.tv_earn_points);
        tvPointDetail = headView.findViewById(R.id.tv_point_detail);
        tvLotteryLeftCount = headView.findViewById(R.id.tv_lottery_left_count);
        btnLottery = headView.findViewById(R.id.btn_lottery);
        turntableView = headView.findViewById(R.id.lottery_view);

        prizeNames = new ArrayList<>();
        prizeBitmaps = new ArrayList<>();
        prizeColors = new ArrayList<>();

        // Opens the points-earning screen through FragmentUtils.addFragmentWithBackStack into
        // R.id.content_frame, so the back key returns here.
        tvEarnPoints.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                FragmentUtils.addFragmentWithBackStack(
                        activity.getSupportFragmentManager(),
                        R.id.content_frame,
                        FragmentIntegralMall.this,
                        new com.Dornemex.Express.module.mall.point.MallPointFragment(),
                        true
                );

            }
        });
        // Only asks the presenter to draw; the button is disabled in startLottery and made
        // clickable again by the onEnd or dialog callbacks of onDrawResult.
        btnLottery.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                presenter.drawLottery();
            }
        });
        tvNotice.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                presenter.openNotice();
            }
        });


        // Reads the raw points from the tag set by showIntegration; before that call the tag is
        // null and String.valueOf yields the text "null".
        tvPointDetail.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                EventTracker.onEvent("c_mine_score");
                FragmentUtils.addFragmentWithBackStack(
                        activity.getSupportFragmentManager(),
                        R.id.content_frame,
                        FragmentIntegralMall.this,
                        FragmentIntegralDetail.newInstance(String.valueOf(tvUsableIntegration.getTag())),
                        true
                );
            }
        });

        return headView;
    }

    /**
     * 绑定适配器事件
     */
    private void bindAdapterEvents() {

        // An exchange first shows a confirmation dialog, and presenter.exchangeGood runs only from
        // that dialog's callback; the Integer result is ignored. A detail tap opens
        // FragmentGoodDetaill for the good id on the back stack.
        goodsAdapter.setGoodsClickListener(new GoodsClickListener() {
            @Override
            public void onExchange(final String goodId, int credits, String goodsName) {
                ExchangeGoodConfirmDialog confirmDialog = ExchangeGoodConfirmDialog.newInstance(String.valueOf(credits), goodsName);
                confirmDialog.setCallback(new ResultCallback2<Integer>() {
                    @Override
                    public void callBack(Integer result) {
                        EventTracker.onEvent("c_shouye_exchange");
                        presenter.exchangeGood(goodId);
                    }
                });
                confirmDialog.show(FragmentIntegralMall.this.activity.getSupportFragmentManager(), ExchangeGoodConfirmDialog.class.getSimpleName());
            }

            @Override
            public void onDetail(String goodId) {
                EventTracker.onEvent("c_shouye_goods_detail");
                FragmentUtils.addFragmentWithBackStack(
                        FragmentIntegralMall.this.activity.getSupportFragmentManager(),
                        R.id.content_frame,
                        FragmentIntegralMall.this,
                        FragmentGoodDetaill.newInstance(goodId),
                        true
                );
            }
        });
    }

    @Override
    public void hideBanner() {
        bannerView.setVisibility(View.GONE);
    }

    /**
     * Cancels whatever spin is running (startLottery's 6000 ms, 8-turn spin) and restarts with a
     * shorter 3000 ms, 4-turn spin aimed at the real result.
     */
    @Override
    public void onDrawResult(final LotteryBean.LotteryGoodBean good, final String message) {
        turntableView.cancelAnimator();
        turntableView.setmDuration(3000);
        turntableView.setRotateNum(4);
        //抽中 空 金币的 位置
        if (null == good) {
            // A null good means no prize: the target index lotteryGoods.size() is the "no win"
            // slot that setupTurntable appends after the goods. With 5 goods, slots 0 to 4 are
            // goods and the spin stops on slot 5. If the wheel has no slots, the message is shown
            // and the button re-enabled without spinning.
            if (null != lotteryGoods && lotteryGoods.size() > 0 && turntableView.getmPanNum() > 0) {
                turntableView.startRotate(lotteryGoods.size(), new ITurntableListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onEnd(int resultIndex, String resultNum) {
                        ToastUtil.show(message);
                        btnLottery.setClickable(true);
                        turntableView.initRotate();
                    }

                });
            } else {
                ToastUtil.show(message);
                btnLottery.setClickable(true);
            }
            return;
        }
        // Finds the won prize by comparing its lottery id with each wheel good's id; the match
        // index i is also its wheel slot, because the name, colour and bitmap lists are built in
        // lotteryGoods order. Only the first match is used.
        for (int i = 0; i < lotteryGoods.size(); i++) {
            if (good.getLotteryId().equals(lotteryGoods.get(i).getId())) {
                // With no slots on the wheel there is nothing to spin, so the prize dialog opens
                // at once.
                if (turntableView.getmPanNum() == 0) {
                    LotteryGoodDialog lotteryGoodDialog = LotteryGoodDialog.newInstance(good.getTitle(), good.getLinkurl(), good.getItemCode(), good.getImgurl());
                    lotteryGoodDialog.show(activity.getSupportFragmentManager(), LotteryGoodDialog.class.getSimpleName());
                    btnLottery.setClickable(true);
                    return;
                }
                turntableView.startRotate(i, new ITurntableListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onEnd(int resultIndex, String resultNum) {
                        // A "coupon" operation shows a simple congratulation dialog and resets the
                        // wheel on dismiss; any other operation opens the prize dialog, whose
                        // callback resets the wheel. In both cases the lottery button is
                        // re-enabled only after the dialog finishes.
                        if ("coupon".equals(good.getOperation())) {
                            MallTipDialog mallTipDialog = MallTipDialog.newInstance("恭喜你抽中" + good.getTitle());
                            mallTipDialog.setDismissListener(new MallTipDialog.OnDismissListener() {
                                @Override
                                public void onDismiss() {
                                    if (null != turntableView) {
                                        turntableView.initRotate();
                                    }
                                    btnLottery.setClickable(true);
                                }
                            });
                            mallTipDialog.show(activity.getSupportFragmentManager(), MallTipDialog.class.getSimpleName());
                        } else {
                            LotteryGoodDialog lotteryGoodDialog = LotteryGoodDialog.newInstance(good.getTitle(), good.getLinkurl(), good.getItemCode(), good.getImgurl());
                            lotteryGoodDialog.show(activity.getSupportFragmentManager(), LotteryGoodDialog.class.getSimpleName());
                            lotteryGoodDialog.setCallback(new ResultCallback2<Integer>() {
                                @Override
                                public void callBack(Integer result) {
                                    if (null != turntableView) {
                                        turntableView.initRotate();
                                    }
                                    btnLottery.setClickable(true);
                                }
                            });

                        }
                    }

                });
                break;
            }
        }

    }

    @Override
    public void setLotteryGoods(List<LotteryBean.LotteryGoodBean> goods) {
        // A null or empty list leaves the wheel as it was and only shows content. Otherwise the
        // goods replace the old ones, every name is an empty string, and colours alternate by
        // index: even slots white, odd slots orange. Bitmaps are cleared now and refilled only
        // after the load completes.
        if (goods != null && !goods.isEmpty()) {
            this.lotteryGoods.clear();
            this.lotteryGoods.addAll(goods);

            this.prizeNames.clear();
            this.prizeColors.clear();
            this.prizeBitmaps.clear();
            for (int i = 0; i < lotteryGoods.size(); i++) {
                this.prizeNames.add("");
                if (i % 2 == 0) {
                    this.prizeColors.add(AppContext.getColor(R.color.white_FEFBF6));
                } else {
                    this.prizeColors.add(AppContext.getColor(R.color.oragne_FAF0E4));
                }
            }
            // Loads each thumbnail in order at original size with a blocking Glide submit().get(),
            // which is why it runs on the io scheduler. On success the bitmaps are added on the
            // main thread and setupTurntable adds the "no win" slot; any single failure shows the
            // error view. The disposable is tracked by RxHttpManager under className.
            Disposable disposable = Observable.just(lotteryGoods)
                    .map(new Function<List<LotteryBean.LotteryGoodBean>, List<Bitmap>>() {
                        @Override
                        public List<Bitmap> apply(@NonNull List<LotteryBean.LotteryGoodBean> goodList) throws Exception {
                            List<Bitmap> bitmaps = new ArrayList<>(goodList.size());
                            for (int i = 0; i < goodList.size(); i++) {
                                Bitmap bitmap = Glide.with(activity)
                                        .asBitmap()
                                        .load(goodList.get(i).getThumbnail())
                                        .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                                        .submit().get();
                                bitmaps.add(bitmap);
                            }
                            return bitmaps;
                        }
                    }).subscribeOn(Schedulers.io())//在io线程执行
                    .observeOn(AndroidSchedulers.mainThread())//回调接口 还是主线程
                    .subscribe(
                            new Consumer<List<Bitmap>>() {
                                @Override
                                public void accept(List<Bitmap> bitmps) {
                                    prizeBitmaps.addAll(bitmps);
                                    setupTurntable();
                                }
                            },
                            new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    showErrorView(R.drawable.bg_no_data, "暂无数据", "请稍候重试");
                                }
                            });//请求网络

            RxHttpManager.getInstance().add(className, disposable);
        } else {
            showContent();
        }
    }

    @Override
    public void hideNotice() {
        tvNotice.setVisibility(View.GONE);
    }

    @Override
    public FragmentActivity getHostActivity() {
        return activity;
    }

    @Override
    protected BaseQuickAdapter<IntegralDataBean, BaseViewHolder> createAdapter() {
        // The adapter is created over the base class's data list, which showData clears and
        // refills in place, followed by a full notify.
        goodsAdapter = new MallGoodsListAdapter(data);
        return goodsAdapter;
    }

    @Override
    public void onLoadSuccess() {
        if (null != tvNotice) {
            tvNotice.setVisibility(View.GONE);
        }
        showContent();
    }

    @Override
    public void refreshAll() {
        presenter.refreshUserInfo();
        presenter.getNotice();
        presenter.loadGoodsList();
        presenter.refreshLotteryCount();
        presenter.loadBanners();
    }

    @Override
    public void showData(List<IntegralDataBean> dataBeans) {
        // An empty or null result keeps the goods already shown; the goods title is hidden only
        // when nothing has been shown yet.
        if (dataBeans == null || dataBeans.isEmpty()) {
            if (data.isEmpty()) {
                tvGoodTitle.setVisibility(View.GONE);
            }
            return;
        }
        tvGoodTitle.setVisibility(View.VISIBLE);
        this.data.clear();
        this.data.addAll(dataBeans);
        goodsAdapter.notifyDataSetChanged();
    }

    @Override
    public void showToast(String message) {
        ToastUtil.show(message);
    }

    @Override
    public void showErrorView(int imgRes, String title, String content) {
        super.showErrorView(imgRes, title, content);
    }

    @Override
    public void showNotice(String notice) {
        if (StringUtils.isNotEmpty(notice)) {
            noticeVisible = true;
            RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) recyclerView.getLayoutParams();
            if (noticeVisible && bannerVisible) {
                rl.topMargin = DensityUtils.dp2px(510);
            } else if (noticeVisible) {
                rl.topMargin = DensityUtils.dp2px(425);
            } else if (bannerVisible) {
                rl.topMargin = DensityUtils.dp2px(464);
            }
            recyclerView.setLayoutParams(rl);
            tvNotice.setText(notice);
            tvNotice.setVisibility(View.VISIBLE);
            Disposable noticeDisposable = Observable.timer(300, TimeUnit.MILLISECONDS).compose(Transformer.switchObservableSchedulers())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            tvNotice.setSelected(true);
                        }
                    });
            RxHttpManager.getInstance().add(className, noticeDisposable);
        } else {
            tvNotice.setVisibility(View.GONE);
        }
    }

    @Override
    protected void setupViews(View contentView) {
        super.setupViews(contentView);
        lotteryGoods = new ArrayList<>();
        headerContainer = contentView.findViewById(R.id.rl_integral_mall);
        headerContainer.addView(createHeaderView(), 0);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Splits the width left over after 344 dp into three equal gaps: the outer side of
                // each item gets a full gap and the inner side half of one, so the space between
                // the two columns is also one full gap. Example: 1080 px wide at density 3 leaves
                // (1080 − 1032) / 3 = 16 px, so a left item gets 16 px left and 8 px right.
                // Positions 0 and 1 (the first row) get a 2 dp top offset; all later rows get 12
                // dp.
                int itemPading = (DensityUtils.getScreenWidth(AppContext.getContext()) - DensityUtils.dp2px(344)) / 3;

                int childAdapterPosition = parent.getChildAdapterPosition(view);
                if (childAdapterPosition == 0 || childAdapterPosition == 1) {
                    outRect.top = DensityUtils.dp2px(2);
                } else {
                    outRect.top = DensityUtils.dp2px(12);
                }
                if (childAdapterPosition % 2 == 0) {

                    outRect.left = itemPading;
                    outRect.right = itemPading / 2;
                } else {
                    outRect.left = itemPading / 2;
                    outRect.right = itemPading;
                }
            }
        });


        if (null != getTitleBar()) {
            // The title bar is made taller by the status bar height and its content is padded down
            // by the same amount, so the title sits below the status bar.
            ViewGroup.LayoutParams layoutParams = getTitleBar().getLayoutParams();
            layoutParams.height += DensityUtils.getStatusBarHeight(activity);
            getTitleBar().setLayoutParams(layoutParams);
            getTitleBar().setBackgroundColor(AppContext.getColor(R.color.pink_FDF4EB));
            getTitleBar().setTitleColor(AppContext.getColor(R.color.black_3B3A37))
                    .setContentPaddingTop(DensityUtils.getStatusBarHeight(activity))
                    .setBackIcon(R.drawable.ico_back_black);
        }
        // the presenter registers itself through setPresenter
        new MallPresenterImpl(this, className);
        // The goods list is requested right away, before start.
        presenter.loadGoodsList();
        presenter.start();
        // Needs goodsAdapter, which createAdapter assigns.
        bindAdapterEvents();
    }

    @Override
    public void goBack() {
        // Stops the wheel before leaving. If the back stack is empty after super.goBack, the whole
        // activity is finished.
        if (null != turntableView) {
            turntableView.cancelAnimator();
            turntableView.setStopRotate(true);
        }
        super.goBack();
        if (activity.getSupportFragmentManager().getBackStackEntryCount() <= 0) {
            activity.finish();
        }
    }

    @Override
    public void removeItem(int position) {
        // BaseQuickAdapter.remove takes a data index, while refreshItem below adds the header
        // count because notifyItemChanged works on adapter positions.
        goodsAdapter.remove(position);
    }

    @Override
    public void refreshItem(int position) {
        goodsAdapter.notifyItemChanged(position + goodsAdapter.getHeaderLayoutCount());
    }

    @Override
    public void setPresenter(MallContract.MallPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_integral_mall;
    }


    /**
     * 设置大转盘数据
     */
    public void setupTurntable() {
        // Appends the "no win" slot after the goods: its colour continues the alternation (3 goods
        // give white, orange, white, and size 3 is odd, so orange), its name is empty, and its
        // icon is decoded from a drawable. The slot count given to the wheel is prizeNames.size(),
        // goods plus one. It runs once per successful bitmap load.
        if (prizeColors.size() % 2 == 0) {
            this.prizeColors.add(AppContext.getColor(R.color.white_FEFBF6));
        } else {
            this.prizeColors.add(AppContext.getColor(R.color.oragne_FAF0E4));

        }
        this.prizeNames.add("");
        this.prizeBitmaps.add(BitmapFactory.decodeResource(activity.getResources(), R.drawable.ico_lottery_no_win));

        turntableView.setBackColor(prizeColors);
        turntableView.setDatas(prizeNames.size(), prizeNames, prizeBitmaps);


        showContent();
        turntableView.initRotate();
    }

    @Override
    public void startLottery() {
        // Disables the button and starts a long 6000 ms, 8-turn spin toward the last slot, the "no
        // win" one. onDrawResult cancels this spin when the result arrives. With an empty wheel it
        // returns before spinning.
        btnLottery.setClickable(false);
        turntableView.setmDuration(6000);
        turntableView.setRotateNum(8);
        //抽中 空 金币的 位置
        if (turntableView.getmPanNum() == 0) {
            return;
        }
        turntableView.startRotate(turntableView.getmPanNum() - 1, new ITurntableListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onEnd(int resultIndex, String resultNum) {
                btnLottery.setClickable(true);
            }

        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 refreshes only user info; REQUEST_CODE_REFRESH reloads everything.
        if (requestCode == 1) {
            presenter.refreshUserInfo();
        } else if (requestCode == REQUEST_CODE_REFRESH) {
            refreshAll();
        }
    }

    @Override
    public void onDestroyView() {
        // Stops the wheel and posts MallDestroyEvent before the base class tears down the views.
        if (null != turntableView) {
            turntableView.cancelAnimator();
            turntableView.setStopRotate(true);
        }
        EventBus.getDefault().post(new MallDestroyEvent());
        super.onDestroyView();
    }

    /**
     * Reloads the whole screen on a nickname update; isEventBusEnabled returns true for this
     * fragment.
     */
    @Subscribe
    public void onEventBindedPhone(NickNameUpdateEvent event) {
        refreshAll();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // When the fragment is shown again, the lottery count is refreshed after a 300 ms delay;
        // the disposable is tracked under className.
        super.onHiddenChanged(hidden);
//        如果显示
        if (!hidden) {
            Disposable disposable = Observable.timer(300, TimeUnit.MILLISECONDS).compose(Transformer.switchObservableSchedulers())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            presenter.refreshLotteryCount();
                        }
                    });
            RxHttpManager.getInstance().add(className, disposable);
        }
    }

    @Override
    protected int getBackgroundColorRes() {
        return R.color.white;
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public void onMessage(String text) {

    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        refreshAll();
    }

    @Override
    protected boolean shouldAutoRefresh() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only when visible, it allows the wheel to rotate again (goBack and onDestroyView stop
        // it) and repeats refreshAll's five presenter calls.
        if (isVisible()) {
            turntableView.setStopRotate(false);
            presenter.refreshUserInfo();
            presenter.getNotice();
            presenter.loadGoodsList();
            presenter.refreshLotteryCount();
            presenter.loadBanners();
        }
    }

    /**
     * 显示banner
     */
    @Override
    public void showBanners(final List<MallEntry> entries) {
        // bannerVisible has just been set to true, so the margin is 510 dp with a notice and 464
        // dp without one.
        bannerVisible = true;
        RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) recyclerView.getLayoutParams();
        if (noticeVisible && bannerVisible) {
            rl.topMargin = DensityUtils.dp2px(510);
        } else if (noticeVisible) {
            rl.topMargin = DensityUtils.dp2px(425);
        } else if (bannerVisible) {
            rl.topMargin = DensityUtils.dp2px(464);
        }
        recyclerView.setLayoutParams(rl);
        bannerView.setBannerData(entries);
        bannerView.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, final int position) {
                LogUtils.debug("banner +" + position);
                // Each page loads its entry's image at screen width minus 14 dp per side and
                // BANNER_HEIGHT dp tall, with 4 dp rounded corners. A "show" ad event is reported
                // each time an image is ready.
                ImageLoader2.load(
                        ImageLoadConfig.builder()
                                .height(DensityUtils.dp2px(DimensionRes.BANNER_HEIGHT))
                                .width(DensityUtils.getScreenWidth(activity) - DensityUtils.dp2px(14) * 2)
                                .url(entries.get(position).getXBannerUrl())
                                .transformation(new RoundedCorners(DensityUtils.dp2px(4)))
                                .context(activity)
                                .target((ImageView) view)
                                .listener(new ImageLoadListener() {
                                    @Override
                                    public void onResourceReady(Bitmap bitmap, Object extra) {
                                        NativeAds nativeAds = entries.get(position).getNativeAds();
                                        AdsStatReporter.reportAdsEvent("mallBanner", nativeAds.getUrl(), "show", nativeAds.getId());
                                    }

                                    @Override
                                    public void onLoadFailed(Exception e) {

                                    }
                                })
                                .build()
                );
            }
        });

        // Pages cross-fade over 3000 ms and auto-advance every 5000 ms.
        bannerView.setPageChangeDuration(3000);
        bannerView.setPageTransformer(com.stx.xhb.androidx.transformers.Transformer.Alpha);

        bannerView.setOnItemClickListener(new XBanner.OnItemClickListener() {
            // A tap opens the entry's ad through AdsNavigator and reports a "click" event with the
            // same url and id used for "show".
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                NativeAds nativeAds = entries.get(position).getNativeAds();
                AdsNavigator.openNativeAds(activity, nativeAds);
                AdsStatReporter.reportAdsEvent("mallBanner", nativeAds.getUrl(), "click", nativeAds.getId());
            }
        });
        bannerView.setVisibility(View.VISIBLE);
        bannerView.setAutoPlayAble(true);
        bannerView.setAutoPalyTime(5000);
    }

    @Override
    public void setRefreshEnabled(boolean enable) {
        enableRefresh(enable);
    }

    @Override
    public void showIntegration(String integration) {
        // The text is passed through StringUtils.formatNumber, while the tag keeps the raw string
        // for the point-detail screen.
        tvUsableIntegration.setText(StringUtils.formatNumber(integration));
        tvUsableIntegration.setTag(integration);
    }

    @Override
    public void showLotteryCount(int count) {
        // Colours the count inside the sentence "您还有{0}次抽奖机会" in red; a count of 0 switches the
        // button to its no-count image.
        tvLotteryLeftCount.setVisibility(View.VISIBLE);

        SpannableStringBuilder spannableStringBuilder = SpanUtils.createColoredText(MessageFormat.format("您还有{0}次抽奖机会", count), String.valueOf(count), AppContext.getColor(R.color.red_E65302));
        tvLotteryLeftCount.setText(spannableStringBuilder);
        if (count == 0) {
            btnLottery.setImageResource(R.drawable.ico_mall_lottery_no_count);
        } else {
            btnLottery.setImageResource(R.drawable.ico_mall_lottery);
        }
    }

    @Override
    public Fragment asFragment() {
        return this;
    }
}
