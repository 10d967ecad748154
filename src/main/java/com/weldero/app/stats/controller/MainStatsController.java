/*
 * Controller for the main stats fragment that adds nothing beyond the base fragment controller.
 */
package com.weldero.app.stats.controller;

import com.weldero.app.core.controller.SrFragmentController;
import com.weldero.app.stats.fragment.MainStatsFragment;
import com.weldero.app.util.AndroidLogger;

public class MainStatsController extends SrFragmentController<MainStatsFragment> {
    private static AndroidLogger Log = AndroidLogger.get(MainStatsController.class);

    public MainStatsController(MainStatsFragment root) {
        super(root);
    }
}
