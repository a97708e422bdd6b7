/*
 * Custom dislike dialog for the TTAdSdk that lists an ad's filter words and reports the tapped
 * one. The constructor flattens nested words into one list, DislikeAdapter turns each into a
 * centred text row for the list view named in both onCreate and getTTDislikeListViewIds, and a tap
 * dismisses the dialog before handing the word to the DislikeListener set through setListener. An
 * optional personalization prompt is shown as extra text.
 */
package com.Dornemex.Express.module.ads.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.Dornemex.Express.R;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.PersonalizationPrompt;
import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract;
import com.bytedance.sdk.openadsdk.dislike.TTDislikeListView;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 自定义穿山甲dislike弹窗，选中项通过DislikeListener回调
 */
public class DislikeDialog extends TTDislikeDialogAbstract {

    /**
     * Never null: it comes from flattenFilterWords, which always returns a new list, so the
     * adapter's null checks never take effect.
     */
    final List<FilterWord> filterWords;

    final PersonalizationPrompt personalizePrompt;
    private DislikeListener listener;

    public DislikeDialog(@NonNull Context context, List<FilterWord> filterWords, PersonalizationPrompt personalizePrompt) {
        super(context);
        this.filterWords = flattenFilterWords(filterWords);
        this.personalizePrompt = personalizePrompt;
    }

    /**
     * Recursively replaces each word that has second options with its options, depth first,
     * keeping order; e.g. [A, B{B1, B2}, C] becomes [A, B1, B2, C], so B itself is not listed. A
     * null list gives an empty one.
     */
    private List<FilterWord> flattenFilterWords(List<FilterWord> filterWords) {
        List<FilterWord> result = new ArrayList<>();
        if (filterWords != null) {
            for (FilterWord fw : filterWords) {
                if (fw.hasSecondOptions()) {  // 有二级选项
                    result.addAll(flattenFilterWords(fw.getOptions()));
                } else {
                    result.add(fw);
                }
            }
        }
        return result;
    }


    /**
     * Read at tap time, so it can be set before or after showing; with no listener a tap only
     * dismisses the dialog.
     */
    public void setListener(DislikeListener listener) {
        this.listener = listener;
    }

    public interface DislikeListener {
        void onDislike(FilterWord filterWord);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TTDislikeListView listView = findViewById(R.id.lv_dislike_custom);
        listView.setAdapter(new DislikeAdapter());
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Dismisses first so the dialog closes even if the listener throws; the listener
                // receives null if the item cannot be cast to FilterWord.
                dismiss();
                if (listener != null) {
                    FilterWord filterWord = null;
                    try {
                        filterWord = (FilterWord) adapterView.getAdapter().getItem(position);
                    } catch (Throwable e) {
                    }
                    listener.onDislike(filterWord);
                }
            }
        });
        // The prompt row is only made visible and filled when a prompt was given.
        if (personalizePrompt != null) {
            TextView personalizeView = findViewById(R.id.tv_personalize_prompt);
            personalizeView.setVisibility(View.VISIBLE);
            personalizeView.setText(personalizePrompt.getName());
        }
    }

    /**
     * dislike弹窗的布局id
     *
     * @return 布局id
     */
    @Override
    public int getLayoutId() {
        return R.layout.dlg_dislike_custom;
    }

    /**
     * 自定义dislike dialog的窗口大小
     *
     * @return 这里返回null
     */
    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        return null;
    }

    /**
     * dislike列表控件的id
     *
     * @return 列表控件id数组
     */
    @Override
    public int[] getTTDislikeListViewIds() {
        // Must name the same list view that onCreate looks up.
        return new int[]{
                R.id.lv_dislike_custom
        };
    }

    /**
     * 对listview适配器的简单封装
     */
    class DislikeAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return null == filterWords ? 0 : filterWords.size();
        }

        @Override
        public Object getItem(int position) {
            return null == filterWords ? null : filterWords.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View root, ViewGroup viewGroup) {
            // Builds a fresh TextView for every row and ignores the recycled root; padding is 40
            // px on each side.
            FilterWord filterWord = (FilterWord) getItem(position);
            TextView dislikeView = new TextView(getContext());
            dislikeView.setPadding(40, 40, 40, 40);
            dislikeView.setTextColor(Color.BLACK);
            dislikeView.setGravity(Gravity.CENTER);
            dislikeView.setText(filterWord.getName());

            notifyDataSetChanged();
            return dislikeView;
        }
    }
}
