/*
 * Event pairing an int key with a feedback id string. Both fields have setters, so a change made
 * through one reference is seen by every holder of the same instance.
 */
package com.briritor.qbquran.data.bus;

public class FeedbackOnYesEvent {

    private int key;
    private String feedbackId;

    public FeedbackOnYesEvent(int key, String feedbackId) {
        this.key = key;
        this.feedbackId = feedbackId;
    }

    public int getKey() {
        return key;
    }

    public void setKey(int key) {
        this.key = key;
    }

    public String getFeedbackId() {
        return feedbackId;
    }

    public void setFeedbackId(String feedbackId) {
        this.feedbackId = feedbackId;
    }
}
