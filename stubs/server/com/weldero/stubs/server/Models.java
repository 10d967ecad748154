// Stand-in for the app's backend API, which can't be had here: the JSON side. Answers are the app's
// own model classes serialized with the app's own v2 Gson, so the JSON names are the ones the
// models' @SerializedName annotations declare and can't drift.
package com.weldero.stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.weldero.api.v1.model.CategoryValue;
import com.weldero.api.v1.model.ProfileCategory;
import com.weldero.api.v1.model.ProfilePhoto;
import com.weldero.api.v1.model.SocialNetworkAccount;
import com.weldero.api.v1.model.SrProfileItem;
import com.weldero.api.v1.model.SrUser;
import com.weldero.api.v2.core.impl.LightweightMessageProcessor;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The app's v2 Gson, the v1 envelope, and builders of the app's models from the state. */
public final class Models {

    /** The Gson the app's v2 processor builds: only @SerializedName fields, ids as numbers or strings. */
    public static final Gson GSON = LightweightMessageProcessor.buildGson().create();

    private Models() {
    }

    /** The v1 envelope {"results": ..., "meta": {}}. */
    public static JsonObject envelope(Object results) {
        JsonObject envelope = new JsonObject();
        envelope.add("results", GSON.toJsonTree(results));
        envelope.add("meta", new JsonObject());
        return envelope;
    }

    /**
     * Sets fields by their Java names (pairs of name and value) on a model that has no setters for
     * them. A name the class doesn't declare throws, so a renamed field can't go unnoticed.
     */
    public static <T> T set(T model, Object... namesAndValues) {
        for (int i = 0; i < namesAndValues.length; i += 2) {
            String name = (String) namesAndValues[i];
            try {
                Field field = field(model.getClass(), name);
                field.setAccessible(true);
                field.set(model, namesAndValues[i + 1]);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("can't set " + model.getClass().getName() + "." + name, e);
            }
        }
        return model;
    }

    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                return c.getDeclaredField(name);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }

    /** The URL of a person's photo, served by PhotoHandler. */
    public static String photoUrl(String baseUrl, String uid) {
        return baseUrl + "photos/" + uid + ".png";
    }

    /** A person as the app's SrUser: name, photo, gender, age, location and the distance from the caller. */
    public static SrUser user(BackendState state, BackendState.Person person, String baseUrl) {
        SrUser user = new SrUser();
        user.setUserId(person.uid);
        user.setFirstName(person.firstName);
        user.setLastName(person.lastName);
        user.setName(person.firstName + " " + person.lastName);
        user.setPicture(photoUrl(baseUrl, person.uid));
        ProfilePhoto photo = new ProfilePhoto();
        photo.setPhotoId("photo-" + person.uid);
        photo.setThumbnail(photoUrl(baseUrl, person.uid));
        photo.setRegular(photoUrl(baseUrl, person.uid));
        photo.setOriginal(photoUrl(baseUrl, person.uid));
        photo.setIsProfileImage(true);
        user.setProfilePhoto(photo);
        set(user, "photos", new ArrayList<>(java.util.Collections.singletonList(photo)));
        user.setLatitude(person.lat);
        user.setLongitude(person.lon);
        Double distance = state.distanceTo(person);
        set(user, "gender", person.gender, "age", person.age, "privacySetting", person.privacy,
                "distance", distance == null ? null : (int) Math.round(distance));
        return user;
    }

    /** The signed-in user as SrUser; items is the request's list (profile, privacy). */
    public static SrUser me(BackendState state, String items, String baseUrl) {
        BackendState.Account account = state.account;
        SrUser user = user(state, account, baseUrl);
        // the own photos, as the own profile's endpoints keep them
        ProfileHandlers.setPhotos(state, user, account.uid, baseUrl);
        // the about text, job title and employer the own profile's endpoints keep
        ProfileHandlers.Profile profile = ProfileHandlers.profiles(state).of(account.uid);
        user.setAboutText(profile.about);
        user.setJobTitle(profile.jobTitle);
        user.setEmployer(profile.employer);
        SrUser.Chat chat = set(new SrUser.Chat(), "publicId", "chat-" + account.uid);
        List<SocialNetworkAccount> networks = SettingsHandlers.networks(state);
        set(user, "email", account.email, "distance", null, "privacySetting", account.privacySettings.getPrivacySetting(),
                "locationUpdatedOn", account.locationUpdatedOn, "subscriptionId", "sub-" + account.uid,
                "chat", chat, "socialNetworks", networks, "actions", ownActions(),
                "checkinPlace", SettingsHandlers.settings(state).checkedInAt);
        String list = items == null ? "" : "," + items + ",";
        if (list.contains(",privacy,")) {
            user.setPrivacyDetails(account.privacySettings);
        }
        if (list.contains(",profile,")) {
            set(user, "profileItems", profileItems(state, account.values));
        }
        return user;
    }

    /** The actions on the signed-in user's own record: they see all of themselves. */
    private static com.weldero.api.v1.model.SrUserActions ownActions() {
        com.weldero.api.v1.model.SrUserActions actions = new com.weldero.api.v1.model.SrUserActions();
        for (String view : new String[] {"viewName", "viewPicture", "viewAge", "viewGender", "viewProfile", "viewLocation", "viewJob"}) {
            set(actions, view, true);
        }
        return actions;
    }

    /** Profile values grouped as the app reads them: section, then category, then values. */
    public static List<SrProfileItem> profileItems(BackendState state, List<String> valueIds) {
        Map<String, SrProfileItem> sections = new LinkedHashMap<>();
        Map<String, ProfileCategory> categories = new LinkedHashMap<>();
        for (String valueId : valueIds) {
            BackendState.Value found = state.findValue(valueId);
            if (found == null) {
                continue;
            }
            SrProfileItem item = sections.get(found.section.getId());
            if (item == null) {
                SrProfileItem.Section section = set(new SrProfileItem.Section(),
                        "sectionId", found.section.getId(), "name", found.section.getLabel());
                item = set(new SrProfileItem(), "section", section, "profileCategories", new ArrayList<ProfileCategory>());
                sections.put(found.section.getId(), item);
            }
            ProfileCategory category = categories.get(found.category.getId());
            if (category == null) {
                ProfileCategory.Category named = set(new ProfileCategory.Category(),
                        "categoryId", found.category.getId(), "name", found.category.getLabel());
                category = set(new ProfileCategory(), "category", named, "categoryValues", new ArrayList<CategoryValue>());
                categories.put(found.category.getId(), category);
                item.getProfileCategories().add(category);
            }
            category.getCategoryValues().add(set(new CategoryValue(), "categoryValueId", valueId,
                    "text", found.value.getLabel(), "isBroadcasting", false, "isHidden", false));
        }
        return new ArrayList<>(sections.values());
    }

    /** The body as the given model, read with the app's Gson; null for an empty body. */
    public static <T> T read(String body, Class<T> type) {
        return body == null || body.trim().isEmpty() ? null : GSON.fromJson(body, type);
    }

    /** The body as a JSON object; null for an empty body or one that isn't an object. */
    public static JsonObject object(String body) {
        JsonElement element = body == null || body.trim().isEmpty() ? null : GSON.fromJson(body, JsonElement.class);
        return element != null && element.isJsonObject() ? element.getAsJsonObject() : null;
    }
}
