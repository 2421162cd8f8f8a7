/*
 * Collects the REST path constants that the ApiService annotations resolve against the base URL
 * taken from the build config. Each is a compile-time constant, so it can appear inside an
 * annotation.
 */
package com.briritor.qbquran.api;

import com.briritor.qbquran.BuildConfig;

public interface ApiEndPoint {
    String URL_BASE_API                   = BuildConfig.BASE_URL;
    String URL_API_KEY                    = "/apikeys";
    String URL_API_KEY_ACCESS             = "/apikeys/access";
    /**
     * The trailing slash stays part of the path that Retrofit resolves.
     */
    String URL_GET_SPONSOR                = "/users/me/partnership/";

    String URL_GET_CONTENT                = "/app/content";
    String URL_GET_CONTENT_UPDATE         = "/app/content/checkupdate";
    String URL_GET_PEMBATAS               = "/markers";

    String URL_GET_TILAWAH                = "/users/me/tilawah";
    String URL_DEL_TILAWAH                = "/users/me/tilawah/{id}";
    String URL_GET_BOOKMARK               = "/users/me/bookmarks";

    String URL_STATISTIC_READING          = "/users/{id}/statistics/reading";
    /**
     * This value is absolute, so Retrofit sends it to this host directly and ignores the base URL.
     */
    String URL_READ_QURAN                 = "https://api.app-service.example/users/me/readings";
    String URL_PROFILE                    = "/users/{id}";
    String URL_BACKGROUND                 = "/bookmarks/covers";
    String URL_SHARE                      = "/users/me/activities/share_content";

    String URL_INVITATION_TILAWAH_JOIN    = "/users/me/invitations";

    //qari
    String URL_GET_AUDIOS                 = "/audios";

    //file kitab terjemahan tafsir
    String URL_GET_CONTENTS               = "/contents";

    //khataman
    String URL_KHATAMAN                   = "/khataman";
    /**
     * The same path serves both the POST and the GET of khataman in ApiService.
     */
    String URL_KHATAMAN_USER              = "/users/me/khataman";
}
