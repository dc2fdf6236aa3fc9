/*
 * A startup task that creates the Vert.x thread factory for the NORMAL launch mode and stores it
 * in the shared startup context under proxykey5.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;

public class VertxCoreProcessor$createVertxThreadFactory1036986175 implements StartupTask {
    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("VertxCoreProcessor.createVertxThreadFactory");
        deploy_0(startupContext, $quarkus$createArray());
    }

    public void deploy_0(StartupContext startupContext, Object[] results) {
        VertxCoreRecorder vertxCoreRecorder = new VertxCoreRecorder();
        // NORMAL is passed as a constant, the same launch mode that Config builds its
        // SmallRyeConfig with, so both agree on the mode.
        startupContext.putValue("proxykey5", vertxCoreRecorder.createThreadFactory(LaunchMode.NORMAL));
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
