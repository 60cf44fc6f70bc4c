/*
 * Passes 16-bit PCM through ExoPlayer's processor chain unchanged while building a spectrum for
 * the player's visualizer. Each queueInput copies the interleaved samples to the output and
 * appends a channel-averaged mono copy to a byte queue. Once more than bufferThreshold bytes are
 * queued, 4096-byte chunks of 2048 samples are taken out, scaled and run through a 2048-point real
 * FFT. configure must run first, because it sets the format, FFT, threshold and queue.
 */
package app.visualizer;

import android.media.AudioTrack;

import app.audio.fft.FftProcessor;
import strings.StringDecoder;
import app.crypto.StringTable;
import listeners.PlayerHolder;
import app.spectrum.SpectrumBands;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.audio.AudioProcessor;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Util;
import com.paramsen.noise.NoiseNativeBridge;
import com.fenleno.car.mp3carplayer.ui.fragments.main.AudioPlayerFragment;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class FftAudioProcessor implements AudioProcessor {
    public static final Logger LOGGER = LoggerFactory.getLogger(FftAudioProcessor.class);
    public boolean useFft;
    public final byte[] chunkBytes = new byte[4096];
    public final float[] samples = new float[2048];
    /**
     * 2050 floats, passed on as 2050 / 2 = 1025 bands, which matches the 1025 bins of a 2048-point
     * real FFT.
     */
    public final float[] spectrum = new float[2050];
    public PlayerHolder playerHolder;
    public AudioProcessor.AudioFormat inputFormat;
    public int bufferThreshold;
    public ByteBuffer channelBuffer;
    public ByteBuffer monoBuffer = AudioProcessor.EMPTY_BUFFER;
    public ByteBuffer outputBuffer;
    public boolean inputEnded;
    /**
     * Counts the mono bytes queued in fftBuffer and not yet analyzed; it is also that buffer's
     * write position.
     */
    public int pendingBytes;
    public FftProcessor fft;
    public ByteBuffer fftBuffer;
    public boolean active;

    /**
     * All zeros; handed to the visualizer in place of the FFT output when useFft is false.
     */
    public static final float[] ZERO_SPECTRUM = new float[2050];

    public FftAudioProcessor() {
        channelBuffer = monoBuffer = outputBuffer = AudioProcessor.EMPTY_BUFFER;
    }

    @Override
    public final boolean isActive() {
        return active;
    }

    // Passes the input through unchanged and feeds a mono downmix to the spectrum analysis.
    @Override
    public final void queueInput(ByteBuffer byteBuffer) {
        AudioProcessor.AudioFormat format = inputFormat;
        int position = byteBuffer.position();
        int limit = byteBuffer.limit();
        int frames = limit - position;
        // Each sample is 2 bytes, because configure accepts only 16-bit PCM. For example, 4096
        // stereo bytes give 1024 frames, so 2048 mono bytes.
        frames /= format.channelCount * 2;
        int monoSize = frames * 2;
        int channelSize = frames * format.channelCount * 2;
        if (channelBuffer.capacity() < channelSize) {
            this.channelBuffer = ByteBuffer.allocateDirect(channelSize).order(ByteOrder.nativeOrder());
        } else {
            ((Buffer) this.channelBuffer).clear();
        }
        // Buffers are reused when they are big enough and reallocated only when a larger input
        // arrives.
        if (monoBuffer.capacity() < monoSize) {
            this.monoBuffer = ByteBuffer.allocateDirect(monoSize).order(ByteOrder.nativeOrder());
        } else {
            ((Buffer) this.monoBuffer).clear();
        }
        while (position < limit) {
            int sum = 0;
            for (int channel = 0; channel < inputFormat.channelCount; ++channel) {
                short s = byteBuffer.getShort(position + channel * 2);
                channelBuffer.putShort(s);
                sum += s;
            }
            // Takes the integer average of the channels; for example, stereo samples 1000 and -200
            // give 400.
            monoBuffer.putShort((short) (sum / inputFormat.channelCount));
            position += inputFormat.channelCount * 2;
        }
        ((Buffer) byteBuffer).position(limit);
        ((Buffer) monoBuffer).flip();
        // Without a player holder, the audio still passes through but no spectrum is built.
        if (playerHolder != null) {
            try {
                fftBuffer.put(monoBuffer);
                pendingBytes += monoBuffer.limit();
                // For example, with 26000 bytes pending and a threshold of 22048, one chunk is
                // taken, leaving 21904, which ends the loop.
                while (pendingBytes > bufferThreshold) {
                    ((Buffer) fftBuffer).position(0);
                    fftBuffer.get(chunkBytes, 0, 4096);
                    short[] shorts = new short[2048];
                    ByteBuffer.wrap(chunkBytes).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(shorts);
                    for (int index = 0; index < 2048; ++index) {
                        // Dividing by 32767 maps each 16-bit sample into about -1.0 to 1.0.
                        samples[index] = (float) shorts[index] / 32767.0f;
                    }
                    Arrays.fill(spectrum, 0.0f);
                    ((Buffer) fftBuffer).position(4096);
                    // Compacting moves the bytes after the taken chunk to the start of the buffer.
                    // The position is then set to the new pending count, so the next put appends
                    // after those bytes.
                    fftBuffer.compact();
                    pendingBytes -= 4096;
                    ((Buffer) fftBuffer).position(pendingBytes);
                    // The chunk is consumed even when no FFT exists, so the queue keeps draining.
                    if (this.fft == null) continue;
                    float[] bands;
                    if (useFft) {
                        this.fft.forwardRealFft(samples, spectrum);
                        bands = spectrum;
                    } else {
                        bands = ZERO_SPECTRUM;
                    }
                    if (playerHolder == null) continue;
                    ((AudioPlayerFragment) playerHolder.owner).visualizer.spectrum =
                            new SpectrumBands(bands, bands.length / 2, inputFormat.sampleRate);
                }
            } catch (Exception exception) {
                // Any failure in the analysis is logged and swallowed, so the audio output below
                // is still produced.
                LOGGER.warn(StringDecoder.decode(-59240483859118L, StringTable.data), exception);
            }
        }
        ((Buffer) channelBuffer).flip();
        outputBuffer = channelBuffer;
    }

    @Override
    public final boolean isEnded() {
        // queueEndOfStream empties this buffer at the same moment it sets the flag, so this
        // becomes true as soon as end of stream is queued.
        return inputEnded && channelBuffer == AudioProcessor.EMPTY_BUFFER;
    }

    @Override
    public final void queueEndOfStream() {
        inputEnded = true;
        channelBuffer = AudioProcessor.EMPTY_BUFFER;
    }

    @Override
    public final ByteBuffer getOutput() {
        // Each output buffer is returned once; later calls get the empty buffer until queueInput
        // runs again.
        ByteBuffer byteBuffer = outputBuffer;
        outputBuffer = AudioProcessor.EMPTY_BUFFER;
        return byteBuffer;
    }

    @Override
    public final void flush() {
        outputBuffer = AudioProcessor.EMPTY_BUFFER;
        inputEnded = false;
    }

    @Override
    public final void reset() {
        this.flush();
        channelBuffer = AudioProcessor.EMPTY_BUFFER;
        // reset leaves active true and keeps the FFT, threshold and queue; only configure replaces
        // them.
        inputFormat = new AudioProcessor.AudioFormat(-1, -1, -1);
    }

    @Override
    public final AudioProcessor.AudioFormat configure(AudioProcessor.AudioFormat format)
            throws AudioProcessor.UnhandledAudioFormatException {
        // Only 16-bit PCM is accepted. All byte arithmetic here assumes 2-byte samples.
        if (format.encoding != C.ENCODING_PCM_16BIT) {
            throw new AudioProcessor.UnhandledAudioFormatException(format);
        }
        this.inputFormat = format;
        active = true;
        fft = new FftProcessor(NoiseNativeBridge.a.realConfig(2048));
        int frameSize = Util.getPcmFrameSize(format.encoding, format.channelCount);
        int channelConfig = Util.getAudioTrackChannelConfig(format.channelCount);
        int minBufferSize = AudioTrack.getMinBufferSize(format.sampleRate, channelConfig, format.encoding);
        // The platform rejects this rate or channel layout with ERROR_BAD_VALUE.
        Assertions.checkState(minBufferSize != AudioTrack.ERROR_BAD_VALUE);
        // Four times the platform minimum, clamped between 125 ms of audio and the larger of 250
        // ms and that minimum, then rounded down to whole frames. At 44100 Hz stereo, frameSize is
        // 4, so the bounds are 5512 * 4 = 22048 and 11025 * 4 = 44100 bytes when the minimum is at
        // most 44100.
        this.bufferThreshold = (int) (Util.constrainValue(minBufferSize * 4,
                (long) this.inputFormat.sampleRate * 125000L / 1000000L * (long) frameSize,
                Math.max(minBufferSize, (long) inputFormat.sampleRate * 250000L / 1000000L * (long) frameSize))
                / frameSize * frameSize);
        // Holds up to the threshold plus 16384 bytes, which is room for four 4096-byte chunks
        // beyond the trigger point.
        this.fftBuffer = ByteBuffer.allocate(16384 + this.bufferThreshold);
        return format;
    }
}
