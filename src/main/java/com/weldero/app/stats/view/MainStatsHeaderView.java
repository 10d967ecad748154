/*
 * Header view for the stats list that exposes a spacer area for callers to attach click and touch
 * listeners to. It is built from XML through the static inflate() and binds the spacer once
 * inflation finishes. Both listener setters therefore work only after that.
 */
package com.weldero.app.stats.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.weldero.app.R;

public class MainStatsHeaderView extends LinearLayout {

	/**
	 * With attachToRoot false the inflater returns the header itself rather than the container,
	 * leaving the caller to add it. The cast requires the layout's root element to be this class.
	 */
	public static MainStatsHeaderView inflate(Context context, ViewGroup container) {
		LayoutInflater inflater = LayoutInflater.from(context);
		return (MainStatsHeaderView) inflater.inflate(R.layout.stats_view_search_header, container, false);
	}
	
	@InjectView(R.id.stats_map_list_header_spacer)
	protected FrameLayout mSpacerClick;
	
  public MainStatsHeaderView(Context context) {
      super(context);
  }

  public MainStatsHeaderView(Context context, AttributeSet attrs) {
      super(context, attrs);
  }

  public MainStatsHeaderView(Context context, AttributeSet attrs, int defStyle) {
      super(context, attrs, defStyle);
  }
  
  @Override
  protected void onFinishInflate() {
  	super.onFinishInflate();
   
    ButterKnife.inject(this);
  }
  
  public void setSpacerClickListener(View.OnClickListener l) {
  	mSpacerClick.setOnClickListener(l);
  }
  
  public void setSpacerTouchListener(View.OnTouchListener l) {
  	mSpacerClick.setOnTouchListener(l);
  }
}
