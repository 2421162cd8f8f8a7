package com.briritor.qbquran.data;

/**
 * One bookmark (pembatas) read through Gson from assets/json/pembatas_list.json, whose keys are
 * the field names: id, uri and thumb. uri and thumb are R.drawable names; the landscape image is
 * uri + "_land". partner, selected and disabled are not in the file and are set at runtime.
 */
public class PembatasData {
    private int id;
    private String uri;
    private String thumb;
    /**
     * Null for a normal bookmark. A partner code routes the images through the partner banner.
     */
    private String partner;
    private boolean selected;
    private boolean disabled;

    public int getId() {
        return id;
    }

    public String getUri() {
        return uri;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getPartner() {
        return partner;
    }

    public void setPartner(String partner) {
        this.partner = partner;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }
}
