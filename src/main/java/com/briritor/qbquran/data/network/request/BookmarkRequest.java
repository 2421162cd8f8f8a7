package com.briritor.qbquran.data.network.request;

/**
 * Element of the body of ApiService.addBookmark. Nothing in the module builds or reads one, so its
 * keys are not known here and none are declared.
 */
public class BookmarkRequest {
}
