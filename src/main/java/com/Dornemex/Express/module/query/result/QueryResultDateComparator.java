/*
 * Orders QueryResultMultiItem entries by the ftime of their QueryResultData, either newest first
 * or oldest first. Each comparison parses both times through MyDateUtil.
 */
package com.Dornemex.Express.module.query.result;

import com.eltara.utils.date.MyDateUtil;

import java.util.Comparator;
import java.util.Date;

public class QueryResultDateComparator implements Comparator<QueryResultMultiItem> {
    private boolean isDesc ;
    //构造函数
    public QueryResultDateComparator(boolean isDesc){
        this.isDesc = isDesc;
    }
    @Override
    public int compare(QueryResultMultiItem item1, QueryResultMultiItem item2) {
        // Dates are parsed again on every comparison, so sorting n items parses about 2·n·log n
        // strings.
        Date data1 =  MyDateUtil.formatDate_yMdHms2Date(item1.getmQueryResultData().getFtime());
        Date data2 =  MyDateUtil.formatDate_yMdHms2Date(item2.getmQueryResultData().getFtime());
        if(isDesc){//降序
            // Descending: if item1 is 08:00 and item2 is 09:00, item1 is before item2 and gets 1,
            // so it sorts after and the newest comes first. Equal times return 0.
            return data1.before(data2)?1:(data1.after(data2)?-1:0);
        }else{//升序
            return data1.after(data2) ? 1:(data1.before(data2)?-1:0);
        }
    }
}
