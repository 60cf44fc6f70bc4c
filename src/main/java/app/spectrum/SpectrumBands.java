/*
 * Turns the interleaved real and imaginary output of an FFT into one magnitude per bin and keeps
 * the sample rate alongside; bandCount and bandEdges start as 0 and null.
 */
package app.spectrum;

/**
 * One analysed audio chunk for the visualizer: the magnitude of each FFT bin, from 0 Hz up to the
 * Nyquist frequency. bandCount and bandEdges cache the renderer's bar layout for this spectrum.
 */
public final class SpectrumBands {
    public final float[] magnitudes;
    public final int sampleRate;
    public int bandCount;
    public float[] bandEdges;

    /**
     * @param fft interleaved re, im pairs as the real FFT writes them
     * @param binCount how many pairs to take
     */
    public SpectrumBands(float[] fft, int binCount, int sampleRate) {
        this.sampleRate = sampleRate;
        this.magnitudes = new float[binCount];
        for (int i = 0; i < binCount; i++) {
            // Bin i reads floats 2i and 2i+1, so fft needs at least 2*binCount entries; e.g. re 3,
            // im 4 gives magnitude 5.
            magnitudes[i] = (float) Math.hypot(fft[2 * i], fft[2 * i + 1]);
        }
    }
}
