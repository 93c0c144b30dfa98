/*
 * Exposes the dialogue endpoints through a single lazily created repository and passes each raw
 * Retrofit observable through the RemoteRepository transformers, so callers receive plain result
 * streams.
 */
package app.dialogue;

import com.elsavia.film.conversation.data.response.CSFaceTaskDetailResponse;
import com.elsavia.film.conversation.data.response.CSLanguageResponse;

import io.reactivex.rxjava3.core.Observable;

import java.util.Map;

import remote.RemoteRepository;

public class DialogueRepository extends RemoteRepository {
    /**
     * Holder-class idiom: the JVM creates the instance only when this nested class is first used,
     * which gives one lazy instance without explicit locking.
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

    /**
     * The shared scheduler and login check runs first, then successEmptyString, so callers get a
     * String instead of the Object payload.
     */
    public Observable<String> stopDialogue(String mediaId) {
        return api.stopDialogue(mediaId).compose(schedulerAndCheckLogin())
                .compose(successEmptyString());
    }

    public Observable<CSLanguageResponse> getLanguages() {
        return api.getLanguages(createGetParams()).compose(schedulerAndCheckLogin())
                .compose(successData());
    }

    public Observable<CSFaceTaskDetailResponse> getFaceTaskDetail(String mediaId) {
        // Starts from the shared GET parameters and adds the media id as a query parameter.
        Map<String, Object> params = createGetParams();
        params.put("mediaId", mediaId);
        return api.getFaceTaskDetail(params).compose(schedulerAndCheckLogin())
                .compose(successData());
    }
}
