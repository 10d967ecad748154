/*
 * Place-search reply whose results are a JSON array read into a list of SrPlace.
 */
package com.weldero.api.v1.response.place;

import com.weldero.api.v1.model.SrPlace;
import com.weldero.api.v1.response.BaseResponse;

import java.util.List;

public class SearchPlacesResponse extends BaseResponse<List<SrPlace>> {
}
