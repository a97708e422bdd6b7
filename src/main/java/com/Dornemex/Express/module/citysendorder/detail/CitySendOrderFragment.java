/*
 * Shows a city-delivery order's detail as header and footer views around a refreshable list, while
 * a presenter makes the decisions and calls back into the view methods here. In initViews the
 * sign, order id and submit flag are read from the arguments and passed to the presenter, which
 * assigns itself through setPresenter; loadOrderDetail then starts the first load. Most headers
 * and footers are inflated on first use, cached in a field and reused, and removal methods clear
 * that field so the next call rebuilds the view. EventBus events and becoming visible again
 * trigger reloads or pay-success handling, and the menu methods rewire the bottom buttons to
 * presenter actions.
 */
package com.Dornemex.Express.module.citysendorder.detail;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.SmartRefreshListFragment;
import com.Dornemex.Express.callback.DebouncedClickListener;
import com.Dornemex.Express.event.PayResultEvent;
import com.Dornemex.Express.event.EventDispatchOrderRefresh;
import com.Dornemex.Express.model.TextBean;
import com.Dornemex.Express.module.citysendorder.contract.CitySendOrderContract;
import com.Dornemex.Express.module.citysendorder.presenter.CitySendOrderPresenterImpl;
import com.Dornemex.Express.module.dialog.ConfirmDialog;
import com.Dornemex.Express.module.dialog.DialogUtils;
import com.Dornemex.Express.module.dispatchorder.view.BarcodeHolder;
import com.Dornemex.Express.module.dispatchorder.view.DesignateCourierHolder;
import com.Dornemex.Express.module.dispatchorder.view.DispatchOrderHolder;
import com.Dornemex.Express.module.dispatchorder.view.OrderButtonsHolder;
import com.Dornemex.Express.module.dispatchorder.view.OrderDetailView;
import com.Dornemex.Express.module.dispatchorder.view.PayFinalView;
import com.Dornemex.Express.module.home.operactionads.OrderDetailOperactionAdsDialog;
import com.Dornemex.Express.module.main.MainActivity;
import com.Dornemex.Express.pojo.GolbalCache;
import com.Dornemex.Express.pojo.NativeAds;
import com.Dornemex.Express.pojo.resp.order.citysend.CitySendOrderInfoBean;
import com.eltara.util.AppContext;
import com.eltara.dateformat.DateTimeUtils;
import com.eltara.util.screen.DensityUtils;
import com.eltara.text.StringUtils;
import com.eltara.widgets.custom.FragmentSettingItem;
import com.eltara.widgets.popup.ActionPopup;
import com.eltara.widgets.popup.ItemPopupWindow;
import com.eltara.widgets.popup.PopupItem;

import java.text.MessageFormat;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CitySendOrderFragment extends SmartRefreshListFragment implements CitySendOrderContract.View {
  private PrepayViewHolder prepayHolder;
  private View prepayCountDownView;
  private View prepayFooterView;
  private View detailFooterView;
  private OrderDetailView orderDetailHolder;
  private OrderDetailView commonDetailHolder;
  private OrderButtonsHolder actionMenuHolder;
  private DesignateCourierHolder cancelViewHolder;
  private FragmentSettingItem settingItem;
  private DispatchOrderHolder courierGetHolder;
  private View bottomView;
  private PayFinalView payFinalHolder;
  private View expNumberView;
  private TextView expNumberText;
  private TextView prepayCountDownText;
  /**
   * Package-private and null until setPresenter runs during initViews, so the event handlers,
   * onDestroyView and every click listener depend on initViews having run first.
   */
  CitySendOrderPresenterImpl presenter;
  /**
   * Stays false unless the "isFromSubmitOrder" argument is present, which only the three-argument
   * factory writes.
   */
  private boolean fromSubmitOrder = false;
  public static final String ARG_SIGN = "sign";
  public static final String ARG_EXPID = "expid";
  private String sign;
  private long expId;
  private BarcodeHolder barcodeHolder;

  /**
   * Omits the submit flag, so initViews reads it back as false through getBoolean's default.
   */
  public static CitySendOrderFragment newInstance(String sign, long expid) {
    Bundle args = new Bundle();
    args.putString(ARG_SIGN, sign);
    args.putLong(ARG_EXPID, expid);
    CitySendOrderFragment fragment = new CitySendOrderFragment();
    fragment.setArguments(args);
    return fragment;
  }
  public static CitySendOrderFragment newInstance(String sign, long expid, boolean fromSubmitOrder) {
    Bundle args = new Bundle();
    args.putString(ARG_SIGN, sign);
    args.putLong(ARG_EXPID, expid);
    // This key must match the literal read in initViews, or the flag silently stays false.
    args.putBoolean("isFromSubmitOrder", fromSubmitOrder);
    CitySendOrderFragment fragment = new CitySendOrderFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  protected boolean useEventBus() {
    return true;
  }
  /**
   * Without a thread mode EventBus runs this on the posting thread; the isVisible check restricts
   * pay-success handling to a page that is added, not hidden and has its view attached.
   */
  @Subscribe
  public void onEventPayResult(PayResultEvent payResultEvent) {
    if (isVisible()) {
      presenter.showPaySuccess();
    }
  }
  /**
   * MAIN mode delivers on the UI thread whoever posts; any posted TextBean causes a reload.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventLogin(TextBean text) {
    loadData();
  }
  /**
   * Runs on the posting thread and reloads unconditionally, even when the page is hidden.
   */
  @Subscribe
  public void onEventRefresh(EventDispatchOrderRefresh reload) {
    loadData();
  }
  @Override
  public void closePage() {
    super.closePage();

    if (activity instanceof MainActivity) {
      return;
    }

    if(activity.getSupportFragmentManager().getBackStackEntryCount()<=0){
      activity.finish();
    }
  }
  @Override
  protected void initViews(View view) {
    super.initViews(view);

    final LinearLayout orderMenu = view.findViewById(R.id.ll_order_menu);
    if (getArguments() != null) {
      sign = (getArguments().getString(ARG_SIGN));
      expId = (getArguments().getLong(ARG_EXPID));
      fromSubmitOrder = getArguments().getBoolean("isFromSubmitOrder");
    }
    actionMenuHolder = new OrderButtonsHolder(orderMenu);
    // presenter 在构造时通过 setPresenter 赋值
    new CitySendOrderPresenterImpl(this, sign, expId, fromSubmitOrder, requestTag);
    // Works only because construction has already filled the presenter field.
    presenter.loadOrderDetail();
  }
  @Override
  public void onDestroyView() {
    presenter.stopCountdown();
    super.onDestroyView();
  }
  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    if (!hidden) {
      // 重新显示时刷新订单状态
      loadData();
    }
  }
  @Override
  public void refreshPage() {
    super.refreshPage();

    presenter.loadOrderDetail();
  }
  @Override
  public int getContentLayoutId() {
    return R.layout.framgent_dispach_order;
  }
  @Override
  public String getTitleText() {
    return "";
  }

  @Override
  public Fragment getHostFragment() {
    return this;
  }
  @Override
  public void showHeader() {
    adapter.notifyDataSetChanged();
  }
  @Override
  public void hideOrderMenu() {
    actionMenuHolder.hideContainer();
  }

  @Override
  public void setHeaderText(SpannableStringBuilder spannableStringBuilder) {
    if (prepayHolder == null) {
      View view = inflateLayout(R.layout.city_send_order_prepay);
      LinearLayout rootView = view.findViewById(R.id.ll_root_layout);
      LinearLayout.LayoutParams rootlayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
      rootlayoutParams.topMargin = DensityUtils.dp2px(10);
      rootlayoutParams.leftMargin = DensityUtils.dp2px(10);
      rootlayoutParams.rightMargin = DensityUtils.dp2px(10);
      rootView.setLayoutParams(rootlayoutParams);

      prepayHolder = new PrepayViewHolder(view);
      adapter.addHeaderView(prepayHolder.getRootView());
    }
    prepayHolder.setStateText(spannableStringBuilder);
    prepayHolder.setTipsClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        presenter.openPayPage();
      }
    });
  }

  /**
   * Inflating against the list's parent with attachToRoot false yields correct layout params while
   * leaving it to the caller to add the view to the adapter.
   */
  private View inflateLayout(int layoutId) {
    return LayoutInflater.from(activity).inflate(layoutId, (ViewGroup) recyclerView.getParent(), false);
  }
  @Override
  public void setTitle(String text) {
    if (prepayCountDownView == null) {
      prepayCountDownView = inflateLayout(R.layout.dispatch_order_pre_pay_count_down);
      prepayCountDownText = prepayCountDownView.findViewById(R.id.tv_prepay_left_time);
      adapter.addHeaderView(prepayCountDownView, 0);
    }
    prepayCountDownView.setVisibility(View.VISIBLE);
    prepayCountDownText.setText(text);
  }
  @Override
  public void showError() {
    if (prepayCountDownView != null) {
      adapter.removeHeaderView(prepayCountDownView);
      prepayCountDownView = null;
    }
  }
  @Override
  public void showEmpty() {

    if (prepayFooterView == null) {
      prepayFooterView = inflateLayout(R.layout.dispatch_order_prepay_footer);
      TextView footerText = prepayFooterView.findViewById(R.id.tv_click_2_show_detail);
      footerText.setText("点击查看订单详情");
      footerText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_down, 0);
      adapter.addFooterView(prepayFooterView);
      prepayFooterView.setOnClickListener(new DebouncedClickListener() {
        @Override
        protected void onDebouncedClick(View v) {
          presenter.showOrderDetail();
        }
      });
    }
  }
  @Override
  public void showPriceInfo() {
    if (prepayFooterView != null) {
      adapter.removeFooterView(prepayFooterView);
      prepayFooterView = null;
    }
  }
  @Override
  public void showOrderInfo(final CitySendOrderInfoBean orderDetailBean) {
    if (detailFooterView == null) {
      detailFooterView = inflateLayout(R.layout.dispatch_order_prepay_detail);
      orderDetailHolder = new OrderDetailView(detailFooterView);
      adapter.addFooterView(detailFooterView);
      ViewStub viewStub = detailFooterView.findViewById(R.id.view_stub_order_show_or_hide);
      View inflate = viewStub.inflate();
      inflate.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          presenter.onLoadError();
        }
      });
    }
    orderDetailHolder.show();
    orderDetailHolder.setPayedMoneyVisible(false);
    orderDetailHolder.setPayWayVisible(false);
    orderDetailHolder.hideInnerExp().hideCouponUseTips();
    // Null area names become empty and every '#' is stripped, so "A#B" becomes "AB"; the street
    // address is concatenated as-is, so a null one appears as the text null.
    String sendAreaName = StringUtils.nullToEmpty(orderDetailBean.getSendxzq()).replaceAll("#", "");
    String sendAddr = orderDetailBean.getSendaddr();
    String receAreaName = StringUtils.nullToEmpty(orderDetailBean.getRecxzq()).replaceAll("#", "");
    String receAddr = orderDetailBean.getRecaddr();
    StringBuilder sbFullReceAddress = new StringBuilder()
      .append(receAreaName)
      .append(receAddr);
    // With an empty cargo description the goods line is cargo, "/", then weight, for example
    // "Docs" and weight 2 give "Docs/2"; the price-detail link is shown only when the order is
    // paid, and the creation time is reformatted from dashes to slashes.
    orderDetailHolder
      .setSendPeopleInfo(orderDetailBean.getSendName(), orderDetailBean.getSendmobile(), sendAreaName + sendAddr)
      .setReceivePeopleInfo(orderDetailBean.getRecName(), orderDetailBean.getRecmobile(), sbFullReceAddress.toString())
      .setPayedMoney(orderDetailBean.getPrice() + "")
      .setPayType(orderDetailBean.getPayway())
      .setValinsMoney(orderDetailBean.getValinspay() > 0 ? MessageFormat.format("", orderDetailBean.getValinspay()) : "")
      .showValins()
      .setGoodsName(new StringBuilder()
        .append(orderDetailBean.getCargo())
        .append(StringUtils.isNotEmpty(orderDetailBean.getCargoDesc()) ? "/" + orderDetailBean.getCargoDesc()
          .replaceAll(",", "/")
          .replaceAll("", "/") : "")
        .append("/")
        .append(orderDetailBean.getWeight())
        .append("")
        .toString())
      .setRemarkToCourier(orderDetailBean.getComment())
      .setOrderId(orderDetailBean.getExpid() + "")
      .bindCopyOrder()
      .setGetFeedDetailVisible(orderDetailBean.isPayed())
      .setGetFeedDetailListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          presenter.openPriceDetail();
        }
      })
      .setOrderCreateTime(DateTimeUtils.convertDateFormat(orderDetailBean.getCreated(), "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd HH:mm:ss"))
      .setOrderSource(orderDetailBean.getSource())
      .setPlaceOrderAddress(orderDetailBean.getGotaddr());
  }
  @Override
  public void showCourierInfo() {
    if (detailFooterView != null) {
      adapter.removeFooterView(detailFooterView);
      detailFooterView = null;
    }
  }
  @Override
  public void showTimeInfo() {
    adapter.removeAllHeaderView();
  }
  @Override
  public void showSenderInfo() {
    adapter.removeAllFooterView();
  }
  @Override
  public void showReceiverInfo() {
    prepayHolder = null;
    prepayCountDownView = null;
    prepayFooterView = null;
    detailFooterView = null;
    orderDetailHolder = null;
    commonDetailHolder = null;
    cancelViewHolder = null;
    settingItem = null;
    courierGetHolder = null;
    bottomView = null;
    payFinalHolder = null;
    barcodeHolder = null;
    expNumberView = null;
  }

  @Override
  public void updateOrderInfo(final CitySendOrderInfoBean orderDetailBean) {
    if (commonDetailHolder == null) {
      View commonDetailView = inflateLayout(R.layout.common_layout_order_detail);
      LinearLayout rootView = commonDetailView.findViewById(R.id.ll_detail);
      LinearLayout.LayoutParams rootLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
      rootLayoutParams.leftMargin = DensityUtils.dp2px(4);
      rootLayoutParams.rightMargin = DensityUtils.dp2px(4);
      rootLayoutParams.topMargin = DensityUtils.dp2px(4);
      rootLayoutParams.bottomMargin = DensityUtils.dp2px(10);
      rootView.setLayoutParams(rootLayoutParams);

      commonDetailHolder = new OrderDetailView(commonDetailView);
      adapter.addFooterView(commonDetailView);
    }
    commonDetailHolder.show();
    commonDetailHolder.hideInnerExp().hideCouponUseTips();
    String sendAreaName = StringUtils.nullToEmpty(orderDetailBean.getSendxzq()).replaceAll("#", "");
    String sendAddr = orderDetailBean.getSendaddr();
    String receAreaName = StringUtils.nullToEmpty(orderDetailBean.getRecxzq()).replaceAll("#", "");
    String receAddr = orderDetailBean.getRecaddr();
    StringBuilder sbFullReceAddress = new StringBuilder()
      .append(receAreaName)
      .append(receAddr);
    commonDetailHolder
      .setSendPeopleInfo(orderDetailBean.getSendName(), orderDetailBean.getSendmobile(), sendAreaName + sendAddr)
      .setReceivePeopleInfo(orderDetailBean.getRecName(), orderDetailBean.getRecmobile(), sbFullReceAddress.toString())
      .setPayedMoneyLabel("")
      .setPayedMoney(orderDetailBean.getPrice() + "")
      .setPayType(orderDetailBean.getPayway())
      .setValinsMoney(orderDetailBean.getValinspay() > 0 ? MessageFormat.format("", orderDetailBean.getValinspay()) : "")
      .showValins()
      .setGoodsName(new StringBuilder()
        .append(orderDetailBean.getCargo())
        .append(StringUtils.isNotEmpty(orderDetailBean.getCargoDesc()) ? "/" + orderDetailBean.getCargoDesc()
          .replaceAll(",", "/")
          .replaceAll("", "/") : "")
        .append("/")
        .append(orderDetailBean.getWeight())
        .append("")
        .toString())
      .setRemarkToCourier(orderDetailBean.getComment())
      .setOrderId(orderDetailBean.getExpid() + "")
      .bindCopyOrder()
      .setGetFeedDetailVisible(orderDetailBean.isPayed())
      .setGetFeedDetailListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          presenter.openPriceDetail();
        }
      })
      .setOrderCreateTime(DateTimeUtils.convertDateFormat(orderDetailBean.getCreated(), "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd HH:mm:ss"))
      .setOrderSource(orderDetailBean.getSource())
      .setPlaceOrderAddress(orderDetailBean.getGotaddr());
  }

  @Override
  public void refreshOrder() {
    actionMenuHolder.showContainer()
      .showFirstOnly()
      .setFirstButtonFull().setFirstButton("", new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          presenter.goToPay();
        }
      });
  }
  @Override
  public void showCancelInfo(String title, String subtitle, SpannableStringBuilder description) {
    if (cancelViewHolder == null) {
      View cancelView = inflateLayout(R.layout.dispatch_cancel_view);
      cancelViewHolder = new DesignateCourierHolder(cancelView);
      adapter.addHeaderView(cancelView, 0);
    }
    cancelViewHolder.setCourierText(title).setTipsText(subtitle).setAlreadyWaitText(description);
  }
  /**
   * A no-op until showCancelInfo has created the header, so description updates before that are
   * dropped.
   */
  @Override
  public void updateCancelDescription(SpannableStringBuilder description) {
    DesignateCourierHolder holder = cancelViewHolder;
    if (holder != null) {
      holder.setAlreadyWaitText(description);
    }
  }
  @Override
  public void showCourierGetView() {
    if (courierGetHolder == null) {
      View courierGetView = inflateLayout(R.layout.dispatch_order_courier_get);
      courierGetHolder = new DispatchOrderHolder(courierGetView);
      adapter.addHeaderView(courierGetView, 0);
    }
  }
  @Override
  public void setCourierGetInfo(String title, SpannableStringBuilder description) {
    DispatchOrderHolder holder = courierGetHolder;
    if (holder != null) {
      holder.setStateText(title).setThirdLineText(description);
    }
  }
  @Override
  public void showCancelableMenu() {
    actionMenuHolder.showContainer().showFirstTwo().selectMiddleButton().setFirstButton("", new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        presenter.openOrderProgress();
      }
    }).setMiddleButton("", new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        presenter.callOrSendCourier();
      }
    });
  }
  @Override
  public void showActionMenu() {
    actionMenuHolder.showContainer().showFirstTwo().deselectTwoButtons().setFirstButton("", new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        presenter.callOrSendCourier();
      }
    }).setMiddleButton("", new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        presenter.openShareOrder();
      }
    });
  }
  @Override
  public void showSingleActionMenu() {
    actionMenuHolder.showContainer().showFirstOnly().setFirstButtonFull().setFirstButton("", new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        presenter.callOrSendCourier();
      }
    });
  }
  @Override
  public void showDoubleActionMenu() {
    actionMenuHolder.showContainer().showFirstTwo().deselectTwoButtons().setFirstButton("", new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        presenter.callOrSendCourier();
      }
    }).setMiddleButton("", new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        presenter.openShareOrder();
      }
    });
  }
  @Override
  public void showAds(NativeAds ads) {
    if (!isAdded()) {
      return;
    }
    OrderDetailOperactionAdsDialog.newInstance(GolbalCache.adsOrderDetailPop).show(getChildFragmentManager(), OrderDetailOperactionAdsDialog.class.getSimpleName());
  }
  @Override
  public void setCourierGetInfoWithDetail(String title, SpannableStringBuilder description, SpannableStringBuilder detail) {
    DispatchOrderHolder holder = courierGetHolder;
    if (holder != null) {
      holder.setStateText(title).setTipsAndThirdLine(description, detail);
    }
  }
  @Override
  public void setCourierDetail(String name, String company, String phone) {
    DispatchOrderHolder holder = courierGetHolder;
    if (holder != null) {
      holder.setCourierName(name).setCourierTips(company).setCourierLogo(phone).setCallClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          presenter.callCourier();
        }
      });
    }
  }
  @Override
  public void showBarcode(String code, Bitmap bitmap) {
    if (barcodeHolder == null) {
      View barcodeView = inflateLayout(R.layout.city_send_barcode_view);
      LinearLayout.LayoutParams barcodeLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(48));
      barcodeLayoutParams.setMargins(DensityUtils.dp2px(10), DensityUtils.dp2px(10), DensityUtils.dp2px(10), 0);
      barcodeView.setLayoutParams(barcodeLayoutParams);
      barcodeHolder = new BarcodeHolder(barcodeView);
      adapter.addHeaderView(barcodeView, 0);
    }
    barcodeHolder.setBarcode(code).setHelpClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        DialogUtils.showConfirmDialog(activity, "",
          AppContext.getString(R.string.gotcode_warning), "", (String) null,
          (ConfirmDialog.OnButtonClickListener) null);
      }
    });
  }
  @Override
  public void showFullActionMenu() {
    actionMenuHolder.showContainer().showAllButtons().selectRightButton().setFirstButton("", new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        presenter.openOrderProgress();
      }
    }).setMiddleButton("", new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        presenter.callOrSendCourier();
      }
    }).setRightButton("", new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        presenter.openShareOrder();
      }
    });
  }
  @Override
  public void setLabelValue(String labelName, String value) {
    if (expNumberView == null) {
      expNumberView = inflateLayout(R.layout.dispatch_order_exp_number);
      expNumberText = expNumberView.findViewById(R.id.tv_exp_number);
      adapter.addHeaderView(expNumberView, 0);
      expNumberText.setOnClickListener(new DebouncedClickListener() {
        @Override
        protected void onDebouncedClick(View v) {
          presenter.openExpressTrack();
        }
      });
    }
    expNumberText.setText(MessageFormat.format("", labelName, value));
  }
  @Override
  public void setPriceText(SpannableStringBuilder price) {
    if (expNumberView == null) {
      expNumberView = inflateLayout(R.layout.dispatch_order_exp_number);
      expNumberText = expNumberView.findViewById(R.id.tv_exp_number);
      adapter.addHeaderView(expNumberView, 0);
    }
    // These style changes persist on the shared TextView, and setLabelValue never resets them; the
    // one-argument setTextSize is in sp.
    expNumberText.setTextColor(AppContext.getColor(R.color.grey_878787));
    expNumberText.setTextSize(14);
    expNumberText.setGravity(Gravity.LEFT);
    expNumberText.setText(price);
  }
  @Override
  public void setTimeText(SpannableStringBuilder info) {
    if (payFinalHolder == null) {
      View payFinalView = inflateLayout(R.layout.dispatch_order_pay_final);
      payFinalHolder = new PayFinalView(payFinalView);
      adapter.addFooterView(payFinalHolder.getItemView(), 0);
    }
    payFinalHolder.setPayFinalTitle(info).setPayFinalListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        presenter.openPayPage();
      }
    }).setPayFinalDetailListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        presenter.openPayPage();
      }
    });
  }
  @Override
  public FragmentActivity getHostActivity() {
    return activity;
  }
  @Override
  public void showCallButton() {
    actionMenuHolder.showContainer().showFirstOnly().setFirstButtonFull().setFirstButton("", new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        presenter.callSender();
      }
    });
  }
  @Override
  public void showPopupMenu(List<PopupItem> popupItems) {
    ActionPopup actionPopup = new ActionPopup(activity);
    for (PopupItem item : popupItems) {
      actionPopup.addItem(item);
    }
    actionPopup.setOnItemSelectListener(new ItemPopupWindow.OnItemSelectListener() {
      @Override
      public void onItemClick(PopupItem item, int position) {
        switch (item.text.toString()) {
          case "投诉进度":
          case "投诉":
            presenter.openComplaint();
            break;
          case "申诉进度":
          case "费用投诉":
            presenter.submitFeeComplaint();
            break;
          case "帮助中心":
            presenter.openHelpCenter();
            break;
          case "取消订单":
            presenter.openOrderProgress();
            break;
          default:
            break;
        }
      }
    });
    // The popup is anchored to the title bar's right icon.
    actionPopup.showAt(getTitleBar().getIvRight());
  }
  @Override
  public void hideCallButton() {
    actionMenuHolder.showContainer().showFirstOnly().setFirstButtonFull().setFirstButton("", new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        presenter.callOrSendCourier();
      }
    });
  }
  @Override
  public void setCourierVisible(boolean isVisible) {
    actionMenuHolder.showContainer()
      .showFirstTwo()
      .deselectTwoButtons()
      .setFirstButton(isVisible ? "" : "", new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          presenter.submitFeeComplaint();
        }
      }).setMiddleButton("", new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        presenter.callOrSendCourier();
      }
    });
  }

  @Override
  public void setHint(String hint) {
    if (adapter.getEmptyView() == null) {
      adapter.setEmptyView(initEmptyView((ViewGroup) recyclerView.getParent()));
      adapter.notifyDataSetChanged();
    }

    setEmptyImage(R.drawable.bg_no_server_error);
    setHighlightText(hint + "", "", new ClickableSpan() {
      @Override
      public void onClick(View view) {
        loadData();
      }
    });
  }
  @Override
  public void showLoginDialog() {
    super.showLoginDialog();
  }
  @Override
  public void setPresenter(CitySendOrderContract.Presenter presenter) {
    this.presenter = (CitySendOrderPresenterImpl) presenter;
  }
}
