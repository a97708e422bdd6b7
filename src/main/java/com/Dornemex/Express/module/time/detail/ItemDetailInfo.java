/*
 * Pairs one time detail bean with its weight text for a row.
 */
package com.Dornemex.Express.module.time.detail;

import com.Dornemex.Express.pojo.time.TimeDetailBean;

public class ItemDetailInfo {
    public TimeDetailBean timeListBean;
    public String weight;
}
