/*
 * Part of the backend stand-in: the endpoints of the app's progress screens. An image-progress
 * record holds its photos (comma-joined paths), its place in the model (monomer, flow section as
 * "modelId", floor as "glId"), its labour and its task progress as sent ({"dictId","number"});
 * the replies name them from the model and the dictionary and work out the totals. The progress
 * kanban shows, per monomer and floor, the latest progress of each task.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static backend.BackendServer.string;

class ProgressApi {
    static void register(BackendServer server) {
        server.signedIn("api/bim/imageProgress/list", call -> {
            JsonObject param = call.body.has("param") ? call.body.getAsJsonObject("param") : new JsonObject();
            JsonArray rows = new JsonArray();
            for (JsonObject row : byTime(server.ofProject(call, "imageProgress"), true)) {
                if (matches(row, param, call.user)) {
                    rows.add(view(server, row));
                }
            }
            return BackendServer.page(call.body, rows);
        });
        server.signedIn("api/bim/imageProgress/findByPK", call -> view(server, record(server, call, "id")));
        server.signedIn("api/bim/imageProgressLabor/listImageProgressLabor",
                call -> view(server, record(server, call, "imageProgressId")).get("laborDtoList"));
        server.signedIn("api/bim/imageProgress/save", call -> save(server, call));
        server.signedIn("api/bim/construction/listConstructionAlbum", call -> {
            JsonArray albums = new JsonArray();
            String[] names = {"形象进度", "质量", "安全"};
            for (int i = 0; i < names.length; i++) {
                JsonObject album = new JsonObject();
                album.addProperty("type", String.valueOf(i + 1));
                album.addProperty("name", names[i]);
                albums.add(album);
            }
            return albums;
        });
        server.signedIn("api/bim/construction/listProgressKanban", call -> {
            JsonArray kanban = new JsonArray();
            List<JsonObject> records = byTime(server.ofProject(call, "imageProgress"), false);
            for (JsonElement element : server.ofProject(call, "monomers")) {
                JsonObject monomer = element.getAsJsonObject();
                Map<String, JsonObject> floors = new LinkedHashMap<>();
                Map<String, Map<String, JsonObject>> tasks = new LinkedHashMap<>();
                for (JsonObject row : records) {
                    if (!string(row, "modelMonomerId").equals(string(monomer, "id"))) {
                        continue;
                    }
                    String glId = string(row, "glId");
                    if (!floors.containsKey(glId)) {
                        JsonObject floor = new JsonObject();
                        floor.addProperty("floorName", name(server, "floors", "glId", glId, "name"));
                        floor.addProperty("glId", glId);
                        floors.put(glId, floor);
                        tasks.put(glId, new LinkedHashMap<String, JsonObject>());
                    }
                    for (JsonElement t : row.getAsJsonArray("imageProgressTaskList")) {
                        JsonObject task = new JsonObject();
                        task.addProperty("name", name(server, "sysdict", "id", string(t.getAsJsonObject(), "dictId"), "name"));
                        task.addProperty("number", t.getAsJsonObject().get("number").getAsInt());
                        tasks.get(glId).put(string(t.getAsJsonObject(), "dictId"), task);
                    }
                }
                JsonArray floorList = new JsonArray();
                for (Map.Entry<String, JsonObject> floor : floors.entrySet()) {
                    JsonArray taskList = new JsonArray();
                    for (JsonObject task : tasks.get(floor.getKey()).values()) {
                        taskList.add(task);
                    }
                    floor.getValue().add("imageProgressTaskList", taskList);
                    floorList.add(floor.getValue());
                }
                JsonObject row = new JsonObject();
                row.add("modelMonomerId", monomer.get("id"));
                row.add("monomerName", monomer.get("name"));
                row.add("imageProgressFloorList", floorList);
                kanban.add(row);
            }
            return kanban;
        });
    }

    /** A new record of the call's project, its floor of its flow section of its monomer. */
    private static Object save(BackendServer server, BackendServer.Call call) throws BackendServer.Refusal {
        JsonObject body = call.body;
        if (string(body, "img").isEmpty()) {
            throw new BackendServer.Refusal(1, "请上传进度照片");
        }
        if (string(body, "content").isEmpty()) {
            throw new BackendServer.Refusal(1, "请填写进度描述");
        }
        JsonObject monomer = server.find("monomers", "id", string(body, "modelMonomerId"));
        if (monomer == null || !string(monomer, "projectCode").equals(call.projectCode)) {
            throw new BackendServer.Refusal(1, "单体不存在");
        }
        JsonObject flowSection = server.find("flowSections", "id", string(body, "modelId"));
        if (flowSection == null || !string(flowSection, "modelMonomerId").equals(string(monomer, "id"))) {
            throw new BackendServer.Refusal(1, "流水段不属于该单体");
        }
        JsonObject floor = server.find("floors", "glId", string(body, "glId"));
        if (floor == null || !string(floor, "modelId").equals(string(flowSection, "id"))) {
            throw new BackendServer.Refusal(1, "楼层不属于该流水段");
        }
        JsonObject row = new JsonObject();
        row.addProperty("id", server.nextId());
        row.addProperty("projectCode", call.projectCode);
        for (String field : new String[]{"content", "weather", "img", "modelMajorId", "modelMonomerId", "modelId", "glId"}) {
            row.add(field, body.get(field));
        }
        for (String list : new String[]{"imageProgressLaborList", "imageProgressTaskList"}) {
            row.add(list, body.has(list) ? body.getAsJsonArray(list) : new JsonArray());
        }
        row.addProperty("createUserId", string(call.user, "userId"));
        row.addProperty("createTime", BackendServer.now());
        server.table("imageProgress").add(row);
        return row.get("id");
    }

    /** The record of the call's project whose id is the body's field. */
    private static JsonObject record(BackendServer server, BackendServer.Call call, String field) throws BackendServer.Refusal {
        for (JsonElement row : server.ofProject(call, "imageProgress")) {
            if (string(row.getAsJsonObject(), "id").equals(string(call.body, field))) {
                return row.getAsJsonObject();
            }
        }
        throw new BackendServer.Refusal(1, "该形象进度不存在");
    }

    /** Filters of the list: "type" 1 the last 7 days, 2 the last 30; a time range; mine; monomers. */
    private static boolean matches(JsonObject row, JsonObject param, JsonObject user) {
        String time = string(row, "createTime");
        String type = string(param, "type");
        if (!type.isEmpty() && time.compareTo(daysAgo("1".equals(type) ? 7 : 30)) < 0) {
            return false;
        }
        String begin = string(param, "createBeginTime");
        String end = string(param, "createEndTime");
        if (!begin.isEmpty() && time.compareTo(begin) < 0 || !end.isEmpty() && time.compareTo(end) > 0) {
            return false;
        }
        if ("1".equals(string(param, "myOperation")) && !string(row, "createUserId").equals(string(user, "userId"))) {
            return false;
        }
        if (param.has("modelMonomerIds")) {
            for (JsonElement id : param.getAsJsonArray("modelMonomerIds")) {
                if (id.getAsString().equals(string(row, "modelMonomerId"))) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    private static String daysAgo(int days) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
                .format(new Date(System.currentTimeMillis() - days * 24L * 3600 * 1000));
    }

    private static List<JsonObject> byTime(JsonArray rows, boolean newestFirst) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement row : rows) {
            list.add(row.getAsJsonObject());
        }
        Comparator<JsonObject> order = Comparator.comparing((JsonObject row) -> string(row, "createTime"))
                .thenComparingInt(row -> row.get("id").getAsInt());
        list.sort(newestFirst ? order.reversed() : order);
        return list;
    }

    /** A record as the app reads it (bean ImageProgress): names, photo URLs, labour, tasks, totals. */
    private static JsonObject view(BackendServer server, JsonObject row) {
        JsonObject view = new JsonObject();
        for (String field : new String[]{"id", "content", "weather", "createTime", "modelMonomerId", "modelId", "glId"}) {
            view.add(field, row.get(field));
        }
        JsonArray imgs = new JsonArray();
        for (String path : string(row, "img").split(",")) {
            if (!path.isEmpty()) {
                imgs.add(path.startsWith("http") ? path : server.url() + path);
            }
        }
        view.add("imgs", imgs);
        view.addProperty("img", imgs.size() > 0 ? imgs.get(0).getAsString() : "");
        view.addProperty("monomerName", name(server, "monomers", "id", string(row, "modelMonomerId"), "name"));
        view.addProperty("flowSectionName", name(server, "flowSections", "id", string(row, "modelId"), "flowSectionName"));
        view.addProperty("floorName", name(server, "floors", "glId", string(row, "glId"), "name"));
        view.addProperty("createUser", name(server, "users", "userId", string(row, "createUserId"), "name"));
        JsonArray labor = named(server, row.getAsJsonArray("imageProgressLaborList"));
        int employment = 0;
        for (JsonElement job : labor) {
            employment += job.getAsJsonObject().get("number").getAsInt();
        }
        JsonArray tasks = named(server, row.getAsJsonArray("imageProgressTaskList"));
        view.add("laborDtoList", labor);
        view.add("imageProgressTaskList", tasks);
        view.addProperty("totalNumber", String.valueOf(labor.size()));
        view.addProperty("totalEmployment", String.valueOf(employment));
        view.addProperty("totalTask", String.valueOf(tasks.size()));
        return view;
    }

    /** Each {"dictId","number"} with the dictionary's name of it. */
    private static JsonArray named(BackendServer server, JsonArray entries) {
        JsonArray named = new JsonArray();
        for (JsonElement entry : entries) {
            JsonObject row = new JsonObject();
            row.add("dictId", entry.getAsJsonObject().get("dictId"));
            row.addProperty("name", name(server, "sysdict", "id", string(entry.getAsJsonObject(), "dictId"), "name"));
            row.addProperty("number", string(entry.getAsJsonObject(), "number"));
            named.add(row);
        }
        return named;
    }

    private static String name(BackendServer server, String table, String field, String value, String name) {
        JsonObject row = server.find(table, field, value);
        return row == null ? "" : string(row, name);
    }
}
