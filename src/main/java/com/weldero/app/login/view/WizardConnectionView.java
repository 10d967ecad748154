/*
 * A button that shows one SrConnection: its label as the text, and an orange or transparent
 * background depending on whether the connection is pinned. The static factory inflates it, binds
 * the connection and attaches a listener. Each tap then flips the pinned flag on that same
 * connection object, repaints the background and reports the new state and the connection id to
 * the listener.
 */
package com.weldero.app.login.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.weldero.api.v2.model.connection.SrConnection;
import com.weldero.app.R;
import com.weldero.app.wizard.view.WizardCustomizeRadarView;

public class WizardConnectionView extends Button implements View.OnClickListener {
  /**
   * The inflated layout's root must be this class or the cast fails. The connection is bound
   * before the listener is attached, and binding never calls the listener, so no event fires
   * during creation.
   */
  public static WizardConnectionView create(Context context, ViewGroup parent, SrConnection connection, WizardCustomizeRadarView.OnConnectionClickListener connectionClickListener) {
    WizardConnectionView connView = (WizardConnectionView) LayoutInflater.from(context).inflate(R.layout.tour_connection_btn, parent, false);
    connView.showConnection(connection);
    connView.setConnectionClickListener(connectionClickListener);
    return connView;
  }

  private SrConnection mConnection;
  private WizardCustomizeRadarView.OnConnectionClickListener mConnectionClickListener;

  public WizardConnectionView(Context context) {
    super(context);
    init(context);
  }

  public WizardConnectionView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public WizardConnectionView(Context context, AttributeSet attrs,
      int defStyle) {
    super(context, attrs, defStyle);
    init(context);
  }

  /**
   * Every constructor ends here, so the view listens to its own clicks whether it is built in code
   * or inflated.
   */
  private void init(Context context) {
    setOnClickListener(this);
  }

  /**
   * A null connection leaves the text and background untouched.
   */
  private void showConnection(SrConnection connection) {
    if (connection != null) {
      setConnection(connection);
      showConnectedStatus();
      setText(mConnection.getLabel());
    }
  }

  private void showConnectedStatus() {
    setBackgroundResource(mConnection.getIsPinned() ? R.drawable.tour_connection_bg_orange : R.drawable.tour_connection_bg_transparent);
  }

  @Override
  public void onClick(View v) {
    // The flag changes on the stored model reference itself. The background is refreshed before
    // the listener is told. For example, a pinned connection becomes unpinned, turns transparent,
    // then reports false with its id.
    mConnection.setIsPinned(!mConnection.getIsPinned());
    showConnectedStatus();
    if (mConnectionClickListener != null) {
      mConnectionClickListener.onConnectionClick(mConnection.getIsPinned(), mConnection.getId());
    }
  }

  public WizardCustomizeRadarView.OnConnectionClickListener getConnectionClickListener() {
    return mConnectionClickListener;
  }

  public void setConnectionClickListener(WizardCustomizeRadarView.OnConnectionClickListener connectionClickListener) {
    mConnectionClickListener = connectionClickListener;
  }

  public SrConnection getConnection() {
    return mConnection;
  }

  public void setConnection(SrConnection connection) {
    mConnection = connection;
  }
}
