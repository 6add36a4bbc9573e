// Stands in for part of the app's LMS server, which can't be had here: the dashboards and the
// signed-in user's own data (configuration, notifications, profile, team, progress, leaderboard,
// reward points, calendar, to-do list, job role), computed from data/dashboard.json and, for the
// user's courses and surveys, from what the course and assessment routes hold.
package com.zennenor.empoweredtls.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zennenor.empoweredtls.standin.LmsServer.Reply;
import com.zennenor.empoweredtls.standin.LmsServer.Request;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.WeakHashMap;

/**
 * Paths, verbs and reply keys follow the app's APIInterface and its model classes. The profile's
 * userId, emailId, mobileNumber and reportsTo go out encrypted with {@link ProtocolCipher}.
 * Files named by the data (pictures, job aids) are served without a token under the server root.
 */
class DashboardRoutes {

    /** Relative to the working directory, like {@link LmsServer#DATA_FILE}. */
    static final String DATA_FILE = "stubs/server/data/dashboard.json";
    /** Paths in the data ("files/dashboard/...") are relative to this folder. */
    static final String FILES_ROOT = "stubs/server/data/";
    /** The date-time form of the app's models. */
    static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");

    private final LmsServer server;
    private final LmsData data;
    private final ProtocolCipher cipher;
    private final DashboardData dashboard;
    /** Uploaded profile pictures by their path; they take the place of the file on disk. */
    private final Map<String, byte[]> uploadedPictures = new HashMap<>();
    /** The data's day counts are counted back or on from this moment, the server's start. */
    private final LocalDateTime now = LocalDateTime.now().truncatedTo(ChronoUnit.SECONDS);
    /** The routes of each running stand-in, for {@link #mobileNumber}. */
    private static final Map<LmsServer, DashboardRoutes> REGISTERED = Collections.synchronizedMap(new WeakHashMap<>());

    /** The shape of data/dashboard.json; field names are its keys. */
    static class DashboardData {
        Map<String, String> roleNames = new HashMap<>();
        List<Organisation> organisations = new ArrayList<>();
        List<Profile> profiles = new ArrayList<>();
    }

    static class Organisation {
        String code;
        /** Sent as the EXPIRED_COURSES parameter's value. */
        String expiredCourses;
        String logoPath;
        /** Sent as they are: keys code, access. */
        List<JsonObject> permissions = new ArrayList<>();
        /** Sent as it is: the keys of the app's dashboard configuration. */
        JsonObject dashboard;
        /** Sent as they are: the keys of the app's settings rows. */
        List<JsonObject> settings = new ArrayList<>();
    }

    static class Profile {
        String userId;
        /** "" when the user has none. */
        String supervisorId;
        String mobileNumber;
        /** Profile columns by the settings' configuredColumnName (Business, Area, ConfigurationColumn1 ...). */
        Map<String, String> attributes = new LinkedHashMap<>();
        String currency;
        String timeZone;
        /** The ids of the user's courses and surveys that the to-do list puts first. */
        List<Integer> priorityCourses = new ArrayList<>();
        List<Integer> prioritySurveys = new ArrayList<>();
        List<Notification> notifications = new ArrayList<>();
        List<Reward> rewards = new ArrayList<>();
        List<Event> events = new ArrayList<>();
        List<JsonObject> jobResponsibilities = new ArrayList<>();
        List<JsonObject> keyResultAreas = new ArrayList<>();
        List<JsonObject> jobAids = new ArrayList<>();
    }

    static class Notification {
        int id;
        String message;
        String type;
        String url;
        boolean isRead;
    }

    /** One ledger entry. */
    static class Reward {
        int daysAgo;
        int points;
        String description;
    }

    /** A calendar event inDays from the start day (negative: before it), at time HH:mm:ss. */
    static class Event {
        int inDays;
        String time;
        String title;
    }

    DashboardRoutes(LmsServer server) throws IOException {
        this.server = server;
        this.data = server.data;
        this.cipher = server.cipher;
        try (Reader reader = Files.newBufferedReader(Paths.get(DATA_FILE), StandardCharsets.UTF_8)) {
            this.dashboard = LmsServer.GSON.fromJson(reader, DashboardData.class);
        }
    }

    void register() {
        REGISTERED.put(server, this);
        server.route("GET", "api/v1/User/GetUserDashboardConfiguration", true, this::dashboardConfiguration);
        server.route("GET", "api/v1/User/GetMobilePermissions", true, this::mobilePermissions);
        server.route("GET", "api/v1/User/GetOrganizationData", true, this::organisationData);
        server.route("GET", "api/v1/ConfigurableParameters/GetValue/EXPIRED_COURSES", true, this::expiredCourses);
        server.route("GET", "api/v1/user/GetMyProfilePicture", true, this::myProfilePicture);
        server.route("POST", "api/v1/user/ProfilePictureUpload", true, this::uploadProfilePicture);
        server.route("GET", "files/dashboard/{name}", false, this::publicFile);
        server.route("GET", "api/Notification/tlsnotification/count", true, this::notificationCount);
        server.route("GET", "api/Notification/tlsnotification/{PageIndex}/{PageSize}", true, this::notifications);
        server.route("POST", "api/Notification/tlsnotification/Read/{NotificationID}", true, this::readNotification);
        server.route("POST", "api/Notification/TlsNotification/MarkAllAsRead", true, this::markAllAsRead);
        server.route("GET", "api/v1/user/GetUserProfile", true, this::myProfile);
        server.route("POST", "api/v1/User/GetUserDetailsById", true, this::userById);
        server.route("GET", "api/v1/user/UserSetting/{index}/{pageSize}", true, this::userSettings);
        server.route("GET", "api/v1/user/GetUserMyTeam", true, this::myTeam);
        server.route("GET", "api/v1/user/GetUserSupervisor", true, this::mySupervisor);
        server.route("GET", "api/v1/mycourses/GetUserProgressStatusCount", true, request -> Reply.json(progress(request.session.user)));
        server.route("POST", "api/v1/MyCourses/RefreshCourseProgressStatus", true, request -> Reply.json(progress(request.session.user)));
        server.route("POST", "api/v1/mycourses/GetUserProgress", true, this::userProgress);
        server.route("POST", "api/v1/mycourses/GetAllUserCourses", true, this::userCourses);
        server.route("POST", "api/v1/User/GetTopRanking", true, this::topRanks);
        server.route("POST", "api/v1/User/GetMyRanking", true, this::myRank);
        server.route("GET", "api/v1/RewardPoints/GetRewarPointTotalUser", true, request -> Reply.json(totalPoints(request.session.user)));
        server.route("GET", "api/v1/RewardPoints/GetRewarPointUser/count", true, request -> Reply.json(rewardDays(request.session.user).size()));
        server.route("GET", "api/v1/RewardPoints/GetRewarPointUser/{index}/{pageSize}", true, this::rewardList);
        server.route("GET", "api/v1/RewardPoints/GetRewarPointDetails/{rewardDate}", true, this::rewardDetails);
        server.route("POST", "api/v1/calendar", true, this::calendarEvents);
        server.route("GET", "api/v1/ToDoPriorityList/GetToDoList", true, this::toDoList);
        server.route("GET", "api/v1/JobResponsibility/GetJobDescription", true, request -> Reply.json(profile(request.session.user).jobResponsibilities));
        server.route("GET", "api/v1/KeyAreaSetting/GetKeyAreaSetting", true, request -> Reply.json(profile(request.session.user).keyResultAreas));
        server.route("GET", "api/v1/JobAid", true, request -> Reply.json(profile(request.session.user).jobAids));
    }

    private Reply dashboardConfiguration(Request request) {
        return Reply.json(organisation(request.session.user).dashboard);
    }

    private Reply mobilePermissions(Request request) {
        return Reply.json(organisation(request.session.user).permissions);
    }

    /** logoPath goes out as an absolute URL. */
    private Reply organisationData(Request request) {
        JsonObject reply = new JsonObject();
        reply.addProperty("logoPath", server.baseUrl + organisation(request.session.user).logoPath);
        return Reply.json(reply);
    }

    private Reply expiredCourses(Request request) {
        JsonObject reply = new JsonObject();
        reply.addProperty("value", organisation(request.session.user).expiredCourses);
        return Reply.json(reply);
    }

    /** The bytes at the user's picture path; 404 when the user has none. */
    private Reply myProfilePicture(Request request) throws IOException {
        String path = request.session.user.profilePicture;
        if (path.isEmpty()) {
            return Reply.json(404, LmsServer.message("NotFound"));
        }
        return file(path);
    }

    /**
     * Body {"profilePicture": Base64 PNG}. The picture replaces the user's current one; a user
     * without one gets the path files/dashboard/<user id>.png, which the configuration then names.
     */
    private Reply uploadProfilePicture(Request request) {
        byte[] picture = Base64.getMimeDecoder().decode(request.json().get("profilePicture").getAsString());
        LmsData.User user = request.session.user;
        if (user.profilePicture.isEmpty()) {
            user.profilePicture = "files/dashboard/" + user.userId.toLowerCase(Locale.ROOT) + ".png";
        }
        uploadedPictures.put(user.profilePicture, picture);
        return Reply.json(LmsServer.message("ProfilePictureUploaded"));
    }

    private Reply publicFile(Request request) throws IOException {
        return file("files/dashboard/" + request.param("name"));
    }

    /** Unread notifications of the user. */
    private Reply notificationCount(Request request) {
        int unread = 0;
        for (Notification notification : profile(request.session.user).notifications) {
            if (!notification.isRead) {
                unread++;
            }
        }
        return Reply.json(unread);
    }

    /**
     * The user's notifications, unread first (the home page asks for as many as are unread), each
     * part newest (highest id) first, one page of them.
     */
    private Reply notifications(Request request) {
        List<Notification> list = new ArrayList<>(profile(request.session.user).notifications);
        list.sort(Comparator.comparing((Notification notification) -> notification.isRead)
                .thenComparing(Comparator.comparingInt((Notification notification) -> notification.id).reversed()));
        return Reply.json(page(list, Integer.parseInt(request.param("PageIndex")), Integer.parseInt(request.param("PageSize"))));
    }

    /** Marks one of the user's notifications read; 404 for an id that is not the user's. */
    private Reply readNotification(Request request) {
        int id = Integer.parseInt(request.param("NotificationID"));
        for (Notification notification : profile(request.session.user).notifications) {
            if (notification.id == id) {
                notification.isRead = true;
                return Reply.json(true);
            }
        }
        return Reply.json(404, LmsServer.message("NotFound"));
    }

    /** Whatever the body holds, every notification of the user becomes read. */
    private Reply markAllAsRead(Request request) {
        for (Notification notification : profile(request.session.user).notifications) {
            notification.isRead = true;
        }
        return Reply.json(true);
    }

    private Reply myProfile(Request request) {
        return Reply.json(profileReply(request.session.user));
    }

    /** Body {"ID": user id}: a user of the caller's organisation; 404 for anyone else. */
    private Reply userById(Request request) {
        LmsData.User user = data.user(request.json().get("ID").getAsString(), request.session.user.orgCode);
        if (user == null) {
            return Reply.json(404, LmsServer.message("NotFound"));
        }
        return Reply.json(profileReply(user));
    }

    private Reply userSettings(Request request) {
        return Reply.json(page(organisation(request.session.user).settings,
                Integer.parseInt(request.param("index")), Integer.parseInt(request.param("pageSize"))));
    }

    /** The users whose supervisor is the caller. */
    private Reply myTeam(Request request) {
        JsonArray reply = new JsonArray();
        for (Profile member : dashboard.profiles) {
            if (member.supervisorId.equalsIgnoreCase(request.session.user.userId)) {
                LmsData.User user = data.user(member.userId, request.session.user.orgCode);
                JsonObject item = new JsonObject();
                item.addProperty("userId", user.userId);
                item.addProperty("name", user.userName);
                item.addProperty("userRole", roleName(user));
                item.addProperty("changedUserRole", roleName(user));
                reply.add(item);
            }
        }
        return Reply.json(reply);
    }

    /** 204 when the caller has no supervisor. */
    private Reply mySupervisor(Request request) {
        String supervisorId = profile(request.session.user).supervisorId;
        if (supervisorId.isEmpty()) {
            return Reply.empty(204);
        }
        LmsData.User supervisor = data.user(supervisorId, request.session.user.orgCode);
        JsonObject reply = new JsonObject();
        reply.addProperty("name", supervisor.userName);
        reply.addProperty("userRole", roleName(supervisor));
        reply.addProperty("profilePictureFullPath", supervisor.profilePicture.isEmpty() ? "" : server.baseUrl + supervisor.profilePicture);
        return Reply.json(reply);
    }

    /** Body {"UserID": user id} of the caller's organisation. */
    private Reply userProgress(Request request) {
        LmsData.User user = data.user(request.json().get("UserID").getAsString(), request.session.user.orgCode);
        if (user == null) {
            return Reply.json(404, LmsServer.message("NotFound"));
        }
        return Reply.json(progress(user));
    }

    /**
     * Body {"userId", "page", "pageSize", "showCatalogue"}: one page of that user's courses. An
     * empty page after the first is 204, as the app's load-more expects.
     */
    private Reply userCourses(Request request) {
        JsonObject body = request.json();
        LmsData.User user = data.user(body.get("userId").getAsString(), request.session.user.orgCode);
        if (user == null) {
            return Reply.json(404, LmsServer.message("NotFound"));
        }
        int index = body.get("page").getAsInt();
        List<JsonObject> list = new ArrayList<>();
        for (CourseRoutes.Enrolled enrolled : CourseRoutes.enrolledCourses(server, user.userId)) {
            CourseRoutes.Course course = enrolled.course;
            JsonObject item = new JsonObject();
            item.addProperty("courseId", course.courseId);
            item.addProperty("title", course.title);
            item.addProperty("description", course.description);
            item.addProperty("thumbnailPath", "");
            item.addProperty("categoryName", enrolled.categoryName);
            item.addProperty("code", course.code);
            item.addProperty("courseType", course.courseType);
            item.addProperty("completionPeriodDays", course.completionPeriodDays);
            item.addProperty("status", enrolled.status);
            item.addProperty("courseStartDate", DATE_TIME.format(enrolled.enrolledOn));
            item.addProperty("courseCompleteDate", enrolled.completedOn == null ? "" : DATE_TIME.format(enrolled.completedOn));
            list.add(item);
        }
        List<JsonObject> reply = page(list, index, body.get("pageSize").getAsInt());
        if (reply.isEmpty() && index > 1) {
            return Reply.empty(204);
        }
        return Reply.json(reply);
    }

    /** Body {"ranks", "configuredColumnName", "houseCode"}: the first `ranks` rows. */
    private Reply topRanks(Request request) {
        JsonObject body = request.json();
        List<JsonObject> ranking = ranking(request.session.user, columnName(body));
        int ranks = body.has("ranks") ? body.get("ranks").getAsInt() : 0;
        List<JsonObject> reply = ranking.subList(0, Math.min(Math.max(ranks, 0), ranking.size()));
        for (JsonObject row : reply) {
            row.remove("userId");
        }
        return Reply.json(reply);
    }

    /** A one-row list: the caller's row of the same ranking. */
    private Reply myRank(Request request) {
        List<JsonObject> reply = new ArrayList<>();
        for (JsonObject row : ranking(request.session.user, columnName(request.json()))) {
            if (row.remove("userId").getAsString().equals(request.session.user.userId)) {
                reply.add(row);
            }
        }
        return Reply.json(reply);
    }

    /** One row per day with points, newest first: earnedPoint and rewardDate (dd/MM/yyyy hh:mm:ss a). */
    private Reply rewardList(Request request) {
        List<JsonObject> list = new ArrayList<>();
        DateTimeFormatter format = DateTimeFormatter.ofPattern("dd/MM/yyyy hh:mm:ss a", Locale.ENGLISH);
        for (Map.Entry<LocalDate, Integer> day : rewardDays(request.session.user).entrySet()) {
            JsonObject item = new JsonObject();
            item.addProperty("earnedPoint", day.getValue());
            item.addProperty("rewardDate", format.format(day.getKey().atStartOfDay()));
            list.add(item);
        }
        return Reply.json(page(list, Integer.parseInt(request.param("index")), Integer.parseInt(request.param("pageSize"))));
    }

    /** The entries of one day (yyyy-MM-dd in the path). */
    private Reply rewardDetails(Request request) {
        LocalDate day = LocalDate.parse(request.param("rewardDate"));
        JsonArray reply = new JsonArray();
        for (Reward reward : profile(request.session.user).rewards) {
            if (now.toLocalDate().minusDays(reward.daysAgo).equals(day)) {
                JsonObject item = new JsonObject();
                item.addProperty("description", reward.description);
                item.addProperty("totalPoint", reward.points);
                reply.add(item);
            }
        }
        return Reply.json(reply);
    }

    /** Body {"startDate", "endDate"}: the user's events whose day lies in that range (days compared, times ignored). */
    private Reply calendarEvents(Request request) {
        JsonObject body = request.json();
        LocalDate from = LocalDate.parse(body.get("startDate").getAsString().substring(0, 10));
        LocalDate to = LocalDate.parse(body.get("endDate").getAsString().substring(0, 10));
        List<JsonObject> reply = new ArrayList<>();
        for (Event event : profile(request.session.user).events) {
            LocalDate day = now.toLocalDate().plusDays(event.inDays);
            if (!day.isBefore(from) && !day.isAfter(to)) {
                JsonObject item = new JsonObject();
                item.addProperty("start", DATE_TIME.format(day.atTime(LocalTime.parse(event.time))));
                item.addProperty("title", event.title);
                reply.add(item);
            }
        }
        reply.sort(Comparator.comparing(event -> event.get("start").getAsString()));
        return Reply.json(reply);
    }

    /**
     * The user's courses that are not completed (due completionPeriodDays after enrolment; no due
     * date for a course without a period) and the surveys offered to the user and not yet
     * submitted (from their start to their validity date), priority items first, then by due
     * date, undated last.
     */
    private Reply toDoList(Request request) {
        Profile profile = profile(request.session.user);
        List<JsonObject> reply = new ArrayList<>();
        for (CourseRoutes.Enrolled enrolled : CourseRoutes.enrolledCourses(server, request.session.user.userId)) {
            CourseRoutes.Course course = enrolled.course;
            if (!enrolled.status.equals("completed")) {
                reply.add(toDo(course.courseId, course.title, "Course", enrolled.status, DATE_TIME.format(enrolled.enrolledOn),
                        course.completionPeriodDays == 0 ? "" : DATE_TIME.format(enrolled.enrolledOn.plusDays(course.completionPeriodDays)),
                        profile.priorityCourses.contains(course.courseId)));
            }
        }
        for (AssessmentRoutes.Survey survey : AssessmentRoutes.pendingSurveys(server, request.session.user)) {
            reply.add(toDo(survey.id, survey.surveySubject, "Survey", "NotStarted", survey.startDate, survey.validityDate,
                    profile.prioritySurveys.contains(survey.id)));
        }
        reply.sort(Comparator.comparing((JsonObject item) -> !item.get("isPriority").getAsBoolean())
                .thenComparing(item -> item.get("endDate").getAsString().isEmpty())
                .thenComparing(item -> item.get("endDate").getAsString()));
        return Reply.json(reply);
    }

    private static JsonObject toDo(int id, String title, String type, String status, String scheduleDate, String endDate, boolean isPriority) {
        JsonObject item = new JsonObject();
        item.addProperty("id", id);
        item.addProperty("title", title);
        item.addProperty("type", type);
        item.addProperty("status", status);
        item.addProperty("scheduleDate", scheduleDate);
        item.addProperty("endDate", endDate);
        item.addProperty("isPriority", isPriority);
        return item;
    }

    /**
     * id is the number the other routes give the user (its login id's digits); userId, emailId,
     * mobileNumber and reportsTo (the supervisor's e-mail) go out encrypted.
     */
    private JsonObject profileReply(LmsData.User user) {
        Profile profile = profile(user);
        JsonObject reply = new JsonObject();
        reply.addProperty("id", CourseRoutes.numericId(user.userId));
        reply.addProperty("userName", user.userName);
        reply.addProperty("userId", cipher.encrypt(user.userId));
        reply.addProperty("userRole", roleName(user));
        reply.addProperty("roleName", roleName(user));
        reply.addProperty("emailId", cipher.encrypt(user.emailId));
        reply.addProperty("mobileNumber", cipher.encrypt(profile.mobileNumber));
        LmsData.User supervisor = profile.supervisorId.isEmpty() ? null : data.user(profile.supervisorId, user.orgCode);
        reply.addProperty("reportsTo", supervisor == null ? "" : cipher.encrypt(supervisor.emailId));
        // Business → business, ConfigurationColumn1 → configurationColumn1.
        for (Map.Entry<String, String> attribute : profile.attributes.entrySet()) {
            String column = attribute.getKey();
            reply.addProperty(Character.toLowerCase(column.charAt(0)) + column.substring(1), attribute.getValue());
        }
        reply.addProperty("currency", profile.currency);
        reply.addProperty("timeZone", profile.timeZone);
        return reply;
    }

    /** Course counts of the user by status, with each count's share of the total in percent. */
    private JsonObject progress(LmsData.User user) {
        int notStarted = 0;
        int inProgress = 0;
        int completed = 0;
        for (CourseRoutes.Enrolled enrolled : CourseRoutes.enrolledCourses(server, user.userId)) {
            if (enrolled.status.equals("completed")) {
                completed++;
            } else if (enrolled.status.equals("inprogress")) {
                inProgress++;
            } else {
                notStarted++;
            }
        }
        int total = notStarted + inProgress + completed;
        JsonObject reply = new JsonObject();
        reply.addProperty("notStartedCount", notStarted);
        reply.addProperty("inprogressCount", inProgress);
        reply.addProperty("completedCount", completed);
        reply.addProperty("notStartedCountPercentage", percent(notStarted, total));
        reply.addProperty("inprogressCountPercentage", percent(inProgress, total));
        reply.addProperty("completedCountPercentage", percent(completed, total));
        return reply;
    }

    private static float percent(int count, int total) {
        return total == 0 ? 0 : Math.round(10000f * count / total) / 100f;
    }

    /**
     * The users of the caller's organisation by total points, highest first (equal points share a
     * rank). A column name other than null, "" or "null" keeps only the users whose value in that
     * column equals the caller's. Rows carry userId, which {@link #topRanks} and {@link #myRank} remove.
     */
    private List<JsonObject> ranking(LmsData.User caller, String column) {
        boolean filtered = column != null && !column.isEmpty() && !column.equals("null");
        String value = filtered ? profile(caller).attributes.get(column) : null;
        List<LmsData.User> users = new ArrayList<>();
        for (LmsData.User user : data.users) {
            if (user.orgCode.equalsIgnoreCase(caller.orgCode)
                    && (!filtered || (value != null && value.equals(profile(user).attributes.get(column))))) {
                users.add(user);
            }
        }
        users.sort(Comparator.comparingInt((LmsData.User user) -> totalPoints(user)).reversed()
                .thenComparing(user -> user.userName));
        List<JsonObject> rows = new ArrayList<>();
        int rank = 0;
        int previousPoints = -1;
        for (int i = 0; i < users.size(); i++) {
            LmsData.User user = users.get(i);
            int points = totalPoints(user);
            if (points != previousPoints) {
                rank = i + 1;
                previousPoints = points;
            }
            JsonObject row = new JsonObject();
            row.addProperty("userId", user.userId);
            row.addProperty("userName", user.userName);
            row.addProperty("rank", rank);
            row.addProperty("totalPoint", points);
            row.addProperty("profilePicture", user.profilePicture);
            rows.add(row);
        }
        return rows;
    }

    private static String columnName(JsonObject body) {
        return body.has("configuredColumnName") && !body.get("configuredColumnName").isJsonNull()
                ? body.get("configuredColumnName").getAsString() : null;
    }

    private int totalPoints(LmsData.User user) {
        int total = 0;
        for (Reward reward : profile(user).rewards) {
            total += reward.points;
        }
        return total;
    }

    /** The user's points summed by day, newest day first. */
    private Map<LocalDate, Integer> rewardDays(LmsData.User user) {
        Map<LocalDate, Integer> days = new TreeMap<>(Comparator.reverseOrder());
        for (Reward reward : profile(user).rewards) {
            days.merge(now.toLocalDate().minusDays(reward.daysAgo), reward.points, Integer::sum);
        }
        return days;
    }

    /** Items of a 1-based page; past the end, an empty list. */
    private static <T> List<T> page(List<T> list, int index, int pageSize) {
        int from = Math.max(index - 1, 0) * Math.max(pageSize, 0);
        if (from >= list.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(list.subList(from, Math.min(from + pageSize, list.size())));
    }

    /** An uploaded picture at this path, else the file under FILES_ROOT; 404 when neither exists. */
    private Reply file(String path) throws IOException {
        byte[] bytes = uploadedPictures.get(path);
        Path file = Paths.get(FILES_ROOT, path);
        if (bytes == null) {
            if (!Files.isRegularFile(file)) {
                return Reply.json(404, LmsServer.message("NotFound"));
            }
            bytes = Files.readAllBytes(file);
        }
        String contentType = Files.probeContentType(file);
        return new Reply(200, contentType == null ? "application/octet-stream" : contentType, bytes);
    }

    private Organisation organisation(LmsData.User user) {
        for (Organisation organisation : dashboard.organisations) {
            if (organisation.code.equalsIgnoreCase(user.orgCode)) {
                return organisation;
            }
        }
        return null;
    }

    /** The user's profile. */
    private Profile profile(LmsData.User user) {
        for (Profile profile : dashboard.profiles) {
            if (profile.userId.equalsIgnoreCase(user.userId)) {
                return profile;
            }
        }
        return null;
    }

    /** The mobile number of the user's profile; null without one or when the stand-in runs no dashboard routes. */
    static String mobileNumber(LmsServer server, String userId) {
        DashboardRoutes routes = REGISTERED.get(server);
        for (Profile profile : routes == null ? new ArrayList<Profile>() : routes.dashboard.profiles) {
            if (profile.userId.equalsIgnoreCase(userId)) {
                return profile.mobileNumber;
            }
        }
        return null;
    }

    private String roleName(LmsData.User user) {
        return dashboard.roleNames.getOrDefault(user.userRole, user.userRole);
    }
}
