/*
 * Search screen that shows a tag strip until the user types a non-empty query. The strip is
 * inflated from a stub in loadData and also serves as the list's empty view. The adapter starts on
 * an empty filteredBills, so the tags show at first and whenever no bill matches. Tapping a tag
 * opens MyBillSearchWithSingleTag filtered by that tag's source or company number.
 */
package com.Dornemex.Express.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewStub;

import com.Dornemex.Express.R;
import com.Dornemex.Express.database.DbHelper;
import com.Dornemex.Express.database.lookup.CompanyDao;
import com.Dornemex.Express.database.model.Bill;
import com.Dornemex.Express.database.model.ExpressCompany;
import com.Dornemex.Express.pojo.AdCache;
import com.Dornemex.Express.pojo.UserInfo;
import com.eltara.text.StringUtils;
import com.Dornemex.Express.widget.flowLayout.TagItem;
import com.Dornemex.Express.widget.flowLayout.TagListView;
import com.Dornemex.Express.widget.flowLayout.TagView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的快递搜索页面
 * 添加了一个可以跳转至二级标签的标签页
 */
public class MyBillSearchWithTagList extends MyBaseBillSearchActivity {

    private View tagView;

    private List<TagItem> tags;

    @Override
    public boolean isSearchable(String keywords) {
        // Empty text is not searched, so clearing the input empties the results and brings the tag
        // strip back.
        if (StringUtils.isEmpty(keywords)) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public View getEmptyView() {
        return tagView;
    }

    @Override
    public List<Bill> getBills() {
        // filteredBills is created here because the base class calls getBills before the user can
        // type, and it clears this list on every change.
        filteredBills = new ArrayList<>();
        return filteredBills;
    }

    @Override
    public void loadData() {
        // Searches the shared cached bill list directly, as the same object.
        allBills = AdCache.bills;
        final ViewStub tagViewStub = findViewById(R.id.stub_tag_listview);
        tagView = tagViewStub.inflate();
        final TagListView tagListView = (TagListView) tagView;

        loadTags();
        tagListView.setTags(tags);
        tagListView.setOnTagClickListener(new TagListView.OnTagClickListener() {
            @Override
            public void onTagClick(TagView tagView, TagItem tag) {
                int id = tag.getId();
                final Intent intent = new Intent(MyBillSearchWithTagList.this, MyBillSearchWithSingleTag.class);
                // 前两个标签是订单来源，其余是快递公司编码
                if (id == 0 || id == 1) {
                    intent.putExtra("source", tag.getSouceTag());
                } else {
                    intent.putExtra("comcode", tag.getSouceTag());
                }
                startActivity(intent);
            }
        });
    }

    /**
     * 加载快递标签列表
     */
    private void loadTags() {
        List<ExpressCompany> companies = CompanyDao.getCompanies(MyBillSearchWithTagList.this, UserInfo.getUserId(), DbHelper.getInstance(MyBillSearchWithTagList.this));
        if (companies == null) {
            companies = new ArrayList<>();
        }
        // The capacity is the company count plus the two fixed source tags.
        tags = new ArrayList<>(companies.size() + 2);
        TagItem tagItem = new TagItem();
        tagItem.setId(0);
        tagItem.setBackgroundResId(R.drawable.bg_round_10dp_stroke_blue_);
        tagItem.setChecked(true);
        tagItem.setTitle("淘宝");
        // Source tags carry the value that MyBillSearchWithSingleTag compares with each bill's
        // source. Company tags carry the company number, which it compares with each bill's
        // company number.
        tagItem.setSouceTag("taobao");
        tags.add(tagItem);
        tagItem = new TagItem();
        tagItem.setId(1);
        tagItem.setBackgroundResId(R.drawable.bg_round_10dp_stroke_blue_);
        tagItem.setChecked(true);
        tagItem.setTitle("京东");
        tagItem.setSouceTag("jdorder");
        tags.add(tagItem);
        for (int i = 0; i < companies.size(); i++) {
            tagItem = new TagItem();
            // Ids 0 and 1 belong to the source tags, so the click handler sends any id from 2
            // upward as "comcode".
            tagItem.setId(i + 2);
            tagItem.setChecked(true);
            tagItem.setBackgroundResId(R.drawable.bg_round_10dp_stroke_blue_);
            tagItem.setTitle(companies.get(i).getShortName());
            tagItem.setSouceTag(companies.get(i).getNumber());
            tags.add(tagItem);
        }
    }
}
