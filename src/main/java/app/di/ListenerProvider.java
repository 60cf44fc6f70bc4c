package app.di;

import bootstrap.ApplicationSource;
import bootstrap.EnvironmentSource;
import bootstrap.StartupSource;
import factory.ObjectFactory;
import scanning.FileScanner;
import scope.ScopedProvider;
import scope.ScopedProviders;
import settings.SettingsLoader;
import settings.SettingsSource;

public final class ListenerProvider implements ObjectFactory {
    public final Object module;

    /**
     * All sources share the one ApplicationSource. The loader needs settingsSource, and
     * startupSource needs the loader and environment, so they are created in this order.
     */
    public ListenerProvider(FileSearcher fileSearcher) {
        // Builds the startup chain and keeps a context factory on top of it
        ApplicationSource applicationSource = new ApplicationSource(fileSearcher);
        ScopedProvider settingsSource = ScopedProviders.of(new SettingsSource(applicationSource));
        ScopedProvider settingsLoader = ScopedProviders.of(new SettingsLoader(applicationSource, settingsSource));
        ScopedProvider environmentSource = ScopedProviders.of(new EnvironmentSource(applicationSource));
        ScopedProvider startupSource = ScopedProviders.of(new StartupSource(settingsLoader, environmentSource, applicationSource));
        module = ScopedProviders.of(new AppContextFactory(startupSource));
    }

    /**
     * ComponentBuilder uses this constructor.
     */
    public ListenerProvider(AppModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        return new FileScanner();
    }
}
