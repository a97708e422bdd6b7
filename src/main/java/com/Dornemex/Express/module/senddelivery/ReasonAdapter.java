/*
 * Shows failure reasons as a single-choice list of radio buttons, keeping the choice in mPosition
 * and in states, a map from position to checked.
 */
package com.Dornemex.Express.module.senddelivery;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.RadioButton;

import com.Dornemex.Express.R;
import com.Dornemex.Express.pojo.MyFailureReason;
import com.eltara.baseadapter.BaseAdapterHelper;
import com.eltara.baseadapter.QuickAdapter;

import java.util.HashMap;
import java.util.List;

public class ReasonAdapter extends QuickAdapter<MyFailureReason> {

    /**
     * -1 means nothing is chosen yet, which paints every row grey and unchecked.
     */
    public int mPosition = -1;
    HashMap<Integer, Boolean> states = new HashMap<>();

    public ReasonAdapter(Context context, List<MyFailureReason> list) {
        super(context, R.layout.dialog4_listview_item, list);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, MyFailureReason item) {
        int position = helper.getPosition();
        final RadioButton tvReason = helper.getView(R.id.tv_failure_reason);
        tvReason.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears every recorded row before marking the tapped one, so at most one entry
                // stays true; notifyDataSetChanged then rebinds all rows. Example: tapping row 2
                // leaves {0:false, 1:false, 2:true} and only row 2 blue.
                for (int j : states.keySet()) {
                    states.put(j, false);
                }
                mPosition = position;
                states.put(position, tvReason.isChecked());
                notifyDataSetChanged();
            }
        });
        boolean res = false;
        if (mPosition == -1) {
            tvReason.setTextColor(Color.parseColor("#FF999999"));
        } else if (states.get(position) == null || states.get(position) == false) {
            states.put(position, false);
            tvReason.setTextColor(Color.parseColor("#FF999999"));
        } else {
            res = true;
            tvReason.setTextColor(Color.parseColor("#FF458AE9"));
        }
        // Set on every bind so the button follows states rather than its own last toggle.
        tvReason.setChecked(res);
        tvReason.setText(item.getLabel());
    }
}
