/*
 * The four states a recording can take: idle, prepared, paused or recording.
 */
package com.elsavia.film.ui.business.films.record.newrecord;

public enum RecordState {
    IDLE,
    PREPARED,
    PAUSE,
    RECORDING

}
