/*
 * Holds no fields, so an instance conveys nothing beyond its type.
 */
package com.briritor.qbquran.data.bus;

public class SettingChangeEvent {
}
