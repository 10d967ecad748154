/*
 * Base mediator that holds the DaoMaster handle for subclasses and builds the subtitle text from
 * the subclass's getCountForRange.
 */
package com.weldero.app.user.mediator;

import com.weldero.app.util.AndroidLogger;
import com.weldero.data.dao.DaoMaster;

public abstract class UserListMediatorImpl implements UserListMediator {
    private static final AndroidLogger Log = AndroidLogger.get(UserListMediatorImpl.class);

    /**
     * Set only through setDaoMaster; it is null until then, and subclasses read it directly.
     */
    protected DaoMaster mDaoMaster;

    public static final String ONE_PERSON          = "1 Person";
    public static final String FORMAT_MULTIPLE_USERS = "%s People";
    public static final String NO_ONE_IN_RANGE = "No one in range";


    public UserListMediatorImpl() {
    }

    /**
     * Maps the count to text: null gives no subtitle, 0 gives "No one in range", 1 gives "1
     * Person", and 12 gives "12 People".
     */
    public String getSubtitle() {
        Integer count = getCountForRange();
        // Must come before the switch, because switching on a null Integer unboxes it and throws.
        if (count == null) {
            return null;
        }
        switch(count) {
            case 0:
                return NO_ONE_IN_RANGE;
            case 1:
                return ONE_PERSON;
            default:
                final String countStr = String.valueOf(count);
                return String.format(FORMAT_MULTIPLE_USERS, countStr);
        }
    }

    @Override
    public void setDaoMaster(DaoMaster daoMaster) {
        mDaoMaster = daoMaster;
    }

    public DaoMaster getDaoMaster() {
        return mDaoMaster;
    }

}
