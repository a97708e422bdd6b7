/*
 * Lets the user edit a set of tags. Tags passed in as a comma-separated "tags" extra are shown as
 * chips, and all tags fetched from the server are shown as suggestions. Chips live in tagViews,
 * and tagSelected runs in parallel to it, with true meaning the chip shows " ×" and will be
 * removed on its next click. Typed tags are saved to the server first and become chips only on
 * success. The input field is created, and suggestion clicks are wired, only after the server list
 * arrives. "完成" returns the chip texts joined by commas.
 */
package com.Dornemex.Express.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.net.RequestFactory;
import com.Dornemex.Express.net.ResponseChecker;
import com.eltara.utils.log.LogUtils;
import com.eltara.text.StringUtils;
import com.android.volley.VolleyError;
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

	private FlowLayout tagContainer;
	private TagFlowLayout suggestedTagLayout;
	private LinearLayout.LayoutParams tagLayoutParams;
	private EditText tagInput;
	/**
	 * Starts as the tags from the intent and grows with every tag saved in this session.
	 */
	private List<String> savedTags = new ArrayList<String>();
	/**
	 * Backing list of tagAdapter; holds the server tags plus any new ones saved here, and indexes
	 * into it are the positions in selectedPositions.
	 */
	private List<String> allTags = new ArrayList<String>();
	/**
	 * tagViews and tagSelected must stay the same length; index i of both describes the same chip.
	 */
	final List<TextView> tagViews = new ArrayList<TextView>();
	final List<Boolean> tagSelected = new ArrayList<Boolean>();
	private TagAdapter<String> tagAdapter;
	/**
	 * Positions in allTags currently highlighted in the suggestion layout.
	 */
	final Set<Integer> selectedPositions = new HashSet<Integer>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_tag);
		setTitleBar("添加标签", "完成", new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Does nothing when there are no chips. Otherwise the " ×" marker is stripped and
				// the trailing comma dropped, so chips "home" and "work ×" give "home,work".
				if(tagViews.size() > 0){
					Intent intent = new Intent();
					StringBuilder sb = new StringBuilder();
					for (TextView view : tagViews) {
						sb.append(view.getText().toString().replace(" ×", "")).append(",");
					}
					if(sb.length() > 0){
						sb.deleteCharAt(sb.length() - 1);
					}
					LogUtils.debug(sb.toString());
					intent.putExtra("tags", sb.toString());
					setResult(RESULT_OK, intent);
					finish();
				}
			}
		});
		initViews();
		readIntentTags();
		loadRemoteTags();
	}

	private void initViews(){
		tagContainer = (FlowLayout) findViewById(R.id.id_flowlayout);
		suggestedTagLayout = (TagFlowLayout) findViewById(R.id.id_flowlayout_two);
		tagLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		tagLayoutParams.setMargins(20,20,20,20);
		// Tapping the chip area commits the typed text through saveTag, or un-marks all chips when
		// the input is empty; before the server list loads, tagInput is still null and the tap is
		// ignored.
		tagContainer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(tagInput == null){
					return;
				}
				String text = tagInput.getText().toString();
				if(TextUtils.isEmpty(text)){
					clearTagHighlight();
				}else{
					saveTag(text);
				}
			}
		});
		// The adapter keeps a reference to allTags, so tags appended later appear after
		// notifyDataChanged.
		tagAdapter = new TagAdapter<String>(allTags) {

			@Override
			public View getView(FlowLayout parent, int position, String t) {
				TextView view = (TextView) getLayoutInflater().inflate(R.layout.flag_adapter, suggestedTagLayout, false);
				view.setText(t);
				return view;
			}
		};
		suggestedTagLayout.setAdapter(tagAdapter);
	}

	private void readIntentTags() {
		Intent intent = getIntent();
		if(intent != null){
			String tag = intent.getStringExtra("tags");
			// splitTags turns a missing or empty extra into an empty list.
			savedTags = splitTags(tag);
		}
	}

	/**
	 * Adds the visible input field as a child of the chip layout; any typing un-marks chips, and
	 * Enter commits the text through saveTag and is consumed by returning true.
	 */
	private void addInputField() {
		tagInput = new EditText(getApplicationContext());
		tagInput.setHint("添加标签");
		tagInput.setMinEms(4);
		tagInput.setTextSize(12);
		tagInput.setBackgroundResource(R.drawable.label_add);
		tagInput.setHintTextColor(Color.parseColor("#b4b4b4"));
		tagInput.setTextColor(Color.parseColor("#000000"));
		tagInput.setLayoutParams(tagLayoutParams);
		tagContainer.addView(tagInput);
		tagInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {
				clearTagHighlight();
			}
			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		tagInput.setOnKeyListener(new View.OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (event.getAction() == KeyEvent.ACTION_DOWN) {
					switch (event.getKeyCode()) {
						case KeyEvent.KEYCODE_ENTER:
							String text = tagInput.getText().toString();
							if (TextUtils.isEmpty(text)) {
								clearTagHighlight();
							} else {
								saveTag(text);
							}
							return true;
					}
				}
				return false;
			}
		});
	}

	/**
	 * First marks the saved tags among the suggestions, then wires suggestion clicks. A click adds
	 * a chip when no chip has exactly that text, or removes the matching chips together with their
	 * flags.
	 */
	private void bindSuggestionListeners(){
		for(int index = 0; index < savedTags.size(); index++){
			for(int i = 0; i < allTags.size(); i++){
				if(savedTags.get(index).equals(allTags.get(i))){
					tagAdapter.setSelectedList(i);
				}
			}
		}
		tagAdapter.notifyDataChanged();
		suggestedTagLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {

			@Override
			public boolean onTagClick(View view, int position, FlowLayout parent) {
				if(tagViews.size() == 0){
					tagInput.setText(allTags.get(position));
					addTag(tagInput);
				} else {
					List<String> texts = new ArrayList<String>();
					for(int i = 0; i < tagViews.size(); i++){
						texts.add(tagViews.get(i).getText().toString());
					}
					if(texts.contains(allTags.get(position))){
						for(int i = 0; i < texts.size(); i++){
							if(allTags.get(position).equals(texts.get(i))){
								tagContainer.removeView(tagViews.get(i));
								tagViews.remove(i);
								// 选中状态与标签视图一一对应，需一并移除
								tagSelected.remove(i);
							}
						}
					}else{
						tagInput.setText(allTags.get(position));
						addTag(tagInput);
					}
				}
				return false;
			}
		});
		suggestedTagLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {

			@Override
			public void onSelected(Set<Integer> selectPosSet) {
				// Mirrors the layout's current selection into selectedPositions so other methods
				// can edit and reapply it.
				selectedPositions.clear();
				selectedPositions.addAll(selectPosSet);
			}
		});
	}

	/**
	 * Empty text adds nothing; text equal to an existing chip only clears the input. Otherwise a
	 * chip is added with a false flag, its first click marks it with " ×", and its second click
	 * removes it. bringToFront moves the input after the new chip; the method returns true on
	 * every path.
	 */
	private boolean addTag(EditText et) {
		String text = et.getText().toString();
		if(!text.equals("")){
			for(final TextView tagView : tagViews){
				if(tagView.getText().toString().equals(text)){
					et.setText("");
					et.requestFocus();
					return true;
				}
			}
			final TextView tagView = createTagView(et.getText().toString());
			tagViews.add(tagView);
			tagSelected.add(false);
			tagView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The index is looked up at click time because earlier removals shift
					// positions in tagViews.
					final int index = tagViews.indexOf(tagView);
					boolean isSelected = tagSelected.get(index);
					if(!isSelected){
						tagView.setText(tagView.getText() + " ×");
						tagView.setBackgroundResource(R.drawable.label_del);
						tagView.setTextColor(ContextCompat.getColor(AddTagActivity.this,R.color.white));
						tagSelected.set(index, true);
					} else {
						deselectTag(tagView.getText().toString());
						tagContainer.removeView(tagView);
						tagViews.remove(index);
						tagSelected.remove(index);
						// After removal, positions are re-added for saved tags that still match a
						// chip, then the selection is reapplied to the adapter.
						for(int i = 0; i < savedTags.size(); i++){
							for(int j = 0; j < tagViews.size(); j++){
								if(savedTags.get(i).equals(tagViews.get(j).getText()) && allTags.contains(savedTags.get(i))){
									selectedPositions.add(allTags.indexOf(savedTags.get(i)));
								}
							}
						}
						tagAdapter.setSelectedList(selectedPositions);
						tagAdapter.notifyDataChanged();
					}
				}
			});
			tagContainer.addView(tagView);

			et.bringToFront();
			et.setText("");
			et.requestFocus();
		}
		return true;
	}

	/**
	 * Expects the marked text with the " ×" suffix, so "work ×" matches allTags entry "work".
	 * remove(i) on a Set<Integer> removes the boxed value i, not an element by index.
	 */
	private void deselectTag(String tagText) {
		for(int i = 0; i < allTags.size(); i++){
			if((allTags.get(i) + " ×").equals(tagText)){
				selectedPositions.remove(i);
			}
		}
		tagAdapter.setSelectedList(selectedPositions);
	}

	/**
	 * Strips the " ×" marker, resets the flag and restores the normal chip style for every marked
	 * chip.
	 */
	private void clearTagHighlight() {
		for(int i = 0; i < tagSelected.size(); i++){
			if(tagSelected.get(i)){
				TextView tagView = tagViews.get(i);
				String tagText = tagView.getText().toString();
				tagView.setText(tagText.replace(" ×", ""));
				tagSelected.set(i, false);
				tagView.setBackgroundResource(R.drawable.label_selected);
				tagView.setTextColor(ContextCompat.getColor(this,R.color.text_color_blue));
			}
		}
	}

	/**
	 * Builds an unmarked chip using the shared layout params, so it has the same 20-pixel margins
	 * as the input field.
	 */
	private TextView createTagView(String string) {
		TextView tagView = new TextView(getApplicationContext());
		tagView.setTextSize(12);
		tagView.setBackgroundResource(R.drawable.label_selected);
		tagView.setTextColor(ContextCompat.getColor(this,R.color.text_color_blue));
		tagView.setText(string);
		tagView.setLayoutParams(tagLayoutParams);
		return tagView;
	}

	private void loadRemoteTags() {
		// On success, server tags are appended to allTags and saved tags become chips. Only then
		// is the real input created and are the suggestions wired, because the chip loop
		// overwrites tagInput. A token-invalid response does nothing.
		sendRequest("https://sso.parcel-track.example/sso/userapi.do", "getaddresstag", new JSONObject(), new RequestFactory.JsonResponseListener() {
			@Override
			public void onSuccess(JSONObject jsonObject) {
				if (ResponseChecker.isSuccess(jsonObject)) {
					String tags = jsonObject.optString("tags");
					allTags.addAll(splitTags(tags));
					for(int j = 0; j < savedTags.size(); j++) {
						// Each saved tag passes through addTag on a throwaway EditText that is
						// never shown, so duplicate saved tags give one chip.
						tagInput = new EditText(getApplicationContext());
						tagInput.setText(savedTags.get(j));
						addTag(tagInput);
					}
					addInputField();
					bindSuggestionListeners();
				} else if (ResponseChecker.isFailed(jsonObject)) {
					showToast("获取标签失败");
				} else if (ResponseChecker.isTokenInvalid(jsonObject)) {}
			}

			@Override
			public void onFailure(VolleyError volleyError) {
				showToast("获取标签失败");
			}
		});
	}

	private List<String> splitTags(String tags) {
		// Wraps the result in an ArrayList because Arrays.asList is fixed-size and savedTags.add
		// is called later; "a,b" gives [a, b].
		return StringUtils.isNotEmpty(tags) ? new ArrayList<String>(Arrays.asList(tags.split(","))) : new ArrayList<String>();
	}

	private void saveTag(final String tag) {
		// Sends the tag under the "tag" parameter; a non-success response adds no chip and shows
		// no message, while a network failure shows a toast.
		Map<String, String> params = RequestFactory.buildParams("saveaddresstag", null);
		params.put("tag", tag);
		sendRequest("https://sso.parcel-track.example/sso/userapi.do", "saveaddresstag", params, new RequestFactory.JsonResponseListener() {
			@Override
			public void onSuccess(JSONObject jsonObject) {
				if (ResponseChecker.isSuccess(jsonObject)) {
					// Puts the tag that was sent into tagInput before adding it.
					tagInput.setText(tag);
					addTag(tagInput);
					// Selects the suggestion matching the tag. A new tag is appended first, so with
					// 3 suggestions position 3 becomes selected.
					int pos = allTags.indexOf(tag);
					if(pos < 0){
						pos = allTags.size();
						allTags.add(tag);
					}
					selectedPositions.add(pos);
					savedTags.add(tag);
					tagAdapter.setSelectedList(selectedPositions);
					tagAdapter.notifyDataChanged();
				}
			}

			@Override
			public void onFailure(VolleyError volleyError) {
				showToast("保存标签失败");
			}
		});
	}
}
