/*
 * Gson target for a marker entry: an id, a name, and a nested ImageMarker that holds portrait,
 * landscape and thumbnail image strings.
 */
package com.briritor.qbquran.data.network;

import com.google.gson.annotations.SerializedName;

public class PembatasResponse {

    @SerializedName("_id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("image")
    private ImageMarker image;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public ImageMarker getImage() {
        return image;
    }

    /**
     * A non-static inner class of PembatasResponse. Its three fields come from the portrait,
     * landscape and thumbnail keys inside the image object.
     */
    public class ImageMarker {
        @SerializedName("portrait")
        private String portrait;

        @SerializedName("landscape")
        private String landscape;

        @SerializedName("thumbnail")
        private String thumbnail;

        public String getPortrait() {
            return portrait;
        }

        public String getLandscape() {
            return landscape;
        }

        public String getThumbnail() {
            return thumbnail;
        }
    }
}
