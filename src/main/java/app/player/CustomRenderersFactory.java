package app.player;

import android.content.Context;

import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.audio.AudioSink;
import com.google.android.exoplayer2.audio.DefaultAudioSink;

/**
 * Keeps the audio sink it is given, on top of the DefaultRenderersFactory setup for the context,
 * and hands that sink to the audio renderers.
 */
public final class CustomRenderersFactory extends DefaultRenderersFactory {
    public final AudioSink audioSink;

    public CustomRenderersFactory(Context context, DefaultAudioSink audioSink) {
        super(context);
        this.audioSink = audioSink;
    }

    @Override
    protected AudioSink buildAudioSink(Context context, boolean enableFloatOutput, boolean enableAudioTrackPlaybackParams, boolean enableOffload) {
        return audioSink;
    }
}
