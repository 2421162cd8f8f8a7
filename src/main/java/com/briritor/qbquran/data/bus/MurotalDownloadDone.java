/*
 * Empty marker event with no fields; its arrival is itself the whole signal.
 */
package com.briritor.qbquran.data.bus;

public class MurotalDownloadDone {
}
