/*
 * The sender fills the fields directly, and params stays null until it is assigned.
 */
package message;

import java.util.Map;

/**
 * 网页做题模块交回的结果：type 为结果类型，params 为模块参数及总分
 */
public class ModuleResultEvent {
    public String type;
    public Map<String, Object> params;
}
