/*
 * Describes a color theme by int id, title and four color strings. getThemes builds the five
 * themes THEME_1 through THEME_5 in ascending order. Each call returns a new ArrayList of new
 * Theme objects, so a caller can change its list or themes without affecting another call's
 * result.
 */
package com.briritor.qbquran.data;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class Theme {

    /**
     * These constants serve as Theme ids and equal each theme's list index plus one. For example,
     * THEME_3 sits at index 2 of the list returned by getThemes.
     */
    public static final int THEME_1 = 1;
    public static final int THEME_2 = 2;
    public static final int THEME_3 = 3;
    public static final int THEME_4 = 4;
    public static final int THEME_5 = 5;

    private int id;
    private String title;
    private String mainColor;
    private String oddColor;
    private String firstColor;
    private String darkColor;

    public Theme(int id, String title, String mainColor, String oddColor, String firstColor
            , String darkColor) {
        this.id = id;
        this.title = title;
        this.mainColor = mainColor;
        this.oddColor = oddColor;
        this.firstColor = firstColor;
        this.darkColor = darkColor;
    }

    /**
     * The constructor order is id, title, main, odd, first, dark, so in each call the third to
     * sixth strings are mainColor, oddColor, firstColor and darkColor. The colors are "#RRGGBB"
     * hex strings in mixed case, such as "#EC4466" and "#fffddb"; Android's Color.parseColor
     * accepts either case.
     */
    public static List<Theme> getThemes(Context context) {
        List<Theme> themes = new ArrayList<>();
        Theme t;
        t = new Theme(THEME_1,"Theme 1",
                "#EC4466",
                "#FFFEF1",
                "#fffddb"
                ,"#E2294C");
        themes.add(t);
        t = new Theme(THEME_2 ,"Theme 2",
                "#075E55",
                "#F5FFFE",
                "#e8fffd"
                ,"#045048");
        themes.add(t);
        t = new Theme(THEME_3,"Theme 3",
                "#0088CC",
                "#F5FCFF",
                "#ebf9ff"
                ,"#027AB7");
        themes.add(t);
        t = new Theme(THEME_4 ,"Theme 4",
                "#FD7B41",
                "#FFF8F5",
                "#fff3ed"
                ,"#EB6124");
        themes.add(t);
        t = new Theme(THEME_5,"Theme 5",
                "#009A3D",
                "#F8FFFB",
                "#ebfff3"
                ,"#038B39");
        themes.add(t);
        return themes;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMainColor() {
        return mainColor;
    }

    public void setMainColor(String mainColor) {
        this.mainColor = mainColor;
    }

    public String getOddColor() {
        return oddColor;
    }

    public void setOddColor(String oddColor) {
        this.oddColor = oddColor;
    }

    public String getFirstColor() {
        return firstColor;
    }

    public void setFirstColor(String firstColor) {
        this.firstColor = firstColor;
    }

    public String getDarkColor() {
        return darkColor;
    }

    public void setDarkColor(String darkColor) {
        this.darkColor = darkColor;
    }
}
