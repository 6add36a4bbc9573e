// Stands in for the app's LMS server, which can't be had here: the account endpoints (start,
// sign-in, terms, password change, forgot password, sign-out, user configuration).
package com.zennenor.empoweredtls.standin;

import com.google.gson.JsonObject;
import com.zennenor.empoweredtls.standin.LmsServer.Reply;
import com.zennenor.empoweredtls.standin.LmsServer.Request;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Map.Entry;

/**
 * Paths, verbs and reply keys follow the app's APIInterface and its model classes. Encrypted
 * fields (user ids, org codes, passwords, OTPs in requests; role and e-mail in the user
 * configuration) use {@link ProtocolCipher}.
 */
class AccountRoutes {

    private final LmsServer server;
    private final LmsData data;
    private final ProtocolCipher cipher;
    /** Pending password-reset OTPs by user. A reset removes the user's entry. */
    private final Map<LmsData.User, Otp> otps = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    private static class Otp {
        final String code;
        final long expiresAt;

        Otp(String code, long expiresAt) {
            this.code = code;
            this.expiresAt = expiresAt;
        }
    }

    AccountRoutes(LmsServer server) {
        this.server = server;
        this.data = server.data;
        this.cipher = server.cipher;
    }

    void register() {
        server.route("GET", "api/v1/Version/GetAndroidVersionV2/true/{OrgCode}", false, this::latestVersion);
        server.route("GET", "api/v1/AccountConfiguration/IsOnPremise/{ORGCode}", false, this::onPremiseFlag);
        server.route("POST", "connect/token", false, this::token);
        server.route("GET", "api/v1/user/GetOrganizationDetails", true, this::organisationDetails);
        server.route("POST", "api/v1/user/CheckUserToken", true, request -> Reply.json(1));
        server.route("GET", "api/v1/User/TermsConditionsAccepted", true, this::termsAndPasswordFlags);
        server.route("POST", "api/v1/User/TermsConditionsAccepted", true, this::acceptTerms);
        server.route("GET", "api/v1/Version/GetTermsAndConditions", true, this::termsText);
        server.route("GET", "api/v1/user/GetUserConfiguration", true, this::userConfiguration);
        server.route("POST", "api/v1/User/ChangeUserPassword", true, this::changePassword);
        server.route("POST", "api/v1/user/ForgotPassword", false, this::forgotPassword);
        server.route("POST", "api/v1/user/ForgotPasswordotp", false, this::verifyOtp);
        server.route("POST", "api/v1/user/NewPassword", false, this::newPassword);
        server.route("PUT", "api/v1/user/userlogout", true, this::logout);
    }

    /** The org code in the path is not used: there is one version record. */
    private Reply latestVersion(Request request) {
        return Reply.json(data.version);
    }

    private Reply onPremiseFlag(Request request) {
        LmsData.Organisation organisation = data.organisation(request.param("ORGCode"));
        if (organisation == null) {
            return Reply.json(404, LmsServer.message("NotFound"));
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("onPremise", organisation.onPremise);
        return Reply.json(reply);
    }

    /**
     * Form fields: username = Enc(user id), password = Enc(SHA-512 hex) or, on premise,
     * Enc(user id + password); a password that is no ciphertext is taken as sent (the app sends
     * the bare hex when its on-premise check failed). display = org code, grant_type = "password".
     */
    private Reply token(Request request) {
        Map<String, String> form = request.form();
        if (!"password".equals(form.get("grant_type"))) {
            return Reply.json(400, oauthError("unsupported_grant_type"));
        }
        String userId = cipher.decrypt(form.get("username"));
        String orgCode = form.get("display");
        LmsData.Organisation organisation = data.organisation(orgCode);
        LmsData.User user = data.user(userId, orgCode);
        if (organisation == null || user == null) {
            return Reply.json(400, oauthError("invalid_grant"));
        }
        String password = form.getOrDefault("password", "");
        try {
            password = cipher.decrypt(password);
        } catch (IllegalArgumentException notEncrypted) {
            // taken as sent
        }
        String expected = organisation.onPremise ? userId + user.password : ProtocolCipher.sha512Hex(user.password);
        if (!password.equals(expected)) {
            return Reply.json(400, oauthError("invalid_grant"));
        }
        LmsServer.Session session = server.signIn(user);
        user.lastLoggedInTime = new SimpleDateFormat("dd/MM/yyyy hh:mm:ss a", Locale.ENGLISH).format(new Date());
        JsonObject reply = new JsonObject();
        reply.addProperty("access_token", session.token);
        reply.addProperty("token_type", "Bearer");
        return Reply.json(reply);
    }

    private static JsonObject oauthError(String error) {
        JsonObject reply = new JsonObject();
        reply.addProperty("error", error);
        return reply;
    }

    private Reply organisationDetails(Request request) {
        LmsData.Organisation organisation = data.organisation(request.session.user.orgCode);
        JsonObject reply = new JsonObject();
        reply.addProperty("customerCode", organisation.code);
        reply.addProperty("subOrgValue", organisation.subOrgValue);
        reply.addProperty("theme", organisation.theme);
        reply.addProperty("logoname", organisation.logoname);
        return Reply.json(reply);
    }

    private Reply termsAndPasswordFlags(Request request) {
        LmsData.User user = request.session.user;
        JsonObject reply = new JsonObject();
        reply.addProperty("termsConditionsAccepted", user.termsConditionsAccepted);
        reply.addProperty("isPasswordModified", user.isPasswordModified);
        return Reply.json(reply);
    }

    private Reply acceptTerms(Request request) {
        LmsData.User user = request.session.user;
        user.termsConditionsAccepted = true;
        JsonObject reply = new JsonObject();
        reply.addProperty("termsConditionsAccepted", user.termsConditionsAccepted);
        return Reply.json(reply);
    }

    private Reply termsText(Request request) {
        JsonObject reply = new JsonObject();
        reply.addProperty("licenseAgreementDescription", data.termsText);
        return Reply.json(reply);
    }

    /** userRole and emailId go out encrypted; the picture path is made absolute. */
    private Reply userConfiguration(Request request) {
        LmsData.User user = request.session.user;
        JsonObject reply = new JsonObject();
        reply.addProperty("userName", user.userName);
        reply.addProperty("emailId", cipher.encrypt(user.emailId));
        reply.addProperty("userRole", cipher.encrypt(user.userRole));
        reply.addProperty("profilePictureFullPath", user.profilePicture.isEmpty() ? "" : server.baseUrl + user.profilePicture);
        reply.addProperty("lastLoggedInTime", request.session.previousLogin);
        return Reply.json(reply);
    }

    /** 200 true when the current password is right and the new one is repeated; else 200 false. */
    private Reply changePassword(Request request) {
        JsonObject body = request.json();
        String current = decryptField(body, "currentPassword");
        String newPassword = decryptField(body, "newPassword");
        String repeat = decryptField(body, "repeatPassword");
        LmsData.User user = request.session.user;
        if (!current.equals(user.password) || !newPassword.equals(repeat)) {
            return Reply.json(false);
        }
        user.password = newPassword;
        user.isPasswordModified = true;
        return Reply.json(true);
    }

    /** Issues a six-digit OTP for a known user and prints it on the console; 400 for an unknown one. */
    private Reply forgotPassword(Request request) {
        JsonObject body = request.json();
        String userId = decryptField(body, "userId").trim();
        String orgCode = decryptField(body, "orgCode").trim();
        LmsData.User user = data.user(userId, orgCode);
        if (user == null) {
            return Reply.json(400, LmsServer.message("InvalidData"));
        }
        String code = String.format("%06d", random.nextInt(1000000));
        otps.put(user, new Otp(code, System.currentTimeMillis() + data.otpValidMinutes * 60_000L));
        System.out.println("[lms] OTP for user " + user.userId + " of " + user.orgCode + ": " + code);
        return Reply.json(LmsServer.message("OtpSent"));
    }

    /** 200 true for the user's pending OTP, 200 false for a wrong one, 419 once it has expired. */
    private Reply verifyOtp(Request request) {
        JsonObject body = request.json();
        Entry<LmsData.User, Otp> pending = pendingOtp(body);
        if (pending == null || !pending.getValue().code.equals(decryptField(body, "otp"))) {
            return Reply.json(false);
        }
        if (System.currentTimeMillis() > pending.getValue().expiresAt) {
            return Reply.json(419, false);
        }
        return Reply.json(true);
    }

    /** Checks the OTP again, then sets the new password (given twice) and retires the OTP. */
    private Reply newPassword(Request request) {
        JsonObject body = request.json();
        Entry<LmsData.User, Otp> pending = pendingOtp(body);
        if (pending == null || !pending.getValue().code.equals(decryptField(body, "otp"))) {
            return Reply.json(false);
        }
        if (System.currentTimeMillis() > pending.getValue().expiresAt) {
            return Reply.json(419, false);
        }
        String newPassword = decryptField(body, "newPassword");
        if (!newPassword.equals(decryptField(body, "confirmPassword"))) {
            return Reply.json(false);
        }
        LmsData.User user = pending.getKey();
        user.password = newPassword;
        otps.remove(user);
        return Reply.json(true);
    }

    /** The OTP entry of the user named by the body's userID and organizationCode, or null. */
    private Entry<LmsData.User, Otp> pendingOtp(JsonObject body) {
        LmsData.User user = data.user(decryptField(body, "userID"), decryptField(body, "organizationCode"));
        Otp otp = otps.get(user);
        return otp == null ? null : Map.entry(user, otp);
    }

    /** Revokes the token: later calls with it get 401. Call<Void> reads no body. */
    private Reply logout(Request request) {
        server.signOut(request.session);
        return Reply.empty(200);
    }

    private String decryptField(JsonObject body, String name) {
        if (!body.has(name) || body.get(name).isJsonNull()) {
            throw new IllegalArgumentException("InvalidData");
        }
        return cipher.decrypt(body.get(name).getAsString());
    }
}
