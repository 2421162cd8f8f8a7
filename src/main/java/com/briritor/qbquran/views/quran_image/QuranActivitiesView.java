/*
 * Callbacks for a view that gets synced tilawah and bookmark lists, and a list of bookmark
 * requests when they are ready to post.
 */
package com.briritor.qbquran.views.quran_image;

import com.briritor.qbquran.base.BaseView;
import com.briritor.qbquran.data.network.BookmarkResponse;
import com.briritor.qbquran.data.network.TilawahResponse;
import com.briritor.qbquran.data.network.request.BookmarkRequest;

import java.util.ArrayList;
import java.util.List;

public interface QuranActivitiesView extends BaseView {
    void onSyncTilawah(List<TilawahResponse> result);
    void onSyncBookmark(List<BookmarkResponse> result);
    void onBookmarkPostReady(ArrayList<BookmarkRequest> result);

}
