/*
 * Static lookup tables that Moxy reads through three getters: presenter class to view-state
 * provider, fragment class to presenter binders, and strategy class to a strategy object. The
 * static initializer fills all three maps once, when the class loads, and the getters only read
 * them afterwards. A class with no entry gets null from its getter, so each new presenter or
 * fragment needs its own line here.
 */
package com.arellomobile.mvp;

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Written by hand in place of the class Moxy's annotation processor generates. MvpProcessor checks
 * for it with new MoxyReflector(); binders are looked up for the view class, then its superclasses,
 * until one is found (none: no presenters). A missing strategy is instantiated by ViewCommands.
 */
public final class MoxyReflector {
    /**
     * Keyed by presenter class, not by view class; the value is a provider, so a view state is
     * only built when getViewState asks for one.
     */
    private static final Map<Class<?>, ViewStateProvider> sViewStateProviders = new HashMap<>();
    /**
     * All eight values are one-element lists from singletonList, because each fragment here
     * declares a single binder.
     */
    private static final Map<Class<?>, List<Object>> sPresenterBinders = new HashMap<>();
    /**
     * getStrategy hands the same instance registered here to every caller.
     */
    private static final Map<Class<?>, Object> sStrategies = new HashMap<>();

    static {
        // The key is the class object, so the provider's class name, here without the $$ the other
        // providers use, plays no part in the lookup.
        sViewStateProviders.put(io.tempmail.mvp.base.tab.TabBarPresenter.class, new io.tempmail.mvp.base.tab.TabBarPresenterViewStateProvider());
        sViewStateProviders.put(io.tempmail.mvp.choose.ChooseEmailPresenter.class, new io.tempmail.mvp.choose.ChooseEmailPresenter$$ViewStateProvider());
        sViewStateProviders.put(io.tempmail.mvp.mailbox.MailboxPresenter.class, new io.tempmail.mvp.mailbox.MailboxPresenter$$ViewStateProvider());
        sViewStateProviders.put(io.tempmail.mvp.message.MessagePresenter.class, new io.tempmail.mvp.message.MessagePresenter$$ViewStateProvider());
        sViewStateProviders.put(io.tempmail.mvp.my_emails.MyEmailsPresenter.class, new io.tempmail.mvp.my_emails.MyEmailsPresenter$$ViewStateProvider());
        sViewStateProviders.put(io.tempmail.mvp.settings.SettingsPresenter.class, new io.tempmail.mvp.settings.SettingsPresenter$$ViewStateProvider());
        sViewStateProviders.put(io.tempmail.mvp.test.TestPresenter.class, new io.tempmail.mvp.test.TestPresenter$$ViewStateProvider());
        sViewStateProviders.put(io.tempmail.mvp.ads.AdsRemovePresenter.class, new io.tempmail.mvp.ads.AdsRemovePresenter$$ViewStateProvider());

        sPresenterBinders.put(io.tempmail.mvp.base.tab.TabBarFragment.class, Collections.<Object>singletonList(new io.tempmail.mvp.base.tab.TabBarFragmentPresentersBinder()));
        sPresenterBinders.put(io.tempmail.mvp.choose.ChooseEmailFragment.class, Collections.<Object>singletonList(new io.tempmail.mvp.choose.ChooseEmailFragment$$PresentersBinder()));
        sPresenterBinders.put(io.tempmail.mvp.mailbox.MailboxFragment.class, Collections.<Object>singletonList(new io.tempmail.mvp.mailbox.MailboxFragment$$PresentersBinder()));
        sPresenterBinders.put(io.tempmail.mvp.message.MessageFragment.class, Collections.<Object>singletonList(new io.tempmail.mvp.message.MessageFragment$$PresentersBinder()));
        sPresenterBinders.put(io.tempmail.mvp.my_emails.MyEmailsFragment.class, Collections.<Object>singletonList(new io.tempmail.mvp.my_emails.MyEmailsFragment$$PresentersBinder()));
        sPresenterBinders.put(io.tempmail.mvp.settings.SettingsFragment.class, Collections.<Object>singletonList(new io.tempmail.mvp.settings.SettingsFragment$$PresentersBinder()));
        sPresenterBinders.put(io.tempmail.mvp.test.TestFragment.class, Collections.<Object>singletonList(new io.tempmail.mvp.test.TestFragment$$PresentersBinder()));
        sPresenterBinders.put(io.tempmail.mvp.ads.AdsRemoveFragment.class, Collections.<Object>singletonList(new io.tempmail.mvp.ads.AdsRemoveFragment$$PresentersBinder()));

        // Only these two strategy classes are registered; getStrategy returns null for any other.
        sStrategies.put(AddToEndSingleStrategy.class, new AddToEndSingleStrategy());
        sStrategies.put(OneExecutionStateStrategy.class, new OneExecutionStateStrategy());
    }

    /**
     * A new view state for the presenter class, or null if it has none.
     */
    public static Object getViewState(Class<?> presenterClass) {
        // Lookup by exact class: a subclass of a registered presenter gets null, because the key
        // is not walked up the hierarchy here.
        ViewStateProvider provider = sViewStateProviders.get(presenterClass);
        return provider == null ? null : provider.getViewState();
    }

    /**
     * Returns the stored list as is, or null for a class with no entry; the list is immutable, so
     * adding to it throws UnsupportedOperationException.
     */
    public static List<Object> getPresenterBinders(Class<?> delegated) {
        return sPresenterBinders.get(delegated);
    }

    /**
     * Two lookups of AddToEndSingleStrategy return the same object.
     */
    public static Object getStrategy(Class<?> strategyClass) {
        return sStrategies.get(strategyClass);
    }
}
