/*
 * Builds and updates the city-delivery order screen as the passive view of a presenter, which it
 * creates in onCreate from the fragment arguments and which then calls back into it. On top of the
 * base class's address list it adds several parts, each built once and kept in fields for reuse: a
 * sender/receiver header, an optional warning header at index 0, a footer with company, goods,
 * expected-time and protocol controls, and a fee-detail panel inflated from view stubs. User taps
 * are forwarded to the presenter, which answers through the view methods here to fill text, show
 * or hide parts, and launch the two address pickers. Most of these methods assume their part has
 * already been added, so addAddressHeader and addFooter must run before the methods that touch
 * those views.
 */
package com.Dornemex.Express.module.citysend.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.AddressSearchApi;
import com.Dornemex.Express.base.filter.BaseFilterAddressFragment;
import com.Dornemex.Express.interfaces.SingleClickListener;
import com.Dornemex.Express.module.address.AddressUtils;
import com.Dornemex.Express.module.bigsent.model.ExpressBrandBean;
import com.Dornemex.Express.module.citysend.model.ChargeDetail;
import com.Dornemex.Express.module.citysend.model.CitySendGoodBean;
import com.Dornemex.Express.module.citysend.presenter.CitySendPresenter;
import com.Dornemex.Express.module.datacache.DataCacheManager;
import com.Dornemex.Express.module.dialog.DialogUtils;
import com.Dornemex.Express.module.dialog.LoadingDialogHelper;
import com.Dornemex.Express.module.login.quicklogin.QuickLoginHelper;
import com.Dornemex.Express.module.track.EventTracker;
import com.Dornemex.Express.module.web.WebPageActivity;
import com.Dornemex.Express.pojo.resp.citysend.CitySendAddress;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltara.common.database.table.AddressBook;
import com.eltara.util.AnimatorEndListener;
import com.eltara.util.AppContext;
import com.eltara.utils.regex.PhoneRegex;
import com.eltara.utils.span.LinkClickMovement;
import com.eltara.widgets.custom.FragmentSettingItem;
import com.jalravex.httplib.RxMartinHttp;

import com.eltara.util.screen.DensityUtils;

import com.Dornemex.Express.module.citysend.contract.CitySendContract;

import java.text.MessageFormat;
import java.util.List;

import com.eltara.text.StringUtils;

/**
 * Order screen for city delivery. The base class's address list is framed by a header with sender
 * and receiver, an optional top warning above it, and a footer with company choice, goods,
 * expected time and the protocol box. It is the view side of CitySendContract, and the presenter
 * drives it.
 */
public class CitySendFragment extends BaseFilterAddressFragment<AddressBook> implements CitySendContract.View {

    /**
     * Inflated once by addFooter and then reused, so each later addFooter call re-adds the same
     * view instead of inflating a new one.
     */
    private View footerView;

    /**
     * Set only through setPresenter, which the presenter constructor in initPresenter triggers.
     * Code that runs before onCreate must not use it.
     */
    CitySendContract.Presenter presenter;
    /**
     * Built in addFooter. Every company and brand method below except hideNoCompany and
     * showNoCompany calls it without a null check, so they need the footer to exist.
     */
    private CitySendCompanyInfo companyInfo;
    private FragmentSettingItem goodsInfoItem;
    private FragmentSettingItem expectTimeItem;
    private CheckBox protocolCheckBox;
    private View addressContentView;
    private TextView sendNameView;
    private TextView sendPhoneView;
    private TextView sendAddressView;
    private LinearLayoutCompat sendInfoLayout;
    private TextView receiveNameView;
    private TextView receivePhoneView;
    private TextView receiveAddressView;
    private LinearLayoutCompat receiveInfoLayout;
    private TextView expectTimeTipView;

    /**
     * The views in this group belong to the base layout and are looked up in setupViews. The fee
     * panel and its dimmed background stay null until showFeeDetail first inflates their stubs.
     */
    private TextView couponView;
    private TextView expectView;
    private TextView detailToggleView;
    private ViewStub feeDetailStub;
    private ViewStub feeDetailBgStub;
    private View feeDetailLayout;
    private View feeDetailBgView;
    private TextView topWarningText;
    private View topWarningView;

    private ViewStub noticeStub;
    private TextView noticeContentView;
    /**
     * Built lazily by getLoadingDialog and dismissed in onDestroyView if it is still showing.
     */
    private AlertDialog loadingDialog2;
    /**
     * Defaults to true. onCreate overwrites it from the "show_title" argument before the base
     * class asks hasTitleBar.
     */
    boolean showTitle = true;

    /**
     * Registered as a field initialiser so the registration happens before the fragment is
     * created, which registerForActivityResult requires. A result reaches the presenter only when
     * the code is RESULT_OK, data is present and the "address_book" extra is a CitySendAddress.
     * Anything else is dropped without notice.
     */
    ActivityResultLauncher<Intent> sendAddressLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Intent data = result.getData();
                        if (data != null) {
                            Parcelable parcelable = data.getParcelableExtra("address_book");
                            if (parcelable instanceof CitySendAddress) {
                                CitySendAddress citySendAddress = (CitySendAddress) parcelable;
                                presenter.updateSendInfo(citySendAddress);
                            }
                        }
                    }

                }
            });
    /**
     * Same filter as the sender launcher, but a matching address goes to updateRecInfo. The two
     * launchers are kept apart so each result can only update its own side.
     */
    ActivityResultLauncher<Intent> receiveAddressLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Intent data = result.getData();
                        if (data != null) {
                            Parcelable parcelable = data.getParcelableExtra("address_book");
                            if (parcelable instanceof CitySendAddress) {
                                CitySendAddress citySendAddress = (CitySendAddress) parcelable;
                                presenter.updateRecInfo(citySendAddress);
                            }
                        }
                    }

                }
            });


    /**
     * The bundle is attached as is. Without a "show_title" key, onCreate falls back to showing the
     * title bar.
     */
    public static CitySendFragment newInstance(Bundle bundle) {
        CitySendFragment citySendFragment = new CitySendFragment();
        citySendFragment.setArguments(bundle);
        return citySendFragment;
    }

    /**
     * 无title
     */
    public static CitySendFragment newInstanceWithoutTitle(Bundle bundle) {
        CitySendFragment citySendFragment = new CitySendFragment();
        // A null bundle is replaced so the flag can still be stored. A bundle passed in is changed
        // in place, which the caller will see.
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putBoolean("show_title", false);
        citySendFragment.setArguments(bundle);
        return citySendFragment;
    }

    /**
     * Reads the goods, both addresses, a long and a sign string from the arguments. With no
     * arguments the presenter gets nulls and 0L.
     */
    private void initPresenter() {
        CitySendAddress sendAddress = null;
        CitySendAddress receiveAddress = null;
        CitySendGoodBean goodsInfo = null;
        long courierId = 0L;
        String sign = null;
        if (getArguments() != null) {
            goodsInfo = getArguments().getParcelable("goodsInfo");
            sendAddress = getArguments().getParcelable("send");
            receiveAddress = getArguments().getParcelable("rec");
            // The long stored under "pending_order_id" is what goes into the presenter's courierId
            // parameter. A missing key gives 0.
            courierId = getArguments().getLong("pending_order_id");
            sign = getArguments().getString("sign");
        }
        // the presenter registers itself through setPresenter
        new CitySendPresenter(this, sendAddress, receiveAddress, goodsInfo, courierId, sign, className);
    }


    /**
     * The base class binds the row first, and then the address text is added on top.
     */
    @Override
    public void convertItem(BaseViewHolder holder, AddressBook item) {
        super.convertItem(holder, item);
        bindAddressHolder(holder, item);
    }


    /**
     * Each list row shows an AddressBook entry's name, phone and formatted address. Name and phone
     * views are shown or hidden depending on whether their text is non-blank.
     */
    private void bindAddressHolder(BaseViewHolder helper, AddressBook cachedContacts) {
        String name = AddressUtils.getBookName(cachedContacts);
        helper.setText(R.id.tv_receive_name, name);
        helper.setGone(R.id.tv_receive_name, StringUtils.isNotBlank(name));

        String mobile = AddressUtils.getAvailablePhone(cachedContacts);
        helper.setGone(R.id.tv_receive_phone, StringUtils.isNotBlank(mobile));
        helper.setText(R.id.tv_receive_phone, mobile);
        helper.setText(R.id.tv_recive_address, AddressUtils.formatAddress(cachedContacts));

        // Stores the whole AddressBook as a tag on the row container, so code that handles that
        // view can read the entry back without an index lookup.
        helper.setTag(R.id.rlayout_receive_people_detail_info, cachedContacts);
    }


    @Override
    public int getLayoutId() {
        return R.layout.frament_city_send_base;
    }

    @Override
    protected int getBackgroundColorRes() {
        return R.color.transparent;
    }

    @Override
    public boolean hasTitleBar() {
        return showTitle;
    }

    @Override
    @NonNull
    public String getTitleText() {
        return "同城急送";
    }

    /**
     * Finds the price bar views and the three stubs. It also wires the submit button and the
     * detail toggle, both guarded by SingleClickListener.
     */
    @Override
    protected void setupViews(View view) {
        super.setupViews(view);
        EventTracker.logEvent("s_tcjisong_service_page");

        couponView = view.findViewById(R.id.tv_feed_coupon);
        expectView = view.findViewById(R.id.tv_feed_expect);
        detailToggleView = view.findViewById(R.id.tv_feed_detail);
        TextView submitView = view.findViewById(R.id.tv_submit_order);

        feeDetailStub = view.findViewById(R.id.feed_detail_view);
        feeDetailBgStub = view.findViewById(R.id.feed_detail_bg);
        noticeStub = view.findViewById(R.id.view_stub_notice);
        submitView.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                EventTracker.logEvent("c_tcjisong_order_btn");
                presenter.submitCitySendOrder();
            }
        });
        //明细显示
        detailToggleView.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // The tag holds the panel state. It is null at first, and String.valueOf turns
                // that into "null", so the first tap asks for the details. showFeeDetail then sets
                // "hide" and hideFeeDetail sets "show", which makes the button alternate.
                String tag = String.valueOf(v.getTag());
                if ("hide".equals(tag)) {
                    presenter.hideFeedDetail();
                } else {
                    presenter.showFeedDetail();
                }
            }
        });
    }


    /**
     * The presenter already exists here because onCreate created it. Data is loaded at once only
     * if the base class marks the fragment visible. Otherwise onVisible does it later, and when
     * both apply both run the same two calls.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (userVisible) {
            presenter.initData();
            presenter.checkIpCityAvailable();
        }
    }


    @Override
    protected void onVisible() {
        super.onVisible();
        if (presenter != null) {
            presenter.initData();
            presenter.checkIpCityAvailable();
        }
    }

    @Override
    public void hideNoCompany() {
        if (companyInfo != null) {
            companyInfo.hideNoCompany();
        }
    }

    @Override
    public void showNoCompany() {
        if (companyInfo != null) {
            companyInfo.showNoCompany();
        }
    }

    /**
     * The notice stub is inflated on the first call only, because a ViewStub can be inflated once.
     * Later calls just replace the text.
     */
    @Override
    public void showNoticeContent(String content) {
        if (noticeContentView == null) {
            noticeContentView = ((ConstraintLayout) noticeStub.inflate()).findViewById(R.id.tv_notice_content);
            noticeContentView.setOnClickListener(new SingleClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    // The dialog reads the view's text at tap time, so it always shows the latest
                    // content passed in.
                    DialogUtils.showDialog(activity, "公告", noticeContentView.getText().toString(), "确定", null, null);
                }
            });
        }
        noticeContentView.setText(content);
        // A TextView set to marquee ellipsizing scrolls only while it is selected, so the selected
        // state is set again on each update.
        noticeContentView.setSelected(true);
    }

    /**
     * This and the delegating methods below pass straight to companyInfo, so the footer must
     * already exist.
     */
    @Override
    public void showBrandList() {
        companyInfo.showBrandList();
    }

    @Override
    public void hideBrandList() {
        companyInfo.hideBrandList();
    }

    @Override
    public void onNotify(String data) {
    }

    @Override
    public void setPresenter(CitySendContract.Presenter tPresenter) {
        this.presenter = tPresenter;
    }

    @Override
    public FragmentActivity getHostActivity() {
        return activity;
    }

    @Override
    public void showBrands(List<ExpressBrandBean> data) {
        companyInfo.setBrands(data);
    }

    @Override
    public void refreshBrandItem(int position) {
        companyInfo.refreshBrandItem(position);
    }

    @Override
    public void showSupportCompanies(List<ExpressBrandBean> data) {
        companyInfo.showSupportCompanies(data);
    }

    @Override
    public void hideSupportCompany() {
        companyInfo.hideSupportCompany();
    }

    @Override
    public void showCompanyTips(String tipHtml) {
        companyInfo.showTips(tipHtml);
    }

    @Override
    public void hideCompanyTips() {
        companyInfo.hideTips();
    }

    /**
     * The dialog is created once and reused. Cancelling it cancels the HTTP requests tagged with
     * this fragment's className, so work waiting behind the loader is dropped too.
     */
    @Override
    public AlertDialog getLoadingDialog() {
        if (loadingDialog2 == null) {
            loadingDialog2 = LoadingDialogHelper.createDialog(activity, false, new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    RxMartinHttp.cancel(className);
                }
            });
        }
        return loadingDialog2;
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_market_rec_people;
    }

    /**
     * The header is inflated against the list's parent so it gets matching layout params, but it
     * is not attached there. adapter.addHeaderView attaches it.
     */
    @Override
    public void addAddressHeader() {
        if (addressContentView == null) {
            ViewGroup parent = (ViewGroup) recyclerView.getParent();
            addressContentView = LayoutInflater.from(activity).inflate(R.layout.item_city_send_and_rec_info, parent, false);
            sendInfoLayout = addressContentView.findViewById(R.id.rlayout_send_people_detail_info);
            receiveInfoLayout = addressContentView.findViewById(R.id.rlayout_receive_people_detail_info);
            sendNameView = addressContentView.findViewById(R.id.tv_send_name);
            sendPhoneView = addressContentView.findViewById(R.id.tv_send_phone);
            sendAddressView = addressContentView.findViewById(R.id.tv_sent_address);

            receiveNameView = addressContentView.findViewById(R.id.tv_receive_name);
            receivePhoneView = addressContentView.findViewById(R.id.tv_receive_phone);
            receiveAddressView = addressContentView.findViewById(R.id.tv_recive_address);

            // The book icons pick an existing contact and the row areas edit the current one. What
            // happens for each is up to the presenter.
            addressContentView.findViewById(R.id.iv_go2_send_addressbook).setOnClickListener(new SingleClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    presenter.getSendPeopleFromBookList();

                }
            });
            addressContentView.findViewById(R.id.iv_go2_rec_addressbook).setOnClickListener(new SingleClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    presenter.getRecPeopleFromBookList();
                }
            });
            addressContentView.findViewById(R.id.rl_modify_send_people_info).setOnClickListener(new SingleClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    presenter.modifySendPeople();
                }
            });
            addressContentView.findViewById(R.id.rl_layout_content).setOnClickListener(new SingleClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    presenter.modifyRecPeople();
                }
            });

        }
        adapter.addHeaderView(addressContentView);
    }

    /**
     * Builds the footer once: company chooser, goods item, expected-time item and protocol box.
     * The adapter adds it on every call.
     */
    @Override
    public void addFooter() {
        if (footerView == null) {
            ViewGroup parent = (ViewGroup) recyclerView.getParent();
            footerView = LayoutInflater.from(activity).inflate(R.layout.item_citysend_footer, parent, false);
            companyInfo = new CitySendCompanyInfo(activity, footerView.findViewById(R.id.csl_choose_city_send));
            goodsInfoItem = footerView.findViewById(R.id.item_goods_info);
            //预计到达时间
            expectTimeItem = footerView.findViewById(R.id.item_expect_got_time);
            protocolCheckBox = footerView.findViewById(R.id.cb_market_agree_protocol);

            // The saved agreement is applied before the change listener is attached, so restoring
            // it neither saves it again nor sends a report.
            boolean isAgree = DataCacheManager.getInstance().isAgreed("CitySend");
            protocolCheckBox.setChecked(isAgree);
            protocolCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Each change is saved under the "CitySend" key and reported as agree or
                    // disagree, so the choice is kept across visits.
                    DataCacheManager.getInstance().setAgreed(isChecked, "CitySend");
                    AddressSearchApi.report(className, isChecked ? "agree" : "disagree", "city_send_order");
                }
            });

            protocolCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (protocolCheckBox.isChecked()) {
                        protocolCheckBox.setChecked(false);
                    } else {
                        presenter.startCitySendProtocol("同意");
                    }
                }
            });
            companyInfo.setItemClickListener(new CitySendCompanyInfo.OnBrandClickListener() {
                @Override
                public void onBrandClick(ExpressBrandBean bean, int position) {
                    presenter.clickBrand(bean, position);
                }
            });
            //物品信息
            goodsInfoItem.setOnClickListener(new SingleClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    presenter.setGoodsInfo();
                }
            });

            //预计到达时间
            expectTimeItem.setOnClickListener(new SingleClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    presenter.setGotTime();
                }
            });
        }

        adapter.addFooterView(footerView);
    }

    /**
     * Clearing the field makes the next showTopWarning inflate and insert a new view, not reuse
     * the removed one.
     */
    @Override
    public void removeTopWarning() {
        if (topWarningView != null) {
            adapter.removeHeaderView(topWarningView);
            topWarningView = null;
        }
    }

    /**
     * LinkClickMovement lets the clickable spans in the protocol text respond to taps inside the
     * checkbox label.
     */
    @Override
    public void setProtocol(SpannableString protocolSpan) {
        protocolCheckBox.setText(protocolSpan);
        protocolCheckBox.setMovementMethod(LinkClickMovement.getInstance());
    }

    @Override
    public boolean isChecked() {
        return protocolCheckBox.isChecked();
    }

    @Override
    public void setChecked(boolean isChecked) {
        protocolCheckBox.setChecked(isChecked);
    }

    /**
     * Inserted at header position 0, so the warning sits above the sender/receiver header. Later
     * calls only replace its text.
     */
    @Override
    public void showTopWarning(SpannableString warnContent) {
        if (topWarningView == null) {
            ViewGroup parent = (ViewGroup) recyclerView.getParent();
            topWarningView = LayoutInflater.from(activity)
                    .inflate(R.layout.city_send_top_warning, parent, false);
            topWarningText = topWarningView.findViewById(R.id.tv_content);
            adapter.addHeaderView(topWarningView, 0);
        }
        topWarningText.setText(warnContent);
    }

    @Override
    public void setPriceText(SpannableStringBuilder expectSpannable, String couponFeeStr) {
        expectView.setText(expectSpannable);
        couponView.setText(couponFeeStr);
    }

    /**
     * Non-blank text is logged as an event and shown bold. Blank or null text goes through
     * setRightText, so the item shows that value in plain style.
     */
    @Override
    public void setWeightText(String goodsInfoText) {
        if (StringUtils.isNotBlank(goodsInfoText)) {
            EventTracker.logEvent("info_tcjisong_write_weight");
        }
        if (StringUtils.isNotBlank(goodsInfoText)) {
            goodsInfoItem.setRightTextBold(goodsInfoText);
        } else {
            goodsInfoItem.setRightText(goodsInfoText);
        }
    }

    @Override
    public void setExpectTimeText(String text) {
        if (StringUtils.isNotBlank(text)) {
            expectTimeItem.setRightTextBold(text);
        } else {
            expectTimeItem.setRightText(text);
        }
    }

    /**
     * The done event fires only when AddressUtils reports a complete address. A blank name falls
     * back to the fixed receiver placeholder, and a blank phone hides the phone view.
     */
    @Override
    public void setReceiveAddress(CitySendAddress address) {
        if (AddressUtils.isSendAddressComplete(address)) {
            EventTracker.logEvent("info_tcjisong_recman_write_done");
        }
        String receiveName = AddressUtils.getSendName(address);
        receiveNameView.setText(!StringUtils.isNotBlank(receiveName) ? "收件人信息" : receiveName);
        String receivePhone = AddressUtils.getSendPhone(address);
        receivePhoneView.setVisibility(StringUtils.isNotBlank(receivePhone) ? View.VISIBLE : View.GONE);
        receivePhoneView.setText(PhoneRegex.formatPhone(receivePhone));
        receiveAddressView.setText(AddressUtils.formatSendAddress(address));
    }


    /**
     * Goes through the normal render path with null, so the placeholders and hidden phone come
     * from how AddressUtils handles null.
     */
    @Override
    public void clearReceiveAddress() {
        setReceiveAddress(null);
    }

    /**
     * Mirror of setReceiveAddress for the sender, with its own placeholder and its own completion
     * event.
     */
    @Override
    public void showSendAddress(CitySendAddress address) {
        if (AddressUtils.isSendAddressComplete(address)) {
            EventTracker.logEvent("info_tcjisong_sendman_write_done");
        }

        String sendName = AddressUtils.getSendName(address);
        sendNameView.setText(!StringUtils.isNotBlank(sendName) ? "寄件人信息" : sendName);
        String sendPhone = AddressUtils.getSendPhone(address);
        sendPhoneView.setVisibility(StringUtils.isNotBlank(sendPhone) ? View.VISIBLE : View.GONE);
        sendPhoneView.setText(PhoneRegex.formatPhone(sendPhone));
        sendAddressView.setText(AddressUtils.formatSendAddress(address));
    }

    @Override
    public void clearSendAddress() {
        showSendAddress(null);
    }

    /**
     * Rebuilds the rows on every call. Calling measure(0, 0) (unspecified spec) gives a measured
     * height before layout, and that height is where the slide starts. For example, a 240 px panel
     * moves from translationY 240 to 0 while it fades in over 300 ms.
     */
    @Override
    public void showFeeDetail(List<ChargeDetail> list, String ruleUrl) {
        if (feeDetailLayout == null) {
            feeDetailLayout = feeDetailStub.inflate();
        }
        LinearLayout container = (LinearLayout) feeDetailLayout;
        container.removeAllViews();
        addFeeDetails(list, container, ruleUrl);
        feeDetailLayout.measure(0, 0);
        // Making the panel clickable means taps on it are handled by the panel. Only taps on the
        // background behind it reach the hide listener.
        feeDetailLayout.setClickable(true);
        if (feeDetailBgView == null) {
            feeDetailBgView = feeDetailBgStub.inflate();
            feeDetailBgView.measure(0, 0);
            feeDetailBgView.setOnClickListener(new SingleClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    hideFeeDetail();
                }
            });
        }
        feeDetailLayout.setVisibility(View.VISIBLE);
        feeDetailBgView.setVisibility(View.VISIBLE);
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(feeDetailLayout, "translationY", feeDetailLayout.getMeasuredHeight(), 0F);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(feeDetailLayout, "alpha", 0F, 1F);
        ObjectAnimator animator3 = ObjectAnimator.ofFloat(feeDetailBgView, "alpha", 0F, 1F);
        AnimatorSet set = new AnimatorSet();
        set.play(animator1).with(animator2).with(animator3);
        set.setDuration(300);
        set.start();
        // Sets the state the toggle handler reads, so the next tap hides the panel.
        detailToggleView.setTag("hide");
        detailToggleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.list_icon_arrow_down, 0);
    }

    /**
     * Needs showFeeDetail to have run, since it uses the panel, its background and the height
     * measured there. Both views stay visible during the 300 ms slide-out and are set GONE only
     * when the animation ends.
     */
    @Override
    public void hideFeeDetail() {
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(feeDetailLayout, "translationY", 0F, feeDetailLayout.getMeasuredHeight());
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(feeDetailLayout, "alpha", 1F, 0F);
        ObjectAnimator animator3 = ObjectAnimator.ofFloat(feeDetailBgView, "alpha", 1F, 0F);
        AnimatorSet set = new AnimatorSet();
        set.play(animator1).with(animator2).with(animator3);
        set.addListener(new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                feeDetailBgView.setVisibility(View.GONE);
                feeDetailLayout.setVisibility(View.GONE);
            }
        });
        set.setDuration(300);
        set.start();
        detailToggleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.list_icon_arrow_up, 0);
        detailToggleView.setTag("show");
    }

    @Override
    public void showDetailToggle() {
        detailToggleView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideDetailToggle() {
        detailToggleView.setVisibility(View.GONE);
    }

    /**
     * While the fee background is visible, back closes the panel, not the screen. This also holds
     * during the hide animation, because the views only turn GONE at its end.
     */
    @Override
    public void goBack() {
        if (feeDetailBgView != null && feeDetailBgView.getVisibility() == View.VISIBLE) {
            hideFeeDetail();
        } else {
            activity.finish();
        }
    }

    /**
     * Fills the container with one row per charge, then a fixed single-line note, an optional
     * rules link and a divider. With an empty list only these last parts appear.
     */
    private void addFeeDetails(List<ChargeDetail> feeDetails, LinearLayout parent, String detailUrl) {
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        // Constrained above the bottom operation bar, so the panel opens right above it and not
        // over it.
        layoutParams.bottomToTop = R.id.cl_bottom_operaction;
        layoutParams.leftToLeft = R.id.constraintLayout;
        layoutParams.rightToRight = R.id.constraintLayout;
        parent.setLayoutParams(layoutParams);
        parent.setPadding(0, DensityUtils.dp2px(6), 0, 0);
        parent.setOrientation(LinearLayout.VERTICAL);
        for (ChargeDetail chargeDetail : feeDetails) {
            View feeView = LayoutInflater.from(activity).inflate(R.layout.fragment_city_sent_detail_item, parent, false);
            TextView feeLabel = feeView.findViewById(R.id.tv_fee_label);
            TextView feeMoney = feeView.findViewById(R.id.tv_fee_money);
            TextView feeDetail = feeView.findViewById(R.id.tv_fee_money_detail);
            if (StringUtils.isBlank(chargeDetail.getTips())) {
                feeDetail.setVisibility(View.GONE);
            }
            feeLabel.setText(chargeDetail.getName());
            // MessageFormat formats numeric arguments with locale grouping: a value of 1234 shows
            // as "1,234" before the suffix. A string value is inserted unchanged.
            feeMoney.setText(MessageFormat.format("{0}元", chargeDetail.getValue()));
            feeDetail.setText(chargeDetail.getTips());
            parent.addView(feeView);
        }

        TextView detailView = new TextView(activity);
        detailView.setTextColor(AppContext.getColor(R.color.color_bebebe));
        detailView.setTextSize(12);
        detailView.setMaxLines(1);
        detailView.setEllipsize(TextUtils.TruncateAt.END);
        detailView.setText("保价、包装费用，根据双方协商费用为准，不在预计费用中");
        LinearLayout.LayoutParams dLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        dLayoutParams.gravity = Gravity.START;
        dLayoutParams.rightMargin = DensityUtils.dp2px(10);
        dLayoutParams.leftMargin = DensityUtils.dp2px(10);
        dLayoutParams.topMargin = DensityUtils.dp2px(10);
        detailView.setLayoutParams(dLayoutParams);
        parent.addView(detailView);
        // The rules link is added only for a non-empty URL and opens it in WebPageActivity.
        if (StringUtils.isNotEmpty(detailUrl)) {
            TextView feeDetailView = new TextView(activity);
            feeDetailView.setTextColor(AppContext.getColor(R.color.blue_kuaidi100));
            feeDetailView.setTextSize(14);
            feeDetailView.setText("查看计费规则>");
            LinearLayout.LayoutParams rLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            rLayoutParams.gravity = Gravity.RIGHT;
            rLayoutParams.rightMargin = DensityUtils.dp2px(10);
            rLayoutParams.topMargin = DensityUtils.dp2px(10);
            feeDetailView.setLayoutParams(rLayoutParams);
            feeDetailView.setOnClickListener(new SingleClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    WebPageActivity.start(activity, detailUrl);
                }
            });
            parent.addView(feeDetailView);
        }

        // A 0.5 dp line with 20 dp above it ends the panel.
        View divider = new View(activity);
        LinearLayout.LayoutParams dividerLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(0.5f));
        dividerLayoutParams.topMargin = DensityUtils.dp2px(20);
        divider.setLayoutParams(dividerLayoutParams);
        divider.setBackgroundColor(AppContext.getColor(R.color.app_back));
        parent.addView(divider);
    }

    /**
     * Each launch routes its result to the matching launcher callback above, so sender and
     * receiver picks cannot be mixed up.
     */
    @Override
    public void launchSendAddress(Intent intent) {
        sendAddressLauncher.launch(intent);
    }

    @Override
    public void launchReceiveAddress(Intent intent) {
        receiveAddressLauncher.launch(intent);
    }

    /**
     * With the expected-time row shown, the goods item gets only top corners rounded so the two
     * items read as one card. Hidden, it goes back to a fully rounded single item.
     */
    @Override
    public void updateGoodsBackground(boolean show) {
        if (show) {
            expectTimeItem.setVisibility(View.VISIBLE);
            goodsInfoItem.setBackground(ContextCompat.getDrawable(activity, R.drawable.top_radius_8dp));
        } else {
            expectTimeItem.setVisibility(View.GONE);
            goodsInfoItem.setBackground(ContextCompat.getDrawable(activity, R.drawable.single_radius_8dp));
        }
    }

    @Override
    public void refreshBrand(ExpressBrandBean companyBean) {
        companyInfo.refreshBrand(companyBean);
    }

    @Override
    public void goToQuickLogin() {
        QuickLoginHelper.startLogin(activity);
    }

    @Override
    public void showCouponView() {
        couponView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideCouponView() {
        couponView.setVisibility(View.GONE);
    }

    /**
     * The first call builds a 40 dp tip strip and constrains it below the receiver block inside
     * the header's root layout, and it restyles the receiver background to match. Later calls only
     * change the text.
     */
    @Override
    public void showExpectTime(String time) {
        if (expectTimeTipView == null) {
            LinearLayout layout = new LinearLayout(activity);
            layout.setBackgroundResource(R.drawable.bottom_radius_4dp);
            layout.setId(R.id.expect_time);
            layout.setGravity(Gravity.CENTER);
            expectTimeTipView = new TextView(activity);
            expectTimeTipView.setTextSize(14);
            expectTimeTipView.setTextColor(AppContext.getColor(R.color.orange_ff7f02));
            expectTimeTipView.setGravity(Gravity.CENTER);
            expectTimeTipView.setSingleLine();
            expectTimeTipView.setBackgroundColor(AppContext.getColor(R.color.white));
            expectTimeTipView.setEllipsize(TextUtils.TruncateAt.END);
            expectTimeTipView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_city_sent_helper, 0);
            expectTimeTipView.setCompoundDrawablePadding(DensityUtils.dp2px(6));
            expectTimeTipView.setOnClickListener(new SingleClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    DialogUtils.showDialog(activity, "计费距离", "同城急送各品牌按距离计算费用的方式，可能会存在误差，请知悉", "我知道了", null, null);
                }
            });
            LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(40));
            expectTimeTipView.setLayoutParams(lParams);
            layout.addView(expectTimeTipView);
            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(40));
            layoutParams.leftMargin = DensityUtils.dp2px(10);
            layoutParams.rightMargin = DensityUtils.dp2px(10);
            layoutParams.topMargin = DensityUtils.dp2px(0.5f);
            layoutParams.leftToLeft = R.id.root_layout;
            layoutParams.topToBottom = R.id.rlayout_receive_people_detail_info;
            layoutParams.rightToRight = R.id.root_layout;
            layout.setLayoutParams(layoutParams);
            ConstraintLayout constraintLayout = addressContentView.findViewById(R.id.root_layout);
            constraintLayout.addView(layout);
            //修改收件人的样式
            receiveInfoLayout.setBackgroundResource(R.drawable.setting_list_item_white_selector);
        }
        expectTimeTipView.setText(time);
    }

    /**
     * Does nothing if no tip exists. Otherwise it removes the tip's wrapper and re-anchors the
     * sender block to the top of the root with 10 dp margins. Clearing the field lets the next
     * showExpectTime rebuild the strip.
     */
    @Override
    public void removeExpectTimeTip() {
        if (expectTimeTipView == null) {
            return;
        }
        ViewGroup parent = (ViewGroup) expectTimeTipView.getParent();
        if (parent != null) {
            ConstraintLayout constraintLayout = addressContentView.findViewById(R.id.root_layout);
            constraintLayout.removeView(parent);
            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = DensityUtils.dp2px(10);
            layoutParams.topMargin = DensityUtils.dp2px(10);
            layoutParams.rightMargin = DensityUtils.dp2px(10);
            layoutParams.leftToLeft = R.id.root_layout;
            layoutParams.topToTop = R.id.root_layout;
            layoutParams.rightToRight = R.id.root_layout;
            sendInfoLayout.setBackgroundResource(R.drawable.setting_list_item_white_selector);
            sendInfoLayout.setLayoutParams(layoutParams);
            expectTimeTipView = null;
        }
    }



    /**
     * Results from startActivityForResult calls are passed to the presenter as well. The two
     * launchers above handle their own results separately.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The title flag is read before the presenter is created, and both happen before any view
     * callback, so later lifecycle steps can use presenter without a null check.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            showTitle = getArguments().getBoolean("show_title", true);
        }
        initPresenter();
    }


    /**
     * A dialog still showing when the view goes away is dismissed first, so its window is not left
     * attached to a view that no longer exists.
     */
    @Override
    public void onDestroyView() {
        if (loadingDialog2 != null && loadingDialog2.isShowing()) {
            loadingDialog2.dismiss();
        }
        super.onDestroyView();
    }
}
