package com.briritor.qbquran.data;

/**
 * Invitation list; its Data entries are kept by UserPreference.saveInvitation. Nothing in the
 * module reads their values, so their keys are not known here and none are declared.
 */
public class Invitation {

    /**
     * Static so Gson can create it without an Invitation.
     */
    public static class Data {
    }
}
