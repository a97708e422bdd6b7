/*
 * The points-center screen. It is a refreshable list of mall items under a header that shows the
 * avatar, name, score, a scrolling notice, an ad banner and a seven-day sign-in strip. The
 * fragment acts as the view for a SigninContract presenter. initViews creates
 * PointsCenterPresenter, which must hand itself back through setPresenter before the first
 * presenter call. The presenter then drives the screen through the show*, hide*, setSignInState
 * and item-update callbacks. The header is built when refresh creates the adapter. onResume,
 * refreshPage, the EventBus event and some activity results all reload data through the same four
 * presenter calls.
 */
package com.Dornemex.Express.module.mall.entry;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.R;
import com.Dornemex.Express.callback.DebouncedClickListener;
import com.Dornemex.Express.channel.FragmentNavigator;
import com.Dornemex.Express.constants.AppConstants;
import com.Dornemex.Express.model.PlaceholderBean11;
import com.Dornemex.Express.model.ValueBean;
import com.Dornemex.Express.base.SmartRefreshListFragment;
import com.Dornemex.Express.imageloader.ImageLoader;
import com.Dornemex.Express.imageloader.callback.LoadCallback;
import com.Dornemex.Express.imageloader.config.DefaultOptions;
import com.Dornemex.Express.module.ads.stat.AdsStatReporter;
import com.Dornemex.Express.module.logging.ErrorReporter;
import com.Dornemex.Express.module.mall.detail.GoodDetailFragment;
import com.Dornemex.Express.module.mall.detail.IntegralDetailFragment;
import com.Dornemex.Express.module.mall.detail.widget.MySignView;
import com.Dornemex.Express.module.mall.dialog.SigningDialog;
import com.Dornemex.Express.module.mall.entry.adapter.GoodsClickListener;
import com.Dornemex.Express.module.mall.entry.adapter.IntegralMallMultiAdapter;
import com.Dornemex.Express.module.mall.entry.a.SigninContract;
import com.Dornemex.Express.module.mall.entry.banner.NativeAdBanner;
import com.Dornemex.Express.module.mall.entry.points.PointsCenterPresenter;
import com.Dornemex.Express.module.mall.goodslist.GoodsListFragment;
import com.Dornemex.Express.module.mall.model.MallHomeItem;
import com.Dornemex.Express.module.track.EventTracker;
import com.Dornemex.Express.module.tuia.TuiaLauncher;
import com.Dornemex.Express.module.web.AdsNavigator;
import com.Dornemex.Express.pojo.NativeAds;
import com.Dornemex.Express.pojo.resp.mall.SigninBean;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.eltara.util.screen.DensityUtils;
import com.eltara.util.log.LogHelper;
import com.eltara.util.AppContext;
import com.eltara.widgets.toast.ToastUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.stx.xhb.androidx.XBanner;
import com.stx.xhb.androidx.transformers.Transformer;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.MessageFormat;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class IntegralMallFragment extends SmartRefreshListFragment<MallHomeItem>
        implements SigninContract.View2, OnRefreshListener {
    /**
     * onActivityResult treats a result with this request code as a request to reload everything.
     */
    public static final int REQUEST_CODE_REFRESH = 1113;
    private TextView noticeView;
    private TextView nameView;
    private XBanner bannerView;
    /**
     * The seven day slots, with index 0 as day 1. They are filled in createHeaderView, and
     * setSignInState and showDatePoints index them from 0 to 6.
     */
    private MySignView[] signViews;
    private CircleImageView logoView;
    private TextView scoreView;
    private TextView signStateTipsView;
    private TextView signRuleView;
    /**
     * Stays null until setPresenter is called. Every callback that uses the presenter needs it to
     * be set by then.
     */
    private SigninContract.Presenter presenter = null;
    private IntegralMallMultiAdapter mallAdapter = null;
    /**
     * Indexed by a sign slot's tag from 0 to 6 to pick the tracking event for a tap on that day.
     */
    private String[] signEventNames = new String[]{"c_sign_in_day1", "c_sign_in_day2", "c_sign_in_day3", "c_sign_in_day4", "c_sign_in_day5", "c_sign_in_day6", "c_sign_in_day7"};

    @Override
    public void closePage() {
        super.closePage();
        // If popping this fragment leaves no back-stack entries, the host activity is finished so
        // that it is not left empty.
        if (activity.getSupportFragmentManager().getBackStackEntryCount() <= 0) {
            activity.finish();
        }
    }

    @Override
    public void onDestroyView() {
        // The event is posted before the view is torn down, so subscribers hear about it while
        // this fragment's views still exist.
        org.greenrobot.eventbus.EventBus.getDefault().post(new PlaceholderBean11());
        super.onDestroyView();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads missions, score, list and sign-in state. This is the same sequence
        // as reloadAll.
        presenter.loadMissions();
        presenter.loadNotice();
        presenter.loadAccountInfo();
        presenter.signIn();
    }

    @Subscribe
    public void onEventBindedPhone(ValueBean valueBean) {
        reloadAll();
    }

    @Override
    public void refreshPage() {
        super.refreshPage();
        reloadAll();
    }

    /**
     * Each call builds a new adapter and a new header. The header fields then point at the new
     * header's views.
     */
    @Override
    protected BaseQuickAdapter<MallHomeItem, BaseViewHolder> refresh() {
        mallAdapter = new IntegralMallMultiAdapter(dataList);
        mallAdapter.addHeaderView(createHeaderView());
        return mallAdapter;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            presenter.loadAccountInfo();
        }
    }

    private View createHeaderView() {
        // The header is inflated against the list's parent to get layout params, but it is not
        // attached here, because the adapter adds it as a header view.
        View headerView = LayoutInflater.from(activity)
                .inflate(R.layout.layout_integral_mall_header,
                        (ViewGroup) recyclerView.getParent(), false);
        logoView = headerView.findViewById(R.id.logo);
        scoreView = headerView.findViewById(R.id.tv_useable_integration);
        signStateTipsView = headerView.findViewById(R.id.tv_sign_state_tips);
        signRuleView = headerView.findViewById(R.id.tv_sign_rule);
        noticeView = headerView.findViewById(R.id.tv_notice);
        nameView = headerView.findViewById(R.id.tv_name);
        bannerView = headerView.findViewById(R.id.xbanner_view);
        signViews = new MySignView[7];
        signViews[0] = headerView.findViewById(R.id.mall_sign_1);
        signViews[1] = headerView.findViewById(R.id.mall_sign_2);
        signViews[2] = headerView.findViewById(R.id.mall_sign_3);
        signViews[3] = headerView.findViewById(R.id.mall_sign_4);
        signViews[4] = headerView.findViewById(R.id.mall_sign_5);
        signViews[5] = headerView.findViewById(R.id.mall_sign_6);
        signViews[6] = headerView.findViewById(R.id.mall_sign_7);

        // the tag is the day index used to pick the tracking event
        signViews[0].setTag(0);
        signViews[1].setTag(1);
        signViews[2].setTag(2);
        signViews[3].setTag(3);
        signViews[4].setTag(4);
        signViews[5].setTag(5);
        signViews[6].setTag(6);

        // Listeners are attached after the tags are set, because each click reads its tag to
        // choose an event name.
        setSignClickListeners();

        noticeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.openNotice();
            }
        });

        signRuleView.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                presenter.showBannerAds();
            }
        });

        // A debounced click opens the score detail page with the score stored by showScore.
        scoreView.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                EventTracker.track("c_mine_score");
                // The score tag is set in showScore. Before that it is null, and String.valueOf
                // turns it into "null".
                FragmentNavigator.showFragment(
                        activity.getSupportFragmentManager(),
                        R.id.content_frame,
                        IntegralMallFragment.this,
                        IntegralDetailFragment.newInstance(String.valueOf(scoreView.getTag())),
                        true);
            }
        });
        return headerView;
    }


    /**
     * The loop assumes all seven slots exist and carry Integer tags 0 to 6. Tapping a slot records
     * the day's event and shows the sign-in rule. setSignInState later decides which slots are
     * clickable.
     */
    public void setSignClickListeners() {
        for (int i = 0; i < 7; i++) {
            signViews[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventTracker.track(signEventNames[(int) v.getTag()]);
                    presenter.showSignRule();
                }
            });
        }
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        SmartRefreshLayout.LayoutParams params =
                (SmartRefreshLayout.LayoutParams) recyclerView.getLayoutParams();
        // A 29dp bottom margin keeps the last list items clear of whatever sits below the list.
        params.setMargins(0, 0, 0, DensityUtils.dp(29));
        recyclerView.setLayoutParams(params);
        if (getTitleBar() != null) {
            getTitleBar().setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_mall_detail));
        }
        // The presenter is not assigned here. presenter.signIn on the next line works only because
        // this constructor calls setPresenter with itself.
        new PointsCenterPresenter(this, requestTag);
        presenter.signIn();
        presenter.loadUserInfo();
        // mallAdapter must already exist, which means refresh has to have run, or this call fails.
        setAdapterListeners();
    }

    private void setAdapterListeners() {
        mallAdapter.setGoodsClickListener(new GoodsClickListener() {
            @Override
            public void onGoodsDetailClick(String goodsId) {
                EventTracker.track("c_shouye_goods_detail");
                FragmentNavigator.showFragment(
                        activity.getSupportFragmentManager(),
                        R.id.content_frame,
                        IntegralMallFragment.this,
                        GoodDetailFragment.newInstance(goodsId),
                        true
                );
            }

            @Override
            public void onGoodsExchangeClick(String goodsId) {
                EventTracker.track("c_shouye_exchange");
                presenter.exchangeGood(goodsId);
            }
        });
        mallAdapter.setMissionClickListener(new IntegralMallMultiAdapter.MissionClickListener() {
            @Override
            public void onMissionDetailClick(String missionUrl) {
                EventTracker.track("c_task_rule");
                presenter.showMissionRule(missionUrl);
            }
        });


        // A single child-click listener for the whole list, which branches on the item type. Type
        // 2 opens the goods list only when its right-hand title is tapped. Other types and other
        // child views are ignored.
        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MallHomeItem item = (MallHomeItem) adapter.getItem(position);
                if (item == null) {
                    return;
                }
                switch (item.getItemType()) {
                    case 2:
                        if (view.getId() == R.id.tv_right_title) {
                            EventTracker.track("c_more_goods");
                            FragmentNavigator.showFragment(activity.getSupportFragmentManager(),
                                    R.id.content_frame,
                                    IntegralMallFragment.this,
                                    new GoodsListFragment(),
                                    true);
                        }
                        break;
                    // Types 11 and 31 both claim a mission reward and differ only in the flag
                    // passed. position is the data position, later used by removeItem and
                    // refreshItem.
                    case 11:
                        if (view.getId() == R.id.tv_item_operaction) {
                            presenter.doMissionReward(item.getMission(), true, position);
                        }
                        break;
                    case 31:
                        if (view.getId() == R.id.tv_item_operaction) {
                            presenter.doMissionReward(item.getMission(), false, position);
                        }
                        break;
                    default:
                }
            }
        });
    }

    @Override
    public void setPresenter(SigninContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setLoading(boolean isLoadingToShop) {
        setPayVisible(isLoadingToShop);
    }

    @Override
    public void leavePage() {
        onBack();
    }

    @Override
    public void showContent() {
        onCancelAll();
    }

    /**
     * Replaces the whole list with the new items and redraws everything, rather than changing
     * single rows.
     */
    @Override
    public void showMallItems(List<MallHomeItem> items) {
        dataList.clear();
        dataList.addAll(items);
        mallAdapter.notifyDataSetChanged();
    }

    @Override
    public void showWarning(String msg) {
        ToastUtil.show(msg);
    }

    @Override
    public void showSignInInfo(SigninBean data) {
        // A null result is ignored, so no dialog is shown.
        if (data == null) {
            return;
        }
        // The dialog shows the signed days and credits earned. When it is dismissed, TuiaLauncher
        // is started with the host activity.
        SigningDialog signingDialog = SigningDialog.newInstance(true,
                data.getDays(),
                data.getCredits());
        signingDialog.setDismissListener(new SigningDialog.SigningCallback() {
            @Override
            public void onDismissed() {
                TuiaLauncher.launchFirst(activity);
            }
        });
        signingDialog.show(activity.getSupportFragmentManager(), SigningDialog.class.getSimpleName());
    }

    @Override
    public void reloadAll() {
        presenter.loadMissions();
        presenter.loadNotice();
        presenter.loadAccountInfo();
        presenter.signIn();
    }

    @Override
    public void showAvatar(String bannerUrl) {
        ImageLoader.load(DefaultOptions.emptyOptions()
                .setImageView(logoView)
                .setWidth(DensityUtils.dp(40))
                .setHeight(DensityUtils.dp(40))
                .setPlaceholderId(R.drawable.ico_integrall_logo)
                .setErrorId(R.drawable.ico_integrall_logo)
                .setContext(AppContext.getContext())
                .setUrl(bannerUrl).build());
    }

    @Override
    public void showUserName(String message) {
        nameView.setText(message);
    }

    @Override
    public void showScore(String score) {
        // The score is also stored as the tag, and the score click handler passes it on to
        // IntegralDetailFragment.
        scoreView.setText(score);
        scoreView.setTag(score);
    }

    @Override
    public void showSignStateTips(String msg) {
        signStateTipsView.setText(msg);
        signStateTipsView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNotice(String text) {
        noticeView.setText(text);
        noticeView.setVisibility(View.VISIBLE);
        // selection starts the marquee scrolling of the notice
        noticeView.post(new Runnable() {
            @Override
            public void run() {
                noticeView.setSelected(true);
            }
        });
    }

    @Override
    public void hideNotice() {
        noticeView.setVisibility(View.GONE);
    }

    @Override
    public void showBanners(final List<NativeAdBanner> banners) {
        bannerView.setBannerData(banners);
        bannerView.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, final int position) {
                LogHelper.logError("banner +" + position);
                ImageLoader.load(DefaultOptions.emptyOptions()
                        .setWidth(DensityUtils.screenWidth(activity) - DensityUtils.dp(14) * 2)
                        .setHeight(DensityUtils.dp(AppConstants.defaultAlpha))
                        .setUrl(banners.get(position).getBgImageUrl())
                        .setTransformation(new RoundedCorners(DensityUtils.dp(4)))
                        .setContext(activity)
                        .setImageView((ImageView) view)
                        .setCallback(new LoadCallback() {
                            // A "show" event is reported only once a banner image has actually
                            // loaded, so banners that fail to load are never counted as shown.
                            @Override
                            public void onResourceReady(Bitmap bitmap, Object model) {
                                NativeAds nativeAds = banners.get(position).getNativeAds();
                                AdsStatReporter.reportAdsEvent("mallBanner", nativeAds.getUrl(), "show", nativeAds.getId());
                            }

                            @Override
                            public void onLoadFailed(Exception e) {

                            }
                        }).build());
            }
        });
        bannerView.setPageChangeDuration(3000);
        bannerView.setPageTransformer(Transformer.Alpha);
        // A click opens the ad, reports a "click" stat and also sends an ErrorReporter event for
        // the ad URL.
        bannerView.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                NativeAds nativeAds = banners.get(position).getNativeAds();
                AdsNavigator.openNativeAds(activity, nativeAds);
                AdsStatReporter.reportAdsEvent("mallBanner", nativeAds.getUrl(), "click", nativeAds.getId());
                ErrorReporter.report("fclickn", "", "积分商城广告：" + nativeAds.getUrl(), null);
            }
        });
        bannerView.setVisibility(View.VISIBLE);
        bannerView.setAutoPlayAble(true);
        // Pages auto-scroll every 5000ms, and each change animates with an alpha transition
        // lasting 3000ms.
        bannerView.setAutoPalyTime(5000);
    }


    @Override
    public void hideBanner() {
        bannerView.setVisibility(View.GONE);
    }

    @Override
    public FragmentActivity getHostActivity() {
        return activity;
    }

    @Override
    public void removeItem(int position) {
        // Takes the data position that the mission-reward flow recorded at click time.
        mallAdapter.remove(position);
    }

    @Override
    public void refreshItem(int position) {
        // notifyItemChanged counts the header rows, so the header count is added to the data
        // position. For example, with one header, data position 2 refreshes adapter position 3.
        mallAdapter.notifyItemChanged(mallAdapter.getHeaderLayoutCount() + position);
    }

    @Override
    public void showPlaceholder(int op, String msg, String extra) {
        super.showPlaceholder(op, msg, extra);
    }

    @Override
    public void setSignInState(int days, boolean checked) {
        for (int i = 0; i < days; i++) {
            signViews[i].setSign_bg(R.drawable.ico_rule_signed);
            signViews[i].setSign_score_color(AppContext.getColor(R.color.white));
            signViews[i].setSign_status_bg(R.drawable.bg_tv_sign_in_ed);
            signViews[i].setSign_status("已签到");
            signViews[i].setSign_status_color(AppContext.getColor(R.color.green_0cad00));
            signViews[i].setClickable(false);
        }
        for (int i = days; i < 7; i++) {
            if (i != 6) {
                signViews[i].setSign_bg(R.drawable.ico_rule_unsing);
            } else {
                signViews[i].setSign_bg(R.drawable.ico_rule_finish);
            }
            signViews[i].setSign_score_color(AppContext.getColor(R.color.black_bcbcbc));
            signViews[i].setSign_status_bg(R.drawable.bg_tv_sign_in_future);
            signViews[i].setSign_status_color(AppContext.getColor(R.color.grey_888888));
            signViews[i].setSign_status("待签到");
            signViews[i].setClickable(false);
        }
        // today's slot becomes clickable while it is not signed yet
        if (days < 7 && !checked) {
            if (days != 6) {
                signViews[days].setSign_bg(R.drawable.ico_rule_unsing);
            } else {
                signViews[days].setSign_bg(R.drawable.ico_rule_finish);
            }
            signViews[days].setSign_score_color(AppContext.getColor(R.color.black_bcbcbc));
            signViews[days].setSign_status_bg(R.drawable.bg_tv_sign_in_now);
            signViews[days].setSign_status_color(AppContext.getColor(R.color.white));
            signViews[days].setSign_status("签到");
            signViews[days].setClickable(true);
        }
    }

    @Override
    public void showDatePoints(List<SigninBean.DatePointBean> datePoints) {
        // A null or empty list leaves the score labels unchanged. A non-empty list must have at
        // least seven entries, one for each slot in order. A value of 10 shows as "+10".
        if (datePoints != null && !datePoints.isEmpty()) {
            for (int i = 0; i < 7; i++) {
                signViews[i].setSign_score(MessageFormat.format("+{0}", datePoints.get(i).getValue()));
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 reloads only missions, while REQUEST_CODE_REFRESH reloads everything
        // through reloadAll.
        if (requestCode == 1) {
            presenter.loadMissions();
        } else if (requestCode == REQUEST_CODE_REFRESH) {
            reloadAll();
        }
    }

    @Override
    public Fragment getHostFragment() {
        return this;
    }

    @Override
    protected boolean isLoadOnInit() {
        return true;
    }

    @Override
    protected int getBackgroundColor() {
        return R.color.white;
    }

    @Override
    public String getTitleText() {
        return "积分中心";
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }
}
