/*
 * Shows a bottom sheet where the user writes a remark for the courier and sets a parcel weight and
 * count, starting from a WeightCountRemarkBean passed as the "data" argument. setupViews reads the
 * arguments, builds the views and binds the listeners, then asks the server for remark tags. The
 * tags live in a list shared with the adapter, and a tag is marked selected whenever its label
 * followed by a space appears in the remark text. Tapping a tag appends or removes its label
 * within a 30-character cap, and the weight row opens WeightCountDialog, whose result replaces the
 * weight and count. On dismiss the pending request is cancelled and the callback receives a new
 * bean holding the current text, weight and count.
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
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.service.MainApiService;
import com.Dornemex.Express.base.CommonDialogFragment;
import com.Dornemex.Express.callback.Callback;
import com.Dornemex.Express.callback.DebouncedClickListener;
import com.Dornemex.Express.module.market.adapter.RemarkTagAdapter;
import com.Dornemex.Express.module.market.bean.MarketLabel;
import com.Dornemex.Express.module.market.bean.WeightCountRemarkBean;
import com.Dornemex.Express.module.message.MessageParams;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.eltara.text.StringUtils;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.observers.DataObserver;
import com.jalravex.httplib.utils.RxHttpManager;
import com.jalravex.httplib.utils.Transformer;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class CourierRemarkDialog extends CommonDialogFragment {

    private static final String TAG = "Remark2Courier";
    private ImageView clearImage;
    private RemarkTagAdapter tagAdapter;
    private RecyclerView tagRecyclerView;
    private RelativeLayout chooseWeightLayout;
    private TextView weightAndCountView;
    private EditText remarkEdit;
    private TextView numberText;
    /**
     * Empty until readArguments or WeightCountDialog fills them; buildWeightCountText treats an
     * empty value as absent.
     */
    private String weight = "";
    private String count = "";
    private String remark = "";
    private WeightCountRemarkBean remarkBean;
    /**
     * Receives the final bean in onDismiss; when it is null the result is dropped.
     */
    protected Callback<WeightCountRemarkBean> callback;
    private TextView tvCommentDone;
    private String[] presetRemarks = new String[]{"按寄件地址来取件", "到了打电话", "不方便接电话", "缺少包装", "上午来取件", "下午来取件"};
    /**
     * The adapter holds this same list instance, so handleRemarks and selectTagsIn change it in
     * place and then notify the adapter.
     */
    private List<MarketLabel> remarkTags;



    public void setCallback(Callback<WeightCountRemarkBean> callback) {
        this.callback = callback;
    }

    @Override
    public void updateLayout() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout((int) (displayMetrics.widthPixels * this.dialogWidthRatio()), getDialog().getWindow().getAttributes().height);
        }
        WindowManager.LayoutParams windowParams = getDialog().getWindow().getAttributes();
        // dialogGravity returns Gravity.BOTTOM in this class.
        windowParams.gravity = this.dialogGravity();
        // This is applied after setLayout, so the MATCH_PARENT width replaces the ratio width set
        // above and the sheet spans the screen.
        windowParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        getDialog().getWindow().setAttributes(windowParams);
    }


    /**
     * The parcelable is read back by readArguments under the same "data" key as a
     * WeightCountRemarkBean.
     */
    public static CourierRemarkDialog newInstance(Parcelable parcelable) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", parcelable);
        CourierRemarkDialog fragment = new CourierRemarkDialog();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_remark_2_courier;
    }

    @Override
    public void setupViews(View view, Bundle savedInstanceState) {
        // The order matters. The fields must be read before the views are filled, and initViews
        // must create remarkTags and tagAdapter before the response from loadRemarkList can touch
        // them.
        this.readArguments();
        this.initViews(view);
        this.bindListeners();
        refreshWeightText();
        remarkEdit.setText(remark);
        // 加载远程数据
        loadRemarkList();
    }

    private void loadRemarkList() {
        // The observer's tag equals TAG, so onDismiss can cancel this request. An error does
        // nothing, which leaves the tag list empty.
        RxMartinHttp.createApi(MainApiService.class)
                .courierLeaMsgList(MessageParams.buildSignedParams("courierLeaMsgList", null))
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new DataObserver<List<MarketLabel>>() {
                    @Override
                    protected void onSuccess(List<MarketLabel> data) {
                        handleRemarks(data);
                    }

                    @Override
                    protected void onError(String errorMsg) {
                    }

                    @Override
                    protected String setTag() {
                        return TAG;
                    }


                    // A null response keeps the current list. Otherwise the items are replaced in
                    // place, so the adapter, which holds the same list, sees them.
                    protected void handleRemarks(List<MarketLabel> data) {
                        if (data == null) return;
                        remarkTags.clear();
                        remarkTags.addAll(data);
                        // Marks the tags found in the current text once the tags arrive.
                        selectTagsIn(remarkEdit.getText().toString());
                        // 更新下tag选中状态
                        tagAdapter.notifyDataSetChanged();
                    }

                });
    }

    /**
     * Without arguments or a bean, remark, weight and count keep their empty defaults.
     */
    private void readArguments() {
        if (this.getArguments() != null) {
            remarkBean = this.getArguments().getParcelable("data");
            if (remarkBean != null) {
                this.remark = remarkBean.getRemark();
                this.weight = remarkBean.getWeight();
                this.count = remarkBean.getCount();
            }
        }
    }
    protected void initViews(View view) {
        remarkEdit = view.findViewById(R.id.et_extra_things);
        clearImage = view.findViewById(R.id.iv_clear_text);
        numberText = view.findViewById(R.id.tv_number_text);
        tagRecyclerView = view.findViewById(R.id.rv_list);
        // Two rows that scroll sideways.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, RecyclerView.HORIZONTAL);
        tagRecyclerView.setLayoutManager(staggeredGridLayoutManager);
        remarkTags = new ArrayList<>();
        // The cast holds because remarkTags was created as an ArrayList just above.
        tagAdapter = new RemarkTagAdapter((ArrayList<MarketLabel>) remarkTags);
        tagRecyclerView.setAdapter(tagAdapter);
        chooseWeightLayout = view.findViewById(R.id.rl_choose_weight_and_num);
        weightAndCountView = view.findViewById(R.id.tv_weight_and_count);
        tvCommentDone = view.findViewById(R.id.tv_comment_done);
        tvCommentDone.setVisibility(View.VISIBLE);
    }


    private void bindListeners() {
        chooseWeightLayout.setOnClickListener(v -> showWeightDialog(v));

        // Done only dismisses. The result is delivered from onDismiss, so any other way of closing
        // the dialog delivers it too.
        tvCommentDone.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                dismiss();
            }
        });

        remarkEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Re-scans on a pure insertion or a pure deletion. setText from a tag click replaces the
                // whole text, so it re-scans only when the box was empty before.
                if ((before == 0 && count > 0) || (before > 0 && count == 0)) {
                    // 插入字符
                    String inputStr = remarkEdit.getText().toString();
                    selectTagsIn(inputStr);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null) {
                    // Shows the current length against 30; for example, 12 characters show
                    // "12/30".
                    numberText.setText(MessageFormat.format("{0}/30", s.length()));
                    // The clear icon shows only while there is text; INVISIBLE keeps its space in
                    // the layout.
                    if (StringUtils.isNotEmpty(s.toString())) {
                        clearImage.setVisibility(View.VISIBLE);
                    } else {
                        clearImage.setVisibility(View.INVISIBLE);
                    }
                } else {
                    clearImage.setVisibility(View.INVISIBLE);
                }
            }
        });
        remarkEdit.setOnKeyListener((v, keyCode, event) -> {
            return onRemarkKey(v, keyCode, event);
        });
        clearImage.setOnClickListener(v -> {
            clearSelection(v);
        });
        tagRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                MarketLabel labelItm = (MarketLabel) adapter.getItem(position);
                if (labelItm == null) return;
                String label = labelItm.getLabel();

                if (labelItm.isSelected()) {
                    labelItm.setSelected(false);
                    String oldstr = remarkEdit.getText().toString();
                    // The tag name is matched literally. Every copy is
                    // removed, the copy with its trailing space first. For example "到了打电话 缺少包装 "
                    // minus "缺少包装" leaves "到了打电话 ".
                    oldstr = oldstr.replace(label + " ", "").replace(label, "");
                    // setText replaces the whole text, so the watcher usually skips the re-scan
                    // and the other tags keep their state.
                    remarkEdit.setText(oldstr);
                    remarkEdit.setSelection(remarkEdit.getText().length());
                } else {
                    //如果字符已经超出30个
                    String oldstr = remarkEdit.getText().toString();
                    // The cap works on lengths. With 25 characters and a 5-character label the
                    // result is exactly 30, so the label goes in without its trailing space. A
                    // 6-character label would make 31, so the tap is ignored and the tag stays
                    // unselected.
                    if (oldstr.length() > 30) return;
                    String array = oldstr + label;
                    if (array.length() > 30) return;
                    array = array + " ";
                    // selectTagsIn looks for the trailing space, so a label added here without it
                    // is not re-marked by a later scan.
                    if (array.length() > 30) {
                        array = oldstr + label;
                    }
                    labelItm.setSelected(true);
                    remarkEdit.setText(array);
                    remarkEdit.setSelection(remarkEdit.getText().length());
                }
                adapter.notifyItemChanged(position);
            }
        });
    }

    private void showWeightDialog(View view) {
        // The current weight and count seed the picker. Its callback fires only on a valid Done,
        // so closing it any other way leaves these values as they are.
        WeightCountDialog dialog = WeightCountDialog.newInstance(weight, count);
        dialog.setCallback(b -> {
            applyRemarkBean(b);
        });
        dialog.show(activity.getSupportFragmentManager(), WeightCountDialog.class.getSimpleName());
    }

    private void applyRemarkBean(WeightCountRemarkBean b) {
        weight = b.getWeight();
        count = b.getCount();
        StringBuilder stringBuilder = buildWeightCountText();
        weightAndCountView.setText(stringBuilder.toString());
    }

    /**
     * Any delete key event re-scans the text. Returning false lets the EditText still handle the
     * key.
     */
    private boolean onRemarkKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            //如果是删除文字
            String textStr = remarkEdit.getText().toString();
            selectTagsIn(textStr);
        }
        return false;
    }

    /**
     * 清除所有标签选择状态
     */
    private void clearSelection(View v) {
        for (MarketLabel labelItm : remarkTags) {
            labelItm.setSelected(false);
        }
        tagAdapter.notifyDataSetChanged();
        // Setting null fires the watcher, which resets the counter to "0/30" and hides the clear
        // icon.
        remarkEdit.setText(null);
    }

    private void refreshWeightText() {
        StringBuilder stringBuilder = buildWeightCountText();
        weightAndCountView.setText(stringBuilder.toString());
    }

    /**
     * Joins weight and count with a full-width comma, each followed by its unit, or preceded by
     * its label when the value equals "不确定". For example, weight "2" and count "3" give "2公斤，3件",
     * weight "不确定" alone gives "重量不确定", and both empty give an empty string.
     */
    private StringBuilder buildWeightCountText() {
        StringBuilder stringBuilder = new StringBuilder();
        if (StringUtils.isNotEmpty(weight) && StringUtils.isNotEmpty(count)) {
            if ("不确定".equalsIgnoreCase(weight)) {
                stringBuilder.append("重量");
                stringBuilder.append(weight);
                stringBuilder.append("，");
            } else {
                stringBuilder.append(weight);
                stringBuilder.append("公斤");
                stringBuilder.append("，");
            }
            if ("不确定".equalsIgnoreCase(count)) {
                stringBuilder.append("数量");
                stringBuilder.append(count);
            } else {
                stringBuilder.append(count);
                stringBuilder.append("件");
            }
        } else if (StringUtils.isNotEmpty(weight)) {
            if ("不确定".equalsIgnoreCase(weight)) {
                stringBuilder.append("重量");
                stringBuilder.append(weight);
            } else {
                stringBuilder.append(weight);
                stringBuilder.append("公斤");
            }
        } else if (StringUtils.isNotEmpty(count)) {
            if ("不确定".equalsIgnoreCase(count)) {
                stringBuilder.append("数量");
                stringBuilder.append(count);
            } else {
                stringBuilder.append(count);
                stringBuilder.append("件");
            }
        }
        return stringBuilder;
    }


    /**
     * 如果文字中包含Tag则将tag选中
     */
    private void selectTagsIn(String inputStr) {
        // A label counts as present only when a space follows it. So "缺少包装 " selects that tag, but
        // "缺少包装" at the very end does not, and every tag not found is deselected.
        if (inputStr == null) return;
        for (MarketLabel labelItm : remarkTags) {
            if (inputStr.contains(labelItm.getLabel() + " ")) {
                labelItm.setSelected(true);
            } else {
                labelItm.setSelected(false);
            }
        }
        tagAdapter.notifyDataSetChanged();
    }


    @Override
    public void onDismiss(final DialogInterface dialog) {
        // Runs on every dismissal, including the Done button.
        super.onDismiss(dialog);
        // 取消请求
        RxHttpManager.getInstance().cancel(TAG);
        String remark2Courier = remarkEdit.getText().toString();
        // Builds a fresh bean instead of updating the argument bean; it carries the text as typed
        // plus the weight and count last chosen.
        remarkBean = new WeightCountRemarkBean();
        remarkBean.setRemark(remark2Courier);
        remarkBean.setWeight(weight);
        remarkBean.setCount(count);
        if (callback != null) {
            callback.callBack(remarkBean);
        }
    }

    @Override
    protected int dialogGravity() {
        return Gravity.BOTTOM;
    }
}
