// Stands in for the app's LMS server, which can't be had here: the classroom (ILT) endpoints
// (module schedules, requests and availability, the trainer's schedules, attendance days,
// attendance by QR or OTP, OTP regeneration, module topics), computed from data/ilt.json and from
// what earlier requests changed in memory; the courses' and modules' titles are those of the
// course routes.
package com.zennenor.empoweredtls.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zennenor.empoweredtls.standin.LmsServer.Reply;
import com.zennenor.empoweredtls.standin.LmsServer.Request;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Paths, verbs and reply keys follow the app's APIInterface and its model classes. The attendee
 * in a QR attendance is the user id the QR carries (the profile's encrypted user id); in an OTP
 * attendance it is the registered attendee of the schedule holding that OTP.
 */
class IltRoutes {

    /** Location of the data file, relative to the project root like {@link LmsServer#DATA_FILE}. */
    static final String DATA_FILE = "stubs/server/data/ilt.json";

    private static final String REGISTERED = "Registered";
    /** Attendance days as the attendance dialog parses them ("dd/MM/yyyy HH:mm:ss a"). */
    private static final DateTimeFormatter ATTENDANCE_DAY = DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm:ss a", Locale.ENGLISH);
    /** Module dates as the course screens parse them ("MM/dd/yyyy HH:mm:ss a"). */
    private static final DateTimeFormatter MODULE_DATE = DateTimeFormatter.ofPattern("MM/dd/yyyy HH:mm:ss a", Locale.ENGLISH);

    /** The routes of each running server, for {@link #classroomModule}. */
    private static final Map<LmsServer, IltRoutes> ROUTES = Collections.synchronizedMap(new WeakHashMap<>());

    private final LmsServer server;
    private final IltData data;
    private final SecureRandom random = new SecureRandom();

    /** The data file's shape. Field names are its keys. */
    static class IltData {
        public List<Course> courses = new ArrayList<>();
        public List<TrainingRequest> requests = new ArrayList<>();
        public List<Attendance> attendance = new ArrayList<>();
    }

    /** A course of course.json, with the schedules and topics of its classroom modules. */
    static class Course {
        public int courseId;
        public List<Module> modules = new ArrayList<>();
    }

    /** A classroom module of course.json. */
    static class Module {
        public int moduleId;
        public List<String> topics = new ArrayList<>();
        public List<Schedule> schedules = new ArrayList<>();
    }

    static class Schedule {
        public int scheduleId;
        public String scheduleCode;
        public String academyAgencyName;
        public String place;
        public String venue;
        public String city;
        public String postalAddress;
        /** yyyy-MM-dd */
        public String startDate;
        public String endDate;
        /** HH:mm */
        public String startTime;
        public String endTime;
        /** User ids of the trainers, who mark the attendance. */
        public List<String> trainers = new ArrayList<>();
        /** yyyy-MM-dd days between start and end without a session. */
        public List<String> holidays = new ArrayList<>();
    }

    /** A user's request for a schedule; "Registered" once approved. */
    static class TrainingRequest {
        public int id;
        public String userId;
        public int scheduleId;
        /** Requested, Rejected, Waiting or Registered. */
        public String status;
        /** A registered user's answer: "", "Availability" or "Unavailability". */
        public String availability;
        /** The attendee's current attendance OTP; "" before registration. */
        public String otp;
    }

    static class Attendance {
        public String userId;
        public int scheduleId;
        /** yyyy-MM-dd */
        public String date;
    }

    IltRoutes(LmsServer server) throws IOException {
        this.server = server;
        try (Reader reader = Files.newBufferedReader(Paths.get(DATA_FILE), StandardCharsets.UTF_8)) {
            this.data = LmsServer.GSON.fromJson(reader, IltData.class);
        }
    }

    void register() {
        ROUTES.put(server, this);
        server.route("GET", "api/v1/ILTTrainingAttendance/{index}/{pageSize}", true, this::trainerSchedules);
        server.route("GET", "api/v1/ILTRequestResponse/GetByModuleID/{ModuleID}/{CourseID}", true, this::moduleSchedules);
        server.route("POST", "api/v1/ILTRequestResponse/PostRequest", true, this::postRequest);
        server.route("POST", "api/v1/ILTTrainingAttendance/GetDetailsForUserAttendance", true, this::attendanceDays);
        server.route("PUT", "api/v1/ILTTrainingAttendance", true, this::markAttendance);
        server.route("POST", "api/v1/ILTTrainingAttendance/RegenerateOTP", true, this::regenerateOtp);
        server.route("GET", "api/v1/ModuleTopicAssociation/GetTopicDetailsByModuleId/{ModuleId}", true, this::topics);
    }

    /**
     * For the course routes' module replies: the classroom fields of one module for this user
     * (trainingRequestStatus: "" before any request; once registered also scheduleID,
     * scheduleCode, startDate, endDate, startTime, endTime, placeName, city, address), or null when
     * the module is no classroom module of ilt.json.
     */
    static JsonObject classroomModule(LmsServer server, String userId, int moduleId) {
        IltRoutes routes = ROUTES.get(server);
        Module module = routes == null ? null : routes.module(moduleId);
        if (module == null) {
            return null;
        }
        TrainingRequest request = routes.userRequest(userId, module);
        JsonObject fields = new JsonObject();
        fields.addProperty("trainingRequestStatus", request == null ? "" : request.status);
        if (request != null && REGISTERED.equalsIgnoreCase(request.status)) {
            Schedule schedule = routes.schedule(request.scheduleId);
            fields.addProperty("scheduleID", schedule.scheduleId);
            fields.addProperty("scheduleCode", schedule.scheduleCode);
            fields.addProperty("startDate", LocalDate.parse(schedule.startDate).atTime(LocalTime.parse(schedule.startTime)).format(MODULE_DATE));
            fields.addProperty("endDate", LocalDate.parse(schedule.endDate).atTime(LocalTime.parse(schedule.endTime)).format(MODULE_DATE));
            fields.addProperty("startTime", schedule.startTime);
            fields.addProperty("endTime", schedule.endTime);
            fields.addProperty("placeName", schedule.place);
            fields.addProperty("city", schedule.city);
            fields.addProperty("address", schedule.postalAddress);
        }
        return fields;
    }

    /** The modules with schedules the signed-in user trains, one page of them; 204 past the end. */
    private Reply trainerSchedules(Request request) {
        String userId = request.session.user.userId;
        JsonArray all = new JsonArray();
        for (Course course : data.courses) {
            for (Module module : course.modules) {
                JsonArray schedules = new JsonArray();
                for (Schedule schedule : module.schedules) {
                    if (schedule.trainers.stream().anyMatch(userId::equalsIgnoreCase)) {
                        JsonObject item = new JsonObject();
                        item.addProperty("scheduleID", schedule.scheduleId);
                        item.addProperty("scheduleCode", schedule.scheduleCode);
                        item.addProperty("place", schedule.place);
                        item.addProperty("venue", schedule.venue);
                        item.add("scheduleStartTimeDetails", timeDetails(schedule.startTime));
                        item.add("scheduleEndTimeDetails", timeDetails(schedule.endTime));
                        schedules.add(item);
                    }
                }
                if (schedules.size() > 0) {
                    CourseRoutes.Course courseData = CourseRoutes.courseOf(server, course.courseId);
                    JsonObject entry = new JsonObject();
                    entry.addProperty("courseID", course.courseId);
                    entry.addProperty("courseTitle", courseData.title);
                    entry.addProperty("moduleID", module.moduleId);
                    entry.addProperty("moduleTitle", CourseRoutes.module(courseData, module.moduleId).moduleName);
                    entry.add("scheduleDetails", schedules);
                    all.add(entry);
                }
            }
        }
        int pageSize = Integer.parseInt(request.param("pageSize"));
        int from = (Integer.parseInt(request.param("index")) - 1) * pageSize;
        JsonArray page = new JsonArray();
        for (int i = Math.max(from, 0); i < all.size() && i < from + pageSize; i++) {
            page.add(all.get(i));
        }
        return page.size() == 0 ? Reply.empty(204) : Reply.json(page);
    }

    private static JsonObject timeDetails(String time) {
        LocalTime parsed = LocalTime.parse(time);
        JsonObject details = new JsonObject();
        details.addProperty("hours", parsed.getHour());
        details.addProperty("minutes", parsed.getMinute());
        return details;
    }

    /**
     * The module's schedules with the user's request status on each ("" where none), and the
     * schedule the user is registered for (absent when none), whose status is the user's
     * availability answer or "Registered".
     */
    private Reply moduleSchedules(Request request) {
        int courseId = Integer.parseInt(request.param("CourseID"));
        Module module = module(courseId, Integer.parseInt(request.param("ModuleID")));
        if (module == null) {
            return Reply.json(404, LmsServer.message("NotFound"));
        }
        CourseRoutes.Module details = CourseRoutes.module(CourseRoutes.courseOf(server, courseId), module.moduleId);
        String userId = request.session.user.userId;
        JsonArray schedules = new JsonArray();
        for (Schedule schedule : module.schedules) {
            TrainingRequest own = request(userId, schedule.scheduleId);
            schedules.add(scheduleDetails(schedule, own == null ? "" : own.status));
        }
        TrainingRequest registration = userRequest(userId, module);
        boolean registered = registration != null && REGISTERED.equalsIgnoreCase(registration.status);
        JsonObject reply = new JsonObject();
        reply.addProperty("moduleID", module.moduleId);
        reply.addProperty("moduleName", details.moduleName);
        reply.addProperty("moduleDescription", details.description);
        reply.addProperty("isNominated", registered);
        reply.add("apiRequestScheduleDetails", schedules);
        if (registered) {
            reply.add("apiRequestScheduleDetailsForRegistered", scheduleDetails(schedule(registration.scheduleId),
                    registration.availability.isEmpty() ? REGISTERED : registration.availability));
        }
        return Reply.json(reply);
    }

    /** Dates as "yyyy-MM-ddTHH:mm:ss" (day plus session time); times as the data holds them. */
    private static JsonObject scheduleDetails(Schedule schedule, String status) {
        JsonObject item = new JsonObject();
        item.addProperty("id", schedule.scheduleId);
        item.addProperty("scheduleCode", schedule.scheduleCode);
        item.addProperty("academyAgencyName", schedule.academyAgencyName);
        item.addProperty("startDate", schedule.startDate + "T" + schedule.startTime + ":00");
        item.addProperty("endDate", schedule.endDate + "T" + schedule.endTime + ":00");
        item.addProperty("startTime", schedule.startTime);
        item.addProperty("endTime", schedule.endTime);
        item.addProperty("postalAddress", schedule.postalAddress);
        item.addProperty("trainingRequesStatus", status);
        return item;
    }

    /**
     * "Requested" records a request for a schedule of the module while the user has none in it;
     * "Availability" / "Unavailability" answers for the schedule the user is registered for. The
     * reply is the request's id, or 0 when nothing was recorded.
     */
    private Reply postRequest(Request request) {
        JsonObject body = request.json();
        Module module = module(intField(body, "courseID"), intField(body, "moduleID"));
        Schedule schedule = module == null ? null : schedule(module, intField(body, "scheduleID"));
        String status = body.has("trainingRequesStatus") ? body.get("trainingRequesStatus").getAsString() : "";
        String userId = request.session.user.userId;
        if (schedule == null) {
            return Reply.json(0);
        }
        if (status.equalsIgnoreCase("Requested")) {
            if (userRequest(userId, module) != null) {
                return Reply.json(0);
            }
            TrainingRequest created = new TrainingRequest();
            for (TrainingRequest existing : data.requests) {
                created.id = Math.max(created.id, existing.id);
            }
            created.id++;
            created.userId = userId;
            created.scheduleId = schedule.scheduleId;
            created.status = "Requested";
            created.availability = "";
            created.otp = "";
            data.requests.add(created);
            return Reply.json(created.id);
        }
        if (status.equalsIgnoreCase("Availability") || status.equalsIgnoreCase("Unavailability")) {
            TrainingRequest registration = request(userId, schedule.scheduleId);
            if (registration == null || !REGISTERED.equalsIgnoreCase(registration.status)) {
                return Reply.json(0);
            }
            registration.availability = status.equalsIgnoreCase("Availability") ? "Availability" : "Unavailability";
            return Reply.json(registration.id);
        }
        return Reply.json(0);
    }

    /** Every day of the schedule; holidays carry "Holiday", the others "NA". 204 for an unknown schedule. */
    private Reply attendanceDays(Request request) {
        Schedule schedule = schedule(intField(request.json(), "scheduleID"));
        if (schedule == null) {
            return Reply.empty(204);
        }
        LocalTime time = LocalTime.parse(schedule.startTime);
        JsonArray reply = new JsonArray();
        for (LocalDate day = LocalDate.parse(schedule.startDate); !day.isAfter(LocalDate.parse(schedule.endDate)); day = day.plusDays(1)) {
            JsonObject item = new JsonObject();
            item.addProperty("attendanceDate", day.atTime(time).format(ATTENDANCE_DAY));
            item.addProperty("attendanceStatus", schedule.holidays.contains(day.toString()) ? "Holiday" : "NA");
            reply.add(item);
        }
        return Reply.json(reply);
    }

    /**
     * Marks each entry's attendee present on the entry's day (the first ten characters of
     * attendanceDate, yyyy-MM-dd). 400 "InvalidData" for an attendee not registered for the
     * schedule, a wrong OTP or a day without a session; 400 "Duplicate" when already marked for
     * this schedule that day; 420 when already marked that day at another schedule.
     */
    private Reply markAttendance(Request request) {
        for (JsonElement element : JsonParser.parseString(request.bodyText()).getAsJsonArray()) {
            JsonObject entry = element.getAsJsonObject();
            Schedule schedule = schedule(intField(entry, "scheduleId"));
            String userId = entry.has("userId") && !entry.get("userId").isJsonNull() ? entry.get("userId").getAsString() : "";
            String otp = entry.has("otp") && !entry.get("otp").isJsonNull() ? entry.get("otp").getAsString() : "";
            String day = entry.has("attendanceDate") && !entry.get("attendanceDate").isJsonNull() ? entry.get("attendanceDate").getAsString() : "";
            TrainingRequest attendee = null;
            if (schedule != null && !userId.isEmpty()) {
                attendee = request(server.cipher.decrypt(userId), schedule.scheduleId);
            } else if (schedule != null && !otp.isEmpty()) {
                for (TrainingRequest candidate : data.requests) {
                    if (candidate.scheduleId == schedule.scheduleId && otp.equals(candidate.otp)) {
                        attendee = candidate;
                    }
                }
            }
            if (attendee == null || !REGISTERED.equalsIgnoreCase(attendee.status) || day.length() < 10 || !isSessionDay(schedule, day.substring(0, 10))) {
                return Reply.json(400, LmsServer.message("InvalidData"));
            }
            String date = day.substring(0, 10);
            for (Attendance marked : data.attendance) {
                if (marked.userId.equalsIgnoreCase(attendee.userId) && marked.date.equals(date)) {
                    return marked.scheduleId == schedule.scheduleId
                            ? Reply.json(400, LmsServer.message("Duplicate"))
                            : Reply.json(420, LmsServer.message("AlreadyMarked"));
                }
            }
            Attendance attendance = new Attendance();
            attendance.userId = attendee.userId;
            attendance.scheduleId = schedule.scheduleId;
            attendance.date = date;
            data.attendance.add(attendance);
        }
        return Reply.json(true);
    }

    private static boolean isSessionDay(Schedule schedule, String date) {
        return date.compareTo(schedule.startDate) >= 0 && date.compareTo(schedule.endDate) <= 0 && !schedule.holidays.contains(date);
    }

    /**
     * Issues a new six-digit OTP to the registered attendee of the schedule with that mobile
     * number and prints it on the console; false when the number is no such attendee's.
     */
    private Reply regenerateOtp(Request request) {
        JsonObject body = request.json();
        int scheduleId = intField(body, "scheduleId");
        String mobileNumber = body.has("MobileNumber") ? body.get("MobileNumber").getAsString().trim() : "";
        for (TrainingRequest registration : data.requests) {
            if (registration.scheduleId == scheduleId && REGISTERED.equalsIgnoreCase(registration.status)
                    && mobileNumber.equals(DashboardRoutes.mobileNumber(server, registration.userId))) {
                registration.otp = String.format("%06d", random.nextInt(1000000));
                System.out.println("[lms] attendance OTP for user " + registration.userId + " at schedule " + scheduleId + ": " + registration.otp);
                return Reply.json(true);
            }
        }
        return Reply.json(false);
    }

    /** The module's topics; an empty list for a module without any. */
    private Reply topics(Request request) {
        Module module = module(Integer.parseInt(request.param("ModuleId")));
        JsonArray reply = new JsonArray();
        if (module != null) {
            for (String topic : module.topics) {
                JsonObject item = new JsonObject();
                item.addProperty("topicName", topic);
                reply.add(item);
            }
        }
        return Reply.json(reply);
    }

    private Module module(int courseId, int moduleId) {
        for (Course course : data.courses) {
            for (Module module : course.modules) {
                if (course.courseId == courseId && module.moduleId == moduleId) {
                    return module;
                }
            }
        }
        return null;
    }

    private Module module(int moduleId) {
        for (Course course : data.courses) {
            for (Module module : course.modules) {
                if (module.moduleId == moduleId) {
                    return module;
                }
            }
        }
        return null;
    }

    private Schedule schedule(int scheduleId) {
        for (Course course : data.courses) {
            for (Module module : course.modules) {
                Schedule schedule = schedule(module, scheduleId);
                if (schedule != null) {
                    return schedule;
                }
            }
        }
        return null;
    }

    private static Schedule schedule(Module module, int scheduleId) {
        for (Schedule schedule : module.schedules) {
            if (schedule.scheduleId == scheduleId) {
                return schedule;
            }
        }
        return null;
    }

    /** The user's request for this schedule, or null. */
    private TrainingRequest request(String userId, int scheduleId) {
        for (TrainingRequest request : data.requests) {
            if (request.userId.equalsIgnoreCase(userId) && request.scheduleId == scheduleId) {
                return request;
            }
        }
        return null;
    }

    /** The user's request for any schedule of the module, or null. */
    private TrainingRequest userRequest(String userId, Module module) {
        for (Schedule schedule : module.schedules) {
            TrainingRequest request = request(userId, schedule.scheduleId);
            if (request != null) {
                return request;
            }
        }
        return null;
    }

    private static int intField(JsonObject body, String name) {
        return body.has(name) && !body.get(name).isJsonNull() ? body.get(name).getAsInt() : 0;
    }
}
