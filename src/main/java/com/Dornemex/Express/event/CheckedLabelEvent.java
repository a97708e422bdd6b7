/*
 * Holds a checked state, a label and a visibility flag, each set and read independently.
 */
package com.Dornemex.Express.event;

public class CheckedLabelEvent {
    /**
     * Boxed Boolean, so it is null until set, and unboxing a null getChecked() throws.
     */
    private Boolean checked;
    private String label;
    private boolean visible;

    public Boolean getChecked() {
        return checked;
    }

    public String getLabel() {
        return label;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setChecked(Boolean checked) {
        this.checked = checked;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
