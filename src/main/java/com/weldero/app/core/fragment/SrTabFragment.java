/*
 * Hosts child fragments behind a FragmentTabHost. onCreateView inflates the tab layout and sets
 * the host up with this fragment's child fragment manager. It then calls initTabs, which turns
 * each TabFragmentHolder from the subclass's getFragmentList into one tab. The host must be set up
 * before any tab is added.
 */
package com.weldero.app.core.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;

import butterknife.ButterKnife;

import com.weldero.app.R;
import com.weldero.app.util.TabFragmentHolder;

import java.util.List;

public abstract class SrTabFragment extends SrFragment {

    public FragmentTabHost mTabHost;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.tab_frag, null);
        mTabHost = ButterKnife.findById(v, R.id.tab_frag_host);
        // The child fragment manager nests the tab fragments inside this one, and each is shown in
        // the android.R.id.tabcontent container.
        mTabHost.setup(getActivity(), getChildFragmentManager(), android.R.id.tabcontent);

        initTabs();

        ButterKnife.inject(this, v);
        return v;
    }

    protected void initTabs() {
        for(TabFragmentHolder holder : getFragmentList()) {

            // The tab tag is the title resource id written as a decimal string, so a holder with
            // id 42 gets tag "42", and two holders with the same title resource get the same tag.
            TabHost.TabSpec tabSpec = mTabHost.newTabSpec(Integer.valueOf(holder.getTitleRes()).toString());
            tabSpec.setIndicator(holder.getTitle(getActivity()),
                    getResources().getDrawable(android.R.drawable.ic_btn_speak_now));
            mTabHost.addTab(tabSpec, holder.getFragmentClazz(), holder.getBundle());
        }
    }

    public abstract List<TabFragmentHolder> getFragmentList();
}
