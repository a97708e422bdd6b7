/*
 * Screen for writing a new SMS template or editing one passed in as JSON through the arguments.
 * onCreate reads the JSON string, and onCreateView fills the editor with PLACEHOLDER_TAIL removed
 * and keeps a live character counter. The confirm button puts the tail back, refuses text already
 * stored for the current user in SmsTemplateDao, then hands the result to SaveTemplateTask.
 * onResult closes the screen and refreshes the FragmentAddTemplate list after a successful save.
 * checkUnsaved is the exit path that offers a save dialog when the edited text is not yet stored,
 * and the soft-input mode is set to pan on attach and back to resize when the view is destroyed.
 */
package com.Dornemex.Express.module.notifice.template;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.MyFragment;
import com.Dornemex.Express.module.notifice.ActivityMessageTemplateDesc;
import com.Dornemex.Express.module.notifice.SmsTemplateDao;
import com.Dornemex.Express.pojo.Account;
import com.eltara.util.keyboard.KeyboardUtils;
import com.eltara.widgets.toast.ToastUtil;
import com.eltara.text.StringUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加短信模板
 * Use the {@link AddPhoneTemplateFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class AddPhoneTemplateFragment extends MyFragment implements View.OnClickListener, SaveTemplateTask.OnSaveListener {

    /**
     * Suffix that every saved template carries; it is appended on save when absent and removed
     * before display, so the user only edits the text in front of it.
     */
    public static final String PLACEHOLDER_TAIL = "  [\u5feb\u9012\u516c\u53f8],[\u5feb\u9012\u5355\u53f7],[\u67e5\u8be2\u94fe\u63a5],[\u7b7e\u540d]";

    private EditText messageEdit  = null;
    private TextView countView;
    private String   argJson;
    /**
     * Bundle key under which newInstance stores the template JSON; a null or empty value means add
     * mode.
     */
    public  static final String ARG_JSON_KEY = "ARG_JSON";
    /**
     * Parsed template when editing; non-null selects the update path in onClick, null selects the
     * insert path.
     */
    private JSONObject       templateJson;
    private LinearLayout messageLayout;

    public AddPhoneTemplateFragment() {
        // Required empty public constructor
    }


    /**
     * Passing the JSON through the arguments Bundle lets it survive fragment recreation, which a
     * constructor parameter would not.
     */
    public static AddPhoneTemplateFragment newInstance(String json) {
        Bundle args = new Bundle();
        args.putString(ARG_JSON_KEY, json);
        AddPhoneTemplateFragment fragment = new AddPhoneTemplateFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void updateCount(String content) {
        int count = StringUtils.isEmpty(content)?0:content.length();
        String str = "\u5b57\uff1a" + count + "/100";
        Spannable spannable = new SpannableStringBuilder(str);
        // For a count of 12 the span starts at the first occurrence of "12" in the label and
        // covers its 2 characters, so only the number is coloured and the "/100" limit is not.
        int offset = str.indexOf(String.valueOf(count));
        spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.blue_kuaidi100)), offset, offset + String.valueOf(count).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        countView.setText(spannable);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Pan mode shifts the window to keep the focused editor above the keyboard; onDestroyView
        // restores resize mode.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:
                messageEdit.clearFocus();
                KeyboardUtils.hideKeyboard(messageEdit,activity);
                String content = messageEdit.getText().toString();
                if (StringUtils.isEmpty(content)) {
                    ToastUtil.showToast(R.string.plz_add_sms_template_content);
                    return;
                } else {
                    //删除最后多余的回车换行符
                    if (content.endsWith("\n")) {
                        // Drops everything from the last newline on and trims: "hello\n" becomes
                        // "hello", and "a\nb\n" becomes "a\nb".
                        content = content.substring(0, content.lastIndexOf("\n")).trim();
                    }
                    //没有占位符,添加占位符
                    if (!content.contains(PLACEHOLDER_TAIL)) {
                        // Adding the tail here makes the duplicate check and the saved text use
                        // the same final form.
                        content =  content + PLACEHOLDER_TAIL;
                    }
                    //相同模板不能重复添加
                    List<JSONObject> query = SmsTemplateDao.getSmsTemplateByContent(content, Account.getUserId());
                    // Blocks only when exactly one stored template for this user matches the final
                    // text.
                    if (null != query && query.size() == 1) {
                        Toast.makeText(getActivity(), R.string.template_already_exsit, Toast.LENGTH_LONG).show();
                        return;
                    }
                    if (templateJson != null) {
                        try {
                            // Only the sms field is replaced; the other fields of the argument
                            // JSON reach the task unchanged.
                            templateJson.put("sms", content);
                            // 修改
                            SaveTemplateTask task = new SaveTemplateTask(getActivity(), templateJson);
                            task.setListener(this);
                            task.execute();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        //添加
                        SaveTemplateTask task = new SaveTemplateTask(getActivity(), content);
                        task.setListener(this);
                        task.execute();
                    }
                }
                break;
            case R.id.btn_back:
                KeyboardUtils.hideKeyboard(messageEdit,activity);
                goBack();
                break;
            case R.id.btn_help:
                activity.startActivity(new Intent(activity, ActivityMessageTemplateDesc.class));
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            argJson = getArguments().getString(ARG_JSON_KEY);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View root = inflater.inflate(R.layout.fragment_add_phone_message, container, false);
        TextView titleTv = (TextView) root.findViewById(R.id.tv_title);
        ImageView back = (ImageView) root.findViewById(R.id.btn_back);
        ImageView ivHelp = (ImageView) root.findViewById(R.id.btn_help);
        messageLayout = (LinearLayout) root.findViewById(R.id.layout_message);
        messageEdit = (EditText) root.findViewById(R.id.et_message);
        countView = (TextView) root.findViewById(R.id.tv_num);
        root.findViewById(R.id.btn_confirm).setOnClickListener(this);
        back.setOnClickListener(this);
        ivHelp.setOnClickListener(this);
        messageEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateCount(s == null?"":s.toString());
            }
        });
        messageEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    messageLayout.setBackgroundResource(R.drawable.bg_roung_corner_blue_stoke_2);
                }else{
                    messageLayout.setBackgroundResource(R.drawable.bg_roung_corner_white_2);
                }
            }
        });

        // Empty argument means add mode; otherwise the JSON is parsed and the title switches to
        // modify. A parse error leaves the title unset, the editor empty and templateJson null, so
        // a later confirm takes the add path.
        if (TextUtils.isEmpty(argJson)) {
            titleTv.setText(activity.getString(R.string.add_template));
        } else {
            try {
                templateJson = new JSONObject(argJson);
                titleTv.setText(activity.getString(R.string.modify_template));
                String sms = templateJson == null ? "" : templateJson.optString("sms");
                if (sms.contains(PLACEHOLDER_TAIL)) {
                    // The tail is hidden while editing and added back by onClick or checkUnsaved.
                    sms = sms.replace(PLACEHOLDER_TAIL, "");
                }
                messageEdit.setText(sms);
                messageEdit.setSelection(sms.length());
            } catch (JSONException e) {
            }
        }

        // Focuses the editor and shows the keyboard 300 ms after the view is built, through the
        // handler inherited from the base fragment.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                messageEdit.requestFocus();
                KeyboardUtils.showKeyboard(messageEdit, activity);
            }
        },300);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the pan mode set in onAttach and hides the keyboard for whatever screen is shown
        // next.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        KeyboardUtils.hideSoftInput(activity);
    }

    /**
     * Exit check: empty text finishes the activity at once; otherwise the text is normalised as in
     * onClick, and the save dialog appears only when no stored template matches. When a match
     * exists nothing happens and the screen stays open.
     */
    public void checkUnsaved() {
        String content = messageEdit != null ? messageEdit.getText().toString() : null;
        if (TextUtils.isEmpty(content)) {
            getActivity().finish();
            return;
        }
        //删除最后多余的回车换行符
        if (content.endsWith("\n")) {
            content = content.substring(0, content.lastIndexOf("\n")).trim();
        }
        // Trimming can leave an empty string, for example "  \n" becomes "", and then nothing
        // happens.
        if (!StringUtils.isEmpty(content)) {
            if (!content.contains(PLACEHOLDER_TAIL)) {
                content = content + PLACEHOLDER_TAIL;
            }
            List<JSONObject> query = SmsTemplateDao.getSmsTemplateByContent(content, Account.getUserId());
            if (query == null || query.size() == 0) {
                showSaveDialog(getActivity());
            }
        }
    }

    /**
     * Kept so showSaveDialog and dismissDialog work on the same instance.
     */
    Dialog saveDialog = null;

    private void dismissDialog() {
        if (saveDialog != null && saveDialog.isShowing()) {
            saveDialog.dismiss();
        }
    }

    @Override
    public void onResult(boolean success) {
        if (success) {
            goBack();
            // The list fragment is looked up by its class's simple name as tag and refreshed only
            // if it is found.
            FragmentAddTemplate findFragmentByTag = (FragmentAddTemplate)findFragmentByTag2(FragmentAddTemplate.class.getSimpleName());
            if (null!=findFragmentByTag){
                findFragmentByTag.refreshCurrentPage();

            }
        }
    }

    public void showSaveDialog(Activity activity) {
        // Returns early while a dialog is showing, so repeated exit attempts don't stack dialogs.
        if (saveDialog != null && saveDialog.isShowing()) {
            return;
        }
        saveDialog = new Dialog(activity);
        saveDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.layout_dialog_2, null);
        TextView contentTv = (TextView) layout.findViewById(R.id.tv_content);
        TextView tipsTv = (TextView) layout.findViewById(R.id.tv_tips);
        TextView tv_confirm = (TextView) layout.findViewById(R.id.btn_ok);
        TextView tv_cancel = (TextView) layout.findViewById(R.id.btn_cancel);
        contentTv.setText("\u662f\u5426\u9700\u8981\u4fdd\u5b58\u6a21\u677f\u5185\u5bb9\uff1f");
        tipsTv.setVisibility(View.GONE);
        // btn_ok finishes the activity without saving.
        tv_confirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismissDialog();
                getActivity().finish();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismissDialog();
                //保存模板
                getActivity().findViewById(R.id.btn_confirm).performClick();
            }
        });
        // Touching outside does not close the dialog, so the user must pick one of the two
        // buttons.
        saveDialog.setCanceledOnTouchOutside(false);
        saveDialog.setContentView(layout);
        saveDialog.show();
    }
}
