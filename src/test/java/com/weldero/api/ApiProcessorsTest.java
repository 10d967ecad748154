/*
 * Each test queues canned replies on a new MockWebServer and sends one v1 or v2 request to it. It
 * then checks the recorded request's method, path, token and body, or the parsed result, or the
 * type and code of the SrMessageProcessingException thrown. setUp gives both configs the same
 * token and the server's base URL. The last test checks the Gson adapters directly, without a
 * server.
 */
package com.weldero.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.squareup.okhttp.mockwebserver.MockResponse;
import com.squareup.okhttp.mockwebserver.MockWebServer;
import com.squareup.okhttp.mockwebserver.RecordedRequest;
import com.weldero.api.v1.config.SrConfig;
import com.weldero.api.v1.exceptions.SrMessageProcessingException;
import com.weldero.api.v1.request.user.AddPostCommentRequest;
import com.weldero.api.v1.request.user.GetUserPostsRequest;
import com.weldero.api.v1.response.user.GetUserPostsResponse;
import com.weldero.api.v1.type.SocialNetworkType;
import com.weldero.api.v2.core.impl.SrAuthConfigImpl;
import com.weldero.api.v2.endpoint.connections.ConnectionsRequest;
import com.weldero.api.v2.model.connection.SrConnection;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

/** The v1 and v2 request processors against a local HTTP server, as the data managers use them. */
@RunWith(RobolectricTestRunner.class)
public class ApiProcessorsTest {

    private MockWebServer server;
    private String serviceUrl;
    private SrConfig v1Config;
    private SrAuthConfigImpl v2Config;

    @Before
    public void setUp() throws IOException {
        server = new MockWebServer();
        // The server must be started before getUrl, because the URL needs the bound port.
        server.play();
        serviceUrl = server.getUrl("/").toString();
        v1Config = new SrConfig();
        // The slash in this token shows the encoding difference: v1 sends it as is, v2 sends it as
        // %2F.
        v1Config.setAccessToken("t/1");
        // Built from the v1 config so it carries the same token; the cast is needed to call
        // setServiceUrl on it.
        v2Config = (SrAuthConfigImpl) SrAuthConfigImpl.from(v1Config);
        v2Config.setServiceUrl(serviceUrl);
    }

    @After
    public void tearDown() throws IOException {
        server.shutdown();
    }

    /**
     * A v1 processor takes the URL itself, whereas the v2 processor is built with no arguments and
     * reads it from v2Config.
     */
    private com.weldero.api.v1.LightweightMessageProcessor v1Processor() {
        com.weldero.api.v1.LightweightMessageProcessor processor = new com.weldero.api.v1.LightweightMessageProcessor();
        processor.setServiceUrl(serviceUrl);
        return processor;
    }

    @Test
    public void v1GetParsesResultsAndMetaEnvelope() throws Exception {
        // v1 replies wrap their data in a "results" array plus a "meta" object.
        server.enqueue(new MockResponse().setBody(
                "{\"results\":[{\"post_id\":\"p1\",\"message\":\"hello\",\"type\":1}],\"meta\":{}}"));

        GetUserPostsResponse response = v1Processor().processMessage(new GetUserPostsRequest(v1Config, "42"));

        RecordedRequest recorded = server.takeRequest();
        assertEquals("GET", recorded.getMethod());
        assertEquals("/v1/users/42/posts?access_token=t/1", recorded.getPath());
        assertEquals(1, response.getResults().size());
        assertEquals("p1", response.getResults().get(0).getPostId());
        assertEquals("hello", response.getResults().get(0).getMessage());
    }

    @Test
    public void v1PostSendsPostParamsAsJsonBody() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"results\":{}}"));

        // Whichever network type is first; only the path suffix is asserted, so the network part
        // of the URL is not checked.
        v1Processor().processMessage(new AddPostCommentRequest(v1Config, SocialNetworkType.values()[0], "p9", "nice"));

        RecordedRequest recorded = server.takeRequest();
        assertEquals("POST", recorded.getMethod());
        assertTrue(recorded.getPath(), recorded.getPath().endsWith("/p9/comments?access_token=t/1"));
        // The comment text is sent as a JSON body with a single "text" field, not as form
        // parameters.
        assertEquals("{\"text\":\"nice\"}", recorded.getUtf8Body());
    }

    @Test
    public void v2PostSendsBodyWithEncodedTokenAndParsesBareModel() throws Exception {
        // v2 returns the bare model with no envelope, and is_pinned sent as 1 must come back as
        // Boolean.TRUE.
        server.enqueue(new MockResponse().setBody("{\"connection_id\":\"c7\",\"name\":\"Runners\",\"is_pinned\":1}"));
        SrConnection connection = new SrConnection();
        connection.setConnectionType("search");

        SrConnection created = new com.weldero.api.v2.core.impl.LightweightMessageProcessor()
                .processMessage(new ConnectionsRequest.Create(v2Config, connection));

        RecordedRequest recorded = server.takeRequest();
        assertEquals("POST", recorded.getMethod());
        assertEquals("/v2/connections/?access_token=t%2F1", recorded.getPath());
        // Decoding the body instead of comparing strings makes the check independent of field
        // order and of any other fields.
        assertEquals("search", new Gson().fromJson(recorded.getUtf8Body(), SrConnection.class).getConnectionType());
        assertEquals("c7", created.getId());
        assertEquals(Boolean.TRUE, created.getIsPinned());
    }

    @Test
    public void v2NoContentSuccessReturnsNull() throws Exception {
        // A 204 reply has no body, so there is nothing to parse, and success is a null result.
        server.enqueue(new MockResponse().setResponseCode(204));

        assertNull(new com.weldero.api.v2.core.impl.LightweightMessageProcessor()
                .processMessage(new ConnectionsRequest.Delete(v2Config, "c7")));
        assertEquals("DELETE", server.takeRequest().getMethod());
    }

    @Test
    public void statusCodesMapToErrorTypesInBothProcessors() throws Exception {
        // Codes and types are paired by index, so 401 maps to AUTHORIZATION_FAILED, 503 to
        // TEMPORARY, and both 403 and 500 to HTTP_ERROR. Each code is queued twice because every
        // request consumes one response.
        int[] codes = {401, 503, 403, 500};
        SrMessageProcessingException.Type[] types = {
                SrMessageProcessingException.Type.AUTHORIZATION_FAILED,
                SrMessageProcessingException.Type.TEMPORARY,
                SrMessageProcessingException.Type.HTTP_ERROR,
                SrMessageProcessingException.Type.HTTP_ERROR};
        for (int i = 0; i < codes.length; i++) {
            server.enqueue(new MockResponse().setResponseCode(codes[i]));
            assertErrorType(types[i], codes[i], true);
            server.enqueue(new MockResponse().setResponseCode(codes[i]));
            assertErrorType(types[i], codes[i], false);
        }
    }

    @Test
    public void v1InactiveMessageIsNotAnError() throws Exception {
        // Same 403 status as in the loop above, but the reason phrase "user inactive" makes v1
        // return null instead of throwing HTTP_ERROR.
        server.enqueue(new MockResponse().setStatus("HTTP/1.1 403 user inactive"));

        assertNull(v1Processor().processMessage(new GetUserPostsRequest(v1Config, "42")));
    }

    @Test
    public void unparsableBodyIsDataFormat() throws Exception {
        // "type" is numeric in real replies (1 in the first test), so a string there makes parsing
        // fail.
        server.enqueue(new MockResponse().setBody("{\"results\":[{\"type\":\"not a number\"}]}"));
        try {
            v1Processor().processMessage(new GetUserPostsRequest(v1Config, "42"));
            fail();
        } catch (SrMessageProcessingException e) {
            assertEquals(SrMessageProcessingException.Type.DATA_FORMAT, e.getType());
        }
    }

    @Test
    public void ioFailureIsUnknownInBothProcessors() throws Exception {
        // With the server already stopped, the connection itself fails. v1 reports code 0 and v2
        // reports -1 when there is no HTTP reply.
        server.shutdown();
        assertErrorType(SrMessageProcessingException.Type.UNKNOWN, 0, true);
        assertErrorType(SrMessageProcessingException.Type.UNKNOWN, -1, false);
    }

    /**
     * The fail() call throws an AssertionError, which the catch below does not intercept, so a
     * request that succeeds still fails the test.
     */
    private void assertErrorType(SrMessageProcessingException.Type type, int code, boolean v1) {
        try {
            if (v1) {
                v1Processor().processMessage(new GetUserPostsRequest(v1Config, "42"));
            } else {
                new com.weldero.api.v2.core.impl.LightweightMessageProcessor()
                        .processMessage(new ConnectionsRequest.Read(v2Config, "c7"));
            }
            fail("expected " + type);
        } catch (SrMessageProcessingException e) {
            assertEquals(type, e.getType());
            assertEquals(code, e.getCode());
        }
    }

    @Test
    public void gsonAdaptersReadNumericBooleansAndLenientIntegers() {
        // buildGson returns a builder, so create() yields a Gson with the custom adapters
        // registered.
        Gson gson = com.weldero.api.v1.LightweightMessageProcessor.buildGson().create();

        assertEquals(Boolean.TRUE, gson.fromJson("1", Boolean.class));
        assertEquals(Boolean.FALSE, gson.fromJson("0", Boolean.class));
        assertEquals(Boolean.TRUE, gson.fromJson("TRUE", Boolean.class));
        assertEquals(Integer.valueOf(2), gson.fromJson("\"2.7\"", Integer.class));
        // Fractions are truncated toward zero: "2.7" gives 2 and -3.9 gives -3, not the floor
        // value -4.
        assertEquals(Integer.valueOf(-3), gson.fromJson("-3.9", Integer.class));
        assertNull(gson.fromJson("null", Integer.class));
        try {
            // Only numbers and bare literals become Booleans; a quoted "true" is rejected with
            // JsonParseException.
            gson.fromJson("\"true\"", Boolean.class);
            fail();
        } catch (JsonParseException expected) {
        }
        try {
            // Non-numeric text fails; the broad catch accepts whichever runtime exception the
            // adapter throws.
            gson.fromJson("\"abc\"", Integer.class);
            fail();
        } catch (RuntimeException expected) {
        }
    }
}
