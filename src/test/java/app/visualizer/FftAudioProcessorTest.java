/*
 * Feeds a steady stereo sine tone through FftAudioProcessor wired, through a PlayerHolder, to the
 * renderer of an AudioPlayerFragment, then checks the spectrum and bars that come out. Chunks are
 * queued until the renderer's spectrum appears, each one checked to pass through unchanged. The
 * test then finds the loudest FFT bin, converts the spectrum into 64 bars with updateSpectrum, and
 * checks that the loudest bar's band holds the tone and that a second update does not lower it.
 */
package app.visualizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenleno.car.mp3carplayer.ui.fragments.main.AudioPlayerFragment;
import com.fenleno.car.mp3carplayer.ui.visualization.render.VisualizerRenderer;
import com.google.android.exoplayer2.audio.AudioProcessor;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import listeners.PlayerHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J9: playing audio -> FFT tee -> the player screen's renderer -> 64 mel-spaced bars. */
@RunWith(RobolectricTestRunner.class)
public class FftAudioProcessorTest {

    @Test
    public void sineToneLandsInItsBinAndRaisesItsBar() throws Exception {
        AudioPlayerFragment fragment = new AudioPlayerFragment();
        VisualizerRenderer renderer = new VisualizerRenderer(RuntimeEnvironment.getApplication());
        fragment.visualizer = renderer;
        FftAudioProcessor tee = new FftAudioProcessor();
        // 44100 Hz, two channels, encoding 2 (16-bit PCM in ExoPlayer), so a frame is 4 bytes,
        // which sizes the buffer below.
        tee.configure(new AudioProcessor.AudioFormat(44100, 2, 2));
        tee.playerHolder = new PlayerHolder(fragment);
        tee.useFft = true;

        // Bin 128 of a 2048-point FFT at 44.1 kHz: 2756 Hz, the same on both channels.
        double hz = 128 * 44100.0 / 2048;
        int frames = 4096;
        ByteBuffer pcm = ByteBuffer.allocateDirect(frames * 4).order(ByteOrder.nativeOrder());
        // Stops as soon as the renderer holds a spectrum, or after 50 chunks; the sample index i ×
        // frames + f keeps the sine's phase continuous across chunks.
        for (int i = 0; renderer.spectrum == null && i < 50; i++) {
            pcm.clear();
            for (int f = 0; f < frames; f++) {
                short s = (short) (16000 * Math.sin(2 * Math.PI * hz * (i * frames + f) / 44100));
                pcm.putShort(s).putShort(s);
            }
            pcm.flip();
            tee.queueInput(pcm);
            // The audio passes through unchanged.
            ByteBuffer out = tee.getOutput();
            assertEquals(frames * 4, out.remaining());
            // getShort(400) reads by absolute index, so the comparison holds whatever position
            // queueInput left either buffer at.
            assertEquals(pcm.getShort(400), out.getShort(400));
        }

        float[] magnitudes = renderer.spectrum.magnitudes;
        // 1025 = 2048 / 2 + 1 bins, from 0 Hz up to half the sample rate.
        assertEquals(1025, magnitudes.length);
        int peak = 0;
        for (int k = 1; k < magnitudes.length; k++) {
            if (magnitudes[k] > magnitudes[peak]) {
                peak = k;
            }
        }
        assertEquals(128, peak);

        // Bar values are read as unsigned bytes (& 0xFF); only the first 64 of the 128 bytes are
        // compared here.
        byte[] bars = new byte[128];
        VisualizerRenderer.updateSpectrum(renderer, bars, 64);
        int loudest = 0;
        for (int b = 1; b < 64; b++) {
            if ((bars[b] & 0xFF) > (bars[loudest] & 0xFF)) {
                loudest = b;
            }
        }
        float[] edges = renderer.spectrum.bandEdges;
        // Maps the bin to Hz over 1025 bins up to 22050: 128 / 1025 × 22050 ≈ 2753.6 Hz, near the
        // 2756 Hz tone, and the loudest bar's band must hold it.
        float binHz = peak / 1025f * 22050f;
        assertTrue(edges[loudest] <= binHz && binHz < edges[loudest + 1]);
        // Each later frame moves a bar a quarter of the way towards the new value.
        int first = bars[loudest] & 0xFF;
        VisualizerRenderer.updateSpectrum(renderer, bars, 64);
        // Since a later update only moves a bar partway towards its new value, a second pass at
        // the same loud spectrum can keep or raise the bar, never lower it.
        assertTrue((bars[loudest] & 0xFF) >= first);
    }
}
