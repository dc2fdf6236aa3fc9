/*
 * Builds security checks for the four security interceptor classes and registers them method by
 * method. It first creates eight checks, two each of roles-allowed, permit-all, authenticated and
 * deny-all, and stores them under keys 100 to 107. It then stores a builder under "proxykey109".
 * Each addMethod call reads the builder and one check back by key and maps a class name, method
 * name and parameter type list to that check. create then finishes the builder. Every put must
 * come before the reads, because every argument is fetched from the context.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.security.runtime.SecurityCheckRecorder;

public class SecurityProcessor$gatherSecurityChecks364299317 implements StartupTask {
    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("SecurityProcessor.gatherSecurityChecks");
        deploy_0(startupContext, $quarkus$createArray());
    }

    public void deploy_0(StartupContext startupContext, Object[] results) {

        SecurityCheckRecorder securityCheckRecorder = new SecurityCheckRecorder();
        // Both roles-allowed checks are built from the same one-element array literal.
        startupContext.putValue("proxykey100", securityCheckRecorder.rolesAllowed(new String[] { "" }));
        startupContext.putValue("proxykey101", securityCheckRecorder.rolesAllowed(new String[] { "" }));
        // Each kind of check is created twice, one per method entry. For example,
        // PermitAllInterceptor's constructor gets "proxykey102" and its intercept method gets
        // "proxykey103".
        startupContext.putValue("proxykey102", securityCheckRecorder.permitAll());
        startupContext.putValue("proxykey103", securityCheckRecorder.permitAll());
        startupContext.putValue("proxykey104", securityCheckRecorder.authenticated());
        startupContext.putValue("proxykey105", securityCheckRecorder.authenticated());
        startupContext.putValue("proxykey106", securityCheckRecorder.denyAll());
        startupContext.putValue("proxykey107", securityCheckRecorder.denyAll());
        // The builder is kept only in the context. Each addMethod call fetches it again by
        // "proxykey109" and casts it to RuntimeValue.
        startupContext.putValue("proxykey109", securityCheckRecorder.newBuilder());
        // "<init>" names the constructor and comes with an empty parameter type array. Each
        // intercept entry is identified by its single javax.interceptor.InvocationContext
        // parameter type.
        securityCheckRecorder.addMethod((io.quarkus.runtime.RuntimeValue) startupContext.getValue("proxykey109"),
                "io.quarkus.security.runtime.interceptor.PermitAllInterceptor",
                "<init>",
                new String[] {
                },
                (io.quarkus.security.spi.runtime.SecurityCheck) startupContext.getValue("proxykey102"));
        securityCheckRecorder.addMethod((io.quarkus.runtime.RuntimeValue) startupContext.getValue("proxykey109"),
                "io.quarkus.security.runtime.interceptor.PermitAllInterceptor",
                "intercept",
                new String[] {
                        "javax.interceptor.InvocationContext"
                },
                (io.quarkus.security.spi.runtime.SecurityCheck) startupContext.getValue("proxykey103"));
        securityCheckRecorder.addMethod((io.quarkus.runtime.RuntimeValue) startupContext.getValue("proxykey109"),
                "io.quarkus.security.runtime.interceptor.DenyAllInterceptor",
                "<init>",
                new String[] {
                },
                (io.quarkus.security.spi.runtime.SecurityCheck) startupContext.getValue("proxykey106"));
        securityCheckRecorder.addMethod((io.quarkus.runtime.RuntimeValue) startupContext.getValue("proxykey109"),
                "io.quarkus.security.runtime.interceptor.DenyAllInterceptor",
                "intercept",
                new String[] {
                        "javax.interceptor.InvocationContext"
                },
                (io.quarkus.security.spi.runtime.SecurityCheck) startupContext.getValue("proxykey107"));
        // For AuthenticatedInterceptor, the intercept entry with "proxykey105" is added before the
        // constructor entry with "proxykey104". This is the reverse of the order used for the
        // other three classes.
        securityCheckRecorder.addMethod((io.quarkus.runtime.RuntimeValue) startupContext.getValue("proxykey109"),
                "io.quarkus.security.runtime.interceptor.AuthenticatedInterceptor",
                "intercept",
                new String[] {
                        "javax.interceptor.InvocationContext"
                },
                (io.quarkus.security.spi.runtime.SecurityCheck) startupContext.getValue("proxykey105"));
        securityCheckRecorder.addMethod((io.quarkus.runtime.RuntimeValue) startupContext.getValue("proxykey109"),
                "io.quarkus.security.runtime.interceptor.RolesAllowedInterceptor",
                "<init>",
                new String[] {
                },
                (io.quarkus.security.spi.runtime.SecurityCheck) startupContext.getValue("proxykey100"));
        // RolesAllowedInterceptor's constructor gets "proxykey100" and its intercept method gets
        // "proxykey101".
        securityCheckRecorder.addMethod((io.quarkus.runtime.RuntimeValue) startupContext.getValue("proxykey109"),
                "io.quarkus.security.runtime.interceptor.RolesAllowedInterceptor",
                "intercept",
                new String[] {
                        "javax.interceptor.InvocationContext"
                },
                (io.quarkus.security.spi.runtime.SecurityCheck) startupContext.getValue("proxykey101"));
        securityCheckRecorder.addMethod((io.quarkus.runtime.RuntimeValue) startupContext.getValue("proxykey109"),
                "io.quarkus.security.runtime.interceptor.AuthenticatedInterceptor",
                "<init>",
                new String[] {
                },
                (io.quarkus.security.spi.runtime.SecurityCheck) startupContext.getValue("proxykey104"));
        // create is called once on the shared builder, after all eight addMethod calls, and its
        // result is not stored in the context.
        securityCheckRecorder.create((io.quarkus.runtime.RuntimeValue) startupContext.getValue("proxykey109"));
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
