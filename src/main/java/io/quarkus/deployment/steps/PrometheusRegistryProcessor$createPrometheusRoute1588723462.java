/*
 * Asks one PrometheusRecorder for the metrics route and its handler, and for a fallback route and
 * its handler, and stores each result under its own key. Each getter is called twice, once per
 * key. For example, route() goes to "proxykey54" and is then called again for "proxykey76".
 */
package io.quarkus.deployment.steps;

import io.quarkus.micrometer.runtime.export.PrometheusRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

public class PrometheusRegistryProcessor$createPrometheusRoute1588723462 implements StartupTask {
    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("PrometheusRegistryProcessor.createPrometheusRoute");
        deploy_0(startupContext, $quarkus$createArray());
    }

    public void deploy_0(StartupContext startupContext, Object[] results) {

        PrometheusRecorder prometheusRecorder = new PrometheusRecorder();
        // Keys are written in pairs. The route and handler go under 54/69 and 76/77, and the
        // fallback route and handler go under 78/80 and 81/82.
        startupContext.putValue("proxykey54", prometheusRecorder.route());
        startupContext.putValue("proxykey69", prometheusRecorder.getHandler());
        startupContext.putValue("proxykey76", prometheusRecorder.route());
        startupContext.putValue("proxykey77", prometheusRecorder.getHandler());
        startupContext.putValue("proxykey78", prometheusRecorder.fallbackRoute());
        startupContext.putValue("proxykey80", prometheusRecorder.getFallbackHandler());
        startupContext.putValue("proxykey81", prometheusRecorder.fallbackRoute());
        startupContext.putValue("proxykey82", prometheusRecorder.getFallbackHandler());
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
