/*
 * Predicate that accepts or rejects a single string value.
 */
package app.richtext;

public interface StringFilter {
    boolean accept(String value);
}
