package com.eltara.widgets.flowlayout;

/**
 * One tag of a {@link TagListView}: its title, background and a source value it stands for.
 */
public class Tag {

    private int id;
    private String title;
    private int backgroundResId;
    private boolean checked;
    private String souceTag;

    public Tag() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getBackgroundResId() {
        return backgroundResId;
    }

    public void setBackgroundResId(int backgroundResId) {
        this.backgroundResId = backgroundResId;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * The value the tag stands for, e.g. an order source or a company number.
     */
    public String getSouceTag() {
        return souceTag;
    }

    public void setSouceTag(String souceTag) {
        this.souceTag = souceTag;
    }
}
