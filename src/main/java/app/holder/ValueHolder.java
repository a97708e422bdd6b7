/*
 * Holds one mutable Object for callers to read and replace. The no-argument constructor starts it
 * at null, and getItem returns null for any position.
 */
package app.holder;

/**
 * 值holder
 */
public class ValueHolder {

    private Object value;

    public ValueHolder() {
        this(null);
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public ValueHolder(Object value) {
        this.value = value;
    }

     /**
    * 按位置取值，默认返回 null
   */
    public Object getItem(int position){
        return null;
    };
}
