/*
 * Lets the user edit a set of address tags and returns them as one comma-joined string in the
 * "tags" result extra. The tags passed in through the "tags" extra become removable chips in a
 * FlowLayout, while the tag list loaded from the server fills a TagFlowLayout of suggestions; the
 * input box and the suggestion listeners are built only after that load succeeds. Chips live in
 * tagViews with a matching armed flag in tagChecked: the first tap on a chip arms it with a " ×"
 * suffix and a delete style, and a second tap removes it. Text typed into the box is sent to the
 * server by saveTag and, on success, is added as a chip and selected among the suggestions.
 */
package com.Dornemex.Express.module;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.http.KuaidiApi;
import com.Dornemex.Express.api.request.ApiParams;
import com.Dornemex.Express.api.request.ApiRequests.Callback;
import com.Dornemex.Express.base.BaseActivity;
import com.android.volley.VolleyError;
import com.eltara.text.StringUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class AddTagActivity extends BaseActivity {
    /**
     * Shared by every chip and by the input box, giving each a 20 px margin on all sides.
     */
    private LinearLayout.LayoutParams tagLayoutParams;

    private EditText inputEdit;

    private FlowLayout flowLayout;
    private TagFlowLayout tagFlowLayout;

    /**
     * Tags taken from the incoming extra plus those saved here; each one preselects any suggestion
     * whose text equals it exactly.
     */
    private List<String> selectedTags = new ArrayList<>();
    /**
     * Backing list of tagAdapter, filled by loadRemoteTags and grown by saveTag; the layout
     * redraws only after notifyDataChanged.
     */
    private List<String> allTags = new ArrayList<>();
    private TagAdapter<String> tagAdapter;

    /**
     * Chips in display order; index i here and in tagChecked describe the same chip, so both lists
     * must be added to and removed from together.
     */
    final List<TextView> tagViews = new ArrayList<>();
    /**
     * True while a chip is armed for removal and carries the " ×" suffix.
     */
    final List<Boolean> tagChecked = new ArrayList<>();
    /**
     * Indexes into allTags that are selected in the suggestion layout; replaced by the select
     * listener and edited by unselectTag and saveTag.
     */
    final Set<Integer> selectedPositions = new HashSet<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_tag);
        setTitleBarWithText("添加标签", "完成", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no chips the button does nothing: no result is set and the screen stays
                // open.
                if (tagViews.size() > 0) {
                    Intent result = new Intent();
                    StringBuilder tags = new StringBuilder();
                    for (TextView tagView : tagViews) {
                        // The " ×" of an armed chip is stripped, so chips "Home" and "Office ×"
                        // give "Home,Office,", and the trailing comma is removed below.
                        tags.append(tagView.getText().toString().replace(" ×", "")).append(",");
                    }
                    if (tags.length() > 0) {
                        tags.deleteCharAt(tags.length() - 1);
                    }
                    result.putExtra("tags", tags.toString());
                    setResult(Activity.RESULT_OK, result);
                    finish();
                }
            }
        });

        initViews();
        initTags();
        loadRemoteTags();
    }

    private void initViews() {
        flowLayout = (FlowLayout) findViewById(R.id.id_flowlayout);
        tagFlowLayout = (TagFlowLayout) findViewById(R.id.id_flowlayout_two);
        tagLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        );
        tagLayoutParams.setMargins(20, 20, 20, 20);

        flowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The input box exists only after the remote tags have loaded, so taps before that
                // are ignored.
                if (inputEdit == null) {
                    return;
                }
                String tag = inputEdit.getText().toString();
                // Empty text disarms any armed chip; other text is sent to the server as a new
                // tag.
                if (TextUtils.isEmpty(tag)) {
                    clearTagSelection();
                } else {
                    saveTag(tag);
                }
            }
        });

        tagAdapter = new TagAdapter<String>(allTags) {

            @Override
            public View getView(FlowLayout parent, int position, String t) {
                TextView tv = (TextView) getLayoutInflater().inflate(R.layout.flag_adapter,
                        tagFlowLayout, false);
                tv.setText(t);
                return tv;
            }
        };
        tagFlowLayout.setAdapter(tagAdapter);
    }

    private void initTags() {
        Intent intent = getIntent();
        if (intent != null) {
            // A null or empty extra gives an empty list through splitTags.
            selectedTags = splitTags(intent.getStringExtra("tags"));
        }
    }

    private void addInputView() {
        inputEdit = new EditText(getApplicationContext());
        inputEdit.setHint("添加标签");
        inputEdit.setMinEms(4);
        inputEdit.setTextSize(12);
        inputEdit.setBackgroundResource(R.drawable.label_add);
        inputEdit.setHintTextColor(Color.parseColor("#b4b4b4"));
        inputEdit.setTextColor(Color.parseColor("#000000"));
        inputEdit.setLayoutParams(tagLayoutParams);
        flowLayout.addView(inputEdit);

        inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit to the box disarms every armed chip, restoring its text and style.
                clearTagSelection();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        inputEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down Enter is acted on; returning true consumes it so it does
                // nothing else.
                if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    // 这里判断是否为空如果为空则取消选中所有已选中的Tag，否则保存成新标签
                    String input = inputEdit.getText().toString();
                    if (TextUtils.isEmpty(input)) {
                        clearTagSelection();
                    } else {
                        saveTag(input);
                    }
                    return true;
                }
                return false;
            }
        });
    }

    private void setupTagListeners() {
        // Each starting tag preselects every suggestion with the same text; the positions are also
        // recorded in selectedPositions.
        for (int i = 0; i < selectedTags.size(); i++) {
            for (int j = 0; j < allTags.size(); j++) {
                if (selectedTags.get(i).equals(allTags.get(j))) {
                    tagAdapter.setSelectedList(j);
                    selectedPositions.add(j);
                }
            }
        }
        // Needed for the preselection to show in the layout.
        tagAdapter.notifyDataChanged();

        tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // A suggestion with no matching chip is added as a chip; one whose text equals a
                // chip removes that chip from both parallel lists.
                if (tagViews.size() == 0) {
                    // addTag reads its text from the EditText it is given, so the suggestion is
                    // put in the box first.
                    inputEdit.setText(allTags.get(position));
                    addTag(inputEdit);
                } else {
                    List<String> strs = new ArrayList<>();
                    for (int i = 0; i < tagViews.size(); i++) {
                        strs.add(tagViews.get(i).getText().toString());
                    }
                    if (strs.contains(allTags.get(position))) {
                        for (int i = 0; i < strs.size(); i++) {
                            if (allTags.get(position).equals(strs.get(i))) {
                                flowLayout.removeView(tagViews.get(i));
                                tagViews.remove(i);
                                tagChecked.remove(i);
                            }
                        }
                    } else {
                        inputEdit.setText(allTags.get(position));
                        addTag(inputEdit);
                    }
                }
                return false;
            }
        });

        tagFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // The library passes its full current set, so it replaces the old contents instead
                // of being merged.
                selectedPositions.clear();
                selectedPositions.addAll(selectPosSet);
            }
        });
    }

    private boolean addTag(final EditText inputEdit) {
        String tag = inputEdit.getText().toString();
        // Empty text is a no-op.
        if (tag.equals("")) {
            return true;
        }
        // Text that equals an existing chip only clears the box, so no duplicate chip is made.
        for (TextView textView : tagViews) {
            if (textView.getText().toString().equals(tag)) {
                inputEdit.setText("");
                inputEdit.requestFocus();
                return true;
            }
        }

        final TextView tagView = createTagView(inputEdit.getText().toString());
        tagViews.add(tagView);
        tagChecked.add(false);
        tagView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Looked up at tap time because earlier removals shift the chip's index.
                int index = tagViews.indexOf(tagView);
                if (!tagChecked.get(index)) {
                    // First tap arms the chip: suffix, delete background and white text.
                    tagView.setText(tagView.getText() + " ×");
                    tagView.setBackgroundResource(R.drawable.label_del);
                    tagView.setTextColor(ContextCompat.getColor(AddTagActivity.this, R.color.white));
                    tagChecked.set(index, true);
                } else {
                    // Second tap: the armed text still carries " ×", which unselectTag expects
                    // when matching suggestions.
                    unselectTag(tagView.getText().toString());
                    flowLayout.removeView(tagView);
                    tagViews.remove(index);
                    tagChecked.remove(index);
                    // Selects again the suggestions of remaining chips whose text equals a
                    // starting or saved tag.
                    for (int i = 0; i < selectedTags.size(); i++) {
                        for (int j = 0; j < tagViews.size(); j++) {
                            if (selectedTags.get(i).equals(tagViews.get(j).getText())) {
                                tagAdapter.setSelectedList(allTags.indexOf(selectedTags.get(i)));
                            }
                        }
                    }
                    tagAdapter.notifyDataChanged();
                }
            }
        });
        flowLayout.addView(tagView);
        // Moves the box to the end of the FlowLayout's children, keeping it after the chip just
        // added.
        inputEdit.bringToFront();
        inputEdit.setText("");
        inputEdit.requestFocus();
        return true;
    }

    private void unselectTag(String tag) {
        for (int i = 0; i < allTags.size(); i++) {
            // Example: armed chip "Home ×" matches the entry "Home" at index i, so i leaves the
            // selected set.
            if ((allTags.get(i) + " ×").equals(tag)) {
                selectedPositions.remove(i);
            }
        }
        tagAdapter.setSelectedList(selectedPositions);
    }

    private void clearTagSelection() {
        // Example: an armed chip "Office ×" goes back to "Office" with the normal background and
        // blue text.
        for (int i = 0; i < tagChecked.size(); i++) {
            if (tagChecked.get(i)) {
                TextView tagView = tagViews.get(i);
                tagView.setText(tagView.getText().toString().replace(" ×", ""));
                tagChecked.set(i, false);
                tagView.setBackgroundResource(R.drawable.label_selected);
                tagView.setTextColor(ContextCompat.getColor(this, R.color.text_color_blue));
            }
        }
    }

    private TextView createTagView(String tag) {
        TextView tagView = new TextView(getApplicationContext());
        tagView.setTextSize(12);
        tagView.setBackgroundResource(R.drawable.label_selected);
        tagView.setTextColor(ContextCompat.getColor(this, R.color.text_color_blue));
        tagView.setText(tag);
        tagView.setLayoutParams(tagLayoutParams);
        return tagView;
    }

    private void loadRemoteTags() {
        // Sent with an empty JSON body; the input box and listeners are set up only in the success
        // branch.
        sendApiRequest("https://sso.courier.example/sso/userapi.do", "getaddresstag", new JSONObject(), new Callback() {
            @Override
            public void onSuccess(JSONObject json) {
                if (KuaidiApi.isSuccess(json)) {
                    String tagsStr = json.optString("tags");
                    // Appended to the existing list rather than replacing it.
                    allTags.addAll(splitTags(tagsStr));
                    // Each starting tag becomes a chip through a throwaway EditText, since addTag
                    // takes its text from its argument; building them before addInputView leaves
                    // the real box after every chip.
                    for (int i = 0; i < selectedTags.size(); i++) {
                        inputEdit = new EditText(getApplicationContext());
                        inputEdit.setText(selectedTags.get(i));
                        addTag(inputEdit);
                    }
                    addInputView();
                    // Preselection needs allTags filled, so it runs after the load.
                    setupTagListeners();
                } else if (KuaidiApi.isServerError(json)) {
                    showToast("获取标签失败");
                } else {
                    KuaidiApi.isForbidden(json);
                }
            }

            @Override
            public void onError(VolleyError exceptionMsg) {
                showToast("获取标签失败");
            }
        });
    }

    private List<String> splitTags(String tagsStr) {
        if (StringUtils.isNotEmpty(tagsStr)) {
            // Example: "Home,Office" gives [Home, Office]. The result is copied into an ArrayList
            // because Arrays.asList is fixed-size and callers add to these lists.
            return new ArrayList<>(Arrays.asList(tagsStr.split(",")));
        } else {
            return new ArrayList<>();
        }
    }

    // 上传新建的Tag
    private void saveTag(final String tag) {
        // The new tag is sent as the "tag" parameter alongside what buildParams sets for this
        // method.
        Map<String, String> params = ApiParams.buildParams("saveaddresstag", null);
        params.put("tag", tag);
        sendApiRequestWithParams("https://sso.courier.example/sso/userapi.do", "saveaddresstag", params, new Callback() {
            @Override
            public void onSuccess(JSONObject json) {
                if (KuaidiApi.isSuccess(json)) {
                    // addTag reads the input text, so the tag that was sent is put there first; it
                    // adds its view and clears the box.
                    inputEdit.setText(tag);
                    addTag(inputEdit);
                    // Selects the suggestion matching the tag. A new tag is appended first, so it
                    // gets the size before the add as its index in allTags.
                    int pos = allTags.indexOf(tag);
                    if (pos < 0) {
                        pos = allTags.size();
                        allTags.add(tag);
                    }
                    selectedPositions.add(pos);
                    selectedTags.add(tag);
                    tagAdapter.setSelectedList(selectedPositions);
                    tagAdapter.notifyDataChanged();
                }
            }

            @Override
            public void onError(VolleyError exceptionMsg) {
                // Network failures show a toast; a reply that is not a success shows nothing and
                // adds no chip.
                showToast("保存标签失败");
            }
        });
    }
}
