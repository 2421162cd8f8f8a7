/*
 * Callbacks for loading the mushaf type list: started, then either the list or an error message.
 */
package com.briritor.qbquran.views;

import com.briritor.qbquran.data.network.MushafType;

import java.util.List;

public interface MushafView {
    void onGetMushafListStarted();
    void onGetMushafListSucceeded(List<MushafType> response);
    void onGetMushafListError(String message);
}
