package com.Dornemex.Express.event;

import com.eltara.common.database.table.Company;

/**
 * EventBus event: a company was picked.
 */
public class CompanyChosenEvent {
    public Company company;
}
