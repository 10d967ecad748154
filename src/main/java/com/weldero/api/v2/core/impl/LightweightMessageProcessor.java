/*
 * Sends SrRequest objects over HTTP and turns the reply into a typed result or an exception.
 * processMessage drives the flow: parseRequest builds an OkHttp request with an Accept header and
 * a Gson-serialized body, executeRequest runs it synchronously, and parseResponse chooses a result
 * or exception by status code and closes the body. Gson is fixed at construction, while the HTTP
 * client is created on first use and then reused. The last request body's JSON is kept in a field
 * so a later error can report it.
 */
package com.weldero.api.v2.core.impl;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.weldero.api.v2.core.SrMessageProcessor;
import com.weldero.api.v2.core.SrRequest;
import com.weldero.api.v2.core.exceptions.SrMessageProcessingException;
import com.weldero.api.v2.gson.CategoryEditorDeserializer;
import com.weldero.api.v2.gson.CriterionDeserializer;
import com.weldero.api.v2.gson.SrIdDeserializer;
import com.weldero.api.v2.log.SrLogger;
import com.weldero.api.v2.log.SrLoggerFactory;
import com.weldero.api.v2.util.GsonBody;
import com.weldero.api.v2.util.SslUtil;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.io.Reader;

public class LightweightMessageProcessor implements SrMessageProcessor {

  private static final SrLogger Log = SrLoggerFactory.get().buildLogger(LightweightMessageProcessor.class);

  /**
   * Creates a builder for Gson.
   *
   * @see Gson#Gson()
   * 
   * @return the gson builder
   */
  public static GsonBuilder buildGson() {
    // Starts from the v1 Gson setup and adds the v2 field filter and deserializers, so v2 models
    // get both.
    GsonBuilder builder = com.weldero.api.v1.LightweightMessageProcessor.buildGson();
    // add @SerializedName filters
    builder.setExclusionStrategies(new ExcludeUnnamedFields());

    CriterionDeserializer.addToBuilder(builder);
    CategoryEditorDeserializer.addToBuilder(builder);
    SrIdDeserializer.addToBuilder(builder);
    return builder;
  }

  protected final Gson gson;
  protected OkHttpClient httpClient;
  /**
   * Set only by parseRequest when a request has a body; a later request without a body leaves the
   * previous value in place, and error reports attach whatever is stored.
   */
  private String requestBodyJson;
  private static final String HEADER_ACCEPT = "Accept";
  private static final String HEADER_ACCEPT_VAL = "*/*";

  public LightweightMessageProcessor() {
    // Only this constructor goes through buildGson; callers passing their own Gson get the v2
    // filter and deserializers only if they built it with buildGson.
    this(buildGson().create());
  }

  public LightweightMessageProcessor(Gson gson) {
    this.gson = gson;
  }

  @Override
  public <R> R processMessage(SrRequest<R> srRequest) throws SrMessageProcessingException {
    OkHttpClient httpClient = getHttpClient();

    Request.Builder requestBuilder = parseRequest(srRequest);
    Request request = requestBuilder.build();

    // Both log lines pass through redactToken because the access token travels as a query
    // parameter in the URL.
    Log.v("Build url: %s", redactToken(request.urlString()));
    Log.d("Request: %s", redactToken(request.toString()));

    Call call = httpClient.newCall(request);
    Response response = executeRequest(call);
    Log.d("Response: %s", redactToken(String.valueOf(response)));

    return parseResponse(request, response, srRequest.getResponseClazz());
  }

  /** Masks the access token query parameter so it does not end up in the logs. */
  private static String redactToken(String text) {
    // Replaces the token value up to the next &, comma, } or whitespace, e.g.
    // "?access_token=abc&page=2" becomes "?access_token=***&page=2".
    return text == null ? null : text.replaceAll("access_token=[^&,}\\s]*", "access_token=***");
  }

  protected <R> R parseResponse(Request request, Response response, Class<R> responseClazz)
      throws SrMessageProcessingException {
    R result = null;
    SrMessageProcessingException exception = null;
    int responseCode = response.code();
    String responseMessage = response.message();
    Log.v("Response code: [%d]", responseCode);
    // Only 200 yields a parsed result; 201 to 299 succeed with null, 503 becomes TEMPORARY, 401
    // AUTHORIZATION_FAILED, and any other code, such as 404 or 500, HTTP_ERROR with the status
    // line message.
    switch (responseCode) {
      case 200:
        // A null response class means no body is expected, so nothing is read and null is
        // returned.
        if (responseClazz == null) {
          Log.v("No response expected");
        } else {
          Reader reader = response.body().charStream();
          try {
            JsonReader jsonReader = new JsonReader(reader);
            result = gson.fromJson(jsonReader, responseClazz);
          } catch (Exception e) {
            // Parse failures are thrown at once with code 0, so they skip the URL, verb and body
            // added to status errors below.
            throw new SrMessageProcessingException(
                com.weldero.api.v1.exceptions.SrMessageProcessingException.Type.DATA_FORMAT, 0,
                "Failed to parse response", e);
          } finally {
            closeQuietly(response);
          }

          // Guarded so the result is not serialized back to JSON when logging is off.
          if (Log.isEnabled()) {
            Log.v("Result:\n%s", gson.toJson(result));
          }
        }
        break;
      case 503:
        exception = new SrMessageProcessingException(
            com.weldero.api.v1.exceptions.SrMessageProcessingException.Type.TEMPORARY,
            responseCode, responseMessage, null);
        break;
      case 401:
        exception = new SrMessageProcessingException(
            com.weldero.api.v1.exceptions.SrMessageProcessingException.Type.AUTHORIZATION_FAILED,
            responseCode, responseMessage, null);
        break;
      default:
        if (responseCode > 200 && responseCode < 300) {
          Log.d("Non-200 success: %d", responseCode);
        } else {
          exception = new SrMessageProcessingException(
              com.weldero.api.v1.exceptions.SrMessageProcessingException.Type.HTTP_ERROR,
              responseCode, responseMessage, null);
        }
    }

    // Runs for every status; on the 200 path the finally block has already closed the body, and
    // any exception from closing is ignored.
    closeQuietly(response);

    // check for exception
    if (exception != null) {
      // Status errors get the request URL, method and stored body so getMessage can print them.
      exception.setUrl(request.urlString());
      exception.setVerb(request.method());
      exception.setBody(requestBodyJson);
      throw exception;
    }

    return result;
  }

  public static void closeQuietly(Response response) {
    try {
      // A null body and a failing close both end in the ignored catch.
      response.body().close();
    } catch (Exception e) {
      // ignored
    }
  }

  protected Response executeRequest(Call call) throws SrMessageProcessingException {
    Response response;
    try {
      response = call.execute();
    } catch (IOException e) {
      // Network failures, where no status code exists, are reported as UNKNOWN with code -1.
      throw new SrMessageProcessingException(
          com.weldero.api.v1.exceptions.SrMessageProcessingException.Type.UNKNOWN, -1,
          "Failed to execute", e);
    }
    return response;
  }

  protected <R> Request.Builder parseRequest(SrRequest<R> srRequest) {
    srRequest.getConfig();

    String url = srRequest.getUrl();
    Request.Builder requestBuilder = new Request.Builder().url(url).addHeader(HEADER_ACCEPT,
        HEADER_ACCEPT_VAL);

    GsonBody body = null;
    final String tag = url;
    Object reqBody = srRequest.getBody();
    if (reqBody != null) {
      body = new GsonBody(Log, gson, reqBody);
      requestBodyJson = body.getBodyString();
    }
    requestBuilder.tag(tag); // the request url serves as tag
    requestBuilder.method(srRequest.getVerb().getRequestMethod(), body);
    return requestBuilder;
  }

  public OkHttpClient getHttpClient() {
    // Built by SslUtil on the first call and reused afterwards; a client already placed in the
    // protected field is used as is.
    if (httpClient == null) {
      httpClient = SslUtil.buildClient();
    }
    return httpClient;
  }

  /** Registered with Gson, excludes members without {@link SerializedName} annotations. */
  private static class ExcludeUnnamedFields implements ExclusionStrategy {
    @Override
    public boolean shouldSkipField(FieldAttributes f) {
      // Gson applies this to both serialization and deserialization, so a model field without
      // @SerializedName is neither written nor read.
      return f.getAnnotation(SerializedName.class) == null;
    }

    @Override
    public boolean shouldSkipClass(Class<?> clazz) {
      return false;
    }
  }

}
