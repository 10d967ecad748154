/*
 * Base for fragments that show one user's profile, either the signed-in user or another user
 * chosen by id. parseArgs reads the arguments lazily, the first time isMe or getUserId finds its
 * cached value null. Between onStart and onStop the fragment holds a user adapter from
 * SrUserManager. The title, the name and the user key are derived from the arguments and the
 * current model.
 */
package com.weldero.app.user.fragment;

import android.os.Bundle;

import com.weldero.app.core.adapter.SimpleObjectAdapter;
import com.weldero.app.core.fragment.HasActionBarTitle;
import com.weldero.app.core.fragment.SrModelFragment;
import com.weldero.app.util.AndroidLogger;
import com.weldero.data.manager.SrUserManager;
import com.weldero.data.model.DbUserDetailModel;

import javax.inject.Inject;

public abstract class AbsProfileFragment
    extends SrModelFragment<DbUserDetailModel>
    implements HasActionBarTitle {

    private final static AndroidLogger Log = AndroidLogger.get(AbsProfileFragment.class);

    private SimpleObjectAdapter<DbUserDetailModel> mUserAdapter;
    @Inject protected SrUserManager mUserManager;

    public static final String ARG_IS_ME = "isMe";
    public static final String ARG_USER_ID = "userId";

    private String mUserId;
    private String mUserName;
    private Boolean isMe;

    public static Bundle argsFor(final String userId, final Boolean isMe) {
        // Example: argsFor(null, null) throws, argsFor("42", null) stores isMe false, and
        // argsFor(null, true) stores a null user id with isMe true.
        if (userId == null && !Boolean.TRUE.equals(isMe)) {
            throw new IllegalArgumentException("Need either user id or isMe");
        }
        final Bundle args = new Bundle();
        args.putString(ARG_USER_ID, userId);
        args.putBoolean(ARG_IS_ME, Boolean.TRUE.equals(isMe));
        return args;
    }

    protected AbsProfileFragment() {}

    protected void parseArgs() {
        final Bundle args = getArguments();
        if (args == null) {
            log().wtf("No args passed");
        } else {
            isMe = args.getBoolean(ARG_IS_ME, false);
            mUserId = args.getString(ARG_USER_ID, null);
            // Bad arguments are only logged here, not thrown, so the fields keep whatever was
            // read.
            if (!isMe && mUserId == null) log().wtf("Need either isMe or userId");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        mUserAdapter = buildUserObjectAdapter();
    }

    @Override
    public void onStop() {
        super.onStop();
        // The null check covers an onStop with no adapter, and clearing the field lets the next
        // onStart build a fresh one.
        if (mUserAdapter != null) {
            mUserAdapter.finish();
            mUserAdapter = null;
        }
    }

    protected SimpleObjectAdapter<DbUserDetailModel> buildUserObjectAdapter() {
        return isMe()
                ? mUserManager.buildCurrentUserAdapter(this)
                : mUserManager.buildOtherUserAdapter(this, getUserId(), null);
    }

    public String getUserId() {
        if (mUserId == null) parseArgs();
        return mUserId;
    }

    public String getUserName() {
        // The last seen name is kept, so the title still shows it after the model goes null.
        if (getModel() != null) {
            mUserName = getModel().getName();
        }
        return mUserName;
    }

    public DbUserDetailModel getModel() {
        return super.getModel();
    }

    public boolean isMe() {
        if (isMe == null) parseArgs();
        return isMe;
    }

    public Long getUserFk() {
        // The current user maps to key 0. Another user's key comes from calculateId on the id, or
        // is null when there is no id.
        return isMe()
                ? Long.valueOf(0L)
                : getUserId() == null ? null: DbUserDetailModel.calculateId(getUserId());
    }

    protected abstract AndroidLogger log();

    @Override
    public String getActionBarTitle() {
        return isMe() ? "My Profile" : getUserName();
    }

    @Override
    public String getActionBarSubtitle() {
        return null;
    }
}
