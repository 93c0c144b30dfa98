/*
 * Lists the recording problems the UI can report. Each one carries how it is shown, whether it
 * counts as an error, and the text shown to the user. RecordingTipController uses tipMethod to
 * choose between a one-off toast and the inline message, and uses isError to choose the error
 * styling.
 */
package recording.ui;

public enum RecordingErrorType {
    /**
     * 网络连接异常
     */
    RECORDING_SOCKET_CONNECT_ERROR(1, true, "请检查网络"),
    /**
     * 连接数已满
     */
    MAXIMUM_CONNECTION_CONNECT_ERROR(1, false, "体验人数太多了，请耐心等待哦"),
    /**
     * 分享连接异常
     */
    SHARE_SOCKET_CONNECT_ERROR(2, true, "分享出现异常，正在重新尝试"),

    /**
     * 网络异常
     */
    RECORDING_INIT_NETWORK_ERROR(1, true, "请检查网络"),

    /**
     * 本地录音异常
     */
    LOCAL_RECORDING_ERROR(1, true, "出了点小问题，无法正常收音"),

    /**
     * 本地播放异常
     */
    LOCAL_PLAYING_ERROR(2, true, "出了点小问题，无法正常播报"),
    /**
     * Not an error, so the controller shows its text inline without switching the views to the
     * error state.
     */
    EMPTY_AUDIO(1, false, "未监测到声音"),
    /**
     * tipMethod 2 makes this a toast, and the controller shows it only once until it is removed.
     */
    SOUND_NOT_OPEN(2, false, "手机未打开音量");
    // 2：以Toast提示；其他：显示在提示文案中
    public final int tipMethod;
    /**
     * When true, the controller marks the capture animation, the duration text and the message
     * view as errors. When false, that styling is cleared.
     */
    public final boolean isError;
    public final String tipMessage;

    RecordingErrorType(final int tipMethod, final boolean isError, final String tipMessage) {
        this.tipMethod = tipMethod;
        this.isError = isError;
        this.tipMessage = tipMessage;
    }
}
