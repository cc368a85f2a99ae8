/*
 * Fills ModifyPWdActivity's injected NetManager and DaoSession fields for Dagger. create wraps the
 * two providers. injectMembers takes one instance from each provider and assigns it directly to
 * the activity's fields through the static inject methods.
 */
package com.dravadex.yunduoketang.view.activity.modify;

import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ModifyPWdActivity_MembersInjector implements MembersInjector<ModifyPWdActivity> {
  private final Provider<NetManager> mNetManagerProvider;
  private final Provider<DaoSession> mDaoSessionProvider;

  public ModifyPWdActivity_MembersInjector(
      Provider<NetManager> mNetManagerProvider,
      Provider<DaoSession> mDaoSessionProvider) {
    this.mNetManagerProvider = mNetManagerProvider;
    this.mDaoSessionProvider = mDaoSessionProvider;
  }

  public static MembersInjector<ModifyPWdActivity> create(
      Provider<NetManager> mNetManagerProvider,
      Provider<DaoSession> mDaoSessionProvider) {
    return new ModifyPWdActivity_MembersInjector(mNetManagerProvider, mDaoSessionProvider);
  }

  @Override
  public void injectMembers(ModifyPWdActivity instance) {
    // NetManager is assigned before DaoSession, in constructor argument order, and each provider
    // is asked anew on every injection.
    injectMNetManager(instance, mNetManagerProvider.get());
    injectMDaoSession(instance, mDaoSessionProvider.get());
  }

  public static void injectMNetManager(ModifyPWdActivity instance, NetManager mNetManager) {
    instance.mNetManager = mNetManager;
  }

  public static void injectMDaoSession(ModifyPWdActivity instance, DaoSession mDaoSession) {
    instance.mDaoSession = mDaoSession;
  }
}
