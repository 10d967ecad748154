/*
 * Wraps stored group rows. Rows can be built from an API group, checked against a passcode and
 * looked up by group id. Membership changes are written back through the DAO, and then observers
 * of the groups content URI are notified so queries can refresh.
 */
package com.weldero.data.model;

import android.text.TextUtils;

import com.weldero.api.v2.model.groups.SrGroup;
import com.weldero.app.core.SrApplication;
import com.weldero.data.dao.DaoSession;
import com.weldero.data.dao.DbGroupDao;
import com.weldero.data.dao.DbGroupData;
import com.weldero.data.query.SrResource;

public class DbGroupModel extends AbstractDbModel<DbGroupData> {

    protected DbGroupModel(DbGroupData dbGroupData) {
        super(dbGroupData);
    }

    @Override
    public void reset() { }

    /**
     * The first two fields are left null, the given timestamp is stored, and the membership
     * boolean is stored as a byte.
     */
    public static DbGroupData build(SrGroup groupBase, Long timestamp) {

        return new DbGroupData(null,
                               null,
                               timestamp,
                               groupBase.getId(),
                               groupBase.getIcon(),
                               groupBase.getLabel(),
                               groupBase.getPasscode(),
                               boolToByte(groupBase.isMember()));

    }

    public static DbGroupModel from(DbGroupData dbGroupData) { return new DbGroupModel(dbGroupData); }

    public boolean isValidPasscode(final String passcode) {
        // An empty or null passcode is always rejected. Any other passcode is compared without
        // regard to case.
        return TextUtils.isEmpty(passcode) ? false : passcode.equalsIgnoreCase(getData().getPasscode());
    }

    public boolean isMember() { return byteToBool(getData().getMember()); }

    public static DbGroupModel loadByGroupId(DaoSession daoSession, String groupId) {
        // limit(1) makes unique return the first row even when several rows share the id.
        final DbGroupData group = daoSession.getDbGroupDao().queryBuilder()
                                            .where(DbGroupDao.Properties.GroupId.eq(groupId))
                                            .limit(1)
                                            .unique();

        return group == null ? null : DbGroupModel.from(group);
    }

    /**
     * Does nothing if no row exists for the id; it never creates one.
     */
    public static void markGroupAsJoined(DaoSession daoSession, String groupId) {
        final DbGroupModel groupData = DbGroupModel.loadByGroupId(daoSession, groupId);
        if (groupData == null) {
            return;
        }

        groupData.getData().setMember(boolToByte(true));

        save(daoSession, groupData.getData());
    }

    private static void save(DaoSession daoSession, DbGroupData groupData) {
        // The notification is sent after the write, so observers that re-query see the new value.
        daoSession.getDbGroupDao().insertOrReplace(groupData);
        SrApplication.getContext().getContentResolver().notifyChange(SrResource.GROUPS.getUri(), null);
    }

    public static boolean isGroupMember(DaoSession daoSession, String groupId) {
        final DbGroupModel group = loadByGroupId(daoSession, groupId);
        return group != null && group.isMember();
    }

    public void setIsMember(DaoSession daoSession, final boolean isMember) {
        getData().setMember(boolToByte(isMember));
        save(daoSession, getData());
    }
}
