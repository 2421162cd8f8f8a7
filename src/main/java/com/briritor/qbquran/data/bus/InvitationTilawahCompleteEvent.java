/*
 * Immutable event carrying an InvitationTilawah together with an InvitationTilawahProgress. Both
 * references are final and stored exactly as passed, so either is null if the caller passes null.
 */
package com.briritor.qbquran.data.bus;

import com.briritor.qbquran.data.InvitationTilawah;
import com.briritor.qbquran.data.InvitationTilawahProgress;

public class InvitationTilawahCompleteEvent {

    private final InvitationTilawah data;
    private final InvitationTilawahProgress progress;

    public InvitationTilawahCompleteEvent(InvitationTilawah data, InvitationTilawahProgress progress) {
        this.data = data;
        this.progress = progress;
    }

    public InvitationTilawah getData() {
        return data;
    }

    public InvitationTilawahProgress getProgress() {
        return progress;
    }
}
