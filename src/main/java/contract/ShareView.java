package contract;

import com.elsavia.simultaneous.interpretation.data.response.SITaskAudioStatusResponse;

import mvp.BaseView;

/**
 * The share menu of a task (share.ShareDialog), told the audio state once processing ends.
 */
public interface ShareView extends BaseView {
    void onAudioStatusResult(SITaskAudioStatusResponse response);
}
