/*
 * Runs RESTEasy injection setup through a new ResteasyInjectorFactoryRecorder and stores what
 * setup() returns under "proxykey263" in the StartupContext. Nothing is read from the context, so
 * this task does not need any other task's stored values to be present first.
 */
package io.quarkus.deployment.steps;

import io.quarkus.resteasy.common.runtime.ResteasyInjectorFactoryRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

public class ResteasyCommonProcessor$setupResteasyInjection131820800 implements StartupTask {
    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("ResteasyCommonProcessor.setupResteasyInjection");
        deploy_0(startupContext, $quarkus$createArray());
    }

    public void deploy_0(StartupContext startupContext, Object[] results) {

        ResteasyInjectorFactoryRecorder resteasyInjectorFactoryRecorder = new ResteasyInjectorFactoryRecorder();
        startupContext.putValue("proxykey263", resteasyInjectorFactoryRecorder.setup());
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
