/*
 * Fills the fragment's injected presenter field. injectMembers takes a presenter from the provider
 * on each call and hands it to injectMPresenter, which assigns it to mPresenter. The constructor
 * and create only keep the provider, so nothing is fetched until injection happens.
 */
package com.dormevex.mychatrapp.data_plus.data_plus_summary;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DataPlusSummaryFragment_MembersInjector implements MembersInjector<DataPlusSummaryFragment> {
    private final Provider<DataPlusSummaryPresenter.Presenter> mPresenterProvider;

    public DataPlusSummaryFragment_MembersInjector(Provider<DataPlusSummaryPresenter.Presenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<DataPlusSummaryFragment> create(
            Provider<DataPlusSummaryPresenter.Presenter> mPresenterProvider) {
        return new DataPlusSummaryFragment_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(DataPlusSummaryFragment instance) {
        injectMPresenter(instance, mPresenterProvider.get());
    }

    public static void injectMPresenter(
            DataPlusSummaryFragment instance, DataPlusSummaryPresenter.Presenter mPresenter) {
        // Direct assignment works because the field is not private and this class shares the
        // fragment's package.
        instance.mPresenter = mPresenter;
    }
}
