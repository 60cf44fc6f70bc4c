package app.player;

import android.content.Context;

import app.render.BaseRenderersFactory;

import com.google.android.exoplayer2.audio.AudioSink;
import com.google.android.exoplayer2.audio.DefaultAudioSink;

/**
 * Keeps the audio sink it is given, on top of the BaseRenderersFactory setup for the context.
 */
public final class CustomRenderersFactory extends BaseRenderersFactory {
    public final AudioSink audioSink;

    public CustomRenderersFactory(Context context, DefaultAudioSink audioSink) {
        super(context);
        this.audioSink = audioSink;
    }
}
