package com.Dornemex.Express.module.datacache;

/**
 * The share card style each user chose last; kept where ShareOrderSpUtils keeps it.
 */
public class CardStyleStore {

    private static volatile CardStyleStore instance;

    private CardStyleStore() {
    }

    public static CardStyleStore getInstance() {
        if (instance == null) {
            synchronized (CardStyleStore.class) {
                if (instance == null) {
                    instance = new CardStyleStore();
                }
            }
        }
        return instance;
    }

    public void saveStyle(String userId, int style) {
        ShareOrderSpUtils.getInstance().saveLastShareStyle(userId, style);
    }
}
