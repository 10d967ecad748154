/*
 * Screen for editing a connection's criteria, name, pin and proximity alert, and it accepts only
 * EditConnectionActivity as its host. The activity's controller supplies the category values. An
 * EditConnectionController created in onViewCreated owns the edited label, pin, alert flag and
 * alert range, and widget listeners push user input into it. updateView redraws the criteria, name
 * and pin sections from both controllers. It runs on every resume and on each
 * ConnectionUpdatedEvent received over the bus, which is registered only between onResume and
 * onPause. While the screen is resumed, the action bar shows a custom done bar whose click goes to
 * controller.onDoneBarClick.
 */
package com.weldero.app.connection.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.weldero.api.v2.model.category.SrCategoryValue;
import com.weldero.app.R;
import com.weldero.app.connection.activity.EditConnectionActivity;
import com.weldero.app.connection.controller.EditConnectionActivityController;
import com.weldero.app.connection.controller.EditConnectionController;
import com.weldero.app.connection.view.ConnectionCategoryValuesLayout;
import com.weldero.app.core.BusStation;
import com.weldero.app.core.controller.HasController;
import com.weldero.app.core.fragment.SrFragment;
import com.weldero.app.util.AndroidLogger;
import com.weldero.data.manager.SrConnectionManager;
import com.squareup.otto.Subscribe;

import java.util.List;

public class EditConnectionFragment extends SrFragment
  implements HasController<EditConnectionController>, ConnectionScreen
{
  private static final AndroidLogger Log = AndroidLogger.get(EditConnectionFragment.class);
  @InjectView(R.id.connection_criteria_label)
  protected TextView criteriaLabel;
  @InjectView(R.id.connection_criteria_section)
  protected ViewGroup criteriaSection;
  @InjectView(R.id.connection_edit_category_values_layout)
  protected ConnectionCategoryValuesLayout categoryValuesLayout;
  @InjectView(R.id.alert_range_text)
  protected TextView alertEditTextView;
  @InjectView(R.id.alert_range_section)
  protected View alertRangeSection;
  @InjectView(R.id.alert_edit_seekbar)
  protected SeekBar alertEditSeekbar;
  @InjectView(R.id.alert_switch)
  protected CompoundButton alertSwitch;
  @InjectView(R.id.connection_name_edit_text)
  protected EditText connectionNameEditText;
  @InjectView(R.id.connection_name_label)
  protected TextView connectionNameLabel;
  @InjectView(R.id.connection_name_layout)
  protected View connectionNameGroup;
  @InjectView(R.id.pin_label)
  protected TextView pinLabel;
  @InjectView(R.id.pin_section)
  protected ViewGroup pinSection;
  @InjectView(R.id.pin_switch)
  protected CompoundButton pinSwitch;
  /**
   * Created in onViewCreated. onResume and onPause dereference it, so they rely on the view being
   * created first.
   */
  private EditConnectionController controller;
  /**
   * Kept as a single instance so updateView can detach it before setText and reattach it
   * afterwards.
   */
  private MyTextWatcher textWatcher;
  /**
   * Inflated without a parent in onCreateView so it can later be handed to the action bar as its
   * custom view.
   */
  private View mDoneBarView;
  private CompoundButton.OnCheckedChangeListener onPinChangedListener;

  public static EditConnectionFragment newInstance()
  {
    return new EditConnectionFragment();
  }

  /**
   * Any other host is rejected with IllegalArgumentException. getEditConnectionActivity and
   * getConnectionController rely on this when they cast getActivity() to EditConnectionActivity.
   */
  public void onAttach(Activity activity)
  {
    super.onAttach(activity);
    if ((activity instanceof EditConnectionActivity))
      return;
    throw new IllegalArgumentException("Must be attached to ConnectionActivity");
  }

  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // Required for onCreateOptionsMenu to be called, which adds the connection_edit menu.
    setHasOptionsMenu(true);
  }

  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    View layout = inflater.inflate(R.layout.conn_frag_edit, container, false);
    this.mDoneBarView = inflater.inflate(R.layout.actionbar_custom_view_done, null);
    return layout;
  }

  public void onViewCreated(View view, Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
    // The controller must exist before the next line, which registers it as the listener for
    // category value events. It must also exist before setUpSeekBar reads its alert state.
    setController(new EditConnectionController(this));
    this.categoryValuesLayout.setCategoryValuesListener(this.controller);
    this.categoryValuesLayout.showCategoryValues(getConnectionController().getCategoryValues(), getConnectionController().getValueToCategoryMap());
    this.mDoneBarView.findViewById(R.id.actionbar_done).setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View v)
      {
        EditConnectionFragment.this.controller.onDoneBarClick();
      }
    });
    // Created here so that it exists before onResume calls updateView, which detaches and attaches
    // this watcher.
    this.textWatcher = new MyTextWatcher();
    setUpSeekBar();
  }

  public void onResume()
  {
    super.onResume();
    // Registering ties onConnectionUpdated to the controller's bus only while the fragment is
    // resumed; onPause undoes it.
    BusStation.tryRegister(this, this.controller.getBus());
    setCustomActionBar(ActionBarConfig.DONE_BAR);
    // Redraws on each resume so that changes made while the screen was paused appear.
    updateView();
  }

  public void onPause()
  {
    super.onPause();
    BusStation.tryUnregister(this, this.controller.getBus());
    // Removes the done bar and restores the home and up display.
    setCustomActionBar(ActionBarConfig.DEFAULT);
  }

  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
  {
    inflater.inflate(R.menu.connection_edit, menu);
  }

  public boolean onOptionsItemSelected(MenuItem item)
  {
    int id = item.getItemId();
    // Only action_delete falls out of the switch, and it closes the hosting activity. Every other
    // item goes to the superclass.
    switch (id)
    {
    default:
      return super.onOptionsItemSelected(item);
    case R.id.action_delete:
    }
    getActivity().finish();
    return true;
  }

  @OnClick({R.id.connection_edit_add_criteria})
  protected void onAddCriteriaClick()
  {
    getEditConnectionActivity().showAddConnectionFragment(null);
  }

  @Subscribe
  public void onConnectionUpdated(EditConnectionActivityController.ConnectionUpdatedEvent event)
  {
    updateView();
  }

  public void setController(EditConnectionController controller)
  {
    this.controller = controller;
  }

  public EditConnectionActivity getEditConnectionActivity()
  {
    return (EditConnectionActivity)getActivity();
  }

  public EditConnectionActivityController getConnectionController()
  {
    return getEditConnectionActivity().getController();
  }

  public void updateView()
  {
    Log.d("Updating view", new Object[0]);
    // The watcher is removed before the setText below so the program-set text does not flow back
    // into controller.setConnectionLabel. It is reattached only when the name group is shown.
    this.connectionNameEditText.removeTextChangedListener(this.textWatcher);
    List<SrCategoryValue> categoryValues = getConnectionController().getCategoryValues();
    // A null list hides the criteria section with GONE (8). Otherwise the section is made VISIBLE
    // (0) and the layout is refilled.
    if (categoryValues == null)
    {
      this.criteriaSection.setVisibility(8);
      this.criteriaLabel.setVisibility(8);
    }
    else
    {
      this.criteriaSection.setVisibility(0);
      this.criteriaLabel.setVisibility(0);
      this.categoryValuesLayout.showCategoryValues(categoryValues, getConnectionController().getValueToCategoryMap());
    }
    // The name field is only shown for connections with two or more criteria
    if ((categoryValues == null) || (categoryValues.size() < 2))
    {
      Log.d("Null label", new Object[0]);
      this.connectionNameGroup.setVisibility(8);
      this.connectionNameLabel.setVisibility(8);
    }
    else
    {
      this.connectionNameGroup.setVisibility(0);
      this.connectionNameLabel.setVisibility(0);
      // A missing label is replaced by a generated one, and that label is stored in the
      // controller. For example, with two criteria and no saved name, the field shows
      // generateLabel's result.
      String connectionLabel = this.controller.getConnectionLabel();
      if (connectionLabel == null)
      {
        connectionLabel = this.controller.generateLabel();
        this.controller.setConnectionLabel(connectionLabel, false);
      }
      Log.d("Setting label: %s", new Object[] { connectionLabel });
      this.connectionNameEditText.setText(connectionLabel);
      this.connectionNameEditText.addTextChangedListener(this.textWatcher);
    }
    // The listener is dropped before setChecked so that restoring the saved pin state does not
    // call setIsPinned. For DYNAMIC connections it is reattached afterwards; every other type
    // hides the pin section.
    this.pinSwitch.setOnCheckedChangeListener(null);
    switch (this.controller.getConnectionType())
    {
    case DYNAMIC:
      this.pinSection.setVisibility(0);
      this.pinLabel.setVisibility(0);
      this.pinSwitch.setChecked(this.controller.getIsPinned());
      this.pinSwitch.setOnCheckedChangeListener(onPinChanged());
      break;
    default:
      this.pinSection.setVisibility(8);
      this.pinLabel.setVisibility(8);
      break;
    }
  }

  /**
   * Creates the listener on first use and returns the same instance after that, so repeated
   * updateView calls do not create new listeners.
   */
  private CompoundButton.OnCheckedChangeListener onPinChanged()
  {
    if (this.onPinChangedListener == null)
      this.onPinChangedListener = new CompoundButton.OnCheckedChangeListener()
      {
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
        {
          EditConnectionFragment.this.controller.setIsPinned(isChecked);
        }
      };
    return this.onPinChangedListener;
  }

  public void setUpSeekBar()
  {
    Integer range = this.controller.getAlertRange();
    // Progress values map one to one onto AlertRange.values() indexes. For example, with four
    // constants max is 3, and progress 0 to 3 selects each constant.
    this.alertEditSeekbar.setMax(-1 + SrConnectionManager.AlertRange.values().length);
    SrConnectionManager.AlertRange selectedRange;
    // With no saved range the default is shown. A saved distance is mapped to a range constant.
    if (range == null)
      selectedRange = SrConnectionManager.DEFAULT_ALERT_RANGE;
    else
      selectedRange = getRangeByMeters(range);
    // Progress is set before the change listener is attached, so this initial position does not
    // call setRange or write to the controller.
    this.alertEditSeekbar.setProgress(rangeIndex(selectedRange));
    this.alertEditTextView.setText(selectedRange.label);
    this.alertEditSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
    {
      public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
      {
        // Fires for user and program changes alike, since fromUser is ignored. Each step updates
        // the label and the controller's range.
        EditConnectionFragment.this.setRange(SrConnectionManager.AlertRange.values()[progress]);
      }

      public void onStartTrackingTouch(SeekBar seekBar)
      {
      }

      public void onStopTrackingTouch(SeekBar seekBar)
      {
      }
    });
    boolean isAlert = this.controller.getIsAlert();
    this.alertSwitch.setChecked(isAlert);
    this.alertRangeSection.setVisibility(isAlert ? 0 : 8);
    this.alertSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
    {
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
      {
        if (isChecked)
        {
          EditConnectionFragment.this.alertRangeSection.setVisibility(0);
          // Turning alerts on reuses the seekbar's current range, so the controller gets both the
          // flag and a distance. Turning them off passes null for the distance.
          SrConnectionManager.AlertRange newRange = SrConnectionManager.AlertRange.values()[(EditConnectionFragment.this.alertEditSeekbar.getProgress())];
          EditConnectionFragment.this.controller.setIsAlert(true, newRange.meters);
          return;
        }
        EditConnectionFragment.this.alertRangeSection.setVisibility(8);
        EditConnectionFragment.this.controller.setIsAlert(false, null);
      }
    });
  }

  // Returns the smallest range covering the given distance, or the largest range
  private SrConnectionManager.AlertRange getRangeByMeters(Integer meters)
  {
    // A null distance is treated as 0. The loop returns the first constant whose meters are at
    // least the distance, and the last constant when none are. For example, with ranges of 100 and
    // 500 meters, 150 gives the 500 range and 800 also gives 500.
    Integer rangeMeters = meters;
    if (meters == null)
      rangeMeters = Integer.valueOf(0);
    for (int i = 0; ; i++)
    {
      if (i >= SrConnectionManager.AlertRange.values().length)
        return SrConnectionManager.AlertRange.values()[(-1 + SrConnectionManager.AlertRange.values().length)];
      if (rangeMeters.intValue() <= SrConnectionManager.AlertRange.values()[i].meters)
        return SrConnectionManager.AlertRange.values()[i];
    }
  }

  /**
   * A linear search that yields the constant's position in values(), which equals its ordinal. A
   * null or unmatched range is logged with wtf and falls back to index 0.
   */
  private int rangeIndex(SrConnectionManager.AlertRange range)
  {
    if (range == null)
    {
      Log.wtf("Null range", new Object[0]);
      return 0;
    }
    for (int i = 0; ; i++)
    {
      if (i >= SrConnectionManager.AlertRange.values().length)
      {
        Log.wtf("Range not found %s", new Object[] { range });
        return 0;
      }
      if (SrConnectionManager.AlertRange.values()[i] == range)
        return i;
    }
  }

  /**
   * Keeps the shown label and the controller's stored meters in step on every seekbar move.
   */
  private void setRange(SrConnectionManager.AlertRange range)
  {
    this.alertEditTextView.setText(range.label);
    this.controller.setAlertRange(range.meters);
  }

  /**
   * setDisplayOptions(flags, mask) changes only the bits in the mask. So DEFAULT clears the custom
   * view flag, and DONE_BAR clears home and up while showing mDoneBarView. A null action bar is
   * logged and ignored.
   */
  public void setCustomActionBar(ActionBarConfig config)
  {
    ActionBar actionBar = getEditConnectionActivity().getSupportActionBar();
    if (actionBar == null)
    {
      Log.wtf("Null action bar", new Object[0]);
      return;
    }
    // Mask covers USE_LOGO, SHOW_HOME, HOME_AS_UP and SHOW_CUSTOM
    int mask = 23;
    int flags = 0;
    switch (config)
    {
    case DEFAULT:
      // SHOW_HOME | HOME_AS_UP
      flags = 6;
      break;
    case DONE_BAR:
      actionBar.setCustomView(this.mDoneBarView);
      // SHOW_CUSTOM
      flags = 16;
      break;
    default:
      break;
    }
    actionBar.setDisplayOptions(flags, mask);
  }

  public static enum ActionBarConfig
  {
    DEFAULT,
    DONE_BAR
  }

  /**
   * Writes each edit of the name field to the controller once the change is done; the other two
   * callbacks are unused.
   */
  private class MyTextWatcher
    implements TextWatcher
  {
    private MyTextWatcher()
    {
    }

    public void afterTextChanged(Editable s)
    {
      EditConnectionFragment.this.controller.setConnectionLabel(s.toString(), false);
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
    }
  }
}
