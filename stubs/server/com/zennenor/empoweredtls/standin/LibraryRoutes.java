// Stands in for the app's LMS server, which can't be had here: the content libraries (news,
// interesting articles, policy documents, publications, media library, central library), the
// user's suggestions, the gamification package, and the files they point at.
package com.zennenor.empoweredtls.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zennenor.empoweredtls.standin.LmsServer.Reply;
import com.zennenor.empoweredtls.standin.LmsServer.Request;

import java.io.IOException;
import java.io.Reader;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Paths, verbs and reply keys follow the app's APIInterface and its model classes. Media and
 * document paths in the data are relative to the server root (the app puts its base URL in
 * front); the gamification package's address goes out absolute. Files are served token-free from
 * {@link #FILES_DIR} at "files/library/&lt;name&gt;".
 */
class LibraryRoutes {

    static final String DATA_FILE = "stubs/server/data/library.json";
    static final String FILES_DIR = "stubs/server/data/files/library";

    private final LmsServer server;
    private final Data data;

    /** The data file's shape; field names are its keys. */
    static class Data {
        List<News> news = new ArrayList<>();
        List<ArticleCategory> articleCategories = new ArrayList<>();
        List<Policy> policies = new ArrayList<>();
        List<Publication> publications = new ArrayList<>();
        List<Album> albums = new ArrayList<>();
        List<Book> books = new ArrayList<>();
        /** Every user's suggestions; a new one is added at the end. */
        List<Suggestion> suggestions = new ArrayList<>();
        /** Status a new suggestion starts with. */
        String newSuggestionStatus;
        List<GamificationPackage> gamificationPackages = new ArrayList<>();
    }

    static class News {
        String headline;
        String detailDescription;
        String imagePath;
        String videoPath;
    }

    static class ArticleCategory {
        int id;
        String category;
        List<Topic> topics = new ArrayList<>();
    }

    static class Topic {
        String article;
        String articleDescription;
    }

    /** Sent as it is stored, less userIds. */
    static class Policy {
        int id;
        String policyId;
        String policyDescription;
        boolean commanToAllUser;
        /** Who else sees it when it is not common to all users. */
        List<String> userIds = new ArrayList<>();
        String reviewFrequency;
        String ruleId;
        String conditionRegardToOtherRules;
        String contentPath;
        int createdBy;
        int modifiedBy;
        String createdDate;
        String modifiedDate;
        boolean isDeleted;
    }

    static class Publication {
        String publication;
        String publishedDate;
        String volumeNumber;
        String icon;
        String file;
    }

    static class Album {
        int id;
        String albumName;
        boolean showToAll;
        /** Who else sees it when it is not shown to all. */
        List<String> userIds = new ArrayList<>();
        List<MediaFile> files = new ArrayList<>();
    }

    static class MediaFile {
        String filePath;
        String fileType;
    }

    static class Book {
        String bookName;
        String language;
        String author;
        String bookImage;
        String bookFile;
        String category;
    }

    static class Suggestion {
        int id;
        String userId;
        String suggestion;
        String contextualAreaofBusiness;
        String detailedDescription;
        String status;
    }

    static class GamificationPackage {
        String version;
        /** Path of the zip, relative to the server root. */
        String file;
    }

    LibraryRoutes(LmsServer server) throws IOException {
        this.server = server;
        try (Reader reader = Files.newBufferedReader(Paths.get(DATA_FILE), StandardCharsets.UTF_8)) {
            this.data = LmsServer.GSON.fromJson(reader, Data.class);
        }
    }

    void register() {
        server.route("GET", "api/v1/NewsUpdates", true, request -> Reply.json(data.news));
        server.route("GET", "api/v1/NewsUpdates/Search/{query}", true, this::searchNews);
        server.route("GET", "api/v1/InterestingArticles/ArticleCategoryGetAll", true, this::articleCategories);
        server.route("GET", "api/v1/InterestingArticles/ArticleCategoryById/{id}", true, this::articleTopics);
        server.route("GET", "api/v1/InterestingArticles/ArticleSearch/{id}/{searchArticle}", true, this::searchArticles);
        server.route("GET", "api/v1/PolicyDocument", true, this::policies);
        server.route("GET", "api/v1/Publications", true, request -> Reply.json(data.publications));
        server.route("GET", "api/v1/Publications/search/{search}", true, this::searchPublications);
        server.route("GET", "api/v1/MediaLibrary/Album", true, this::albums);
        server.route("GET", "api/v1/MediaLibrary/Album/{id}", true, this::albumFiles);
        server.route("GET", "api/v1/CentralBookLibrary/GetAllCategory", true, this::bookCategories);
        server.route("GET", "api/v1/CentralBookLibrary", true, request -> Reply.json(data.books));
        server.route("GET", "api/v1/CentralBookLibrary/SearchBookByCategory/{searchBook}", true, this::searchBooks);
        server.route("GET", "api/v1/CentralBookLibrary/GetBookByCategory/{category}", true, this::booksOfCategory);
        // An empty search text leaves the last segment empty, so the path has one segment less.
        server.route("GET", "api/v1/MySuggestion/{page}/{pageSize}", true, this::suggestions);
        server.route("GET", "api/v1/MySuggestion/{page}/{pageSize}/{search}", true, this::suggestions);
        server.route("POST", "api/v1/MySuggestion/PostFileUpload", true, this::addSuggestion);
        server.route("GET", "api/v1/GamificationMobilePackage/1/2", true, this::gamificationPackages);
        server.route("GET", "files/library/{name}", false, request -> file(FILES_DIR, request.param("name")));
    }

    /** Items whose headline or text holds the query, ignoring case. */
    private Reply searchNews(Request request) {
        String query = request.param("query");
        List<News> found = new ArrayList<>();
        for (News news : data.news) {
            if (contains(query, news.headline, news.detailDescription)) {
                found.add(news);
            }
        }
        return Reply.json(found);
    }

    /** id and name of each category; the topics go out by category. */
    private Reply articleCategories(Request request) {
        JsonArray reply = new JsonArray();
        for (ArticleCategory category : data.articleCategories) {
            JsonObject item = new JsonObject();
            item.addProperty("id", category.id);
            item.addProperty("category", category.category);
            reply.add(item);
        }
        return Reply.json(reply);
    }

    private Reply articleTopics(Request request) {
        ArticleCategory category = articleCategory(request.param("id"));
        if (category == null) {
            return Reply.json(404, LmsServer.message("NotFound"));
        }
        return Reply.json(category.topics);
    }

    /** The category's topics whose title or text holds the search text; 204 when none does. */
    private Reply searchArticles(Request request) {
        ArticleCategory category = articleCategory(request.param("id"));
        if (category == null) {
            return Reply.json(404, LmsServer.message("NotFound"));
        }
        String text = request.param("searchArticle");
        List<Topic> found = new ArrayList<>();
        for (Topic topic : category.topics) {
            if (contains(text, topic.article, topic.articleDescription)) {
                found.add(topic);
            }
        }
        return found.isEmpty() ? Reply.empty(204) : Reply.json(found);
    }

    private ArticleCategory articleCategory(String id) {
        for (ArticleCategory category : data.articleCategories) {
            if (String.valueOf(category.id).equals(id)) {
                return category;
            }
        }
        return null;
    }

    /** Policies not deleted that are common to all users or name the caller. */
    private Reply policies(Request request) {
        String userId = request.session.user.userId;
        JsonArray reply = new JsonArray();
        for (Policy policy : data.policies) {
            if (!policy.isDeleted && (policy.commanToAllUser || containsUser(policy.userIds, userId))) {
                JsonObject item = LmsServer.GSON.toJsonTree(policy).getAsJsonObject();
                item.remove("userIds");
                reply.add(item);
            }
        }
        return Reply.json(reply);
    }

    /** Publications whose title or volume holds the text. */
    private Reply searchPublications(Request request) {
        String text = request.param("search");
        List<Publication> found = new ArrayList<>();
        for (Publication publication : data.publications) {
            if (contains(text, publication.publication, publication.volumeNumber)) {
                found.add(publication);
            }
        }
        return Reply.json(found);
    }

    /** Albums shown to all or naming the caller, without their files. */
    private Reply albums(Request request) {
        String userId = request.session.user.userId;
        JsonArray reply = new JsonArray();
        for (Album album : data.albums) {
            if (visible(album, userId)) {
                JsonObject item = new JsonObject();
                item.addProperty("id", album.id);
                item.addProperty("albumName", album.albumName);
                item.addProperty("showToAll", album.showToAll);
                reply.add(item);
            }
        }
        return Reply.json(reply);
    }

    /** The files of one album the caller may see; 404 for any other id. */
    private Reply albumFiles(Request request) {
        String userId = request.session.user.userId;
        for (Album album : data.albums) {
            if (String.valueOf(album.id).equals(request.param("id")) && visible(album, userId)) {
                return Reply.json(album.files);
            }
        }
        return Reply.json(404, LmsServer.message("NotFound"));
    }

    private static boolean visible(Album album, String userId) {
        return album.showToAll || containsUser(album.userIds, userId);
    }

    /** The distinct categories of the books, in the order they first appear. */
    private Reply bookCategories(Request request) {
        List<String> categories = new ArrayList<>();
        JsonArray reply = new JsonArray();
        for (Book book : data.books) {
            if (!categories.contains(book.category)) {
                categories.add(book.category);
                JsonObject item = new JsonObject();
                item.addProperty("category", book.category);
                reply.add(item);
            }
        }
        return Reply.json(reply);
    }

    /** Books whose name, author, category or language holds the text. */
    private Reply searchBooks(Request request) {
        String text = request.param("searchBook");
        List<Book> found = new ArrayList<>();
        for (Book book : data.books) {
            if (contains(text, book.bookName, book.author, book.category, book.language)) {
                found.add(book);
            }
        }
        return Reply.json(found);
    }

    /** Books of that category (ignoring case); the spinner's placeholder text matches none. */
    private Reply booksOfCategory(Request request) {
        String category = request.param("category");
        List<Book> found = new ArrayList<>();
        for (Book book : data.books) {
            if (book.category.equalsIgnoreCase(category)) {
                found.add(book);
            }
        }
        return Reply.json(found);
    }

    /**
     * One page (numbered from 1) of the caller's suggestions, newest first, that hold the search
     * text in any field; all of them when the text is absent.
     */
    private Reply suggestions(Request request) {
        int page = Integer.parseInt(request.param("page"));
        int pageSize = Integer.parseInt(request.param("pageSize"));
        String search = request.param("search") == null ? "" : request.param("search");
        String userId = request.session.user.userId;
        List<JsonObject> found = new ArrayList<>();
        for (int i = data.suggestions.size() - 1; i >= 0; i--) {
            Suggestion suggestion = data.suggestions.get(i);
            if (suggestion.userId.equalsIgnoreCase(userId) && contains(search, suggestion.suggestion,
                    suggestion.contextualAreaofBusiness, suggestion.detailedDescription, suggestion.status)) {
                JsonObject item = new JsonObject();
                item.addProperty("contextualAreaofBusiness", suggestion.contextualAreaofBusiness);
                item.addProperty("detailedDescription", suggestion.detailedDescription);
                item.addProperty("status", suggestion.status);
                found.add(item);
            }
        }
        int from = Math.min(Math.max(page - 1, 0) * pageSize, found.size());
        int to = Math.min(from + pageSize, found.size());
        return Reply.json(found.subList(from, to));
    }

    /**
     * JSON body: suggestion, detailedDescription, contextualAreaofBusiness. Stores it for the
     * caller with the starting status and answers the new id as a JSON string.
     */
    private Reply addSuggestion(Request request) {
        JsonObject body = request.json();
        Suggestion suggestion = new Suggestion();
        suggestion.suggestion = requiredText(body, "suggestion");
        suggestion.detailedDescription = requiredText(body, "detailedDescription");
        suggestion.contextualAreaofBusiness = requiredText(body, "contextualAreaofBusiness");
        int id = 0;
        for (Suggestion existing : data.suggestions) {
            id = Math.max(id, existing.id);
        }
        suggestion.id = id + 1;
        suggestion.userId = request.session.user.userId;
        suggestion.status = data.newSuggestionStatus;
        data.suggestions.add(suggestion);
        return Reply.json(String.valueOf(suggestion.id));
    }

    private static String requiredText(JsonObject body, String name) {
        if (!body.has(name) || body.get(name).isJsonNull() || body.get(name).getAsString().trim().isEmpty()) {
            throw new IllegalArgumentException("InvalidData");
        }
        return body.get(name).getAsString().trim();
    }

    /** The package records, highest version first, each with its zip's absolute address. */
    private Reply gamificationPackages(Request request) {
        List<GamificationPackage> packages = new ArrayList<>(data.gamificationPackages);
        packages.sort(Comparator.comparing((GamificationPackage p) -> Float.parseFloat(p.version)).reversed());
        JsonArray reply = new JsonArray();
        for (GamificationPackage gamificationPackage : packages) {
            JsonObject item = new JsonObject();
            item.addProperty("version", gamificationPackage.version);
            item.addProperty("file", server.baseUrl + gamificationPackage.file);
            reply.add(item);
        }
        return Reply.json(reply);
    }

    /** The named file of the folder, with a content type guessed from its name; 404 if absent. */
    static Reply file(String folder, String name) throws IOException {
        Path path = Paths.get(folder, name);
        if (!Files.isRegularFile(path)) {
            return Reply.json(404, LmsServer.message("NotFound"));
        }
        String type = URLConnection.guessContentTypeFromName(name);
        return new Reply(200, type == null ? "application/octet-stream" : type, Files.readAllBytes(path));
    }

    /** True when any of the values holds the text, ignoring case; an empty text matches all. */
    private static boolean contains(String text, String... values) {
        String needle = text.toLowerCase(Locale.ROOT);
        for (String value : values) {
            if (value != null && value.toLowerCase(Locale.ROOT).contains(needle)) {
                return true;
            }
        }
        return false;
    }

    private static boolean containsUser(List<String> userIds, String userId) {
        for (String id : userIds) {
            if (id.equalsIgnoreCase(userId)) {
                return true;
            }
        }
        return false;
    }
}
