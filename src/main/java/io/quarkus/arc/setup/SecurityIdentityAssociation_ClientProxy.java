/*
 * Routes every SecurityIdentityAssociation call to the contextual instance of the request now
 * active. The instance is fetched afresh through ClientProxies.getDelegate on each call. Both
 * setIdentity overloads, one taking a ready identity and one a deferred Uni, pass straight
 * through, as do both getters. The proxy itself stores no identity.
 */
package io.quarkus.arc.setup;

import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.impl.ClientProxies;
import io.quarkus.security.identity.SecurityIdentity;
import io.quarkus.security.runtime.SecurityIdentityAssociation;
import io.smallrye.mutiny.Uni;

/** Client proxy of the request-scoped {@link SecurityIdentityAssociation}: each request keeps its own identity. */
final class SecurityIdentityAssociation_ClientProxy extends SecurityIdentityAssociation {
    /**
     * The bean whose current contextual instance receives each call; SimpleBean.get supplies
     * itself here when it builds the proxy.
     */
    private final InjectableBean<SecurityIdentityAssociation> bean;

    SecurityIdentityAssociation_ClientProxy(InjectableBean<SecurityIdentityAssociation> bean) {
        this.bean = bean;
    }

    @Override
    public void setIdentity(SecurityIdentity identity) {
        ClientProxies.getDelegate(bean).setIdentity(identity);
    }

    @Override
    public void setIdentity(Uni<SecurityIdentity> identity) {
        ClientProxies.getDelegate(bean).setIdentity(identity);
    }

    @Override
    public Uni<SecurityIdentity> getDeferredIdentity() {
        return ClientProxies.getDelegate(bean).getDeferredIdentity();
    }

    @Override
    public SecurityIdentity getIdentity() {
        return ClientProxies.getDelegate(bean).getIdentity();
    }
}
