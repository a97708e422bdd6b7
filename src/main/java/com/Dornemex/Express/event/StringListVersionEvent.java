/*
 * Pairs a list of strings with a long version; names is null and version is 0 until set, and the
 * list is not copied.
 */
package com.Dornemex.Express.event;

import java.util.List;

public class StringListVersionEvent {
    private List<String> names;
    private long version;

    public List<String> getNames() {
        return names;
    }

    public long getVersion() {
        return version;
    }

    public void setNames(List<String> names) {
        this.names = names;
    }

    public void setVersion(long version) {
        this.version = version;
    }
}
