/*
 * Stand-in for the Pangle (ByteDance) ad SDK (com.bytedance.sdk.openadsdk), served only from Pangle's repository; no ad server is reachable here, so every ad request ends with no fill and the app goes on.
 * FilterWord: a "not interested" reason, possibly with sub-reasons.
 */
package com.bytedance.sdk.openadsdk;

import java.util.ArrayList;
import java.util.List;

public class FilterWord {
    private final String id;
    private final String name;
    private final List<FilterWord> options = new ArrayList<>();

    public FilterWord(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() { return id; }
    public String getName() { return name; }
    public List<FilterWord> getOptions() { return options; }
    public boolean hasSecondOptions() { return !options.isEmpty(); }
    public void addOption(FilterWord option) { options.add(option); }
}
