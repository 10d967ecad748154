/*
 * Binds the two alternative section-end views of SrElementSectionEndView after running the
 * SrElementView injector for the inherited fields; reset clears them in the same order, base
 * first. A missing id makes findRequiredView fail, and addConnectionSectionEnd must be a
 * ViewGroup.
 */
package com.weldero.app.element.view;

import android.view.View;

import butterknife.ButterKnife;

import com.weldero.app.R;

public class SrElementSectionEndView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, com.weldero.app.element.view.SrElementSectionEndView target, Object source) {
    com.weldero.app.element.view.SrElementView$$ViewInjector.inject(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.section_end_default, "field 'defaultSectionEnd'");
    target.defaultSectionEnd = view;
    view = finder.findRequiredView(source, R.id.section_end_add_connection, "field 'addConnectionSectionEnd'");
    target.addConnectionSectionEnd = (android.view.ViewGroup) view;
  }

  public static void reset(com.weldero.app.element.view.SrElementSectionEndView target) {
    com.weldero.app.element.view.SrElementView$$ViewInjector.reset(target);
    target.defaultSectionEnd = null;
    target.addConnectionSectionEnd = null;
  }
}
