package com.eltara.widgets.indexBar.widget;

import com.eltara.widgets.indexBar.bean.BaseIndexBean;
import com.eltara.widgets.indexBar.bean.BaseIndexPinyinBean;
import com.github.promeg.pinyinhelper.Pinyin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Fills in the pinyin and index tags of indexed items and sorts them by tag (A to Z, "#" last).
 */
public class IndexDataHelper {

    public static final String OTHER_TAG = "#";

    /**
     * Sets pinyin and tag on every item that still needs them.
     */
    public void convert(List<? extends BaseIndexBean> items) {
        if (items == null) {
            return;
        }
        for (BaseIndexBean item : items) {
            if (item instanceof BaseIndexPinyinBean) {
                BaseIndexPinyinBean pinyinBean = (BaseIndexPinyinBean) item;
                if (!pinyinBean.isNeedToPinyin()) {
                    continue;
                }
                String pinyin = toPinyin(item.getTarget());
                pinyinBean.setBaseIndexPinyin(pinyin);
                item.setBaseIndexTag(tagOf(pinyin));
            } else if (item.getBaseIndexTag() == null) {
                item.setBaseIndexTag(tagOf(toPinyin(item.getTarget())));
            }
        }
    }

    /**
     * Sorts by tag; "#" and hand-set tags that are no letter stay in place before or after.
     */
    public void sort(List<? extends BaseIndexBean> items) {
        if (items == null) {
            return;
        }
        Collections.sort(items, (a, b) -> {
            boolean aFixed = a instanceof BaseIndexPinyinBean && !((BaseIndexPinyinBean) a).isNeedToPinyin();
            boolean bFixed = b instanceof BaseIndexPinyinBean && !((BaseIndexPinyinBean) b).isNeedToPinyin();
            if (aFixed || bFixed) {
                return aFixed == bFixed ? 0 : (aFixed ? -1 : 1);
            }
            String ta = a.getBaseIndexTag() == null ? OTHER_TAG : a.getBaseIndexTag();
            String tb = b.getBaseIndexTag() == null ? OTHER_TAG : b.getBaseIndexTag();
            if (ta.equals(tb)) {
                String pa = a instanceof BaseIndexPinyinBean ? ((BaseIndexPinyinBean) a).getBaseIndexPinyin() : a.getTarget();
                String pb = b instanceof BaseIndexPinyinBean ? ((BaseIndexPinyinBean) b).getBaseIndexPinyin() : b.getTarget();
                return String.valueOf(pa).compareTo(String.valueOf(pb));
            }
            if (OTHER_TAG.equals(ta)) {
                return 1;
            }
            if (OTHER_TAG.equals(tb)) {
                return -1;
            }
            return ta.compareTo(tb);
        });
    }

    /**
     * Distinct tags in list order.
     */
    public List<String> tags(List<? extends BaseIndexBean> items) {
        List<String> tags = new ArrayList<>();
        if (items != null) {
            for (BaseIndexBean item : items) {
                String tag = item.getBaseIndexTag();
                if (tag != null && !tags.contains(tag)) {
                    tags.add(tag);
                }
            }
        }
        return tags;
    }

    static String toPinyin(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            builder.append(Pinyin.toPinyin(text.charAt(i)));
        }
        return builder.toString().toUpperCase(Locale.ROOT);
    }

    static String tagOf(String pinyin) {
        if (pinyin == null || pinyin.isEmpty()) {
            return OTHER_TAG;
        }
        char first = Character.toUpperCase(pinyin.charAt(0));
        return first >= 'A' && first <= 'Z' ? String.valueOf(first) : OTHER_TAG;
    }
}
