/*
 * Pairs each sub-order type code and label with the converter that reads its status codes.
 */
package order;

import state.OrderStateConverter;

public enum  SubOrderType {
    Office_Order("6", "官方", new OrderStateResolver()),
    UNKNOWN("", "未知订单类型", null);

    private String code;
    private String label;
    private OrderStateConverter resolver;

    SubOrderType(String code, String label, OrderStateConverter resolver) {
        this.code = code;
        this.label = label;
        this.resolver = resolver;
    }

    /**
     * Linear search by exact code, for example "6" gives Office_Order; null or any unmatched code
     * gives UNKNOWN, whose resolver is null.
     */
    public static SubOrderType fromCode(String code) {
        for (SubOrderType value : values()) {
            if (value.getCode().equals(code)) {
                return value;
            }
        }

        return UNKNOWN;
    }

    public OrderStateConverter getResolver() {
        return resolver;
    }

    public String getCode() {
        return code;
    }
}
