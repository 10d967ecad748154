/*
 * Processing failure that, besides the type, code, message and cause held by its v1 parent, can
 * carry the request's URL, verb and JSON body; these are set after construction and folded into
 * getMessage.
 */
package com.weldero.api.v2.core.exceptions;

import com.weldero.api.v2.core.SrRequest;

/**
 * Exception to indicate that something went wrong trying to process the request.
 * 
 */
public class SrMessageProcessingException
    extends com.weldero.api.v1.exceptions.SrMessageProcessingException {

  private String url;
  private SrRequest.Verb verb;
  private String body;

  public SrMessageProcessingException(Type type, int code, String message,
      Throwable throwable) {
    super(type, code, message, throwable);
  }

  public String getUrl() {
    return url;
  }

  public void setUrl(String url) {
    this.url = url;
  }

  public SrRequest.Verb getVerb() {
    return verb;
  }

  public void setVerb(SrRequest.Verb verb) {
    this.verb = verb;
  }

  public String getBody() {
    return body;
  }

  public void setBody(String body) {
    this.body = body;
  }

  @Override
  public String getMessage() {
    // With neither verb nor url set, the parent message is returned unchanged; otherwise the verb,
    // url and body are appended on two indented lines, each printed as "null" when unset.
    if (verb == null && url == null) {
      return super.getMessage();
    } else {
      return String.format("%s\n  => %s %s\n  => %s", super.getMessage(), verb, url, body);
    }
  }

  public void setVerb(String verb) {
    this.verb = SrRequest.Verb.from(verb);
  }

}
