/*
 * Search screen whose header is a tag list: two fixed tags with ids 0 and 1 that carry a source
 * value, followed by one tag per company listed for the current user. Tapping a tag opens
 * MyBillSearchWithSingleTag. The fixed tags pass their value as the "source" extra and company
 * tags pass it as "comcode". Only non-empty text is searched.
 */
package com.Dornemex.Express.module.home.search;

import android.content.Intent;
import android.view.View;
import android.view.ViewStub;

import com.Dornemex.Express.R;
import com.Dornemex.Express.pojo.Account;
import com.eltara.common.database.express.CompanyRepository;
import com.eltara.common.database.table.Company;
import com.eltara.text.StringUtils;
import com.eltara.widgets.flowlayout.Tag;
import com.eltara.widgets.flowlayout.TagListView;
import com.eltara.widgets.flowlayout.TagView;

import java.util.ArrayList;
import java.util.List;

public class MyBillSearchWithTagList extends MyBaseBillSearchActivity {

    @Override
    public boolean shouldQuery(String text) {
        return !StringUtils.isEmpty(text);
    }

    private View headerView;
    private List<Tag> tags;

    @Override
    public View getEmptyView() {
        return headerView;
    }

    @Override
    public void setupHeaderView() {
        //设置展示tag列表的emtypView
        headerView = ((ViewStub) findViewById(R.id.stub_tag_listview)).inflate();
        TagListView tagView = (TagListView) headerView;
        tagView.setClearIcon(R.drawable.img_close_pressed_2);
        // loadTags must run before setTags, because tags stays null until loadTags builds the
        // list.
        loadTags();
        tagView.setTags(tags);
        tagView.setOnTagClickListener(new TagListView.OnTagClickListener() {
            @Override
            public void onTagClick(TagView tv, Tag tag) {
                int id = tag.getId();
                Intent intent = new Intent(MyBillSearchWithTagList.this, MyBillSearchWithSingleTag.class);
                // Ids 0 and 1 are the two fixed tags built in loadTags; company tags start at id
                // 2.
                if (id == 0 || id == 1) {
                    //淘宝和京东由source字段唯一区分
                    intent.putExtra("source", tag.getSouceTag());
                } else {
                    intent.putExtra("comcode", tag.getSouceTag());
                }
                startActivity(intent);
            }
        });
    }

    private void loadTags() {
        List<Company> companyList = CompanyRepository.getInstance().listByPrefix(Account.getUserId());
        // A null company list counts as empty, which leaves only the two fixed tags.
        if (companyList == null) {
            companyList = new ArrayList<>();
        }
        tags = new ArrayList<>(companyList.size() + 2);
        Tag taobao = new Tag();
        taobao.setId(0);
        taobao.setBackgroundResId(R.drawable.bg_round_10dp_stroke_blue_);
        taobao.setChecked(true);
        taobao.setTitle("淘宝");
        taobao.setSouceTag("taobao");
        tags.add(taobao);
        Tag jd = new Tag();
        jd.setId(1);
        jd.setBackgroundResId(R.drawable.bg_round_10dp_stroke_blue_);
        jd.setChecked(true);
        jd.setTitle("京东");
        jd.setSouceTag("jdorder");
        tags.add(jd);
        for (int i = 0; i < companyList.size(); i++) {
            Tag tag = new Tag();
            // Offset by 2 so company ids follow the fixed tags; the first company gets id 2, and
            // its number is sent as comcode when it is tapped.
            tag.setId(i + 2);
            tag.setChecked(true);
            tag.setBackgroundResId(R.drawable.bg_round_10dp_stroke_blue_);
            tag.setTitle(companyList.get(i).getShortName());
            tag.setSouceTag(companyList.get(i).getNumber());
            tags.add(tag);
        }
    }

}
