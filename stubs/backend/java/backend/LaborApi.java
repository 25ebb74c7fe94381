/*
 * Part of the backend stand-in: the endpoints of the app's labor screens: health records, positions
 * (trajectories), equipment, frontier protection and the project's video account.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static backend.BackendServer.string;
import static backend.ProjectApi.where;

class LaborApi {
    private static final String TEMPS = "frontierProtectionTemps";

    static void register(BackendServer server) {
        server.signedIn("api/bim/userHealthy/listPg", call -> BackendServer.page(call.body,
                latestFirst(where(server.ofProject(call, "userHealthy"), param(call), "createUser"), "createTime")));
        server.signedIn("api/bim/userHealthy/save", call -> save(server, call, "userHealthy"));
        server.signedIn("api/bim/userTrajectory/save", call -> save(server, call, "userTrajectories"));
        // The latest position of each user of the project.
        server.signedIn("api/bim/userTrajectory/listPg", call -> {
            JsonArray latest = new JsonArray();
            List<String> users = new ArrayList<>();
            for (JsonElement row : latestFirst(where(server.ofProject(call, "userTrajectories"), param(call), "projectCode"), "createTime")) {
                if (!users.contains(string(row.getAsJsonObject(), "userId"))) {
                    users.add(string(row.getAsJsonObject(), "userId"));
                    latest.add(row);
                }
            }
            return BackendServer.page(call.body, latest);
        });
        // The track of a user (the caller without userId) in the project, oldest first.
        server.signedIn("api/bim/userTrajectory/findUserTrajectoryByUserId", call -> {
            JsonObject filter = call.body.deepCopy();
            if (!filter.has("userId")) {
                filter.addProperty("userId", call.user.get("userId").getAsInt());
            }
            return where(where(server.ofProject(call, "userTrajectories"), filter, "projectCode"), filter, "userId");
        });
        // An array, not a page object: the app parses "result" as the list.
        server.signedIn("api/equipment/equipment/list", call -> BackendServer.page(call.body,
                where(where(server.ofProject(call, "equipment"), call.body, "type"), param(call), "type")).get("list"));
        server.signedIn("api/equipment/frontierProtection/list", call -> BackendServer.page(call.body,
                latestFirst(where(server.table("frontierProtections"), param(call), "equipmentCode"), "operationTime")));
        server.signedIn("api/equipment/frontierprotectiontemp/listByEquipmentCode", call -> {
            String code = string(call.body, "equipmentCode");
            JsonObject master = master(server, code);
            if (master == null) {
                throw new BackendServer.Refusal(1, "该设备没有防区信息");
            }
            JsonArray temp = new JsonArray();
            for (JsonElement row : server.table(TEMPS)) {
                if (code.equals(string(row.getAsJsonObject(), "equipmentCode")) && "0".equals(string(row.getAsJsonObject(), "masterStatus"))) {
                    temp.add(row);
                }
            }
            JsonObject reply = new JsonObject();
            reply.add("master", master);
            reply.add("temp", temp);
            return reply;
        });
        // Updates the host of the equipment and the areas sent with their id; an area without a known id is added.
        server.signedIn("api/equipment/frontierprotectiontemp/saveBach", call -> {
            if (call.array == null || call.array.size() == 0) {
                throw new BackendServer.Refusal(1, "没有要保存的防区");
            }
            for (JsonElement element : call.array) {
                JsonObject sent = element.getAsJsonObject();
                if (string(sent, "equipmentCode").isEmpty()) {
                    throw new BackendServer.Refusal(1, "设备编号不能为空");
                }
                JsonObject row = "1".equals(string(sent, "masterStatus"))
                        ? master(server, string(sent, "equipmentCode")) : server.find(TEMPS, "id", string(sent, "id"));
                if (row == null) {
                    row = new JsonObject();
                    row.addProperty("id", server.nextId());
                    server.table(TEMPS).add(row);
                }
                for (String field : new String[]{"equipmentCode", "masterStatus", "position", "positionCode"}) {
                    if (sent.has(field)) {
                        row.add(field, sent.get(field));
                    }
                }
            }
            return null;
        });
        // The project's video recorder account, or null when it has none.
        server.signedIn("api/bim/userThirdAccount/findUserThirdAccountByProjectCode",
                call -> server.find("userThirdAccounts", "projectCode", string(call.body, "projectCode")));
    }

    private static JsonObject param(BackendServer.Call call) {
        return call.body.has("param") ? call.body.getAsJsonObject("param") : new JsonObject();
    }

    /** Stores the body as a record of the signed-in user in the project. */
    private static Object save(BackendServer server, BackendServer.Call call, String table) {
        JsonObject row = call.body.deepCopy();
        row.addProperty("id", server.nextId());
        row.addProperty("userId", call.user.get("userId").getAsInt());
        row.addProperty("createUser", string(call.user, "userName"));
        row.addProperty("createTime", BackendServer.now());
        if (string(row, "projectCode").isEmpty()) {
            row.addProperty("projectCode", call.projectCode);
        }
        server.table(table).add(row);
        return row;
    }

    private static JsonObject master(BackendServer server, String equipmentCode) {
        for (JsonElement row : server.table(TEMPS)) {
            JsonObject temp = row.getAsJsonObject();
            if (equipmentCode.equals(string(temp, "equipmentCode")) && "1".equals(string(temp, "masterStatus"))) {
                return temp;
            }
        }
        return null;
    }

    /** The rows by the time field, newest first (the latest saved first among equal times). */
    private static JsonArray latestFirst(JsonArray rows, String time) {
        List<JsonElement> sorted = new ArrayList<>();
        for (JsonElement row : rows) {
            sorted.add(0, row);
        }
        sorted.sort((a, b) -> string(b.getAsJsonObject(), time).compareTo(string(a.getAsJsonObject(), time)));
        JsonArray result = new JsonArray();
        sorted.forEach(result::add);
        return result;
    }
}
