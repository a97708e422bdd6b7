package com.Dornemex.Express.module.marketorder;

/**
 * An order list page that its host can ask to load its first page again (after a search, a pay
 * result or a login).
 */
public interface OrderListHost {
    void refreshFirstPage();
}
