/*
 * Shows one row per MyExpress entry with a checkbox, company logo, remark or short name, tracking
 * number and an editable phone field. Per-row state is kept in the adapter rather than in the
 * views. checkedPositions holds the ticked adapter positions, and all of them are ticked after
 * construction. phoneNumbers maps positions to typed phone text, and focusPosition names the row
 * whose field takes focus on the next bind. onBindViewHolder restores this state into recycled
 * views, while PhoneTextWatcher, PositionTouchListener and the checkbox listener write back into
 * it; a valid mobile number moves focus to the next row by rebinding every row and reporting the
 * new row through PositionChangeListener.
 */
package com.Dornemex.Express.module.notifice;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.imageloader.ImageLoader2;
import com.eltara.common.database.table.MyExpress;
import com.eltara.utils.regex.PhoneRegex;

import de.hdodenhof.circleimageview.CircleImageView;
import com.eltara.text.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ListMessageRecyclerAdapter extends RecyclerView.Adapter<ListMessageRecyclerAdapter.ListMessageViewHolder> {

    private List<MyExpress> expresses;
    /**
     * Adapter positions whose checkbox is ticked; checkAll in the constructor fills it with every
     * position, so all rows start checked.
     */
    public List<Integer> checkedPositions = new ArrayList<>();

    private ContactClickListener contactListener;
    private Context     context;
    /**
     * Typed phone text keyed by adapter position; it outlives view recycling, so a rebound row
     * shows the text typed for its own position rather than the previous owner's.
     */
    public  HashMap<Integer, String> phoneNumbers;
    private PositionChangeListener positionListener;
    /**
     * Row whose phone field should hold focus on the next bind; it starts at 0, so the first row
     * takes focus when first bound.
     */
    private int focusPosition;

    public ListMessageRecyclerAdapter(Context ctx, List<MyExpress> list) {
        this.context = ctx;
        expresses = list;
        initPhoneNumbers();
        // checkAll reads getItemCount, so expresses must already be assigned at this point.
        checkAll();
    }

    @Override
    public ListMessageViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_message_item, viewGroup, false);
        ListMessageViewHolder holder = new ListMessageViewHolder(view);
        // Attached once per holder; it reads holder.boundPosition at each change, so it follows
        // whatever position the holder is currently bound to.
        holder.phoneEdit.addTextChangedListener(new PhoneTextWatcher(holder));
        return holder;
    }

    /**
     * Keeps checkedPositions free of duplicates by adding only when absent and removing only when
     * present.
     */
    private void setItemChecked(boolean isCheck, int position) {
        if (isCheck) {
            if (!checkedPositions.contains(position)) {
                checkedPositions.add(position);
            }
        } else {
            if (checkedPositions.contains(position)) {
                removeChecked(position);
            }
        }
    }

    @Override
    public int getItemCount() {
        return expresses == null ? 0 : expresses.size();
    }

    /**
     * 初始化editText信息
     */
    public void initPhoneNumbers() {
        phoneNumbers = new HashMap<>();
    }

    /**
     * 默认全选
     */
    public void checkAll() {
        // For a list of 3 items this leaves [0, 1, 2]; a null list leaves it empty.
        checkedPositions.clear();
        int count = getItemCount();
        for (int j = 0; j < count; j++) {
            checkedPositions.add(j);
        }
    }

    @Override
    public void onBindViewHolder(ListMessageViewHolder holder, final int position) {
        holder.logoView.setImageResource(R.drawable.kd100_loading_fail);

        MyExpress exp = expresses.get(position);
        if (exp != null) {
            String logo = exp.getCompany() == null ? null : exp.getCompany().getLogo();
            if (StringUtils.isEmpty(logo)) {
                logo = exp.getCompany() == null ? null : exp.getCompany().getLogo();
            }
            ImageLoader2.load(holder.logoView, logo);

            String remark = exp.getRemark();
            String shortName = exp.getCompany() == null ? "" : exp.getCompany().getShortName();
            if (StringUtils.isEmpty(shortName)) {
                shortName = exp.getCompany() == null ? "" : exp.getCompany().getShortName();
            }
            holder.remarkView.setText(StringUtils.isEmpty(remark) ? shortName : remark);

            String number = exp.getNumber();
            holder.numberView.setText(number);
            // Numbers longer than 20 characters use the textsize3 dimension instead of textsize2,
            // applied as pixels because getDimensionPixelSize already converts.
            if (number != null && number.length() > 20) {
                holder.numberView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.list_message_item_textsize3));
            } else {
                holder.numberView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.list_message_item_textsize2));
            }

        }
        holder.phoneEdit.setTag(position);
        // Must be set before setText below, because setText fires PhoneTextWatcher, which reads
        // this field to know which map entry to update.
        holder.boundPosition = position;

        holder.phoneEdit.setOnTouchListener(new PositionTouchListener(position));
        holder.phoneEdit.setOnFocusChangeListener(new FocusBackgroundListener());
        String phoneStr = phoneNumbers.get(position);
        // This fires afterTextChanged, which returns at once when the map already holds the same
        // text; for a position with no entry, setText(null) shows empty text and the watcher
        // stores "" for it.
        holder.phoneEdit.setText(phoneStr);

        // Runs after setText so this background overrides the one the watcher just set: empty text
        // stays white, non-empty text that is not a mobile number gets the red stroke.
        if (!StringUtils.isEmpty(phoneStr) && !PhoneRegex.isMobile(phoneStr)) {
            holder.phoneEdit.setBackgroundResource(R.drawable.bg_round_corner_red_stoke_2);
        } else {
            holder.phoneEdit.setBackgroundResource(R.drawable.bg_round_corner_white_2);
        }

        holder.checkBox.setChecked(checkedPositions.contains(position));

        //选中的position单独保存在checkedPositions中
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isCheck = ((CheckBox) v).isChecked();
                setItemChecked(isCheck, position);
            }
        });

        // Together with notifyDataSetChanged in PhoneTextWatcher this moves focus: only the row
        // equal to focusPosition requests it and every other row clears it.
        if (position == focusPosition) {
            holder.phoneEdit.requestFocus();
        } else {
            holder.phoneEdit.clearFocus();
        }

        holder.contactButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // contactListener is called without a null check, so setContactListener must be
                // called before any contact button can be tapped.
                contactListener.onContactClick(holder.phoneEdit, position);
            }
        });
    }

    public static class ListMessageViewHolder extends RecyclerView.ViewHolder {
        LinearLayout layout;
        //是否选中
        CheckBox checkBox;
        CircleImageView logoView;
        //备注
        TextView        remarkView;
        TextView        numberView;
        EditText        phoneEdit;
        int boundPosition;
        ImageView       contactButton;


        public ListMessageViewHolder(View v) {
            super(v);
            checkBox = (CheckBox) v.findViewById(R.id.check_bill);
            logoView = (CircleImageView) v.findViewById(R.id.layout_logo);
            remarkView = (TextView) v.findViewById(R.id.tv_remark);
            numberView = (TextView) v.findViewById(R.id.tv_exp_number);
            phoneEdit = (EditText) v.findViewById(R.id.et_send_phone);
            contactButton = (ImageView) v.findViewById(R.id.iv_get_phone_from_contact);
        }
    }

    class PositionTouchListener implements View.OnTouchListener {

        private int position;

        public PositionTouchListener(int p) {
            position = p;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Records the touched row when the finger lifts; returning false lets the EditText
            // still handle the touch for focus and cursor placement.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                focusPosition = position;
                if (positionListener != null) {
                    positionListener.onPositionChanged(focusPosition);
                }
            }
            return false;
        }
    }

    class PhoneTextWatcher implements TextWatcher {

        ListMessageViewHolder holder;

        public PhoneTextWatcher(ListMessageViewHolder h) {
            holder = h;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            int position = holder.boundPosition;
            String temp = phoneNumbers.get(position);
            // Skips the write when the text equals what is stored, which happens when
            // onBindViewHolder restores saved text.
            if (temp != null && temp.equals(s.toString())) {
                return;
            }
            phoneNumbers.put(position, s.toString());

            if (PhoneRegex.isMobile(s.toString())) {
                holder.phoneEdit.setBackgroundResource(R.drawable.bg_round_corner_white_2);
                // Example: with 5 rows, a valid number at position 2 sets focusPosition to 3,
                // rebinds all rows so row 3 requests focus, and notifies the listener; at position
                // 4 it becomes 5, no row matches, and the listener is not called.
                focusPosition = position + 1;
                notifyDataSetChanged();
                if (focusPosition < expresses.size()) {
                    if (positionListener != null) {
                        positionListener.onPositionChanged(focusPosition);
                    }
                }
            } else {
                holder.phoneEdit.setBackgroundResource(R.drawable.bg_round_corner_red_stoke_2);
            }
        }
    }

    class FocusBackgroundListener implements View.OnFocusChangeListener {
        public FocusBackgroundListener() {
        }

        @Override
        public void onFocusChange(View v, boolean focus) {
            EditText editText = (EditText) v;
            String content = editText.getText().toString();
            // An unfocused field with empty or valid mobile text gets the white background and any
            // other text the red stroke; a focused field gets the blue stroke with the cursor
            // moved to the end.
            if (!focus) {
                if (!StringUtils.isEmpty(content)) {
                    if (PhoneRegex.isMobile(content)) {
                        editText.setBackgroundResource(R.drawable.bg_roung_corner_white_2);
                    } else {
                        editText.setBackgroundResource(R.drawable.bg_round_corner_red_stoke_2);
                    }
                } else {
                    editText.setBackgroundResource(R.drawable.bg_roung_corner_white_2);
                }

            } else {
                editText.setSelection(content.length());
                editText.setBackgroundResource(R.drawable.bg_roung_corner_blue_stoke_2);
            }

        }
    }

    public interface ContactClickListener {
        void onContactClick(EditText editText, int position);
    }

    public void removeChecked(int position) {
        if (checkedPositions == null || checkedPositions.size() == 0)
            return;
        // Compares values and removes by index i; calling checkedPositions.remove(position)
        // directly would treat position as an index into the list.
        for (int i = 0; i < checkedPositions.size(); i++) {
            if (position == checkedPositions.get(i)) {
                checkedPositions.remove(i);
            }
        }
    }

    public void resetFocusPosition() {
        // Makes the first row take focus on the next bind.
        focusPosition = 0;
    }

    public void setContactListener(ContactClickListener listener) {
        contactListener = listener;
    }

    public void setPositionListener(PositionChangeListener listener) {
        positionListener = listener;
    }

    public interface PositionChangeListener {
        void onPositionChanged(int position);
    }
}
