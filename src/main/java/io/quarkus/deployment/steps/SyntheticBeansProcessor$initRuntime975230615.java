package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands ArcRecorder.initRuntimeSupplierBeans the runtime values for two synthetic beans, read from
 * proxykey75 and proxykey73. The map keys equal the class names that SimpleBean.synthetic looks up
 * in ArcRecorder.supplierMap, so a changed spelling would leave the bean without its value.
 */
public class SyntheticBeansProcessor$initRuntime975230615 implements StartupTask {
    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("SyntheticBeansProcessor.initRuntime");
        deploy_0(startupContext, $quarkus$createArray());
    }

    public void deploy_0(StartupContext startupContext, Object[] results) {
        ArcRecorder arcRecorder = new ArcRecorder();
        // Raw map from fully qualified class name to the stored value.
        Map beans = new HashMap<>();
        beans.put("io.quarkus.oidc.runtime.TenantConfigBean", startupContext.getValue("proxykey75"));
        beans.put("io.quarkus.oidc.runtime.DefaultTokenIntrospectionUserInfoCache", startupContext.getValue("proxykey73"));
        arcRecorder.initRuntimeSupplierBeans(beans);
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
