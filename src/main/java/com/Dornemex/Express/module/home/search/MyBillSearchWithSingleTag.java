/*
 * Search screen narrowed to one source or one carrier code. setupHeaderView reads the "source" and
 * "comcode" extras from the launching intent and inflates the tag empty-view stub. queryExpresses
 * passes both values to the tag search, and an extra that is absent stays null. Only non-empty
 * text is searched.
 */
package com.Dornemex.Express.module.home.search;

import android.content.Intent;
import android.view.View;
import android.view.ViewStub;

import com.Dornemex.Express.R;
import com.Dornemex.Express.pojo.Account;
import com.eltara.common.database.express.ExpressDao;
import com.eltara.common.database.table.MyExpress;
import com.eltara.text.StringUtils;

import java.util.List;

/**
 * 自己查询页面可以根据特定来源查询
 */
public class MyBillSearchWithSingleTag extends MyBaseBillSearchActivity {

    private View emptyView;

    @Override
    public boolean shouldQuery(String text) {
        return StringUtils.isNotEmpty(text);
    }

    @Override
    public View getEmptyView() {
        return emptyView;
    }

    @Override
    public void setupHeaderView() {
        Intent intent = getIntent();
        if (null != intent) {
            source = intent.getStringExtra("source");
            comcode = intent.getStringExtra("comcode");
        }
        emptyView = ((ViewStub) findViewById(R.id.stub_tag_emptyview)).inflate();
    }

    private String source;
    private String comcode;

    @Override
    protected List<MyExpress> queryExpresses(String text) {
        return ExpressDao.getInstance().searchExpressesByTag(Account.getUserId(), text, 0, source, comcode);
    }

}
