/*
 * Builds the customer-service hint line for a carrier as a SpannableString whose link words are
 * colored and clickable. buildServiceHintFor pulls the contact phone, short name and contact URL
 * out of a Company and picks one of two wordings. Each builder chooses among four cases by which
 * of phone and url are blank. Phone links dial through CallUtils and record a stat event; URL
 * links open through LinkRouter. The listeners capture the activity passed in when the hint is
 * built.
 */
package com.Dornemex.Express.module.query.result;

import android.text.SpannableString;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.track.StatManager;
import com.Dornemex.Express.module.web.LinkRouter;
import com.eltara.common.database.table.Company;
import com.eltara.utils.ContextUtils;
import com.eltara.utils.span.SpanUtils;

import app.util.StringUtils;
import com.eltara.util.phone.CallUtils;

import java.text.MessageFormat;

public class ServiceHintBuilder {
    /**
     * Guards against a null company by returning an empty string, which the builders then treat as
     * blank.
     */
    private static String contactOf(Company company) {
        if (company != null) {
            return company.getContact();
        }
        return "";
    }

    private static String contactUrlOf(Company company) {
        if (company != null) {
            return company.getContactUrl();
        }
        return "";
    }

    private static String shortNameOf(Company company) {
        if (company != null) {
            return company.getShortName();
        }
        return "";
    }

    /**
     * With neither phone nor url the result is plain text with no links, naming the short name as
     * provider of the page's information.
     */
    public static SpannableString buildServiceHint(final FragmentActivity activity, String shortName, final String contact, final String url) {
        if (StringUtils.isBlank(contact) && StringUtils.isBlank(url)) {
            return new SpannableString(MessageFormat.format("本页信息及服务由【{0}】提供", shortName));
        } else if (StringUtils.notBlank(contact) && StringUtils.isBlank(url)) {
            // Only the link word inside the formatted sentence is clickable; a click records the
            // service-call event before dialing the contact.
            return SpanUtils.createLinkText(MessageFormat.format("如需帮助，您可以联系【{0}】客服电话", shortName), "客服电话", ContextUtils.getColor(R.color.blue_kuaidi100), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StatManager.onEvent("c_detailpage_information_servicecall");
                    CallUtils.callPhone(activity, contact);
                }
            });
        } else if (StringUtils.isBlank(contact) && StringUtils.notBlank(url)) {
            // In the url-only case no stat event is recorded on click, unlike the phone link.
            return SpanUtils.createLinkText(MessageFormat.format("如需帮助，您可以联系【{0}】在线客服", shortName), "在线客服", ContextUtils.getColor(R.color.blue_kuaidi100), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LinkRouter.openUrl(activity, url);
                }
            });
        } else {
            // Both present: link words, colors and listeners are matched by array position, so
            // their orders must agree.
            return SpanUtils.createLinkTexts(
                    MessageFormat.format("如需帮助，您可以联系【{0}】客服电话或在线客服", shortName),
                    new String[]{"客服电话", "在线客服"},
                    new int[]{ContextUtils.getColor(R.color.blue_kuaidi100), ContextUtils.getColor(R.color.blue_kuaidi100)},
                    new View.OnClickListener[]{
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    StatManager.onEvent("c_detailpage_information_servicecall");
                                    CallUtils.callPhone(activity, contact);
                                }
                            },
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    LinkRouter.openUrl(activity, url);
                                }
                            }
                    }
            );
        }
    }

    /**
     * When isShowWebsite is true the caller's url is used and the company's contact URL is
     * ignored; otherwise the company's contact URL is used and the url argument is ignored.
     */
    public static SpannableString buildServiceHintFor(final FragmentActivity activity, Company company, String url, boolean isShowWebsite) {
        final String contact = contactOf(company);
        String shortname = shortNameOf(company);
        final String openUrl = contactUrlOf(company);
        if (isShowWebsite) {
            return buildServiceHintWithWebsite(activity, contact, shortname, url);
        } else {
            return buildServiceHint(activity, shortname, contact, openUrl);
        }
    }

    public static SpannableString buildServiceHintWithWebsite(final FragmentActivity activity, final String contact, String shortname, final String url) {
        if (StringUtils.isBlank(contact) && StringUtils.isBlank(url)) {
            // Unlike buildServiceHint, this returns null when there is nothing to link, so callers
            // must handle a null hint.
            return null;
        } else if (StringUtils.notBlank(contact) && StringUtils.isBlank(url)) {
            // Phone-only case: the listener dials first and logs the event afterwards, the reverse
            // order of buildServiceHint.
            return SpanUtils.createLinkTexts(
                    MessageFormat.format("如需帮助，您可拨打{0}客服电话", shortname),
                    new String[]{"客服电话"},
                    new int[]{ContextUtils.getColor(R.color.blue_kuaidi100), ContextUtils.getColor(R.color.blue_kuaidi100)},
                    new View.OnClickListener[]{
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    CallUtils.callPhone(activity, contact);
                                    StatManager.onEvent("c_detailpage_information_servicecall");
                                }
                            }
                    }
            );
        } else if (StringUtils.isBlank(contact) && StringUtils.notBlank(url)) {
            // The link word is the short name joined with the website word, so it appears verbatim
            // in the formatted sentence; with an empty short name it is the website word alone.
            return SpanUtils.createLinkTexts(
                    MessageFormat.format("如需帮助，您可自行前往{0}官网进行查询", shortname),
                    new String[]{shortname + "官网"},
                    new int[]{ContextUtils.getColor(R.color.blue_kuaidi100), ContextUtils.getColor(R.color.blue_kuaidi100)},
                    new View.OnClickListener[]{
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    LinkRouter.openUrl(activity, url);
                                }
                            }
                    }
            );

        } else {
            // Both present: the short name fills both placeholders, and the website link word is
            // built the same way as in the url-only case.
            return SpanUtils.createLinkTexts(
                    MessageFormat.format("如需帮助，您可拨打{0}客服电话，也可自行前往{1}官网进行查询", shortname, shortname),
                    new String[]{"客服电话", shortname + "官网"},
                    new int[]{ContextUtils.getColor(R.color.blue_kuaidi100), ContextUtils.getColor(R.color.blue_kuaidi100)},
                    new View.OnClickListener[]{
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    CallUtils.callPhone(activity, contact);
                                    StatManager.onEvent("c_detailpage_information_servicecall");
                                }
                            },
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    LinkRouter.openUrl(activity, url);
                                }
                            }
                    }
            );

        }
    }
}
