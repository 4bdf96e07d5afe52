/*
 * fillTemplate replaces every occurrence of one numbered placeholder, so "{0} of {1}" with value
 * "3" and index 0 gives "3 of {1}". A null template returns null, and a null value inserts an
 * empty string.
 */
package template;

/**
 * 文案模板：把 {n} 占位符换成给定的值
 */
public class StringTemplateUtil {

    public static String fillTemplate(String template, String value, int index) {
        if (template == null) {
            return null;
        }
        return template.replace("{" + index + "}", value == null ? "" : value);
    }
}
