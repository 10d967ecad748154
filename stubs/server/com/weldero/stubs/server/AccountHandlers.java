// Stand-in for the app's backend API, which can't be had here: sign-in and account endpoints
// (login, the web sign-in page, push token, logout, account deletion, registration, privacy).
package com.weldero.stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.weldero.api.v1.model.Empty;
import com.weldero.api.v1.model.SrPrivacySetting;
import com.weldero.api.v1.type.SocialNetworkType;
import com.weldero.api.v2.model.EmptyModel;
import com.weldero.api.v2.model.login.LoginResponse;

import java.util.Iterator;
import java.util.Map;

/** The handlers of the sign-in and account endpoints. */
final class AccountHandlers {

    private AccountHandlers() {
    }

    /** The network label of a path, or null if the app has no such network. */
    private static String network(String label) {
        for (SocialNetworkType type : SocialNetworkType.values()) {
            if (type.getShortLabel().equals(label)) {
                return label;
            }
        }
        return null;
    }

    /**
     * POST v2/login/{network}, body LoginBody {device_id, platform, app_id, token}: signs in with the
     * network's token and answers LoginResponse {access_token (new), email (null until the user
     * registered), social_network_id}. No token in the body: 401. A deleted account starts afresh.
     */
    static final class Login implements Handler {
        @Override
        public Reply handle(Call call) {
            String network = network(call.param("network"));
            if (network == null) {
                return Reply.status(404);
            }
            String token = call.string("token");
            if (token == null || token.isEmpty()) {
                return Reply.status(401);
            }
            BackendState.Account account = call.state.account;
            if (account.deleted) {
                account.deleted = false;
                account.email = null;
                account.phone = null;
                account.networkIds.clear();
            }
            String networkId = account.networkIds.get(network);
            if (networkId == null) {
                networkId = network + "-" + account.uid;
                account.networkIds.put(network, networkId);
            }
            return Reply.v2(Models.set(new LoginResponse(), "accessToken", call.state.issueToken(account.uid),
                    "email", account.email, "socialNetworkId", networkId));
        }
    }

    /**
     * GET v2/oauth/{network}?redirect_url=...&type=... (the web sign-in page): hands out a network
     * token and answers a page that goes on to {redirect_url}?success=true&access_token={token}
     * (Twitter's, OAuth 1, also &access_secret={token}-secret), both by a meta refresh and a link
     * (the link's &amp; is HTML-escaped as &amp;amp;).
     */
    static final class OAuthPage implements Handler {
        @Override
        public Reply handle(Call call) {
            String network = network(call.param("network"));
            String redirect = call.query("redirect_url");
            if (network == null) {
                return Reply.status(404);
            }
            if (redirect == null || redirect.isEmpty()) {
                return Reply.status(400);
            }
            String token = network + "-token-" + (call.state.networkTokens.size() + 1);
            call.state.networkTokens.add(token);
            String target = (redirect + (redirect.contains("?") ? "&" : "?") + "success=true&access_token=" + token
                    + (network.equals("twitter") ? "&access_secret=" + token + "-secret" : ""))
                    .replace("&", "&amp;").replace("\"", "&quot;");
            return Reply.html("<!DOCTYPE html><html><head><meta http-equiv=\"refresh\" content=\"0; url=" + target
                    + "\"><title>Sign in with " + network + "</title></head><body><a id=\"allow\" href=\"" + target
                    + "\">Allow</a></body></html>");
        }
    }

    /** POST v2/devices/{deviceId}/pushtoken, body {push_token}: stores the device's push token; answers EmptyModel. */
    static final class PushToken implements Handler {
        @Override
        public Reply handle(Call call) {
            String pushToken = call.string("push_token");
            if (pushToken == null || pushToken.isEmpty()) {
                return Reply.status(400);
            }
            call.state.pushTokens.put(call.param("deviceId"), pushToken);
            return Reply.v2(new EmptyModel());
        }
    }

    /** POST v1/users/logout: revokes the caller's token; answers the empty v1 envelope. */
    static final class Logout implements Handler {
        @Override
        public Reply handle(Call call) {
            call.state.tokens.remove(call.query("access_token"));
            return Reply.v1(new Empty());
        }
    }

    /**
     * DELETE v2/users/0: deletes the account (its registration and networks go, every token of
     * it is revoked); answers EmptyModel.
     */
    static final class DeleteAccount implements Handler {
        @Override
        public Reply handle(Call call) {
            BackendState.Account account = call.state.account;
            account.deleted = true;
            account.email = null;
            account.phone = null;
            account.networkIds.clear();
            for (Iterator<Map.Entry<String, String>> it = call.state.tokens.entrySet().iterator(); it.hasNext(); ) {
                if (it.next().getValue().equals(account.uid)) {
                    it.remove();
                }
            }
            return Reply.v2(new EmptyModel());
        }
    }

    /** PUT v1/users/0, body {email, phone?}: registers the user; no email is 400. Answers the empty v1 envelope. */
    static final class Register implements Handler {
        @Override
        public Reply handle(Call call) {
            String email = call.string("email");
            if (email == null || !email.contains("@")) {
                return Reply.status(400);
            }
            call.state.account.email = email;
            call.state.account.phone = call.string("phone");
            return Reply.v1(new Empty());
        }
    }

    /**
     * PUT v1/users/0/privacy, body SrPrivacySetting: the keys sent replace the stored ones
     * (privacy_setting must be 0..3, else 400); answers the stored SrPrivacySetting in the v1 envelope.
     */
    static final class Privacy implements Handler {
        @Override
        public Reply handle(Call call) {
            JsonObject sent = call.json();
            if (sent == null) {
                return Reply.status(400);
            }
            JsonObject stored = Models.GSON.toJsonTree(call.state.account.privacySettings).getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : sent.entrySet()) {
                if (!entry.getValue().isJsonNull()) {
                    stored.add(entry.getKey(), entry.getValue());
                }
            }
            SrPrivacySetting merged = Models.GSON.fromJson(stored, SrPrivacySetting.class);
            Integer level = merged.getPrivacySetting();
            if (level == null || level < 0 || level > 3) {
                return Reply.status(400);
            }
            call.state.account.privacySettings = merged;
            call.state.account.privacy = level;
            return Reply.v1(merged);
        }
    }
}
