/*
 * Builds the HTTP request body handler from the build-time and runtime HTTP configuration and
 * publishes it in the startup context under the key proxykey85, where other startup tasks can
 * fetch it by that key.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;

public class VertxHttpProcessor$bodyHandler1176441513 implements StartupTask {
    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("VertxHttpProcessor.bodyHandler");
        deploy_0(startupContext,$quarkus$createArray());
    }
        public void deploy_0(StartupContext startupContext,Object[] args) {
HttpBuildTimeConfig buildTimeConfig =Config.HttpBuildTimeConfig;
HttpConfiguration httpConfiguration =Config.HttpConfiguration;
// The recorder takes the runtime configuration wrapped in a RuntimeValue rather than the bare
// object, so it is wrapped here before construction.
RuntimeValue<HttpConfiguration> runtimeConfiguration = new RuntimeValue(httpConfiguration);
startupContext.putValue("proxykey85",new VertxHttpRecorder(buildTimeConfig,runtimeConfiguration).createBodyHandler());

    }





public Object[] $quarkus$createArray() {
    Object[] args = {};
    return args;
}
    }
