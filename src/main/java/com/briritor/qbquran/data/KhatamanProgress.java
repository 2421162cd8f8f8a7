/*
 * Tracks a personal plan to read the 604-page mushaf within a number of days: start time,
 * duration, target date, reminder time, status, optional sponsoring campaign and which pages are
 * read. Read pages live in two forms. pages is an int array of page ids that Gson fills and the
 * Parcel carries, while pagesRead is a 604-slot Page array used in memory and never parcelled.
 * importReadPages turns the first into the second, and exportReadPages turns the second into an id
 * array. An object rebuilt from a Parcel has pagesRead null until initPages or importReadPages
 * runs, and targetDate is recomputed only by the no-argument setTargetDate.
 */
package com.briritor.qbquran.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.briritor.qbquran.helper.Utils;

import java.util.ArrayList;
import java.util.Calendar;

public class KhatamanProgress implements Parcelable {

    /**
     * Values for status; the constructor sets PROGRESS, and nothing in this class moves it to
     * FAILED or SUCCESS.
     */
    public static final String PROGRESS = "progress";
    public static final String FAILED = "failed";
    public static final String SUCCESS = "success";

    private String id;
    @SerializedName("started_date")
    private long dateFrom;
    private int duration; // dalam hari
    @SerializedName("quran_type")
    private String quranType;
    private long targetDate;
    private Reminder reminder;
    private String status;
    @SerializedName("khataman")
    private Khataman sponsor;

    // satuannya halaman
    @SerializedName("last_page")
    private int lastPage;
    @SerializedName("total")
    private int totalPage;

    // last date read
    @SerializedName("last_reading")
    private long lastReading;

    // pagesRead berdasarkan id (id 1-604, arraySize 604)
    private Page[] pagesRead;

    // pages adalah halaman-halaman yang sudah di pilih saja, mengikuti halaman mushaf (id halaman 1-604)
    @SerializedName("pages")
    private int[] pages;

    private boolean isReadDoa;
    private boolean isSent;

    /**
     * Order matters here: setTargetDate reads dateFrom and duration, so it must run after they are
     * assigned. lastReading starts at construction time, while lastPage, totalPage, sponsor and
     * pages keep their defaults of 0 or null.
     */
    public KhatamanProgress(String id, long dateFrom, int duration, String quranType, Reminder reminder) {
        this.id = id;
        this.dateFrom = dateFrom;
        this.duration = duration;
        this.quranType = quranType;
        this.reminder = reminder;

        this.lastReading = System.currentTimeMillis();

        initPages();
        setTargetDate();

        this.status = PROGRESS;
        this.isSent = false;
    }

    /**
     * Mirrors the writeToParcel order. pagesRead is not part of the Parcel and stays null here, so
     * importReadPages must run before getPagesRead or exportReadPages, which would otherwise fail
     * on the null array.
     */
    protected KhatamanProgress(Parcel in) {
        id = in.readString();
        dateFrom = in.readLong();
        duration = in.readInt();
        quranType = in.readString();
        reminder = in.readParcelable(Reminder.class.getClassLoader());
        status = in.readString();
        sponsor = in.readParcelable(Khataman.class.getClassLoader());
        lastPage = in.readInt();
        totalPage = in.readInt();
        lastReading = in.readLong();
        pages = in.createIntArray();
        targetDate = in.readLong();
        isReadDoa = in.readByte() != 0;
        isSent = in.readByte() != 0;
    }

    /**
     * Builds a fresh array with every page unread, index i holding page id i + 1, so page 1 sits
     * at index 0 and page 604 at index 603. Any marks in the previous array are discarded.
     */
    public void initPages() {

        Page[] pagesHafs = new Page[604];
        for (int i = 0; i < 604; i++) {
            pagesHafs[i] = new Page(i + 1, false);
        }

        this.pagesRead = pagesHafs;
    }

    /**
     * Adds duration calendar days to dateFrom in the default time zone and keeps the local clock
     * time. For duration 30 the target is 30 days later at the same hour, even if a
     * daylight-saving change alters the gap in milliseconds. setDateFrom and setDuration do not
     * call this, so after them the target must be refreshed here.
     */
    public void setTargetDate() {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(dateFrom);
        cal.add(Calendar.DATE, duration);
        this.targetDate = cal.getTimeInMillis();
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public long getTargetDate() {
        return targetDate;
    }

    public void setTargetDate(long targetDate) {
        this.targetDate = targetDate;
    }

    public long getDateFrom() {
        return dateFrom;
    }

    public void setDateFrom(long dateFrom) {
        this.dateFrom = dateFrom;
    }

    public String getQuranType() {
        return quranType;
    }

    public void setQuranType(String quranType) {
        this.quranType = quranType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Reminder getReminder() {
        return reminder;
    }

    public void setReminder(Reminder reminder) {
        this.reminder = reminder;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Khataman getSponsor() {
        return sponsor;
    }

    public void setSponsor(Khataman sponsor) {
        this.sponsor = sponsor;
    }

    public int getLastPage() {
        return lastPage;
    }

    public void setLastPage(int lastPage) {
        this.lastPage = lastPage;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }


    /**
     * Pages that should be read by now if the 604 pages are spread evenly over duration days. With
     * duration 30 and 10 days elapsed, 604 / 30 is about 20.13, times 10 gives 201.3, rounded up
     * to 202. Once days reaches duration the full 604 is returned. With duration 0 and a
     * non-negative day count the first branch is taken, so the division is not reached.
     */
    public int getTodayPages() {

        int days = Utils.countDaysFrom(dateFrom, System.currentTimeMillis());
        int pagesDue = 0;

        if (days >= this.duration) {
            pagesDue = 604;
        } else {
            pagesDue = (int) Math.ceil(days * (604 / (double) this.duration));
        }

        return pagesDue;
    }

    public long getLastReading() {
        return lastReading;
    }

    public void setLastReading(long lastReading) {
        this.lastReading = lastReading;
    }

    public Page[] getPagesRead() {
        return pagesRead;
    }

    public void setPagesRead(Page[] pagesRead) {
        this.pagesRead = pagesRead;
    }

    /**
     * Rebuilds pagesRead from scratch, then marks each id in pages as read at index id - 1. Every
     * id must lie in 1..604, or the array index is out of bounds. A duplicate id just marks the
     * same page twice, and a null pages leaves all 604 pages unread.
     */
    public void importReadPages() {

        initPages();

        if (pages != null) {
            for (int i = 0; i < pages.length; i++) {
                this.pagesRead[pages[i] - 1].setRead(true);
            }
        }

    }

    /**
     * Collects the ids of read pages in ascending page order. When no page is read it returns null
     * rather than an empty array, so callers must check for null.
     */
    public int[] exportReadPages() {

        ArrayList<Integer> res = new ArrayList<>();

        for (int i = 0; i < 604; i++) {
            if (pagesRead[i].isRead()) {
                res.add(pagesRead[i].getId());
            }
        }

        if (res.size() > 0) {

            int[] result = new int[res.size()];

            for (int i = 0; i < res.size(); i++) {
                result[i] = res.get(i);
            }

            return result;
        }

        return null;
    }

    public boolean isReadDoa() {
        return isReadDoa;
    }

    public void setReadDoa(boolean readDoa) {
        isReadDoa = readDoa;
    }

    public static final Creator<KhatamanProgress> CREATOR = new Creator<KhatamanProgress>() {
        @Override
        public KhatamanProgress createFromParcel(Parcel in) {
            return new KhatamanProgress(in);
        }

        @Override
        public KhatamanProgress[] newArray(int size) {
            return new KhatamanProgress[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeLong(dateFrom);
        dest.writeInt(duration);
        dest.writeString(quranType);
        dest.writeParcelable(this.reminder, flags);
        dest.writeString(this.status);
        dest.writeParcelable(this.sponsor, flags);
        dest.writeInt(this.lastPage);
        dest.writeInt(this.totalPage);
        dest.writeLong(this.lastReading);
        // The Parcel carries pages as last set from JSON, not the current marks in pagesRead. This
        // class never writes the output of exportReadPages back into pages.
        dest.writeIntArray(this.pages);
        dest.writeLong(this.targetDate);
        dest.writeByte((byte) (this.isReadDoa ? 1 : 0));
        dest.writeByte((byte) (this.isSent ? 1 : 0));
    }

    public boolean isSent() {
        return isSent;
    }

    public void setSent(boolean sent) {
        isSent = sent;
    }

    /**
     * One mushaf page and whether it has been read; id is 1-based, matching the index + 1 layout
     * built by initPages.
     */
    public static class Page {

        private int id;
        private boolean read;

        public Page(int id, boolean read) {
            this.id = id;
            this.read = read;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public boolean isRead() {
            return read;
        }

        public void setRead(boolean read) {
            this.read = read;
        }
    }

    /**
     * Daily reminder time as an hour and a minute, parcelled in that order. Neither value is
     * range-checked here.
     */
    public static class Reminder implements Parcelable {
        private int hour;
        private int minute;

        public Reminder(int hour, int minute) {
            this.hour = hour;
            this.minute = minute;
        }

        protected Reminder(Parcel in) {
            hour = in.readInt();
            minute = in.readInt();
        }

        public int getHour() {
            return hour;
        }

        public void setHour(int hour) {
            this.hour = hour;
        }

        public int getMinute() {
            return minute;
        }

        public void setMinute(int minute) {
            this.minute = minute;
        }

        public static final Creator<Reminder> CREATOR = new Creator<Reminder>() {
            @Override
            public Reminder createFromParcel(Parcel in) {
                return new Reminder(in);
            }

            @Override
            public Reminder[] newArray(int size) {
                return new Reminder[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(hour);
            dest.writeInt(minute);
        }
    }

}
