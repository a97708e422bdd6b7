/*
 * Custom dislike dialog for the ad SDK that lists feedback words and reports the one the user
 * taps. The constructor flattens the nested word tree into one list, and the inner adapter renders
 * that list into the list view found in onCreate. A tap closes the dialog and then passes the
 * chosen word to the listener given through setListener. An optional personalization prompt is
 * shown in a separate title view.
 */
package com.Dornemex.Express.module.ads.dislike;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.bykv.vk.openvk.FilterWord;
import com.bykv.vk.openvk.PersonalizationPrompt;
import com.bykv.vk.openvk.TTDislikeDialogAbstract;
import com.bykv.vk.openvk.dislike.TTDislikeListView;

import java.util.ArrayList;
import java.util.List;

public class FilterDislikeDialog extends TTDislikeDialogAbstract {

    public interface FilterSelectListener {
        void onSelected(FilterWord filterWord);
    }

    final List<FilterWord> filterWords;
    final PersonalizationPrompt prompt;
    private FilterSelectListener listener;

    public FilterDislikeDialog(Context context, List<FilterWord> filterWords, PersonalizationPrompt prompt) {
        super(context);
        this.filterWords = flattenWords(filterWords);
        this.prompt = prompt;
    }

    public void setListener(FilterSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Recursively replaces each word that has second-level options with its leaf options, keeping
     * their order; a null list yields an empty list. Example: [A, B(B1, B2(B21)), C] becomes [A,
     * B1, B21, C], so parent words themselves are never listed.
     */
    private List<FilterWord> flattenWords(List<FilterWord> words) {
        List<FilterWord> res = new ArrayList<>();
        if (words != null) {
            for (FilterWord word : words) {
                if (word.hasSecondOptions()) {
                    res.addAll(flattenWords(word.getOptions()));
                } else {
                    res.add(word);
                }
            }
        }
        return res;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getTTDislikeListViewIds returns this same id, so the base dialog and this code work on
        // one list view.
        final TTDislikeListView listView = (TTDislikeListView) findViewById(R.id.lv_dislike_custom);
        listView.setAdapter(new FilterAdapter());
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dialog is dismissed first, so the listener runs only after it has closed,
                // and the dialog closes even when no listener is set.
                dismiss();
                if (listener != null) {
                    FilterWord word = null;
                    try {
                        // Any failure reading or casting the item is swallowed, so onSelected can
                        // receive null and has to handle it.
                        word = (FilterWord) parent.getAdapter().getItem(position);
                    } catch (Throwable ignored) {
                    }
                    listener.onSelected(word);
                }
            }
        });
        // The title view is made visible and filled only when a prompt exists; otherwise it keeps
        // whatever state the layout gives it.
        if (null != prompt) {
            TextView title = (TextView) findViewById(R.id.tv_personalize_prompt);
            title.setVisibility(View.VISIBLE);
            title.setText(prompt.getName());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dlg_dislike_custom;
    }

    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        return null;
    }

    @Override
    public int[] getTTDislikeListViewIds() {
        return new int[]{R.id.lv_dislike_custom};
    }

    /**
     * Adapter backed directly by the dialog's flattened filterWords, using each row's position as
     * its item id.
     */
    class FilterAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return filterWords == null ? 0 : filterWords.size();
        }

        @Override
        public Object getItem(int position) {
            return filterWords == null ? null : filterWords.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final FilterWord w = (FilterWord) getItem(position);
            // A new TextView is built for every row and convertView is not reused; each row has 40
            // px padding and black, centered text showing the word's name.
            TextView tv = new TextView(getContext());
            tv.setPadding(40, 40, 40, 40);
            tv.setTextColor(Color.BLACK);
            tv.setGravity(Gravity.CENTER);
            tv.setText(w.getName());

            notifyDataSetChanged();

            return tv;
        }
    }
}
