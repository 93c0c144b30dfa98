/*
 * A final class declared with no fields or methods.
 */
package com.elsavia.simultaneous.interpretation.ui.recording.audio.recorder;

public final class RecordingStatics {
}
