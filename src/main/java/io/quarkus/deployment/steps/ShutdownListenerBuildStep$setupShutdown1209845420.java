package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.runtime.shutdown.ShutdownRecorder;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands ShutdownRecorder its list of shutdown listeners, built with the shutdown config. The
 * single listener is read from the startup context, so the task that stores it must run before
 * this one.
 */
public class ShutdownListenerBuildStep$setupShutdown1209845420 implements StartupTask {
    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("ShutdownListenerBuildStep.setupShutdown");
        deploy_0(startupContext, $quarkus$createArray());
    }

    public void deploy_0(StartupContext startupContext, Object[] results) {
        ShutdownRecorder shutdownRecorder = new ShutdownRecorder(Config.ShutdownConfig);
        // The graceful shutdown filter that finalizeRouter stores under proxykey271 is the one listener.
        List listeners = new ArrayList<>(1);
        listeners.add(startupContext.getValue("proxykey271"));
        // The list is passed as built, with one element.
        shutdownRecorder.setListeners(listeners);
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
