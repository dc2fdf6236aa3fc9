/*
 * A startup task that builds the CORS handler from the HTTP run-time config and stores it in the
 * startup context under proxykey39.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.cors.CORSRecorder;

public class VertxHttpProcessor$cors1355075351 implements StartupTask {
    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("VertxHttpProcessor.cors");
        deploy_0(startupContext, $quarkus$createArray());
    }

    public void deploy_0(StartupContext startupContext, Object[] results) {
        // The recorder gets the HTTP config root through its constructor, taken from the Config
        // field that was filled when Config loaded.
        CORSRecorder corsRecorder = new CORSRecorder(Config.HttpConfiguration);
        startupContext.putValue("proxykey39", corsRecorder.corsHandler());
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
