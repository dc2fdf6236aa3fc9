/*
 * Starts the ArC container during startup and publishes the result of initBeanContainer under
 * proxykey255 for later tasks to read. deploy records the step name on the context and then runs
 * deploy_0, which takes the shutdown context stored under ShutdownContext's class name and passes
 * it to getContainer.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.ArcContainer;
import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.ArrayList;

public class ArcProcessor$generateResources686947423 implements StartupTask {
    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("ArcProcessor.generateResources");
        deploy_0(startupContext, $quarkus$createArray());
    }

    public void deploy_0(StartupContext startupContext, Object[] results) {
        try {
            ArcRecorder arcRecorder = new ArcRecorder();
            ArcContainer container = arcRecorder.getContainer(
                    (ShutdownContext) startupContext.getValue("io.quarkus.runtime.ShutdownContext"));
            // initBeanContainer receives the container just obtained and an empty list.
            startupContext.putValue("proxykey255", arcRecorder.initBeanContainer(container, new ArrayList<>()));
        } catch (Throwable t) {
            // Because rethrow always throws, the outer throw never runs; it only lets the catch
            // block end here. Checked exceptions therefore leave deploy_0 without being declared.
            throw rethrow(t);
        }
    }

    /**
     * deploy_0 never reads this array, so an empty one suffices.
     */
    public Object[] $quarkus$createArray() {
        return new Object[0];
    }

    // Rethrows any throwable unchecked, without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }
}
