/*
 * Predicate that tests a match expression string and reports whether it matches.
 */
package app.richtext;

public interface StringMatcher {
    boolean matches(String matchExp);
}
