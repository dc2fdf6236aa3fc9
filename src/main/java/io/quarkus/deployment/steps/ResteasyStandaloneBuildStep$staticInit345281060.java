/*
 * Performs the static-init half of standalone RESTEasy. It fills a QuarkusResteasyDeployment
 * through its setters and hands it, with the path "/api/v1", to
 * ResteasyStandaloneRecorder.staticInit. Nothing is read from or written to the StartupContext
 * here; the staticInit call is the only output. Resources and providers are given as class-name
 * strings: five scanned resource classes and 48 provider classes. The recorder gets an empty
 * HttpConfiguration holder, while the boot task later builds a separate recorder around a filled
 * one.
 */
package io.quarkus.deployment.steps;

import io.quarkus.resteasy.runtime.standalone.ResteasyStandaloneRecorder;
import io.quarkus.resteasy.server.common.runtime.QuarkusResteasyDeployment;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

public class ResteasyStandaloneBuildStep$staticInit345281060 implements StartupTask {
    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("ResteasyStandaloneBuildStep.staticInit");
        deploy_0(startupContext, $quarkus$createArray());
    }

    public void deploy_0(StartupContext startupContext, Object[] results) {
        // Left without a value, unlike the holder in the boot task, which wraps
        // Config.HttpConfiguration.
        RuntimeValue<io.quarkus.vertx.http.runtime.HttpConfiguration> httpConfigurationRuntimeValue = new RuntimeValue<>();
        ResteasyStandaloneRecorder resteasyStandaloneRecorder = new ResteasyStandaloneRecorder(
                httpConfigurationRuntimeValue);
        QuarkusResteasyDeployment quarkusResteasyDeployment = new QuarkusResteasyDeployment();

        // Every collection-typed setting gets a fresh empty HashMap, ArrayList or TreeMap, never
        // null, so no two settings share the same collection object.
        quarkusResteasyDeployment.setLanguageExtensions(new HashMap());
        quarkusResteasyDeployment.setResourceClasses(new ArrayList());
        quarkusResteasyDeployment.setConstructedDefaultContextObjects(new HashMap());
        // Wider request matching and the deployment-sensitive factory are both switched off.
        quarkusResteasyDeployment.setWiderRequestMatching(false);
        quarkusResteasyDeployment.setDefaultContextObjects(new HashMap());
        quarkusResteasyDeployment.setDeploymentSensitiveFactoryEnabled(false);
        // Built-in provider registration is off. RESTEasy's own providers, such as
        // ByteArrayProvider, StringTextStar and FileProvider, are instead named one by one in the
        // provider list below.
        quarkusResteasyDeployment.setRegisterBuiltin(false);
        quarkusResteasyDeployment.setResourceFactories(new ArrayList());
        quarkusResteasyDeployment.setUseContainerFormParams(false);
        // Capacity 5 equals the five resource class names added next. They go in only as scanned
        // names; the resource class list and the actual resource class list stay empty.
        List scannedResourceClasses = new ArrayList(5);

        scannedResourceClasses.add("org.projectnessie.services.rest.RestRefLogResource");
        scannedResourceClasses.add("org.projectnessie.services.rest.RestDiffResource");
        scannedResourceClasses.add("org.projectnessie.services.rest.RestTreeResource");
        scannedResourceClasses.add("org.projectnessie.services.rest.RestContentResource");
        scannedResourceClasses.add("org.projectnessie.services.rest.RestConfigResource");
        quarkusResteasyDeployment.setScannedResourceClasses(scannedResourceClasses);
        quarkusResteasyDeployment.setActualResourceClasses(new ArrayList());
        quarkusResteasyDeployment.setJndiResources(new ArrayList());
        // The async job service gets 100 for both its stored result limit and its thread pool
        // size, a base path of "/asynch/jobs" and a maximum wait of 300000.
        // setAsyncJobServiceEnabled(false) below then leaves the service switched off.
        quarkusResteasyDeployment.setAsyncJobServiceMaxJobResults(100);
        quarkusResteasyDeployment.setAsyncJobServiceThreadPoolSize(100);
        quarkusResteasyDeployment.setAsyncJobServiceBasePath("/asynch/jobs");
        // No scanned resource class carries a builder, so this map stays empty.
        quarkusResteasyDeployment.setScannedResourceClassesWithBuilder(new HashMap());
        quarkusResteasyDeployment.setAsyncJobServiceEnabled(false);
        // The add-charset flag is the only boolean setting here that is true.
        quarkusResteasyDeployment.setAddCharset(true);
        // Capacity 48 equals the 48 names added below. They mix RESTEasy providers and
        // interceptors, Quarkus integration classes, and the application's own exception mappers
        // and parameter converters.
        List providerClasses = new ArrayList<String>(48);

        // Because the names are plain strings, a misspelled class name still compiles.
        providerClasses.add("org.jboss.resteasy.plugins.interceptors.GZIPDecodingInterceptor");
        providerClasses.add("io.quarkus.hibernate.validator.runtime.jaxrs.ResteasyViolationExceptionMapper");
        // The GZIP support comes from three entries: the decoding interceptor above, this
        // Accept-Encoding filter, and the encoding interceptor further down.
        providerClasses.add("org.jboss.resteasy.plugins.interceptors.AcceptEncodingGZIPFilter");
        providerClasses.add("io.quarkus.resteasy.common.runtime.jackson.QuarkusObjectMapperContextResolver");
        providerClasses.add("io.quarkus.resteasy.runtime.vertx.JsonObjectWriter");
        providerClasses.add("org.jboss.resteasy.plugins.providers.ReactiveStreamProvider");
        providerClasses.add("org.jboss.resteasy.plugins.interceptors.CacheControlFeature");
        providerClasses.add("org.jboss.resteasy.plugins.interceptors.ServerContentEncodingAnnotationFeature");
        // The application classes in the list cover exception mappers for constraint violations,
        // validation errors, and JSON mapping and parse failures. They also cover parameter
        // converters for Instant, reference types and content keys.
        providerClasses.add("org.projectnessie.services.rest.ConstraintViolationExceptionMapper");
        providerClasses.add("org.jboss.resteasy.plugins.providers.CompletionStageProvider");
        providerClasses.add("org.jboss.resteasy.plugins.interceptors.ClientContentEncodingAnnotationFeature");
        providerClasses.add("org.jboss.resteasy.plugins.interceptors.GZIPEncodingInterceptor");
        providerClasses.add("io.quarkus.resteasy.runtime.AuthenticationCompletionExceptionMapper");
        providerClasses.add("org.jboss.resteasy.plugins.providers.jackson.ResteasyJackson2Provider");
        // Two tracing features are listed: this standalone Vert.x variant and the general one two
        // entries later.
        providerClasses.add(
                "io.quarkus.smallrye.opentracing.runtime.QuarkusSmallRyeTracingStandaloneVertxDynamicFeature");
        providerClasses
                .add("org.jboss.resteasy.plugins.providers.jackson.UnrecognizedPropertyExceptionHandler");
        providerClasses.add("io.quarkus.smallrye.opentracing.runtime.QuarkusSmallRyeTracingDynamicFeature");
        providerClasses.add("io.quarkus.resteasy.common.runtime.jackson.QuarkusJacksonSerializer");
        providerClasses.add("io.quarkus.resteasy.runtime.vertx.JsonArrayReader");
        providerClasses.add("io.quarkus.resteasy.runtime.vertx.JsonObjectReader");
        providerClasses.add("org.jboss.resteasy.plugins.providers.FileProvider");
        // The Quarkus security exception mappers are listed separately, one each for the
        // forbidden, unauthorized, authentication-failed, authentication-redirect and
        // authentication-completion cases.
        providerClasses.add("io.quarkus.resteasy.runtime.ForbiddenExceptionMapper");
        providerClasses.add("org.projectnessie.services.rest.NessieExceptionMapper");
        providerClasses.add("org.projectnessie.services.rest.ValidationExceptionMapper");
        providerClasses.add("io.quarkus.resteasy.runtime.CompositeExceptionMapper");
        providerClasses.add(
                "org.jboss.resteasy.plugins.interceptors.MessageSanitizerContainerResponseFilter");
        providerClasses.add("org.jboss.resteasy.plugins.providers.jackson.PatchMethodFilter");
        providerClasses.add("org.projectnessie.server.providers.ResteasyExceptionMapper");
        providerClasses.add("io.quarkus.resteasy.runtime.AuthenticationRedirectExceptionMapper");
        providerClasses.add(
                "org.jboss.resteasy.plugins.providers.MultiValuedParamConverterProvider");
        providerClasses.add("org.jboss.resteasy.plugins.providers.ByteArrayProvider");
        providerClasses.add("io.quarkus.resteasy.runtime.SecurityContextFilter");
        providerClasses.add("org.projectnessie.services.rest.InstantParamConverterProvider");
        providerClasses.add("org.jboss.resteasy.plugins.providers.StringTextStar");
        providerClasses.add("io.quarkus.resteasy.runtime.vertx.JsonArrayWriter");
        providerClasses.add("io.quarkus.resteasy.runtime.UnauthorizedExceptionMapper");
        providerClasses.add(
                "org.projectnessie.services.rest.ReferenceTypeParamConverterProvider");
        providerClasses.add("io.quarkus.resteasy.runtime.AuthenticationFailedExceptionMapper");
        providerClasses.add(
                "org.projectnessie.services.rest.NessieJaxRsJsonMappingExceptionMapper");
        providerClasses.add("org.jboss.resteasy.plugins.providers.StreamingOutputProvider");
        providerClasses.add("org.jboss.resteasy.plugins.providers.ReaderProvider");
        providerClasses.add(
                "org.projectnessie.services.rest.NessieJaxRsJsonParseExceptionMapper");
        providerClasses.add("org.jboss.resteasy.plugins.providers.sse.SseEventSinkInterceptor");
        providerClasses.add("org.jboss.resteasy.plugins.providers.DataSourceProvider");
        providerClasses.add("org.jboss.resteasy.plugins.providers.AsyncStreamingOutputProvider");
        providerClasses.add("org.jboss.resteasy.plugins.providers.FileRangeWriter");
        providerClasses.add("org.jboss.resteasy.plugins.providers.InputStreamProvider");
        providerClasses.add(
                "org.projectnessie.services.rest.ContentKeyParamConverterProvider");
        quarkusResteasyDeployment.setProviderClasses(providerClasses);
        // The injector factory is also given by name rather than as a class reference.
        quarkusResteasyDeployment
                .setInjectorFactoryClass("io.quarkus.resteasy.common.runtime.QuarkusInjectorFactory");
        quarkusResteasyDeployment.setResources(new ArrayList());
        quarkusResteasyDeployment.setAsyncJobServiceMaxWait(300000L);
        quarkusResteasyDeployment.setJndiComponentResources(new ArrayList());
        quarkusResteasyDeployment.setMediaTypeMappings(new HashMap());
        quarkusResteasyDeployment.setUnwrappedExceptions(new ArrayList());
        quarkusResteasyDeployment.setActualProviderClasses(new ArrayList());
        quarkusResteasyDeployment.setScannedProviderClasses(new ArrayList());
        quarkusResteasyDeployment.setScannedJndiComponentResources(new ArrayList());
        // Security handling is switched off on the deployment object itself.
        quarkusResteasyDeployment.setSecurityEnabled(false);
        // Properties start as an empty TreeMap, so any entries added later are kept in key order.
        quarkusResteasyDeployment.setProperties(new TreeMap());
        quarkusResteasyDeployment.setProviders(new ArrayList());
        // Called last, after every setter has run, with "/api/v1" as the second argument.
        resteasyStandaloneRecorder.staticInit(quarkusResteasyDeployment, "/api/v1");
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
