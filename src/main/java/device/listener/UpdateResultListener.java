package device.listener;

import com.elsavia.film.entity.response.AppUpdateResInfo;

/**
 * 设备固件更新检查结果回调接口
 */
public interface UpdateResultListener {
    /**
     * 检查到可用更新
     *
     * @param info 更新信息
     */
    void onUpdateAvailable(AppUpdateResInfo info);
}
