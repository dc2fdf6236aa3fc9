/*
 * Drives the application's start-up through one StartupContext shared by every task. The first
 * batch of tasks runs in the static initializer. The second batch runs in doStart, after the
 * command-line arguments are stored. Each batch deploys its tasks in array order, so a task can
 * read values that earlier tasks put into the context under their keys, such as the proxykey
 * entries. The startup line is printed only after the last task has deployed.
 */
package io.quarkus.runner;

import io.quarkus.bootstrap.runner.Timing;
import io.quarkus.deployment.steps.*;
import io.quarkus.runtime.Application;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;

/**
 * Runs the start-up tasks in the order Quarkus's build would: the static-init tasks when the class loads, the
 * run-time tasks in {@link #doStart}. Closing the startup context runs the shutdown tasks they registered.
 */
public class ApplicationImpl extends Application {
    /**
     * Static and shared by both batches, so values put during static init are still present when
     * doStart runs, and doStop closes this same instance.
     */
    static final StartupContext STARTUP_CONTEXT = new StartupContext();

    static {
        Timing.staticInitStarted(false);
        // Loads Config before any task runs; that builds and registers the global config and fills
        // every root field the tasks read.
        Config.ensureInitialized();
        // Runs once, when the class is initialized; constructing further ApplicationImpl objects
        // does not run this batch again.
        run(new VertxCoreProcessor$ioThreadDetector1463825589(),
                new BlockingOperationControlBuildStep$blockingOP558072755(),
                new HttpSecurityProcessor$setupAuthenticationMechanisms1840628556(),
                new PrometheusRegistryProcessor$createPrometheusRoute1588723462(),
                new MongoClientProcessor$setupMetrics1473648737(),
                new MongoClientProcessor$build872006160(),
                new SecurityProcessor$gatherSecurityChecks364299317(),
                new SyntheticBeansProcessor$initStatic1190120725(),
                new ArcProcessor$generateResources686947423(),
                new MicrometerProcessor$createRootRegistry1936254825(),
                new ResteasyCommonProcessor$setupResteasyInjection131820800(),
                new ResteasyStandaloneBuildStep$staticInit345281060());
    }

    public ApplicationImpl() {
        super(false);
    }

    @Override
    protected void doStart(String[] args) {
        // Stored before the run-time tasks run, so any task that reads the arguments from the
        // context finds them.
        STARTUP_CONTEXT.setCommandLineArguments(args);
        // The thread-factory, event-loop-count, CORS and context-handler tasks put their results
        // under proxykey5, proxykey42, proxykey39 and proxykey6 ahead of VertxCoreProcessor$build;
        // reordering must keep them before any task that reads those keys.
        run(new LoggingResourceProcessor$setupLoggingRuntimeInit1298511324(),
                new JaegerProcessor$setupTracer2127074405(),
                new VertxCoreProcessor$createVertxThreadFactory1036986175(),
                new VertxCoreProcessor$eventLoopCount1012482323(),
                new VertxHttpProcessor$cors1355075351(),
                new VertxCoreProcessor$createVertxContextHandlers784870001(),
                new ThreadPoolSetup$createExecutor2117483448(),
                new VertxCoreProcessor$build1776260624(),
                new OidcBuildStep$setup635434700(),
                new OidcBuildStep$addDefaultCacheBean1770137752(),
                new VertxHttpProcessor$bodyHandler1176441513(),
                new VertxHttpProcessor$preinitializeRouter1141331088(),
                new SwaggerUiProcessor$registerSwaggerUiHandler1166208104(),
                new SmallRyeOpenApiProcessor$handler839556836(),
                new VertxProcessor$build609260703(),
                new SyntheticBeansProcessor$initRuntime975230615(),
                new MicrometerProcessor$configureRegistry2125003310(),
                new ResteasyStandaloneBuildStep$boot1866225954(),
                new VertxHttpProcessor$initializeRouter1092737031(),
                new VertxHttpProcessor$finalizeRouter1136011590(),
                new ShutdownListenerBuildStep$setupShutdown1209845420(),
                new VertxHttpProcessor$openSocket1866188241());
        // The version falls back to 1.0.0-SNAPSHOT when no application version is configured; the
        // remaining arguments are constant strings and flags passed as they stand.
        Timing.printStartupTime(getName(), Config.ApplicationConfig.version.orElse("1.0.0-SNAPSHOT"), "2.7.2.Final",
                "cdi, hibernate-validator, micrometer, mongodb-client, oidc, resteasy, resteasy-jackson, security, "
                        + "smallrye-health, smallrye-openapi, smallrye-opentracing, swagger-ui, vertx",
                "prod", false, false);
    }

    /**
     * Deploys each task on the one shared context in the given order; an exception from one task
     * ends the loop, so the tasks after it in that batch do not run.
     */
    private static void run(StartupTask... tasks) {
        for (StartupTask task : tasks) {
            task.deploy(STARTUP_CONTEXT);
        }
    }

    @Override
    protected void doStop() {
        STARTUP_CONTEXT.close();
    }

    @Override
    public String getName() {
        // Falls back to "server" when no application name is configured; doStart passes this same
        // name to the startup-time line.
        return Config.ApplicationConfig.name.orElse("server");
    }
}
