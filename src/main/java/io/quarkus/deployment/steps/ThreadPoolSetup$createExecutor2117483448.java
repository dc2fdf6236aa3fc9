package io.quarkus.deployment.steps;

import io.quarkus.runtime.ExecutorRecorder;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import org.jboss.threads.ContextHandler;

import java.util.concurrent.ThreadFactory;

/**
 * Creates the executor from the thread pool config. It uses the shutdown context, the NORMAL
 * launch mode, the thread factory stored under proxykey5 and the context handler stored under
 * proxykey6. The result is stored under proxykey51, which the Vert.x core task reads. This task
 * must therefore run after the tasks storing proxykey5 and proxykey6, and before that Vert.x task.
 */
public class ThreadPoolSetup$createExecutor2117483448 implements StartupTask {
    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("ThreadPoolSetup.createExecutor");
        deploy_0(startupContext, $quarkus$createArray());
    }

    public void deploy_0(StartupContext startupContext, Object[] results) {
        // The recorder is built from the thread pool config.
        ExecutorRecorder executorRecorder = new ExecutorRecorder(Config.ThreadPoolConfig);
        // The Vert.x thread factory and context handler make the worker threads able to run blocking routes.
        startupContext.putValue("proxykey51", executorRecorder.setupRunTime(
                (ShutdownContext) startupContext.getValue("io.quarkus.runtime.ShutdownContext"), LaunchMode.NORMAL,
                (ThreadFactory) startupContext.getValue("proxykey5"), (ContextHandler) startupContext.getValue("proxykey6")));
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
