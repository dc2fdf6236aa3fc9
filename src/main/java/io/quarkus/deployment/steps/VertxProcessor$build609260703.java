package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.runtime.VertxRecorder;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

/**
 * Configures and starts Vert.x, then stores the result of forceStart under "proxykey229".
 */
public class VertxProcessor$build609260703 implements StartupTask {
    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("VertxProcessor.build");
        deploy_0(startupContext,$quarkus$createArray());
    }
    public void deploy_0(StartupContext startupContext,Object[] args) {
VertxRecorder recorder = new VertxRecorder();
// Both maps are passed to configureVertx empty.
Map map = new HashMap<>();
Map otherMap = new HashMap<>();
Object supplier =startupContext.getValue("proxykey60");
LaunchMode launchMode = LaunchMode.valueOf("NORMAL");
Object shutdownContext =startupContext.getValue("io.quarkus.runtime.ShutdownContext");
// configureVertx runs before forceStart, and both take the supplier stored under "proxykey60".
recorder.configureVertx((Supplier)supplier,map,launchMode,(ShutdownContext)shutdownContext,otherMap);
startupContext.putValue("proxykey229",recorder.forceStart((Supplier)startupContext.getValue("proxykey60")));

    }





public Object[] $quarkus$createArray() {
    Object[] args = {};
    return args;
}
    }
