package com.Dornemex.Express.module.xzq;

/**
 * Which provinces a region picker offers: all of them, the mainland only, or Hong Kong, Macau
 * and Taiwan only.
 */
public enum RegionScope {
    ALL,
    MAINLAND,
    GAT;

    private static final String[] GAT_NAMES = {"香港", "澳门", "台湾"};

    /**
     * Whether a province of this name belongs to the scope.
     */
    public boolean contains(String provinceName) {
        if (this == ALL) {
            return true;
        }
        boolean gat = false;
        if (provinceName != null) {
            for (String name : GAT_NAMES) {
                if (provinceName.startsWith(name)) {
                    gat = true;
                    break;
                }
            }
        }
        return this == GAT ? gat : !gat;
    }
}
