package app.dialogue;

import com.elsavia.film.conversation.data.response.CSFaceTaskDetailResponse;
import com.elsavia.film.conversation.data.response.CSLanguageResponse;

import gh.o_2;

import java.util.Map;

import remote.RemoteRepository;

public class DialogueRepository extends RemoteRepository {
    /**
     * The instance is created when this holder class is first initialised, and the JVM makes that
     * step thread-safe.
     */
    public static class InstanceHolder {
        public static final DialogueRepository instance = new DialogueRepository();

        public static DialogueRepository getInstance() {
            return instance;
        }
    }

    public static DialogueRepository getInstance() {
        return DialogueRepository.InstanceHolder.getInstance();
    }

    public final DialogueApi api = RemoteRepository.createService(DialogueApi.class);

    public o_2<String> stopDialogue(String mediaId) {
        return api.stopDialogue(mediaId).compose(schedulerAndCheckLogin())
                .compose(successEmptyString());
    }

    /**
     * Sends only the common GET params from createGetParams.
     */
    public o_2<CSLanguageResponse> getLanguages() {
        return api.getLanguages(createGetParams()).compose(schedulerAndCheckLogin())
                .compose(successData());
    }

    public o_2<CSFaceTaskDetailResponse> getFaceTaskDetail(String mediaId) {
        // Retrofit rejects a null value in a QueryMap, so a null mediaId fails when the request is
        // built.
        Map<String, Object> params = createGetParams();
        params.put("mediaId", mediaId);
        return api.getFaceTaskDetail(params).compose(schedulerAndCheckLogin())
                .compose(successData());
    }
}
