/*
 * Serves a fixed segment list as one period. getSegments ignores the requested time,
 * getSegmentTimeUs returns 0 for any period, and findSegmentIndex returns -1 for every position.
 */
package media.segment;

import timeline.Segment;
import timeline.SegmentTimeline;

import java.util.List;

public final class SegmentIndex  implements SegmentTimeline {

  private final List<Segment> segments;

  public SegmentIndex(List<Segment> segments) {
    this.segments = segments;
  }

  @Override
  public List<Segment> getSegments(long periodTimeUs) {
    return segments;
  }

  @Override
  public long getSegmentTimeUs(int period) {
    return 0;
  }

  @Override
  public int getPeriodCount() {
    return 1;
  }

  @Override
  public int findSegmentIndex(long positionUs) {
    return -1;
  }
}
