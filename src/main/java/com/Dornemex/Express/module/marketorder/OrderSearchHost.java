package com.Dornemex.Express.module.marketorder;

import com.Dornemex.Express.pojo.time.OrderSearchBean;

/**
 * A parent fragment that holds the order search conditions (keyword, start and end date) its
 * child order lists add to their requests.
 */
public interface OrderSearchHost {
    OrderSearchBean getSearchBean();
}
