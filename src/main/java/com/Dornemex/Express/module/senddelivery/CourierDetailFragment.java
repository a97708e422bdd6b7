/*
 * Shows one courier's profile and its actions (follow, call, share, report, invite) in one of two
 * modes set by the arguments: a "CourierAround" courier loaded by guid, first from CourierCache
 * and otherwise by a signed POST, or a saved "ContactCourier" read from CourierRepository. Load
 * results reach the UI only as handler6 messages 1, 9 and 29. Dialing goes through a confirm
 * dialog that sets dialPhone, callTime and a pending event in SharedPreferences. On the next
 * resume an outcome dialog, and possibly a failure-reason dialog, uploads a call event and clears
 * that entry. The company theme color is sent to CourierDetailPager's static handler.
 */
package com.Dornemex.Express.module.senddelivery;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.Dornemex.Express.ExpressApplication;
import com.Dornemex.Express.R;
import com.Dornemex.Express.api.ExpressApi;
import com.Dornemex.Express.api.http.KuaidiApi;
import com.Dornemex.Express.api.request.ApiRequests;
import com.Dornemex.Express.api.request.SignedStringRequest;
import com.Dornemex.Express.api.service.MainApiService;
import com.Dornemex.Express.base.BaseFragment;
import com.Dornemex.Express.channel.DeviceInfo2;
import com.Dornemex.Express.imageloader.ImageLoader;
import com.Dornemex.Express.module.dialog.ConfirmDialog;
import com.Dornemex.Express.module.dialog.CourierCommentDialog;
import com.Dornemex.Express.module.dialog.LoadingDialogHelper;
import com.Dornemex.Express.module.main.state.MainState;
import com.Dornemex.Express.module.message.MessageParams;
import com.Dornemex.Express.module.query.ExpressDetailFragmentAddCourier;
import com.Dornemex.Express.module.senddelivery.around.CourierAroundActivity;
import com.Dornemex.Express.module.senddelivery.around.CourierFindActivity;
import com.Dornemex.Express.module.senddelivery.around.CourierFollowed;
import com.Dornemex.Express.module.senddelivery.around.CourierLocationMapActivity;
import com.Dornemex.Express.module.senddelivery.around.CourierOrders;
import com.Dornemex.Express.module.senddelivery.around.ImageShowerActivity;
import com.Dornemex.Express.module.senddelivery.around.SendMsgCourierActivity;
import com.Dornemex.Express.module.share.ShareCallback;
import com.Dornemex.Express.module.share.ShareHelper;
import com.Dornemex.Express.module.web.WebPageActivity;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.CourierAround;
import com.Dornemex.Express.pojo.CourierCommentItem;
import com.Dornemex.Express.pojo.LandMark;
import com.Dornemex.Express.pojo.MyFailureReason;
import com.Dornemex.Express.sync.SyncScheduler;
import com.android.volley.VolleyError;
import com.eltara.common.database.express.CompanyRepository;
import com.eltara.common.database.express.CourierRepository;
import com.eltara.common.database.table.Company;
import com.eltara.common.database.table.Courier;
import com.eltara.util.AppContext;
import com.eltara.util.ClipboardUtil;
import com.eltara.util.GcjToWgsConverter;
import com.eltara.util.NetworkUtils;
import com.eltara.utils.task.WeakAsyncTask;
import com.eltara.util.phone.CallUtils;
import com.eltara.util.screen.DensityUtils;
import com.eltara.text.StringUtils;
import com.eltara.d.validate.PhoneUtils;
import com.eltara.widgets.flowlayout.FlowLayout;
import com.eltara.widgets.popup.ItemPopupWindow;
import com.eltara.widgets.popup.PopupItem;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.utils.Transformer;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 集成寄件人员的详情界面
 */
public class CourierDetailFragment extends BaseFragment implements View.OnClickListener {

	/**
	 * Filled by handler6 message 9 or by showContactCourier. tvFollowCount is also read back and
	 * parsed by watchCourier and unwatchCourier, so it must always hold a plain integer.
	 */
	private TextView tvCourierName, tvNetwork, tvOrderCount, tvFollowCount, tvLastWork, tvLocation, tvLocationAll, tvForbitText;
	private TextView tvNoticeTime, tvNoticeError, tvNoticeInvite, tvLocationMore, tvReport, tvCall, btnInvite;

	private ImageView ivMap;
	ImageView ivBack;
	private ImageView ivCourierStatus;
	private CircleImageView ivLogo;
	private FlowLayout impressionLayout;
	/**
	 * layoutCheck, layoutTitle and lyCourierInfo get the company theme color in applyCompanyColor.
	 * layoutCheck is hidden in contact-courier mode.
	 */
	private LinearLayout layoutFollow, layoutOrders, layoutCheck, layoutGround,layoutImpression,layoutForbitText;
	private LinearLayout layoutError, layoutNoData ,lyCourierInfo;
	private RelativeLayout layoutTitle,rvBottom;
	private ScrollView scrollView;

	/**
	 * Backing list shared with failureAdapter. showFailureReasonDialog replaces it with a fresh
	 * empty list, and LabelListTask then appends the server's reasons to that same instance.
	 */
	private List<MyFailureReason> failureReasons;
	private FailureReasonAdapter failureAdapter;

	/**
	 * Created lazily on the first showSharePopup call and reused on every later show.
	 */
	private PopupWindow sharePopup;

	/**
	 * Guid of the courier to load in "CourierAround" mode. When non-empty, becoming visible or
	 * tapping a retry control calls loadCourier with it.
	 */
	private String courierGuid;
	/**
	 * Main-thread handler that turns load outcomes into UI. 1 means no network, 9 means
	 * courierAround is ready to render, and 29 means the request failed or the response was not
	 * OK.
	 */
	private Handler handler6 ;

	/**
	 * Set after a dial started with a courierAround present. onResume then shows the call-outcome
	 * dialog, and that dialog clears the flag so it opens once per call.
	 */
	private boolean callPending = false;
	/**
	 * Courier loaded by guid. When non-null it wins over contactCourier in most branches, such as
	 * follow counts, phone, share text and the feedback id.
	 */
	private CourierAround courierAround = null;
	/**
	 * Locally saved courier for "ContactCourier" mode. It is re-read from CourierRepository on
	 * resume, on becoming visible and after an edit returns.
	 */
	private Courier contactCourier = null;

	/**
	 * Landmarks of courierAround, replaced on each render. LandMarkSpan indexes into this list
	 * when a name is tapped, so a span index is only meaningful for the list it was built from.
	 */
	private List<LandMark> landMarkList = new ArrayList<LandMark>();
	/**
	 * Mode selector from the "type" argument. Only "ContactCourier" and "CourierAround" change
	 * behaviour; any other value leaves both courier fields unset.
	 */
	private String argType = null;
	private Company company;
	private String workArea = null;
	/**
	 * Location sent with detail requests and call events. If no argument supplied one,
	 * showLandMarks takes the first landmark whose name workArea contains. Other paths fall back
	 * to an empty LandMark.
	 */
	private LandMark landMark = null;
	/**
	 * From the "close" argument. When true, the map button stays hidden and landmark names are
	 * shown as plain text without clickable spans.
	 */
	private boolean closeOnBack = false;
	/**
	 * Wall-clock milliseconds of the dial (callTime) and of the moment an outcome was reported
	 * (endTime). Both are sent as starttime and endtime in call events.
	 */
	private Long callTime, endTime;
	/**
	 * From the "loadData" argument. It only decides whether onCreateView starts a load behind a
	 * progress dialog; setUserVisibleHint loads regardless.
	 */
	private boolean loadData = false;
	private Dialog reasonDialog;
	private ConfirmDialog callDialog, outdateDialog;
	private String companyCode = null;
	private final int requestCode = 100;
	/**
	 * Label of the first item in the more popup. Its exact text decides whether tapping that item
	 * follows, unfollows or edits, so it is compared against the same string resources it is set
	 * from.
	 */
	private String followButtonText;
	/**
	 * From the "showCommentDialog" argument. It makes a rendered detail open the comment dialog,
	 * unless the courier is locked.
	 */
	private boolean showCommentDialog = false;
	/**
	 * Phone picked when showCallDialog opens. It is normalized on confirm before being copied into
	 * dialPhone.
	 */
	private String callPhone;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Built in onCreate. loadCourier and the request callbacks send their outcomes here, so
		// the handler must exist before any load starts.
		handler6 = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
					case 1:
						// 无网络
						dismissProgressDialog();
						showErrorView(R.id.error_no_net);
						break;
					// Message 9 relies on courierAround having been assigned just before it was
					// sent, either by loadCourier on a cache hit or by the request success
					// callback.
					case 9: // 刷新View，显示详情
						layoutError.setVisibility(View.GONE);
						rvBottom.setVisibility(View.VISIBLE);
						scrollView.setVisibility(View.VISIBLE);

						tvCourierName.setText(courierAround.getCourierName());
						layoutGround.setVisibility(View.VISIBLE);
						layoutImpression.setVisibility(View.VISIBLE);
						layoutForbitText.setVisibility(View.VISIBLE);

						tvForbitText.setVisibility(View.VISIBLE);
						tvNoticeTime.setVisibility(View.VISIBLE);
						tvNoticeError.setVisibility(View.VISIBLE);
						ivMap.setVisibility(View.VISIBLE);
						tvNoticeInvite.setVisibility(View.GONE);
						ivLogo.setImageResource(R.drawable.courier_default_logo);
						ivLogo.setTag(courierAround.getLogoUrl());
						ImageLoader.load(CourierDetailFragment.this, courierAround.getLogoUrl(), ivLogo);
						tvForbitText.setText(courierAround.getForbitText());

						// 特殊处理“禁寄物品需知”为蓝色
						String forbitText = courierAround.getForbitText();
						// Colors only the six characters of that phrase. If it starts at index 10,
						// the span covers 10 to 16. When the phrase is absent, the plain text set
						// above stays.
						int index = forbitText.indexOf("禁寄物品需知");
						if (index != -1) {
							SpannableStringBuilder textBuilder = new SpannableStringBuilder(forbitText);
							textBuilder.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.blue_kuaidi100)), index, index + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
							tvForbitText.setText(textBuilder);
						}

						if (!TextUtils.isEmpty(courierAround.getDefaultWorkTime())) {
							tvLastWork.setVisibility(View.VISIBLE);
							tvLastWork.setText(TextUtils.isEmpty(courierAround.getDefaultWorkTime()) ? activity.getString(R.string.tv_coureir_no_field) : courierAround.getDefaultWorkTime());
						}

						// landMarkList is refreshed here before updateFollowCounts and again
						// inside showLandMarks, so spans built later index the current courier's
						// landmarks.
						landMarkList = courierAround.getLandMarkList();
						updateFollowCounts();

						// The company is looked up again from the loaded courier's code, so the
						// theme color follows the courier rather than the "com" argument.
						company = CompanyRepository.getInstance().findByCode(courierAround.getCompanyCode());

						applyCompanyColor();

						// The call button shows the urlName label only when the courier has a
						// valid URL and a non-empty urlName; otherwise it shows the phone. The
						// btn_call click checks the same URL to choose between opening a page and
						// dialing.
						String urlName = courierAround.getUrlName();
						String url = courierAround.getUrl();
						if (!StringUtils.isNullOrEmpty(url) && StringUtils.isUrl(url)) {
							if (StringUtils.isNullOrEmpty(urlName)) {
								tvCall.setText(courierAround.getCourierTel());
							} else {
								tvCall.setText(urlName);
							}
						} else {
							tvCall.setText(courierAround.getCourierTel());
						}

						// 设置网点名称
						tvNetwork.setText(courierAround.getCompanyName());

						// The map button set right after depends on the same landmark list, and is
						// hidden when closeOnBack is set.
						showLandMarks();

						// 设置地图按钮是否显示
						ivMap.setVisibility((!closeOnBack && courierAround.getLandMarkList() != null && courierAround.getLandMarkList().size() > 0) ? View.VISIBLE : View.GONE);

						// 设置关注取消关注
						if (courierAround != null) {
							// Follow state comes from the local repository for the current user.
							// The popup's first item reads unfollow only when this guid is stored
							// there.
							Courier courier = CourierRepository.getInstance().findByCode(Account.getUserId(), courierAround.getGuid());
							if (courier == null) {
								followButtonText = AppContext.getString(R.string.btn_watch);
							} else {
								followButtonText = AppContext.getString(R.string.btn_watch_cancel);
							}
						}
						// 显示快递员印象标签
						impressionLayout.removeAllViews();
						// An empty label list shows one neutral placeholder text. Otherwise each
						// label becomes an orange chip reading "label count", for example "fast
						// 12".
						if (impressionLayout != null && courierAround.getLabelItems() != null) {
							List<CourierCommentItem> itemList = courierAround.getLabelItems();
							if (itemList.size() == 0) {
								TextView item = new TextView(activity);
								item.setText(R.string.tv_coureir_no_field);
								item.setTextColor(activity.getResources().getColor(R.color.black_7000));
								item.setPadding(20, 20, 20, 20);
								item.setBackgroundColor(activity.getResources().getColor(R.color.transparent));
								impressionLayout.addView(item);
							} else {
								for (CourierCommentItem vo : itemList) {
									TextView item = new TextView(activity);
									item.setText(vo.getLabel() + " " + vo.getCount());
									item.setPadding(16, 10, 16, 10);
									item.setTextColor(activity.getResources().getColor(R.color.orange));
									item.setTextSize(14);
									item.setBackgroundResource(R.drawable.bg_rectangle_orange);
									impressionLayout.addView(item);
								}
							}
						}

						dismissProgressDialog();
						// At most one dialog opens per render, in this priority: locked courier,
						// requested comment dialog, then the off-duty notice. The notice needs the
						// courier logged in but not working, and more than 180000 ms since
						// getShowAfterWorkTime. showAfterWorkDialog caches the new time, so a
						// reload within three minutes skips it.
						if (courierAround.isLock()) {
							showOutdateDialog(); // 显示无效数据
						} else if (showCommentDialog) {
							showCourierCommentDialog(courierAround);
						} else if (!courierAround.isWorking() && courierAround.isLogin() &&
								System.currentTimeMillis() - courierAround.getShowAfterWorkTime() > 3 * 60 * 1000) {
							showAfterWorkDialog(); // 显示下班提示，间隔三分钟以上才再显示
						}

						// The status icon appears only for logged-in couriers, as the working or
						// resting image.
						if (courierAround.isLogin()) {
							ivCourierStatus.setVisibility(View.VISIBLE);
							if (courierAround.isWorking()) {
								ivCourierStatus.setImageResource(R.drawable.courier_work);
							} else {
								ivCourierStatus.setImageResource(R.drawable.courier_rest);
							}
						} else {
							ivCourierStatus.setVisibility(View.GONE);
						}
						break;
					// Uses the same error layout as the no-network case, but with a retry control
					// that reloads the same guid.
					case 29:
						dismissProgressDialog();
						showErrorView(R.id.error_no_data);
						break;
					default:
						break;
				}
			}
		};
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_courier_detail, container, false);

		// Arguments are read before initViews because initViews calls applyCompanyColor, which
		// uses the company found from the arguments.
		readArguments();

		initViews(view);
		bindListeners(view);

		// Canceling the progress dialog cancels every queued request tagged "courierdetail", the
		// tag requestCourierDetail puts on its request.
		if (loadData && !TextUtils.isEmpty(courierGuid)) {
			showProgressDialog(null, new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					ExpressApplication.getInstance().cancelPendingRequests("courierdetail");
				}
			});
			loadCourier(courierGuid);
		}

		return view;
	}

	@Override
	public void onResume() {
		super.onResume();

		// Counts are refreshed because the follow state may have changed on another screen. A
		// contact courier is re-read so edits made elsewhere show up.
		if (courierAround != null) {
			updateFollowCounts();
		} else if (contactCourier != null) {
			contactCourier = CourierRepository.getInstance().findByCode(Account.getUserId(), contactCourier.getCourierId());
			showContactCourier();
		}

		// Returning from the dialer lands here. callPending is set only when a courierAround was
		// dialed, and showOrderCallDialog clears it, so the outcome dialog opens once per call.
		if (callPending && courierAround != null) {
			showOrderCallDialog();
		}
	}

	/**
	 * Each key is optional, and a missing bundle leaves every field at its default. In
	 * "ContactCourier" mode the bundle must carry "courierContact", because its company code is
	 * read at once.
	 */
	private void readArguments() {
		Bundle args = getArguments();
		if (args != null) {
			closeOnBack = args.getBoolean("close", false);

			if (args.containsKey("type")) {
				argType = args.getString("type");
			}

			if ("ContactCourier".equals(argType)) {
				contactCourier = (Courier) args.getSerializable("courierContact");
				company = CompanyRepository.getInstance().findByCode(contactCourier.getCom());
			} else if ("CourierAround".equals(argType)) {

				if (args.containsKey("courier")) {
					courierGuid = args.getString("courier");
				}
				loadData = args.getBoolean("loadData", false);

				if (args.containsKey("com")) {
					companyCode = args.getString("com");
					if (!TextUtils.isEmpty(companyCode)) {
						company = CompanyRepository.getInstance().findByCode(companyCode);
					}
				}

				if (args.containsKey("workArea")) {
					workArea = args.getString("workArea");
				}

				if (args.containsKey("landMark")) {
					landMark = (LandMark) args.getSerializable("landMark");
				}

				if(args.containsKey("showCommentDialog")) {
					showCommentDialog = args.getBoolean("showCommentDialog");
				}
			}
		}
	}

	private void initViews(View view){

		lyCourierInfo = (LinearLayout) view.findViewById(R.id.ly_courier_info);

		scrollView = (ScrollView) view.findViewById(R.id.layout_scroll);
		rvBottom = (RelativeLayout) view.findViewById(R.id.rv_bottom);
		layoutError = (LinearLayout) view.findViewById(R.id.layout_error);
		layoutNoData = (LinearLayout) view.findViewById(R.id.no_data);
		layoutTitle = (RelativeLayout) view.findViewById(R.id.ly_header_title_normal);

		ivCourierStatus = (ImageView) view.findViewById(R.id.img_tip);
		tvLocationMore = (TextView) view.findViewById(R.id.btn_location_more);
		layoutForbitText = (LinearLayout)view.findViewById(R.id.layout_forbit_text);
		layoutOrders = (LinearLayout) view.findViewById(R.id.layout_orders);
		tvNoticeInvite = (TextView) view.findViewById(R.id.tv_notice_invite);
		layoutImpression = (LinearLayout) view.findViewById(R.id.layout_impression);
		tvLastWork = (TextView) view.findViewById(R.id.tv_lastwork);
		layoutGround = (LinearLayout) view.findViewById(R.id.layout_ground);
		layoutCheck = (LinearLayout) view.findViewById(R.id.layout_check);
		ivBack = (ImageView) view.findViewById(R.id.iv_back);

		tvOrderCount = (TextView) view.findViewById(R.id.tv_orders_num);
		tvCourierName = (TextView) view.findViewById(R.id.tv_name);
		tvNetwork = (TextView) view.findViewById(R.id.tv_network);
		ivLogo = (CircleImageView) view.findViewById(R.id.image_circle);
		layoutFollow = (LinearLayout) view.findViewById(R.id.layout_follow);
		tvLocation = (TextView) view.findViewById(R.id.tv_location);
		tvLocationAll = (TextView) view.findViewById(R.id.tv_location_all);
		tvFollowCount = (TextView) view.findViewById(R.id.tv_follow_num);
		btnInvite = (TextView) view.findViewById(R.id.btn_invite);
		btnInvite.setOnClickListener(this);
		tvReport = (TextView) view.findViewById(R.id.tv_report);
		tvCall = (TextView) view.findViewById(R.id.btn_call);
		ivMap = (ImageView) view.findViewById(R.id.tv_map);

		ImageView ivRight = (ImageView) view.findViewById(R.id.iv_right);
		ivRight.setImageResource(R.drawable.ico_popu_more);
		// 10 dp converted to pixels enlarges the touch area of the more button.
		int dpValue10 = DensityUtils.dpToPx(10.0F);
		ivRight.setPadding(dpValue10, dpValue10, dpValue10, dpValue10);
		ivRight.setOnClickListener(this);

		impressionLayout = (FlowLayout) view.findViewById(R.id.fv_impression);

		tvForbitText = (TextView) view.findViewById(R.id.tv_forbit_text);
		tvNoticeTime = (TextView) view.findViewById(R.id.tv_notice_time);
		tvNoticeError = (TextView) view.findViewById(R.id.tv_notice_error);
		// Colors the last two characters of the notice's layout text; a text of length 12 gets a
		// span from 10 to 12. The text must have at least two characters.
		String textString = tvNoticeError.getText().toString();
		SpannableStringBuilder textBuilder = new SpannableStringBuilder(textString);
		textBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.blue_kuaidi100)),
				tvNoticeError.getText().toString().length() - 2, tvNoticeError.getText().toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		tvNoticeError.setText(textBuilder);

		tvLocationMore.setVisibility(View.VISIBLE);

		// Runs here with the company from the arguments, or with none, which sends the default
		// color. Message 9 and showContactCourier run it again once the real company is known.
		applyCompanyColor();
	}

	private void bindListeners(View view){
		tvLocationMore.setOnClickListener(this);
		ivLogo.setOnClickListener(this);
		layoutFollow.setOnClickListener(this);
		layoutOrders.setOnClickListener(this);
		tvCall.setOnClickListener(this);
		ivBack.setOnClickListener(this);
		ivMap.setOnClickListener(this);
		tvForbitText.setOnClickListener(this);
		tvNoticeError.setOnClickListener(this);
		tvReport.setOnClickListener(this);
		view.findViewById(R.id.btn_pop_share).setOnClickListener(this);
		// A long press copies the shown text only when it is a mobile number, so a urlName label
		// is never copied.
		tvCall.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				String phone = tvCall.getText().toString();
				if(PhoneUtils.isMobileNumber(phone)) {
					ClipboardUtil.copyToClipboard(activity, phone);
					showToastText(activity.getString(R.string.btn_copy_phone, phone));
				}
				return true;
			}
		});
	}

	/**
	 * 设置主题颜色
	 */
	private void applyCompanyColor(){
		// A tipcolor of 0 means the company has no color, and the default blue resource is used.
		// Without a company only the pager is told the default color; the layouts keep their
		// current background.
		if(company!=null){
			//获取颜色
			int thisCompColor=company.getTipcolor()==0? ContextCompat.getColor(activity, R.color.blue_kuaidi100) :company.getTipcolor();
			//设置主题颜色
			layoutTitle.setBackgroundColor(thisCompColor);
			layoutCheck.setBackgroundColor(thisCompColor);
			lyCourierInfo.setBackgroundColor(thisCompColor);
			//发消息回传颜色
			sendColorMessage(thisCompColor);

		}else{
			//设置默认的主题着色
			sendColorMessage(ContextCompat.getColor(activity, R.color.blue_kuaidi100));
		}
	}

	/**
	 * 发送状态栏着色事件
	 */
	void sendColorMessage(int color){
		//发消息传出去
		if(CourierDetailPager.handler!=null){
			// Message 25 carries the color in arg1 to the pager's static handler. If that handler
			// is null, the color is dropped without notice.
			Message msg = Message.obtain();
			msg.what = 25;
			msg.arg1 = color;
			CourierDetailPager.handler.sendMessage(msg);
		}
	}

	/**
	 * 显示右侧分享弹窗
	 */
	void showSharePopup(){
		// 分享弹窗
		LinearLayout layoutCallNet = null;
		// The popup is built once and reused. The net-phone row's visibility is decided on every
		// show.
		if(sharePopup == null){
			View popupView = LayoutInflater.from(activity).inflate(R.layout.popup_courier_share,null);
			//联系网点模块
			layoutCallNet = (LinearLayout) popupView.findViewById(R.id.layout_call_net);
			popupView.findViewById(R.id.btn_share).setOnClickListener(this);
			popupView.findViewById(R.id.btn_call_net).setOnClickListener(this);
			popupView.findViewById(R.id.btn_call_com).setOnClickListener(this);
			popupView.findViewById(R.id.btn_see_himselt).setOnClickListener(this);
			popupView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismissSharePopup();
				}
			});
			// Full-screen and focusable, with a background drawable set so the window can be
			// dismissed by back or outside touches. A tap on its own dim area calls
			// dismissSharePopup through the listener above.
			sharePopup = new PopupWindow(popupView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT,false);
			sharePopup.setFocusable(true);
			sharePopup.setBackgroundDrawable(new ColorDrawable());
		}

		// Looked up again on every show, because layoutCallNet from the creation branch is null
		// when the popup already exists. The row is hidden without a courierAround or a network
		// phone, the same rule the more popup uses for "联系网点".
		layoutCallNet = (LinearLayout) sharePopup.getContentView().findViewById(R.id.layout_call_net);
		if(layoutCallNet!=null){
			if(courierAround == null || StringUtils.isNullOrEmpty(courierAround.getNetTel())){
				layoutCallNet.setVisibility(View.GONE);
			}else{
				layoutCallNet.setVisibility(View.VISIBLE);
			}
		}
		sharePopup.setAnimationStyle(R.style.animation_popup);
		// Anchored under the view_nothing placeholder of the fragment's layout, so getView() must
		// be non-null when this runs.
		sharePopup.showAsDropDown(getView().findViewById(R.id.view_nothing));
	}

	/**
	 * 消失分享popup
	 */
	void dismissSharePopup(){
		if(sharePopup!=null) {
			if (sharePopup.isShowing())
				sharePopup.dismiss();
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Every time the page becomes visible it reloads. In guid mode a cached courier renders at
		// once through message 9; otherwise a network request starts. A contact courier is re-read
		// from the repository.
		if(isVisibleToUser) {
			if (!StringUtils.isNullOrEmpty(courierGuid)) {
				loadCourier(courierGuid);
			} else if (contactCourier != null) {
				contactCourier = CourierRepository.getInstance().findByCode(Account.getUserId(), contactCourier.getCourierId());
				showContactCourier();
			}
		}
	}

	/**
	 * 显示错误布局
	 */
	private void showErrorView(int viewId){

		// Hides the detail and the bottom bar, then reuses one no-data layout for every error kind
		// by changing its image, title, tip and retry button.
		scrollView.setVisibility(View.GONE);
		rvBottom.setVisibility(View.GONE);
		layoutError.setVisibility(View.VISIBLE);
		layoutNoData.setVisibility(View.VISIBLE);
		TextView tvTitle = (TextView) layoutNoData.findViewById(R.id.tv_title);
		TextView tvTip = (TextView) layoutNoData.findViewById(R.id.tv_tip);
		TextView btnTry = (TextView) layoutNoData.findViewById(R.id.btn_refresh);
		ImageView imgLogo = (ImageView) layoutNoData.findViewById(R.id.img_logo);

		layoutNoData.setOnClickListener(this);
		btnTry.setOnClickListener(this);

		switch (viewId) {
			case R.id.error_no_data: //数据无效
				imgLogo.setImageResource(R.drawable.error_no_data);
				tvTitle.setVisibility(View.VISIBLE);
				tvTitle.setText(R.string.tv_error_no_data_title);
				tvTip.setText(R.string.tv_error_no_data);
				btnTry.setText(R.string.tv_data_reload);
				btnTry.setVisibility(View.VISIBLE);
				// Both the retry button and the whole no-data layout carry the error id as a tag.
				// onClick reads that tag to decide whether to reload.
				btnTry.setTag(R.id.error_no_data);
				layoutNoData.setTag(R.id.error_no_data);
				break;

			// The no-service branch hides the retry button and sets no tag.
			case R.id.no_service: //未开通服务
				imgLogo.setImageResource(R.drawable.error_no_service);
				tvTitle.setVisibility(View.GONE);
				tvTip.setText(R.string.tv_error_no_service);
				btnTry.setVisibility(View.GONE);
				break;

			case R.id.error_no_net: //无网络
				imgLogo.setImageResource(R.drawable.error_no_net);
				tvTitle.setVisibility(View.GONE);
				tvTip.setText(R.string.tv_error_no_network);
				btnTry.setVisibility(View.GONE);
				btnTry.setTag(R.id.error_no_net);
				layoutNoData.setTag(R.id.error_no_net);
				break;
		}
	}

	/**
	 * 查询快递员, 如果本地缓存中没有，才加载网络数据
	 */
	private void loadCourier(String courierGuid){

		// 查询本地缓存
		CourierAround courier = CourierCache.getInstance().getCourier(courierGuid);
		// A cached courier skips the network entirely. handler6 is checked here because it stays
		// null until onCreate has run.
		if (courier != null) {
			this.courierAround = courier;
			if(handler6!=null)
				handler6.sendEmptyMessage(9);
			return;
		}

		if (NetworkUtils.isNetworkAvailable(activity)) {
			// Without a landmark argument, an empty LandMark supplies the id and coordinates. The
			// request always labels its coordinates as "mars" type.
			if (landMark == null) {
				landMark = new LandMark();
			}
			Log.i(CourierDetailFragment.class.getSimpleName(), "LandMarkId:" + landMark.getLandMarkId() + "  Latitude:" + landMark.getMarsLat() + "      Longitude:" + landMark.getMarsLng());
			JSONObject jsonObject = new JSONObject();
			try {
				jsonObject.put("guid", courierGuid);
				jsonObject.put("landMarkId", landMark.getLandMarkId());
				jsonObject.put("latitude", landMark.getMarsLat());
				jsonObject.put("longitude", landMark.getMarsLng());
				jsonObject.put("ltype", "mars");

				//提交请求
				requestCourierDetail(jsonObject);

			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			// Offline, the no-network error is shown and no request is queued.
			handler6.sendEmptyMessage(1);
		}
	}

	/**
	 * 展开收起过长的文本
	 */
	private void updateLocationMore(){
		String itemLocation = tvLocation.getText().toString();
		String itemAllLocation = "";
		// Joins names with five spaces and drops the trailing separator: names "A" and "BC" give
		// "A     BC".
		if (landMarkList != null && landMarkList.size() > 0) {
			for (int i = 0; i < landMarkList.size(); i++) {
				itemAllLocation += landMarkList.get(i).getName() + "     ";
			}
			itemAllLocation = itemAllLocation.substring(0, itemAllLocation.length() - 5);
		}

		// When the displayed location text differs from the full join, the "more" toggle is shown
		// with its expand text.
		if (itemLocation != null && itemAllLocation != null && !itemAllLocation.equals(itemLocation)) {
			tvLocationMore.setVisibility(View.VISIBLE);
			tvLocationMore.setText(R.string.btn_more);
		}

		// Removes layoutListener so this check runs once per registration. The pre-JELLY_BEAN call
		// is the older name of the same removal method.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
			tvLocation.getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
		} else {
			tvLocation.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
		}
	}

	/**
	 * 更新关注数和完成单量
	 */
	private void updateFollowCounts(){
		// The follow count is the server's number plus one when this user has the courier saved
		// locally, so "41" with a local record shows 42. If either count does not parse as an
		// integer, the exception is swallowed and both labels keep their previous text.
		try {
			int followCount = Integer.parseInt(courierAround.getFollowCount());
			int orderCount = Integer.parseInt(courierAround.getDoneCount());
			Courier courier = CourierRepository.getInstance().findByCode(Account.getUserId(), courierAround.getGuid());
			if (courier != null) {
				followCount++;
			}
			tvFollowCount.setText(followCount + "");
			tvOrderCount.setText(orderCount + "");
		} catch (Exception e) {

		}

	}

	public void showContactCourier() {

		// Switches the shared layout to contact mode: no landmarks, check layout, impressions,
		// notices or map. The first popup item becomes edit.
		scrollView.setVisibility(View.VISIBLE);
		rvBottom.setVisibility(View.VISIBLE);
		layoutError.setVisibility(View.GONE);

		tvLocationMore.setVisibility(View.GONE);
		tvLocation.setCompoundDrawables(null, null, null, null);
		followButtonText = AppContext.getString(R.string.operation_edit);
		layoutGround.setVisibility(View.VISIBLE);
		layoutCheck.setVisibility(View.GONE);
		layoutImpression.setVisibility(View.GONE);
		tvNoticeInvite.setVisibility(View.GONE);
		tvLastWork.setText(R.string.notice_courier_not_in);
		tvLocation.setText(R.string.notice_courier_not_in);
		tvForbitText.setVisibility(View.VISIBLE);

		layoutForbitText.setVisibility(View.VISIBLE);
		tvNoticeTime.setVisibility(View.GONE);
		tvNoticeError.setVisibility(View.GONE);
		ivMap.setVisibility(View.GONE);

		tvCourierName.setText(contactCourier.getName());

		tvCall.setText(contactCourier.getPhone());
		ivCourierStatus.setImageResource(R.drawable.courier_manual);
		ivCourierStatus.setVisibility(View.VISIBLE);
		// Logo preference is the courier's own logo URL, then the company's logo URL, else the
		// launcher icon. The URL also goes into the tag that the image_circle click passes to the
		// image viewer.
		if (contactCourier != null && StringUtils.isUrl(contactCourier.getLogo())) {
			ivLogo.setTag(contactCourier.getLogo());
			ImageLoader.load(this, contactCourier.getLogo(), ivLogo);

		} else if (company != null && StringUtils.isUrl(company.getLogo())) {
			ivLogo.setTag(company.getLogo());
			ImageLoader.load(this, company.getLogo(), ivLogo);
		} else {
			ivLogo.setImageResource(R.drawable.ic_launcher);
		}

		// The company is refreshed from the contact's code. The network label becomes an empty
		// string when that code is unknown.
		if (!TextUtils.isEmpty(contactCourier.getCom())) {
			company = CompanyRepository.getInstance().findByCode(contactCourier.getCom());
			tvNetwork.setText((company == null ? "" : company.getShortName()));
			applyCompanyColor();
		}
	}

	private void showLandMarks() {

		landMarkList = courierAround.getLandMarkList();

		if (landMarkList != null && landMarkList.size() > 0) {
			String itemAllLocation = "", itemLocation = "";
			for (int i = 0; i < landMarkList.size(); i++) {
				itemAllLocation += landMarkList.get(i).getName() + "     ";
			}
			itemAllLocation = itemAllLocation.substring(0, itemAllLocation.length() - 5);
			tvLocation.setText(itemAllLocation);
			tvLocationAll.setText(itemAllLocation);

			// Clickable spans are built only when closeOnBack is false. Each name gets its own
			// LandMarkSpan: orange if workArea contains the name, grey otherwise.
			if (!closeOnBack) {
				SpannableStringBuilder builder = new SpannableStringBuilder(itemAllLocation);
				builder.clearSpans();
				for (int i = 0; i < landMarkList.size(); i++) {
					LandMarkSpan span = new LandMarkSpan(i, R.color.black_7000);
					if (workArea != null && workArea.contains(landMarkList.get(i).getName())) {
						span = new LandMarkSpan(i, R.color.orange);
						if(landMark==null){
							landMark = landMarkList.get(i);
						}
					}
					// itemLocation tracks the text already covered. With "A" and "BC", the spans
					// are 0 to 1 and 6 to 8, because each name is followed by five spaces before
					// the next one starts.
					builder.setSpan(span, itemLocation.length(), (itemLocation += landMarkList.get(i).getName()).length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
					itemLocation += "     ";
				}
				// LinkMovementMethod is what lets taps on a ClickableSpan reach
				// LandMarkSpan.onClick.
				tvLocation.setMovementMethod(LinkMovementMethod.getInstance());
				tvLocationAll.setMovementMethod(LinkMovementMethod.getInstance());
				tvLocation.setText(builder);
				tvLocationAll.setText(builder);
			}
		} else {
			// With no landmarks, a placeholder is shown and the compound drawables are removed.
			tvLocation.setText(R.string.tv_coureir_no_field);
			tvLocation.setCompoundDrawables(null, null, null, null);
		}
	}

	/**
	 * 显示分享等栏
	 */
	private void showMorePopup(View view) {
		// Items are added in a fixed order: follow label, share, optional network contact,
		// customer service, claim number, report.
		ItemPopupWindow itemPopupWindow = new ItemPopupWindow(activity);
		itemPopupWindow.addItem(new PopupItem(activity, followButtonText));
		itemPopupWindow.addItem(new PopupItem(activity, "分享"));

		if (courierAround != null && !StringUtils.isNullOrEmpty(courierAround.getNetTel()) ) {
			itemPopupWindow.addItem(new PopupItem(activity, "联系网点"));
		}
		itemPopupWindow.addItem(new PopupItem(activity, "联系客服"));
		itemPopupWindow.addItem(new PopupItem(activity, "认领号码"));
		itemPopupWindow.addItem(new PopupItem(activity, "举报"));

		itemPopupWindow.showAt(view);

		itemPopupWindow.setOnItemSelectListener(new ItemPopupWindow.OnItemSelectListener() {
			@Override
			public void onItemClick(PopupItem item, int pos) {
				// The first two items are handled by position, which stays stable because the
				// optional item comes after them. Later items are matched by their text in the
				// second switch, where the "分享" case does nothing because position 1 has already
				// shared.
				switch (pos) {
					case 0:
						// Compares against the same string resources used to set followButtonText.
						// Edit opens the editor with request code 100, which onActivityResult
						// handles.
						if (followButtonText.equals(AppContext.getString(R.string.btn_watch))) {
							watchCourier();
						} else if (followButtonText.equals(AppContext.getString(R.string.btn_watch_cancel))) {
							unwatchCourier();
						} else if(followButtonText.equals(activity.getResources().getString(R.string.operation_edit))){
							if(contactCourier!=null){
								Intent intent = new Intent(activity, ExpressDetailFragmentAddCourier.class);
								intent.putExtra("id", contactCourier.getCourierId());
								intent.putExtra("isAdd", false);
								intent.putExtra("isEditable", true);
								startActivityForResult(intent, 100);
							}
						}

						break;
					case 1:
						String title = activity.getString(R.string.operation_share);
						String content = "";
						// The share text uses courierAround when present, else contactCourier.
						// When no company is found, the content stays empty and only the link is
						// shared.
						if(courierAround != null){
							if(company==null){
								company = CompanyRepository.getInstance().findByCode(courierAround.getCompanyCode());
							}
							if (company != null) {
								content = company.getShortName() + "快递员" + courierAround.getCourierName() + "的号码是" + courierAround.getCourierTel() +
										",下载速达通http://a.app.qq.com/o/simple.jsp?pkgname=com.Dornemex.Express可以预约其上门取件";
							}
						}else{
							if(company==null){
								company = CompanyRepository.getInstance().findByCode(contactCourier.getCom());
							}
							if (company != null) {
								content = company.getShortName() + "快递员" + contactCourier.getName() + "的号码是" + contactCourier.getPhone() +
										",下载速达通http://a.app.qq.com/o/simple.jsp?pkgname=com.Dornemex.Express可以预约其上门取件";
							}
						}
						String url = "http://a.app.qq.com/o/simple.jsp?pkgname=com.Dornemex.Express";
						ShareHelper.shareWebPage(activity, url, title, content, new ShareCallback());
						break;
					default:
				}

				String title = item.text.toString();
				switch (title) {
					case "分享":

						break;
					case "联系网点": //所属网点

						showCallConfirm(courierAround.getNetTel());

						break;
					case "联系客服": //快递公司客服
						// The customer-service phone comes from the company of whichever courier
						// the mode selects. Nothing happens when that company has no contact
						// number.
						Company company = null;
						if("ContactCourier".equals(argType)){
							if(contactCourier!=null && !StringUtils.isNullOrEmpty(contactCourier.getCom())){
								company =  CompanyRepository.getInstance().findByCode(contactCourier.getCom());
							}
						}else if("CourierAround".equals(argType)){
							if(courierAround !=null && !StringUtils.isNullOrEmpty(courierAround.getCompanyCode())){
								company =  CompanyRepository.getInstance().findByCode(courierAround.getCompanyCode());
							}
						}
						if (company != null && !StringUtils.isNullOrEmpty(company.getContact())) {
							showCallConfirm(company.getContact());
						}
						break;
					case "认领号码": // 寻找TA
						Intent findIntent = new Intent(activity, CourierFindActivity.class);
						startActivity(findIntent);
						break;
					case "举报": // 反馈, 举报
						openFeedback();
						break;

				}

			}
		});
	}

	private void openFeedback(){
		// The courier id comes from courierAround first, then contactCourier. With neither, a
		// toast is shown and no page opens.
		String courierId = null ;
		if(courierAround != null){
			courierId = courierAround.getGuid();
		}else if(contactCourier != null){
			courierId = contactCourier.getCourierId() ;
		}
		if(TextUtils.isEmpty(courierId)){
			ToastUtil.showToast("该快递员不存在");
			return ;
		}
		String url = "http://service.example/pub/feedback.html?courierguid=" + courierId;
		// landMarkId is added only when non-empty. The coordinates come from the landmark's GPS
		// getters.
		if (landMark != null) {
			if (!TextUtils.isEmpty(landMark.getLandMarkId())) {
				url += "&landMarkId=" + landMark.getLandMarkId();
			}
			url += "&ltype=mars" + "&latitude=" + landMark.getGpsLat() + "&longitude=" + landMark.getGpsLng();
		}
		WebPageActivity.startWithNumber(activity, url, activity.getString(R.string.btn_correct_falt), null, false);
	}

	/**
	 * 关注快递员
	 */
	private void watchCourier() {
		if (courierAround == null) {
			return;
		}
		// Saves a new local Courier marked modified with the current time. The sync that
		// checkLoginState starts for logged-in users can then pick it up.
		Courier courier = new Courier();
		courier.setCourierId(courierAround.getGuid());
		courier.setUserId(Account.getUserId());
		courier.setName(courierAround.getCourierName());
		courier.setPhone(courierAround.getCourierTel());
		courier.setCom(courierAround.getCompanyCode());
		courier.setRemark(courierAround.getWorkArea());
		courier.setIsModified(true);
		courier.setUpdateTime(System.currentTimeMillis());
		boolean suc = CourierRepository.getInstance().upsertCourier(courier);
		int resId = suc ? R.string.toast_watch_success : R.string.toast_courier_save_failed;
		checkLoginState();
		// The label and the count change even if the upsert failed; only the toast text differs.
		// The count is parsed from the label, so it must be an integer.
		followButtonText = AppContext.getString(R.string.btn_watch_cancel);
		ToastUtil.showToastResId(resId);
		int followCount = Integer.parseInt(tvFollowCount.getText().toString().trim());
		tvFollowCount.setText((followCount + 1) + "");
	}

	/**
	 * 取消关注快递员
	 */
	private void unwatchCourier() {
		if (courierAround == null) {
			return;
		}
		Courier courier = null;
		if (courierAround != null)
			courier = CourierRepository.getInstance().findByCode(Account.getUserId(), courierAround.getGuid());
		else if (contactCourier != null)
			courier = contactCourier;

		if (courier == null) {
			return;
		}

		// Soft-deletes by setting the delete and modified flags rather than removing the row, so
		// the change is still stored for sync.
		courier.setIsDel(true);
		courier.setIsModified(true);
		courier.setUpdateTime(System.currentTimeMillis());
		boolean suc = CourierRepository.getInstance().upsertCourier(courier);

		int resId = suc ? R.string.toast_cancel_follow : R.string.toast_courier_save_failed;
		checkLoginState();
		followButtonText = AppContext.getString(R.string.btn_watch);
		Toast.makeText(activity, resId, Toast.LENGTH_SHORT).show();
		int followCount = Integer.parseInt(tvFollowCount.getText().toString().trim());
		// The shown count never goes below zero: 0 stays 0 and 5 becomes 4.
		tvFollowCount.setText(((followCount - 1) >= 0 ? followCount - 1 : 0) + "");
	}

	/**
	 * 提交请求
	 */
	void requestCourierDetail(JSONObject jsonObject){
		String url = "https://service.example/searchapi.do";
		SignedStringRequest request = ApiRequests.postJson(url, "courierdetail", jsonObject, new ApiRequests.Callback() {
			@Override
			public void onSuccess(JSONObject response) {
				// On an OK response the parsed courier is rendered through message 9, then cached
				// so later visibility changes skip the network. Any other response, or a transport
				// error, gives message 29.
				if(KuaidiApi.isResponseOk(response)){ // 请求返回成功
					JSONObject courierJson = response.optJSONObject("courier");
					courierAround = CourierAround.fromJson(courierJson);
					handler6.sendEmptyMessage(9);
					// 保存到本地缓存
					CourierCache.getInstance().putCourier(courierAround);
				}else{
					handler6.sendEmptyMessage(29);
				}
			}

			@Override
			public void onError(VolleyError error) {
				handler6.sendEmptyMessage(29);
			}
		});
		// This tag matches the one canceled by the progress dialog in onCreateView.
		request.setTag("courierdetail");
		ExpressApplication.getInstance().addToRequestQueue(request);
	}

	/**
	 * 显示好评对话框
	 */
	private void showCourierCommentDialog(CourierAround courier) {

		String avatarUrl = courier.getLogoUrl(); // 快递员头像
		String courierName = courier.getCourierName(); // 快递员姓名
		String courierCom = courier.getCompanyName();
		String comCode = courier.getCompanyCode();
		Company company = null;
		// The company short name from the local repository replaces the server's company name when
		// present.
		if (!StringUtils.isNullOrEmpty(comCode)) {
			company = CompanyRepository.getInstance().findByCode(comCode);
			if (company != null && !StringUtils.isNullOrEmpty(company.getShortName())) {
				courierCom = company.getShortName(); // 快递公司名称
			}
		}
		String courierTel = courier.getCourierTel();
		final CourierCommentDialog dialog = new CourierCommentDialog(activity, avatarUrl, courierCom, courierName, courierTel);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setListener(new CourierCommentDialog.CommentListener() {

			@Override
			public void onSubmit(JSONObject comments) {
				// Submission needs a non-empty "comment" field. Otherwise a toast is shown and the
				// dialog stays open.
				if (comments == null || (comments.length() <= 0) || StringUtils.isNullOrEmpty(comments.optString("comment"))) {
					showToastText("未填写评论内容！");
					return;
				}

				try {
					// Success and failure both dismiss the dialog. This request has no tag, so
					// canceling the detail progress dialog does not affect it.
					comments.put("courierid", courier.getId());

					SignedStringRequest request = ApiRequests.postJson("https://service.example/searchapi.do", "couriercomment", comments, new ApiRequests.Callback() {
						@Override
						public void onSuccess(JSONObject response) {
							showToastText("已提交");
							dialog.dismiss();
						}

						@Override
						public void onError(VolleyError error) {
							showToastText("评价失败");
							dialog.dismiss();
						}
					});
					ExpressApplication.getInstance().addToRequestQueue(request);

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onCancel() {
				dialog.dismiss();
			}

		});
		if (activity != null && !activity.isFinishing())// 需要判断，否则在 Activity 运行中用户退出时，报错
			dialog.show();
	}

	/**
	 * 联系快递员确认对话框
	 */
	private void showCallConfirm(final String phone) {
		// Shares callDialog with the other call dialogs, so nothing happens while any of them is
		// showing.
		if (callDialog != null && callDialog.isShowing()) {
			return;
		}

		if(TextUtils.isEmpty(phone)){
			return ;
		}

		String message = "    " + phone + "    ";
		String btnCall = activity.getResources().getString(R.string.operation_call);
		String btnCancel = activity.getResources().getString(R.string.operation_cancel);
		callDialog = new ConfirmDialog(activity, null, message, btnCall, btnCancel);
		callDialog.setCanceledOnTouchOutside(false);
		callDialog.show();
		callDialog.setListener(new ConfirmDialog.ConfirmListener() {
			@Override
			public void onConfirm() {
				if (callDialog != null && callDialog.isShowing()) {
					callDialog.dismiss();
				}

				// Only hyphens are removed, so "010-1234" dials "0101234". This path does not set
				// callPending, so no outcome dialog follows.
				dialPhone = phone.replaceAll("-", "");

				initialize();
			}

			@Override
			public void onCancel() {
				if (callDialog != null && callDialog.isShowing()) {
					callDialog.dismiss();
				}
			}
		});
	}

	/**
	 * 下班之后没接单显示
	 */
	private void showAfterWorkDialog() {
		// The time is stored and cached before the dialog appears. The next render reads it from
		// the cache to enforce the three-minute gap.
		courierAround.setShowAfterWorkTime(System.currentTimeMillis());
		CourierCache.getInstance().putCourier(courierAround);

		final Dialog dialog = new Dialog(activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.layout_dialog_1, null);

		TextView tvContent = ((TextView) view.findViewById(R.id.tv_content));
		tvContent.setText(R.string.tv_courier_after_work);
		TextView btnOk = ((TextView) view.findViewById(R.id.btn_ok));
		btnOk.setText(R.string.tv_i_know);
		btnOk.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.setCanceledOnTouchOutside(false);

		dialog.setContentView(view);

		if (activity != null && !activity.isFinishing())// 需要判断，否则在 Activity 运行中用户退出时，报错
			dialog.show();
	}

	/**
	 * 显示无效对话框
	 */
	private void showOutdateDialog() {
		if (outdateDialog != null && outdateDialog.isShowing()) {
			return;
		}

		String message = activity.getResources().getString(R.string.notice_courier_outdate);
		String btnUnfollow = activity.getResources().getString(R.string.btn_cancel_follow);
		String btnOk = activity.getResources().getString(R.string.operation_cancel);

		// Confirming unfollows the courier. Canceling, by the button or the back key, finishes the
		// host activity.
		outdateDialog = new ConfirmDialog(activity, null, message, btnUnfollow, btnOk);
		outdateDialog.setCanceledOnTouchOutside(false);
		outdateDialog.show();
		outdateDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				activity.finish();
			}
		});
		outdateDialog.setListener(new ConfirmDialog.ConfirmListener() {

			@Override
			public void onConfirm() {
				unwatchCourier();
			}

			@Override
			public void onCancel() {
				activity.finish();
			}
		});
	}

	/**
	 * 本地有号码则显示
	 */
	private void showCallDialog() {
		if (callDialog != null && callDialog.isShowing()) {
			return;
		}

		// courierAround's phone wins over the contact's phone.
		if (courierAround != null) {
			callPhone = courierAround.getCourierTel();
		} else if (contactCourier != null){
			callPhone = contactCourier.getPhone();
		}

		String message = "  " + callPhone + "  ";
		String btnCall = activity.getResources().getString(R.string.operation_call);
		String btnOk = activity.getResources().getString(R.string.operation_cancel);

		callDialog = new ConfirmDialog(activity, null, message, btnCall, btnOk);
		// The window feature is requested before show, which Dialog requires.
		callDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		callDialog.setTipsHidden(false);
		callDialog.setListener(new ConfirmDialog.ConfirmListener() {

			@Override
			public void onConfirm() {
				// Hyphens and spaces are removed, so "12 34-56" becomes "123456". An empty result
				// dials nothing.
				callPhone = callPhone.replaceAll("-", "").replaceAll(" ", "");

				if (!TextUtils.isEmpty(callPhone)) {
					dialPhone = callPhone;
					initialize();

					// callTime is recorded once dialing is requested. Only with a courierAround is
					// the call marked pending and saved under "user_call_courier_event", with the
					// start time and empty type and endTime, so it stays stored until an outcome
					// is reported.
					callTime = System.currentTimeMillis();
					if (courierAround != null)
						courierAround.setCallTime(callTime);
					callPending = courierAround != null;

					if (callPending) {
						JSONObject callEvent = new JSONObject();
						try {
							callEvent.put("coureirId", courierAround.getId());
							callEvent.put("type", "");
							callEvent.put("endTime", ""); // 传初始endTime
							callEvent.put("startTime", callTime);
						} catch (Exception e) {}
						SharedPreferences pref = activity.getSharedPreferences("courier_param", Context.MODE_PRIVATE);
						SharedPreferences.Editor editor = pref.edit();
						editor.putString("user_call_courier_event", callEvent.toString());
						editor.apply();
					}
				}
			}

			@Override
			public void onCancel() {

			}
		});

		callDialog.setCanceledOnTouchOutside(false);
		callDialog.show();
	}

	@Override
	protected void onInitialize() {
		// Dials whatever dialPhone the confirm handlers set just before calling initialize().
		CallUtils.dial(activity, dialPhone);
	}

	private String dialPhone = null;
	/**
	 * Cleared when an outcome dialog opens and set once the user picks an action. The dismiss
	 * listeners upload a default event only while it is still false.
	 */
	private boolean actionDone = false;
	/**
	 * One-shot: updateLocationMore removes this listener each time it runs.
	 */
	ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() { // 更多
		@Override
		public void onGlobalLayout() {
			updateLocationMore();
		}
	};

	/**
	 * 快递员联系失败，让客户提交失败原因
	 */
	private void showFailureReasonDialog() {
		if (reasonDialog != null && reasonDialog.isShowing()) {
			return;
		}
		// A fresh list is created on each open. The new adapter shares it, and LabelListTask fills
		// it asynchronously.
		failureReasons = new ArrayList<MyFailureReason>();

		// Clears the pending state, so a later onResume will not reopen the outcome dialog.
		callPending = false;
		actionDone = false;

		reasonDialog = new Dialog(activity);
		reasonDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.layout_diaolog_4, null);
		ListView lvReason = ((ListView) view.findViewById(R.id.lv_failure_resason));
		failureAdapter = new FailureReasonAdapter(activity, failureReasons);
		lvReason.setAdapter(failureAdapter);
		final EditText etExtraReason = (EditText) view.findViewById(R.id.et_reason_failure_extra);

		new LabelListTask(getActivity()).execute();

		TextView btnOk = ((TextView) view.findViewById(R.id.btn_ok));
		TextView btnCancle = ((TextView) view.findViewById(R.id.tv_cancel));

		btnOk.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Reports type "1" with no reason, clears the pending event and finishes the
				// activity. actionDone is set in the same click, so the dismiss listener does not
				// upload a second event.
				if (reasonDialog != null && reasonDialog.isShowing()) {
					reasonDialog.dismiss();
				}

				endTime = System.currentTimeMillis();// 结束时间
				if (landMark == null) {
					landMark = new LandMark();
				}
				JSONObject jsonObject = new JSONObject();
				try {
					jsonObject.put("type", "1");
					jsonObject.put("courierid", courierAround.getId());
					jsonObject.put("starttime", callTime);
					jsonObject.put("endtime", endTime);
					jsonObject.put("stype", null);
					jsonObject.put("stext", null);
					// landMarkId prefers the landmark's own id and falls back to getLandMarkId.
					jsonObject.put("landMarkId", !StringUtils.isNullOrEmpty(landMark.getId()) ? landMark.getId() : landMark.getLandMarkId());
					jsonObject.put("latitude", landMark.getMarsLat());
					jsonObject.put("longitude", landMark.getMarsLng());
					jsonObject.put("ltype", "mars");
					CourierCallEventUploader uploader = new CourierCallEventUploader(activity, jsonObject);
					uploader.uploadCallEventParams();
				} catch (JSONException e) {
					e.printStackTrace();
				}
				actionDone = true;
				SharedPreferences pref = activity.getSharedPreferences("courier_param", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = pref.edit();
				editor.putString("user_call_courier_event", null);
				editor.apply();

				activity.finish();
			}
		});

		btnCancle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String extraReason = etExtraReason.getText().toString();
				// Requires either a selected row or typed text before anything is sent.
				if (failureAdapter.selectedPosition == -1 && StringUtils.isNullOrEmpty(extraReason)) {
					showToast(R.string.not_choose_failure_reason);
					return;
				}

				if (reasonDialog != null && reasonDialog.isShowing()) {
					reasonDialog.dismiss();
				}
				long reason = 0;
				// The reason id comes from the selected row, except the last row, which sends 0.
				// With four reasons, rows 0 to 2 send their ids and row 3 sends 0. Typed text
				// always goes in stext.
				if (failureAdapter.selectedPosition != -1 && failureAdapter.selectedPosition < failureReasons.size() - 1) {
					reason = failureReasons.get(failureAdapter.selectedPosition).getId();
				}
				if (landMark == null) {
					landMark = new LandMark();
				}
				JSONObject jsonObject = new JSONObject();
				try {
					jsonObject.put("type", "1");
					jsonObject.put("courierid", courierAround.getId());
					jsonObject.put("starttime", callTime);
					jsonObject.put("endtime", endTime);
					jsonObject.put("stype", reason);
					jsonObject.put("stext", extraReason);
					jsonObject.put("landMarkId", !StringUtils.isNullOrEmpty(landMark.getId()) ? landMark.getId() : landMark.getLandMarkId());
					jsonObject.put("latitude", landMark.getMarsLat());
					jsonObject.put("longitude", landMark.getMarsLng());
					jsonObject.put("ltype", "mars");
					CourierCallEventUploader uploader = new CourierCallEventUploader(activity, jsonObject);
					uploader.uploadCallEventParams();
				} catch (JSONException e) {
					e.printStackTrace();
				}
				actionDone = true;
				SharedPreferences pref = activity.getSharedPreferences("courier_param", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = pref.edit();
				editor.putString("user_call_courier_event", null);
				editor.apply();
			}
		});

		reasonDialog.setCanceledOnTouchOutside(false);

		reasonDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialog) {
				// Closing without either button still reports a type "1" event with no reason and
				// clears the pending entry.
				if(!actionDone){
					endTime = System.currentTimeMillis();// 结束时间
					if (landMark == null) {
						landMark = new LandMark();
					}
					JSONObject jsonObject = new JSONObject();
					try {
						jsonObject.put("type", "1");
						jsonObject.put("courierid", courierAround.getId());
						jsonObject.put("starttime", callTime);
						jsonObject.put("endtime", endTime);
						jsonObject.put("stype", null);
						jsonObject.put("stext", null);
						jsonObject.put("landMarkId", !StringUtils.isNullOrEmpty(landMark.getId()) ? landMark.getId() : landMark.getLandMarkId());
						jsonObject.put("latitude", landMark.getMarsLat());
						jsonObject.put("longitude", landMark.getMarsLng());
						jsonObject.put("ltype", "mars");
						CourierCallEventUploader uploader = new CourierCallEventUploader(activity, jsonObject);
						uploader.uploadCallEventParams();
					} catch (JSONException e) {
						e.printStackTrace();
					}
					SharedPreferences pref = activity.getSharedPreferences("courier_param", Context.MODE_PRIVATE);
					SharedPreferences.Editor editor = pref.edit();
					editor.putString("user_call_courier_event", null);
					editor.apply();
				}

			}

		});

		reasonDialog.setContentView(view);

		Window window = reasonDialog.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		window.setGravity(Gravity.CENTER); // 此处可以设置dialog显示的位置

		// 定义自己需要的高度和宽度
		Display d = getActivity().getWindowManager().getDefaultDisplay();

		WindowManager.LayoutParams params = window.getAttributes();
		// Sized to 66 % of the height and 80 % of the width. A 1920 x 1080 display gives 1267 x
		// 864 pixels.
		params.height = (int) (d.getHeight() * 0.66); // 高度设置为屏幕的0.66
		params.width = (int) (d.getWidth() * 0.8); // 宽度设置为屏幕的0.8

		window.setAttributes(params);

		reasonDialog.show();
	}

	/**
	 * 显示呼叫反馈框
	 */
	private void showOrderCallDialog() {
		if (callDialog != null && callDialog.isShowing()) {
			return;
		}

		// Clears callPending first, so later resumes do not reopen this dialog.
		callPending = false;
		actionDone = false;

		String message = activity.getResources().getString(R.string.tv_dialog_order_call);

		callDialog = new ConfirmDialog(activity, message);
		callDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		callDialog.setListener(new ConfirmDialog.ConfirmListener() {

			@Override
			public void onConfirm() {

				if (callDialog != null && callDialog.isShowing()) {
					callDialog.dismiss();
				}

				endTime = System.currentTimeMillis();// 结束时间
				if (landMark == null) {
					landMark = new LandMark();
				}
				JSONObject jsonObject = new JSONObject();
				try {
					// Confirm reports type "3", clears the pending entry, and opens the message
					// screen. actionDone keeps the dismiss listener from reporting again.
					jsonObject.put("type", "3");
					jsonObject.put("courierid", courierAround.getId());
					jsonObject.put("starttime", callTime);
					jsonObject.put("endtime", endTime);
					jsonObject.put("stype", null);
					jsonObject.put("stext", null);
					jsonObject.put("landMarkId", !StringUtils.isNullOrEmpty(landMark.getId()) ? landMark.getId() : landMark.getLandMarkId());
					jsonObject.put("latitude", landMark.getMarsLat());
					jsonObject.put("longitude", landMark.getMarsLng());
					jsonObject.put("ltype", "mars");
					CourierCallEventUploader uploader = new CourierCallEventUploader(activity, jsonObject);
					uploader.uploadCallEventParams();
				} catch (JSONException e) {
					e.printStackTrace();
				}
				actionDone = true;
				SharedPreferences pref = activity.getSharedPreferences("courier_param", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = pref.edit();
				editor.putString("user_call_courier_event", null);
				editor.apply();

				// 启动发消息界面
				Intent intent = new Intent(activity, SendMsgCourierActivity.class);
				Bundle b = new Bundle();
				// The contact courier is passed only when no courierAround exists. courier_type
				// tells the message screen which class it received.
				if (contactCourier != null && courierAround == null) {
					b.putSerializable("courier", contactCourier);
					b.putString("courier_type", "courier");
				} else if (courierAround != null) {
					b.putSerializable("courier", courierAround);
					b.putString("courier_type", "courier_around");
				}
				intent.putExtras(b);
				startActivity(intent);
			}

			@Override
			public void onCancel() {
				if (callDialog != null && callDialog.isShowing()) {
					callDialog.dismiss();
				}

				actionDone = true;
				// ConfirmDialog has dismissed itself before this call, and its dismiss listener runs
				// after it; the reason dialog, which clears actionDone, opens after that listener.
				activity.getWindow().getDecorView().post(new Runnable() {
					@Override
					public void run() {
						showFailureReasonDialog();
					}
				});
			}
		});

		callDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialog) {

				// A dismissal without a button choice reports type "1" with no reason and clears
				// the pending entry.
				if(!actionDone){
					endTime = System.currentTimeMillis();// 结束时间
					if (landMark == null) {
						landMark = new LandMark();
					}
					JSONObject jsonObject = new JSONObject();
					try {
						jsonObject.put("type", "1");
						jsonObject.put("courierid", courierAround.getId());
						jsonObject.put("starttime", callTime);
						jsonObject.put("endtime", endTime);
						jsonObject.put("stype", null);
						jsonObject.put("stext", null);
						jsonObject.put("landMarkId", !StringUtils.isNullOrEmpty(landMark.getId()) ? landMark.getId() : landMark.getLandMarkId());
						jsonObject.put("latitude", landMark.getMarsLat());
						jsonObject.put("longitude", landMark.getMarsLng());
						jsonObject.put("ltype", "mars");
						CourierCallEventUploader uploader = new CourierCallEventUploader(activity, jsonObject);
						uploader.uploadCallEventParams();
					} catch (JSONException e) {
						e.printStackTrace();
					}
					SharedPreferences pref = activity.getSharedPreferences("courier_param", Context.MODE_PRIVATE);
					SharedPreferences.Editor editor = pref.edit();
					editor.putString("user_call_courier_event", null);
					editor.apply();
				}

			}

		});

		callDialog.setCanceledOnTouchOutside(false);
		callDialog.show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_back:
				activity.finish();
				break;
			case R.id.no_data:
				// Both error tags reload the same guid. Contact mode has no guid, so nothing
				// reloads there.
				Object status = v.getTag();
				if (status == null) {
					return;
				}
				int errStatus = (Integer) status;
				if (errStatus == R.id.error_no_data) {
					if (!TextUtils.isEmpty(courierGuid)) {
						loadCourier(courierGuid);
					}
				} else if (errStatus == R.id.error_no_net) {
					if (!TextUtils.isEmpty(courierGuid)) {
						loadCourier(courierGuid);
					}
				}

				break;
			case R.id.iv_right: // 右侧更多按钮
				showMorePopup(v);
				break;
			case R.id.btn_location_more: // 地址更多，查看全部地址

				if (courierAround == null) {
					return;
				}
				// The toggle state lives in the button text. The "more" text expands to the full
				// list and switches to the up arrow; any other text collapses it.
				if (tvLocationMore.getText().toString().trim().equals(activity.getResources().getString(R.string.btn_more))) {
					tvLocationAll.setVisibility(View.VISIBLE);
					tvLocation.setVisibility(View.GONE);
					tvLocationMore.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.more_arrow_up, 0);
					tvLocationMore.setText(R.string.btn_ellipsize);
				} else {
					tvLocationAll.setVisibility(View.GONE);
					tvLocation.setVisibility(View.VISIBLE);
					tvLocationMore.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.more_arrow_down, 0);
					tvLocationMore.setText(R.string.btn_more);
				}

				break;
			case R.id.layout_follow: // 看谁关注了他
				if (courierAround == null) {
					return;
				}
				Intent follow = new Intent(activity, CourierFollowed.class);
				Bundle followBundle = new Bundle();
				followBundle.putSerializable("courier", courierAround);
				follow.putExtras(followBundle);
				startActivity(follow);
				break;
			case R.id.btn_invite: { // 邀请快递员入驻
				// The invite carries the courier's guid, or the contact's id when there is no
				// courierAround. Canceling the loading dialog cancels requests tagged
				// "CourierDetailFragment", the tag this observer returns.
				JSONObject inviteParams = new JSONObject();
				try {
					if (courierAround != null)
						inviteParams.put("guid", courierAround.getGuid());
					else if (contactCourier != null)
						inviteParams.put("guid", contactCourier.getCourierId());
				} catch (JSONException e) {
					e.printStackTrace();
				}
				RxMartinHttp.createApi(MainApiService.class)
						.inviteCourierEnter(MessageParams.buildSignedParams("inviteCourierEnter", inviteParams))
						.compose(Transformer.switchObservableSchedulers(LoadingDialogHelper.createLoadingDialog(activity, true, new DialogInterface.OnCancelListener() {
							@Override
							public void onCancel(DialogInterface dialog) {
								RxMartinHttp.cancel("CourierDetailFragment");
							}
						})))
						.subscribe(new CommonObserver() {
							@Override
							protected void onSuccess(Object baseDataResult) {
								handleResult((BaseDataResult) baseDataResult);
							}

							@Override
							protected void onError(String message) {
								ToastUtil.showToast("邀请失败");
							}

							protected void handleResult(BaseDataResult result) {
								if (result.isSuccess()) {
									ToastUtil.showToast("邀请成功");
								} else {
									ToastUtil.showToast("邀请失败," + result.getMessage());
								}
							}

							@Override
							protected String setTag() {
								return "CourierDetailFragment";
							}
						});
				break;
			}
			case R.id.layout_orders: // 完成单量
				if (courierAround == null) {
					return;
				}
				Intent doneIntent = new Intent(activity, CourierOrders.class);
				Bundle ordersBundle = new Bundle();
				ordersBundle.putSerializable("courier", courierAround);
				doneIntent.putExtras(ordersBundle);
				startActivity(doneIntent);
				break;
			case R.id.tv_forbit_text: // 禁寄物品需知
				if (courierAround == null) {
					return;
				}
				// The page title uses the company short name, or an empty name when the code is
				// unknown.
				Company com = CompanyRepository.getInstance().findByCode(courierAround.getCompanyCode());
				Intent forbidIntent = new Intent(activity, WebPageActivity.class);
				forbidIntent.putExtra("url", courierAround.getForbitUrl());
				forbidIntent.putExtra("key_word", com == null ? activity.getResources().getString(R.string.tv_obj_forbit_notice, "") : activity.getResources().getString(R.string.tv_obj_forbit_notice, com.getShortName()));
				forbidIntent.putExtra("number", courierAround.getCompanyCode());
				startActivity(forbidIntent);
				break;
			case R.id.tv_map: // 显示地图

				if (courierAround == null) {
					return;
				}
				Intent mapfollow = new Intent(activity, CourierLocationMapActivity.class);
				Bundle mapBundle = new Bundle();
				mapBundle.putSerializable("courier", courierAround);
				mapfollow.putExtras(mapBundle);
				startActivity(mapfollow);
				break;
			// Falls through to the report case, so both open the feedback page.
			case R.id.tv_notice_error:
				//打开网页
			case R.id.tv_report:
				openFeedback();
				break;
			case R.id.btn_call:
				if (courierAround != null) {
					// Coordinates come from the landmark, else from the last known location, else
					// stay 0.
					double gcjLat = 0, gcjLng = 0;
					String locationId = null;
					if (landMark != null) { // 已获取到了地址坐标，直接跳转
						gcjLat = landMark.getMarsLat();
						gcjLng = landMark.getMarsLng();
						locationId = landMark.getLandMarkId();
					} else {
						if (MainState.lastLocation != null) {
							// 使用最近一次的位置进行跳转
							gcjLat = MainState.lastLocation.getLatitude();
							gcjLng = MainState.lastLocation.getLongitude();
						}
						locationId = null;
					}

					String url = courierAround.getUrl();
					if (!StringUtils.isNullOrEmpty(url) && StringUtils.isUrl(url)) {
						StringBuilder webUrl = new StringBuilder(url);
						// tra is joined with "&" or "?" depending on whether the URL already has a
						// query: "page?a=1" becomes "page?a=1&tra=". WGS coordinates are appended
						// only when both values are above zero, so a missing location adds no
						// coordinates.
						if(url.contains("?")){
							webUrl.append("&tra=");
						}else{
							webUrl.append("?tra=");
						}

						webUrl.append(DeviceInfo2.getUuid(activity));
						if (!StringUtils.isNullOrEmpty(Account.getPhone()))
							webUrl.append("&tel=").append(Account.getPhone());

						if (gcjLat > 0 && gcjLng > 0) {
							// 转换成 WGS 坐标
							GcjToWgsConverter converter = new GcjToWgsConverter(gcjLat, gcjLng);
							webUrl.append("&latitude=").append(converter.getWgsLatitude())
									.append("&longitude=").append(converter.getWgsLongitude());
						}
						// 跳转网页
						WebPageActivity.startWithNumber(activity, webUrl.toString(), courierAround.getTitle(), null, true);

						// 上报点击数据点
						ExpressApi.reportViewEventAds(4, Account.getUserId(), "mars", gcjLat, gcjLng, locationId);
					} else {
						// Without a valid URL, the call dialog opens only when the call text is
						// non-empty.
						if (!TextUtils.isEmpty(tvCall.getText().toString().trim())) {
							showCallDialog();
						}
					}
				} else {
					if (!TextUtils.isEmpty(tvCall.getText().toString().trim())) {
						showCallDialog();
					}
				}

				break;
			case R.id.btn_see_himselt: // 认领号码
				// 单独处理
				dismissSharePopup();
				Intent find = new Intent(activity, CourierFindActivity.class);
				startActivity(find);
				break;
			case R.id.btn_call_net:
				// 单独处理
				dismissSharePopup();
				// Reached only from the share popup, whose network row is visible only with a
				// courierAround and a network phone.
				showCallConfirm(courierAround.getNetTel());
				break;
			case R.id.btn_call_com: {
				// 单独处理，获取公司呼叫号码
				dismissSharePopup();
				Company company = null;

				if ("ContactCourier".equals(argType)) {
					if (contactCourier != null && !StringUtils.isNullOrEmpty(contactCourier.getCom()))
						company = CompanyRepository.getInstance().findByCode(contactCourier.getCom());
				} else if ("CourierAround".equals(argType)) {
					if (courierAround != null && !StringUtils.isNullOrEmpty(courierAround.getCompanyCode()))
						company = CompanyRepository.getInstance().findByCode(courierAround.getCompanyCode());
				}

				if (company != null && !StringUtils.isNullOrEmpty(company.getContact())) {
					showCallConfirm(company.getContact());
				}
				break;
			}
			case R.id.btn_pop_share://快递员分享
				showSharePopup();
				break;
			case R.id.btn_share:
				dismissSharePopup();
				String title = activity.getString(R.string.operation_share);
				String content = "";
				if(courierAround != null){
					if(company==null){
						company = CompanyRepository.getInstance().findByCode(courierAround.getCompanyCode());
					}
					if (company != null) {
						content = company.getShortName() + "快递员" + courierAround.getCourierName() + "的号码是" + courierAround.getCourierTel() +
								",下载速达通http://a.app.qq.com/o/simple.jsp?pkgname=com.Dornemex.Express可以预约其上门取件";
					}
				}else{
					if(company==null){
						company = CompanyRepository.getInstance().findByCode(contactCourier.getCom());
					}
					if (company != null) {
						content = company.getShortName() + "快递员" + contactCourier.getName() + "的号码是" + contactCourier.getPhone() +
								",下载速达通http://a.app.qq.com/o/simple.jsp?pkgname=com.Dornemex.Express可以预约其上门取件";
					}
				}
				String url = "http://a.app.qq.com/o/simple.jsp?pkgname=com.Dornemex.Express";
				ShareHelper.shareWebPage(activity, url, title, content, new ShareCallback());
				break;
			case R.id.btn_refresh: {//错误页面点击刷新
				// Reads the tag that showErrorView stored on the retry button.
				int refreshStatus = (Integer) v.getTag();
				if (refreshStatus == R.id.error_no_data) {
					if (!TextUtils.isEmpty(courierGuid)) {
						loadCourier(courierGuid);
					}
				} else if (refreshStatus == R.id.error_no_net) {
					if (!TextUtils.isEmpty(courierGuid)) {
						loadCourier(courierGuid);
					}
				}
				break;
			}
			case R.id.image_circle:
				// The tag holds the logo URL stored when the logo was loaded.
				String imgURL = (String)v.getTag();
				Intent seeInt = new Intent(activity, ImageShowerActivity.class);
				seeInt.putExtra("imageUrl",imgURL);
				startActivity(seeInt);
				break;
			default:
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK with a "type" extra acts. Any other result leaves the screen unchanged.
		if (requestCode == 100) {
			if (resultCode == Activity.RESULT_OK) {
				if (data.hasExtra("type")) {
					int status = data.getIntExtra("type", 1);
					if (status == 0) { // 删除完成，退出当前界面
						activity.finish();
					} else if (status == 1) { // 编辑完成，刷新界面
						contactCourier = CourierRepository.getInstance().findByCode(Account.getUserId(), contactCourier.getCourierId());
						showContactCourier();
					}
				}
			}
		}
	}

	public CourierAround getCourierAround() {
		return courierAround;
	}

	/**
	 * Setting the courier does not re-render. The next message 9 or onResume uses the new value.
	 */
	public void setCourierAround(CourierAround courierAround) {
		this.courierAround = courierAround;
	}

	public String getCourierGuid() {
		return courierGuid;
	}


	public Courier getContactCourier() {
		return contactCourier;
	}


	public void setContactCourier(Courier contactCourier) {
		this.contactCourier = contactCourier;
	}

	public String getCompanyCode() {
		return companyCode;
	}

	public void setCompanyCode(String companyCode) {
		this.companyCode = companyCode;
	}

	/**
	 * 检查是否是已登录状态，同步数据
	 */
	private void checkLoginState() { // 检查是否登录，并执行同步
		// Sync starts only with a non-empty token. Without one, only the local record changes.
		if (!StringUtils.isNullOrEmpty(Account.getToken())) {
			SyncScheduler.startCourierSync();
		}
	}

	/**
	 * 失败原因的内部处理类
	 *
	 */
	class LabelListTask extends WeakAsyncTask<Void, Void, JSONObject, Context> {
		LabelListTask(Context context) {
			super(context);
		}

		@Override
		protected void prepare(Context context) {
		}

		@Override
		protected JSONObject executeInBackground(Context context, Void... params) {
			// Runs the label-list call with type "3" off the main thread and returns the raw
			// response.
			JSONObject requestData = new JSONObject();
			try {
				requestData.put("type", "3");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			JSONObject json = KuaidiApi.callApi("https://service.example/order.do", "courierlabellist", requestData);
			return json;
		}

		@Override
		protected void handleResult(Context context, JSONObject result) {
			// On an OK response, each entry that parses is appended to failureReasons and the list
			// goes to the adapter. Entries that throw are skipped.
			if (KuaidiApi.isResponseOk(result)) {
				if (result.has("list")) {
					JSONArray array = result.optJSONArray("list");
					if (array != null && array.length() > 0) {
						for (int index = 0; index <array.length(); index++ ) {
							try {
								JSONObject itemObject = array.getJSONObject(index);
								int id = itemObject.optInt("id");
								int type = itemObject.optInt("type");
								String label = itemObject.optString("label");
								boolean enable = itemObject.optBoolean("enable");
								MyFailureReason reason = new MyFailureReason(id, type, label, enable);
								failureReasons.add(reason);
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					}
				}
				failureAdapter.setData(failureReasons);
			}
		}
	}

	private class LandMarkSpan extends ClickableSpan {
		/**
		 * The initializer's default color is always replaced by the constructor argument.
		 */
		private int index, colorRes;

		{
			colorRes = R.color.black_7000;
		}

		LandMarkSpan(int index, int colorRes) {
			this.index = index;
			this.colorRes = colorRes;
		}

		@Override
		public void updateDrawState(TextPaint ds) {
			// The color is resolved on every draw, and the underline marks the name as tappable.
			ds.setColor(activity.getResources().getColor(colorRes));
			ds.setUnderlineText(true);
		}

		@Override
		public void onClick(View widget) {

			// Reads the landmark by index when tapped, so landMarkList must still hold that index.
			Intent intent = new Intent(activity, CourierAroundActivity.class);
			intent.putExtra("id", landMarkList.get(index).getId());
			intent.putExtra("name", landMarkList.get(index).getName());
			intent.putExtra("landMark", (Serializable) landMarkList.get(index));
			startActivity(intent);
		}
	}
}
