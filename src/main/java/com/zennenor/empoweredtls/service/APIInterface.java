/*
 * Declares the Retrofit contract for the app's backend, which serves courses, modules,
 * assessments, assignments, quizzes, polls, surveys, notifications, rewards and user profile data.
 * Each abstract method stands for one HTTP request. Retrofit generates the implementation, which
 * builds the URL, headers and body from the annotations and converts the reply into the declared
 * type. A caller gets an instance from a Retrofit object, then runs execute() or enqueue() on the
 * returned Call. Relative paths resolve against the base URL, paths starting with a slash resolve
 * from the host root, and @Url methods use whatever URL is passed. No method attaches a token
 * itself: each Authorization parameter is sent exactly as passed.
 */
package com.zennenor.empoweredtls.service;

import android.graphics.Bitmap;

import com.zennenor.empoweredtls.model.CertificateResponseModel;
import com.zennenor.empoweredtls.model.CourseEnrollModule;
import com.zennenor.empoweredtls.model.ModelAdaptiveHeader;
import com.zennenor.empoweredtls.model.ModelAdaptiveQuestion;
import com.zennenor.empoweredtls.model.ModelAssessmentHeader;
import com.zennenor.empoweredtls.model.ModelAssessmentQuestions;
import com.zennenor.empoweredtls.model.ModelAssessmentReview;
import com.zennenor.empoweredtls.model.ModelAssignSubmitResponse;
import com.zennenor.empoweredtls.model.ModelAssignmentDetail;
import com.zennenor.empoweredtls.model.ModelAssignmentResponse;
import com.zennenor.empoweredtls.model.ModelAttendanceCalender;
import com.zennenor.empoweredtls.model.ModelBookmarkingData;
import com.zennenor.empoweredtls.model.ModelCalenderEvents;
import com.zennenor.empoweredtls.model.ModelCalenderRequestBody;
import com.zennenor.empoweredtls.model.ModelCentralLibrary;
import com.zennenor.empoweredtls.model.ModelCentralLibraryCategory;
import com.zennenor.empoweredtls.model.ModelChangePassword;
import com.zennenor.empoweredtls.model.ModelCheckAssignmentRequest;
import com.zennenor.empoweredtls.model.ModelContentCompletion;
import com.zennenor.empoweredtls.model.ModelCourseCategory;
import com.zennenor.empoweredtls.model.ModelCourseDetails;
import com.zennenor.empoweredtls.model.ModelCoursePreReqData;
import com.zennenor.empoweredtls.model.ModelCourseSubcategory;
import com.zennenor.empoweredtls.model.ModelDashboardConfiguration;
import com.zennenor.empoweredtls.model.ModelDiscussionForum;
import com.zennenor.empoweredtls.model.ModelDiscussionNew;
import com.zennenor.empoweredtls.model.ModelExpiredCoursesResponse;
import com.zennenor.empoweredtls.model.ModelFeedbackQuestion;
import com.zennenor.empoweredtls.model.ModelFeedbackSubmit;
import com.zennenor.empoweredtls.model.ModelForgotPassword;
import com.zennenor.empoweredtls.model.ModelForgotPasswordRequest;
import com.zennenor.empoweredtls.model.ModelGamificationVersions;
import com.zennenor.empoweredtls.model.ModelILTInfo;
import com.zennenor.empoweredtls.model.ModelILTSchedule;
import com.zennenor.empoweredtls.model.ModelInterestingArticle;
import com.zennenor.empoweredtls.model.ModelInterestingArticleTopics;
import com.zennenor.empoweredtls.model.ModelIsTermsAndPassword;
import com.zennenor.empoweredtls.model.ModelJobAidRole;
import com.zennenor.empoweredtls.model.ModelJobResponsibilities;
import com.zennenor.empoweredtls.model.ModelKeyResultArea;
import com.zennenor.empoweredtls.model.ModelLeaderBoard;
import com.zennenor.empoweredtls.model.ModelLeaderBoardRequest;
import com.zennenor.empoweredtls.model.ModelLoginResponse;
import com.zennenor.empoweredtls.model.ModelMediaLibrary;
import com.zennenor.empoweredtls.model.ModelMediaLibraryImage;
import com.zennenor.empoweredtls.model.ModelMobilePermissions;
import com.zennenor.empoweredtls.model.ModelMySuggestion;
import com.zennenor.empoweredtls.model.ModelMySuperVisor;
import com.zennenor.empoweredtls.model.ModelMyTeam;
import com.zennenor.empoweredtls.model.ModelNewPassword;
import com.zennenor.empoweredtls.model.ModelNewsUpdate;
import com.zennenor.empoweredtls.model.ModelNotification;
import com.zennenor.empoweredtls.model.ModelOnPremiseFlag;
import com.zennenor.empoweredtls.model.ModelOpinionPoll;
import com.zennenor.empoweredtls.model.ModelOpinionPollSubmit;
import com.zennenor.empoweredtls.model.ModelOrganizationData;
import com.zennenor.empoweredtls.model.ModelOrganizationDetails;
import com.zennenor.empoweredtls.model.ModelPictureUpload;
import com.zennenor.empoweredtls.model.ModelPolicyDocuments;
import com.zennenor.empoweredtls.model.ModelPollSubmitResponse;
import com.zennenor.empoweredtls.model.ModelPollTotal;
import com.zennenor.empoweredtls.model.ModelPostAssessmentResponse;
import com.zennenor.empoweredtls.model.ModelPostAttendance;
import com.zennenor.empoweredtls.model.ModelPostAvailability;
import com.zennenor.empoweredtls.model.ModelPostRating;
import com.zennenor.empoweredtls.model.ModelPreReqStatus;
import com.zennenor.empoweredtls.model.ModelProfile;
import com.zennenor.empoweredtls.model.ModelProfileRequest;
import com.zennenor.empoweredtls.model.ModelPublication;
import com.zennenor.empoweredtls.model.ModelQuizAnswersMaster;
import com.zennenor.empoweredtls.model.ModelQuizCorner;
import com.zennenor.empoweredtls.model.ModelQuizMaster;
import com.zennenor.empoweredtls.model.ModelRatingNReviewMaster;
import com.zennenor.empoweredtls.model.ModelResendOTPData;
import com.zennenor.empoweredtls.model.ModelReviewQuizAnswers;
import com.zennenor.empoweredtls.model.ModelRewardList;
import com.zennenor.empoweredtls.model.ModelRewardPointDetails;
import com.zennenor.empoweredtls.model.ModelScheduleDetails;
import com.zennenor.empoweredtls.model.ModelSettings;
import com.zennenor.empoweredtls.model.ModelSocialMediaContent;
import com.zennenor.empoweredtls.model.ModelStartAssessment;
import com.zennenor.empoweredtls.model.ModelSubmitAdaptiveAssessment;
import com.zennenor.empoweredtls.model.ModelSubmitAssessment;
import com.zennenor.empoweredtls.model.ModelSuggestionFileUpload;
import com.zennenor.empoweredtls.model.ModelSurvey;
import com.zennenor.empoweredtls.model.ModelSurveyQuestion;
import com.zennenor.empoweredtls.model.ModelSurveySubmitRequest;
import com.zennenor.empoweredtls.model.ModelSurveySubmitResponse;
import com.zennenor.empoweredtls.model.ModelTODOObject;
import com.zennenor.empoweredtls.model.ModelTerms;
import com.zennenor.empoweredtls.model.ModelTermsAndConditionsResponse;
import com.zennenor.empoweredtls.model.ModelTopicList;
import com.zennenor.empoweredtls.model.ModelUserCourse;
import com.zennenor.empoweredtls.model.ModelUserCourseRequest;
import com.zennenor.empoweredtls.model.ModelUserDetails;
import com.zennenor.empoweredtls.model.ModelUserProgress;
import com.zennenor.empoweredtls.model.ModelUserProgressRequest;
import com.zennenor.empoweredtls.model.ModelVerifyOTP;
import com.zennenor.empoweredtls.model.ModelVersionHistory;
import com.zennenor.empoweredtls.model.ModuleAuthoringDetails;
import com.zennenor.empoweredtls.offline.models.CourseValues;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface APIInterface {

    @POST("connect/token")
    @FormUrlEncoded
    Call<ModelLoginResponse> getLoginToken(@Field("username") String userName,
                                           @Field("password") String password,
                                           @Field("display") String display,
                                           @Field("grant_type") String grant_type,
                                           @Field("IMEI") String iemi,
                                           @Field("loggedInWeb") int loggedInWeb);


    /**
     * The parameter key is a literal path segment, so only the Authorization value changes between
     * calls.
     */
    @GET("api/v1/ConfigurableParameters/GetValue/COURSE_ENROLL")
    Call<CourseEnrollModule> getCourseEnrollConfiguration(@Header("Authorization") String token);

    /**
     * Needs no token, so it can be sent before any login result exists; the trailing true is fixed
     * text in the path.
     */
    @GET("api/v1/Version/GetAndroidVersion/true")
    Call<ModelVersionHistory> getLatestVersion();

    @GET("api/v1/Version/GetAndroidVersionV2/true/{OrgCode}")
    Call<ModelVersionHistory> getLatestVersionNew(@Path("OrgCode") String orgCode);

    @GET("api/v1/Category")
    Call<List<ModelCourseCategory>> getCourseCategories(@Header("Authorization") String token);

    /**
     * All four values become path segments in order. For example, index 0, size 20, search "abc"
     * and categoryID 5 give api/v1/SubCategory/0/20/abc/5. The search text must therefore be
     * non-null.
     */
    @GET("api/v1/SubCategory/{Index}/{Size}/{Search}/{CategoryID}")
    Call<List<ModelCourseSubcategory>> getCourseSubcategories(@Header("Authorization") String token,
                                                              @Path("Index") int index,
                                                              @Path("Size") int size,
                                                              @Path("Search") String search,
                                                              @Path("CategoryID") int categoryID);

    /**
     * Both numeric segments are fixed in the path; only the token varies.
     */
    @GET("api/v1/GamificationMobilePackage/1/2")
    Call<List<ModelGamificationVersions>> getGamificationVersionList(@Header("Authorization") String token);

    @GET("api/v1/User/GetUserDashboardConfiguration")
    Call<ModelDashboardConfiguration> getDashboardConfig(@Header("Authorization") String token);


    /**
     * Returns the full book list unfiltered; the two searches below narrow it by text or by
     * category name.
     */
    @GET("api/v1/CentralBookLibrary")
    Call<List<ModelCentralLibrary>> getCentralBookLibrary(@Header("Authorization") String token);

    @GET("api/v1/CentralBookLibrary/GetAllCategory")
    Call<List<ModelCentralLibraryCategory>> getCentralLibraryCategory(@Header("Authorization") String token);

    /**
     * The search text is percent-encoded into one path segment, so a space in searchBook is sent
     * as %20.
     */
    @GET("api/v1/CentralBookLibrary/SearchBookByCategory/{searchBook}")
    Call<List<ModelCentralLibrary>> getSearchedLibraryBook(@Header("Authorization") String token,
                                                           @Path("searchBook") String searchBook);

    /**
     * Same response type as getCentralBookLibrary, so one list adapter can show either result.
     */
    @GET("api/v1/CentralBookLibrary/GetBookByCategory/{category}")
    Call<List<ModelCentralLibrary>> getSearchedCategorisedLibraryBook(@Header("Authorization") String token,
                                                                      @Path("category") String category);

    /**
     * The trailing slash is part of the relative path and is sent as written.
     */
    @GET("api/v1/InterestingArticles/ArticleCategoryGetAll/")
    Call<List<ModelInterestingArticle>> getInterestingArticleList(@Header("Authorization") String token);

    /**
     * The id here is the category id taken from a ModelInterestingArticle;
     * searchInterestingArticle takes the same id plus search text.
     */
    @GET("api/v1/InterestingArticles/ArticleCategoryById/{id}")
    Call<List<ModelInterestingArticleTopics>> getArticleTopics(@Header("Authorization") String token,
                                                               @Path("id") int id);

    /**
     * Both values are path segments, so the search text is percent-encoded and must not be null.
     */
    @GET("api/v1/InterestingArticles/ArticleSearch/{id}/{searchArticle}")
    Call<List<ModelInterestingArticleTopics>> searchInterestingArticle(@Header("Authorization") String token,
                                                                       @Path("id") int id,
                                                                       @Path("searchArticle") String searchArticle);

    @GET("api/v1/Publications")
    Call<List<ModelPublication>> getPublicationList(@Header("Authorization") String token);

    @GET("api/v1/Publications/search/{search}")
    Call<List<ModelPublication>> getSearchedPublicationList(@Header("Authorization") String token,
                                                            @Path("search") String search);

    @POST("api/v1/Publications/GetSocialFile")
    @Streaming
    Call<ResponseBody> getSocialPublicationFile(@Header("Authorization") String token,
                                                @Body ModelSocialMediaContent socialMediaContent);

    /**
     * Returns every news item; searchNews returns the same model filtered by text.
     */
    @GET("api/v1/NewsUpdates")
    Call<List<ModelNewsUpdate>> getNewsUpdateList(@Header("Authorization") String token);

    /**
     * The leading slash makes this path resolve from the host root, ignoring any path part of the
     * base URL, unlike the relative paths around it.
     */
    @GET("/api/v1/NewsUpdates/Search/{query}")
    Call<List<ModelNewsUpdate>> searchNews(@Header("Authorization") String token,
                                           @Path("query") String query);

    @GET("api/v1/PolicyDocument")
    Call<List<ModelPolicyDocuments>> getPolicyDocumentsList(@Header("Authorization") String token);

    @GET("api/v1/MediaLibrary/Album")
    Call<List<ModelMediaLibrary>> getAllMediaLibraryList(@Header("Authorization") String token);

    @GET("api/v1/MediaLibrary/Album/{id}")
    Call<List<ModelMediaLibraryImage>> getMediaImageList(@Header("Authorization") String token,
                                                         @Path("id") int id);

    @GET("api/v1/mycourses/getcontent")
    Call<ResponseBody> getProfileImage(@Header("Authorization") String token);

    /**
     * One course's module structure, keyed by the course id in the path.
     */
    @GET("api/v1/mycourses/Getmodule/{CourseID}")
    Call<ModelCourseDetails> getCourseModules(@Header("Authorization") String token,
                                              @Path("CourseID") int courseID);

    @Streaming
    @GET("api/v1/mycourses/getcontentfile/{CourseId}/{ModuleId}")
    Call<ResponseBody> downloadFileByUrl(@HeaderMap Map<String, String> headers,
                                         @Path("CourseId") int CourseId,
                                         @Path("ModuleId") int ModuleId);

    /**
     * configId is an int here, while getFeedbackConfigurationID returns a String, so a caller
     * chaining the two converts between them.
     */
    @GET("api/v1/CourseFeedback/GetFeedbackByConfigurationId/{configId}")
    Call<List<ModelFeedbackQuestion>> getFeedbackQuestions(@Header("Authorization") String token,
                                                           @Path("configId") int configId);

    /**
     * Returns ModelOrganizationData, a different type from getOrganizationDetail below, which
     * calls a differently cased path.
     */
    @GET("api/v1/User/GetOrganizationData")
    Call<ModelOrganizationData> getOrganizationDetails(@Header("Authorization") String token);

    /**
     * The picture travels inside the JSON-converted ModelPictureUpload body; the reply is left
     * unconverted as a ResponseBody.
     */
    @POST("api/v1/user/ProfilePictureUpload")
    Call<ResponseBody> uploadProfilePicture(@Header("Authorization") String token,
                                            @Body ModelPictureUpload modelPictureUpload);

    @POST("api/v1/user/CheckUserToken")
    Call<Integer> checkUserToken(@Header("Authorization") String token);

    /**
     * Call<Void> discards the reply body, so the caller can only judge the outcome from the HTTP
     * status, for example through Response.isSuccessful().
     */
    @PUT("api/v1/user/userlogout")
    Call<Void> logOut(@Header("Authorization") String token);


    /**
     * Organization details for the token's user, returned as ModelOrganizationDetails.
     */
    @GET("api/v1/user/GetOrganizationDetails")
    Call<ModelOrganizationDetails> getOrganizationDetail(@Header("Authorization") String token);

    /**
     * Profile of the token's own user; getUserByID returns the same ModelProfile for the user
     * named in its request body.
     */
    @GET("api/v1/user/GetUserProfile")
    Call<ModelProfile> getUserDetails(@Header("Authorization") String token);

    /**
     * Returns ModelUserDetails rather than a profile, from the user configuration path.
     */
    @GET("api/v1/user/GetUserConfiguration")
    Call<ModelUserDetails> getUserConfiguration(@Header("Authorization") String token);

    /**
     * The user to look up travels in the JSON body rather than in the path, which is why this read
     * is a POST.
     */
    @POST("api/v1/User/GetUserDetailsById")
    Call<ModelProfile> getUserByID(@Header("Authorization") String token, @Body ModelProfileRequest modelProfileRequest);

    /**
     * Takes no Authorization header, so it can be called without a session; the Boolean is the
     * converted reply.
     */
    @POST("api/v1/user/NewPassword")
    Call<Boolean> createNewPassword(@Body ModelNewPassword modelNewPassword);

    /**
     * Also sent without a token; the OTP and whatever identifies the user are carried in
     * ModelVerifyOTP.
     */
    @POST("api/v1/user/ForgotPasswordotp")
    Call<Boolean> verifyOTP(@Body ModelVerifyOTP modelVerifyOTP);

    /**
     * Unlike the other two tokenless password calls, this returns a model rather than a Boolean.
     */
    @POST("api/v1/user/ForgotPassword")
    Call<ModelForgotPassword> forgotPassword(@Body ModelForgotPasswordRequest modelForgotPass);

    /**
     * Unlike the tokenless password-recovery calls above, changing a password sends the
     * Authorization header.
     */
    @POST("api/v1/User/ChangeUserPassword")
    Call<Boolean> changePassword(@Header("Authorization") String token, @Body ModelChangePassword modelChangePassword);

    /**
     * Team members of the token's user, as a list.
     */
    @GET("api/v1/user/GetUserMyTeam")
    Call<List<ModelMyTeam>> getMyTeam(@Header("Authorization") String token);

    /**
     * A single ModelMySuperVisor, not a list, for the token's user.
     */
    @GET("api/v1/user/GetUserSupervisor")
    Call<ModelMySuperVisor> getMySupervisor(@Header("Authorization") String token);

    /**
     * Job descriptions for the token's user.
     */
    @GET("api/v1/JobResponsibility/GetJobDescription")
    Call<List<ModelJobResponsibilities>> getJobResponsibilities(@Header("Authorization") String token);

    @GET("api/v1/KeyAreaSetting//GetKeyAreaSetting")
    Call<List<ModelKeyResultArea>> getKeyResultAreas(@Header("Authorization") String token);

    /**
     * Leading slash, so this resolves from the host root rather than under the base URL's path.
     */
    @GET("/api/v1/ToDoPriorityList/GetToDoList")
    Call<List<ModelTODOObject>> getTODOList(@Header("Authorization") String token);

    /**
     * Job aid entries grouped by role, for the token's user.
     */
    @GET("api/v1/JobAid")
    Call<List<ModelJobAidRole>> getJobAidRole(@Header("Authorization") String token);

    /**
     * The filter for the course list is sent as a JSON body built from ModelUserCourseRequest.
     */
    @POST("api/v1/mycourses/GetAllUserCourses")
    Call<List<ModelUserCourse>> getUserCourses(@Header("Authorization") String token, @Body ModelUserCourseRequest modelUserMyTeam);

    @GET
    Call<List<ModelCourseDetails>> getCourses(@Header("Authorization") String token, @Url String url);


    /**
     * Paged like the other list calls: page, pageSize and search fill three consecutive segments
     * under a host-root path.
     */
    @GET("/api/v1/MySuggestion/{page}/{pageSize}/{search}")
    Call<List<ModelMySuggestion>> getMySuggestion(@Header("Authorization") String token,
                                                  @Path("page") int page, @Path("pageSize") int pageSize,
                                                  @Path("search") String search);
    /**
     * Only id varies; the five null segments and false are literal text. For loginUserId 42 the
     * path is api/v1/myCourses/GetUserCoursesCount/42/null/null/null/null/null/false.
     */
    @GET("api/v1/myCourses/GetUserCoursesCount/{id}/null/null/null/null/null/false")
    Call<Integer> getUserCoursesCount(@Header("Authorization") String token,
                                      @Path("id") int loginUserId);

    /**
     * Enrolment is triggered by a GET with the course id in the path; the Integer is the converted
     * reply.
     */
    @GET("/api/v1/mycourses/enrollCourse/{CourseId}")
    Call<Integer> enrollForCourse(@Header("Authorization") String token, @Path("CourseId") int CourseId);

    /**
     * The first of three calls that return ModelUserProgress: this GET for the token's user, a
     * POST refresh, and a POST for a user named in a body.
     */
    @GET("api/v1/mycourses/GetUserProgressStatusCount")
    Call<ModelUserProgress> getUserProgress(@Header("Authorization") String  token);

    @POST("api/v1/MyCourses/RefreshCourseProgressStatus")
    Call<ModelUserProgress> getRefreshedChartStatus(@Header("Authorization") String  token);

    /**
     * The user whose progress is wanted is named in ModelUserProgressRequest, not taken from the
     * token alone.
     */
    @POST("api/v1/mycourses/GetUserProgress")
    Call<ModelUserProgress> getUserProgressByID(@Header("Authorization") String token, @Body ModelUserProgressRequest modelUserProgressRequest);


    /**
     * getAuthoringMasterId returns an Integer, the same type this call and getAuthoringDetail take
     * as AuthoringId.
     */
    @GET("/api/v1/AuthoringMaster/GetPageNumber/{AuthoringId}")
    Call<Integer> getPageNo(@Header("Authorization") String token,
                            @Path("AuthoringId") int AuthorningId);

    /**
     * Three path values in order: authoring id, page number, start page. For example, 7, 2 and 1
     * give /api/v1/AuthoringMaster/GetDetailsByAuthoringId/7/2/1.
     */
    @GET("/api/v1/AuthoringMaster/GetDetailsByAuthoringId/{AuthoringId}/{PageNo}/{StartPage}")
    Call<List<ModuleAuthoringDetails>> getAuthoringDetail(@Header("Authorization") String token,
                                                          @Path("AuthoringId") int AuthorningId,
                                                          @Path("PageNo") int pageNo,
                                                          @Path("StartPage") int startPage);

    /**
     * Maps a module id to an authoring id for use with getPageNo and getAuthoringDetail.
     */
    @GET("api/v1/AuthoringMaster/GetAuthoringMasterIdByModuleID/{ModuleId}")
    Call<Integer> getAuthoringMasterId(@Header("Authorization") String token,
                                       @Path("ModuleId") int ModuleId);

    //////////////////////// SELF LEARNING - QUIZ CORNER/////////////////
    @GET("api/v1/QuizzesManagement/GetAllQuizzesManagementForEndUser")
    Call<List<ModelQuizCorner>> getAllQuizList(@Header("Authorization") String token);

    /**
     * Same path as checkQuizStatus, but typed with an int id and a Boolean reply.
     */
    @GET("api/v1/QuizzesManagement/ExistsQuiz/{id}")
    Call<Boolean> checkQuizExists(@Header("Authorization") String token, @Path("id") int quizId);

    /**
     * Hits the same endpoint as checkQuizExists, but the id is a String and the reply is typed
     * Object. The runtime type is whatever the converter produces, so the caller must check it
     * before use.
     */
    @GET("api/v1/QuizzesManagement/ExistsQuiz/{QuizID}")
    Call<Object> checkQuizStatus(@Header("Authorization") String token, @Path("QuizID") String quizId);

    /**
     * Questions for one quiz id; the answers are later sent through submitQuizAnswers.
     */
    @GET("api/v1/QuizzesManagement/GetByQuizId/{id}")
    Call<List<ModelQuizMaster>> getQuizQuestionsList(@Header("Authorization") String token, @Path("id") int quizId);

    /**
     * The request and response share ModelQuizAnswersMaster, so the server returns the submission
     * in the same shape with its result filled in.
     */
    @POST("api/v1/QuizzesManagement/QuizResult")
    Call<ModelQuizAnswersMaster> submitQuizAnswers(@Header("Authorization") String token, @Body ModelQuizAnswersMaster quizAnswers);

    @GET("api/v1/QuizzesManagement/GetQuizQuestionOptionDetails//{id}")
    Call<List<ModelReviewQuizAnswers>> getQuizReviewAnswers(@Header("Authorization") String token, @Path("id") int id);


    //////////////////////// SELF LEARNING - POLL CORNER/////////////////
    @GET("api/v1/PollsManagement/GetAllPollsManagementForEndUser")
    Call<List<ModelOpinionPoll>> getAllPolls(@Header("Authorization") String token);

    /**
     * Boolean reply keyed by poll id in the path.
     */
    @GET("api/v1/PollsManagement/ExistsPoll/{PollID}")
    Call<Boolean> isPollSubmitted(@Header("Authorization") String token, @Path("PollID") int PollID);

    /**
     * Per-option totals for one poll, returned as a list.
     */
    @GET("api/v1/PollsManagement/GetTotal/{PollID}")
    Call<List<ModelPollTotal>> getPollTotal(@Header("Authorization") String token, @Path("PollID") int PollID);

    /**
     * The submission body and the response are different types, unlike the quiz submission.
     */
    @POST("api/v1/PollsManagement/PollsResult")
    Call<ModelPollSubmitResponse> submitPoll(@Header("Authorization") String token, @Body ModelOpinionPollSubmit opinionPollSubmit);


    //////////////////////// SELF LEARNING - SURVEY/////////////////
    @GET("api/v1/SurveyManagement/GetAllSurveyManagementForEndUser")
    Call<List<ModelSurvey>> getSurveyList(@Header("Authorization") String token);

    /**
     * Despite returning a list of ModelSurvey, this is a GET by one survey id, so the list may
     * hold zero or more entries.
     */
    @GET("api/v1/SurveyManagement/GetBySurveyId/{id}")
    Call<List<ModelSurvey>> checkSurveyExist(@Header("Authorization") String token, @Path("id") int SurveyID);

    /**
     * The survey's questions; answers are posted back in ModelSurveySubmitRequest through
     * submitSurvey.
     */
    @GET("api/v1/SurveyManagement/GetMultipleBySurveyId/{SurveyID}")
    Call<List<ModelSurveyQuestion>> getSurvey(@Header("Authorization") String token, @Path("SurveyID") int SurveyID);

    /**
     * Sends all answers of one survey in a single JSON body.
     */
    @POST("api/v1/SurveyManagement/SurveyResult/PostMultiple")
    Call<ModelSurveySubmitResponse> submitSurvey(@Header("Authorization") String token, @Body ModelSurveySubmitRequest surveySubmitRequest);


    //////////////////////// NOTIFICATIONS /////////////////
    @GET("api/Notification/tlsnotification/count")
    Call<Integer> getNotificationCount(@Header("Authorization") String token);

    /**
     * Paged by two path integers; for page index 0 and size 10 the path ends in
     * /tlsnotification/0/10.
     */
    @GET("api/Notification/tlsnotification/{PageIndex}/{PageSize}")
    Call<List<ModelNotification>> getNotification(@Header("Authorization") String token, @Path("PageIndex") int pageIndex, @Path("PageSize") int pageSize);

    @POST("api/Notification/tlsnotification/Read/{NotificationID}")
    Call<Boolean> readNotification(@Header("Authorization") String token, @Path("NotificationID") int notificationID);

    /**
     * Same endpoint as markAllAsRead, but this variant sends an empty body instead of a converted
     * String.
     */
    @POST("api/Notification/TlsNotification/MarkAllAsRead")
    Call<Boolean> readAllCount(@Header("Authorization") String token);


    /**
     * A PUT whose body is the whole attendance list, serialized as one JSON array.
     */
    @PUT("api/v1/ILTTrainingAttendance")
    Call<Boolean> postILTAttendance(@Header("Authorization") String token, @Body List<ModelPostAttendance> postAttendance);

    /**
     * Returns bookmarking data as ModelBookmarkingData, the same element type that
     * postBookmarkingData sends back.
     */
    @GET("api/v1/Scorm/Mobile/{courseId}/{moduleId}")
    Call<List<ModelBookmarkingData>> getBookmarkingData(@Header("Authorization") String token, @Path("courseId") int courseId
            , @Path("moduleId") int moduleId);

    /**
     * Topics keyed by module id.
     */
    @GET("api/v1/ModuleTopicAssociation/GetTopicDetailsByModuleId/{ModuleId}")
    Call<List<ModelTopicList>> getScheduleTopicsList(@Header("Authorization") String token, @Path("ModuleId") int moduleId);

    /**
     * Paged settings; index and pageSize fill the two segments in that order.
     */
    @GET("api/v1/user/UserSetting/{index}/{pageSize}")
    Call<List<ModelSettings>> getUserSetting(@Header("Authorization") String token, @Path("index") int index, @Path("pageSize") int pageSize);


    //////////////////////// FOR MY SCHEDULES SECTION /////////////////
    @GET("api/v1/ILTTrainingAttendance/{index}/{pageSize}")
    Call<List<ModelScheduleDetails>> getILTSchedules(@Header("Authorization") String token, @Path("index") int index, @Path("pageSize") int pageSize);

    /**
     * A single Integer from a fixed path.
     */
    @GET("api/v1/ILTTrainingAttendance/Count")
    Call<Integer> getILTSchedulesCount(@Header("Authorization") String token);

    /**
     * Path order is module id before course id, the reverse of the course/module calls elsewhere
     * in this interface.
     */
    @GET("api/v1/ILTRequestResponse/GetByModuleID//{ModuleID}/{CourseID}")
    Call<ModelILTSchedule> getScheduleDetails(@Header("Authorization") String token, @Path("ModuleID") int ModuleID, @Path("CourseID") int CourseID);

    /**
     * Permission entries for the token's user, as a list.
     */
    @GET("api/v1/User/GetMobilePermissions")
    Call<List<ModelMobilePermissions>> getMobilePermissions(@Header("Authorization") String token);

    /**
     * The ILT info travels as a JSON body; the reply is a list of calendar entries.
     */
    @POST("api/v1/ILTTrainingAttendance/GetDetailsForUserAttendance")
    Call<List<ModelAttendanceCalender>> getAttendanceDetails(@Header("Authorization") String token, @Body ModelILTInfo modelILTInfo);

    //////////////////////// CALENDER /////////////////
    @POST("api/v1/calendar")
    Call<List<ModelCalenderEvents>> getCalenderEvents(@Header("Authorization") String token,
                                                      @Body ModelCalenderRequestBody requestbody);


    //////////////////////// LEADERBOARD /////////////////
    @POST("api/v1/User/GetMyRanking")
    Call<List<ModelLeaderBoard>> getMyRank(@Header("Authorization") String token,
                                           @Body ModelLeaderBoardRequest requestbody);

    ///////// ASSESSMENT ///////////////////

    @GET("api/v1/Courses/GetAssessmentConfigurationID/{courseId}/{moduleId}/{isPreAssessment}/{isContentAssessment}")
    Call<String> getAssessmentConfigID(@Header("Authorization") String token,
                                       @Path("courseId") String CourseID,
                                       @Path("moduleId") String ModuleID,
                                       @Path("isPreAssessment") boolean isPreAssessment,
                                       @Path("isContentAssessment") boolean isContentAssessment);

    /**
     * The JSON body describes the attempt; the reply is converted to a plain String.
     */
    @POST("api/v1/AssessmentQuestion/StartAssessment")
    Call<String> startAssessment(@Header("Authorization") String token,
                                 @Body ModelStartAssessment modelStartAssessment);

    /**
     * Booleans are written with their text form. For example, course "12", module "3", true,
     * false, false gives .../GetAssessmentHeaderDetails/12/3/true/false/false.
     */
    @GET("api/v1/AssessmentQuestion/GetAssessmentHeaderDetails/{courseId}/{moduleId}/{isPreAssessment}/{isContentAssessment}/{isAdaptiveLearning}")
    Call<ModelAssessmentHeader> getAssessmentHeader(@Header("Authorization") String token,
                                                    @Path("courseId") String CourseID,
                                                    @Path("moduleId") String ModuleID,
                                                    @Path("isPreAssessment") boolean isPreAssessment,
                                                    @Path("isContentAssessment") boolean isContentAssessment,
                                                    @Path("isAdaptiveLearning") boolean isAdaptiveLearning);

    /**
     * assessmentConfigurationID is a String, the same type getAssessmentConfigID returns. The
     * three flags follow it as literal true/false segments in the same order as the header call.
     */
    @GET("api/v1/AssessmentQuestion/GetQuestions/{courseID}/{moduleID}/{assessmentConfigurationID}/{isPreAssessment}/{isContentAssessment}/{isAdaptiveLearning}")
    Call<List<ModelAssessmentQuestions>> getAssessmentQuestions(@Header("Authorization") String token,
                                                                @Path("courseID") String CourseID,
                                                                @Path("moduleID") String ModuleID,
                                                                @Path("assessmentConfigurationID") String assessmentConfigurationID,
                                                                @Path("isPreAssessment") boolean isPreAssessment,
                                                                @Path("isContentAssessment") boolean isContentAssessment,
                                                                @Path("isAdaptiveLearning") boolean isAdaptiveLearning);

    /**
     * Submits a standard assessment; postAdaptiveQuestionOption returns the same response type for
     * adaptive ones.
     */
    @POST("api/v1/AssessmentQuestion/PostAssessmentQuestion")
    Call<ModelPostAssessmentResponse> postAssessmentQuestion(@Header("Authorization") String token,
                                                             @Body ModelSubmitAssessment modelPostAssessment);

    /**
     * Leading slash, so this resolves from the host root; the body type is the adaptive submission
     * model.
     */
    @POST("/api/v1/AssessmentQuestion/PostAdaptiveAssessment")
    Call<ModelPostAssessmentResponse> postAdaptiveQuestionOption(@Header("Authorization") String token,
                                                                 @Body ModelSubmitAdaptiveAssessment modelPostAssessment);

    /**
     * Takes the same request model as getAssignmentById, so one ModelCheckAssignmentRequest can
     * drive both calls.
     */
    @POST("api/v1/Courses/CheckAssignmentSubmitted")
    Call<Boolean> checkAssignmentSubmit(@Header("Authorization") String token,
                                        @Body ModelCheckAssignmentRequest modelCheckAssignmentRequest);

    /**
     * Assignment keyed by an int id in the path.
     */
    @GET("api/v1/Courses/GetCoursesAssignment/{AssignmentId}")
    Call<ModelAssignmentResponse> getAssignment(@Header("Authorization") String token,
                                                @Path("AssignmentId") int assignmentId);

    @Multipart
    @POST("api/v1/Courses/AddAssignmentDetails")
    Call<ModelAssignmentDetail> uploadAssignment(@Header("Authorization") String token,
                                                 @Part("filePath") String filePath,
                                                 @Part("fileType") String fileType,
                                                 @Part("textAnswer") String textAnswer,
                                                 @Part("assignmentId") int assignmentId,
                                                 @Part("CourseId") int courseId,
                                                 @Part MultipartBody.Part file);

    @POST("api/v1/Courses/AddAssignmentDetails")
    Call<ModelAssignSubmitResponse> addAssignmentDetails(@Header("Authorization") String token,
                                                         @Field("filePath") String filePath,
                                                         @Field("fileType") String fileType,
                                                         @Field("textAnswer") String textAnswer,
                                                         @Field("assignmentId") int assignmentId,
                                                         @Field("CourseId") int courseId,
                                                         @Field("fileForUpload") Bitmap fileForUpload);

    /**
     * Same request body as checkAssignmentSubmit, returning the stored assignment detail.
     */
    @POST("api/v1/Courses/GetAssignmentDetailsById")
    Call<ModelAssignmentDetail> getAssignmentById(@Header("Authorization") String token,
                                                  @Body ModelCheckAssignmentRequest modelCheckAssignmentRequest);


    /**
     * The value passed as isLastAttemptOfPostAssessment fills the IsContentAssessment segment, the
     * fifth path value after the token.
     */
    @GET("api/v1/AssessmentQuestion/GetAssessmentReview/{CourseId}/{ModuleId}/{AssessmentSheetConfigId}/{IsPreAssessment}/{IsContentAssessment}/{IsAdaptiveLearning}")
    Call<List<ModelAssessmentReview>> getReviewQuestion(@Header("Authorization") String token,
                                                        @Path("CourseId") String courseId,
                                                        @Path("ModuleId") String moduleId,
                                                        @Path("AssessmentSheetConfigId") String qaConfigID,
                                                        @Path("IsPreAssessment") boolean isPreAssessment,
                                                        @Path("IsContentAssessment") boolean isLastAttemptOfPostAssessment,
                                                        @Path("IsAdaptiveLearning") boolean isAdaptiveLearning);

    /**
     * Leading slash; the course id is a String here, not an int as in most course calls.
     */
    @GET("/api/v1/AssessmentQuestion/GetAdaptiveQuestions/{courseId}")
    Call<List<ModelAdaptiveQuestion>> getAdaptiveQuestion(@Header("Authorization") String token,
                                                          @Path("courseId") String courseId);

    /**
     * Same host-root path style and String course id as getAdaptiveQuestion.
     */
    @GET("/api/v1/AssessmentQuestion/GetAdaptiveAssessmentHeader/{courseId}")
    Call<ModelAdaptiveHeader> getAdaptiveHeader(@Header("Authorization") String token,
                                                @Path("courseId") String courseId);


    //////////////// VVVVVVVVV FOR COURSE RATING & REVIEWS VVVVVVV ///////////////////
    @POST("api/v1/courserating")
    Call<ResponseBody> postRatingAndReview(@Header("Authorization") String token,
                                           @Body ModelPostRating modelPostRating);

    /**
     * Returns the rating and reviews of one course.
     */
    @GET("api/v1/CourseRating/GetReviewByCourseId/{courseId}")
    Call<ModelRatingNReviewMaster> getRatingAndReviews(@Header("Authorization") String token,
                                                       @Path("courseId") int courseId);

    /**
     * Boolean reply for one course id.
     */
    @GET("api/v1/CourseRating/ExistsCourseRating/{courseId}")
    Call<Boolean> getIsRatingExist(@Header("Authorization") String token,
                                   @Path("courseId") int courseId);


    /////////////// VV FOR DISCUSSION FORUM ////////////

    @GET("api/v1/DiscussionForum/GetDiscussionForumByCourseId/{CourseID}")
    Call<ModelDiscussionForum> getDiscussionForum(@Header("Authorization") String token,
                                                  @Path("CourseID") int CourseID);

    /**
     * Multipart like uploadAssignment: the text and id parts are named, and the file part must
     * carry its own name and filename.
     */
    @Multipart
    @POST("api/v1/DiscussionForum")
    Call<ModelDiscussionNew> createDiscussionTopic(@Header("Authorization") String token,
                                                   @Part("Id") int Id,
                                                   @Part("PostId") int PostId,
                                                   @Part("CourseId") int courseId,
                                                   @Part("SubjectText") String text,
                                                   @Part("filePath") String filePath,
                                                   @Part("fileType") String fileType,
                                                   @Part MultipartBody.Part file);


    /////////////////// VVVVVVVV FOR FEEDBACK SUBMISSION VVVVVVVVVV ////////////////////

    @POST("api/v1/CourseFeedback/SubmitFeedback")
    Call<Void> postFeedback(@Header("Authorization") String token,
                            @Body List<ModelFeedbackSubmit> modelFeedbackSubmits);

    /**
     * Returns the id as a String, while getFeedbackQuestions takes configId as int.
     */
    @GET("api/v1/Courses/GetFeedbackConfigurationID/{feedbackId}")
    Call<String> getFeedbackConfigurationID(@Header("Authorization") String token,
                                            @Path("feedbackId") int feedbackId);

    /**
     * Same path and signature shape as isFeedbackSubmitted below, so either call reaches the same
     * endpoint.
     */
    @GET("api/v1/CourseFeedback/IsFeedbackSubmited/{CourseID}/{ModuleID}")
    Call<Boolean> isCourseFeedbackSubmitted(@Header("Authorization") String token,
                                            @Path("CourseID") int CourseID,
                                            @Path("ModuleID") int ModuleID);

    ////////////// VV FOR REWARD POINTS //////////
    @GET("/api/v1/RewardPoints/GetRewarPointTotalUser")
    Call<Integer> getRewardPointUser(@Header("Authorization") String token);
    /**
     * No leading slash, unlike the total and count calls beside it, so this path appends to the
     * base URL's path.
     */
    @GET("api/v1/RewardPoints/GetRewarPointUser/{index}/{pageSize}")
    Call<List<ModelRewardList>> getRewardPoints(@Header("Authorization") String token,
                                                @Path("index") int index,
                                                @Path("pageSize") int pageSize);

    /**
     * The count pairs with the paged list above; it resolves from the host root because of the
     * leading slash.
     */
    @GET("/api/v1/RewardPoints/GetRewarPointUser/count")
    Call<Integer> getRewardCount(@Header("Authorization") String token);

    /**
     * rewardDate is placed verbatim, percent-encoded, in the path, so its format must match what
     * the server parses.
     */
    @GET("api/v1/RewardPoints/GetRewarPointDetails/{rewardDate}")
    Call<List<ModelRewardPointDetails>> getRewardPointsDetails(@Header("Authorization") String token,
                                                               @Path("rewardDate") String rewardDate);


    ////////////////////// FOR PRE REQUISITE /////////////////
    @POST("api/v1/Courses/GetPrerequisiteCourseStatus")
    Call<ModelPreReqStatus> getPreRequisiteStatus(@Header("Authorization") String token,
                                                  @Body ModelCoursePreReqData modelCoursePreReqData);

    /**
     * Integer reply keyed by course id.
     */
    @GET("api/v1/mycourses/IsCourseApplicableToUser/{courseId}")
    Call<Integer> getIsCourseApplicable(@Header("Authorization") String token,
                                        @Path("courseId") int courseId);

    /**
     * Another fixed configurable-parameter key, like the course-enrol setting.
     */
    @GET("api/v1/ConfigurableParameters/GetValue/EXPIRED_COURSES")
    Call<ModelExpiredCoursesResponse> getIsExpiringCourses(@Header("Authorization") String token);


    ////////////// TERMS AND CONDITIONS FOR PASSWORD ////////////////

    @GET("api/v1/User/TermsConditionsAccepted")
    Call<ModelIsTermsAndPassword> getTermsConditionPasswordFlag(@Header("Authorization") String token);

    /**
     * Same path as the GET above, used as a POST with no body, so Retrofit sends an empty request
     * body.
     */
    @POST("api/v1/User/TermsConditionsAccepted")
    Call<ModelTermsAndConditionsResponse> postTermsConditionFlag(@Header("Authorization") String token);

    /**
     * Returns the terms text as ModelTerms.
     */
    @GET("api/v1/Version/GetTermsAndConditions")
    Call<ModelTerms> getTermsCondition(@Header("Authorization") String token);

    /**
     * No token: only the organization code in the path identifies the request.
     */
    @GET("api/v1/AccountConfiguration/IsOnPremise/{ORGCode}")
    Call<ModelOnPremiseFlag> getOnPremiseFlag(@Path("ORGCode") String ORGCode);

    /////////////////// FOR RESEND OTP /////////////////
    @POST("api/v1/ILTTrainingAttendance/RegenerateOTP")
    Call<Boolean> postResendOTP(@Header("Authorization") String token,
                                @Body ModelResendOTPData resendOTPData);

    /**
     * Host-root path; the request is triggered by a GET with the course id in the path.
     */
    @GET("/api/v1/CourseRequest/RequestForCourse/{CourseId}")
    Call<Integer> requestForCourse(@Header("Authorization") String token,
                                   @Path("CourseId") int courseId);

    /**
     * A POST with neither body nor parameters besides the token; the suggestion content is not
     * sent by this call.
     */
    @POST("/api/v1/MySuggestion")
    Call<Void> postMySuggestion(@Header("Authorization") String token);

    /**
     * The file is carried inside the JSON body model; the reply is a String.
     */
    @POST("api/v1/MySuggestion/PostFileUpload")
    Call<String> postMySuggestionFile(@Header("Authorization") String token,
                                      @Body ModelSuggestionFileUpload suggestionFileUpload);

    /**
     * The same model is sent and returned.
     */
    @POST("api/v1/ContentCompletionStatus")
    Call<ModelContentCompletion> postContentCompletion(@Header("Authorization") String token,
                                                       @Body ModelContentCompletion contentCompletion);

    /**
     * The availability details go as a JSON body; the Integer is the converted reply.
     */
    @POST("api/v1/ILTRequestResponse/PostRequest")
    Call<Integer> postAvailability(@Header("Authorization") String token,
                                @Body ModelPostAvailability modelPostAvailability);

    /**
     * Identical endpoint and parameters to isCourseFeedbackSubmitted.
     */
    @GET("api/v1/CourseFeedback/IsFeedbackSubmited/{CourseID}/{ModuleID}")
    Call<Boolean> isFeedbackSubmitted(@Header("Authorization") String token,
                                      @Path("CourseID") int CourseID,
                                      @Path("ModuleID") int ModuleID);

    /**
     * Certificate result keyed by course id.
     */
    @GET("api/v1/CertificateTemplates/GetCertificateTemplateResult/{CourseId}")
    Call<CertificateResponseModel> downloadCertificate(@Header("Authorization") String token,
                                                       @Path("CourseId") int courseId);


    /**
     * Same endpoint as postBookmarkingDataSync; this variant serializes ModelBookmarkingData
     * elements.
     */
    @POST("api/v1/Scorm/MobileV3")
    Call<Void> postBookmarkingData(@Header("Authorization") String token,
                                   @Body List<ModelBookmarkingData> bookmarkingData);

    /**
     * Posts to the same endpoint with CourseValues elements, so both element types must serialize
     * to a shape the endpoint accepts.
     */
    @POST("api/v1/Scorm/MobileV3")
    Call<Void> postBookmarkingDataSync(@Header("Authorization") String token,
                                       @Body List<CourseValues> bookmarkingData);


    @GET
    Call<ResponseBody> downloadFileWithDynamicUrlSync(@Url String fileUrl);

    /**
     * The String is passed through the request converter, so how it is encoded depends on the
     * converter installed.
     */
    @POST("api/Notification/TlsNotification/MarkAllAsRead")
    Call<Boolean> markAllAsRead(@Header("Authorization") String token,
                                @Body String object);


    /**
     * The trailing slash is kept in the request path.
     */
    @GET("api/v1/user/GetConfigurableParameterValue/ASSESSMENT_SHOW_ANSWER/")
    Call<String> isAssessmentReview(@Header("Authorization") String token);

    /**
     * Takes the same request model as getMyRank and returns the same list type.
     */
    @POST("api/v1/User/GetTopRanking")
    Call<List<ModelLeaderBoard>> getTopRanks(@Header("Authorization") String token,
                                             @Body ModelLeaderBoardRequest modelLeaderBoardRequest);

}
