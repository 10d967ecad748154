/*
 * Describes one API call: its verb, URL and path, body, auth config and response class R.
 */
package com.weldero.api.v2.core;

public interface SrRequest<R> {

    public enum Verb {
        GET,
        PUT,
        DELETE,
        POST;

        public String getRequestMethod() {
            return this.toString();
        }

        public static Verb from(String value) {
            // valueOf is case-sensitive and throws IllegalArgumentException for unknown names such
            // as "get".
            return Verb.valueOf(value);
        }
    }

    public Object getBody();
    public SrAuthConfig getConfig();
    public String getPath();
    public Class<R> getResponseClazz();
    public String getUrl();
    public Verb getVerb();
}
