/*
 * Part of the backend stand-in: the endpoints of the app's patrol screens: RFID labels and their
 * binding, the safety patrol (a label's form, its results, rectification and review) and the
 * security patrol (check-ins at labels).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

class PatrolApi {
    private static final String[] COLOURS = {"#E53935", "#1E88E5", "#43A047", "#FB8C00"};

    static void register(BackendServer server) {
        server.signedIn("api/bim/laber/getLaberByRfid", call -> label(server, call));
        server.signedIn("api/bim/laber/getByRfid", call -> label(server, call));
        server.signedIn("api/bim/laber/findLaberByRfid", call -> {
            JsonObject label = label(server, call);
            if (label == null) {
                return null;
            }
            JsonObject info = label.deepCopy();
            JsonObject form = form(server, call, string(label, "attribute"));
            info.addProperty("attributeName", form == null ? "" : string(form, "attribute"));
            info.addProperty("safetyPatrolFormId", form == null ? 0 : form.get("id").getAsInt());
            info.add("safetyPatrolFormDetailList", form == null ? new JsonArray() : form.get("safetyPatrolFormDetailList"));
            return info;
        });
        server.signedIn("api/bim/laber/save", call -> {
            String rfId = string(call.body, "rfId");
            String type = string(call.body, "labelType");
            if (rfId.isEmpty() || string(call.body, "labelName").isEmpty()) {
                throw new BackendServer.Refusal(1, "标签编号和名称不能为空");
            }
            if (label(server, call) != null) {
                throw new BackendServer.Refusal(1, "该标签已绑定");
            }
            if (!"2".equals(type) && !("1".equals(type) && form(server, call, string(call.body, "attribute")) != null)) {
                throw new BackendServer.Refusal(1, "标签类别或属性不正确");
            }
            JsonObject label = call.body.deepCopy();
            label.addProperty("id", server.nextId());
            label.addProperty("projectCode", call.projectCode);
            label.addProperty("colour", COLOURS[server.table("labels").size() % COLOURS.length]);
            label.addProperty("createUser", string(call.user, "name"));
            label.addProperty("createTime", BackendServer.now());
            server.table("labels").add(label);
            return null;
        });
        server.signedIn("api/bim/safetyPatrolForm/listSafetyPatrolForm", call -> {
            JsonArray forms = new JsonArray();
            for (JsonElement element : server.ofProject(call, "safetyPatrolForms")) {
                JsonObject form = new JsonObject();
                form.add("id", element.getAsJsonObject().get("id"));
                form.add("attribute", element.getAsJsonObject().get("attribute"));
                forms.add(form);
            }
            return forms;
        });
        server.signedIn("api/bim/securitypatrol/save", call -> {
            JsonObject label = label(server, call);
            if (label == null || !"2".equals(string(label, "labelType"))) {
                throw new BackendServer.Refusal(1, "该标签不是巡察标签");
            }
            JsonObject checkIn = new JsonObject();
            checkIn.addProperty("id", server.nextId());
            checkIn.addProperty("projectCode", call.projectCode);
            checkIn.add("rfId", label.get("rfId"));
            checkIn.add("labelName", label.get("labelName"));
            checkIn.addProperty("attributeName", "安保巡察");
            checkIn.add("colour", label.get("colour"));
            checkIn.add("latitude", call.body.get("latitude"));
            checkIn.add("longitude", call.body.get("longitude"));
            checkIn.addProperty("createUser", string(call.user, "name"));
            checkIn.addProperty("createTime", BackendServer.now());
            server.table("securityPatrols").add(checkIn);
            return checkIn;
        });
        server.signedIn("api/bim/securitypatrol/listPg",
                call -> BackendServer.page(call.body, newestFirst(server.ofProject(call, "securityPatrols"))));
        server.signedIn("api/bim/safetyPatrol/save", call -> save(server, call));
        server.signedIn("api/bim/safetyPatrol/update", call -> update(server, call));
        server.signedIn("api/bim/safetyPatrol/findSafetyPatrolById", call -> {
            JsonObject patrol = patrol(server, call);
            if (patrol == null) {
                return null;
            }
            JsonObject details = patrol.deepCopy();
            details.addProperty("isUpdate", mayAct(patrol, call.user) ? "1" : "0");
            for (JsonElement detail : details.getAsJsonArray("safetyPatrolDetailList")) {
                if ("1".equals(string(detail.getAsJsonObject(), "type"))) {
                    detail.getAsJsonObject().addProperty("isOverdue", "1".equals(string(patrol, "status"))
                            && overdue(string(detail.getAsJsonObject(), "timeLimitRectification")) ? "1" : "0");
                }
            }
            return details;
        });
        server.signedIn("api/bim/safetyPatrol/listPg", call -> {
            JsonObject param = call.body.has("param") ? call.body.getAsJsonObject("param") : new JsonObject();
            String userId = string(call.user, "userId");
            String operation = string(param, "myOperation");
            String status = string(param, "status");
            String result = string(param, "examinationResults");
            String type = string(param, "type");
            String begin = "1".equals(type) ? daysAgo(7) : "2".equals(type) ? daysAgo(30) : string(param, "createBeginTime");
            String end = string(param, "createEndTime");
            JsonArray rows = new JsonArray();
            for (JsonElement element : newestFirst(server.ofProject(call, "safetyPatrols"))) {
                JsonObject patrol = element.getAsJsonObject();
                String created = string(patrol, "createTime");
                boolean mine = operation.isEmpty()
                        || "1".equals(operation) && userId.equals(string(patrol, "createUserId"))
                        || "2".equals(operation) && userId.equals(string(patrol, "rectificationPersonnelId"))
                        || "3".equals(operation) && userId.equals(string(patrol, "reviewPersonnelId"))
                        || "4".equals(operation) && first(patrol.getAsJsonArray("safetyPatrolUserList"), "userId", userId) != null;
                boolean inStatus = status.isEmpty() || status.equals(string(patrol, "status"))
                        || "0".equals(status) && !"3".equals(string(patrol, "status"));
                if (mine && inStatus && (result.isEmpty() || result.equals(string(patrol, "examinationResults")))
                        && created.compareTo(begin) >= 0 && (end.isEmpty() || created.compareTo(end) <= 0)) {
                    JsonObject row = new JsonObject();
                    for (String field : new String[]{"id", "safetyPatrolFormName", "examinationResults", "status", "createTime", "createUser"}) {
                        row.add(field, patrol.get(field));
                    }
                    JsonArray imgs = patrol.getAsJsonArray("safetyPatrolDetailList").get(0).getAsJsonObject().getAsJsonArray("imgs");
                    row.addProperty("img", imgs.size() > 0 ? imgs.get(0).getAsString() : "");
                    rows.add(row);
                }
            }
            return BackendServer.page(call.body, rows);
        });
    }

    /** A result of a label's form: failed checkpoints open it for rectification, else it is closed. */
    private static Object save(BackendServer server, BackendServer.Call call) throws BackendServer.Refusal {
        JsonObject label = label(server, call);
        if (label == null || !"1".equals(string(label, "labelType"))) {
            throw new BackendServer.Refusal(1, "该标签不是巡检标签");
        }
        JsonObject form = form(server, call, string(call.body, "safetyPatrolFormId"));
        if (form == null || !string(form, "id").equals(string(label, "attribute"))) {
            throw new BackendServer.Refusal(1, "巡检表与标签不符");
        }
        JsonArray points = call.body.has("safetyPatrolDetailFormList") ? call.body.getAsJsonArray("safetyPatrolDetailFormList") : new JsonArray();
        boolean failed = points.toString().contains("\"examinationResults\":\"2\"");
        JsonObject detail = call.body.has("safetyPatrolDetail") ? call.body.getAsJsonObject("safetyPatrolDetail") : new JsonObject();
        if (failed && (string(detail, "rectificationPersonnelId").isEmpty() || string(call.body, "reviewPersonnelId").isEmpty())) {
            throw new BackendServer.Refusal(1, "未选择整改人或复查人");
        }
        JsonObject patrol = new JsonObject();
        patrol.addProperty("id", server.nextId());
        patrol.addProperty("projectCode", call.projectCode);
        patrol.add("rfId", label.get("rfId"));
        patrol.add("labelName", label.get("labelName"));
        patrol.add("attributeName", form.get("attribute"));
        patrol.add("safetyPatrolFormId", form.get("id"));
        patrol.add("safetyPatrolFormName", form.get("attribute"));
        patrol.addProperty("status", failed ? "1" : "3");
        patrol.addProperty("examinationResults", failed ? "2" : "1");
        patrol.add("createUserId", call.user.get("userId"));
        patrol.add("createUser", call.user.get("name"));
        patrol.addProperty("createTime", BackendServer.now());
        patrol.addProperty("rectificationPersonnelId", failed ? string(detail, "rectificationPersonnelId") : "");
        patrol.addProperty("rectificationPersonnel", failed ? string(detail, "rectificationPersonnel") : "");
        patrol.addProperty("reviewPersonnelId", failed ? string(call.body, "reviewPersonnelId") : "");
        patrol.addProperty("reviewPersonnel", failed ? string(call.body, "reviewPersonnel") : "");
        patrol.add("safetyPatrolUserList", failed && call.body.has("safetyPatrolUserList") ? call.body.get("safetyPatrolUserList") : new JsonArray());
        patrol.add("safetyPatrolDetailFormList", points);
        patrol.add("safetyPatrolDetailList", new JsonArray());
        detail.addProperty("examinationResults", failed ? "2" : "1");
        addDetail(patrol, "1", detail, call.user);
        server.table("safetyPatrols").add(patrol);
        return null;
    }

    /** Rectification (status 1 → 2) or review (status 2 → 3 when it passes, back to 1 when not). */
    private static Object update(BackendServer server, BackendServer.Call call) throws BackendServer.Refusal {
        JsonObject patrol = patrol(server, call);
        if (patrol == null || !mayAct(patrol, call.user)) {
            throw new BackendServer.Refusal(1, "无权整改或复查此记录");
        }
        JsonObject detail = call.body.has("safetyPatrolDetail") ? call.body.getAsJsonObject("safetyPatrolDetail") : new JsonObject();
        if ("1".equals(string(patrol, "status"))) {
            JsonObject first = patrol.getAsJsonArray("safetyPatrolDetailList").get(0).getAsJsonObject();
            detail.addProperty("isOverdue", overdue(string(first, "timeLimitRectification")) ? "1" : "0");
            detail.remove("examinationResults");
            addDetail(patrol, "2", detail, call.user);
            patrol.addProperty("status", "2");
        } else {
            boolean passed = !"2".equals(string(detail, "examinationResults"));
            detail.addProperty("examinationResults", passed ? "1" : "2");
            addDetail(patrol, "3", detail, call.user);
            patrol.addProperty("status", passed ? "3" : "1");
            patrol.addProperty("examinationResults", passed ? "3" : "4");
        }
        return null;
    }

    private static void addDetail(JsonObject patrol, String type, JsonObject detail, JsonObject user) {
        JsonObject row = detail.deepCopy();
        row.addProperty("type", type);
        JsonArray imgs = new JsonArray();
        for (String img : string(detail, "img").split(",")) {
            if (!img.isEmpty()) {
                imgs.add(img);
            }
        }
        row.add("imgs", imgs);
        row.add("createUser", user.get("name"));
        row.addProperty("createTime", BackendServer.now());
        patrol.getAsJsonArray("safetyPatrolDetailList").add(row);
    }

    /** The rectifier may act on an open record, the reviewer on a rectified one. */
    private static boolean mayAct(JsonObject patrol, JsonObject user) {
        String status = string(patrol, "status");
        String userId = string(user, "userId");
        return "1".equals(status) && userId.equals(string(patrol, "rectificationPersonnelId"))
                || "2".equals(status) && userId.equals(string(patrol, "reviewPersonnelId"));
    }

    private static JsonObject label(BackendServer server, BackendServer.Call call) {
        return first(server.ofProject(call, "labels"), "rfId", string(call.body, "rfId"));
    }

    private static JsonObject form(BackendServer server, BackendServer.Call call, String id) {
        return first(server.ofProject(call, "safetyPatrolForms"), "id", id);
    }

    private static JsonObject patrol(BackendServer server, BackendServer.Call call) {
        return first(server.ofProject(call, "safetyPatrols"), "id", string(call.body, "id"));
    }

    private static JsonObject first(JsonArray rows, String field, String value) {
        for (JsonElement row : rows) {
            if (!value.isEmpty() && value.equals(string(row.getAsJsonObject(), field))) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }

    /** Newest first by createTime; of rows made in the same second, the later-made first. */
    private static JsonArray newestFirst(JsonArray rows) {
        JsonArray sorted = new JsonArray();
        List<JsonElement> list = new ArrayList<>();
        rows.forEach(row -> list.add(0, row));
        list.sort((a, b) -> string(b.getAsJsonObject(), "createTime").compareTo(string(a.getAsJsonObject(), "createTime")));
        list.forEach(sorted::add);
        return sorted;
    }

    private static boolean overdue(String limit) {
        return !limit.isEmpty() && BackendServer.now().compareTo(limit) > 0;
    }

    private static String daysAgo(int days) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(System.currentTimeMillis() - days * 86400000L));
    }

    private static String string(JsonObject object, String name) {
        return BackendServer.string(object, name);
    }
}
