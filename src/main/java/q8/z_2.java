/*
 * Builds an s3_2 from per-renderer track mapping data. a walks each renderer's groups in order and
 * records each track's support value and whether any of that renderer's selections names the
 * track. It then appends the unassociated groups with nothing supported or selected. b turns an
 * array holding at most one selection per renderer, with null for none, into the list form a
 * takes. c counts the entries of a sample queue that pass a test at the current elapsed time.
 */
package q8;

import android.os.SystemClock;

import com.google.common.collect.ImmutableList;

import java.util.Arrays;
import java.util.List;

import r8.d0_2;

import v6.s3_2;

import v7.d1_2;
import v7.f1_2;

/**
 * 提供与轨道相关的实用程序方法。
 */
public final class z_2 {

    /**
     * 根据各渲染器已选取的轨道创建一个新的{@link s3_2}。
     *
     * @param mappedTrackInfo 各渲染器的轨道映射信息。
     * @param trackSelections 数组中每个元素是对应渲染器的已选轨道列表。
     * @return 新的{@link s3_2}。
     */
    public static s3_2 a(
            t_2.a_2 mappedTrackInfo,
            List<? extends u_2>[] trackSelections) {
        ImmutableList.Builder<s3_2.a_2> trackGroups = new ImmutableList.Builder<>();
        for (int rendererIndex = 0; rendererIndex < mappedTrackInfo.d(); rendererIndex++) {
            f1_2 rendererTrackGroup = mappedTrackInfo.f(rendererIndex);
            // trackSelections is indexed by renderer, so it needs at least mappedTrackInfo.d()
            // entries.
            List<? extends u_2> rendererTrackSelections = trackSelections[rendererIndex];
            for (int groupIndex = 0; groupIndex < rendererTrackGroup.a; groupIndex++) {
                d1_2 trackGroup = rendererTrackGroup.b(groupIndex);
                boolean adaptiveSupported =
                        mappedTrackInfo.a(rendererIndex, groupIndex, false)
                                != 0;
                int[] trackSupport = new int[trackGroup.a];
                boolean[] trackSelected = new boolean[trackGroup.a];
                for (int trackIndex = 0; trackIndex < trackGroup.a; trackIndex++) {
                    trackSupport[trackIndex] =
                            mappedTrackInfo.g(rendererIndex, groupIndex, trackIndex);
                    boolean isTrackSelected = false;
                    for (int i = 0; i < rendererTrackSelections.size(); i++) {
                        u_2 trackSelection = rendererTrackSelections.get(i);
                        // A track counts as selected when one selection's group equals this group
                        // and u returns something other than -1 for its index. The first such hit
                        // ends the search.
                        if (trackSelection.a().equals(trackGroup)
                                && trackSelection.u(trackIndex) != -1) {
                            isTrackSelected = true;
                            break;
                        }
                    }
                    trackSelected[trackIndex] = isTrackSelected;
                }
                trackGroups.add(new s3_2.a_2(trackGroup, adaptiveSupported, trackSupport, trackSelected));
            }
        }
        // These groups come after all renderer groups in the result. Each is marked as not
        // adaptive, with support 0 and no track selected.
        f1_2 unassociatedTrackGroups = mappedTrackInfo.h();
        for (int groupIndex = 0; groupIndex < unassociatedTrackGroups.a; groupIndex++) {
            d1_2 trackGroup = unassociatedTrackGroups.b(groupIndex);
            int[] trackSupport = new int[trackGroup.a];
            Arrays.fill(trackSupport, 0);
            boolean[] unassociatedTrackSelected = new boolean[trackGroup.a];
            trackGroups.add(
                    new s3_2.a_2(
                            trackGroup,
                            /* adaptiveSupported= */ false,
                            trackSupport,
                            unassociatedTrackSelected));
        }

        return new s3_2(trackGroups.build());
    }

    /**
     * 根据各渲染器选中的轨道创建新的{@link s3_2}，数组元素可以为空值。
     *
     * @param mappedTrackInfo 各渲染器的轨道映射信息。
     * @param trackSelectionArray 每个元素表示对应渲染器选中的轨道，
     *     如果没有对该渲染器选择任何轨道，则为null 。
     * @return 新的{@link s3_2}。
     */
    public static s3_2 b(
            t_2.a_2 mappedTrackInfo,
            u_2[] trackSelectionArray) {

        // Convert the trackSelectionArray to a list for createTrackInfo
        List<u_2>[] trackSelections = new List[trackSelectionArray.length];
        for (int i = 0; i < trackSelectionArray.length; i++) {
            u_2 trackSelection = trackSelectionArray[i];
            // A null entry becomes an empty list, so no track of that renderer is marked selected.
            trackSelections[i] = (trackSelection != null) ? ImmutableList.of(trackSelection) : ImmutableList.of();
        }
        return a(mappedTrackInfo, trackSelections);
    }

    // 统计当前时刻被标记的轨道数量
    public static d0_2.a_2 c(r_2 sampleQueue) {
        // elapsedRealtime returns milliseconds since boot, and that value is what each i call
        // receives.
        long playbackPositionUs = SystemClock.elapsedRealtime();
        int queueLength = sampleQueue.length();
        int allocatedSampleCount = 0;
        for (int sampleIndex = 0; sampleIndex < queueLength; sampleIndex++) {
            if (sampleQueue.i(sampleIndex, playbackPositionUs)) {
                allocatedSampleCount++;
            }
        }
        // The last two arguments are the queue length and the count found, for example 8 and 3
        // when three of eight entries pass.
        return new d0_2.a_2(
                1,
                0,
                queueLength,
                allocatedSampleCount);
    }
}
