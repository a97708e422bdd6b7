/*
 * Shows the detail screen of one official pickup order as a pull-to-refresh list whose rows are a
 * stack of header views. setupViews reads the arguments, constructs the presenter and adds the
 * state header, an optional banner and the detail header. The presenter then drives the screen
 * through the many view-contract methods here, which forward data and visibility flags to those
 * headers or to optional cards, while taps on the headers call back into the presenter. The
 * headerCount field is the insert position shared by the state header, the banner and the cards,
 * so adds and removes must keep it in step. A weak handler reloads the order five seconds after
 * resume while the presenter asks for auto refresh, and a door-time change goes straight to the
 * HTTP API and then reloads the list.
 */
package com.Dornemex.Express.module.officeorder;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.BaseRefreshLazyFragmentWithRl;
import com.Dornemex.Express.event.ChangeCompanyEvent;
import com.Dornemex.Express.callback.Callback;
import com.Dornemex.Express.interfaces.SingleClickListener;
import com.Dornemex.Express.module.ads.AdsInterface;
import com.Dornemex.Express.module.ads.impl.OrderDetailBanner;
import com.Dornemex.Express.module.datacache.DataCacheManager;
import com.Dornemex.Express.module.dialog.LoadingDialogHelper;
import com.Dornemex.Express.module.dispatch.DispatchActivity;
import com.Dornemex.Express.module.dispatch.dialog.DispatchGotTimeDialog;
import com.Dornemex.Express.module.login.quicklogin.QuickLoginHelper;
import com.Dornemex.Express.module.message.MessageParams;
import com.Dornemex.Express.module.officeorder.dialog.InterceptPkgDialog;
import com.Dornemex.Express.module.officeorder.view.AIAssistantView;
import com.Dornemex.Express.module.officeorder.view.OfficialCouponView;
import com.Dornemex.Express.module.officeorder.view.OfficialOrderCourierView;
import com.Dornemex.Express.module.officeorder.view.OfficialOrderDetailView;
import com.Dornemex.Express.module.officeorder.view.OfficialOrderStateView;
import com.Dornemex.Express.module.officeorder.presenter.OfficialOrderPresenter;
import com.Dornemex.Express.module.order.OfficeOrderActivity;
import com.Dornemex.Express.module.query.result.EventDismissEvaluate;
import com.Dornemex.Express.module.query.result.EvaluateItemView;
import com.Dornemex.Express.module.query.result.OnActionListener;
import com.Dornemex.Express.module.query.result.OrderDetailShareRedItem;
import com.Dornemex.Express.module.track.EventTracker;
import com.Dornemex.Express.module.track.TrackConstants.PageTrackIds;
import com.Dornemex.Express.module.track.TrackConstants.TrackEvents;
import com.Dornemex.Express.module.web.ValisFeeWeb;
import com.Dornemex.Express.module.web.WebPageActivity;
import com.Dornemex.Express.api.service.ExpressApiService;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.GolbalCache;
import com.Dornemex.Express.pojo.InterceptPkgParamsData;
import com.Dornemex.Express.pojo.resp.order.dispatch.OrderInfoBean;
import com.Dornemex.Express.pojo.resp.pay.OfficeOrderBillBean;
import com.Dornemex.Express.util.AppConfig;
import com.eltara.common.base.WeakHandler;
import com.eltara.utils.ClipboardUtils;
import com.eltara.util.AppContext;
import com.eltara.utils.span.SpanUtils;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.utils.RxHttpManager;
import com.jalravex.httplib.utils.Transformer;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.stx.xhb.androidx.OnDoubleClickListener;

import contract.OfficialOrderContract.OfficialOrderPresenterContract;
import contract.OfficialOrderContract.OfficialOrderView;
import contract.OfficialOrderContract.PayGuideState;
import com.eltara.util.screen.DensityUtils;
import customerservice.CustomerServiceHelper;
import com.Dornemex.Express.module.feedback.FeedbackNavigator;
import com.Dornemex.Express.interfaces.DoubleClickListener;
import com.Dornemex.Express.module.notifycation.NotificationUtil;
import com.eltara.util.number.NumberUtils;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;
import com.eltara.text.StringUtils;

import java.util.List;
import java.util.Properties;

public class OfficialOrderFragment extends BaseRefreshLazyFragmentWithRl implements OfficialOrderView {

    /**
     * Filled only by setPresenter; setupViews constructs the presenter without keeping the result,
     * so every use of this field relies on that callback having run first.
     */
    private OfficialOrderPresenterContract presenter;
    private OfficialOrderStateView stateView;
    private OfficialOrderDetailView detailView;
    /**
     * Raw order payload from the "data" argument, empty when absent; it is handed to the presenter
     * unchanged.
     */
    private String orderData;
    /**
     * Order id from the "data1" argument, 0 when absent; used as the expid in the intercept result
     * page and as the id sent when the door time is changed.
     */
    private long orderId;
    private boolean fromSubmitOrder = false;
    /**
     * Entry source from the arguments; a non-empty value is the only thing that creates
     * trackProps.
     */
    private String source = "";
    /**
     * Stays null unless a source was passed, and is then handed as-is to every tracking call that
     * uses it.
     */
    private Properties trackProps;
    private boolean fromComplaint = false;
    /**
     * The only message code the refresh handler reacts to; onDestroyView removes pending messages
     * of this code.
     */
    private static final int MSG_REFRESH = 10001;
    EvaluateItemView evaluateView;
    OrderDetailShareRedItem shareRedView;
    OfficialCouponView couponView;
    AIAssistantView aiAssistantView;
    /**
     * Insert position for headers placed below the state header. Worked example: the state header
     * is added at 0 and raises it to 1, a banner goes in at 1 and raises it to 2, and the detail
     * header goes in at 2 without raising it. A courier card added later goes in at 2, pushes the
     * detail header to 3 and raises the count to 3, so cards always land above the detail header.
     */
    int headerCount = 0;
    /**
     * Set when the user closes the notification tip; onResume reads it so the tip stays closed for
     * the rest of this fragment's life even if notifications remain off.
     */
    private boolean stateClosed = false;
    OfficialOrderCourierView courierView;
    /**
     * Menu flags set by setMenuState and showChangedOrderTag, read when the more-operation button
     * is tapped.
     */
    private boolean menuShowCancel = false;
    private boolean menuShowShare = false;
    private boolean changedOrder = false;

    /**
     * Created in onCreate, so it already exists when onResume schedules the first poll.
     */
    private RefreshHandler refreshHandler;

    // Polls the order detail again while the presenter still asks for auto refresh
    private class RefreshHandler extends WeakHandler<OfficialOrderFragment> {

        /**
         * The fragment is passed to the WeakHandler base, and handleMessage reads it back through
         * get(), which can return null.
         */
        public RefreshHandler(OfficialOrderFragment fragment) {
            super(fragment);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Runs only while the presenter still wants auto refresh. The flag is cleared before
            // loading, so each scheduled message triggers at most one reload. A new poll
            // needs the flag set again and another message sent.
            OfficialOrderFragment owner = get();
            if (owner != null && msg.what == MSG_REFRESH && owner.presenter.isAutoRefreshNeeded()) {
                owner.presenter.setAutoRefresh(false);
                owner.presenter.loadOrderInfo();
            }
        }
    }

    /**
     * Created once, the first time addBannerAds finds ads in the global cache, and reused by later
     * calls.
     */
    private AdsInterface bannerAdsView;

    @Override
    protected boolean isEventBusEnabled() {
        // Returning true opts this fragment into the base class's event-bus handling, which the
        // two @Subscribe methods below depend on.
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The handler is built here rather than in setupViews, so it exists before the first
        // onResume and is not recreated with the view.
        refreshHandler = new RefreshHandler(this);
    }

    @Override
    protected void setupViews(View rootView) {
        super.setupViews(rootView);

        // Every argument has a default, so a missing key gives an empty string, 0 or false instead
        // of null.
        if (getArguments() != null) {
            orderData = getArguments().getString("data", "");
            orderId = getArguments().getLong("data1", 0);
            fromSubmitOrder = getArguments().getBoolean("isFromSubmitOrder", false);
            fromComplaint = getArguments().getBoolean("isFromComplaint", false);
            source = getArguments().getString("source","");
            if(!TextUtils.isEmpty(source)){
                trackProps = new Properties();
                trackProps.setProperty("source", source);
            }

        }

        //默认显示Loading布局
        showLoading();

        // Tints the pull-to-refresh header with the same colour used for the link texts.
        customHeader.setPrimaryColors(AppContext.getColor(R.color.blue_kuaidi100));
        //初始化
        new OfficialOrderPresenter(this, className, orderData, orderId, fromSubmitOrder, fromComplaint);


        // Header order is state (slot 0), then the optional banner, then detail. Changing this
        // order moves the fixed position used by ensureAiAssistantView.
        addStateHeader();

        // Adds nothing when no ads are cached, in which case the detail header goes in at slot 1
        // instead of 2.
        addBannerAds();

        // Added last and at headerCount without raising it, so it stays below everything inserted
        // later at that position.
        addDetailHeader();

    }

    /**
     * Inflating against the list's parent with attachToRoot false gives the view layout parameters
     * of that parent's type without attaching it there; the adapter attaches it as a header.
     */
    private View inflateHeader(@LayoutRes int layout) {
        return LayoutInflater.from(activity).inflate(layout, (ViewGroup) recyclerView.getParent(), false);
    }

    /**
     * The null check makes repeat calls do nothing. The four links route to the presenter or to
     * the customer service chat; the appeal link passes false, while the appeal button of the
     * state header passes true.
     */
    public void addDetailHeader() {
        if (detailView == null) {
            View detailHeaderView = inflateHeader(R.layout.official_order_info_detail_layout);
            detailView = new OfficialOrderDetailView(detailHeaderView);
            detailView.setPriceDetailClickListener(new SingleClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    presenter.showBillInfo();
                }
            }).setElecClickListener(new SingleClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    presenter.showElectronicStub();
                }
            }).setContactClickListener(new SingleClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    CustomerServiceHelper.openChatWithChannel(activity, CustomerServiceHelper.detailPageChannel);
                }
            }).setAppealClickListener(new SingleClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    presenter.showComplaintAppeal(false);
                }
            });

            // Not incrementing headerCount here is what keeps cards inserted later above this
            // header.
            adapter.addHeaderView(detailHeaderView, headerCount);
        }
    }

    /**
     * Builds the state header once and places it at the current headerCount, which is 0 on the
     * first call from setupViews.
     */
    public void addStateHeader() {
        if (stateView == null) {
            View stateHeaderView = inflateHeader(R.layout.official_order_state_layout);
            stateView = new OfficialOrderStateView(stateHeaderView);
            // The second string is the clickable part inside the first; tapping it opens the
            // pricing rules page in the in-app web view.
            SpannableString spannableString = SpanUtils.createLinkText("\u5feb\u9012\u516c\u53f8\u9488\u5bf9\u4f53\u79ef\u8f83\u5927\u5c06\u6309\u7167\u4f53\u79ef\u91cd\uff0c\u8be6\u89c1\u8bf7\u67e5\u770b\u8ba1\u8d39\u89c4\u5219", "\u8bf7\u67e5\u770b\u8ba1\u8d39\u89c4\u5219",
                    AppContext.getColor(R.color.blue_kuaidi100), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            WebPageActivity.open(activity, "https://m.parcel.example/app/templates/priceRule.jsp");
                        }
                    });
            stateView.setVolumeTips(spannableString);
            //物流详情
            stateView.setLogisticsClick(new DoubleClickListener() {
                @Override
                protected void onDoubleClick(View v) {
                    presenter.openExpressDetail();
                }
            });
            stateView.setOpenNotifyClick(new DoubleClickListener() {
                @Override
                protected void onDoubleClick(View v) {
                    EventTracker.track("detail_page", "\u8be6\u60c5\u9875", "\u6253\u5f00\u7cfb\u7edf\u901a\u77e5",
                            TrackEvents.OPEN_NOTIFICATION, trackProps);
                    // Tracks the tap first, then opens the system notification settings for this
                    // app.
                    NotificationUtil.openSettings(requireActivity());
                }
            });
            stateView.setNotifyCloseClick(new DoubleClickListener() {
                @Override
                protected void onDoubleClick(View v) {
                    // Recording the close before hiding the tip is what stops onResume from
                    // showing it again.
                    stateClosed = true;
                    stateView.dealNotifyTipShow(false);
                }
            });

            // Listeners for the operation buttons are bound in a separate public method, so they
            // can be bound again without rebuilding the header.
            bindStateActions();

            adapter.addHeaderView(stateHeaderView, headerCount);
            // The state header takes slot 0, so everything added later at headerCount lands below
            // it.
            headerCount++;
        }
    }

    /**
     * Does nothing until the state header exists. Each setter replaces the previous listener, so
     * calling this again leaves one handler per button rather than stacking them.
     */
    public void bindStateActions() {
        if (stateView == null)
            return;
        stateView.setContactUsClick(new DoubleClickListener() {
            @Override
            protected void onDoubleClick(View v) {
                CustomerServiceHelper.openChatWithChannel(activity, "app_detailPage");
            }
        });
        stateView.setMoreOperationClick(new DoubleClickListener() {
            @Override
            protected void onDoubleClick(View v) {
                // The three flags are read when the button is tapped, so the latest values from
                // setMenuState and showChangedOrderTag apply without rebinding.
                presenter.showMoreMenu(menuShowCancel, menuShowShare, changedOrder);
            }
        });
        stateView.setPayOrderClick(new DoubleClickListener() {
            @Override
            protected void onDoubleClick(View v) {
                presenter.showBillDialog();
            }
        });
        stateView.setInvoiceOrderClick(new DoubleClickListener() {
            @Override
            protected void onDoubleClick(View v) {
                // The invoice page needs a token, so a logged-out user is sent to quick login and
                // the page is not opened.
                if (Account.isLoggedOut()) {
                    QuickLoginHelper.login(activity);
                    return;
                }
                // The current token is formatted into the page address at tap time, so a login
                // done just before the tap is picked up.
                WebPageActivity.open(activity,
                        String.format("https://m.parcel.example/h5activities/invoice/index.html?token=%s&platform=apicenter",
                                Account.getToken()));
            }
        });
        stateView.setPhoneClick(new DoubleClickListener() {
            @Override
            protected void onDoubleClick(View v) {
                presenter.callCourier();
            }
        });
        stateView.setAgainOrderClick(new DoubleClickListener() {
            @Override
            protected void onDoubleClick(View v) {
                // Passes true to the presenter's dispatch-again flow; the appeal button below
                // likewise passes true where the detail header passes false.
                presenter.dispatchAgain(true);
            }
        });
        stateView.setShareOrderClick(new DoubleClickListener() {
            @Override
            protected void onDoubleClick(View v) {
                presenter.shareOrder();
            }
        });
        stateView.setUrgeOrderClick(new DoubleClickListener() {
            @Override
            protected void onDoubleClick(View v) {
                presenter.urgeCourier();
            }
        });
        stateView.setAppealOrderClick(new DoubleClickListener() {
            @Override
            protected void onDoubleClick(View v) {
                presenter.showComplaintAppeal(true);
            }
        });
        stateView.setCashOrderOrderClick(new DoubleClickListener() {
            @Override
            protected void onDoubleClick(View v) {
                presenter.cashOut();
            }
        });
        stateView.setWxCorePayClick(new DoubleClickListener() {
            @Override
            protected void onDoubleClick(View v) {
                presenter.payWithWechatScore();
            }
        });
        stateView.setUpdateOrderClick(new DoubleClickListener() {
            @Override
            protected void onDoubleClick(View v) {
                // Opens the local time picker; a chosen slot is sent by modifyDoorTime.
                showDoorTimePicker();
            }
        });
    }

    /**
     * Reloads the order on every resume, including the first one, so returning from another screen
     * shows fresh state.
     */
    @Override
    public void onResume() {
        super.onResume();
        presenter.loadOrderInfo();

        if (refreshHandler != null) {
            if (presenter.isAutoRefreshNeeded()) {
                // Schedules a single reload in 5000 ms; the handler clears the auto-refresh flag
                // before loading, so a further poll needs the flag set again and another message
                // sent.
                refreshHandler.sendEmptyMessageDelayed(MSG_REFRESH, 5000);
            }
        }

        EventTracker.track("detail _page", "\u8be6\u60c5\u9875", "\u8be6\u60c5\u9875\u66dd\u5149",
                PageTrackIds.DETAIL_PAGE_SHOW, trackProps);
        if (stateView != null)
            stateView.dealNotifyTipShow(!NotificationUtil.isEnabled() && !stateClosed);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // When the fragment is shown again, loadData scrolls to the top and starts an automatic
        // refresh.
        super.onHiddenChanged(hidden);
        if (!hidden) {
            loadData();
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // A pull by the user and an automatic refresh both end here and reload through the
        // presenter; the presenter later calls showContent or showEmptyView, which finish the
        // refresh.
        presenter.loadOrderInfo();
    }

    @Override
    public void onDestroyView() {
        // The refresh animation is stopped and the presenter detached before the base class tears
        // the view down, and the pending poll is removed so the handler cannot reload for a view
        // that is gone.
        if (stateView != null) {
            stateView.stopRefreshAnimation();
        }
        presenter.onDetached();
        removeHandlerMessages(MSG_REFRESH);
        super.onDestroyView();
    }

    /**
     * Null-tolerant, so it does nothing when onCreate has not yet created the handler.
     */
    private void removeHandlerMessages(int what) {
        Handler handler = refreshHandler;
        if (handler != null) {
            handler.removeMessages(what);
        }
    }

    @Override
    public void loadData() {
        try {
            // A failure to scroll is only printed; the automatic refresh below still starts.
            recyclerView.scrollToPosition(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Starts the refresh layout's automatic refresh after a 200 ms delay.
        refreshLayout.autoRefresh(200);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Shows the content layout whenever the visibility hint changes, for true and for false
        // alike.
        super.setUserVisibleHint(isVisibleToUser);
        showContent();
    }

    @Override
    public void showEmptyView(int res, String content, String cacheContent) {
        // Ends the running refresh as failed before switching to the base error view, passing the
        // same resource, text and cached text.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh(false);
        }
        super.showErrorView(res, content, cacheContent);
    }

    @Override
    public void showContent(boolean success) {
        // Ends the pull-to-refresh started by loadData or the user, then shows the list.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh(success);
        }
        showContent();
    }

    @Override
    public void setKuaidiNum(String postId) {
        if (stateView == null)
            return;

        stateView.setOrderComNumber(postId);
        stateView.setComNumberClick(new DoubleClickListener() {
            @Override
            protected void onDoubleClick(View v) {
                ClipboardUtils.copyToClipboard(activity, postId);
                ToastUtil.showShort("\u5df2\u590d\u5236\u5230\u526a\u8d34\u677f");
            }
        });
    }

    @Override
    public void showKuaidiNum(boolean show) {
        // Toggles the same tracking-number row as showKuaidiNumLayout.
        if (stateView == null)
            return;
        stateView.showOrderComNumber(show);
    }

    @Override
    public void showKuaidiNumLayout(boolean show) {
        // Toggles the same row as showKuaidiNum; both contract methods end in showOrderComNumber.
        if (stateView == null)
            return;
        stateView.showOrderComNumber(show);
    }

    @Override
    public void setLogisticsInfo(String logistics, boolean showDetail) {
        // Like the other state-header setters, this is silently skipped until addStateHeader has
        // run.
        if (stateView == null)
            return;
        stateView.setOrderNewLogistics(logistics, showDetail);
    }

    @Override
    public void showLogisticsCard(boolean show) {
        if (stateView == null)
            return;
        stateView.showOrderLogistics(show);
    }

    @Override
    public void showCompanyInfo(String logo, String title) {
        // Both the state view and the courier card use the company name plus a fixed suffix.
        if (stateView != null) {
            // The state header and the courier card get the same name and tip, each built from the
            // title plus a fixed suffix.
            String displayName = title + "\u5feb\u9012\u5458";
            String tips = title + "\u5b98\u65b9\u5feb\u9012\u5458\u4e0a\u95e8\u53d6\u4ef6";

            stateView.setCourierName(displayName).setCourierTips(tips).setCourierHead(logo);
        }

        // The courier card exists only between showContactCourier(true) and
        // showContactCourier(false), so calls outside that window update only the state header.
        if (courierView != null) {
            String displayName = title + "\u5feb\u9012\u5458";
            String tips = title + "\u5b98\u65b9\u5feb\u9012\u5458\u4e0a\u95e8\u53d6\u4ef6";

            courierView.setCourierName(displayName).setCourierTips(tips).setCourierHead(logo);
        }
    }

    @Override
    public void showCourierCard(boolean show) {
        if (stateView == null)
            return;
        stateView.showOrderCourier(show);
    }

    @Override
    public void showContactCourier(boolean show) {
        // The courier card under the state header is created once and added at headerCount.
        // Hiding it removes it, gives back its slot and clears the reference, so showing it again
        // recreates it.
        if (show) {
            // A repeated show call finds the card already present and leaves it and headerCount as
            // they are.
            if (courierView == null) {
                courierView = new OfficialOrderCourierView(activity);
                courierView.setPhoneClickListener(new SingleClickListener() {
                    @Override
                    protected void onSingleClick(View v) {
                        presenter.callCourier();
                    }
                });
                adapter.addHeaderView(courierView, headerCount);
                // The cast works only because the adapter's header container gives LinearLayout
                // parameters once the card is added; the margins are set after adding for that
                // reason.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) courierView.getLayoutParams();
                layoutParams.leftMargin = DensityUtils.dp2px(10.0f);
                layoutParams.rightMargin = DensityUtils.dp2px(10.0f);
                layoutParams.topMargin = DensityUtils.dp2px(10.0f);
                courierView.setLayoutParams(layoutParams);
                headerCount++;
            }
        } else {
            if (courierView != null) {
                adapter.removeHeaderView(courierView);
                // Giving the slot back keeps later cards inserted directly above the detail
                // header.
                headerCount--;
                courierView = null;
            }
        }
    }

    @Override
    public void showOrderInfoLayout(boolean show) {
        if (stateView == null)
            return;
        stateView.showOrderInfoCard(show);
    }

    @Override
    public void showInterceptEntry(boolean visible, InterceptPkgParamsData interceptParams, String name, String mobile, String xzq, String address) {
        if (detailView == null)
            return;
        // Once an intercept has succeeded, the entry stays hidden whatever the caller passes.
        boolean show = visible && interceptParams != null && !interceptParams.hasInterceptSuccess();
        detailView.setInterceptVisible(show, new OnDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // An intercept already started skips the dialog and opens the result page for this
                // orderId with the current token.
                if (interceptParams.hasInterceptInitiated()) {
                    String url = "https://m.parcel.example/common/ljgz/result.jsp?expid=%s&token=%s";
                    url = String.format(url, orderId, Account.getToken());
                    WebPageActivity.open(activity, url);
                } else {
                    // Otherwise the intercept dialog is filled with the parameters and the contact
                    // and address texts passed in.
                    new InterceptPkgDialog()
                            .setParams(interceptParams)
                            .setTexts(name, mobile, xzq, address)
                            .setOnResultListener((dialog, integer)-> {
                                // Only result code 1 reacts: it opens the result page, asks the
                                // presenter to reload intercept info and dismisses the dialog,
                                // allowing state loss so the dismissal does not fail after the
                                // state has been saved. Any other code leaves the dialog open.
                                if (integer == 1){
                                    String url = "https://m.parcel.example/common/ljgz/result.jsp?expid=%s&token=%s";
                                    url = String.format(url, orderId, Account.getToken());
                                    WebPageActivity.open(activity, url);

                                    presenter.loadInterceptInfo();
                                    dialog.dismissAllowingStateLoss();
                                }
                                return null;
                            }).show(getChildFragmentManager(), null);

                }
            }
        });
    }

    @Override
    public void setFeeInfo(String title, String totalPrice, String costPrice, String discountsAmount) {
        if (stateView == null)
            return;
        // Fee info is updated only when the total or the freight parses above 0. If both parse to
        // 0, for example "0" and "0.0", the previously shown values stay.
        if (NumberUtils.parseDouble(totalPrice) > 0 || NumberUtils.parseDouble(costPrice) > 0) {
            stateView.setOffLinePayView(title, totalPrice, costPrice, discountsAmount);
        }
    }

    @Override
    public void showFeeLayout(boolean show) {
        if (stateView == null)
            return;
        stateView.showOrderPayView(show);
    }

    @Override
    public void showFeeDetail(String title, String price, double costPrice, boolean showDetail) {
        // Setting the price info always makes the price tip visible.
        if (detailView == null)
            return;
        detailView.setPriceInfo(title, price, costPrice, showDetail);
        detailView.setPriceTipVisible(true);
    }

    @Override
    public void hideFeeDetail() {
        if (detailView == null)
            return;
        // Hides only the tip; the price info set by showFeeDetail stays in the detail header.
        detailView.setPriceTipVisible(false);
    }

    @Override
    public void showSecondaryAction(boolean show) {
        // The share entry is the secondary action of the bottom bar. The floating share button is
        // set up only while it shows, but its visibility follows the flag either way.
        if (stateView != null) {
            stateView.showShareOrder(show);
        }
        // The floating button may not exist; the text and click handler are then skipped, but the
        // visibility call below still runs.
        QMUIRoundButton floatingView = getFloatingButton();
        if (show && floatingView != null) {
            floatingView.setText("\u5206\u4eab\u7ed9\u6536\u4ef6\u4eba \u907f\u514d\u65e0\u4eba\u7b7e\u6536");
            floatingView.setOnClickListener(new OnDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    EventTracker.track("detail_page", "\u8be6\u60c5\u9875",
                            "\u5206\u4eab\u597d\u53cb", TrackEvents.SHARE_FRIEND, trackProps);
                    presenter.shareOrder();
                }
            });
        }

        // Visibility follows the flag even when the button could not be set up above.
        setFloatingButtonVisible(show);
    }

    @Override
    public void showModifyTimeButton(boolean show) {
        // The modify-time button opens showDoorTimePicker through the listener bound in
        // bindStateActions.
        if (stateView == null)
            return;
        stateView.showUpdateOrder(show);
    }

    @Override
    public void showPickupCode(String pickupCode) {
        if (stateView == null)
            return;
        stateView.setPickUpCode(pickupCode);
    }

    @Override
    public void showDispatching(boolean show) {
        if (stateView == null)
            return;
        // Toggles the refresh view in the state header; onDestroyView stops its animation.
        stateView.showRefreshView(show);
    }

    @Override
    public void showDispatchAgain(boolean show) {
        if (stateView == null)
            return;
        stateView.showAgainOrder(show);
    }

    @Override
    public void showAfterSaleEntry(boolean show) {
        if (stateView == null)
            return;
        stateView.showAppealOrder(show);
    }

    @Override
    public void showClaimEntry(boolean show) {
        if (detailView == null)
            return;
        // The claim entry is the insured-value claim button of the detail card.
        detailView.setValinApplyButton(show, v -> openClaimPage(v));
    }

    @Override
    public void setAppealText(String text) {
        if (detailView != null) {
            detailView.setAppealText(text);
        }
        if (stateView != null) {
            stateView.showOrderAppealText(text);
        }
    }

    @Override
    public void showWeightCheckTip(boolean show) {
        if (stateView == null)
            return;
        stateView.showPayTitle(show);
    }

    @Override
    public void showWxScoreOverdue(boolean show) {
        if (stateView == null)
            return;
        stateView.showWxCorePay(show);
        stateView.showRedTips(show);
    }

    @Override
    public void refreshOperations() {
        // Resets the operation buttons in the state header; the show* methods called afterwards
        // set each button's visibility again.
        if (stateView == null)
            return;
        stateView.resetOrderOperationButtons();
    }

    @Override
    public void setStatusTip(String state) {
        if (stateView == null)
            return;
        stateView.setOrderStateTitle(state);
    }

    @Override
    public void setTipsContent(String message) {
        if (stateView == null)
            return;

        stateView.setOrderStateTips(message);

    }

    @Override
    public void setTipsTitle(String title) {
        if (stateView == null)
            return;
        stateView.setOrderStateTipsTitle(title);
    }

    @Override
    public void showNoticeBar(boolean show) {
        // Same effect as showTipsLayout; both contract methods toggle the state tips block.
        if (stateView == null)
            return;
        stateView.showOrderStateTips(show);
    }

    @Override
    public void showTipsLayout(boolean show) {
        // Same effect as showNoticeBar.
        if (stateView == null)
            return;
        stateView.showOrderStateTips(show);
    }

    @Override
    public void showChangedOrderTag(boolean show) {
        // A changed (re-assigned) order offers its pre-change order in the more-operation menu.
        changedOrder = show;
    }

    @Override
    public void showPayType(String orderStatus, boolean isPrepay, boolean payStatus) {
        // Passes the status text and both payment flags straight to the state header.
        if (stateView == null)
            return;
        stateView.setOrderStatus(orderStatus, isPrepay, payStatus);
    }

    @Override
    public void showPayButton(boolean show) {
        if (stateView == null)
            return;
        stateView.showPayOrder(show);
    }

    @Override
    public void setPayButtonText(String text) {
        // Only changes the label; showPayButton controls whether the button is visible.
        if (stateView == null)
            return;
        stateView.setPayOrderText(text);
    }

    @Override
    public void showInvoiceEntry(boolean show) {
        if(stateView == null)
            return;
        stateView.showInvoiceOrder(show);
    }

    @Override
    public void showUrgeEntry(boolean show) {
        if (stateView == null)
            return;
        stateView.showUrgeOrder(show);
    }

    @Override
    public void setUrgeButtonStyle(Context context, int bgResId, int textColor) {
        // The caller's context and resource are passed through for the urge button's background
        // and text colour.
        if (stateView == null)
            return;
        stateView.setUrgeOrderBg(context, bgResId, textColor);
    }

    @Override
    public void showCashOutEntry(boolean show) {
        if (stateView == null)
            return;
        stateView.showCashOrder(show);
    }

    @Override
    public void showActionBar(boolean show) {
        if (stateView == null)
            return;
        // Toggles the more-operation button whose tap reads the stored menu flags.
        stateView.showMoreOperation(show);
    }

    @Override
    public void setMenuState(boolean showCancel, boolean showShare) {
        // Stored for the more-operation click, which reads them at click time.
        menuShowCancel = showCancel;
        menuShowShare = showShare;
    }

    @Override
    public PayGuideState getPayGuideState() {
        // This screen has no pay guide.
        return null;
    }

    @Override
    public void showBillDetail(OfficeOrderBillBean payBillData, String volume, String volumeWeight, String lightParam,
                   boolean claimEnabled) {
        if (stateView == null) return;

        if (payBillData.getDetail() == null) return;

        OfficeOrderBillBean.DetailBillBean billBean = payBillData.getDetail();

        // The fee breakdown is filled first and the pay view is made visible afterwards, so the
        // breakdown is in place when it shows.
        stateView.showFeeDetail(payBillData);

        // Volume orders also get the volume and the volume-weight formula.
        if (StringUtils.isNotEmpty(volume)) {
            stateView.setOrderVolume(volume).setOrderTotalVolume(lightParam, volumeWeight);
        }

        // Runs after bindOrderInfo has hidden the claim button, so this is the call that can show
        // it again.
        showClaimEntry(claimEnabled);
        stateView.showOrderPayView(true);
        // The total comes from the detail part of the bill, the same part checked for null above.
        stateView.setTotalPrice(billBean.getTotalprice());


    }

    @Override
    public void bindOrderInfo(OrderInfoBean orderData, String deliverTimeText) {
        if (detailView == null)
            return;

        // A null district string becomes empty and its "#" separators are removed, then the street
        // address follows with no separator: "A#B#C" with "Road 1" gives "ABCRoad 1".
        StringBuilder senderAddress = new StringBuilder().append(StringUtils.nullToEmpty(orderData.getSendxzq()).replaceAll("#", ""))
                .append(orderData.getSendaddr());
        StringBuilder receiverAddress = new StringBuilder().append(StringUtils.nullToEmpty(orderData.getRecxzq()).replaceAll("#", ""))
                .append(orderData.getRecaddr());
        // Goods text is cargo, then the description with both comma forms turned into "/", then
        // the weight in kg. Example: cargo "Docs", description "a,b", weight 1 gives
        // "Docs/a/b/1kg"; with an empty description it is "Docs/1kg".
        String cargoText = orderData.getCargo() + (StringUtils.isNotEmpty(orderData.getCargoDesc()) ? "/" + orderData.getCargoDesc()
                .replaceAll(",", "/")
                .replaceAll("\uff0c", "/") : "") + "/" + orderData.getWeight() + "kg";

        // The order number is followed by a fixed link text; tapping the link copies the expid as
        // a string and shows a toast.
        SpannableString expNmuberSpan = SpanUtils.createLinkText(orderData.getExpid() + " \u590d\u5236", "\u590d\u5236",
                AppContext.getColor(R.color.blue_kuaidi100), new SingleClickListener() {
                    @Override
                    protected void onSingleClick(View v) {
                        ClipboardUtils.copyToClipboard(activity, String.valueOf(orderData.getExpid()));
                        ToastUtil.showShort("\u5df2\u590d\u5236\u5230\u526a\u8d34\u677f");
                    }
                });

        // An empty arrival time keeps the row hidden; a forecast passes the expected date.
        detailView.setArriveDate(deliverTimeText).setArriveDateVisible(StringUtils.isNotEmpty(deliverTimeText));
        // The chain ends by hiding the claim button, so each bind resets it until showClaimEntry
        // or showBillDetail shows it again.
        detailView.setSendCity(orderData.getSendcity()).setSendName(orderData.getSendName())
                .setRecCity(orderData.getReccity()).setRecName(orderData.getRecName()).setSendInfo(orderData.getSendName(), orderData.getSendmobile())
                .setRecInfo(orderData.getRecName(), orderData.getRecmobile()).setSendAddress(senderAddress).setRecAddress(receiverAddress).setTime(orderData.getDoorTime())
                .setGoods(cargoText).setType(orderData.getServicetype()).setValin(orderData.getOfficialOrderValinsPayStr())
                .setPayWay(orderData.getPaytypezn()).setOrderNumber(expNmuberSpan).setResource(orderData.getSource()).setCreateTime(orderData.getCreated())
                .setValinApplyButton(false, v -> openClaimPage(v));
    }

    /**
     * The tapped view is ignored; the claim page opens the same way from both claim buttons.
     */
    private void openClaimPage(View v) {
        ValisFeeWeb.open(activity, "https://m.parcel.example/app/frame/claim.jsp");
    }

    @Override
    public void setPresenter(OfficialOrderPresenterContract presenter) {
        this.presenter = presenter;
    }

    @Override
    public FragmentActivity getHostActivity() {
        return activity;
    }

    @Override
    public Fragment getHostFragment() {
        return this;
    }

    @NonNull
    @Override
    public String getTitleText() {
        // Fixed title text of the order detail screen.
        return "\u8ba2\u5355\u8be6\u60c5";
    }

    @Override
    public void showFaqs(List<String> questions) {
        if (detailView == null)
            return;
        // A failed or empty answer passes null, which clears the question tags. Tapping a question
        // opens the customer service chat with that question as its description.
        detailView.setQuestions(questions, (question, position) -> {
            // The lambda's position argument is not used; only the question text reaches the chat.
            CustomerServiceHelper.openChatWithDescription(requireActivity(), question);
        });
    }

    /**
     * Inserts the banner below the state header only when the global cache holds ads, reusing the
     * banner view if it was built before, and each call adds it at headerCount and takes one slot.
     */
    public void addBannerAds() {
        if (GolbalCache.mOrderBannerNativeAds != null) {
            if (bannerAdsView == null) {
                bannerAdsView = new OrderDetailBanner(activity, (ViewGroup) recyclerView.getParent(),
                        GolbalCache.mOrderBannerNativeAds);
                bannerAdsView.createAdsView();
            }
            bannerAdsView.showAds();
            adapter.addHeaderView(bannerAdsView.getAdsView(), headerCount);
            headerCount++;
        }
    }

    @Override
    public void showCommentDialog() {
        if (getContext() == null)
            return;

        if (evaluateView == null) {
            evaluateView = new EvaluateItemView(getContext());

            evaluateView.setOnFeedBackClickedListener(new OnActionListener() {
                @Override
                public void onAction() {
                    // Feedback needs a user id, so a user without one is sent to quick login
                    // first.
                    if (StringUtils.isEmpty(Account.getUserId())) {
                        QuickLoginHelper.login(activity);
                        return;
                    }

                    FeedbackNavigator.openFeedback(activity);
                }
            });
        }

        adapter.addHeaderView(evaluateView, headerCount);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) evaluateView.getLayoutParams();
        layoutParams.leftMargin = DensityUtils.dp2px(10.0f);
        layoutParams.rightMargin = DensityUtils.dp2px(10.0f);
        layoutParams.topMargin = DensityUtils.dp2px(10.0f);
        layoutParams.height = DensityUtils.dp2px(120.0f);

        evaluateView.setLayoutParams(layoutParams);

        headerCount ++;
    }

    @Subscribe
    public void onDismissEvaluate(EventDismissEvaluate event) {
        if (evaluateView != null && adapter != null) {
            adapter.removeHeaderView(evaluateView);
            headerCount--;
        }
    }

    @Override
    public void showShareRedAmount(String data) {
        if (getContext() == null)
            return;
        if (!AppConfig.getInstance().isShareRedEnabled()) {
            return;
        }

        if (shareRedView == null) {
            shareRedView = new OrderDetailShareRedItem(getContext());

            shareRedView.setOnFeedBackClickedListener(new OnActionListener() {
                @Override
                public void onAction() {
                    // Asks the presenter for the share red packet and then tracks the click
                    // without extra properties.
                    presenter.requestShareRedPacket();

                    EventTracker.track("dingdan_xiangqing", "\u8ba2\u5355\u8be6\u60c5", "\u5206\u4eab\u5c0f\u7ea2\u4e66\u5e7f\u544a\u70b9\u51fb",
                            TrackEvents.SHARE_RED_CLICK,null);
                }
            });

            shareRedView.setOnCloseListener(new OnActionListener() {
                @Override
                public void onAction() {
                    // Closing removes the card, gives back its slot and clears the reference, so a
                    // later call rebuilds it and tracks another show.
                    adapter.removeHeaderView(shareRedView);
                    headerCount--;
                    shareRedView = null;
                }
            });

            adapter.addHeaderView(shareRedView, headerCount);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) shareRedView.getLayoutParams();
            layoutParams.leftMargin = DensityUtils.dp2px(10.0f);
            layoutParams.rightMargin = DensityUtils.dp2px(10.0f);
            layoutParams.topMargin = DensityUtils.dp2px(10.0f);
            layoutParams.height = DensityUtils.dp2px(70.0f);

            shareRedView.setLayoutParams(layoutParams);

            shareRedView.setData(data);
            headerCount ++;

            EventTracker.track("dingdan_xiangqing", "\u8ba2\u5355\u8be6\u60c5", "\u5206\u4eab\u5c0f\u7ea2\u4e66\u5e7f\u544a\u5c55\u793a",
                    TrackEvents.SHARE_RED_SHOW,null);

        }

        shareRedView.setData(data);


    }

    @Override
    public void showCouponAmount(String data) {
        if (getContext() == null)
            return;

        if (couponView == null) {
            couponView = new OfficialCouponView(getContext());

            couponView.setOnFeedBackClickedListener(new OnActionListener() {
                @Override
                public void onAction() {
                    // Opens the dispatch screen on its first tab.
                    DispatchActivity.startWithTab(activity, 0);
                }
            });

            couponView.setOnCloseListener(new OnActionListener() {
                @Override
                public void onAction() {
                    // Closing removes the card, frees its slot, clears the reference and stores
                    // the closed state through the data cache.
                    adapter.removeHeaderView(couponView);
                    headerCount--;
                    couponView = null;
                    //关闭优惠券 本地存储
                    DataCacheManager.getInstance().saveCouponClosed();
                }
            });


            adapter.addHeaderView(couponView, headerCount);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) couponView.getLayoutParams();
            layoutParams.leftMargin = DensityUtils.dp2px(10.0f);
            layoutParams.rightMargin = DensityUtils.dp2px(10.0f);
            layoutParams.topMargin = DensityUtils.dp2px(10.0f);
            layoutParams.height = DensityUtils.dp2px(70.0f);
            couponView.setLayoutParams(layoutParams);
            headerCount ++;

        }

        couponView.setData(data);
    }

    @Override
    public void removeAiAssistantView() {
        if (aiAssistantView != null && adapter != null) {
            adapter.removeHeaderView(aiAssistantView);
            aiAssistantView = null;
            headerCount--;
        }
    }

    @Override
    public AIAssistantView ensureAiAssistantView() {
        removeAiAssistantView();

        if (aiAssistantView == null) {
            aiAssistantView = new AIAssistantView(activity);

            adapter.addHeaderView(aiAssistantView, 1);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) aiAssistantView.getLayoutParams();
            layoutParams.leftMargin = DensityUtils.dp2px(10.0f);
            layoutParams.rightMargin = DensityUtils.dp2px(10.0f);
            layoutParams.topMargin = DensityUtils.dp2px(10.0f);

            aiAssistantView.setLayoutParams(layoutParams);
            headerCount ++;

        }
        return aiAssistantView;
    }

    @Subscribe
    public void onChangeCompanySuccessEvaluate(ChangeCompanyEvent event) {
        // A company change opens a new office order with the event's new expid and sign.
        if (event != null) {
            OfficeOrderActivity.startOfficeOrder(getActivity(), event.getExpId(), event.getSign());
        }
    }

    private void showDoorTimePicker() {
        // Any exception while reading the door-time parameters from the presenter's order model, a
        // null model included, falls back to an empty JSON object, so the picker still opens.
        JSONObject paramsObject;
        try {
            paramsObject = presenter.getOrderModel().getDoorTimeParams();
        } catch (Exception e) {
            paramsObject = new JSONObject();
        }

        // The picker starts with three empty strings and only the door-time parameters; its tag is
        // the dialog class's simple name.
        DispatchGotTimeDialog dialog = DispatchGotTimeDialog.newInstance("", "", "", paramsObject);

        dialog.setCallback(new Callback<String[]>() {
            @Override
            public void callBack(String[] data) {
                // The picked value must have exactly two entries: the date, and an hour text whose
                // part before a run of four tabs is kept. Example: "D" and "09:00\t\t\t\tlabel"
                // give "D 09:00"; any other array length is ignored.
                if (data != null && data.length == 2) {
                    String realDate = data[0];
                    String[] tmpSplit = data[1].split("\t\t\t\t");

                    String realHour = tmpSplit[0];
                    String newDoorTime = realDate + " " + realHour;
                    modifyDoorTime(newDoorTime);
                }
            }
        });

        dialog.show(getChildFragmentManager(), DispatchGotTimeDialog.class.getSimpleName());
    }

    private void modifyDoorTime(String doorTime) {
        // A JSONException while filling the body is only printed, and the request is still sent
        // with whatever fields were put before it.
        JSONObject object = new JSONObject();
        try {
            object.put("token", Account.getToken());
            object.put("doortime", doorTime);
            object.put("id", orderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The body is signed under the "modifyOrder" name. A loading dialog covers the request,
        // and cancelling it cancels requests tagged "modifyOrder", the same tag the observer
        // returns.
        RxMartinHttp.createApi(ExpressApiService.class)
                .requestOrder(MessageParams.buildSignedParams("modifyOrder", object))
                .compose(Transformer.switchObservableSchedulers(LoadingDialogHelper.createLoadingDialog(getHostActivity(),
                        "\u8bf7\u6c42\u4e2d", false, new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                RxHttpManager.getInstance().cancel("modifyOrder");
                            }
                        })))
                .subscribe(new CommonObserver<BaseDataResult<Object>>() {
                    @Override
                    protected String setTag() {
                        return "modifyOrder";
                    }

                    @Override
                    protected void onSuccess(BaseDataResult<Object> result) {
                        // On success the list is reloaded through loadData so the new door time
                        // shows; a failed result shows the server's message instead.
                        if (result.isSuccess()) {
                            ToastUtil.show("\u4fee\u6539\u6210\u529f");
                            loadData();
                        } else {
                            ToastUtil.show(result.getMessage());
                        }
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        // Transport or parsing errors only show the error text, and the screen is
                        // not reloaded.
                        ToastUtil.show(errorMsg);
                    }
                });
    }
}
