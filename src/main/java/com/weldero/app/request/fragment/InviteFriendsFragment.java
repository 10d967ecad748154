/*
 * Fragment that shows a list of invite options. Once its view exists, it checks whether invite
 * messages need updating; if so, it updates them on a background thread and then posts
 * finishLoading to the main handler, otherwise it calls finishLoading at once. finishLoading
 * builds the controller, then an IconListAdapter over the controller's rows, and attaches both to
 * the list view. newInstance stores the invite source in the arguments.
 */
package com.weldero.app.request.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.InjectView;

import com.weldero.app.R;
import com.weldero.app.core.adapter.IconListAdapter;
import com.weldero.app.core.controller.HasController;
import com.weldero.app.core.fragment.SrFragment;
import com.weldero.app.util.AndroidLogger;
import com.weldero.app.util.InviteFriendsController;
import com.weldero.app.util.RunnableCatcher;
import com.weldero.app.util.ThreadUtil;
import com.weldero.data.manager.SrInviteMessagesManager;

import javax.inject.Inject;

public class InviteFriendsFragment extends SrFragment implements HasController<InviteFriendsController> {
    private static final AndroidLogger Log = AndroidLogger.get(InviteFriendsFragment.class);

    /**
     * Only the source's key string goes into the arguments, stored under invite_source.
     */
    public static InviteFriendsFragment newInstance(InviteFriendsController.InviteSource source) {
        InviteFriendsFragment frag = new InviteFriendsFragment();
        Bundle b = new Bundle();
        b.putString("invite_source", source.getKey());
        frag.setArguments(b);
        return frag;
    }

    private InviteFriendsController mController;
    private IconListAdapter mIconListAdapter;

    @Inject protected SrInviteMessagesManager mInviteMessagesManager;

    @InjectView(android.R.id.list) protected ListView mListView;

    public void checkShouldUpdate() {

        // The check goes through dataManager, but the update below uses the injected
        // mInviteMessagesManager.
        if (dataManager.getInviteMessagesManager().shouldUpdate()) {
            ThreadUtil.bg(new RunnableCatcher(Log) {
                @Override
                public void runAndThrow() throws Exception {

                    mInviteMessagesManager.updateInviteMessages();

                    // finishLoading touches the adapter and the list view, so it is posted back to
                    // the main thread. If updateInviteMessages throws, this post is never reached
                    // and loading does not finish on this path.
                    ThreadUtil.MAIN_HANDLER.post(new RunnableCatcher(Log) {
                        @Override
                        public void runAndThrow() throws Exception {
                            finishLoading();
                        }
                    });
                }
            });
        } else {
            finishLoading();
        }
    }

    private void finishLoading() {
        // The controller must exist before the adapter, because the adapter is given the
        // controller's row list.
        setController(new InviteFriendsController(this));
        mIconListAdapter = new IconListAdapter(getActivity(), mController.getInviteRowList());

        // When mListView is not bound, the adapter is still built but nothing is shown; the event
        // is only logged.
        if (mListView == null) {
            Log.wtf("mListView was null");
        } else {
            mListView.setAdapter(mIconListAdapter);
            mListView.setOnItemClickListener(mController);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with no parent, so the fragment's container does not supply
        // layout params here.
        View v = inflater.inflate(R.layout.core_frag_list, null);
        v.setBackgroundColor(getResources().getColor(R.color.list_default_bg));
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Loading begins only after the view exists, because finishLoading needs mListView.
        checkShouldUpdate();
    }

    @Override
    public void setController(InviteFriendsController controller) {
        mController = controller;
    }
}
