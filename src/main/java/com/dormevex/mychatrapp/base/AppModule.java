package com.dormevex.mychatrapp.base;

import dagger.Module;

/**
 * The application-level module; it provides nothing yet, so the component only checks it.
 */
@Module
public class AppModule {

    private final MainApplication application;

    /**
     * Takes the application the component is built with.
     */
    public AppModule(MainApplication application) {
        this.application = application;
    }
}
