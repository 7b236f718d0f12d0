/*
 * The constructor builds a combined context and hands it to HexUtils.scopeOf; the context joins
 * the provider's static default dispatcher, a library dispatcher, an empty context and a
 * PreferenceUtils element. It then fills the fields with the shared FontDefaults config, a new
 * DispatcherProvider and a Policy built with 12. Only after that does it create a HolderTask with
 * this instance.
 */
package app.font;

import app.context.EmptyContext;
import app.contexts.ContextUtils;
import app.core2.PreferenceUtils;
import app.core2.HexUtils;
import app.dispatch.ContextDispatcher;
import app.dispatch2.DispatcherDefaults;
import app.dispatch3.DispatchingHandler;
import app.loaders.LoaderSource;
import app.modules.Policy;
import app.tasks.HolderTask;

public final class CoroutineScopeHolder implements ScopeSettings {

    public final DispatchingHandler settings;
    public final DispatcherProvider dispatcherProvider;
    public final Policy policy;

    public CoroutineScopeHolder(
            LoaderSource injectedContext,
            AndroidFontInterceptor currentBinding) {
        DispatchingHandler config = FontDefaults.defaultConfig;
        DispatchingHandler defaults = FontDefaults.defaultConfig;
        EmptyContext base = EmptyContext.INSTANCE;

        DispatcherProvider dispatchers = new DispatcherProvider();
        ContextDispatcher dispatcher = DispatcherDefaults.dispatcher;
        DefaultDispatcher defaultDispatcher = DispatcherProvider.defaultDispatcher;

        HexUtils.scopeOf(
            ContextUtils.combine(defaultDispatcher, dispatcher)
                    .plus(base)
                    .plus(new PreferenceUtils(null))
        );

        Policy options = new Policy(12);

        // All three fields are assigned before this is passed to HolderTask, so they are already
        // set at that point.
        this.settings = defaults;
        this.dispatcherProvider = dispatchers;
        this.policy = options;

        new HolderTask(this, 15);
    }
}
