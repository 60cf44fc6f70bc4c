package app.di;

import android.content.Context;
import android.content.IntentFilter;

import javax.inject.Provider;

import receivers.BroadcastSource;

import sources.SourceStream;

import app.crypto.StringTable;

import strings.StringDecoder;

public final class ReceiverFactory implements Provider {
    public final StringKeyHolder module;
    public final Provider<Context> contextProvider;

    public ReceiverFactory(
            StringKeyHolder module,
            Provider contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    /**
     * Each call builds a fresh filter with four actions and one data scheme. Because a scheme is
     * set, only intents carrying data of that scheme match. getClass fails fast when module is
     * null.
     */
    @Override
    public final Object get() {
        Context context = this.contextProvider.get();
        this.module.getClass();
        IntentFilter filter = new IntentFilter();
        String[] table = StringTable.entries;
        filter.addAction(StringDecoder.decode(-60095182351022L, table));
        filter.addAction(StringDecoder.decode(-60241211239086L, table));
        filter.addAction(StringDecoder.decode(-60395830061742L, table));
        filter.addAction(StringDecoder.decode(-60559038818990L, table));
        filter.addDataScheme(StringDecoder.decode(-60730837510830L, table));
        BroadcastSource source = new BroadcastSource(context, filter);
        return new SourceStream<>(source);
    }
}
