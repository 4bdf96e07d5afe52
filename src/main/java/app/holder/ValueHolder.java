/*
 * Wraps a single mutable Object reference that callers read and replace through the getter and
 * setter.
 */
package app.holder;

public class ValueHolder {
    private Object value;
    public Object find(int level) {
        return null;
    }

    public ValueHolder() {
        // Delegates so that the value starts out null.
        this(null);
    }

    public ValueHolder(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return (this.value);
    }

    public void setValue(Object value) {
        this.value = value;
    }
}
