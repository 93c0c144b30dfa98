/*
 * Defines each feature's set of Android runtime permissions together with the title and
 * explanation text shown when asking for them. PermissionHelper requests a constant's permissions
 * array and shows title and content in a top popup while the system prompt is open. It also reuses
 * both in a dialog that leads to the app's settings page.
 */
package app.permission;

import android.Manifest;

/**
 * 按功能分组的时候权限解释
 */
public enum PermissionGroup {
    /**
     * Fine and coarse location are requested together, and the helper proceeds to the success
     * callback only when every listed permission is granted.
     */
    LOCATION(
            new String[]{
                    Manifest.permission.ACCESS_FINE_LOCATION, // 精度
                    Manifest.permission.ACCESS_COARSE_LOCATION, // 粗略
            },
            "星语翻译需要申请位置权限",
            "以便您能连接星语智能无线麦克风，获取硬件信息和数据传输，拒绝或取消授权不影响使用其他服务。"
    ),

    BLUETOOTH(
            new String[]{
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_CONNECT,
            },
            "星语翻译需要申请蓝牙权限",
            "以便您能连接星语智能无线麦克风，获取硬件信息和数据传输，拒绝或取消授权不影响使用其他服务。"
    ),

    /**
     * Pairs camera with audio recording so one grant flow covers recording video with sound.
     */
    VIDEO_TAKE(
            new String[]{
                    Manifest.permission.CAMERA,
                    Manifest.permission.RECORD_AUDIO,
            },
            "星语翻译申请摄像头和麦克风权限",
            "以便您能在拍摄过程中同步完成声音收录和视频拍摄，"
                    + "请您知悉获取麦克风权限才能实现字幕产品的基本功能服务，拒绝或取消授权会影响拍摄和字幕服务无法使用，但不影响使用其他服务。"
    ),

    CAMERA(
            new String[]{
                    Manifest.permission.CAMERA
            },
            "星语翻译需要申请相机权限",
            "以更好的为您提供扫码、拍照、录制视频功能，拒绝或取消授权不影响使用其他服务。"
    ),

    MICROPHONE(
            new String[]{
                    Manifest.permission.RECORD_AUDIO
            },
            "星语翻译需要申请麦克风权限",
            "以便您能在拍摄过程中同步完成声音收录，请您知悉获取麦克风权限才能实现"
                    + "字幕产品的基本功能服务，拒绝或取消授权会影响拍摄和字幕服务无法使用，但不影响使用其他服务。"
    ),

    EXTERNAL_STORAGE(
            new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
            },
            "星语翻译需要申请存储权限",
            "以便实现素材的导入/导出、文件分享、打开相册、二维码扫码，拒绝或取消授权不会影响使"
                    + "用其他服务。"
    );

    /**
     * Handed as varargs to getDeniedPermissions; the helper requests only the entries not yet
     * held.
     */
    public final String[] permissions;
    /**
     * Shown alone as the dialog heading and again at the start of the popup body.
     */
    public final String title;
    public final String content;

    /**
     * Each constant passes non-null title and content, which createSettingsDialog checks before
     * building its dialog.
     */
    PermissionGroup(String[] permissions, String title, String content) {
        this.permissions = permissions;
        this.title = title;
        this.content = content;
    }
}
