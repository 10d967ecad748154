/*
 * Passes a CountListFragment to the shared SrFragmentController base and adds no behaviour of its
 * own, so all controller logic for the fragment comes from that base.
 */
package com.weldero.app.stats.controller;

import com.weldero.app.core.controller.SrFragmentController;
import com.weldero.app.stats.fragment.CountListFragment;
import com.weldero.app.util.AndroidLogger;

public class StatsController extends SrFragmentController<CountListFragment> {

    private static final AndroidLogger Log = AndroidLogger.get(StatsController.class);

     /*************************************
     * CONSTRUCTORS
     *************************************/

    public StatsController(CountListFragment fragment) {
        super(fragment);
    }

}
