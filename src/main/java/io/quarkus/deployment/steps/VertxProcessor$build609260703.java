/*
 * Configures the Vert.x instance from the supplier under proxykey60, passing empty
 * message-consumer and codec maps and the shared ShutdownContext. It then forces the instance to
 * start and stores the result as proxykey229.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.runtime.VertxRecorder;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

public class VertxProcessor$build609260703 implements StartupTask {
    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("VertxProcessor.build");
        deploy_0(startupContext,$quarkus$createArray());
    }
    public void deploy_0(StartupContext startupContext,Object[] args) {
VertxRecorder recorder = new VertxRecorder();
Map messageConsumerConfigurations = new HashMap<>();
Map codecByClass = new HashMap<>();
Supplier vertx =(Supplier)startupContext.getValue("proxykey60");
ShutdownContext shutdownContext =(ShutdownContext)startupContext.getValue("io.quarkus.runtime.ShutdownContext");
recorder.configureVertx(vertx,messageConsumerConfigurations,LaunchMode.NORMAL,shutdownContext,codecByClass);
// forceStart runs after configureVertx, on the same supplier, so the instance is configured before
// it is started.
startupContext.putValue("proxykey229",recorder.forceStart(vertx));

    }





public Object[] $quarkus$createArray() {
    Object[] args = {};
    return args;
}
    }
