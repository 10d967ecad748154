/*
 * Binds the views of the connection edit screen into an EditConnectionFragment and clears them
 * again. inject first runs the SrFragment binder so the inherited fields are set. It then looks up
 * each view by its layout id in source through the finder, casts it to the field's type and
 * assigns it. It also gives the add-criteria button a click listener that calls
 * onAddCriteriaClick. reset mirrors this: it runs the parent reset and nulls the same thirteen
 * fields, so none of these view references outlive the view.
 */
package com.weldero.app.connection.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldero.app.R;
import com.weldero.app.connection.view.ConnectionCategoryValuesLayout;
import com.weldero.app.core.fragment.SrFragment$$ViewInjector;

public class EditConnectionFragment$$ViewInjector
{
  /**
   * target is final because the anonymous click listener below captures it. findRequiredView fails
   * when an id is absent from source, and the quoted string names the field or method for that
   * error.
   */
  public static void inject(ButterKnife.Finder finder, final EditConnectionFragment target, Object source)
  {
    SrFragment$$ViewInjector.inject(finder, target, source);
    target.criteriaLabel = ((TextView)finder.findRequiredView(source, R.id.connection_criteria_label, "field 'criteriaLabel'"));
    target.criteriaSection = ((ViewGroup)finder.findRequiredView(source, R.id.connection_criteria_section, "field 'criteriaSection'"));
    target.categoryValuesLayout = ((ConnectionCategoryValuesLayout)finder.findRequiredView(source, R.id.connection_edit_category_values_layout, "field 'categoryValuesLayout'"));
    target.alertEditTextView = ((TextView)finder.findRequiredView(source, R.id.alert_range_text, "field 'alertEditTextView'"));
    target.alertRangeSection = finder.findRequiredView(source, R.id.alert_range_section, "field 'alertRangeSection'");
    target.alertEditSeekbar = ((SeekBar)finder.findRequiredView(source, R.id.alert_edit_seekbar, "field 'alertEditSeekbar'"));
    target.alertSwitch = ((CompoundButton)finder.findRequiredView(source, R.id.alert_switch, "field 'alertSwitch'"));
    target.connectionNameEditText = ((EditText)finder.findRequiredView(source, R.id.connection_name_edit_text, "field 'connectionNameEditText'"));
    target.connectionNameLabel = ((TextView)finder.findRequiredView(source, R.id.connection_name_label, "field 'connectionNameLabel'"));
    target.connectionNameGroup = finder.findRequiredView(source, R.id.connection_name_layout, "field 'connectionNameGroup'");
    target.pinLabel = ((TextView)finder.findRequiredView(source, R.id.pin_label, "field 'pinLabel'"));
    target.pinSection = ((ViewGroup)finder.findRequiredView(source, R.id.pin_section, "field 'pinSection'"));
    target.pinSwitch = ((CompoundButton)finder.findRequiredView(source, R.id.pin_switch, "field 'pinSwitch'"));
    // The add-criteria button is not stored in a field. It only gets a listener that forwards each
    // click to the fragment.
    finder.findRequiredView(source, R.id.connection_edit_add_criteria, "method 'onAddCriteriaClick'").setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View view)
      {
        target.onAddCriteriaClick();
      }
    });
  }

  /**
   * Counterpart of inject. The add-criteria listener is left on its view, since no field refers to
   * it.
   */
  public static void reset(EditConnectionFragment target)
  {
    SrFragment$$ViewInjector.reset(target);
    target.criteriaLabel = null;
    target.criteriaSection = null;
    target.categoryValuesLayout = null;
    target.alertEditTextView = null;
    target.alertRangeSection = null;
    target.alertEditSeekbar = null;
    target.alertSwitch = null;
    target.connectionNameEditText = null;
    target.connectionNameLabel = null;
    target.connectionNameGroup = null;
    target.pinLabel = null;
    target.pinSection = null;
    target.pinSwitch = null;
  }
}
