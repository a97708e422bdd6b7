/*
 * Shows a list of express records, one row each, with the company logo, a remark or the company
 * short name, the tracking number, a checkbox and a phone field. Typed phone numbers are kept in
 * phoneTexts, keyed by row position rather than held in the views, so recycled rows get their text
 * back when bound; ticked rows are kept in checkedPositions, which the constructor fills with
 * every position. focusPosition decides which phone field bindItemHolder focuses: a touch on a
 * field sets it, and a valid mobile number moves it one row down and rebinds every row.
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
import com.Dornemex.Express.imageloader.ImageLoader;
import com.eltara.common.database.table.MyExpress;
import com.eltara.text.StringUtils;
import com.eltara.d.validate.PhoneUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @Description 通知寄件人 adapter
 */

public class NoticeAdapter extends RecyclerView.Adapter {

    /**
     * Told the new focused row whenever a touch or a completed number moves focus.
     */
    private OnSelectedChangeListener selectedListener;

    private OnContactPickListener contactListener;

    /**
     * Row whose phone field is given focus on the next bind; starts at 0, and after a valid number
     * in the last row it points one past the end, so no row matches.
     */
    private int focusPosition;

    private List<MyExpress> expresses;

    /**
     * List indexes of ticked rows, not the records themselves; the constructor ticks every row
     * through selectAll.
     */
    public List<Integer> checkedPositions = new ArrayList<>();

    /**
     * Phone text per row position, created by initTexts; a row with no entry binds with null text.
     */
    public HashMap<Integer, String> phoneTexts;

    private Context context;


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        ItemViewHolder holder = (ItemViewHolder) viewHolder;
        bindItemHolder(holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder holder = createItemHolder(viewGroup, viewType);
        return holder;
    }

    /**
     * initTexts must run before any bind because bindItemHolder reads phoneTexts; selectAll relies
     * on getItemCount, which treats a null list as zero rows.
     */
    public NoticeAdapter(Context context, List<MyExpress> expresses) {
        this.context = context;
        this.expresses = expresses;
        initTexts();
        selectAll();
    }

    public ItemViewHolder createItemHolder(ViewGroup viewGroup, int viewType) {
        // The watcher is attached once per holder rather than on each bind, so it reads
        // holder.position to know which row it is editing.
        ItemViewHolder holder = new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.list_message_item, viewGroup, false));
        holder.phoneEdit.addTextChangedListener(new PhoneTextWatcher(holder));
        return holder;
    }

    public void bindItemHolder(final ItemViewHolder holder, final int position) {
        // Reset the logo first so a recycled row never keeps the previous record's image;
        // ImageLoader is given null when the record has no company.
        holder.logoView.setImageResource(R.drawable.kd100_loading_fail);
        MyExpress myExpress = expresses.get(position);
        if (myExpress != null) {
            String logoUrl = myExpress.getCompany() != null ? myExpress.getCompany().getLogo() : null;
            // The fallback reads the same getter again, so logoUrl ends up as the company's logo
            // (possibly empty), or null when there is no company; the short name below follows the
            // same pattern, with "" standing in for a missing company.
            if (StringUtils.isNullOrEmpty(logoUrl)) {
                if (myExpress.getCompany() != null) {
                    logoUrl = myExpress.getCompany().getLogo();
                } else {
                    logoUrl = null;
                }
            }
            ImageLoader.load(holder.logoView, logoUrl);
            String remarkName = myExpress.getRemark();
            String companyShortName = myExpress.getCompany() != null ? myExpress.getCompany().getShortName() : null;
            if (StringUtils.isNullOrEmpty(companyShortName)) {
                if (myExpress.getCompany() != null) {
                    companyShortName = myExpress.getCompany().getShortName();
                } else {
                    companyShortName = "";
                }
            }
            // A non-empty remark wins; for example, remark "" with company short name "SF" shows
            // "SF".
            if (StringUtils.isNullOrEmpty(remarkName)) {
                holder.remarkView.setText(companyShortName);
            } else {
                holder.remarkView.setText(remarkName);
            }

            String expNumberStr = myExpress.getNumber();
            holder.numberView.setText(expNumberStr);

            // A number longer than 20 characters (e.g. 21) uses the textsize3 dimension, while 20
            // or fewer, or null, use textsize2; sizes are in pixels because getDimensionPixelSize
            // returns pixels.
            if (expNumberStr != null && expNumberStr.length() > 20) {
                holder.numberView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.list_message_item_textsize3));
            } else {
                holder.numberView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.list_message_item_textsize2));
            }
        }
        // 绑定
        holder.phoneEdit.setTag(Integer.valueOf(position));
        // PhoneTextWatcher reads this to store edits under the row's current key.
        holder.position = position;

        // New listeners on each bind capture this row's position.
        holder.phoneEdit.setOnTouchListener(new PositionTouchListener(position));
        holder.phoneEdit.setOnFocusChangeListener(new PhoneFocusListener());

        String phoneStr = phoneTexts.get(position);

        // setText fires this holder's PhoneTextWatcher; when the text equals the stored value the
        // watcher returns at once, and the background chosen next overrides whatever it set.
        holder.phoneEdit.setText(phoneStr);
        // Empty or valid mobile numbers get the white background, anything else the red stroke.
        if (StringUtils.isNullOrEmpty(phoneStr) || PhoneUtils.isMobileNumber(phoneStr)) {
            holder.phoneEdit.setBackgroundResource(R.drawable.bg_round_corner_white_2);
        } else {
            holder.phoneEdit.setBackgroundResource(R.drawable.bg_round_corner_red_stoke_2);
        }
        // 0.初始化当前行的checkbox是否选中
        boolean isSelected = checkedPositions.contains(position);
        holder.checkBox.setChecked(isSelected);
        // 0.checkbox点击监听，改变选中状态
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checkbox has already toggled when the click arrives, so isChecked is the new
                // state.
                boolean isChecked = ((CheckBox) v).isChecked();
                updateChecked(isChecked, position);
            }
        });

        // 1.判断当前focus
        if (position == focusPosition) {
            holder.phoneEdit.requestFocus();
        } else {
            holder.phoneEdit.clearFocus();
        }
        holder.contactButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setContactListener must have been called before this button is clicked.
                contactListener.onPickContact(holder.phoneEdit, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return expresses == null ? 0 : expresses.size();
    }

    public void setSelectedListener(OnSelectedChangeListener listener) {
        selectedListener = listener;
    }

    public void setContactListener(OnContactPickListener listener) {
        contactListener = listener;
    }

    /**
     * 电话textwatcher，保存输入，号码有效时把焦点移到下一行
     */
    class PhoneTextWatcher implements TextWatcher {

        ItemViewHolder holder;

        public PhoneTextWatcher(ItemViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        /**
         * Only a change from the stored text is acted on, so the setText during binding does not
         * loop. With 3 rows, a valid number in row 2 sets focusPosition to 3, which is not below
         * 3, so the listener is not told.
         */
        @Override
        public void afterTextChanged(Editable s) {
            int currentPosition = holder.position;
            String lastStr = phoneTexts.get(currentPosition);
            if (lastStr == null || !lastStr.equals(s.toString())) {
                phoneTexts.put(currentPosition, s.toString());
                if (PhoneUtils.isMobileNumber(s.toString())) {
                    holder.phoneEdit.setBackgroundResource(R.drawable.bg_round_corner_white_2);
                    focusPosition = holder.position + 1;
                    NoticeAdapter.this.notifyDataSetChanged();
                    if (focusPosition < expresses.size()) {
                        if (selectedListener != null) {
                            selectedListener.onSelectedChanged(focusPosition);
                        }
                    }

                } else {
                    holder.phoneEdit.setBackgroundResource(R.drawable.bg_round_corner_red_stoke_2);
                }
            }
        }

    }

    /**
     * touch事件监听，用于确定当前position
     */
    class PositionTouchListener implements View.OnTouchListener {

        private int position = -1;

        public PositionTouchListener(int position) {
            this.position = position;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                focusPosition = position;
                if (selectedListener != null) {
                    selectedListener.onSelectedChanged(focusPosition);
                }
            }
            return false;
        }
    }

    /**
     * focus监听，用于更新EditText边框
     */
    class PhoneFocusListener implements View.OnFocusChangeListener {

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            EditText phoneEdit = (EditText) v;
            String phone = phoneEdit.getText().toString();
            if (!hasFocus) {
                if (!StringUtils.isNullOrEmpty(phone)) {
                    if (PhoneUtils.isMobileNumber(phone)) {
                        phoneEdit.setBackgroundResource(R.drawable.bg_roung_corner_white_2);
                    } else {
                        phoneEdit.setBackgroundResource(R.drawable.bg_round_corner_red_stoke_2);
                    }
                } else {
                    phoneEdit.setBackgroundResource(R.drawable.bg_roung_corner_white_2);
                }
            } else {
                phoneEdit.setSelection(phone.length());
                phoneEdit.setBackgroundResource(R.drawable.bg_roung_corner_blue_stoke_2);
            }
        }
    }

    /**
     * 内嵌item内容声明
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        LinearLayout itemLayout;
        CheckBox checkBox;
        CircleImageView logoView;
        TextView remarkView;
        TextView numberView;
        EditText phoneEdit;
        ImageView contactButton;
        /**
         * Row index assigned by bindItemHolder.
         */
        int position;

        public ItemViewHolder(View itemView) {
            super(itemView);
            checkBox = (CheckBox) itemView.findViewById(R.id.check_bill);
            logoView = (CircleImageView) itemView.findViewById(R.id.layout_logo);
            remarkView = (TextView) itemView.findViewById(R.id.tv_remark);
            numberView = (TextView) itemView.findViewById(R.id.tv_exp_number);
            phoneEdit = (EditText) itemView.findViewById(R.id.et_send_phone);
            contactButton = (ImageView) itemView.findViewById(R.id.iv_get_phone_from_contact);
        }
    }

    public interface OnSelectedChangeListener {
        void onSelectedChanged(int positon);
    }

    public interface OnContactPickListener {
        void onPickContact(EditText edPhone, int position);
    }

    public void initTexts() {
        phoneTexts = new HashMap<>();

    }

    /**
     * Clears first so repeated calls add no duplicates; 3 records give [0, 1, 2].
     */
    public void selectAll() {
        checkedPositions.clear();
        int count = getItemCount();
        for (int i = 0; i < count; i++) {
            checkedPositions.add(i);
        }
    }

    /**
     * Only resets the value; it takes effect when rows are next bound.
     */
    public void resetFocus() {
        focusPosition = 0;
    }

    public void removeChecked(int position) {
        // Entries are compared by value after unboxing each stored Integer.
        if (null != checkedPositions && 0 != checkedPositions.size()) {
            for (int i = 0; i < checkedPositions.size(); i++) {
                if (position == checkedPositions.get(i)) {
                    checkedPositions.remove(i);
                }
            }
        }
    }

    /**
     * 更新选择
     */
    private void updateChecked(boolean checked, int position) {
        // A position is added only if absent, so the list never holds it twice; unchecking removes
        // it through removeChecked.
        if (checked) {
            if (checkedPositions.contains(position))
                return;
            checkedPositions.add(position);
        } else if (checkedPositions.contains(position)) {
            removeChecked(position);
        }
    }


}
