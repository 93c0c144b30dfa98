package wordshare;

import app.si.SubtitleTypeDialog;

/**
 * The Word transcript choice of a task's share menu: the transcript type dialog, whose accurate
 * types are offered once the accurate transcript is done.
 */
public class WordShareDialog extends SubtitleTypeDialog {
    public WordShareDialog(boolean accurate) {
        super(accurate);
    }

    public static WordShareDialog newInstance(boolean accurate) {
        return new WordShareDialog(accurate);
    }
}
