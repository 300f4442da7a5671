/*
 * Sets the fragment's presenter from a provider. injectMembers asks the provider for a presenter
 * on each call and writes it to the package-private mPresenter field through injectMPresenter.
 * That static method can also be called directly with a ready presenter.
 */
package com.dormevex.mychatrapp.managePlan.summary;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * A {@link MembersInjector} for {@link PlanSummaryFragment}
 */
public final class PlanSummaryFragment_MembersInjector implements MembersInjector<PlanSummaryFragment> {
    private final Provider<PlanSummaryPresenter.Presenter> mPresenterProvider;

    public PlanSummaryFragment_MembersInjector(
            Provider<PlanSummaryPresenter.Presenter> pPresenterProvider) {
        mPresenterProvider = pPresenterProvider;
    }

    public static MembersInjector<PlanSummaryFragment> create(
            Provider<PlanSummaryPresenter.Presenter> pPresenterProvider) {
        return new PlanSummaryFragment_MembersInjector(pPresenterProvider);
    }

    @Override
    public void injectMembers(PlanSummaryFragment instance) {
        // A fresh provider lookup happens on every injection; no presenter is cached here.
        injectMPresenter(instance, mPresenterProvider.get());
    }

    public static void injectMPresenter(PlanSummaryFragment instance,
            PlanSummaryPresenter.Presenter pMPresenter) {
        instance.mPresenter = pMPresenter;
    }
}
