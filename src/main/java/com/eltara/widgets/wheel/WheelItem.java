package com.eltara.widgets.wheel;

/**
 * Base of items shown in a wheel; the wheel shows {@link #getText()}.
 */
public class WheelItem {

    /**
     * Text shown on the wheel; toString() unless overridden.
     */
    public String getText() {
        return toString();
    }
}
