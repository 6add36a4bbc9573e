// Stands in for the app's LMS server, which can't be had here: the course endpoints (catalogue,
// course lists, enrolment and requests, course details, content files and progress, SCORM values,
// authored pages, certificates, ratings, feedback, discussion, assignments) and the course-enrol
// setting.
package com.zennenor.empoweredtls.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zennenor.empoweredtls.standin.LmsServer.Reply;
import com.zennenor.empoweredtls.standin.LmsServer.Request;

import java.io.IOException;
import java.io.Reader;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.WeakHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Paths, verbs and reply keys follow the app's APIInterface, its model classes and their callers
 * in the course screens. What a user has done (enrolment, requests, module progress,
 * SCORM values, feedback, reviews, posts, submissions) is kept in memory by userId, seeded from
 * data/course.json. Module paths go out encrypted with {@link ProtocolCipher}; the content
 * completion status comes in encrypted.
 */
class CourseRoutes {

    /** Relative to the project root, like {@link LmsServer#DATA_FILE}. */
    static final String DATA_FILE = "stubs/server/data/course.json";
    /** The files the app downloads or streams, served under "files/course/". */
    static final String FILES_DIR = "stubs/server/data/files/course";

    private static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.ENGLISH);

    private final LmsServer server;
    private final ProtocolCipher cipher;
    private final CourseData data;
    /** userId → courseId → what that user has done in that course. */
    private final Map<String, Map<Integer, Progress>> progress = new HashMap<>();
    /** The course routes of each running stand-in, for the areas that show the user's course state. */
    private static final Map<LmsServer, CourseRoutes> REGISTERED = Collections.synchronizedMap(new WeakHashMap<>());
    private final List<Feedback> feedback = new ArrayList<>();
    private final List<Review> reviews = new ArrayList<>();
    private final List<Post> posts = new ArrayList<>();
    private final List<Submission> submissions = new ArrayList<>();
    /** Uploaded attachments by file name, served under "files/course/uploads/". */
    private final Map<String, Upload> uploads = new HashMap<>();

    /** The shape of data/course.json; field names are its keys. */
    static class CourseData {
        /** Organisation code → configurable parameter (COURSE_ENROLL) → value. */
        Map<String, Map<String, String>> settings = new HashMap<>();
        /** File extensions accepted for discussion and assignment attachments. */
        List<String> uploadTypes = new ArrayList<>();
        String certificateAuthority;
        List<Category> categories = new ArrayList<>();
        List<Subcategory> subcategories = new ArrayList<>();
        List<Course> courses = new ArrayList<>();
        List<Authoring> authoring = new ArrayList<>();
        List<Enrolment> enrolments = new ArrayList<>();
        List<UserCourse> requests = new ArrayList<>();
        List<FeedbackForm> feedbackForms = new ArrayList<>();
        List<Feedback> feedbackGiven = new ArrayList<>();
        List<SeedReview> reviews = new ArrayList<>();
        List<SeedPost> discussion = new ArrayList<>();
        List<Assignment> assignments = new ArrayList<>();
        List<Submission> submissions = new ArrayList<>();
    }

    static class Category {
        int id;
        String code;
        String name;
        /** A file name in files/course/, or "" for none. */
        String image;
    }

    static class Subcategory {
        int id;
        int categoryId;
        String code;
        String name;
    }

    static class Course {
        int courseId;
        String code;
        String title;
        String description;
        int categoryId;
        int subCategoryId;
        String courseType;
        String language;
        String thumbnail;
        /** Days an enrolled user has to finish; 0 = no limit. */
        int completionPeriodDays;
        int duration;
        int creditPoints;
        int publishedDaysAgo;
        List<String> orgCodes = new ArrayList<>();
        boolean learningApproach;
        boolean isCertificateIssued;
        boolean isAdaptiveLearning;
        int preAssessmentId;
        int assessmentId;
        int feedbackId;
        int assignmentId;
        int prerequisiteCourseId;
        List<Section> sections = new ArrayList<>();
        List<Module> modules = new ArrayList<>();
    }

    static class Section {
        int sectionId;
        String sectionTitle;
        String sectionDescription;
        int sectionNumber;
    }

    static class Module {
        int moduleId;
        String moduleName;
        String description;
        String moduleType;
        /** A file in files/course/ (Document, Video, Audio). */
        String file;
        /** A SCORM package: files/course/&lt;scormPackage&gt;.zip, launched at launchFile. */
        String scormPackage;
        String launchFile;
        /** An ExternalLink's address. */
        String link;
        String youtubeVideoId;
        int authoringId;
        int sectionId;
        int sequenceNo;
        int duration;
        int creditPoints;
        int preAssessmentId;
        int assessmentId;
        int feedbackId;
    }

    static class Authoring {
        int authoringId;
        int moduleId;
        List<String> pages = new ArrayList<>();
    }

    static class Enrolment {
        String userId;
        int courseId;
        int enrolledDaysAgo;
        /** Used only when the seeded modules (and assessment results) complete the course. */
        int completedDaysAgo;
        List<SeedModule> modules = new ArrayList<>();
    }

    static class SeedModule {
        int moduleId;
        String status;
        String location = "";
    }

    static class FeedbackForm {
        int feedbackId;
        int configurationId;
        /** Sent as they stand: id, questionText, questionType, optionsList[{id, option}]. */
        JsonArray questions;
    }

    /** A course request of a user. */
    static class UserCourse {
        String userId;
        int courseId;
    }

    /** A feedback given; moduleId 0 = the course's own feedback. */
    static class Feedback {
        String userId;
        int courseId;
        int moduleId;
        JsonArray answers;
    }

    static class SeedReview {
        String userId;
        int courseId;
        int rating;
        String text;
        int daysAgo;
    }

    static class SeedPost {
        int id;
        int courseId;
        int parentId;
        String userId;
        String text;
        int daysAgo;
        String file;
    }

    static class Assignment {
        int assignmentId;
        int courseId;
        String name;
        String description;
    }

    static class Submission {
        String userId;
        int assignmentId;
        String textAnswer;
        /** Relative to the server root, or "". */
        String file;
        String status;
        String remark;
    }

    /** One user's state in one course. */
    static class Progress {
        String userId;
        boolean enrolled;
        boolean requested;
        LocalDateTime enrolledOn;
        LocalDateTime completedOn;
        LocalDateTime lastActivity;
        /** moduleId → "inprogress" or "completed" (absent = not started). */
        Map<Integer, String> moduleStatus = new HashMap<>();
        /** moduleId → last position: PDF page, video "seconds/seconds", SCORM or authored location. */
        Map<Integer, String> location = new HashMap<>();
        /** moduleId → SCORM variable → value. */
        Map<Integer, Map<String, String>> scorm = new HashMap<>();
    }

    static class Review {
        String userId;
        int courseId;
        int rating;
        String text;
        LocalDateTime date;
    }

    static class Post {
        int id;
        int courseId;
        int threadId;
        int parentId;
        int level;
        int sortOrder;
        String userId;
        String text;
        LocalDateTime date;
        String filePath;
        String fileType;
    }

    static class Upload {
        final String contentType;
        final byte[] bytes;

        Upload(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    /** One part of a multipart/form-data body. */
    static class Part {
        String name;
        String fileName;
        String contentType;
        byte[] content;

        String text() {
            return new String(content, StandardCharsets.UTF_8);
        }
    }

    CourseRoutes(LmsServer server) throws IOException {
        this.server = server;
        this.cipher = server.cipher;
        try (Reader reader = Files.newBufferedReader(Paths.get(DATA_FILE), StandardCharsets.UTF_8)) {
            data = LmsServer.GSON.fromJson(reader, CourseData.class);
        }
        LocalDateTime now = LocalDateTime.now();
        for (Enrolment enrolment : data.enrolments) {
            Progress p = progress(enrolment.userId, enrolment.courseId);
            p.enrolled = true;
            p.enrolledOn = now.minusDays(enrolment.enrolledDaysAgo);
            p.lastActivity = p.enrolledOn;
            for (SeedModule module : enrolment.modules) {
                p.moduleStatus.put(module.moduleId, module.status);
                p.location.put(module.moduleId, module.location);
            }
            if (courseStatus(course(enrolment.courseId), p).equals("completed")) {
                p.completedOn = now.minusDays(enrolment.completedDaysAgo);
                p.lastActivity = p.completedOn;
            }
        }
        for (UserCourse request : data.requests) {
            progress(request.userId, request.courseId).requested = true;
        }
        feedback.addAll(data.feedbackGiven);
        for (SeedReview seed : data.reviews) {
            Review review = new Review();
            review.userId = seed.userId;
            review.courseId = seed.courseId;
            review.rating = seed.rating;
            review.text = seed.text;
            review.date = now.minusDays(seed.daysAgo);
            reviews.add(review);
        }
        for (SeedPost seed : data.discussion) {
            Post post = new Post();
            post.id = seed.id;
            post.courseId = seed.courseId;
            post.parentId = seed.parentId;
            post.threadId = seed.parentId == 0 ? seed.id : post(seed.parentId).threadId;
            post.level = seed.parentId == 0 ? 0 : 1;
            post.sortOrder = threadPosts(post.threadId).size();
            post.userId = seed.userId;
            post.text = seed.text;
            post.date = now.minusDays(seed.daysAgo);
            post.filePath = seed.file.isEmpty() ? "NULL" : seed.file;
            post.fileType = seed.file.isEmpty() ? "NULL" : contentType(seed.file);
            posts.add(post);
        }
        submissions.addAll(data.submissions);
    }

    void register() {
        REGISTERED.put(server, this);
        server.route("GET", "api/v1/ConfigurableParameters/GetValue/COURSE_ENROLL", true, request -> setting(request, "COURSE_ENROLL"));
        server.route("GET", "api/v1/Category", true, this::categories);
        server.route("GET", "api/v1/SubCategory/{Index}/{Size}/{Search}/{CategoryID}", true, this::subcategories);
        server.route("GET", "api/v1/mycourses/{index}/{pageSize}/{category}/{search}/{status}/{courseType}/{subcategory}/{isShowCatalogue}/{sortBy}", true, this::courseList);
        server.route("GET", "api/v1/mycourses/{index}/{pageSize}/{category}/{search}/{status}/{courseType}/{subcategory}/{isShowCatalogue}/{sortBy}/{path}/{pathStatus}/{pathSort}", true, this::courseList);
        server.route("GET", "api/v1/mycourses/IsCourseApplicableToUser/{courseId}", true, this::isApplicable);
        server.route("GET", "api/v1/mycourses/enrollCourse/{CourseId}", true, this::enrol);
        server.route("GET", "api/v1/CourseRequest/RequestForCourse/{CourseId}", true, this::requestCourse);
        server.route("POST", "api/v1/Courses/GetPrerequisiteCourseStatus", true, this::prerequisite);
        server.route("GET", "api/v1/mycourses/Getmodule/{CourseID}", true, this::courseDetails);
        server.route("GET", "api/v1/mycourses/getcontentfile/{CourseId}/{ModuleId}", true, this::contentFile);
        server.route("POST", "api/v1/ContentCompletionStatus", true, this::contentCompletion);
        server.route("GET", "api/v1/Scorm/Mobile/{courseId}/{moduleId}", true, this::scormValues);
        server.route("POST", "api/v1/Scorm/MobileV3", true, this::saveScormValues);
        server.route("GET", "api/v1/AuthoringMaster/GetAuthoringMasterIdByModuleID/{ModuleId}", true, this::authoringId);
        server.route("GET", "api/v1/AuthoringMaster/GetPageNumber/{AuthoringId}", true, this::authoringPageCount);
        server.route("GET", "api/v1/AuthoringMaster/GetDetailsByAuthoringId/{AuthoringId}/{PageNo}/{StartPage}", true, this::authoringPages);
        server.route("GET", "api/v1/CertificateTemplates/GetCertificateTemplateResult/{CourseId}", true, this::certificate);
        server.route("GET", "api/v1/Courses/GetFeedbackConfigurationID/{feedbackId}", true, this::feedbackConfiguration);
        server.route("GET", "api/v1/CourseFeedback/GetFeedbackByConfigurationId/{configId}", true, this::feedbackQuestions);
        server.route("POST", "api/v1/CourseFeedback/SubmitFeedback", true, this::submitFeedback);
        server.route("GET", "api/v1/CourseFeedback/IsFeedbackSubmited/{CourseID}/{ModuleID}", true, this::isFeedbackSubmitted);
        server.route("POST", "api/v1/courserating", true, this::rate);
        server.route("GET", "api/v1/CourseRating/GetReviewByCourseId/{courseId}", true, this::reviewsOf);
        server.route("GET", "api/v1/CourseRating/ExistsCourseRating/{courseId}", true, this::hasRated);
        server.route("GET", "api/v1/DiscussionForum/GetAllDiscussionCommentsByParentId/{CourseID}/{page}/{pageSize}/{flag}", true, this::discussion);
        server.route("POST", "api/v1/DiscussionForum", true, this::postDiscussion);
        server.route("GET", "api/v1/Courses/GetCoursesAssignment/{AssignmentId}", true, this::assignment);
        server.route("POST", "api/v1/Courses/CheckAssignmentSubmitted", true, this::isAssignmentSubmitted);
        server.route("POST", "api/v1/Courses/GetAssignmentDetailsById", true, this::submissionOf);
        server.route("POST", "api/v1/Courses/AddAssignmentDetails", true, this::submitAssignment);
        for (String method : new String[]{"GET", "HEAD"}) {
            server.route(method, "files/course/{name}", false, this::file);
            server.route(method, "files/course/uploads/{name}", false, this::uploadedFile);
        }
        server.route("GET", "assets/courses/frame.html", false, request -> fileReply("frame.html"));
        server.route("GET", "assets/courses/{package}/{file}", false, this::packageFile);
    }

    // ----------------------------------------------------------------- settings, catalogue

    private Reply setting(Request request, String key) {
        Map<String, String> values = data.settings.get(request.session.user.orgCode.toLowerCase(Locale.ROOT));
        if (values == null || !values.containsKey(key)) {
            return Reply.json(404, LmsServer.message("NotFound"));
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("value", values.get(key));
        return Reply.json(reply);
    }

    private Reply categories(Request request) {
        JsonArray reply = new JsonArray();
        for (Category category : data.categories) {
            JsonObject item = new JsonObject();
            item.addProperty("id", category.id);
            item.addProperty("code", category.code);
            item.addProperty("name", category.name);
            item.addProperty("imagePath", fileUrl(category.image));
            reply.add(item);
        }
        return Reply.json(reply);
    }

    /** Index and Size -1 give every subcategory of the category; Search "null" filters nothing. */
    private Reply subcategories(Request request) {
        int index = Integer.parseInt(request.param("Index"));
        int size = Integer.parseInt(request.param("Size"));
        String search = request.param("Search");
        int categoryId = Integer.parseInt(request.param("CategoryID"));
        List<JsonObject> matches = new ArrayList<>();
        for (Subcategory subcategory : data.subcategories) {
            if (subcategory.categoryId != categoryId
                    || (!search.equalsIgnoreCase("null") && !contains(subcategory.name, search))) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.addProperty("id", subcategory.id);
            item.addProperty("categoryId", subcategory.categoryId);
            item.addProperty("code", subcategory.code);
            item.addProperty("name", subcategory.name);
            item.addProperty("categoryName", category(subcategory.categoryId).name);
            matches.add(item);
        }
        return Reply.json(page(matches, index, size));
    }

    /**
     * The course-list URL the app builds by concatenation. isShowCatalogue "true" lists every
     * course of the user's organisation, anything else only the user's own (enrolled) courses.
     * "null" (and "All" for status) filters nothing. The three trailing segments of the
     * learning-path tabs ("null/All/null", "null/All/undefined") change nothing. An empty page is
     * a 204.
     */
    private Reply courseList(Request request) {
        LmsData.User user = request.session.user;
        int index = Integer.parseInt(request.param("index"));
        int pageSize = Integer.parseInt(request.param("pageSize"));
        String category = request.param("category");
        String search = request.param("search");
        String status = request.param("status");
        String courseType = request.param("courseType");
        String subcategory = request.param("subcategory");
        boolean catalogue = request.param("isShowCatalogue").equalsIgnoreCase("true");
        String sortBy = request.param("sortBy");
        List<Course> matches = new ArrayList<>();
        for (Course course : data.courses) {
            Progress p = progressOf(user.userId, course.courseId);
            boolean enrolled = p != null && p.enrolled;
            if (!visible(user, course)
                    || (!catalogue && !enrolled)
                    || (!isUnset(category) && course.categoryId != Integer.parseInt(category))
                    || (!isUnset(subcategory) && course.subCategoryId != Integer.parseInt(subcategory))
                    || (!isUnset(search) && !contains(course.title, search) && !contains(course.code, search) && !contains(course.description, search))
                    || (!isUnset(status) && !status.equalsIgnoreCase("All") && !status.equalsIgnoreCase(courseStatus(course, p)))
                    || (!isUnset(courseType) && !courseType.equalsIgnoreCase(course.courseType))) {
                continue;
            }
            matches.add(course);
        }
        matches.sort(order(user, sortBy));
        List<JsonObject> items = new ArrayList<>();
        for (Course course : matches) {
            items.add(courseJson(user, course));
        }
        JsonArray reply = page(items, index, pageSize);
        return reply.size() == 0 ? Reply.empty(204) : Reply.json(reply);
    }

    private Comparator<Course> order(LmsData.User user, String sortBy) {
        Comparator<Course> byId = Comparator.comparingInt(course -> course.courseId);
        switch (sortBy.toLowerCase(Locale.ROOT)) {
            case "a-z":
                return Comparator.comparing((Course course) -> course.title.toLowerCase(Locale.ROOT));
            case "z-a":
                return Comparator.comparing((Course course) -> course.title.toLowerCase(Locale.ROOT)).reversed();
            case "new":
                return Comparator.comparingInt((Course course) -> course.publishedDaysAgo).thenComparing(byId);
            case "trending":
                return Comparator.comparingInt((Course course) -> -enrolledUsers(course.courseId)).thenComparing(byId);
            case "toprated":
                return Comparator.comparingDouble((Course course) -> -averageRating(course.courseId)).thenComparing(byId);
            case "expiringsoon":
                // Courses with days left come first, fewest days first; the rest keep id order.
                return Comparator.comparingInt((Course course) -> {
                    int days = daysLeft(course, progressOf(user.userId, course.courseId));
                    return days < 0 ? Integer.MAX_VALUE : days;
                }).thenComparing(byId);
            case "recently":
                // The course the user worked on last comes first.
                return Comparator.comparing((Course course) -> {
                    Progress p = progressOf(user.userId, course.courseId);
                    return p == null || p.lastActivity == null ? LocalDateTime.MIN : p.lastActivity;
                }, Comparator.reverseOrder()).thenComparing(byId);
            default:
                return byId;
        }
    }

    // ----------------------------------------------------------------- enrolment

    /** 1 when the user is enrolled in the course (its content is open to them), else 0. */
    private Reply isApplicable(Request request) {
        Course course = visibleCourse(request, "courseId");
        if (course == null) {
            return Reply.json(404, LmsServer.message("NotFound"));
        }
        Progress p = progressOf(request.session.user.userId, course.courseId);
        return Reply.json(p != null && p.enrolled ? 1 : 0);
    }

    /**
     * Enrols the user (the course then lists as not started among their own courses). Allowed
     * where the organisation's COURSE_ENROLL is SelfEnroll or DirectAccess; otherwise 400.
     */
    private Reply enrol(Request request) {
        Course course = visibleCourse(request, "CourseId");
        if (course == null) {
            return Reply.json(404, LmsServer.message("NotFound"));
        }
        String mode = enrolMode(request.session.user);
        if (!mode.equalsIgnoreCase("SelfEnroll") && !mode.equalsIgnoreCase("DirectAccess")) {
            return Reply.json(400, LmsServer.message("InvalidData"));
        }
        Progress p = progress(request.session.user.userId, course.courseId);
        if (!p.enrolled) {
            p.enrolled = true;
            p.enrolledOn = LocalDateTime.now();
            p.lastActivity = p.enrolledOn;
        }
        return Reply.json(1);
    }

    /** Records the request (the course then shows "Requested"); only under TrainingApproval. */
    private Reply requestCourse(Request request) {
        Course course = visibleCourse(request, "CourseId");
        if (course == null) {
            return Reply.json(404, LmsServer.message("NotFound"));
        }
        Progress p = progress(request.session.user.userId, course.courseId);
        if (!enrolMode(request.session.user).equalsIgnoreCase("TrainingApproval") || p.enrolled) {
            return Reply.json(400, LmsServer.message("InvalidData"));
        }
        p.requested = true;
        return Reply.json(1);
    }

    /** Body {"CourseId": n}: the course's prerequisite and the user's status in it. */
    private Reply prerequisite(Request request) {
        JsonObject body = request.json();
        Course course = body.has("CourseId") ? course(body.get("CourseId").getAsInt()) : null;
        if (course == null) {
            return Reply.json(400, LmsServer.message("InvalidData"));
        }
        JsonObject reply = new JsonObject();
        Course required = course(course.prerequisiteCourseId);
        if (required == null) {
            reply.addProperty("courseName", "");
            reply.addProperty("courseStatus", "completed");
        } else {
            Progress p = progressOf(request.session.user.userId, required.courseId);
            String status = courseStatus(required, p);
            reply.addProperty("courseName", required.title);
            reply.addProperty("courseStatus", status.isEmpty() ? "notstarted" : status);
        }
        return Reply.json(reply);
    }

    // ----------------------------------------------------------------- details and content

    private Reply courseDetails(Request request) {
        Course course = visibleCourse(request, "CourseID");
        if (course == null) {
            return Reply.json(404, LmsServer.message("NotFound"));
        }
        return Reply.json(courseJson(request.session.user, course));
    }

    /** The module's file: the zip of a SCORM package, else its document, video or audio file. */
    private Reply contentFile(Request request) throws IOException {
        Course course = visibleCourse(request, "CourseId");
        Module module = course == null ? null : module(course, Integer.parseInt(request.param("ModuleId")));
        if (module == null) {
            return Reply.json(404, LmsServer.message("NotFound"));
        }
        if (module.scormPackage != null) {
            return fileReply(module.scormPackage + ".zip");
        }
        if (module.file != null) {
            return fileReply(module.file);
        }
        return Reply.json(404, LmsServer.message("NotFound"));
    }

    /**
     * Body: courseId, moduleId, status = Enc(courseId + "completed" | "inprogress"), location.
     * A completed module stays completed; the location is kept when one is sent.
     */
    private Reply contentCompletion(Request request) {
        JsonObject body = request.json();
        Course course = body.has("courseId") ? course(body.get("courseId").getAsInt()) : null;
        Module module = course == null || !body.has("moduleId") ? null : module(course, body.get("moduleId").getAsInt());
        if (module == null || !body.has("status")) {
            return Reply.json(400, LmsServer.message("InvalidData"));
        }
        String status = cipher.decrypt(body.get("status").getAsString());
        String prefix = String.valueOf(course.courseId);
        if (!status.startsWith(prefix)) {
            return Reply.json(400, LmsServer.message("InvalidData"));
        }
        status = status.substring(prefix.length());
        if (!status.equals("completed") && !status.equals("inprogress")) {
            return Reply.json(400, LmsServer.message("InvalidData"));
        }
        String location = body.has("location") && !body.get("location").isJsonNull() ? body.get("location").getAsString() : "";
        Progress p = progress(request.session.user.userId, course.courseId);
        moduleProgress(course, p, module, status, location);
        JsonObject reply = new JsonObject();
        reply.addProperty("courseId", course.courseId);
        reply.addProperty("moduleId", module.moduleId);
        reply.addProperty("status", cipher.encrypt(course.courseId + p.moduleStatus.get(module.moduleId)));
        reply.addProperty("location", p.location.getOrDefault(module.moduleId, ""));
        return Reply.json(reply);
    }

    /** The SCORM values the user's last sessions stored for the module; [] when none. */
    private Reply scormValues(Request request) {
        int courseId = Integer.parseInt(request.param("courseId"));
        int moduleId = Integer.parseInt(request.param("moduleId"));
        Progress p = progressOf(request.session.user.userId, courseId);
        JsonArray reply = new JsonArray();
        if (p != null && p.scorm.containsKey(moduleId)) {
            for (Map.Entry<String, String> value : p.scorm.get(moduleId).entrySet()) {
                JsonObject item = new JsonObject();
                item.addProperty("varName", value.getKey());
                item.addProperty("varValue", value.getValue());
                item.addProperty("courseID", courseId);
                item.addProperty("moduleID", moduleId);
                reply.add(item);
            }
        }
        return Reply.json(reply);
    }

    /**
     * A JSON array of SCORM values, from the player (varName, varValue, courseID, moduleID) or
     * from the offline store (the same plus ID, UserID, OrgID, IsSent, DateTime); keys are read
     * without regard to case, and a value sent twice simply overwrites. The lesson or completion
     * status moves the module to in progress or completed; the lesson location becomes the
     * module's location.
     */
    private Reply saveScormValues(Request request) {
        JsonElement body = JsonParser.parseString(request.bodyText());
        if (!body.isJsonArray()) {
            return Reply.json(400, LmsServer.message("InvalidData"));
        }
        for (JsonElement element : body.getAsJsonArray()) {
            Map<String, JsonElement> item = new HashMap<>();
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                item.put(entry.getKey().toLowerCase(Locale.ROOT), entry.getValue());
            }
            Course course = item.containsKey("courseid") ? course(item.get("courseid").getAsInt()) : null;
            Module module = course == null || !item.containsKey("moduleid") ? null : module(course, item.get("moduleid").getAsInt());
            if (module == null || !item.containsKey("varname") || item.get("varname").isJsonNull()) {
                continue;
            }
            String name = item.get("varname").getAsString();
            String value = item.containsKey("varvalue") && !item.get("varvalue").isJsonNull() ? item.get("varvalue").getAsString() : "";
            Progress p = progress(request.session.user.userId, course.courseId);
            p.scorm.computeIfAbsent(module.moduleId, id -> new LinkedHashMap<>()).put(name, value);
            switch (name) {
                case "cmi.core.lesson_status":
                case "cmi.completion_status":
                case "cmi.success_status":
                    if (value.equals("completed") || value.equals("passed")) {
                        moduleProgress(course, p, module, "completed", "");
                    } else if (value.equals("incomplete") || value.equals("failed") || value.equals("browsed")) {
                        moduleProgress(course, p, module, "inprogress", "");
                    }
                    break;
                case "cmi.core.lesson_location":
                case "cmi.location":
                    moduleProgress(course, p, module, p.moduleStatus.getOrDefault(module.moduleId, "inprogress"), value);
                    break;
                default:
                    break;
            }
        }
        return Reply.empty(200);
    }

    private Reply authoringId(Request request) {
        int moduleId = Integer.parseInt(request.param("ModuleId"));
        for (Authoring authoring : data.authoring) {
            if (authoring.moduleId == moduleId) {
                return Reply.json(authoring.authoringId);
            }
        }
        return Reply.json(0);
    }

    private Reply authoringPageCount(Request request) {
        Authoring authoring = authoring(Integer.parseInt(request.param("AuthoringId")));
        return Reply.json(authoring == null ? 0 : authoring.pages.size());
    }

    /**
     * Pages PageNo.. (1-based), StartPage of them (at least one), each as {"content": html}.
     * Serving a page records it as the module's location; serving the last page completes the
     * module for the user.
     */
    private Reply authoringPages(Request request) {
        Authoring authoring = authoring(Integer.parseInt(request.param("AuthoringId")));
        int pageNo = Integer.parseInt(request.param("PageNo"));
        int count = Math.max(1, Integer.parseInt(request.param("StartPage")));
        if (authoring == null || pageNo < 1 || pageNo > authoring.pages.size()) {
            return Reply.empty(204);
        }
        JsonArray reply = new JsonArray();
        int last = Math.min(authoring.pages.size(), pageNo + count - 1);
        for (int page = pageNo; page <= last; page++) {
            JsonObject item = new JsonObject();
            item.addProperty("content", authoring.pages.get(page - 1));
            reply.add(item);
        }
        for (Course course : data.courses) {
            Module module = module(course, authoring.moduleId);
            if (module != null) {
                moduleProgress(course, progress(request.session.user.userId, course.courseId), module,
                        last == authoring.pages.size() ? "completed" : "inprogress", String.valueOf(last));
            }
        }
        return Reply.json(reply);
    }

    // ----------------------------------------------------------------- certificate

    /** Only for a completed course that issues certificates; otherwise 404. */
    private Reply certificate(Request request) {
        Course course = visibleCourse(request, "CourseId");
        LmsData.User user = request.session.user;
        Progress p = course == null ? null : progressOf(user.userId, course.courseId);
        if (course == null || !course.isCertificateIssued || !courseStatus(course, p).equals("completed")) {
            return Reply.json(404, LmsServer.message("NotFound"));
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("courseId", course.courseId);
        reply.addProperty("userId", numericId(user.userId));
        reply.addProperty("courseTitle", course.title);
        AssessmentRoutes.Attempt result = AssessmentRoutes.courseResult(server, user.userId, course.courseId);
        reply.addProperty("percentage", result == null ? 0 : resultPercentage(result));
        reply.addProperty("assessmentResult", resultText(result));
        reply.addProperty("completionDate", p.completedOn.format(DAY));
        reply.addProperty("userName", user.userName);
        reply.addProperty("department", "");
        reply.addProperty("position", "");
        reply.addProperty("imagePath", "");
        reply.addProperty("authorityName", data.certificateAuthority);
        reply.addProperty("designation", "");
        return Reply.json(reply);
    }

    // ----------------------------------------------------------------- feedback

    /** The configuration id as a JSON string ("0" for an unknown feedback id). */
    private Reply feedbackConfiguration(Request request) {
        FeedbackForm form = feedbackForm(Integer.parseInt(request.param("feedbackId")));
        return Reply.json(String.valueOf(form == null ? 0 : form.configurationId));
    }

    private Reply feedbackQuestions(Request request) {
        int configId = Integer.parseInt(request.param("configId"));
        for (FeedbackForm form : data.feedbackForms) {
            if (form.configurationId == configId) {
                return Reply.json(form.questions);
            }
        }
        return Reply.json(new JsonArray());
    }

    /**
     * A JSON array, one answer per question, all for one course and module (0 = the course).
     * Stored for the user; a second submission for the same course and module is a 406.
     */
    private Reply submitFeedback(Request request) {
        JsonElement body = JsonParser.parseString(request.bodyText());
        if (!body.isJsonArray() || body.getAsJsonArray().size() == 0) {
            return Reply.json(400, LmsServer.message("InvalidData"));
        }
        JsonObject first = body.getAsJsonArray().get(0).getAsJsonObject();
        Course course = course(first.get("courseId").getAsInt());
        int moduleId = first.get("moduleId").getAsInt();
        if (course == null || (moduleId != 0 && module(course, moduleId) == null)) {
            return Reply.json(400, LmsServer.message("InvalidData"));
        }
        String userId = request.session.user.userId;
        if (feedbackGiven(userId, course.courseId, moduleId)) {
            return Reply.json(406, LmsServer.message("AlreadySubmitted"));
        }
        Feedback given = new Feedback();
        given.userId = userId;
        given.courseId = course.courseId;
        given.moduleId = moduleId;
        given.answers = body.getAsJsonArray();
        feedback.add(given);
        return Reply.empty(200);
    }

    /** ModuleID 0 means the course itself; one that is no number is a 400. */
    private Reply isFeedbackSubmitted(Request request) {
        int courseId = Integer.parseInt(request.param("CourseID"));
        int moduleId = Integer.parseInt(request.param("ModuleID"));
        return Reply.json(feedbackGiven(request.session.user.userId, courseId, moduleId));
    }

    // ----------------------------------------------------------------- ratings

    /** Body ModelPostRating; the user's earlier review of the course, if any, is replaced. */
    private Reply rate(Request request) {
        JsonObject body = request.json();
        Course course = body.has("courseId") ? course(body.get("courseId").getAsInt()) : null;
        int rating = body.has("reviewRating") ? body.get("reviewRating").getAsInt() : 0;
        if (course == null || rating < 1 || rating > 5) {
            return Reply.json(400, LmsServer.message("InvalidData"));
        }
        String userId = request.session.user.userId;
        reviews.removeIf(review -> review.userId.equals(userId) && review.courseId == course.courseId);
        Review review = new Review();
        review.userId = userId;
        review.courseId = course.courseId;
        review.rating = rating;
        review.text = body.has("reviewText") && !body.get("reviewText").isJsonNull() ? body.get("reviewText").getAsString() : "";
        review.date = LocalDateTime.now();
        reviews.add(review);
        JsonObject reply = new JsonObject();
        reply.addProperty("courseId", course.courseId);
        reply.addProperty("average", averageRating(course.courseId));
        return Reply.json(reply);
    }

    /** Newest first, with the average; 400 {"message":"NotFound"} when the course has none. */
    private Reply reviewsOf(Request request) {
        Course course = course(Integer.parseInt(request.param("courseId")));
        if (course == null) {
            return Reply.json(400, LmsServer.message("InvalidData"));
        }
        List<Review> list = new ArrayList<>();
        for (Review review : reviews) {
            if (review.courseId == course.courseId) {
                list.add(review);
            }
        }
        if (list.isEmpty()) {
            return Reply.json(400, LmsServer.message("NotFound"));
        }
        list.sort(Comparator.comparing((Review review) -> review.date).reversed());
        JsonArray items = new JsonArray();
        for (Review review : list) {
            JsonObject item = new JsonObject();
            item.addProperty("useName", userName(review.userId));
            item.addProperty("date", review.date.format(DAY));
            item.addProperty("reviewText", review.text);
            item.addProperty("reviewRating", review.rating);
            items.add(item);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("average", averageRating(course.courseId));
        reply.add("modelReviewsList", items);
        return Reply.json(reply);
    }

    private Reply hasRated(Request request) {
        int courseId = Integer.parseInt(request.param("courseId"));
        String userId = request.session.user.userId;
        for (Review review : reviews) {
            if (review.userId.equals(userId) && review.courseId == courseId) {
                return Reply.json(true);
            }
        }
        return Reply.json(false);
    }

    // ----------------------------------------------------------------- discussion

    /**
     * The course's latest thread: its replies in order, then the thread post itself last (the app
     * shows the last element as the thread and replies to it). 204 when the course has none.
     */
    private Reply discussion(Request request) {
        int courseId = Integer.parseInt(request.param("CourseID"));
        int page = Integer.parseInt(request.param("page"));
        int pageSize = Integer.parseInt(request.param("pageSize"));
        Post thread = null;
        for (Post post : posts) {
            if (post.courseId == courseId && post.level == 0 && (thread == null || post.id > thread.id)) {
                thread = post;
            }
        }
        if (thread == null) {
            return Reply.empty(204);
        }
        List<JsonObject> replies = new ArrayList<>();
        for (Post post : threadPosts(thread.id)) {
            if (post != thread) {
                replies.add(postJson(post));
            }
        }
        JsonArray reply = page(replies, page, pageSize);
        reply.add(postJson(thread));
        return Reply.json(reply);
    }

    /**
     * Multipart: Id, PostId, CourseId (JSON numbers), SubjectText, filePath, fileType (JSON
     * strings, left out when null) and the file part fileForUpload. Id and PostId 0 start a thread
     * (admin roles only, else 413); otherwise PostId names the thread replied to (enrolled users
     * and admins, else 413). An attachment of a type not in uploadTypes is a 412.
     */
    private Reply postDiscussion(Request request) {
        Map<String, Part> parts = multipart(request.bodyBytes());
        LmsData.User user = request.session.user;
        Course course = parts.containsKey("CourseId") ? course(jsonInt(parts.get("CourseId"))) : null;
        String text = parts.containsKey("SubjectText") ? jsonText(parts.get("SubjectText")) : "";
        if (course == null || text.trim().isEmpty() || !parts.containsKey("Id") || !parts.containsKey("PostId")) {
            return Reply.json(400, LmsServer.message("InvalidData"));
        }
        int id = jsonInt(parts.get("Id"));
        int threadId = jsonInt(parts.get("PostId"));
        Post thread = threadId == 0 ? null : post(threadId);
        if (threadId != 0 && (thread == null || thread.courseId != course.courseId)) {
            return Reply.json(400, LmsServer.message("InvalidData"));
        }
        Progress p = progressOf(user.userId, course.courseId);
        if (thread == null ? !isAdmin(user) : !isAdmin(user) && (p == null || !p.enrolled)) {
            return Reply.json(413, LmsServer.message("NotPermitted"));
        }
        Part file = parts.get("fileForUpload");
        if (file != null && !uploadAllowed(file.fileName)) {
            return Reply.json(412, LmsServer.message("FileTypeNotAllowed"));
        }
        Post post = new Post();
        post.id = nextPostId();
        post.courseId = course.courseId;
        post.threadId = thread == null ? post.id : thread.threadId;
        post.parentId = thread == null ? 0 : (id == 0 ? thread.id : id);
        post.level = thread == null ? 0 : 1;
        post.sortOrder = thread == null ? 0 : threadPosts(thread.threadId).size();
        post.userId = user.userId;
        post.text = text;
        post.date = LocalDateTime.now();
        post.filePath = file == null ? "NULL" : store("d" + post.id, file);
        post.fileType = file == null ? "NULL" : uploadType(file);
        posts.add(post);
        JsonObject reply = new JsonObject();
        reply.addProperty("Id", post.id);
        reply.addProperty("PostId", post.threadId);
        reply.addProperty("CourseId", post.courseId);
        reply.addProperty("SubjectText", post.text);
        return Reply.json(reply);
    }

    // ----------------------------------------------------------------- assignments

    private Reply assignment(Request request) {
        Assignment assignment = assignment(Integer.parseInt(request.param("AssignmentId")));
        if (assignment == null) {
            return Reply.empty(204);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("name", assignment.name);
        reply.addProperty("description", assignment.description);
        return Reply.json(reply);
    }

    /** Body ModelCheckAssignmentRequest: true when the user has submitted the assignment. */
    private Reply isAssignmentSubmitted(Request request) {
        JsonObject body = request.json();
        int assignmentId = body.has("assignmentId") ? body.get("assignmentId").getAsInt() : 0;
        return Reply.json(submission(request.session.user.userId, assignmentId) != null);
    }

    /** The user's submission (text, file path relative to the server root, status, remark). */
    private Reply submissionOf(Request request) {
        JsonObject body = request.json();
        int assignmentId = body.has("assignmentId") ? body.get("assignmentId").getAsInt() : 0;
        Submission submission = submission(request.session.user.userId, assignmentId);
        return submission == null ? Reply.empty(204) : Reply.json(submissionJson(submission));
    }

    /**
     * Multipart: textAnswer (a JSON string, left out when null), assignmentId, CourseId (JSON
     * numbers) and the file part fileForUpload. The submission is stored as "pending", replacing a
     * rejected one; a pending or approved one makes it a 406. 412 for a file type not in
     * uploadTypes.
     */
    private Reply submitAssignment(Request request) {
        Map<String, Part> parts = multipart(request.bodyBytes());
        Assignment assignment = parts.containsKey("assignmentId") ? assignment(jsonInt(parts.get("assignmentId"))) : null;
        String text = parts.containsKey("textAnswer") ? jsonText(parts.get("textAnswer")) : "";
        Part file = parts.get("fileForUpload");
        if (assignment == null || !parts.containsKey("CourseId") || jsonInt(parts.get("CourseId")) != assignment.courseId
                || (text.isEmpty() && file == null)) {
            return Reply.json(400, LmsServer.message("InvalidData"));
        }
        String userId = request.session.user.userId;
        Submission earlier = submission(userId, assignment.assignmentId);
        if (earlier != null && !earlier.status.equalsIgnoreCase("Rejected")) {
            return Reply.json(406, LmsServer.message("AlreadySubmitted"));
        }
        if (file != null && !uploadAllowed(file.fileName)) {
            return Reply.json(412, LmsServer.message("FileTypeNotAllowed"));
        }
        submissions.remove(earlier);
        Submission submission = new Submission();
        submission.userId = userId;
        submission.assignmentId = assignment.assignmentId;
        submission.textAnswer = text;
        submission.file = file == null ? "" : store("a" + assignment.assignmentId + "_" + numericId(userId), file);
        submission.status = "pending";
        submission.remark = "";
        submissions.add(submission);
        return Reply.json(submissionJson(submission));
    }

    // ----------------------------------------------------------------- files

    private Reply file(Request request) throws IOException {
        return fileReply(request.param("name"));
    }

    private Reply uploadedFile(Request request) {
        Upload upload = uploads.get(request.param("name"));
        return upload == null ? Reply.json(404, LmsServer.message("NotFound")) : new Reply(200, upload.contentType, upload.bytes);
    }

    /** A file of a SCORM package for online play, read from files/course/&lt;package&gt;.zip. */
    private Reply packageFile(Request request) throws IOException {
        String name = request.param("package") + ".zip";
        Path zip = Paths.get(FILES_DIR, name);
        if (!safeName(name) || !Files.isRegularFile(zip)) {
            return Reply.json(404, LmsServer.message("NotFound"));
        }
        try (ZipFile zipFile = new ZipFile(zip.toFile())) {
            ZipEntry entry = zipFile.getEntry(request.param("file"));
            if (entry == null) {
                return Reply.json(404, LmsServer.message("NotFound"));
            }
            return new Reply(200, contentType(entry.getName()), zipFile.getInputStream(entry).readAllBytes());
        }
    }

    private static Reply fileReply(String name) throws IOException {
        Path path = Paths.get(FILES_DIR, name);
        if (!safeName(name) || !Files.isRegularFile(path)) {
            return Reply.json(404, LmsServer.message("NotFound"));
        }
        return new Reply(200, contentType(name), Files.readAllBytes(path));
    }

    /** A plain file name, no directories. */
    private static boolean safeName(String name) {
        return !name.isEmpty() && !name.startsWith(".") && !name.contains("/") && !name.contains("\\");
    }

    private static String contentType(String name) {
        String type = URLConnection.guessContentTypeFromName(name);
        return type == null ? "application/octet-stream" : type;
    }

    private boolean uploadAllowed(String fileName) {
        int dot = fileName == null ? -1 : fileName.lastIndexOf('.');
        return dot >= 0 && data.uploadTypes.contains(fileName.substring(dot + 1).toLowerCase(Locale.ROOT));
    }

    /** Keeps an uploaded file in memory; returns its path relative to the server root. */
    private String store(String prefix, Part file) {
        String name = prefix + "_" + file.fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        uploads.put(name, new Upload(uploadType(file), file.content));
        return "files/course/uploads/" + name;
    }

    private static String uploadType(Part file) {
        return file.contentType != null ? file.contentType : contentType(file.fileName);
    }

    /** Absolute address of a file in files/course/, or "" for none. */
    private String fileUrl(String name) {
        return name == null || name.isEmpty() ? "" : server.baseUrl + "files/course/" + name;
    }

    // ----------------------------------------------------------------- course state

    /** One enrolled course of a user, for the areas that show the user's courses. */
    static class Enrolled {
        Course course;
        String categoryName;
        /** notstarted, inprogress or completed. */
        String status;
        LocalDateTime enrolledOn;
        /** null while not completed. */
        LocalDateTime completedOn;
    }

    /** The user's enrolled courses by course id; none when the stand-in runs no course routes. */
    static List<Enrolled> enrolledCourses(LmsServer server, String userId) {
        CourseRoutes routes = REGISTERED.get(server);
        List<Enrolled> list = new ArrayList<>();
        Map<Integer, Progress> courses = routes == null ? new HashMap<>() : routes.progress.getOrDefault(userId, new HashMap<>());
        for (Map.Entry<Integer, Progress> entry : new TreeMap<>(courses).entrySet()) {
            Enrolled enrolled = new Enrolled();
            enrolled.course = routes.course(entry.getKey());
            enrolled.status = routes.courseStatus(enrolled.course, entry.getValue());
            if (!enrolled.status.isEmpty()) {
                enrolled.categoryName = routes.category(enrolled.course.categoryId).name;
                enrolled.enrolledOn = entry.getValue().enrolledOn;
                enrolled.completedOn = enrolled.status.equals("completed") ? entry.getValue().completedOn : null;
                list.add(enrolled);
            }
        }
        return list;
    }

    /** The course with this id, or null (also when the stand-in runs no course routes). */
    static Course courseOf(LmsServer server, int courseId) {
        CourseRoutes routes = REGISTERED.get(server);
        return routes == null ? null : routes.course(courseId);
    }

    private Progress progressOf(String userId, int courseId) {
        Map<Integer, Progress> courses = progress.get(userId);
        return courses == null ? null : courses.get(courseId);
    }

    private Progress progress(String userId, int courseId) {
        Progress p = progress.computeIfAbsent(userId, id -> new HashMap<>()).computeIfAbsent(courseId, id -> new Progress());
        p.userId = userId;
        return p;
    }

    /**
     * Moves a module on: "completed" stays completed, "inprogress" only starts it. A non-empty
     * location replaces the last one. The course's completion date is set the first time the
     * course reads as completed.
     */
    private void moduleProgress(Course course, Progress p, Module module, String status, String location) {
        if (!"completed".equals(p.moduleStatus.get(module.moduleId))) {
            p.moduleStatus.put(module.moduleId, status);
        }
        if (!location.isEmpty()) {
            p.location.put(module.moduleId, location);
        }
        p.lastActivity = LocalDateTime.now();
        if (p.completedOn == null && courseStatus(course, p).equals("completed")) {
            p.completedOn = p.lastActivity;
        }
    }

    /**
     * The module's status in the user's progress; an Assessment module's is its check's by the
     * user's attempts (completed once passed, inprogress after any other attempt).
     */
    private String moduleStatus(Course course, Progress p, Module module) {
        if (p == null) {
            return "notstarted";
        }
        if (module.moduleType.equals("Assessment")) {
            String status = AssessmentRoutes.assessmentStatus(server, p.userId, course.courseId, module.moduleId, false);
            return status == null ? "notstarted" : status.equals("completed") ? "completed" : "inprogress";
        }
        return p.moduleStatus.getOrDefault(module.moduleId, "notstarted");
    }

    /** completed when every module is, inprogress once any has started, else notstarted. */
    private String contentStatus(Course course, Progress p) {
        int completed = 0;
        boolean started = false;
        for (Module module : course.modules) {
            String status = moduleStatus(course, p, module);
            completed += status.equals("completed") ? 1 : 0;
            started |= !status.equals("notstarted");
        }
        return completed == course.modules.size() ? "completed" : started ? "inprogress" : "notstarted";
    }

    /**
     * "" for a course the user is not enrolled in. Otherwise completed once the content and the
     * course assessment (when it has one) are completed, inprogress once anything has started,
     * else notstarted. A course that first reads as completed after passing its assessment gets
     * its completion date then.
     */
    private String courseStatus(Course course, Progress p) {
        if (p == null || !p.enrolled) {
            return "";
        }
        String content = contentStatus(course, p);
        if (content.equals("completed") && (course.assessmentId == 0 || assessmentStatus(p, course.courseId, false).equalsIgnoreCase("completed"))) {
            if (p.completedOn == null) {
                p.completedOn = LocalDateTime.now();
            }
            return "completed";
        }
        return content.equals("notstarted") && assessmentStatus(p, course.courseId, true).isEmpty() ? "notstarted" : "inprogress";
    }

    /** The course's (pre-)assessment status by the user's attempts; "" before any. */
    private String assessmentStatus(Progress p, int courseId, boolean pre) {
        String status = AssessmentRoutes.assessmentStatus(server, p.userId, courseId, 0, pre);
        return status == null ? "" : status;
    }

    /** A course result's marks as a whole percentage. */
    private static int resultPercentage(AssessmentRoutes.Attempt result) {
        return Math.round(result.obtainedMarks * 100 / result.totalMarks);
    }

    /** "Passed" or "Failed" for a course result, "--" for none. */
    private static String resultText(AssessmentRoutes.Attempt result) {
        return result == null ? "--" : result.passed ? "Passed" : "Failed";
    }

    /** Days left to finish, -1 when not enrolled, finished or without a limit. */
    private int daysLeft(Course course, Progress p) {
        if (p == null || !p.enrolled || course.completionPeriodDays == 0 || courseStatus(course, p).equals("completed")) {
            return -1;
        }
        return course.completionPeriodDays - (int) ChronoUnit.DAYS.between(p.enrolledOn.toLocalDate(), LocalDateTime.now().toLocalDate());
    }

    private int enrolledUsers(int courseId) {
        int count = 0;
        for (Map<Integer, Progress> courses : progress.values()) {
            Progress p = courses.get(courseId);
            count += p != null && p.enrolled ? 1 : 0;
        }
        return count;
    }

    private float averageRating(int courseId) {
        int sum = 0;
        int count = 0;
        for (Review review : reviews) {
            if (review.courseId == courseId) {
                sum += review.rating;
                count++;
            }
        }
        return count == 0 ? 0 : Math.round(sum * 10f / count) / 10f;
    }

    private boolean feedbackGiven(String userId, int courseId, int moduleId) {
        for (Feedback given : feedback) {
            if (given.userId.equals(userId) && given.courseId == courseId && given.moduleId == moduleId) {
                return true;
            }
        }
        return false;
    }

    private Submission submission(String userId, int assignmentId) {
        for (Submission submission : submissions) {
            if (submission.userId.equals(userId) && submission.assignmentId == assignmentId) {
                return submission;
            }
        }
        return null;
    }

    private String enrolMode(LmsData.User user) {
        Map<String, String> values = data.settings.get(user.orgCode.toLowerCase(Locale.ROOT));
        return values == null ? "" : values.getOrDefault("COURSE_ENROLL", "");
    }

    // ----------------------------------------------------------------- JSON of the models

    /** ModelCourseDetails, with modules (those in no section), moduleSequence and sections. */
    private JsonObject courseJson(LmsData.User user, Course course) {
        Progress p = progressOf(user.userId, course.courseId);
        boolean enrolled = p != null && p.enrolled;
        String status = courseStatus(course, p);
        int completedModules = 0;
        for (Module module : course.modules) {
            completedModules += moduleStatus(course, p, module).equals("completed") ? 1 : 0;
        }
        Submission submission = course.assignmentId == 0 ? null : submission(user.userId, course.assignmentId);
        JsonObject item = new JsonObject();
        item.addProperty("courseId", course.courseId);
        item.addProperty("title", course.title);
        item.addProperty("courseTitle", course.title);
        item.addProperty("code", course.code);
        item.addProperty("courseCode", course.code);
        item.addProperty("description", course.description);
        item.addProperty("thumbnailPath", fileUrl(course.thumbnail));
        item.addProperty("categoryId", course.categoryId);
        item.addProperty("categoryName", category(course.categoryId).name);
        item.addProperty("courseFee", 0);
        item.addProperty("currency", "INR");
        item.addProperty("courseType", course.courseType);
        item.addProperty("language", course.language);
        item.addProperty("completionPeriodDays", daysLeft(course, p));
        item.addProperty("duration", course.duration);
        item.addProperty("courseCreditPoints", course.creditPoints);
        item.addProperty("numberofModules", course.modules.size());
        item.addProperty("learningApproach", course.learningApproach);
        item.addProperty("status", status);
        item.addProperty("contentStatus", contentStatus(course, p));
        item.addProperty("progressPercentage", course.modules.isEmpty() ? 0 : completedModules * 100 / course.modules.size());
        item.addProperty("courseStartDate", enrolled ? p.enrolledOn.format(ISO) : "");
        item.addProperty("courseCompleteDate", enrolled && p.completedOn != null ? p.completedOn.format(ISO) : "");
        item.addProperty("preAssessmentId", course.preAssessmentId);
        item.addProperty("assessmentId", course.assessmentId);
        item.addProperty("feedbackId", course.feedbackId);
        item.addProperty("assignmentId", course.assignmentId);
        item.addProperty("isPreAssessment", course.preAssessmentId > 0);
        item.addProperty("isAssessment", course.assessmentId > 0);
        item.addProperty("isFeedback", course.feedbackId > 0);
        item.addProperty("isAssignment", course.assignmentId > 0);
        item.addProperty("isCertificateIssued", course.isCertificateIssued);
        item.addProperty("isAdaptiveLearning", course.isAdaptiveLearning);
        item.addProperty("preAssessmentStatus", p == null ? "" : assessmentStatus(p, course.courseId, true));
        item.addProperty("assessmentStatus", p == null ? "" : assessmentStatus(p, course.courseId, false));
        item.addProperty("feedbackStatus", feedbackGiven(user.userId, course.courseId, 0) ? "completed" : "");
        item.addProperty("assignmentStatus", submission == null ? "" : submission.status);
        AssessmentRoutes.Attempt result = AssessmentRoutes.courseResult(server, user.userId, course.courseId);
        item.addProperty("assessmentPercentage", result == null ? "--" : String.valueOf(resultPercentage(result)));
        item.addProperty("assessmentResult", resultText(result));
        item.addProperty("courseRating", averageRating(course.courseId));
        item.addProperty("isCourseApplicable", enrolled);
        item.addProperty("isApplicableToUser", enrolled);
        item.addProperty("isManagerEvaluation", false);
        item.addProperty("managerEvaluationStatus", "");
        item.addProperty("courseApprovalStatus", enrolled ? "Enrolled" : p != null && p.requested ? "Requested" : "");
        item.addProperty("isPreRequisiteCourse", course.prerequisiteCourseId > 0 ? "True" : "False");
        JsonArray modules = new JsonArray();
        List<Module> sequence = new ArrayList<>(course.modules);
        sequence.sort(Comparator.comparingInt(module -> module.sequenceNo));
        JsonArray moduleSequence = new JsonArray();
        for (Module module : sequence) {
            moduleSequence.add(moduleJson(user, course, p, module));
            if (module.sectionId == 0) {
                modules.add(moduleJson(user, course, p, module));
            }
        }
        JsonArray sections = new JsonArray();
        for (Section section : course.sections) {
            JsonObject sectionItem = new JsonObject();
            sectionItem.addProperty("sectionId", section.sectionId);
            sectionItem.addProperty("sectionTitle", section.sectionTitle);
            sectionItem.addProperty("sectionDescription", section.sectionDescription);
            sectionItem.addProperty("sectionNumber", section.sectionNumber);
            JsonArray sectionModules = new JsonArray();
            for (Module module : sequence) {
                if (module.sectionId == section.sectionId) {
                    sectionModules.add(moduleJson(user, course, p, module));
                }
            }
            sectionItem.add("modules", sectionModules);
            sections.add(sectionItem);
        }
        item.add("modules", modules);
        item.add("moduleSequence", moduleSequence);
        item.add("sections", sections);
        return item;
    }

    /**
     * ModelCourseModules. path: an absolute address for files and links, the server-relative
     * launch page "assets/courses/&lt;package&gt;/&lt;file&gt;" for SCORM; zipPath: the package's
     * "files/course/&lt;package&gt;.zip". Both encrypted; "" (plain) when the module has none.
     */
    private JsonObject moduleJson(LmsData.User user, Course course, Progress p, Module module) {
        String path = "";
        String zipPath = "";
        if (module.file != null) {
            path = cipher.encrypt(fileUrl(module.file));
        } else if (module.scormPackage != null) {
            path = cipher.encrypt("assets/courses/" + module.scormPackage + "/" + module.launchFile);
            zipPath = cipher.encrypt("files/course/" + module.scormPackage + ".zip");
        } else if (module.link != null) {
            path = cipher.encrypt(module.link);
        }
        String status = moduleStatus(course, p, module);
        JsonObject item = new JsonObject();
        item.addProperty("moduleId", module.moduleId);
        item.addProperty("moduleName", module.moduleName);
        item.addProperty("path", path);
        item.addProperty("zipPath", zipPath);
        item.addProperty("moduleType", module.moduleType);
        item.addProperty("thumbnail", "");
        item.addProperty("description", module.description);
        item.addProperty("assesmentType", "");
        item.addProperty("isLearnerFeedback", false);
        item.addProperty("isTrainerFeedback", false);
        item.addProperty("isMobileCompatible", true);
        item.addProperty("duration", module.duration);
        item.addProperty("creditPoints", module.creditPoints);
        item.addProperty("preAssessmentId", module.preAssessmentId);
        item.addProperty("assessmentId", module.assessmentId);
        item.addProperty("feedbackId", module.feedbackId);
        item.addProperty("lcmsId", 0);
        item.addProperty("youtubeVideoId", module.youtubeVideoId == null ? "" : module.youtubeVideoId);
        item.addProperty("isPreAssessment", module.preAssessmentId > 0);
        item.addProperty("isAssessment", module.assessmentId > 0);
        item.addProperty("isFeedback", module.feedbackId > 0);
        item.addProperty("status", status);
        item.addProperty("contentStatus", status);
        String assessmentStatus = AssessmentRoutes.assessmentStatus(server, user.userId, course.courseId, module.moduleId, false);
        String preAssessmentStatus = AssessmentRoutes.assessmentStatus(server, user.userId, course.courseId, module.moduleId, true);
        item.addProperty("assessmentStatus", assessmentStatus == null ? "" : assessmentStatus);
        item.addProperty("preAssessmentStatus", preAssessmentStatus == null ? "" : preAssessmentStatus);
        item.addProperty("feedbackStatus", feedbackGiven(user.userId, course.courseId, module.moduleId) ? "completed" : "");
        item.addProperty("sectionId", module.sectionId);
        item.addProperty("scheduleID", 0);
        item.addProperty("scheduleCode", "");
        item.addProperty("startDate", "");
        item.addProperty("endDate", "");
        item.addProperty("registrationEndDate", "");
        item.addProperty("startTime", "");
        item.addProperty("endTime", "");
        item.addProperty("placeName", "");
        item.addProperty("city", "");
        item.addProperty("address", "");
        item.addProperty("trainingRequestStatus", "");
        item.addProperty("sequenceNo", module.sequenceNo);
        item.addProperty("location", p == null ? "" : p.location.getOrDefault(module.moduleId, ""));
        JsonObject classroom = module.moduleType.equals("Classroom") ? IltRoutes.classroomModule(server, user.userId, module.moduleId) : null;
        if (classroom != null) {
            for (Map.Entry<String, JsonElement> field : classroom.entrySet()) {
                item.add(field.getKey(), field.getValue());
            }
        }
        return item;
    }

    /** One element of the discussion list; every key is required by the app. */
    private JsonObject postJson(Post post) {
        JsonObject item = new JsonObject();
        item.addProperty("id", post.id);
        item.addProperty("postThreadId", post.threadId);
        item.addProperty("courseId", post.courseId);
        item.addProperty("postParentId", post.parentId);
        item.addProperty("postLevel", post.level);
        item.addProperty("sortOrder", post.sortOrder);
        item.addProperty("subjectText", post.text);
        item.addProperty("userId", numericId(post.userId));
        item.addProperty("useName", userName(post.userId));
        item.addProperty("date", post.date.format(ISO));
        item.addProperty("filePath", post.filePath);
        item.addProperty("fileType", post.fileType);
        return item;
    }

    private static JsonObject submissionJson(Submission submission) {
        JsonObject item = new JsonObject();
        item.addProperty("textAnswer", submission.textAnswer);
        item.addProperty("status", submission.status);
        item.addProperty("filePath", submission.file);
        item.addProperty("remark", submission.remark);
        return item;
    }

    // ----------------------------------------------------------------- look-ups

    private Course course(int courseId) {
        for (Course course : data.courses) {
            if (course.courseId == courseId) {
                return course;
            }
        }
        return null;
    }

    /** The course named by the path parameter, if the user's organisation offers it. */
    private Course visibleCourse(Request request, String param) {
        Course course = course(Integer.parseInt(request.param(param)));
        return course != null && visible(request.session.user, course) ? course : null;
    }

    private static boolean visible(LmsData.User user, Course course) {
        for (String orgCode : course.orgCodes) {
            if (orgCode.equalsIgnoreCase(user.orgCode)) {
                return true;
            }
        }
        return false;
    }

    static Module module(Course course, int moduleId) {
        for (Module module : course.modules) {
            if (module.moduleId == moduleId) {
                return module;
            }
        }
        return null;
    }

    private Category category(int id) {
        for (Category category : data.categories) {
            if (category.id == id) {
                return category;
            }
        }
        return null;
    }

    private Authoring authoring(int authoringId) {
        for (Authoring authoring : data.authoring) {
            if (authoring.authoringId == authoringId) {
                return authoring;
            }
        }
        return null;
    }

    private FeedbackForm feedbackForm(int feedbackId) {
        for (FeedbackForm form : data.feedbackForms) {
            if (form.feedbackId == feedbackId) {
                return form;
            }
        }
        return null;
    }

    private Assignment assignment(int assignmentId) {
        for (Assignment assignment : data.assignments) {
            if (assignment.assignmentId == assignmentId) {
                return assignment;
            }
        }
        return null;
    }

    private Post post(int id) {
        for (Post post : posts) {
            if (post.id == id) {
                return post;
            }
        }
        return null;
    }

    private List<Post> threadPosts(int threadId) {
        List<Post> list = new ArrayList<>();
        for (Post post : posts) {
            if (post.threadId == threadId) {
                list.add(post);
            }
        }
        list.sort(Comparator.comparingInt(post -> post.sortOrder));
        return list;
    }

    private int nextPostId() {
        int id = 0;
        for (Post post : posts) {
            id = Math.max(id, post.id);
        }
        return id + 1;
    }

    private String userName(String userId) {
        for (LmsData.User user : server.data.users) {
            if (user.userId.equals(userId)) {
                return user.userName;
            }
        }
        return userId;
    }

    /** The app reads user ids as numbers here: the digits of the login id ("E1001" → 1001). */
    static int numericId(String userId) {
        String digits = userId.replaceAll("\\D", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    /** The discussion's admin roles (CommonFunctions.isAdmin on the app's side). */
    private static boolean isAdmin(LmsData.User user) {
        return List.of("CA", "BA", "GA", "AA", "LA").contains(user.userRole.toUpperCase(Locale.ROOT));
    }

    private static boolean isUnset(String segment) {
        return segment.isEmpty() || segment.equalsIgnoreCase("null") || segment.equalsIgnoreCase("undefined");
    }

    private static boolean contains(String text, String part) {
        return text.toLowerCase(Locale.ROOT).contains(part.toLowerCase(Locale.ROOT));
    }

    /** Page index (1-based) of the given size; a size below 1 means everything. */
    private static JsonArray page(List<JsonObject> items, int index, int size) {
        JsonArray page = new JsonArray();
        int from = size < 1 ? 0 : (Math.max(index, 1) - 1) * size;
        int to = size < 1 ? items.size() : Math.min(items.size(), from + size);
        for (int i = from; i < to; i++) {
            page.add(items.get(i));
        }
        return page;
    }

    // ----------------------------------------------------------------- multipart

    /**
     * Splits a multipart/form-data body into its parts by name. The boundary is taken from the
     * body's first line ("--" + boundary), as the app's HTTP client writes it.
     */
    static Map<String, Part> multipart(byte[] body) {
        Map<String, Part> parts = new HashMap<>();
        int lineEnd = indexOf(body, "\r\n".getBytes(StandardCharsets.ISO_8859_1), 0);
        if (lineEnd < 2) {
            return parts;
        }
        byte[] delimiter = ("\r\n" + new String(body, 0, lineEnd, StandardCharsets.ISO_8859_1)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headerEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int start = lineEnd + 2;
        while (start < body.length) {
            int next = indexOf(body, delimiter, start);
            int split = indexOf(body, headerEnd, start);
            if (next < 0 || split < 0 || split > next) {
                break;
            }
            Part part = new Part();
            for (String header : new String(body, start, split - start, StandardCharsets.UTF_8).split("\r\n")) {
                String lower = header.toLowerCase(Locale.ROOT);
                if (lower.startsWith("content-disposition:")) {
                    part.name = headerValue(header, "name");
                    part.fileName = headerValue(header, "filename");
                } else if (lower.startsWith("content-type:")) {
                    part.contentType = header.substring(header.indexOf(':') + 1).trim();
                }
            }
            part.content = Arrays.copyOfRange(body, split + 4, next);
            if (part.name != null) {
                parts.put(part.name, part);
            }
            start = next + delimiter.length + 2;
        }
        return parts;
    }

    private static String headerValue(String header, String key) {
        Matcher matcher = Pattern.compile("(?:^|;)\\s*" + key + "=\"([^\"]*)\"").matcher(header);
        return matcher.find() ? matcher.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** A Gson-encoded int part ("5"). */
    private static int jsonInt(Part part) {
        return JsonParser.parseString(part.text()).getAsInt();
    }

    /** A Gson-encoded String part ("\"text\""), decoded; a bare value is taken as it stands. */
    private static String jsonText(Part part) {
        try {
            JsonElement element = JsonParser.parseString(part.text());
            return element.isJsonPrimitive() ? element.getAsString() : part.text();
        } catch (RuntimeException notJson) {
            return part.text();
        }
    }
}
