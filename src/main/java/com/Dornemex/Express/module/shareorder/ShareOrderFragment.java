/*
 * Screen where the user previews and shares a courier order as an image card. initViews reads the
 * order passed by newInstance and sets up a two-item horizontal style gallery, preset tip tags,
 * the hide-phone switch and the share button. After a 500 ms delay it requests the share data;
 * handleShareOrder fills shareOrder, shareExpid and shareId, which ShareClickListener and its
 * helper classes read when the button is pressed. The chosen style lives as the integer tag on
 * styleText, and the style saved per user by ShareResultListener decides the gallery's starting
 * item and title.
 */
package com.Dornemex.Express.module.shareorder;

import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.service.MainApiService;
import com.Dornemex.Express.base.BaseTitleFragment;
import com.Dornemex.Express.callback.DebouncedClickListener;
import com.Dornemex.Express.module.datacache.ShareOrderPrefs;
import com.Dornemex.Express.module.dialog.ConfirmDialog;
import com.Dornemex.Express.module.dialog.DialogUtils;
import com.Dornemex.Express.module.message.MessageParams;
import com.Dornemex.Express.module.track.EventTracker;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.resp.MarketOrderList;
import com.Dornemex.Express.pojo.resp.shareorder.ShareOrderBean;
import com.eltara.util.AppContext;
import com.eltara.util.screen.DensityUtils;
import com.eltara.util.thread.TaskExecutor;
import com.eltara.widgets.DJEditText;
import com.eltara.widgets.flowlayout.FlowLayout;
import com.eltara.widgets.flowlayout.SupportMaxLineFlowLayout;
import com.kyleduo.switchbutton.SwitchButton;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.observers.DataObserver;
import com.jalravex.httplib.utils.Transformer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 快递信息分享卡片界面
 */

public class ShareOrderFragment extends BaseTitleFragment {

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_share_order;
    }

    @Override
    public String getTitleText() {
        return "分享订单";
    }

    /**
     * Preset tip texts shown as tags; tapping one copies it into the message field.
     */
    public static final String[] shareTips = new String[]{"亲，您的包裹已经出发啦"
            , "亲，您的资料已经寄出啦"
            , "亲，货已快递退回给您了"};
    MarketOrderList.MarkerOrder markerOrder;
    TextView styleText;
    String shareExpid;
    String shareId;
    private RelativeLayout hidePhoneLayout;
    ShareOrderBean shareOrder;
    DJEditText recommendEdit;
    SwitchButton hidePhoneSwitch;
    /**
     * The most recent card-render job, set by the share flow and removed on dialog cancel or view
     * teardown; each new share replaces it.
     */
    Runnable pendingCardTask;
    private TextView tipsText;
    private RecyclerView styleList;
    private com.eltara.widgets.gallery.GalleryHelper styleGallery;
    private ShareStyleAdapter styleAdapter;
    private SupportMaxLineFlowLayout recommendLayout;
    private TextView selectedRecommend;
    private TextView confirmButton;
    private TextView stateTips;
    private Handler handler;
    private List<ShareItem> styleItems;

    /**
     * The order is passed as a Serializable under key "data"; initViews reads it back and
     * dereferences it, so it must be present.
     */
    public static ShareOrderFragment newInstance(MarketOrderList.MarkerOrder info) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", info);
        ShareOrderFragment fragment = new ShareOrderFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        // Clearing the handler drops the delayed loadShareOrder if the view is torn down within
        // 500 ms; removing pendingCardTask keeps a queued render from running afterwards.
        handler.removeCallbacksAndMessages(null);
        TaskExecutor.getInstance().remove(pendingCardTask);
        super.onDestroyView();
    }

    @Override
    protected void initViews(View rootView) {
        if (getArguments() != null) {
            markerOrder = (MarketOrderList.MarkerOrder) getArguments().getSerializable("data");
            // The tab name stays empty until the server response supplies it in handleShareOrder.
            markerOrder.setTabIdName("");
        }
        loadingLayout = rootView.findViewById(R.id.loading_layout);
        handler = new Handler();
        styleList = rootView.findViewById(R.id.rv_share_style_list);
        tipsText = rootView.findViewById(R.id.tv_share_style_tips);
        styleText = rootView.findViewById(R.id.tv_share_style);
        styleItems = new ArrayList<>();
        // The two items, of types 0 and 1, match the two styles that dispatchCard handles.
        ShareItem item = new ShareItem();
        item.setItemType(0);
        styleItems.add(item);
        ShareItem item1 = new ShareItem();
        item1.setItemType(1);
        styleItems.add(item1);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        styleList.setLayoutManager(layoutManager);
        styleAdapter = new ShareStyleAdapter(styleItems);
        styleAdapter.setOrder(markerOrder);
        styleList.setAdapter(styleAdapter);


        styleGallery = new com.eltara.widgets.gallery.GalleryHelper();
        styleGallery.setScale(1.0f);
        styleGallery.setItemOffset(DensityUtils.dp2px(30));
        styleGallery.attachToRecyclerView(styleList);
        // The starting item is the style saved for this user after their last successful share.
        styleGallery.setCurrentItem(ShareOrderPrefs.getInstance().getInt(Account.getUserId()));

        styleText.setText(getStyleTitle());
        styleGallery.setOnItemSelectedListener(new com.eltara.widgets.gallery.GalleryHelper.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int pos) {
                // 只有两种样式，超出范围按样式二处理
                if (pos > 1) {
                    pos = 1;
                }
                if (pos == 0) {
                    // ShareClickListener parses this tag into the style number, so the title,
                    // highlighted item and built card stay in step.
                    styleText.setTag(0);
                    styleText.setText("样式一：显示全部收寄件信息");
                    // Selection flags are updated and the adapter refreshed after 300 ms, so the
                    // highlight follows the scroll with a short delay.
                    styleList.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            styleItems.get(0).setSelected(true);
                            styleItems.get(1).setSelected(false);
                            styleAdapter.notifyDataSetChanged();
                        }
                    }, 300);
                } else if (pos == 1) {
                    styleText.setTag(1);
                    styleText.setText("样式二：显示部分收寄件信息");
                    styleList.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            styleItems.get(0).setSelected(false);
                            styleItems.get(1).setSelected(true);
                            styleAdapter.notifyDataSetChanged();
                        }
                    }, 300);
                }
            }
        });

        recommendLayout = rootView.findViewById(R.id.fv_recommend);
        hidePhoneLayout = rootView.findViewById(R.id.rl_share_hide_phone);
        confirmButton = rootView.findViewById(R.id.tv_common_confirm);
        recommendEdit = rootView.findViewById(R.id.et_recommend);
        hidePhoneSwitch = rootView.findViewById(R.id.switch_view_hide_phone);

        stateTips = rootView.findViewById(R.id.tv_state_tips);
        stateTips.setGravity(Gravity.END);
        hidePhoneSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                stateTips.setText(isChecked ? "已开启隐藏" : "已关闭隐藏");
                // The adapter gets the same masking flag, so the previews match what the built
                // card will show.
                styleAdapter.setPhoneMasked(isChecked);
            }
        });
        confirmButton.setText("立即分享");
        tipsText.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                DialogUtils.showConfirmDialog(activity, "提示", "该样式仅用于分享给好友链接中的卡片中展示", "我知道了", (String) null, (ConfirmDialog.ConfirmListener) null);
            }
        });
        addRecommendTags(shareTips);
        confirmButton.setOnClickListener(new ShareClickListener(this));
        showLoadingPage();
        // Loading starts after 500 ms while the loading page is visible; onDestroyView removes
        // this post if the view goes first.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadShareOrder();
            }
        }, 500);
        com.eltara.util.keyboard.KeyboardHeightWatcher.attach(activity, new com.eltara.util.keyboard.KeyboardHeightWatcher.KeyboardListener() {
            @Override
            public void onKeyboardShown(int height) {
                // The button and switch row hide only when the keyboard opens for the message
                // field, but they reappear on any keyboard hide.
                if (recommendEdit.isFocused()) {
                    confirmButton.setVisibility(View.GONE);
                    hidePhoneLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onKeyboardHidden(int height) {
                confirmButton.setVisibility(View.VISIBLE);
                hidePhoneLayout.setVisibility(View.VISIBLE);
            }
        });
        {
            // 埋点
            EventTracker.trackEvent(
                    "sharepage_show",
                    ShareStat.getPropertiesByOrderType(markerOrder.getType()));
        }
    }

    private String getStyleTitle() {
        // Saved value 0 gives the style-one title, 1 gives style two, and any other value falls
        // back to style one, like getCardStyle's default.
        if (ShareOrderPrefs.getInstance().getInt(Account.getUserId()) == 0) {
            return "样式一：显示全部收寄件信息";
        } else if (ShareOrderPrefs.getInstance().getInt(Account.getUserId()) == 1) {
            return "样式二：显示部分收寄件信息";
        } else {
            return "样式一：显示全部收寄件信息";
        }
    }

    private void loadShareOrder() {
        // body is created before the puts, so if a put throws, it is still sent, possibly without
        // expid or sign.
        JSONObject body = null;
        try {
            body = new JSONObject();
            body.put("expid", getExpid());
            body.put("sign", getSign());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Request parameters are signed under the method name "orderInfo4share".
        RxMartinHttp.createApi(MainApiService.class)
                .orderInfo4share(MessageParams.buildSignedParams("orderInfo4share", body))
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new DataObserver() {
                    @Override
                    protected void onSuccess(Object data) {
                        handleShareOrder((ShareOrderBean) data);
                    }

                    @Override
                    protected String setTag() {
                        return requestTag;
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        // Errors show a server-error placeholder; onRetry reloads through the same
                        // request.
                        showPlaceholder(R.drawable.bg_no_server_error, "服务器错误", "请稍候重试");
                    }

                    protected void handleShareOrder(ShareOrderBean order) {
                        if (order != null) {
                            // Only a non-null response replaces shareOrder; the share flow reads
                            // its fields directly, so it depends on this having run.
                            onCancelAll();
                            shareOrder = order;
                            // shareExpid and shareId are later passed into the shared mini-program
                            // path by ShareClickListener.shareImage.
                            shareExpid = order.getShareExpid();
                            shareId = order.getShareId();
                            // The courier and tab names are copied into markerOrder, which the
                            // style adapter previews, before refreshing it.
                            markerOrder.setKuaidiComName(order.getKuaidiComName());
                            markerOrder.setTabIdName(order.getTabIdName());
                            styleAdapter.notifyDataSetChanged();
                            // The tag layout is relaid only when tags were already added.
                            if (recommendLayout.getChildCount() > 0) {
                                recommendLayout.refreshLayout();
                            }
                        } else {
                            showPlaceholder(R.drawable.bg_no_server_error, "服务器错误", "请稍候重试");
                        }
                    }
                });
    }

    @Override
    protected void onRetry() {
        loadShareOrder();
    }

    private long getExpid() {
        // With no order, 0 is sent as expid and getSign returns null.
        return markerOrder != null ? markerOrder.getExpid() : 0;
    }

    private String getSign() {
        return markerOrder != null ? markerOrder.getSign() : null;
    }


    public void addRecommendTags(String[] tags) {
        // Each tag is half the screen width minus half of 72 dp; on a 1080 px screen where 72 dp
        // is 216 px, that is 540 − 108 = 432 px.
        int r = DensityUtils.getScreenWidth(activity) / 2 - DensityUtils.dp2px(72) / 2;
        for (String tag : tags) {
            TextView textView = new TextView(activity);
            textView.setText(tag);
            textView.setLayoutParams(new FlowLayout.LayoutParams(r, FlowLayout.LayoutParams.WRAP_CONTENT));
            textView.setPadding(0, DensityUtils.dp2px(6), 0, DensityUtils.dp2px(6));
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(AppContext.getColor(R.color.grey_888888));
            textView.setTextSize(11);
            textView.setBackgroundResource(R.drawable.bg_dispatch_goodes_info_item);
            textView.setSelected(false);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // Another tag's selection is cleared first. Tapping the already-selected tag
                    // clears it and then toggles it back on, so it stays selected and its text is
                    // copied again.
                    if (selectedRecommend != null) {
                        selectedRecommend.setSelected(false);
                        selectedRecommend.setTextColor(AppContext.getColor(R.color.grey_888888));
                    }
                    v.setSelected(!v.isSelected());
                    if (v.isSelected()) {
                        selectedRecommend = (TextView) v;
                        selectedRecommend.setTextColor(AppContext.getColor(R.color.blue_kuaidi100));
                        // The tag text replaces whatever the user had typed.
                        recommendEdit.setText(selectedRecommend.getText().toString());
                    }
                }
            });
            recommendLayout.addView(textView);
        }
        recommendLayout.refreshLayout();
    }

    String getCardStyle(int style, boolean hidePhone) {
        // Styles other than 0 and 1 are reported as style 0.
        switch (style) {
            case 0:
                return hidePhone ? "style_a_hide" : "style_a_show";
            case 1:
                return hidePhone ? "style_b_hide" : "style_b_show";
            default:
                return hidePhone ? "style_a_hide" : "style_a_show";
        }
    }
}
