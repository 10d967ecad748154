/*
 * Opens an existing connection for editing, identified by a single connection id extra in the
 * launching intent. onCreate sets the layout and creates the controller, then has it register a
 * connection object adapter and the category loader; no fragment is shown here, so content appears
 * only when a show method is called. The show methods swap fragments into the content container,
 * and showLoading and hideLoading place and remove a loading overlay on that same container,
 * tracked by one field.
 */
package com.weldero.app.connection.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.weldero.app.R;
import com.weldero.app.connection.controller.EditConnectionActivityController;
import com.weldero.app.connection.fragment.AddConnectionFragment;
import com.weldero.app.connection.fragment.CategoryValuesSearchFragment;
import com.weldero.app.connection.fragment.EditConnectionFragment;
import com.weldero.app.connection.fragment.RadioEditorFragment;
import com.weldero.app.core.SrFragmentActivity;
import com.weldero.app.core.controller.HasController;
import com.weldero.app.core.view.LoadingView;
import com.weldero.app.util.AndroidLogger;
import com.weldero.data.model.DbLoginModel;
import com.squareup.otto.Subscribe;

public class EditConnectionActivity extends SrFragmentActivity implements HasController<EditConnectionActivityController> {
  private static final AndroidLogger Log = AndroidLogger.get(EditConnectionActivity.class);
  /**
   * The only intent extra; there is no mode here.
   */
  private static final String EXTRA_CONNECTION_ID = "connectionId";

  /**
   * Lazily filled from the intent by getConnectionId.
   */
  private String mConnectionId;
  private EditConnectionActivityController mController;
  /**
   * Non-null only while the loading overlay is attached; showLoading and hideLoading use it as
   * their on/off flag.
   */
  private LoadingView mLoadingView;

  /**
   * Creates an intent that opens the given connection for editing.
   *
   * @param context
   * @param connectionId
   * @return
   */
  public static Intent createEditConnectionIntent(Context context, String connectionId) {
    Intent intent = new Intent(context, EditConnectionActivity.class);
    intent.putExtra(EXTRA_CONNECTION_ID, connectionId);
    return intent;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_connection_edit);
    getSupportActionBar().setDisplayUseLogoEnabled(false);

    setController(new EditConnectionActivityController(this));
    // Runs after setController so the registration calls reach the new controller; both
    // registrations run on every onCreate.
    getController().registerConnectionObjectAdapter();
    mController.registerCategoryLoader();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    boolean handled;
    switch (item.getItemId()) {
      case android.R.id.home:
        // Up pops the fragment back stack when it can; otherwise falls through to the superclass
        // handling.
        if (clearBackStack()) {
          handled = true;
          break;
        }
        // not handled by the back stack, fall through to the default handling
      default:
        handled = super.onOptionsItemSelected(item);
    }
    return handled;
  }

  @Override
  @Subscribe
  public boolean onLoginStateChange(DbLoginModel loginState) {
    return defaultOnLoginStateChanged(loginState);
  }

  public void showEditConnectionFragment() {
    EditConnectionFragment newFrag = EditConnectionFragment.newInstance();
    // Replaces whatever sits in R.id.content directly through the fragment manager, not through
    // setContentFragment, and adds no back stack entry here.
    getSupportFragmentManager().beginTransaction()
               .replace(R.id.content, newFrag)
               .commit();
  }

  public void showRadioEditorFragment(String categoryId) {
    RadioEditorFragment radioEditorFragment = RadioEditorFragment.newInstance(categoryId);
    setContentFragment(radioEditorFragment);
  }

  public void showAddConnectionFragment(String sectionId) {
    AddConnectionFragment connectionFragment = AddConnectionFragment.newInstance(sectionId);
    setContentFragment(connectionFragment, false);
  }

  public void showCategoryValuesSearchFragment() {
    final CategoryValuesSearchFragment categoryValuesSearchFragment = CategoryValuesSearchFragment.newInstance();
    setContentFragment(categoryValuesSearchFragment);
  }

  /**
   * Caches the id after the first non-null read; a missing extra leaves it null and is re-read on
   * each call.
   */
  public String getConnectionId() {
    if (mConnectionId == null) {
      mConnectionId = getIntent().getStringExtra(EXTRA_CONNECTION_ID);
    }
    return mConnectionId;
  }

  @Override
  public void setController(EditConnectionActivityController controller) {
    mController = controller;
  }

  public EditConnectionActivityController getController() {
    return mController;
  }

  /**
   * One-button alert; OK only dismisses it.
   */
  public void showNoCategoryValuesDialog() {
    new AlertDialog.Builder(this)
        .setTitle("No Search Items")
        .setMessage("Add at least one search item to create a Connection")
        .setNeutralButton(android.R.string.ok, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
          }
        })
        .create()
        .show();
  }

  public void showLoading() {
    // A second call while the overlay is attached does nothing, so repeated calls never stack
    // overlays.
    if( mLoadingView == null ) {
      // The overlay is inflated into the same R.id.content container that holds the fragments.
      final ViewGroup contentView = (ViewGroup) ButterKnife.findById( this, R.id.content );
      mLoadingView = LoadingView.inflate( this, contentView );
      mLoadingView.attach();
    }
  }

  public void hideLoading() {
    // Clearing the field lets the next showLoading inflate and attach a fresh overlay.
    if( mLoadingView != null ) {
      mLoadingView.detach();
      mLoadingView = null;
    }
  }
}
