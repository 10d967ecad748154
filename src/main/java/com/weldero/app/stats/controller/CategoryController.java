/*
 * Fragment controller for a plain SrFragment that adds nothing to its SrFragmentController base.
 */
package com.weldero.app.stats.controller;

import com.weldero.app.core.controller.SrFragmentController;
import com.weldero.app.core.fragment.SrFragment;

public class CategoryController extends SrFragmentController<SrFragment> {
   public CategoryController(SrFragment fragment) {
      super(fragment);
   }
   
}
