/*
 * Fetches the map users inside an area from the backend through the shared message processor,
 * using the login manager's current config. Nothing is stored locally.
 */
package com.weldero.data.manager;

import android.content.Context;

import com.google.gson.Gson;
import com.weldero.api.v1.config.SrMessageProcessor;
import com.weldero.api.v2.core.exceptions.SrMessageProcessingException;
import com.weldero.api.v2.endpoint.map.BaseMapRequest;
import com.weldero.api.v2.endpoint.map.UsersByArea;
import com.weldero.api.v2.model.map.MapUser;
import com.weldero.data.dao.DaoMaster;

import java.util.List;

import javax.inject.Inject;

public class MapManager extends AbstractSrManager {
    
    @Inject
    public MapManager(Context context, DaoMaster daoMaster, Gson gson, SrMessageProcessor messageProcessor, SrLoginManager loginManager) {
        super(context, daoMaster, gson, messageProcessor, loginManager);
    }

    /**
     * Retrieve users from the map within an area
     * @param mapParams
     * @param areaId
     * @param count
     * @return list of users within area
     * @throws SrMessageProcessingException
     */
    public List<MapUser> requestUsersByArea(BaseMapRequest.BaseMapParams mapParams, String areaId, Integer count) throws SrMessageProcessingException {
        // The count is sent as a string, so a null count becomes the text "null" through
        // String.valueOf.
        UsersByArea userRequest = new UsersByArea(loginManager.getConfig(), mapParams, areaId, String.valueOf(count));
        // The processor's result is returned through a raw List cast, so the element types are not
        // checked here.
        return (List) getMessageProcessor().processMessage(userRequest);
    }
}
