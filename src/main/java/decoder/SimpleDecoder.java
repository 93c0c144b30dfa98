/*
 * Base for subtitle decoders that keeps a fixed pool of ten input buffers and two output buffers.
 * The caller takes one input buffer with dequeueInputBuffer, fills it and hands it back with
 * queueInputBuffer before taking another. Queued buffers wait in a priority queue ordered by
 * timestamp and arrival. dequeueOutputBuffer feeds queued buffers due at positionUs to the
 * subclass's decode and returns an output holding createSubtitle's result once
 * isNewSubtitleAvailable reports true, or an output flagged end of stream. Output buffers return
 * to the pool through their release method.
 */
package decoder;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.decoder.DecoderOutputBuffer;
import com.google.android.exoplayer2.text.Subtitle;
import com.google.android.exoplayer2.text.SubtitleDecoder;
import com.google.android.exoplayer2.text.SubtitleDecoderException;
import com.google.android.exoplayer2.text.SubtitleInputBuffer;
import com.google.android.exoplayer2.text.SubtitleOutputBuffer;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Util;

import java.util.ArrayDeque;
import java.util.PriorityQueue;

public abstract class SimpleDecoder implements SubtitleDecoder {

    /**
     * Stamped on each queued buffer so equal timestamps keep arrival order; flush resets it to 0.
     */
    public long nextSequence;
    public final ArrayDeque<SimpleInputBuffer> availableInputBuffers;
    public final ArrayDeque<SubtitleOutputBuffer> availableOutputBuffers;
    public final PriorityQueue<SimpleInputBuffer> queuedInputBuffers;
    /**
     * Queued buffers with timeUs above this value are left waiting by dequeueOutputBuffer.
     */
    public long positionUs;

    /**
     * The buffer handed out and not yet queued, or null; at most one is out at a time.
     */
    public SimpleInputBuffer dequeuedInputBuffer;

    public SimpleDecoder() {
        availableInputBuffers = new ArrayDeque<>();
        for (int i = 0; i < 10; i++) {
            availableInputBuffers.add(new SimpleInputBuffer());
        }
        availableOutputBuffers = new ArrayDeque<>();
        for (int i = 0; i < 2; i++) {
            // The method reference makes each output buffer's release call releaseOutputBuffer on
            // this decoder.
            availableOutputBuffers.add(new SimpleOutputBuffer(
                    this::releaseOutputBuffer
            ));
        }
        queuedInputBuffers = new PriorityQueue<>();
    }

    @Override
    public void release() {
        // Do nothing.
    }

    @Override
    public void setPositionUs(long positionUs) {
        this.positionUs = positionUs;
    }

    public abstract Subtitle createSubtitle();

    @Override
    public void flush() {
        nextSequence = 0;
        positionUs = 0;
        // Queued and outstanding input buffers go back to the pool; output buffers held by the
        // caller are not reclaimed here.
        while (!queuedInputBuffers.isEmpty()) {
            releaseInputBuffer(Util.castNonNull(queuedInputBuffers.poll()));
        }
        if (dequeuedInputBuffer != null) {
            releaseInputBuffer(dequeuedInputBuffer);
            dequeuedInputBuffer = null;
        }
    }

    public abstract void decode(SubtitleInputBuffer inputBuffer);

    @Override
    public SubtitleInputBuffer dequeueInputBuffer() throws SubtitleDecoderException {
        // Throws IllegalStateException if the previous buffer was not queued yet; an empty pool
        // returns null instead of waiting.
        Assertions.checkState(dequeuedInputBuffer == null);
        if (availableInputBuffers.isEmpty()) {
            return null;
        }
        dequeuedInputBuffer = availableInputBuffers.pollFirst();
        return dequeuedInputBuffer;
    }

    @Override
    public SubtitleOutputBuffer dequeueOutputBuffer() throws SubtitleDecoderException {
        // Checked once up front; every path below that takes an output buffer returns at once, so
        // at most one is taken per call and pollFirst cannot find the pool empty.
        if (availableOutputBuffers.isEmpty()) {
            return null;
        }
        // Drains due buffers in queue order; with timestamps 100, 200 and 300 and positionUs 250,
        // only the first two are considered this call.
        while (!queuedInputBuffers.isEmpty() && Util.castNonNull(queuedInputBuffers.peek()).timeUs <= positionUs) {
            SimpleInputBuffer inputBuffer = Util.castNonNull(queuedInputBuffers.poll());
            // An end-of-stream input yields an output buffer carrying only the end-of-stream flag.
            if (inputBuffer.isEndOfStream()) {
                SubtitleOutputBuffer outputBuffer = Util.castNonNull(availableOutputBuffers.pollFirst());
                outputBuffer.addFlag(C.BUFFER_FLAG_END_OF_STREAM);
                releaseInputBuffer(inputBuffer);
                return outputBuffer;
            }
            decode(inputBuffer);
            if (isNewSubtitleAvailable()) {
                Subtitle subtitle = createSubtitle();
                SubtitleOutputBuffer outputBuffer = Util.castNonNull(availableOutputBuffers.pollFirst());
                outputBuffer.setContent(inputBuffer.timeUs, subtitle, Long.MAX_VALUE);
                releaseInputBuffer(inputBuffer);
                return outputBuffer;
            }
            // Input decoded without producing a new subtitle goes back to the pool and the loop
            // moves on.
            releaseInputBuffer(inputBuffer);
        }
        return null;
    }

    /**
     * Takes an output buffer straight from the pool without decoding; null when both are out.
     */
    public final SubtitleOutputBuffer getAvailableOutputBuffer() {
        return availableOutputBuffers.pollFirst();
    }

    public final long getPositionUs() {
        return positionUs;
    }

    public abstract boolean isNewSubtitleAvailable();

    @Override
    public void queueInputBuffer(SubtitleInputBuffer inputBuffer) throws SubtitleDecoderException {
        // Only the buffer from the last dequeueInputBuffer is accepted; any other throws
        // IllegalArgumentException.
        Assertions.checkArgument(inputBuffer == dequeuedInputBuffer);
        SimpleInputBuffer simpleInputBuffer = (SimpleInputBuffer) inputBuffer;
        // Decode-only input is dropped unread and never gets a sequence number.
        if (simpleInputBuffer.isDecodeOnly()) {
            releaseInputBuffer(simpleInputBuffer);
        } else {
            // 真正放进取的时候才更改 sequence number
            simpleInputBuffer.sequenceNumber = nextSequence++;
            queuedInputBuffers.add(simpleInputBuffer);
        }
        // Cleared on both paths so the next dequeueInputBuffer passes its check.
        dequeuedInputBuffer = null;
    }

    public final void releaseInputBuffer(SimpleInputBuffer inputBuffer) {
        inputBuffer.clear();
        availableInputBuffers.add(inputBuffer);
    }

    public void releaseOutputBuffer(SubtitleOutputBuffer outputBuffer) {
        outputBuffer.clear();
        availableOutputBuffers.add(outputBuffer);
    }

    public static final class SimpleInputBuffer extends SubtitleInputBuffer implements Comparable<SimpleInputBuffer> {

        public long sequenceNumber;

        @Override
        public int compareTo(SimpleInputBuffer other) {
            // End-of-stream buffers sort after all others, whatever their timestamps.
            if (this.isEndOfStream() != other.isEndOfStream()) {
                return this.isEndOfStream() ? 1 : -1;
            }
            // Earlier timestamps first, then lower sequence numbers; two buffers at 500 with
            // sequence numbers 3 and 4 give delta -1, so sequence 3 comes out first.
            long delta = this.timeUs - other.timeUs;
            if (delta == 0) {
                delta = this.sequenceNumber - other.sequenceNumber;
                if (delta == 0) {
                    return 0;
                }
            }
            return delta > 0 ? 1 : -1;
        }
    }

    public static final class SimpleOutputBuffer extends SubtitleOutputBuffer {

        public DecoderOutputBuffer.Owner<SimpleOutputBuffer> owner;

        public SimpleOutputBuffer(DecoderOutputBuffer.Owner<SimpleOutputBuffer> owner) {
            this.owner = owner;
        }

        @Override
        public final void release() {
            // Hands this buffer to its owner, which for buffers made in the constructor clears it
            // and puts it back in the pool.
            owner.releaseOutputBuffer(this);
        }
    }
}
