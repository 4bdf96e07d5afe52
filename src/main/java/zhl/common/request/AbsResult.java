/*
 * Base for parsed API replies. parse reads the JSON envelope, sets code, the success flag and the
 * message, and then lets the subclass build the typed payload through parseData only when code is
 * 0. getR, getT and getMsg each have an alias, so callers of either naming style read the same
 * fields.
 */
package zhl.common.request;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import zhl.common.utils.JsonHp;

/**
 * 接口返回结果：{"data":..,"code":..,"msg":".."}，code为0时成功，data由子类解析
 */
public abstract class AbsResult<T> {

    protected boolean r;
    protected T t;
    protected String msg;
    protected int code;

    public boolean getR() {
        return r;
    }

    public T getT() {
        return t;
    }

    public void setT(T t) {
        this.t = t;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /** 旧回调形式(onResponse(Request, RequestConfig))读结果用的名字 */
    public boolean isSuccess() {
        return r;
    }

    public T getData() {
        return t;
    }

    public String getMessage() {
        return msg;
    }

    /**
     * 解析返回的json文本
     */
    public void parse(String response) {
        JsonObject jo = JsonHp.fromJson(response, JsonObject.class);
        code = jo.get("code").getAsInt();
        r = code == 0;
        msg = jo.get("msg").isJsonNull() ? "" : jo.get("msg").getAsString();
        JsonElement data = jo.get("data");
        // Example: {"code":3,"msg":"busy","data":{}} gives r false and t null. As a result,
        // parseData never sees data from a failed reply and always receives a non-null,
        // non-JsonNull element.
        t = r && data != null && !data.isJsonNull() ? parseData(data) : null;
    }

    protected abstract T parseData(JsonElement data);

    /** 解析用的 Gson */
    public static com.google.gson.Gson getGsonConverter() {
        return JsonHp.getGson();
    }
}
