/*
 * Creates the application's main router from the Vert.x supplier under proxykey60 and stores it as
 * proxykey87, then wraps that same router in a Mutiny router stored as proxykey88. Both keys are
 * read later by initializeRouter and finalizeRouter, so this task has to run before them.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;

import java.util.function.Supplier;

public class VertxHttpProcessor$preinitializeRouter1141331088 implements StartupTask {
    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("VertxHttpProcessor.preinitializeRouter");
        deploy_0(startupContext,$quarkus$createArray());
    }
    public void deploy_0(StartupContext startupContext,Object[] args) {
HttpBuildTimeConfig buildTimeConfig =Config.HttpBuildTimeConfig;
HttpConfiguration httpConfiguration =Config.HttpConfiguration;
RuntimeValue<HttpConfiguration> runtimeConfiguration = new RuntimeValue(httpConfiguration);
VertxHttpRecorder recorder = new VertxHttpRecorder(buildTimeConfig,runtimeConfiguration);
startupContext.putValue("proxykey87",recorder.initializeRouter((Supplier)startupContext.getValue("proxykey60")));
// Reads proxykey87 back from the context, so it must follow the put on the line above. Reversing
// the two would read the key before it is set.
startupContext.putValue("proxykey88",recorder.createMutinyRouter((RuntimeValue)startupContext.getValue("proxykey87")));

    }





public Object[] $quarkus$createArray() {
    Object[] args = {};
    return args;
}
    }
