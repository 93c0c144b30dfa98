package sb;

import android.text.TextUtils;

import com.elsavia.film.BaseApp;
import com.elsavia.film.data.db.dao.SubtitleInfoDao;
import com.elsavia.film.data.db.table.SubtitleInfo;

/**
 * The subtitles of each film, kept in the SubtitleInfo table under the film's real name.
 */
public class MediaSubtitleStore {

    private static SubtitleInfoDao dao() {
        return BaseApp.getInstance().getDaoSession().getSubtitleInfoDao();
    }

    public static SubtitleInfo get(String realName) {
        if (TextUtils.isEmpty(realName)) {
            return null;
        }
        return dao().queryBuilder().where(SubtitleInfoDao.Properties.MediaRealName.eq(realName)).unique();
    }

    /**
     * Replaces what was stored for the same film. Null, or info without a film, is not stored.
     */
    public static void put(SubtitleInfo info) {
        if (info == null || TextUtils.isEmpty(info.getMediaRealName())) {
            return;
        }
        dao().insertOrReplace(info);
    }

    public static void remove(String realName) {
        SubtitleInfo info = get(realName);
        if (info != null) {
            dao().delete(info);
        }
    }
}
