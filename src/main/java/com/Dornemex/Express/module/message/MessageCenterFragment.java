/*
 * Shows the message-center list: one row per message tag with its content, time, logo and a
 * new-message dot. The list is fetched from the messageCenter API after a 400 ms delay and
 * replaced as a whole on each refresh. Above it, either a bottom banner asking the user to turn on
 * system notifications or a header leading to push settings can appear, never both at once;
 * NotificationUtil and flags in AppDataCache decide which. Tapping a row clears its dot locally
 * and opens MessageTagListFragment for that tag. Closing the header posts a ReminderFlagBean on
 * EventBus, and this fragment also receives it through removeHeadView.
 */
package com.Dornemex.Express.module.message;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.ExpressApi;
import com.Dornemex.Express.api.service.MainApiService;
import com.Dornemex.Express.base.SmartRefreshListFragment;
import com.Dornemex.Express.callback.DebouncedClickListener;
import com.Dornemex.Express.imageloader.ImageLoader;
import com.Dornemex.Express.imageloader.config.DefaultOptions;
import com.Dornemex.Express.model.ReminderFlagBean;
import com.Dornemex.Express.module.datacache.AppDataCache;
import com.Dornemex.Express.module.mine.MessageNotifyFragment;
import com.Dornemex.Express.module.notifycation.NotificationUtil;
import com.Dornemex.Express.pojo.req.msg.MessageCenterParams;
import com.Dornemex.Express.pojo.resp.MessageCenterBean;
import com.Dornemex.Express.channel.DeviceInfo2;
import com.Dornemex.Express.channel.FragmentNavigator;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.eltara.dateformat.DateTimeUtils;
import com.eltara.text.StringUtils;
import com.eltara.util.AppContext;
import com.eltara.util.screen.DensityUtils;
import com.eltara.util.NetworkUtils;
import com.eltara.widgets.decoration.DividerItemDecoration2;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.observers.ListObserver;
import com.jalravex.httplib.utils.RxHttpManager;
import com.jalravex.httplib.utils.Transformer;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observable;

import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MessageCenterFragment extends SmartRefreshListFragment<MessageCenterBean> {
    /**
     * Inflated from the ViewStub only when notifications are on and the push setting has not yet
     * been handled; otherwise it stays null, which is why showHeaderView and removeHeadView check
     * for null.
     */
    private View headerView;
    /**
     * Bottom banner that showOpenNotificationView creates lazily; it stays null unless the banner
     * was needed.
     */
    private View openNotificationView;//打开系统通知
    private RelativeLayout rootLayout;

    @Override
    protected boolean isLoadOnInit() {
        return true;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.framgent_message_center;
    }

    @Override
    public String getTitleText() {
        return "消息中心";
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_message_center;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    public void convertItem(BaseViewHolder helper, MessageCenterBean item) {
        super.convertItem(helper, item);
        helper.setText(R.id.tv_message_title, item.getTag());
        //有内容的话再展示
        helper.setGone(R.id.tv_message_content, StringUtils.isNotEmpty(item.getContent()));
        helper.setText(R.id.tv_message_content, item.getContent());
        //时间戳
        long timeStamp = item.getCreateDate();
        if (timeStamp <= 0) {
            helper.setText(R.id.tv_message_time, "");
        } else {
            try {
                Date date = new Date(timeStamp);
                // Messages from the current calendar year leave out the year (month/day
                // hour:minute) and older ones include it, so the same message can read differently
                // depending on when the list is viewed.
                String format = DateTimeUtils.isSameYear(new Date(), date) ? "MM/dd HH:mm" : "yyyy/MM/dd HH:mm";
                helper.setText(R.id.tv_message_time, DateTimeUtils.formatTime(date.getTime(), format));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        //是否是新消息提示
        helper.setGone(R.id.iv_message_center_is_new, item.getNewestflag() == 1);
        CircleImageView civLogo = helper.getView(R.id.civ_message_log);
        ImageLoader.load(DefaultOptions.defaultLogoOptions().setFragment(this).setImageView(civLogo).setUrl(item.getLogo()).build());
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        rootLayout = view.findViewById(R.id.rl_root);
        ViewStub viewStub = view.findViewById(R.id.layout_push_message_header);
        //系统通知未开启时展示开启提示,已开启且未关闭时展示header
        if (!NotificationUtil.isNotificationEnabled() && AppDataCache.getInstance().isSystemNotificationDue()) {
            showOpenNotificationView();
        } else if (NotificationUtil.isNotificationEnabled() && !AppDataCache.getInstance().isPushOperationSet()) {
            headerView = viewStub.inflate();
            showHeaderView();
        }
        recyclerView.addItemDecoration(new DividerItemDecoration2(1));
        //列表item点击逻辑
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                MessageCenterBean bean = (MessageCenterBean) adapter.getItem(position);
                if (bean == null) return;
                // The mass-message tag only shows a maintenance toast; it neither clears its dot
                // nor opens a list.
                if ("群发消息".equals(bean.getTag())) {
                    ToastUtil.show("此功能维护中");
                    return;
                }
                //点击消除新消息提示
                bean.setNewestflag(0);
                // The header count is added so the change targets the row's adapter position
                // rather than its index in the data.
                adapter.notifyItemChanged(adapter.getHeaderLayoutCount() + position);
                addFragment(R.id.content_frame, MessageTagListFragment.newInstance(bean.getTag(), bean.getTagId()));
            }
        });
    }

    private void showOpenNotificationView() {
        if (openNotificationView == null) {
            // Inflated against rootLayout without attaching it, so RelativeLayout params can be
            // set before the view is added by hand below.
            openNotificationView = LayoutInflater.from(activity).inflate(R.layout.layout_open_system_notification, rootLayout, false);
            // A fixed id is needed because the refresh layout's ABOVE rule refers to the banner by
            // id.
            openNotificationView.setId(R.id.tag_first);
            // The banner is 48 dp tall and pinned to the bottom of the root; the refresh layout is
            // then given full size above it.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(48.0F));
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,R.id.rl_root);
            openNotificationView.setLayoutParams(layoutParams);
            RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams2.addRule(RelativeLayout.ABOVE, R.id.tag_first);
            refreshLayout.setLayoutParams(layoutParams2);
            rootLayout.addView(openNotificationView);
        }
        // Both click listeners are bound again on every call, whether or not the banner was just
        // created.
        openNotificationView.findViewById(R.id.tv_go2_open_system_notification).setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                // Opens the system notification settings and removes the banner; unlike the close
                // button, this path does not call markSystemNotificationClosed.
                NotificationUtil.openNotificationSettings(activity, DeviceInfo2.getPackageName(activity));
                removeOpenNotificationView();
            }
        });
        openNotificationView.findViewById(R.id.iv_close_push_notify).setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                AppDataCache.getInstance().markSystemNotificationClosed();
                removeOpenNotificationView();
            }
        });
    }

    private void removeOpenNotificationView() {
        // The guard stops the method from touching a banner that was never created.
        if (openNotificationView != null) {
            rootLayout.removeView(openNotificationView);
        }
    }

    /**
     * 点击事件监听
     */
    private void showHeaderView() {
        // headerView is null whenever initViews did not inflate the stub, and then this method
        // does nothing.
        if (headerView == null) return;
        headerView.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                FragmentNavigator.addFragment(activity.getSupportFragmentManager(),
                        R.id.content_frame, new MessageNotifyFragment(), true
                );
            }
        });
        //关闭按钮
        headerView.findViewById(R.id.iv_close_push_notify).setOnClickListener(v -> onEmptyRetry(v));
    }

    /**
     * Handles the header's close button: it broadcasts ReminderFlagBean(true), stores
     * setPushOperationSet(true) so initViews will not inflate the header next time, and hides it
     * now. The broadcast also reaches removeHeadView here, which sets GONE again.
     */
    private void onEmptyRetry(View v) {
        EventBus.getDefault().post(new ReminderFlagBean(true));
        AppDataCache.getInstance().setPushOperationSet(true);
        headerView.setVisibility(View.GONE);
    }

    @Override
    public void loadData() {
        // The loading page shows at once, and the request starts 400 ms later through
        // loadAfterDelay and refreshPage. The timer is registered under requestTag.
        showLoadingPage();
        RxHttpManager.getInstance().add(requestTag, Observable.timer(400, TimeUnit.MILLISECONDS)
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(this::loadAfterDelay));
    }

    /**
     * Timer callback; the tick value it receives is ignored.
     */
    private void loadAfterDelay(Long aLong) throws Exception {
        refreshPage();
    }

    @Override
    public void refreshPage() {
        super.refreshPage();
        requestMessageCenter();
    }

    private void requestMessageCenter() {
        // Without a network the request is skipped and onNoNetwork handles the page state.
        if (!NetworkUtils.isNetworkAvailable(AppContext.getContext())) {
            onNoNetwork();
            setPayVisible(false);
            return;
        }
        // MessageParams.applyCommonParams fills the shared request fields; only the method name is
        // set here.
        MessageCenterParams params = MessageParams.applyCommonParams(new MessageCenterParams());
        params.setMethod("messageCenter");

        RxMartinHttp.createApi(MainApiService.class)
                .getMessageCenterList(params)
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new ListObserver<List<MessageCenterBean>>() {
                    @Override
                    protected String setTag() {
                        // Tagging the observer with requestTag groups it in RxHttpManager under
                        // the same key as the delay timer.
                        return requestTag;
                    }

                    @Override
                    protected void onSuccess(List<MessageCenterBean> data) {
                        handleList(data);
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        // On failure the refresh spinner is stopped and the server-error page is
                        // shown.
                        setPayVisible(false);
                        refreshLayout.finishRefresh();
                        onServerError();
                    }

                    protected void handleList(List<MessageCenterBean> data) {
                        setPayVisible(true);
                        refreshLayout.finishRefresh();
                        // The refresh is finished and onCancelAll called before the empty check,
                        // so an empty response only shows a toast and leaves the previous rows in
                        // dataList unchanged.
                        onCancelAll();
                        if (data == null || data.isEmpty()) {
                            ToastUtil.show("数据为空");
                            return;
                        }
                        // A non-empty response replaces the whole list instead of merging with it.
                        dataList.clear();
                        dataList.addAll(data);
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // ExpressApi.checkNewMessage2 runs every time this fragment's view is destroyed.
        ExpressApi.checkNewMessage2();
    }

    @Subscribe
    public void removeHeadView(ReminderFlagBean flagBean) {
        if (flagBean.enabled && headerView != null) {
            headerView.setVisibility(View.GONE);
        }
    }
}
