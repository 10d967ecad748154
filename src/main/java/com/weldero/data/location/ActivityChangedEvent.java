/*
 * Immutable value holding an activity name and a confidence integer. Both are fixed at
 * construction and read back through getters; the class has no other behaviour.
 */
package com.weldero.data.location;

public class ActivityChangedEvent {
    final private String activityName;
    final private int confidence;

    public String getActivityName() {
        return activityName;
    }

    public int getConfidence() {
        return confidence;
    }

    public ActivityChangedEvent(String activityName, int confidence) {
        this.activityName = activityName;
        this.confidence = confidence;
    }
}
