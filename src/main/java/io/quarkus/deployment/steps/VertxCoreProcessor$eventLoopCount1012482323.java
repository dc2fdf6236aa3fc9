/*
 * A startup task that computes the number of event-loop threads from the Vert.x config root and
 * stores the result in the startup context under proxykey42.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;

public class VertxCoreProcessor$eventLoopCount1012482323 implements StartupTask {
    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("VertxCoreProcessor.eventLoopCount");
        deploy_0(startupContext, $quarkus$createArray());
    }

    public void deploy_0(StartupContext startupContext, Object[] results) {
        VertxCoreRecorder vertxCoreRecorder = new VertxCoreRecorder();
        // Reading Config.VertxConfiguration loads Config if it is not yet loaded, so the root is
        // filled before the calculation runs.
        startupContext.putValue("proxykey42", vertxCoreRecorder.calculateEventLoopThreads(Config.VertxConfiguration));
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
