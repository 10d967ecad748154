/*
 * Ties an AboutProfileFragment to the base fragment controller without adding behavior beyond the
 * inherited constructor wiring.
 */
package com.weldero.app.user.controller;

import com.weldero.app.core.controller.SrFragmentController;
import com.weldero.app.user.fragment.AboutProfileFragment;

public class CategoryValuesListController extends SrFragmentController<AboutProfileFragment> {
    public CategoryValuesListController(AboutProfileFragment fragment) {
        super(fragment);
    }
}
