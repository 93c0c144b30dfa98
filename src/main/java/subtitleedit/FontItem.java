package subtitleedit;

import com.elsavia.film.data.constants.AppCachePathConstants;

/**
 * One font of the subtitle input: the built-in default, or a font file of the font pack with its
 * icons and download state (-1 not downloaded, 0 downloading, 1 downloaded).
 */
public class FontItem {
    private final String fileName;
    private int downloadState;
    private final int normalIconRes;
    private final int selectedIconRes;

    /** The default font. */
    public FontItem() {
        this("", 1, 0, 0);
    }

    public FontItem(String fileName, int downloadState, int normalIconRes, int selectedIconRes) {
        this.fileName = fileName;
        this.downloadState = downloadState;
        this.normalIconRes = normalIconRes;
        this.selectedIconRes = selectedIconRes;
    }

    public boolean isDefault() {
        return fileName.isEmpty();
    }

    public String getFileName() {
        return fileName;
    }

    public int getDownloadState() {
        return downloadState;
    }

    public void setDownloadState(int downloadState) {
        this.downloadState = downloadState;
    }

    public int getNormalIconRes() {
        return normalIconRes;
    }

    public int getSelectedIconRes() {
        return selectedIconRes;
    }

    /** The font file's path, empty for the default font. */
    public String getTypefaceFullName() {
        return isDefault() ? "" : AppCachePathConstants.getFontTypefacePathDir() + fileName;
    }
}
