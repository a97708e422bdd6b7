/*
 * Builds the help text shown when a tracking query has no data, or at the foot of a result, and
 * turns the courier's service phone and website into tappable coloured spans. Each span builder
 * picks one of four wordings depending on which of phone and URL are empty. Phone links dial
 * through CallUtils and log a service-call stat event, while URL links open an in-app web page.
 * setQueryResultNoData copies the company name and contact phone onto a QueryResultNoData, using
 * empty strings when the company is null.
 */
package com.Dornemex.Express.module.query.result;

import android.text.SpannableString;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.track.Kd100StatManager;
import com.Dornemex.Express.module.web.WebPageUtils;
import com.eltara.common.database.table.Company;
import com.eltara.util.AppContext;
import com.eltara.util.phone.CallUtils;
import com.eltara.utils.span.SpanTextUtils;
import com.eltara.utils.string.StringUtils;

import java.text.MessageFormat;

public class QueryResultNoDataSpan {

    /**
     * Fills in the API-error flag, the company's short name and its contact number; a null company
     * leaves both strings empty rather than null.
     */
    public static void setQueryResultNoData(final FragmentActivity activity,
                                            Company company, QueryResultNoData data, boolean isApiErro) {
        final String contactPhone = getCompanyContact(company);
        String companyName = getCompanyName(company);
        if (data == null){
            data = new QueryResultNoData();
        }
        data.setAPIError(isApiErro);
        data.setCompanyName(companyName);
        data.setContactPhone(contactPhone);
    }

    /**
     * 无数据页面联系公司的Span
     */
    public static SpannableString getQueryResultNoDataContactSpan(FragmentActivity activity, final String contactPhone,
                                                                  String companyName, final String officeUrl) {
        // Returns null only when both phone and URL are empty, so callers must handle a missing
        // span; each of the other three branches returns a span.
        if (StringUtils.isEmpty(contactPhone) && StringUtils.isEmpty(officeUrl)) {
            return null;
        } else if (StringUtils.isNotEmpty(contactPhone) && StringUtils.isEmpty(officeUrl)) {
            // Phone only: the fixed word 客服电话 is coloured, and tapping it dials contactPhone and
            // records the service-call event.
            String tip = MessageFormat.format("如需帮助，您可拨打{0}客服电话", companyName);
            return SpanTextUtils.spanColorBuilder(tip, new String[]{"客服电话"}, new int[]{AppContext.getColor(R.color.blue_kuaidi100),AppContext.getColor(R.color.blue_kuaidi100) }, new View
                    .OnClickListener[]{
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CallUtils.actionCall(activity, contactPhone);
                            Kd100StatManager.statCustomEvent("c_detailpage_information_servicecall");

                        }
                    }
            });
        } else if (StringUtils.isEmpty(contactPhone) && StringUtils.isNotEmpty(officeUrl)) {
            String tip = MessageFormat.format("如需帮助，您可自行前往{0}官网进行查询", companyName);
            // The template puts the company name right before "官网", so companyName + "官网" always
            // occurs in tip. An empty name highlights just "官网".
            return SpanTextUtils.spanColorBuilder(tip, new String[]{companyName + "官网"}, new int[]{AppContext.getColor(R.color.blue_kuaidi100),AppContext.getColor(R.color.blue_kuaidi100) }, new View
                    .OnClickListener[]{
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            WebPageUtils.startWebPageActivity(activity, officeUrl);
                        }

                    }
            });
        } else {
            // Both present: keywords and listeners pair by array position, so the first dials and
            // the second opens officeUrl. Because companyName fills both placeholders, a name X
            // gives 如需帮助，您可拨打X客服电话，也可自行前往X官网进行查询 with spans on 客服电话 and X官网.
            String tip = MessageFormat.format("如需帮助，您可拨打{0}客服电话，也可自行前往{1}官网进行查询", companyName, companyName);
            return SpanTextUtils.spanColorBuilder(tip, new String[]{"客服电话", companyName + "官网"}, new int[]{AppContext.getColor(R.color.blue_kuaidi100), AppContext.getColor(R.color.blue_kuaidi100)}, new View
                    .OnClickListener[]{
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CallUtils.actionCall(activity, contactPhone);
                            Kd100StatManager.statCustomEvent("c_detailpage_information_servicecall");
                        }
                    },
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            WebPageUtils.startWebPageActivity(activity, officeUrl);
                        }
                    }
            });
        }
    }

    /**
     * 构建底部快递公司的客服信息
     */
    public static SpannableString getContactServiceSpan(FragmentActivity activity, String companyName, final String officePhone,
                                                        final String officeUrl) {
        // Unlike the no-data span, this never returns null: with neither phone nor URL, the credit
        // line naming the company comes back as plain, non-clickable text.
        if (StringUtils.isEmpty(officePhone) && StringUtils.isEmpty(officeUrl)) {
            String tip = MessageFormat.format("本页信息及服务由【{0}】提供", companyName);
            return new SpannableString(tip);
        } else if (StringUtils.isNotEmpty(officePhone) && StringUtils.isEmpty(officeUrl)) {
            //有两项
            // 只有快递公司和快递客服
            String tip = MessageFormat.format("如需帮助，您可以联系【{0}】客服电话", companyName);
            // Single-keyword form: only 客服电话 is coloured, and a tap logs the service-call event
            // before dialling officePhone.
            return SpanTextUtils.spanColorBuilder(tip, "客服电话", AppContext.getColor(R.color.blue_kuaidi100), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Kd100StatManager.statCustomEvent("c_detailpage_information_servicecall");
                    CallUtils.actionCall(activity, officePhone);
                }
            });
        } else if (StringUtils.isEmpty(officePhone) && StringUtils.isNotEmpty(officeUrl)) {
            //有两项
            String tip = MessageFormat.format("如需帮助，您可以联系【{0}】在线客服", companyName);
            // URL only: 在线客服 becomes the link and opens officeUrl in the in-app web page; no stat
            // event is logged for this tap.
            return SpanTextUtils.spanColorBuilder(tip, "在线客服", AppContext.getColor(R.color.blue_kuaidi100), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WebPageUtils.startWebPageActivity(activity, officeUrl);
                }
            });
        } else {
            // 有三项
            String tip = MessageFormat.format("如需帮助，您可以联系【{0}】客服电话或在线客服", companyName);
            // Each keyword occurs once in the template, so each listener attaches to one
            // occurrence in array order: the phone dial first, the web page second.
            return SpanTextUtils.spanColorBuilder(tip, new String[]{"客服电话", "在线客服"}, new int[]{AppContext.getColor(R.color.blue_kuaidi100), AppContext.getColor(R.color
                    .blue_kuaidi100)}, new View
                    .OnClickListener[]{
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Kd100StatManager.statCustomEvent("c_detailpage_information_servicecall");
                            CallUtils.actionCall(activity, officePhone);
                        }
                    },
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            WebPageUtils.startWebPageActivity(activity, officeUrl);
                        }
                    }
            });
        }
    }

    /**
     * 联系方式
     *
     * @param company 公司对象
     */
    private static String getCompanyContact(Company company) {
        // A null company yields an empty string instead of null, so the StringUtils emptiness
        // checks and MessageFormat receive a value.
        return company != null ? company.getContact() : "";
    }

    /**
     * 公司名称
     */
    private static String getCompanyName(Company company) {
        return company != null ? company.getShortName() : "";
    }

    /**
     * 在线客服
     */
    private static String getCompanyContactUrl(Company company) {
        return company != null ? company.getContactUrl() : "";
    }
}
