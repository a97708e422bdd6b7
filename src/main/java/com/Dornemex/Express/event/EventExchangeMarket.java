package com.Dornemex.Express.event;

/**
 *
 * [侧滑界面会刷新的ui。进行修改等操作后通过此方法，通知侧滑界面更新列表]
 *
 */

public class EventExchangeMarket {

    public boolean isWishSents = false;// 将传递给快递员筛选条件的分发单下单的数据 通过此方法传值给 其框架 activity
    // fragment

    public String optor;

    /**
     * sign, like optor, starts null; the two boolean flags start false.
     */
    public String sign;

    public boolean isWishSentsNoChoose = false;// 将传递给快递员无筛选条件数据的分发单下单的数据 通过此方法传值给 其框架 activity


}
