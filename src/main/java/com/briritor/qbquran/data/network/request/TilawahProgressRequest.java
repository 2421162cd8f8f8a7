package com.briritor.qbquran.data.network.request;

/**
 * Element of the body and answer of ApiService.postJoinInvitationTilawah. Nothing in the module
 * builds or reads one, so its keys are not known here and none are declared.
 */
public class TilawahProgressRequest {
}
