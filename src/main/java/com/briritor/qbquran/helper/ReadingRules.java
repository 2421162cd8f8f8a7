/*
 * Decides whether a logged page read counts, and keeps two lists in UserPreference up to date:
 * per-invitation reading progress and khataman progress. Each method loads the stored list,
 * changes entries in memory and writes the whole list back, matching entries by id mostly
 * case-insensitively. The khataman methods treat the last stored entry as the current one:
 * registerKhataman appends it, hasKhataman reads it and may expire it, and saveKhatamanProgress
 * updates it. A sent flag is cleared whenever an entry changes and set by the update sent-status
 * methods. The clear-after methods use that flag to drop old entries that were already sent.
 */
package com.briritor.qbquran.helper;

import android.content.Context;

import com.briritor.qbquran.data.InvitationTilawah;
import com.briritor.qbquran.data.InvitationTilawahProgress;
import com.briritor.qbquran.data.Khataman;
import com.briritor.qbquran.data.KhatamanProgress;
import com.briritor.qbquran.data.LogQuranPage;
import com.briritor.qbquran.data.preference.UserPreference;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import timber.log.Timber;

public class ReadingRules {

    /**
     * A page counts only when the log is not flagged as playing murottal and its duration reaches
     * the page's minimum from getMinReadingTime, in the same unit as getDuration.
     */
    public static boolean isCounted(LogQuranPage logQuranPage,boolean minigame){
        long minTime = getMinReadingTime(logQuranPage.getPage(),minigame);
        return !logQuranPage.isPlayingMurottal() && logQuranPage.getDuration()>=minTime;
    }

    /**
     * Picks the minimum duration for a page. Pages in the table use their own value in minigame
     * mode and 50 minus it otherwise, e.g. page 106 gives 30 with minigame and 20 without. Other
     * pages give 15 up to page 2 (zero and negatives included), 50 from 3 to 581, and 30 from 582
     * on.
     */
    private static long getMinReadingTime(int page,boolean minigame){
        HashMap<Integer,Integer> excludes = new HashMap<>();
        excludes.put(106,30);
        excludes.put(221,25);
        excludes.put(235,20);
        excludes.put(255,40);
        excludes.put(267,25);
        excludes.put(293,20);
        excludes.put(312,30);
        excludes.put(359,15);
        excludes.put(385,25);
        excludes.put(396,25);
        excludes.put(404,20);
        excludes.put(434,25);
        excludes.put(440,40);
        excludes.put(458,40);
        excludes.put(467,40);
        excludes.put(489,30);
        excludes.put(502,25);
        excludes.put(515,25);
        excludes.put(520,10);
        excludes.put(523,25);
        excludes.put(528,20);
        excludes.put(531,35);
        excludes.put(534,25);
        excludes.put(537,10);
        excludes.put(545,25);
        excludes.put(551,25);
        excludes.put(554,25);
        excludes.put(564,30);
        excludes.put(566,20);
        excludes.put(568,25);
        excludes.put(570,35);
        excludes.put(575,25);
        excludes.put(577,30);
        excludes.put(578,20);
        excludes.put(580,25);

        if(excludes.containsKey(page)){
            if(minigame){
                return excludes.get(page);
            }else {
                return (50 - excludes.get(page));
            }
        }else if(page<=2){
            return 15;
        }else if(page>2 && page<582){
            return 50;
        }
        return 30;
    }

    /**
     * Init ITP if not any yet
     */
    public static void initInvitationProgress(Context context, InvitationTilawah invitationTilawah){
        // Only when hasInvitationProgress finds no entry with this id is a fresh one appended,
        // with counters at zero, the current time and false flags, so repeated calls never add
        // duplicates.
        InvitationTilawahProgress tilawahProgress = hasInvitationProgress(context,invitationTilawah.getId());
        if(tilawahProgress==null){
            List<InvitationTilawahProgress> itp = UserPreference.getTilawahInvitationProgress(context);
            if(itp==null){
                itp = new ArrayList<>();
            }
            itp.add(new InvitationTilawahProgress(invitationTilawah.getId(), invitationTilawah.getType(), 0, 0, new Date().getTime(), false, false, invitationTilawah.getReferral()));
            UserPreference.saveTilawahInvitationProgress(context, itp);
        }
    }

    /**
     * Records one counted page against an invitation and returns whether its rule is now met; an
     * entry already done returns true without any change.
     */
    public static boolean saveInvitationProgress(Context context, LogQuranPage logPage, InvitationTilawah invitationTilawah){
        boolean result = false;
        long currentTime = new Date().getTime();

        List<InvitationTilawahProgress> itp = UserPreference.getTilawahInvitationProgress(context);
        // After the loop index is the match position, or itp.size() when nothing matches; a
        // missing or empty list leaves index at 0, which also equals the size, so the
        // new-invitation branch runs.
        int index=0;
        if(itp!=null && itp.size()>0){
            for(index=0;index<itp.size();index++){
                if(itp.get(index).getInvitationId().equalsIgnoreCase(invitationTilawah.getId())){
                    break;
                }
            }
        }else {
            itp = new ArrayList<>();
        }
        // IF INVITATION ALREADY EXIST
        if(index<itp.size()){
            // CHECK IF ALREADY DONE BEFORE
            if(!itp.get(index).isDone()){
                // ADD ONE MORE PAGE COUNT
                int countPage = itp.get(index).getCountPage()+1;
                itp.get(index).setCountPage(countPage);
                itp.get(index).setLastPage(logPage.getPage());
                itp.get(index).setLastDate(currentTime);

                // CHECK IF DONE FOR THIS PROGRESS
                if(invitationTilawah.getRuleType().equalsIgnoreCase(InvitationTilawah.RULE_TOTAL)){
                    // For a total-pages rule the page count must equal the target exactly, e.g.
                    // target 5 is met by the fifth counted page; the entry is then done, so no
                    // later page reaches this check.
                    result = invitationTilawah.getRuleTotalPages()==countPage;
                }else {
                    // For a start-end rule it is met when this page is the end page, however many
                    // pages were counted in between.
                    result = invitationTilawah.getRuleEndPage()==logPage.getPage();
                }
                itp.get(index).setDone(result);
                // Clearing sent makes the changed entry pending again for updateSentStatus and
                // keeps clearInvitationProgressAfter from dropping it.
                itp.get(index).setSent(false);
            }else {
                result = true;
            }
        // IF INVITATION NOT YET
        }else {
            // CHECK IF AVAILABLE TYPE TOTAL READING
            if(invitationTilawah.getRuleType().equalsIgnoreCase(InvitationTilawah.RULE_TOTAL)){
                // The first counted page makes the count 1, so a one-page target is met at once.
                result = invitationTilawah.getRuleTotalPages()==1;
                itp.add(new InvitationTilawahProgress(invitationTilawah.getId(), invitationTilawah.getType(), logPage.getPage(), 1, currentTime, result, false, invitationTilawah.getReferral()));

            // AVAILABLE TYPE START-END
            }else {
                // A start-end invitation only begins when the first counted page is its start
                // page; any other page adds nothing and result stays false, though the list is
                // still saved.
                if(invitationTilawah.getRuleStartPage()==logPage.getPage()){
                    // Met at once only when start and end are the same page.
                    result = (invitationTilawah.getRuleStartPage()==invitationTilawah.getRuleEndPage()) && (invitationTilawah.getRuleEndPage() == logPage.getPage());
                    itp.add(new InvitationTilawahProgress(invitationTilawah.getId(), invitationTilawah.getType(), logPage.getPage(), 1, currentTime, result, false, invitationTilawah.getReferral()));
                }
            }
        }
        UserPreference.saveTilawahInvitationProgress(context,itp);
        return result;
    }

    /**
     * Returns the stored progress of the given invitation, or null if there is none.
     */
    public static InvitationTilawahProgress hasInvitationProgress(Context context, String idInvitation){
        InvitationTilawahProgress tilawahProgress = null;
        List<InvitationTilawahProgress> tilawahProgressList = UserPreference.getTilawahInvitationProgress(context);
        if(tilawahProgressList!=null && tilawahProgressList.size()>0){
            for(InvitationTilawahProgress itemProgress : tilawahProgressList){
                if(itemProgress.getInvitationId().equalsIgnoreCase(idInvitation)){
                    tilawahProgress = itemProgress;
                    break;
                }
            }
        }
        return tilawahProgress;
    }

    /**
     * Marks the first matching entry as shared and clears sent so the change is pending; nothing
     * is written when no list is stored.
     */
    public static void updateShareStatus(Context context, String invitationId){
        List<InvitationTilawahProgress> itp = UserPreference.getTilawahInvitationProgress(context);
        if(itp!=null && itp.size()>0){
            for(int i=0;i<itp.size();i++){
                if(itp.get(i).getInvitationId().equalsIgnoreCase(invitationId)){
                    itp.get(i).setShare(true);
                    itp.get(i).setSent(false);
                    break;
                }
            }
            UserPreference.saveTilawahInvitationProgress(context,itp);
        }
    }

    public static void updateRedeemStatus(Context context, InvitationTilawah invitationTilawah){
        // Running initInvitationProgress first guarantees the list read next exists and holds an
        // entry for this invitation, which is then marked redeemed.
        initInvitationProgress(context, invitationTilawah);
        List<InvitationTilawahProgress> itp = UserPreference.getTilawahInvitationProgress(context);
        for(int i=0;i<itp.size();i++){
            if(itp.get(i).getInvitationId().equalsIgnoreCase(invitationTilawah.getId())){
                itp.get(i).setRedeem(true);
                break;
            }
        }
        UserPreference.saveTilawahInvitationProgress(context,itp);
    }

    /**
     * Marks every entry whose id is in idInvitations as sent; unlike the other lookups this match
     * is case-sensitive, through List.contains.
     */
    public static void updateSentStatus(Context context, List<String> idInvitations){
        List<InvitationTilawahProgress> itp = UserPreference.getTilawahInvitationProgress(context);
        if(itp!=null && itp.size()>0){
            for(int i=0;i<itp.size();i++){
                if(idInvitations.contains(itp.get(i).getInvitationId())){
                    itp.get(i).setSent(true);
                }
            }
            UserPreference.saveTilawahInvitationProgress(context,itp);
        }
    }

    /**
     * Rebuilds the list keeping each entry not yet sent, and each sent entry while
     * Utils.getDaysLeft from its last date to now is at most days.
     */
    public static void clearInvitationProgressAfter(Context context, int days){
        ArrayList<InvitationTilawahProgress> listProgress = (ArrayList<InvitationTilawahProgress>) UserPreference.getTilawahInvitationProgress(context);
        if(listProgress!=null && listProgress.size()>0){
            ArrayList<InvitationTilawahProgress> saveListProgress = new ArrayList<>();
            for(InvitationTilawahProgress itp : listProgress){
                int diff = Utils.getDaysLeft(itp.getLastDate(), new Date().getTime());
                if(!itp.isSent() || diff<=days){
                    saveListProgress.add(itp);
                }
            }
            UserPreference.saveTilawahInvitationProgress(context,saveListProgress);
        }
    }

    public static void clearInvitationProgress(Context context){
        // Stores null in place of the list; the other methods here treat a null list as empty.
        UserPreference.saveTilawahInvitationProgress(context,null);
    }

    /**
     * Returns the current khataman or null, looking only at the last stored entry; an entry whose
     * last reading lies in the future is ignored.
     */
    public static KhatamanProgress hasKhataman(Context context){
        KhatamanProgress respondKhataman = null;
        ArrayList<KhatamanProgress> listKhataman = (ArrayList<KhatamanProgress>) UserPreference.getKhatamanProgress(context);
        Timber.i("hasKhataman: "+(listKhataman!=null ? listKhataman.size() : "0"));
        if(listKhataman!=null && listKhataman.size()>0){
            KhatamanProgress khatamanProgress = listKhataman.get(listKhataman.size()-1);
            long nowDate = Calendar.getInstance().getTimeInMillis();
            if(nowDate>=khatamanProgress.getLastReading()){
                if(nowDate<=khatamanProgress.getTargetDate()){
                    // still progress, must active
                    if(KhatamanProgress.PROGRESS.equalsIgnoreCase(khatamanProgress.getStatus()) || Utils.countDaysFrom(khatamanProgress.getLastReading(), nowDate)<=1){
                        respondKhataman = khatamanProgress;
                    }
                }else {
                    // has khataman but out of date, to make failed untill 2 day
                    if(KhatamanProgress.PROGRESS.equalsIgnoreCase(khatamanProgress.getStatus())){
                        khatamanProgress.setLastReading(System.currentTimeMillis());
                        khatamanProgress.setStatus(KhatamanProgress.FAILED);
                        khatamanProgress.setSent(false);
                        listKhataman.set(listKhataman.size()-1,khatamanProgress);
                        UserPreference.saveKhatamanProgress(context,listKhataman);
                    }
                    // A failed entry is then returned only while Utils.countDaysFrom from the
                    // target date is at most 2; after that the method returns null.
                    if(KhatamanProgress.FAILED.equalsIgnoreCase(khatamanProgress.getStatus()) && Utils.countDaysFrom(khatamanProgress.getTargetDate(),nowDate)<=2){
                        respondKhataman = khatamanProgress;
                    }
                }
            }
        }
        Timber.i("hasKhataman: "+(respondKhataman==null ? "false" : respondKhataman.getId()));
        return respondKhataman;
    }

    /**
     * Appends the new progress; being last, it becomes the entry that hasKhataman and
     * saveKhatamanProgress work on.
     */
    public static void registerKhataman(Context context, KhatamanProgress khatamanProgress){
        ArrayList<KhatamanProgress> listKhataman = (ArrayList<KhatamanProgress>) UserPreference.getKhatamanProgress(context);
        if(listKhataman==null){
            listKhataman = new ArrayList<>();
        }
        listKhataman.add(khatamanProgress);
        UserPreference.saveKhatamanProgress(context,listKhataman);
    }

    public static void saveKhatamanProgress(Context context, int page){
        // page is 1-based and indexes getPagesRead() at page-1. Only an unread page on an entry
        // hasKhataman returns with progress status changes anything, so rereading a page leaves
        // the total unchanged.
        KhatamanProgress khatamanProgress = hasKhataman(context);
        if(khatamanProgress!=null && KhatamanProgress.PROGRESS.equalsIgnoreCase(khatamanProgress.getStatus()) && !khatamanProgress.getPagesRead()[page-1].isRead()){
            khatamanProgress.getPagesRead()[page-1].setRead(true); // mark page as read
            khatamanProgress.setTotalPage(khatamanProgress.getTotalPage()+1);
            khatamanProgress.setLastPage(page);
            khatamanProgress.setLastReading(Calendar.getInstance().getTimeInMillis());
            if(khatamanProgress.getTotalPage()==604){ // if total page all 604, khatam
                khatamanProgress.setStatus(KhatamanProgress.SUCCESS);
            }else if(page==604 || page<khatamanProgress.getTotalPage()){
                for(KhatamanProgress.Page page1 : khatamanProgress.getPagesRead()){
                    if(!page1.isRead()){
                        khatamanProgress.setLastPage((page1.getId()-1));
                        break;
                    }
                }
            }
            khatamanProgress.setSent(false);
            // The updated entry replaces the last stored one, the same entry hasKhataman read.
            ArrayList<KhatamanProgress> listKhataman = (ArrayList<KhatamanProgress>) UserPreference.getKhatamanProgress(context);
            if(listKhataman!=null){
                listKhataman.set(listKhataman.size()-1,khatamanProgress);
                UserPreference.saveKhatamanProgress(context,listKhataman);
            }
        }
    }

    /**
     * Finds the entry by id and marks it failed, with last reading now and sent cleared; an
     * unknown id changes nothing.
     */
    public static void cancelKhatamanProgress(Context context, String idKhataman){
        ArrayList<KhatamanProgress> listKhataman = (ArrayList<KhatamanProgress>) UserPreference.getKhatamanProgress(context);
        int foundIndex = -1;
        for(int i=0;i<listKhataman.size();i++){
            if(listKhataman.get(i).getId().equalsIgnoreCase(idKhataman)){
                foundIndex = i;
                break;
            }
        }
        if(foundIndex >= 0){
            KhatamanProgress khatamanProgress = listKhataman.get(foundIndex);
            khatamanProgress.setLastReading(System.currentTimeMillis());
            khatamanProgress.setStatus(KhatamanProgress.FAILED);
            khatamanProgress.setSent(false);
            listKhataman.set(foundIndex,khatamanProgress);
            UserPreference.saveKhatamanProgress(context,listKhataman);
        }
    }

    /**
     * Picks a random sponsored khataman among those whose end date is still ahead. Gold-level ones
     * are added twice, doubling their weight: with one gold and one other active, gold is chosen
     * with chance 2/3. Returns null when none is active.
     */
    public static Khataman getSponsoredKhataman(Context context){
        Khataman resultSponsored = null;
        ArrayList<Khataman> khatamanList = UserPreference.getSponsoredKhataman(context);
        if(khatamanList!=null){
            List<Khataman> listGenerate = new ArrayList<>();
            long nowDate = Calendar.getInstance().getTimeInMillis();
            for(Khataman khataman : khatamanList){
                if(nowDate<khataman.getDateTo()){
                    listGenerate.add(khataman);
                    if(Khataman.GOLD_LEVEL.equalsIgnoreCase(khataman.getLevel())){
                        listGenerate.add(khataman);
                    }
                }
            }
            if(!listGenerate.isEmpty()){
                int index = new Random().nextInt(listGenerate.size());
                resultSponsored = listGenerate.get(index);
            }
        }
        return resultSponsored;
    }

    public static void clearKhatamanProgress(Context context){
        // Stores null in place of the khataman list.
        UserPreference.saveKhatamanProgress(context,null);
    }

    /**
     * Same keep rule as clearInvitationProgressAfter, but each entry's age is measured from its
     * target date rather than its last date.
     */
    public static void clearKhatamanProgressAfter(Context context, int days){
        ArrayList<KhatamanProgress> listProgress = (ArrayList<KhatamanProgress>) UserPreference.getKhatamanProgress(context);
        if(listProgress!=null && listProgress.size()>0){
            ArrayList<KhatamanProgress> saveListProgress = new ArrayList<>();
            for(KhatamanProgress khatamanProgress : listProgress){
                int diff = Utils.getDaysLeft(khatamanProgress.getTargetDate(), new Date().getTime());
                if(!khatamanProgress.isSent() || diff<=days){
                    saveListProgress.add(khatamanProgress);
                }
            }
            UserPreference.saveKhatamanProgress(context,saveListProgress);
        }
    }

    /**
     * Marks entries whose id is in idKhatamans as sent, matched case-sensitively.
     */
    public static void updateKhatamanSentStatus(Context context, List<String> idKhatamans){
        List<KhatamanProgress> khatamanProgressList = UserPreference.getKhatamanProgress(context);
        if(khatamanProgressList!=null && khatamanProgressList.size()>0){
            for(int i=0;i<khatamanProgressList.size();i++){
                if(idKhatamans.contains(khatamanProgressList.get(i).getId())){
                    khatamanProgressList.get(i).setSent(true);
                }
            }
            UserPreference.saveKhatamanProgress(context,khatamanProgressList);
        }
    }

    public static void updateLastKhatamanFromServer(Context context, KhatamanProgress khatamanProgress){
        khatamanProgress.setTargetDate(); // trigger calculate target date
        khatamanProgress.importReadPages(); // trigger import pages read
        // Server data is already synced, so it is stored as sent.
        khatamanProgress.setSent(true);

        List<KhatamanProgress> khatamanProgresses = UserPreference.getKhatamanProgress(context);
        if(khatamanProgresses==null){
            khatamanProgresses = new ArrayList<>();
        }
        boolean isFound = false;
        for(int i=0;i<khatamanProgresses.size();i++){
            if(khatamanProgresses.get(i).getId().equalsIgnoreCase(khatamanProgress.getId())){
                isFound = true;
                // A known entry is replaced only when the server total is not lower and its last
                // reading strictly newer; otherwise the local copy stays. An unknown id is
                // appended and so becomes the last entry, the one hasKhataman uses.
                if(khatamanProgresses.get(i).getTotalPage()<=khatamanProgress.getTotalPage() && khatamanProgresses.get(i).getLastReading()<khatamanProgress.getLastReading()){
                    khatamanProgresses.set(i,khatamanProgress);
                }
                break;
            }
        }
        if(!isFound){
            khatamanProgresses.add(khatamanProgress);
        }
        Timber.i("hasKhataman - updated: "+khatamanProgress.getLastPage());
        Timber.i("hasKhataman - data: "+khatamanProgresses.size());
        UserPreference.saveKhatamanProgress(context,khatamanProgresses);
    }
}
