package com.Dornemex.Express.module.officeorder.view;

import android.view.View;

import androidx.annotation.Nullable;

import com.Dornemex.Express.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * The common questions of an official order detail (OfficialOrderDetailView.setQuestions): one
 * tag a row; a tap hands the question text and its position to the listener.
 */
public class OfficialOrderQuestionAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public interface OnQuestionTagClickListener {
        void onQuestionTagClick(String question, int position);
    }

    private OnQuestionTagClickListener onQuestionTagClickListener;

    public OfficialOrderQuestionAdapter(@Nullable List<String> data) {
        super(R.layout.layout_order_question_item, data);
    }

    public void setOnQuestionTagClickListener(OnQuestionTagClickListener listener) {
        this.onQuestionTagClickListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_question, item);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = helper.getLayoutPosition() - getHeaderLayoutCount();
                if (onQuestionTagClickListener != null && position >= 0 && position < getData().size()) {
                    onQuestionTagClickListener.onQuestionTagClick(getData().get(position), position);
                }
            }
        });
    }
}
