package com.briritor.qbquran.data;

/**
 * Element of the body and answer of ApiService.postKhataman. Nothing in the module builds or
 * reads one's values, so its keys are not known here and none are declared.
 */
public class LogKhataman {
}
