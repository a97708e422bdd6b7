/*
 * Orders QueryResultData entries by their ftime string, parsed to a Date with MyDateUtil: newest
 * first when built with true, oldest first with false.
 */
package com.Dornemex.Express.module.query;

import com.Dornemex.Express.pojo.QueryResultData;
import com.eltara.utils.date.MyDateUtil;

import java.util.Comparator;
import java.util.Date;

public class DateComparator implements Comparator<QueryResultData> {

  private boolean isDesc;//true by desc ; false by asc
  public DateComparator(boolean isDesc){
    this.isDesc=isDesc;
  }

  /**
   * Descending mode swaps the operands, so a later ftime gives a negative result and sorts ahead.
   */
  @Override public int compare(QueryResultData o1, QueryResultData o2) {
    Date firstDate = MyDateUtil.formatDate_yMdHms2Date(o1.getFtime());
    Date secondDate = MyDateUtil.formatDate_yMdHms2Date(o2.getFtime());
    // Equal dates return 0 in both modes.
    return isDesc?secondDate.compareTo(firstDate):firstDate.compareTo(secondDate);
  }

}
