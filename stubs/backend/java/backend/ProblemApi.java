/*
 * Part of the backend stand-in: the endpoints of the app's safety and quality screens, one set a
 * kind. A problem moves from 1 (待整改) to 2 (待复查) when its rectifier rectifies it, and from 2 to
 * 3 (已完成) when its reviewer passes it; a failed review sends it back to 1. Each step adds a detail
 * record of its type: "1" the report, "2" a rectification, "3" a review. Also the tree of problem
 * types (type 1 quality, type 2 safety).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import static backend.BackendServer.string;

class ProblemApi {
    /** "safety" or "quality": the prefix of the kind's paths, table and fields. */
    private final String kind;
    private final String table;
    private final String missing;

    private ProblemApi(String kind, String missing) {
        this.kind = kind;
        this.table = kind + "Problems";
        this.missing = missing;
    }

    static void register(BackendServer server) {
        new ProblemApi("safety", "安全问题不存在").serve(server);
        new ProblemApi("quality", "质量问题不存在").serve(server);
        server.signedIn("api/bim/problemType/list", call -> nodes(server, "type", string(call.body, "type"), null));
        server.signedIn("api/bim/problemType/rootNodePage", call -> nodes(server, "type", string(call.body, "type"), "0"));
        server.signedIn("api/bim/problemType/childrenNodes", call -> nodes(server, "parentId", string(call.body, "id"), null));
    }

    private void serve(BackendServer server) {
        String path = "api/bim/" + kind + "Problem/";
        String named = Character.toUpperCase(kind.charAt(0)) + kind.substring(1) + "Problem";
        server.signedIn(path + "listPg", call -> {
            JsonObject param = call.body.has("param") ? call.body.getAsJsonObject("param") : new JsonObject();
            JsonArray rows = new JsonArray();
            JsonArray all = server.ofProject(call, table);
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonObject row = all.get(i).getAsJsonObject();
                if (matches(row, param, call.user)) {
                    rows.add(row);
                }
            }
            return BackendServer.page(call.body, rows);
        });
        server.signedIn(path + "find" + named + "ById", call -> {
            JsonObject problem = problem(server, call);
            JsonObject shown = problem.deepCopy();
            String status = string(problem, "status");
            String who = "1".equals(status) ? "rectificationPersonnelId" : "2".equals(status) ? "reviewPersonnelId" : null;
            shown.addProperty("isUpdate", who != null && string(problem, who).equals(string(call.user, "userId")) ? "1" : "0");
            shown.addProperty("userId", call.user.get("userId").getAsInt());
            return shown;
        });
        server.signedIn(path + "save", call -> save(server, call));
        server.signedIn(path + "update", call -> {
            JsonObject problem = problem(server, call);
            JsonObject detail = call.body.has(kind + "ProblemDetail") ? call.body.getAsJsonObject(kind + "ProblemDetail") : new JsonObject();
            String status = string(problem, "status");
            String me = string(call.user, "userId");
            JsonObject record = record(call, detail);
            if ("1".equals(status) && me.equals(string(problem, "rectificationPersonnelId"))) {
                record.addProperty("type", "2");
                record.addProperty("rectificationPersonnel", string(call.user, "name"));
                problem.addProperty("status", "2");
            } else if ("2".equals(status) && me.equals(string(problem, "reviewPersonnelId"))) {
                String result = "1".equals(string(detail, "examinationResults")) ? "1" : "2";
                record.addProperty("type", "3");
                record.addProperty("examinationResults", result);
                problem.addProperty("examinationResults", result);
                problem.addProperty("status", "1".equals(result) ? "3" : "1");
            } else {
                throw new BackendServer.Refusal(1, "3".equals(status) ? "该问题已闭合" : "无权处理该问题");
            }
            problem.getAsJsonArray(kind + "ProblemDetailList").add(record);
            problem.addProperty("updateUser", string(call.user, "name"));
            problem.addProperty("updateTime", record.get("createTime").getAsString());
            return null;
        });
        server.signedIn(path + "list" + named + "Team",
                call -> distinct(server.ofProject(call, table), "teamId", "teamName", "teamId", "teamName"));
        server.signedIn(path + "list" + named + "Type",
                call -> distinct(server.ofProject(call, table), "problemTypeId", "problemTypeName", "id", "name"));
        server.signedIn(path + "list" + named + "Regions",
                call -> distinct(server.ofProject(call, table), "modelMonomerId", "monomerName", "modelMonomerId", "monomerName"));
    }

    /** Applies every filter of the list's param to one problem of the project. */
    private boolean matches(JsonObject row, JsonObject param, JsonObject user) {
        String created = string(row, "createTime");
        String range = string(param, "type");
        if (!range.isEmpty() && created.compareTo(daysAgo("1".equals(range) ? 7 : 30)) < 0) {
            return false;
        }
        if (has(param, "createBeginTime") && created.compareTo(string(param, "createBeginTime")) < 0
                || has(param, "createEndTime") && created.compareTo(string(param, "createEndTime")) > 0) {
            return false;
        }
        String me = string(user, "userId");
        switch (string(param, "myOperation")) {
            case "1": if (!me.equals(string(row, "createUserId"))) return false; break;
            case "2": if (!me.equals(string(row, "rectificationPersonnelId"))) return false; break;
            case "3": if (!me.equals(string(row, "reviewPersonnelId"))) return false; break;
            case "4": if (!among(row.getAsJsonArray(kind + "ProblemUserList"), "userId", me)) return false; break;
        }
        if (has(param, "examinationResults") && !string(param, "examinationResults").equals(string(row, "examinationResults"))) {
            return false;
        }
        // "0" is the filter's 待解决: every problem not yet closed.
        String status = string(param, "status");
        if ("0".equals(status) ? "3".equals(string(row, "status")) : has(param, "status") && !status.equals(string(row, "status"))) {
            return false;
        }
        return in(param, "teamIds", row, "teamId") && in(param, "problemTypeIds", row, "problemTypeId")
                && in(param, "modelMonomerIds", row, "modelMonomerId");
    }

    private static boolean has(JsonObject object, String name) {
        return !string(object, name).isEmpty();
    }

    private static boolean in(JsonObject param, String ids, JsonObject row, String field) {
        if (!param.has(ids)) {
            return true;
        }
        for (JsonElement id : param.getAsJsonArray(ids)) {
            if (id.getAsString().equals(string(row, field))) {
                return true;
            }
        }
        return false;
    }

    private static boolean among(JsonArray rows, String field, String value) {
        for (JsonElement row : rows) {
            if (value.equals(string(row.getAsJsonObject(), field))) {
                return true;
            }
        }
        return false;
    }

    private static String daysAgo(int days) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
                .format(new Date(System.currentTimeMillis() - days * 24L * 3600 * 1000));
    }

    /** The project's problem named by the body's id. */
    private JsonObject problem(BackendServer server, BackendServer.Call call) throws BackendServer.Refusal {
        for (JsonElement row : server.ofProject(call, table)) {
            if (string(row.getAsJsonObject(), "id").equals(string(call.body, "id"))) {
                return row.getAsJsonObject();
            }
        }
        throw new BackendServer.Refusal(1, missing);
    }

    /** A detail record made by the calling user now, with the photos of the request. */
    private static JsonObject record(BackendServer.Call call, JsonObject detail) {
        JsonObject record = new JsonObject();
        JsonArray imgs = new JsonArray();
        for (String img : string(detail, "img").split(",")) {
            if (!img.isEmpty()) {
                imgs.add(img);
            }
        }
        record.addProperty("img", string(detail, "img"));
        record.add("imgs", imgs);
        record.addProperty("remark", string(detail, "remark"));
        record.addProperty("createUser", string(call.user, "name"));
        record.addProperty("createTime", BackendServer.now());
        return record;
    }

    /** A report of AddSafetyProblemActivity: a new problem, waiting for rectification. */
    private Object save(BackendServer server, BackendServer.Call call) throws BackendServer.Refusal {
        JsonObject body = call.body;
        JsonObject detail = body.has(kind + "ProblemDetail") ? body.getAsJsonObject(kind + "ProblemDetail") : new JsonObject();
        JsonObject setting = null;
        for (JsonElement row : server.ofProject(call, "problemTrackingSettings")) {
            if (string(row.getAsJsonObject(), "id").equals(string(body, "problemTrackingSettingId"))) {
                setting = row.getAsJsonObject();
            }
        }
        JsonObject type = server.find("problemTypes", "id", string(body, "problemTypeId"));
        if (setting == null || type == null) {
            throw new BackendServer.Refusal(1, setting == null ? "问题区域不存在" : "问题类型不存在");
        }
        if (string(detail, "rectificationPersonnelId").matches("0?") || string(body, "reviewPersonnelId").matches("0?")) {
            throw new BackendServer.Refusal(1, "整改人员和复查人员不能为空");
        }
        JsonObject problem = new JsonObject();
        problem.addProperty("id", server.nextId());
        problem.addProperty("projectCode", call.projectCode);
        for (String field : new String[]{"regionalType", "modelId", "glId", "problemTrackingSettingId", "problemTypeId",
                "coordinatePosition", "reviewPersonnelId", "reviewPersonnel"}) {
            problem.addProperty(field, string(body, field));
        }
        for (String field : new String[]{"rectificationPersonnelId", "rectificationPersonnel", "teamId", "teamName", "timeLimitRectification"}) {
            problem.addProperty(field, string(detail, field));
        }
        problem.addProperty("problemTypeName", string(type, "name"));
        problem.addProperty("modelMonomerId", string(setting, "modelMonomerId"));
        problem.addProperty("monomerName", string(setting, "monomerName"));
        if ("1".equals(string(body, "regionalType"))) {
            JsonObject section = server.find("flowSections", "id", string(body, "modelId"));
            JsonObject floor = server.find("floors", "glId", string(body, "glId"));
            problem.addProperty("flowSectionName", section == null ? "" : string(section, "flowSectionName"));
            problem.addProperty("floorName", floor == null ? "" : string(floor, "name"));
        }
        JsonObject record = record(call, detail);
        record.addProperty("type", "1");
        for (String field : new String[]{"rectificationPersonnel", "teamName", "timeLimitRectification"}) {
            record.addProperty(field, string(detail, field));
        }
        JsonArray imgs = record.getAsJsonArray("imgs");
        problem.addProperty("img", imgs.size() > 0 ? imgs.get(0).getAsString() : "");
        problem.addProperty("status", "1");
        problem.addProperty("examinationResults", "");
        problem.addProperty("createUserId", string(call.user, "userId"));
        problem.addProperty("createUser", string(call.user, "name"));
        problem.addProperty("createTime", record.get("createTime").getAsString());
        JsonArray details = new JsonArray();
        details.add(record);
        problem.add(kind + "ProblemDetailList", details);
        problem.add(kind + "ProblemUserList", body.has(kind + "ProblemUserList") ? body.get(kind + "ProblemUserList") : new JsonArray());
        server.table(table).add(problem);
        return null;
    }

    /** The distinct pairs of two fields among the rows, under the names the app reads. */
    private static JsonArray distinct(JsonArray rows, String id, String name, String idAs, String nameAs) {
        JsonArray pairs = new JsonArray();
        for (JsonElement element : rows) {
            JsonObject row = element.getAsJsonObject();
            if (!has(row, id) || among(pairs, idAs, string(row, id))) {
                continue;
            }
            JsonObject pair = new JsonObject();
            pair.addProperty(idAs, row.get(id).getAsInt());
            pair.addProperty(nameAs, string(row, name));
            pairs.add(pair);
        }
        return pairs;
    }

    /** Problem types whose field has the value (and, if given, whose parentId is parent), each with hasChildren. */
    private static JsonArray nodes(BackendServer server, String field, String value, String parent) {
        JsonArray nodes = new JsonArray();
        JsonArray types = server.table("problemTypes");
        for (JsonElement element : types) {
            JsonObject type = element.getAsJsonObject();
            if ((value.isEmpty() || value.equals(string(type, field))) && (parent == null || parent.equals(string(type, "parentId")))) {
                JsonObject node = type.deepCopy();
                int children = 0;
                for (JsonElement other : types) {
                    children += string(type, "id").equals(string(other.getAsJsonObject(), "parentId")) ? 1 : 0;
                }
                node.addProperty("hasChildren", children);
                nodes.add(node);
            }
        }
        return nodes;
    }
}
