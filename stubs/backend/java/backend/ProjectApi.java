/*
 * Part of the backend stand-in: what several areas of the app share: the project's users, its
 * problem-tracking settings (people and teams per region), its dictionaries and its model (majors,
 * monomers, flow sections, floors).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class ProjectApi {
    static void register(BackendServer server) {
        server.signedIn("api/bim/sys/user/listUser", call -> {
            JsonArray users = new JsonArray();
            for (JsonElement element : server.table("users")) {
                JsonObject user = element.getAsJsonObject();
                if (user.getAsJsonObject("roles").has(call.projectCode)) {
                    JsonObject row = new JsonObject();
                    row.add("userId", user.get("userId"));
                    row.add("userName", user.get("name"));
                    users.add(row);
                }
            }
            return users;
        });
        server.signedIn("api/bim/problemTrackingSetting/listProblemTrackingSetting",
                call -> where(server.ofProject(call, "problemTrackingSettings"), call.body, "regionalType"));
        server.signedIn("api/bim/sysdict/listSysdict",
                call -> where(where(server.table("sysdict"), call.body, "type"), call.body, "source"));
        server.signedIn("api/bim/modelMajor/listMajor", call -> server.ofProject(call, "modelMajors"));
        server.signedIn("api/bim/modelMonomer/listSuccessModelMonomer",
                call -> where(server.ofProject(call, "monomers"), call.body, "modelMajorId"));
        server.signedIn("api/bim/model/listModel",
                call -> where(server.table("flowSections"), call.body, "modelMonomerId"));
        server.signedIn("api/bim/modelTree/listModelTree",
                call -> where(server.table("floors"), call.body, "modelId"));
    }

    /** The rows whose field equals the body's value of the same name; all rows when the body has none. */
    static JsonArray where(JsonArray rows, JsonObject body, String field) {
        String value = BackendServer.string(body, field);
        if (value.isEmpty()) {
            return rows;
        }
        JsonArray matching = new JsonArray();
        for (JsonElement row : rows) {
            if (value.equals(BackendServer.string(row.getAsJsonObject(), field))) {
                matching.add(row);
            }
        }
        return matching;
    }
}
