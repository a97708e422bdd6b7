/*
 * Renders the membership center: the monthly and seasonal card offers, the privilege list, up to
 * three invited friends, the expiry date, and the buy, renew, share and history entry points. The
 * presenter reaches this view through setPresenter and pushes data back through the View2
 * callbacks, while clicks call into the presenter. State is shared between callbacks through
 * cached fields: isMember, selectedCardType, the prices in fen, the card ids, the hint texts,
 * inviteCount and isLoading. setCardInfo and the card clicks redraw through refreshCards, which
 * reads isMember as set by updateMemberState. setupViews must bind every view before any callback
 * or click touches them.
 */
package com.Dornemex.Express.module.member.entry;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.ExpressApplication;
import com.Dornemex.Express.R;
import com.Dornemex.Express.base.TitleBaseFragment;
import com.Dornemex.Express.event.PayResultEvent;
import com.Dornemex.Express.event.FragmentVisibilityEvent;
import com.Dornemex.Express.imageloader.ImageLoader2;
import com.Dornemex.Express.imageloader.config.ImageLoadConfig;
import com.Dornemex.Express.interfaces.SingleClickListener;
import com.Dornemex.Express.module.dialog.ConfirmDialog;
import com.Dornemex.Express.module.dialog.DialogUtils;
import com.Dornemex.Express.module.dialog.LoadingDialogHelper;
import com.Dornemex.Express.module.login.quicklogin.QuickLoginHelper;
import com.Dornemex.Express.module.mall.detail.widget.ShadowTextView;
import com.Dornemex.Express.module.main.FragmentContainerActivity;
import com.Dornemex.Express.module.member.entry.adapter.MemberPrivilegeListAdapter;
import com.Dornemex.Express.module.member.entry.presenter.MemberCardPresenter;
import com.Dornemex.Express.module.member.history.MemberHistoryFragment;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.MemberInfoBean;
import com.Dornemex.Express.channel.FragmentNavigator;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.eltara.util.AppContext;
import com.eltara.utils.span.SpanUtils;

import contract.MemberCardContract;

import com.Dornemex.Express.module.notifycation.NotificationUtil;

import com.eltara.util.number.NumberUtils;

import com.Dornemex.Express.module.applink.AppLinkHelper;

import com.eltara.util.screen.DensityUtils;

import com.eltara.text.StringUtils;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * @description 会员中心
 */
public class MemberCardFragment extends TitleBaseFragment implements MemberCardContract.View2 {


    /**
     * Vertical list of privileges, backed by the privileges list below through privilegeAdapter.
     */
    private RecyclerView privilegeRecycler;
    private MemberPrivilegeListAdapter privilegeAdapter;
    /**
     * Created once in setupViews and handed to the adapter. setPrivileges refills this same
     * instance so the adapter keeps seeing it; assigning a new list here would leave the adapter
     * on the old one.
     */
    private List<MemberInfoBean.PrivilegeBean> privileges;
    private TextView originalPriceText;
    private LinearLayout titleBarLayout;
    private TextView seasonPriceText;
    private TextView monthPriceText;
    private ConstraintLayout monthVipLayout;
    private ConstraintLayout seasonVipLayout;
    private TextView monthReduceLabel; // 减价金额
    private TextView seasonReduceLabel;// 减价金额
    private TextView renewMonthText;
    private TextView renewSeasonText;
    private TextView monthOriginPriceText;
    private TextView seasonOriginPriceText;
    private TextView seasonDateText;
    private TextView monthDateText;
    private ShadowTextView actualPriceView;
    private ShadowTextView monthPriceView;
    private TextView actualPriceTips;
    private TextView sharePrivilegeText;
    private TextView sentPrivilegeText;
    private RelativeLayout sentPrivilegeLayout;
    private RelativeLayout sharePrivilegeLayout;
    private RelativeLayout otherPrivilegeLayout;
    private RelativeLayout openMemberLayout;
    private TextView couponText;
    private ImageView inviteAvatarOne;
    private TextView inviteNameOne;

    private ImageView inviteAvatarTwo;
    private TextView inviteNameTwo;

    private ImageView inviteAvatarThree;
    private TextView inviteNameThree;

    private TextView monthPlusHintOne;
    private TextView monthPlusHintTwo;
    private TextView ruleText;
    private TextView shareText;
    private TextView protectText;
    private TextView historyText;
    private TextView inviteText;
    private TextView notifyText;
    private LinearLayout returnGoodLayout;
    private LinearLayout sentLayout;
    private LinearLayout inviteLayout;
    private LinearLayout agreeLayout;
    /**
     * Assigned only through setPresenter. Every click handler, lifecycle refresh and pay-result
     * query calls it.
     */
    private MemberCardContract.Presenter presenter;

    /**
     * Cached by updateMemberState. refreshCards, showLeastCost's caller and the click handlers
     * read it, so it must be updated before a redraw to pick the member branch.
     */
    private boolean isMember = false;
    /**
     * Size of the last list passed to showInvites, forwarded to shareToFriends. It stays 0 until
     * showInvites runs.
     */
    private int inviteCount = 0;
    /**
     * Mirrors the flag the presenter sets through setLoading. It is handed back unchanged on every
     * shareToFriends call.
     */
    private boolean isLoading = false;

    private int monthPrice = 0; // 月卡实际价格 单位 分
    private int seasonPrice = 0; // 季卡实际价格 单位 分
    private int monthLeastCost = 0; // 月卡最低原价 单位 分
    private int seasonLeastCost = 0; // 季卡最低原价 单位 分

    /**
     * Holds a card id, not a fixed enum. refreshCards treats 2 or 4 as the month card and anything
     * else as the season card, while showLeastCost's non-member branch treats only 2 as month. If
     * setCardInfo assigns a month id of 3, tapping the month card renders it as the season card.
     */
    private int selectedCardType = 2; // 默认月卡

    private static final String KEY_SHOW_IN_MAIN = "isShowInMain";
    private boolean isShowInMain = false;
    /**
     * Created lazily on the first PayResultEvent and reused afterwards. dismissLoading only hides
     * it when it exists and is showing.
     */
    private Dialog loadingDialog5;
    private CheckBox agreeCheckBox;

    /**
     * Start values, replaced by the server ids in setCardInfo. The card click handlers copy them
     * into selectedCardType before calling presenter.selectCard.
     */
    int monthCardId = 2;
    int seasonCardId = 1;
    /**
     * Both come from the month card's filter map: plusHintOne from getTips2 and couponTips from
     * getTips1. An empty value means refreshCards leaves the related view as it was, or hidden in
     * the coupon case.
     */
    String plusHintOne = "";
    String couponTips = "";
    /**
     * Set to true in setCardInfo when the month card's fixed term parses to 60. Nothing here sets
     * it back to false, so the "元/2个月" suffix stays once it has been chosen.
     */
    boolean isTwoMonthTerm = false;

    /**
     * Stores the flag in the fragment arguments so that it survives recreation; setupViews reads
     * it back. The Boolean is unboxed by putBoolean, so it must not be null.
     */
    public static MemberCardFragment newInstance(Boolean showInMain) {
        MemberCardFragment fragment = new MemberCardFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_SHOW_IN_MAIN, showInMain);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setLoading(boolean loading) {
        this.isLoading = loading;
    }

    @Override
    public void setPrivileges(List<MemberInfoBean.PrivilegeBean> privilegeBeans) {
        this.privileges.clear();
        this.privileges.addAll(privilegeBeans);
        this.privilegeAdapter.notifyDataSetChanged();
    }

    @Override
    public void showInvites(List<MemberInfoBean.InviteBean> invites) {
        inviteCount = invites.size();
        if (invites.size() > 0) {
            // Each avatar is requested at 50dp square with a 50dp corner radius, so the corners
            // round off the whole image. ico_touxiang is shown both while loading and when loading
            // fails.
            ImageLoader2.loadImage(ImageLoadConfig.newBuilder().setWidth(DensityUtils.dp2px(50f))
                            .setHeight(DensityUtils.dp2px(50f))
                            .setPlaceHolder(R.drawable.ico_touxiang)
                            .setErrorImage(R.drawable.ico_touxiang)
                            .setTransformation(new RoundedCorners(DensityUtils.dp2px(50f)))
                            .setImageView(inviteAvatarOne).setUrl(invites.get(0).getAvatarUrl()).setContext(AppContext.getContext()).build()
            );
            // A missing or empty nickname falls back to the slot's ordinal label, the same text
            // that resetInvites uses.
            if (StringUtils.isNotEmpty(invites.get(0).getNickName())) {
                inviteNameOne.setText(invites.get(0).getNickName());
            } else {
                inviteNameOne.setText("第1位");
            }
        }

        if (invites.size() > 1) {
            ImageLoader2.loadImage(ImageLoadConfig.newBuilder().setWidth(DensityUtils.dp2px(50f))
                    .setHeight(DensityUtils.dp2px(50f))
                    .setPlaceHolder(R.drawable.ico_touxiang)
                    .setErrorImage(R.drawable.ico_touxiang)
                    .setTransformation(new RoundedCorners(DensityUtils.dp2px(50f)))
                    .setImageView(inviteAvatarTwo).setUrl(invites.get(1).getAvatarUrl()).setContext(AppContext.getContext()).build()
            );
            if (StringUtils.isNotEmpty(invites.get(1).getNickName())) {
                inviteNameTwo.setText(invites.get(1).getNickName());
            } else {
                inviteNameTwo.setText("第2位");
            }
        }

        if (invites.size() > 2) {
            ImageLoader2.loadImage(ImageLoadConfig.newBuilder().setWidth(DensityUtils.dp2px(50f))
                    .setHeight(DensityUtils.dp2px(50f))
                    .setPlaceHolder(R.drawable.ico_touxiang)
                    .setErrorImage(R.drawable.ico_touxiang)
                    .setTransformation(new RoundedCorners(DensityUtils.dp2px(50f)))
                    .setImageView(inviteAvatarThree).setUrl(invites.get(2).getAvatarUrl()).setContext(AppContext.getContext()).build()
            );
            if (StringUtils.isNotEmpty(invites.get(2).getNickName())) {
                inviteNameThree.setText(invites.get(2).getNickName());
            } else {
                inviteNameThree.setText("第3位");
            }
        }
    }

    @Override
    public FragmentActivity getHostActivity() {
        return activity;
    }

    @Override
    public void showExpireDate(String date) {
        if (StringUtils.isNotEmpty(date)) {
            seasonDateText.setVisibility(View.VISIBLE);
            seasonDateText.setText(String.format("到期时间：%s", date));
            monthDateText.setVisibility(View.VISIBLE);
            monthDateText.setText(String.format("到期时间：%s", date));
        } else {
            seasonDateText.setText("");
            seasonDateText.setVisibility(View.GONE);
            monthDateText.setVisibility(View.GONE);
            monthDateText.setText("");
        }
    }

    @Override
    public void gotoLogin() {
        QuickLoginHelper.startLogin(activity);
    }

    @Override
    public boolean isInMain() {
        return isShowInMain;
    }

    @Override
    public void arrangePrivileges(boolean isEnablePublishCode) {
        if (isEnablePublishCode) {
            sharePrivilegeText.setText("权益一：好友免费共享会员");
            sentPrivilegeText.setText("权益二：特惠寄件");
            ((ConstraintLayout.LayoutParams) sharePrivilegeLayout.getLayoutParams()).topToBottom = R.id.rl_open_member;
            ((ConstraintLayout.LayoutParams) sentPrivilegeLayout.getLayoutParams()).topToBottom = R.id.rl_member_share_privilege;
            ((ConstraintLayout.LayoutParams) otherPrivilegeLayout.getLayoutParams()).topToBottom = R.id.rl_member_sent_privilege;
        } else {
            sharePrivilegeText.setText("权益二：好友免费共享会员");
            sentPrivilegeText.setText("权益一：特惠寄件");
            ((ConstraintLayout.LayoutParams) sentPrivilegeLayout.getLayoutParams()).topToBottom = R.id.rl_open_member;
            ((ConstraintLayout.LayoutParams) sharePrivilegeLayout.getLayoutParams()).topToBottom = R.id.rl_member_sent_privilege;
            ((ConstraintLayout.LayoutParams) otherPrivilegeLayout.getLayoutParams()).topToBottom = R.id.rl_member_share_privilege;
        }
    }

    /**
     * Bound in setupViews. initClickListeners hides it when the fragment is embedded in the main
     * screen.
     */
    private ImageView backImage;

    @Override
    public boolean hasTitleBar() {
        return false;
    }


    @NonNull
    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    /**
     * Must run after setupViews has bound every view, since each handler dereferences a view
     * field. notifyText and renewSeasonText use a plain View.OnClickListener, while the other
     * handlers use SingleClickListener.
     */
    public void initClickListeners() {
        backImage.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if (activity != null) {
                    activity.finish();
                }
            }
        });

        // If notifications are off, opens the system settings for this package. If they are on, a
        // logged-out user is sent to login and a logged-in user asks the presenter to enable the
        // expiry reminder. The congratulation dialog's confirm button repeats the same three-way
        // check.
        notifyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NotificationUtil.isEnabled()) {
                    if (Account.isLoggedOut()) {
                        QuickLoginHelper.startLogin(activity);
                    } else {
                        presenter.openExpireReminder();
                    }
                } else {
                    NotificationUtil.openSettings(activity, getHostActivity().getPackageName());
                }
            }
        });

        // Both shipping shortcuts open an in-app deep link and skip the presenter.
        sentLayout.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                AppLinkHelper.open(activity, "kuaidi100://ilovegirl/dispatch/placeorder");
            }
        });

        returnGoodLayout.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                AppLinkHelper.open(activity, "kuaidi100://ilovegirl/returnsent/placeorder");
            }
        });

        ruleText.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                presenter.showMemberRule();
            }
        });

        // This entry always passes false as the member flag. The invite layout and the three
        // avatars pass the real isMember.
        shareText.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                presenter.shareToFriends(false, inviteCount, isLoading);
            }
        });

        inviteLayout.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                presenter.shareToFriends(isMember, inviteCount, isLoading);
            }
        });

        inviteAvatarOne.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                presenter.shareToFriends(isMember, inviteCount, isLoading);
            }
        });

        inviteAvatarTwo.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                presenter.shareToFriends(isMember, inviteCount, isLoading);
            }
        });

        inviteAvatarThree.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                presenter.shareToFriends(isMember, inviteCount, isLoading);
            }
        });

        // Logged-out users go to login, members are sent to place an order, and everyone else goes
        // through purchase, which first checks the agreement box.
        openMemberLayout.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if (Account.isLoggedOut()) {
                    QuickLoginHelper.startLogin(getActivity());
                } else if (isMember) {
                    AppLinkHelper.open(activity, "kuaidi100://ilovegirl/dispatch/placeorder");
                } else {
                    purchase();
                }
            }
        });

        protectText.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                presenter.showMemberProtocol();
            }
        });

        // A logged-in user opens the history screen. From the main screen it starts in a new
        // FragmentContainerActivity; otherwise it is pushed onto R.id.content_frame on top of this
        // fragment.
        historyText.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if (Account.isLoggedOut()) {
                    QuickLoginHelper.startLogin(getActivity());
                } else if (isShowInMain) {
                    Intent intent = new Intent(activity, FragmentContainerActivity.class);
                    intent.putExtras(FragmentContainerActivity.newArguments(MemberHistoryFragment.class.getName()));
                    startActivity(intent);
                } else {
                    FragmentNavigator.addFragment(activity.getSupportFragmentManager(),
                            R.id.content_frame,
                            MemberCardFragment.this,
                            new MemberHistoryFragment(),
                            true);
                }
            }
        });

        // Stores the server id of the month card, tells the presenter, and then redraws locally
        // without waiting for the presenter.
        monthVipLayout.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                selectedCardType = monthCardId;
                presenter.selectCard(selectedCardType);
                refreshCards();
            }
        });

        seasonVipLayout.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                selectedCardType = seasonCardId;
                presenter.selectCard(selectedCardType);
                refreshCards();
            }
        });

        renewSeasonText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                purchase();
            }
        });
        renewMonthText.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                purchase();
            }
        });

        // When embedded in the main screen there is no page to go back to, so the back arrow is
        // removed.
        if (isShowInMain) {
            backImage.setVisibility(View.GONE);
        }
    }


    @Override
    public void dismissLoading() {
        if (loadingDialog5 != null && loadingDialog5.isShowing()) {
            loadingDialog5.dismiss();
        }
    }

    @Override
    public void setAgreeChecked(boolean checked) {
        agreeCheckBox.setChecked(checked);
    }

    @Override
    public void setPresenter(MemberCardContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void resetInvites() {
        inviteAvatarOne.setImageResource(R.drawable.ico_invite_member);
        inviteNameOne.setText("第1位");

        inviteAvatarTwo.setImageResource(R.drawable.ico_invite_member);
        inviteNameTwo.setText("第2位");

        inviteAvatarThree.setImageResource(R.drawable.ico_invite_member);
        inviteNameThree.setText("第3位");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_member_card_layout;
    }

    /**
     * Rebuilds both card panels and the headline price purely from cached fields, so it can be
     * called repeatedly. The branch depends on isMember and on whether selectedCardType is 2 or 4,
     * which counts as the month card. Members see the renew button for the selected card only;
     * non-members see neither renew button.
     */
    public void refreshCards() {
        String actualPriceStr = "";

        // Hidden first so the coupon line only shows for a selected month card with a non-empty
        // couponTips, for members and non-members alike.
        couponText.setVisibility(View.GONE);
        if (isMember) {
            if (selectedCardType == 2 || selectedCardType == 4) {
                if (StringUtils.isNotEmpty(couponTips)) {
                    couponText.setVisibility(View.VISIBLE);
                    couponText.setText(couponTips);
                }
                renewMonthText.setVisibility(View.VISIBLE);
                renewSeasonText.setVisibility(View.GONE);
                // The plus hint moves to the second slot only for a member with the month card
                // selected; every other case uses the first slot. An empty hint leaves both slots
                // as they were.
                if (StringUtils.isNotEmpty(plusHintOne)) {
                    monthPlusHintOne.setVisibility(View.GONE);
                    monthPlusHintTwo.setVisibility(View.VISIBLE);
                    monthPlusHintTwo.setText(plusHintOne);
                }
            } else {
                if (StringUtils.isNotEmpty(plusHintOne)) {
                    monthPlusHintOne.setVisibility(View.VISIBLE);
                    monthPlusHintTwo.setVisibility(View.GONE);
                    monthPlusHintOne.setText(plusHintOne);
                }
                renewMonthText.setVisibility(View.GONE);
                renewSeasonText.setVisibility(View.VISIBLE);
            }
        } else {
            if (selectedCardType == 2 || selectedCardType == 4) {
                if (StringUtils.isNotEmpty(couponTips)) {
                    couponText.setVisibility(View.VISIBLE);
                    couponText.setText(couponTips);
                }
            }
            if (StringUtils.isNotEmpty(plusHintOne)) {
                monthPlusHintOne.setVisibility(View.VISIBLE);
                monthPlusHintTwo.setVisibility(View.GONE);
                monthPlusHintOne.setText(plusHintOne);
            }
            renewMonthText.setVisibility(View.GONE);
            renewSeasonText.setVisibility(View.GONE);
        }

        String monthPriceStr = "";
        String seasonPriceStr = "";

        String monthOriginPriceStr = "";
        String seasonOriginPriceStr = "";
        String monthReduceStr = "";
        String seasonReduceStr = "";
        // The prices are kept in fen and converted to yuan with two decimals requested. For
        // example, monthPrice 990 and monthLeastCost 1500 give 9.9 and 15.0, so the saving passed
        // in is 5.1. If formatting throws, strings not yet assigned stay empty, and labels such as
        // "¥" are still set below.
        try {
            // 月卡 季卡 实际价格
            seasonPriceStr = NumberUtils.formatDecimal(seasonPrice / 100f, 2);
            monthPriceStr = NumberUtils.formatDecimal(monthPrice / 100f, 2);
            // 月卡季卡 减免的金额
            monthReduceStr = NumberUtils.formatDecimal(monthLeastCost / 100f - monthPrice / 100f, 2);
            seasonReduceStr = NumberUtils.formatDecimal(seasonLeastCost / 100f - seasonPrice / 100f, 2);
            // 月卡季卡 原价
            monthOriginPriceStr = NumberUtils.formatDecimal(monthLeastCost / 100f, 2);
            seasonOriginPriceStr = NumberUtils.formatDecimal(seasonLeastCost / 100f, 2);
        } catch (Exception e) {
            e.printStackTrace();
        }

        monthOriginPriceText.setText(String.format("¥%s", monthOriginPriceStr));
        seasonOriginPriceText.setText(String.format("¥%s", seasonOriginPriceStr));
        monthReduceLabel.setText(String.format("立省%s元", monthReduceStr));
        seasonReduceLabel.setText(String.format("立省%s元", seasonReduceStr));

        // Members never see the struck-through original price.
        originalPriceText.setVisibility(isMember ? View.GONE : View.VISIBLE);

        SpannableStringBuilder priceStringTwo;
        SpannableStringBuilder priceStringOne;

        // Hidden on every pass and shown again only for a non-member with the month card selected.
        // The season branch never shows it.
        monthPriceView.setVisibility(View.GONE);

        if (selectedCardType == 2 || selectedCardType == 4) {
            // 月卡
            if (!isMember) {
                monthPriceView.setVisibility(View.VISIBLE);
                try {
                    actualPriceStr = NumberUtils.formatDecimal(monthPrice / 100f, 2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Non-member headline styling: 32-size text with an orange-to-red gradient.
                // showLeastCost's member branch shrinks this to 24 and makes it solid red, so each
                // redraw sets the styling again.
                actualPriceView.setTextSize(32);
                originalPriceText.setTextColor(AppContext.getColor(R.color.text_color_7F360E));
                actualPriceView.setStartAndEndColor(AppContext.getColor(R.color.text_color_FF9701), AppContext.getColor(R.color.text_color_FF1B1B));
                originalPriceText.setText(String.format("¥%s", monthOriginPriceStr));
                actualPriceView.setText(actualPriceStr);
                actualPriceTips.setText(" 一单回本");
                // The monthly unit reads "元/2个月" once setCardInfo has seen a 60-day fixed term.
                monthPriceView.setText(isTwoMonthTerm ? "元/2个月" : "元/月");
                monthPriceView.setStartAndEndColor(AppContext.getColor(R.color.text_color_FF9701), AppContext.getColor(R.color.text_color_FF1B1B));
            }

            monthReduceLabel.setVisibility(View.VISIBLE);
            seasonReduceLabel.setVisibility(View.GONE);

            monthVipLayout.setBackground(ContextCompat.getDrawable(activity, R.drawable.member_card_select_bg));
            seasonVipLayout.setBackground(ContextCompat.getDrawable(activity, R.drawable.member_card_unselect_bg));

            // 放大价格数字，选中的卡用红色显示
            priceStringTwo = SpanUtils.createColoredText(MessageFormat.format("¥{0}/月", monthPriceStr),
                    "¥" + monthPriceStr,
                    AppContext.getColor(R.color.text_color_FF1B1B));
            priceStringOne = SpanUtils.createColoredText(MessageFormat.format("¥{0}/季", seasonPriceStr),
                    "¥" + seasonPriceStr,
                    AppContext.getColor(R.color.color_3D3D3D));
            // createColoredText colours the "¥price" part. The size span then starts at index 1 to
            // skip the ¥ sign and covers the price digits only. For example, "¥9.90/季" with
            // seasonPriceStr "9.90" gets a 30dp span over [1, 5).
            priceStringOne.setSpan(new AbsoluteSizeSpan(30, true), 1, seasonPriceStr.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            priceStringTwo.setSpan(new AbsoluteSizeSpan(30, true), 1, monthPriceStr.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            // 季卡
            if (!isMember) {
                // In the season branch the unit is written into actualPriceTips rather than
                // monthPriceView, which stays hidden.
                try {
                    actualPriceStr = NumberUtils.formatDecimal(seasonPrice / 100f, 2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                actualPriceView.setTextSize(32);
                originalPriceText.setTextColor(AppContext.getColor(R.color.text_color_7F360E));
                actualPriceView.setStartAndEndColor(AppContext.getColor(R.color.text_color_FF9701), AppContext.getColor(R.color.text_color_FF1B1B));
                originalPriceText.setText(String.format("¥%s", seasonOriginPriceStr));
                actualPriceView.setText(actualPriceStr);
                actualPriceTips.setText("元/季");
            }
            monthReduceLabel.setVisibility(View.GONE);
            seasonReduceLabel.setVisibility(View.VISIBLE);
            monthVipLayout.setBackground(ContextCompat.getDrawable(activity, R.drawable.member_card_unselect_bg));
            seasonVipLayout.setBackground(ContextCompat.getDrawable(activity, R.drawable.member_card_select_bg));

            // 调整两个金额的显示比例
            priceStringTwo = SpanUtils.createColoredText(MessageFormat.format("¥{0}/月", monthPriceStr),
                    "¥" + monthPriceStr,
                    AppContext.getColor(R.color.color_3D3D3D));

            // The colours are swapped compared with the month branch, so the selected card's price
            // is always the red one.
            priceStringOne = SpanUtils.createColoredText(MessageFormat.format("¥{0}/季", seasonPriceStr),
                    "¥" + seasonPriceStr,
                    AppContext.getColor(R.color.text_color_FF1B1B));

            priceStringTwo.setSpan(new AbsoluteSizeSpan(30, true), 1, monthPriceStr.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            priceStringOne.setSpan(new AbsoluteSizeSpan(30, true), 1, seasonPriceStr.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        }

        // seasonPriceText always receives the season string and monthPriceText the month string,
        // whichever card is selected.
        seasonPriceText.setText(priceStringOne);
        monthPriceText.setText(priceStringTwo);
    }

    @Override
    public void updateMemberState(boolean isMember) {
        this.isMember = isMember;
        if (isMember) {
            notifyText.setVisibility(View.VISIBLE);
            agreeLayout.setVisibility(View.GONE);
            inviteText.setText("立即分享");
        } else {
            notifyText.setVisibility(View.GONE);
            agreeLayout.setVisibility(View.VISIBLE);
            inviteText.setText("立即分享（开通后享该权益）");
            renewMonthText.setVisibility(View.GONE);
            renewSeasonText.setVisibility(View.GONE);

        }
    }

    @Override
    protected void setupViews(View view) {
        new MemberCardPresenter(this, className);

        // 应用未就绪时不初始化页面
        if (!ExpressApplication.isInitialized)
            return;

        // Without arguments, for example when the fragment was built without newInstance,
        // isShowInMain stays false.
        if (getArguments() != null) {
            isShowInMain = getArguments().getBoolean(KEY_SHOW_IN_MAIN, false);
        }
        privileges = new ArrayList<>();
        privilegeAdapter = new MemberPrivilegeListAdapter(privileges);
        privilegeRecycler = view.findViewById(R.id.rv_member_com);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        privilegeRecycler.setLayoutManager(linearLayoutManager);
        privilegeRecycler.setAdapter(privilegeAdapter);

        originalPriceText = view.findViewById(R.id.tv_member_original_price);
        titleBarLayout = view.findViewById(R.id.ll_title_bar);
        backImage = view.findViewById(R.id.iv_title_back);
        actualPriceTips = view.findViewById(R.id.tv_member_actual_price_tips);
        actualPriceView = view.findViewById(R.id.stv_member_actual_price);
        monthPriceView = view.findViewById(R.id.stv_member_month_price);
        sharePrivilegeText = view.findViewById(R.id.tv_member_share_privilege);
        sentPrivilegeText = view.findViewById(R.id.tv_member_sent_privilege);
        sentPrivilegeLayout = view.findViewById(R.id.rl_member_sent_privilege);
        sharePrivilegeLayout = view.findViewById(R.id.rl_member_share_privilege);
        otherPrivilegeLayout = view.findViewById(R.id.rl_member_other_privilege);
        couponText = view.findViewById(R.id.iv_member_coupon);
        openMemberLayout = view.findViewById(R.id.rl_open_member);

        inviteAvatarOne = view.findViewById(R.id.iv_invite_member_one);
        inviteNameOne = view.findViewById(R.id.tv_invite_member_one);

        inviteAvatarTwo = view.findViewById(R.id.iv_invite_member_two);
        inviteNameTwo = view.findViewById(R.id.tv_invite_member_two);

        inviteAvatarThree = view.findViewById(R.id.iv_invite_member_three);
        inviteNameThree = view.findViewById(R.id.tv_invite_member_three);

        ruleText = view.findViewById(R.id.tv_member_rule);
        returnGoodLayout = view.findViewById(R.id.ll_return_good);
        sentLayout = view.findViewById(R.id.ll_sent);
        shareText = view.findViewById(R.id.tv_member_share);
        inviteLayout = view.findViewById(R.id.ll_invite_member);
        agreeCheckBox = view.findViewById(R.id.cb_agree_member_protect);

        protectText = view.findViewById(R.id.tv_member_protect);
        agreeLayout = view.findViewById(R.id.ll_agree_member_protect);
        historyText = view.findViewById(R.id.tv_member_history);
        inviteText = view.findViewById(R.id.tv_invite_member);
        // Gives the headline original price a strike-through, as is done for the two card original
        // prices below.
        originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        seasonPriceText = view.findViewById(R.id.tv_open_vip_season_price);
        monthPriceText = view.findViewById(R.id.tv_open_vip_month_price);
        monthVipLayout = view.findViewById(R.id.cl_open_vip_month);
        seasonVipLayout = view.findViewById(R.id.cl_open_vip_season);
        monthReduceLabel = view.findViewById(R.id.tv_vip_month_reduce_label);
        seasonReduceLabel = view.findViewById(R.id.tv_vip_season_reduce_label);

        renewMonthText = view.findViewById(R.id.tv_renew_month_vip);
        monthPlusHintOne = view.findViewById(R.id.tv_month_vip_plus_hint1);
        monthPlusHintTwo = view.findViewById(R.id.tv_month_vip_plus_hint2);

        renewSeasonText = view.findViewById(R.id.tv_renew_season_vip);
        monthOriginPriceText = view.findViewById(R.id.tv_open_vip_month_origin_price);
        seasonOriginPriceText = view.findViewById(R.id.tv_open_vip_season_origin_price);
        seasonDateText = view.findViewById(R.id.tv_vip_season_date);
        monthDateText = view.findViewById(R.id.tv_vip_month_date);

        monthOriginPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        seasonOriginPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        notifyText = view.findViewById(R.id.tv_notify);
        // 标题栏下移状态栏的高度
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) titleBarLayout.getLayoutParams();
        // Because hasTitleBar is false, the custom bar would otherwise sit under the status bar,
        // so its top margin is set to the status bar height.
        layoutParams.setMargins(0, DensityUtils.getStatusBarHeight(activity), 0, 0);
        // Called last, because the listeners use the views bound above.
        initClickListeners();
    }


    @Override
    public void showLeastCost(int leastCost, boolean isMember) {
        if (isMember) {
            ((ConstraintLayout.LayoutParams) openMemberLayout.getLayoutParams()).topMargin = DensityUtils.dp2px(56f);
            couponText.setVisibility(View.GONE);
            originalPriceText.setVisibility(View.GONE);
            actualPriceView.setText(MessageFormat.format("{0}", leastCost));
            actualPriceView.setTextSize(24);
            actualPriceView.setStartAndEndColor(AppContext.getColor(R.color.text_color_FF1B1B),
                    AppContext.getColor(R.color.text_color_FF1B1B));
            actualPriceTips.setTextSize(24);
            actualPriceTips.setTextColor(AppContext.getColor(R.color.text_color_FF1B1B));

            actualPriceTips.setText("元起寄快递");
            // 会员状态，按所选的卡显示续费入口
            if (selectedCardType == 2 || selectedCardType == 4) {
                renewMonthText.setVisibility(View.VISIBLE);
                renewSeasonText.setVisibility(View.GONE);
            } else {
                renewMonthText.setVisibility(View.GONE);
                renewSeasonText.setVisibility(View.VISIBLE);
            }

        } else {
            renewMonthText.setVisibility(View.GONE);
            renewSeasonText.setVisibility(View.GONE);
            originalPriceText.setVisibility(View.VISIBLE);
            actualPriceView.setTextSize(32);
            originalPriceText.setTextColor(AppContext.getColor(R.color.text_color_7F360E));
            actualPriceView.setStartAndEndColor(AppContext.getColor(R.color.text_color_FF9701), AppContext.getColor(R.color.text_color_FF1B1B));
            String priceStr = "";
            String leastCostStr = "";
            if (selectedCardType == 2) {
                try {
                    priceStr = NumberUtils.formatDecimal(monthPrice / 100f, 2);
                    leastCostStr = NumberUtils.formatDecimal(monthLeastCost / 100f, 2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                originalPriceText.setText(String.format("¥%s", leastCostStr));
                actualPriceView.setText(priceStr);
                actualPriceTips.setText("元/月 一单回本");
            } else {
                try {
                    priceStr = NumberUtils.formatDecimal(seasonPrice / 100f, 2);
                    leastCostStr = NumberUtils.formatDecimal(seasonLeastCost / 100f, 2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                originalPriceText.setText(String.format("¥%s", leastCostStr));
                actualPriceView.setText(priceStr);
                actualPriceTips.setText("元/季");
            }
        }
    }

    @Override
    public void purchase() {
        if (!agreeCheckBox.isChecked()) {
            presenter.showMemberProtocol();
        } else {
            presenter.buyMember();
        }
    }

    @Override
    public void onDestroyView() {
        if (isShowInMain) {
            EventBus.getDefault().post(new FragmentVisibilityEvent(true));
        }
        super.onDestroyView();
    }

    @Subscribe(priority = 0)
    public void onEventPayResult(PayResultEvent event) {
        if (loadingDialog5 == null) {
            loadingDialog5 = LoadingDialogHelper.createLoadingDialog(activity, "查询中", false, null);
        }
        loadingDialog5.show();
        presenter.queryPayResult();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            presenter.refreshMemberInfo();
            if (isShowInMain) {
                EventBus.getDefault().post(new FragmentVisibilityEvent(false));
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Member info is refetched on every resume. The event is posted only when the fragment is
        // actually visible, so a hidden tab stays silent.
        presenter.refreshMemberInfo();
        if (isVisible() && isShowInMain) {
            EventBus.getDefault().post(new FragmentVisibilityEvent(false));
        }
    }

    @Override
    public void setCardInfo(MemberInfoBean.CardInfo monthCardInfo, MemberInfoBean.CardInfo seasonCardInfo) {
        if (monthCardInfo != null) {
            monthPrice = monthCardInfo.getPrice();
            monthLeastCost = monthCardInfo.getLeastCost();
            monthCardId = (int) monthCardInfo.getId();
            if (monthCardInfo.getFilterMap() != null) {
                plusHintOne = monthCardInfo.getFilterMap().getTips2();
                couponTips = monthCardInfo.getFilterMap().getTips1();
            }
            if (NumberUtils.toInt(monthCardInfo.getFixedTerm()) == 60) {
                isTwoMonthTerm = true;
            }
        }

        if (seasonCardInfo != null) {
            seasonPrice = seasonCardInfo.getPrice();
            seasonLeastCost = seasonCardInfo.getLeastCost();
            seasonCardId = (int) seasonCardInfo.getId();
        }

        refreshCards();
    }

    @Override
    public void showCongratsDialog() {
        DialogUtils.showDialog(requireActivity(),
                "恭喜您，成为尊贵寄件会员！",
                "您可以免费邀请3位好友享有寄件会员，拥有一样的会员权益",
                "赠送好友", "开启到期提醒", true,
                new ConfirmDialog.DialogButtonListener() {
                    @Override
                    public void onConfirm() {
                        if (NotificationUtil.isEnabled()) {
                            if (Account.isLoggedOut()) {
                                QuickLoginHelper.startLogin(activity);
                            } else {
                                presenter.openExpireReminder();
                            }
                        } else {
                            NotificationUtil.openSettings(activity, getHostActivity().getPackageName());
                        }
                    }

                    @Override
                    public void onCancel() {
                        presenter.shareToFriends(isMember, inviteCount, isLoading);
                    }
                });
    }

}
