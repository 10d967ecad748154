// Stand-in for the app's backend API, which can't be had here: what an endpoint of it implements.
package com.weldero.stubs.server;

/** Answers one endpoint's requests, from the state and the request. Runs with the state locked. */
public interface Handler {
    Reply handle(Call call) throws Exception;
}
