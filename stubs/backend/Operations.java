// Backend stand-in for the app's server: the /api operations. Each op_path in data.json "ops" names
// a kind over a collection of data.json "collections":
//   list   items equal to the request on "match" ("param" or "param:field.path"; "@user" = the
//          token's user; "param<field" keeps items whose field is below the param; a list param
//          keeps items whose field equals one of its values, a list field keeps its items when
//          it holds the param; a param the
//          request lacks is no filter), paged by page_no/page_size (from 0) if "paged"
//   get    the first of those items, or the op's "default" (null if none); with a "reason" instead code 2
//          (or the op's "refuse_code") with that reason when nothing matches
//   search items whose "field" contains the request's "keyword" param, paged if "paged"
//   submit stores the params (less op_path, validate) with user_id and the next id, plus each
//          "computed" field {"field": ["param", factor]}; answers the stored item (the id under "id_field", default "id");
//          with "once" (a reason) code 2 with that reason when an item already equals the request on "match"
//   delete removes the items whose "field" is one of the request's "param" list (a param the
//          request lacks removes nothing), only the token user's items if "mine"; answers null
//   update the user record keyed by the param named "key" (default: the token's user): each
//          "check" param must equal its field, else code 2 "reason"; then copies each "set" param to its field;
//          then removes each "unset" field; then writes each "dates" field as the yyyy-MM-dd day of its seconds field;
//          then puts the "item" params as one entry in its "list" field, in place of the entry with the same first one;
//          then sets each "copy" field {"field": ["collection", "key"]} to the collection's item whose key equals the
//          record's (an empty object when none);
//          answers null, or the record (less "omit") if "answer" is true
//   select marks the token user's items: "mark" = 1 where "field" is in the request's comma-separated "param", else 0;
//          answers null
//   member {"<items>": items as list, "<paid>": paid state (unpaid unless BackendServer.setMember)}
//   window the anchor = the first item equal to the request on "match"; "action" 0 (or none): the anchor and the items
//          after it, 1: the items before it, nearest first; only items sharing the anchor's "group" field; at most page_size
//   token  a new user token pair for the first matching user, else code 2 "reason"
//   exchange the first matching item's "from" field (kept "unit" times) turns into whole units at its "rate" field:
//          their cost is taken off and each unit (times "unit") added to the user's "to" in "to_collection";
//          answers the item, or code 2 "reason" when not one unit results
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class Operations {

    /** 业务错误：code 与原因 */
    static class Refused extends Exception {
        final int code;

        Refused(int code, String reason) {
            super(reason);
            this.code = code;
        }
    }

    private final BackendServer server;
    private final JsonObject ops;
    private final JsonObject collections;

    Operations(BackendServer server, JsonObject ops, JsonObject collections) {
        this.server = server;
        this.ops = ops;
        this.collections = collections;
    }

    JsonObject userByAccount(String account) {
        for (JsonElement user : collections.getAsJsonArray("users")) {
            if (user.getAsJsonObject().get("account").getAsString().equals(account)) return user.getAsJsonObject();
        }
        return null;
    }

    JsonElement run(JsonObject params, BackendServer.Grant grant) throws Refused {
        JsonElement opPath = params.get("op_path");
        JsonObject op = opPath == null ? null : ops.getAsJsonObject(opPath.getAsString());
        if (op == null) throw new Refused(404, "未知接口");
        JsonArray items = collections.getAsJsonArray(op.get("collection").getAsString());
        long userId = grant.userId;
        switch (op.get("kind").getAsString()) {
            case "list":
                return page(op, params, find(op, items, params, userId));
            case "get": {
                List<JsonObject> found = find(op, items, params, userId);
                if (found.isEmpty() && op.has("reason")) {
                    throw new Refused(op.has("refuse_code") ? op.get("refuse_code").getAsInt() : 2, op.get("reason").getAsString());
                }
                return found.isEmpty() ? op.get("default") : found.get(0);
            }
            case "search":
                return page(op, params, search(op, items, params));
            case "submit":
                return submit(op, items, params, userId);
            case "update": {
                JsonObject record = update(op, items, params, userId);
                return op.has("answer") && op.get("answer").getAsBoolean() ? omit(op, record) : null;
            }
            case "delete":
                delete(op, items, params, userId);
                return null;
            case "select": {
                List<String> chosen = List.of(params.get(op.get("param").getAsString()).getAsString().split(","));
                for (JsonElement e : items) {
                    JsonObject item = e.getAsJsonObject();
                    if (same(item.get("user_id"), new JsonPrimitive(userId))) {
                        item.addProperty(op.get("mark").getAsString(), chosen.contains(item.get(op.get("field").getAsString()).getAsString()) ? 1 : 0);
                    }
                }
                return null;
            }
            case "member": {
                JsonObject answer = new JsonObject();
                answer.add(op.get("items").getAsString(), array(find(op, items, params, userId)));
                answer.addProperty(op.get("paid").getAsString(), server.isPaid(userId));
                return answer;
            }
            case "window": {
                List<JsonObject> found = find(op, items, params, userId);
                JsonArray answer = new JsonArray();
                if (found.isEmpty()) return answer;
                String group = op.get("group").getAsString();
                List<JsonObject> same = new ArrayList<>();
                for (JsonElement e : items) {
                    if (same(e.getAsJsonObject().get(group), found.get(0).get(group))) same.add(e.getAsJsonObject());
                }
                boolean before = params.has("action") && params.get("action").getAsInt() == 1;
                int size = params.has("page_size") ? params.get("page_size").getAsInt() : same.size();
                for (int i = same.indexOf(found.get(0)) + (before ? -1 : 0); i >= 0 && i < same.size() && answer.size() < size; i += before ? -1 : 1) {
                    answer.add(same.get(i));
                }
                return answer;
            }
            case "token": {
                List<JsonObject> found = find(op, items, params, userId);
                if (found.isEmpty()) throw new Refused(2, op.get("reason").getAsString());
                JsonObject user = found.get(0);
                JsonObject token = server.issue(user.get("user_id").getAsLong(), grant.client);
                token.add("user_id", user.get("user_id"));
                token.add("account", user.get("account"));
                return token;
            }
            case "exchange": {
                List<JsonObject> found = find(op, items, params, userId);
                List<JsonObject> targets = find(op, collections.getAsJsonArray(op.get("to_collection").getAsString()), params, userId);
                String from = op.get("from").getAsString(), to = op.get("to").getAsString();
                long unit = op.get("unit").getAsLong();
                long rate = found.isEmpty() ? 0 : found.get(0).get(op.get("rate").getAsString()).getAsLong();
                long whole = rate == 0 ? 0 : found.get(0).get(from).getAsLong() / unit / rate;
                if (whole == 0 || targets.isEmpty()) throw new Refused(2, op.get("reason").getAsString());
                found.get(0).addProperty(from, found.get(0).get(from).getAsLong() - whole * rate * unit);
                targets.get(0).addProperty(to, targets.get(0).get(to).getAsLong() + whole * unit);
                return found.get(0);
            }
            default:
                throw new Refused(404, "未知接口");
        }
    }

    private List<JsonObject> find(JsonObject op, JsonArray items, JsonObject params, long userId) {
        List<JsonObject> found = new ArrayList<>();
        JsonArray match = op.has("match") ? op.getAsJsonArray("match") : new JsonArray();
        for (JsonElement element : items) {
            JsonObject item = element.getAsJsonObject();
            boolean all = true;
            for (JsonElement m : match) {
                boolean below = m.getAsString().contains("<");
                String[] paramField = m.getAsString().split(below ? "<" : ":", 2);
                String field = paramField.length > 1 ? paramField[1] : paramField[0];
                JsonElement wanted = paramField[0].equals("@user") ? new JsonPrimitive(userId) : params.get(paramField[0]);
                JsonElement value = field(item, field);
                if (wanted != null && (below ? value == null || value.getAsBigDecimal().compareTo(wanted.getAsBigDecimal()) >= 0
                        : !(wanted.isJsonArray() ? anySame(value, wanted.getAsJsonArray())
                        : value != null && value.isJsonArray() ? anySame(wanted, value.getAsJsonArray()) : same(value, wanted)))) all = false;
            }
            if (all) found.add(omit(op, item));
        }
        return found;
    }

    private List<JsonObject> search(JsonObject op, JsonArray items, JsonObject params) {
        JsonElement keyword = params.get(op.get("keyword").getAsString());
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : items) {
            JsonElement value = field(element.getAsJsonObject(), op.get("field").getAsString());
            if (keyword == null || (value != null && value.getAsString().contains(keyword.getAsString()))) {
                found.add(element.getAsJsonObject());
            }
        }
        return found;
    }

    private JsonArray page(JsonObject op, JsonObject params, List<JsonObject> found) {
        if (op.has("paged") && params.has("page_size")) {
            int size = params.get("page_size").getAsInt();
            int from = Math.min(found.size(), (params.has("page_no") ? params.get("page_no").getAsInt() : 0) * size);
            found = found.subList(from, Math.min(found.size(), from + size));
        }
        return array(found);
    }

    private JsonObject submit(JsonObject op, JsonArray items, JsonObject params, long userId) throws Refused {
        if (op.has("once") && !find(op, items, params, userId).isEmpty()) throw new Refused(2, op.get("once").getAsString());
        JsonObject item = params.deepCopy();
        item.remove("op_path");
        item.remove("validate");
        if (!item.has("user_id")) item.addProperty("user_id", userId);
        String idField = op.has("id_field") ? op.get("id_field").getAsString() : "id";
        long id = 0;
        for (JsonElement e : items) {
            JsonElement old = e.getAsJsonObject().get(idField);
            if (old != null) id = Math.max(id, old.getAsLong());
        }
        item.addProperty(idField, id + 1);
        if (op.has("computed")) {
            for (Map.Entry<String, JsonElement> c : op.getAsJsonObject("computed").entrySet()) {
                JsonArray paramFactor = c.getValue().getAsJsonArray();
                JsonElement value = params.get(paramFactor.get(0).getAsString());
                item.addProperty(c.getKey(), value == null ? BigDecimal.ZERO
                        : value.getAsBigDecimal().multiply(paramFactor.get(1).getAsBigDecimal()));
            }
        }
        items.add(item);
        return item;
    }

    private JsonObject update(JsonObject op, JsonArray items, JsonObject params, long userId) throws Refused {
        JsonElement key = op.has("key") ? params.get(op.get("key").getAsString()) : new JsonPrimitive(userId);
        JsonObject record = null;
        for (JsonElement e : items) {
            if (record == null && same(e.getAsJsonObject().get("user_id"), key)) record = e.getAsJsonObject();
        }
        if (record == null) throw new Refused(2, "用户不存在");
        if (op.has("check")) {
            for (Map.Entry<String, JsonElement> c : op.getAsJsonObject("check").entrySet()) {
                if (!same(record.get(c.getValue().getAsString()), params.get(c.getKey()))) {
                    throw new Refused(2, op.get("reason").getAsString());
                }
            }
        }
        for (Map.Entry<String, JsonElement> s : op.getAsJsonObject("set").entrySet()) {
            if (params.has(s.getKey())) record.add(s.getValue().getAsString(), params.get(s.getKey()));
        }
        if (op.has("unset")) {
            for (JsonElement f : op.getAsJsonArray("unset")) record.remove(f.getAsString());
        }
        if (op.has("dates")) {
            for (Map.Entry<String, JsonElement> d : op.getAsJsonObject("dates").entrySet()) {
                JsonElement seconds = record.get(d.getValue().getAsString());
                if (seconds != null) record.addProperty(d.getKey(), new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(seconds.getAsLong() * 1000)));
            }
        }
        if (op.has("list")) {
            JsonObject entry = new JsonObject();
            for (JsonElement f : op.getAsJsonArray("item")) entry.add(f.getAsString(), params.get(f.getAsString()));
            String first = op.getAsJsonArray("item").get(0).getAsString();
            JsonArray list = record.getAsJsonArray(op.get("list").getAsString());
            for (int i = list.size() - 1; i >= 0; i--) {
                if (same(list.get(i).getAsJsonObject().get(first), entry.get(first))) list.remove(i);
            }
            list.add(entry);
        }
        if (op.has("copy")) {
            for (Map.Entry<String, JsonElement> c : op.getAsJsonObject("copy").entrySet()) {
                String copyKey = c.getValue().getAsJsonArray().get(1).getAsString();
                JsonObject copy = new JsonObject();
                for (JsonElement e : collections.getAsJsonArray(c.getValue().getAsJsonArray().get(0).getAsString())) {
                    if (same(e.getAsJsonObject().get(copyKey), record.get(copyKey))) copy = e.getAsJsonObject().deepCopy();
                }
                record.add(c.getKey(), copy);
            }
        }
        return record;
    }

    private void delete(JsonObject op, JsonArray items, JsonObject params, long userId) {
        JsonElement wanted = params.get(op.get("param").getAsString());
        if (wanted == null || !wanted.isJsonArray()) return;
        for (int i = items.size() - 1; i >= 0; i--) {
            JsonObject item = items.get(i).getAsJsonObject();
            if (op.has("mine") && !same(item.get("user_id"), new JsonPrimitive(userId))) continue;
            for (JsonElement w : wanted.getAsJsonArray()) {
                if (same(field(item, op.get("field").getAsString()), w)) {
                    items.remove(i);
                    break;
                }
            }
        }
    }

    /** 相等：数值按数值比，字符串不分大小写 */
    /** 请求参数是列表时，字段等于其中任一项即符合 */
    private static boolean anySame(JsonElement value, JsonArray wanted) {
        for (JsonElement w : wanted) {
            if (same(value, w)) return true;
        }
        return false;
    }

    private static boolean same(JsonElement a, JsonElement b) {
        if (a == null || b == null || !a.isJsonPrimitive() || !b.isJsonPrimitive()) return a != null && a.equals(b);
        try {
            return a.getAsBigDecimal().compareTo(b.getAsBigDecimal()) == 0;
        } catch (NumberFormatException e) {
            return a.getAsString().equalsIgnoreCase(b.getAsString());
        }
    }

    /** 按 "a.b" 取嵌套字段 */
    private static JsonElement field(JsonObject item, String path) {
        JsonElement value = item;
        for (String name : path.split("\\.")) {
            if (value == null || !value.isJsonObject()) return null;
            value = value.getAsJsonObject().get(name);
        }
        return value;
    }

    private static JsonObject omit(JsonObject op, JsonObject item) {
        if (!op.has("omit")) return item;
        JsonObject copy = item.deepCopy();
        for (JsonElement name : op.getAsJsonArray("omit")) copy.remove(name.getAsString());
        return copy;
    }

    private static JsonArray array(List<JsonObject> items) {
        JsonArray array = new JsonArray();
        for (JsonObject item : items) array.add(item);
        return array;
    }
}
