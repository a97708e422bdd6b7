/*
 * Shows a bottom-anchored dialog where the user writes a short remark for a courier, toggles
 * preset tags into the text and picks weight and count through a nested
 * WeightAndCountBottomDialog. initView reads the starting remark, weight and count from the
 * arguments, binds views and listeners, renders the weight-count line, fills the text and then
 * requests the tag list from the server. Tag flags are kept in step with the text by
 * syncTagsWithText, which runs from the text watcher, the DEL key listener and the load callback.
 * Results leave only through onDismiss, which packs the current text, weight and count into a new
 * bean for the callback.
 */
package com.Dornemex.Express.module.market.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.service.ExpressApiService;
import com.Dornemex.Express.base.BaseDialogFragment;
import com.Dornemex.Express.interfaces.SingleClickListener;
import com.Dornemex.Express.interfaces.ResultCallback2;
import com.Dornemex.Express.module.market.adapter.RemarkTagAdapter;
import com.Dornemex.Express.module.market.bean.WeightCountRemarkBean;
import com.Dornemex.Express.module.market.bean.CourierMessage;
import com.Dornemex.Express.module.message.MessageParams;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.observers.DataObserver;
import com.jalravex.httplib.utils.RxHttpManager;
import com.jalravex.httplib.utils.Transformer;
import com.eltara.text.StringUtils;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 给派件员评论的弹窗
 */
public class Remark2CourierBottomSheetDialog extends BaseDialogFragment {
    /**
     * Labels the tag-list request so onDismiss can cancel it through RxHttpManager.
     */
    private static final String TAG = "Remark2Courier";
    /**
     * Raw weight and count as the bean and the nested dialog exchange them; an empty value means
     * not set, and buildWeightCountText formats them for display.
     */
    private String weight = "", count = "";

    private ImageView clearButton; //清除按钮
    private TextView wordCountView; //文字个数
    private RemarkTagAdapter tagAdapter;
    private RecyclerView tagRecyclerView;
    private EditText remarkEdit;
    private RelativeLayout weightLayout;//重量和数量
    private TextView weightCountView;//重量和数量
    private TextView confirmButton;//完成按钮
    private WeightCountRemarkBean weightCountBean;
    private List<CourierMessage> tagList;//标签列表
    /**
     * Starting remark from the arguments, written into remarkEdit once by initView; later edits
     * live only in the EditText.
     */
    private String remarkText = "";//要备注的描述
    private static final String SPACE = " ";

    /**
     * Receives the packed remark, weight and count each time the dialog is dismissed, whatever
     * closed it.
     */
    protected ResultCallback2<WeightCountRemarkBean> callback;


    /**
     * 加载标签列表
     */
    private void loadRemarkTags() {

        // Requests the tag list with signed parameters and delivers it on the schedulers chosen by
        // switchObservableSchedulers; errors are ignored and leave the current tags in place.
        RxMartinHttp.createApi(ExpressApiService.class)
                .getCourierLeaveMsgList(MessageParams.buildSignedParams("courierLeaMsgList",null))
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new DataObserver<List<CourierMessage>>() {
                    @Override
                    protected void onSuccess(List<CourierMessage> data) {

                        // A null payload keeps the existing tags, while an empty list clears them.
                        if (data == null) {
                            return;
                        }
                        // The list handed to the adapter in bindViews is refilled in place rather
                        // than replaced, and the adapter is notified once the flags are synced.
                        tagList.clear();
                        tagList.addAll(data);
                        // Marks the loaded tags already present in the current text.
                        syncTagsWithText(remarkEdit.getText().toString());
                        tagAdapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void onError(String msg) {

                    }

                    @Override
                    protected String setTag() {
                        // Must match the tag passed to RxHttpManager.cancel in onDismiss.
                        return TAG;
                    }
                });
    }

    /**
     * Without arguments or a bean the three fields keep their empty defaults; this must run before
     * refreshWeightCountText and the setText in initView read them.
     */
    private void readArguments() {
        if (getArguments() != null) {
            weightCountBean = getArguments().getParcelable("data");
            if (weightCountBean != null) {
                remarkText = weightCountBean.getRemark();
                weight = weightCountBean.getWeight();
                count = weightCountBean.getCount();
            }
        }
    }

    /**
     * Stores the bean under "data", the key readArguments reads back.
     */
    public static Remark2CourierBottomSheetDialog newInstance(Parcelable data) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", data);
        Remark2CourierBottomSheetDialog remarkDialog = new Remark2CourierBottomSheetDialog();
        remarkDialog.setArguments(bundle);
        return remarkDialog;
    }

    /**
     * 创建文字
     */
    @NonNull
    private StringBuilder buildWeightCountText() {
        // A value of 不确定 gets a label in front, any other weight gets kg and any other count gets
        // 件, and two values are joined by a full-width comma. E.g. weight 3 and count 2 give
        // "3kg，2件", weight 不确定 alone gives "重量不确定", and both empty give an empty builder.
        StringBuilder text = new StringBuilder();
        if (StringUtils.isNotEmpty(weight) && StringUtils.isNotEmpty(count)) {
            if ("不确定".equalsIgnoreCase(weight)) {
                text.append("重量").append(weight).append("，");
            } else {
                text.append(weight).append("kg").append("，");
            }

            if ("不确定".equalsIgnoreCase(count)) {
                text.append("数量").append(count);
            } else {
                text.append(count).append("件");
            }

        } else if (StringUtils.isNotEmpty(weight)) {
            if ("不确定".equalsIgnoreCase(weight)) {
                text.append("重量").append(weight);
            } else {
                text.append(weight).append("kg");
            }
        } else if (StringUtils.isNotEmpty(count)) {
            if ("不确定".equalsIgnoreCase(count)) {
                text.append("数量").append(count);
            } else {
                text.append(count).append("件");
            }
        }
        return text;
    }

    /**
     * 刷新重量数量
     */
    private void refreshWeightCountText() {

        // Needs weightCountView, so it runs after bindViews.
        StringBuilder text = buildWeightCountText();
        weightCountView.setText(text.toString());
    }

    /**
     * 接收重量数量回调
     */
    private void applyWeightCount(WeightCountRemarkBean result) {

        // Adopts the nested dialog's values and redraws the line; they reach the caller only at
        // onDismiss.
        weight = result.getWeight();
        count = result.getCount();

        StringBuilder text = buildWeightCountText();
        weightCountView.setText(text.toString());
    }

    /**
     * 更新重量数量按钮点击
     */
    private void showWeightCountDialog(View view) {
        // Opens the picker prefilled with the current raw values; its callback is the only path by
        // which weight and count change after start-up.
        WeightAndCountBottomDialog bottomDialog = WeightAndCountBottomDialog.newInstance(weight, count);
        bottomDialog.setCallback(result -> applyWeightCount(result));
        bottomDialog.show(activity.getSupportFragmentManager(), WeightAndCountBottomDialog.class.getSimpleName());
    }

    /**
     * EditText按键监听
     */
    private boolean onRemarkKeyDown(View view, int keyCode, KeyEvent event) {

        // Every DEL key event also re-syncs the tags here.
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            // Key listeners get the event before the EditText handles it, so on key down this sees
            // the text before the deletion. The action is not checked, so key up syncs again
            // afterwards.
            String remarkText = remarkEdit.getText().toString();
            syncTagsWithText(remarkText);
        }
        // Returning false leaves the key for the EditText to process.
        return false;
    }

    /**
     * 清空标签状态
     */
    private void clearSelectedTags(View view) {
        // Clears every tag's flag, then empties the text; when there was text, the watcher sees a
        // pure deletion and syncs again, hides the clear button and shows 0/30.
        for (CourierMessage tagInfo : tagList) {
            tagInfo.setSelected(false);
        }
        tagAdapter.notifyDataSetChanged();
        remarkEdit.setText(null);
    }

    /**
     * 设置监听
     */
    private void bindListeners() {
        weightLayout.setOnClickListener(this::showWeightCountDialog);
        // Confirming only dismisses; the result is built and delivered in onDismiss.
        confirmButton.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                dismiss();
            }
        });

        remarkEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Pure insertions and pure deletions re-sync tags. Replacements are synced by tag
                // clicks.
                if ((before == 0 && count > 0) || (before > 0 && count == 0)) {
                    String remarkText = remarkEdit.getText().toString();
                    syncTagsWithText(remarkText);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null) {
                    // Shows the length against 30, the same limit the tag click handler checks,
                    // e.g. "12/30".
                    wordCountView.setText(MessageFormat.format("{0}/30", s.length()));
                    // The clear button is visible only while there is text.
                    if (StringUtils.isNotEmpty(s.toString())) {
                        clearButton.setVisibility(View.VISIBLE);
                    } else {
                        clearButton.setVisibility(View.INVISIBLE);
                    }
                } else {
                    clearButton.setVisibility(View.INVISIBLE);
                }
            }
        });

        remarkEdit.setOnKeyListener((view, keyCode, event) -> onRemarkKeyDown(view, keyCode, event));

        clearButton.setOnClickListener(view -> clearSelectedTags(view));

        // Tag taps add or remove the tag's text. Flags are set here before setText, because
        // replacing non-empty text with non-empty text does not reach syncTagsWithText.
        tagRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

                CourierMessage tagInfo = (CourierMessage) adapter.getItem(position);

                if (tagInfo == null) {
                    return;
                }

                String tagTitle = tagInfo.getTagText();
                if (tagInfo.isSelected()) {
                    tagInfo.setSelected(false);
                    String desc = remarkEdit.getText().toString();
                    // The tag is removed together with its trailing space first, then any bare
                    // occurrence such as one appended without a space. tagTitle is matched
                    // literally here.
                    remarkEdit.setText(desc.replace(tagTitle + SPACE, "").replace(tagTitle, ""));
                    remarkEdit.setSelection(remarkEdit.getText().length());
                } else {
                    String desc = remarkEdit.getText().toString();
                    // Text already over 30 characters takes no new tags.
                    if (desc.length() > 30) {
                        return;
                    }
                    desc = desc + tagTitle;
                    // The tag is added only if the result still fits; e.g. 26 existing characters
                    // plus a 5-character tag give 31, and nothing changes.
                    if (desc.length() > 30) {
                        return;
                    }
                    // 超出长度时不追加空格
                    String descWithSpace = desc + SPACE;
                    // E.g. 25 + 5 = 30 fits, but the space would make 31, so the tag goes in bare;
                    // syncTagsWithText looks for the tag followed by a space and clears this flag
                    // on its next run.
                    if (descWithSpace.length() <= 30) {
                        desc = descWithSpace;
                    }

                    // When the old text was empty, setText reaches the watcher as a pure insertion
                    // and syncs; the trailing space keeps this flag on.
                    tagInfo.setSelected(true);
                    remarkEdit.setText(desc);
                    remarkEdit.setSelection(remarkEdit.getText().length());
                }
                // Redraws only the tapped chip.
                adapter.notifyItemChanged(position);
            }
        });
    }

    /**
     * 刷新标签显示状态
     */
    private void syncTagsWithText(String remarkText) {

        // A null text leaves all flags as they are.
        if (remarkText == null) return;
        for (CourierMessage tagInfo : tagList) {
            // A tag counts as selected only when its text is followed by a space, e.g. "到了打电话 "
            // selects 到了打电话 but a bare "到了打电话" at the end does not.
            if (remarkText.contains(tagInfo.getTagText() + SPACE)) {
                tagInfo.setSelected(true);
            } else {
                tagInfo.setSelected(false);
            }
        }

        // Redraws every chip, since any number of flags may have flipped.
        tagAdapter.notifyDataSetChanged();
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {

        // Order matters: arguments are read before anything renders, bindViews creates tagList
        // before setText fires the watcher that iterates it, and listeners are attached before
        // setText so the counter and clear button show the starting remark. Tags load last and
        // sync against whatever text is present when they arrive.
        readArguments();
        bindViews(view);
        bindListeners();
        refreshWeightCountText();
        remarkEdit.setText(remarkText);
        loadRemarkTags();
    }

    @Override
    public void updateDialogLayout() {
        // Width is first set to the screen width times getWidthRatio, then the attributes are
        // rewritten with MATCH_PARENT, which is the width finally applied, together with bottom
        // gravity.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout((int) (displayMetrics.widthPixels * getWidthRatio()), getDialog().getWindow().getAttributes().height);
        }
        WindowManager.LayoutParams mWindowParams = getDialog().getWindow().getAttributes();
        mWindowParams.gravity = getGravity();
        mWindowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        getDialog().getWindow().setAttributes(mWindowParams);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_remark_2_courier;
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    protected void bindViews(View view) {
        remarkEdit = view.findViewById(R.id.et_extra_things);
        clearButton = view.findViewById(R.id.iv_clear_text);
        wordCountView = view.findViewById(R.id.tv_number_text);
        tagRecyclerView = view.findViewById(R.id.rv_list);
        // With HORIZONTAL orientation the span count of 2 is the number of rows, so tags sit in
        // two rows that scroll sideways.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.HORIZONTAL);
        tagRecyclerView.setLayoutManager(staggeredGridLayoutManager);
        // Created empty here so the text watcher can iterate it before any tags arrive.
        tagList = new ArrayList<>();
        tagAdapter = new RemarkTagAdapter(tagList);
        tagRecyclerView.setAdapter(tagAdapter);

        weightLayout = view.findViewById(R.id.rl_choose_weight_and_num);
        weightCountView = view.findViewById(R.id.tv_weight_and_count);
        confirmButton = view.findViewById(R.id.tv_comment_done);
        confirmButton.setVisibility(View.VISIBLE);
    }

    private String[] tagTexts = {"按寄件地址来取件", "到了打电话", "不方便接电话", "缺少包装", "上午来取件", "下午来取件"};

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);

        // Stops a pending tag request so its callback cannot touch views after dismissal.
        RxHttpManager.getInstance().cancel(TAG);

        // A fresh bean is built from the live text and fields; the one read from the arguments is
        // not reused.
        String remarkTextDetail = remarkEdit.getText().toString();
        weightCountBean = new WeightCountRemarkBean();
        weightCountBean.setRemark(remarkTextDetail);
        weightCountBean.setWeight(weight);
        weightCountBean.setCount(count);
        if (callback != null) {
            callback.callBack(weightCountBean);
        }
    }

    public void setCallback(ResultCallback2<WeightCountRemarkBean> callback) {
        this.callback = callback;
    }
}
