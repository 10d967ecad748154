package com.weldero.app.stats.presenter;

import android.content.Context;

import com.weldero.app.core.ViewPresenter;
import com.weldero.app.core.adapter.SimpleObjectAdapter;
import com.weldero.app.stats.view.MessagesBadgeActionView;
import com.weldero.data.dao.DbChatData;
import com.weldero.data.query.SrResource;

import javax.inject.Inject;

/**
 * Keeps the messages badge at the number of unread chat messages, summed over all chats.
 */
public class MessagesBadgeActionPresenter extends ViewPresenter<MessagesBadgeActionView> {

    private SimpleObjectAdapter<Integer> mMessageCountAdapter;

    @Inject
    public MessagesBadgeActionPresenter(Context context) {
        super(context);
    }

    /**
     * Counts now and again whenever the chats change. Needs a taken view, which gets the counts.
     */
    public void registerMessageCountAdapter() {
        unregisterMessageCountAdapter();

        mMessageCountAdapter = new SimpleObjectAdapter<Integer>(getContext(), mDaoMaster, getView(), SrResource.CHAT.getUri()) {
            @Override
            protected Integer refreshModel() {
                int count = 0;
                for (DbChatData chat : daoMaster.newSession().getDbChatDao().loadAll()) {
                    if (chat.getUnread() != null) {
                        count += chat.getUnread();
                    }
                }
                return count;
            }
        };
    }

    public void unregisterMessageCountAdapter() {
        if (mMessageCountAdapter != null) {
            mMessageCountAdapter.finish();
            mMessageCountAdapter = null;
        }
    }
}
