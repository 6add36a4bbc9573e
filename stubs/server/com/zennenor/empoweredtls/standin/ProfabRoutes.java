// Stands in for the ProFAB product catalogue service the app reaches beside its LMS server, which
// can't be had here: departments, designations, product groups, sub-groups, products and their
// features, advantages, benefits and content, under the path prefix "profab/".
package com.zennenor.empoweredtls.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zennenor.empoweredtls.standin.LmsServer.Reply;
import com.zennenor.empoweredtls.standin.LmsServer.Request;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/**
 * Paths follow the app's profab.ProfabValues; request keys and reply keys follow what its
 * fragments send and read. The service takes no token. Every reply is {"Table":[rows]}, an
 * empty array when nothing matches the ids sent. Ids may arrive as numbers or as numeric
 * strings. Product images and content files go out as absolute addresses and are served from
 * {@link #FILES_DIR} at "profab/files/&lt;name&gt;".
 */
class ProfabRoutes {

    static final String DATA_FILE = "stubs/server/data/profab.json";
    static final String FILES_DIR = "stubs/server/data/files/profab";

    private final LmsServer server;
    private final Data data;

    /** The data file's shape; field names are its keys. */
    static class Data {
        List<Department> departments = new ArrayList<>();
        List<Designation> designations = new ArrayList<>();
        List<Group> groups = new ArrayList<>();
        List<SubGroup> subGroups = new ArrayList<>();
        List<Product> products = new ArrayList<>();
    }

    static class Department {
        int departmentId;
        String code;
        String name;
    }

    static class Designation {
        int designationId;
        String code;
        String name;
        int departmentId;
    }

    static class Group {
        int productsGroupId;
        String name;
        int buyerOrganizationId;
        /** The designations the group is offered to. */
        List<Integer> designationIds = new ArrayList<>();
    }

    static class SubGroup {
        int productsSubGroupId;
        String name;
        int productsGroupId;
    }

    static class Product {
        int productId;
        String name;
        /** Relative to the server root. */
        String image;
        int productsSubGroupId;
        int buyerOrganizationId;
        List<String> features = new ArrayList<>();
        List<String> advantages = new ArrayList<>();
        List<String> benefits = new ArrayList<>();
        List<Content> contents = new ArrayList<>();
    }

    static class Content {
        String contents;
        /** Relative to the server root. */
        String filePath;
    }

    ProfabRoutes(LmsServer server) throws IOException {
        this.server = server;
        try (Reader reader = Files.newBufferedReader(Paths.get(DATA_FILE), StandardCharsets.UTF_8)) {
            this.data = LmsServer.GSON.fromJson(reader, Data.class);
        }
    }

    void register() {
        server.route("GET", "profab/GetDepartment", false, this::departments);
        server.route("POST", "profab/GetDesignations", false, this::designations);
        server.route("POST", "profab/GetProductGroup", false, this::groups);
        server.route("POST", "profab/GetProductSubGroup", false, this::subGroups);
        server.route("POST", "profab/GetProduct", false, this::products);
        server.route("POST", "profab/GetProductFeatures", false, this::features);
        server.route("POST", "profab/GetProductAdvantages", false, this::advantages);
        server.route("POST", "profab/GetProductBenefits", false, this::benefits);
        server.route("POST", "profab/GetProductContent", false, this::contents);
        server.route("GET", "profab/files/{name}", false, request -> LibraryRoutes.file(FILES_DIR, request.param("name")));
    }

    private Reply departments(Request request) {
        JsonArray table = new JsonArray();
        for (Department department : data.departments) {
            JsonObject row = new JsonObject();
            row.addProperty("DepartmentID", department.departmentId);
            row.addProperty("DepartmentCode", department.code);
            row.addProperty("DepartmentName", department.name);
            table.add(row);
        }
        return table(table);
    }

    /** Body: BuyerOrganizationID, DepartmentID. The designations of that department. */
    private Reply designations(Request request) {
        JsonObject body = request.json();
        Department department = department(id(body, "DepartmentID"));
        JsonArray table = new JsonArray();
        for (Designation designation : data.designations) {
            if (department != null && designation.departmentId == department.departmentId) {
                JsonObject row = new JsonObject();
                row.addProperty("DesignationID", designation.designationId);
                row.addProperty("DesignationCode", designation.code);
                row.addProperty("DesignationName", designation.name);
                row.addProperty("DepartmentName", department.name);
                table.add(row);
            }
        }
        return table(table);
    }

    /**
     * Body: BuyerOrganizationID, DepartmentID, DesignationID. The buyer's groups offered to that
     * designation, when the designation belongs to that department.
     */
    private Reply groups(Request request) {
        JsonObject body = request.json();
        int buyer = id(body, "BuyerOrganizationID");
        int departmentId = id(body, "DepartmentID");
        int designationId = id(body, "DesignationID");
        Designation designation = designation(designationId);
        JsonArray table = new JsonArray();
        for (Group group : data.groups) {
            if (designation != null && designation.departmentId == departmentId
                    && group.buyerOrganizationId == buyer && group.designationIds.contains(designationId)) {
                JsonObject row = new JsonObject();
                row.addProperty("ProductsGroupID", group.productsGroupId);
                row.addProperty("ProductsGroupName", group.name);
                table.add(row);
            }
        }
        return table(table);
    }

    /** Body: BuyerOrganizationID, ProductsGroupID. The sub-groups of the buyer's group. */
    private Reply subGroups(Request request) {
        JsonObject body = request.json();
        int buyer = id(body, "BuyerOrganizationID");
        Group group = group(id(body, "ProductsGroupID"));
        JsonArray table = new JsonArray();
        for (SubGroup subGroup : data.subGroups) {
            if (group != null && group.buyerOrganizationId == buyer && subGroup.productsGroupId == group.productsGroupId) {
                JsonObject row = new JsonObject();
                row.addProperty("ProductsSubGroupID", subGroup.productsSubGroupId);
                row.addProperty("ProductsSubGroupName", subGroup.name);
                table.add(row);
            }
        }
        return table(table);
    }

    /** Body: BuyerOrganizationID, ProductsSubGroupID. The buyer's products in that sub-group. */
    private Reply products(Request request) {
        JsonObject body = request.json();
        int buyer = id(body, "BuyerOrganizationID");
        int subGroupId = id(body, "ProductsSubGroupID");
        JsonArray table = new JsonArray();
        for (Product product : data.products) {
            if (product.productsSubGroupId == subGroupId && product.buyerOrganizationId == buyer) {
                JsonObject row = new JsonObject();
                row.addProperty("ProductID", product.productId);
                row.addProperty("ProductName", product.name);
                row.addProperty("ProductImage", server.baseUrl + product.image);
                table.add(row);
            }
        }
        return table(table);
    }

    /** Body: ProductID. One row per feature. */
    private Reply features(Request request) {
        Product product = product(request);
        return texts("Features", product == null ? new ArrayList<>() : product.features);
    }

    private Reply advantages(Request request) {
        Product product = product(request);
        return texts("Advantages", product == null ? new ArrayList<>() : product.advantages);
    }

    private Reply benefits(Request request) {
        Product product = product(request);
        return texts("Benefits", product == null ? new ArrayList<>() : product.benefits);
    }

    /** Body: ProductID. One row per content item, its file as an absolute address. */
    private Reply contents(Request request) {
        Product product = product(request);
        JsonArray table = new JsonArray();
        if (product != null) {
            for (Content content : product.contents) {
                JsonObject row = new JsonObject();
                row.addProperty("Contents", content.contents);
                row.addProperty("FilePath", server.baseUrl + content.filePath);
                table.add(row);
            }
        }
        return table(table);
    }

    private static Reply texts(String key, List<String> values) {
        JsonArray table = new JsonArray();
        for (String value : values) {
            JsonObject row = new JsonObject();
            row.addProperty(key, value);
            table.add(row);
        }
        return table(table);
    }

    private static Reply table(JsonArray rows) {
        JsonObject reply = new JsonObject();
        reply.add("Table", rows);
        return Reply.json(reply);
    }

    /** The number under that key, sent as a number or a numeric string; 400 when absent. */
    private static int id(JsonObject body, String name) {
        try {
            return body.get(name).getAsInt();
        } catch (RuntimeException e) {
            throw new IllegalArgumentException("InvalidData");
        }
    }

    private Department department(int id) {
        for (Department department : data.departments) {
            if (department.departmentId == id) {
                return department;
            }
        }
        return null;
    }

    private Designation designation(int id) {
        for (Designation designation : data.designations) {
            if (designation.designationId == id) {
                return designation;
            }
        }
        return null;
    }

    private Group group(int id) {
        for (Group group : data.groups) {
            if (group.productsGroupId == id) {
                return group;
            }
        }
        return null;
    }

    private Product product(Request request) {
        int id = id(request.json(), "ProductID");
        for (Product product : data.products) {
            if (product.productId == id) {
                return product;
            }
        }
        return null;
    }
}
