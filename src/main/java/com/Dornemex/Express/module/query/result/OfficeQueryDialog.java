/*
 * A dialog shown when a tracking number can't be queried, offering either the carrier's website or
 * a phone call. The factory methods store the number plus either a URL or a contact and company
 * name in the arguments, and initView reads them back and picks a mode. A non-blank URL shows the
 * number with a tappable copy link and an OK button that opens the site. Otherwise a valid phone
 * number hides the tips line, and the OK button dials. If neither applies, the layout keeps its
 * own texts and the OK button gets no handler.
 */
package com.Dornemex.Express.module.query.result;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.BaseDialogFragment;
import com.Dornemex.Express.interfaces.SingleClickListener;
import com.Dornemex.Express.module.web.WebPageActivity;
import com.eltara.utils.ClipboardUtils;
import com.eltara.util.AppContext;
import com.eltara.utils.span.SpanUtils;
import com.eltara.utils.span.NoLineClickSpan;
import com.eltara.widgets.toast.ToastUtil;

import com.eltara.util.phone.CallUtils;
import com.eltara.text.StringUtils;

import java.text.MessageFormat;

/**
 * 允许用户复制单号后，前往公司官网或者拨打电话
 */
public class OfficeQueryDialog extends BaseDialogFragment {
    /**
     * All four fields are filled only from the arguments in initView, so they survive recreation.
     * Each may be null, depending on which factory built the dialog.
     */
    private String expNumber;
    private String officeUrl;
    private String contact;
    private String comName;

    private TextView bodyView;
    private TextView tipsView;
    private TextView okButton;

    /**
     * Sets no contact, so this path is meant for the website mode.
     */
    public static OfficeQueryDialog newInstance(String number, String url) {
        Bundle args = new Bundle();
        args.putString("expNumber", number);
        args.putString("officeUrl", url);
        OfficeQueryDialog fragment = new OfficeQueryDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Sets no URL, which leads initView toward the phone mode.
     */
    public static OfficeQueryDialog newInstanceWithContact(String expNumber, String contact, String comName) {
        Bundle args = new Bundle();
        args.putString("expNumber", expNumber);
        args.putString("contact", contact);
        args.putString("comName", comName);
        OfficeQueryDialog fragment = new OfficeQueryDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        if (getArguments() != null) {
            expNumber = getArguments().getString("expNumber");
            officeUrl = getArguments().getString("officeUrl");
            contact = getArguments().getString("contact");
            comName = getArguments().getString("comName");
        }

        bodyView = view.findViewById(R.id.tv_dialog_body);
        tipsView = view.findViewById(R.id.tv_dialog_tips);
        okButton = view.findViewById(R.id.btn_ok);

        // The website takes priority: when both a URL and a phone number are present, only the
        // website mode is built.
        if (StringUtils.isNotBlank(officeUrl)) { //官网地址
            String copy = "复制";
            // Example: number SF123 gives "SF123   复制". The copy word then starts at index 8 and
            // ends at 10, which is the range the copy span covers.
            String content = MessageFormat.format("{0}   " + copy, expNumber);
            SpannableString spannable = SpanUtils.createLinkText(content, expNumber, AppContext.getColor(R.color.blue_kuaidi100), null);
            int start = content.indexOf(copy);
            int end = start + copy.length();
            // The copy span is added only when SpanUtils returned a result.
            if (spannable != null) {
                spannable.setSpan(new NoLineClickSpan(activity) {
                    @Override
                    public void onClick(@NonNull View view) {
                        ClipboardUtils.copyToClipboard(activity, expNumber);
                        ToastUtil.showShort("已复制");
                    }
                }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    WebPageActivity.start(activity, officeUrl);
                    dismissAllowingStateLoss();
                }
            });
            bodyView.setText("单号暂时无法查询，你可以去官网查询");
            tipsView.setText(spannable);
            // Without a link movement method, the clickable spans in the tips text would not
            // respond to taps.
            tipsView.setMovementMethod(LinkMovementMethod.getInstance());
            okButton.setText("前往官网");
        } else if (StringUtils.isPhoneNumber(contact)) { //联系人号码
            // The phone mode has no copy link, so the tips line is removed from the layout
            // entirely.
            tipsView.setVisibility(View.GONE);
            bodyView.setText(MessageFormat.format("单号暂时无法查询，你可以去联系{0}官方客服（{1}）进行查询", comName, contact));
            okButton.setText("拨打电话");
            okButton.setOnClickListener(new SingleClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    CallUtils.dial(activity, contact);
                    dismissAllowingStateLoss();
                }
            });
        }

        // Bound in every mode, so the dialog can always be closed, even when the OK button has no
        // handler.
        view.findViewById(R.id.tv_cancel).setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                dismissAllowingStateLoss();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_fragment_office_query;
    }
}
