/*
 * Lists failure reasons as radio buttons and keeps at most one of them chosen. The choice is
 * tracked in selectedPosition and in a per-position map. Each click resets the map before marking
 * the clicked row, then refreshes the list, and convert repaints every row from that state.
 */
package com.Dornemex.Express.module.senddelivery;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.RadioButton;

import com.Dornemex.Express.R;
import com.Dornemex.Express.pojo.MyFailureReason;
import com.eltara.adapter.BaseListAdapter;
import com.eltara.adapter.CourierBaseViewHolder;

import java.util.HashMap;
import java.util.List;

public class FailureReasonAdapter extends BaseListAdapter<MyFailureReason> {
    /**
     * -1 means nothing is chosen yet, and every row is drawn grey and unchecked.
     */
    public int selectedPosition = -1;
    HashMap<Integer, Boolean> checkedStates = new HashMap<>();
    public FailureReasonAdapter(Context context, List<MyFailureReason> t) {
        super(context, R.layout.dialog4_listview_item, t);
    }

    @Override
    protected void convert(CourierBaseViewHolder holder, MyFailureReason item) {
        int position = holder.getPosition();
        final RadioButton tv_item = (RadioButton) (holder.getView(R.id.tv_failure_reason));
        tv_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i : checkedStates.keySet()) {
                    checkedStates.put(i,false);
                }
                // Example: clicking row 2 sets every recorded entry to false and stores 2 → true.
                // The refresh then draws row 2 blue and checked, and every other row grey.
                selectedPosition = position;
                checkedStates.put(position,tv_item.isChecked());
                notifyDataSetChanged();
            }
        });
        boolean checked=false;
        if (selectedPosition==-1){
            tv_item.setTextColor(Color.parseColor("#FF999999"));
        }else{
            if (checkedStates.get(position)!=null&&checkedStates.get(position)) {
                checked=true;
                tv_item.setTextColor(Color.parseColor("#FF458AE9"));
            }else{
                // Records false here so that the next click's reset loop covers this row too.
                checkedStates.put(position ,false);
                tv_item.setTextColor(Color.parseColor("#FF999999"));
            }
        }
        tv_item.setChecked(checked);
        tv_item.setText(item.getLabel());
    }
}
