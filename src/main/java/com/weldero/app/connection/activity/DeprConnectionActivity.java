/*
 * Runs the connection screen in one of two modes, create or edit, picked by an int extra that the
 * static factory methods place in the launching intent. onCreate sets the layout and creates the
 * controller, then branches on the mode. Create mode seeds a work-in-progress connection from the
 * section id and pinned flag and shows the add fragment. Edit mode asks the controller to load the
 * connection by id asynchronously and shows no fragment itself. Both paths then register the
 * category loader. The getters read intent extras lazily, and the public show methods swap the
 * content fragment.
 */
package com.weldero.app.connection.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.weldero.app.R;
import com.weldero.app.connection.controller.DeprConnectionActivityController;
import com.weldero.app.connection.fragment.AddConnectionFragment;
import com.weldero.app.connection.fragment.CategoryValuesSearchFragment;
import com.weldero.app.connection.fragment.EditConnectionFragment;
import com.weldero.app.connection.fragment.RadioEditorFragment;
import com.weldero.app.core.SrFragmentActivity;
import com.weldero.app.core.controller.HasController;
import com.weldero.app.util.AndroidLogger;
import com.weldero.data.model.DbLoginModel;
import com.squareup.otto.Subscribe;

@Deprecated
public class DeprConnectionActivity extends SrFragmentActivity implements HasController<DeprConnectionActivityController> {
  private static final AndroidLogger Log = AndroidLogger.get(DeprConnectionActivity.class);
  //modes
  public static final int MODE_CREATE = 0;
  /**
   * Mode values stored under EXTRA_MODE; getMode falls back to MODE_CREATE when the extra is
   * absent.
   */
  public static final int MODE_EDIT = 1;
  //intent keys
  private static final String EXTRA_MODE = "mode";
  private static final String EXTRA_CONNECTION_ID = "connectionId";
  /**
   * Public, unlike the other extra keys.
   */
  public static final String EXTRA_SECTION_ID = "sectionId";
  private static final String EXTRA_IS_PINNED = "isPinned";

  private Integer mMode;
  private String mConnectionId;
  private String mSectionId;
  private Boolean mIsPinned;
  private DeprConnectionActivityController mController;

  @Deprecated
  public static Intent createEditConnectionIntent(Context context, String connectionId) {
    Intent intent = new Intent(context, DeprConnectionActivity.class);
    // Edit intents carry only the mode and connection id, so getSectionId and getIsPinned fall
    // back to null and false for them.
    intent.putExtra(EXTRA_MODE, MODE_EDIT);
    intent.putExtra(EXTRA_CONNECTION_ID, connectionId);
    return intent;
  }

  @Deprecated
  public static Intent createAddConnectionIntent(Context context, String sectionId, boolean isPinned) {
    Intent intent = new Intent(context, DeprConnectionActivity.class);
    intent.putExtra(EXTRA_MODE, MODE_CREATE);
    intent.putExtra(EXTRA_SECTION_ID, sectionId);
    intent.putExtra(EXTRA_IS_PINNED, isPinned);
    return intent;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_connection_edit);
    getSupportActionBar().setDisplayUseLogoEnabled(false);

    // The controller must be set before the switch, since both branches and the later
    // registerCategoryLoader call reach it.
    setController(new DeprConnectionActivityController(this));

    // Any mode other than 0 or 1 matches no case, so no connection is seeded or loaded and no
    // fragment is shown, but the category loader is still registered.
    switch (getMode()) {
      case MODE_CREATE:
        String sectionId = getSectionId();
        getController().initWipConnection(sectionId, getIsPinned());
        Log.v("Show Add Connection for Section [%s]", sectionId);
        showAddConnectionFragment(sectionId);
        break;
      case MODE_EDIT:
        String connectionId = getConnectionId();
        Log.v("Load Connection for [%s]", connectionId);
        getController().loadExistingConnectionAsync(connectionId);
        break;
    }

    mController.registerCategoryLoader();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    boolean handled;
    switch (item.getItemId()) {
      case android.R.id.home:
        // Up navigation first tries to pop the fragment back stack; only when clearBackStack
        // reports nothing handled does control fall through to the superclass.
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

    public void showAddConnectionFragment(final String sectionId) {
    AddConnectionFragment connectionFragment = AddConnectionFragment.newInstance(sectionId);
    // Uses the two-argument form with false, as the edit fragment does, while the radio editor and
    // search fragments use the one-argument form.
    setContentFragment(connectionFragment, false);
  }

  public void showEditConnectionFragment() {
    EditConnectionFragment newFrag = EditConnectionFragment.newInstance();
    setContentFragment(newFrag, false);
  }

  public void showRadioEditorFragment(String categoryId) {
    RadioEditorFragment radioEditorFragment = RadioEditorFragment.newInstance(categoryId);
    setContentFragment(radioEditorFragment);
  }

  public void showCategoryValuesSearchFragment() {
    final CategoryValuesSearchFragment categoryValuesSearchFragment = CategoryValuesSearchFragment.newInstance();
    setContentFragment(categoryValuesSearchFragment);
  }

  /**
   * Caches the id after the first non-null read; if the extra is absent the value stays null and
   * the intent is read again on each call.
   */
  public String getConnectionId() {
    if (mConnectionId == null) {
      mConnectionId = getIntent().getStringExtra(EXTRA_CONNECTION_ID);
    }
    return mConnectionId;
  }

  /**
   * Same lazy caching as getConnectionId, for the section id supplied by create intents.
   */
  public String getSectionId() {
    if (mSectionId == null) {
      mSectionId = getIntent().getStringExtra(EXTRA_SECTION_ID);
    }
    return mSectionId;
  }

  private Integer getMode() {
    // A mode set through setMode overrides the intent; otherwise the extra is read on every call,
    // defaulting to MODE_CREATE.
    return mMode == null ? getIntent().getIntExtra(EXTRA_MODE, MODE_CREATE) : mMode;
  }

  public Boolean getIsPinned() {
    // Falls back to the intent's pinned extra, false when absent, whenever mIsPinned is null.
    return mIsPinned == null ? Boolean.valueOf(getIntent().getBooleanExtra(EXTRA_IS_PINNED, false)) : mIsPinned;
  }

  //services
  @Override
  public void setController(DeprConnectionActivityController controller) {
    mController = controller;
  }

  public DeprConnectionActivityController getController() {
    return mController;
  }

  /**
   * Shows a one-button alert whose neutral OK button only dismisses it.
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

  /**
   * onCreate has already branched on the mode by the time this can run, so it only affects later
   * getMode calls.
   */
  public void setMode(int mode) {
    mMode = mode;
  }
}
