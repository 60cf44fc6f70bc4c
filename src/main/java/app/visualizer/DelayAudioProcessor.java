/*
 * An ExoPlayer audio processor that copies each input buffer unchanged into its output buffer and
 * reports the input format as its output format. Because isActive always returns false, ExoPlayer
 * leaves it out of the active processing chain.
 */
package app.visualizer;

import com.google.android.exoplayer2.audio.AudioProcessor;
import com.google.android.exoplayer2.audio.BaseAudioProcessor;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class DelayAudioProcessor extends BaseAudioProcessor {
    public int delayMs;
    public AudioProcessor.AudioFormat outputFormat;

    @Override
    public final boolean isActive() {
        return false;
    }

    @Override
    public final void onReset() {
    }

    @Override
    public final void queueInput(ByteBuffer byteBuffer) {
        int position = byteBuffer.position();
        int limit = byteBuffer.limit();
        int size = limit - position;

        // replaceOutputBuffer supplies a cleared buffer of at least size bytes; the flip below
        // makes the copied bytes readable.
        ByteBuffer output = replaceOutputBuffer(size);
        while (position < limit) {
            output.put(byteBuffer.get(position));
            ++position;
        }
        ((Buffer) byteBuffer).position(byteBuffer.limit());
        ((Buffer) output).flip();
    }

    @Override
    public final AudioProcessor.AudioFormat onConfigure(AudioProcessor.AudioFormat format) {
        return this.outputFormat = new AudioProcessor.AudioFormat(format.sampleRate, format.channelCount, format.encoding);
    }
}
