package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands ArcRecorder.initStaticSupplierBeans the value for the MongoClientSupport synthetic bean,
 * read from proxykey93. The key is the class name that SimpleBean.synthetic looks up in
 * ArcRecorder.supplierMap.
 */
public class SyntheticBeansProcessor$initStatic1190120725 implements StartupTask {
    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("SyntheticBeansProcessor.initStatic");
        deploy_0(startupContext, $quarkus$createArray());
    }

    public void deploy_0(StartupContext startupContext, Object[] results) {
        ArcRecorder arcRecorder = new ArcRecorder();
        Map beans = new HashMap<>();
        // The task that stores proxykey93 must run first.
        beans.put("io.quarkus.mongodb.runtime.MongoClientSupport", startupContext.getValue("proxykey93"));
        arcRecorder.initStaticSupplierBeans(beans);
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
