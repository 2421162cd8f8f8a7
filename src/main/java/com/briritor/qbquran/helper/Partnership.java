/*
 * Holds a Context so that referral and partner data can be read and written through UserPreference
 * without passing a Context each time. A pending referral is stored as a type and code pair.
 * removeNewReferral clears only the pair, while resetReferral also clears the partner. The class
 * also defines string keys for partner types, slots and referral parameters.
 */
package com.briritor.qbquran.helper;

import android.content.Context;

import com.briritor.qbquran.data.Partner;
import com.briritor.qbquran.data.Referral;
import com.briritor.qbquran.data.preference.UserPreference;

public class Partnership {
    public static final String PARTNER_SPONSOR = "partner_sponsor";
    public static final String PARTNER_DONATION = "partner_donation";

    public static final String SLOT_MENU = "menu";
    public static final String SLOT_DESCRIPTION = "menu_description";
    public static final String SLOT_LOGO = "logo";
    public static final String SLOT_PEMBATAS_THUMB = "pembatas_thumb";
    public static final String SLOT_PEMBATAS = "pembatas";
    public static final String SLOT_PEMBATAS_LANDSCAPE = "pembatas_landscape";
    public static final String SLOT_JADWAL = "jadwal";
    public static final String SLOT_QIBLAT = "qiblat";
    public static final String SLOT_SETTING = "setting";
    public static final String SLOT_SPLASH = "splash";
    public static final String SLOT_SPLASH_BG = "splash_bg";
    public static final String SLOT_TILAWAHKU = "tilawahku";
    public static final String SLOT_DOWNLOAD = "download";
    public static final String SLOT_NOTIFIKASI = "notifikasi";

    public static final String PARAM_REFERRAL_USER = "ref_user";
    public static final String PARAM_REFERRAL_CODE = "ref_code";
    public static final String PARAM_REFERRAL_EXTRA = "ref_extra";
    public static final String PARAM_REFERRAL_TYPE = "ref_type";

    /**
     * getInstance keeps the first Context it receives for as long as this static field lives, and
     * later calls return that instance whatever Context they pass; the public constructor still
     * allows separate instances.
     */
    private static Partnership instance;

    private final Context mContext;

    public Partnership(Context context) {
        this.mContext = context;
    }

    public static Partnership getInstance(Context context) {
        if (instance == null) {
            instance = new Partnership(context);
        }
        return instance;
    }

    /**
     * True only for the sponsor and donation types, compared ignoring case; a null type throws
     * NullPointerException.
     */
    public static boolean isRedeem(String referralType) {
        return referralType.equalsIgnoreCase(PARTNER_SPONSOR)
                || referralType.equalsIgnoreCase(PARTNER_DONATION);
    }

    public void saveNewReferral(String referralType, String referralCode) {
        UserPreference.setNewReferral(mContext, new Referral(referralType, referralCode));
    }

    public Referral getNewReferral() {
        return UserPreference.getNewReferral(mContext);
    }

    public Partner getPartner() {
        return UserPreference.getPartner(mContext);
    }

    public void setPartner(Partner partner) {
        UserPreference.setPartner(mContext, partner);
    }

    public void removeNewReferral() {
        // Clears only the pending referral and leaves the saved partner, unlike resetReferral.
        UserPreference.setNewReferral(mContext, null);
    }

    public void resetReferral() {
        UserPreference.setPartner(mContext, null);
        UserPreference.setNewReferral(mContext, null);
    }
}
