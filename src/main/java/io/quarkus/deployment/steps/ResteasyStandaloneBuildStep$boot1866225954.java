/*
 * Boots standalone RESTEasy on Vert.x. It wraps the runtime HttpConfiguration, builds the request
 * handler from two values earlier tasks put in the StartupContext, stores that handler under
 * "proxykey267", and then starts the recorder. The static-init task gives its recorder an empty
 * holder; this task fills its holder with Config.HttpConfiguration.
 */
package io.quarkus.deployment.steps;

import io.quarkus.resteasy.runtime.ResteasyVertxConfig;
import io.quarkus.resteasy.runtime.standalone.ResteasyStandaloneRecorder;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;

import java.util.concurrent.Executor;
import java.util.function.Supplier;

public class ResteasyStandaloneBuildStep$boot1866225954 implements StartupTask {
    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("ResteasyStandaloneBuildStep.boot");
        deploy_0(startupContext, $quarkus$createArray());
    }

    public void deploy_0(StartupContext startupContext, Object[] results) {

        final io.quarkus.vertx.http.runtime.HttpConfiguration httpConfiguration = Config.HttpConfiguration;
        RuntimeValue<io.quarkus.vertx.http.runtime.HttpConfiguration> httpConfigurationRuntimeValue = new RuntimeValue<>(
                httpConfiguration);
        ResteasyStandaloneRecorder resteasyStandaloneRecorder = new ResteasyStandaloneRecorder(
                httpConfigurationRuntimeValue);
        ResteasyVertxConfig resteasyVertxConfig = new ResteasyVertxConfig();

        // The response buffer size is fixed at 8191 here and is not read from the generated
        // Config.
        resteasyVertxConfig.responseBufferSize = 8191;
        // "proxykey60" must hold a Supplier and "proxykey51" an Executor. A stored value of any
        // other type fails its cast with ClassCastException.
        startupContext.putValue("proxykey267",
                resteasyStandaloneRecorder.vertxRequestHandler((Supplier) startupContext.getValue("proxykey60"),
                        (Executor) startupContext.getValue("proxykey51"),
                        resteasyVertxConfig));
        // start runs only after the handler has been built and stored. The ShutdownContext is
        // looked up using its fully qualified class name as the key.
        resteasyStandaloneRecorder.start((io.quarkus.runtime.ShutdownContext) startupContext
                .getValue("io.quarkus.runtime.ShutdownContext"), false);
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
