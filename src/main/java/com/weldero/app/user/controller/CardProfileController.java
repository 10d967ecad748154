package com.weldero.app.user.controller;

import static com.weldero.api.v1.model.SrPrivacySetting.Permission.NAME;
import static com.weldero.api.v1.model.SrPrivacySetting.Permission.PHOTO;
import static com.weldero.api.v1.model.SrPrivacySetting.Permission.PROFILE;
import static com.weldero.api.v1.type.Privacy.FRIENDSONLY;
import static com.weldero.api.v1.type.Privacy.PUBLIC;

import com.weldero.api.v1.exceptions.SrMessageProcessingException;
import com.weldero.api.v1.model.SrPrivacySetting;
import com.weldero.api.v1.type.Privacy;
import com.weldero.app.core.controller.SrFragmentController;
import com.weldero.app.user.fragment.CardProfileFragment;
import com.weldero.app.user.view.CardPermissionRowView;
import com.weldero.app.util.AndroidLogger;
import com.weldero.app.util.RunnableCatcher;
import com.weldero.app.util.ThreadUtil;
import com.weldero.data.dao.DaoSession;
import com.weldero.data.manager.SrUserManager;
import com.weldero.data.model.DbUserDetailModel;

import javax.inject.Inject;

/**
 * Controller for the card profile privacy screen. It receives changes from permission checkbox
 * rows.
 */
public class CardProfileController extends SrFragmentController<CardProfileFragment>
implements CardPermissionRowView.CardPermissionListener {
    private static final AndroidLogger Log = AndroidLogger.get(CardProfileController.class);

    @Inject
    SrUserManager mUserManager;

    public CardProfileController(CardProfileFragment fragment) {
        super(fragment);
    }


    /**
     * Saves the changed permission locally and then pushes the privacy settings to the server.
     * {@link com.weldero.api.v1.model.SrPrivacySetting.Permission#PHOTO} and
     * {@link com.weldero.api.v1.model.SrPrivacySetting.Permission#NAME} cannot be changed
     * for {@link Privacy#PUBLIC}. A public change to any permission other than
     * {@link com.weldero.api.v1.model.SrPrivacySetting.Permission#PROFILE} is applied to
     * {@link Privacy#FRIENDSONLY} as well.
     *
     * @param permission A checkbox that maps to one or more {@link com.weldero.api.v1.model.SrPrivacySetting.Permission}s
     * @param privacy The level of access to this Permission
     * @param enable Whether we want to grant the given permission
     */
    @Override
    public void onPermissionChanged(final SrPrivacySetting.Permission permission, final Privacy privacy, final boolean enable) {
        // The local save runs synchronously first. The server push then sends the returned model
        // on a background thread, even when the change was refused as locked.
        final DbUserDetailModel model = savePermissionLocally(permission, privacy, enable);
        updatePrivacySettingsAsync(model);
    }

    private void updatePrivacySettingsAsync(final DbUserDetailModel model) {
        ThreadUtil.bg(new RunnableCatcher(Log) {
            @Override
            protected void runAndThrow() throws Exception {
                updatePrivacySettings(model);
            }
        });
    }

    /**
     * The whole privacy setting from the model is sent, not just the permission that changed.
     */
    private void updatePrivacySettings(DbUserDetailModel model) throws SrMessageProcessingException {
        SrPrivacySetting privacySetting = model.getSrUser().getPrivacyDetails();
        mUserManager.updatePrivacySettings(privacySetting);
    }

    private DbUserDetailModel savePermissionLocally(SrPrivacySetting.Permission permission, Privacy privacy, boolean enable) {
        DbUserDetailModel model = loadUser();

        // A locked change is only logged. Nothing is saved, but the loaded model is still returned
        // and pushed.
        if (isLockedPermission(permission, privacy)) {
            Log.w("Can't modify permission [%s] for [%s]", permission, privacy);
        } else {
            model.updatePermission(privacy, permission, enable);

            // Public changes are copied to FRIENDSONLY except for PROFILE. Since public PHOTO and
            // NAME are locked, only other permissions get the copy; enabling one publicly also
            // enables it for friends.
            if (PUBLIC == privacy && PROFILE != permission) {
                model.updatePermission(FRIENDSONLY, permission, enable);
            }

            // Saves only when the permission was actually changed.
            model.save(getContext(), daoMaster.newSession());
        }

        return model;
    }

    /**
     * Only the PUBLIC level of PHOTO and NAME is locked. Their FRIENDSONLY level can still change.
     */
    private boolean isLockedPermission(SrPrivacySetting.Permission permission, Privacy privacy) {
        return PHOTO == permission && PUBLIC == privacy
                || NAME == permission && PUBLIC == privacy;
    }


    /**
     * Opens a new DAO session on every call.
     */
    public DbUserDetailModel loadUser() {
        return DbUserDetailModel.loadMe(daoMaster.newSession());
    }

    public DaoSession getDaoSession() {
        return daoMaster.newSession();
    }

}
