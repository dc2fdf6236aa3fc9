/*
 * Forwards every CurrentVertxRequest call to the instance that belongs to the request now active,
 * so a single proxy object can be injected into beans that live for the whole server. Each method
 * asks ClientProxies.getDelegate for the bean's contextual instance on every call and passes
 * arguments and results through unchanged. The proxy holds no request state of its own.
 */
package io.quarkus.arc.setup;

import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.impl.ClientProxies;
import io.quarkus.vertx.http.runtime.CurrentVertxRequest;
import io.vertx.ext.web.RoutingContext;

/** Client proxy of the request-scoped {@link CurrentVertxRequest}: each call goes to the current request's instance. */
final class CurrentVertxRequest_ClientProxy extends CurrentVertxRequest {
    /**
     * The bean whose current contextual instance receives each call; SimpleBean.get passes itself
     * here when it builds the proxy.
     */
    private final InjectableBean<CurrentVertxRequest> bean;

    CurrentVertxRequest_ClientProxy(InjectableBean<CurrentVertxRequest> bean) {
        this.bean = bean;
    }

    @Override
    public RoutingContext getCurrent() {
        return ClientProxies.getDelegate(bean).getCurrent();
    }

    @Override
    public CurrentVertxRequest setCurrent(RoutingContext current) {
        return ClientProxies.getDelegate(bean).setCurrent(current);
    }

    @Override
    public CurrentVertxRequest setCurrent(RoutingContext current, Object otherHttpContextObject) {
        return ClientProxies.getDelegate(bean).setCurrent(current, otherHttpContextObject);
    }

    @Override
    public Object getOtherHttpContextObject() {
        return ClientProxies.getDelegate(bean).getOtherHttpContextObject();
    }

    @Override
    public void setOtherHttpContextObject(Object otherHttpContextObject) {
        ClientProxies.getDelegate(bean).setOtherHttpContextObject(otherHttpContextObject);
    }
}
