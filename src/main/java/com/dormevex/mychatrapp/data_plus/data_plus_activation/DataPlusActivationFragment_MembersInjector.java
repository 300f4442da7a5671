/*
 * Sets DataPlusActivationFragment.mPresenter from a Provider. injectMembers asks the provider for
 * a presenter and hands it to the static injectMPresenter, which writes the field directly, so
 * that field must stay non-private and in this package.
 */
package com.dormevex.mychatrapp.data_plus.data_plus_activation;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DataPlusActivationFragment_MembersInjector implements MembersInjector<DataPlusActivationFragment> {
    private final Provider<DataPlusActivationPresenter.Presenter> mPresenterProvider;

    public DataPlusActivationFragment_MembersInjector(Provider<DataPlusActivationPresenter.Presenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<DataPlusActivationFragment> create(
            Provider<DataPlusActivationPresenter.Presenter> mPresenterProvider) {
        return new DataPlusActivationFragment_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(DataPlusActivationFragment instance) {
        // One provider.get() per injection; whether separate calls share an instance is up to the
        // provider.
        injectMPresenter(instance, mPresenterProvider.get());
    }

    public static void injectMPresenter(
            DataPlusActivationFragment instance, DataPlusActivationPresenter.Presenter mPresenter) {
        instance.mPresenter = mPresenter;
    }
}
