/*
 * Turns FFT magnitudes from a SpectrumBands object into mel-spaced bar heights and draws them with
 * OpenGL ES 2 on a TextureView's surface. When the surface becomes available, a RenderThread is
 * started. It sets up EGL, uploads the bars each frame as a luminance texture and has the
 * VisualizerEffect held by the controls draw from that texture. A Timer ticks every 33 ms and
 * wakes the thread to swap buffers only while the lifecycle owner is resumed, so pausing stalls
 * the loop before its swap. Size changes reach the thread through negated viewWidth/viewHeight.
 * Destroying the surface interrupts the thread, which then frees its texture, timer and EGL
 * objects.
 */
package com.fenleno.car.mp3carplayer.ui.visualization.render;

import app.spectrum.SpectrumBands;

import app.visualizer.VisualizerEffect;

import app.di2.VisualizerControls;

import app.shader.ShaderVariantA;
import app.shader.ShaderVariantB;

import strings.StringDecoder;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.opengl.GLES20;
import android.os.SystemClock;
import android.view.TextureView;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import app.crypto.StringTable;

import com.fenleno.car.mp3carplayer.R;
import com.fenleno.car.mp3carplayer.ui.fragments.main.AudioPlayerFragment;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

import app.crash.CrashReporter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

// OpenGL renderer that draws the audio spectrum into a TextureView
public class VisualizerRenderer implements TextureView.SurfaceTextureListener, DefaultLifecycleObserver
{

    public static final Logger LOG =
            LoggerFactory.getLogger( VisualizerRenderer.class );

    public final Context context;

    public RenderThread renderThread;

    public VisualizerControls controls;
    /**
     * Set by onResume and cleared by onPause; the frame timer only signals the render thread while this is
     * true.
     */
    public final AtomicBoolean resumed = new AtomicBoolean( false );
    /**
     * Bar heights from the previous updateSpectrum call, each clamped to 0..1 before smoothing. It
     * is null until the first call, so that call applies no smoothing.
     */
    public float[] smoothedBands;
    /**
     * Number of bars, which is also the width of the spectrum texture; the render thread allocates
     * twice this many bytes so the texture has two rows.
     */
    public final int barCount = 64;
    /**
     * Supplies the magnitudes, the sample rate and the cached band edges. updateSpectrum leaves
     * destSpectrum untouched while this is null.
     */
    public SpectrumBands spectrum;

    public VisualizerRenderer( Context context )
    {
        super();
        this.context = context;
    }

    /**
     * Fills the first barCount bytes of destSpectrum with smoothed bar heights scaled to 0..255
     * and stores the unscaled heights in smoothedBands for the next call. If destSpectrum is too
     * short, it returns at once without writing anything.
     */
    public static void updateSpectrum( VisualizerRenderer renderer, byte[] destSpectrum, int barCount )
    {
        SpectrumBands spectrum = renderer.spectrum;

        if( spectrum == null || barCount > destSpectrum.length )
        {
            return;
        }

        float[] barData = new float[barCount];

        float[] magnitudes = spectrum.magnitudes;
        int magnitudesLen = magnitudes.length;

        float sampleRate = spectrum.sampleRate;
        float nyquist = sampleRate / 2f;

        // mel scale bounds: 20 Hz up to the Nyquist frequency
        float maxBandLog = 2595f * ( float ) Math.log10( 1f + nyquist / 700f );
        // Mel value of 20 Hz, since 20/700 is about 0.0285715; with a 44100 Hz sample rate the
        // range runs from about 31.7 to about 3923 mel.
        float minBandLog = ( float ) Math.log10( 1.0285715f ) * 2595f;

        // Band edges are recomputed only when the bar count changes. Spectrum.bandCount caches the
        // count, so a repeated call with the same count reuses the array.
        if( spectrum.bandCount != barCount )
        {
            spectrum.bandCount = barCount;
            spectrum.bandEdges = new float[barCount + 2];
            for( int i = 0; i < spectrum.bandEdges.length; i++ )
            {
                // There are barCount+2 edges, evenly spaced in mel and converted back to Hz with
                // 700*(10^(m/2595)-1), so edge 0 is 20 Hz and the last edge is the Nyquist
                // frequency. Bar i uses edges i and i+1, so the final edge is never an upper
                // bound.
                spectrum.bandEdges[i] = 700f * ( ( float ) ( Math.pow( 10f, ( ( maxBandLog - minBandLog ) * i / ( barCount + 1 ) + minBandLog ) / 2595.0 ) - 1f ) );
            }
        }

        float magnitudesLenF = magnitudesLen;
        // fast approximate square root via bit manipulation
        float lenSqrt = Float.intBitsToFloat( ( Float.floatToRawIntBits( magnitudesLenF ) >> 1 ) + 532483686 );
        for( int i = 0; i < barCount; i++ )
        {
            int div = 0;
            float val = 0;

            for( int j = 0; j < magnitudesLen; j++ )
            {
                float index = j;
                // Bin j sits at j/len of the Nyquist frequency. For example, with 1024 bins at
                // 44100 Hz, bin 512 is at 11025 Hz.
                float freq = index / magnitudesLenF * nyquist;
                float current = index * sampleRate / magnitudesLenF;
                // About sqrt(2*freq)/sqrt(len), which weights power more heavily in higher bins.
                float bandFactor = Float.intBitsToFloat( ( Float.floatToRawIntBits( current ) >> 1 ) + 532483686 ) / lenSqrt;

                if( freq >= spectrum.bandEdges[i] && freq < spectrum.bandEdges[i + 1] )
                {
                    float bandPower = magnitudes[j] * magnitudes[j] * bandFactor;
                    // Converts to decibels, and a zero power gives 0 instead of negative infinity.
                    // For example, a power of 1000 gives 60 dB, which the next line scales to
                    // about 0.79.
                    float bandVal = bandPower == 0 ? 0 : ( float ) ( 20 * Math.log10( bandPower ) );
                    val += ( bandVal / 76 );
                    div++;
                }
            }

            // Average of the scaled decibels over the bins inside the band. A band that no bin
            // falls into, which is common for the narrow low bands, gets 0.
            barData[i] = ( div > 0 ) ? ( val / div ) : 0;
        }

        float minVal = Float.MAX_VALUE;
        float maxVal = Float.MIN_VALUE;
        for( int i = 0; i < barCount; i++ )
        {
            float barValue = barData[i];

            // Negative decibel values, from powers below 1, clamp to 0, and values above 1 clamp
            // to 1.
            barValue = Math.max( 0, barValue );
            barValue = Math.min( 1, barValue );

            if( renderer.smoothedBands != null )
            {
                float lastBar = renderer.smoothedBands[i];

                float delta = lastBar - barValue;
                // Falls limit the decay to 0.025 per frame, so a bar dropping from 0.8 to 0.2
                // shows 0.775. Rises and small falls instead blend in 25% of the new value, so
                // going from 0.2 to 0.8 shows 0.35.
                if( delta > 0.025f )
                {
                    barValue = lastBar - 0.025f;
                }
                else
                {
                    barValue = 0.25f * barValue + 0.75f * lastBar;
                }
            }
            if( barValue > maxVal )
            {
                maxVal = barValue;
            }
            if( barValue < minVal )
            {
                minVal = barValue;
            }
            barData[i] = barValue;
            // A height of 1 becomes 255, which is stored as the signed byte -1. The unsigned-byte
            // texture upload reads it back as 255.
            destSpectrum[i] = ( byte ) ( barValue * 255f );
        }
        // The new array replaces the previous one, so the next call compares against these
        // smoothed values rather than the raw ones.
        renderer.smoothedBands = barData;
    }

    @Override
    public final void onResume( @NonNull LifecycleOwner lifecycleOwner )
    {
        resumed.set( true );
    }

    @Override
    public final void onPause( @NonNull LifecycleOwner lifecycleOwner )
    {
        resumed.set( false );
    }

    @Override
    public final void onSurfaceTextureAvailable( SurfaceTexture surface, int width, int height )
    {
        // Negating the size marks a viewport update as pending, so the first loop iteration calls
        // glViewport with the real size.
        renderThread = new RenderThread( surface, -width, -height );
        renderThread.start();

        LOG.debug( StringDecoder.decode( -99913824152238L, StringTable.strings ) );
    }

    @Override
    public final boolean onSurfaceTextureDestroyed( SurfaceTexture surface )
    {
        final String[] strings = StringTable.strings;
        Logger log= LOG;

        // Interrupting wakes the render thread from its wait on the frame lock, which makes it
        // leave the loop and free its GL objects on its own thread.
        renderThread.interrupt();
        try
        {
            // Waits at most 100 ms for that cleanup before returning.
            renderThread.join( 100 );
        }
        catch( InterruptedException exc )
        {
            log.info( StringDecoder.decode( -100283191339694L, strings ) );
        }

        log.debug( StringDecoder.decode( -100493644737198L, strings ) );

        // Returning true tells the TextureView that it may release the SurfaceTexture itself.
        return true;
    }

    @Override
    public final void onSurfaceTextureSizeChanged( SurfaceTexture surface, int width, int height )
    {
        // With no thread, or one already interrupted, nothing will read the new size, so it is
        // dropped.
        if( renderThread != null && !renderThread.isInterrupted() )
        {
            // Negated to mark a pending viewport change. A zero width or height stays 0, is not
            // negative, and so never triggers a viewport update. Written as a pair under the
            // thread's lock, which the render loop reads them under.
            synchronized( renderThread )
            {
                renderThread.viewWidth = -width;
                renderThread.viewHeight = -height;
            }

            LOG.debug( StringDecoder.decode( -100094212778670L, StringTable.strings ) );
        }
    }

    @Override
    public final void onSurfaceTextureUpdated( SurfaceTexture surface )
    {
    }

    public final class RenderThread extends Thread
    {

        public final SurfaceTexture texture;
        public int viewWidth;
        public int viewHeight;

        public RenderThread( SurfaceTexture texture, int width, int height )
        {
            super( StringDecoder.decode( -99449967684270L, StringTable.strings ) );
            this.texture = texture;
            viewWidth = width;
            viewHeight = height;
        }

        /**
         * EGL objects are created and used only inside run, and release frees them.
         */
        public EGL10 egl;

        public EGLDisplay display;
        public EGLContext eglContext;
        public EGLSurface surface;

        /**
         * Unbinds the context before destroying the surface and the context. Each step has its own
         * catch, so a failure in one step does not skip the others. Does nothing if run has not
         * yet obtained EGL.
         */
        public final void release()
        {
            if( egl != null )
            {
                try
                {
                    egl.eglMakeCurrent( display, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE,
                            EGL10.EGL_NO_CONTEXT );
                }
                catch( Exception ignored )
                {
                }

                try
                {
                    egl.eglDestroySurface( display, surface );
                }
                catch( Exception ignored )
                {
                }

                try
                {
                    egl.eglDestroyContext( display, eglContext );
                }
                catch( Exception ignored )
                {
                }
            }
        }

        /**
         * Every GL call must stay on this thread, because the context is made current here. Any
         * EGL failure is reported with eglGetError and the thread releases what it made and exits
         * without drawing.
         */
        @Override
        public final void run()
        {

            final SurfaceTexture surfaceTexture = texture;

            egl = ( EGL10 ) EGLContext.getEGL();
            display = egl.eglGetDisplay( EGL10.EGL_DEFAULT_DISPLAY );

            boolean success = ( display != EGL10.EGL_NO_DISPLAY );
            final String[] strings = StringTable.strings;

            if( !success )
            {
                CrashReporter.getInstance().report( new GLException( StringDecoder.decode( -99707665722030L, strings ) ) );
            }
            else
            {
                int[] version = new int[2];
                if( egl.eglInitialize( display, version ) )
                {
                    EGLConfig eglConfig = null;
                    int[] configsCount = new int[1];
                    EGLConfig[] configs = new EGLConfig[1];
                    // Asks for an ES 2 capable RGBA8888 config with no depth or stencil buffer,
                    // and takes only the first match.
                    int[] configSpec = new int[]{ EGL10.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT, EGL10.EGL_RED_SIZE, 8,
                            EGL10.EGL_GREEN_SIZE, 8, EGL10.EGL_BLUE_SIZE, 8, EGL10.EGL_ALPHA_SIZE, 8, EGL10.EGL_DEPTH_SIZE, 0,
                            EGL10.EGL_STENCIL_SIZE, 0, EGL10.EGL_NONE };

                    if( !egl.eglChooseConfig( display, configSpec, configs, 1, configsCount ) )
                    {
                        CrashReporter.getInstance().report( new GLException( StringDecoder.decode( -99836514740910L, strings ) ) );
                        success = false;
                    }
                    else
                    {

                        if( configsCount[0] > 0 )
                        {
                            eglConfig = configs[0];
                        }
                        // No matching config leaves success false here without a report of its
                        // own; the shared failure path below reports it with eglGetError.
                        if( eglConfig == null )
                        {
                            success = false;
                        }
                        else
                        {
                            int[] attrs = {
                                    EGL14.EGL_CONTEXT_CLIENT_VERSION, 2,
                                    EGL14.EGL_NONE
                            };
                            eglContext = egl.eglCreateContext( display, eglConfig, EGL10.EGL_NO_CONTEXT, attrs );

                            surface = egl.eglCreateWindowSurface( display, eglConfig, surfaceTexture, null );

                            if( ( surface == null ) || ( surface == EGL10.EGL_NO_SURFACE ) )
                            {
                                success = false;
                            }
                            else
                            {
                                // Once this succeeds, the context is current on this thread, and
                                // all GLES20 calls below rely on that.
                                success = egl.eglMakeCurrent( display, surface, surface, eglContext );
                            }
                        }
                    }
                }
                else
                {
                    CrashReporter.getInstance().report( new GLException( StringDecoder.decode( -99754910362286L, strings ) ) );
                    success = false;
                }
            }

            if( !success )
            {
                LOG.warn( StringDecoder.decode( -99488622389934L, strings ) );
                CrashReporter.getInstance().report( new GLException( StringDecoder.decode( -99604586506926L, strings ) + egl.eglGetError() ) );
                // Frees the context and surface made before the step that failed.
                release();

                return;
            }

            // Row 0 of the texture holds the bars. Row 1 is never written by updateSpectrum and
            // keeps the zeros from allocation.
            final int barCount = VisualizerRenderer.this.barCount;
            byte[] spectrum = new byte[barCount * 2];

            int[] textures = new int[1];

            GLES20.glActiveTexture( GLES20.GL_TEXTURE0 );
            GLES20.glGenTextures( 1, textures, 0 );

            final int textureId = textures[0];
            GLES20.glBindTexture( GLES20.GL_TEXTURE_2D, textureId );

            // Nearest filtering makes each bar sample its own texel rather than a blend with its
            // neighbours; clamping keeps edge samples from wrapping around.
            GLES20.glTexParameterf( GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST );
            GLES20.glTexParameterf( GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_NEAREST );

            GLES20.glTexParameteri( GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE );
            GLES20.glTexParameteri( GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE );

            GLES20.glBindTexture( GLES20.GL_TEXTURE_2D, textureId );

            // Allocates the texture storage once; each frame then replaces its contents with
            // glTexSubImage2D.
            GLES20.glTexImage2D( GLES20.GL_TEXTURE_2D, 0, GLES20.GL_LUMINANCE, barCount, 2, 0, GLES20.GL_LUMINANCE, GLES20.GL_UNSIGNED_BYTE,
                    ByteBuffer.wrap( spectrum ) );

            VisualizerControls effectControls;
            if( ( effectControls = VisualizerRenderer.this.controls ) != null )
            {
                // The controls' screen is cast to AudioPlayerFragment, so it must be one.
                AudioPlayerFragment screen = ( AudioPlayerFragment ) effectControls.screen;
                int page = screen.settings.getCurrentPage();

                // Effects made for an earlier surface belong to its dead GL context.
                screen.visualizerEffects.clear();

                screen.visualizerEffects.add(
                        new ShaderVariantA( context, textureId, barCount,
                                R.raw.vertex_sphere_audiotrack ) );

                screen.visualizerEffects.add(
                        new ShaderVariantB( context, textureId, barCount,
                                R.raw.vertex_lines_linear ) );

                // The settings page picks the effect modulo the list size, so with the two effects
                // page 3 selects index 1. Its frame counter and start time are reset for the new
                // surface.
                VisualizerEffect effect = screen.visualizerEffects.get( page % screen.visualizerEffects.size() );
                effect.frame = 0;
                effect.startTime = SystemClock.elapsedRealtime();

                effectControls.effect = effect;
            }

            final Object lock = new Object();
            // The flag keeps a timer tick from being lost when it fires before the render thread
            // starts waiting, and ticks that arrive during a long frame merge into one.
            final AtomicBoolean frameRequested = new AtomicBoolean( false );
            final Timer timer = new Timer( StringDecoder.decode( -99677600950958L, strings ) );

            // Fires first after 33 ms and then every 33 ms, about 30 frames per second.
            timer.schedule( new TimerTask()
            {
                @Override
                public void run()
                {
                    if( resumed.get() )
                    {
                        synchronized( lock )
                        {
                            frameRequested.set( true );
                            lock.notify();
                        }
                    }
                }
            }, 33, 33 );
            try
            {
                final ByteBuffer buffer = ByteBuffer.wrap( spectrum );
                for( ; ; )
                {
                    // Catches an interrupt that arrived outside the wait below.
                    if( Thread.currentThread().isInterrupted() )
                    {
                        break;
                    }

                    try
                    {
                        long startTime = SystemClock.elapsedRealtime();

                        // negative sizes mark a pending viewport update; the pair is read under
                        // the lock onSurfaceTextureSizeChanged writes it under
                        final int width;
                        final int height;
                        synchronized( this )
                        {
                            // Both values must be negative; a size change to zero produces 0, not
                            // a negative value, and is left as is.
                            if( viewWidth < 0 && viewHeight < 0 )
                            {
                                viewWidth = -viewWidth;
                                viewHeight = -viewHeight;

                                GLES20.glViewport( 0, 0, viewWidth, viewHeight );
                            }
                            width = viewWidth;
                            height = viewHeight;
                        }

                        // glClear uses the clear color already set, so the first frame clears with
                        // the GL default and later frames with the dark grey set on the next line.
                        GLES20.glClear( GLES20.GL_COLOR_BUFFER_BIT );
                        GLES20.glClearColor( 0.1f, 0.1f, 0.1f, 0.0f );

                        updateSpectrum( VisualizerRenderer.this, spectrum, barCount );

                        GLES20.glActiveTexture( GLES20.GL_TEXTURE0 );
                        GLES20.glBindTexture( GLES20.GL_TEXTURE_2D, textureId );

                        // Only row 0 is replaced here; clear() then rewinds the buffer so the next
                        // upload starts again from byte 0.
                        GLES20.glTexSubImage2D( GLES20.GL_TEXTURE_2D, 0, 0, 0, barCount, 2, GLES20.GL_LUMINANCE, GLES20.GL_UNSIGNED_BYTE,
                                buffer );

                        ( ( Buffer ) buffer ).clear();

                        VisualizerControls visualizerProvider;
                        if( ( visualizerProvider = controls ) != null )
                        {
                            // The effect is read from the controls every frame, so a change of
                            // effect made elsewhere applies from the next frame.
                            VisualizerEffect renderModule = ( VisualizerEffect ) visualizerProvider.effect;

                            if( renderModule != null )
                            {
                                renderModule.setSize( width, height );
                                renderModule.draw( width, height );
                                renderModule.frame++;
                            }
                        }
                        long waitStart = SystemClock.elapsedRealtime();

                        // Drawing is done before this wait, so the timer paces only the swap.
                        // While paused, the thread blocks here until a resume tick or an interrupt
                        // arrives.
                        synchronized( lock )
                        {
                            while( !frameRequested.getAndSet( false ) )
                            {
                                lock.wait();
                            }
                        }

                        // The wait can return normally just as the destroy callback interrupts the
                        // thread; this skips the swap in that case.
                        if( Thread.currentThread().isInterrupted() )
                        {
                            break;
                        }

                        long swapStart = SystemClock.elapsedRealtime();

                        GLES20.glFlush();
                        egl.eglSwapBuffers( display, surface );

                        long swapEnd = SystemClock.elapsedRealtime();
                    }
                    catch( InterruptedException ignored )
                    {
                        break;
                    }
                }
            }
            finally
            {
                // Stopping the timer first ends further ticks. The texture is deleted while the
                // context is still current, before release unbinds the context.
                timer.cancel();

                GLES20.glDeleteTextures( 1, new int[]{ textureId }, 0 );

                release();
            }
        }

    }

}
