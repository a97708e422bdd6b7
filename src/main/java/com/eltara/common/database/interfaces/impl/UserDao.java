package com.eltara.common.database.interfaces.impl;

import com.eltara.common.database.interfaces.SmsHistoryItemService;
import com.eltara.common.database.interfaces.SmsTemplateService;

/**
 * The user's own SMS data (sent history and templates); cleared when the account is deleted.
 */
public class UserDao {
    private final SmsHistoryItemService smsHistoryService;
    private final SmsTemplateService smsTemplateService;

    public static UserDao getInstance() {
        return UserDaoHolder.instance;
    }

    private static class UserDaoHolder {
        private static UserDao instance = new UserDao();
    }

    private UserDao() {
        smsHistoryService = SmsHistoryItemServiceImpl.getInstance();
        smsTemplateService = SmsTemplateServiceImpl.getInstance();
    }

    public void clearByUserId(String userId) {
        smsHistoryService.delAllSmsHisByUserId(userId);
        smsTemplateService.delAllSmsTemplateByUserId(userId);
    }
}
