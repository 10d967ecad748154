package com.weldero.api.v2.endpoint.counts;

import com.weldero.api.v2.core.SrAuthConfig;
import com.weldero.api.v2.core.SrRequest;
import com.weldero.api.v2.core.impl.SrBaseRequest;
import com.weldero.api.v2.model.connection.MainScreenResponse;

/**
 * HTTP GET request class for fetching the counts associated
 * with a client configuration. Access tokens are required.
 */
@Deprecated
public class MainCountScreenRequest
    extends SrBaseRequest<MainScreenResponse> {

    /**
     * Factory method to construct a request class for fetching a list of
     * counts with images.
     * @param srConfig
     *  the auth configuration needed for signing request with OAuth headers
     * @return returns a request ready to be sent to the API.
     */
    @Deprecated
    public static MainCountScreenRequest withImages(SrAuthConfig srConfig) {
        // Images only: wantsUsers is false, so getRoute picks "v2/countswithimages/".
        return new MainCountScreenRequest(srConfig, true, false);
    }

    /**
     * Factory method to construct a request class for fetching a list of
     * counts with users.
     * @param srConfig
     *  the auth configuration needed for signing request with OAuth headers
     * @return returns a request ready to be sent to the API.
     */
    @Deprecated
    public static MainCountScreenRequest withUsers(SrAuthConfig srConfig) {
        return new MainCountScreenRequest(srConfig, false,true);
    }

    /**
     * By default will just return a list of counts not associated with
     * any image or user data.
     * @param srConfig
     *  the auth configuration needed for signing request with OAuth headers
     */
    @Deprecated
    public MainCountScreenRequest(SrAuthConfig srConfig) {
        // Both flags false give the plain "v2/counts/" route.
        this(srConfig, false, false);
    }

    /**
     * Both flags are fixed at construction, so one request object always targets the same route.
     */
    private final boolean wantsImages;
    private final boolean wantsUsers;

    /**
     * Minimum constructor, configured with no resource id and
     * access tokens required.
     *
     * @param srConfig
     *  the auth configuration needed for signing request with OAuth headers
     * @param wantsImages
     *  set true to fetch a list of images for each count
     * @param wantsUsers
     *  set true to fetch a list of users associated with the counts returned
     */
    @Deprecated
    public MainCountScreenRequest(SrAuthConfig srConfig, boolean wantsImages, boolean wantsUsers) {
        // Access tokens are always required. There is no resource id, and getRoute ignores it
        // anyway.
        super(srConfig, SrRequest.Verb.GET, MainScreenResponse.class, true, null);
        this.wantsImages = wantsImages;
        this.wantsUsers = wantsUsers;
    }

    /**
     * Override of {@link SrRequest#getRoute(String)} for this method, building
     * different routes depending on which of the following is configured:
     *  - fetch list of users for each count
     *  - fetch list of images for each count
     *   - fetch the regular list of counts
     * @param resourceId
     *  Not used
     * @return the route that corresponds to this request, set by configuration
     *  of the fields of this object.
     */
    @Override
    public String getRoute(String resourceId) {
        // Users take precedence: with both flags true the route is "v2/countswithusers". Only when
        // neither flag is set is "v2/counts/" used.
        return wantsUsers ?
            "v2/countswithusers" :
            wantsImages ? "v2/countswithimages/" : "v2/counts/";
    }
}
