/*
 * Part of the backend stand-in: the endpoints of the app's quality screens. A quality problem moves
 * from 1 (待整改) to 2 (待复查) when its rectifier rectifies it, and from 2 to 3 (已完成) when its
 * reviewer passes it; a failed review sends it back to 1. Each step adds a detail record of its
 * type: "1" the report, "2" a rectification, "3" a review. The albums list the same problems.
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

import static backend.BackendServer.string;

class QualityApi {
    static void register(BackendServer server) {
        server.signedIn("api/bim/qualityProblem/listPg", call -> {
            JsonObject param = call.body.has("param") ? call.body.getAsJsonObject("param") : new JsonObject();
            List<JsonElement> rows = new ArrayList<>();
            server.ofProject(call, "qualityProblems").forEach(row -> rows.add(0, row));
            rows.removeIf(row -> !matches(row.getAsJsonObject(), param, string(call.user, "userId")));
            rows.sort((a, b) -> string(b.getAsJsonObject(), "createTime").compareTo(string(a.getAsJsonObject(), "createTime")));
            JsonArray list = new JsonArray();
            rows.forEach(list::add);
            return BackendServer.page(call.body, list);
        });
        server.signedIn("api/bim/qualityProblem/findQualityProblemById", call -> {
            JsonObject problem = problem(server, call);
            if (problem == null) {
                return null;
            }
            JsonObject shown = problem.deepCopy();
            shown.addProperty("isUpdate", mayAct(problem, call.user) ? "1" : "0");
            shown.add("userId", call.user.get("userId"));
            return shown;
        });
        server.signedIn("api/bim/qualityProblem/save", call -> save(server, call));
        server.signedIn("api/bim/qualityProblem/update", call -> {
            JsonObject problem = problem(server, call);
            if (problem == null || !mayAct(problem, call.user)) {
                throw new BackendServer.Refusal(1, problem == null ? "质量问题不存在"
                        : "3".equals(string(problem, "status")) ? "该问题已闭合" : "无权处理该问题");
            }
            JsonObject detail = call.body.has("qualityProblemDetail") ? call.body.getAsJsonObject("qualityProblemDetail") : new JsonObject();
            JsonObject record = record(call, detail);
            if ("1".equals(string(problem, "status"))) {
                record.addProperty("type", "2");
                record.addProperty("rectificationPersonnel", string(call.user, "name"));
                problem.addProperty("status", "2");
            } else {
                String result = "2".equals(string(detail, "examinationResults")) ? "2" : "1";
                record.addProperty("type", "3");
                record.addProperty("examinationResults", result);
                problem.addProperty("examinationResults", result);
                problem.addProperty("status", "1".equals(result) ? "3" : "1");
            }
            problem.getAsJsonArray("qualityProblemDetailList").add(record);
            problem.addProperty("updateUser", string(call.user, "name"));
            problem.addProperty("updateTime", string(record, "createTime"));
            return null;
        });
        server.signedIn("api/bim/qualityProblem/listQualityProblemTeam",
                call -> distinct(server.ofProject(call, "qualityProblems"), "teamId", "teamName", "teamId", "teamName"));
        server.signedIn("api/bim/qualityProblem/listQualityProblemType",
                call -> distinct(server.ofProject(call, "qualityProblems"), "problemTypeId", "problemTypeName", "id", "name"));
        server.signedIn("api/bim/qualityProblem/listQualityProblemRegions",
                call -> distinct(server.ofProject(call, "qualityProblems"), "modelMonomerId", "monomerName", "modelMonomerId", "monomerName"));
    }

    /** The rectifier may act on an open problem, the reviewer on a rectified one. */
    private static boolean mayAct(JsonObject problem, JsonObject user) {
        String status = string(problem, "status");
        String me = string(user, "userId");
        return "1".equals(status) && me.equals(string(problem, "rectificationPersonnelId"))
                || "2".equals(status) && me.equals(string(problem, "reviewPersonnelId"));
    }

    /** Applies every filter of the list's param to one problem of the project. */
    private static boolean matches(JsonObject row, JsonObject param, String me) {
        String created = string(row, "createTime");
        String range = string(param, "type");
        String begin = range.isEmpty() ? string(param, "createBeginTime") : daysAgo("1".equals(range) ? 7 : 30);
        String end = string(param, "createEndTime");
        if (created.compareTo(begin) < 0 || !end.isEmpty() && created.compareTo(end) > 0) {
            return false;
        }
        String operation = string(param, "myOperation");
        boolean mine = operation.isEmpty()
                || "1".equals(operation) && me.equals(string(row, "createUserId"))
                || "2".equals(operation) && me.equals(string(row, "rectificationPersonnelId"))
                || "3".equals(operation) && me.equals(string(row, "reviewPersonnelId"))
                || "4".equals(operation) && among(row.getAsJsonArray("qualityProblemUserList"), "userId", me);
        String result = string(param, "examinationResults");
        // "0" is the filter's 待解决: every problem not yet closed.
        String status = string(param, "status");
        boolean inStatus = status.isEmpty() || status.equals(string(row, "status"))
                || "0".equals(status) && !"3".equals(string(row, "status"));
        return mine && inStatus && (result.isEmpty() || result.equals(string(row, "examinationResults")))
                && in(param, "teamIds", row, "teamId") && in(param, "problemTypeIds", row, "problemTypeId")
                && in(param, "modelMonomerIds", row, "modelMonomerId");
    }

    private static boolean in(JsonObject param, String ids, JsonObject row, String field) {
        return !param.has(ids) || among(param.getAsJsonArray(ids), null, string(row, field));
    }

    /** Whether a row (or, with no field, a value) of the array equals the value. */
    private static boolean among(JsonArray rows, String field, String value) {
        for (JsonElement row : rows) {
            if (value.equals(field == null ? row.getAsString() : string(row.getAsJsonObject(), field))) {
                return true;
            }
        }
        return false;
    }

    private static String daysAgo(int days) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
                .format(new Date(System.currentTimeMillis() - days * 24L * 3600 * 1000));
    }

    private static JsonObject problem(BackendServer server, BackendServer.Call call) {
        for (JsonElement row : server.ofProject(call, "qualityProblems")) {
            if (string(row.getAsJsonObject(), "id").equals(string(call.body, "id"))) {
                return row.getAsJsonObject();
            }
        }
        return null;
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

    /** A report of AddSafetyProblemActivity (addType "2"): a new problem, waiting for rectification. */
    private static Object save(BackendServer server, BackendServer.Call call) throws BackendServer.Refusal {
        JsonObject body = call.body;
        JsonObject detail = body.has("qualityProblemDetail") ? body.getAsJsonObject("qualityProblemDetail") : new JsonObject();
        JsonObject setting = null;
        for (JsonElement row : server.ofProject(call, "problemTrackingSettings")) {
            if (string(row.getAsJsonObject(), "id").equals(string(body, "problemTrackingSettingId"))) {
                setting = row.getAsJsonObject();
            }
        }
        if (setting == null || string(body, "problemTypeId").matches("0?")) {
            throw new BackendServer.Refusal(1, setting == null ? "问题区域不存在" : "问题类型不能为空");
        }
        if (string(detail, "rectificationPersonnelId").matches("0?") || string(body, "reviewPersonnelId").matches("0?")) {
            throw new BackendServer.Refusal(1, "整改人员和复查人员不能为空");
        }
        JsonObject type = server.find("problemTypes", "id", string(body, "problemTypeId"));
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
        problem.addProperty("problemTypeName", type == null ? "" : string(type, "name"));
        problem.add("modelMonomerId", setting.get("modelMonomerId"));
        problem.add("monomerName", setting.get("monomerName"));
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
        problem.add("createUserId", call.user.get("userId"));
        problem.add("createUser", call.user.get("name"));
        problem.add("createTime", record.get("createTime"));
        JsonArray details = new JsonArray();
        details.add(record);
        problem.add("qualityProblemDetailList", details);
        problem.add("qualityProblemUserList", body.has("qualityProblemUserList") ? body.get("qualityProblemUserList") : new JsonArray());
        server.table("qualityProblems").add(problem);
        return null;
    }

    /** The distinct pairs of two fields among the rows, under the names the app reads. */
    private static JsonArray distinct(JsonArray rows, String id, String name, String idAs, String nameAs) {
        JsonArray pairs = new JsonArray();
        for (JsonElement element : rows) {
            JsonObject row = element.getAsJsonObject();
            if (string(row, id).isEmpty() || among(pairs, idAs, string(row, id))) {
                continue;
            }
            JsonObject pair = new JsonObject();
            pair.addProperty(idAs, row.get(id).getAsInt());
            pair.addProperty(nameAs, string(row, name));
            pairs.add(pair);
        }
        return pairs;
    }
}
