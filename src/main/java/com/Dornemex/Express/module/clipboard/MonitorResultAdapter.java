/*
 * Binds each MyExpress in a list to a row showing its 1-based position, carrier name, tracking
 * number and an editable remark, and writes remark edits straight back into the adapter's data
 * list. Because rows are recycled, each bind tags the EditText with its current position and
 * removes the previous binding's TextWatcher before adding a new one. Focusing a remark records a
 * stat event, and tapping a row passes the view and position to the listener from
 * setItemClickListener.
 */
package com.Dornemex.Express.module.clipboard;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.interfaces.MyItemClickListener;
import com.Dornemex.Express.module.track.Kd100StatManager;
import com.eltara.baseadapter.BaseAdapterHelper;
import com.eltara.baseadapter.QuickAdapter;
import com.eltara.common.database.table.MyExpress;

import java.text.MessageFormat;
import java.util.List;

public class MonitorResultAdapter extends QuickAdapter<MyExpress> {

    /**
     * Placeholder for rows without a carrier; it is read from resources on the first bind and
     * reused afterwards.
     */
    private String mChooseCom = null;
    private MyItemClickListener mItemClickListener;

    public MonitorResultAdapter(Context context, List<MyExpress> data) {
        super(context, R.layout.listview_monitor_item, data);
    }

    public void setItemClickListener(MyItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    public List<MyExpress> getData() {
        return data;
    }


    @Override
    protected void convert(BaseAdapterHelper helper, final MyExpress item) {

        if (helper == null || item == null) {
            return;
        }

        //备注
        final EditText et_add_remark = helper.getView(R.id.et_add_remark);

        if (mChooseCom == null) {
            mChooseCom = context.getString(R.string.tv_choose_com);
        }

        TextView mTextView3 = helper.getView(R.id.tv_company_name);
        final TextView mTextView1 = helper.getView(R.id.tv_position);
        final TextView mTextView2 = helper.getView(R.id.tv_express_number);

        // 顺序
        mTextView1.setText(MessageFormat.format("{0}.", helper.getPosition() + 1));

        // 快递公司
        mTextView3.setText(TextUtils.isEmpty(item.getCompanyNumber()) ? mChooseCom : item.getCom() != null ? item.getCom().getShortName() : "");

        //快递单号
        mTextView2.setText(item.getNumber());

        //给EditText绑定position
        et_add_remark.setTag(helper.getPosition());
        //绑定text改变事件
        Object oldWatcher = et_add_remark.getTag(R.id.et_add_remark);
        if (oldWatcher instanceof TextWatcher) {
            et_add_remark.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        TextWatcher remarkWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //更新数据
                if (Integer.parseInt(et_add_remark.getTag().toString()) == helper.getPosition()) {
                    data.get(helper.getPosition()).setRemark(s == null ? "" : s.toString());
                }
            }
        };
        et_add_remark.addTextChangedListener(remarkWatcher);
        et_add_remark.setTag(R.id.et_add_remark, remarkWatcher);

        //更新显示的
        et_add_remark.setText(data.get(helper.getPosition()).getRemark());

        //备注交互行为上报
        et_add_remark.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {

                if (hasFocus) {
                    Kd100StatManager.statCustomEvent("c_numcutpopup_note");
                }
            }
        });

        //条目绑定点击事件
        helper.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(view, helper.getPosition());
                }
            }
        });
    }

}
