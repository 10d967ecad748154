/*
 * Connects and disconnects the user's social network accounts on the server, then mirrors each
 * change onto the locally stored user-detail record. Every request is built from the login
 * manager's config and sent through the message processor. The local record is changed only after
 * the server call returns without throwing, and only when a current-user record exists locally.
 * Separate connect overloads cover networks that need a token only and those that also need a
 * token secret.
 */
package com.weldero.data.manager;

import android.content.Context;

import com.google.gson.Gson;
import com.weldero.api.v1.config.SrMessageProcessor;
import com.weldero.api.v1.exceptions.SrMessageProcessingException;
import com.weldero.api.v1.model.SocialNetworkAccount;
import com.weldero.api.v1.request.FollowTwitterRequest;
import com.weldero.api.v1.type.SocialNetworkType;
import com.weldero.api.v2.endpoint.users.SocialNetworkRequest;
import com.weldero.app.util.AndroidLogger;
import com.weldero.data.dao.DaoMaster;
import com.weldero.data.model.DbUserDetailModel;

import java.util.List;

import javax.inject.Inject;

public class SrSocialNetworkManager extends AbstractSrManager {

    private static final AndroidLogger Log = AndroidLogger.get(SrSocialNetworkManager.class);

    /**
     * The user manager is stored here, but none of the methods shown read it.
     */
    private final SrUserManager userManager;

    @Inject
    public SrSocialNetworkManager(Context c, DaoMaster master, Gson g, SrMessageProcessor processor, SrLoginManager login, SrUserManager userManager) {
        super(c, master, g, processor, login);
        this.userManager = userManager;
    }

    @Override
    protected AndroidLogger log() {
        return Log;
    }

    public void connectNetwork(SocialNetworkType type, String token) throws SrMessageProcessingException {
        // This overload sends only the token; the three-argument version also sends a token
        // secret. Both go through the same response handling.
        SocialNetworkRequest.Create request = new SocialNetworkRequest.Create(loginManager.getConfig(), type, token);
        processCreateNetworkRequest(type, request);
    }

    public void connectNetwork(SocialNetworkType type, String token, String tokenSecret) throws SrMessageProcessingException {
        SocialNetworkRequest.Create request = new SocialNetworkRequest.Create(loginManager.getConfig(), type, token, tokenSecret);
        processCreateNetworkRequest(type, request);
    }

    private void processCreateNetworkRequest(SocialNetworkType type, SocialNetworkRequest.Create request) throws SrMessageProcessingException {
        List<SocialNetworkAccount> accounts = getMessageProcessor().processMessage(request);
        // Only the first account in the response is stored locally. A null or empty list is logged
        // and leaves local data unchanged, without throwing.
        if (accounts != null && !accounts.isEmpty()) {
            SocialNetworkAccount account = accounts.get(0);
            Log.v("Connected account [%s]", account.getType());
            DbUserDetailModel userDetailModel = DbUserDetailModel.loadMe(daoMaster.newSession());
            // If no current-user record is stored locally, the server-side connection stands but
            // nothing is recorded locally. The load and the update each use their own new session.
            if (userDetailModel != null) {
                userDetailModel.addNetworkConnection(daoMaster.newSession(), account);
            }
        } else {
            Log.wtf("No Account in  SocialNetworkRequest response");
        }
    }

    public void disconnectNetwork(SocialNetworkType type) throws SrMessageProcessingException {
        SocialNetworkRequest.Delete request = new SocialNetworkRequest.Delete(loginManager.getConfig(), type);
        // The server delete runs first; if it throws, the local connection is left in place.
        getMessageProcessor().processMessage(request);
        DbUserDetailModel userDetailModel = DbUserDetailModel.loadMe(daoMaster.newSession());
        if (userDetailModel != null) {
            userDetailModel.removeNetworkConnection(daoMaster.newSession(), type);
        }
    }

    public void followOnTwitter() throws SrMessageProcessingException{
        // The request is only sent; no response is read and nothing is stored locally.
        FollowTwitterRequest request = new FollowTwitterRequest(loginManager.getConfig());
        getMessageProcessor().processMessage(request);
    }
}
