/*
 * Lets the user rate a courier order on speed and attitude, pick impression labels and write a
 * remark, then submits the rating to the server and saves it locally. onCreate reads the order
 * from the "orders" extra and starts LabelLoadTask. When the labels arrive, message 26 turns each
 * one into a text view in the flow layout that the user can toggle. The save button in the title
 * bar gathers the ratings, the selected label ids and the remark into SubmitCommentTask. On
 * success that task updates the stored order, may request a sync, and sends message 35, which
 * returns the order id with RESULT_OK.
 */
package com.Dornemex.Express.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.database.DbHelper;
import com.Dornemex.Express.database.lookup.OrderDao;
import com.Dornemex.Express.database.model.CourierMessage;
import com.Dornemex.Express.net.ApiTask;
import com.eltara.util.NetworkUtils;
import com.Dornemex.Express.net.ResponseChecker;
import com.Dornemex.Express.pojo.CommentLabel;
import com.Dornemex.Express.pojo.UserInfo;
import com.Dornemex.Express.service.SyncService;
import com.eltara.image.BitmapUtils;
import com.eltara.text.StringUtils;
import com.Dornemex.Express.widget.flowLayout.FlowLayout;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderCommentActivity extends BaseActivity implements
    OnClickListener {

    /**
     * 送达速度评价栏
     */
    private RatingBar speedBar;
    /**
     * 服务态度评价栏
     */
    private RatingBar attitudeBar;
    /**
     * 快递员的印象Layout
     */
    private FlowLayout impressionLayout;
    /**
     * 评价的订单内容
     */
    private CourierMessage order;
    /**
     * 用户对这次订单的评语
     */
    private EditText remarkInput;
    /**
     * 处理标签加载和评价提交结果的Handler
     */
    private Handler uiHandler = null;
    /**
     * 评价标签
     */
    private List<CommentLabel> labels = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before either task starts, because both tasks post to it from postExecute.
        uiHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 26:
                        // Each label view keeps the label id under tag_first and its selection
                        // Boolean under tag_second; onClick reads both to build the label list.
                        if (labels != null && !labels.isEmpty()) {
                            for (int i = 0; i < labels.size(); i++) {
                                TextView textView = new TextView(OrderCommentActivity.this);
                                CommentLabel label = labels.get(i);
                                textView.setText(label.getName());
                                textView.setPadding(40, 20, 40, 20);
                                textView.setTag(R.id.tag_first, label.getId());
                                textView.setTag(R.id.tag_second, false);
                                textView.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.black_7000));
                                textView.setTextSize(14);
                                textView.setBackgroundResource(R.drawable.bg_rectangle_gray);
                                textView.setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        TextView tv = (TextView) v;
                                        Boolean isSelect = (Boolean) tv.getTag(R.id.tag_second);
                                        // Switches the view between the gray unselected and orange
                                        // selected styles and flips the stored Boolean.
                                        if (!isSelect) {
                                            tv.setBackgroundResource(R.drawable.bg_rectangle_orange);
                                            tv.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.orange));
                                        } else {
                                            tv.setBackgroundResource(R.drawable.bg_rectangle_gray);
                                            tv.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.black_7000));
                                        }
                                        tv.setTag(R.id.tag_second, !isSelect);
                                    }
                                });
                                impressionLayout.addView(textView);
                            }
                        }
                        break;
                    case 35:
                        final Intent intent = new Intent();
                        // Hands back the commented order's id with RESULT_OK before closing.
                        intent.putExtra("id", order.getId());
                        setResult(RESULT_OK, intent);
                        finish();
                        break;
                }
            }
        };
        setContentView(R.layout.layout_order_comments);
        setupStatusBar();
        attitudeBar = findViewById(R.id.rbv_atitude);
        speedBar = findViewById(R.id.rbv_speed);
        setTitleBar(getString(R.string.operation_evaluate),
            getString(R.string.btn_save), this);
        ImageView senderLogoView = findViewById(R.id.logo_view);
        remarkInput = findViewById(R.id.tv_evaluate_words);

        impressionLayout = findViewById(R.id.fv_impression);

        TextView impressionLabelView = findViewById(R.id.tv_evaluate_label);

        // A local avatar file takes priority; the remote avatar URL is used only when no local
        // path is set and the value is a URL.
        if (!TextUtils.isEmpty(UserInfo.getAvatarPath())) {
            Bitmap bitmap = UserInfo.getAvatarBitmap();
            if (bitmap != null) {
                senderLogoView.setImageBitmap(BitmapUtils.toRoundBitmap(bitmap));
            }
        } else if (StringUtils.isUrl(UserInfo.getAvatarUrl())) {
            ImageLoader.getInstance().displayImage(UserInfo.getAvatarUrl(),
                senderLogoView);
        }
        final Intent intent = getIntent();
        if (intent != null) {
            // The order stays null when the extra is missing, and the impression prompt then keeps
            // its layout text.
            order = (CourierMessage) intent.getSerializableExtra("orders");
        }
        if (order != null) {
            impressionLabelView.setText("说说你对"+order.getCourierName()+"的印象");
        }

        // Labels load in the background and reach the layout through message 26.
        new LabelLoadTask(this).execute();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_right:
                // Ratings are truncated to whole numbers, so 3.5 stars is sent as 3.
                int attitude = (int) attitudeBar.getRating();
                int speed = (int) speedBar.getRating();
                String remark = remarkInput.getText().toString().trim();
                // Every child of the flow layout is a label view built for message 26, so the
                // casts and tag reads below depend on the layout holding only those views.
                int count = impressionLayout.getChildCount();
                StringBuilder builder = new StringBuilder();
                // Collects the ids of the selected labels in view order, each followed by a comma.
                for(int i = 0;i<count;i++){
                    TextView tv = (TextView) impressionLayout.getChildAt(i);
                    Boolean isSelect = (Boolean) tv.getTag(R.id.tag_second);
                    if(isSelect)builder.append(tv.getTag(R.id.tag_first).toString()).append(",");
                }
                String labelsText = builder.toString();
                if(!StringUtils.isEmpty(labelsText)){
                    // Drops the trailing comma: ids 3 and 7 give "3,7," and then "3,7". With none
                    // selected, the text stays empty.
                    labelsText = labelsText.substring(0,labelsText.length()-1);
                }
                // Submission starts only when a network is available; otherwise a toast is shown
                // and nothing is sent.
                if (!NetworkUtils.isNetworkAvailable(this)) {
                    showNetworkErrorToast();
                } else {
                    new SubmitCommentTask(this, speed, attitude, remark,
                        order.getId(), labelsText,order.getCreateTime())
                        .execute();
                }
                break;

            default:
                break;
        }
    }

    /**
     * 评论快递员的异步任务
     */
    class SubmitCommentTask extends ApiTask<Void, Void, JSONObject, Context> {

        /**
         * 快递员服务态度
         */
        private int attitude;

        /**
         * 快递员送达速度
         */
        private int speed;

        /**
         * 快递员的订单ID
         */
        private Long orderId;

        /**
         * 对于这次订单的评语
         */
        private String remark;

        /**
         * 快递员的标签
         */
        private String labelsText;

        /**
         * 订单创建时间
         */
        private Long createTime;


        /**
         * The parameters come in the order speed then attitude, unlike the fields; the call in
         * onClick passes them in this order.
         */
        public SubmitCommentTask(Context context, int speed, int attitude,
                                 String remark, Long orderId, String labels,Long createTime) {
            super(context);
            this.attitude = attitude;
            this.speed = speed;
            this.orderId = orderId;
            this.labelsText = labels;
            this.remark = remark;
            this.createTime = createTime;
        }

        @Override
        protected void preExecute(Context context) {
            // 显示加载对话框
            showProgressDialog(null, new OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    // Cancelling the progress dialog cancels the task, and postExecute then
                    // returns early without touching the order.
                    SubmitCommentTask.this.cancel(false);
                }
            });
        }

        @Override
        protected JSONObject runInBackground(Context context,
                               Void... params) {
            // Builds the "commentorder" request body. A failing put is swallowed, so the request
            // still goes out with the keys set so far.
            JSONObject param = new JSONObject();
            try {
                param.put("speed", speed);
                param.put("orderid", orderId);
                param.put("attitude", attitude);
                param.put("createtime", createTime);
                param.put("remark", remark);
                param.put("labels", labelsText);
            } catch (Exception e) {
            }
            return ResponseChecker.request(NetworkUtils.API_URL,
                "commentorder", param, null, null);
        }

        @Override
        protected void postExecute(Context context,
                                  JSONObject result) {
            // A cancelled task leaves the order and the stored data unchanged.
            if (isCancelled()) {
                return;
            }
            dismissProgressDialog();
            if (NetworkUtils.isSuccess(result)) {
                // Copies the submitted scores and remark into the local order and marks it
                // modified with the current time.
                order.setCommentTime(System.currentTimeMillis());
                order.setScore1(speed);
                order.setScore2(attitude);
                order.setRemark(remark);
                order.setIsModified(1);
                order.setLastModify(System.currentTimeMillis());
                // The screen closes only after the local update succeeds. A sync is requested only
                // when a token is stored.
                if (OrderDao.update(DbHelper.getInstance(context), order)) {
                    if (!TextUtils.isEmpty(UserInfo.getToken())) {
                        final Intent intent = new Intent(OrderCommentActivity.this, SyncService.class);
                        intent.setAction("android.intent.action.SYNC_ORDER");
                        startService(intent);
                    }
                    uiHandler.sendEmptyMessage(35);
                }
            } else {
                // A failed response shows a toast and keeps the screen open with the entered
                // values.
                showToast(R.string.toast_commit_failed);
            }
        }

    }

    /**
     * 加载所有的快递员标签的异步任务
     */
    class LabelLoadTask extends ApiTask<Void, Void, JSONObject, Context> {

        public LabelLoadTask(Context context) {
            super(context);
        }

        @Override
        protected void preExecute(Context context) {
        }

        @Override
        protected JSONObject runInBackground(Context context,
                               Void... params) {
            JSONObject param = new JSONObject();
            return ResponseChecker.request(NetworkUtils.API_URL,
                    "courierlabellist", param, null, null);
        }

        @Override
        protected void postExecute(Context context,
                                  JSONObject result) {
            if (NetworkUtils.isSuccess(result)) {
                JSONArray array = result.optJSONArray("list");
                // A missing or empty list leaves both the labels and the layout unchanged.
                if (array == null || array.length() == 0) {
                    return;
                }
                // Old labels are cleared before refilling. A label that fails to parse is skipped,
                // and the rest are still added.
                labels.clear();
                for(int i = 0;i<array.length();i++){
                    try {
                        labels.add(CommentLabel.fromJson(array.getJSONObject(i)));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Message 26 builds one view per label in the flow layout on the UI thread.
                uiHandler.sendEmptyMessage(26);
            }
        }

    }

}
