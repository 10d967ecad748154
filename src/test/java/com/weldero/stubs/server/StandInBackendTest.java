package com.weldero.stubs.server;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.google.gson.reflect.TypeToken;
import com.weldero.api.v2.model.connection.CountItem;
import com.weldero.api.v2.model.connection.Range;
import com.weldero.api.v2.model.connection.SrConnection;
import com.weldero.api.v2.model.counts.CountsResponse;
import com.weldero.api.v2.model.login.LoginResponse;

import org.junit.After;
import org.junit.Test;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

/** The stand-in backend's own rules, over HTTP with chunked bodies as the app sends them. */
public class StandInBackendTest {

    private final StandInBackend backend = StandInBackend.start();
    private int status;

    @After
    public void tearDown() {
        backend.stop();
    }

    private String call(String method, String path, String body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(backend.url() + path).openConnection();
        connection.setRequestMethod(method);
        if (body != null) {
            connection.setDoOutput(true);
            connection.setChunkedStreamingMode(0);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        status = connection.getResponseCode();
        try (InputStream in = status == 200 ? connection.getInputStream() : connection.getErrorStream()) {
            return in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private String login() throws Exception {
        String json = call("POST", "v2/login/facebook", "{\"device_id\":\"d\",\"platform\":\"android\",\"app_id\":\"weldero\",\"token\":\"fb\"}");
        return Models.GSON.fromJson(json, LoginResponse.class).getAccessToken();
    }

    private int[] everyoneCounts(String token) throws Exception {
        for (CountItem item : Models.GSON.fromJson(call("GET", "v2/countswithusers?access_token=" + token, null),
                CountsResponse.class).getCounts()) {
            if (item.getType() == SrConnection.Type.EVERYONE) {
                return item.getCounts();
            }
        }
        return null;
    }

    private static BackendState.Person person(Double lat, Double lon, int privacy) {
        BackendState.Person person = new BackendState.Person();
        person.uid = "p" + lat + privacy;
        person.lat = lat;
        person.lon = lon;
        person.privacy = privacy;
        return person;
    }

    @Test
    public void countsFollowTheStoredLocationAndRanges() throws Exception {
        BackendState state = backend.state();
        state.ranges = Models.GSON.fromJson("[{\"type\":\"distance\",\"meters\":1000,\"key\":\"1km\",\"range_index\":0},"
                + "{\"type\":\"place\",\"meters\":1000,\"lat\":10.0,\"lon\":10.0,\"key\":\"p\",\"range_index\":1},"
                + "{\"type\":\"distance\",\"meters\":10000000,\"key\":\"world\",\"range_index\":2}]",
                new TypeToken<List<Range>>() { }.getType());
        // 556 m from the user; at the place; invisible beside the user; nowhere known.
        state.people = Arrays.asList(person(0.0, 0.005, 2), person(10.0, 10.001, 3), person(0.0, 0.001, 0), person(null, null, 2));
        String token = login();
        int[] before = everyoneCounts(token);
        call("PUT", "v2/users/0/locationonly?access_token=" + token, "{\"lat\":0.0,\"lon\":0.0}");

        assertArrayEquals(new int[] {0, 1, 3}, before);
        assertArrayEquals(new int[] {1, 1, 3}, everyoneCounts(token));
    }

    @Test
    public void onlyALiveTokenIsAccepted() throws Exception {
        call("GET", "v2/chats?access_token=made-up", null);
        assertEquals(401, status);
        String token = login();
        call("GET", "v2/chats?access_token=" + token, null);
        assertEquals(200, status);
        call("POST", "v1/users/logout?access_token=" + token, "");
        call("GET", "v2/chats?access_token=" + token, null);
        assertEquals(401, status);
    }
}
