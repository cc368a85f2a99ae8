/*
 * Dagger members injector that gives a VipAreaActivity its DaoSession and NetManager from two
 * providers. injectMembers gets one value from each provider and writes it through the static
 * helpers, DAO session before net manager. The helpers assign the fields directly, so those fields
 * need to be visible within the package.
 */
package com.dravadex.yunduoketang.view.activity;

import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VipAreaActivity_MembersInjector implements MembersInjector<VipAreaActivity> {
  private final Provider<DaoSession> mDaoSessionProvider;
  private final Provider<NetManager> mNetManagerProvider;

  public VipAreaActivity_MembersInjector(
      Provider<DaoSession> mDaoSessionProvider,
      Provider<NetManager> mNetManagerProvider) {
    this.mDaoSessionProvider = mDaoSessionProvider;
    this.mNetManagerProvider = mNetManagerProvider;
  }

  public static MembersInjector<VipAreaActivity> create(
      Provider<DaoSession> mDaoSessionProvider,
      Provider<NetManager> mNetManagerProvider) {
    return new VipAreaActivity_MembersInjector(mDaoSessionProvider, mNetManagerProvider);
  }

  @Override
  public void injectMembers(VipAreaActivity instance) {
    // A fresh get() on each call; sharing depends on the provider's scope.
    injectMDaoSession(instance, mDaoSessionProvider.get());
    injectMNetManager(instance, mNetManagerProvider.get());
  }

  public static void injectMDaoSession(VipAreaActivity instance, DaoSession mDaoSession) {
    instance.mDaoSession = mDaoSession;
  }

  public static void injectMNetManager(VipAreaActivity instance, NetManager mNetManager) {
    instance.mNetManager = mNetManager;
  }
}
