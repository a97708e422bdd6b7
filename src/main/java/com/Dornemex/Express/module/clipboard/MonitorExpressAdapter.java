/*
 * Binds each express record into a list row that shows its one-based position, its company short
 * name (or a prompt when no company number is set), its tracking number and an editable remark.
 * Remark edits are written back into the adapter's backing list by a TextWatcher. The watcher is
 * kept in the EditText's keyed tag, so a recycled row drops the previous row's watcher before it
 * binds the new one. Row clicks go to the optional ItemClickListener with the row position.
 * getExpressList returns that same backing list, so callers read the edited remarks from it.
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
import com.Dornemex.Express.callback.ItemClickListener;
import com.Dornemex.Express.module.track.EventTracker;
import com.eltara.adapter.BaseListAdapter;
import com.eltara.adapter.CourierBaseViewHolder;
import com.eltara.common.database.table.Company;
import com.eltara.common.database.table.MyExpress;

import java.text.MessageFormat;
import java.util.List;

/**
 * Class:剪切板监听的adapter
 */
public class MonitorExpressAdapter extends BaseListAdapter<MyExpress> {

    /**
     * Loaded from resources on the first bind and reused for every row that has no company number.
     */
    private String chooseCompanyText = null;

    private ItemClickListener clickListener;

    public MonitorExpressAdapter(Context context, List<MyExpress> mExpressList) {
        super(context, R.layout.listview_monitor_item, mExpressList);
    }

    public void setClickListener(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Returns the live backing list rather than a copy, so it holds any remarks typed into the
     * rows.
     */
    public List<MyExpress> getExpressList() {
        return mData;
    }

    @Override
    protected void convert(final CourierBaseViewHolder holder, MyExpress item) {
        if (holder == null || item == null) {
            return;
        }
        final EditText remarkEdit = (EditText) holder.getView(R.id.et_add_remark);
        if (chooseCompanyText == null) {
            chooseCompanyText = mContext.getString(R.string.tv_choose_com);
        }
        TextView companyNameTextView = (TextView) holder.getView(R.id.tv_company_name);
        TextView positionTextView = (TextView) holder.getView(R.id.tv_position);
        TextView numberTextView = (TextView) holder.getView(R.id.tv_express_number);

        // The holder position is zero-based, so the first row shows "1.".
        positionTextView.setText(MessageFormat.format("{0}.", holder.getPosition() + 1));

        Company company = item.getCom();

        // An empty company number shows the choose-company prompt. Otherwise the row shows the
        // attached company's short name, or an empty string when no Company object is attached.
        companyNameTextView.setText(TextUtils.isEmpty(item.getCompanyNumber()) ?
                chooseCompanyText :
                null != company ? company.getShortName() : "");

        numberTextView.setText(item.getNumber());

        // The plain tag records which position this EditText is bound to. The keyed tag under
        // R.id.et_add_remark holds the watcher that is currently attached.
        remarkEdit.setTag(holder.getPosition());
        // A recycled EditText can still carry the watcher of the row it showed before. Removing it
        // stops edits here from being written into that other row's record.
        Object oldRemarkWatcher = remarkEdit.getTag(R.id.et_add_remark);
        if (oldRemarkWatcher instanceof TextWatcher) {
            remarkEdit.removeTextChangedListener((TextWatcher) oldRemarkWatcher);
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
                // The remark is saved only while the view's tag still matches the holder position,
                // so a stale binding does not overwrite a different record. A null Editable is
                // stored as an empty remark.
                if (Integer.parseInt(remarkEdit.getTag().toString()) == holder.getPosition()) {
                    mData.get(holder.getPosition()).setRemark(s != null ? s.toString() : "");
                }
            }
        };
        remarkEdit.addTextChangedListener(remarkWatcher);
        remarkEdit.setTag(R.id.et_add_remark, remarkWatcher);
        // The watcher is already attached at this point, so this setText runs afterTextChanged
        // once and writes the same remark back into the record.
        remarkEdit.setText(mData.get(holder.getPosition()).getRemark());
        remarkEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // A tracking event is sent each time the remark field gains focus.
                    EventTracker.onEvent("c_numcutpopup_note");
                }
            }
        });
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (null != clickListener) {
                    clickListener.onItemClick(v, holder.getPosition());
                }

            }
        });
    }

}
