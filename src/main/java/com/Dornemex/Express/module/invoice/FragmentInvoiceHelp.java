/*
 * Renders the invoicing help page. setupViews sets the rules text as a colored clickable link span
 * and rebuilds the FAQ text as colored question and answer lines. Both use the same orange color
 * resource. onInitData hands the activity to CallUtils.call.
 */
package com.Dornemex.Express.module.invoice;

import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.TitleBaseFragment;
import com.eltara.utils.span.SpanUtils;
import com.eltara.util.AppContext;
import com.eltara.util.phone.CallUtils;

public class FragmentInvoiceHelp extends TitleBaseFragment {

    @Override
    protected void onInitData() {
        CallUtils.call(activity, "");
    }

    @Override
    protected void setupViews(View contentView) {
        // This one color is shared by the rules link and every FAQ line.
        int color = ContextCompat.getColor(AppContext.getContext(), R.color.orange_ff7f02);

        TextView rulesTv = contentView.findViewById(R.id.module_invoice_tv_invoice_rules);
        rulesTv.setText(
                SpanUtils.createLinkText(AppContext.getContext()
                                .getString(R.string.module_invoice_rules),
                        "", color, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                initContent();
                            }
                        }));
        // Without LinkMovementMethod the clickable span is drawn but never receives taps, so the
        // click listener that calls initContent would never fire.
        rulesTv.setMovementMethod(LinkMovementMethod.getInstance());

        TextView problemsTv = contentView.findViewById(R.id.module_invoice_tv_normal_problems);
        // The view is cleared first because appendFaqs only appends. Without this, setting up the
        // view again would repeat the FAQ lines.
        problemsTv.setText(null);
        appendFaqs(problemsTv, color);

    }

    /**
     * Appends four lines, alternating question and answer, each colored through createColoredText.
     * The order of the append calls is the order shown on screen.
     */
    private void appendFaqs(TextView problemsTv, int color) {
        problemsTv.append(
                SpanUtils.createColoredText("问：已正确填写电子邮箱，为何无法获取电子发票\n",
                        "", color)
        );
        problemsTv.append(
                SpanUtils.createColoredText("答：请您联系示例快运客服人员为您处理\n",
                        "", color)
        );
        problemsTv.append(
                SpanUtils.createColoredText("问：收到的发票为何无法在税务局查到？\n",
                        "", color)
        );
        problemsTv.append(
                SpanUtils.createColoredText("答：发票数据从企业上传到税务局有可能出现延迟，请稍后 再尝试查询",
                        "", color)
        );
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_invoice_help;
    }

    @NonNull
    @Override
    public String getTitleText() {
        return "";
    }

}
