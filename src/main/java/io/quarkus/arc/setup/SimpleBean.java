/*
 * Implements InjectableBean once for every bean the container serves, covering ordinary classes,
 * producer methods, synthetic suppliers and request-scoped proxies. The static factories fix a
 * supplier and, optionally, a proxy function; the constructor derives the type closure and the
 * qualifiers. get caches a single object using double-checked locking, while create gives
 * request-scoped beans a new object on each call. construct builds objects reflectively. It
 * resolves constructor parameters, fields and method parameters through resolve, which reads
 * config properties from SmallRyeConfig, serves Instance, Provider and Event through ArC's
 * providers, and looks up everything else in the ArC container.
 */
package io.quarkus.arc.setup;

import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;
import java.lang.reflect.Executable;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Supplier;

import javax.annotation.PostConstruct;
import javax.enterprise.context.RequestScoped;
import javax.enterprise.context.spi.CreationalContext;
import javax.enterprise.event.Event;
import javax.enterprise.inject.Any;
import javax.enterprise.inject.Default;
import javax.enterprise.inject.Instance;
import javax.enterprise.inject.UnsatisfiedResolutionException;
import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Qualifier;
import javax.inject.Singleton;

import org.eclipse.microprofile.config.ConfigProvider;
import org.eclipse.microprofile.config.inject.ConfigProperty;

import io.quarkus.arc.Arc;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.EventProvider;
import io.quarkus.arc.impl.InstanceProvider;
import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.annotations.ConfigRoot;
import io.quarkus.runtime.generated.Config;
import io.smallrye.config.SmallRyeConfig;

/**
 * Part of the stand-in for ArC's generated beans: a bean with one instance for the server (or, request-scoped, one
 * for each request behind a client proxy), made on first use by
 * its injecting constructor, {@code @Inject} fields and {@code @PostConstruct} methods, by a producer method, from
 * the config (a config root), or from the supplier that a synthetic-beans task put into {@link ArcRecorder#supplierMap}.
 */
final class SimpleBean<T> implements InjectableBean<T> {
    private final Class<?> beanClass;
    /**
     * Class name and bean type name joined by an underscore. For example, of(InMemoryStore.class)
     * gives
     * "org.projectnessie.services.rest.InMemoryStore_org.projectnessie.services.rest.InMemoryStore".
     */
    private final String identifier;
    /**
     * Every type the bean can be looked up by, filled once by addTypes in the constructor.
     */
    private final Set<Type> types = new HashSet<>();
    private final Set<Annotation> qualifiers = new HashSet<>(Set.of(Any.Literal.INSTANCE));
    private final Supplier<T> factory;
    private final Kind kind;
    /**
     * Null for singletons. When set, it alone decides the scope reported by getScope, what get
     * caches and what create returns.
     */
    private final Function<InjectableBean<T>, T> clientProxy;
    /**
     * Volatile, so the unlocked first read in get sees either null or a fully assigned reference.
     */
    private volatile T instance;

    private SimpleBean(Class<?> beanClass, Type type, Annotation[] annotations, Kind kind, Supplier<T> factory,
            Function<InjectableBean<T>, T> clientProxy) {
        this.beanClass = beanClass;
        this.identifier = beanClass.getName() + "_" + type.getTypeName();
        this.kind = kind;
        this.factory = factory;
        this.clientProxy = clientProxy;
        // Fills types with the declared type, its raw class and every superclass and interface,
        // keeping their generic forms.
        addTypes(type);
        for (Annotation annotation : annotations) {
            if (annotation.annotationType().isAnnotationPresent(Qualifier.class)) {
                qualifiers.add(annotation);
            }
        }
        // A size of one means only @Any is present, so no qualifier was declared and @Default is
        // added. A class with one qualifier ends up with two: @Any and that qualifier.
        if (qualifiers.size() == 1) {
            qualifiers.add(Default.Literal.INSTANCE);
        }
    }

    /** A bean of that class, made by its constructor and injection, or read from the config when it is a root. */
    static <T> SimpleBean<T> of(Class<T> type) {
        // A class annotated @ConfigRoot is taken from Config.root instead of being constructed;
        // any other class goes through construct. Either supplier runs only at first get.
        Supplier<T> factory = type.isAnnotationPresent(ConfigRoot.class) ? () -> Config.root(type) : () -> construct(type);
        return new SimpleBean<>(type, type, type.getAnnotations(), Kind.CLASS, factory, null);
    }

    /** The bean that a producer method of a declaring class returns; the declaring class need not be a bean. */
    static SimpleBean<Object> produced(Class<?> declaringClass, String methodName) {
        // Takes the first declared method with that name, so overloads are not told apart and
        // inherited methods are not searched. A missing name makes orElseThrow fail while
        // getComponents builds the list.
        Method method = List.of(declaringClass.getDeclaredMethods()).stream()
                .filter(m -> m.getName().equals(methodName)).findFirst().orElseThrow();
        method.setAccessible(true);
        // Types come from the generic return type and qualifiers from the method's annotations. A
        // non-static producer builds a declaring-class instance by construct, and because get
        // caches the product this happens once per bean.
        return new SimpleBean<>(declaringClass, method.getGenericReturnType(), method.getAnnotations(),
                Kind.PRODUCER_METHOD, () -> invoke(method, Modifier.isStatic(method.getModifiers()) ? null
                        : construct(declaringClass)), null);
    }

    /** A synthetic bean whose instance comes from the supplier stored in the recorder's map under the class name. */
    static <T> SimpleBean<T> synthetic(Class<T> type) {
        // The map lookup and the cast happen at first get, not here, so the map only needs to be
        // filled before the bean is first used.
        return synthetic(type, () -> type.cast(ArcRecorder.supplierMap.get(type.getName()).get()));
    }

    static <T> SimpleBean<T> synthetic(Class<T> type, Supplier<T> supplier) {
        // No annotations are passed, so a synthetic bean carries only @Any and the @Default added
        // by the constructor.
        return new SimpleBean<>(type, type, new Annotation[0], Kind.SYNTHETIC, supplier, null);
    }

    /** A request-scoped bean: injection points get its client proxy, which calls the current request's instance. */
    static <T> SimpleBean<T> requestScoped(Class<T> type, Function<InjectableBean<T>, T> clientProxy) {
        // Unlike of, this never checks for @ConfigRoot. The factory makes the real per-request
        // objects through create, while get returns the proxy.
        return new SimpleBean<>(type, type, type.getAnnotations(), Kind.CLASS, () -> construct(type), clientProxy);
    }

    static <T> T construct(Class<T> type) {
        // Starts from the first declared constructor. A later one replaces the choice if it has
        // @Inject, or if it takes no parameters while the current choice lacks @Inject. For
        // [A(int), B()] the result is B; for [@Inject A(x), B()] it stays A; for [B(), @Inject
        // A(x)] it ends on A.
        try {
            // The injecting constructor, else the no-args one, else the only one (as ArC allows).
            Constructor<?>[] constructors = type.getDeclaredConstructors();
            Constructor<?> constructor = constructors[0];
            for (Constructor<?> c : constructors) {
                if (c.isAnnotationPresent(Inject.class)
                        || (c.getParameterCount() == 0 && !constructor.isAnnotationPresent(Inject.class))) {
                    constructor = c;
                }
            }
            constructor.setAccessible(true);
            // Constructor parameters are resolved before the object exists, so constructor
            // injection precedes field injection.
            T object = type.cast(constructor.newInstance(arguments(constructor)));
            List<Class<?>> hierarchy = new ArrayList<>();
            // Inserting at index zero orders the list from superclass down. For C extends B, the
            // list is [B, C], with Object excluded. So superclass fields and @PostConstruct
            // methods are handled before those of subclasses.
            for (Class<?> c = type; c != Object.class; c = c.getSuperclass()) {
                hierarchy.add(0, c);
            }
            for (Class<?> c : hierarchy) {
                for (Field field : c.getDeclaredFields()) {
                    // A field with @ConfigProperty alone is injected too, and resolve checks for
                    // @ConfigProperty before anything else.
                    if (field.isAnnotationPresent(Inject.class) || field.isAnnotationPresent(ConfigProperty.class)) {
                        field.setAccessible(true);
                        field.set(object, resolve(field.getGenericType(), field.getAnnotations(), field.toString()));
                    }
                }
            }
            // @PostConstruct methods run only after the fields of every class in the hierarchy are
            // set.
            for (Class<?> c : hierarchy) {
                for (Method method : c.getDeclaredMethods()) {
                    if (method.isAnnotationPresent(PostConstruct.class)) {
                        invoke(method, object);
                    }
                }
            }
            return object;
        } catch (ReflectiveOperationException e) {
            // A failure inside the constructor or a @PostConstruct method arrives as
            // InvocationTargetException and is wrapped with the bean's class name.
            throw new IllegalStateException("Cannot create bean " + type.getName(), e);
        }
    }

    private static Object invoke(Method method, Object target) {
        try {
            method.setAccessible(true);
            // A null target serves static methods. The parameters are resolved anew on every call.
            return method.invoke(target, arguments(method));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot call " + method, e);
        }
    }

    private static Object[] arguments(Executable executable) {
        Object[] arguments = new Object[executable.getParameterCount()];
        for (int i = 0; i < arguments.length; i++) {
            // The injection-point text, naming the executable and the parameter index, appears
            // only in the unsatisfied-resolution message.
            arguments[i] = resolve(executable.getGenericParameterTypes()[i], executable.getParameterAnnotations()[i],
                    executable + " parameter " + i);
        }
        return arguments;
    }

    private static Object resolve(Type type, Annotation[] annotations, String injectionPoint) {
        Class<?> raw = raw(type);
        ConfigProperty property = find(annotations, ConfigProperty.class);
        // A @ConfigProperty annotation wins over any qualifier or special type.
        if (property != null) {
            return configValue(property, type);
        }
        // The qualifiers go to the container lookup exactly as declared. The set gets @Default
        // only when it is empty, and is used by the Instance and Event providers.
        Annotation[] qualifiers = List.of(annotations).stream()
                .filter(a -> a.annotationType().isAnnotationPresent(Qualifier.class)).toArray(Annotation[]::new);
        Set<Annotation> qualifierSet = new HashSet<>(List.of(qualifiers));
        if (qualifierSet.isEmpty()) {
            qualifierSet.add(Default.Literal.INSTANCE);
        }
        if (raw == Instance.class || raw == Provider.class) {
            // Instance and Provider both get an InstanceProvider value built with a fresh
            // CreationalContext and every annotation of the injection point.
            return new InstanceProvider<>(type, qualifierSet, null, Set.of(annotations), null, -1)
                    .get(new CreationalContextImpl<>(null));
        } else if (raw == Event.class) {
            return new EventProvider<>(type, qualifierSet).get(new CreationalContextImpl<>(null));
        }
        var handle = Arc.container().instance(type, qualifiers);
        // A null bean means no registered bean matched, so resolution fails with the type and the
        // injection point instead of returning null.
        if (handle.getBean() == null) {
            throw new UnsatisfiedResolutionException("No bean of type " + type.getTypeName() + " for " + injectionPoint);
        }
        return handle.get();
    }

    private static Object configValue(ConfigProperty property, Type type) {
        SmallRyeConfig config = (SmallRyeConfig) ConfigProvider.getConfig();
        boolean optional = raw(type) == Optional.class;
        // For Optional<Integer> the value type is Integer; otherwise it is the raw type itself.
        Class<?> valueType = optional ? raw(((ParameterizedType) type).getActualTypeArguments()[0]) : raw(type);
        Optional<?> value = config.getOptionalValue(property.name(), valueType);
        // A missing property with default "5" on an Integer field becomes 5 through the converter.
        // With no default set it stays empty: Optional.empty() for Optional, null otherwise.
        // orElseThrow fails if there is no converter for the value type.
        if (value.isEmpty() && !property.defaultValue().equals(ConfigProperty.UNCONFIGURED_VALUE)) {
            value = Optional.of(config.getConverter(valueType).orElseThrow().convert(property.defaultValue()));
        }
        return optional ? value : value.orElse(null);
    }

    private static <A extends Annotation> A find(Annotation[] annotations, Class<A> type) {
        for (Annotation annotation : annotations) {
            if (type.isInstance(annotation)) {
                return type.cast(annotation);
            }
        }
        return null;
    }

    private static Class<?> raw(Type type) {
        // List<String> gives List and String gives String. Type variables, wildcards and arrays
        // written generically give Object.
        return type instanceof ParameterizedType ? (Class<?>) ((ParameterizedType) type).getRawType()
                : type instanceof Class ? (Class<?>) type : Object.class;
    }

    private void addTypes(Type type) {
        // add returns false for a type already present, which ends the recursion where interfaces
        // are shared. Null ends it at Object or at an interface's superclass.
        if (type == null || !types.add(type)) {
            return;
        }
        Class<?> raw = raw(type);
        // Adding the raw class lets a bean of type Foo<Bar> be found as plain Foo as well.
        types.add(raw);
        addTypes(raw.getGenericSuperclass());
        for (Type i : raw.getGenericInterfaces()) {
            addTypes(i);
        }
    }

    @Override
    public T get(CreationalContext<T> creationalContext) {
        T result = instance;
        // Double-checked locking: the common path reads the volatile field once without locking.
        // The second check under the lock keeps two first calls from building two objects.
        if (result == null) {
            synchronized (this) {
                if (instance == null) {
                    // For a request-scoped bean the cached object is the proxy built around this
                    // bean, not a product of the factory.
                    instance = clientProxy == null ? factory.get() : clientProxy.apply(this);
                }
                result = instance;
            }
        }
        return result;
    }

    @Override
    public T create(CreationalContext<T> creationalContext) {
        // Singletons return the cached object. Request-scoped beans build a new object from the
        // factory on each call, separate from the cached proxy.
        return clientProxy == null ? get(creationalContext) : factory.get();
    }

    @Override
    public String getIdentifier() {
        return identifier;
    }

    @Override
    public Kind getKind() {
        return kind;
    }

    @Override
    public Class<? extends Annotation> getScope() {
        // Scope follows solely from whether a proxy function was given.
        return clientProxy == null ? Singleton.class : RequestScoped.class;
    }

    @Override
    public Set<Type> getTypes() {
        return types;
    }

    @Override
    public Set<Annotation> getQualifiers() {
        return qualifiers;
    }

    @Override
    public Class<?> getBeanClass() {
        return beanClass;
    }
}
