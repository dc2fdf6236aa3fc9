/*
 * Lists every bean the ArC container serves in this program and hands the list over as a
 * Components value. Each entry is built by a SimpleBean factory. Classes made by constructor and
 * injection, or read as config roots, use of. Producer methods, named by declaring class and
 * method name, use produced. Instances taken from ArcRecorder.supplierMap or from a given supplier
 * use synthetic. Beans reached through a client proxy use requestScoped. Nothing is created here:
 * each SimpleBean makes its instance on first lookup.
 */
package io.quarkus.arc.setup;

import java.util.List;
import java.util.Map;

import io.quarkus.arc.Components;
import io.quarkus.arc.ComponentsProvider;
import io.quarkus.arc.InjectableBean;
import io.quarkus.mongodb.runtime.MongoClientSupport;
import io.quarkus.oidc.runtime.DefaultTokenIntrospectionUserInfoCache;
import io.quarkus.oidc.runtime.TenantConfigBean;

/**
 * Stand-in for the bean registry that ArC's build generates: registers with the real ArC container the beans that
 * the start-up tasks, the HTTP filters and routes and the REST resources look up, each one instance for the server.
 */
public class Default_ComponentsProvider implements ComponentsProvider {
    @Override
    public Components getComponents() {
        // The three synthetic entries without a supplier read ArcRecorder.supplierMap by class
        // name only at first use. The initStatic and initRuntime tasks hand ArcRecorder values
        // under those same three names, so those tasks must have run before any of these beans is
        // looked up. PrometheusMeterRegistryProvider appears twice, once for each producer method.
        // These are separate beans, and each non-static producer builds its own provider instance
        // the first time it runs. The OASFilter supplier yields null.
        List<InjectableBean<?>> beans = List.of(
                SimpleBean.synthetic(MongoClientSupport.class),
                SimpleBean.synthetic(TenantConfigBean.class),
                SimpleBean.synthetic(DefaultTokenIntrospectionUserInfoCache.class),
                SimpleBean.requestScoped(io.quarkus.vertx.http.runtime.CurrentVertxRequest.class,
                        CurrentVertxRequest_ClientProxy::new),
                SimpleBean.requestScoped(io.quarkus.security.runtime.SecurityIdentityAssociation.class,
                        SecurityIdentityAssociation_ClientProxy::new),
                SimpleBean.of(io.quarkus.vertx.http.runtime.security.HttpAuthenticator.class),
                SimpleBean.of(io.quarkus.vertx.http.runtime.security.HttpAuthorizer.class),
                SimpleBean.of(io.quarkus.vertx.http.runtime.security.PathMatchingHttpSecurityPolicy.class),
                SimpleBean.of(io.quarkus.security.spi.runtime.AuthorizationController.class),
                SimpleBean.produced(io.quarkus.security.runtime.IdentityProviderManagerCreator.class, "ipm"),
                SimpleBean.of(io.quarkus.security.runtime.AnonymousIdentityProvider.class),
                SimpleBean.of(io.quarkus.oidc.runtime.OidcAuthenticationMechanism.class),
                SimpleBean.of(io.quarkus.oidc.runtime.DefaultTenantConfigResolver.class),
                SimpleBean.of(io.quarkus.oidc.runtime.OidcIdentityProvider.class),
                SimpleBean.of(io.smallrye.health.SmallRyeHealthReporter.class),
                SimpleBean.of(io.smallrye.health.AsyncHealthCheckFactory.class),
                SimpleBean.of(io.smallrye.health.registry.LivenessHealthRegistry.class),
                SimpleBean.of(io.smallrye.health.registry.ReadinessHealthRegistry.class),
                SimpleBean.of(io.smallrye.health.registry.WellnessHealthRegistry.class),
                SimpleBean.of(io.smallrye.health.registry.StartupHealthRegistry.class),
                SimpleBean.produced(io.quarkus.smallrye.opentracing.runtime.TracerProducer.class, "tracer"),
                SimpleBean.of(io.quarkus.smallrye.opentracing.runtime.TracingConfig.class),
                SimpleBean.of(io.quarkus.smallrye.opentracing.runtime.QuarkusSmallRyeTracingDynamicFeature.class),
                SimpleBean.of(io.quarkus.smallrye.opentracing.runtime.QuarkusSmallRyeTracingStandaloneVertxDynamicFeature.class),
                SimpleBean.produced(io.quarkus.micrometer.runtime.export.PrometheusMeterRegistryProducer.class, "registry"),
                SimpleBean.produced(io.quarkus.micrometer.runtime.export.PrometheusMeterRegistryProvider.class, "configure"),
                SimpleBean.produced(io.quarkus.micrometer.runtime.export.PrometheusMeterRegistryProvider.class,
                        "collectorRegistry"),
                SimpleBean.produced(io.quarkus.micrometer.runtime.ClockProvider.class, "clock"),
                SimpleBean.of(io.quarkus.micrometer.runtime.config.runtime.PrometheusRuntimeConfig.class),
                SimpleBean.of(io.quarkus.smallrye.openapi.runtime.OpenApiDocumentService.class),
                // Quarkus adds an automatic security filter to the document only when security annotations ask for one.
                SimpleBean.synthetic(org.eclipse.microprofile.openapi.OASFilter.class, () -> null),
                SimpleBean.produced(io.smallrye.config.inject.ConfigProducer.class, "getConfig"),
                SimpleBean.produced(io.quarkus.jackson.runtime.ObjectMapperProducer.class, "objectMapper"),
                SimpleBean.of(io.quarkus.jackson.runtime.JacksonBuildTimeConfig.class),
                SimpleBean.of(io.quarkus.resteasy.common.runtime.jackson.QuarkusObjectMapperContextResolver.class),
                SimpleBean.of(org.projectnessie.services.rest.InMemoryStore.class),
                SimpleBean.of(org.projectnessie.services.rest.RestConfigResource.class),
                SimpleBean.of(org.projectnessie.services.rest.RestTreeResource.class),
                SimpleBean.of(org.projectnessie.services.rest.RestContentResource.class),
                SimpleBean.of(org.projectnessie.services.rest.RestDiffResource.class),
                SimpleBean.of(org.projectnessie.services.rest.RestRefLogResource.class));
        // Only the bean list is filled; the other three arguments are passed empty.
        return new Components(beans, List.of(), List.of(), Map.of());
    }
}
