package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

/**
 * Configures Vert.x from its configuration in NORMAL launch mode. It passes the shutdown context,
 * an empty list and the executor that the thread pool task stored under proxykey51, so that task
 * must run first. The configured result is stored under proxykey60 for later tasks.
 */
public class VertxCoreProcessor$build1776260624 implements StartupTask {
    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("VertxCoreProcessor.build");
        deploy_0(startupContext, $quarkus$createArray());
    }

    public void deploy_0(StartupContext startupContext, Object[] results) {
        VertxCoreRecorder vertxCoreRecorder = new VertxCoreRecorder();
        // The cast to ExecutorService relies on proxykey51 holding the executor that setupRunTime
        // returned.
        startupContext.putValue("proxykey60", vertxCoreRecorder.configureVertx(Config.VertxConfiguration, LaunchMode.NORMAL,
                (ShutdownContext) startupContext.getValue("io.quarkus.runtime.ShutdownContext"), new ArrayList<>(),
                (ExecutorService) startupContext.getValue("proxykey51")));
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
