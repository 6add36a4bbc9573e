// Stands in for the app's LMS server, which can't be had here: the shape of its data file
// (data/lms-data.json). The server reads it once at start and then changes the objects in memory.
package com.zennenor.empoweredtls.standin;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/**
 * Field names here are the data file's keys. Later features add their own fields.
 */
public class LmsData {

    public Encryption encryption;
    public Version version;
    /** HTML shown by the terms screen. */
    public String termsText;
    /** How long an issued password-reset OTP stays valid. */
    public int otpValidMinutes;
    public List<Organisation> organisations = new ArrayList<>();
    public List<User> users = new ArrayList<>();

    public static class Encryption {
        public String algorithm;
        public String transformation;
        public String key;
        public String iv;
    }

    /** The latest app version record, sent as the version check's reply. */
    public static class Version {
        public int id;
        public String versionCode;
        public String versionName;
        public String releaseNote;
        public int priorityLevel;
        public String appLink;
        public String uploadedBy;
        public String pointingLink;
    }

    public static class Organisation {
        /** What the user types as org code; also sent back as the customer code. */
        public String code;
        public String name;
        public String subOrgValue;
        public String theme;
        public String logoname;
        /** On-premise organisations take Enc(userId + password) at sign-in instead of Enc(SHA-512). */
        public boolean onPremise;
    }

    public static class User {
        public String userId;
        /** The current password in plain text; password changes and resets replace it. */
        public String password;
        public String orgCode;
        public String userName;
        public String emailId;
        public String userRole;
        /** Picture path relative to the server root; empty when the user has none. */
        public String profilePicture;
        public String lastLoggedInTime;
        public boolean termsConditionsAccepted;
        public boolean isPasswordModified;
    }

    static LmsData load(String file) throws IOException {
        try (Reader reader = Files.newBufferedReader(Paths.get(file), StandardCharsets.UTF_8)) {
            return LmsServer.GSON.fromJson(reader, LmsData.class);
        }
    }

    public Organisation organisation(String code) {
        for (Organisation organisation : organisations) {
            if (organisation.code.equalsIgnoreCase(code)) {
                return organisation;
            }
        }
        return null;
    }

    /** The user with this id in this organisation, or null. Both compare without regard to case. */
    public User user(String userId, String orgCode) {
        for (User user : users) {
            if (user.userId.equalsIgnoreCase(userId) && user.orgCode.equalsIgnoreCase(orgCode)) {
                return user;
            }
        }
        return null;
    }
}
