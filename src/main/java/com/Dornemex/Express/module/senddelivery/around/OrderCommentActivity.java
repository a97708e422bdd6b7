/*
 * Screen for rating the courier of one order with two star bars, free text and impression labels
 * that can be toggled on and off. onCreate builds a main-thread Handler, inflates the layout and
 * calls initView. initView reads the order from the intent and starts LoadLabelsTask, which fills
 * labelItems and posts code 26 so the handler adds one tappable TextView per label. Tapping the
 * title bar's right button gathers the input and starts SubmitCommentTask. On success that task
 * updates the in-memory order, may trigger an order sync and posts code 35, which returns the
 * order id and closes the screen.
 */
package com.Dornemex.Express.module.senddelivery.around;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.eltara.image.BitmapUtils;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.BaseActivity;
import com.Dornemex.Express.imageloader.ImageLoader;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.ErrorCorrecttionItem;
import com.Dornemex.Express.sync.SyncTrigger;
import com.eltara.common.database.interfaces.impl.MyOrderDbImpl;
import com.eltara.common.database.table.MyOrder;
import com.eltara.util.NetworkUtils;
import com.eltara.utils.task.WeakAsyncTask;
import com.eltara.widgets.flowlayout.FlowLayout;
import com.Dornemex.Express.api.http.KuaidiApi;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 告诉大家Ta的印象/评价
 * Describe:点评订单后调用接口commentorder
 */

public class OrderCommentActivity extends BaseActivity implements OnClickListener {

	private RatingBar attitudeBar;
	private
	RatingBar speedBar;
	private EditText wordsEdit;
	private FlowLayout impressionLayout;

	/**
	 * Set from the intent extra in initView and stays null if the extra is absent; it supplies the
	 * courier name, the submitted id and create time, and receives the new ratings after a
	 * successful submit.
	 */
	private MyOrder order;
	/**
	 * Created in onCreate with the no-argument constructor, so it runs on the main thread; both
	 * tasks post codes to it (26 when labels are loaded, 35 when the comment is accepted).
	 */
	private Handler handler4 = null;

	/**
	 * Written by LoadLabelsTask.handleResult and read by the handler when it receives code 26.
	 */
	private List<ErrorCorrecttionItem> labelItems = new ArrayList<ErrorCorrecttionItem>();

	@SuppressLint("HandlerLeak")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		handler4 = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
					// 标签加载完成
					case 26:

						if (labelItems != null && !labelItems.isEmpty()) {
							for (int i = 0; i < labelItems.size(); i++) {
								TextView textView = new TextView(OrderCommentActivity.this);
								ErrorCorrecttionItem item = labelItems.get(i);
								textView.setText(item.getLabel());
								textView.setPadding(40, 20, 40, 20);
								// tag_first keeps the label id that onClick reads back on submit;
								// tag_second is a Boolean selection flag that starts as false.
								textView.setTag(R.id.tag_first, item.getId());
								textView.setTag(R.id.tag_second, false);
								textView.setTextColor(ContextCompat.getColor(getApplicationContext(),R.color.black_7000));
								textView.setTextSize(14);
								textView.setBackgroundResource(R.drawable.bg_rectangle_gray);
								textView.setOnClickListener(new OnClickListener() {

									@Override
									public void onClick(View v) {
										TextView view = (TextView) v;
										Boolean isSelected = (Boolean) view.getTag(R.id.tag_second);
										// Each tap flips the flag: an unselected label turns
										// orange, a selected one goes back to gray, and the new
										// state is stored in tag_second.
										if (!isSelected) {
											view.setBackgroundResource(R.drawable.bg_rectangle_orange);
											view.setTextColor(ContextCompat.getColor(getApplicationContext(),R.color.orange));
										} else {
											view.setBackgroundResource(R.drawable.bg_rectangle_gray);
											view.setTextColor(ContextCompat.getColor(getApplicationContext(),R.color.black_7000));
										}
										view.setTag(R.id.tag_second, !isSelected);
									}
								});
								impressionLayout.addView(textView);
							}
						}
						break;
					// 点评提交成功
					case 35:
						Intent intent = new Intent();
						// The caller receives the order id under "id" along with RESULT_OK.
						intent.putExtra("id", order.getId());
						setResult(RESULT_OK, intent);
						finish();
						break;
				}
			}
		};
		setContentView(R.layout.layout_order_comments);
		setupLayout();
		attitudeBar = findViewById(R.id.rbv_atitude);
		speedBar = findViewById(R.id.rbv_speed);
		initView();
	};

	/**
	 * Runs after setContentView, because it looks up views that must exist; impressionLayout is
	 * assigned before the label task starts, so code 26 finds the layout ready.
	 */
	private void initView() {
		setTitleBarWithText(getString(R.string.operation_evaluate), getString(R.string.btn_save), this);
		// 头像
		ImageView imageView = findViewById(R.id.logo_view);
		wordsEdit = findViewById(R.id.tv_evaluate_words);
		impressionLayout = findViewById(R.id.fv_impression);
		TextView tvEvaluateLabel = findViewById(R.id.tv_evaluate_label);
		// 加载头像
		if (!TextUtils.isEmpty(Account.getAvatar_base64())) {
			Bitmap mBitmap = Account.getAccountAvatar();
			if (mBitmap != null) {
				imageView.setImageBitmap(BitmapUtils.toCircle(mBitmap));
			}
		} else if (StringUtils.isUrlWithScheme(Account.getAvatarUrl())) {
			ImageLoader.load(this, Account.getAvatarUrl(), imageView);
		}
		Intent intent = getIntent();
		if (intent != null) {
			// The extra "orders" must hold a serialized MyOrder.
			order = (MyOrder) intent.getSerializableExtra("orders");
		}

		if (order != null) {
			tvEvaluateLabel.setText("说说你对" + order.getCourierName() + "的印象");
		}
		// 加载标签
		new LoadLabelsTask(this).execute();
	}

	class LoadLabelsTask extends WeakAsyncTask<Void, Void, JSONObject, Context> {

		public LoadLabelsTask(Context target) {
			super(target);
		}

		@Override
		protected JSONObject executeInBackground(Context host, Void... params) {
			// Requests the label list with an empty JSON body.
			JSONObject statusAdd = KuaidiApi.postApi("https://api.example/order.do", "courierlabellist", new JSONObject());
			return statusAdd;
		}

		@Override
		protected void handleResult(Context host, JSONObject result) {
			// Labels are replaced only when checkLoginStatus accepts the result and "list" is
			// non-empty; an entry that fails to parse is skipped and the rest are still added.
			// With an empty list, nothing is posted and no labels appear.
			if (KuaidiApi.checkLoginStatus(result)) {
				JSONArray array = result.optJSONArray("list");
				if (array != null && array.length() != 0) {
					labelItems.clear();
					for (int i = 0; i < array.length(); i++) {
						try {
							labelItems.add(ErrorCorrecttionItem.getfromJSON(array.getJSONObject(i)));
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
					handler4.sendEmptyMessage(26);
				}
			}
		}

		@Override
		protected void prepare(Context host) {

		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

			case R.id.tv_right:
				// The cast drops fractions, so a rating of 3.5 is sent as 3.
				int attitude = (int) attitudeBar.getRating();
				int speed = (int) speedBar.getRating();
				String remark = wordsEdit.getText().toString().trim();
				int labelCount = impressionLayout.getChildCount();
				StringBuilder label = new StringBuilder();
				// Joins the ids of the selected labels with a trailing comma, which is then cut
				// off: selected ids 4 and 9 give "4,9". With nothing selected the string stays
				// empty.
				for (int i = 0; i < labelCount; i++) {
					TextView child = (TextView) impressionLayout.getChildAt(i);

					if ((Boolean) child.getTag(R.id.tag_second)) {
						label.append(child.getTag(R.id.tag_first).toString());
						label.append(",");
					}
				}
				String labels = label.toString();
				if (!StringUtils.isBlank(labels)) {
					labels = labels.substring(0, labels.length() - 1);
				}

				// All input is collected first, but no request starts without a network; an error
				// is shown instead.
				if (!NetworkUtils.isNetworkAvailable(this)) {
					showNoNetworkError();
					return;
				}
				SubmitCommentTask task = new SubmitCommentTask(this, speed, attitude, remark, order.getId(), labels, order.getCreateTime());
				task.execute();
				break;
		}
	}

	class SubmitCommentTask extends WeakAsyncTask<Void, Void, JSONObject, Context> {
		/**
		 * These values are captured at click time, so edits made while the request runs are not
		 * sent.
		 */
		private int attitude, speed;
		private Long orderId;
		private String remark, labels;
		private Long createTime;

		public SubmitCommentTask(Context activity, int speed, int attitude, String remark, Long orderId,
				String labels, Long createTime) {
			super(activity);
			this.attitude = attitude;
			this.speed = speed;
			this.orderId = orderId;
			this.labels = labels;
			this.remark = remark;
			this.createTime = createTime;
		}

		@Override
		protected JSONObject executeInBackground(Context host, Void... params) {
			// A failing put is swallowed, and the request is sent with whichever fields were
			// added.
			JSONObject postData = new JSONObject();
			try {
				postData.put("speed", speed);
				postData.put("orderid", orderId);
				postData.put("attitude", attitude);
				postData.put("createtime", createTime);
				postData.put("remark", remark);
				postData.put("labels", labels);
			} catch (Exception e) {

			}
			JSONObject result = KuaidiApi.postApi("https://api.example/order.do", "commentorder", postData);
			return result;
		}

		@Override
		protected void handleResult(Context host, JSONObject result) {

			// If the loading dialog was cancelled, the result is dropped without any toast or
			// local update.
			if (isCancelled()) {
				return;
			} else {
				OrderCommentActivity.this.dismissLoadingDialog();
			}
			if (KuaidiApi.checkLoginStatus(result)) {
				// 本地更新订单的点评数据
				order.setCommentTime(System.currentTimeMillis());
				order.setScore1(speed);
				order.setScore2(attitude);
				order.setRemark(remark);
				order.setIsModified(1);
				order.setLastModify(System.currentTimeMillis());
				// The screen closes with a result only when the order exists in the local
				// database; a sync is triggered first if a token is present. Otherwise the screen
				// stays open with the loading dialog dismissed.
				if (MyOrderDbImpl.getInstance().exists(order)) {
					if (!TextUtils.isEmpty(Account.getToken())) {
						// 触发同步订单
						SyncTrigger.syncOrders();
					}
					handler4.sendEmptyMessage(35);
				}
			} else {
				showToastResId(R.string.toast_commit_failed);
			}
		}

		@Override
		protected void prepare(Context host) {
			// Shows a loading dialog before the background request; cancelling it calls
			// cancel(false), which only marks the task so handleResult ignores the response.
			OrderCommentActivity.this.showLoadingDialog(null, new OnCancelListener() {

				@Override
				public void onCancel(DialogInterface dialog) {
					SubmitCommentTask.this.cancel(false);
				}
			});
		}

	}
}
