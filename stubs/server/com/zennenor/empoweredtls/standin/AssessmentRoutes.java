// Stands in for the app's LMS server, which can't be had here: the assessment endpoints (regular,
// pre- and adaptive assessments, review, the show-answer setting) and the survey, poll and quiz
// endpoints, computed from data/assessment.json and from what earlier requests changed in memory.
package com.zennenor.empoweredtls.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.zennenor.empoweredtls.standin.LmsServer.Reply;
import com.zennenor.empoweredtls.standin.LmsServer.Request;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Paths, verbs and reply keys follow the app's APIInterface and its model classes. Questions go
 * out without their correct flags; only the reviews, which the app shows after a submission, carry
 * them. Scores, pass or fail and attempts left are computed from the submitted answers.
 */
class AssessmentRoutes {

    /** Location of the data file, relative to the project root like {@link LmsServer#DATA_FILE}. */
    static final String DATA_FILE = "stubs/server/data/assessment.json";
    /** Question and option images, served under "files/assessment/". */
    static final String FILES_DIR = "stubs/server/data/files/assessment";

    /** The routes of each running server, for {@link #assessmentStatus}. */
    private static final Map<LmsServer, AssessmentRoutes> REGISTERED = Collections.synchronizedMap(new WeakHashMap<>());

    private final LmsServer server;
    private final AssessmentData data;

    /** The data file's shape. Field names are its keys. */
    static class AssessmentData {
        /** ASSESSMENT_SHOW_ANSWER: "yes" lets the result screen offer the review. */
        public String showAnswer;
        public List<Assessment> assessments = new ArrayList<>();
        public List<Assessment> adaptiveAssessments = new ArrayList<>();
        /** Every submitted attempt, oldest first; the data's own hold answers only and are marked at start. */
        public List<Attempt> attempts = new ArrayList<>();
        public List<Survey> surveys = new ArrayList<>();
        public List<SurveyResponse> surveyResponses = new ArrayList<>();
        public List<Poll> polls = new ArrayList<>();
        public List<PollVote> pollVotes = new ArrayList<>();
        public List<Quiz> quizzes = new ArrayList<>();
        public List<QuizResult> quizResults = new ArrayList<>();
    }

    /** One assessment configuration. moduleId 0 is the course level. */
    static class Assessment {
        public int configurationId;
        public int courseId;
        public int moduleId;
        public boolean isPreAssessment;
        public boolean isContentAssessment;
        public String courseTitle;
        public String moduleTitle;
        public float passingPercentage;
        public int durationInMins;
        public int totalNumberOfAttempts;
        public boolean isNegativeMarking;
        /** Share of a question's marks taken off for a wrong answer. */
        public float negativeMarkingPercentage;
        public List<Question> questions = new ArrayList<>();
    }

    static class Question {
        public int id;
        public String questionText;
        public String contentType;
        /** Relative to the server root; "" when the question has no media. */
        public String contentPath;
        /** "SingleSelection" or "MultipleSelection". */
        public String optionType;
        public int marks;
        public List<Option> aPIassessmentOptions = new ArrayList<>();
    }

    static class Option {
        public int assessmentOptionID;
        public String optionText;
        /** Relative to the server root; "" when the option is text only. */
        public String optionContentPath;
        public boolean isCorrectAnswer;
    }

    /** A graded submission. configurationId is the adaptive assessment's when adaptive. */
    static class Attempt {
        public String userId;
        public int configurationId;
        public boolean adaptive;
        /** Question id → chosen option ids; an empty list is an unanswered question. */
        public Map<Integer, List<Integer>> answers = new LinkedHashMap<>();
        public float obtainedMarks;
        public int totalMarks;
        public boolean passed;
    }

    /**
     * What surveys and quizzes share: each is offered while active, and with "Role" as its
     * applicability parameter only to users whose role is applicabilityParameterValueId.
     */
    static class Offered {
        public int id;
        public String date;
        public String applicabilityParameter;
        public String applicabilityParameterValue;
        public String applicabilityParameterValueId;
        public boolean status;
        public int createdBy;
        public int modifiedBy;
        public String createdDate;
        public String modifiedDate;
        public boolean isDeleted;

        boolean offeredTo(LmsData.User user) {
            return status && (!"Role".equalsIgnoreCase(applicabilityParameter) || applicabilityParameterValueId.equalsIgnoreCase(user.userRole));
        }
    }

    /** Keys as ModelSurvey reads them, plus the questions (not sent with the survey list). */
    static class Survey extends Offered {
        public String surveySubject;
        public String surveyPurpose;
        public String startDate;
        public String validityDate;
        public int averageRespondTime;
        public int targetResponseCount;
        public int lcmsId;
        public String lcmsName;
        public List<SurveyQuestion> questions = new ArrayList<>();
    }

    /** Keys as ModelSurveyQuestion reads them. */
    static class SurveyQuestion {
        public int id;
        public String question;
        /** "Objective" or "subjective". */
        public String section;
        public String optionType;
        public List<SurveyOption> aPISurveyOption = new ArrayList<>();
    }

    static class SurveyOption {
        public int id;
        public String optionText;
    }

    static class SurveyResponse {
        public String userId;
        public int surveyId;
        public List<SurveyAnswer> answers = new ArrayList<>();
    }

    /** Keys as the app's ModelSurveySubmitOption sends them. */
    static class SurveyAnswer {
        public int surveyQuestionId;
        public List<Integer> surveyOptionId;
        public String subjectiveAnswer;
    }

    /** Keys as ModelOpinionPoll reads them; unused option slots are "". */
    static class Poll {
        public int id;
        public String question;
        public String option1;
        public String option2;
        public String option3;
        public String option4;
        public String option5;
    }

    static class PollVote {
        public int pollId;
        public String userId;
        /** The chosen slot, 1 to 5. */
        public int option;
    }

    /** Keys as ModelQuizCorner reads them, plus the questions (not sent with the quiz list). */
    static class Quiz extends Offered {
        public String quizTitle;
        public String targetResponseCount;
        public List<QuizQuestion> questions = new ArrayList<>();
    }

    static class QuizQuestion {
        public int id;
        public String question;
        public int mark;
        public List<QuizOption> aPIQuizOptionMaster = new ArrayList<>();
    }

    static class QuizOption {
        public int id;
        public String answerText;
        public boolean isCorrectAnswer;
    }

    static class QuizResult {
        public int id;
        public String userId;
        public int quizId;
        /** Question id → chosen option id. */
        public Map<Integer, Integer> answers = new LinkedHashMap<>();
        public int score;
        public int total;
    }

    AssessmentRoutes(LmsServer server) throws IOException {
        this.server = server;
        try (Reader reader = Files.newBufferedReader(Paths.get(DATA_FILE), StandardCharsets.UTF_8)) {
            this.data = LmsServer.GSON.fromJson(reader, AssessmentData.class);
        }
        for (Attempt attempt : data.attempts) {
            for (Assessment assessment : attempt.adaptive ? data.adaptiveAssessments : data.assessments) {
                if (assessment.configurationId == attempt.configurationId) {
                    mark(assessment, attempt);
                }
            }
        }
    }

    void register() {
        REGISTERED.put(server, this);
        server.route("GET", "api/v1/Courses/GetAssessmentConfigurationID/{courseId}/{moduleId}/{isPreAssessment}/{isContentAssessment}", true, this::configurationId);
        server.route("GET", "api/v1/AssessmentQuestion/GetAssessmentHeaderDetails/{courseId}/{moduleId}/{isPreAssessment}/{isContentAssessment}/{isAdaptiveLearning}", true, this::header);
        server.route("POST", "api/v1/AssessmentQuestion/StartAssessment", true, this::start);
        server.route("GET", "api/v1/AssessmentQuestion/GetQuestions/{courseID}/{moduleID}/{assessmentConfigurationID}/{isPreAssessment}/{isContentAssessment}/{isAdaptiveLearning}", true, this::questions);
        server.route("POST", "api/v1/AssessmentQuestion/PostAssessmentQuestion", true, this::submit);
        server.route("GET", "api/v1/user/GetConfigurableParameterValue/ASSESSMENT_SHOW_ANSWER", true, request -> Reply.json(data.showAnswer));
        server.route("GET", "api/v1/AssessmentQuestion/GetAssessmentReview/{CourseId}/{ModuleId}/{AssessmentSheetConfigId}/{IsPreAssessment}/{IsContentAssessment}/{IsAdaptiveLearning}", true, this::review);
        server.route("GET", "api/v1/AssessmentQuestion/GetAdaptiveAssessmentHeader/{courseId}", true, this::adaptiveHeader);
        server.route("GET", "api/v1/AssessmentQuestion/GetAdaptiveQuestions/{courseId}", true, this::adaptiveQuestions);
        server.route("POST", "api/v1/AssessmentQuestion/PostAdaptiveAssessment", true, this::submitAdaptive);
        server.route("GET", "files/assessment/{name}", false, request -> file(FILES_DIR, request.param("name")));

        server.route("GET", "api/v1/SurveyManagement/GetAllSurveyManagementForEndUser", true, this::surveys);
        server.route("GET", "api/v1/SurveyManagement/GetBySurveyId/{id}", true, this::surveyCheck);
        server.route("GET", "api/v1/SurveyManagement/GetMultipleBySurveyId/{SurveyID}", true, this::surveyQuestions);
        server.route("POST", "api/v1/SurveyManagement/SurveyResult/PostMultiple", true, this::submitSurvey);

        server.route("GET", "api/v1/PollsManagement/GetAllPollsManagementForEndUser", true, this::polls);
        server.route("GET", "api/v1/PollsManagement/GetTotal/{PollID}", true, this::pollTotal);
        server.route("POST", "api/v1/PollsManagement/PollsResult", true, this::vote);

        server.route("GET", "api/v1/QuizzesManagement/GetAllQuizzesManagementForEndUser", true, this::quizzes);
        server.route("GET", "api/v1/QuizzesManagement/GetByQuizId/{id}", true, this::quizQuestions);
        server.route("POST", "api/v1/QuizzesManagement/QuizResult", true, this::submitQuiz);
        server.route("GET", "api/v1/QuizzesManagement/GetQuizQuestionOptionDetails/{id}", true, this::quizReview);
    }

    /**
     * The user's status of an assessment, for the course and module replies of the course routes:
     * null before any attempt, "completed" once passed (a pre-assessment once taken), "failed"
     * when no attempts are left, else "inprogress". moduleId 0 is the course level; a course
     * without a regular post-assessment answers for its adaptive one.
     */
    static String assessmentStatus(LmsServer server, String userId, int courseId, int moduleId, boolean preAssessment) {
        AssessmentRoutes routes = REGISTERED.get(server);
        if (routes == null) {
            return null;
        }
        boolean adaptive = false;
        Assessment assessment = null;
        for (Assessment candidate : routes.data.assessments) {
            if (candidate.courseId == courseId && candidate.moduleId == moduleId && candidate.isPreAssessment == preAssessment) {
                assessment = candidate;
            }
        }
        if (assessment == null && !preAssessment && moduleId == 0) {
            assessment = routes.adaptiveAssessment(courseId);
            adaptive = true;
        }
        if (assessment == null) {
            return null;
        }
        List<Attempt> attempts = routes.attempts(userId, assessment, adaptive);
        return attempts.isEmpty() ? null : routes.status(assessment, attempts);
    }

    /**
     * The user's last attempt at the course's own post-assessment (course level, not pre, not
     * adaptive), or null before any: the course's result.
     */
    static Attempt courseResult(LmsServer server, String userId, int courseId) {
        AssessmentRoutes routes = REGISTERED.get(server);
        Assessment assessment = routes == null ? null : routes.assessment(courseId, 0, false, false);
        List<Attempt> attempts = assessment == null ? new ArrayList<>() : routes.attempts(userId, assessment, false);
        return attempts.isEmpty() ? null : attempts.get(attempts.size() - 1);
    }

    /** The surveys offered to the user that the user has not submitted; none when the stand-in runs no assessment routes. */
    static List<Survey> pendingSurveys(LmsServer server, LmsData.User user) {
        AssessmentRoutes routes = REGISTERED.get(server);
        List<Survey> pending = new ArrayList<>();
        for (Survey survey : routes == null ? new ArrayList<Survey>() : routes.data.surveys) {
            if (survey.offeredTo(user) && !routes.surveySubmitted(survey.id, user.userId)) {
                pending.add(survey);
            }
        }
        return pending;
    }

    private String status(Assessment assessment, List<Attempt> attempts) {
        Attempt last = attempts.get(attempts.size() - 1);
        if (last.passed || assessment.isPreAssessment) {
            return "completed";
        }
        return attempts.size() >= assessment.totalNumberOfAttempts ? "failed" : "inprogress";
    }

    /** A JSON string holding the configuration id; "0" when there is none (the app then stops). */
    private Reply configurationId(Request request) {
        Assessment assessment = assessment(Integer.parseInt(request.param("courseId")), Integer.parseInt(request.param("moduleId")),
                Boolean.parseBoolean(request.param("isPreAssessment")), Boolean.parseBoolean(request.param("isContentAssessment")));
        return Reply.json(String.valueOf(assessment == null ? 0 : assessment.configurationId));
    }

    private Reply header(Request request) {
        Assessment assessment = assessment(Integer.parseInt(request.param("courseId")), Integer.parseInt(request.param("moduleId")),
                Boolean.parseBoolean(request.param("isPreAssessment")), Boolean.parseBoolean(request.param("isContentAssessment")));
        if (assessment == null) {
            return Reply.json(404, LmsServer.message("NotFound"));
        }
        return Reply.json(header(assessment, request.session.user.userId, false));
    }

    private Reply adaptiveHeader(Request request) {
        Assessment assessment = adaptiveAssessment(Integer.parseInt(request.param("courseId")));
        if (assessment == null) {
            return Reply.json(404, LmsServer.message("NotFound"));
        }
        return Reply.json(header(assessment, request.session.user.userId, true));
    }

    /**
     * noOfAttempts is what is left; status, obtainedMarks and percentage are those of the last
     * attempt (status absent before the first). The adaptive header has no negative marking, SME
     * or total attempt keys.
     */
    private JsonObject header(Assessment assessment, String userId, boolean adaptive) {
        List<Attempt> attempts = attempts(userId, assessment, adaptive);
        Attempt last = attempts.isEmpty() ? null : attempts.get(attempts.size() - 1);
        int totalMarks = totalMarks(assessment);
        JsonObject reply = new JsonObject();
        reply.addProperty("configurationId", assessment.configurationId);
        reply.addProperty("courseTitle", assessment.courseTitle);
        reply.addProperty("moduleTitle", assessment.moduleTitle);
        reply.addProperty("noofQuestion", assessment.questions.size());
        reply.addProperty("passingMarks", (int) Math.ceil(totalMarks * assessment.passingPercentage / 100));
        reply.addProperty("percentage", last == null ? 0 : last.obtainedMarks * 100 / last.totalMarks);
        reply.addProperty("noOfAttempts", assessment.totalNumberOfAttempts - attempts.size());
        reply.addProperty("durationInMins", assessment.durationInMins);
        if (last != null) {
            reply.addProperty("status", last.passed ? "Passed" : "Failed");
        }
        reply.addProperty("totalMarks", totalMarks);
        reply.addProperty("obtainedMarks", last == null ? 0 : last.obtainedMarks);
        reply.addProperty("passingPercentage", assessment.passingPercentage);
        if (!adaptive) {
            reply.addProperty("isNegativeMarking", assessment.isNegativeMarking);
            reply.addProperty("negativeMarkingPercentage", assessment.negativeMarkingPercentage);
            reply.addProperty("isEvaluationBySME", false);
            reply.addProperty("isReviewedBySME", false);
            reply.addProperty("totalNumberOfAttempts", assessment.totalNumberOfAttempts);
        }
        return reply;
    }

    /** A JSON string: "success" while the user may take another attempt, else "NoAttemptsLeft". */
    private Reply start(Request request) {
        JsonObject body = request.json();
        Assessment assessment = configuration(intField(body, "assessmentSheetConfigID"), intField(body, "courseID"));
        if (assessment == null) {
            return Reply.json(404, LmsServer.message("NotFound"));
        }
        return Reply.json(mayAttempt(request.session.user.userId, assessment, false) ? "success" : "NoAttemptsLeft");
    }

    private Reply questions(Request request) {
        Assessment assessment = configuration(Integer.parseInt(request.param("assessmentConfigurationID")), Integer.parseInt(request.param("courseID")));
        if (assessment == null) {
            return Reply.json(404, LmsServer.message("NotFound"));
        }
        JsonArray reply = new JsonArray();
        for (Question question : assessment.questions) {
            JsonObject item = new JsonObject();
            item.addProperty("id", question.id);
            item.addProperty("questionText", question.questionText);
            item.addProperty("contentType", question.contentType);
            item.addProperty("contentPath", question.contentPath);
            item.addProperty("optionType", question.optionType);
            item.addProperty("marks", question.marks);
            item.addProperty("section", "objective");
            item.addProperty("status", true);
            item.addProperty("options", question.aPIassessmentOptions.size());
            item.add("aPIassessmentOptions", optionsWithoutFlags(question));
            reply.add(item);
        }
        return Reply.json(reply);
    }

    private Reply adaptiveQuestions(Request request) {
        Assessment assessment = adaptiveAssessment(Integer.parseInt(request.param("courseId")));
        if (assessment == null) {
            return Reply.json(404, LmsServer.message("NotFound"));
        }
        JsonArray reply = new JsonArray();
        for (Question question : assessment.questions) {
            JsonObject item = new JsonObject();
            item.addProperty("id", question.id);
            item.addProperty("questionText", question.questionText);
            item.addProperty("optionType", question.optionType);
            item.addProperty("courseId", assessment.courseId);
            item.addProperty("moduleId", assessment.moduleId);
            item.add("aPIassessmentOptions", optionsWithoutFlags(question));
            reply.add(item);
        }
        return Reply.json(reply);
    }

    private static JsonArray optionsWithoutFlags(Question question) {
        JsonArray options = new JsonArray();
        for (Option option : question.aPIassessmentOptions) {
            JsonObject item = new JsonObject();
            item.addProperty("assessmentOptionID", option.assessmentOptionID);
            item.addProperty("optionText", option.optionText);
            item.addProperty("optionContentPath", option.optionContentPath);
            options.add(item);
        }
        return options;
    }

    /** Grades the answers; 400 once the user has passed or has no attempts left. */
    private Reply submit(Request request) {
        JsonObject body = request.json();
        Assessment assessment = configuration(intField(body, "AssessmentSheetConfigID"), intField(body, "CourseID"));
        if (assessment == null) {
            return Reply.json(404, LmsServer.message("NotFound"));
        }
        return grade(request.session.user.userId, assessment, false, answers(body));
    }

    /** The body names no assessment: it is the adaptive one that holds the answered questions. */
    private Reply submitAdaptive(Request request) {
        Map<Integer, List<Integer>> answers = answers(request.json());
        for (Assessment assessment : data.adaptiveAssessments) {
            for (Question question : assessment.questions) {
                if (answers.containsKey(question.id)) {
                    return grade(request.session.user.userId, assessment, true, answers);
                }
            }
        }
        return Reply.json(404, LmsServer.message("NotFound"));
    }

    /**
     * A question scores its marks when the chosen options are exactly its correct ones; a wrong
     * answer loses the negative-marking share of them; an unanswered one scores nothing.
     */
    private Reply grade(String userId, Assessment assessment, boolean adaptive, Map<Integer, List<Integer>> answers) {
        if (!mayAttempt(userId, assessment, adaptive)) {
            return Reply.json(400, LmsServer.message("NoAttemptsLeft"));
        }
        Attempt attempt = new Attempt();
        attempt.userId = userId;
        attempt.configurationId = assessment.configurationId;
        attempt.adaptive = adaptive;
        for (Question question : assessment.questions) {
            attempt.answers.put(question.id, answers.getOrDefault(question.id, new ArrayList<>()));
        }
        mark(assessment, attempt);
        data.attempts.add(attempt);
        JsonObject reply = new JsonObject();
        reply.addProperty("assessmentResult", attempt.passed ? "passed" : "failed");
        reply.addProperty("postAssessmentStatus", status(assessment, attempts(userId, assessment, adaptive)));
        reply.addProperty("marksObtained", attempt.obtainedMarks);
        reply.addProperty("totalMarks", attempt.totalMarks);
        return Reply.json(reply);
    }

    /** Sets the attempt's marks and pass from its answers, by the rule of {@link #grade}. */
    private static void mark(Assessment assessment, Attempt attempt) {
        attempt.obtainedMarks = 0;
        attempt.totalMarks = 0;
        for (Question question : assessment.questions) {
            List<Integer> chosen = attempt.answers.getOrDefault(question.id, new ArrayList<>());
            attempt.totalMarks += question.marks;
            if (chosen.isEmpty()) {
                continue;
            }
            if (new HashSet<>(chosen).equals(correctOptions(question))) {
                attempt.obtainedMarks += question.marks;
            } else if (assessment.isNegativeMarking) {
                attempt.obtainedMarks -= question.marks * assessment.negativeMarkingPercentage / 100;
            }
        }
        attempt.passed = attempt.obtainedMarks * 100 / attempt.totalMarks >= assessment.passingPercentage;
    }

    private boolean mayAttempt(String userId, Assessment assessment, boolean adaptive) {
        List<Attempt> attempts = attempts(userId, assessment, adaptive);
        return attempts.size() < assessment.totalNumberOfAttempts && (attempts.isEmpty() || !attempts.get(attempts.size() - 1).passed);
    }

    /**
     * One row per option of every question of the user's last attempt, with the correct flag and
     * "Yes" on the chosen options. 204 when there is no attempt or it answered nothing.
     */
    private Reply review(Request request) {
        String userId = request.session.user.userId;
        boolean adaptive = Boolean.parseBoolean(request.param("IsAdaptiveLearning"));
        Assessment assessment = adaptive ? adaptiveAssessment(Integer.parseInt(request.param("CourseId")))
                : configuration(Integer.parseInt(request.param("AssessmentSheetConfigId")), Integer.parseInt(request.param("CourseId")));
        if (assessment == null) {
            return Reply.json(404, LmsServer.message("NotFound"));
        }
        List<Attempt> attempts = attempts(userId, assessment, adaptive);
        Attempt last = attempts.isEmpty() ? null : attempts.get(attempts.size() - 1);
        if (last == null || last.answers.values().stream().allMatch(List::isEmpty)) {
            return Reply.empty(204);
        }
        JsonArray reply = new JsonArray();
        for (Question question : assessment.questions) {
            List<Integer> chosen = last.answers.getOrDefault(question.id, new ArrayList<>());
            for (Option option : question.aPIassessmentOptions) {
                JsonObject row = new JsonObject();
                row.addProperty("questionId", question.id);
                row.addProperty("questionText", question.questionText);
                row.addProperty("optionText", option.optionText);
                row.addProperty("isCorrectAnswer", option.isCorrectAnswer);
                row.addProperty("selectedAnswer", chosen.contains(option.assessmentOptionID) ? "Yes" : "No");
                reply.add(row);
            }
        }
        return Reply.json(reply);
    }

    private Assessment assessment(int courseId, int moduleId, boolean preAssessment, boolean contentAssessment) {
        for (Assessment assessment : data.assessments) {
            if (assessment.courseId == courseId && assessment.moduleId == moduleId
                    && assessment.isPreAssessment == preAssessment && assessment.isContentAssessment == contentAssessment) {
                return assessment;
            }
        }
        return null;
    }

    private Assessment configuration(int configurationId, int courseId) {
        for (Assessment assessment : data.assessments) {
            if (assessment.configurationId == configurationId && assessment.courseId == courseId) {
                return assessment;
            }
        }
        return null;
    }

    private Assessment adaptiveAssessment(int courseId) {
        for (Assessment assessment : data.adaptiveAssessments) {
            if (assessment.courseId == courseId) {
                return assessment;
            }
        }
        return null;
    }

    private List<Attempt> attempts(String userId, Assessment assessment, boolean adaptive) {
        List<Attempt> attempts = new ArrayList<>();
        for (Attempt attempt : data.attempts) {
            if (attempt.userId.equalsIgnoreCase(userId) && attempt.configurationId == assessment.configurationId && attempt.adaptive == adaptive) {
                attempts.add(attempt);
            }
        }
        return attempts;
    }

    private static int totalMarks(Assessment assessment) {
        int total = 0;
        for (Question question : assessment.questions) {
            total += question.marks;
        }
        return total;
    }

    private static Set<Integer> correctOptions(Question question) {
        Set<Integer> correct = new HashSet<>();
        for (Option option : question.aPIassessmentOptions) {
            if (option.isCorrectAnswer) {
                correct.add(option.assessmentOptionID);
            }
        }
        return correct;
    }

    /** aPIPostQuestionDetails as question id → chosen option ids; an entry without a question id is refused (400). */
    private static Map<Integer, List<Integer>> answers(JsonObject body) {
        Map<Integer, List<Integer>> answers = new LinkedHashMap<>();
        if (!body.has("aPIPostQuestionDetails")) {
            return answers;
        }
        for (JsonElement element : body.getAsJsonArray("aPIPostQuestionDetails")) {
            JsonObject detail = element.getAsJsonObject();
            List<Integer> chosen = new ArrayList<>();
            if (detail.has("optionAnswerId") && detail.get("optionAnswerId").isJsonArray()) {
                for (JsonElement id : detail.getAsJsonArray("optionAnswerId")) {
                    chosen.add(id.getAsInt());
                }
            }
            int questionId = intField(detail, "referenceQuestionID");
            if (questionId == 0) {
                throw new IllegalArgumentException("InvalidData");
            }
            answers.put(questionId, chosen);
        }
        return answers;
    }

    private static int intField(JsonObject body, String name) {
        return body.has(name) && !body.get(name).isJsonNull() ? body.get(name).getAsInt() : 0;
    }

    /** A file of the directory with its bytes, or 404. */
    static Reply file(String directory, String name) throws IOException {
        Path path = Paths.get(directory, name);
        if (!Files.isRegularFile(path)) {
            return Reply.json(404, LmsServer.message("NotFound"));
        }
        String type = Files.probeContentType(path);
        return new Reply(200, type == null ? "application/octet-stream" : type, Files.readAllBytes(path));
    }

    // ---- surveys

    /** The surveys or quizzes offered to the user, taken or not, without their questions. */
    private static Reply offered(List<? extends Offered> items, LmsData.User user) {
        JsonArray reply = new JsonArray();
        for (Offered item : items) {
            if (item.offeredTo(user)) {
                JsonObject json = LmsServer.GSON.toJsonTree(item).getAsJsonObject();
                json.remove("questions");
                reply.add(json);
            }
        }
        return Reply.json(reply);
    }

    /** The survey or quiz with this id, if it is offered to the user. */
    private static <T extends Offered> T offered(List<T> items, int id, LmsData.User user) {
        for (T item : items) {
            if (item.id == id && item.offeredTo(user)) {
                return item;
            }
        }
        return null;
    }

    /** The active surveys that apply to the user, taken or not. */
    private Reply surveys(Request request) {
        return offered(data.surveys, request.session.user);
    }

    private Survey survey(int id, LmsData.User user) {
        return offered(data.surveys, id, user);
    }

    private boolean surveySubmitted(int surveyId, String userId) {
        for (SurveyResponse response : data.surveyResponses) {
            if (response.surveyId == surveyId && response.userId.equalsIgnoreCase(userId)) {
                return true;
            }
        }
        return false;
    }

    /** 200 with the survey while the user may take it, 406 once submitted. */
    private Reply surveyCheck(Request request) {
        Survey survey = survey(Integer.parseInt(request.param("id")), request.session.user);
        if (survey == null) {
            return Reply.json(404, LmsServer.message("NotFound"));
        }
        if (surveySubmitted(survey.id, request.session.user.userId)) {
            return Reply.json(406, LmsServer.message("AlreadySubmitted"));
        }
        JsonObject item = LmsServer.GSON.toJsonTree(survey).getAsJsonObject();
        item.remove("questions");
        JsonArray reply = new JsonArray();
        reply.add(item);
        return Reply.json(reply);
    }

    private Reply surveyQuestions(Request request) {
        Survey survey = survey(Integer.parseInt(request.param("SurveyID")), request.session.user);
        if (survey == null) {
            return Reply.json(404, LmsServer.message("NotFound"));
        }
        return Reply.json(survey.questions);
    }

    /** Stores the answers (answerDeatils) once per user; a second submission gets 406. */
    private Reply submitSurvey(Request request) {
        JsonObject body = request.json();
        Survey survey = survey(intField(body, "surveyResultId"), request.session.user);
        if (survey == null) {
            return Reply.json(404, LmsServer.message("NotFound"));
        }
        if (surveySubmitted(survey.id, request.session.user.userId)) {
            return Reply.json(406, LmsServer.message("AlreadySubmitted"));
        }
        SurveyResponse response = new SurveyResponse();
        response.userId = request.session.user.userId;
        response.surveyId = survey.id;
        if (body.has("answerDeatils")) {
            response.answers = LmsServer.GSON.fromJson(body.get("answerDeatils"), new TypeToken<List<SurveyAnswer>>() { }.getType());
        }
        data.surveyResponses.add(response);
        JsonObject reply = new JsonObject();
        reply.addProperty("surveyResultId", survey.id);
        return Reply.json(reply);
    }

    // ---- polls

    private static String optionText(Poll poll, int slot) {
        switch (slot) {
            case 1: return poll.option1;
            case 2: return poll.option2;
            case 3: return poll.option3;
            case 4: return poll.option4;
            default: return poll.option5;
        }
    }

    private PollVote pollVote(int pollId, String userId) {
        for (PollVote vote : data.pollVotes) {
            if (vote.pollId == pollId && vote.userId.equalsIgnoreCase(userId)) {
                return vote;
            }
        }
        return null;
    }

    /** Every poll, with completionStatus "Completed" where the user has voted. */
    private Reply polls(Request request) {
        JsonArray reply = new JsonArray();
        for (Poll poll : data.polls) {
            JsonObject item = LmsServer.GSON.toJsonTree(poll).getAsJsonObject();
            if (pollVote(poll.id, request.session.user.userId) != null) {
                item.addProperty("completionStatus", "Completed");
            }
            reply.add(item);
        }
        return Reply.json(reply);
    }

    private Poll poll(int id) {
        for (Poll poll : data.polls) {
            if (poll.id == id) {
                return poll;
            }
        }
        return null;
    }

    /** One row holding the vote count and text of each of the five slots. */
    private Reply pollTotal(Request request) {
        Poll poll = poll(Integer.parseInt(request.param("PollID")));
        if (poll == null) {
            return Reply.json(404, LmsServer.message("NotFound"));
        }
        int[] counts = new int[6];
        for (PollVote vote : data.pollVotes) {
            if (vote.pollId == poll.id) {
                counts[vote.option]++;
            }
        }
        JsonObject row = new JsonObject();
        for (int slot = 1; slot <= 5; slot++) {
            row.addProperty("count" + slot, counts[slot]);
            row.addProperty("optionText" + slot, optionText(poll, slot));
        }
        JsonArray reply = new JsonArray();
        reply.add(row);
        return Reply.json(reply);
    }

    /** The chosen slot is the one option field the body carries; one vote per user. */
    private Reply vote(Request request) {
        JsonObject body = request.json();
        Poll poll = poll(intField(body, "pollsId"));
        if (poll == null) {
            return Reply.json(404, LmsServer.message("NotFound"));
        }
        if (pollVote(poll.id, request.session.user.userId) != null) {
            return Reply.json(400, LmsServer.message("AlreadyVoted"));
        }
        int slot = 0;
        for (int candidate = 1; candidate <= 5 && slot == 0; candidate++) {
            if (body.has("option" + candidate) && !body.get("option" + candidate).isJsonNull() && !optionText(poll, candidate).isEmpty()) {
                slot = candidate;
            }
        }
        if (slot == 0) {
            return Reply.json(400, LmsServer.message("InvalidData"));
        }
        PollVote vote = new PollVote();
        vote.pollId = poll.id;
        vote.userId = request.session.user.userId;
        vote.option = slot;
        data.pollVotes.add(vote);
        JsonObject reply = new JsonObject();
        reply.addProperty("pollsId", poll.id);
        reply.addProperty("option", slot);
        return Reply.json(reply);
    }

    // ---- quizzes

    /** The active quizzes that apply to the user. */
    private Reply quizzes(Request request) {
        return offered(data.quizzes, request.session.user);
    }

    private Quiz quiz(int id, LmsData.User user) {
        return offered(data.quizzes, id, user);
    }

    private QuizResult quizResult(int quizId, String userId) {
        for (QuizResult result : data.quizResults) {
            if (result.quizId == quizId && result.userId.equalsIgnoreCase(userId)) {
                return result;
            }
        }
        return null;
    }

    /** The questions without correct flags; 406 once the user has taken the quiz. */
    private Reply quizQuestions(Request request) {
        Quiz quiz = quiz(Integer.parseInt(request.param("id")), request.session.user);
        if (quiz == null) {
            return Reply.json(404, LmsServer.message("NotFound"));
        }
        if (quizResult(quiz.id, request.session.user.userId) != null) {
            return Reply.json(406, LmsServer.message("AlreadyAttempted"));
        }
        JsonArray reply = new JsonArray();
        for (QuizQuestion question : quiz.questions) {
            JsonObject item = new JsonObject();
            item.addProperty("id", question.id);
            item.addProperty("question", question.question);
            item.addProperty("quizId", quiz.id);
            item.addProperty("quizTitle", quiz.quizTitle);
            item.addProperty("mark", question.mark);
            item.addProperty("noOfOption", question.aPIQuizOptionMaster.size());
            item.addProperty("isActive", true);
            JsonArray options = new JsonArray();
            for (QuizOption option : question.aPIQuizOptionMaster) {
                JsonObject optionItem = new JsonObject();
                optionItem.addProperty("id", option.id);
                optionItem.addProperty("answerText", option.answerText);
                optionItem.addProperty("quizQuestionId", question.id);
                options.add(optionItem);
            }
            item.add("aPIQuizOptionMaster", options);
            reply.add(item);
        }
        return Reply.json(reply);
    }

    /** Grades and stores the answers once per user (406 after that); replies the stored submission. */
    private Reply submitQuiz(Request request) {
        JsonObject body = request.json();
        Quiz quiz = quiz(intField(body, "quizId"), request.session.user);
        if (quiz == null) {
            return Reply.json(404, LmsServer.message("NotFound"));
        }
        String userId = request.session.user.userId;
        if (quizResult(quiz.id, userId) != null) {
            return Reply.json(406, LmsServer.message("AlreadyAttempted"));
        }
        QuizResult result = new QuizResult();
        result.id = data.quizResults.size() + 1;
        result.userId = userId;
        result.quizId = quiz.id;
        JsonArray details = body.has("quizAnswersDetailsList") ? body.getAsJsonArray("quizAnswersDetailsList") : new JsonArray();
        for (JsonElement element : details) {
            JsonObject detail = element.getAsJsonObject();
            if (detail.has("quizOptionId") && !detail.get("quizOptionId").isJsonNull()) {
                result.answers.put(intField(detail, "quizQuestionId"), intField(detail, "quizOptionId"));
            }
        }
        for (QuizQuestion question : quiz.questions) {
            result.total += question.mark;
            for (QuizOption option : question.aPIQuizOptionMaster) {
                if (option.isCorrectAnswer && Integer.valueOf(option.id).equals(result.answers.get(question.id))) {
                    result.score += question.mark;
                }
            }
        }
        data.quizResults.add(result);
        System.out.println("[lms] quiz " + quiz.id + " by " + userId + ": " + result.score + "/" + result.total);
        JsonObject reply = new JsonObject();
        reply.addProperty("id", result.id);
        reply.addProperty("userId", 0);
        reply.addProperty("quizId", quiz.id);
        reply.add("quizAnswersDetailsList", details);
        return Reply.json(reply);
    }

    /** One row per option of every question, with the correct flag and "Yes" on the user's choice; 204 before the user has taken the quiz. */
    private Reply quizReview(Request request) {
        Quiz quiz = quiz(Integer.parseInt(request.param("id")), request.session.user);
        if (quiz == null) {
            return Reply.json(404, LmsServer.message("NotFound"));
        }
        QuizResult result = quizResult(quiz.id, request.session.user.userId);
        if (result == null) {
            return Reply.empty(204);
        }
        JsonArray reply = new JsonArray();
        for (QuizQuestion question : quiz.questions) {
            for (QuizOption option : question.aPIQuizOptionMaster) {
                JsonObject row = new JsonObject();
                row.addProperty("quizID", quiz.id);
                row.addProperty("quizQuestionID", question.id);
                row.addProperty("quizQuestionText", question.question);
                row.addProperty("quizOptionID", option.id);
                row.addProperty("quizOptionText", option.answerText);
                row.addProperty("isCorrectAnswer", option.isCorrectAnswer);
                row.addProperty("selectedAnswer", Integer.valueOf(option.id).equals(result.answers.get(question.id)) ? "Yes" : "No");
                reply.add(row);
            }
        }
        return Reply.json(reply);
    }
}
