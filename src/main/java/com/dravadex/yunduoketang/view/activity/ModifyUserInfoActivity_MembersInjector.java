/*
 * Fills the two injected fields of a ModifyUserInfoActivity from the providers given at
 * construction. injectMembers takes one value from each provider and hands it to the matching
 * static setter. The setters can also be called on their own to set a single field.
 */
package com.dravadex.yunduoketang.view.activity;

import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ModifyUserInfoActivity_MembersInjector implements MembersInjector<ModifyUserInfoActivity> {
  private final Provider<DaoSession> mDaoSessionProvider;
  private final Provider<NetManager> mNetManagerProvider;

  public ModifyUserInfoActivity_MembersInjector(
      Provider<DaoSession> mDaoSessionProvider,
      Provider<NetManager> mNetManagerProvider) {
    this.mDaoSessionProvider = mDaoSessionProvider;
    this.mNetManagerProvider = mNetManagerProvider;
  }

  public static MembersInjector<ModifyUserInfoActivity> create(
      Provider<DaoSession> mDaoSessionProvider,
      Provider<NetManager> mNetManagerProvider) {
    return new ModifyUserInfoActivity_MembersInjector(mDaoSessionProvider, mNetManagerProvider);
  }

  @Override
  public void injectMembers(ModifyUserInfoActivity instance) {
    // Each call asks both providers again, so whether activities share one DaoSession and
    // NetManager is up to the providers; the session is set first.
    injectMDaoSession(instance, mDaoSessionProvider.get());
    injectMNetManager(instance, mNetManagerProvider.get());
  }

  public static void injectMDaoSession(ModifyUserInfoActivity instance, DaoSession mDaoSession) {
    // A plain field write from another class, so mDaoSession and mNetManager must stay non-private
    // fields in this package.
    instance.mDaoSession = mDaoSession;
  }

  public static void injectMNetManager(ModifyUserInfoActivity instance, NetManager mNetManager) {
    instance.mNetManager = mNetManager;
  }
}
