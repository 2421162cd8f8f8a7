/*
 * Event whose int type is meant to be REGISTER, POP_REMINDER or CONTINUE; nothing enforces this.
 * The three constructors set the type alone, the type with a Khataman sponsor, or the type with a
 * page. Any field a constructor does not set keeps its default, so sponsor is null and page is 0
 * unless supplied.
 */
package com.briritor.qbquran.data.bus;

import com.briritor.qbquran.data.Khataman;

public class KhatamanReceivedEvent {

    public static final int REGISTER = 1;
    public static final int POP_REMINDER = 2;
    public static final int CONTINUE = 3;

    private int type;
    private Khataman sponsor;
    private int page;

    public KhatamanReceivedEvent(int type) {
        this.type = type;
    }

    public KhatamanReceivedEvent(int type, Khataman sponsor) {
        this.type = type;
        this.sponsor = sponsor;
    }

    public KhatamanReceivedEvent(int type, int page) {
        this.type = type;
        this.page = page;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Khataman getSponsor() {
        return sponsor;
    }

    public void setSponsor(Khataman sponsor) {
        this.sponsor = sponsor;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
