/*
 * Part of the backend stand-in: the endpoints of the app's home screens (project card, environment
 * and milestones, labour board, version, tower cranes), and what the app loads by URL, served through
 * BackendServer.raw: the H5 pages under h5/ (agreement, orderKanban, outputValue, model, and the
 * images they and the project card show), the update file under download/, and the weather and city
 * data under weather/ in the shape of the weather service the app was written for.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.TextStyle;
import java.time.temporal.ChronoUnit;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.imageio.ImageIO;

class HomeApi {
    private static final String[] PROBLEM_STATES = {"1", "待整改", "2", "待复查", "3", "已完成"};

    static void register(BackendServer server) {
        // The labour trend is seeded in days before today: it gets its dates at start.
        for (JsonElement row : server.table("laborTrend")) {
            JsonObject day = row.getAsJsonObject();
            day.addProperty("photoDate", LocalDate.now().minusDays(day.get("daysAgo").getAsInt()).toString());
        }
        server.signedIn("api/bim/index/findProject", call -> {
            JsonObject info = projectInfo(server, call).deepCopy();
            for (JsonElement file : info.getAsJsonArray("projectFileList")) {
                file.getAsJsonObject().addProperty("url", server.url() + BackendServer.string(file.getAsJsonObject(), "url"));
            }
            return info;
        });
        server.signedIn("api/bim/index/getNoiseAndMilestone", call -> {
            JsonObject info = projectInfo(server, call);
            JsonObject reply = new JsonObject();
            for (JsonElement row : server.ofProject(call, "environmentReadings")) {
                if (BackendServer.string(row.getAsJsonObject(), "operationTime").compareTo(BackendServer.string(reply, "operationTime")) > 0) {
                    reply = row.getAsJsonObject().deepCopy();
                }
            }
            LocalDate start = LocalDate.parse(BackendServer.string(info, "startTime"));
            LocalDate end = LocalDate.parse(BackendServer.string(info, "endTime"));
            reply.addProperty("startDate", start.toString());
            reply.addProperty("endDate", end.toString());
            reply.addProperty("startDays", ChronoUnit.DAYS.between(start, LocalDate.now()));
            reply.addProperty("totalDays", ChronoUnit.DAYS.between(start, end));
            reply.add("projectMilestoneList", server.ofProject(call, "milestones"));
            return reply;
        });
        server.signedIn("api/bim/userInfo/realTimeData", call -> {
            JsonArray stats = server.ofProject(call, "laborStats");
            if (stats.size() > 0) {
                return stats.get(0);
            }
            JsonObject none = new JsonObject();
            for (String list : new String[]{"teamDist", "workTypes", "regionDist"}) {
                none.add(list, new JsonArray());
            }
            return none;
        });
        // The seven days that end on dateTime, a day without attendance counting 0.
        server.signedIn("api/bim/userInfo/laborTrendChart", call -> {
            LocalDate last = LocalDate.parse(BackendServer.string(call.body, "dateTime"));
            JsonArray chart = new JsonArray();
            for (LocalDate day = last.minusDays(6); !day.isAfter(last); day = day.plusDays(1)) {
                JsonObject point = new JsonObject();
                point.addProperty("photoDate", day.toString());
                point.addProperty("nums", "0");
                for (JsonElement row : ProjectApi.where(server.ofProject(call, "laborTrend"), point, "photoDate")) {
                    point.add("nums", row.getAsJsonObject().get("nums"));
                }
                chart.add(point);
            }
            JsonObject reply = new JsonObject();
            reply.add("trendChart", chart);
            return reply;
        });
        // The newest version, with the address of its file; none: null.
        server.signedIn("api/bim/version/getVersion", call -> {
            JsonObject newest = null;
            for (JsonElement row : server.table("versions")) {
                if (newest == null || BackendServer.string(row.getAsJsonObject(), "createTime").compareTo(BackendServer.string(newest, "createTime")) > 0) {
                    newest = row.getAsJsonObject().deepCopy();
                    newest.addProperty("website", server.url() + "download/" + BackendServer.string(newest, "file"));
                }
            }
            return newest;
        });
        server.signedIn("api/equipment/towerCrane/appInfo", call -> {
            JsonObject crane = towerCrane(server, call);
            JsonObject reply = new JsonObject();
            JsonObject driver = crane.getAsJsonObject("driver").deepCopy();
            driver.addProperty("headPortrait", server.url() + BackendServer.string(driver, "headPortrait"));
            reply.add("driver", driver);
            JsonArray exceptions = new JsonArray();
            for (int type = 1; type <= 4; type++) {
                JsonObject counted = new JsonObject();
                counted.addProperty("type", String.valueOf(type));
                counted.addProperty("count", ProjectApi.where(ProjectApi.where(server.table("craneAlarms"), call.body, "equipmentCode"), counted, "type").size());
                exceptions.add(counted);
            }
            reply.add("exception", exceptions);
            // The latest reading, with the crane's rated values.
            JsonObject latest = null;
            for (JsonElement row : ProjectApi.where(server.table("craneRecords"), call.body, "equipmentCode")) {
                if (latest == null || BackendServer.string(row.getAsJsonObject(), "operationTime").compareTo(BackendServer.string(latest, "operationTime")) > 0) {
                    latest = row.getAsJsonObject().deepCopy();
                }
            }
            if (latest != null) {
                for (String rated : new String[]{"ratedWeight", "ratedMoment", "armLength", "towerCraneHeight"}) {
                    latest.add(rated, crane.get(rated));
                }
            }
            reply.add("crane", latest);
            return reply;
        });
        server.signedIn("api/equipment/towerCrane/getTowerCraneList", call -> {
            towerCrane(server, call);
            return ProjectApi.where(ProjectApi.where(server.table("craneRecords"), call.body, "equipmentCode"), call.body, "status");
        });

        server.raw("h5/", exchange -> {
            String page = exchange.getRequestURI().getPath().replaceFirst("^/*h5/", "");
            Map<String, String> query = query(exchange);
            if (page.startsWith("images/")) {
                BackendServer.send(exchange, 200, "image/png", picture(page));
                return;
            }
            JsonObject project = server.find("projects", "projectCode", query.getOrDefault("projectCode", ""));
            StringBuilder html = new StringBuilder();
            if (page.equals("agreement")) {
                html.append("<h3>用户协议</h3><p>本协议是您与本应用之间关于使用本应用服务的约定。您在登录前应阅读并同意本协议。</p>"
                        + "<p>一、您应妥善保管账号和密码，因保管不善造成的损失由您自行承担。</p>"
                        + "<p>二、您在应用中上传的工程资料、照片和位置信息仅用于所属项目的施工管理。</p>"
                        + "<p>三、我们依法保护您的个人信息，未经您的同意不向第三方提供。</p>");
            } else if (page.equals("orderKanban") && project != null) {
                html.append("<h3>").append(escape(project.get("projectName").getAsString())).append(" 质量安全看板</h3>");
                html.append("<table border=1><tr><th></th><th>待整改</th><th>待复查</th><th>已完成</th></tr>");
                for (String[] kind : new String[][]{{"安全问题", "safetyProblems"}, {"质量问题", "qualityProblems"}}) {
                    html.append("<tr><td>").append(kind[0]).append("</td>");
                    for (int i = 0; i < PROBLEM_STATES.length; i += 2) {
                        JsonObject status = new JsonObject();
                        status.addProperty("status", PROBLEM_STATES[i]);
                        html.append("<td>").append(ProjectApi.where(ofProject(server, project, kind[1]), status, "status").size()).append("</td>");
                    }
                    html.append("</tr>");
                }
                html.append("</table>");
            } else if (page.equals("outputValue") && project != null) {
                html.append("<h3>").append(escape(project.get("projectName").getAsString())).append(" 项目总产值（万元）</h3>");
                html.append("<table border=1><tr><th>月份</th><th>计划产值</th><th>完成产值</th></tr>");
                for (JsonElement row : ofProject(server, project, "outputValues")) {
                    JsonObject month = row.getAsJsonObject();
                    html.append("<tr><td>").append(month.get("month").getAsString()).append("</td><td>").append(month.get("planned"))
                            .append("</td><td>").append(month.get("actual")).append("</td></tr>");
                }
                html.append("</table>");
            } else if (page.equals("model")) {
                html.append("<h3>BIM模型</h3><p>").append(escape(query.getOrDefault("bimInfo", ""))).append("</p>");
            } else {
                BackendServer.send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            BackendServer.send(exchange, 200, "text/html; charset=utf-8", ("<html><head><meta charset=\"utf-8\"></head><body>"
                    + html + "</body></html>").getBytes(StandardCharsets.UTF_8));
        });

        // The update file of a version.
        server.raw("download/", exchange -> {
            String file = exchange.getRequestURI().getPath().replaceFirst("^/*download/", "");
            JsonObject version = server.find("versions", "file", file);
            if (version == null) {
                BackendServer.send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            } else {
                // The update file is only the text "BIM " followed by the version number, although
                // it is sent with the Android package content type; the app's real backend would
                // send the installable package itself.
                BackendServer.send(exchange, 200, "application/vnd.android.package-archive",
                        ("BIM " + version.get("number").getAsString()).getBytes(StandardCharsets.UTF_8));
            }
        });

        // weather/api/?cityid=: seven days from today; weather/cityjson: the caller's address and city.
        server.raw("weather/", exchange -> {
            Map<String, String> query = query(exchange);
            boolean cityOnly = exchange.getRequestURI().getPath().endsWith("cityjson");
            // cityjson answers with the first row of weatherCities whatever address the call comes
            // from, while the weather service it imitates looks up the caller's own address and
            // city.
            JsonObject city = cityOnly ? server.table("weatherCities").get(0).getAsJsonObject()
                    : server.find("weatherCities", "cityid", query.getOrDefault("cityid", ""));
            if (city == null) {
                BackendServer.send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (cityOnly) {
                BackendServer.send(exchange, 200, "text/plain; charset=utf-8", ("var returnCitySN = {\"cip\": \""
                        + city.get("cip").getAsString() + "\", \"cid\": \"" + city.get("cid").getAsString() + "\", \"cname\": \""
                        + city.get("city").getAsString() + "\"};").getBytes(StandardCharsets.UTF_8));
                return;
            }
            JsonObject reply = new JsonObject();
            reply.add("cityid", city.get("cityid"));
            reply.add("city", city.get("city"));
            // The update time is today's date with a fixed 08:00:00, not the time a forecast was
            // actually issued as the weather service reports it.
            reply.addProperty("update_time", LocalDate.now() + " 08:00:00");
            JsonArray data = new JsonArray();
            JsonArray days = city.getAsJsonArray("days");
            for (int i = 0; i < days.size(); i++) {
                JsonObject day = days.get(i).getAsJsonObject();
                // The forecast dates start today and follow the order of the seeded days, so the
                // same seeded weather moves forward day by day instead of changing like real
                // forecasts.
                LocalDate date = LocalDate.now().plusDays(i);
                JsonObject prediction = new JsonObject();
                prediction.addProperty("date", date.toString());
                prediction.addProperty("week", date.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.CHINA));
                for (String field : new String[]{"wea", "tem1", "tem2", "win_speed"}) {
                    prediction.add(field, day.get(field));
                }
                JsonArray hours = new JsonArray();
                // Each day gets just two hour entries, its day and its night weather, both with
                // the day's wind.
                for (String wea : new String[]{day.get("wea").getAsString(), day.get("night").getAsString()}) {
                    JsonObject hour = new JsonObject();
                    hour.addProperty("wea", wea);
                    hour.add("win", day.get("win"));
                    hour.add("win_speed", day.get("win_speed"));
                    hours.add(hour);
                }
                prediction.add("hours", hours);
                data.add(prediction);
            }
            reply.add("data", data);
            BackendServer.send(exchange, 200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
        });
    }

    private static JsonObject projectInfo(BackendServer server, BackendServer.Call call) throws BackendServer.Refusal {
        JsonObject info = server.find("projectInfos", "projectCode", String.valueOf(call.projectCode));
        if (info == null) {
            throw new BackendServer.Refusal(1, "项目不存在");
        }
        return info;
    }

    /** The tower crane of the body's equipmentCode, in the call's project. */
    private static JsonObject towerCrane(BackendServer server, BackendServer.Call call) throws BackendServer.Refusal {
        JsonArray cranes = ProjectApi.where(server.ofProject(call, "towerCranes"), call.body, "equipmentCode");
        if (BackendServer.string(call.body, "equipmentCode").isEmpty() || cranes.size() == 0) {
            throw new BackendServer.Refusal(1, "设备不存在");
        }
        return cranes.get(0).getAsJsonObject();
    }

    private static JsonArray ofProject(BackendServer server, JsonObject project, String table) {
        BackendServer.Call call = new BackendServer.Call();
        call.projectCode = project.get("projectCode").getAsString();
        return server.ofProject(call, table);
    }

    private static Map<String, String> query(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] nameValue = pair.split("=", 2);
            query.put(nameValue[0], nameValue.length > 1 ? URLDecoder.decode(nameValue[1], "UTF-8") : "");
        }
        return query;
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** A plain picture, its colour taken from its name. */
    static byte[] picture(String name) throws IOException {
        // Each picture is a flat 320 by 160 colour, whatever image the app asked for, with its hue
        // taken from the low eight bits of the name's hash, so the same name always gives the same
        // colour.
        BufferedImage image = new BufferedImage(320, 160, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(new Color(Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.4f, 0.9f)));
        graphics.fillRect(0, 0, 320, 160);
        graphics.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
